/*
 * Resolves hostnames through HeyCenter when one is present and falls back to the wrapped Dns
 * otherwise; inside HeyCenter's lookup, the wrapped Dns also serves as the local resolver.
 * Per-lookup context (port, url, retry flag, result type) lives in mutable fields. Callers set it
 * with attachBeforeLookup, call lookup, read dnsLookupType and then reset it with
 * detachAfterLookup, so interleaved lookups on one instance would mix these fields.
 * reportConnectResult forwards a route's connect outcome to the ImCallback component.
 */
package com.heytap.okhttp.extension

import com.heytap.common.bean.DnsType
import com.heytap.common.util.stringOrEmpty
import com.heytap.httpdns.DnsResult
import com.heytap.common.api.ImCallback
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.okhttp.extension.stats.CustomizeHeaderHelper
import okhttp3.Dns
import okhttp3.Request
import okhttp3.Route
import okhttp3.httpdns.IpInfo
import java.net.InetAddress

/**
 * 完成HeyTapHttp的Dns功能
 */
class HeyDnsStub(val heyCenter: HeyCenter?, val dns: Dns) : Dns {
    private var url: String = ""
    private var dnsType: Int = 0
    private var retryFlag: Boolean = false
    //默认为80
    private var port: Int = 80

    companion object {
        const val TAG = "DnsStub"
    }

    /**
     * The result type is reset to local here, but url and retryFlag change only when a request is
     * given, so a null request keeps their earlier values.
     */
    fun attachBeforeLookup(port: Int, request: Request? = null) {
        this.port = port
        this.dnsType = DnsType.TYPE_LOCAL.value()
        request?.let {
            this.url = it.url.toString()
            this.retryFlag = CustomizeHeaderHelper.getRetryStatus(it)
        }
    }

    override fun lookup(hostname: String): MutableList<InetAddress> {
        // Without HeyCenter, the wrapped Dns answers directly and dnsType keeps whatever value
        // attachBeforeLookup set.
        val iHeyCenter = heyCenter ?: return dns.lookup(hostname)
        //通过HeyCenter解析，本地Dns作为回调
        val ipList = iHeyCenter.lookup(hostname, port, retryFlag, url) { host ->
            dns.lookup(host).map {inetAddress ->
                IpInfo(
                    hostname,
                    DnsType.TYPE_LOCAL.value(),
                    inetAddress = inetAddress
                )
            }
        }
        // A null or empty result yields an empty list instead of an exception, and dnsType is left
        // unchanged.
        if (ipList.isNullOrEmpty()) {
            iHeyCenter.logger.e("DnsStub", "hey dns lookup is empty")
            return mutableListOf()
        }
        // Only the first entry decides the reported type, so if the first IpInfo is local,
        // dnsLookupType returns local even when later entries have other types.
        this.dnsType = ipList.firstOrNull()?.dnsType ?: DnsType.TYPE_LOCAL.value()
        return ipList.mapNotNull { ipInfo ->
            ipInfo.inetAddress
        }.toMutableList()
    }

    fun dnsLookupType(): Int {
        return dnsType
    }

    fun detachAfterLookup() {
        this.dnsType = DnsType.TYPE_LOCAL.value()
        this.port = 80
        this.retryFlag = false
        this.url = ""
    }

    fun reportConnectResult(route: Route, result: DnsResult) {
        val url = route.address().url().toString()
        // The IP is empty when the socket address is unresolved, and no report is made when
        // heyCenter or its ImCallback component is absent.
        val ip = route.socketAddress().address?.hostAddress.orEmpty()
        val dnsType = route.dnsType

        heyCenter?.getComponent(ImCallback::class.java)
                ?.reportConnectResult(
                    url,
                    ip,
                    dnsType,
                    result.tlsSucc,
                    result.socketSucc,
                    result.msg.stringOrEmpty()
                )
    }
}
