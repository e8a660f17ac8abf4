/*
 * Plain Packet that keeps the payload, command id and type as given, with no framing. The
 * no-argument constructor leaves the payload null and the id 0.
 */
package cn.bmob.newim.core.packet;

import cn.bmob.newim.core.command.CommandType;

public final class RawPacket implements Packet {
    
    private byte[] payload;
    
    private short commandId;
    
    private CommandType commandType;

    public RawPacket() {
    }

    public RawPacket(short commandId, CommandType commandType, byte[] payload) {
        this.commandId = commandId;
        this.commandType = commandType;
        this.payload = payload;
    }

    @Override
    public final byte[] getPayload() {
        return payload;
    }

    @Override
    public final short getCommandId() {
        return this.commandId;
    }
}
