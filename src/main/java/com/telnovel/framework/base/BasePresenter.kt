/*
 * Presenter base that keeps the page given to init and, when that page is a LifecycleOwner, uses
 * its lifecycle to wrap Flowable requests. The source runs on the io scheduler, while results and
 * the loading dialog are handled on the main thread. Each subscription is disposed at a chosen
 * lifecycle event. asyncHttp builds on autoDisposable and sends common-type errors to the page's
 * shared handler. The lifecycle hooks are empty except onDestroy, which drops the page reference.
 */
package com.telnovel.framework.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.telnovel.framework.ICommContract
import com.telnovel.framework.http.ExceptionEngine
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * +说明：代理类
</br> */
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
open class BasePresenter<V : IBaseV> :

    ICommContract.ICommP<V> {

    //由init传入的页面生命周期持有者
    private var lifecycleOwner: LifecycleOwner? = null
    //初始化代理对应的页面引用
    protected var viewInterface: V? = null

    override fun init(view: V) {
        this.viewInterface = view
        // Only a page that is a LifecycleOwner sets lifecycleOwner; otherwise every later
        // autoDisposable call fails in bindLifecycle.
        viewInterface?.let { if (it is LifecycleOwner) lifecycleOwner = it }
    }

    private fun bindLifecycle(event: Lifecycle.Event): ScopeProvider {
        return if (lifecycleOwner != null) {
            AndroidLifecycleScopeProvider.from(lifecycleOwner!!, event)
        } else {
            throw NullPointerException("lifecycleOwner == null")
        }
    }


    /**
     * 页面onDestroy回调
     * @param owner LifecycleOwner
     */
    override fun onDestroy(owner: LifecycleOwner) {

        // After this, the viewInterface?. calls in the dialog and error callbacks do nothing, so
        // late emissions do not reach the destroyed page.
        viewInterface = null
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onLifecycleChanged(owner: LifecycleOwner, event: Lifecycle.Event) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    /**
     * 为Flowable切换线程、显示加载框，并随页面生命周期自动解除订阅
     */
    fun <T> Flowable<T>.autoDisposable(
        showLoadingDialog: Boolean = true,
        event: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
    ): FlowableSubscribeProxy<T> = this.subscribeOn(Schedulers.io())
        .doOnSubscribe {
            if (showLoadingDialog)
                // The mainThread subscribeOn just below this step makes the dialog show on the
                // main thread, while the earlier io subscribeOn still runs the source on io.
                viewInterface?.showLoadingDialog("")
        }.subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally {
            if (showLoadingDialog)
                // doFinally runs on completion, error or disposal, so the dialog is hidden in
                // every case.
                viewInterface?.hideLoadingDialog()
        }
        .`as`(AutoDispose.autoDisposable(bindLifecycle(event)))


    /**
     * 异步执行任务
     * @param action Function1<T, Unit> 成功回调
     * @param handleError Function1<Throwable, Unit> 失败回调
     * @receiver Flowable<T>
     */
    fun <T> Flowable<T>.asyncHttp(
        action: ((T) -> Unit),
        handleError: ((Throwable) -> Unit),
        showLoadingDialog: Boolean = true
    ) {
        // bindLifecycle runs here at call time, so a presenter without a LifecycleOwner throws
        // before anything subscribes.
        this.autoDisposable(showLoadingDialog, Lifecycle.Event.ON_DESTROY)
            .subscribe({
                //如果你想监听服务器请求成功与否做别的处理，总不要写在此处，
                // 此回调可能在Activity 或者 Fragment的OnDestroy之前或者之后被调用（概率事件）
                action.invoke(it)
            }, {
                val exception = ExceptionEngine.handleException(it)
                // TYPE_COMMON goes only to the page's shared handler, and handleError is skipped. Other
                // types pass the original throwable, not the converted exception.
                if (exception.exType == ExceptionEngine.TYPE_COMMON) {
                    viewInterface?.handleHttpError(exception)
                } else {
                    handleError.invoke(it)
                }

            })
    }
}
