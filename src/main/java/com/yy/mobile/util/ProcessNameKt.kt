/*
 * Finds the current process name by matching this process's pid against ActivityManager's running
 * app processes, and returns null when no entry matches.
 */
package com.yy.mobile.util

import android.app.ActivityManager
import android.content.Context

fun Context.getCurProcessName(): String? {
    val pid = android.os.Process.myPid()
    val mActivityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    return mActivityManager.runningAppProcesses.find { it.pid == pid }?.processName
}
