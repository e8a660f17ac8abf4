/*
 * Thin wrappers over android.util.Log under one tag; e and error both log at error level.
 */
package cn.bmob.newim.util;

import android.util.Log;

/**
 * The client's log, under the tag "IM".
 */
public final class IMLogger {

    private static final String TAG = "IM";

    private IMLogger() {
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * String.valueOf turns a null message into the text null, so Log gets a string; the stack
     * trace is logged with it.
     */
    public static void logError(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void exception(Exception exception) {
        Log.e(TAG, "exception", exception);
    }
}
