/*
 * Sends ad statistics through LogReporter and builds a JSON payload for an ad event. buildAdJson
 * writes a one-element array holding a single object with fields from PatchAdInfo, the current
 * time, position values and a fixed count, plus two optional keys. sendLog passes its arguments to
 * LogReporter together with a fixed false flag and "3", then calls send.
 */
package com.heytap.mid_kit.common.ad.patch

import com.heytap.mid_kit.common.ad.log.LogReporter
import org.json.JSONException
import org.json.JSONStringer

class AdStatHelper {
    companion object {
        // --------------------------------- 曝光及点击统计日志字段start ----------------------------------
        const val EXPOSE = "expose"//曝光
        const val CLICK = "click"//点击
        const val VIDEO_PLAY = "videoPlay"//视频播放
        const val DOWN = "down"//下载
        const val INSTALL = "install"//安装

        /**
         * statName defaults to empty, and the boolean and "3" are the same for every call.
         */
        fun sendLog(logData: String, clickLocation: String?, sort: String?, statName: String = "", adSource: String) {
            LogReporter(logData, clickLocation, sort, statName, false, adSource, "3").send()
        }

        /**
         * 生成json格式的广告上报log
         */
        fun buildAdJson(advert: PatchAdInfo, enterId: Int, dayNums: Int?, posId: Int = 0, fromId: String?, result: Int?): String {

            val jsonStringer = JSONStringer()
            try {
                // With dayNums null and both optional values null, the output is a single object
                // in an array, such as [{"fromId":…,"count":1,"dayNums":0}].
                jsonStringer.array()
                        .`object`()
                        .key("fromId")
                        .value(advert.fromId)
                        .key("time")
                        .value(System.currentTimeMillis())
                        .key("adId")
                        .value(advert.id)
                        .key("transparent")
                        .value(advert.transparent)
                        .key("enterId")
                        .value(enterId)
                        .key("adPosId") //广告 位置
                        .value(posId)
                        .key("count") //计数默认1
                        .value(1)
                        .key("dayNums")
                        .value(dayNums?:0)
                // The fromId parameter goes under "posId", separate from advert.fromId under
                // "fromId" and posId under "adPosId".
                if (fromId != null) {
                    jsonStringer.key("posId")
                            .value(fromId)
                }
                if (result != null) {
                    jsonStringer.key("dplResult")
                            .value(result)
                }
                jsonStringer.endObject()
                        .endArray()
            } catch (e: JSONException) {
                e.printStackTrace()
                // On any JSONException an empty string is returned rather than partial JSON.
                return ""
            }

            return jsonStringer.toString()
        }
    }
}
