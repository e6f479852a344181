/*
 * Serves remote configuration for one product: service interfaces are turned into dynamic proxies
 * whose calls are parsed once into cached ServiceMethod objects, backed by per-module entity
 * providers that DataSourceManager keeps up to date. On construction, locally valid modules get
 * providers and an update check runs. Update results come back through onConfigItemLoaded, which
 * refreshes providers and releases waiting load() and observable() subscribers. Initialization
 * callbacks fire once every default module has a ready provider or onInitialized() is called.
 * Builder reuses a live instance per BuildInfo through the weakly held ccMap.
 */
package com.heytap.baselib.cloudctrl

import android.content.Context
import android.content.SharedPreferences
import com.heytap.baselib.cloudctrl.adapter.CallAdapter
import com.heytap.baselib.cloudctrl.adapter.Converter
import com.heytap.baselib.cloudctrl.adapter.EntityProvider
import com.heytap.baselib.cloudctrl.adapter.ErrorHandler
import com.heytap.baselib.cloudctrl.adapter.ModuleInfoProvider
import com.heytap.baselib.cloudctrl.adapter.StatisticHandler
import com.heytap.baselib.cloudctrl.bean.MethodData
import com.heytap.baselib.cloudctrl.bean.StandardEntity
import com.heytap.baselib.cloudctrl.database.AreaCode
import com.heytap.baselib.cloudctrl.database.CloudEnvironment
import com.heytap.baselib.cloudctrl.database.DataSourceManager
import com.heytap.baselib.cloudctrl.database.cloudConfigUrl
import com.heytap.baselib.cloudctrl.device.BuildInfo
import com.heytap.baselib.cloudctrl.device.CustomParams
import com.heytap.baselib.cloudctrl.device.DeviceInfo
import com.heytap.baselib.cloudctrl.impl.EntityCallAdapter
import com.heytap.baselib.cloudctrl.impl.FieldIndexEntityConverter
import com.heytap.baselib.cloudctrl.observable.Observable
import com.heytap.baselib.cloudctrl.observable.OnSubscribe
import com.heytap.baselib.cloudctrl.process.CloudUtils
import com.heytap.baselib.cloudctrl.process.ProcessNameUtils
import com.heytap.baselib.net.HttpClient
import com.heytap.common.LogLevel
import com.heytap.common.Logger2
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

class CloudConfig private constructor(
        private val context: Context,
        private val env: Env,
        private val logger: Logger2,
        private val statisticHandler: StatisticHandler?,
        private val statisticRatio: Int,
        private val exceptionHandler: ErrorHandler?,
        private val httpClient: HttpClient,
        private val entityProviderFactory: EntityProvider.Factory<*>,
        private val convertFactory: Converter.ConverterFactory,
        private val adapterFactories: List<CallAdapter.CallAdapterFactory>,
        private val defaultModules: List<Class<*>>,
        private val moduleInfoProvider: ModuleInfoProvider,
        private val productId: Long,
        configUpdateUrl: String,
        deviceInfo: CustomParams
) : CloudController, CloudEnvironment {
    /**
     * Both intervals are in milliseconds: 120000 for user-triggered checks and 90000 for gateway
     * notifications.
     */
    companion object {
        const val MIN_UPDATE_INTERVAL = 2 * 60 * 1000
        const val MIN_REQUEST_INTERVAL_GATEWAY = 90 * 1000

        /**
         * Holds instances weakly, so an instance no longer referenced elsewhere can be collected
         * and Builder.build then creates a fresh one for the same BuildInfo.
         */
        internal val ccMap: MutableMap<BuildInfo, WeakReference<CloudConfig>> by lazy { mutableMapOf<BuildInfo, WeakReference<CloudConfig>>() }
    }

    /**
     * Shared by both interval checks, so a successful check of either kind also delays the other.
     */
    private var lastCheckUpdateTime: Long = 0
    /**
     * Maps a service class to its (moduleId, version) pair, filled lazily by moduleInfo().
     */
    private val moduleInfoCache = ConcurrentHashMap<Class<*>, Pair<Long, Int>>()
    private val serviceMethodCache = ConcurrentHashMap<Method, ServiceMethod<*>>()
    /**
     * Keyed by module id; a module counts as initialized only when its provider here reports
     * hasInit().
     */
    private val modulesCache = ConcurrentHashMap<Long, EntityProvider<*>>()
    /**
     * Built in a property initializer that passes `this`, so DataSourceManager receives the
     * instance before the init block has run.
     */
    private val configDatabase = DataSourceManager.create(this, productId, statisticRatio, configUpdateUrl, deviceInfo)
    private val initCallbacks = mutableListOf<() -> Unit>()
    @Volatile
    private var isInitializing = true
    /**
     * Holds the observable created by load() for each service until its module finishes loading.
     */
    private val pendingObservables = ConcurrentHashMap<Class<*>, Observable<*>>()
    private val configObservables = ConcurrentHashMap<MethodData, Observable<*>>()

    /**
     * Each process gets its own preferences file because the name is derived from the md5 of the
     * process name; a null process name hashes the empty string instead.
     */
    private val ccSpConfig by lazy {
        val processName = ProcessNameUtils.getProcessName(context)
        context.getSharedPreferences(CloudUtils.md5(processName ?: "") + "@cloudctrl_product", Context.MODE_PRIVATE)
    }

    /**
     * Must stay below the field declarations, because onModuleInitialized and checkUpdate use
     * modulesCache, configDatabase and initCallbacks. On the first call lastCheckUpdateTime is 0,
     * so the interval test passes and an update always starts at construction.
     */
    init {
        onModuleInitialized(configDatabase.validateLocalModule(context))
        checkUpdate()
    }

    /**
     * Returns a single-entry map from the product id string to the stored product version string,
     * and logs it.
     */
    fun productVersion(): Map<String, String> {
        val ver = mapOf(productId.toString() to configDatabase.productVersion().toString()).apply {
            print("current version is $this", "($productId)")
        }
        return ver
    }

    /**
     * 强制更新
     */
    @Synchronized
    fun notifyProductUpdated(version: Int) {
        // The gateway interval is tested before the version, so an accepted call moves
        // lastCheckUpdateTime even when the version turns out not to be newer.
        print("notify Update :productId $productId, new version $version", "($productId)")
        if (!isMinGatewayRequestInterval()) return
        if (version > configDatabase.productVersion()) {
            innerForceUpdate()
        }
    }

    /**
     * Returns true and stamps the time only if more than 90000 ms passed since the last accepted
     * check of either kind; for example, checkUpdate at t=0 makes a notification at t=60 s return
     * false.
     */
    private fun isMinGatewayRequestInterval(): Boolean {
        var result = false
        val now = System.currentTimeMillis()
        if (now - lastCheckUpdateTime > MIN_REQUEST_INTERVAL_GATEWAY) {
            lastCheckUpdateTime = now
            result = true
        } else {
            error("you has already requested in last 90 seconds [Gateway version checker]", "Update($productId)")
        }
        return result
    }

    /**
     * Same test as the gateway check with a 120000 ms window; a rejected call leaves
     * lastCheckUpdateTime unchanged.
     */
    private fun isMinCheckUpdateInterval(): Boolean {
        var result = false
        val now = System.currentTimeMillis()
        if (now - lastCheckUpdateTime > MIN_UPDATE_INTERVAL) {
            lastCheckUpdateTime = now
            result = true
        } else {
            error("you has already checkedUpdated in last 2 hours [User version checker]", "Update($productId)")
        }
        return result
    }

    override fun debuggable(): Boolean = env.isDebug()

    override fun logger() = logger

    /**
     * Validates the interface first, then returns a proxy immediately, whether or not its module
     * has loaded.
     */
    override fun <T> create(service: Class<T>): T {
        CloudUtils.validateServiceInterface(service)
        return newProxy(service)
    }

    /**
     * Creates at most one observable per service while it is pending. If the module is ready the
     * subscriber receives a proxy at once; otherwise databaseMd5 is requested and the subscriber
     * is served later from onConfigItemLoaded.
     */
    override fun <T> load(service: Class<T>): Observable<T> {
        if (pendingObservables[service] == null) {
            pendingObservables[service] = Observable.create(object : OnSubscribe<T> {
                override fun call(subscriber: (T) -> Unit) {
                    if (isModuleInitialized(service)) {
                        subscriber.invoke(newProxy<T>(service) as T)
                    } else {
                        configDatabase
                                .databaseMd5(context, moduleInfo(service).first)
                    }
                }
            })
        }
        @Suppress("UNCHECKED_CAST")
        return pendingObservables[service] as Observable<T>
    }

    /**
     * Every call on the proxy goes through loadServiceMethod, so annotation parsing happens once
     * per Method.
     */
    private fun <T> newProxy(service: Class<T>): T {
        @Suppress("UNCHECKED_CAST") return Proxy.newProxyInstance(
                service.classLoader, arrayOf(service),
                object : InvocationHandler {
                    private val emptyArgs = arrayOf<Any>()

                    override fun invoke(proxy: Any, method: Method, args: Array<out Any>?): Any? {
                        // Methods declared on Object, such as toString or hashCode, run against
                        // the handler itself instead of being treated as service methods.
                        if (method.declaringClass == Object::class.java) return method.invoke(this, *(args ?: emptyArgs))
                        val serviceMethod = loadServiceMethod(method)
                        val callArgs = args ?: emptyArgs
                        return serviceMethod.invoke(callArgs)
                    }
                }) as T
    }

    /**
     * Synchronized so two threads calling the same method for the first time do not both parse it.
     */
    @Synchronized
    private fun loadServiceMethod(method: Method): ServiceMethod<*> {
        var result = serviceMethodCache[method]
        if (result == null) {
            result = ServiceMethod.parseAnnotations(this, method)
            serviceMethodCache[method] = result
        }
        return result
    }

    /**
     * Returns whether an update was actually started; false means the 120000 ms window has not
     * passed.
     */
    override fun checkUpdate(): Boolean {
        val result = isMinCheckUpdateInterval()
        if (result) {
            innerForceUpdate()
        }
        return result
    }

    /**
     * 默认更新尚未缓存的默认模块以及所有已缓存的模块
     */
    private fun innerForceUpdate(keyList: List<Long> = defaultModules.map { moduleInfo(it).first }
            .filterNot { modulesCache.containsKey(it) } + modulesCache.keys.toList()): Boolean {
        return configDatabase.checkUpdate(context, keyList)
    }

    /**
     * A cached provider is returned as is, so toVersion only affects the first creation for a
     * module id.
     */
    internal fun newEntityProvider(moduleId: Long, toVersion: Int): EntityProvider<*>? {
        return if (modulesCache.containsKey(moduleId)) {
            modulesCache[moduleId]
        } else {
            entityProviderFactory.newEntityProvider(context, ccSpConfig, moduleId, toVersion,
                    configDatabase.databaseMd5(context, moduleId)).apply {
                modulesCache[moduleId] = this
            }
        }
    }

    internal fun <T> newEntityConverter(type: Type, annotations: Array<Annotation>): Converter<StandardEntity, T>? {
        @Suppress("UNCHECKED_CAST")
        return convertFactory.entityConverter(type, annotations, this) as Converter<StandardEntity, T>?
    }

    fun entityAdapter(returnType: Type, annotations: Array<Annotation>): CallAdapter<*, *> {
        return nextEntityAdapter(null, returnType, annotations)
    }

    override fun httpClient(): HttpClient = httpClient

    /**
     * Searches factories after skipPast in list order and returns the first non-null adapter. When
     * skipPast is null or absent, indexOfFirst gives -1, so start is 0 and every factory is tried;
     * with three factories and skipPast at index 1, only index 2 is tried. If none match, the
     * thrown message lists skipped and tried factory class names.
     */
    private fun nextEntityAdapter(skipPast: CallAdapter.CallAdapterFactory?, returnType: Type, annotations: Array<Annotation>)
            : CallAdapter<*, *> {
        Objects.requireNonNull(returnType, "returnType == null")
        Objects.requireNonNull(annotations, "annotations == null")
        val start: Int = adapterFactories.indexOfFirst { it == skipPast } + 1
        val count = adapterFactories.size
        run {
            var i = start
            while (i < count) {
                val adaptive = adapterFactories[i].get(returnType, annotations, this)
                if (adaptive != null) {
                    return adaptive
                }
                i++
            }
        }

        val builder = StringBuilder("Could not locate call adapter for ").append(returnType).append(".\n")
        if (skipPast != null) {
            builder.append("  Skipped:")
            for (i in 0 until start) {
                builder.append("\n   * ").append(adapterFactories[i].javaClass.name)
            }
            builder.append('\n')
        }
        builder.append("  Tried:")
        var i = start
        while (i < count) {
            builder.append("\n   * ").append(adapterFactories[i].javaClass.name)
            i++
        }
        throw IllegalArgumentException(builder.toString())
    }

    /**
     * The provider is asked only once per class; later calls read the cache.
     */
    internal fun moduleInfo(service: Class<*>): Pair<Long, Int> {
        var moduleInfo = moduleInfoCache[service]
        if (moduleInfo == null) {
            moduleInfo = moduleInfoProvider.moduleInfo(service)
            moduleInfoCache[service] = moduleInfo
        }
        return moduleInfo
    }

    /**
     * False both when no provider exists for the module and when its provider has not finished
     * initializing.
     */
    fun isModuleInitialized(service: Class<*>): Boolean {
        val md = modulesCache[moduleInfo(service).first]
        return md?.hasInit() ?: false
    }

    /**
     * An action equal to one already queued is ignored. Queued actions run once on the next
     * onInitialized() and are then cleared.
     */
    @Synchronized
    override fun addOnInitialized(action: () -> Unit) {
        if (initCallbacks.contains(action)) return
        initCallbacks.add(action)
    }

    override fun hasInited(): Boolean = !isInitializing

    /**
     * With no default modules, onInitialized() runs the callbacks and the following cached call
     * only sets the flag again. Otherwise callbacks are not run here; the instance is only marked
     * initialized when every default module is ready.
     */
    private fun checkIfInitialized() {
        if (defaultModules.isEmpty()) onInitialized()
        var isInit = true
        defaultModules.forEach {
            isInit = isInit and isModuleInitialized(it)
        }
        if (isInit) onInitialized(true)
    }

    override fun spConfig(): SharedPreferences {
        return ccSpConfig
    }

    @Synchronized
    override fun onInitialized() {
        onInitialized(false)
    }

    /**
     * The cached path only clears isInitializing and keeps the queued callbacks for a later
     * onInitialized().
     */
    private fun onInitialized(isCache: Boolean) {
        isInitializing = false
        if (isCache) {
            return
        }
        initCallbacks.forEach {
            it.invoke()
        }
        initCallbacks.clear()
    }

    /**
     * Receives the module id to version map of locally valid modules; each module gets a provider
     * created with version 0 and the current database md5, replacing any cached one.
     */
    private fun onModuleInitialized(modules: Map<Long, Int>?) {
        modules?.apply {
            if (!isEmpty()) {
                forEach {
                    val md5 = configDatabase.databaseMd5(context, it.key)
                    print("on module [${it.key}] initialized..", "init($productId)")
                    modulesCache[it.key] = entityProviderFactory.newEntityProvider(context,
                            ccSpConfig, it.key, 0, md5)
                }
            }
        }
        checkIfInitialized()
    }

    /**
     * Removing entries from a ConcurrentHashMap while iterating over it is allowed, so each
     * matching pending load() observable is fed a new proxy and dropped in the same pass. Config
     * observables for this module are dropped only when their invoke returns false.
     */
    override fun onConfigItemLoaded(configId: Long, version: Int, configName: String) {
        modulesCache[configId]?.apply {
            onModuleChanged(configId, version, configName)
        }
        pendingObservables.forEach {
            val moduleInfo = moduleInfo(it.key)
            if (moduleInfo.first == configId) {
                @Suppress("UNCHECKED_CAST")
                (it.value as Observable<Any>).invoke(newProxy(it.key) as Any)
                pendingObservables.remove(it.key)
            }
        }
        configObservables.forEach {
            @Suppress("UNCHECKED_CAST")
            if (configId == it.key.moduleId && !(it.value as Observable<String>).invoke("")) {
                configObservables.remove(it.key)
            }
        }
    }

    /**
     * Shares one observable per MethodData; a subscriber receives an empty string right away only
     * if that module's provider exists and has initialized.
     */
    internal fun observable(md: MethodData): Observable<*> {
        if (configObservables[md] == null) {
            configObservables[md] = Observable.create(object : OnSubscribe<Any> {
                override fun call(subscriber: (Any) -> Unit) {
                    modulesCache[md.moduleId]?.apply {
                        if (hasInit()) {
                            subscriber.invoke("")
                        }
                    }
                }
            })
        }
        return configObservables[md]!!
    }

    override fun recordCustomEvent(context: Context, categoryId: String, eventId: String, map: Map<String, String>) {
        // Forwards the event with a fixed number as the second argument; nothing is recorded when
        // no handler was set.
        statisticHandler?.recordCustomEvent(context, 20246, categoryId, eventId, map)
    }

    override fun onUnexpectedException(msg: String, throwable: Throwable) {
        exceptionHandler?.onUnexpectedException(msg, throwable)
    }

    private fun print(log: Any, subTag: String = "CloudConfig") {
        logger.d(subTag, "$log")
    }

    private fun error(log: Any, subTag: String = "CloudConfig") {
        logger.e(subTag, "$log")
    }

    /**
     * Removing this instance from ccMap makes a later build with the same BuildInfo create a new
     * instance instead of returning this destroyed one.
     */
    fun destroy() {
        moduleInfoCache.clear()
        modulesCache.clear()
        serviceMethodCache.clear()
        pendingObservables.clear()
        configObservables.clear()
        configDatabase.destroy()
        ccMap.entries.removeAll { it.value.get() === this }
    }

    class Builder {
        private var logHooker: Logger2.LogHook? = null
        private var env: Env = Env.RELEASE
        private var logLevel: LogLevel = LogLevel.LEVEL_WARNING
        private var areaCode: AreaCode = AreaCode.CN
        private var configUpdateUrl: String = ""
        /**
         * The default of -1 makes build() throw until a non-negative productId is set.
         */
        private var productId: Long = -1
        private var statisticRatio: Int = 1
        private var defaultModule: Array<out Class<*>>? = null
        private var moduleInfoProvider: ModuleInfoProvider = ModuleInfoProvider.DEFAULT
        private var entityProviderFactory: EntityProvider.Factory<*> = EntityProvider.DEFALUT
        private var convertFactory: Converter.ConverterFactory
        private var entityAdaptFactories: List<CallAdapter.CallAdapterFactory>
        private var statisticHandler: StatisticHandler? = null
        private var exceptionHandler: ErrorHandler? = null
        private var buildInfo: BuildInfo = BuildInfo()
        private var httpClient: HttpClient = HttpClient.DEFAULT

        /**
         * EntityCallAdapter.FACTORY is placed first, so it is tried before any factory added later
         * with addAdapterFactory.
         */
        init {
            convertFactory = FieldIndexEntityConverter.DEFAULT
            entityAdaptFactories = mutableListOf()
            entityAdaptFactories += EntityCallAdapter.FACTORY
        }

        @Deprecated("unSupport on new version", ReplaceWith("apiEnv(Env.TEST)"))
        fun debug(): Builder {
            apiEnv(Env.TEST)
            return this
        }

        /**
         * A debug environment raises the log level to verbose; a logLevel call made afterwards
         * overrides it, so the order of the two calls matters.
         */
        fun apiEnv(env: Env): Builder {
            this.env = env
            if (env.isDebug()) {
                logLevel(LogLevel.LEVEL_VERBOSE)
            }
            return this
        }

        fun logLevel(logLevel: LogLevel): Builder {
            this.logLevel = logLevel
            return this
        }

        fun logHook(hook: Logger2.LogHook): Builder {
            logHooker = hook
            return this
        }

        /**
         * 设置产品线id
         */
        fun productId(productId: Long): Builder {
            this.productId = productId
            return this
        }

        /**
         * 设置该客户端的分区
         */
        fun areaCode(areaCode: AreaCode): Builder {
            this.areaCode = areaCode
            return this
        }

        fun configUpdateUrl(url: String): Builder {
            this.configUpdateUrl = url
            return this
        }

        /**
         * 设置该客户端的构建信息
         */
        fun setBuildInfo(params: BuildInfo) = apply { this.buildInfo = params }

        /**
         * The provider argument replaces the default only when it is non-null; calling this again
         * replaces the previous module list rather than extending it.
         */
        fun defaultModule(vararg clazz: Class<*>, moduleInfoProvider: ModuleInfoProvider? = null) = apply {
            this.defaultModule = clazz
            if (moduleInfoProvider != null) {
                this.moduleInfoProvider = moduleInfoProvider
            }
        }

        fun entityProviderFactory(factory: EntityProvider.Factory<*>) = apply {
            Objects.requireNonNull(factory, "ensure you have set correct entityProvider.Factory")
            this.entityProviderFactory = factory
        }

        fun convertFactory(factory: Converter.ConverterFactory) = apply { this.convertFactory = factory }

        fun addAdapterFactory(factory: CallAdapter.CallAdapterFactory) = apply { this.entityAdaptFactories += factory }

        fun setHttpClient(client: HttpClient) = apply { this.httpClient = client }

        fun exceptionHandler(exceptionHandler: ErrorHandler) = apply {
            this.exceptionHandler = exceptionHandler
        }

        /**
         * The ratio is clamped to 1..100; for example 0 becomes 1 and 250 becomes 100.
         */
        fun statisticHandler(statisticHandler: StatisticHandler, ratio:Int = 1) = apply {
            this.statisticHandler = statisticHandler
            this.statisticRatio = Math.min(Math.max(1, ratio), 100)
        }

        /**
         * Region is trimmed and upper-cased with the default locale, and a missing process name
         * becomes an empty string.
         */
        private fun buildCustomParams(params: BuildInfo, context: Context) =
                DeviceInfo(context)
                        .run {
                            CustomParams(
                                    (ProcessNameUtils.getProcessName(context) ?: ""),
                                    params.region.trim().uppercase(Locale.getDefault()),
                                    this.packageName,
                                    this.versionCode,
                                    params.buildNo,
                                    params.channelId,
                                    romVersion = this.romVersion
                            )
                        }

        fun build(context: Context): CloudConfig {
            val productId = productId
            if (productId < 0) {
                throw IllegalArgumentException("ensure you have set correct product id before use configs!")
            }

            // The computed URL is written back to the builder, so later build calls on the same
            // builder keep it even if env or areaCode change.
            if (configUpdateUrl.isEmpty()) {
                configUpdateUrl = cloudConfigUrl(env.isDebug(), areaCode)
            }

            // productId is written into buildInfo before it is used as the ccMap key.
            buildInfo.productId = productId
            // 相同构建信息下复用已存在的实例
            val lastCC = ccMap[buildInfo]?.get()
            // When a live instance exists, only the md5 of each of its default modules is
            // requested again and that instance is returned; the other settings of this builder
            // are not applied to it.
            if (lastCC != null) {
                lastCC.defaultModules.forEach {
                    val moduleInfo = if (lastCC.moduleInfoProvider != ModuleInfoProvider.DEFAULT) {
                        lastCC.moduleInfoProvider.moduleInfo(it)
                    } else lastCC.moduleInfo(it)
                    lastCC.configDatabase.databaseMd5(context, moduleInfo.first)
                }
                return lastCC
            }

            val applicationContext = context.applicationContext
            val logger = Logger2(logLevel, "TapHttp.CloudConfig")
            logHooker?.apply {
                logger.setLogHook(this)
            }
            val modules = defaultModule?.toList() ?: mutableListOf()

            // The application context is stored, not the caller's context, and the new instance is
            // registered in ccMap for reuse.
            return CloudConfig(applicationContext, env, logger, statisticHandler, statisticRatio, exceptionHandler, httpClient,
                    entityProviderFactory,
                    convertFactory, entityAdaptFactories, modules, moduleInfoProvider, productId, configUpdateUrl, buildCustomParams(buildInfo, context)).apply {
                ccMap[buildInfo] = WeakReference(this)
            }
        }
    }
}
