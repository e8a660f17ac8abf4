/*
 * ObjectBox entity for a user's profile and login fields, where id defaults to 0, which ObjectBox
 * treats as a new object and replaces with an assigned id when it is put.
 */
package com.telnovel.android.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class UserInfo(
    /**
     * 自增id
     */
    @Id var id:Long = 0,
    /**
     * 手机号
     */
    val phoneNum:Long,
    /**
     * 密码
     */
    val password:Long,
    /**
     * 昵称
     */
    val nickName:String,
    /**
     * 邀请码
     */
    val inviteCode:String,
    /**
     * 等级
     */
    val level:Int,
    /**
     * 等级描述
     */
    val levelDes:String,
    /**
     * 实名
     */
    val realname:String


) {
    /**
     * Every field, id included, must match, so a saved copy that has received an id no longer
     * equals an unsaved instance with the same values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfo) return false

        if (id!= other.id) return false
        if (phoneNum != other.phoneNum) return false
        if (password != other.password) return false
        if (nickName != other.nickName) return false
        if (inviteCode != other.inviteCode) return false
        if (level != other.level) return false
        if (levelDes != other.levelDes) return false
        if (realname != other.realname) return false
        return true
    }

    /**
     * Mixes the fields in the same order as equals with factor 31, and level is added as it is
     * because it is already an Int.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + phoneNum.hashCode()
        result = 31 * result + password.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + inviteCode.hashCode()
        result = 31 * result + level
        result = 31 * result + levelDes.hashCode()
        result = 31 * result + realname.hashCode()
        return result
    }
}
