/*
 * Public entry point for installing, checking and launching Flutter bundles that are addressed by
 * flutter-tap URLs. configure must be called first. It stores the config, registers its listener
 * and picks when Flutter initialisation begins, and most other entry points throw
 * IllegalStateException through ensureConfig until then. The app manager is built lazily on first
 * use, and install and uninstall work is launched on coroutineScope and handed to that manager.
 * start looks at whether Flutter is initialised, whether the app is installed and which app is
 * running, then routes at once, downloads first or fails; initPlatform hooks Flutter and sets up
 * the API registry and router once per process.
 */
package com.heytap.flutter_tap.platform.cpc

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import com.heytap.browser.common.log.CommonLog
import com.heytap.flutter_tap.cpc_apis.ApiRegistry
import com.heytap.flutter_tap.platform.cpc.internal.AppStatus
import com.heytap.flutter_tap.platform.cpc.internal.BundleApiClient
import com.heytap.flutter_tap.platform.cpc.internal.BundleRepositoryImpl
import com.heytap.flutter_tap.platform.cpc.internal.FlutterHooker
import com.heytap.flutter_tap.platform.cpc.internal.FlutterPackage
import com.heytap.flutter_tap.platform.cpc.internal.FlutterPackageSource
import com.heytap.flutter_tap.platform.cpc.internal.FlutterTapAppManager
import com.heytap.flutter_tap.platform.cpc.internal.isValidUrl
import com.heytap.flutter_tap.platform.cpc.internal.toVersionCode
import com.heytap.flutter_tap.platform.cpc.internal.validateFlutterTapUrl
import com.heytap.flutter_tap.platform.cpc.internal.versionCode
import com.heytap.flutter_tap.router.FlutterTapRouter
import java.io.File
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

object FlutterTapPlatform {
    /**
     * Read-only view over the manager's live map, not a snapshot. Reading it creates the manager
     * if needed, so it throws before configure.
     */
    val apps: Map<String, FlutterTapApp>
        get() = Collections.unmodifiableMap(manager().apps)

    val lastUpdate: String
        get() = manager().lastUpdate
    var IS_RUN_IN_SHELL = false
    const val SCHEME = "flutter-tap"
    internal val TAG = "FlutterTap"
    const val MAJOR_VERSION = 0
    const val MINOR_VERSION = 1
    const val PATCH_VERSION = 14
    const val SNAPSHOT_VERSION = 999
    /**
     * With the constants above this reads "0.1.14".
     */
    val VERSION_NAME = "$MAJOR_VERSION.$MINOR_VERSION.$PATCH_VERSION" + ""
    val VERSION_CODE = versionCode(MAJOR_VERSION, MINOR_VERSION, PATCH_VERSION, SNAPSHOT_VERSION)
    /**
     * Integer quotient by 1,000,000. start applies the same division to version codes parsed from
     * URLs, so platform and URL versions are compared on this scale.
     */
    private val MAJOR_VERSION_CODE:Int = VERSION_CODE/1000000

    private var listeners: List<FlutterTapListener> = emptyList()

    /**
     * Values of zero or below, including the default -1, mean no override.
     */
    var platformVersionForTest:Int =-1
    // Evaluated on each read: a positive test override wins, otherwise the major version.
    val platformVersion: Int
        get() = if (platformVersionForTest <= 0) MAJOR_VERSION_CODE else platformVersionForTest

    /**
     * The context holds only Dispatchers.Main.immediate. A launch from the main thread therefore
     * runs synchronously up to its first suspension, and launched coroutines share no parent Job.
     */
    @VisibleForTesting
    internal var coroutineScope: CoroutineScope = object : CoroutineScope {
        override val coroutineContext: CoroutineContext = Dispatchers.Main.immediate
    }

    const val COMMIT_ID = "a0aef70f39f3f12df92d1665a6909b8ee33afec1"
    const val BRANCH = "release/base"
    const val BUILD_DATE = "20200827_215731"
    private var config: FlutterTapConfig? = null
    private var platformInited = false

    /**
     * Non-null only while a withSystemId block runs. While set, it replaces config.systemId in
     * every query built by install and start.
     */
    private var systemIdOverride: String? = null

    /**
     * The injected manager is used as is. manager() then skips its build step, so no init call and
     * no listener replay happen for it.
     */
    @VisibleForTesting
    internal fun setManager(appManager: FlutterTapAppManager) {
        this.appManager = appManager
    }

    private var appManager: FlutterTapAppManager? = null

    /**
     * The first successful call builds the manager from the config's install dir, bundle source
     * and a private app directory, calls init, copies the current listeners into it and caches it.
     * Later calls return the cached instance.
     */
    internal fun manager(): FlutterTapAppManager {
        ensureConfig()
        if (appManager == null) {
            val manager = FlutterTapAppManager(
                cacheDir = config!!.installDir,
                service = createBundleService(),
                nativeLibBaseDir = config!!.application.getDir(".flutter_tap", Context.MODE_PRIVATE)
            )
            manager.init()
            listeners.forEach {
                manager.addListener(it)
            }
            appManager = manager
        }
        return appManager!!
    }

    /**
     * With a mockConfig the HTTP client is wrapped in BundleRepositoryImpl together with that mock
     * config. Without one, the plain HTTP client is the source.
     */
    private fun createBundleService(): FlutterPackageSource {
        val http = BundleApiClient(env = config!!.env)
        return config!!.mockConfig?.let {
            return@let BundleRepositoryImpl(http, it)
        } ?: run {
            http
        }
    }

    /**
     * One-shot: a second call throws. Registering the config's listener goes through addListener,
     * which calls manager(), so the manager and its directories are created during configure
     * whenever a listener is supplied.
     */
    @MainThread
    fun configure(config: FlutterTapConfig) {
        if (this.config != null) {
            throw IllegalStateException("FlutterTapConfiguration is already configed.")
        }
        this.config = config
        config.listener?.let(this::addListener)
        initPlatformWhenStart()
    }

    @MainThread
    private fun initPlatformWhenStart() {
        ensureConfig()
        // START_PLATFORM_WHEN_FLUTTER_ACTIVITY_WILL_STARTED does nothing here. Any other value
        // that matches none of the three constants throws after config has already been stored.
        when (config!!.whenEngineStart) {
            FlutterTapConfig.START_PLATFORM_IMMEDIATELY -> {
                preparePlatform()
            }
            FlutterTapConfig.START_PLATFORM_WHEN_ANY_ACTIVITY_CREATED -> {
                config!!.application.registerActivityLifecycleCallbacks(object :
                    Application.ActivityLifecycleCallbacks {
                    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {

                    }

                    // Only this callback does work. The callbacks are never unregistered, so
                    // preparePlatform runs on every activity start, not just the first.
                    override fun onActivityStarted(activity: Activity?) {
                        preparePlatform()
                    }

                    override fun onActivityResumed(activity: Activity?) {

                    }

                    override fun onActivityPaused(activity: Activity?) {

                    }

                    override fun onActivityStopped(activity: Activity?) {

                    }

                    override fun onActivitySaveInstanceState(
                        activity: Activity?,
                        outState: Bundle?
                    ) {

                    }

                    override fun onActivityDestroyed(activity: Activity?) {

                    }
                })
            }
            FlutterTapConfig.START_PLATFORM_WHEN_FLUTTER_ACTIVITY_WILL_STARTED -> {

            }
            else -> {
                throw IllegalArgumentException(
                    "whenEngineStart must be one of : " +
                            "START_PLATFORM_IMMEDIATELY," +
                            "START_PLATFORM_WHEN_ANY_ACTIVITY_CREATED," +
                            "START_PLATFORM_WHEN_FLUTTER_ACTIVITY_CREATED"
                )
            }
        }
    }

    /**
     * Must follow configure, since config!! throws on null and there is no ensureConfig guard
     * here.
     */
    internal fun preparePlatform() {
        FlutterHooker.startInitialization(config!!.application)
    }

    /**
     * Guarded by platformInited. The first call hooks Flutter with the given app, fills
     * ApiRegistry (userApi always; privateApi and configApi only when configured, otherwise left
     * untouched) and builds the router. If any step throws, the flag stays false and the next
     * start tries the whole sequence again.
     */
    @MainThread
    internal fun initPlatform(app: FlutterTapApp) {
        if (platformInited) {
            return
        }
        FlutterHooker.hook(config!!.application, app, false)
        ensureConfig()
        ApiRegistry.userApi = config!!.userApi.call()
        config!!.privateApi?.let {
            ApiRegistry.privateApi = it.call()
        }
        config!!.configApi?.let {
            ApiRegistry.configApi = it.call()
        }
        val application = config!!.application
        FlutterTapRouter.Builder(application)
            .setDebug(config!!.isDebug)
            .setDefaultFlutterAnimation(config!!.defaultFlutterAnimation)
            .setNativeRouter(config!!.nativeRouter.call())
            .whenEngineStart(FlutterTapConfig.START_PLATFORM_IMMEDIATELY)
            .setFlutterActivityClass(config!!.activityClass)
            .init()
        platformInited = true
    }

    /**
     * Single-query shorthand: not auto-install only, traffic control ignored, other apps kept.
     * Only the first result is reported.
     */
    @MainThread
    fun install(
        queries: AppIdentity, callback: (OperationResult<FlutterTapApp>) -> Unit
    ) {
        install(false, true, listOf(queries), false) {
            callback(it[0])
        }
    }

    /**
     * Returns at once, and the callback receives one result list later. Each identity becomes a
     * query whose current and minimum package version are both platformVersion, with ":release"
     * added to the category, so "default" becomes "default:release". Called on the main thread,
     * the immediate dispatcher builds the queries before launch returns, so a withSystemId
     * override is picked up.
     */
    @MainThread
    fun install(
        autoInstallOnly: Boolean, ignoreTrafficControl: Boolean, queries: List<AppIdentity>,
        unInstallNotExistApps: Boolean, callback: (List<OperationResult<FlutterTapApp>>) -> Unit
    ) {
        ensureConfig()
        coroutineScope.launch {
            val installQueries = queries.map {
                BundleApiClient.Query2(
                    systemId = systemIdOverride ?: config!!.systemId,
                    appId = it.id,
                    current = platformVersion,
                    minPkgVersion = platformVersion,
                    abTestCategory = it.abTestCategory + ":release"
                )
            }
            val result = manager().installMostComfortableVersion(
                autoInstallOnly, ignoreTrafficControl, installQueries, unInstallNotExistApps
            )
            callback(result)
        }
    }

    @Deprecated("不要调用这个方法, 这个是给测试用的")
    @MainThread
    suspend fun install(jsonObject: JSONObject): FlutterTapApp =
        withContext(Dispatchers.Main.immediate) {
            ensureConfig()
            val app = FlutterPackage.fromJson(jsonObject)
            // Installs from the package's own downloadUrl, bypassing the query path used by the
            // other install overloads.
            return@withContext manager().installIfNeed(app.downloadUrl, app)
        }

    /**
     * Fire-and-forget: neither success nor failure is reported to the caller.
     */
    @MainThread
    fun unInstall(appId: String) {
        coroutineScope.launch {
            manager().unInstall(appId)
        }
    }

    @MainThread
    fun isInstalled(appId: String): Boolean {
        return manager().isInstalled(appId)
    }

    @MainThread
    fun isInstalled(appId: String, versionName: String): Boolean {
        return manager().isInstalled(appId, versionName)
    }

    @MainThread
    fun isInstalled(appId: String, versionCode: Int): Boolean {
        return manager().isInstalled(appId, versionCode)
    }

    /**
     * Checks only the URL's form, not whether the app is installed.
     */
    fun isFlutterTapUrl(url: String): Boolean {
        return isValidUrl(url)
    }

    @MainThread
    fun isInstalledForUrl(url: String): Boolean {
        val uri = validateFlutterTapUrl(url)
        val abCategory = uri.getQueryParameter(QUERY_AB_CATEGORY)
        val minAppVersion = uri.getQueryParameter(QUERY_MIN_APP_VERSION)
        val appId = uri.host
        // The URL host is the app id. With min_app_version present the versionName overload is
        // asked; otherwise any installed version counts.
        return if (minAppVersion != null) isInstalled(appId, minAppVersion) else isInstalled(appId)
    }


    /**
     * Synchronous outcome of start. DOWNLOADING means the final result arrives only through the
     * callback.
     */
    enum class StartResult {
        SUCCESS,
        DOWNLOADING,
        FAILED_OTHER_APP_RUNNING,
        NOT_INSTALLED,
        FAILED
    }

    /**
     * Routes the URL if possible and reports the outcome both as a return value and through
     * listeners and callback. The DOWNLOADING path reports later, and on the NOT_INSTALLED path
     * the callback is never invoked.
     */
    @MainThread
    @JvmOverloads
    fun start(
        context: Context, url: String, downloadIfNeed: Boolean = false,
        callback: ((OperationResult<FlutterTapApp>) -> Unit)? = null
    ): StartResult {
        val uri = validateFlutterTapUrl(url)
        val appId = uri.host
        val minPlatformVersion = uri.getQueryParameter(QUERY_MIN_APP_VERSION).let {
            if (it != null) {
                it.toVersionCode() / 1000000
            } else {
                0
            }
        }
        // Unlike install, the category is sent without the ":release" suffix.
        val abCategory = uri.getQueryParameter(QUERY_AB_CATEGORY) ?: DEFAULT_AB_CATEGORY
        val flutterIsInited = FlutterHooker.flutterIsInited()
        val installed =  isInstalled(appId, minPlatformVersion * 1000000)
        val installQueries =
            listOf(
                BundleApiClient.Query2(
                    systemId = systemIdOverride ?: config!!.systemId,
                    appId = appId,
                    current = platformVersion, //平台版本
                    minPkgVersion = platformVersion,// 最小要求包版本
                    abTestCategory = abCategory
                )
            )
        // Flutter not yet initialised, so any installed app can be booted into the engine.
        if (!flutterIsInited) {
            if (installed) {
                // Launches the installed version now and checks for a better version in the
                // background. A newer install does not affect this launch.
                if (downloadIfNeed) {
                    coroutineScope.launch {
                        manager().installMostComfortableVersion(
                            false, false, installQueries
                        )
                    }
                }
                // The !! relies on isInstalled having returned true just above.
                val app = manager().getApp(appId)!!
                return try {
                    initPlatform(app)
                    FlutterTapRouter.navigation(context, url)
                    listeners.forEach {
                        it.onAppStarted(app)
                    }
                    callback?.invoke(OperationResult(app))
                    return StartResult.SUCCESS
                } catch (t: Throwable) {
                    CommonLog.e(TAG, "flutter start failed. ", t)
                    listeners.forEach {
                        it.onAppStartedFailed(
                            app, t
                        )
                    }
                    callback?.invoke(OperationResult(t))
                    return StartResult.FAILED
                }
            } else {
                if (downloadIfNeed) {
                    coroutineScope.launch {
                        val result = manager().installMostComfortableVersion(
                            false, false, installQueries
                        )
                        // The platform is initialised with the freshly installed app and routing
                        // happens only after the download finishes, on the main dispatcher.
                        if (result.isNotEmpty() && result[0].isSuccess) {
                            val app = result[0].get()!!
                            try {
                                initPlatform(app)
                                FlutterTapRouter.navigation(context, url)
                                listeners.forEach {
                                    it.onAppStarted(app)
                                }
                                callback?.invoke(OperationResult(app))
                            } catch (t: Throwable) {
                                listeners.forEach {
                                    it.onAppStartedFailed(app, t)
                                }
                                callback?.invoke(OperationResult(t))
                            }
                        } else {
                            callback?.invoke(OperationResult(result[0].exception()))
                        }
                    }
                    return StartResult.DOWNLOADING
                } else {
                    // An app that was never installed has no entry: the listeners get the
                    // placeholder, as for a failure with no real app at hand.
                    listeners.forEach {
                        it.onAppStartedFailed(
                            manager().getApp(appId) ?: createTmpApp(appId),
                            RuntimeException("other app running")
                        )
                    }
                    return StartResult.NOT_INSTALLED
                }
            }
        } else {
            // The engine is already running, so only the app it runs can be navigated. A requested
            // background install still starts either way.
            if (downloadIfNeed) {
                coroutineScope.launch {
                    manager().installMostComfortableVersion(
                        false, false, installQueries)
                }
            }
            // The same app id is needed, and the running app's major version must be at least the
            // URL's. Example: running major 1 with min major 1 routes; with min major 2 it fails
            // with FAILED_OTHER_APP_RUNNING.
            if (flutterIsInited && FlutterHooker.runningApp != null && FlutterHooker.runningApp!!.id == appId && minPlatformVersion <= FlutterHooker.runningApp!!.versionName.toVersionCode() / 1000000) {
                return try {
                    FlutterTapRouter.navigation(context, url)
                    listeners.forEach {
                        it.onAppStarted(FlutterHooker.runningApp!!)
                    }
                    callback?.invoke(OperationResult(FlutterHooker.runningApp!!))
                    return StartResult.SUCCESS
                } catch (t: Throwable) {
                    listeners.forEach {
                        it.onAppStartedFailed(
                            FlutterHooker.runningApp!!, t
                        )
                    }
                    callback?.invoke(OperationResult(t))
                    return StartResult.FAILED
                }
            } else {
                // The placeholder app is always used here, even if the requested app is installed.
                val exception = RuntimeException("other app running")
                listeners.forEach {
                    it.onAppStartedFailed(
                        createTmpApp(appId),
                        exception
                    )
                }
                callback?.invoke(OperationResult(exception))
                return StartResult.FAILED_OTHER_APP_RUNNING
            }
        }
    }

    /**
     * Needs configure, because manager() is called first. The object's list is replaced, not
     * mutated, so a forEach already running in start keeps iterating its old list.
     */
    fun addListener(listener: FlutterTapListener) {
        manager().addListener(listener)
        listeners = listeners + listener
    }

    fun removeListener(listener: FlutterTapListener) {
        manager().removeListener(listener)
        listeners = listeners - listener
    }

    private fun createTmpApp(appId: String): AppStatus {
        return AppStatus(
            FlutterPackage(appId, "", 0, 0, "", ""),
            FlutterTapApp.Status.NONE,
            File("/"),
            File("/")
        )
    }

    /**
     * buildUrl("a", "b") gives
     * "flutter-tap://a/b?ab_category=default&min_app_version=0.0.0-SNAPSHOT". A subRoute that
     * already starts with '/' is appended without adding another slash.
     */
    fun buildUrl(
        appId: String, subRoute: String, abTestCategoryId: String = DEFAULT_AB_CATEGORY,
        minPlatformVersion: String = "0.0.0-SNAPSHOT"
    ): String {
        // Parameters are inserted without URL encoding, so callers must pass values that are
        // already valid in a URL.
        return if (subRoute.startsWith('/')) {
            "$SCHEME://$appId$subRoute?$QUERY_AB_CATEGORY=$abTestCategoryId&$QUERY_MIN_APP_VERSION=$minPlatformVersion"
        } else {
            "$SCHEME://$appId/$subRoute?$QUERY_AB_CATEGORY=$abTestCategoryId&$QUERY_MIN_APP_VERSION=$minPlatformVersion"
        }
    }

    /**
     * Guard used by manager(), install and the other entry points. It throws rather than returning
     * a flag.
     */
    internal fun ensureConfig() {
        if (config == null) {
            throw IllegalStateException("FlutterTapConfiguration is not configed.")
        }
    }

    const val DEFAULT_SYSTEM_ID = "12345678"
    const val QUERY_AB_CATEGORY = "ab_category"
    const val QUERY_MIN_APP_VERSION = "min_app_version"
    const val DEFAULT_AB_CATEGORY = "default"

    /**
     * The override lasts for the block only and is always cleared to null afterwards, even when
     * the block throws or an override was set before. Only queries built synchronously inside the
     * block see it.
     */
    fun <T> withSystemId(systemId: String, block: FlutterTapPlatform.() -> T): T {
        systemIdOverride = systemId
        return try {
            block()
        } finally {
            systemIdOverride = null
        }
    }
}
