package cn.bmob.newim.listener;

import cn.bmob.newim.bean.BmobIMMessage;
import cn.bmob.v3.exception.BmobException;

/**
 * Result of sending a message: the message as stored, with its send status, and the error if any.
 */
public abstract class MessageSendListener extends BmobListener1<BmobIMMessage> {

    @Override
    protected void postDone(BmobIMMessage message, BmobException e) {
        done(message, e);
    }

    public abstract void done(BmobIMMessage message, BmobException e);

    /**
     * Called after done on success and failure alike; nothing more to do by default.
     */
    public void internalFinish() {
    }
}
