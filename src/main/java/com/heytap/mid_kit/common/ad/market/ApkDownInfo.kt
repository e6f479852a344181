package com.heytap.mid_kit.common.ad.market

/**
 * 市场返回的下载信息
 *
 * @property id 包Id
 * @property status 包状态
 * @property totalByes 所需下载大小（byte）
 * @property currentBytes 当前下载字节数
 * @property currentPercent 当前进度
 * @property errorMsg 错误信息
 * @property pkgName 包名
 * @property appName app名
 * @property apkVersionName apk版本名
 */
data class ApkDownInfo(
    val id: Int,
    val status: DownStatus,
    val totalByes: Long,
    val currentBytes: Long,
    val currentPercent: Float,
    val errorMsg: String,
    val pkgName: String,
    val appName: String = "",
    val apkVersionName: String = ""
)
