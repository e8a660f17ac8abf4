/*
 * Steps the app's looper and records which activity LoadingActivity opens, builds MainActivity
 * from that intent, and walks its view tree to print visible text. The main looper is advanced in
 * 100 ms steps, up to 100 times, and the test fails if no activity start is recorded. Only the
 * navigation bar and the pager page now on screen are printed.
 */
package com.telnovel.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telnovel.android.mvp.ui.activity.LoadingActivity;
import com.telnovel.android.mvp.ui.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric hosts the app. Starts App (Robolectric builds it from the manifest),
 * launches LoadingActivity with the permissions granted, follows the app to MainActivity and prints
 * what that screen shows. Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before LoadingActivity starts, so its permission check finds them granted.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        // setup() runs create, start and resume; ACTION_MAIN matches a launcher start.
        Robolectric.buildActivity(LoadingActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        Intent next = null;
        // Each round adds 100 ms of looper time, so at most about 10 seconds of app time; the loop
        // stops once a start is recorded.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Robolectric records started activities instead of launching them; this returns the
            // intent or null.
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20); // AndPermission checks on a background thread
        }
        if (next == null) throw new AssertionError("LoadingActivity did not open the main screen");
        // Built from the recorded intent, so MainActivity gets whatever extras LoadingActivity put
        // in it.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // One more second of looper time lets work the screen posted run before printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("== " + main.getClass().getSimpleName());
        System.out.println("tabs:");
        print(main.findViewById(R.id.navigation), "  ");
        ViewPager pager = main.findViewById(R.id.mVpHomePager);
        System.out.println("page " + pager.getCurrentItem() + ":");
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Only the child whose left edge lines up with the scroll offset is on screen. For
            // example, with 1080 px pages and item 1, scrollX is 1080 and the page at left 1080 is
            // printed; neighbouring pages kept as children are skipped.
            if (page.getLeft() - pager.getScrollX() == 0) print(page, "  ");
        }
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Any TextView subclass, such as a Button, counts; empty text is skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The same indent is passed down, so the output stays flat.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
