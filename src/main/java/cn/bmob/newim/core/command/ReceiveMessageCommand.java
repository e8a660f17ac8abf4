/*
 * Turns an incoming chat packet into a message event. The payload is decoded as UTF-8 JSON, parsed
 * into an IncomingMessage and wrapped as a BmobIMMessage. It is then passed to
 * BmobIM.handlerMessage unless the current user's local database already holds it. Messages that
 * fail to parse are logged and dropped, and this method sends nothing back over the socket.
 */
package cn.bmob.newim.core.command;

import android.content.Context;
import android.util.Log;

import cn.bmob.newim.BmobIM;
import cn.bmob.newim.bean.BmobIMMessage;
import cn.bmob.newim.core.BmobIMClient;
import cn.bmob.newim.core.packet.Packet;
import cn.bmob.newim.core.packet.json.IncomingMessage;
import cn.bmob.newim.core.packet.request.BmobRequest;
import cn.bmob.newim.db.BmobIMDBManager;
import cn.bmob.newim.util.IMLogger;

import com.koushikdutta.async.AsyncNetworkSocket;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**接收消息指令
 */
public class ReceiveMessageCommand implements CommandHandler {

    private Context context;

    private Packet packet;

    public ReceiveMessageCommand() {
    }

    @Override
    public final short getCommandId() {
        return this.packet.getCommandId();
    }

    @Override
    public final void execute(Context context, AsyncNetworkSocket networkSocket, BmobRequest request) {
        this.context = context;
        packet = request.getPacket();
        try {
            byte[] bs = packet.getPayload();
            String msg= new String(bs, Charset.forName("utf-8"));

            try {
                IMLogger.debug("msg:"+msg);
                // If any of the six required keys is missing, the IncomingMessage constructor
                // throws JSONException, caught just below, so the message is skipped.
                IncomingMessage incomingMessage=new IncomingMessage(new JSONObject(msg));
                BmobIMMessage message=new BmobIMMessage(incomingMessage);
                //会话id即发送方id
                message.setConversationId(message.getFromId());

                //本地已存在该消息则不再处理
                String currentUid = BmobIM.getInstance().getCurrentUid();
                // The database is chosen by the current user id, so the duplicate check covers the
                // messages stored for that user.
                BmobIMDBManager db = BmobIMDBManager.getInstance(currentUid);
                if(db.containMessage(message)){//表明已经接收到该信息
                    Log.i("bmob","local cache contain this msg:"+message.getConversationId()+","+message.getMsgType()+","+message.getContent());
                }else {
                    // The event is built for the same uid that picked the database.
                    BmobIM.handlerMessage(BmobIMClient.getInstance().getOrCreateMessageEvent(currentUid,message));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                IMLogger.exception(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            IMLogger.exception(e);
        }
    }
}
