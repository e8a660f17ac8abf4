/*
 * Follows the logged-in user's IM connection against a local server. The main screen connects as
 * the user, and a message from a raw second client gets stored. Stopping the server gives one
 * failed reconnect. A connectivity broadcast then starts ReConnectService, which connects again as
 * the same user. setUp starts a fresh server; tearDown stops the one the field holds at the end,
 * which may be the restarted one.
 */
package cn.bmob.newim.core;

import static com.telnovel.android.TestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import cn.bmob.newim.BmobIM;
import cn.bmob.newim.ImTestKit;
import cn.bmob.newim.core.service.ReConnectService;
import cn.bmob.newim.listener.ConnectStatusChangeListener;

import com.telnovel.android.TestKit;
import com.telnovel.android.model.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import imserver.ImServer;

/** The IM connection of the logged-in user, and reconnecting when the network returns. */
@RunWith(RobolectricTestRunner.class)
public class ImConnectionJobTest {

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
    public void loggedInUserConnectsAndReconnectsWhenTheNetworkReturns() throws Exception {
        // The user the main screen connects as, as the uid check below shows.
        User user = TestKit.signUp("patient", null, null, true);
        ImTestKit.startMain();
        waitFor("connected", () -> BmobIM.getInstance().getCurrentStatus() == ConnectionStatus.CONNECTED);
        // The client must be logged in under the user's objectId.
        assertEquals(user.getObjectId(), BmobIM.getInstance().getCurrentUid());
        // The server took the auth and the handshake: a message to the user reaches its store.
        try (ImTestKit.RawClient other = new ImTestKit.RawClient(server.getPort(), "other")) {
            // The client is closed right after send, because send already waited for the server's
            // reply code.
            other.send(user.getObjectId(), "hello");
        }
        // One conversation means the message from other reached the user's store.
        waitFor("message stored", () -> BmobIM.getInstance().loadAllConversation().size() == 1);

        List<ConnectionStatus> changes = new ArrayList<>();
        // Set only now, so the CONNECTED of the first connect is not recorded and the list can be
        // compared exactly.
        BmobIM.getInstance().setOnConnectStatusChangeListener(new ConnectStatusChangeListener() {
            @Override
            public void onChange(ConnectionStatus status) {
                changes.add(status);
            }
        });
        // Kept so that the new server can take the same port the client's address setting still
        // names.
        int port = server.getPort();
        server.stop();
        // The closed socket is connected again at once, which fails while the server is away.
        waitFor("failed reconnect", () -> changes.equals(Arrays.asList(
                ConnectionStatus.DISCONNECT, ConnectionStatus.CONNECTING, ConnectionStatus.DISCONNECT)));

        // Same port, so the client's address points at the new server again.
        server = new ImServer(port);
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // The receiver is called directly with a connectivity intent; it is expected to start
        // ReConnectService, which is checked next.
        new ConnectChangeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Robolectric records started services instead of running them; this returns the recorded
        // intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ReConnectService.class.getName(), started.getComponent().getClassName());
        // Runs the service by hand with the recorded intent; startCommand(0, 1) passes flags 0 and
        // start id 1.
        Robolectric.buildService(ReConnectService.class, started).create().startCommand(0, 1);
        waitFor("reconnected", () -> BmobIM.getInstance().getCurrentStatus() == ConnectionStatus.CONNECTED);
        // After reconnecting, the client is still the same user.
        assertEquals(user.getObjectId(), BmobIM.getInstance().getCurrentUid());
    }
}
