/*
 * Value object for device details: every field defaults to an empty string, and toJsonMap keys
 * each value by its property name, so ChannelResultCallback delivers it to the Flutter side as a
 * map of ten strings.
 */
package com.heytap.flutter_tap.cpc_apis

class DeviceInfo(
    val imei: String = "",
    val ouid: String = "",
    val duid: String = "",
    val mobileName: String = "",
    val colorOsVersion: String = "",
    val mobileRomVersion: String = "",
    val androidReleaseVersion: String = "",
    val appVersion: String = "",
    val networkType: String = "",
    val brand: String = ""
) : JsonConvertible {

    override fun toJsonMap(): Map<Any, Any> = mapOf(
        "imei" to imei,
        "ouid" to ouid,
        "duid" to duid,
        "mobileName" to mobileName,
        "colorOsVersion" to colorOsVersion,
        "mobileRomVersion" to mobileRomVersion,
        "androidReleaseVersion" to androidReleaseVersion,
        "appVersion" to appVersion,
        "networkType" to networkType,
        "brand" to brand
    )
}
