/*
 * Builds a per-process preference name from the current process name. The process name is looked
 * up once through ActivityManager and cached lazily. processFlag takes the part after the first
 * colon, and prefName joins it to a fixed prefix and the app-id suffix, so each sub-process gets
 * its own name.
 */
package com.heytap.common.manager

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.heytap.common.Logger2
import com.heytap.common.util.default
import com.heytap.common.util.TimeUtil.timeMillis

internal class ProcessPrefResolver(
    val context: Context,
    val logger: Logger2? = null,
    appIdSuffix: String = ""
) {
    private val tag = "properties"
    private val prefNamePrefix = "pref_net_okhttp_v2"

    /**
     * Example: with suffix "_x", process "app:push" gives pref_net_okhttp_v2_x_push, while the
     * main process "app" gives pref_net_okhttp_v2_x.
     */
    val prefName: String by lazy {
        if (processFlag != null) {
            prefNamePrefix + appIdSuffix + "_" + processFlag
        } else {
            prefNamePrefix + appIdSuffix
        }
    }

    val processName: String? by lazy {
        getProcessName(context).apply {
            logger?.i(tag, "buildProperties process($this)")
        }
    }

    val processFlag: String?
        get() = processName?.run {
            val startIndex = indexOf(":").default()
            // Only a colon after at least one character yields a flag, and any further colons
            // become underscores, so "a:b:c" gives "b_c".
            if (startIndex > 0) {
                substring(startIndex + 1).replace(":".toRegex(), "_").apply {
                    logger?.i(tag, "buildProperties processFlag ($this)")
                }
            } else {
                null
            }
        }

    private fun getProcessName(context: Context): String? {
        val startTime = System.currentTimeMillis()
        try {
            val myPid = Process.myPid()
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            return am.runningAppProcesses?.firstOrNull {
                it.pid == myPid
            }?.processName
        } catch (t: Throwable) {
            // A failure or no matching pid yields null, which leaves prefName without a process
            // part.
            return null
        } finally {
            logger?.d(
                tag,
                "getProcessName cost:${timeMillis() - startTime} ms"
            )
        }
    }
}
