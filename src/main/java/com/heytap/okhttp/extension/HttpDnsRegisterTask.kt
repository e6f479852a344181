/*
 * Builds an HttpDnsManager from the API environment, DNS region, both DNS configs, the database,
 * preferences and the optional trace, then registers it in the center as the HttpDnsComponent. The
 * installer runs this task on the IO pool.
 */
package com.heytap.okhttp.extension

import android.content.SharedPreferences
import com.heytap.common.api.HttpDnsComponent
import com.heytap.httpdns.HttpDnsDao
import com.heytap.httpdns.HttpDnsManager
import com.heytap.httpdns.env.DnsConfig
import com.heytap.httpdns.env.DnsEnv
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.trace.AppTrace

internal class HttpDnsRegisterTask(
    private val dnsConfig: DnsConfig,
    private val extConfig: ExtensionConfig,
    private val center: HeyCenter,
    private val dao: HttpDnsDao,
    private val preferences: SharedPreferences,
    private val trace: AppTrace?
) :
    Runnable {
    override fun run() {
        // trace is null when tracing is disabled.
        val httpDnsManager = HttpDnsManager(
            center, DnsEnv(extConfig.apiEnv, dnsConfig.regionUpper), dnsConfig,
            extConfig.extDnsConf, dao, preferences, trace
        )
        center.regComponent(HttpDnsComponent::class.java, httpDnsManager)
    }
}
