/*
 * Drives LoginActivity's code login against one registered account: the phone and code checks, the
 * code request with its countdown, and login by code. An unregistered phone gets a code but no
 * login. The steps must run in this order: the first request disables the code button, so the test
 * moves the main looper's clock past the countdown before requesting again. At the end Bmob is
 * initialised again to check the session persists.
 */
package com.telnovel.android.mvp.ui.activity;

import static com.telnovel.android.TestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.telnovel.android.R;
import com.telnovel.android.model.User;
import com.telnovel.android.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobUser;

/** SMS login: phone and code checks, the code request with its countdown, login by code. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * Set at the start of the test; tipAfterClick reads from it.
     */
    private LoginActivity login;

    /**
     * Returns the latest toast, which may be left over from an earlier click if this one showed
     * none, so each case expects a different text from the one before it.
     */
    private String tipAfterClick(int id) {
        login.findViewById(id).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void checksThenCodeLoginOnlyForRegisteredPhone() throws Exception {
        signUp("小明", "13800138000", "secret1");
        // Signing up leaves a session; logging out lets the test use BmobUser.isLogin to prove a
        // refused login creates none.
        BmobUser.logOut();
        grantPermissions();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView codeButton = login.findViewById(R.id.tv_identify_code);

        // Each case is set up so that exactly one check fails: empty phone, a five-digit number,
        // then a valid phone with no code.
        assertEquals(login.getString(R.string.please_enter_phone_num), tipAfterClick(R.id.btn_login));
        type(login, R.id.et_phone_num, "12345");
        assertEquals(login.getString(R.string.phone_num_wrong), tipAfterClick(R.id.btn_login));
        // The code button applies the same phone-number check as the login button.
        assertEquals(login.getString(R.string.phone_num_wrong), tipAfterClick(R.id.tv_identify_code));
        type(login, R.id.et_phone_num, "13800138000");
        assertEquals(login.getString(R.string.tip_code_null), tipAfterClick(R.id.btn_login));

        // A phone with no account gets a code, but the login is refused.
        type(login, R.id.et_phone_num, "13900139000");
        assertEquals("发送验证码成功", tipAfterClick(R.id.tv_identify_code));
        // The request disables the button until the countdown ends.
        assertFalse(codeButton.isEnabled());
        type(login, R.id.et_identify_code, smsCode("13900139000"));
        assertEquals("登录失败，请先注册", tipAfterClick(R.id.btn_login));
        assertFalse(BmobUser.isLogin());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The countdown frees the button after 60 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(codeButton.isEnabled());
        assertEquals("重新发送", codeButton.getText().toString());

        // A wrong code is refused; the code sent to the phone logs the user in.
        type(login, R.id.et_phone_num, "13800138000");
        assertEquals("发送验证码成功", tipAfterClick(R.id.tv_identify_code));
        String code = smsCode("13800138000");
        // Picks a six-digit code that is sure to differ from the one sent: 000001 if the sent code
        // is 000000, otherwise 000000.
        type(login, R.id.et_identify_code, code.equals("000000") ? "000001" : "000000");
        // A wrong code on a registered phone gives the same text as an unregistered phone.
        assertEquals("登录失败，请先注册", tipAfterClick(R.id.btn_login));
        type(login, R.id.et_identify_code, code);
        login.findViewById(R.id.btn_login).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), awaitNextScreen(login));
        User user = UserModel.getInstance().getCurrentUser();
        assertEquals("小明", user.getNickname());
        // A logged-in account carries an eight-character unique code.
        assertEquals(8, user.getUniqueCode().length());

        // The login outlasts a restart of the app.
        Bmob.initialize(RuntimeEnvironment.getApplication(), "restart");
        // Initialising Bmob again with another key must still read the saved session back, with
        // the same objectId.
        assertTrue(BmobUser.isLogin());
        assertEquals(user.getObjectId(), UserModel.getInstance().getCurrentUser().getObjectId());
    }
}
