/*
 * Singleton application component built from AndroidInjectionModule and ApiModule. Its builder
 * binds the Application instance, which ApiModule needs for the HTTP cache directory. inject(App)
 * fills App's own fields, and the inherited inject takes the DaggerApplication type.
 */
package com.telnovel.android.di.component

import android.app.Application
import com.telnovel.android.App
import com.telnovel.android.di.module.ApiModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import javax.inject.Singleton

/**
 * +说明：应用级组件（实现见 DaggerAppComponent）
</br> */
@Singleton
@Component(modules = [AndroidInjectionModule::class, ApiModule::class])
interface AppComponent : AndroidInjector<DaggerApplication> {

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

    override fun inject(instance: DaggerApplication)

    fun inject(app: App)
}
