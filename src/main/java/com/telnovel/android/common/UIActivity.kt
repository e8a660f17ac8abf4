package com.telnovel.android.common

import com.telnovel.framework.ICommContract
import com.telnovel.framework.base.BaseActivity
import com.telnovel.framework.base.IBaseV

/**
 * +说明：本应用界面的基类
</br> */
abstract class UIActivity<P : ICommContract.ICommP<V>, V : IBaseV> : BaseActivity<P, V>()
