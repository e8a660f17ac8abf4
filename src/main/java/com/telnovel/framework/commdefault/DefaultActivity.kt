/*
 * Abstract activity on the default contract that binds its presenter to itself after base setup.
 */
package com.telnovel.framework.commdefault

import com.telnovel.framework.base.BaseActivity

abstract class DefaultActivity : BaseActivity<DefaultContract.Presenter, DefaultContract.View>(), DefaultContract.View {

    override fun initSetting() {
        super.initSetting()
        presenter.init(this)
    }
}
