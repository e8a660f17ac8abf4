package cn.bmob.newim.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A key for this installation of the app, made once and kept in the app's preferences.
 */
public final class InstallationUtils {

    private InstallationUtils() {
    }

    public static synchronized String getInstallationKey(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("im_installation", Context.MODE_PRIVATE);
        String key = preferences.getString("installationKey", null);
        if (key == null) {
            key = UUID.randomUUID().toString();
            preferences.edit().putString("installationKey", key).apply();
        }
        return key;
    }
}
