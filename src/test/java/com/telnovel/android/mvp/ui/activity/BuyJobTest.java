package com.telnovel.android.mvp.ui.activity;

import static com.telnovel.android.mvp.ui.activity.PayJobData.click;
import static com.telnovel.android.mvp.ui.activity.PayJobData.idleUntil;
import static com.telnovel.android.mvp.ui.activity.PayJobData.invites;
import static com.telnovel.android.mvp.ui.activity.PayJobData.save;
import static com.telnovel.android.mvp.ui.activity.PayJobData.signUp;
import static com.telnovel.android.mvp.ui.activity.PayJobData.storedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.util.Base64;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.telnovel.android.R;
import com.telnovel.android.bmobmodel.InviteModel;
import com.telnovel.android.bmobmodel.OrderModel;
import com.telnovel.android.bmobmodel.VipModel;
import com.telnovel.android.model.User;
import com.telnovel.android.model.UserModel;
import com.telnovel.android.widgets.dialog.PayDialogK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

/** J11: buying the membership. */
@RunWith(RobolectricTestRunner.class)
public class BuyJobTest {

    /** Test-only payment answer: paid. Keeps the order string it was given. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        static String orderInfo;

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            PaidPayTask.orderInfo = orderInfo;
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", "{}");
            result.put("memo", "");
            return result;
        }
    }

    private KeyPair keys;
    private User user;

    @Before
    public void setUp() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        VipModel vip = new VipModel(99.0, 10L);
        vip.setPrivateKey(Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.NO_WRAP));
        save(vip);
        user = signUp("buyer", "BUYER1", null, null);
    }

    /** Opens the screen, enters the recommend code and pays through the dialog. */
    private BuyActivity pay() {
        BuyActivity activity = Robolectric.buildActivity(BuyActivity.class).setup().get();
        PayJobData.idle();
        assertEquals("会员注册需支付99.0元",
                ((TextView) activity.findViewById(R.id.iv_register_money)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_recommend)).setText(" INV7 ");
        click(activity.findViewById(R.id.btn_register));

        PayDialogK dialog = activity.getPayDialog();
        assertTrue(dialog.isShowing());
        assertEquals("99.0元", ((TextView) dialog.findViewById(R.id.tv_pay_num)).getText().toString());
        click(dialog.findViewById(R.id.rl_wechat));
        assertFalse(dialog.getUserAlipay());
        assertFalse(((RadioButton) dialog.findViewById(R.id.rb_alipay)).isChecked());
        click(dialog.findViewById(R.id.rl_alipay));
        assertTrue(dialog.getUserAlipay());
        assertFalse(((RadioButton) dialog.findViewById(R.id.rb_wechat)).isChecked());
        click(dialog.findViewById(R.id.tv_pay));
        return activity;
    }

    private static List<OrderModel> orders() {
        final List<OrderModel> found = new ArrayList<>();
        new BmobQuery<OrderModel>().findObjects(new FindListener<OrderModel>() {
            @Override
            public void done(List<OrderModel> list, BmobException e) {
                found.addAll(list);
            }
        });
        PayJobData.idle();
        return found;
    }

    @Test
    public void standInAnswersUnpaidSoThePayFailedAlertShows() throws Exception {
        BuyActivity activity = pay();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(alert).getMessage().toString();
        assertTrue(message, message.startsWith(activity.getString(R.string.pay_failed)));
        assertTrue(message, message.contains("6001"));

        List<OrderModel> orders = orders();
        assertEquals(1, orders.size());
        assertEquals("99.0", orders.get(0).getAmount());
        assertEquals(user.getObjectId(), orders.get(0).getUser().getObjectId());
        String detail = orders.get(0).getDetail();
        assertTrue(detail, detail.contains("\"sign_type\":\"RSA2\"") && detail.contains("99.00"));

        assertFalse(UserModel.getInstance().isPaid());
        assertNull(storedUser(user.getObjectId()).getRecommendCode());
        assertTrue(invites().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void paidAnswerMarksTheUserPaidAndSavesAnUnpaidInvite() throws Exception {
        BuyActivity activity = pay();
        idleUntil(activity::isFinishing);

        User stored = storedUser(user.getObjectId());
        assertEquals(Boolean.TRUE, stored.getHasBuy());
        assertEquals("INV7", stored.getRecommendCode());
        assertTrue(UserModel.getInstance().isPaid());
        List<InviteModel> invites = invites();
        assertEquals(1, invites.size());
        assertEquals("INV7", invites.get(0).getInviteCode());
        assertEquals("BUYER1", invites.get(0).getUniqueCode());
        assertEquals(Boolean.FALSE, invites.get(0).getPaid());
        assertEquals(user.getObjectId(), invites.get(0).getUser().getObjectId());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The order string went out signed with the key from VipModel.
        String order = PaidPayTask.orderInfo;
        int at = order.lastIndexOf("&sign=");
        StringBuilder content = new StringBuilder();
        for (String pair : order.substring(0, at).split("&")) {
            content.append(content.length() == 0 ? "" : "&").append(URLDecoder.decode(pair, "UTF-8"));
        }
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(keys.getPublic());
        signature.update(content.toString().getBytes("UTF-8"));
        assertTrue(signature.verify(Base64.decode(URLDecoder.decode(order.substring(at + 6), "UTF-8"), Base64.DEFAULT)));
        assertEquals(1, orders().size());
    }
}
