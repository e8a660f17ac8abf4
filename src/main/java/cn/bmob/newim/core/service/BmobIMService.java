package cn.bmob.newim.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.bmob.newim.BmobIM;
import cn.bmob.newim.core.BmobIMClient;
import cn.bmob.newim.core.ConnectionStatus;

/**
 * Keeps the client running: started again after boot or a wake broadcast, it restores the
 * connection of the last user while one is wanted.
 */
public class BmobIMService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (BmobIM.getInstance().getCurrentStatus() == ConnectionStatus.DISCONNECT) {
            BmobIMClient.getInstance().reConnect(null);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
