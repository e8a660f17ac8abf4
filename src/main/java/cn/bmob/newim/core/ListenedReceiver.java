/*
 * One-shot broadcast receiver base. Subclasses handle the intent in handleIntent, and any
 * exception is sent to the listener as a BmobException with null data. The receiver unregisters
 * itself from LocalBroadcaster after the first broadcast, whatever the outcome.
 */
package cn.bmob.newim.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.bmob.newim.listener.BmobListener1;
import cn.bmob.newim.util.LocalBroadcaster;
import cn.bmob.v3.exception.BmobException;

abstract class ListenedReceiver extends BroadcastReceiver {
    public abstract void handleIntent(Intent intent);

    public ListenedReceiver(BmobListener1 listener) {
        this.listener = listener;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        try {
            handleIntent(intent);
        } catch (Exception e) {
            // The error goes to the listener with null data.
            if (this.listener != null) {
                this.listener.internalDone(null, new BmobException(e));
            }
        } finally {
            // Because it unregisters from the application context's LocalBroadcaster, the receiver
            // has to be registered there as well.
            LocalBroadcaster.getInstance(context.getApplicationContext()).unregisterReceiver(this);
        }
    }

    private BmobListener1 listener;
}
