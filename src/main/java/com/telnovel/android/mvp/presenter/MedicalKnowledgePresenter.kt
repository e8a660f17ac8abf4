/*
 * Presents MedicalKnowledgeContract views through BasePresenter with an injected
 * MedicalKnowledgeDataSource, adding no methods beyond what the base class provides.
 */
package com.telnovel.android.mvp.presenter

import com.telnovel.android.mvp.contract.MedicalKnowledgeContract
import com.telnovel.android.mvp.datasource.MedicalKnowledgeDataSource
import com.telnovel.framework.base.BasePresenter
import javax.inject.Inject

class MedicalKnowledgePresenter @Inject constructor(private val medicalKnowledgeDataSource: MedicalKnowledgeDataSource): BasePresenter<MedicalKnowledgeContract.View>(), MedicalKnowledgeContract.Presenter {
}
