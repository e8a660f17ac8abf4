package com.telnovel.android.mvp.ui.activity;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.telnovel.android.model.User;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

/** Helpers of the account job tests: users made in the data service, SMS codes read from the log. */
final class AccountJobSupport {

    private AccountJobSupport() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes a user (user name = nickname, as registering does); it stays logged in. */
    static User signUp(String nickname, String phone, String password) {
        User user = new User(nickname);
        user.setUsername(nickname);
        user.setMobilePhoneNumber(phone);
        user.setPassword(password);
        user.signUp(new SaveListener<User>() {
            @Override
            public void done(User result, BmobException e) {
                assertNull(e);
            }
        });
        idle();
        return user;
    }

    static User signUpLoggedOut(String nickname, String phone, String password) {
        User user = signUp(nickname, phone, password);
        BmobUser.logOut();
        return user;
    }

    /** The last code the SMS stand-in logged for the phone (the message ends with it). */
    static String smsCode(String phone) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BmobSMS");
        for (int i = logs.size() - 1; i >= 0; i--) {
            String msg = logs.get(i).msg;
            if (msg.contains(phone)) return msg.substring(msg.length() - 6);
        }
        return null;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** MainActivity.startAction asks for these before it opens the main screen. */
    static void grantMainPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The screen the activity opens next; MainActivity.startAction answers from a background check. */
    static String awaitNextScreen(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String next = nextScreen(activity);
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }
}
