/*
 * Wires the HTTP DNS features into a HeyCenter. The field initializers build the device-resource
 * wrapper and the server-host manager. The init block then creates the white-list, domain-unit and
 * DNS-list logic, registers their lookup interceptors, and hooks request-header and
 * response-header callbacks. Outgoing requests get TAP-SET, GSLB and Route-Data headers through
 * buildRequestHeaders, and TAP-GSLB response headers are passed to the GSLB handler. The
 * HttpDnsApi overrides mostly delegate to the managers and return false or null when a manager was
 * not created, while background work runs on envManager.ioExecutor.
 */
package com.heytap.httpdns

import android.content.SharedPreferences
import android.net.Uri
import android.util.Base64
import com.heytap.common.interfaces.DeviceInfo
import com.heytap.common.interfaces.HttpDnsApi
import com.heytap.common.interfaces.HttpUrlParser
import com.heytap.common.interfaces.RequestHeaderHandle
import com.heytap.common.interfaces.ResponseHeaderInterceptor
import com.heytap.common.bean.DnsType
import com.heytap.common.util.NullDefaults
import com.heytap.common.util.TimeUtil
import com.heytap.httpdns.allnetHttpDns.AllnetConfig
import com.heytap.httpdns.allnetHttpDns.AllnetHttpDns
import com.heytap.httpdns.command.GslbHandler
import com.heytap.httpdns.dnsList.DnsAddressInfo
import com.heytap.httpdns.dnsList.DnsListInterceptor
import com.heytap.httpdns.dnsList.DnsServiceLogic
import com.heytap.httpdns.domainUnit.DomainUnitInterceptor
import com.heytap.httpdns.domainUnit.DomainUnitLogic
import com.heytap.httpdns.env.DeviceResource
import com.heytap.httpdns.env.DnsConfig
import com.heytap.httpdns.env.DnsEnv
import com.heytap.httpdns.serverHost.DnsServerClient
import com.heytap.httpdns.serverHost.ServerHostManager
import com.heytap.httpdns.serverHost.ServerHostStrategy
import com.heytap.httpdns.whilteList.WhiteListInterceptor
import com.heytap.httpdns.whilteList.WhiteListManager
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.trace.AppTrace
import okhttp3.httpdns.IpInfo

/**
 * All collaborators are created in field initializers and the init block, so constructing this
 * object already queues a white-list update and registers interceptors with heyCenter.
 */
class HttpDnsCore constructor(
    val heyCenter: HeyCenter,
    val envVar: DnsEnv,
    val httpDnsConfig: DnsConfig,
    private val allnetDnsConfig: AllnetConfig,
    val dnsDao: HttpDnsDao,
    val spConfig: SharedPreferences,
    val traceHelper: AppTrace?
) : HttpDnsApi {

    /**
     * HeyCenter must have a DeviceInfo component registered, because the !! throws during
     * construction otherwise.
     */
    val envManager: DeviceResource = DeviceResource(
        heyCenter.context,
        heyCenter.logger,
        spConfig,
        heyCenter.getComponent(DeviceInfo::class.java)!!,
        HeyCenter.IOExcPool
    )

    var serverHostManager: ServerHostManager? =
        ServerHostManager(envVar, envManager, dnsDao)

    val whiteListManager: WhiteListManager

    /**
     * Stays null unless httpDnsConfig.isDnUnitEnabled is true, and callers use safe calls that
     * fall back to null or false.
     */
    var domainUnitManager: DomainUnitLogic? = null

    /**
     * Created under the same isDnUnitEnabled check as domainUnitManager, so after init the two are
     * either both null or both set.
     */
    var dnsListManager: DnsServiceLogic? = null

    init {
        // Built only on first access, and every manager constructed below shares this one client;
        // serverHostManager must still be non-null at that moment.
        val dnsServiceClient: DnsServerClient by lazy {
            DnsServerClient(
                envVar,
                envManager.logger,
                traceHelper,
                ServerHostStrategy.create(envVar, serverHostManager!!)
            )
        }
        whiteListManager = WhiteListManager(envManager, dnsDao, dnsServiceClient)
        // Runs on the IO pool, so the constructor returns without waiting for the white-list
        // update.
        envManager.ioExecutor.execute {
            whiteListManager.update(httpDnsConfig.whiteListUrl)
        }
        heyCenter.addLookupInterceptors(
            WhiteListInterceptor(
                whiteListManager,
                heyCenter.logger
            )
        )
        val httpStatHelper = heyCenter.getComponent(HttpStatHelper::class.java)
        if (httpDnsConfig.isDnUnitEnabled) {
            domainUnitManager = DomainUnitLogic(
                envVar,
                httpDnsConfig,
                envManager,
                dnsDao,
                dnsServiceClient,
                httpStatHelper
            )
            heyCenter.addLookupInterceptors(
                DomainUnitInterceptor(
                    domainUnitManager!!,
                    heyCenter.logger
                )
            )
        }
        if (allnetDnsConfig.enable) {
            AllnetHttpDns.start(
                envManager.context,
                allnetDnsConfig.appKey,
                allnetDnsConfig.appId,
                allnetDnsConfig.secretKey
            )
        }
        if (httpDnsConfig.isDnUnitEnabled) {
            dnsListManager = DnsServiceLogic(envVar, httpDnsConfig, envManager, dnsDao, dnsServiceClient)
        }

        // Registered even when dnsListManager is null; the null is passed through together with
        // the all-net flag.
        heyCenter.addLookupInterceptors(DnsListInterceptor(dnsListManager, allnetDnsConfig.enable))
        // Links the two logic objects to each other, which happens only when both exist.
        if (dnsListManager != null && domainUnitManager != null) {
            domainUnitManager!!.dnsListLogic = dnsListManager
        }
        if (domainUnitManager != null && dnsListManager != null) {
            dnsListManager!!.domainUnitLogic = domainUnitManager
        }
        heyCenter.addRequestHeaderHandle(object : RequestHeaderHandle {
            override fun getRequestHeaders(url: String): Map<String, String> {
                return buildRequestHeaders(url)
            }
        })

        heyCenter.addResponseHeaderInterceptors(object : ResponseHeaderInterceptor {
            override fun onResponseHeaders(url: String, headerGet: (String) -> String?) {
                handleGslbHeader(url, headerGet)
            }
        })
        whiteListManager.initialize()
    }

    /**
     * Lazy, so it is created on the first header build or the first TAP-GSLB response, with this
     * core passed to it.
     */
    val glsbHandler: GslbHandler by lazy {
        GslbHandler(this)
    }

    fun buildRequestHeaders(url: String): Map<String, String> {
        val uri = Uri.parse(url)
        val host = uri.host
        if (host.isNullOrEmpty()) {
            return emptyMap()
        }

        val headers = mutableMapOf<String, String>()
        // When the host is forced to local DNS, TAP-SET is left out entirely. Otherwise it is
        // sent, and it is empty when the unit is missing or equals the default.
        if (!isForceLocalDns(host)) {
            headers["TAP-SET"] = ""
            val dn = getDnUnit(host)
            if (dn != null && dn != DomainUnitLogic.getDefaultDnUnit()) {
                headers["TAP-SET"] = dn
            }
        }
        // The GSLB headers are added after TAP-SET, so a TAP-SET key returned by the handler would
        // replace it.
        headers.putAll(glsbHandler.buildHeaders(host))
        headers["Route-Data"] = buildRouteData()
        return headers
    }

    private fun refreshEmptyDnUnit(host: String) {
        if (isInWhiteList(host)) {
            val dn = getDnUnit(host)
            if (dn.isNullOrBlank()) {
                envManager.logger.debug(
                    "HttpDnsCore",
                    "async refresh dn unit when make special for empty dnunit"
                )
                refreshDnUnit(host, false)
            }
        }
    }

    /**
     * Only responses that carry a TAP-GSLB header reach the handler, and the URL is re-parsed into
     * a Uri for it.
     */
    fun handleGslbHeader(url: String, headerGet: (String) -> String?) {
        headerGet("TAP-GSLB")?.let { header ->
            glsbHandler.handleHeader(Uri.parse(url), header)
        }
    }

    /**
     * A synchronous call returns the refresh result, and without force the refresh runs only when
     * needsRefresh is true. The asynchronous path queues the same decision on the IO pool and
     * returns false at once.
     */
    override fun refreshWhiteList(force: Boolean, sync: Boolean): Boolean {
        if (sync) {
            return if (force) {
                whiteListManager.refresh()
            } else {
                whiteListManager.needsRefresh() && whiteListManager.refresh()
            }
        } else {
            envManager.ioExecutor.execute {
                if (force) {
                    whiteListManager.refresh()
                } else {
                    if (whiteListManager.needsRefresh()) {
                        whiteListManager.refresh()
                    } else {
                        false
                    }
                }
            }
            // todo return value not calculate
            return false
        }
    }

    override fun invalidateHost(host: String) {
        whiteListManager.removeHost(host)
    }

    /**
     * With delay true, the fetch runs on the calling thread and the result is true when a
     * non-blank unit comes back. With delay false, the fetch is queued and false is returned.
     * Without a domain-unit manager the result is false.
     */
    override fun refreshDnUnit(host: String, delay: Boolean): Boolean {
        return domainUnitManager?.let { logic ->
            if (delay) {
                !(logic.fetchDnUnit(host, true)).isNullOrBlank()
            } else {
                envManager.ioExecutor.execute {
                    logic.fetchDnUnit(host, true)
                }
                false
            }
        } ?: false
    }

    override fun isInWhiteList(host: String): Boolean {
        return whiteListManager.containsHost(host)
    }

    override fun getDnUnit(host: String): String? {
        return domainUnitManager?.getDnUnitOf(host)
    }

    override fun refreshDns(host: String, delay: Boolean): Boolean {
        return dnsListManager?.refreshDns(host, delay) ?: false
    }

    /**
     * Only white-listed hosts are tracked. The cached address info is used when present; otherwise
     * a fresh HTTP-type record for the current carrier is built.
     */
    override fun reportIpResult(host: String, connIp: String, success: Boolean, errorMsg: String) {
        if (!isInWhiteList(host)) {
            return
        }
        val dnsAddressInfo = dnsListManager?.getCachedAddressInfo(host)
            ?: DnsAddressInfo(
                host,
                DnsType.TYPE_HTTP.value(),
                NullDefaults.stringOrEmpty(envManager.deviceInfo3.getCarrier())
            )

        val carrierName = envManager.deviceInfo3.getCarrier()
        val dnSet = NullDefaults.stringOrEmpty(domainUnitManager?.getDnUnitOf(host))
        // Keeps the entries whose carrier equals the current one exactly, case-sensitive, and
        // whose IP is the one that was connected to.
        val ipInfos = dnsAddressInfo.ipInfos
            .filter { it.carrier.equals(carrierName, false) && it.ip == connIp }
        val changedIpInfo = mutableListOf<IpInfo>()
        for (ipInfo in ipInfos) {
            // On success, an entry is persisted only if markSuccess reports a change. On failure,
            // every matching entry gets one failure at the current time and is persisted.
            if (success) {
                dnsAddressInfo.updateIpInfo(ipInfo)
                if (ipInfo.markSuccess()) {
                    changedIpInfo.add(ipInfo)
                    envManager.logger.debug("HttpDnsCore", "mark ip success:$ipInfo")
                }
            } else {
                ipInfo.markFailed(1, TimeUtil.now(), errorMsg)
                envManager.logger.warn("HttpDnsCore", "mark IP failed:$ipInfo")
                changedIpInfo.add(ipInfo)
            }
        }
        dnsDao.updateIpInfos(changedIpInfo)
        // After a failure that leaves no usable IP, a non-forced refresh is queued. When a dn unit
        // is required, it runs only if the host already has one.
        envManager.ioExecutor.execute {
            if (dnsAddressInfo.hasAvailableIp().not() && !success) {
                envManager.logger.warn(
                    "HttpDnsCore",
                    "refresh dns dnSet $dnSet for has not available ip info"
                )
                if (!httpDnsConfig.isDnUnitRequired || dnSet.isNotEmpty()) {
                    dnsListManager?.refreshAddressInfo(dnsAddressInfo, delay = false, force = false)
                }
            }
        }
    }

    override fun updateDnUnit(host: String, dnUnitSet: String, ttl: Long, type: String, local: Boolean): Boolean {
        return domainUnitManager?.updateDnUnit(host, dnUnitSet, ttl, type, local) ?: false
    }

    private fun buildRouteData(): String {
        val params =
            "1\u0001${envManager.deviceInfo3.getDeviceId()}\u0001${httpDnsConfig.appVersion}" +
                "\u0001${envManager.deviceInfo3.getOsVersion()}\u0001" +
                "${envManager.deviceInfo3.getModel()}\u0001${httpDnsConfig.getAppKey()}" +
                "\u0001${httpDnsConfig.getSdkVersion()}"
        return String(Base64.encode(params.toByteArray(Charsets.UTF_8), Base64.NO_WRAP), Charsets.UTF_8)
    }

    /**
     * Reads a per-host boolean from the shared preferences held by envManager; a missing key
     * counts as false.
     */
    private fun isForceLocalDns(host: String): Boolean {
        val key = "gslb_force_local_dns_$host"
        return envManager.spConfig.getBoolean(key, false)
    }

    override fun getDnsStrategy(host: String): Int {
        if (!httpDnsConfig.isDnUnitEnabled) {
            return 0
        }
        val parser = HeyCenter.getService(HttpUrlParser::class.java)
        return if (isInWhiteList(host)) {
            1
        } else {
            if (parser?.verifyAsIpAddress(host) == true) {
                0
            } else {
                if (allnetDnsConfig.enable) AllnetHttpDns.allnetMode else 0
            }
        }
    }

    override fun reportAllnetResult(
        url: String,
        ip: String,
        remoteType: Int,
        result: Boolean,
        detail: Boolean,
        error: String
    ) {
        // Only results of the all-net DNS type are forwarded. detail becomes isResolved, result
        // becomes isVerified and error becomes msg, and the callback runs only when all-net is
        // enabled.
        if (remoteType == DnsType.TYPE_HTTP_ALLNET.value()) {
            val requestFlags = RequestFlags().apply {
                this.isResolved = detail
                this.isVerified = result
                this.msg = error
            }
            if (allnetDnsConfig.enable) {
                AllnetHttpDns.reportCallback(allnetDnsConfig.callback, url, ip, requestFlags)
            }
        }
    }
}
