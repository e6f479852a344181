/*
 * Tracks which of the app's processes the code runs in. init stores the caller's main process name
 * and resolves the current name once, by finding this pid in ActivityManager's running-process
 * list. The checks then only compare the two cached names. getCurrentProcessName repeats the
 * lookup while the cached name is empty.
 */
package com.heytap.yoli.plugin

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.text.TextUtils

/**
 * 进程管理工具类
 */
object ProcessUtil {
    private var mainProcessName: String? = null

    /**
     * Written by both init and the lazy lookup in getCurrentProcessName; volatile makes a write
     * visible to other threads.
     */
    @Volatile
    private var currentProcessName: String? = null

    fun init(app: Application, processName: String?) {
        mainProcessName = processName
        currentProcessName = findCurrentProcessName(app)
    }

    fun isMainProcess(): Boolean {
        // Before init both names are null and TextUtils.equals treats two nulls as equal, so this
        // returns true; after init, a failed lookup (null) against a non-null main name returns
        // false.
        return TextUtils.equals(mainProcessName, currentProcessName)
    }

    fun isMainOrGuardProcess(): Boolean {
        // A guard process is recognised by the substring GuardService anywhere in the current
        // name; a null name counts as not guard.
        return TextUtils.equals(mainProcessName, currentProcessName) || currentProcessName?.contains("GuardService") ?: false
    }

    fun getCurrentProcessName(app: Application): String? {
        if (TextUtils.isEmpty(currentProcessName)) {
            currentProcessName = findCurrentProcessName(app)
        }
        return currentProcessName
    }

    private fun findCurrentProcessName(context: Context): String? {
        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processes = am.runningAppProcesses
            if (processes != null) {
                for (info in processes) {
                    if (info.pid == Process.myPid()) {
                        return info.processName
                    }
                }
            }
        } catch (e: Throwable) {
            // Any thrown error is printed and swallowed, so the caller just sees null.
            e.printStackTrace()
        }
        // Also reached when the process list is null or holds no entry with this pid.
        return null
    }
}
