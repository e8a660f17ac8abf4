package cn.bmob.newim.listener;

import cn.bmob.v3.exception.BmobException;

import com.koushikdutta.async.AsyncSocket;

/**
 * Result of the socket auth: the authenticated socket, or the error.
 */
public abstract class AuthListener extends BmobListener1<AsyncSocket> {

    @Override
    protected void postDone(AsyncSocket t, BmobException e) {
        done(t, e);
    }

    public abstract void done(AsyncSocket socket, BmobException e);
}
