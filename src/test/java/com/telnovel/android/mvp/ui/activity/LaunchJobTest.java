/*
 * Runs the launch screen, LoadingActivity, through a granted and a denied permission request.
 * Granted, it must start MainActivity and finish, open the object store on the App singleton, and
 * write screen size, a device id and the server choice to BfCache. Denied, it must show a tip,
 * stay open and open no store. Both tests watch activity starts recorded on the application's
 * shadow, and closeStore runs after each test because the store is held by the shared App
 * instance.
 */
package com.telnovel.android.mvp.ui.activity;

import static com.telnovel.android.TestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.telnovel.android.App;
import com.telnovel.android.cache.BfCache;
import com.telnovel.android.model.UserInfo;
import com.telnovel.framework.utils.DeviceUuidFactory;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Splash fade, then the permission request; granted opens the store, caches and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobTest {

    /**
     * The application Robolectric builds for each test; its shadow records activity starts from
     * every screen, including the permission bridge, so the helper reads starts here rather than
     * from one activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Closes the store the granted test opened on the App singleton, so no test ends with it open;
     * the null check covers the denied test, where no store is ever opened.
     */
    @After
    public void closeStore() {
        BoxStore store = App.Companion.getInstance().getBoxStore();
        if (store != null) store.close();
    }

    /** Runs the main looper (animation frames, AsyncTask results) until an activity start is recorded. */
    private Intent awaitStartedActivity() {
        // The condition only peeks, so polling does not use up the recorded start; the next line
        // takes it off the queue, and a later call then sees only the start after it.
        waitFor("a screen started", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void granted_opensStore_cachesDeviceInfo_andOpensMain() throws Exception {
        // Granting before launch lets the screen skip the bridge request, so the first recorded
        // start is MainActivity.
        grantPermissions();
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();

        Intent next = awaitStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The store is open in the folder LoadingActivity names, and a UserInfo stores and reads back.
        BoxStore store = App.Companion.getInstance().getBoxStore();
        assertNotNull(store);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "com.telnovel.android").isDirectory());
        Box<UserInfo> box = store.boxFor(UserInfo.class);
        // put returns the id the box assigned, and get with that id reads the row back, proving
        // the store is open and writable.
        long id = box.put(new UserInfo(0, 13800000000L, 123456L, "nick", "code", 2, "VIP", "name"));
        assertEquals("nick", box.get(id).getNickName());

        // The expected sizes are read from the same window the activity measured, so they match
        // whatever display Robolectric sets up.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        assertEquals(dm.widthPixels, BfCache.INSTANCE.getInt("screen_width", -1));
        assertEquals(dm.heightPixels, BfCache.INSTANCE.getInt("screen_height", -1));
        String udid = BfCache.INSTANCE.get("udid", "");
        assertFalse(udid.isEmpty());
        // A new DeviceUuidFactory must return the cached value, so the id is the same across
        // instances and not made again per call.
        assertEquals(udid, new DeviceUuidFactory(app).getDeviceUuid());
        assertEquals("正式服务器", BfCache.INSTANCE.get("server_config", ""));
    }

    @Test
    public void denied_showsTip_andStays() throws Exception {
        // Permissions are not granted here, so the launch must go through AndPermission's request.
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();

        // AndPermission asks through its bridge screen; the user denies there.
        Intent bridge = awaitStartedActivity();
        assertEquals(BridgeActivity.class.getName(), bridge.getComponent().getClassName());
        BridgeActivity bridgeActivity = Robolectric.buildActivity(BridgeActivity.class, bridge).setup().get();
        int[] denied = new int[PERMISSIONS.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Passes the answer straight to the bridge's result callback, one PERMISSION_DENIED per
        // name in PERMISSIONS; the two arrays must have the same length.
        bridgeActivity.onRequestPermissionsResult(1, PERMISSIONS, denied);

        // The tip arrives later than the callback, so the test waits for any toast before checking
        // that its text ends with the denial phrase.
        waitFor("the tip", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("Permission Denied"));
        assertFalse(activity.isFinishing());
        // Drains every remaining recorded start; starts with no component pass, but none may
        // target MainActivity.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertTrue(next.getComponent() == null || !next.getComponent().getClassName().equals(MainActivity.class.getName()));
        }
        assertNull(App.Companion.getInstance().getBoxStore());
    }
}
