/*
 * Checks MainActivity's bottom bar and back key. The bar must hold two labelled tabs, each moving
 * the ViewPager to its page; one back press shows an exit hint and keeps the screen, a second one
 * finishes it. tab finds a tab by walking the bar's view tree for a clickable view carrying the
 * label.
 */
package com.telnovel.android.mvp.ui.activity;

import static com.telnovel.android.TestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.telnovel.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The two tabs switch the pages; back once warns, back twice leaves. */
@RunWith(RobolectricTestRunner.class)
public class MainJobTest {

    /** The tab whose label is text. */
    static View tab(View bar, String text) {
        // Depth-first: each child is tested, then searched in turn, and the first match wins; a
        // view that is not a ViewGroup has no children and yields null.
        if (bar instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) bar).getChildCount(); i++) {
                View child = ((ViewGroup) bar).getChildAt(i);
                if (child.isClickable() && texts(child).contains(text)) return child;
                View found = tab(child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchPagesAndBackTwiceLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View bar = main.findViewById(R.id.navigation);
        ViewPager pages = main.findViewById(R.id.mVpHomePager);
        // The labels come back in bar order; index 0 is 医学百科, and the pager starts on that page.
        assertEquals(Arrays.asList("医学百科", "会员医疗"), texts(bar));
        assertEquals(0, pages.getCurrentItem());

        tab(bar, "会员医疗").performClick();
        assertEquals(1, pages.getCurrentItem());
        tab(bar, "医学百科").performClick();
        assertEquals(0, pages.getCurrentItem());

        // Moves the main looper's clock three seconds and runs what falls due, so the first back
        // press comes well after startup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertEquals(main.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast());
        // Running pending work after one press must still leave the activity open.
        idle();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // The second press must finish the activity within 300 ms of clock time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(main.isFinishing());
    }
}
