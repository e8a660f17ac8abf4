/*
 * Forwards postDone to an abstract done method that receives only the BmobException, so the
 * untyped result object is dropped.
 */
package com.telnovel.android.model.i;

import cn.bmob.newim.listener.BmobListener1;
import cn.bmob.v3.exception.BmobException;

public abstract class UpdateCacheListener extends BmobListener1 {


    @Override
    protected void postDone(Object result, BmobException e) {
        done(e);
    }

    public abstract void done(BmobException e);
}
