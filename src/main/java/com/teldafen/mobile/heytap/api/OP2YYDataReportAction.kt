/*
 * Contract for reporting events and reading the hdid string.
 */
package com.teldafen.mobile.heytap.api

interface OP2YYDataReportAction {
    /**
     * params defaults to null, so a caller can report with only the event and label ids.
     */
    fun report(eventId: String, labelId: String, params: Map<String, String>? = null)
    fun getHdid(): String
}
