package com.heytap.abt.api

/**
 * Event names and map keys used for plugin reporting. Only enabled can be changed at runtime.
 * bundleTag and bundleKey hold the same string, so editing one leaves the other unchanged.
 */
object PluginConstants {

    /**
     * 插件开关
     */
    var enabled = true

    /**
     * 下载成功埋点
     */
    val downloadSuccEvent = "pluginDownloadSucc"

    /**
     * 下载失败埋点
     */
    val downloadFailEvent = "pluginDownloadFail"

    /**
     * 开始下载埋点
     */
    val startDownloadEvent = "pluginStartDownload"

    /**
     * 安装成功埋点
     */
    val installSuccEvent = "pluginInstallSucc"

    /**
     * 安装失败埋点
     */
    val installFailEvent = "pluginInstallFail"

    /**
     * 开始安装埋点
     */
    val startInstallEvent = "pluginStartInstall"

    /**
     * 降级
     */
    val downGradeEvent = "pluginDownGrade"

    /**
     * 崩溃
     */
    val crashEvent = "pluginCrash"

    /**
     * 插件包名
     */
    val pkgNameKey = "pluginPkgName"

    /**
     * 插件versionCode
     */
    val versionCodeKey = "pluginVersionCode"

    /**
     * 崩溃日志
     */
    val crashLogKey = "pluginCrashLog"

    /**
     * 异常日志采集埋点
     */
    val collectExcepLogEvent = "plugin_collect_excep_log"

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
