/*
 * Contract that parses a string into an optional StreamTimingInfo and checks whether a host is an
 * IP address.
 */
package com.heytap.common.api


interface EventBus {
    fun parse(content: String): StreamTimingInfo?
    fun verifyAsIpAddress(host: String): Boolean
}
