package com.telnovel.framework.commdefault

import com.telnovel.framework.base.BaseFragment

abstract class DefaultFragment : BaseFragment<DefaultContract.Presenter, DefaultContract.View>(), DefaultContract.View {

    override fun initSetting() {
        super.initSetting()
        // Assigned directly, overwriting any presenter set earlier, before being bound to this
        // view.
        presenter = DefaultPresenter()
        presenter.init(this)
    }
}
