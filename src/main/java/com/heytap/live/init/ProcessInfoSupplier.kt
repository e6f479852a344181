/*
 * Works out which of the app's processes the code is running in and maps it to a single-bit
 * integer, so callers can test it against masks combined with or. The full name comes from
 * ActivityManager by matching this pid. The short name is the part after the colon, or main when
 * there is no colon. The short name is then looked up among the enum entries. Each result is
 * cached, and an empty name field is retried on the next call, but processValue stays fixed once
 * set, even to UNKNOWN.
 */
package com.heytap.live.init

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.heytap.browser.yoli.log.LogFacade

/**
 * 进程信息获取
 */
object ProcessInfoSupplier {
    val TAG = ProcessInfoSupplier::class.java.name

    // 进程name定义
    enum class ProcessEnum private constructor(
        val processName: String,
        val processValue: Int
    ) {
        /**
         * Each process gets its own bit: Main is 1, Media is 2 and LIVE is 8192. A mask such as
         * MAIN or MEDIA = 3 therefore selects both.
         */
        Main("main", 1 shl 0),//主进程，使用1左移通道进程，后续的进程也是在此基础上左移通道
        Media("media", 1 shl 1),//媒体进程
        Dcs("dcs", 1 shl 2),
        DcsV2("dcsV2", 1 shl 3),
        Patch("patch", 1 shl 4),//补丁进程
        Leakcanary("leakcanary", 1 shl 5),//内存泄漏监控进程
        Loader0("loader0", 1 shl 6),//加载进程0
        Loader1("loader1", 1 shl 7),//加载进程1
        GuardService("GuardService", 1 shl 8),//保活服务进程
        P0("p0", 1 shl 9),
        P1("p1", 1 shl 10),
        P2("p2", 1 shl 11),
        OAPM("oapm", 1 shl 12),
        LIVE("live", 1 shl 13),//直播进程
        UNKNOWN("unknown", 0),//未知进程
        /**
         * (1 shl 30) - 1 sets bits 0 to 29, which covers every listed process bit. UNKNOWN's 0
         * sets no bit.
         */
        ALL("all_process", (1 shl 30) - 1) //全部进程 int 的最高位是符号位不可使用，其他bit可用，从右到左移动
        ;

    }

    //支持多个字段组合，使用 | 号来实现，例如：主进程，Media 进程 ：Main.getProcessValue()| Media.getProcessValue()
    val MAIN = ProcessEnum.Main.processValue
    val MEDIA = ProcessEnum.Media.processValue
    val LIVE = ProcessEnum.LIVE.processValue
    val DCS = ProcessEnum.Dcs.processValue
    val DCS_V2 = ProcessEnum.DcsV2.processValue
    val PATCH = ProcessEnum.Patch.processValue
    val LEAKCANARY = ProcessEnum.Leakcanary.processValue
    val LOADER0 = ProcessEnum.Loader0.processValue
    val LOADER1 = ProcessEnum.Loader1.processValue
    val GUARDSERVICE = ProcessEnum.GuardService.processValue
    val P0 = ProcessEnum.P0.processValue
    val P1 = ProcessEnum.P1.processValue
    val P2 = ProcessEnum.P2.processValue
    val OAPM = ProcessEnum.OAPM.processValue
    val UNKNOWN = ProcessEnum.UNKNOWN.processValue
    val ALL = ProcessEnum.ALL.processValue

    fun getMainValue(): Int = MAIN

    fun getMediaValue(): Int = MEDIA

    fun getLiveValue(): Int = LIVE

    private var processValue = -1 //默认是-1表示未知, 取值通过getProcessValue 获取
    private var processName = "" // 默认空字符串表示未知, 取值通过getProcessName 获取

    private var mPRocessFullName: String? = "" // 默认空表示未获取, 取值通过getProcessFullName 获取
    private var mShortProcessName = "" // 默认空表示未获取, 取值通过getShortProcessName 获取

    fun getProcessValue(context: Context): Int {
        if (processValue < 0) {
            val name = getShortProcessName(context)
            // UNKNOWN is assigned before the search, so a short name that matches no entry,
            // including an empty one, leaves 0. Since 0 is not negative, later calls do not search
            // again.
            processValue = ProcessEnum.UNKNOWN.processValue
            for (p in ProcessEnum.values()) {
                if (p.processName == name) {
                    processValue = p.processValue
                    break
                }
            }
        }
        return processValue
    }

    fun getProcessName(context: Context): String {
        if (processName.isEmpty()) {
            processName = getShortProcessName(context)
            if (processName.isEmpty()) {
                processName = ProcessEnum.UNKNOWN.processName
            }
        }
        return processName
    }

    fun getProcessFullName(context: Context): String? {
        if (mPRocessFullName == null || mPRocessFullName?.isEmpty()==true) {
            try {
                val manager = context
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

                // If this pid is not found, the name stays empty and the query repeats on the next
                // call. Any exception in the loop, including one from a null list, is caught and
                // only logged.
                for (process in manager.runningAppProcesses) {
                    val pid = Process.myPid()
                    if (process.pid == pid) { //找到当前进程的全面
                        mPRocessFullName = process.processName
                    }
                }
            } catch (e: Exception) {
                LogFacade.w(TAG, "get process full name fail")
            }
        }
        return mPRocessFullName
    }

    /**
     * 短进程名名称需要通过前面获取到的 processFullName 解析获取
     */
    private fun getShortProcessName(context: Context): String {
        if (mShortProcessName.isEmpty() == true) {
            val processFullName = getProcessFullName(context)?.takeIf { it.isNotEmpty() }
            // For a full name such as pkg:live, the text after ':' gives the short name live. An
            // empty or null full name leaves the short name empty, so it is resolved again on the
            // next call.
            val nameIndex = processFullName?.indexOf(':')
            if (processFullName == null || nameIndex == null) {
                mShortProcessName = ""
            } else if (nameIndex == -1) { //没有:说明是主进程
                mShortProcessName = ProcessEnum.Main.processName
            } else {
                mShortProcessName = processFullName.substring(nameIndex + 1)
            }
        }
        return mShortProcessName
    }
}
