package cn.bmob.newim.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * Result of one server request: null when the server answered SUCCESS.
 */
public abstract class MessageListener extends BmobListener1<Object> {

    @Override
    protected void postDone(Object t, BmobException e) {
        done(e);
    }

    public abstract void done(BmobException e);
}
