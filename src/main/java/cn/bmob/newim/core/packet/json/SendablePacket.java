package cn.bmob.newim.core.packet.json;

import java.io.Serializable;

/**
 * A JSON packet the client sends; subclasses give the bytes through toBytes.
 */
public abstract class SendablePacket extends JsonPacket implements Serializable {
}
