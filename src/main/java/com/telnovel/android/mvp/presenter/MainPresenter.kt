/*
 * Presents MainContract views by extending BasePresenter; it gets MainDataSource through injection
 * and adds no behavior of its own.
 */
package com.telnovel.android.mvp.presenter

import com.telnovel.android.mvp.contract.MainContract
import com.telnovel.android.mvp.datasource.MainDataSource
import com.telnovel.framework.base.BasePresenter
import javax.inject.Inject

class MainPresenter @Inject constructor(private val mainDataSource: MainDataSource): BasePresenter<MainContract.View>(), MainContract.Presenter {
}
