/*
 * Presents MedicalCareContract views through BasePresenter, but its injected model is
 * MedicalKnowledgeDataSource, so it shares a data source type with the knowledge screen.
 */
package com.telnovel.android.mvp.presenter

import com.telnovel.android.mvp.contract.MedicalCareContract
import com.telnovel.android.mvp.datasource.MedicalKnowledgeDataSource
import com.telnovel.framework.base.BasePresenter
import javax.inject.Inject

class MedicalCarePresenter @Inject constructor(private val medicalKnowledgeDataSource: MedicalKnowledgeDataSource): BasePresenter<MedicalCareContract.View>(), MedicalCareContract.Presenter {
}
