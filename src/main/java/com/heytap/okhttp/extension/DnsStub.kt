/*
 * Resolves hostnames for OkHttp, sending lookups through a HeyCenter when one is present and
 * otherwise straight to the wrapped Dns. configure stores the per-request port, URL and HTTPS flag
 * that lookup passes to HeyCenter, and reset restores their defaults. After a non-empty HeyCenter
 * lookup, dnsType holds the type of the first returned entry. reportRoute sends a route's URL, IP
 * and result flags to a RouteReporter component.
 */
package com.heytap.okhttp.extension

import com.heytap.common.Logger2
import com.heytap.common.bean.DnsType
import com.heytap.common.report.RouteReporter
import com.heytap.common.util.NullDefaults
import com.heytap.httpdns.RequestFlags
import com.heytap.nearx.taphttp.core.HeyCenter
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns
import okhttp3.Request
import okhttp3.Route
import okhttp3.httpdns.IpInfo

class DnsStub(val heyCenter: HeyCenter?, val dns: Dns) : Dns {
    private var port: Int = 80
    private var httpsRequest: Boolean = false
    private var url: String = ""

    var dnsType: Int = 0
        private set

    /**
     * Values persist until reset or the next call. A null request keeps the previous URL and HTTPS
     * flag, but dnsType is always set back to local.
     */
    fun configure(port: Int, request: Request? = null) {
        this.port = port
        this.dnsType = DnsType.TYPE_LOCAL.value()
        if (request != null) {
            this.url = request.url.toString()
            this.httpsRequest = request.isHttps
        }
    }

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        if (heyCenter == null) {
            return dns.lookup(hostname)
        }
        // The lambda is the local fallback. It wraps each address from the wrapped Dns as a
        // local-type IpInfo tagged with the original hostname rather than the host passed in.
        val infos = heyCenter.lookup(hostname, port, httpsRequest, url) { host ->
            val localDnsList = dns.lookup(host)
            val ret = ArrayList<IpInfo>(localDnsList.size)
            for (dns in localDnsList) {
                ret.add(
                    IpInfo(
                        host = hostname,
                        dnsType = DnsType.TYPE_LOCAL.value(),
                        inetAddress = dns
                    )
                )
            }
            ret
        }
        if (infos.isNullOrEmpty()) {
            Logger2.e(heyCenter.logger, TAG, "hey dns lookup is empty")
            return ArrayList()
        }
        val dnsType = infos.firstOrNull()?.dnsType ?: DnsType.TYPE_LOCAL.value()
        this.dnsType = dnsType

        val inetAddressList = ArrayList<InetAddress>()
        for (info in infos) {
            info.inetAddress?.let {
                inetAddressList.add(it)
            }
        }
        return inetAddressList.toMutableList()
    }

    fun reset() {
        this.dnsType = DnsType.TYPE_LOCAL.value()
        this.port = 80
        this.httpsRequest = false
        this.url = ""
    }

    fun reportRoute(route: Route, result: RequestFlags) {
        val url = route.address().url().toString()
        val ip = route.socketAddress().address?.hostAddress ?: ""
        val dnsType = route.dnsType
        heyCenter?.getComponent(RouteReporter::class.java)
            ?.report(url, ip, dnsType, result.isVerified(), result.isResolved(), NullDefaults.stringOrEmpty(result.msg))
    }

    companion object {
        const val TAG = "DnsStub"
    }
}
