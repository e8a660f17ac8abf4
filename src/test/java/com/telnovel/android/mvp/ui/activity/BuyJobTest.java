/*
 * Drives the membership purchase through BuyActivity and its pay dialog, against a VipModel row
 * holding the fee and a fresh signing key. The order is saved and signed before payment. What
 * follows depends on the PayTask answer: the real one reports unpaid and an alert shows, while the
 * PaidPayTask shadow reports 9000. A paid answer marks the user paid, stores the trimmed recommend
 * code, adds an unpaid InviteModel and closes the screen.
 */
package com.telnovel.android.mvp.ui.activity;

import static com.telnovel.android.TestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.util.Base64;
import android.widget.*;
import com.alipay.sdk.app.PayTask;
import com.telnovel.android.R;
import com.telnovel.android.bmobmodel.*;
import com.telnovel.android.model.*;
import com.telnovel.android.widgets.dialog.PayDialogK;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowAlertDialog;
import java.security.*;
import java.util.*;

/** Buying the membership. */
@RunWith(RobolectricTestRunner.class)
public class BuyJobTest {

    /** Test-only payment answer: paid. Keeps the order string it was given. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * Static so the test can read the order string after the activity's own call to payV2
         * returns.
         */
        static String orderInfo;

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            PaidPayTask.orderInfo = orderInfo;
            Map<String, String> result = new HashMap<>();
            // The status code the paid path checks for.
            result.put("resultStatus", "9000");
            return result;
        }
    }

    private User user;

    @Before
    public void setUp() throws Exception {
        // A new key each test; only its private half is stored, and the signature is only checked
        // for length.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        VipModel vip = new VipModel(99.0, 10L);
        // NO_WRAP keeps the Base64 key on one line.
        vip.setPrivateKey(Base64.encodeToString(generator.generateKeyPair().getPrivate().getEncoded(), Base64.NO_WRAP));
        save(vip);
        // No change and no hasBuy, so the paid test can see hasBuy become TRUE.
        user = signUp("buyer", "BUYER1", null, null);
    }

    /** Opens the screen, enters the recommend code and pays through the dialog. */
    private BuyActivity pay() {
        BuyActivity activity = Robolectric.buildActivity(BuyActivity.class).setup().get();
        idle();
        assertEquals("会员注册需支付99.0元",
                ((TextView) activity.findViewById(R.id.iv_register_money)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_recommend)).setText(" INV7 ");
        click(activity.findViewById(R.id.btn_register));

        PayDialogK dialog = activity.getPayDialog();
        assertTrue(dialog.isShowing());
        assertEquals("99.0元", ((TextView) dialog.findViewById(R.id.tv_pay_num)).getText().toString());
        // Tapping WeChat and then Alipay checks that each choice overwrites the flag, ending on
        // Alipay.
        click(dialog.findViewById(R.id.rl_wechat));
        assertFalse(dialog.getUserAlipay());
        click(dialog.findViewById(R.id.rl_alipay));
        assertTrue(dialog.getUserAlipay());
        click(dialog.findViewById(R.id.tv_pay));
        return activity;
    }

    @Test
    public void standInAnswersUnpaidSoThePayFailedAlertShows() throws Exception {
        BuyActivity activity = pay();
        // With no shadow, PayTask answers unpaid and the screen shows an alert instead of
        // finishing.
        waitFor("alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(alert).getMessage().toString();
        assertTrue(message, message.startsWith(activity.getString(R.string.pay_failed)));
        assertTrue(message, message.contains("未支付"));

        // The order row exists although payment failed, so it is saved before PayTask runs.
        List<OrderModel> orders = find(new Found<OrderModel>() {});
        assertEquals(1, orders.size());
        assertEquals("99.0", orders.get(0).getAmount());
        assertEquals(user.getObjectId(), orders.get(0).getUser().getObjectId());
        String detail = orders.get(0).getDetail();
        // detail holds the order parameters, with the 99.0 fee written as 99.00 in the JSON.
        assertTrue(detail, detail.contains("\"sign_type\":\"RSA2\"") && detail.contains("99.00"));

        // A failed payment changes nothing: the user stays unpaid, keeps no code and gets no
        // invite.
        assertFalse(UserModel.getInstance().isPaid());
        assertNull(stored(user).getRecommendCode());
        assertTrue(find(new Found<InviteModel>() {}).isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void paidAnswerMarksTheUserPaidAndSavesAnUnpaidInvite() throws Exception {
        BuyActivity activity = pay();
        waitFor("finish", activity::isFinishing);

        User saved = stored(user);
        assertEquals(Boolean.TRUE, saved.getHasBuy());
        assertEquals("INV7", saved.getRecommendCode());
        assertTrue(UserModel.getInstance().isPaid());
        List<InviteModel> invites = find(new Found<InviteModel>() {});
        assertEquals(1, invites.size());
        assertEquals("INV7", invites.get(0).getInviteCode());
        assertEquals("BUYER1", invites.get(0).getUniqueCode());
        // The invite starts unpaid; the commission job marks it paid when it credits the inviter.
        assertEquals(Boolean.FALSE, invites.get(0).getPaid());
        assertEquals(user.getObjectId(), invites.get(0).getUser().getObjectId());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The order string went out signed with the key from VipModel.
        assertTrue(PaidPayTask.orderInfo, PaidPayTask.orderInfo.matches(".*&sign_type=RSA2&.*&sign=[^&]{300,}"));
    }
}
