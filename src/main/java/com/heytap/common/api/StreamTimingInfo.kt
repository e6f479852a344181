/*
 * Contract handling a url's response headers through a lookup function that returns nullable
 * values.
 */
package com.heytap.common.api

interface StreamTimingInfo {
    fun handleRspHeader(url: String, headerGet: (key: String) -> String?)
}
