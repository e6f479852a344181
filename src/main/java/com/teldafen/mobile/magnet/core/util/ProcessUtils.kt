/*
 * Tells whether the calling process is the app's main process. It finds its own process by pid
 * among the running processes and compares that process name with the package name.
 */
package com.teldafen.mobile.magnet.core.util

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.text.TextUtils

fun isMainProcess(context: Context): Boolean {
    return TextUtils.equals(context.packageName, getCurrentProcessName(context))
}

private fun getCurrentProcessName(context: Context): String? {
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // With no process list the name is null, so isMainProcess returns false.
    val processes = am.runningAppProcesses ?: return null
    val myPid = Process.myPid()

    return processes.find { it.pid == myPid }?.processName
}
