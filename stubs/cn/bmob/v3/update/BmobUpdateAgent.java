// Stand-in for the data service SDK's app-update service, written from the app's calls: there is no
// update service here, so every check answers "no update" on the main thread.
package cn.bmob.v3.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BmobUpdateAgent {

    /** Status passed to the listener: no newer version. */
    private static final int NO_UPDATE = 1;

    private static BmobUpdateListener listener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateListener(BmobUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onUpdateReturned(NO_UPDATE, null);
            }
        });
    }
}
