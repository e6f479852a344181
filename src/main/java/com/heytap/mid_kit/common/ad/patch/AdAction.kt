/*
 * Builds a JSON log record for one patch ad event and sends log strings through AdLogSender.
 * createLogData returns a String that fits the logData parameter of statAdLog. The two calls share
 * no state. The constants name ad actions.
 */
package com.heytap.mid_kit.common.ad.patch

import com.heytap.mid_kit.common.ad.log.AdLogSender
import org.json.JSONException
import org.json.JSONStringer

class AdAction {
    companion object AdLogHelper {
        const val EXPOSE = "expose"
        const val CLICK = "click"
        const val VIDEO_PLAY = "videoPlay"
        const val DOWN = "down"
        const val INSTALL = "install"


        fun statAdLog(logData: String, fromId: String?, type: String?, statName: String = "",adSource:String) {
            // The false flag and "3" are fixed for every call, whatever the caller passes.
            val logSender = AdLogSender(logData, fromId, type, statName, false, adSource, "3")
            logSender.send()
        }

        fun createLogData(
            advert: PatchAdInfo,
            enterID: Int,
            dayAdCount: Int?,
            adPosId: Int = 0,
            posId: String?,
            result: Int?
        ): String {
            // Stays empty if any JSONStringer step throws, so a failed build returns "" and never
            // partial JSON.
            var logData = ""
            val js = JSONStringer()
            try {
                // Output is an array holding one object, e.g.
                // [{"fromId":…,"count":1,"dayNums":0}].
                js.array()
                js.`object`()
                js.key("fromId").value(advert.fromId)
                js.key("time").value(System.currentTimeMillis())
                js.key("adId").value(advert.id)
                js.key("transparent").value(advert.transparent)
                js.key("enterId").value(enterID)
                js.key("adPosId").value(adPosId)
                // Always 1, so each record stands for a single event.
                js.key("count").value(1L)
                // A null daily count is written as 0.
                js.key("dayNums").value(dayAdCount ?: 0)
                // Null posId and null result leave their keys out entirely rather than writing
                // JSON null.
                if (posId != null) {
                    js.key("posId").value(posId)
                }
                if (result != null) {
                    js.key("dplResult").value(result)
                }
                js.endObject()
                js.endArray()
                logData = js.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return logData
        }
    }
}
