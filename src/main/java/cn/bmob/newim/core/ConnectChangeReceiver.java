/*
 * Wakeful broadcast receiver that restarts the IM connection in response to system and app
 * broadcasts. Connectivity change, the reconnect action and user present each start
 * ReConnectService through startWakefulService, but only when an active network is available. Boot
 * completed and the wake action start BmobIMService if it is not already running. Null intents,
 * intents without an action and unknown actions are ignored.
 */
package cn.bmob.newim.core;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import cn.bmob.newim.core.service.BmobIMService;
import cn.bmob.newim.core.service.ReConnectService;
import cn.bmob.newim.util.IMLogger;
import cn.bmob.newim.util.IMUtils;
import cn.bmob.newim.util.WakefulReceiver;

public class ConnectChangeReceiver extends WakefulReceiver {
    @Override // cn.bmob.newim.util.WakefulReceiver
    public void onReceive(Context context, Intent intent) {
        NetworkInfo networkInfo;
        if (!(intent == null || intent.getAction() == null)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                // Any exception here is treated the same as having no network, so the
                // network-dependent branches below simply return.
                networkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (Exception e) {
                e.printStackTrace();
                networkInfo = null;
            }
            String action = intent.getAction();
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                // Without an available network no reconnect is attempted and nothing is queued for
                // later.
                if (networkInfo == null || !networkInfo.isAvailable()) {
                    IMLogger.e("receive connectivity change broadcast：no network");
                    return;
                }
                IMLogger.e("receive connectivity change broadcast: send reconnecting broadcast...");
                // The three network-driven actions share this same guarded start of
                // ReConnectService.
                startWakefulService(context, new Intent(context, ReConnectService.class));
            } else if (action.equals("cn.bmob.action.RECONNECT")) {
                IMLogger.e("receive reconnect broadcast...");
                if (networkInfo == null || !networkInfo.isAvailable()) {
                    IMLogger.e("receive reconnect broadcast:no network");
                    return;
                }
                IMLogger.e("receive reconnect broadcast:start reconnect service...");
                startWakefulService(context, new Intent(context, ReConnectService.class));
            } else if (action.equals("android.intent.action.USER_PRESENT")) {
                if (networkInfo == null || !networkInfo.isAvailable()) {
                    IMLogger.e("receive user present broadcast：no network");
                    return;
                }
                IMLogger.e("receive user present broadcast：send reconnecting broadcast...");
                startWakefulService(context, new Intent(context, ReConnectService.class));
            } else if (action.equals("android.intent.action.BOOT_COMPLETED") || action.equals("cn.bmob.action.WAKE")) {
                // The boot and wake actions don't check the network; they only make sure
                // BmobIMService is running.
                if (IMUtils.isServiceRunning(context)) {
                    IMLogger.e("receive ( boot completed | wake action ) broadcast:service is running...");
                    return;
                }
                IMLogger.e("receive ( boot completed | wake action ) broadcast:service has be killed，start BmobIMService....");
                Intent serviceIntent = new Intent(context, BmobIMService.class);
                // From Android O on, a service must be started with startForegroundService in this
                // situation, and the service then has to call startForeground shortly after.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent);
                } else {
                    context.startService(serviceIntent);
                }
            }
        }
    }
}
