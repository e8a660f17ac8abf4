/*
 * CONNECTING when connect starts, CONNECTED once auth succeeds (before the handshake reply),
 * DISCONNECT on reset; the status listener hears only real changes.
 */
package cn.bmob.newim.core;

/**
 * The client's connection to the IM server.
 */
public enum ConnectionStatus {
    DISCONNECT(0, "disconnect"),
    CONNECTING(1, "connecting"),
    CONNECTED(2, "connected");

    private final int code;
    private final String msg;

    ConnectionStatus(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
