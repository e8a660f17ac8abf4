package cn.bmob.newim.core.utils;

import java.nio.charset.Charset;

/**
 * Byte conversions for the frame header and payloads. Numbers are big-endian.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /**
     * Four bytes, high byte first. For example, 30 gives {0, 0, 0, 30}.
     */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /**
     * Reads the bytes as an unsigned number, high byte first. For example, {0x03, 0xE9} gives 1001.
     */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }

    public static byte[] stringToBytes(String text) {
        return text.getBytes(Charset.forName("utf-8"));
    }
}
