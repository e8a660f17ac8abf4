/*
 * Starts the app. onCreate records the singleton instance and the server config, then lets
 * DaggerApplication build AppComponent through applicationInjector. After that it starts the
 * cache, debug logging, the Bmob data service and Bmob IM. applicationInjector also injects App
 * itself, which fills activityInjector, and activityInjector() returns that dispatcher to
 * dagger.android. The ObjectBox store is not opened at startup: boxStore stays null until
 * initBoxStore is called with a directory.
 */
package com.telnovel.android

import android.app.Activity
import cn.bmob.newim.BmobIM
import cn.bmob.v3.Bmob
import com.telnovel.android.cache.BfCache
import com.telnovel.android.di.component.AppComponent
import com.telnovel.android.di.component.DaggerAppComponent
import com.telnovel.android.model.MyObjectBox
import com.telnovel.android.model.ServerInfo
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import dagger.android.DispatchingAndroidInjector
import io.objectbox.BoxStore
import timber.log.Timber
import java.io.File
import javax.inject.Inject

/**
 * +说明：应用入口。启动缓存、日志、数据服务与 IM，并建立 Dagger 组件。
 * API 服务器地址来自设置 R.string.api_server，数据服务的应用 id 来自 R.string.data_app_id。
</br> */
class App : DaggerApplication() {

    companion object {
        lateinit var instance: App
    }

    @Inject
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>

    lateinit var serverConfig: ServerInfo

    /**
     * 本地数据库，LoadingActivity 取得存储权限后由 initBoxStore 打开
     */
    var boxStore: BoxStore? = null
        private set

    override fun onCreate() {
        // The instance is assigned first, so App.instance is already set during injection and the
        // rest of onCreate.
        instance = this
        serverConfig = ServerInfo(getString(R.string.api_server))
        // DaggerApplication.onCreate builds the component through applicationInjector() and injects.
        super.onCreate()
        BfCache.init(this)
        Timber.plant(Timber.DebugTree())
        Bmob.initialize(this, getString(R.string.data_app_id))
        BmobIM.init(this)
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        val component: AppComponent = DaggerAppComponent.builder().application(this).build()
        // The App-typed inject is what fills activityInjector, so that field is set before
        // activityInjector() can be asked for it.
        component.inject(this)
        return component
    }

    override fun activityInjector(): DispatchingAndroidInjector<Activity> = activityInjector

    /**
     * 在 dir 中打开 MyObjectBox 的数据库（已打开则先关闭）
     */
    fun initBoxStore(dir: File) {
        // Any store that is already open is closed before the new one is built. Calling this again
        // therefore switches directories instead of leaving two stores open.
        boxStore?.close()
        boxStore = MyObjectBox.builder().directory(dir).build()
    }
}
