package cn.bmob.newim.core.packet.request;

import cn.bmob.newim.core.command.CommandType;
import cn.bmob.newim.core.packet.EncodedPacket;
import cn.bmob.newim.core.packet.json.AuthPacket;
import cn.bmob.newim.listener.AuthListener;

/**
 * The AUTH request: the app key and the user's objectId; the reply goes to the auth listener.
 */
public class AuthRequestCommand extends BmobRequest {

    public AuthRequestCommand(short msgId, String authKey, String uid, AuthListener authListener) {
        super(msgId, CommandType.AUTH, new EncodedPacket(msgId, CommandType.AUTH, new AuthPacket(authKey, uid).toBytes()), authListener);
    }
}
