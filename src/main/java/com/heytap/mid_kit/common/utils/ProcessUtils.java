/*
 * Finds this app's running processes through ActivityManager by process-name prefix. That list is
 * then used either to kill one process by exact name or to test whether the main process, named
 * exactly after the package, is running. getProcessInfos feeds both other methods, and each of
 * them copes with its null result for an empty package name.
 */
package com.heytap.mid_kit.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;

import java.util.ArrayList;
import java.util.List;

public class ProcessUtils {

    private static final String TAG = "ar";

    public static void killProcesses(Context context, String packageName, String processName) {
        List<ProcessInfo> processInfos = getProcessInfos(context, packageName);
        if (processInfos == null || processInfos.isEmpty()) {
            return;
        }

        for (ProcessInfo info : processInfos) {
            // Names must match exactly here, unlike the prefix filter that built the list.
            if (processName.equals(info.processName)) {
                android.os.Process.killProcess(info.pid);
                return;
            }
        }
    }

    /**
     * Whether the app's main process (the one named after the package) is running, asked from
     * any of the app's processes, e.g. from ":push".
     */
    public static boolean isMainProcessAlive(Context context) {
        List<ProcessInfo> processInfos = getProcessInfos(context, context.getPackageName());
        if (processInfos != null) {
            for (ProcessInfo info : processInfos) {
                if (context.getPackageName().equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取进程列表
     *
     * @param context
     * @param packageName
     * @return
     */
    public static List<ProcessInfo> getProcessInfos(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            // null marks an empty package name. A failure inside the lookup instead yields the
            // list gathered so far, which may be empty.
            return null;
        }
        List<ProcessInfo> appProcesses = new ArrayList<>();
        try {
            ActivityManager myprocessManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runList = myprocessManager.getRunningAppProcesses();
            if (runList != null) {
                for (ActivityManager.RunningAppProcessInfo appPro : runList) {
                    if (appPro.processName == null) {
                        continue;
                    }
                    // This is a plain prefix test: for package com.a, both com.a:push and com.ab
                    // pass.
                    if (appPro.processName.startsWith(packageName)) {
                        appProcesses.add(new ProcessInfo(appPro.processName, appPro.pid));
                    }
                }
            }
        } catch (Throwable e) {
            // Errors, including a missing system service, are only logged at debug level.
            CommonLog.d(TAG, "出错=" + e.getMessage());
        }
        return appProcesses;
    }

    /**
     * Pairs a process name with its pid, the two fields that killProcesses and isMainProcessAlive
     * read.
     */
    private static class ProcessInfo {

        final String processName;
        final int pid;

        public ProcessInfo(String processName, int pid) {
            this.processName = processName;
            this.pid = pid;
        }
    }
}
