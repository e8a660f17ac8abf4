/*
 * Exercises the commission count MainActivity runs on resume. It finds unpaid InviteModel rows
 * whose invite code is the signed-in user's unique code. For each it adds the VipModel commission
 * to the user's change and marks the invite paid. Invites already paid or carrying another code
 * are left alone. With no VipModel row or a null commission, nothing is credited.
 */
package com.telnovel.android.mvp.ui.activity;

import static com.telnovel.android.TestKit.*;
import static org.junit.Assert.*;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;
import com.telnovel.android.bmobmodel.*;
import com.telnovel.android.model.User;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import java.util.*;

/** Commission for the user's paid-for invites, counted on resume. */
@RunWith(RobolectricTestRunner.class)
public class CommissionJobTest {

    /**
     * Saves an invite with just a code and a paid flag, waiting for the save through TestKit.save.
     */
    private static InviteModel invite(String inviteCode, boolean paid) {
        InviteModel invite = new InviteModel(null);
        invite.setInviteCode(inviteCode);
        invite.setPaid(paid);
        return save(invite);
    }

    @Test
    public void unpaidInvitesWithTheUsersCodeRaiseTheChangeAndAreMarkedPaid() {
        save(new VipModel(99.0, 10L));
        // The user whose code CODE1 the invites must match; change starts null.
        User user = signUp("inviter", "CODE1", null, true);
        InviteModel done = invite("CODE1", true);
        InviteModel other = invite("CODE2", false);

        // Nothing to pay: no unpaid invite carries the user's code.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // Only a paid CODE1 invite and an unpaid CODE2 one exist, so change stays null rather than
        // becoming 0.
        assertNull(stored(user).getChange());

        InviteModel first = invite("CODE1", false);
        InviteModel second = invite("CODE1", false);
        // Pausing and resuming runs the count again with the two new unpaid invites in place.
        main.pause().resume();
        idle();
        // Two unpaid CODE1 invites at a commission of 10 give 2 × 10 = 20.0.
        assertEquals(20.0, stored(user).getChange(), 0.0);
        Map<String, Boolean> paid = new HashMap<>();
        for (InviteModel invite : find(new Found<InviteModel>() {})) {
            paid.put(invite.getObjectId(), invite.getPaid());
        }
        assertEquals(Boolean.TRUE, paid.get(first.getObjectId()));
        assertEquals(Boolean.TRUE, paid.get(second.getObjectId()));
        assertEquals(Boolean.TRUE, paid.get(done.getObjectId()));
        assertEquals(Boolean.FALSE, paid.get(other.getObjectId()));
    }

    @Test
    public void noCommissionSetCreditsNothing_andTwoResumesCreditOnce() {
        // No VipModel is saved before the first setup, so the first count has no commission to
        // read.
        User user = signUp("inviter", "CODE1", null, true);
        invite("CODE1", false);
        // No membership row yet, then one without a commission: nothing is credited.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // A membership row whose commission is null.
        VipModel vip = save(new VipModel(99.0, null));
        main.pause().resume();
        idle();
        // Neither the missing row nor the null commission credits anything.
        assertNull(stored(user).getChange());

        vip.setCommission(10L);
        vip.update(new UpdateListener() {
            public void done(BmobException e) {
                assertNull(e);
            }
        });
        idle();
        // Two resumes in a row; the invite is marked paid after the first credit, so only one 10
        // is added.
        main.pause().resume();
        main.pause().resume();
        idle();
        assertEquals(10.0, stored(user).getChange(), 0.0);
    }
}
