/*
 * Fragment base that receives its presenter by injection in onAttach. In initSetting it binds that
 * presenter to the fragment's lifecycle and hands the fragment to it. Loading dialog, tip and HTTP
 * error calls are forwarded to the host activity. EventBus registration is opt in through
 * useEventBus and is undone in onDestroy.
 */
package com.telnovel.framework.base

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.telnovel.framework.CommFragment
import com.telnovel.framework.ICommContract
import com.telnovel.framework.http.ApiException
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * +说明：界面基类
</br> */
abstract class BaseFragment<P : ICommContract.ICommP<V>, V : IBaseV> : CommFragment(),
    IBaseV {

    /**
     * lateinit, so reading it before the injection in onAttach throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: P
    /**
     * Checked both when registering in initView and when unregistering in onDestroy, so a subclass
     * should not change it in between.
     */
    protected open var useEventBus = false


    override fun initSetting() {
        super.initSetting()
        initLifecycleObserver(lifecycle)
        presenter.init(this as V)

    }



    override fun initView() {
        super.initView()
        if (useEventBus)
            EventBus.getDefault().register(this)
    }


    override fun showLoadingDialog(msg: String) {
        activity.showLoadingDialog(msg)
    }


    override fun showLoadingDialog(resId: Int) {
        activity.showLoadingDialog(resId)
    }


    override fun hideLoadingDialog() {
        activity.hideLoadingDialog()
    }

    override fun onTip(msg: String?) {
        activity.onTip(msg)
    }

    override fun onTip(resId: Int) {
        activity.onTip(resId)
    }


    private fun initLifecycleObserver(lifecycle: Lifecycle) {
        lifecycle.addObserver(presenter)
    }




    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * The host activity must be a BaseActivity, otherwise this cast throws ClassCastException.
     */
    override fun handleHttpError(it: ApiException) {
        (activity as BaseActivity<*, *>).handleHttpError(it)
    }

    protected fun checkActivityState(): Boolean {
        return !activity.isFinishing && isAdded
    }

    override fun onDestroy() {
        if (useEventBus) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
