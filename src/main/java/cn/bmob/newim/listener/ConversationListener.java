/*
 * Adapts BmobListener1 to a conversation result: postDone, reached on the main thread, hands the
 * conversation and error straight to done.
 */
package cn.bmob.newim.listener;

import cn.bmob.newim.bean.BmobIMConversation;
import cn.bmob.v3.exception.BmobException;

/**
 * Result of starting or loading a conversation.
 */
public abstract class ConversationListener extends BmobListener1<BmobIMConversation> {

    @Override
    protected void postDone(BmobIMConversation t, BmobException e) {
        done(t, e);
    }

    public abstract void done(BmobIMConversation conversation, BmobException e);
}
