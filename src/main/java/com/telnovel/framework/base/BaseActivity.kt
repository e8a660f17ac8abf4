/*
 * Base screen that gets its presenter and a fragment injector from Dagger, ties the presenter to
 * this screen's lifecycle and hands it the screen as its view. It registers with EventBus only
 * when useEventBus is on and shows request errors as tips. Injection must finish before the
 * CommActivity hooks run, because initSetting reads presenter.
 */
package com.telnovel.framework.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.telnovel.framework.CommActivity
import com.telnovel.framework.ICommContract
import com.telnovel.framework.http.ApiException
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * +说明：界面基类。Dagger 注入 injector（其 Fragment 的注入器）与 presenter；presenter 观察本页生命周期
 * 并绑定本页。
</br> */
abstract class BaseActivity<P : ICommContract.ICommP<V>, V : IBaseV> : CommActivity(), IBaseV,
    HasSupportFragmentInjector {

    /**
     * lateinit; reading it before AndroidInjection.inject fills it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var injector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var presenter: P

    /**
     * Read in initView and onDestroy; a subclass turns it on by overriding it.
     */
    protected open var useEventBus = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inject before super.onCreate so the presenter exists before initSetting uses it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initSetting() {
        super.initSetting()
        // From here the presenter receives this screen's lifecycle events.
        lifecycle.addObserver(presenter)
        // V is erased, so this cast checks nothing; the subclass must itself implement V.
        @Suppress("UNCHECKED_CAST")
        presenter.init(this as V)
    }

    override fun initView() {
        super.initView()
        // Registered only when the flag is on and unregistered under the same check in onDestroy,
        // so the flag must not change in between.
        if (useEventBus)
            EventBus.getDefault().register(this)
    }

    /**
     * Lets Dagger's fragment injection reach injector through the host screen.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = injector

    /**
     * 统一处理网络请求错误：提示错误信息
     */
    override fun handleHttpError(it: ApiException) {
        // Prefers msg and falls back to the exception's message; if both are null, onTip shows
        // nothing.
        onTip(it.msg ?: it.message)
    }

    override fun onDestroy() {
        if (useEventBus) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
