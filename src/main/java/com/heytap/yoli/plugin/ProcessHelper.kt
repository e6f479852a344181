/*
 * Keeps the main process name given to init, and finds the current process name by matching this
 * pid against ActivityManager's running processes. Call init first. Before that, both names are
 * null, and TextUtils.equals(null, null) is true, so isMainPorcess would return true.
 */
package com.heytap.yoli.plugin

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.text.TextUtils

object ProcessHelper {
    /**
     * Not volatile, unlike currentProcessName, so it should be set before other threads read it.
     */
    private var mainProcess: String? = null

    @Volatile
    private var currentProcessName: String? = null

    fun init(app: Application, mainProcess: String?) {
        this.mainProcess = mainProcess
        currentProcessName = getProcessName(app)
    }

    fun isMainPorcess(): Boolean {
        return TextUtils.equals(mainProcess, currentProcessName)
    }

    fun isNeedInitABTest(): Boolean {
        // Also true in any process whose name contains "GuardService", besides the main process.
        return TextUtils.equals(mainProcess, currentProcessName) || currentProcessName?.contains("GuardService") == true
    }

    fun getCurrentProecessName(app: Application): String? {
        // If the lookup failed or init was never called, it is retried on every call until a
        // non-empty name is found.
        if (TextUtils.isEmpty(currentProcessName)) {
            currentProcessName = getProcessName(app)
        }
        return currentProcessName
    }

    private fun getProcessName(context: Context): String? {
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // The list can be null, and on some systems it may not include the current process;
            // either way the lookup yields null.
            val procInfos: List<ActivityManager.RunningAppProcessInfo>? = activityManager.runningAppProcesses
            if (procInfos != null) {
                for (appProcess in procInfos) {
                    if (appProcess.pid == Process.myPid()) {
                        return appProcess.processName
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Reached when no entry matches this pid or the lookup threw an exception.
        return null
    }
}
