/*
 * Contract that reports whether a host is hooked and handles a host's request given IP and port
 * strings.
 */
package com.yy.android.gslbhook.api

import android.content.Context

interface GslbHookFilter {
    fun isHostHooked(context: Context, host: String): Boolean
    fun hookRequest(context: Context, host: String, isSLBHost: Boolean, ips: Array<String>, portInfos: Array<String>): Boolean
}
