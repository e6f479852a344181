/*
 * Gathers optional AB test settings through chainable setters, and applyConfig later copies them
 * into the ABTestBuilder that the builder takes from ABTest.getInstance().config() when it is
 * constructed. Every setting starts as null, so applyConfig forwards only values a caller supplied
 * and leaves the rest of the config untouched. A few settings go elsewhere: the serialization
 * service goes to KindsManager, the report tips flag to Kinds, and the logger to Logger.logger as
 * well as the config. Subclasses call applyConfig from apply and decide what follows. setDebugEnv
 * is the one setter that also writes global state immediately.
 */
package com.duowan.mobile.main.kinds.builder

import com.duowan.mobile.main.kinds.ILogger
import com.duowan.mobile.main.kinds.Kinds
import com.duowan.mobile.main.kinds.KindsManager
import com.duowan.mobile.main.kinds.Logger
import com.duowan.mobile.main.kinds.SerializationService
import com.yy.abtest.ABTest
import com.yy.abtest.ABTestBuilder
import com.yy.abtest.Logger2
import com.yy.abtest.http.HttpClient

abstract class BaseInitBuilder {
    abstract fun apply()

    private var serializationService: SerializationService? = null
    private var logger: ILogger? = null

    private var overseasEnv: Boolean? = null
    /**
     * Each public setter wraps its body in the stdlib apply scope function, so it returns this and
     * calls can be chained.
     */
    fun setOverseasEnv(overseasEnv: Boolean) = apply {
        this.overseasEnv = overseasEnv
    }

    private var debugEnv: Boolean? = null
    fun setDebugEnv(debugEnv: Boolean) = apply {
        this.debugEnv = debugEnv
        // KindsManager sees the debug flag at once, even if applyConfig is never called;
        // applyConfig later passes the same value to the config.
        KindsManager.mDebugEnv = debugEnv
    }

    private var requestStrategy: Int? = null
    fun setRequestStrategy(requestStrategy: Int) = apply {
        this.requestStrategy = requestStrategy
    }

    private var uid: Long? = null
    fun setUid(uid: Long) = apply { this.uid = uid }

    private var channel: String? = null
    fun setChannel(channel: String) = apply {
        this.channel = channel
    }

    /**
     * Subclasses use this pair to check for or replace the logger; KindsInitBuilder installs a
     * default when this returns null.
     */
    protected fun getLogger(): ILogger? = logger

    protected fun setLogger(logger: ILogger?) {
        this.logger = logger
    }

    fun withLogger(logger: ILogger) = apply {
        this.logger = logger
    }

    private var areaCode: String? = null
    fun setAreaCode(areaCode: String) = apply {
        this.areaCode = areaCode
    }

    private var imei: String? = null
    fun setImer(imei: String) = apply {
        this.imei = imei
    }

    private var extParam: String? = null
    fun setExtParam(extParam: String) = apply {
        this.extParam = extParam
    }

    private var httpClient: HttpClient? = null
    fun setHttpClient(httpClient: HttpClient) = apply {
        this.httpClient = httpClient
    }

    private var mac: String? = null
    fun setMac(mac: String) = apply { this.mac = mac }

    fun setSerializationService(jsonService: SerializationService) = apply {
        serializationService = jsonService
    }

    private var labFeatures: Boolean? = null
    /**
     * Unlike setLabFeaturesLaunch, this protected form accepts null, which turns the setting back
     * to unset.
     */
    protected fun setLabFeatures(labFeatures: Boolean?) {
        this.labFeatures = labFeatures
    }

    /**
     * applyConfig never forwards labFeatures, so subclasses read it here and act on it themselves.
     */
    protected fun getLabFeatures(): Boolean? = labFeatures

    fun setLabFeaturesLaunch(labFeaturesLaunch: Boolean) = apply {
        labFeatures = labFeaturesLaunch
    }

    /**
     * The config is fetched once per builder, and every applyConfig call writes to this same
     * object.
     */
    private val config = ABTest.getInstance().config()

    protected fun getConfig(): ABTestBuilder = config

    private var useHttpFlag: Boolean? = null

    protected fun setUseHttpFlag(useHttp: Boolean?) {
        useHttpFlag = useHttp
    }

    fun setUseHttp(useHttp: Boolean) = apply {
        useHttpFlag = useHttp
    }

    protected fun getUseHttpFlag(): Boolean? = useHttpFlag

    private var reportTipsFlag: Boolean? = null

    protected fun setReportTipsFlag(reportTipsOpen: Boolean?) {
        reportTipsFlag = reportTipsOpen
    }

    protected fun getReportTipsFlag(): Boolean? = reportTipsFlag

    fun setReportTipsOpen(open: Boolean) = apply {
        reportTipsFlag = open
    }

    /**
     * Only the non-null settings are written, each with a null-check let, so calling this twice
     * with the same builder repeats the same writes.
     */
    protected fun applyConfig() {
        overseasEnv?.let { config.setUseInternationalEnv(it) }
        debugEnv?.let { config.setUseDebugEnv(it) }
        requestStrategy?.let { config.setABTestType(it) }
        uid?.let { config.setUid(it) }
        channel?.let { config.setChannel(it) }
        // The logger is wrapped for the SDK and also stored globally in Logger.logger, so both
        // paths log through the same ILogger.
        logger?.let {
            config.setLoger(LoggerAdapter(it))
            Logger.logger = it
        }
        areaCode?.let { config.setAreaCode(it) }
        imei?.let { config.setImei(it) }
        extParam?.let { config?.setExtParam(it) }
        httpClient?.let { config?.setHttpClient(it) }
        mac?.let { config?.setMac(it) }
        serializationService?.let { KindsManager.jsonService = it }
        useHttpFlag?.let { config.setUseHttp(it) }
        reportTipsFlag?.let { Kinds.setReportTipsOpen(it) }
    }

    // Forwards the AB test SDK's log calls to the configured ILogger.
    private class LoggerAdapter(private val logger: ILogger) : Logger2 {
        override fun warn(tag: String?, msg: String?) {
            // A null tag becomes an empty string because ILogger takes a non-null tag; the message
            // is passed on unchanged, even when it is null.
            logger.w(tag ?: "", msg)
        }

        override fun info(tag: String?, msg: String?) {
            logger.i(tag ?: "", msg)
        }

        override fun error(tag: String?, msg: String?) {
            logger.e(tag ?: "", msg)
        }

        override fun error(tag: String?, msg: String?, tr: Throwable?) {
            // ILogger's three-argument e needs a non-null Throwable, so a fresh RuntimeException
            // stands in when none is given, and its stack trace points here.
            logger.e(tag ?: "", msg, tr ?: RuntimeException())
        }

        override fun verbose(tag: String?, msg: String?) {
            logger.v(tag ?: "", msg)
        }

        override fun debug(tag: String?, msg: String?) {
            logger.d(tag ?: "", msg)
        }
    }
}
