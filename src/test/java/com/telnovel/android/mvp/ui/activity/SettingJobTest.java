/*
 * Checks SettingActivity: it must show the version 1.1(14), and its privacy and user-service links
 * must each start HtmlActivity showing that page's title and content strings.
 */
package com.telnovel.android.mvp.ui.activity;

import static com.telnovel.android.TestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.telnovel.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings show the version and open the privacy policy and user-service pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

    /**
     * Each call clicks the link, takes the next recorded start, builds HtmlActivity from it and
     * checks that both strings appear; taking the start from the queue means the second call sees
     * only its own start.
     */
    private static void opens(SettingActivity settings, int link, int title, int content) {
        settings.findViewById(link).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), intent.getComponent().getClassName());
        View page = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get().getWindow().getDecorView();
        assertTrue(shows(page, settings.getString(title)));
        assertTrue(shows(page, settings.getString(content)));
    }

    @Test
    public void versionAndPages() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(shows(settings.getWindow().getDecorView(), "1.1(14)"));
        opens(settings, R.id.tv_privacy, R.string.buer_privacy_policy, R.string.buer_privacy_policy_content);
        opens(settings, R.id.tv_service, R.string.buer_user_service, R.string.buer_user_service_content);
    }
}
