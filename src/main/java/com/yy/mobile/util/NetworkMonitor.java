package com.yy.mobile.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import com.yy.mobile.util.log.MLog;

/**
 * Watches the networks from the start of the SDK and writes each change to the log, so
 * that the uploaded logs show when the connection came and went.
 */
public class NetworkMonitor {
    private static final String TAG = "NetworkMonitor";
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    private boolean started;

    public static NetworkMonitor instance() {
        return INSTANCE;
    }

    /** Registers the network callback once; later calls do nothing. */
    public synchronized void init(Context context) {
        if (started) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            MLog.warn(TAG, "no ConnectivityManager");
            return;
        }
        cm.registerNetworkCallback(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                MLog.info(TAG, "network available: " + network);
            }

            @Override
            public void onLost(Network network) {
                MLog.info(TAG, "network lost: " + network);
            }
        });
        started = true;
    }
}
