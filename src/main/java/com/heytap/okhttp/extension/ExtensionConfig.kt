/*
 * Holds the OkHttp extension settings, which are gathered in the nested Builder and fixed into an
 * ExtensionConfig by build. build first checks that each enabled feature carries the ids it needs,
 * then copies every builder field into the config along with the Context. Builder setters return
 * the builder so calls chain. logLevel, cloudProductId and areaCode stay mutable after
 * construction.
 */
package com.heytap.okhttp.extension

import android.content.Context
import android.net.SSLSessionCache
import com.heytap.baselib.cloudctrl.database.AreaCode
import com.heytap.common.LogLevel
import com.heytap.common.Logger2
import com.heytap.common.callback.ConfigCallback
import com.heytap.httpdns.allnetHttpDns.AllnetConfig
import com.heytap.httpdns.env.ApiEnv
import com.heytap.httpdns.env.DnsConfig
import com.heytap.nearx.taphttp.statitics.HttpStatConfig
import com.heytap.okhttp.extension.config.IPv6Config
import com.heytap.trace.AppTraceConfig
import okhttp3.OkHttpClient

/**
 * A config can only be made through Builder or the private no-arg constructor. Each property takes
 * the builder field's value at construction, so reassigning a builder field later does not reach
 * an existing config.
 */
class ExtensionConfig private constructor(
    builder: Builder,
    val context: Context? = null
) {

    /**
     * Uses a fresh Builder's defaults and a null context, and does not run validate.
     */
    private constructor() : this(Builder())

    val apiEnv = builder.apiEnv

    val appId = builder.appId

    /**
     * This property is mutable and is part of equals and hashCode, so changing it alters the hash
     * of a config already held in a hash-based collection.
     */
    var logLevel = builder.logLevel

    val logHook = builder.logHook

    var cloudProductId = builder.cloudProductId

    var areaCode = builder.areaCode

    val httpDnsConfig = builder.httpDnsConfig

    val allnetDnsConfig = builder.allnetDnsConfig

    val ipv6Config = builder.ipv6Config

    val appTraceConfig = builder.appTraceConfig

    val httpStatConfig = builder.httpStatConfig

    val callback = builder.callback

    val userAgent = builder.userAgent

    val sslSessionCache = builder.sslSessionCache

    /**
     * Compares apiEnv, logLevel, the DNS, IPv6 and trace configs, and appId, and ignores every
     * other property. For an argument that is not an ExtensionConfig it falls back to Any.equals,
     * which compares references and so returns false.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ExtensionConfig) {
            return other.apiEnv == apiEnv
                    && other.logLevel == logLevel
                    && other.httpDnsConfig == httpDnsConfig
                    && other.appTraceConfig == appTraceConfig
                    && other.allnetDnsConfig == allnetDnsConfig
                    && other.ipv6Config == ipv6Config
                    && other.appId == appId
        } else {
            super.equals(other)
        }
    }

    /**
     * Folds in the same seven properties that equals compares, so equal configs hash alike. Each
     * step computes result = 31 * result + hash, so with two fields whose hashes are a and b the
     * result is 31 * a + b.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + apiEnv.hashCode()
        result = 31 * result + appId.hashCode()
        result = 31 * result + logLevel.hashCode()
        result = 31 * result + httpDnsConfig.hashCode()
        result = 31 * result + allnetDnsConfig.hashCode()
        result = 31 * result + ipv6Config.hashCode()
        result = 31 * result + appTraceConfig.hashCode()
        return result
    }

    override fun toString(): String {
        return "appId=${appId}, apiEnv:${apiEnv},logLevel:${logLevel},cloudProudctId:${cloudProductId}" +
                ",httpDnsConfig:${httpDnsConfig},extDns:${allnetDnsConfig},ipv6:${ipv6Config},apptrace:${appTraceConfig}"
    }

    /**
     * The defaults are an empty appId, the TEST environment and the warning log level. HTTP DNS,
     * allnet DNS, IPv6 and trace all start disabled, stats start enabled, and the optional hooks
     * start null.
     */
    class Builder {

        var appId = ""

        var apiEnv = ApiEnv.TEST

        var logLevel = LogLevel.LEVEL_WARNING

        var logHook: Logger2.LogHook? = null

        var cloudProductId = 0L

        var areaCode = AreaCode.CN

        var httpDnsConfig = DnsConfig(false)

        var allnetDnsConfig = AllnetConfig(false, "")

        var ipv6Config = IPv6Config(false)

        var appTraceConfig = AppTraceConfig(false)

        var httpStatConfig = HttpStatConfig(true, null)

        var callback: ConfigCallback? = null

        var userAgent: String? = null

        var sslSessionCache: SSLSessionCache? = null

        fun withAppId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun currentApiEnv(): ApiEnv {
            return apiEnv
        }

        fun withApiEnv(apiEnv: ApiEnv): Builder {
            this.apiEnv = apiEnv
            return this
        }

        fun withLogLevel(level: LogLevel): Builder {
            this.logLevel = level
            return this
        }

        fun withHttpStatConfig(config: HttpStatConfig): Builder {
            this.httpStatConfig = config
            return this
        }

        fun withLogHook(logHook: Logger2.LogHook): Builder {
            this.logHook = logHook
            return this
        }

        fun withAppTraceConfig(config: AppTraceConfig): Builder {
            this.appTraceConfig = config
            return this
        }

        /**
         * Sets the product id and the area together; validate rejects a zero product id when
         * tracing is enabled.
         */
        fun withCloudProductAndArea(cloudProductId: Long, area: AreaCode): Builder {
            this.areaCode = area
            this.cloudProductId = cloudProductId
            return this
        }

        fun withHttpDnsConfig(httpDnsConfig: DnsConfig): Builder {
            this.httpDnsConfig = httpDnsConfig
            return this
        }

        fun withSslSessionCache(sslSessionCache: SSLSessionCache): Builder {
            this.sslSessionCache = sslSessionCache
            return this
        }

        fun withIpv6Config(iPv6Config: IPv6Config): Builder {
            this.ipv6Config = iPv6Config
            return this
        }

        fun withAllnetDnsConfig(allnetDnsConfig: AllnetConfig): Builder {
            this.allnetDnsConfig = allnetDnsConfig
            return this
        }

        fun withUserAgent(userAgent: String): Builder {
            this.userAgent = userAgent
            return this
        }

        fun withCallback(callback: ConfigCallback): Builder {
            this.callback = callback
            return this
        }

        /**
         * Throws IllegalArgumentException from validate before any config is created.
         */
        fun build(context: Context): ExtensionConfig {
            validate()
            return ExtensionConfig(this, context)
        }

        // Enabled features must come with the ids they depend on.
        private fun validate() {
            with(ipv6Config) {
                if (useIpv6Switcher) {
                    // With the switcher on, either a product id or a factory is required, and a
                    // nonzero ipv6ConfigId together with a factory is rejected.
                    if (cloudProductId == 0L && cloudConfigFactory == null) throw IllegalArgumentException("must define ipv6 configId or factory")
                    if (ipv6ConfigId != 0L && cloudConfigFactory != null) throw IllegalArgumentException("can't set cloud config factory and ratioProductId at the same time")
                }
            }
            if (appTraceConfig.enableTrace)
                // Both ids must be nonzero; for example, cloudProductId 0 with traceConfigId 5
                // throws.
                if (cloudProductId == 0L || appTraceConfig.traceConfigId == 0L) throw IllegalArgumentException("must set cloud product id and app trace id when app trace enable")

            with(httpDnsConfig) {
                if (enableHttpDns) {
                    // An empty regionCode with HTTP DNS enabled throws.
                    if (regionCode.isEmpty()) throw IllegalArgumentException("you should set region code when enable httpDns")
                }
            }
        }

        /**
         * Unlike build, this does not run validate, and it gives the config the application
         * context rather than the context passed in.
         */
        internal fun toOkHttpClientBuilder(context: Context): OkHttpClient.Builder {
            return OkHttpClient.Builder().config(ExtensionConfig(this, context.applicationContext))
        }
    }
}
