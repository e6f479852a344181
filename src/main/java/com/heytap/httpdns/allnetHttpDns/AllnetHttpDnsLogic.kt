/*
 * Resolves hostnames through one AllnetDnsResolver per host and reports connection results to
 * callbacks on the IO executor. The companion's init builds one process-wide instance, and its
 * static entry points hand calls to that instance; until init succeeds they return null, nothing
 * or 0. A lookup checks the region, an empty host, the global switch and literal IPs before it
 * gets or creates the host's cached resolver. A resolver is released and dropped from the cache
 * once it no longer reports working. The global switch and callback are static and change only
 * while the stored region is "CN".
 */
package com.heytap.httpdns.allnetHttpDns

import android.content.Context
import com.heytap.common.LogLevel
import com.heytap.common.Logger2
import com.heytap.common.manager.DeviceInfo
import com.heytap.common.util.intOrZero
import com.heytap.common.util.isIpv4
import com.heytap.common.util.isValidIP
import com.heytap.common.util.isValidIpv6
import com.heytap.common.util.stringOrEmpty
import com.heytap.common.util.textToByteV4
import com.heytap.httpdns.DnsResult
import com.heytap.httpdns.HttpDnsDao
import com.heytap.httpdns.env.ApiEnv
import com.heytap.httpdns.env.DeviceResource
import com.heytap.httpdns.env.DnsEnv
import com.heytap.nearx.taphttp.core.HeyCenter
import okhttp3.httpdns.IpInfo
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService

class AllnetHttpDnsLogic(
    val envVariant: DnsEnv, val httpDnsDao: HttpDnsDao,
    val deviceResource: DeviceResource, val allnetDnsConfig: AllnetDnsConfig
) {
    private val mAppContext by lazy { deviceResource.context.applicationContext }
    private val logger by lazy { deviceResource.logger }
    private val threadExecutor by lazy { deviceResource.ioExecutor }
    /**
     * Holds one resolver per host. getDnsListInner removes an entry once its resolver stops
     * working, so the next lookup for that host builds a new one.
     */
    private val hostCaches: ConcurrentHashMap<String, AllnetDnsResolver> = ConcurrentHashMap()
    /**
     * Assigned from envVariant.isRegionCN in the init block. When false, lookups return null,
     * reports are dropped and maxRetryTimes is 0.
     */
    private val regionCN: Boolean
    private fun getDnsList(
        host: String, url: String, onlyCache: Boolean
    ): List<IpInfo>? {
        //do not support
        if (!regionCN) {
            return null
        }
        //do not support
        if (0 == host.length) {
            logger.v(TAG, "ignore empty host. url:$url")
            return null
        }
        //global disable
        if (!globalEnabled) {
            logger.d(TAG, "allnet global disabled. ignore host:$host")
            return null
        }
        if (isValidIP(host)) {
            logger.v(TAG, "ignore ip. host($host)")
            return null
        }
        return getDnsListInner(host, url, onlyCache)?.also {
            it.forEach { ipInfo -> createAddressSocket(ipInfo) }
            if (intOrZero(it.size) > 0) {
                logger.i(TAG, "lookup ext dns $it")
            }
        }
    }

    private fun getDnsListInner(
        host: String, url: String, onlyCache: Boolean
    ): List<IpInfo>? {
        // Checked again because setGlobalEnabled may change the static flag between the outer
        // check and this call.
        if (!globalEnabled) {
            return null
        }
        val resolver = hostCaches[host]?.also {
            logger.d(TAG, "get exist sub($host)")
        } ?: AllnetDnsResolver(host, envVariant, deviceResource, httpDnsDao).also {
            hostCaches[host] = it
            logger.d(TAG, "create sub($host)")
        }
        // The app credentials come from the config that init built, and the init block has checked
        // that they are non-empty.
        val dnsList = resolver.getDnsListLocked(
            url, onlyCache, allnetDnsConfig.appId, allnetDnsConfig.appSecret
        )
        if (!resolver.isWorking) {
            //if working, no need new from create.
            // The lookup holds the resolver's monitor, so the release waits for any lookup that
            // another thread started on it.
            synchronized(resolver) { resolver.release() }
            // The two-argument remove deletes the entry only while it still maps to this resolver,
            // so a resolver that another thread put for the same host stays cached.
            hostCaches.remove(host, resolver)
            logger.d(TAG, "sub ($host) cache release")
        } else {
            logger.d(TAG, "sub($host) still in the cache")
        }

        return dnsList
    }

    private fun reportAllnetDnsResult(callback: AllnetHttpDnsCallback?,
        url: String, ip: String, result: DnsResult
    ) {
        //do not support
        if (!regionCN) {
            return
        }
        //do not support
        if (0 == url.length) {
            return
        }
        reportExtDnsResultInner(callback, url, ip, result)
    }

    /**
     * 1 only when the region is CN and the global switch is on, otherwise 0. For example, after
     * setGlobalEnabled(false) in region CN it becomes 0.
     */
    private val maxRetryTimes: Int
        get() {
            //do not support
            if (!regionCN) {
                return 0
            }
            //global disable
            return if (!globalEnabled) {
                0
            } else 1
        }

    /**
     * Both callbacks run on the IO executor rather than on the caller's thread, and each receives
     * the same context, url, ip and result fields.
     */
    private fun reportExtDnsResultInner(callback: AllnetHttpDnsCallback?, url: String, ip: String,
        result: DnsResult
    ) {
        threadExecutor.execute {
            callback?.onAllnetHttpDnsStat(
                mAppContext, url, ip, result.socketSucc,
                result.tlsSucc, stringOrEmpty(result.msg)
            )
            globalCallback?.onAllnetHttpDnsStat(
                mAppContext, url, ip, result.socketSucc,
                result.tlsSucc, stringOrEmpty(result.msg)
            )
        }
    }

    /**
     * For an IPv4 literal, getByAddress pairs the text's bytes with the host name without a DNS
     * query. An IPv6 literal is parsed by getByName. Any other ip text keeps the existing
     * inetAddress. On UnknownHostException the method returns null and leaves ipInfo unchanged.
     */
    private fun createAddressSocket(ipInfo: IpInfo): InetAddress? {
        val inetAddressIp: InetAddress? = try {
            if (isIpv4(ipInfo.ip)) {
                InetAddress.getByAddress(ipInfo.host, textToByteV4(ipInfo.ip)).also {
                    ipInfo.inetAddress = it
                }
            } else if (isValidIpv6(ipInfo.ip)) {
                InetAddress.getByName(ipInfo.ip).also {
                    ipInfo.inetAddress = it
                }
            } else {
                ipInfo.inetAddress
            }
        } catch (exception: UnknownHostException) {
            logger.e(TAG, "create inetAddress fail ${ipInfo.ip}")
            null
        }
        return inetAddressIp
    }

    companion object {
        private var instance: AllnetHttpDnsLogic? = null
        private var region: String = ""
        private var TAG = "AllnetHttpDnsLogic"
        /**
         * Shared by all calls and changed only through setGlobalEnabled, so one switch turns off
         * lookups and retries process-wide.
         */
        private var globalEnabled = true
        private var globalCallback: AllnetHttpDnsCallback? = null
        private fun isSupport(): Boolean {
            return region == "CN"
        }

        /**
         * Uses double-checked creation, so after the first success later calls return the same
         * instance whatever arguments they pass. The log level is verbose only for appId "test".
         * An empty appId or appSecret makes the constructor throw IllegalArgumentException out of
         * this call.
         */
        fun init(
            context: Context?,
            region: String,
            appId: String,
            appSecret: String
        ): AllnetHttpDnsLogic? {
            if (context == null) {
                return null
            }
            if (instance == null) {
                synchronized(AllnetHttpDnsLogic::class.java) {
                    if (instance == null) {
                        // The region is stored before construction, so the isSupport gate keeps
                        // this value even if the constructor then throws.
                        this.region = region
                        val logger =
                            if (appId == "test") Logger2(LogLevel.LEVEL_VERBOSE) else Logger2(LogLevel.LEVEL_WARNING)
                        val envVariant = DnsEnv(ApiEnv.RELEASE, region.toUpperCase())
                        val dbInstance = HttpDnsDao.getDataBase(context)
                        val deviceInfo = DeviceInfo(context, logger)
                        val deviceResource = DeviceResource(
                            context,
                            logger,
                            context.getSharedPreferences("allnetHttpDnsInstance", Context.MODE_PRIVATE),
                            deviceInfo, HeyCenter.IOExcPool
                        )
                        val allnetDnsConfig = AllnetDnsConfig(
                            true, region, appId, appSecret
                        )
                        instance = AllnetHttpDnsLogic(
                            envVariant, dbInstance, deviceResource, allnetDnsConfig
                        )
                    }
                }
            }
            return instance
        }

        fun getDnsList(host: String, url: String, onlyCache: Boolean): List<IpInfo>? {
            if (instance == null) {
                return null
            }
            return instance!!.getDnsList(host, url, onlyCache)
        }

        fun reportAllnetDnsResult(
            callback: AllnetHttpDnsCallback?,
            url: String, ip: String, result: DnsResult
        ) {
            if (instance == null) {
                return
            }
            instance!!.reportAllnetDnsResult(callback, url, ip, result)
        }

        fun maxRetry(): Int {
            // intOrZero turns the null from a missing instance into 0.
            return intOrZero(instance?.maxRetryTimes)
        }

        /**
         * Has no effect unless the region stored by init is exactly "CN", and that includes any
         * call made before init.
         */
        fun setGlobalEnabled(enabled: Boolean) {
            //不支持
            if (!isSupport()) {
                return
            }
            globalEnabled = enabled
        }

        fun setGlobalCallback(callback: AllnetHttpDnsCallback) {
            //不支持
            if (!isSupport()) {
                return
            }
            globalCallback = callback
        }
    }

    /**
     * Rejects empty credentials before any lookup can use them. regionCN is assigned last, and the
     * logger used here is the lazy one from deviceResource.
     */
    init {
        if (allnetDnsConfig.appId.isEmpty()) {
            throw IllegalArgumentException("appId cannot be null")
        }
        if (allnetDnsConfig.appSecret.isEmpty()) {
            throw IllegalArgumentException("appSecret cannot be null")
        }
        logger.d(
            TAG,
            "init. appId:${allnetDnsConfig.appId}"
        )
        regionCN = envVariant.isRegionCN
    }
}
