/*
 * Forwards the IM library's postDone callback to an abstract done method that receives the queried
 * User along with any BmobException.
 */
package com.telnovel.android.model.i;

import cn.bmob.newim.listener.BmobListener1;
import cn.bmob.v3.exception.BmobException;

import com.telnovel.android.model.User;

public abstract class QueryUserListener extends BmobListener1<User> {


    @Override
    protected void postDone(User user, BmobException e) {
        done(user, e);
    }

    public abstract void done(User user, BmobException e);
}
