/*
 * Describes a Flutter app that can be downloaded and installed: where it installs, its lifecycle
 * status, its versions, download link, entry route and A/B test data.
 */
package com.heytap.flutter_tap.platform.cpc

import java.io.File

/**
 * Flutter APP
 */
interface FlutterTapApp {

    /**
     * Each state carries an explicit integer code, 0 through 5 in declaration order, so the code
     * stays fixed even if the constants are reordered.
     */
    enum class Status(val status: Int) {
        NONE(0),          // 未下载
        DOWNLOADING(1),   // 下载中
        DOWNLOADED(2),    // 下载完成
        INSTALLING(3),    // 正在安装
        INSTALL_COMPLETE(4),
        INSTALLED(5)      // 已安装
    }


    /**
     * 装APP的目录
     */
    val installDir: File

    val nativeLibDir: File?

    /**
     * 当前的状态
     */
    val status: Status

    /**
     * APP的ID
     */
    val id: String

    /**
     * APP的版本号
     */
    val version: Int

    val versionName: String

    /**
     * 平台版本号
     */
    val platformVersion: Int

    /**
     * 下载链接
     */
    val downloadUrl: String

    /**
     * 入口路由
     */
    val entranceRoute: String

    val name: String

    val buildSHA: String

    val abTestCategory: String

    val abTestDescription: String

    val autoInstall: Boolean

}
