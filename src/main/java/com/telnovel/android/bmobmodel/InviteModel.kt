package com.telnovel.android.bmobmodel

import cn.bmob.v3.BmobObject
import com.telnovel.android.model.User

/**
 * An invite record: the paying user, the code of the user who invited them (inviteCode), the paying
 * user's own uniqueCode, and whether the inviter's commission for it is paid.
 */
data class InviteModel(var user: User? = null) : BmobObject() {
    var inviteCode: String? = null
    var uniqueCode: String? = null
    var paid: Boolean? = null
}
