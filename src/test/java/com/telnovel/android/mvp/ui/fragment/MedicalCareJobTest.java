/*
 * Checks the care tab of the main screen as the user goes from signed out, to signed in without a
 * purchase, to purchased with 5000 invites. After each change the test posts RefreshUserInfo and
 * reads the header views, the tier label and the screen a grid tap starts. The second test leaves
 * requests outstanding from both tabs, then destroys the main screen before they answer and
 * expects it to end destroyed.
 */
package com.telnovel.android.mvp.ui.fragment;

import static com.telnovel.android.TestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import com.telnovel.android.R;
import com.telnovel.android.event.RefreshUserInfo;
import com.telnovel.android.model.User;
import com.telnovel.android.mvp.ui.activity.*;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

/** The member-care tab's header, tier and gated grid. */
@RunWith(RobolectricTestRunner.class)
public class MedicalCareJobTest {
    /**
     * Shared by the helpers and set by each test before any helper runs.
     */
    private MainActivity main;
    private View page;

    private boolean shown(int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String tier() {
        return ((TextView) page.findViewById(R.id.tv_vip_name)).getText().toString();
    }

    /** Taps a grid entry and answers the screen it opened. */
    private String open(int position) {
        click(row(list(page), position));
        // Taking the started intent consumes it, so the next open call sees only its own intent.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The care tab reloads the user on this event; idle lets the reload finish before the views
     * are read.
     */
    private static void refresh() {
        EventBus.getDefault().post(new RefreshUserInfo());
        idle();
    }

    @Test
    public void headerAndTierFollowTheUserAndTheGridGatesLoginThenPurchase() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Selects tab 1, the care tab, so its fragment has a view to read.
        main.getMNavigationController().setSelect(1);
        idle();
        page = page(main, MedicalCareFragment.class).getView();
        assertEquals(true, shown(R.id.tv_login));
        assertEquals(false, shown(R.id.tv_nickname));
        assertEquals(false, shown(R.id.rl_vip));
        // Signed out, entry 0 leads to login, while entry 1 opens the hospital list without any
        // sign-in.
        assertEquals(LoginActivity.class.getName(), open(0));
        assertEquals(TreatmentActivity.class.getName(), open(1));

        User user = signUp("carer", "CARE1", null, false);
        refresh();
        assertEquals(false, shown(R.id.tv_login));
        assertEquals("carer", ((TextView) page.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(false, shown(R.id.rl_vip));
        assertEquals("星钻会员", tier());
        // Signed in without a purchase, entry 0 leads to the purchase screen instead.
        assertEquals(BuyActivity.class.getName(), open(0));

        user.setHasBuy(true);
        // The update's callback asserts that no error occurred before the invites are added.
        user.update(new UpdateListener() {
            public void done(BmobException e) {
                assertNull(e);
            }
        });
        invitedUsers("CARE1", 5000);
        refresh();
        assertEquals(true, shown(R.id.rl_vip));
        assertEquals("紫钻会员", tier());
        // With a purchase and 5000 invites, the VIP row shows, the tier label changes, and entry
        // 12 opens the wallet.
        assertEquals(WalletActivity.class.getName(), open(12));
    }

    @Test
    public void answersArrivingAfterTheTabsAreGoneAreDropped() {
        signUp("carer", "CARE1", null, true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        page(main, MedicalKnowledgeFragment.class).onRefresh();
        // Both tabs now have requests outstanding when the screen is torn down.
        EventBus.getDefault().post(new RefreshUserInfo()); // the care tab asks again too
        destroyBeforeAnswers(main);
        idle();
        assertTrue(main.isDestroyed());
    }
}
