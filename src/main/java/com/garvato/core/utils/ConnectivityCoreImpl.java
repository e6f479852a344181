/*
 * Tracks whether the device is online and over which kind of network. The constructor stores
 * itself as the static instance and registers a receiver for connectivity-change broadcasts. It
 * then classifies the active network once. On each broadcast the receiver runs the same
 * classification again and posts a ConnectivityChangeEvent carrying the old and new states, but
 * only when they differ. The connectivityState field is shared by the receiver, the check and
 * getConnectivityState.
 */
package com.garvato.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;

@DartsRegister(dependent = IConnectivityCore.class)
public class ConnectivityCoreImpl extends AbstractBaseCore implements IConnectivityCore {

    private static final String TAG = "ConnectivityCoreImpl";

    /**
     * Starts as NetworkUnavailable and keeps that value if getContext returns null, because then
     * no check ever runs.
     */
    private IConnectivityCore.ConnectivityState connectivityState = IConnectivityCore.ConnectivityState.NetworkUnavailable;
    private ConnectivityReceiver receiver;

    private static ConnectivityCoreImpl instance;

    /**
     * When no instance exists yet, this asks CoreManagerBase for the IConnectivityCore core. It
     * relies on that call running the constructor, which assigns instance.
     */
    public static ConnectivityCoreImpl getInstance(){
        if (instance == null) {
            CoreManagerBase.getCore(IConnectivityCore.class);
        }
        return instance;
    }

    public ConnectivityCoreImpl(){
        // Assigned before the context check, so getInstance can find the object even when no
        // receiver is registered.
        instance = this;
        Context context = getContext();
        if (context != null) {
            receiver = new ConnectivityReceiver();
            context.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

            // Sets the initial state right away, so callers need not wait for the first broadcast.
            checkConnectivity(context);
        }
    }

    /**
     * Maps the active network to a state: connected mobile gives ConnectedViaMobile, and connected
     * Wi-Fi gives ConnectedViaWifi. Any other connected type gives ConnectedViaOther. No active
     * network, or one that is not connected, gives NetworkUnavailable. If the manager is null or
     * anything throws, the state keeps its earlier value and the problem is only logged.
     */
    private void checkConnectivity(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo netWorkInfo = connectivityManager.getActiveNetworkInfo();
                // A network that exists but is still connecting fails isConnected, so it counts as
                // NetworkUnavailable.
                if (netWorkInfo != null && netWorkInfo.isConnected()) {
                    int netType = netWorkInfo.getType();
                    switch (netType) {
                        case ConnectivityManager.TYPE_MOBILE:
                            connectivityState = IConnectivityCore.ConnectivityState.ConnectedViaMobile;
                            break;
                        case ConnectivityManager.TYPE_WIFI:
                            connectivityState = IConnectivityCore.ConnectivityState.ConnectedViaWifi;
                            break;
                        default:
                            connectivityState = IConnectivityCore.ConnectivityState.ConnectedViaOther;
                    }

                } else {
                    connectivityState = IConnectivityCore.ConnectivityState.NetworkUnavailable;
                }
                if (netWorkInfo != null) {
                    MLog.info(TAG, "networt type " + netWorkInfo.getType() + " state " + netWorkInfo.getState() + " isAvailable " + netWorkInfo.isAvailable() + " isConnected "
                            + netWorkInfo.isConnected());
                }

            } else {
                MLog.warn(TAG, "unable to get ConnectivityManager");
            }
        } catch (Throwable e) {
            MLog.error(TAG, "checkConnectivity error! ", e);
        }
    }

    private class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            MLog.info(TAG, "ConnectivityReceiver onReceive");
            // Keeps the earlier state so a change can be detected after checkConnectivity
            // overwrites the field.
            IConnectivityCore.ConnectivityState last = connectivityState;
            checkConnectivity(context);
            // Repeated broadcasts that leave the state the same post no event.
            if (connectivityState != last)
                EventBus.getDefault().post(new ConnectivityChangeEvent(last, connectivityState));
        }
    }

    @Override
    public IConnectivityCore.ConnectivityState getConnectivityState() {
        return connectivityState;
    }

}
