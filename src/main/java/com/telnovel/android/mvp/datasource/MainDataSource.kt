/*
 * Implements MainContract.Model on BaseModel and receives a UserService by injection, which this
 * class never calls.
 */
package com.telnovel.android.mvp.datasource

import com.telnovel.android.http.UserService
import com.telnovel.android.mvp.contract.MainContract
import com.telnovel.framework.base.BaseModel
import javax.inject.Inject

class MainDataSource @Inject constructor(private val userService: UserService) : BaseModel(), MainContract.Model {
}
