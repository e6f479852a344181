/*
 * Turns a JSON statistics string into one ModelStat event. show parses the outer object, takes the
 * values under common and business, and parses each again as its own map. The common map supplies
 * pageID, eventID and eventTag, and reportStat adds the whole business map as the event's fields.
 */
package com.heytap.live.business_module.modelstat

import android.text.TextUtils
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.util.JsonUtils
import com.heytap.live.statistic_api.stat.ModelStat

/**
 * Desc: 解析统计字符串并上报
 */
object StatStringReporter{
    private const val commonKey = "common"
    private const val businessKey = "business"
    private const val pageIdKey = "pageID"
    private const val eventIdKey = "eventID"
    private const val eventTagKey = "eventTag"

    fun show(statStr: String?) {
        val mapTemp = JsonUtils.toMap(statStr, HashMap<String, String>())
        val commonData1 = mapTemp[commonKey] ?: ""
        val businessData = mapTemp[businessKey] ?: ""

        val commonMap = JsonUtils.toMap(commonData1, hashMapOf<String, String>())
        val businessMap = JsonUtils.toMap(businessData, hashMapOf<String, String>())

        val pageId = commonMap[pageIdKey] ?: ""
        val eventId = commonMap[eventIdKey] ?: ""
        val eventTag = commonMap[eventTagKey] ?: ""
        // Without an eventID nothing is sent; a missing pageID or eventTag just becomes an empty
        // string. Example: a common map holding only eventID e sends stat id e with an empty page
        // id and category.
        if (!TextUtils.isEmpty(eventId)) {
            reportStat(pageId, eventId, eventTag, businessMap)
        }

    }
    private fun reportStat(pageId: String, eventId: String, eventTag: String, map: Map<String, String>) {
        // Uses the application context from AppContextHolder, because show takes no Context. Every
        // business key is passed through unchanged.
        ModelStat
                .newStat(AppContextHolder.getInstance().appContext, pageId, 0, "0", 0)
                .statId(eventId)
                .category(eventTag)
                .with(map)
                .fire()
    }
}
