package cn.bmob.newim.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * Result of connecting: the user id, or the error.
 */
public abstract class ConnectListener extends BmobListener1<String> {

    @Override
    protected void postDone(String t, BmobException e) {
        done(t, e);
    }

    public abstract void done(String uid, BmobException e);
}
