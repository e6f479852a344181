// Stand-in for the vendor push SDK (OPush, com.heytap.mcssdk). No push server is reached: push is supported only where the system's push
// service app is installed; registration then fails with RESPONSE_NO_SERVICE (there is no
// server to hand out an id), answered on the main thread, and statistics are only logged.
package com.heytap.mcssdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.mcssdk.callback.PushCallback;
import com.heytap.mcssdk.mode.MessageStat;

public class PushManager {
    public static final int RESPONSE_NO_SERVICE = -2;
    static final String[] SERVICE_PACKAGES = {"com.coloros.mcs", "com.heytap.mcs"};
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        if (context == null) {
            return false;
        }
        for (String pkg : SERVICE_PACKAGES) {
            try {
                context.getPackageManager().getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    public void register(Context context, String appKey, String appSecret, final PushCallback callback) {
        if (callback == null) {
            return;
        }
        // No id is handed out: the app's callbacks take the id as non-null and check it for empty.
        new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(RESPONSE_NO_SERVICE, ""));
    }

    public static void statisticMessage(Context context, MessageStat stat) {
        if (stat != null && isSupportPush(context)) {
            Log.d("PushManager", "stat " + stat.getEventId() + " task " + stat.getTaskID());
        }
    }
}
