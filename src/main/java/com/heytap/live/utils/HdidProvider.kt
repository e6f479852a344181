/*
 * Returns the "hdid" stored in MMKV, else the one from the data report action, else an empty
 * string.
 */
package com.heytap.live.utils

import com.heytap.live.app_instance.config.LiveMmkvStorage
import com.heytap.live.partner.yy.actions.DataReportActions

object HdidProvider {
    fun getHdid(): String {
        var hdid = LiveMmkvStorage.getLiveMMKVLive().decodeString("hdid")
        if (hdid == null) {
            hdid = DataReportActions.accessor.getOP2YYDataReportAction()?.getHdid()
        }
        return hdid ?: ""
    }
}
