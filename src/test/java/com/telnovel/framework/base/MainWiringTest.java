/*
 * Checks the injection wiring of the main screen and its two tabs, and the privacy dialog shown at
 * start-up. The first test reads each page's presenter field and checks the presenter's type. It
 * also checks that the presenter's view interface is that very page. It then destroys the activity
 * and expects the main and knowledge presenters to drop their view. The second test taps agree on
 * the privacy notice, then checks that the agreement is stored in BfCache and that a second main
 * screen shows no new dialog.
 */
package com.telnovel.framework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.telnovel.android.R;
import com.telnovel.android.TestKit;
import com.telnovel.android.cache.BfCache;
import com.telnovel.android.mvp.presenter.MainPresenter;
import com.telnovel.android.mvp.presenter.MedicalCarePresenter;
import com.telnovel.android.mvp.presenter.MedicalKnowledgePresenter;
import com.telnovel.android.mvp.ui.activity.MainActivity;
import com.telnovel.android.mvp.ui.fragment.MedicalCareFragment;
import com.telnovel.android.mvp.ui.fragment.MedicalKnowledgeFragment;
import com.telnovel.android.widgets.dialog.BoxfishPrivicayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Dagger hands the main screen and each tab its presenter, bound to its page; the privacy notice until agreed. */
@RunWith(RobolectricTestRunner.class)
public class MainWiringTest {

    @Test
    public void dagger_givesMainAndTabsTheirPresenters_boundToTheirPages() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the main looper lets the tab fragments attach before the pages are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();

        BasePresenter<?> main = (BasePresenter<?>) activity.presenter;
        assertTrue(main instanceof MainPresenter);
        // assertSame checks identity, so the presenter must hold the activity itself rather than a
        // wrapper.
        assertSame(activity, main.getViewInterface());

        MedicalKnowledgeFragment knowledge = TestKit.page(activity, MedicalKnowledgeFragment.class);
        MedicalCareFragment care = TestKit.page(activity, MedicalCareFragment.class);
        BasePresenter<?> knowledgePresenter = (BasePresenter<?>) knowledge.presenter;
        BasePresenter<?> carePresenter = (BasePresenter<?>) care.presenter;
        assertTrue(knowledgePresenter instanceof MedicalKnowledgePresenter);
        assertSame(knowledge, knowledgePresenter.getViewInterface());
        assertTrue(carePresenter instanceof MedicalCarePresenter);
        assertSame(care, carePresenter.getViewInterface());

        // The page's lifecycle reaches the presenter: destroying the page unbinds it.
        controller.pause().stop().destroy();
        assertNull(main.getViewInterface());
        assertNull(knowledgePresenter.getViewInterface());
    }

    @Test
    public void privacyNotice_showsUntilAgreed() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BoxfishPrivicayDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        // The agreement is stored under isShowPrivacyDialog; reading it with a default of false
        // means a missing key would fail this check.
        assertTrue(BfCache.INSTANCE.getBoolean("isShowPrivacyDialog", false));

        // Comparing the shown-dialog count before and after a second start proves the notice is
        // not shown again once agreed.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
