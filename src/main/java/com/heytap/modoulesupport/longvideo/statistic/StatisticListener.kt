/*
 * Turns long-video SDK stat events into ModelStat reports. Page, module and position fields are
 * pulled from paraMap with defaults, the numeric ones parsed to Int, and the whole map is attached
 * as well. A null context drops the event, and any exception is logged instead of thrown.
 */
package com.heytap.modoulesupport.longvideo.statistic

import android.content.Context
import com.heytap.browser.common.log.CommonLog
import com.heytap.longvideo.api.stat.StatEventListener
import com.heytap.yoli.statistic_api.stat.ModelStat

class StatisticListener : StatEventListener {

    override fun onBaseEvent(context: Context?, appid: String, categoryId: String, eventId: String, paraMap: MutableMap<String, String?>) {
        context?.let {
            try {
                // A missing key or null value falls back to an empty string for the IDs and to "0"
                // for the numeric fields.
                val pageId = paraMap["pageID"] ?: ""
                val modulePos = paraMap["modulePos"] ?: "0"
                val moduleId = paraMap["moduleID"] ?: ""
                val position = paraMap["position"] ?: "0"
                val slot = paraMap["slot"] ?: "0"

                // A value that does not parse, such as "abc" or "", becomes 0 rather than failing
                // the whole report.
                val modulePosInt: Int = try {
                    modulePos.toInt()
                } catch (e: Exception) {
                    0
                }
                val positionInt: Int = try {
                    position.toInt()
                } catch (e: Exception) {
                    0
                }
                val slotInt: Int = try {
                    slot.toInt()
                } catch (e: Exception) {
                    0
                }
                ModelStat.newStat(it, categoryId, "-1")
                    .pageId(pageId)
                    .modulePos(modulePosInt)
                    .moduleId(moduleId)
                    .position(positionInt)
                    .statId(eventId)
                    .with(paraMap as MutableMap<String?, String>)
                    .fire(30074)
            } catch (e: Exception) {
                // Catching here keeps a failed report from propagating back into the SDK that
                // raised the event.
                CommonLog.e("LongVideoStatisticImpe", "上报发生异常：$e")
            }
        }
    }
}
