package cn.bmob.newim.core.packet.request;

import cn.bmob.newim.core.command.CommandType;
import cn.bmob.newim.core.packet.ByteBufferPacket;
import cn.bmob.newim.core.packet.Packet;
import cn.bmob.newim.listener.BmobListener1;

import com.koushikdutta.async.ByteBufferList;

/**
 * A request under its sequence number (msgId). A request the client sends holds an EncodedPacket;
 * the request handed to a command handler holds the packet received in reply.
 */
public class BmobRequest {

    private short msgId;

    private CommandType commandType;

    private Packet packet;

    private BmobListener1 listener;

    public BmobRequest(short msgId, CommandType commandType, Packet packet, BmobListener1 listener) {
        this.msgId = msgId;
        this.commandType = commandType;
        this.packet = packet;
        this.listener = listener;
    }

    public short getMsgId() {
        return msgId;
    }

    public CommandType getCommandType() {
        return commandType;
    }

    public Packet getPacket() {
        return packet;
    }

    public BmobListener1 getListener() {
        return listener;
    }

    /**
     * The frame to write. Each call gives a new buffer list, since writing uses it up.
     */
    public ByteBufferList encode() {
        return ((ByteBufferPacket) packet).getByteBuffers();
    }

    public ByteBufferList toByteBufferList() {
        return encode();
    }
}
