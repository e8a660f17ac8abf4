/*
 * Handles the result of looking up the socket server address. A "host:port" string is split and
 * handed to BmobIMClient.connectSocket. Any lookup error, malformed address or parse failure is
 * reported to the AuthListener with code ERROR_SDK_CONNECT_ERROR.
 */
package cn.bmob.newim.core;

import cn.bmob.newim.core.config.ResponseCode;
import cn.bmob.newim.listener.AuthListener;
import cn.bmob.newim.listener.QueryListener;
import cn.bmob.v3.exception.BmobException;

final class AddressQueryListener extends QueryListener {
    AddressQueryListener(BmobIMClient bmobIMClient, String uid, AuthListener authListener) {
        this.client = bmobIMClient;
        this.uid = uid;
        this.authListener = authListener;
    }

    @Override // cn.bmob.newim.listener.QueryListener
    public final void done(String address, BmobException bmobException) {
        if (bmobException == null) {
            try {
                // The address comes as "host:port"
                String[] split = address.split(":");
                // An address with no colon, such as "host", yields one part and is rejected with
                // the raw address as the message. An address like "host:3010" gives host "host"
                // and port 3010.
                if (split == null || split.length <= 1) {
                    this.authListener.internalDone(new BmobException(ResponseCode.ERROR_SDK_CONNECT_ERROR.getCode(), address));
                    return;
                }
                this.client.connectSocket(split[0], Integer.parseInt(split[1]), this.uid, this.authListener);
            } catch (Exception e) {
                e.printStackTrace();
                this.authListener.internalDone(new BmobException(ResponseCode.ERROR_SDK_CONNECT_ERROR.getCode(), e.getMessage()));
            }
        } else {
            // The server's own error code is replaced by ERROR_SDK_CONNECT_ERROR, and only the
            // message is kept.
            this.authListener.internalDone(new BmobException(ResponseCode.ERROR_SDK_CONNECT_ERROR.getCode(), bmobException.getMessage()));
        }
    }

    private AuthListener authListener;
    private BmobIMClient client;
    private String uid;
}
