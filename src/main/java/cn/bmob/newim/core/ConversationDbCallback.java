/*
 * Puts a conversation returned by a database query into BmobIMClient's conversationMap, keyed by
 * conversation id, and reports it to the ConversationListener if one was given.
 */
package cn.bmob.newim.core;

import cn.bmob.newim.bean.BmobIMConversation;
import cn.bmob.newim.db.BmobIMDBManager.DBQueryCallback;
import cn.bmob.newim.listener.ConversationListener;

final class ConversationDbCallback implements DBQueryCallback {
    ConversationDbCallback(BmobIMClient bmobIMClient, ConversationListener conversationListener) {
        this.client = bmobIMClient;
        this.listener = conversationListener;
    }

    @Override // cn.bmob.newim.db.BmobIMDBManager.DBQueryCallback
    public final void done(BmobIMConversation bmobIMConversation) {
        // Caching happens before the listener is called, so the listener runs with the map already
        // holding this conversation.
        this.client.conversationMap.put(bmobIMConversation.getConversationId(), bmobIMConversation);
        if (this.listener != null) {
            this.listener.internalDone(bmobIMConversation, null);
        }
    }

    private BmobIMClient client;
    private ConversationListener listener;
}
