/*
 * Bmob object holding an account number, balance and status for the user it belongs to.
 */
package com.telnovel.android.model

import cn.bmob.v3.BmobObject

data class AccountModel(
    var user: User
):BmobObject(){

    var account: String? = null//账号
    var number: Double? = null//余额
    var accountStatus: String? = null//状态


    override fun toString(): String {
        return "AccountModel(user=$user, account=$account, number=$number, accountStatus=$accountStatus)"
    }

    /**
     * Only user is compared, so two accounts of one user with different balances count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountModel) return false

        if (user != other.user) return false

        return true
    }

    override fun hashCode(): Int {
        return user.hashCode()
    }


}
