/*
 * Base fragment for this app. It maps the framework's contentLayout and lazyLoad hooks onto two
 * overridable properties; lazy loading stays off unless a subclass turns it on.
 */
package com.telnovel.android.common

import com.telnovel.framework.ICommContract
import com.telnovel.framework.base.BaseFragment
import com.telnovel.framework.base.IBaseV

/**
 * +说明：本应用 Fragment 的基类。layoutId 为其布局；useLazyLoad 为真时首次显示才 start
</br> */
abstract class UIFragment<P : ICommContract.ICommP<V>, V : IBaseV> : BaseFragment<P, V>() {

    abstract var layoutId: Int

    open var useLazyLoad: Boolean = false

    override fun contentLayout(): Int = layoutId

    override fun lazyLoad(): Boolean = useLazyLoad
}
