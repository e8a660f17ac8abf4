/*
 * Tests the IM wire protocol without a screen: how EncodedPacket lays out a frame, how
 * SocketDataCallback routes replies to pending requests by sequence whatever the read boundaries,
 * and which codes connect failures pass to the ConnectListener. Only the last test needs a server,
 * and it stops that server itself.
 */
package cn.bmob.newim.core;

import static com.telnovel.android.TestKit.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.bmob.newim.BmobIM;
import cn.bmob.newim.ImTestKit;
import cn.bmob.newim.core.callback.SocketDataCallback;
import cn.bmob.newim.core.command.CommandType;
import cn.bmob.newim.core.config.ResponseCode;
import cn.bmob.newim.core.packet.EncodedPacket;
import cn.bmob.newim.core.packet.request.BmobRequest;
import cn.bmob.newim.core.packet.request.RequestManager;
import cn.bmob.newim.listener.ConnectListener;
import cn.bmob.newim.listener.MessageListener;
import cn.bmob.v3.exception.BmobException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import imserver.ImServer;

/** Frames, reply routing by sequence, and how connect failures are reported. */
@RunWith(RobolectricTestRunner.class)
public class ImProtocolTest {

    @Test
    public void frameHoldsLengthVersionTypeSequenceAndPayload() {
        // 4 length bytes count everything after them, then version 1 in 2 bytes, the command type
        // in 4 and the sequence in 4. "abc" gives length 10 + 3 = 13 and sequence 7 in the last
        // header byte.
        assertArrayEquals(new byte[]{0, 0, 0, 13, 0, 1, 0, 0, 0, 4, 0, 0, 0, 7, 'a', 'b', 'c'},
                new EncodedPacket((short) 7, CommandType.SEND_MESSAGE, new byte[]{'a', 'b', 'c'}).getByteBuffers().getAllByteArray());
        // A null payload gives length 10 and no payload bytes; sequence 258 = 1×256 + 2 is written
        // big-endian as 0, 0, 1, 2.
        assertArrayEquals(new byte[]{0, 0, 0, 10, 0, 1, 0, 0, 0, 2, 0, 0, 1, 2},
                new EncodedPacket((short) 258, CommandType.HAND_SHAKE, null).getByteBuffers().getAllByteArray());
        // A payload of 40000 bytes gives 40014 bytes in all, 4 for the length plus 40010. 40010 =
        // 0x9C4A is above the short range, and the length must still come out as four unsigned
        // bytes.
        byte[] big = new EncodedPacket((short) 1, CommandType.SEND_MESSAGE, new byte[40000]).getByteBuffers().getAllByteArray();
        assertEquals(40014, big.length);
        assertArrayEquals(new byte[]{0, 0, (byte) 0x9C, 0x4A}, Arrays.copyOf(big, 4));
    }

    @Test
    public void repliesSplitOrJoinedAcrossReadsReachTheRequestOfTheirSequence() throws Exception {
        // The client's shared request manager, so the requests added here are the ones the reader
        // resolves.
        RequestManager requests = BmobIMClient.getInstance().requestManager;
        List<String> results = new ArrayList<>();
        // Fresh ids, so the test does not depend on sequences used earlier.
        short first = requests.nextRequestId();
        short second = requests.nextRequestId();
        requests.addRequest(new BmobRequest(first, CommandType.SEND_MESSAGE, null, listener("first", results)));
        requests.addRequest(new BmobRequest(second, CommandType.SEND_MESSAGE, null, listener("second", results)));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Out of order: second's reply first, then one for sequence 99 that no request holds, then
        // an error reply for first.
        bytes.write(reply(second, ResponseCode.SUCCESS));
        bytes.write(reply((short) 99, ResponseCode.SUCCESS));
        bytes.write(reply(first, ResponseCode.ERROR_TOID_MISSING));
        // Each reply is 16 bytes (4 length, 10 header, 2 code), so frames holds 48 bytes.
        byte[] frames = bytes.toByteArray();

        // Given bytes directly through receive, with null as the second argument.
        SocketDataCallback reader = new SocketDataCallback(RuntimeEnvironment.getApplication(), null);
        // 3 bytes do not even make a whole length field, so nothing can be routed yet.
        reader.receive(Arrays.copyOfRange(frames, 0, 3));
        assertTrue(results.isEmpty());
        // Bytes 3–16 complete the first 16-byte frame and add one byte of the next; only second's
        // reply is handled, and that extra byte is kept.
        reader.receive(Arrays.copyOfRange(frames, 3, 17));
        assertEquals(Arrays.asList("second:ok"), results);
        // The rest completes the reply for 99, which matches no request and is dropped, and then
        // first's reply; its listener gets the error code, 1005 as the assertion expects.
        reader.receive(Arrays.copyOfRange(frames, 17, frames.length));
        assertEquals(Arrays.asList("second:ok", "first:1005"), results);
        // Each request was removed once answered, so none is left for SEND_MESSAGE.
        assertNull(requests.getRequest(CommandType.SEND_MESSAGE));
    }

    @Test
    public void connectFailuresReachTheConnectListener() throws Exception {
        ImServer server = ImTestKit.startServer();
        try {
            // A one-element array lets the anonymous callback store the error that the waitFor
            // lambda reads.
            BmobException[] error = new BmobException[1];
            // An empty uid is refused at auth with ERROR_OBJECTID_MISSING, and the client is left
            // in DISCONNECT.
            BmobIM.connect("", failure(error));
            waitFor("auth answered", () -> error[0] != null);
            assertEquals(ResponseCode.ERROR_OBJECTID_MISSING.getCode(), error[0].getErrorCode());
            assertEquals(ConnectionStatus.DISCONNECT, BmobIM.getInstance().getCurrentStatus());

            // An address with no port; connecting fails with ERROR_SDK_CONNECT_ERROR and the
            // address as the message.
            System.setProperty(BmobIMClient.ADDRESS_SETTING, "localhost");
            // Reset so that waitFor sees the second call's answer, not the first's.
            error[0] = null;
            BmobIM.connect("someone", failure(error));
            waitFor("address refused", () -> error[0] != null);
            assertEquals(ResponseCode.ERROR_SDK_CONNECT_ERROR.getCode(), error[0].getErrorCode());
            assertEquals("localhost", error[0].getMessage());
        } finally {
            // Also clears the address setting changed above.
            ImTestKit.stopServer(server);
        }
    }

    private static byte[] reply(short sequence, ResponseCode code) {
        // The code as two big-endian bytes, high then low, matching how replies carry their code.
        byte[] payload = {(byte) (code.getCode() >> 8), (byte) code.getCode()};
        // Framed as SEND_MESSAGE_REPLY with the given sequence, like a server reply.
        return new EncodedPacket(sequence, CommandType.SEND_MESSAGE_REPLY, payload).getByteBuffers().getAllByteArray();
    }

    private static MessageListener listener(String name, List<String> results) {
        return new MessageListener() {
            @Override
            public void done(BmobException e) {
                // Records name:ok on success and name:code on error, for example first:1005.
                results.add(name + ":" + (e == null ? "ok" : String.valueOf(e.getErrorCode())));
            }
        };
    }

    private static ConnectListener failure(BmobException[] error) {
        return new ConnectListener() {
            @Override
            public void done(String uid, BmobException e) {
                // Only the error is kept; uid is ignored.
                error[0] = e;
            }
        };
    }
}
