/*
 * Component contract supplying a user-agent string; setDefaultUserAgent registers one.
 */
package com.heytap.common.api

interface ConnectionStatusInfo {
    fun userAgent(): String
}
