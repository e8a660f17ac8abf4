/*
 * Handles the socket authentication result. On success it hands the authenticated socket to
 * BmobIMClient.onAuthSuccess and then runs afterConnected for the uid. On failure it resets the
 * client's connection and reports the error to the ConnectListener, or logs it when there is none.
 */
package cn.bmob.newim.core;

import cn.bmob.newim.listener.AuthListener;
import cn.bmob.newim.listener.ConnectListener;
import cn.bmob.newim.util.IMLogger;
import cn.bmob.v3.exception.BmobException;

import com.koushikdutta.async.AsyncSocket;

final class SocketAuthListener extends AuthListener {
    SocketAuthListener(BmobIMClient bmobIMClient, String uid, ConnectListener connectListener) {
        this.client = bmobIMClient;
        this.uid = uid;
        this.connectListener = connectListener;
    }

    @Override // cn.bmob.newim.listener.AuthListener
    public final void done(AsyncSocket asyncSocket, BmobException bmobException) {
        if (bmobException == null) {
            this.client.onAuthSuccess(this.uid, asyncSocket);
            this.client.afterConnected(this.uid, this.connectListener);
            return;
        }
        // resetConnection runs before the listener hears of the error, so the client's reset is
        // done by the time the callback runs.
        this.client.resetConnection();
        if (this.connectListener != null) {
            this.connectListener.internalDone(bmobException);
        } else {
            IMLogger.logError(bmobException);
        }
    }

    private BmobIMClient client;
    private ConnectListener connectListener;
    private String uid;
}
