/*
 * Helpers for the IM tests. They start a local ImServer and point the client at it through a
 * system property, start the main screen under Robolectric, and play a second user with RawClient
 * over a raw socket. startServer and stopServer come in pairs, because the property stays set for
 * the whole JVM. RawClient writes length-prefixed frames, and its reader thread sorts incoming
 * frames into messages and reply codes. Each request waits for the next reply code.
 */
package cn.bmob.newim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cn.bmob.newim.core.BmobIMClient;
import cn.bmob.newim.core.command.CommandType;

import com.telnovel.android.TestKit;
import com.telnovel.android.bmobmodel.VipModel;
import com.telnovel.android.event.RefreshEvent;
import com.telnovel.android.mvp.ui.activity.MainActivity;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import imserver.ImServer;

/** Shared by the IM tests: the server, the main screen, a second client. */
public final class ImTestKit {

    private ImTestKit() {
    }

    /** Starts the server on a free port and points the client's setting at it. */
    public static ImServer startServer() throws IOException {
        // getPort is read after start, when the port the server got is known.
        ImServer server = new ImServer(0);
        server.start();
        System.setProperty(BmobIMClient.ADDRESS_SETTING, "localhost:" + server.getPort());
        return server;
    }

    public static void stopServer(ImServer server) throws IOException {
        // getInstance can be null when no test built a client; clear is skipped then.
        if (BmobIM.getInstance() != null) {
            BmobIM.getInstance().clear();
        }
        server.stop();
        // Cleared so that a later test does not aim at this stopped server.
        System.clearProperty(BmobIMClient.ADDRESS_SETTING);
    }

    /** Starts the main screen, with the membership row the app reads from the store. */
    public static MainActivity startMain() {
        TestKit.save(new VipModel(99.0, 10L));
        // setup() takes the screen through create, start and resume, so its startup work has begun
        // when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the main screen and waits until its IM connect is done (it then posts RefreshEvent). */
    public static MainActivity startMainConnected() {
        // Registered before startMain so that a RefreshEvent posted during setup is not missed,
        // and unregistered afterwards so later events leave it alone.
        Connected connected = new Connected();
        EventBus.getDefault().register(connected);
        MainActivity main = startMain();
        TestKit.waitFor("connected", () -> connected.done);
        EventBus.getDefault().unregister(connected);
        return main;
    }

    public static final class Connected {
        /**
         * Set on the thread that posts the event and polled by waitFor.
         */
        private boolean done;

        @Subscribe
        public void onEvent(RefreshEvent event) {
            done = true;
        }
    }

    /** Another user's phone, speaking the frames directly. */
    public static final class RawClient implements Closeable {

        private final Socket socket;
        private final DataOutputStream out;
        private final BlockingQueue<JSONObject> messages = new LinkedBlockingQueue<>();
        private final BlockingQueue<Integer> replies = new LinkedBlockingQueue<>();
        private int sequence;

        /** Connects, authenticates as uid and shakes hands. */
        public RawClient(int port, String uid) throws Exception {
            socket = new Socket("localhost", port);
            out = new DataOutputStream(socket.getOutputStream());
            // request waits on replies, which only this reader fills, so it starts before the
            // first request. It is a daemon so a reader blocked on the socket does not keep the
            // JVM alive.
            Thread reader = new Thread(this::read);
            reader.setDaemon(true);
            reader.start();
            // objectId carries the user id; the other fields hold fixed values.
            JSONObject auth = new JSONObject().put("appkey", "test").put("deviceType", "android")
                    .put("installationKey", "raw").put("objectId", uid);
            request(CommandType.AUTH, auth.toString());
            // An empty payload gives a frame of length 10.
            request(CommandType.HAND_SHAKE, "");
        }

        public void send(String toId, String content) throws Exception {
            // toId names the recipient; request returns only after the server's reply code 0.
            request(CommandType.SEND_MESSAGE, new JSONObject().put("toId", toId).put("type", "txt")
                    .put("subType", 1).put("content", content).put("extra", "").toString());
        }

        /** The next RECEIVE_MESSAGE payload. */
        public JSONObject nextMessage() throws InterruptedException {
            // Waits up to 5 seconds; if nothing arrives, the test fails.
            JSONObject message = messages.poll(5, TimeUnit.SECONDS);
            assertNotNull("no message arrived", message);
            return message;
        }

        private void request(CommandType type, String json) throws Exception {
            byte[] payload = json.getBytes(StandardCharsets.UTF_8);
            // Locked on out so frames from several threads do not interleave. The length counts
            // the 10 header bytes after it, 2 for the version, 4 for the type and 4 for the
            // sequence, plus the payload, so "abc" gives 13. Sequences start at 1.
            synchronized (out) {
                out.writeInt(10 + payload.length);
                out.writeShort(1);
                out.writeInt(type.getValue());
                out.writeInt(++sequence);
                out.write(payload);
                out.flush();
            }
            // Takes the next reply off the queue and requires code 0, so requests and replies pair
            // in order; no reply within 5 seconds gives null and fails.
            assertEquals("reply code", Integer.valueOf(0), replies.poll(5, TimeUnit.SECONDS));
        }

        private void read() {
            // The loop ends when a read throws, for example at end of stream after the server
            // stops or after close.
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    // The length excludes its own 4 bytes, so frame holds the version at 0–1, the
                    // type at 2–5, the sequence at 6–9 and the payload from 10.
                    byte[] frame = new byte[in.readInt()];
                    in.readFully(frame);
                    // Big-endian; & 0xff keeps each byte unsigned before shifting.
                    int type = ((frame[2] & 0xff) << 24) | ((frame[3] & 0xff) << 16) | ((frame[4] & 0xff) << 8) | (frame[5] & 0xff);
                    if (type == CommandType.RECEIVE_MESSAGE.getValue()) {
                        // Message frames carry JSON after the 10-byte header.
                        messages.add(new JSONObject(new String(frame, 10, frame.length - 10, StandardCharsets.UTF_8)));
                    } else {
                        // Any other frame counts as a reply whose first two payload bytes are the
                        // code, big-endian; such a frame needs at least 12 bytes.
                        replies.add(((frame[10] & 0xff) << 8) | (frame[11] & 0xff));
                    }
                }
            } catch (Exception e) {
                // closed
            }
        }

        @Override
        public void close() throws IOException {
            // Closing the socket makes the reader's blocked read throw, which ends that thread.
            socket.close();
        }
    }
}
