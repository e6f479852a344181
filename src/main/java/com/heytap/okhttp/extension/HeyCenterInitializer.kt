/*
 * Builds a HeyCenter service hub from an ExtensionConfig and wires optional features into it and
 * into the caller's OkHttp builder. createHeyCenter first registers the shared URL parser, request
 * handler, data manager and device info. It then adds connection statistics, an IPv6 switcher, app
 * tracing and DNS, each only when its config enables it, and finally adds a request header
 * handler. Features that report cloud config versions push lambdas into a list that the header
 * handler calls on every request, so their values are read at request time rather than at setup.
 * Response header interceptors from attachTraceInterceptor and createIpSwitcher parse the returned
 * TAP-APP-CONF-VER header to set upload periods and retry counts.
 */
package com.heytap.okhttp.extension

import android.content.Context
import com.heytap.baselib.cloudctrl.CloudConfig
import com.heytap.baselib.cloudctrl.adapter.ModuleInfoReader
import com.heytap.baselib.cloudctrl.database.AreaCode
import com.heytap.baselib.cloudctrl.device.ApkBuildInfo
import com.heytap.baselib.net.HttpClient
import com.heytap.baselib.net.HttpRequest
import com.heytap.baselib.net.HttpResponse
import com.heytap.common.Logger2
import com.heytap.common.LogLevel
import com.heytap.common.iinterface.CallbackHelper
import com.heytap.common.iinterface.DataManager
import com.heytap.common.iinterface.DeviceInfo
import com.heytap.common.iinterface.DnsService
import com.heytap.common.iinterface.HeaderHandler
import com.heytap.common.iinterface.HttpUrlParser
import com.heytap.common.iinterface.IRequestHandler
import com.heytap.common.iinterface.ResponseHeaderInterceptor
import com.heytap.common.iinterface.UserAgentHelper
import com.heytap.common.manager.DataManagerImpl
import com.heytap.common.manager.DeviceInfoManager
import com.heytap.common.manager.PrefProperties
import com.heytap.common.util.NullDefaults
import com.heytap.httpdns.HttpDnsCore
import com.heytap.httpdns.HttpDnsDao
import com.heytap.httpdns.env.ApiEnv
import com.heytap.httpdns.env.ApiEnvUtils
import com.heytap.httpdns.env.DnsEnv
import com.heytap.ipswitcher.Ipv6Switcher
import com.heytap.ipswitcher.config.IpSwitcherConfig
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.okhttp.extension.config.IPv6Config
import com.heytap.okhttp.extension.util.UrlParser
import com.heytap.okhttp.trace.TraceInterceptor
import com.heytap.okhttp.trace.TraceSampleManager
import com.heytap.trace.AppTrace
import com.heytap.trace.AppTraceImpl
import okhttp3.OkHttpClient
import okhttp3.internal.Version

/**
 * addService is called on the HeyCenter type while regComponent is called on the new instance, so
 * each call of createHeyCenter builds a fresh instance but re-adds services at type level.
 */
object HeyCenterInitializer {

    fun createHeyCenter(
        builder: OkHttpClient.Builder,
        config: ExtensionConfig?
    ): HeyCenter? {
        // A null config returns null instead of throwing, so callers must handle a missing
        // HeyCenter, whereas a missing context throws IllegalArgumentException through require.
        if (null == config) return null
        require(config.context != null) { "ensure you have set correct application Context !!" }
        // 用于应用云控配置版本号拼装
        val appCloudConfigList = ArrayList<() -> Map<String, String>>()
        val logger =
            Logger2(config.logLevelExt).apply { config.logHookExt?.let { setLogHook(it) } }

        val heyCenter = HeyCenter(config.context, logger)
        logger.log("HeyTap init", "config is $config")
        HeyCenter.addService(
            HttpUrlParser::class.java,
            UrlParser()
        )
        // createIpSwitcher looks this service up by type, so it must be added before the IPv6
        // branch below runs.
        HeyCenter.addService(
            IRequestHandler::class.java,
            com.heytap.okhttp.request.DefaultRequestHandler()
        )
        HeyCenter.addService(
            DataManager::class.java,
            DataManagerImpl(config.context, logger)
        )
        heyCenter.regComponent(
            DeviceInfo::class.java,
            DeviceInfoManager(config.context, logger)
        )
        val appId = config.appId
        // An appId of "abc" gives "_abc" and an empty appId gives "", and the result is passed to
        // the DNS database factory together with processFlag.
        val processId = if (appId.isNotEmpty()) {
            "_$appId"
        } else {
            ""
        }
        val prefProperties = PrefProperties(config.context, logger, appId)
        val spConfig = config.context.getSharedPreferences(prefProperties.prefName2, Context.MODE_PRIVATE)

        // The database is opened here on the calling thread even though only the background DNS
        // task below uses it.
        val db = HttpDnsDao.factory.create(config.context, heyCenter.logger, prefProperties.processFlag, processId)

        // 连接统计
        if (config.httpStatConfigExt.enable) {
            heyCenter.regComponent(
                HttpStatHelper::class.java,
                HttpStatHelper(
                    heyCenter,
                    config.httpStatConfigExt,
                    spConfig
                )
            )
        }
        // ipv6
        if (config.ipv6Switcher.isUseIpv6SwitchService) {
            // The switcher is built synchronously. Its extraConfig is read each time the header
            // lambda runs, and a null at that moment adds no entries.
            val ipv6Switcher = createIpSwitcher(
                heyCenter,
                config.cloudProductId,
                config.cloudAreaCode,
                config.apiEnv,
                config.logLevelExt,
                config.ipv6Switcher
            )
            appCloudConfigList.add {
                ipv6Switcher.extraConfig ?: emptyMap()
            }
        }
        // 应用链路追踪
        var appTrace: AppTrace? = null
        if (config.appTraceConfigExt.isEnabled()) {
            // The last argument is true only outside RELEASE and when the log level is at or below
            // INFO.
            val traceSampleManager = TraceSampleManager(
                heyCenter.context, config.cloudProductId, config.cloudAreaCode, config.appTraceConfigExt, logger,
                config.apiEnv != ApiEnv.RELEASE && config.logLevelExt <= LogLevel.LEVEL_INFO
            )
            // attach traceInterceptors
            appTrace = attachTraceInterceptor(heyCenter, traceSampleManager)
            // The interceptor goes onto the builder passed in, so only a client built from that
            // builder after this call carries it.
            builder.addInterceptor(TraceInterceptor(logger, appTrace))
            // appCloudConfig
            appCloudConfigList.add {
                traceSampleManager.getCloudHeaders() ?: emptyMap()
            }
        }
        //  httpDns
        val httpDnsConfig = config.httpDnsConfigRef
        if (httpDnsConfig.isEnabled() || config.allnetDnsConfigRef.enable) {
            // HttpDnsCore is built on the IO pool, so DnsService is registered asynchronously and
            // may be absent for requests made right after createHeyCenter returns. appTrace is
            // captured here and stays null when tracing is disabled.
            HeyCenter.getIOExcPool()
                .execute {
                    val dnsEnv = DnsEnv(
                        config.apiEnv,
                        httpDnsConfig.getSuffix()
                    )
                    val httpDnsCore = HttpDnsCore(
                        heyCenter,
                        dnsEnv,
                        httpDnsConfig,
                        config.allnetDnsConfigRef,
                        db,
                        spConfig,
                        appTrace
                    )
                    heyCenter.regComponent(DnsService::class.java, httpDnsCore)
                }
        }
        // User-Agent
        if (!config.userAgentExt.isNullOrEmpty()) {
            UserAgentHelper.setUserAgent(heyCenter, config.userAgentExt)
        } else {
            // 使用默认的okhttp3 UA
            val okhttp3UA = Version.userAgent()
            // When userAgentExt is null or empty, the OkHttp library's own user agent string is
            // used.
            UserAgentHelper.setUserAgent(heyCenter, okhttp3UA)
        }
        // setCallback
        if (config.callbackExt != null) {
            // No callback is set when callbackExt is null, so nothing previously set is cleared.
            CallbackHelper.setCallback(heyCenter, config.callbackExt)
        }
        // addRequestHeaderHandle
        heyCenter.addRequestHeaderHandle(object : HeaderHandler {
            // The url is ignored and every lambda is re-invoked on each call. If IPv6 yields {a=1}
            // and trace yields {5=30}, TAP-APP-CONF-VER is "a:1,5:30". A key returned by both
            // keeps the later value, and with no features enabled the header is an empty string.
            override fun getHeaders(url: String): Map<String, String> {
                // merge x:y   // TAP-APP-CONF-VER, GSLB-OKHTTP
                val map = mutableMapOf<String, String>()
                appCloudConfigList.forEach { it().forEach { (k, v) -> map[k] = v } }
                val tap = NullDefaults.stringOrEmpty(map.map { "${it.key}:${it.value}" }.joinToString(","))
                return mapOf(
                    "TAP-APP-CONF-VER" to tap,
                    "GSLB-OKHTTP" to Version.userAgent()
                )
            }
        })
        return heyCenter
    }

    private fun attachTraceInterceptor(
        heyCenter: HeyCenter,
        traceSampleManager: TraceSampleManager
    ): AppTrace {
        //setResponseHeaderInterceptor
        heyCenter.addResponseHeaderInterceptors(object : ResponseHeaderInterceptor {
            override fun onResponseHeaders(url: String, headerGet: (String) -> String?) {
                val appConfigVersion = headerGet("TAP-APP-CONF-VER")
                if (!appConfigVersion.isNullOrEmpty()) {
                    //"1:0,2:10,3:0,5:30"  设置上传周期
                    val cfgList = appConfigVersion.split(",")
                    // For "1:0,2:10", setUploadPeriod runs with (1,0) and then (2,10). An entry
                    // without a colon is skipped, "1:2:3" uses only its first two parts, and a
                    // non-numeric id or period becomes 0.
                    cfgList.forEach { data ->
                        val cfgModule = data.split(":")
                        if (cfgModule.size >= 2) {
                            val productId = NullDefaults.longOrZero(cfgModule.first().toLongOrNull())
                            val version = NullDefaults.intOrZero(cfgModule[1].toIntOrNull())
                            //设置下次上报周期
                            traceSampleManager.setUploadPeriod(productId, version)
                        }
                    }
                }
            }
        })
        // The returned AppTrace wraps the same manager that the interceptor above updates, so
        // header-driven periods reach it.
        return AppTraceImpl(traceSampleManager)
    }

    fun createIpSwitcher(
        serviceCenter: HeyCenter,
        cloudProductId: Long,
        cloudAreaCode: AreaCode,
        apiEnv: ApiEnv,
        logLevel: LogLevel,
        config: IPv6Config
    ): Ipv6Switcher {
        // This throws if no IRequestHandler has been registered, because the result is cast
        // without a null check.
        val requestService = HeyCenter.getService(IRequestHandler::class.java) as IRequestHandler
        // This adapter sends cloud config HTTP traffic through the same request handler that
        // createHeyCenter registers.
        val httpClient = object : HttpClient {
            override fun execute(request: HttpRequest): HttpResponse {
                return requestService.execute(request)
            }
        }
        // A CloudConfig from cloudConfigFactory is used as is, and then none of the area, product,
        // test env, device info or HTTP client settings below are applied.
        val cloudConfig = config.cloudConfigFactory?.cloudConfig ?: CloudConfig.Builder()
            .setAreaCode(cloudAreaCode)
            .setProductId(cloudProductId)
            .addServices(
                arrayOf(IpSwitcherConfig::class.java),
                object : ModuleInfoReader {
                    override fun getModuleInfo(service: Class<*>): Pair<Long, Int> {
                        // Every module gets configVersion paired with -1, whichever service class
                        // is asked for.
                        return Pair(config.configVersion, -1)
                    }
                }
            ).run {
                // Test mode needs both a test ApiEnv and a log level at or below INFO. A test env
                // with WARN logging still uses the normal setup.
                if (logLevel <= LogLevel.LEVEL_INFO && ApiEnvUtils.isTestEnv(apiEnv)) {
                    setTestEnv()
                }
                setDeviceInfo(ApkBuildInfo(config.channelId, config.buildNumber))
                    .setHttpClient(httpClient)
                    .build(serviceCenter.context)
            }
        val ipv6Switcher = Ipv6Switcher.factory.create(cloudConfig)
        // init runs before the interceptor is added, so a retry count from a header never reaches
        // a switcher that has not been initialised.
        ipv6Switcher.init(serviceCenter)
        //设置重试次数
        serviceCenter.addResponseHeaderInterceptors(object : ResponseHeaderInterceptor {
            override fun onResponseHeaders(url: String, headerGet: (String) -> String?) {
                val appConfigVersion = headerGet("TAP-APP-CONF-VER")
                if (!appConfigVersion.isNullOrEmpty()) {
                    // Like the trace parser, each comma-separated entry is checked on its own. A
                    // value of "5:3" gives product 5 and retry count 3, applied only when 5 equals
                    // cloudProductId. A non-numeric count becomes 0.
                    appConfigVersion.split(",").forEach { data ->
                        val cfgModule = data.split(":")
                        if (cfgModule.size >= 2) {
                            val productId = cfgModule.first().toLongOrNull()
                            val version = NullDefaults.intOrZero(cfgModule[1].toIntOrNull())
                            //关联具体某个模块
                            if (productId != null && productId == cloudProductId) {
                                ipv6Switcher.setRetryCount(version)
                            }
                        }
                    }
                }
            }
        })
        // The caller receives the same switcher that the interceptor updates, so later headers can
        // change its retry count after this returns.
        return ipv6Switcher
    }
}
