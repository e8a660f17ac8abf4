package com.telnovel.android.model

import android.content.Context

/**
 * A row of the conversation list. Sorted newest last message first.
 */
abstract class Conversation : Comparable<Conversation> {

    /** 会话名称 */
    var cName: String? = null

    abstract fun getAvatar(): String?

    abstract fun getLastMessageTime(): Long

    abstract fun getLastMessageContent(): String

    abstract fun onClick(context: Context)

    abstract fun onLongClick(context: Context)

    override fun compareTo(other: Conversation): Int = other.getLastMessageTime().compareTo(getLastMessageTime())
}
