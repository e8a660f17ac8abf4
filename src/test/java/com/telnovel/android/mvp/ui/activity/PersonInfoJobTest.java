/*
 * Checks PersonInfoActivity for a signed-up user with an invite code: the profile fields shown,
 * edit mode with its checks on gender, age and nickname, saving, and logout. One header button
 * both enters edit mode and saves, so tipAfterSave presses it and reads the toast. Failed saves
 * must leave the stored nickname unchanged.
 */
package com.telnovel.android.mvp.ui.activity;

import static com.telnovel.android.TestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.telnovel.android.R;
import com.telnovel.android.model.User;
import com.telnovel.android.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.bmob.v3.BmobUser;

/** The profile shown, edited with its checks, saved; logout. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoJobTest {

    private PersonInfoActivity screen;

    /**
     * Reads the text of any view by id; the edit fields work here because EditText extends
     * TextView.
     */
    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the latest toast, so each failing case must give a text different from the one
     * before it.
     */
    private String tipAfterSave() {
        screen.findViewById(R.id.tv_header_right).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsEditsChecksSavesAndLogsOut() {
        signUp("小李", "13500135000", "pw");
        // The invite code is made and idle lets it land before the test reads it.
        UserModel.getInstance().updateInviteCode();
        idle();
        String code = UserModel.getInstance().getCurrentUser().getUniqueCode();
        screen = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertEquals("小李", text(R.id.et_nickname));
        assertEquals("13500135000", text(R.id.et_phone));
        assertEquals(code, text(R.id.et_code));

        // The first press enters edit mode and relabels the button 完成; later presses save.
        screen.findViewById(R.id.tv_header_right).performClick();
        assertEquals("完成", text(R.id.tv_header_right));
        // 猫 is refused as a gender, 女 is accepted.
        type(screen, R.id.et_gender, "猫");
        assertEquals(screen.getString(R.string.tip_gender), tipAfterSave());
        type(screen, R.id.et_gender, "女");
        // Both -3 and a lone minus sign give the age tip.
        type(screen, R.id.et_age, "-3");
        assertEquals(screen.getString(R.string.tip_age), tipAfterSave());
        type(screen, R.id.et_age, "-");
        assertEquals(screen.getString(R.string.tip_age), tipAfterSave());
        type(screen, R.id.et_age, "30");
        // A single space counts as an empty nickname.
        type(screen, R.id.et_nickname, " ");
        assertEquals(screen.getString(R.string.tip_nickname_null), tipAfterSave());
        // Eleven characters are refused with the length tip.
        type(screen, R.id.et_nickname, "一二三四五六七八九十一");
        assertEquals(screen.getString(R.string.tip_nickname_length), tipAfterSave());
        assertEquals("小李", UserModel.getInstance().getCurrentUser().getNickname());

        type(screen, R.id.et_nickname, "李四");
        // A successful save turns the button back to 编辑 and also makes the nickname the username.
        assertEquals("更新成功", tipAfterSave());
        assertEquals("编辑", text(R.id.tv_header_right));
        User saved = UserModel.getInstance().getCurrentUser();
        assertEquals("李四", saved.getNickname());
        assertEquals("李四", saved.getUsername());
        assertEquals("女", saved.getGender());
        assertEquals(Integer.valueOf(30), saved.getAge());
        // Saving leaves the unique code untouched.
        assertEquals(code, saved.getUniqueCode());

        screen.findViewById(R.id.btn_logout).performClick();
        idle();
        assertFalse(BmobUser.isLogin());
        assertTrue(screen.isFinishing());
    }
}
