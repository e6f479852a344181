/*
 * Central names for plugin tracking: event IDs for download, install, downgrade, crash and
 * exception-log collection; keys for package name, version code and crash log; bundle tag and list
 * keys; and a mutable on/off switch.
 */
package com.heytap.abt.api

/**
 * Each getter returns a fixed string literal, enabled starts true and any caller can change it,
 * and bundleTag and bundleKey hold the same value.
 */
object PluginConstants {

    /**
     * 插件开关
     */
    var enabled = true

    /**
     * 下载成功埋点
     */
    fun getDownloadSuccEvent() = "pluginDownloadSucc"

    /**
     * 下载失败埋点
     */
    fun getDownloadFailEvent() = "pluginDownloadFail"

    /**
     * 开始下载埋点
     */
    fun getStartDownloadEvent() = "pluginStartDownload"

    /**
     * 安装成功埋点
     */
    fun getInstallSuccEvent() = "pluginInstallSucc"

    /**
     * 安装失败埋点
     */
    fun getInstallFailEvent() = "pluginInstallFail"

    /**
     * 开始安装埋点
     */
    fun getStartInstallEvent() = "pluginStartInstall"

    /**
     * 降级
     */
    fun getDownGradeEvent() = "pluginDownGrade"

    /**
     * 崩溃
     */
    fun getCrashEvent() = "pluginCrash"

    /**
     * 插件包名
     */
    fun getPkgNameKey() = "pluginPkgName"

    /**
     * 插件versionCode
     */
    fun getVersionCodeKey() = "pluginVersionCode"

    /**
     * 崩溃日志
     */
    fun getCrashLogKey() = "pluginCrashLog"

    /**
     * 异常日志采集埋点
     */
    fun getCollectExcepLogEvent() = "plugin_collect_excep_log"

    /**
     * 插件tag
     */
    const val bundleTag = "bundle"

    /**
     * 插件信息列表key
     */
    const val bundleInfoListKey = "bundle_info_list"

    /**
     * 插件key
     */
    const val bundleKey = "bundle"
}
