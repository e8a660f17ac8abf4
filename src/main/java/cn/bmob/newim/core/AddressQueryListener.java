package cn.bmob.newim.core;

import cn.bmob.newim.core.config.ResponseCode;
import cn.bmob.newim.listener.AuthListener;
import cn.bmob.newim.listener.QueryListener;
import cn.bmob.v3.exception.BmobException;

/**
 * Turns the queried socket address into a connect attempt. Every failure reaches the auth listener
 * as ERROR_SDK_CONNECT_ERROR.
 */
final class AddressQueryListener extends QueryListener {
    AddressQueryListener(BmobIMClient bmobIMClient, String str, AuthListener authListener) {
        this.client = bmobIMClient;
        this.uid = str;
        this.authListener = authListener;
    }

    @Override // cn.bmob.newim.listener.QueryListener
    public final void done(String str, BmobException bmobException) {
        if (bmobException == null) {
            try {
                // The address comes as "host:port"
                String[] split = str.split(":");
                // With no ":" there is one part, and the raw address becomes the error message.
                // For example, "a:80" gives host "a" and port 80, and any part after the second is
                // ignored.
                if (split == null || split.length <= 1) {
                    AuthListener authListener2 = this.authListener;
                    ResponseCode responseCode = ResponseCode.ERROR_SDK_CONNECT_ERROR;
                    authListener2.internalDone(new BmobException(responseCode.getCode(), str));
                    return;
                }
                String str2 = split[0];
                this.client.connectSocket(str2, Integer.parseInt(split[1]), this.uid, this.authListener);
            } catch (Exception e) {
                // A port that is not a number ends up here.
                e.printStackTrace();
                AuthListener authListener3 = this.authListener;
                ResponseCode responseCode2 = ResponseCode.ERROR_SDK_CONNECT_ERROR;
                authListener3.internalDone(new BmobException(responseCode2.getCode(), e.getMessage()));
            }
        } else {
            // Only the original error message is kept. Its code is replaced.
            AuthListener authListener4 = this.authListener;
            ResponseCode responseCode3 = ResponseCode.ERROR_SDK_CONNECT_ERROR;
            authListener4.internalDone(new BmobException(responseCode3.getCode(), bmobException.getMessage()));
        }
    }

    private AuthListener authListener;
    private BmobIMClient client;
    private String uid;
}
