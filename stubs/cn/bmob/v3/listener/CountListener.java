// Stand-in for the data service SDK, written from the app's calls: answer of a count.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class CountListener {
    public abstract void done(Integer count, BmobException e);
}
