package com.telnovel.android.model

import android.content.Context
import android.os.Bundle
import cn.bmob.newim.BmobIM
import cn.bmob.newim.bean.BmobIMConversation
import com.telnovel.android.mvp.ui.activity.ChatActivity
import com.telnovel.framework.base.BaseActivity

/**
 * A private (single chat) conversation as a row. Without messages its time is the conversation's.
 */
class PrivateConversation(private val conversation: BmobIMConversation) : Conversation() {

    private val lastMessage = conversation.messages?.lastOrNull()

    init {
        cName = conversation.conversationTitle
    }

    override fun getAvatar(): String? = conversation.conversationIcon

    override fun getLastMessageTime(): Long = lastMessage?.createTime ?: conversation.updateTime

    override fun getLastMessageContent(): String = lastMessage?.content ?: ""

    /**
     * Opens the chat with this conversation under "c".
     */
    override fun onClick(context: Context) {
        val bundle = Bundle()
        bundle.putSerializable("c", conversation)
        ChatActivity.startAction(context as BaseActivity<*, *>, bundle)
    }

    /**
     * Deletes the conversation and its messages from the local store.
     */
    override fun onLongClick(context: Context) {
        BmobIM.getInstance().deleteConversation(conversation)
    }
}
