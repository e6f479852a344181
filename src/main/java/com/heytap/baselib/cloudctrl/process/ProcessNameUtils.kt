/*
 * Finds the current process name. It first searches the ActivityManager list of running processes
 * for the current pid. If that fails, it reads the process's /proc cmdline entry, and it returns
 * null if neither source yields a usable name.
 */
package com.heytap.baselib.cloudctrl.process

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

object ProcessNameUtils {
   fun getProcessName(context: Context): String? {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE)
                as ActivityManager
        val runningAppProcesses = activityManager.runningAppProcesses
        if (runningAppProcesses != null) {
            val pid = Process.myPid()
            for (processInfo in activityManager.runningAppProcesses) {
                if (processInfo.pid == pid) {
                    if (!processInfo.processName.isNullOrEmpty()) {
                        return processInfo.processName
                    }
                }
            }
        }
        val processName = getProcessName(Process.myPid())
        // The /proc name is accepted only when it contains the package name; otherwise null is
        // returned.
        if (!processName.isNullOrEmpty() && processName.contains(context.packageName)) {
            return processName
        }
        return null
    }

    private fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            // Trimming every character at or below space also strips the NUL bytes that end
            // cmdline entries.
            return reader.readLine()?.trim { it <= ' ' }
        } catch (e: Exception) {
            // Any read failure, such as a missing /proc entry, yields null.
            return null
        } finally {
            try {
                reader?.close()
            } catch (ignore: IOException) {
            }
        }
    }
}
