package com.telnovel.android.mvp.ui.activity;

import static com.telnovel.android.mvp.ui.activity.PayJobData.click;
import static com.telnovel.android.mvp.ui.activity.PayJobData.idle;
import static com.telnovel.android.mvp.ui.activity.PayJobData.invitedUsers;
import static com.telnovel.android.mvp.ui.activity.PayJobData.save;
import static com.telnovel.android.mvp.ui.activity.PayJobData.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.telnovel.android.R;
import com.telnovel.android.bmobmodel.UserDetailModel;
import com.telnovel.android.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

/** J9: the user-detail form, and MainActivity opening it for users past 5000 invites. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailJobTest {

    private static String save(UserDetailActivity activity) {
        click(activity.findViewById(R.id.btn_save));
        return ShadowToast.getTextOfLatestToast();
    }

    private static MaterialDialog open(UserDetailActivity activity, int row) {
        click(activity.findViewById(row));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void type(UserDetailActivity activity, int row, String text) {
        MaterialDialog dialog = open(activity, row);
        DialogInputExtKt.getInputField(dialog).setText(text);
        click(DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE));
    }

    private static List<UserDetailModel> details() {
        final List<UserDetailModel> found = new ArrayList<>();
        new BmobQuery<UserDetailModel>().findObjects(new FindListener<UserDetailModel>() {
            @Override
            public void done(List<UserDetailModel> list, BmobException e) {
                found.addAll(list);
            }
        });
        idle();
        return found;
    }

    @Test
    public void fieldsAreCheckedInFormOrderThenOneRecordIsSaved() {
        User user = signUp("patient", "PAT1", null, true);
        UserDetailActivity activity = Robolectric.buildActivity(UserDetailActivity.class).setup().get();

        assertEquals("姓名不能为空", save(activity));
        type(activity, R.id.rl_name, "张三");
        assertEquals("出生日期不能为空", save(activity));
        click(DialogActionExtKt.getActionButton(open(activity, R.id.rl_birthday), WhichButton.POSITIVE));
        assertEquals("性别不能为空", save(activity));
        MaterialDialog gender = open(activity, R.id.rl_gender);
        DialogListExtKt.getRecyclerView(gender).measure(0, 0);
        DialogListExtKt.getRecyclerView(gender).layout(0, 0, 600, 600);
        click(DialogListExtKt.getRecyclerView(gender).findViewHolderForAdapterPosition(1).itemView);
        assertEquals("身高不能为空", save(activity));
        type(activity, R.id.rl_height, "175");
        assertEquals("体重不能为空", save(activity));
        type(activity, R.id.rl_weight, "70");
        assertEquals("居住地址不能为空", save(activity));
        type(activity, R.id.rl_address, "北京");
        assertEquals("身份证号不能为空", save(activity));
        type(activity, R.id.rl_identity, "110101199001011234");
        assertEquals("请勾选我同意个人信息资料真实", save(activity));
        assertTrue(details().isEmpty());

        ((CheckBox) activity.findViewById(R.id.cb_accept)).setChecked(true);
        assertEquals("保存成功", save(activity));
        assertTrue(activity.isFinishing());
        List<UserDetailModel> details = details();
        assertEquals(1, details.size());
        UserDetailModel detail = details.get(0);
        assertEquals(user.getObjectId(), detail.getUser().getObjectId());
        assertEquals("张三", detail.getRealName());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), detail.getBirthday());
        assertEquals("女", detail.getGender());
        assertEquals("175", detail.getHeight());
        assertEquals("70", detail.getWeight());
        assertEquals("北京", detail.getAddress());
        assertEquals("110101199001011234", detail.getIdentity());
    }

    @Test
    public void mainOpensTheFormPast5000InvitedUsersUntilARecordExists() {
        User user = signUp("leader", "LEAD1", null, true);
        invitedUsers("LEAD1", 5000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        invitedUsers("LEAD1", 1);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());

        save(new UserDetailModel(user));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
