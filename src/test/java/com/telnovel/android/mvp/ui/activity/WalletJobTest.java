/*
 * Checks the wallet screen's balance display and its withdrawal dialog for a user who starts with
 * a balance of 100. withdraw opens the dialog, fills the account and amount fields, confirms, and
 * answers the resulting toast. Each bad input gets its own tip and writes nothing. A valid request
 * stores one pending AccountModel row and lowers both the stored balance and the shown balance.
 */
package com.telnovel.android.mvp.ui.activity;

import static com.telnovel.android.TestKit.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.*;
import com.afollestad.materialdialogs.*;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.telnovel.android.R;
import com.telnovel.android.model.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.util.List;

/** The wallet's balance and a withdrawal request. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    /**
     * Each call opens a fresh dialog from the withdraw button, so the checks do not depend on one
     * another's dialogs.
     */
    private static String withdraw(WalletActivity activity, String account, String number) {
        click(activity.findViewById(R.id.tv_get_money));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        View form = DialogCustomViewExtKt.getCustomView(dialog);
        ((EditText) form.findViewById(R.id.et_account)).setText(account);
        ((EditText) form.findViewById(R.id.et_number)).setText(number);
        click(DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachCheckGivesItsTipAndAGoodRequestIsSavedAndLowersTheBalance() {
        User user = signUp("holder", "HOLD1", 100.0, true);
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.tv_change);
        assertEquals("100.0", balance.getText().toString());

        // An account of a single space is rejected like an empty one, and the account is checked
        // before the amount.
        assertEquals("请输入支付宝账号", withdraw(activity, " ", "10"));
        assertEquals("请输入提现金额", withdraw(activity, "pay@example.com", ""));
        // A lone dot is not a usable amount and gets the same tip as an empty one.
        assertEquals("请输入提现金额", withdraw(activity, "pay@example.com", "."));
        // 100.5 is more than the balance of 100, so it is refused with the balance tip.
        assertEquals("余额不足", withdraw(activity, "pay@example.com", "100.5"));
        // Zero is refused with the amount tip rather than accepted as a withdrawal.
        assertEquals("请输入提现金额", withdraw(activity, "pay@example.com", "0"));
        assertTrue(find(new Found<AccountModel>() {}).isEmpty());

        assertEquals("申请已提交，请等待", withdraw(activity, "pay@example.com", "30"));
        List<AccountModel> accounts = find(new Found<AccountModel>() {});
        assertEquals(1, accounts.size());
        assertEquals("pay@example.com", accounts.get(0).getAccount());
        assertEquals(30.0, accounts.get(0).getNumber(), 0.0);
        assertEquals("提现中", accounts.get(0).getAccountStatus());
        assertEquals(user.getObjectId(), accounts.get(0).getUser().getObjectId());
        // Withdrawing 30 from 100 leaves 70, both in the stored user and on screen.
        assertEquals(70.0, stored(user).getChange(), 0.0);
        assertEquals("70.0", balance.getText().toString());
    }
}
