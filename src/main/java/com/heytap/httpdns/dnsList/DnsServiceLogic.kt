/*
 * Resolves host names through an HTTP DNS service and keeps one address record per host and
 * carrier in a process-wide cache backed by a database. lookup reads that record and returns a
 * recently used IP that is still valid, or a weighted pick from the matching IPs followed by the
 * other matches. It calls refreshDnsList when nothing usable is found or when every match has
 * expired. refreshDnsList uses request and parseIpInfo to fetch new IPs, keeps the failure state
 * of IPs that failed recently, writes the record to memory and to the database, and notifies
 * listeners. refreshingHosts allows only one refresh per key at a time.
 */
package com.heytap.httpdns.dnsList

import com.heytap.common.HeyUnionCache
import com.heytap.common.bean.DnsType
import com.heytap.common.util.MathUtils
import com.heytap.common.util.TimeUtil
import com.heytap.common.util.isIpv4
import com.heytap.common.util.isValidIpv6
import com.heytap.common.util.stringOrEmpty
import com.heytap.common.util.textToByteV4
import com.heytap.httpdns.DnsEventDispatcher
import com.heytap.httpdns.HttpDnsDao
import com.heytap.httpdns.domainUnit.DnUnitLogic
import com.heytap.httpdns.env.DeviceResource
import com.heytap.httpdns.env.DnsConfig
import com.heytap.httpdns.env.DnsEnv
import com.heytap.httpdns.serverHost.DnsServiceClient
import com.heytap.httpdns.serverHost.HttpRequestBuilder
import com.heytap.httpdns.serverHost.ServerHost
import okhttp3.httpdns.IpInfo
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.ExecutorService

class DnsServiceLogic(
    val dnsEnv: DnsEnv,
    val dnsConfig: DnsConfig,
    val deviceResource: DeviceResource,
    val database: HttpDnsDao,
    val dnsServiceClient: DnsServiceClient
) {

    companion object {

        private const val TAG = "DnsServiceLogic"
        /** 本地缓存  */
        @Volatile
        private var cacheInstance: HeyUnionCache<DnsAddressInfo>? = null
        /**
         * Uses double-checked locking on the volatile field, so the first caller's executor
         * creates the single cache and executors passed in later calls are ignored.
         */
        fun getCacheInstance(executor: ExecutorService): HeyUnionCache<DnsAddressInfo> {
            if (cacheInstance == null) {
                synchronized(DnsServiceLogic::class.java) {
                    if (cacheInstance == null) {
                        cacheInstance =
                            HeyUnionCache.instance(executor)
                    }
                }
            }
            return cacheInstance!!
        }
        /** 判断 ip 是否处于失败排除期（30分钟）  */
        private var failureWindowMillis: Long = 30 * 60 * 1000

        /** 判断 ip 列表中多少失败才废弃这个 ip 列表 */
        private var availableRatio = 0.75f
    }

    private val deviceInfo by lazy { deviceResource.deviceInfo }
    private val logger by lazy { deviceResource.logger }
    val cache: HeyUnionCache<DnsAddressInfo> by lazy { getCacheInstance(deviceResource.ioExecutor) }
    private var dnUnitLogic: DnUnitLogic? = null
    /**
     * Holds the keys (host plus carrier) whose refresh is running now; a concurrent set lets
     * refreshes on the I/O executor and on callers' threads claim keys safely.
     */
    private val refreshingHosts = ConcurrentSkipListSet<String>()
    /**
     * 获取 http dns ip 列表
     */
    fun lookup(host: String, port: Int?, dnUnitSet: String? = ""): List<IpInfo> {
        // Port defaults to 80 when null. If no stored record exists, an empty record is built so
        // that a refresh can still be started for it.
        val carrier = deviceInfo.carrierName
        val addressInfo = cache.database {
            // The query yields at most one record, wrapped as a list of zero or one items so the
            // cache can store it under host plus carrier.
            val info = database.queryAddressInfoList(host, DnsType.TYPE_HTTP, carrier.stringOrEmpty())
            if (info == null) emptyList() else listOf(info)
        }.saveInMem(host + carrier).get().firstOrNull()
            ?: DnsAddressInfo(host, DnsType.TYPE_HTTP.value(), carrier.stringOrEmpty())
        logger.d(TAG, "start lookup $host from cache,ret : $addressInfo")
        val result = mutableListOf<IpInfo>()
        // 先请求的 ip 命中缓存，快速返回
        addressInfo.latelyIp?.also {
            // The last used IP is returned alone, skipping the weighted pick, but only when it
            // matches and has not expired; an expired match falls through with the result already
            // holding it.
            if (it.match(port ?: 80, dnUnitSet, carrier)) {
                result.add(it)
                if (!it.isExpire()) {
                    if (result.size > 0) {
                        result.forEach { ipInfo ->
                            ipInfo.createAddressSocket()
                        }
                        logger.d(TAG, "late Ip cache hit :$result")
                        return result
                    }
                }
            }
        }
        // Worked example with failureWindowMillis = 1,800,000 ms (30 min) and ratio 0.75: with 4
        // IPs, 2 recent failures give 2 < 3, so the record is available; 3 failures give 3 < 3, so
        // it is not. An empty list is never available.
        if (addressInfo.available()) {
            val allMatch = addressInfo.ipList.filter { it.match(port ?: 80, dnUnitSet, carrier) }
            val normalAvailable = allMatch.filter { !it.isExpire() }
            // 优先从未过期的 ip 中按权重选取，否则从全部匹配的 ip 中选取
            val selected = if (normalAvailable.isNotEmpty()) {
                // randomByWeight may return null, so the first candidate is used instead.
                MathUtils.randomByWeight(normalAvailable) ?: normalAvailable.first()
            } else if (allMatch.isNotEmpty()) {
                MathUtils.randomByWeight(allMatch) ?: allMatch.first()
            } else {
                null
            }
            selected?.also {
                result.add(it)
                // The weighted pick comes first and every other match follows it, in list order,
                // so the caller has fallbacks; expired matches are included here.
                allMatch.forEach { address ->
                    if (it != address) {
                        result.add(address)
                    }
                }
            }
            // Expired IPs are still returned so the call succeeds now, while a background refresh
            // (after a 1 s delay) replaces them.
            if (result.isNotEmpty() && normalAvailable.isEmpty()) {
                logger.d(TAG, "all match ip expire:$allMatch")
                refreshDnsList(addressInfo, true, false)
            }
        }
        if (result.isNotEmpty()) {
            result.forEach {
                it.createAddressSocket()
            }
            logger.d(TAG, "ip list cache hit :ip info $result")
        } else {
            logger.d(TAG, "ip list cache not hit :will use local dns and then async refreshDnsList")
            // An empty result means the caller must resolve some other way; the refresh runs on
            // the I/O executor and fills the cache for later calls.
            refreshDnsList(addressInfo, true, false)
            return emptyList()
        }
        return result
    }

    /**
     * Starts a refresh with no delay for an outside caller. It falls back to an empty record when
     * nothing is stored for the host.
     */
    fun updateDnsList(host: String, sync: Boolean): Boolean {
        val data = getLocalAddressInfo(host)
        val addressInfo = data ?: DnsAddressInfo(
            host,
            DnsType.TYPE_HTTP.value(),
            deviceResource.deviceInfo.carrierName.stringOrEmpty()
        )
        deviceResource.logger.i(TAG, "refresh dns for out logic")
        return refreshDnsList(addressInfo, false, sync)
    }

    /**
     * With sync true, the refresh runs on the calling thread and returns whether the list was
     * replaced. Otherwise it is queued on ioExecutor and false is returned at once. sleep adds a 1
     * s pause before the request.
     */
    fun refreshDnsList(addressInfo: DnsAddressInfo, sleep: Boolean, sync: Boolean): Boolean {
        val memoryCache = cache.memory()
        val carrier = deviceInfo.carrierName.stringOrEmpty()
        val callable = {
            val key = addressInfo.host + carrier
            var ret = false
            if (refreshingHosts.add(key)) {
                // If another refresh already holds this key, add returns false and the callable
                // returns false without sending a request. The finally block frees the key even
                // when request throws.
                try {
                val data = request(addressInfo, sleep)
                if (!data.isNullOrEmpty()) {
                    // New IPs keyed "ip-port" that failed recently in the cached record keep their
                    // failCount and failTime, so a refresh does not clear their failure state.
                    val existIps = mutableMapOf<String, IpInfo>()
                    memoryCache.get(key).firstOrNull()?.also {
                        it.ipList?.forEach { ip ->
                            if (ip.isFailedRecently()) {
                                existIps["${ip.ip}-${ip.port}"] = ip
                            }
                        }
                    }
                    data.forEach {
                        if (existIps.containsKey("${it.ip}-${it.port}")) {
                            val oldIp = existIps["${it.ip}-${it.port}"]!!
                            it.failCount = oldIp.failCount
                            it.failTime = oldIp.failTime
                        }
                    }
                    // The passed record is changed in place. latelyIp is cleared so the next
                    // lookup makes a weighted pick from the new list.
                    addressInfo.ipList.clear()
                    addressInfo.ipList.addAll(data)
                    addressInfo.latelyIp = null
                    memoryCache.put(key, listOf(addressInfo))
                    database.updateAddressInfos(addressInfo)
                    logger.d(TAG, "notify ${addressInfo.host} ip list change to client for evict the connection ")
                    DnsEventDispatcher.notifyIPListChange(addressInfo.host, data.map { it.ip })
                    ret = true
                }
                } finally {
                    refreshingHosts.remove(key)
                }
            }
            ret
        }
        return if (sync) {
            callable.invoke()
        } else {
            deviceResource.ioExecutor.execute(callable)
            false
        }
    }

    /**
     * The 1000 ms sleep runs on whichever thread executes the refresh.
     */
    private fun request(addressInfo: DnsAddressInfo, sleep: Boolean): List<IpInfo>? {
        val carrier = deviceInfo.carrierName
        logger.d(TAG, "start request dns ip list,address info $addressInfo, carrier:$carrier ,sleep :$sleep")
        if (sleep) {
            Thread.sleep(1000)
        }
        val host = addressInfo.host
        val currentDNS = ServerHost.Paths.getDNS()
        val builder = HttpRequestBuilder<List<IpInfo>>(currentDNS, true)
        // Treats a null or empty parsed list as a failed response.
        builder.check {
            !(it == null || it.isEmpty())
        }
        // Each non-blank body line becomes one IpInfo, and lines that fail to parse are dropped.
        // When unit sets are disabled, every IP gets the disable marker, whatever the server sent.
        val task = builder.parse {
            it?.bodyText?.lines()?.filterNot { it.isBlank() }?.map {
                parseIpInfo(host, carrier.stringOrEmpty(), it)
            }?.filterNotNull()?.map {
                if (!dnsConfig.isEnableDnUnitSet) {
                    it.dnUnitSet = DnUnitLogic.DISABLE_DN_UNITSET_VALUE
                }
                it
            }
        }
        task.param("dn", host.stringOrEmpty())
        task.param("_t", TimeUtil.timeMillis().toString())
        // The set parameter is sent only when unit sets are enabled, a DnUnitLogic has been given,
        // and it has a non-empty local value for the host.
        if (dnsConfig.isEnableDnUnitSet) {
            val dnUnitLocal = dnUnitLogic?.getDnUnitLocal(host.stringOrEmpty())
            if (!dnUnitLocal.isNullOrEmpty()) {
                task.param("set", dnUnitLocal.stringOrEmpty())
            }
        }
        task.param("region", dnsEnv.getRegion())
        val result = dnsServiceClient.call(task)
        return result
    }

    fun setDnUnitLogic(logic: DnUnitLogic) {
        this.dnUnitLogic = logic
    }

    /**
     * An IP matches when it has not failed within the window, has the same port, has the same
     * carrier ignoring case, and either side leaves the unit set blank or both are equal ignoring
     * case.
     */
    fun IpInfo.match(port: Int, unitSet: String?, carrier: String?): Boolean =
        !isFailedRecently(failureWindowMillis) && port == this.port &&
            this.carrier.equals(carrier.stringOrEmpty(), true) &&
            (unitSet.isNullOrEmpty() || this.dnUnitSet.isNullOrBlank() || this.dnUnitSet.stringOrEmpty().equals(unitSet, true))

    fun DnsAddressInfo.available(): Boolean = ipList.filter { it.isFailedRecently(failureWindowMillis) }.size < availableRatio * ipList.size

    /**
     * An IPv4 text is turned into bytes and bound to the host name. An IPv6 literal goes through
     * getByName. Any other text leaves inetAddress unchanged and returns its current value.
     */
    fun IpInfo.createAddressSocket(): InetAddress? {
        return try {
            if (this.ip.isIpv4()) {
                inetAddress = InetAddress.getByAddress(host, this.ip.textToByteV4())
            } else if (this.ip.isValidIpv6()) {
                inetAddress = InetAddress.getByName(this.ip)
            }
            inetAddress
        } catch (e: UnknownHostException) {
            logger.e(TAG, "create inetAddress fail $ip")
            null
        }
    }

    private fun parseIpInfo(host: String, carrier: String, dnsLine: String): IpInfo? {
        if (dnsLine.isEmpty()) {
            logger.d(TAG, "parseIpInfo empty line.")
            return null
        }

        // Characters up to and including space are trimmed. dropLastWhile removes trailing empty
        // fields, so "a,b,," splits into two fields.
        val line = dnsLine.trim { it <= ' ' }
        val value = line.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (value.isEmpty()) {
            return null
        }
        // Lines with fewer than 5 fields use only the first field, with a TTL of 3600 s and the
        // other values left at their defaults.
        if (value.size < 5) {
            val ip = value[0]
            if (ip.isEmpty()) {
                return null
            }
            return IpInfo(host, DnsType.TYPE_HTTP.value(), 60 * 60L, carrier, ip) // 默认 TTL 1 小时
        }
        try {
            val ip = value[0]
            val port = Integer.parseInt(value[1])
            val ttl = value[2].toLong()
            val weight = Integer.parseInt(value[3])
            val dnUnitSet = if (value.size > 5) {
                value[5]
            } else {
                ""
            }
            val currIpInfo = IpInfo(
                host,
                DnsType.TYPE_HTTP.value(),
                ttl,
                carrier,
                ip,
                port,
                weight,
                dnUnitSet
            )
            logger.d(TAG, "parseIpInfo--line:$dnsLine, info:$currIpInfo")
            return currIpInfo
        } catch (e: Throwable) {
            logger.e(TAG, "parseIpInfo--Exception:", e)
            return null
        }
    }

    /**
     * Does the same cached lookup as lookup, but returns null instead of building an empty record.
     */
    fun getLocalAddressInfo(host: String): DnsAddressInfo? {
        val carrier = deviceInfo.carrierName
        return cache.database {
            val info = database.queryAddressInfoList(host, DnsType.TYPE_HTTP, carrier.stringOrEmpty())
            if (info == null) emptyList() else listOf(info)
        }.saveInMem(host + carrier).get().firstOrNull()
    }
}
