package cn.bmob.newim.core.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.newim.core.BmobIMClient;
import cn.bmob.newim.core.command.CommandHandler;
import cn.bmob.newim.core.command.CommandType;
import cn.bmob.newim.core.packet.RawPacket;
import cn.bmob.newim.core.packet.request.BmobRequest;
import cn.bmob.newim.listener.BmobListener1;
import cn.bmob.newim.util.IMLogger;

import com.koushikdutta.async.AsyncNetworkSocket;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.DataCallback;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Reads frames from the socket: 4-byte length of what follows, 2-byte version, 4-byte command type,
 * 4-byte sequence, payload. The bytes are handled on the main thread, in the order they came, so
 * the commands and the listeners they call run there one after another.
 */
public class SocketDataCallback implements DataCallback {

    private final Context context;

    private final AsyncNetworkSocket networkSocket;

    /** Bytes of a frame not yet complete. */
    private byte[] buffer = new byte[0];

    public SocketDataCallback(Context context, AsyncNetworkSocket networkSocket) {
        this.context = context;
        this.networkSocket = networkSocket;
    }

    @Override
    public void onDataAvailable(DataEmitter emitter, ByteBufferList bb) {
        final byte[] data = bb.getAllByteArray();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                receive(data);
            }
        });
    }

    /**
     * Adds the bytes and handles every whole frame now buffered; a partial frame waits for more.
     */
    public void receive(byte[] data) {
        byte[] joined = Arrays.copyOf(buffer, buffer.length + data.length);
        System.arraycopy(data, 0, joined, buffer.length, data.length);
        buffer = joined;
        while (buffer.length >= 4) {
            int length = ByteBuffer.wrap(buffer, 0, 4).getInt();
            if (buffer.length < 4 + length) {
                return;
            }
            ByteBuffer frame = ByteBuffer.wrap(buffer, 4, length);
            frame.getShort();
            int type = frame.getInt();
            short sequence = (short) frame.getInt();
            byte[] payload = new byte[length - 10];
            frame.get(payload);
            buffer = Arrays.copyOfRange(buffer, 4 + length, buffer.length);
            dispatch(type, sequence, payload);
        }
    }

    /**
     * A reply goes to the handler of its type together with the listener of the request sent under
     * the same sequence, which stops waiting; a reply no request waits for is dropped. A received
     * message waits for nothing.
     */
    private void dispatch(int type, short sequence, byte[] payload) {
        CommandType commandType = CommandType.fromValue(type);
        CommandHandler handler = commandType == null ? null : commandType.createHandler();
        if (handler == null) {
            IMLogger.e("unknown command type:" + type);
            return;
        }
        BmobListener1 listener = null;
        if (commandType != CommandType.RECEIVE_MESSAGE) {
            BmobRequest sent = BmobIMClient.getInstance().requestManager.removeRequest(sequence);
            if (sent == null) {
                IMLogger.e("no request waits for reply " + commandType + " " + sequence);
                return;
            }
            listener = sent.getListener();
        }
        RawPacket packet = new RawPacket(sequence, commandType, payload);
        handler.execute(context, networkSocket, new BmobRequest(sequence, commandType, packet, listener));
    }
}
