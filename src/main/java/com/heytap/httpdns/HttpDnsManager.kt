/*
 * Connects an HTTP DNS layer to a HeyCenter. The constructor builds the shared device resources, a
 * HostManager and one DnsServiceClient. It then creates the white-list, domain-unit and DNS-list
 * logic objects and registers their lookup interceptors, plus one request-header handler and one
 * response-header interceptor. The domain-unit and DNS-list objects exist only when enableHttpDns
 * is set, and each is given a reference to the other. The HttpDnsApi methods delegate to these
 * objects; when they queue work on deviceResource.ioExecutor, they return false at once.
 */
package com.heytap.httpdns

import android.content.SharedPreferences
import android.net.Uri
import android.util.Base64
import com.heytap.common.api.DeviceInfoProvider
import com.heytap.common.api.EventBus
import com.heytap.common.api.HttpDnsApi
import com.heytap.common.api.RequestHeaderHandler
import com.heytap.common.api.ResponseHeaderInterceptor
import com.heytap.common.bean.DnsType
import com.heytap.common.util.TimeUtil
import com.heytap.common.util.stringOrEmpty
import com.heytap.httpdns.allnetHttpDns.AllnetDnsConfig
import com.heytap.httpdns.allnetHttpDns.AllnetHttpDnsLogic
import com.heytap.httpdns.command.GslbHandler
import com.heytap.httpdns.dnsList.DnsAddressInfo
import com.heytap.httpdns.dnsList.DnsServiceInterceptor
import com.heytap.httpdns.dnsList.DnsServiceLogic
import com.heytap.httpdns.domainUnit.DnUnitInterceptor
import com.heytap.httpdns.domainUnit.DnUnitLogic
import com.heytap.httpdns.env.DeviceResource
import com.heytap.httpdns.env.DnsConfig
import com.heytap.httpdns.env.DnsEnv
import com.heytap.httpdns.serverHost.DnsServiceClient
import com.heytap.httpdns.serverHost.HostManager
import com.heytap.httpdns.serverHost.ServerHostFactory
import com.heytap.httpdns.whilteList.WhiteDnsLogic
import com.heytap.httpdns.whilteList.WhiteListInterceptor
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.trace.AppTrace
import kotlin.text.Charsets
import okhttp3.httpdns.IpInfo

class HttpDnsManager(
    val heyCenter: HeyCenter,
    val envVar: DnsEnv,
    val httpDnsConfig: DnsConfig,
    private val allnetDnsConfig: AllnetDnsConfig,
    val dnsDao: HttpDnsDao,
    val spConfig: SharedPreferences,
    val appTrace: AppTrace?
) : HttpDnsApi {

    val deviceResource: DeviceResource

    val whiteDnsLogic: WhiteDnsLogic

    /**
     * Declared nullable but always assigned in init, so later code dereferences it with !!.
     */
    var hostManager: HostManager? = null

    var dnUnitLogic: DnUnitLogic? = null
    var dnsIPServiceLogic: DnsServiceLogic? = null
    /**
     * Lazy so that the GslbHandler, which receives this manager, is built only on first read of
     * glsbHandler, such as from makeSpecialHeaders or handleResponseHeader, and not while the
     * constructor runs.
     */
    private val glsbHandlerLazy: kotlin.Lazy<GslbHandler> = lazy {
        GslbHandler(this)
    }
    val glsbHandler: GslbHandler
        get() = glsbHandlerLazy.value

    init {
        // The !! makes construction throw if HeyCenter has no DeviceInfoProvider component
        // registered.
        val deviceInfoProvider = heyCenter.getComponent(DeviceInfoProvider::class.java)!!
        deviceResource = DeviceResource(
            heyCenter.context,
            heyCenter.logger,
            spConfig,
            deviceInfoProvider,
            HeyCenter.IOExcPool
        )
        hostManager = HostManager(envVar, deviceResource, dnsDao)

        // The lazy is read immediately, so this is one eager instance, shared by the white-list,
        // domain-unit and DNS-list logic created below.
        val dnsServiceClient = lazy {
            DnsServiceClient(
                envVar,
                deviceResource.logger,
                appTrace,
                ServerHostFactory.dnsServerHost(envVar, hostManager!!)
            )
        }.value

        whiteDnsLogic = WhiteDnsLogic(deviceResource, dnsDao, dnsServiceClient).also {
            // The inner white list is assigned on the IO executor, so it is not guaranteed to be
            // set before whiteDnsLogic.init() runs at the end of the constructor.
            deviceResource.ioExecutor.execute {
                it.innerWhiteList = httpDnsConfig.innerWhiteList
            }

            // Lookup interceptors are registered in this order: white list, then domain unit (if
            // enabled), then DNS service.
            heyCenter.addLookupInterceptors(WhiteListInterceptor(it, heyCenter.logger))
        }

        val httpStatHelper = heyCenter.getComponent(HttpStatHelper::class.java)
        if (httpDnsConfig.enableHttpDns) {
            dnUnitLogic = DnUnitLogic(envVar, httpDnsConfig, deviceResource, dnsDao, dnsServiceClient,  httpStatHelper).also {
                heyCenter.addLookupInterceptors(DnUnitInterceptor(it, heyCenter.logger))
            }
        }

        if (allnetDnsConfig.enable) {
            AllnetHttpDnsLogic.init(
                deviceResource.context,
                allnetDnsConfig.region,
                allnetDnsConfig.appId,
                allnetDnsConfig.appSecret
            )
        }

        if (httpDnsConfig.enableHttpDns) {
            dnsIPServiceLogic = DnsServiceLogic(envVar, httpDnsConfig, deviceResource, dnsDao, dnsServiceClient)
        }
        // Registered even when HTTP DNS is disabled, in which case it receives a null
        // DnsServiceLogic together with the allnet flag.
        heyCenter.addLookupInterceptors(DnsServiceInterceptor(dnsIPServiceLogic, allnetDnsConfig.enable))

        // These two blocks link the DNS-list and domain-unit logic both ways; since both depend on
        // enableHttpDns, either both links are made or neither.
        dnsIPServiceLogic?.let { dnsLogic ->
            dnUnitLogic?.let {
                it.ipServerLogic = dnsLogic
            }
        }
        dnUnitLogic?.let { unitLogic ->
            dnsIPServiceLogic?.let {
                it.dnUnitLogic = unitLogic
            }
        }

        heyCenter.addRequestHeaderHandle(object : RequestHeaderHandler {
            override fun addRequestHeader(url: String): Map<String, String> {
                return makeSpecialHeaders(url)
            }
        })

        heyCenter.addResponseHeaderInterceptors(object : ResponseHeaderInterceptor {
            override fun handleRspHeader(url: String, headerGet: (String) -> String?) {
                handleResponseHeader(url, headerGet)
            }
        })

        // Runs last, after every interceptor and header hook has been registered.
        whiteDnsLogic.init()
    }

    /**
     * Returns an empty map when the URL has no host. Otherwise it always adds the GSLB version
     * headers and Route-Data. TAP-SET is added unless the host is forced to local DNS. For
     * example, a host with no stored unit set still gets TAP-SET with an empty value.
     */
    fun makeSpecialHeaders(url: String): Map<String, String> {
        val uri = Uri.parse(url)
        val host = uri.host
        if (host.isNullOrEmpty()) {
            return emptyMap()
        }
        val headers: MutableMap<String, String> = mutableMapOf()
        if (!isForceLocalDns(host)) {
            headers["TAP-SET"] = ""

            val dnSet = getDnUnitSet(host)
            // A stored value equal to DISABLE_DN_UNITSET_VALUE is treated like no value, so the
            // header stays empty.
            if (dnSet != null && dnSet != DnUnitLogic.DISABLE_DN_UNITSET_VALUE) {
                headers["TAP-SET"] = dnSet
            }
        }

        headers.putAll(glsbHandler.getVersionForHeader(host))
        headers["Route-Data"] = routeDataHeader()

        return headers

    }

    private fun requestDomainUnitWhenMakeHeader(host: String) {
        if (inWhiteList(host)) {
            val dnSet = getDnUnitSet(host)
            if (dnSet.isNullOrBlank()) {
                deviceResource.logger.d("HttpDnsCore", "async refresh dn unit when make special for empty dnunit")
                refreshDnUnitSet(host, false)
            }
        }
    }


    /**
     * Acts only when the response carries TAP-GSLB; the GSLB handler processes that command
     * asynchronously.
     */
    fun handleResponseHeader(url: String, headerGet: (String) -> String?) {
        headerGet("TAP-GSLB")?.let {
            glsbHandler.handleCommandAsync(Uri.parse(url), it)
        }
    }

    /**
     * Sync with force returns the refresh result. Sync without force refreshes only expired data,
     * otherwise false. Async always returns false, and its refresh result is not reported.
     */
    override fun refreshWhiteList(force: Boolean, sync: Boolean): Boolean {
        return if (sync) {
            if (force) {
                whiteDnsLogic.refreshWhiteList()
            } else {
                if (whiteDnsLogic.isWhiteDomainDataExpire()) {
                    whiteDnsLogic.refreshWhiteList()
                } else {
                    false
                }
            }
        } else {
            deviceResource.ioExecutor.execute {
                if (force) {
                    whiteDnsLogic.refreshWhiteList()
                } else {
                    if (whiteDnsLogic.isWhiteDomainDataExpire()) {
                        whiteDnsLogic.refreshWhiteList()
                    }
                }
            }
            return false
        }
    }

    override fun saveWhiteList(host: String) {
        whiteDnsLogic.saveInWhiteList(host)
    }

    /**
     * Sync returns true only when the request yields a non-blank unit set, and false when
     * domain-unit logic is absent. Async always returns false.
     */
    override fun refreshDnUnitSet(host: String, sync: Boolean): Boolean {
        return if (sync) {
            val dnSet = dnUnitLogic?.request(host, true)
            !dnSet.isNullOrBlank()
        } else {
            dnUnitLogic?.let {
                deviceResource.ioExecutor.execute {
                    it.request(host, true)
                }
            }
            false
        }
    }

    override fun inWhiteList(host: String): Boolean {
        return whiteDnsLogic.inDnList(host)
    }

    override fun getDnUnitSet(host: String): String? {
        return dnUnitLogic?.getDnUnitLocal(host)
    }

    override fun updateDnsList(host: String, sync: Boolean): Boolean {
        // Returns false when HTTP DNS is disabled, because the DNS-list logic is then null.
        return dnsIPServiceLogic?.updateDnsList(host, sync) ?: false
    }

    /**
     * Ignores hosts outside the white list. Only cached IPs matching both the current carrier and
     * the connected IP are updated. A success is persisted only when markSuccess reports a change;
     * a failure is always persisted.
     */
    override fun markResponseResult(host: String, connIp: String, success: Boolean, errorMsg: String) {
        if (!inWhiteList(host)) {
            return
        }

        val addressInfo = dnsIPServiceLogic?.getLocalAddressInfo(host) ?: DnsAddressInfo(host,
            DnsType.TYPE_HTTP.value(), stringOrEmpty(deviceResource.deviceInfo.carrierName))
        val currentCarrier = deviceResource.deviceInfo.carrierName
        val dnSet = stringOrEmpty(dnUnitLogic?.getDnUnitLocal(host))

        val iplist = addressInfo.ipList.filter { it.carrier == currentCarrier && it.ip == connIp }
        val updateIp = mutableListOf<IpInfo>()
        iplist.forEach {
            if (success) {
                addressInfo.latelyIp = it
                if (it.markSuccess()) {
                    updateIp.add(it)
                    deviceResource.logger.d("HttpDnsCore", "mark ip success:$it")
                }
            } else {
                it.markFailed(1, TimeUtil.timeMillis(), errorMsg)
                deviceResource.logger.i("HttpDnsCore", "mark IP failed:$it")
                updateIp.add(it)
            }
        }
        // Called even when no IP matched, in which case it receives an empty list.
        dnsDao.updateIpInfo(updateIp)

        // On the IO executor, a failure that leaves the host with no available address triggers a
        // DNS-list refresh.
        deviceResource.ioExecutor.execute {
            if (!addressInfo.isAddressAvailable && !success) {
                deviceResource.logger.i("HttpDnsCore", "refresh dns dnSet $dnSet for has not available ip info")
                // When domain-unit sets are enabled, the refresh waits until this host has a known
                // unit set.
                if (!httpDnsConfig.enableDnUnitSet || dnSet.isNotEmpty()) {
                    dnsIPServiceLogic?.refreshDnsList(addressInfo, false, false)
                }
            }
        }
    }

    override fun saveDnUnitSet(host: String, dnUnitSet: String, expiredTime: Long, type: String, sync: Boolean): Boolean {
        return dnUnitLogic?.directSave(host, dnUnitSet, expiredTime, type, sync) ?: false
    }

    // Fields are separated by \u0001 and the whole value is Base64 encoded without line wrapping.
    private fun routeDataHeader(): String {
        // Seven fields in fixed order: the literal 1, the route device tag, app version, model,
        // brand, region and route config tag.
        val sb = StringBuilder()
        sb.append("1").append("\u0001")
            .append(deviceResource.deviceInfo.routeDeviceTag()).append("\u0001")
            .append(httpDnsConfig.appVersion).append("\u0001")
            .append(deviceResource.deviceInfo.model()).append("\u0001")
            .append(deviceResource.deviceInfo.brand()).append("\u0001")
            .append(httpDnsConfig.region).append("\u0001")
            .append(httpDnsConfig.routeConfigTag())
        return String(Base64.encode(sb.toString().toByteArray(Charsets.UTF_8), Base64.NO_WRAP), Charsets.UTF_8)
    }


    /**
     * Reads the per-host preference gslb_force_local_dns_ followed by the host, defaulting to
     * false.
     */
    private fun isForceLocalDns(host: String): Boolean {
        return deviceResource.spConfig.getBoolean("gslb_force_local_dns_$host", false)
    }

    /**
     * Returns 0 when HTTP DNS is off. White-list hosts get 1, checked before the IP-literal test.
     * IP literals get 0. Otherwise allnet supplies the count when enabled, else 0.
     */
    override fun getMaxRetryTime(host: String): Int {
        if (!httpDnsConfig.enableHttpDns) return 0
        val service = HeyCenter.getService(EventBus::class.java)
        return when {
            inWhiteList(host) -> 1
            service?.verifyAsIpAddress(host) == true -> 0
            allnetDnsConfig.enable -> AllnetHttpDnsLogic.maxRetry()
            else -> 0
        }
    }

    /**
     * Only results from allnet HTTP DNS are reported, and only while allnet is enabled. Other DNS
     * types are dropped.
     */
    override fun reportConnectResult(
        url: String,
        ip: String,
        dnsTypeRet: Int,
        tlsRet: Boolean,
        socketRet: Boolean,
        error: String
    ) {
        if (dnsTypeRet == DnsType.TYPE_HTTP_ALLNET.value()) {
            val dnsResult = DnsResult()
            dnsResult.socketSucc = socketRet
            dnsResult.tlsSucc = tlsRet
            dnsResult.msg = error
            if (allnetDnsConfig.enable) {
                AllnetHttpDnsLogic.reportAllnetDnsResult(allnetDnsConfig.extDnsCallback, url, ip, dnsResult)
            }
        }
    }
}
