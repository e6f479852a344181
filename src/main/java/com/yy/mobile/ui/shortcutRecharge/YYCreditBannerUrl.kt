/*
 * Holds the credit banner link and image URLs read from the yycredit_banner_url config entry.
 * parseBannerUrlConfig logs the raw JSON string and fills the three fields from android-specific
 * keys.
 */
package com.yy.mobile.ui.shortcutRecharge

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.StringUtils2
import org.json.JSONException
import org.json.JSONObject

@BssConfig(
    name = "yycredit_banner_url",
    bssCode = "mobyy-business"
)
class YYCreditBannerUrl {
    var bannerUrl: String? = ""
    var bannerImageUrl: String? = ""
    var bannerImageUrlLand: String = ""

    @BssValue(property = "yycredit_banner_url")
    fun parseBannerUrlConfig(value: String?) {
        MLog.info(TAG, "parseBannerUrlConfig: %s", value)
        // A null or empty value leaves all three fields as they were.
        if (StringUtils2.size(value) > 0) {
            try {
                val response = JSONObject(value)
                // optString turns a missing key into "", which overwrites any earlier value.
                bannerUrl = response.optString("url_android", "")
                bannerImageUrl = response.optString("bannerUrl_android", "")
                bannerImageUrlLand = response.optString("bannerUrl_land_android", "")
            } catch (e: JSONException) {
                MLog.error(TAG, "parseBannerUrlConfig error", e)
            }
        }
    }

    companion object {
        const val TAG = "YYCreditBannerUrl"
    }
}
