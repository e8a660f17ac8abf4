/*
 * Bmob user with profile and balance fields, where only nickname is in the constructor.
 */
package com.telnovel.android.model

import cn.bmob.v3.BmobUser
import cn.bmob.v3.datatype.BmobFile

data class User(
        var nickname: String //昵称
):BmobUser(){

    var recommendCode: String? = null //介绍人
    var gender: String? = null //性别
    var avatar: BmobFile? = null//头像
    var age: Int? = null//年龄
    var id: Long? = null //用户id
    var change : Double? = null //零钱
    var uniqueCode : String? = null //唯一码
    var hasBuy : Boolean? = null //是否购买

    override fun toString(): String {
        return "User(nickname='$nickname', recommendCode=$recommendCode, gender=$gender, avatar=$avatar, age=$age, id=$id, change=$change, uniqueCode=$uniqueCode, hasBuy=$hasBuy)"
    }

    /**
     * Equality and hashCode use nickname alone, so users with one nickname but different id or
     * change compare equal, and AccountModel equality follows this through its user check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User) return false

        if (nickname != other.nickname) return false

        return true
    }
    override fun hashCode(): Int {
        return nickname.hashCode()
    }

}
