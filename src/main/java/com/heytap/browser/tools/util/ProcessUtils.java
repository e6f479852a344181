/*
 * Answers questions about the app's own processes, such as whether this is the main process,
 * whether a named process runs, and this process's name, from the ActivityManager's list of
 * running processes. The same list, filtered by name prefix, drives the kill helpers, which end
 * other processes first and the calling process last, so the caller's own death cannot cut the
 * loop short. Lookup failures give false, null or an empty list rather than exceptions. isIsolated
 * uses reflection first, then falls back to a cache directory write test.
 */
package com.heytap.browser.tools.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.heytap.browser.tools.annotation.MainDex;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@MainDex
public class ProcessUtils {

    public static boolean isMainProcess(Context context) {
        // An isolated process always reports false without querying ActivityManager.
        if (isIsolated(context)) {
            return false;
        }

        final String mainProcessName = context.getPackageName();
        try {
            final int pid = Process.myPid();
            final ActivityManager activityManager = (ActivityManager) context.
                    getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> processesList = activityManager.getRunningAppProcesses();
            if (processesList != null) {
                for (ActivityManager.RunningAppProcessInfo info : processesList) {
                    // The first entry whose name equals the package name decides the result: true
                    // only when its pid is this process's pid.
                    if (mainProcessName.equals(info.processName)) {
                        return pid == info.pid;
                    }
                }
            }
        } catch (Throwable err) {
            return false;
        }
        return false;
    }

    public static boolean isProcessRunning(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        try {
            ActivityManager activityManager = (ActivityManager) context.
                    getSystemService(Context.ACTIVITY_SERVICE);
            // Names must match exactly; any failure gives false.
            List<ActivityManager.RunningAppProcessInfo> processesList = activityManager.getRunningAppProcesses();
            if (processesList != null) {
                for (ActivityManager.RunningAppProcessInfo info : processesList) {
                    if (name.equals(info.processName)) {
                        return true;
                    }
                }
            }
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * Matches by prefix, so "com.app" also selects "com.app:push"; returns null for an empty name,
     * and an empty list when the lookup fails.
     */
    public static List<ProcessInfo> getProcessInfos(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        List<ProcessInfo> infos = new ArrayList<>();
        try {
            ActivityManager activityManager = (ActivityManager) context.
                    getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processesList = activityManager.getRunningAppProcesses();
            if (processesList != null) {
                for (ActivityManager.RunningAppProcessInfo info : processesList) {
                    if (info.processName != null && info.processName.startsWith(name)) {
                        infos.add(new ProcessInfo(info.processName, info.pid));
                    }
                }
            }
        } catch (Throwable ignore) {
        }

        return infos;
    }


    /**
     * Returns the name of the entry whose pid equals this process's pid, or null when there is
     * none or the lookup fails.
     */
    public static String getProcessName(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.pid == android.os.Process.myPid()) {
                    return appProcess.processName;
                }
            }
            return null;
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * Kills every process whose name starts with processName, except the names listed in exclude,
     * which must match exactly. The calling process, if selected, is killed only after the loop so
     * the other kills are not cut short.
     */
    public static void killProcesses(Context context, String processName, String... exclude) {
        List<ProcessInfo> processes = getProcessInfos(context, processName);
        if (processes == null || processes.isEmpty()) {
            return;
        }

        boolean selfContains = false;
        // Exclusions are joined as ",a,b,". Each process name, wrapped in commas, is then looked up
        // in that text.
        String excludeStr = "";
        // With exclude {"app:push", "app:web"} the text is ",app:push,app:web,", and the process
        // "app:push" is skipped because ",app:push," occurs in it.
        if ((exclude != null) && (exclude.length > 0)) {
            StringBuilder sb = new StringBuilder(",");
            for (String e : exclude) {
                sb.append(e).append(",");
            }
            sb.trimToSize();
            excludeStr = sb.toString();
        }

        int currentPid = Process.myPid();
        for (ProcessInfo info : processes) {
            if (!excludeStr.contains("," + info.processName + ",")) {
                if (info.pid != currentPid) {
                    Process.killProcess(info.pid);
                } else {
                    selfContains = true;
                }
            }
        }
        if (selfContains) {
            Process.killProcess(currentPid);
        }
    }

    /** Kills every process of this package but the calling one. */
    public static void killOtherProcesses(Context context) {
        // Uses the same prefix match as getProcessInfos.
        List<ProcessInfo> processes = getProcessInfos(context, context.getPackageName());
        if (processes == null) {
            return;
        }
        int currentPid = Process.myPid();
        for (ProcessInfo info : processes) {
            if (info.pid != currentPid) {
                Process.killProcess(info.pid);
            }
        }
    }

    /**
     * Includes the calling process, which is killed last unless its name is in exclude.
     */
    public static void killSelf(Context context, String... exclude) {
        killProcesses(context, context.getPackageName(), exclude);
    }

    public static boolean isIsolated(Context context) {
        try {
            // The result of Process.isIsolated is read through reflection and parsed from its
            // text; if the lookup fails, the cache write test below is used.
            Method isIsolateMethod = Process.class.getMethod("isIsolated");
            return Boolean.valueOf(isIsolateMethod.invoke(null).toString());
        } catch (Throwable unused) {
        }

        // An isolated process cannot write to the cache directory
        try {
            // The temp file is deleted at once; only whether creating it threw matters.
            File.createTempFile("test_isolated", ".tmp", context.getCacheDir()).delete();
            return false;
        } catch (Throwable e) {
            return true;
        }
    }

    /**
     * A process name and pid pair; killProcesses and killOtherProcesses read the fields directly.
     */
    public static class ProcessInfo {
        final String processName;
        final int pid;

        public ProcessInfo(String processName, int pid) {
            this.processName = processName;
            this.pid = pid;
        }
    }
}
