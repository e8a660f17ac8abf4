package cn.bmob.newim.listener;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;

/**
 * Base of the client's callbacks. The result reaches postDone on the main thread: at once when
 * internalDone is called there, otherwise posted to it.
 */
public abstract class BmobListener1<T> {

    public void internalDone(final T t, final BmobException e) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            postDone(t, e);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    postDone(t, e);
                }
            });
        }
    }

    public void internalDone(BmobException e) {
        internalDone(null, e);
    }

    protected abstract void postDone(T t, BmobException e);
}
