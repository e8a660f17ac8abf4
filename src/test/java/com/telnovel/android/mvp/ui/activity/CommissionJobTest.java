package com.telnovel.android.mvp.ui.activity;

import static com.telnovel.android.mvp.ui.activity.PayJobData.*;
import static org.junit.Assert.*;

import com.telnovel.android.bmobmodel.*;
import com.telnovel.android.model.User;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import java.util.*;

/** J12: commission for the user's paid-for invites, counted on resume. */
@RunWith(RobolectricTestRunner.class)
public class CommissionJobTest {

    private static Map<String, Boolean> paidById() {
        Map<String, Boolean> paid = new HashMap<>();
        for (InviteModel invite : invites()) {
            paid.put(invite.getObjectId(), invite.getPaid());
        }
        return paid;
    }

    @Test
    public void unpaidInvitesWithTheUsersCodeRaiseTheChangeOnceAndAreMarkedPaid() {
        save(new VipModel(99.0, 10L));
        User user = signUp("inviter", "CODE1", null, true);
        InviteModel done = invite("CODE1", true);
        InviteModel other = invite("CODE2", false);

        // Nothing to pay: no unpaid invite carries the user's code.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertNull(storedUser(user.getObjectId()).getChange());

        InviteModel first = invite("CODE1", false);
        InviteModel second = invite("CODE1", false);
        main.pause().resume();
        idle();
        assertEquals(20.0, storedUser(user.getObjectId()).getChange(), 0.0);
        Map<String, Boolean> paid = paidById();
        assertEquals(Boolean.TRUE, paid.get(first.getObjectId()));
        assertEquals(Boolean.TRUE, paid.get(second.getObjectId()));
        assertEquals(Boolean.TRUE, paid.get(done.getObjectId()));
        assertEquals(Boolean.FALSE, paid.get(other.getObjectId()));
        assertEquals("CODE1", invites().get(2).getInviteCode());

        // Paid invites are not counted again.
        main.pause().resume();
        idle();
        assertEquals(20.0, storedUser(user.getObjectId()).getChange(), 0.0);
    }
}
