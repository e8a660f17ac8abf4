package cn.bmob.newim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bmob.newim.core.BmobIMClient;
import cn.bmob.newim.core.command.CommandType;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.telnovel.android.bmobmodel.VipModel;
import com.telnovel.android.model.User;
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
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import imserver.ImServer;

/** Shared by the IM tests: the server, waiting on the main looper, users, rows, a second client. */
public final class ImTestKit {

    private ImTestKit() {
    }

    /** Starts the server on a free port and points the client's setting at it. */
    public static ImServer startServer() throws IOException {
        ImServer server = new ImServer(0);
        server.start();
        System.setProperty(BmobIMClient.ADDRESS_SETTING, "localhost:" + server.getPort());
        return server;
    }

    public static void stopServer(ImServer server) throws IOException {
        if (BmobIM.getInstance() != null) {
            BmobIM.getInstance().clear();
        }
        server.stop();
        System.clearProperty(BmobIMClient.ADDRESS_SETTING);
    }

    /** Runs the main looper until the condition holds, for 10 seconds at most. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs up (and so logs in) a user; the paid flag is set in the store. */
    public static User signUp(String username, boolean paid) {
        User user = new User("nick " + username);
        user.setUsername(username);
        user.setPassword("secret1");
        user.setHasBuy(paid);
        final BmobException[] result = new BmobException[1];
        final boolean[] done = new boolean[1];
        user.signUp(new SaveListener<User>() {
            @Override
            public void done(User u, BmobException e) {
                result[0] = e;
                done[0] = true;
            }
        });
        waitFor("sign-up", () -> done[0]);
        assertEquals(null, result[0]);
        return user;
    }

    /** Starts the main screen, with the membership row the app reads from the store. */
    public static MainActivity startMain() {
        final boolean[] saved = new boolean[1];
        new VipModel(99.0, 10L).save(new SaveListener<String>() {
            @Override
            public void done(String id, BmobException e) {
                saved[0] = true;
            }
        });
        waitFor("membership row", () -> saved[0]);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the list out and presses its row. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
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
            Thread reader = new Thread(this::read);
            reader.setDaemon(true);
            reader.start();
            JSONObject auth = new JSONObject().put("appkey", "test").put("deviceType", "android")
                    .put("installationKey", "raw").put("objectId", uid);
            request(CommandType.AUTH, auth.toString());
            request(CommandType.HAND_SHAKE, "");
        }

        public void send(String toId, String content) throws Exception {
            request(CommandType.SEND_MESSAGE, new JSONObject().put("toId", toId).put("type", "txt")
                    .put("subType", 1).put("content", content).put("extra", "").toString());
        }

        /** The next RECEIVE_MESSAGE payload. */
        public JSONObject nextMessage() throws InterruptedException {
            JSONObject message = messages.poll(5, TimeUnit.SECONDS);
            assertNotNull("no message arrived", message);
            return message;
        }

        private void request(CommandType type, String json) throws Exception {
            byte[] payload = json.getBytes(StandardCharsets.UTF_8);
            synchronized (out) {
                out.writeInt(10 + payload.length);
                out.writeShort(1);
                out.writeInt(type.getValue());
                out.writeInt(++sequence);
                out.write(payload);
                out.flush();
            }
            assertEquals("reply code", Integer.valueOf(0), replies.poll(5, TimeUnit.SECONDS));
        }

        private void read() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] frame = new byte[in.readInt()];
                    in.readFully(frame);
                    int type = ((frame[2] & 0xff) << 24) | ((frame[3] & 0xff) << 16) | ((frame[4] & 0xff) << 8) | (frame[5] & 0xff);
                    if (type == CommandType.RECEIVE_MESSAGE.getValue()) {
                        messages.add(new JSONObject(new String(frame, 10, frame.length - 10, StandardCharsets.UTF_8)));
                    } else {
                        replies.add(((frame[10] & 0xff) << 8) | (frame[11] & 0xff));
                    }
                }
            } catch (Exception e) {
                // closed
            }
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
