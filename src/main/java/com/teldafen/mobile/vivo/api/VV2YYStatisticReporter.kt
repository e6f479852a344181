/*
 * Supplies the YY device ID and records events, returning a Boolean; every record parameter may be
 * null.
 */
package com.teldafen.mobile.vivo.api

interface VV2YYStatisticReporter {
    fun getYYDeviceId(): String
    fun record(
        eventId: String?,
        labelId: String?,
        properties: Map<String?, String?>?
    ): Boolean
}
