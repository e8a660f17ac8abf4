/*
 * Declares the medical knowledge MVP contract, whose model, view and presenter interfaces add
 * nothing to the framework bases.
 */
package com.telnovel.android.mvp.contract

import com.telnovel.framework.ICommContract
import com.telnovel.framework.base.IBaseV

interface MedicalKnowledgeContract: ICommContract {
    interface Model:ICommContract.ICommM
    interface View: IBaseV
    interface Presenter: ICommContract.ICommP<View>
}
