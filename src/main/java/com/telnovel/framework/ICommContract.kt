/*
 * Contract between a screen, its presenter and its model. The screen offers a loading dialog and
 * tips, the presenter observes the screen's lifecycle through annotated methods, and the model has
 * only onDestroy.
 */
package com.telnovel.framework

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * +说明：页面、代理、数据的公共契约
</br> */
interface ICommContract {

    /**
     * 页面：加载框与提示
     */
    interface ICommV {
        fun showLoadingDialog(msg: String)

        fun showLoadingDialog(resId: Int)

        fun hideLoadingDialog()

        /**
         * msg may be null; CommActivity shows nothing for null or empty text.
         */
        fun onTip(msg: String?)

        fun onTip(resId: Int)
    }

    /**
     * 代理：由页面的生命周期驱动（页面把它加为观察者）
     */
    interface ICommP<V> : LifecycleObserver {
        /**
         * Hands the presenter its view; BaseActivity calls it after adding the presenter as an
         * observer.
         */
        fun init(view: V)

        /**
         * The lifecycle calls these once the presenter is added as an observer; an observer added
         * during onCreate still gets ON_CREATE.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate(owner: LifecycleOwner)

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart(owner: LifecycleOwner)

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume(owner: LifecycleOwner)

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause(owner: LifecycleOwner)

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop(owner: LifecycleOwner)

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy(owner: LifecycleOwner)

        /**
         * ON_ANY fires for every event in addition to the specific method, with the event as the
         * second argument.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        fun onLifecycleChanged(owner: LifecycleOwner, event: Lifecycle.Event)
    }

    /**
     * 数据
     */
    interface ICommM {
        /**
         * Has no lifecycle annotation, so it runs only when called directly.
         */
        fun onDestroy()
    }
}
