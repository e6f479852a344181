/*
 * Shuts down push work by stopping two push service classes and killing processes named by the
 * package and the ":push" suffix. postProcessPushKill defers this work onto the main thread.
 */
package com.heytap.yoli.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.heytap.mid_kit.common.utils.ProcessUtils;
import com.heytap.yoli.app_instance.AppContextHolder;

public class PushProcessKiller {
    private static final String PUSH_PROCESS_SUFFIX = ":push";

    /**
     * Expects the app context to be set already; postProcessPushKill checks for this before
     * posting.
     */
    public static void processPushKill() {
        Context appContext = AppContextHolder.getInstance().getAppContext();

        // 关闭推送服务
        appContext.stopService(new Intent(appContext, com.coloros.yoli.push.VideoPushService.class));
        // Two service classes with this name exist, one in com.coloros.yoli.push and one in this
        // package, so both are stopped.
        appContext.stopService(new Intent(appContext, VideoPushService.class));

        // 关闭云推送进程
        ProcessUtils.killProcesses(appContext, appContext.getPackageName(), appContext.getPackageName() + PUSH_PROCESS_SUFFIX);
    }

    // 通过主线程Handler执行processPushKill
    public static void postProcessPushKill() {
        // 关闭云推送进程
        Context appContext = AppContextHolder.getInstance().getAppContext();
        // When there is no app context yet, nothing is posted and the kill is skipped.
        if (appContext != null) {
            Handler killHandler = new Handler(appContext.getMainLooper());
            killHandler.post(() -> processPushKill());
        }
    }
}
