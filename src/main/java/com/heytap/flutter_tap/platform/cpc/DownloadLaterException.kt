package com.heytap.flutter_tap.platform.cpc

/**
 * 延后下载异常
 */
object DownloadLaterException : Exception()
