package com.heytap.mid_kit.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessHelper {

    /**
     * Whether the main process (named after the package) is in the foreground, asked from any of
     * the app's processes, e.g. from ":push".
     */
    public static boolean isMainProcessForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String mainProcess = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (mainProcess.equals(info.processName)) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
