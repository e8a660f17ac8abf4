/*
 * Runs the doctor's conversation list end to end against a local IM server started for each test.
 * Three users sign up. Two patients send the doctor a message while the doctor is offline: one
 * through the app's IM client, the other through a raw client that gives only its id. After the
 * doctor logs in and MainActivity connects, tapping the list entry on MedicalCareFragment opens
 * ConversationActivity with both conversations, newest first. A new message moves its conversation
 * to the top. A tap opens ChatActivity and a long press deletes the conversation.
 */
package com.telnovel.android.mvp.ui.activity;

import static com.telnovel.android.TestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bmob.newim.BmobIM;
import cn.bmob.newim.ImTestKit;
import cn.bmob.newim.bean.BmobIMMessage;
import cn.bmob.newim.bean.BmobIMUserInfo;
import cn.bmob.newim.core.ConnectionStatus;
import cn.bmob.newim.listener.MessageSendListener;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.telnovel.android.R;
import com.telnovel.android.model.User;
import com.telnovel.android.mvp.ui.adapter.ConversationAdapter;
import com.telnovel.android.mvp.ui.fragment.MedicalCareFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import imserver.ImServer;

/** The doctor account's own entry lists its conversations. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListJobTest {

    private ImServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, so no stored or queued messages carry over; tearDown stops it.
        server = ImTestKit.startServer();
    }

    @After
    public void tearDown() throws Exception {
        ImTestKit.stopServer(server);
    }

    @Test
    public void doctorListsConversationsNewestFirstOpensAndDeletesThem() throws Exception {
        // Sign-up logs each user in, so patient1, signed up last, is the current user when the
        // app's IM client sends.
        User second = signUp("patient2", null, null, true);
        // The doctor is the account whose nickname is the first rights_name entry.
        User doctor = signUp(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.rights_name)[0], null, null, true);
        User first = signUp("patient1", null, null, true);
        // Sent while the doctor is away, the first from the app, which names its sender; they reach
        // the doctor when it connects.
        ImTestKit.startMainConnected();
        BmobIMMessage message = new BmobIMMessage();
        message.setContent("第一位");
        boolean[] sent = new boolean[1];
        BmobIM.getInstance().startPrivateConversation(new BmobIMUserInfo(doctor.getObjectId(), doctor.getNickname(), null), null)
                .sendMessage(message, new MessageSendListener() {
                    @Override
                    public void done(BmobIMMessage msg, BmobException e) {
                        sent[0] = e == null;
                    }
                });
        waitFor("sent", () -> sent[0]);
        // Clears the app client's local conversations, so only what the server delivers to the
        // doctor is counted later.
        BmobIM.getInstance().clear();
        // The raw client sends without a name, which is why this conversation is listed by the
        // sender's object id.
        try (ImTestKit.RawClient two = new ImTestKit.RawClient(server.getPort(), second.getObjectId())) {
            two.send(doctor.getObjectId(), "第二位");
        }
        doctor.login(new SaveListener<User>() {
            @Override
            public void done(User user, BmobException e) {
                assertNull(e);
            }
        });
        // Granted before MainActivity starts, because it asks for these permissions on launch.
        grantPermissions();
        MainActivity main = ImTestKit.startMain();
        // Both offline messages must have arrived before the list is opened, or it could show one
        // row.
        waitFor("connected with offline messages", () -> BmobIM.getInstance().getCurrentStatus() == ConnectionStatus.CONNECTED
                && BmobIM.getInstance().loadAllConversation().size() == 2);

        row(list(page(main, MedicalCareFragment.class).getView()), 0).performClick();
        waitFor("list opened", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), intent.getComponent().getClassName());
        ConversationActivity page = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        RecyclerView rows = page.findViewById(R.id.rc_view);
        ConversationAdapter adapter = (ConversationAdapter) rows.getAdapter();
        // Two rows, the later message first: patient2 sent after patient1.
        assertEquals(2, adapter.getItemCount());
        assertEquals("第二位", adapter.getItem(0).getLastMessageContent());
        assertEquals("第一位", adapter.getItem(1).getLastMessageContent());
        assertEquals(second.getObjectId(), adapter.getItem(0).getCName());
        // The app-sent message named its sender, so this row shows "patient1" instead of an id.
        assertEquals("patient1", adapter.getItem(1).getCName());

        // A new message refreshes the list and moves its conversation up.
        try (ImTestKit.RawClient one = new ImTestKit.RawClient(server.getPort(), first.getObjectId())) {
            one.send(doctor.getObjectId(), "又来了");
        }
        // patient1's new message puts its conversation at position 0.
        waitFor("refreshed", () -> "又来了".equals(adapter.getItem(0).getLastMessageContent()));

        row(rows, 0).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatActivity chatPage = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        // Row 0 is now patient1's, so the chat header shows that name.
        assertEquals("patient1", ((TextView) chatPage.findViewById(R.id.tv_header_title)).getText().toString());

        // A long press removes patient1's conversation from the adapter and from the IM store,
        // leaving patient2's.
        row(rows, 0).performLongClick();
        assertEquals(1, adapter.getItemCount());
        assertEquals(1, BmobIM.getInstance().loadAllConversation().size());
        assertEquals(second.getObjectId(), adapter.getItem(0).getCName());
    }
}
