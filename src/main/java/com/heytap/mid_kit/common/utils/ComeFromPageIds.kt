/*
 * Works out the page id string for a video detail page from where it was opened. getDetailPageId
 * returns "1000" when info is missing. Otherwise list-origin items are resolved by their formId
 * through getShortVideoPageIdByFormId, and every other origin goes through the fixed table in
 * parsePageIdByComeFrom. Each path falls back to "1000".
 */
package com.heytap.mid_kit.common.utils

import android.text.TextUtils

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType

class ComeFromPageIds {
        // 根据来源解析详情页的页面 id
        companion object pageIdResolver {
            fun getDetailPageId(info: FeedsVideoInterestInfo?, comeFrom: ComeFromType): String {
                // A null info returns "1000" before comeFrom is checked, even for origins the
                // table would map.
                info?: return "1000"
                // For enum constants, identity comparison gives the same result as equality.
                return if (comeFrom === ComeFromType.COME_FROM_TYPE_LIST) {
                    getShortVideoPageIdByFormId(info.formId)
                } else {
                    parsePageIdByComeFrom(comeFrom)
                }
            }

            fun parsePageIdByComeFrom(comeFrom: ComeFromType): String {
                return when (comeFrom) {
                    ComeFromType.COME_FROM_TYPE_RELATIVEVIDEO -> "6001"
                    ComeFromType.COME_FROM_TYPE_SEARCH -> "5003"
                    ComeFromType.COME_FROM_TYPE_TOPIC -> "6002"
                    ComeFromType.COME_FROM_TYPE_ALBUM -> "6003"
                    ComeFromType.COME_FROM_TYPE_PUBULISHERHOME -> "7001"
                    ComeFromType.COME_FROM_TYPE_HISTORY -> "4002"
                    ComeFromType.COME_FROM_TYPE_NOTICES -> "4003"
                    ComeFromType.COME_FROM_TYPE_COLLECT -> "4004"
                    ComeFromType.COME_FROM_TYPE_PUSH -> "8003"
                    else -> "1000"
                }
            }

        /**
         * Only an exact, case-sensitive "video" gives "1001". For example, "Video", an empty
         * string or null all give "1000".
         */
        fun getShortVideoPageIdByFormId(formId: String?): String {
            if (formId != null) {
                if (TextUtils.equals(formId, "video")) {
                    return "1001"
                }
            }
            return "1000"
        }
    }
}
