package cn.bmob.newim.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * Result of a query that gives text, such as the server address.
 */
public abstract class QueryListener extends BmobListener1<String> {

    @Override
    protected void postDone(String t, BmobException e) {
        done(t, e);
    }

    public abstract void done(String result, BmobException e);
}
