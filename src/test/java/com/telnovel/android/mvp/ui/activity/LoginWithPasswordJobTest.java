/*
 * Checks LoginWithPasswordActivity's password login and the account list behind tv_count. Two
 * accounts are made, one without a phone. A wrong password must leave no session and start no
 * screen; the right one opens MainActivity. After logout, tapping the list's second row logs that
 * account in and opens MainActivity again.
 */
package com.telnovel.android.mvp.ui.activity;

import static com.telnovel.android.TestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.telnovel.android.R;
import com.telnovel.android.model.User;
import com.telnovel.android.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bmob.v3.BmobUser;

/** Password login (phone and password checked) and the internal-account list login. */
@RunWith(RobolectricTestRunner.class)
public class LoginWithPasswordJobTest {

    @Test
    public void passwordLoginAndInternalAccountLogin() throws Exception {
        signUp("小红", "13700137000", "pass123");
        // This account has no phone, so it can only be reached through the list, by username.
        signUp("内科医生", null, "<INTERNAL_ACCOUNT_PASSWORD>");
        BmobUser.logOut();
        grantPermissions();
        LoginWithPasswordActivity screen = Robolectric.buildActivity(LoginWithPasswordActivity.class).setup().get();

        type(screen, R.id.et_phone_num, "13700137000");
        // The password is typed into the et_identify_code field; pass12 is one character short of
        // the real one.
        type(screen, R.id.et_identify_code, "pass12");
        screen.findViewById(R.id.btn_login).performClick();
        idle();
        assertEquals("用户名或密码不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(BmobUser.isLogin());
        assertNull(shadowOf(screen).getNextStartedActivity());

        type(screen, R.id.et_identify_code, "pass123");
        screen.findViewById(R.id.btn_login).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), awaitNextScreen(screen));
        User user = UserModel.getInstance().getCurrentUser();
        assertEquals("小红", user.getNickname());
        assertEquals(8, user.getUniqueCode().length());

        // The list's second row is 内科医生: tapping it logs that account in.
        UserModel.getInstance().logout();
        screen.findViewById(R.id.tv_count).performClick();
        idle();
        Dialog list = ShadowDialog.getLatestDialog();
        ListView rows = ((AlertDialog) list).getListView();
        assertEquals("内科医生", rows.getAdapter().getItem(1).toString());
        // Fires the list's item-click listener for position 1 with id 1, as a tap on the second
        // row would; no row view is passed.
        rows.performItemClick(null, 1, 1);
        idle();
        assertEquals(MainActivity.class.getName(), awaitNextScreen(screen));
        assertEquals("内科医生", UserModel.getInstance().getCurrentUser().getUsername());
    }
}
