/*
 * Declares the default presenter, view and model interfaces, which add no members to their bases.
 */
package com.telnovel.framework.commdefault

import com.telnovel.framework.ICommContract
import com.telnovel.framework.base.IBaseV

interface DefaultContract {

    interface Presenter : ICommContract.ICommP<View>

    interface View : IBaseV


    interface Model : ICommContract.ICommM
}
