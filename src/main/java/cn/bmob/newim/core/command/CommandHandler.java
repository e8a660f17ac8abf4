package cn.bmob.newim.core.command;

import android.content.Context;

import cn.bmob.newim.core.packet.request.BmobRequest;

import com.koushikdutta.async.AsyncNetworkSocket;

/**
 * Handles one frame from the server. The request holds the received packet and the listener of
 * the request it answers.
 */
public interface CommandHandler {

    short getCommandId();

    void execute(Context context, AsyncNetworkSocket networkSocket, BmobRequest request);
}
