/*
 * Reports a statistic event with an event ID, an integer type and string parameters.
 */
package com.teldafen.mobile.vivo.api

import java.util.HashMap

interface YY2VVDataReportAction {
    /**
     * YY统计组件上报
     */
    fun dataReport(eventId: String, type: Int, params: HashMap<String, String>)
}
