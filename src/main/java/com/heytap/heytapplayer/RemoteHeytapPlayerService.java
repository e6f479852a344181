/*
 * Bound service that hosts the player in its own process. onCreate builds one binder through the
 * overridable createService, and each bind returns that same binder, after first applying a
 * network type if the intent carries one. On unbind the service checks whether the client process
 * named in the intent is still running and ends its own process if it is not.
 */
package com.heytap.heytapplayer;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.heytap.heytapplayer.core.Constants;
import com.heytap.heytapplayer.core.Logger;

import java.util.List;

public class RemoteHeytapPlayerService extends Service implements Constants {

    private static final String TAG = "RemoteHeytapPlayerService";
    protected IBinder mBinder;

    @Override
    public void onCreate() {
        super.onCreate();
        mBinder = createService();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // -1 is the default when the extra is absent, and in that case the network type is left
        // untouched.
        int networkType = intent.getIntExtra("set_network_type", -1);
        if (networkType != -1) {
            HeytapLoadControl.setNetworkType(networkType);
        }
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.d(TAG, "onUnbind");
        checkClientProcess(intent);
        return super.onUnbind(intent);
    }

    /**
     * Called once from onCreate; a subclass can override it to serve a different binder.
     */
    protected IBinder createService() {
        return new RemoteHeytapPlayerManagerServer();
    }

    private void checkClientProcess(Intent intent) {
        // A missing extra reads as 0, and any pid of 0 or below skips the check, so only clients
        // that pass their pid can trigger the exit.
        int clientPid = intent.getIntExtra("client_process_id", 0);
        if (clientPid > 0 && !isProessRunning(this, clientPid)) {
            Logger.e(TAG, "Client process not exits anymore! Exit play process!");
            // Exits the whole process, taking any players it hosts with it.
            System.exit(0);
        }
    }

    /**
     * Scans the running-process list for the pid and returns true on a match. A null list yields
     * false, which makes checkClientProcess exit.
     */
    private static boolean isProessRunning(Context context, int pid) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        boolean result = false;
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                if (processInfo.pid == pid) {
                    result = true;
                }
            }
        }
        return result;
    }
}
