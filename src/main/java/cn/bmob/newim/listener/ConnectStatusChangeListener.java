package cn.bmob.newim.listener;

import cn.bmob.newim.core.ConnectionStatus;
import cn.bmob.v3.exception.BmobException;

/**
 * Told each time the connection status changes, on the main thread.
 */
public abstract class ConnectStatusChangeListener extends BmobListener1<ConnectionStatus> {

    @Override
    protected void postDone(ConnectionStatus t, BmobException e) {
        onChange(t);
    }

    public abstract void onChange(ConnectionStatus status);
}
