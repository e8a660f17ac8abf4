package cn.bmob.newim.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Broadcasts inside the client. A receiver is registered under one action; sendBroadcast delivers
 * at once, on the calling thread, to the receivers registered under the intent's action. An intent
 * without an action reaches none.
 */
public class LocalBroadcaster {

    private static LocalBroadcaster instance;

    private final Context context;

    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    private final List<String> actions = new ArrayList<>();

    private LocalBroadcaster(Context context) {
        this.context = context;
    }

    /**
     * One broadcaster per application context.
     */
    public static synchronized LocalBroadcaster getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new LocalBroadcaster(app);
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, String action) {
        receivers.add(receiver);
        actions.add(action);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        int index = receivers.indexOf(receiver);
        if (index >= 0) {
            receivers.remove(index);
            actions.remove(index);
        }
    }

    public void sendBroadcast(Intent intent) {
        List<BroadcastReceiver> targets = new ArrayList<>();
        synchronized (this) {
            for (int i = 0; i < receivers.size(); i++) {
                if (intent.getAction() != null && intent.getAction().equals(actions.get(i))) {
                    targets.add(receivers.get(i));
                }
            }
        }
        for (BroadcastReceiver receiver : targets) {
            receiver.onReceive(context, intent);
        }
    }
}
