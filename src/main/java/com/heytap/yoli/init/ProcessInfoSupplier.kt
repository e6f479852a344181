/*
 * Works out which of the app's processes the code runs in, as a short name and as a bit value that
 * process bitmasks can test. The full name comes from matching this pid among ActivityManager's
 * running processes. The short name is the part after ':', or "main" when there is none, and the
 * bit value is that of the enum entry with the same name. Each step caches its result in a private
 * field. An empty or unset cache makes the next call compute it again, so a failed lookup is
 * retried.
 */
package com.heytap.yoli.init

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.util.Log

object ProcessInfoSupplier {

    val TAG = this::class.java.name

    /** The same object for callers that write ProcessInfoSupplier.instance. */
    @JvmField
    val instance = this

    /** The main process, the default process set of an [InitStrategy]. */
    @JvmField
    val P_MAIN = ProcessEnum.Main.processValue

    /**
     * Each entry's bit is exposed as a plain property.
     */
    val mainValue = ProcessEnum.Main.processValue
    val mediaValue = ProcessEnum.Media.processValue
    val dcsValue = ProcessEnum.Dcs.processValue
    val dcsV2Value = ProcessEnum.DcsV2.processValue
    val patchValue = ProcessEnum.Patch.processValue
    val leakcanaryValue = ProcessEnum.Leakcanary.processValue
    val loader0Value = ProcessEnum.Loader0.processValue
    val loader1Value = ProcessEnum.Loader1.processValue
    val guardServiceValue = ProcessEnum.GuardService.processValue

    val p0Value = ProcessEnum.P0.processValue
    val p1Value = ProcessEnum.P1.processValue
    val p2Value = ProcessEnum.P2.processValue

    val unknownValue = ProcessEnum.UNKNOWN.processValue
    val allValue = ProcessEnum.ALL.processValue

    /**
     * -1 means unresolved; once set, even to UNKNOWN's 0, the value is never recomputed.
     */
    private var processValue : Int = -1
    private var processName : String = ""
    private var fullProcessName: String? = ""
    private var shortProcessName : String = ""

    fun getProcessValue2(context: Context) : Int {
        if(processValue < 0) {
            val name = getShortProcessName(context)
            // UNKNOWN (0) stays when no entry's name matches, including an empty short name; the
            // match is case-sensitive, as with "GuardService".
            processValue = ProcessEnum.UNKNOWN.processValue
            for (processEnum in ProcessEnum.values()) {
                if(processEnum.processName == name) {
                    processValue = processEnum.processValue
                    break
                }
            }
        }
        return processValue
    }

    fun getProcessName2(context: Context) : String {
        if(processName.isEmpty()) {
            val shortProcessName = getShortProcessName(context)
            // An empty short name maps to "unknown", and because that string is non-empty it is
            // cached and not retried.
            processName = if(shortProcessName.isEmpty())  ProcessEnum.UNKNOWN.processName else shortProcessName
        }
        return processName
    }

    fun getFullProcessName(context: Context): String? {
        if (fullProcessName.isNullOrEmpty()) {
            // A null process list or any other failure is caught and logged, leaving the cache
            // empty so a later call retries.
            try {
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val list = am.runningAppProcesses
                for (process in list) {
                    if (process.pid == Process.myPid()) {
                        fullProcessName = process.processName
                    }
                }
            } catch (e: Exception) {
                Log.d(TAG, "get process full name fail")
            }
        }
        return fullProcessName
    }

    fun getProcessValue(context: Context): Int = getProcessValue2(context)

    fun getProcessName(context: Context): String = getProcessName2(context)

    /** The part of the process name after ':' ("main" for the main process). */
    fun getProcessEndName(context: Context?): String = context?.let { getProcessName2(it) } ?: ""

    /**
     * Gives an empty string for a null context or an unresolved name.
     */
    fun getProcessFullName(context: Context?): String = context?.let { getFullProcessName(it) } ?: ""

    /** Whether this process is [processEnum]. */
    fun isSpecifyProcess(context: Context, processEnum: ProcessEnum): Boolean =
        getProcessValue2(context) == processEnum.processValue

    private fun getShortProcessName(context: Context): String{
        if (shortProcessName.isEmpty()) {
            // "pkg:media" gives "media" and "pkg" gives "main"; an unresolved full name leaves the
            // cache empty.
            val full = getFullProcessName(context)?.takeIf { it.isNotEmpty() }
            shortProcessName = full?.run {
                val index = indexOf(':')
                if (index == -1) ProcessEnum.Main.processName else substring(index+1)
            }?:""
        }
        return shortProcessName
    }

    /**
     * main：主进程
     * media：视频播放进程
     * dcs：dcs-json进程
     */
    enum class ProcessEnum(val processName: String, val processValue: Int) {

        /**
         * Named processes use distinct single bits so masks can combine them; ALL sets the low 30
         * bits, covering every entry, and UNKNOWN is 0.
         */
        Main("main", 0x00000001),
        Media("media", 0x00000002),
        Dcs("dcs", 0x00000004),
        DcsV2("dcsV2", 0x00000008),
        Patch("patch", 0x00000010),
        Leakcanary("leakcanary", 0x00000020),
        Loader0("loader0", 0x00000040),
        Loader1("loader1", 0x00000080),
        GuardService("GuardService",0x00000100),

        P0("p0", 0x00000200),
        P1("p1", 0x00000400),
        P2("p2", 0x00000800),
        OAPM("oapm", 0x00001000), // APM monitoring process

        UNKNOWN("unknown", 0x00000000),
        ALL("all_process",0x3FFFFFFF)
        ;

    }
}
