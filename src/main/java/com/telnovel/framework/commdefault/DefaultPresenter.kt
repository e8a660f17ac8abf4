/*
 * Presenter for the default contract; its empty constructor allows injection with no dependencies.
 */
package com.telnovel.framework.commdefault

import com.telnovel.framework.base.BasePresenter

import javax.inject.Inject

class DefaultPresenter @Inject constructor() : BasePresenter<DefaultContract.View>(), DefaultContract.Presenter
