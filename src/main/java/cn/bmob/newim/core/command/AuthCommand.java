/*
 * Handles the server's reply to an auth request. It reads a two-byte result code from the start of
 * the payload. On success it sends the handshake request over the same socket, points the socket's
 * data callback at SocketDataCallback, and hands the socket to the AuthListener. On a failure code
 * or a parse error the listener gets a BmobException instead. execute must run before
 * getCommandId, which reads the packet stored by execute.
 */
package cn.bmob.newim.core.command;

import android.content.Context;

import cn.bmob.newim.core.BmobIMClient;
import cn.bmob.newim.core.callback.SocketDataCallback;
import cn.bmob.newim.core.config.ResponseCode;
import cn.bmob.newim.core.packet.Packet;
import cn.bmob.newim.core.packet.request.BmobRequest;
import cn.bmob.newim.core.utils.ByteUtils;
import cn.bmob.newim.listener.AuthListener;
import cn.bmob.newim.util.IMLogger;
import cn.bmob.v3.exception.BmobException;

import com.koushikdutta.async.AsyncNetworkSocket;

/**  处理auth连接指定服务器的指令
 */
public class AuthCommand implements CommandHandler {

    private Context context;

    private Packet packet;

    /**
     * Taken from the request on every execute and may be null, so each notification is guarded.
     */
    private AuthListener authListener;

    public AuthCommand() {
    }

    @Override
    public final short getCommandId() {
        return this.packet.getCommandId();
    }

    @Override
    public final void execute(Context context, AsyncNetworkSocket networkSocket, BmobRequest request) {
        this.context = context;
        packet = request.getPacket();
        authListener = (AuthListener) request.getListener();
        try {
            byte[] bs=packet.getPayload();
            // Only the first two payload bytes hold the code. A null payload or one shorter than
            // two bytes throws here and ends in the catch, which reports ERROR_SDK_AUTH_ERROR.
            byte[] _codeBytes = new byte[2];
            for (int i = 0; i < _codeBytes.length; i++) {
                _codeBytes[i] = bs[i];
            }
            int _code = ByteUtils.bytesToInt(_codeBytes);
            ResponseCode responseCode = ResponseCode.fromCode(_code);
            if (responseCode == ResponseCode.SUCCESS) {//服务器返回成功
                //开始发送握手指令
                BmobRequest _request = BmobIMClient.getInstance().requestManager.getRequest(CommandType.HAND_SHAKE);
                if (_request == null) {//如果request为空，则重新创建一个
                    _request = BmobIMClient.getInstance().requestManager.createRequest();
                }
                networkSocket.write(_request.toByteBufferList());
                //因为后续服务器还会返回handShakeReply的消息，所以必须把数据回调设置到这里
                networkSocket.setDataCallback(new SocketDataCallback(context,networkSocket));
                //完成auth情况下，需要返回连接信息
                if (authListener != null) {
                    // The error slot is null on this path, and the socket is passed so the caller
                    // holds the live connection.
                    authListener.internalDone(networkSocket,null);
                }
            } else {//服务器返回失败
                if (authListener != null) {
                    authListener.internalDone(new BmobException(_code, ResponseCode.getMessage(responseCode)));
                }
                IMLogger.error("服务端返回的auth指令错误码：" + _code);
            }
        } catch (Exception e) {
            IMLogger.error("解析auth指令出错："+e);
            if (authListener != null) {
                authListener.internalDone(new BmobException(ResponseCode.ERROR_SDK_AUTH_ERROR.getCode(),e.getMessage()));
            }
        }
    }
}
