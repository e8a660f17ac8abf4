/*
 * Writes long values into a preferences file of one user, named from that user's id.
 */
package cn.bmob.newim.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.bmob.newim.BmobIM;

/**
 * Preferences of one user of the client.
 */
public class UserPreferences {

    private final SharedPreferences preferences;

    private UserPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static UserPreferences getInstance(String uid) {
        // Each call wraps the file im_user_ plus the user's dir name; BmobIM.appContext must be
        // set first.
        return new UserPreferences(BmobIM.appContext.getSharedPreferences("im_user_" + IMUtils.getUserDirName(uid), Context.MODE_PRIVATE));
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
