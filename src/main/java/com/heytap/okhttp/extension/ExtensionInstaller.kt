/*
 * Wires optional extension features into an OkHttp client setup. It creates a HeyCenter, registers
 * default services and components, and conditionally enables stats, IPv6 switching, tracing and
 * HttpDns. Features that track config versions add a provider to a shared list, and one
 * AppConfigHeaderHandler, added last, turns that list into request headers. Response-header
 * handlers registered by the trace and IPv6 modules feed the versions that servers return back
 * into their own stores.
 */
package com.heytap.okhttp.extension

import android.content.Context
import android.content.SharedPreferences
import com.heytap.baselib.cloudctrl.CloudConfig
import com.heytap.baselib.cloudctrl.database.AreaCode
import com.heytap.baselib.cloudctrl.device.BuildInfo
import com.heytap.common.LogLevel
import com.heytap.common.Logger2
import com.heytap.common.api.DeviceInfoProvider
import com.heytap.common.api.EventBus
import com.heytap.common.api.IManagerService
import com.heytap.common.api.IRequestHandler
import com.heytap.common.api.SidStateInfo
import com.heytap.common.api.UnexpectedCallbacks
import com.heytap.common.manager.DeviceInfo
import com.heytap.common.manager.ManagerServiceImpl
import com.heytap.common.manager.ProcessPrefResolver
import com.heytap.httpdns.HttpDnsDao
import com.heytap.httpdns.env.ApiEnv
import com.heytap.httpdns.env.EnvHelper
import com.heytap.ipswitcher.DnsSwitcher
import com.heytap.ipswitcher.config.IpSwitcherConfig
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.okhttp.extension.config.IPv6Config
import com.heytap.okhttp.extension.stats.ExtensionStats
import com.heytap.okhttp.request.OkHttpRequestHandler
import com.heytap.okhttp.trace.TraceInterceptor
import com.heytap.okhttp.trace.TraceSettingStore
import com.heytap.trace.AppTrace
import com.heytap.trace.AppTraceImpl
import okhttp3.OkHttpClient
import okhttp3.internal.Version

internal object ExtensionInstaller {
    /**
     * Returns null when no config is given, leaving the builder untouched. Otherwise it may add a
     * trace interceptor to the builder, so the client should be built from the builder afterwards.
     */
    fun build(builder: OkHttpClient.Builder, config: ExtensionConfig?): HeyCenter? {
        if (config == null) {
            return null
        }
        // A null context fails here with IllegalArgumentException before any service is
        // registered.
        require(config.context != null) { "ensure you have set correct application Context !!" }

        // The IPv6 and trace branches below fill this list, and it is passed as is to the header
        // handler at the end.
        val appConfigVersionProviderList = mutableListOf<() -> Map<String, String>>()

        val logger = Logger2(config.logLevel)
        config.logHook?.let {
            logger.setLogHook(it)
        }
        val heyCenter = HeyCenter(config.context, logger)
        logger.d("HeyTap init", "config is $config")
        // add some default services
        HeyCenter.addService(EventBus::class.java, ExtensionStats())
        // This must be registered before createIpv6Module runs, because that method looks the
        // service up and casts it.
        HeyCenter.addService(IRequestHandler::class.java, OkHttpRequestHandler())
        HeyCenter.addService(IManagerService::class.java, ManagerServiceImpl(config.context, logger))
        heyCenter.regComponent(
            DeviceInfoProvider::class.java,
            DeviceInfo(config.context, logger)
        )
        // The suffix is empty when appId is empty and gets an underscore prefix otherwise, e.g.
        // appId "abc" gives "_abc". It is passed to the HttpDns database lookup.
        val suffix = if (config.appId.isEmpty()) {
            config.appId
        } else {
            "_${config.appId}"
        }
        val processPrefResolver =
            ProcessPrefResolver(config.context, logger, config.appId)
        // Both the preference name and the database's process flag come from the process resolver,
        // and stats and HttpDns share this one SharedPreferences.
        val sp: SharedPreferences = config.context.getSharedPreferences(
            processPrefResolver.getPrefName(),
            Context.MODE_PRIVATE
        )
        val httpDnsDao = HttpDnsDao.getDataBase(
            config.context,
            heyCenter.getLogger(),
            processPrefResolver.getProcessFlag(),
            suffix
        )

        if (config.statConfig.enable) {
            heyCenter.regComponent(
                HttpStatHelper::class.java,
                HttpStatHelper(heyCenter, config.statConfig, sp)
            )
        }

        if (config.iPv6Config.useIpv6Switcher) {
            val ipSwitcher = createIpv6Module(
                heyCenter,
                productId = config.cloudProductId,
                cloudAreaCode = config.cloudArea,
                apiEnv = config.apiEnv,
                logLevel = config.logLevel,
                config = config.iPv6Config
            )
            appConfigVersionProviderList.add(IpSwitcherVersionProvider(ipSwitcher))
        }

        val trace = if (config.appTraceConfig.enableTrace) {
            // The last argument is true only when the environment is not RELEASE and the log level
            // is at most LEVEL_INFO.
            val traceStore = TraceSettingStore(
                heyCenter.getContext(),
                config.cloudProductId,
                config.cloudArea,
                config.appTraceConfig,
                logger,
                config.apiEnv != ApiEnv.RELEASE && config.logLevel <= LogLevel.LEVEL_INFO
            )
            // Inside apply, this is the AppTrace. It is given to the interceptor and also returned
            // as trace for the HttpDns task.
            createTraceModule(heyCenter, traceStore).apply {
                builder.addInterceptor(TraceInterceptor(logger, this))
                appConfigVersionProviderList.add(TraceVersionProvider(traceStore))
            }
        } else null
        val httpDnsConfig = config.httpDnsConfig
        // HttpDns starts if either HttpDns or external DNS is enabled. Registration runs on the IO
        // pool, so it may not have finished when build returns.
        if (httpDnsConfig.enableHttpDns || config.extDnsConf.enable) {
            HeyCenter.getIOExcPool().execute(
                HttpDnsRegisterTask(
                    httpDnsConfig,
                    config,
                    heyCenter,
                    httpDnsDao,
                    sp,
                    trace
                )
            )
        }
        val userAgent = config.defUserAgent
        // A null or empty default user agent falls back to OkHttp's own user agent string.
        if (userAgent.isNullOrEmpty()) {
            SidStateInfo.setDefaultUserAgent(
                heyCenter,
                Version.userAgent()
            )
        } else {
            SidStateInfo.setDefaultUserAgent(heyCenter, config.defUserAgent)
        }
        if (config.unexpectedCallback != null) {
            UnexpectedCallbacks.setUnexpectedCallback(
                heyCenter,
                config.unexpectedCallback
            )
        }
        // With neither the IPv6 switcher nor tracing enabled, the version header is built from an
        // empty map.
        heyCenter.addRequestHeaderHandle(
            AppConfigHeaderHandler(appConfigVersionProviderList)
        )
        return heyCenter
    }

    /**
     * Registers a response handler that feeds header versions into the same store that the
     * returned trace reads.
     */
    private fun createTraceModule(heyCenter: HeyCenter, store: TraceSettingStore): AppTrace {
        heyCenter.addResponseHeaderInterceptors(TraceResponseHandler(store))
        return AppTraceImpl(store)
    }

    /**
     * Requires IRequestHandler to be registered in HeyCenter, or the cast fails. The switcher is
     * attached to the center, and a StrategyVersionHandler applies strategy versions for productId
     * from responses.
     */
    fun createIpv6Module(
        serviceCenter: HeyCenter,
        productId: Long,
        cloudAreaCode: AreaCode,
        apiEnv: ApiEnv,
        logLevel: LogLevel,
        config: IPv6Config
    ): DnsSwitcher {
        val requestHandler = HeyCenter.getService(IRequestHandler::class.java) as IRequestHandler
        val httpClient = RequestSender(requestHandler)

        // When the IPv6 config supplies a factory, its CloudConfig is used as is and none of the
        // builder settings below apply.
        val cloudConfig = config.cloudConfigFactory?.createCloudConfig() ?: CloudConfig.Builder()
            .areaCode(cloudAreaCode)
            .productId(productId)
            .defaultModule(arrayOf(IpSwitcherConfig::class.java), Ipv6ModuleInfoProvider(config))
            .apply {
                // Debug mode needs both a log level of at most LEVEL_INFO and a debug API
                // environment.
                if (logLevel <= LogLevel.LEVEL_INFO && EnvHelper.isDebug(apiEnv)) {
                    debug()
                }
            }
            .setBuildInfo(
                BuildInfo(
                    config.channelId,
                    config.buildNumber
                )
            )
            .setHttpClient(httpClient)
            .build(context = serviceCenter.getContext())
        val switcher =
            DnsSwitcher.create(
                cloudConfig
            )
        switcher.attach(serviceCenter)
        serviceCenter.addResponseHeaderInterceptors(
            StrategyVersionHandler(
                switcher,
                serviceCenter,
                productId
            )
        )
        return switcher
    }
}
