/*
 * Declares one setup entry point taking an Android Context, app credentials, two flags and a
 * switches string.
 */
package com.heytap.httpdns.allnetHttpDns

import android.content.Context

interface AllnetDnsInitializer {
    fun init(context: Context, appId: String, appSecret: String, isDebug: Boolean, isEnabled: Boolean, httpDnsSwitches: String)
}
