/*
 * Adapts BmobListener1 to a message-list result: postDone, reached on the main thread, hands the
 * list and error straight to done.
 */
package cn.bmob.newim.listener;

import cn.bmob.newim.bean.BmobIMMessage;
import cn.bmob.v3.exception.BmobException;

import java.util.List;

/**
 * Result of a message query.
 */
public abstract class MessagesQueryListener extends BmobListener1<List<BmobIMMessage>> {

    @Override
    protected void postDone(List<BmobIMMessage> t, BmobException e) {
        done(t, e);
    }

    public abstract void done(List<BmobIMMessage> list, BmobException e);
}
