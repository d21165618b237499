/*
 * Ignores the broadcast's extras and asks NetworkUtil for the current state on each delivery. The
 * listener therefore gets the state at the moment of delivery.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import data.NetworkUtil;

/**
 * Hands each connectivity broadcast on to its listener as connected or not.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public interface Listener {
        void onConnectivityChanged(boolean isConnected);
    }

    private final Listener listener;

    public ConnectivityReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onConnectivityChanged(NetworkUtil.isNetworkAvailable(context));
    }
}
