/*
 * Handles the server's reply to a sent chat message. The first two payload bytes give a result
 * code. The MessageListener from the request is told of success with null, or of failure with a
 * BmobException carrying that code and its message. If the payload can't be read, the listener
 * gets ERROR_SDK_SEND_MESSAGE_ERROR with the exception text.
 */
package cn.bmob.newim.core.command;

import android.content.Context;

import cn.bmob.newim.core.config.ResponseCode;
import cn.bmob.newim.core.packet.Packet;
import cn.bmob.newim.core.packet.request.BmobRequest;
import cn.bmob.newim.core.utils.ByteUtils;
import cn.bmob.newim.listener.MessageListener;
import cn.bmob.v3.exception.BmobException;

import com.koushikdutta.async.AsyncNetworkSocket;

/**  发送消息返回指令
 *
 */
public class SendMessageReplyCommand implements CommandHandler {

    private Context context;

    private Packet packet;

    private MessageListener messageListener;

    public SendMessageReplyCommand() {
    }

    @Override
    public final short getCommandId() {
        return this.packet.getCommandId();
    }

    @Override
    public final void execute(Context context, AsyncNetworkSocket networkSocket, BmobRequest request) {
        this.context = context;
        packet = request.getPacket();
        // The listener comes from the request being answered. When it is null, nobody is told the
        // outcome.
        messageListener = (MessageListener) request.getListener();
        try {
            byte[] bs=packet.getPayload();
            byte[] _codeBytes = new byte[2];
            for (int i = 0; i < _codeBytes.length; i++) {
                _codeBytes[i] = bs[i];
            }
            int _code = ByteUtils.bytesToInt(_codeBytes);
            ResponseCode responseCode = ResponseCode.fromCode(_code);
            if (responseCode == ResponseCode.SUCCESS) {//服务器返回成功
                if (messageListener != null) {
                    messageListener.internalDone(null);
                }
            } else {//服务器返回失败
                if (messageListener != null) {
                    // The raw server code is kept in the exception alongside the message looked up
                    // for it.
                    messageListener.internalDone(new BmobException(_code, ResponseCode.getMessage(responseCode)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(messageListener!=null) {
                messageListener.internalDone(new BmobException(ResponseCode.ERROR_SDK_SEND_MESSAGE_ERROR.getCode(),e.getMessage()));
            }
        }

    }
}
