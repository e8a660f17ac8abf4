/*
 * Drives RegisterActivity through its checks, a wrong code, a successful registration and a
 * refused second account on the same phone. Success must log the user in, open MainActivity, and
 * set the nickname as username along with the phone and an eight-character unique code.
 * tipAfterClick presses a view and reads the latest toast.
 */
package com.telnovel.android.mvp.ui.activity;

import static com.telnovel.android.TestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.telnovel.android.R;
import com.telnovel.android.model.User;
import com.telnovel.android.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.bmob.v3.BmobUser;

/** Register with nickname, password, phone and SMS code; the account is made, logged in, given a code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    /**
     * Set at the start of the test; tipAfterClick reads from it.
     */
    private RegisterActivity screen;

    private String tipAfterClick(int id) {
        screen.findViewById(id).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registersLogsInAndGivesInviteCode() throws Exception {
        grantPermissions();
        screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        // With nothing filled in, register stops at the nickname and the code button at the phone.
        assertEquals("请填写昵称", tipAfterClick(R.id.btn_register));
        assertEquals(screen.getString(R.string.please_enter_phone_num), tipAfterClick(R.id.tv_identify_code));
        // 136 has too few digits to pass the phone check.
        type(screen, R.id.et_phone, "136");
        assertEquals(screen.getString(R.string.phone_num_wrong), tipAfterClick(R.id.tv_identify_code));

        type(screen, R.id.et_nick_name, "小刚");
        type(screen, R.id.et_password, "pw12345");
        type(screen, R.id.et_phone, "13600136000");
        // Everything but the code is filled, so only the code check fails.
        assertEquals("请填写验证码", tipAfterClick(R.id.btn_register));
        assertEquals("发送验证码成功", tipAfterClick(R.id.tv_identify_code));
        String code = smsCode("13600136000");
        // Picks a six-digit code that is sure to differ from the one sent.
        type(screen, R.id.et_identify_code, code.equals("000000") ? "000001" : "000000");
        assertEquals("验证码错误", tipAfterClick(R.id.btn_register));
        assertFalse(BmobUser.isLogin());
        assertNull(shadowOf(screen).getNextStartedActivity());

        type(screen, R.id.et_identify_code, code);
        screen.findViewById(R.id.btn_register).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), awaitNextScreen(screen));
        User user = UserModel.getInstance().getCurrentUser();
        assertEquals("小刚", user.getNickname());
        // The nickname is also used as the username.
        assertEquals("小刚", user.getUsername());
        assertEquals("13600136000", user.getMobilePhoneNumber());
        assertEquals(8, user.getUniqueCode().length());

        // The phone is taken now: a second account on it is refused.
        UserModel.getInstance().logout();
        // The phone and password typed earlier remain; only the nickname and code change for the
        // second attempt.
        assertEquals("发送验证码成功", tipAfterClick(R.id.tv_identify_code));
        type(screen, R.id.et_nick_name, "小刚二");
        type(screen, R.id.et_identify_code, smsCode("13600136000"));
        assertEquals("该手机号已注册", tipAfterClick(R.id.btn_register));
        assertFalse(BmobUser.isLogin());
    }
}
