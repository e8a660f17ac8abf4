/*
 * Pairs a received message with its conversation; both are set once in the constructor and only
 * read afterwards.
 */
package cn.bmob.newim.event;

import cn.bmob.newim.bean.BmobIMConversation;
import cn.bmob.newim.bean.BmobIMMessage;

/**
 * A message received while connected, with its conversation. Posted on EventBus.
 */
public class MessageEvent {

    private BmobIMConversation conversation;

    private BmobIMMessage message;

    /**
     * IMUtils.groupMessages reads the conversation's id, so events passed there need a non-null
     * conversation.
     */
    public MessageEvent(BmobIMConversation conversation, BmobIMMessage message) {
        this.conversation = conversation;
        this.message = message;
    }

    public BmobIMConversation getConversation() {
        return conversation;
    }

    public BmobIMMessage getMessage() {
        return message;
    }
}
