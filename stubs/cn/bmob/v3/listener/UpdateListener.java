// Stand-in for the data service SDK, written from the app's calls: answer of an update or a code check.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class UpdateListener {
    public abstract void done(BmobException e);
}
