/*
 * Base model that observes a lifecycle and removes itself from the owner's lifecycle once
 * ON_DESTROY is delivered, while the contract's no-argument onDestroy does nothing here.
 */
package com.telnovel.framework.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.telnovel.framework.ICommContract

/**
 * +说明：逻辑处理基类（可做网络请求）
</br> */
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
open class BaseModel : ICommContract.ICommM, LifecycleObserver {

    /**
     * 页面销毁时解除生命周期观察
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    override fun onDestroy() {}
}
