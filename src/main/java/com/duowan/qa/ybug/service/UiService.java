/*
 * An Android service that hands onCreate, configuration changes, start commands and onDestroy to a
 * ServiceEventHandler built in onCreate, which every later callback relies on.
 */
package com.duowan.qa.ybug.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

public class UiService extends Service {
    protected ServiceEventHandler serviceDelegate;

    @Override
    public void onCreate() {
        super.onCreate();
        serviceDelegate = new ServiceEventHandler(this);
        serviceDelegate.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        serviceDelegate.onConfigurationChanged(newConfig);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        serviceDelegate.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY: if the system kills the service it is not recreated until another
        // start request arrives.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        serviceDelegate.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
