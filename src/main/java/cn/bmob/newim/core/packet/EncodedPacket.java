/*
 * Holds an outgoing command and frames it for the wire. getByteBuffers lays out a 14-byte header
 * (length, protocol version, command type, command sequence id) followed by the payload. The
 * length field counts everything after itself, so a 5-byte payload gives length 15 and a 19-byte
 * frame.
 */
package cn.bmob.newim.core.packet;

import cn.bmob.newim.core.command.CommandType;
import cn.bmob.newim.core.utils.ByteUtils;

import com.koushikdutta.async.ByteBufferList;

public final class EncodedPacket implements ByteBufferPacket {

    private short commandId;

    private CommandType commandType;

    /**
     * Size of the whole frame. It stays 0 until the first getByteBuffers call sets it.
     */
    private int encodedLength;

    private byte[] payload;

    @Override
    public final byte[] getPayload() {
        return payload;
    }

    @Override
    public final short getCommandId() {
        return this.commandId;
    }

    public EncodedPacket(short commandId, CommandType commandType, byte[] payload) {
        this.commandId = commandId;
        this.commandType = commandType;
        this.payload = payload;
    }

    @Override
    public final ByteBufferList getByteBuffers() {
        byte[] _payload=payload;
        int ps=0;
        if (_payload != null) {
            ps=_payload.length;
        }

        // Ten header bytes follow the length field (version 2, type 4, sequence 4), plus the
        // payload; a null payload gives 10.
        byte[] _lengthBytes =ByteUtils.intToBytes( 2+4+4+ps);
        byte[] _versionBytes =new byte[2];
        //协议版本号，按大端序写入
        int version=1;
        // Writes version 1 big-endian. i=1 takes the low byte, 1, and i=0 takes the next byte, 0,
        // giving {0, 1}.
        for(int i =_versionBytes.length-1; i>=0; i--) {
            _versionBytes[i] = (byte) ((version >> 8 * (_versionBytes.length - 1 - i)) & 0xff);
        }
        byte[] _cmdTypeBytes = ByteUtils.intToBytes(commandType.getValue());
        byte[] _cmdSeqBytes = ByteUtils.intToBytes(this.commandId);

        // The size is computed on the first call and kept.
        if(encodedLength==0){
            if (_payload != null) {
                encodedLength = 14 + _payload.length;
            } else {
                encodedLength = 14;
            }
        }
        //包头：长度(4) + 版本(2) + 指令类型(4) + 指令序号(4)，之后为数据
        byte[] _datasBytes = new byte[encodedLength];
        // Only the first four bytes of each intToBytes result are copied, in the order it returns
        // them.
        _datasBytes[0]= _lengthBytes[0];_datasBytes[1]= _lengthBytes[1];
        _datasBytes[2]= _lengthBytes[2];_datasBytes[3]= _lengthBytes[3];
        _datasBytes[4]= _versionBytes[0];_datasBytes[5]= _versionBytes[1];
        _datasBytes[6]= _cmdTypeBytes[0];_datasBytes[7]= _cmdTypeBytes[1];
        _datasBytes[8]= _cmdTypeBytes[2];_datasBytes[9]= _cmdTypeBytes[3];
        _datasBytes[10]= _cmdSeqBytes[0];_datasBytes[11]= _cmdSeqBytes[1];
        _datasBytes[12]= _cmdSeqBytes[2];_datasBytes[13]= _cmdSeqBytes[3];
        if (payload != null) {
            for(int i = 0; i < _payload.length; i++) {
                _datasBytes[14+i]=_payload[i];
            }
        }
        return new ByteBufferList(_datasBytes);
    }

}
