package com.telnovel.framework.commdefault

import com.telnovel.framework.base.BaseFragment

abstract class DefaultFragment : BaseFragment<DefaultContract.Presenter, DefaultContract.View>(), DefaultContract.View {

    override fun initSetting() {
        super.initSetting()
        // Assigned directly, overwriting any presenter set earlier, then observed and bound to this
        // view as the parent does with the injected one.
        presenter = DefaultPresenter()
        lifecycle.addObserver(presenter)
        presenter.init(this)
    }
}
