package cn.bmob.newim.listener;

import cn.bmob.newim.event.MessageEvent;
import cn.bmob.v3.exception.BmobException;

import java.util.List;

/**
 * The messages that arrived while the user was away, delivered when connecting.
 */
public abstract class OfflineMessagesQueryListener extends BmobListener1<List<MessageEvent>> {

    @Override
    protected void postDone(List<MessageEvent> t, BmobException e) {
        done(t, e);
    }

    public abstract void done(List<MessageEvent> list, BmobException e);
}
