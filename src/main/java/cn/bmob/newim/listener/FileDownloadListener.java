package cn.bmob.newim.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * Progress of a file download: a start, then done with null or the error.
 */
public abstract class FileDownloadListener {

    /**
     * Called when the download starts; nothing to do by default.
     */
    public void internalStart(Object o) {
    }

    public abstract void done(BmobException e);
}
