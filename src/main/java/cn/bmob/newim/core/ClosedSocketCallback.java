/*
 * Reacts to the socket closing by logging whether it closed with an error and, if the client's
 * needReconnect flag is set, asking BmobIMClient to reconnect with no listener.
 */
package cn.bmob.newim.core;

import cn.bmob.newim.util.IMLogger;

import com.koushikdutta.async.callback.CompletedCallback;

final class ClosedSocketCallback implements CompletedCallback {
    ClosedSocketCallback(BmobIMClient bmobIMClient) {
        this.client = bmobIMClient;
    }

    @Override // com.koushikdutta.async.callback.CompletedCallback
    public final void onCompleted(Exception exc) {
        if (exc == null) {
            IMLogger.log("setClosedCallback");
        } else {
            IMLogger.logError(exc);
        }
        IMLogger.e("need reconnect：" + this.client.needReconnect);
        // The reconnect depends only on the flag, not on whether the close carried an exception.
        if (this.client.needReconnect) {
            this.client.reConnect(null);
        }
    }

    private BmobIMClient client;
}
