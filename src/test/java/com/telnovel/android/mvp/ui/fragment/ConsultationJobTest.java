/*
 * Runs a chat consultation end to end against a local IM server that is started before each test
 * and stopped after it. A patient taps the first care entry, whose doctor account is the user
 * named by the first rights_name string, and the test follows the ChatActivity this starts.
 * Messages then travel between the app and a raw client logged in as the doctor. The test waits on
 * the local message store and on the chat list for them. The second test stops the server first
 * and checks that tapping an entry only shows a toast.
 */
package com.telnovel.android.mvp.ui.fragment;

import static com.telnovel.android.TestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bmob.newim.BmobIM;
import cn.bmob.newim.ImTestKit;
import cn.bmob.newim.bean.BmobIMConversation;
import cn.bmob.newim.bean.BmobIMMessage;
import cn.bmob.newim.bean.BmobIMSendStatus;
import cn.bmob.newim.core.BmobIMClient;
import cn.bmob.newim.core.ConnectionStatus;
import cn.bmob.newim.db.BmobIMDBManager;

import com.telnovel.android.R;
import com.telnovel.android.TestKit;
import com.telnovel.android.model.User;
import com.telnovel.android.mvp.ui.activity.ChatActivity;
import com.telnovel.android.mvp.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import imserver.ImServer;

/** A paid, logged-in user consults the doctor account behind a care entry. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationJobTest {

    /**
     * Each test gets its own server, so no held messages carry over between tests.
     */
    private ImServer server;

    @Before
    public void setUp() throws Exception {
        server = ImTestKit.startServer();
    }

    @After
    public void tearDown() throws Exception {
        ImTestKit.stopServer(server);
    }

    @Test
    public void paidUserChatsWithTheDoctorOfTheEntry() throws Exception {
        // The doctor account is named after the first entry's rights_name string, so tapping entry
        // 0 opens a chat with this user.
        User doctor = TestKit.signUp(doctorOfFirstEntry(), null, null, true);
        User patient = TestKit.signUp("patient", null, null, true);
        MainActivity main = ImTestKit.startMainConnected();

        tapEntry(main, 0);
        // The chat opens asynchronously after the tap, so the test polls with peek, which leaves
        // the intent in place for getNextStartedActivity below.
        waitFor("chat opened", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // The conversation extra under key c is keyed by the doctor's objectId.
        assertEquals(doctor.getObjectId(), ((BmobIMConversation) intent.getSerializableExtra("c")).getConversationId());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();

        // Sent while the doctor is away: stored as sent, handed over when the doctor connects.
        ((EditText) chat.findViewById(R.id.edit_msg)).setText("头疼三天了");
        chat.findViewById(R.id.btn_send).performClick();
        // The message is stored as SENT even though the doctor is not connected yet, so the server
        // holds it for later delivery.
        waitFor("stored as sent", () -> {
            List<BmobIMMessage> stored = stored(patient, doctor);
            return stored.size() == 1 && stored.get(0).getSendStatus() == BmobIMSendStatus.SENT.getStatus();
        });
        // Connecting as the doctor makes the server hand over the held message; try-with-resources
        // closes this client before the patient reconnects.
        try (ImTestKit.RawClient doctorPhone = new ImTestKit.RawClient(server.getPort(), doctor.getObjectId())) {
            JSONObject received = doctorPhone.nextMessage();
            assertEquals(patient.getObjectId(), received.getString("fromId"));
            assertEquals("头疼三天了", received.getString("content"));

            doctorPhone.send(patient.getObjectId(), "请多喝水");
            waitFor("reply shown", () -> shown(chat).contains("请多喝水"));

            // While the patient is away the next reply waits for the patient's next connect.
            BmobIM.getInstance().clear();
            doctorPhone.send(patient.getObjectId(), "明天复诊");
        }
        // Reconnecting as the patient delivers the held reply into the chat screen that is still
        // open.
        BmobIM.connect(patient.getObjectId(), null);
        waitFor("offline reply shown", () -> shown(chat).contains("明天复诊"));
        // Three messages are stored locally: the question and both replies.
        assertEquals(3, stored(patient, doctor).size());
    }

    @Test
    public void entryTellsWhenImIsNotConnected() throws Exception {
        // With the server stopped before start-up, the connect attempt fails, and the test waits
        // for the DISCONNECT status before tapping.
        server.stop();
        TestKit.signUp(doctorOfFirstEntry(), null, null, true);
        TestKit.signUp("patient", null, null, true);
        MainActivity main = ImTestKit.startMain();
        waitFor("connect failed", () -> BmobIMClient.getInstance().getCurrentStatus() == ConnectionStatus.DISCONNECT);

        tapEntry(main, 0);
        assertEquals("尚未连接IM服务器", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static String doctorOfFirstEntry() {
        // Read from the app's resources, so the name always matches entry 0 of the care grid.
        return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.rights_name)[0];
    }

    private static void tapEntry(MainActivity main, int position) {
        TestKit.row(TestKit.list(TestKit.page(main, MedicalCareFragment.class).getView()), position).performClick();
        TestKit.idle();
    }

    /**
     * Reads up to 10 messages with the other user from the owner's local database; the list is
     * filled inside the callback, so the result is complete only if the query calls back before
     * returning.
     */
    private static List<BmobIMMessage> stored(User owner, User other) {
        List<BmobIMMessage> result = new ArrayList<>();
        BmobIMDBManager.getInstance(owner.getObjectId()).queryMessages(other.getObjectId(), Long.MAX_VALUE, 10,
                (list, e) -> result.addAll(list));
        return result;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<String> shown(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.rc_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(R.id.tv_message)).getText().toString());
        }
        return texts;
    }
}
