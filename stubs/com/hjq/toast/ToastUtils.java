// Stand-in for the unserved com.hjq.toast library, written from the app's calls:
// shows a short toast from anywhere, using the running application as its context.
package com.hjq.toast;

import android.app.ActivityThread;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
