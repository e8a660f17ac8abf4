package cn.bmob.newim.core.packet;

/**
 * A payload with the sequence number (command id) it travels under.
 */
public interface Packet {

    byte[] getPayload();

    short getCommandId();
}
