/*
 * Derives a preference file name for each process. The process name is looked up once through the
 * activity manager by matching this process id. The text after its first colon becomes a flag,
 * with any further colons turned into underscores. The base name then gets the suffix and that
 * flag appended, so reading prefName runs the process lookup.
 */
package com.heytap.common.manager

import android.app.ActivityManager
import android.content.Context
import com.heytap.common.Logger2
import com.heytap.common.util.NullDefaults
import com.heytap.common.util.TimeUtil

/**
 * Builds the preference name and process flag for the current process.
 */
class PrefProperties(
        val context: Context,
        val logger: Logger2? = null,
        appIdSuffix: String = ""
) {

    private val tag = "properties"

    private val basePrefName = "pref_net_okhttp_v2"

    /**
     * This is recomputed on every read, not cached. For "com.app:push:a" the colon is at index 7,
     * which gives the flag "push_a". A name without a colon, a name starting with one, or a null
     * name (its index defaults to 0) yields null.
     */
    val processFlag: String?
        get() {
            var processFlag: String? = null
            val index = NullDefaults.intOrZero(processName?.indexOf(":"))
            if (index > 0) {
                val key = "_"
                processFlag = processName!!.substring(index + 1).replace(
                        Regex(":"), key)
                logger?.info(tag, "buildProperties processFlag (${processFlag})")
            }
            return processFlag
        }


    val prefName: String by lazy {
        // 跟进程名称关联
        if (processFlag != null) "$basePrefName${appIdSuffix}_${processFlag}"
        else "${basePrefName}${appIdSuffix}"
    }

    val processName: String? by lazy {
        queryProcessName(context).also {
            logger?.info(tag, "buildProperties process($it)")
        }
    }


    private fun queryProcessName(context: Context): String? {
        val start = System.currentTimeMillis()
        val result: String? = try {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE)
                    as ActivityManager
            manager.runningAppProcesses?.firstOrNull {
                it.pid == android.os.Process.myPid()
            }?.processName
        } catch (ignore: Throwable) {
            null
        }
        logger?.debug(tag, "getProcessName cost:" + (TimeUtil.currentTimeMillis() - start) + " ms")
        return result
    }
}
