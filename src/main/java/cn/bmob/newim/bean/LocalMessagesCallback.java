/*
 * Adapts a local database query for messages to a MessagesQueryListener, passing the resulting
 * list and any error straight to the listener's internalDone without filtering or retrying.
 */
package cn.bmob.newim.bean;

import cn.bmob.newim.db.BmobIMDBManager;
import cn.bmob.newim.listener.MessagesQueryListener;
import cn.bmob.v3.exception.BmobException;

import java.util.List;

final class LocalMessagesCallback implements BmobIMDBManager.DBQueryListener {
    LocalMessagesCallback(BmobIMConversation bmobIMConversation, MessagesQueryListener messagesQueryListener) {
        this.conversation = bmobIMConversation;
        this.listener = messagesQueryListener;
    }

    @Override // cn.bmob.newim.db.BmobIMDBManager.DBQueryListener
    public final void done(List<BmobIMMessage> list, BmobException bmobException) {
        // Whatever list and exception the database layer supplies reach the listener unchanged.
        this.listener.internalDone(list, bmobException);
    }

    private MessagesQueryListener listener;
    private BmobIMConversation conversation;
}
