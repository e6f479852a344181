/*
 * Holds one ad's click targets, tracking fields and placement data as an immutable value, plus a
 * companion helper that maps a numeric code to an AdType.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean

/**
 * <p>Description  : 广告.
 */
data class AdEntity(
    val targetUrl: String,
    val instantAppLink: String = "", // 快应用地址
    val deepLinkUrl: String = "", // deeplink
    val type: AdType,
    val pkgName: String? = "",
    val title: String? = "",
    val fromId: String? = "",
    val docId: String? = "",
    val position: Int = 0,
    val posId: String? = "",
    val statVaule: String? = "",
    val dayNums: Int = 0,
    val advert: Advert? = null,
    val detailPage: Boolean = false,
    val buttonClicked: Boolean = true, // 是否点击按钮
    val pagePositionInfo: PagePositionInfo? = null,
    val adType: String = "",
    val source: String = "",
    val mediaNo: String? = "",
    val advertiser: String = "",
    val traceId: String? = "",
    val tkCon: String? = "",
    val tkRef: String? = "",
) {
    companion object {
        /**
         * Compares the code with the type values of APP, then INSTANT_APP; the first match wins.
         */
        fun toAdType(code: Int): AdType {
            return if (code == AdType.APP.type) {
                AdType.APP
            } else if (code == AdType.INSTANT_APP.type) {
                AdType.INSTANT_APP
            } else {
                // Any code matching neither value, including unknown codes, falls back to LINK, so
                // this never throws.
                AdType.LINK
            }
        }
    }
}
