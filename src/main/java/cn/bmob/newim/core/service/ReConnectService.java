package cn.bmob.newim.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.bmob.newim.BmobIM;
import cn.bmob.newim.core.BmobIMClient;
import cn.bmob.newim.core.ConnectionStatus;
import cn.bmob.newim.listener.ConnectListener;
import cn.bmob.newim.util.IMLogger;
import cn.bmob.newim.util.WakefulReceiver;
import cn.bmob.v3.exception.BmobException;

/**
 * Started by ConnectChangeReceiver when the network is back: connects the last user again if the
 * client is disconnected and a connection is wanted, then releases the wake lock and stops.
 */
public class ReConnectService extends Service {

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        if (BmobIM.getInstance().getCurrentStatus() != ConnectionStatus.DISCONNECT) {
            finish(intent, startId);
            return START_NOT_STICKY;
        }
        BmobIMClient.getInstance().reConnect(new ConnectListener() {
            @Override
            public void done(String uid, BmobException e) {
                IMLogger.e("reconnect:" + (e == null ? "connected " + uid : e.getMessage()));
                finish(intent, startId);
            }
        });
        return START_NOT_STICKY;
    }

    private void finish(Intent intent, int startId) {
        WakefulReceiver.completeWakefulIntent(intent);
        stopSelf(startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
