/*
 * Bmob-stored record that links a User to optional profile details; every detail, even height or
 * birthday, is a nullable string.
 */
package com.telnovel.android.bmobmodel

import cn.bmob.v3.BmobObject
import com.telnovel.android.model.User

data class UserDetailModel(var user: User): BmobObject() {
    var realName: String? = null
    var birthday: String? = null
    var gender: String? = null
    var height: String? = null
    var weight: String? = null
    var address: String? = null
    var identity: String? = null
}
