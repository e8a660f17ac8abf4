package cn.bmob.newim.bean;

import cn.bmob.newim.BmobIM;
import cn.bmob.newim.core.BmobIMClient;
import cn.bmob.newim.db.BmobIMDBManager;
import cn.bmob.newim.listener.MessageSendListener;
import cn.bmob.newim.listener.MessagesQueryListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A conversation of the current user. For a private conversation (type 1) the id is the other
 * user's id, the title and icon that user's name and avatar.
 */
public class BmobIMConversation implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int TYPE_PRIVATE = 1;

    private String conversationId;

    private String conversationTitle;

    private String conversationIcon;

    private int conversationType;

    long updateTime;

    /** The newest message, when loaded with the conversation list. */
    private List<BmobIMMessage> messages = new ArrayList<>();

    public BmobIMConversation(String conversationId, String conversationTitle, String conversationIcon, int conversationType) {
        this.conversationId = conversationId;
        this.conversationTitle = conversationTitle;
        this.conversationIcon = conversationIcon;
        this.conversationType = conversationType;
    }

    /**
     * Sends the message to this conversation's user. The message is stored with its status once
     * the server answers, and the conversation is stamped with its time.
     */
    public void sendMessage(BmobIMMessage message, MessageSendListener listener) {
        String uid = BmobIM.getInstance().getCurrentUid();
        message.setConversationId(conversationId);
        message.setConversationType(conversationType);
        message.setFromId(uid);
        message.setToId(conversationId);
        message.setCreateTime(System.currentTimeMillis());
        message.setSendStatus(BmobIMSendStatus.SENDING.getStatus());
        BmobIMClient.getInstance().sendMessage(message, new SendMessageCallback(this, false, message, uid, null, listener));
    }

    /**
     * The newest stored messages, at most limit, oldest first.
     */
    public void queryLocalMessages(int limit, MessagesQueryListener listener) {
        BmobIMDBManager.getInstance(BmobIM.getInstance().getCurrentUid()).queryMessages(conversationId, Long.MAX_VALUE, limit, new LocalMessagesCallback(this, listener));
    }

    /**
     * The stored messages older than msg (all when msg is null), at most limit, oldest first.
     */
    public void queryMessages(BmobIMMessage msg, int limit, MessagesQueryListener listener) {
        long before = msg == null ? Long.MAX_VALUE : msg.getCreateTime();
        BmobIMDBManager.getInstance(BmobIM.getInstance().getCurrentUid()).queryMessages(conversationId, before, limit, new MessagesQueryCallback(this, listener));
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public String getConversationIcon() {
        return conversationIcon;
    }

    public void setConversationIcon(String conversationIcon) {
        this.conversationIcon = conversationIcon;
    }

    public int getConversationType() {
        return conversationType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public List<BmobIMMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<BmobIMMessage> messages) {
        this.messages = messages;
    }
}
