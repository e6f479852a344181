/*
 * Holds channel ID, build number and region as strings, defaulting to "0", "0" and "CN".
 */
package com.heytap.baselib.cloudctrl.device

data class ApkBuildInfo(
    val channelId: String = "0",
    val buildNo: String = "0",
    val region: String = "CN"
)
