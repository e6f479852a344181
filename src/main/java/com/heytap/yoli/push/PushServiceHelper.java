/*
 * Stops both push service classes and kills the app's other processes, but only when the
 * application context is the App instance and no activity has started. The second entry point
 * posts that same check to the main looper.
 */
package com.heytap.yoli.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.heytap.browser.tools.util.ProcessUtils;
import com.heytap.yoli.App;
import com.heytap.yoli.app_instance.AppContextHolder;

public class PushServiceHelper {

    public static void stopPushServicesIfBackground() {
        Context context = AppContextHolder.getInstance().getAppContext();
        if (context == null || !(context instanceof App)) {
            return;
        }
        // Stopping happens only while isHasActivityStarted() is false, so once an activity has
        // started the push services are left running.
        if (!((App) context).isHasActivityStarted()) {
            context.stopService(new Intent(context, com.coloros.yoli.push.VideoPushService.class));
            context.stopService(new Intent(context, VideoPushService.class));
            ProcessUtils.killOtherProcesses(context);
        }
    }

    public static void stopPushServicesOnMainThread() {
        Context context = AppContextHolder.getInstance().getAppContext();
        if (context == null) {
            return;
        }
        // Posting defers the whole check until the main thread runs it, so a caller on any thread
        // gets the background test evaluated later on the main thread, not at call time.
        Handler handler = new Handler(context.getMainLooper());
        handler.post(PushServiceHelper::runStopPushServices);
    }

    private static void runStopPushServices() {
        PushServiceHelper.stopPushServicesIfBackground();
    }


}
