/*
 * Holds one chat message on its way between sending, the socket and the store.
 * BmobIMConversation.sendMessage fills in the routing fields and time of an outgoing message. A
 * received message is built from the incoming packet, and BmobIMClient.getOrCreateMessageEvent
 * then gives it its receiver and unread status before storing it.
 */
package cn.bmob.newim.bean;

import cn.bmob.newim.core.packet.json.IncomingMessage;

import java.io.Serializable;

/**
 * One chat message. A message is known by its conversation, sender and create time.
 */
public class BmobIMMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * For a private conversation this is the other user's id, which sendMessage also copies into
     * toId; the incoming-packet constructor leaves it unset.
     */
    private String conversationId;

    private int conversationType;

    private String fromId;

    private String toId;

    /** "txt" for text. */
    private String msgType = "txt";

    private String content;

    /**
     * JSON with userId, name and avatar. When its userId equals fromId and it has a name, the
     * receiver's conversation takes that name and avatar. An outgoing message without one gets the
     * sender's own info set by updateUserInfo.
     */
    private String extra;

    /**
     * Milliseconds at sending, or the server's version for a received message; queryMessages pages
     * on it, returning messages older than this one.
     */
    private long createTime;

    /**
     * A BmobIMSendStatus code, SENDING when handed to the client; a received message keeps 0.
     */
    private int sendStatus;

    private int receiveStatus;

    public BmobIMMessage() {
    }

    /**
     * A received message: the server's version is its create time, and the conversation type comes
     * under subType. It starts unread.
     */
    public BmobIMMessage(IncomingMessage incomingMessage) {
        this.fromId = incomingMessage.getFromId();
        this.content = incomingMessage.getContent();
        this.msgType = incomingMessage.getType();
        this.extra = incomingMessage.getExtra();
        this.conversationType = incomingMessage.getSubType();
        this.createTime = incomingMessage.getVersion();
        this.receiveStatus = BmobIMReceiveStatus.NOT_READ.getStatus();
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }
}
