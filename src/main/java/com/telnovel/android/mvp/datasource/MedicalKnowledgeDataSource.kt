/*
 * Implements MedicalKnowledgeContract.Model on BaseModel, built by injection with a UserService
 * that no member of this class calls.
 */
package com.telnovel.android.mvp.datasource

import com.telnovel.android.http.UserService
import com.telnovel.android.mvp.contract.MedicalKnowledgeContract
import com.telnovel.framework.base.BaseModel
import javax.inject.Inject

class MedicalKnowledgeDataSource @Inject constructor(private val userService: UserService) : BaseModel(), MedicalKnowledgeContract.Model {
}
