/*
 * Resolves host names to IP lists through per-host resolvers and reports request outcomes to
 * callbacks, all behind one process-wide instance. createInstance builds the environment, logger,
 * DAO and device resources once under a lock. After that, lookupHost, reportResult and
 * getEnabledCount forward to that instance, and they yield null, nothing or zero while no instance
 * exists. The region, the enabled flag and the extra callback are companion state shared by every
 * call.
 */
package com.heytap.httpdns.allnetHttpDns

import android.content.Context
import com.heytap.common.LogLevel
import com.heytap.common.Logger2
import com.heytap.common.manager.DeviceInfoManager
import com.heytap.common.util.ipv4ToBytes
import com.heytap.common.util.isIpAddress
import com.heytap.common.util.isIpv4Address
import com.heytap.common.util.isIpv6Address
import com.heytap.common.util.orEmpty
import com.heytap.common.util.orZero
import com.heytap.httpdns.HttpDnsDao
import com.heytap.httpdns.RequestFlags
import com.heytap.httpdns.env.ApiEnv
import com.heytap.httpdns.env.DeviceResource
import com.heytap.httpdns.env.DnsEnv
import com.heytap.nearx.taphttp.core.HeyCenter
import okhttp3.httpdns.IpInfo
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService

/**
 * Construction throws IllegalArgumentException when appId or appSecret is empty. Environment
 * availability is read once here and never re-checked.
 */
class AllnetHttpDns(private val envVariant: DnsEnv, private val httpDnsDao: HttpDnsDao, private val deviceResource: DeviceResource, private val allnetDnsConfig: AllnetConfig) {
    private val mAppContext: Context by lazy {
        deviceResource.context.applicationContext
    }

    private val logger: Logger2 by lazy {
        deviceResource.logger
    }

    private val threadExecutor: ExecutorService by lazy {
        deviceResource.ioExecutor
    }

    /**
     * Holds one resolver per host. An entry stays only while its resolver reports work in
     * progress, so finished hosts get a fresh resolver on the next lookup.
     */
    private val subCaches: ConcurrentHashMap<String, AllnetDnsResolver> = ConcurrentHashMap()

    /**
     * When false, resolveHost returns null, reportCallback does nothing and getEnabledCount
     * returns 0 for the life of the instance.
     */
    private val available: Boolean

    init {
        if (allnetDnsConfig.appId.isEmpty()) {
            throw IllegalArgumentException("appId cannot be null")
        }
        if (allnetDnsConfig.appSecret.isEmpty()) {
            throw IllegalArgumentException("appSecret cannot be null")
        }
        logger.d(TAG, "init. appId:${allnetDnsConfig.appId}")
        available = envVariant.isAvailable()
    }

    companion object Factory {
        private var TAG = "AllnetHttpDnsLogic"
        private var instance: AllnetHttpDns? = null
        private var currentCallback: AllnetDnsInitializer? = null
        private var region = ""

        /**
         * A null context returns null without creating anything. Once an instance exists, later
         * calls return it and ignore their own region, appId and appSecret. The stored region
         * keeps the caller's case, while DnsEnv gets it upper-cased. For example, "cn" builds a CN
         * environment, but isCnRegion stays false.
         */
        fun createInstance(context: Context?, region: String, appId: String, appSecret: String): AllnetHttpDns? {
            if (context == null) {
                return null
            }
            if (instance == null) {
                synchronized(AllnetHttpDns::class.java) {
                    if (instance == null) {
                        this.region = region
                        val envVariant = DnsEnv(apiEnv = ApiEnv.RELEASE, region = region.toUpperCase())
                        // An appId of "test" turns on verbose logging; any other appId logs
                        // warnings only.
                        val logger = if (appId == "test") Logger2(logLevel = LogLevel.LEVEL_VERBOSE) else Logger2(logLevel = LogLevel.LEVEL_WARNING)
                        val httpDnsDao = HttpDnsDao.getInstance(context = context)
                        val deviceInfo = DeviceInfoManager(context, logger)
                        val spconfig = context.getSharedPreferences("allnetHttpDnsInstance", Context.MODE_PRIVATE)
                        val deviceResource = DeviceResource(
                            context = context,
                            logger = logger,
                            sharedPrefs = spconfig,
                            deviceInfo = deviceInfo,
                            ioExecutor = HeyCenter.IOExcPool
                        )
                        val config = AllnetConfig(enableGlobal = true, region = region, appId = appId, appSecret = appSecret)
                        instance = AllnetHttpDns(envVariant = envVariant, deviceResource = deviceResource, allnetDnsConfig = config, httpDnsDao = httpDnsDao)
                    }
                }
            }
            return instance
        }

        fun lookupHost(host: String, url: String, priority: Boolean): List<IpInfo>? {
            return instance?.resolveHost(host, url, priority)
        }

        fun reportResult(
            callback: AllnetDnsInitializer?, url: String, ip: String, result: RequestFlags
        ) {
            instance?.reportCallback(callback, url, ip, result)
        }

        fun getEnabledCount(): Int {
            return instance?.getEnabledCount().orZero()
        }

        /**
         * Starts true and is read by resolveHost and getEnabledCount. It can only change after a
         * CN-region instance was created, because region is empty until then.
         */
        private var enabled = true

        /**
         * This is ignored unless the region stored by createInstance is exactly "CN".
         */
        fun setEnabled(enabled: Boolean) {
            if (!isCnRegion()) {
                return
            }
            this.enabled = enabled
        }

        fun setCurrentCallback(callback: AllnetDnsInitializer) {
            if (!isCnRegion()) {
                return
            }
            this.currentCallback = callback
        }

        private fun isCnRegion(): Boolean {
            return region == "CN"
        }
    }

    /**
     * The checks run in order: availability, empty host, disabled flag, then literal IP. Any one
     * of them short-circuits to null before a resolver is created.
     */
    private fun resolveHost(host: String, url: String, priority: Boolean): List<IpInfo>? {
        if (!available) return null
        if (host.isEmpty()) {
            logger.w(TAG, "ignore empty host. url:$url")
            return null
        }
        if (!enabled) {
            logger.d(TAG, "allnet global disabled. ignore host:$host")
            return null
        }
        if (host.isIpAddress()) {
            logger.w(TAG, "ignore ip. host($host)")
            return null
        }
        var resultList: List<IpInfo>? = null
        // The returned list is the resolver's own list. Each IpInfo in it has its inetAddress
        // filled in place before the list is returned.
        lookupSubCache(host, url, priority)?.let { ips ->
            resultList = ips
            ips.forEach {
                resolveInetAddress(it)
            }
            val count = ips.size.orZero()
            if (count > 0) {
                logger.v(TAG, "lookup ext dns $resultList")
            }
        }
        return resultList
    }

    private fun lookupSubCache(host: String, url: String, priority: Boolean): List<IpInfo>? {
        if (!enabled) return null
        val resolver = subCaches[host]?.also {
            logger.d(TAG, "get exist sub($host)")
        } ?: AllnetDnsResolver(host = host, envVariant = envVariant, deviceResource = deviceResource, httpDnsDao = httpDnsDao).also {
            subCaches[host] = it
            logger.d(TAG, "create sub($host)")
        }
        // The app credentials go to the resolver with every lookup, not only when the resolver is
        // created.
        val results = resolver.getDnsList(url, priority, allnetDnsConfig.appId, allnetDnsConfig.appSecret)
        if (resolver.isInProgress()) {
            logger.d(TAG, "sub($host) still in the cache")
        } else {
            resolver.release()
            // The two-argument remove only drops the entry while it still maps to this resolver. A
            // resolver stored for the same host by another thread is kept.
            subCaches.remove(host, resolver)
            logger.d(TAG, "sub ($host) cache release")
        }
        return results
    }

    private fun reportCallback(callback: AllnetDnsInitializer?, url: String, ip: String, result: RequestFlags) {
        if (!available) {
            return
        }
        if (url.isEmpty()) {
            return
        }
        notifyCallbacks(callback, url, ip, result)
    }

    /**
     * The result is 1 only when the environment is available and the global flag is on; otherwise
     * it is 0.
     */
    private fun getEnabledCount(): Int {
        return if (!available) {
            0
        } else if (enabled) 1 else 0
    }

    /**
     * Both callbacks run later on the IO executor, not on the caller's thread. The per-call
     * callback runs first, then the one set through setCurrentCallback.
     */
    private fun notifyCallbacks(callback: AllnetDnsInitializer?, url: String, ip: String, flag: RequestFlags) {
        threadExecutor.execute {
            callback?.init(mAppContext, url, ip, flag.isResolved(), flag.isVerified(), flag.msg.orEmpty())
            currentCallback?.init(mAppContext, url, ip, flag.isResolved(), flag.isVerified(), flag.msg.orEmpty())
        }
    }

    /**
     * An IPv4 text is turned into bytes and bound to the host name, so no name lookup happens. An
     * IPv6 literal is parsed by getByName. For any other text, the existing inetAddress is
     * returned unchanged. On UnknownHostException it logs and returns null, which resolveHost
     * ignores.
     */
    private fun resolveInetAddress(ipInfo: IpInfo): InetAddress? {
        return try {
            if (ipInfo.ip.isIpv4Address()) {
                ipInfo.inetAddress = InetAddress.getByAddress(ipInfo.host, ipInfo.ip.ipv4ToBytes())
            } else if (ipInfo.ip.isIpv6Address()) {
                ipInfo.inetAddress = InetAddress.getByName(ipInfo.ip)
            }
            ipInfo.inetAddress
        } catch (e: UnknownHostException) {
            logger.e(TAG, "create inetAddress fail ${ipInfo.ip}")
            null
        }
    }
}
