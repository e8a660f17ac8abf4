/*
 * Handles the server's handshake reply. It decodes the two-byte result code at the start of the
 * payload and announces the outcome through a local broadcast whose action is the request's
 * message id as a string. Success is signalled by a broadcast with no extra. Failure puts a
 * BmobException under the "object" extra.
 */
package cn.bmob.newim.core.command;

import android.content.Context;
import android.content.Intent;

import cn.bmob.newim.BmobIM;
import cn.bmob.newim.core.config.ResponseCode;
import cn.bmob.newim.core.packet.Packet;
import cn.bmob.newim.core.packet.request.BmobRequest;
import cn.bmob.newim.core.utils.ByteUtils;
import cn.bmob.newim.util.IMLogger;
import cn.bmob.newim.util.LocalBroadcaster;
import cn.bmob.v3.exception.BmobException;

import com.koushikdutta.async.AsyncNetworkSocket;

/**握手返回指令
 */
public class HandshakeReplyCommand implements CommandHandler {

    private Context context;

    private Packet packet;

    public HandshakeReplyCommand() {
    }

    @Override
    public final short getCommandId() {
        return this.packet.getCommandId();
    }

    @Override
    public final void execute(Context context, AsyncNetworkSocket networkSocket, BmobRequest request) {
        this.context = context;
        BmobException exception=null;
        packet = request.getPacket();
        try {
            byte[] bs=packet.getPayload();

            byte[] _codeBytes = new byte[2];
            for (int i = 0; i < _codeBytes.length; i++) {
                _codeBytes[i] = bs[i];
            }
            int _code = ByteUtils.bytesToInt(_codeBytes);
            ResponseCode responseCode = ResponseCode.fromCode(_code);
            if(responseCode==ResponseCode.SUCCESS){
            }else{
                exception=new BmobException(_code, ResponseCode.getMessage(responseCode));
            }
            //消息重发必须依赖消息id
            short msgId = request.getMsgId();
            // Receivers register for this action string, so msgId 7 gives action "7". They tell
            // success from failure by whether "object" is present.
            Intent intent = new Intent(String.valueOf(msgId));
            if(exception!=null){
                intent.putExtra("object",exception);
            }
            LocalBroadcaster.getInstance(BmobIM.appContext).sendBroadcast(intent);
        } catch (Exception e) {
            // A parse failure, such as a payload under two bytes, is only logged, so no broadcast
            // is sent for this message id.
            e.printStackTrace();
            IMLogger.error("解析handshakeReply出错："+e);
        }

    }
}
