/*
 * Turns plugin lifecycle events received through the EventReporter interface into app statistics
 * records. report matches the event name against names supplied by PluginConstants and hands the
 * parameter map to one reportStat method. An event name that matches no branch is dropped
 * silently. Each reportStat method fetches the application context, builds a ModelStat with its
 * own fixed stat id and the category from VersionStats, copies selected map entries under the same
 * keys, and fires it. Event names and map keys both come from PluginConstants, so this class and
 * the event source stay in step only while they share those constants.
 */
package com.heytap.yoli.plugin

import android.content.Context
import com.heytap.abt.api.EventReporter
import com.heytap.abt.api.PluginConstants
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.statistic_api.stat.ModelStat
import com.heytap.mid_kit.common.stat_impl.VersionStats

class PluginStatSender : EventReporter {
    /**
     * The context argument is not used; every report method takes the application context from
     * AppContextHolder instead. The first branch whose name equals statName wins, so if two
     * PluginConstants getters returned the same name, only the earlier branch would run.
     */
    override fun report(context: Context, statName: String, param: Map<String, String>) {
        when (statName) {
            PluginConstants.getDownloadSuccEvent() -> {
                //插件下载成功
                reportStat20180202(param)
            }
            PluginConstants.getDownloadFailEvent() -> {
                //插件下载失败
                reportStat20180203(param)
            }
            PluginConstants.getStartDownloadEvent() -> {
                //插件开始下载
                reportStat20180201(param)
            }
            PluginConstants.getInstallSuccEvent() -> {
                //插件安装成功
                reportStat20180205(param)
            }
            PluginConstants.getInstallFailEvent() -> {
                //插件安装失败
                reportStat20180206(param)
            }
            PluginConstants.getStartInstallEvent() -> {
                //插件开始安装
                reportStat20180204(param)
            }
            PluginConstants.getDownGradeEvent() -> {
                //插件降级事件
                reportStat20180207(param)
            }
            PluginConstants.getCrashEvent() -> {
                //插件崩溃事件
                reportStat20180208(param)
            }
        }
    }

    /**
     * Download success record. A null map sends nothing. Otherwise only the package name and
     * version code entries are copied, each read by the same key it is sent under. A key absent
     * from the map therefore reaches putParam as null.
     */
    fun reportStat20180202(map: Map<String, String>?) {
        val context = AppContextHolder.getInstance().getAppContext()
        if (null != map) {
            ModelStat.create(context)
                .setStatId("20180202")
                .setCategory(VersionStats.getCategory())
                .putParam(PluginConstants.getPkgNameKey(), map[PluginConstants.getPkgNameKey()])
                .putParam(PluginConstants.getVersionCodeKey(), map[PluginConstants.getVersionCodeKey()])
                .fire()
        }
    }

    /**
     * Download failure record. Besides package name and version code, it copies the entry keyed by
     * getCollectExcepLogEvent(), which serves here as a parameter key, not as an event name.
     */
    fun reportStat20180203(map: Map<String, String>?) {
        val context = AppContextHolder.getInstance().getAppContext()
        if (null != map) {
            ModelStat.create(context)
                .setStatId("20180203")
                .setCategory(VersionStats.getCategory())
                .putParam(PluginConstants.getPkgNameKey(), map[PluginConstants.getPkgNameKey()])
                .putParam(PluginConstants.getVersionCodeKey(), map[PluginConstants.getVersionCodeKey()])
                .putParam(PluginConstants.getCollectExcepLogEvent(), map[PluginConstants.getCollectExcepLogEvent()])
                .fire()
        }
    }

    /**
     * Download start record, with the same two parameters as the success record; only the stat id
     * differs.
     */
    fun reportStat20180201(map: Map<String, String>?) {
        val context = AppContextHolder.getInstance().getAppContext()
        if (null != map) {
            ModelStat.create(context)
                .setStatId("20180201")
                .setCategory(VersionStats.getCategory())
                .putParam(PluginConstants.getPkgNameKey(), map[PluginConstants.getPkgNameKey()])
                .putParam(PluginConstants.getVersionCodeKey(), map[PluginConstants.getVersionCodeKey()])
                .fire()
        }
    }

    /**
     * Install success record, built the same way as the download records: package name and version
     * code only.
     */
    fun reportStat20180205(map: Map<String, String>?) {
        val context = AppContextHolder.getInstance().getAppContext()
        if (null != map) {
            ModelStat.create(context)
                .setStatId("20180205")
                .setCategory(VersionStats.getCategory())
                .putParam(PluginConstants.getPkgNameKey(), map[PluginConstants.getPkgNameKey()])
                .putParam(PluginConstants.getVersionCodeKey(), map[PluginConstants.getVersionCodeKey()])
                .fire()
        }
    }

    /**
     * Install failure record; unlike the download failure record it carries no exception log
     * entry, just package name and version code.
     */
    fun reportStat20180206(map: Map<String, String>?) {
        val context = AppContextHolder.getInstance().getAppContext()
        if (null != map) {
            ModelStat.create(context)
                .setStatId("20180206")
                .setCategory(VersionStats.getCategory())
                .putParam(PluginConstants.getPkgNameKey(), map[PluginConstants.getPkgNameKey()])
                .putParam(PluginConstants.getVersionCodeKey(), map[PluginConstants.getVersionCodeKey()])
                .fire()
        }
    }

    /**
     * Install start record with the two common parameters.
     */
    fun reportStat20180204(map: Map<String, String>?) {
        val context = AppContextHolder.getInstance().getAppContext()
        if (null != map) {
            ModelStat.create(context)
                .setStatId("20180204")
                .setCategory(VersionStats.getCategory())
                .putParam(PluginConstants.getPkgNameKey(), map[PluginConstants.getPkgNameKey()])
                .putParam(PluginConstants.getVersionCodeKey(), map[PluginConstants.getVersionCodeKey()])
                .fire()
        }
    }

    /**
     * Downgrade event record with the two common parameters.
     */
    fun reportStat20180207(map: Map<String, String>?) {
        val context = AppContextHolder.getInstance().getAppContext()
        if (null != map) {
            ModelStat.create(context)
                .setStatId("20180207")
                .setCategory(VersionStats.getCategory())
                .putParam(PluginConstants.getPkgNameKey(), map[PluginConstants.getPkgNameKey()])
                .putParam(PluginConstants.getVersionCodeKey(), map[PluginConstants.getVersionCodeKey()])
                .fire()
        }
    }

    /**
     * Crash record. Besides the download failure record, it is the only one that adds a third
     * parameter: the crash log entry read under getCrashLogKey().
     */
    fun reportStat20180208(map: Map<String, String>?) {
        val context = AppContextHolder.getInstance().getAppContext()
        if (null != map) {
            ModelStat.create(context)
                .setStatId("20180208")
                .setCategory(VersionStats.getCategory())
                .putParam(PluginConstants.getPkgNameKey(), map[PluginConstants.getPkgNameKey()])
                .putParam(PluginConstants.getVersionCodeKey(), map[PluginConstants.getVersionCodeKey()])
                .putParam(PluginConstants.getCrashLogKey(), map[PluginConstants.getCrashLogKey()])
                .fire()
        }
    }
}
