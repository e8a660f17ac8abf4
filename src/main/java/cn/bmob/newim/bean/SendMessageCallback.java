/*
 * Finishes a message send. When the send result arrives, it records the outcome in the local
 * database for the user uid, may refresh the conversation's update time, and notifies the
 * MessageSendListener. The result callback runs first with the message and the error, and
 * internalFinish runs afterwards on both the success and the failure path.
 */
package cn.bmob.newim.bean;

import android.text.TextUtils;

import cn.bmob.newim.db.BmobIMDBManager;
import cn.bmob.newim.listener.MessageListener;
import cn.bmob.newim.listener.MessageSendListener;
import cn.bmob.newim.util.IMLogger;
import cn.bmob.newim.util.UserPreferences;
import cn.bmob.v3.exception.BmobException;

final class SendMessageCallback extends MessageListener {
    SendMessageCallback(BmobIMConversation bmobIMConversation, boolean updateConversation, BmobIMMessage bmobIMMessage, String uid, String filePrefix, MessageSendListener messageSendListener) {
        this.conversation = bmobIMConversation;
        this.updateConversation = updateConversation;
        this.message = bmobIMMessage;
        this.uid = uid;
        this.filePrefix = filePrefix;
        this.sendListener = messageSendListener;
    }

    @Override // cn.bmob.newim.listener.MessageListener
    public final void done(BmobException bmobException) {
        // When updateConversation is false, the conversation takes the message's create time as
        // its update time and is stored, whether the send succeeded or failed.
        if (!this.updateConversation) {
            this.conversation.updateTime = this.message.getCreateTime();
            BmobIMDBManager.getInstance(this.uid).insertOrReplaceConversation(this.conversation);
        }
        if (bmobException == null) {
            // File messages get the file prefix joined to their content by "&" before saving. For
            // prefix "p" and content "x.amr" the stored content becomes "p&x.amr". An empty or
            // null prefix leaves the content alone.
            if (BmobIMFileMessage.class.isAssignableFrom(this.message.getClass()) && !TextUtils.isEmpty(this.filePrefix)) {
                this.message.setContent(this.filePrefix + "&" + this.message.getContent());
            }
            IMLogger.e("save content to db:" + this.message.getContent());
            this.message.setSendStatus(BmobIMSendStatus.SENT.getStatus());
            BmobIMDBManager.getInstance(this.uid).insertOrUpdateMessage(this.message);
            // The sent message's create time is stored as the user's "version" preference.
            UserPreferences.getInstance(this.uid).put("version", this.message.getCreateTime());
            this.sendListener.internalDone(this.message, null);
        } else {
            // A failed message is saved as SEND_FAILED only when updateConversation is false.
            // Otherwise nothing is written and only the error is reported.
            if (!this.updateConversation) {
                if (BmobIMFileMessage.class.isAssignableFrom(this.message.getClass()) && !TextUtils.isEmpty(this.filePrefix)) {
                    this.message.setContent(this.filePrefix + "&" + this.message.getContent());
                }
                this.message.setSendStatus(BmobIMSendStatus.SEND_FAILED.getStatus());
                BmobIMDBManager.getInstance(this.uid).insertOrUpdateMessage(this.message);
            }
            this.sendListener.internalDone(this.message, bmobException);
        }
        this.sendListener.internalFinish();
    }

    private MessageSendListener sendListener;
    private boolean updateConversation;
    private BmobIMMessage message;
    private String uid;
    private String filePrefix;
    private BmobIMConversation conversation;
}
