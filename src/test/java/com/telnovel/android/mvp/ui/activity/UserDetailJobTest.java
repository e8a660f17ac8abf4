/*
 * Exercises the user-detail form screen and the rule by which the main screen starts it. The first
 * test submits after filling each field in turn. It checks that the tip always names the first
 * field still empty, and that nothing is stored until the consent box is ticked; then one detail
 * row linked to the signed-in user is saved and the screen finishes. The second test shows the
 * main screen starting the form only once the invited count goes from 5000 to 5001, and only while
 * the user has no detail row.
 */
package com.telnovel.android.mvp.ui.activity;

import static com.telnovel.android.TestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import com.afollestad.materialdialogs.*;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.telnovel.android.R;
import com.telnovel.android.bmobmodel.*;
import com.telnovel.android.model.User;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.text.SimpleDateFormat;
import java.util.*;

/** The user-detail form, and MainActivity opening it for users past 5000 invites. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailJobTest {

    /**
     * Taps save and answers the latest toast text, which is either the tip of the first failed
     * check or the success message.
     */
    private static String submit(UserDetailActivity activity) {
        click(activity.findViewById(R.id.btn_save));
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps a form row and answers the dialog it opened; every row used here opens a
     * MaterialDialog.
     */
    private static MaterialDialog open(UserDetailActivity activity, int row) {
        click(activity.findViewById(row));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Fills the row's input dialog and confirms it with the positive button, which copies the text
     * into the form.
     */
    private static void type(UserDetailActivity activity, int row, String text) {
        MaterialDialog dialog = open(activity, row);
        DialogInputExtKt.getInputField(dialog).setText(text);
        click(DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE));
    }

    @Test
    public void fieldsAreCheckedInFormOrderThenOneRecordIsSaved() {
        User user = signUp("patient", "PAT1", null, true);
        UserDetailActivity activity = Robolectric.buildActivity(UserDetailActivity.class).setup().get();

        assertEquals("姓名不能为空", submit(activity));
        type(activity, R.id.rl_name, "张三");
        assertEquals("出生日期不能为空", submit(activity));
        // Confirming the date dialog without changes picks the current date, which is why the
        // birthday is later compared with today.
        click(DialogActionExtKt.getActionButton(open(activity, R.id.rl_birthday), WhichButton.POSITIVE));
        assertEquals("性别不能为空", submit(activity));
        MaterialDialog gender = open(activity, R.id.rl_gender);
        // Picks the item at position 1 of the gender list; the value it shows is checked later as
        // 女.
        click(DialogListExtKt.getRecyclerView(gender).findViewHolderForAdapterPosition(1).itemView);
        assertEquals("身高不能为空", submit(activity));
        type(activity, R.id.rl_height, "175");
        assertEquals("体重不能为空", submit(activity));
        type(activity, R.id.rl_weight, "70");
        assertEquals("居住地址不能为空", submit(activity));
        type(activity, R.id.rl_address, "北京");
        assertEquals("身份证号不能为空", submit(activity));
        type(activity, R.id.rl_identity, "110101199001011234");
        // Every field is now filled, so only the unticked consent box blocks saving, and the store
        // still holds no detail row.
        assertEquals("请勾选我同意个人信息资料真实", submit(activity));
        assertTrue(find(new Found<UserDetailModel>() {}).isEmpty());
        // Formatted as yyyy-MM-dd so it matches both the shown birthday and the stored one.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        List<String> shown = new ArrayList<>();
        for (int row : new int[]{R.id.tv_name, R.id.tv_birthday, R.id.tv_gender, R.id.tv_height, R.id.tv_weight, R.id.tv_address, R.id.tv_identity}) {
            shown.add(((TextView) activity.findViewById(row)).getText().toString());
        }
        // Height and weight are shown with cm and kg suffixes, while the saved record below keeps
        // the bare numbers 175 and 70.
        assertEquals(Arrays.asList("张三", today, "女", "175cm", "70kg", "北京", "110101199001011234"), shown);

        ((CheckBox) activity.findViewById(R.id.cb_accept)).setChecked(true);
        assertEquals("保存成功", submit(activity));
        assertTrue(activity.isFinishing());
        // Exactly one detail row exists after the successful save, so no earlier failed submit
        // wrote anything.
        List<UserDetailModel> details = find(new Found<UserDetailModel>() {});
        assertEquals(1, details.size());
        UserDetailModel detail = details.get(0);
        assertEquals(user.getObjectId(), detail.getUser().getObjectId());
        assertEquals("张三", detail.getRealName());
        assertEquals(today, detail.getBirthday());
        assertEquals("女", detail.getGender());
        assertEquals("175", detail.getHeight());
        assertEquals("70", detail.getWeight());
        assertEquals("北京", detail.getAddress());
        assertEquals("110101199001011234", detail.getIdentity());
    }

    @Test
    public void mainOpensTheFormPast5000InvitedUsersUntilARecordExists() {
        save(new VipModel(99.0, 10L));
        User user = signUp("leader", "LEAD1", null, true);
        // Exactly 5000 invited users is not enough to start the form.
        invitedUsers("LEAD1", 5000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        // One more invited user brings the count to 5001, past the threshold, so a freshly built
        // main screen starts the form.
        invitedUsers("LEAD1", 1);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());

        // Once a detail row exists for the user, the main screen no longer starts the form even
        // above the threshold.
        save(new UserDetailModel(user));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
