/*
 * Bound service that builds one binder in onCreate and hands that same instance to every bind. A
 * bind intent with an int extra "set_network_type" other than -1 first passes it to
 * NetworkTypeManager.
 */
package com.oppo.oppoplayer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.oppo.oppoplayer.core.Constants;

/**
 * 用于IPC的播放器Service，子类可重写createBinder提供自定义的Binder。
 */
public class RemoteOppoPlayerService extends Service implements Constants {
    protected IBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per service instance, so all clients share the same binder.
        binder = createBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {

        // -1 is the default when the extra is absent, and it means "leave the network type
        // unchanged".
        final int networkType = intent.getIntExtra("set_network_type", -1);

        if (networkType != -1) {
            NetworkTypeManager.setNetworkType(networkType);
        }

        return binder;
    }

    protected IBinder createBinder() {
        return new PlayerBinder();
    }
}
