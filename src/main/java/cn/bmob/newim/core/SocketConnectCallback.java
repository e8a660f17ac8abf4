/*
 * Runs when the TCP connection to the IM server completes. On success it sends an AUTH request
 * over the socket and installs a SocketDataCallback to read the server's replies. On failure it
 * reports ERROR_SDK_CONNECT_ERROR with the exception's message to the AuthListener.
 */
package cn.bmob.newim.core;

import cn.bmob.newim.core.command.CommandType;
import cn.bmob.newim.core.config.ResponseCode;
import cn.bmob.newim.core.packet.request.AuthRequestCommand;
import cn.bmob.newim.core.packet.request.BmobRequest;
import cn.bmob.newim.core.packet.request.RequestManager;
import cn.bmob.newim.core.callback.SocketDataCallback;
import cn.bmob.newim.listener.AuthListener;
import cn.bmob.newim.util.IMLogger;
import cn.bmob.v3.exception.BmobException;

import com.koushikdutta.async.AsyncNetworkSocket;
import com.koushikdutta.async.AsyncSocket;
import com.koushikdutta.async.callback.ConnectCallback;

final class SocketConnectCallback implements ConnectCallback {
    SocketConnectCallback(BmobIMClient bmobIMClient, String uid, AuthListener authListener) {
        this.client = bmobIMClient;
        this.uid = uid;
        this.authListener = authListener;
    }

    @Override // com.koushikdutta.async.callback.ConnectCallback
    public final void onConnectCompleted(Exception exc, AsyncSocket asyncSocket) {
        if (exc == null) {
            IMLogger.e("socket服务器连接成功，正在发送auth请求...");
            // An AUTH request already registered in the RequestManager is resent as is. Only when
            // none exists is a new one built with the next request id, the client's authKey, the
            // uid and this AuthListener, then registered.
            BmobRequest request = BmobIMClient.instance.requestManager.getRequest(CommandType.AUTH);
            if (request == null) {
                RequestManager requestManager = BmobIMClient.instance.requestManager;
                request = requestManager.addRequest(new AuthRequestCommand(requestManager.nextRequestId(), BmobIMClient.instance.authKey, this.uid, this.authListener));
            }
            // The shared BmobIMClient.instance fields are used here, not the client passed to the
            // constructor.
            asyncSocket.write(request.encode());
            // The cast requires the connected socket to be an AsyncNetworkSocket, and all incoming
            // data from then on goes to SocketDataCallback.
            asyncSocket.setDataCallback(new SocketDataCallback(BmobIMClient.instance.context, (AsyncNetworkSocket) asyncSocket));
            return;
        }
        IMLogger.logError(exc);
        this.authListener.internalDone(new BmobException(ResponseCode.ERROR_SDK_CONNECT_ERROR.getCode(), exc.getMessage()));
    }

    private AuthListener authListener;
    private BmobIMClient client;
    private String uid;
}
