/*
 * Checks whether the current process is the main one: its name, looked up by pid among the running
 * processes, must equal the package name.
 */
package com.teldafen.mobile.magnet.core.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.text.TextUtils

fun isMainProcess(context: Context): Boolean {
  return TextUtils.equals(context.packageName, getMyProcessName(context))
}

private fun getMyProcessName(context: Context): String? {
  val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
  // A missing process list or pid match yields null, so isMainProcess reports false.
  val runningApps = activityManager.runningAppProcesses ?: return null
  val myPid = Process.myPid()
  val process = runningApps.firstOrNull { it.pid == myPid } ?: return null
  return process.processName
}
