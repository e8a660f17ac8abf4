// Stand-in for the data service SDK, written from the app's calls: answer of a save, sign-up or login.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class SaveListener<T> {
    public abstract void done(T result, BmobException e);
}
