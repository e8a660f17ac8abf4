/*
 * A Packet that can also render itself as a ByteBufferList for socket writes.
 */
package cn.bmob.newim.core.packet;

import com.koushikdutta.async.ByteBufferList;

public interface ByteBufferPacket extends Packet {

    public ByteBufferList getByteBuffers();
}
