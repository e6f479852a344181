/*
 * Works out which of the app's processes the code is running in and caches each answer in
 * singleton fields. getProcessFullName looks for the ActivityManager.runningAppProcesses entry
 * whose pid equals Process.myPid(). getProcessEndName cuts that name down to the text after ':' or
 * uses "main" when there is no colon. getProcessName and getProcessValue map the result onto
 * ProcessEnum. Each field holds a sentinel (-1 or empty) until it is first resolved, and the
 * lookup runs again while the sentinel remains.
 */
package com.heytap.live.app_instance.process

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.heytap.browser.yoli.log.LogFacade

object ProcessInfoSupplier {
    val TAG: String = ProcessInfoSupplier::class.java.name

    /**
     * -1 means the value is not yet computed; every resolved value is 0 or 1, so the lookup runs
     * only once.
     */
    private var processValue = -1
    private var processName = ""
    private var fullProcessName: String? = ""
    private var processEndName = ""

    fun getProcessValue(context: Context): Int {
        if (this.processValue < 0) {
            val name = getProcessEndName(context)
            // Starts as UNKNOWN, so an end name that no entry matches, such as "push" from
            // "com.heytap.live:push", gives 0.
            this.processValue = ProcessEnum.UNKNOWN.processValue
            for (element in ProcessEnum.values()) {
                if (element.processName == name) {
                    this.processValue = element.processValue
                    break
                }
            }
        }
        return this.processValue
    }

    fun getProcessName(context: Context): String {
        if (this.processName.isEmpty()) {
            val name = getProcessEndName(context)
            // An empty end name occurs only when the full name is null; storing "unknown" in its
            // place keeps this from being computed again.
            this.processName = if (name.isEmpty()) {
                ProcessEnum.UNKNOWN.processName
            } else {
                name
            }
        }
        return this.processName
    }

    fun getProcessFullName(context: Context): String? {
        // Null or empty counts as not yet known, so after a failed lookup every call queries the
        // system again.
        if (this.fullProcessName.isNullOrEmpty()) {
            try {
                val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // If this list is null, iterating it throws, and the catch below leaves the name
                // as it was.
                val processes = manager.runningAppProcesses
                for (info in processes) {
                    if (info.pid== Process.myPid()) {
                        fullProcessName = info.processName
                    }
                }
            } catch (e: Exception) {
                // The failure is only logged, and the method returns whatever the field held
                // before.
                LogFacade.d(TAG, "get process full name fail")
            }
        }
        return this.fullProcessName
    }

    // Part of the process name after ':', or the main name when there is none
    private fun getProcessEndName(context: Context): String {
        if (this.processEndName.isEmpty()) {
            val fullProcessName = getProcessFullName(context)
            val name = when {
                // The result is "" here, and an empty value is not treated as cached, so the next
                // call tries again.
                fullProcessName == null -> {
                    ""
                }
                // A name with no colon is the main process, e.g. "com.heytap.live" gives "main",
                // which maps to value 1.
                fullProcessName.indexOf(':') == -1 -> {
                    ProcessEnum.Main.processName
                }
                else -> {
                    // Only the first colon splits the name, so "a:b:c" gives "b:c".
                    fullProcessName.substring(fullProcessName.indexOf(':') + 1)
                }
            }
            this.processEndName = name
        }
        return this.processEndName
    }

    enum class ProcessEnum(val processName: String, val processValue: Int) {
        Main("main", 1),
        UNKNOWN("unknown", 0)
    }
}
