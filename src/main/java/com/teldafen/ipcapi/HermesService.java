package com.teldafen.ipcapi;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that the other process binds to; its binder runs the calls on the classes
 * registered with IpcApi.register.
 */
public class HermesService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return IpcApi.getBinder();
    }
}
