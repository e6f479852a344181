/*
 * Resolves IP addresses for one fixed host through an external HTTP DNS service. Results are
 * cached in memory under the host name joined with the carrier name and written to the database.
 * Callers go through getDnsListLocked, which counts in-flight lookups under a separate lock and
 * runs each lookup under the instance monitor. The first lookup loads stored entries of the allnet
 * type into the cache. After that, a cache hit returns a copy; a miss returns null when onlyCache
 * is set or the last server request was under a minute ago, and otherwise sends a signed GET
 * request and parses its JSON body.
 */
package com.heytap.httpdns.allnetHttpDns

import com.heytap.common.bean.DnsType
import com.heytap.common.iinterface.IUrlParse
import com.heytap.common.util.CryptoUtils
import com.heytap.common.util.TimeUtil
import com.heytap.common.util.stringOrEmpty
import com.heytap.httpdns.HttpDnsDao
import com.heytap.httpdns.env.DeviceResource
import com.heytap.httpdns.env.DnsEnv
import com.heytap.httpdns.serverHost.DnsServerClient
import com.heytap.httpdns.serverHost.HttpRequestBuilder
import com.heytap.httpdns.serverHost.ServerHost
import com.heytap.httpdns.serverHost.ServerHostProvider
import com.heytap.nearx.taphttp.core.HeyCenter
import java.util.Collections
import okhttp3.httpdns.IpInfo
import org.json.JSONObject

class AllnetDnsResolver(
    private val host: String,
    private val env: DnsEnv,
    private val deviceResource: DeviceResource,
    private val database: HttpDnsDao
) {
    private val logger by lazy {
        deviceResource.logger
    }
    private val ioExecutor by lazy {
        deviceResource.ioExecutor
    }
    private val deviceInfo by lazy {
        deviceResource.deviceInfo
    }
    private val httpUrl by lazy { HeyCenter.getService(IUrlParse::class.java) }
    private val requestClient: DnsServerClient by lazy {
        DnsServerClient(env, logger, null, ServerHostProvider.extDnsServerHost(env))
    }
    /**
     * Guarded by lock rather than the instance monitor, so isWorking answers at once even while a
     * lookup holds the monitor; callers still waiting for the monitor are counted too.
     */
    private var inFlightCount = 0
    private val lock = Any()

    fun isWorking() = synchronized(lock) { inFlightCount > 0 }

    /**
     * Set after every server call, failed or not, so an empty or null reply also starts the
     * one-minute wait.
     */
    private var lastRequestTime = 0L
    private var dbLoaded: Boolean = false
    /**
     * Lookups use the host followed directly by the carrier name as the key, for example host
     * "a.com" and carrier "x" give "a.comx".
     */
    private val mMap = mutableMapOf<String, MutableList<IpInfo>>()

    /**
     * dbLoaded stays true, so after clearing, the database is not read again and entries come back
     * only from new server requests.
     */
    fun release() {
        mMap.clear()
    }

    fun getDnsListLocked(
        url: String,
        onlyCache: Boolean,
        appId: String,
        appSecret: String
    ): List<IpInfo>? {
        // The count rises before waiting for the monitor, and the finally block lowers it even
        // when the lookup throws.
        synchronized(lock) {
            inFlightCount++
        }
        try {
            synchronized(this) {
                logger.d(TAG, "getDnsListImpl. start lookup url:$url, onlyCache:$onlyCache")
                val list = getDnsListImpl(url, onlyCache, appId, appSecret)
                logger.d(TAG, "getDnsListImpl. lookup over. url:$url, onlyCache:$onlyCache")
                return list
            }
        } finally {
            synchronized(lock) {
                inFlightCount--
            }
        }
    }

    private fun getDnsListImpl(
        url: String,
        onlyCache: Boolean,
        appId: String,
        appSecret: String
    ): List<IpInfo>? {
        val carrier = deviceInfo.carrierName
        if (!dbLoaded) {
            // The flag is set before the query, so a query that throws is not tried again on later
            // calls.
            dbLoaded = true
            val dbIpMap = database.queryIpInfoByType(DnsType.TYPE_HTTP_ALLNET)
            mMap.putAll(dbIpMap)
            logger.d(TAG, "getDnsListImpl. read from db to cache. host:$host,$dbIpMap,carrier:$carrier")
        }
        val inList = mMap[host + carrier]
        // A copy is returned so callers cannot change the cached list.
        var list = inList?.toMutableList()
        if (list?.isNotEmpty() == true) {
            logger.d(TAG, "getDnsListImpl. got ram cache for host:$host, carrier:$carrier")
            return list
        }
        if (onlyCache) {
            logger.d(TAG, "getDnsListImpl. return for only cache. host:$host, carrier:$carrier")
            return null
        }
        // at most one server request per minute
        if (System.currentTimeMillis() - lastRequestTime < 60_000) {
            logger.d(TAG, "getDnsListImpl. return for req gap less than 60_000 ms. host:$host, carrier:$carrier")
            return null
        }
        logger.d(TAG, "getDnsListImpl. request from server. host:$host, carrier:$carrier")

        val result = requestClient.call(getRequest(url, host, appId, appSecret))
        lastRequestTime = TimeUtil.timeMillis()
        if (result?.isNotEmpty() == true) {
            logger.d(TAG, "getDnsListImpl. store to ram. host:$host, carrier:$carrier")
            // With no entry for the key, a fresh list is put into the map here and filled below.
            if (list == null) {
                list = mutableListOf()
                mMap[host + carrier] = list
            }
            list.clear()
            list.addAll(result)

            logger.d(TAG, "getDnsListImpl. store to db. host:$host, carrier:$carrier")
            // The database write runs on the io executor, so the lookup returns without waiting
            // for it.
            ioExecutor.execute {
                database.insertOrReplaceIpInfo(result)
            }
        }
        // A null call result gives null, and an empty result is returned but never cached or
        // stored.
        return result?.let {
            return Collections.unmodifiableList(it)
        }
    }

    private fun getRequest(
        url: String,
        host: String,
        appId: String,
        appSecret: String
    ): HttpRequestBuilder<List<IpInfo>> {
        val str = httpUrl?.parse(url)
            ?.let {
                val portStr = if (it.scheme == "http" && it.port == 80
                    || it.scheme == "https" && it.port == 443
                ) {
                    ""
                } else {
                    (":" + it.port)
                }
                it.scheme + "://" + host + portStr
            }
        val uri = str.stringOrEmpty()

        return HttpRequestBuilder<List<IpInfo>>(ServerHost.HTTPDNS_GET, false)
            .apply {
                // Declares that only a non-empty list counts as a valid result for this request.
                check { value ->
                    value.isNullOrEmpty().not()
                }
                // A failed response or a body whose ret is not 200 maps to an empty list rather
                // than null.
                parse { response ->
                    if (response != null && response.success) {
                        val dnsResult = parseData(host, response.bodyText)
                        if (dnsResult.success()) {
                            dnsResult.list
                        } else emptyList()
                    } else {
                        emptyList()
                    }
                }
            }
            .param("dn", host)
            .apply {
                // The signature is MD5 over appId, appSecret, dn and ts in that fixed order; the
                // same ts is sent as a parameter, and appSecret is never sent itself.
                val ts = TimeUtil.timeMillis().toString()
                val sign = CryptoUtils
                    .calcMD5("appId=$appId&appSecret=$appSecret&dn=$host&ts=$ts")
                param("ts", ts)
                param("appId", appId)
                param("sign", sign)
            }
            .param("uri", uri)
            .param("f", "json")
    }

    /**
     * ret and version are required, and a missing key throws; the catch below turns that into ret
     * -1.
     */
    private fun parseData(host: String, body: String?): ExtDnsResult {
        val result = ExtDnsResult()
        if (body.isNullOrEmpty()) {
            result.msg = "empty body"
            return result
        }
        try {
            val json = JSONObject(body)
            result.ret = json.getInt(KEY_RET)
            result.version = json.getInt(KEY_VERSION)
            if (json.has(KEY_MSG)) {
                result.msg = json.getString(KEY_MSG)
            }
            if (json.has(KEY_RESULT)) {
                val valueJson = json.getJSONObject(KEY_RESULT)

                val ttl = valueJson.getInt(KEY_TTL)
                // A ttl of zero or less throws, so the whole result fails even if ip holds
                // addresses.
                require(ttl > 0) {
                    "Error: ttl <= 0"
                }
                val ipStr = if (valueJson.has(KEY_IP)) {
                    valueJson.getString(KEY_IP)
                } else {
                    null
                }
                if (ipStr.isNullOrEmpty().not()) {
                    // Splits on commas and drops trailing empty pieces, so "a,b," yields two
                    // entries; empty pieces in the middle are skipped by the isNotEmpty check
                    // below.
                    ipStr!!.split(",").dropLastWhile { it.isEmpty() }
                        .let {
                            if (host.isNotEmpty()) {
                                for (ip in it) {
                                    val ipModel = IpInfo(
                                        host,
                                        DnsType.TYPE_HTTP_ALLNET.value(),
                                        ttl,
                                        deviceInfo.carrierName,
                                        ip
                                    )
                                    // Entries that IpInfo already reports as expired are left out.
                                    if (ip.isNotEmpty() && ipModel.isExpire().not()) {
                                        result.list.add(ipModel)
                                    }
                                }
                            }
                        }
                }
                if (valueJson.has(KEY_WHITE)) {
                    result.white = valueJson.getBoolean(KEY_WHITE)
                }
                if (valueJson.has(KEY_BLACK)) {
                    result.black = valueJson.getBoolean(KEY_BLACK)
                }
                if (valueJson.has(KEY_EC_FILTER)) {
                    result.ecFilter = valueJson.getBoolean(KEY_EC_FILTER)
                }
            }
        } catch (e: Throwable) {
            // Any throwable, including the require above, sets ret to -1; entries added before the
            // failure stay in list but are discarded because success() is then false.
            result.ret = -1
            result.msg = e.message
            logger.e(TAG, "parse ext dns data $result")
        }
        return result
    }

    private data class ExtDnsResult(
        var ret: Int = -1,
        var msg: String? = null,
        var version: Int = 0,
        val list: MutableList<IpInfo> = mutableListOf(),
        var white: Boolean = false,
        var black: Boolean = false,
        var ecFilter: Boolean = false
    ) {
        /**
         * Only ret 200 counts as success; version, white, black and ecFilter are parsed but not
         * read anywhere in this class.
         */
        internal fun success() = ret == 200
    }

    companion object {
        internal val TAG = "AllnetDnsSub"

        private const val KEY_VERSION = "version"
        private const val KEY_RET = "ret"
        private const val KEY_MSG = "errmsg"
        private const val KEY_RESULT = "result"
        private const val KEY_IP = "ip"
        private const val KEY_TTL = "ttl"
        private const val KEY_WHITE = "white"
        private const val KEY_BLACK = "black"
        private const val KEY_EC_FILTER = "ecFilter"
    }
}
