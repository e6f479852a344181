/*
 * Builds event parameter maps from the current app and channel state and forwards events to a
 * report service looked up through the plugin bridge. Callers get a map from getBaseParams or
 * getParamsWithRoomSource, add their own entries, then pass it to reportEvent.
 */
package com.yy.mobile.util

import com.teldafen.mobile.vivo.api.YY2VVDataReportAction
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase

object VivoDataReportUtil {
    private var TAG = "VivoDataReportUtil"

    // dataReport 的 type 参数取值
    const val TYPE_FIRST = 1
    const val TYPE_SECOND = 2

    fun reportEvent(eventId: String, type: Int, params: HashMap<String, String>) {
        MLog.info(TAG, "eventId = $eventId, type = $type, params = $params")
        // When the bridge returns null, the event is dropped and only the first log line remains.
        val service = RepluginBridge.getApi(YY2VVDataReportAction::class.java)
        service?.let {
            MLog.info(TAG, "report success")
            it.dataReport(eventId, type, params)
        }
    }

    fun getBaseParams(): HashMap<String, String> {
        val reportParams = HashMap<String, String>()
        val packageName = BasicConfig.getInstance().appContext.packageName
        reportParams["pkg_name"] = packageName
        // Both ids come from the current channel core at call time and are converted to strings.
        reportParams["anchorId"] = CoreManagerBase.getBaseChannelCore().currentTopMicId.toString()
        reportParams["roomId"] = CoreManagerBase.getBaseChannelCore().getCurrentChannelInfo().topSid.toString()
        return reportParams
    }

    fun getParamsWithRoomSource(): HashMap<String, String> {
        val reportParams = getBaseParams()
        // Adds room_source as the string "1" on top of the base keys.
        reportParams["room_source"] = 1.toString()
        return reportParams
    }
}
