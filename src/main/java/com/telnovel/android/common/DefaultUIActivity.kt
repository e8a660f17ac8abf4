package com.telnovel.android.common

import com.telnovel.framework.commdefault.DefaultContract

/**
 * +说明：无自有契约的界面基类（presenter 为 DefaultPresenter）
</br> */
abstract class DefaultUIActivity : UIActivity<DefaultContract.Presenter, DefaultContract.View>(),
    DefaultContract.View
