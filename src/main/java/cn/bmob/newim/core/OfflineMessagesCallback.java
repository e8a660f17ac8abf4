/*
 * Completes a connection by processing the offline messages fetched after connecting. A non-empty
 * list is grouped with IMUtils.groupMessages and dispatched through BmobIM.handlerMessage as one
 * OfflineMessageEvent carrying the total count, followed by a local broadcast. Whether the query
 * succeeded, returned nothing or failed, the ConnectListener then gets the uid with no error.
 */
package cn.bmob.newim.core;

import android.content.Intent;

import cn.bmob.newim.BmobIM;
import cn.bmob.newim.event.MessageEvent;
import cn.bmob.newim.event.OfflineMessageEvent;
import cn.bmob.newim.listener.ConnectListener;
import cn.bmob.newim.listener.OfflineMessagesQueryListener;
import cn.bmob.newim.util.IMLogger;
import cn.bmob.newim.util.IMUtils;
import cn.bmob.newim.util.LocalBroadcaster;
import cn.bmob.v3.exception.BmobException;

import java.util.List;

final class OfflineMessagesCallback extends OfflineMessagesQueryListener {
    OfflineMessagesCallback(BmobIMClient bmobIMClient, ConnectListener connectListener, String uid) {
        this.client = bmobIMClient;
        this.connectListener = connectListener;
        this.uid = uid;
    }

    @Override // cn.bmob.newim.listener.OfflineMessagesQueryListener
    public final void done(List<MessageEvent> list, BmobException bmobException) {
        if (bmobException == null) {
            if (list == null || list.size() <= 0) {
                IMLogger.log("no offline");
            } else {
                IMLogger.e("offline size:" + list.size());
                // For 5 events, the OfflineMessageEvent holds the count 5 and the grouped
                // messages.
                BmobIM.handlerMessage(new OfflineMessageEvent(list.size(), IMUtils.groupMessages(list)));
                Intent intent = new Intent();
                intent.putExtra("", "");
                LocalBroadcaster.getInstance(this.client.context).sendBroadcast(intent);
            }
        } else {
            // Query errors are only logged, and the try keeps a failure while logging from
            // stopping the connect callback below.
            try {
                IMLogger.log("msg:" + bmobException.getMessage() + ",code:" + bmobException.getErrorCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Without a ConnectListener the success is only logged.
        if (this.connectListener != null) {
            this.connectListener.internalDone(this.uid, null);
        } else {
            IMLogger.e("BmobIMClient-->connect:成功");
        }
    }

    private BmobIMClient client;
    private ConnectListener connectListener;
    private String uid;
}
