/*
 * Holds the data needed to open or track one advert: its target, instant-app and deep links,
 * package and title, paging position and statistics values. The companion maps a raw integer to an
 * AdType, and toString prints every property.
 */
package com.heytap.yoli.detail.ui.ad

import com.heytap.yoli.pluginmanager.plugin_api.bean.AdType
import com.heytap.yoli.pluginmanager.plugin_api.bean.Advert
import com.heytap.yoli.pluginmanager.plugin_api.bean.PagePositionInfo

/**
 * 广告实体
 */
data class AdEntity2(
    val targetUrl: String,
    val instantAppLink: String = "",
    val deepLinkUrl: String = "",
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
    val buttonClicked: Boolean = true,
    val pagePositionInfo: PagePositionInfo? = null,
    val adType: String = ""
) {
    companion object Factory2 {
        /**
         * Matches the raw code against the type values of APP and INSTANT_APP. Any other integer,
         * including unknown codes, becomes LINK, so this never fails.
         */
        fun toAdType(type: Int): AdType = when (type) {
            AdType.APP.type -> AdType.APP
            AdType.INSTANT_APP.type -> AdType.INSTANT_APP
            else -> AdType.LINK
        }
    }

    /**
     * Lists all seventeen constructor properties in declaration order, under the label "AdEntity"
     * rather than the class name.
     */
    override fun toString(): String {
        return "AdEntity(targetUrl=$targetUrl, instantAppLink=$instantAppLink, deepLinkUrl=$deepLinkUrl" +
                ", type=$type, pkgName=$pkgName, title=$title, fromId=$fromId, docId=$docId" +
                ", position=$position, posId=$posId, statVaule=$statVaule, dayNums=$dayNums" +
                ", advert=$advert, detailPage=$detailPage, buttonClicked=$buttonClicked" +
                ", pagePositionInfo=$pagePositionInfo, adType=$adType)"
    }
}
