/*
 * Sends analytics events through a plugin bridge API and builds the default parameter maps those
 * events carry, filled from the current channel state.
 */
package com.yy.mobile.util

import com.teldafen.mobile.vivo.api.YY2VVDataReportAction
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import java.util.HashMap

object VivoDataReporter {

    private var TAG = "VivoDataReportUtil"

    //一级事件
    const val TYPE_PRIMARY = 1
    //二级事件
    const val TYPE_SECONDARY = 2

    fun report(eventId: String, type: Int, params: HashMap<String, String>) {
        MLog.info(TAG, "eventId = $eventId, type = $type, params = $params")
        val action = RepluginBridge.getApi(YY2VVDataReportAction::class.java)
        // When the bridge has no such API the event is dropped, and only the first log line shows
        // that the report was attempted.
        if (action != null) {
            MLog.info(TAG, "report success")
            action.dataReport(eventId, type, params)
        }
    }

    //获取默认上报数据
    fun getDefaultDataMap(): HashMap<String, String> {
        // Each call returns a new map, so callers can add keys without affecting other callers;
        // the ids are read live from the channel core.
        var dataMap = HashMap<String, String>()
        dataMap["pkg_name"] = BasicConfig.getInstance().appContext.packageName
        dataMap["anchorId"] = CoreManagerBase.getChannelLinkCore().currentTopMicId.toString()
        dataMap["roomId"] = CoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid.toString()
        return dataMap
    }

    //获取带 room_source 的默认上报数据
    fun getDefaultDataMapExt(): HashMap<String, String> {
        val dataMap = getDefaultDataMap()
        dataMap["room_source"] = "1"
        return dataMap
    }

}
