/*
 * Sets up the Flutter Tap platform once per process and keeps its installed apps in line with
 * server config entries. onAttachToApp must run first, on the main thread: it stores the
 * application context, registers for config changes and configures the platform with factories for
 * user, device, storage and routing handlers. Until then isRunning is false, and public calls
 * either return early or throw. Refreshes come from the interval-gated update, from forceUpdate
 * and restart, and from config-change callbacks, and all end in doUpdatePlatformApps, which reads
 * the keys with the current build type's prefix and asks the platform to install the apps they
 * name.
 */
package com.heytap.yoli.flutter

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.annotation.MainThread
import com.heytap.browser.common.log.CommonLog
import com.heytap.flutter_tap.cpc_apis.DeviceInfoHandler
import com.heytap.flutter_tap.cpc_apis.StorageMethodHandler
import com.heytap.flutter_tap.cpc_apis.UserSessionHandler as UserApiHandler
import com.heytap.flutter_tap.platform.cpc.AppIdentity
import com.heytap.flutter_tap.platform.cpc.FlutterTapApp
import com.heytap.flutter_tap.platform.cpc.FlutterTapConfig
import com.heytap.flutter_tap.platform.cpc.FlutterTapPlatform
import com.heytap.flutter_tap.router.NativeRouter
import com.heytap.login.yoli.YoliDomains
import com.heytap.mid_kit.common.config.ServerConfigManager
import com.heytap.yoli.sp.SharedPrefsManager
import org.json.JSONObject
import java.util.concurrent.Callable

/**
 * Flutter Tap 生命周期管理。
 *
 * 1/ 初始化 flutter tap 环境。
 * 2/ 更新管理 flutter tap 的应用列表 (beta 版本支持指定应用更新)。
 */
object FlutterTapManager {

    const val BUILD_TYPE_RELEASE = 0
    const val BUILD_TYPE_BETA = 1

    /**
     * 当前 FlutterTapManager 的运行状态。
     */
    var isRunning = false
        /**
         * Set only by onAttachToApp, and nothing in this object resets it to false.
         */
        private set

    const val TAG = "FlutterTap[App]"
    /** flutter tapId 云端配置前缀 */
    private const val flutterTapPrefix = "flutterTap#"
    /** flutter tapId (beta) 云端配置前缀 */
    private const val betaPrefix = "flutterTap_beta#"
    /**
     * 5 * 60 * 1000 = 300,000 ms between refreshes started through update.
     */
    private const val UPDATE_INTERVAL_MS = 5 * 60 * 1000 // 5 minutes
    private const val SYSTEM_ID = "video"
    /**
     * Assigned in onAttachToApp, so reading configManager before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    /**
     * Starts at 0, so the first update after startup always refreshes.
     */
    internal var lastUpdateTimestamp: Long = 0

    /**
     * Looked up on every access rather than cached.
     */
    private val configManager: ServerConfigManager
        get() = ServerConfigManager.getInstance(appContext)

    /**
     * Persisted under "flutter"/"build_type" and defaults to 0 when unset. Only 1 selects beta
     * prefixes, and any other value reads release keys.
     */
    internal var buildType: Int
        get() = SharedPrefsManager.getInt("flutter", "build_type", BUILD_TYPE_RELEASE)
        set(value) = SharedPrefsManager.putInt("flutter", "build_type", value)

    /**
     * The flutter tap apps internal installed list.
     */
    val apps: Map<String, FlutterTapApp>
        get() = FlutterTapPlatform.apps

    /**
     * 初始化 Flutter Tap 环境。
     *
     * 1/ 注册并监听配置文件的刷新。
     * 2/ 初始化 Flutter Tap Engine。
     */
    @MainThread
    fun onAttachToApp(context: Application, debug: Boolean) {
        // Runs first, so a background-thread call throws before any state changes.
        ensureMainThread()
        // A second call logs a warning with a stack trace and keeps the first configuration.
        if (isRunning) {
            CommonLog.w(TAG, "call onAttachToApp more than once", RuntimeException())
            return
        }
        CommonLog.i(TAG, "FlutterTap Init. Version: ${FlutterTapPlatform.VERSION_NAME}")
        // Must be set before configManager is read on the next line.
        appContext = context.applicationContext
        configManager.registerConfigChangedListener(ConfigChangeListener)
        val builder = FlutterTapConfig.Builder(context)
        builder.isDebug = debug
        builder.env = if (YoliDomains.isRlsEnv()) FlutterTapConfig.ENV_RELEASE else FlutterTapConfig.ENV_DEV
        builder.userApi = UserApiFactory
        builder.privateApi = PrivateApiFactory(debug, context)
        builder.configApi = ConfigApiFactory(debug, context)
        builder.systemId = SYSTEM_ID
        // getExternalFilesDir can return null when external storage is unavailable, and that value
        // is passed on unchanged.
        builder.installDir = context.getExternalFilesDir(".flutter_tap")
        builder.nativeRouter = NativeRouterFactory
        builder.listener = FlutterTapAppLogger()
        builder.activityClass = FlutterTapActivity::class.java
        val config = builder.build()
        FlutterTapPlatform.configure(config)
        // Set only after configure returns, so if configure throws, the manager stays not running
        // and a later call can try again.
        isRunning = true
    }

    /**
     * Uninstalls every installed app, then reinstalls the configured ones. Keys are copied to a
     * list first so the loop does not walk the map while uninstalls may change it.
     */
    fun restart() {
        val apps = apps.keys.toList()
        for (app in apps) {
            FlutterTapPlatform.unInstall(app)
        }
        forceUpdate()
    }

    /**
     * 按更新间隔刷新 FlutterTap 应用的更新和安装。
     */
    fun update() {
        ensureMainThread()
        // Returns silently when not attached, whereas isInstalled, openFlutterUrl and unInstall
        // throw.
        if (!isRunning) {
            return
        }
        CommonLog.d(TAG, "trigger update")
        // Example: a last refresh at 1,000,000 and a call at 1,250,000 give 250,000, which is not
        // above 300,000, so nothing happens. At 1,300,001 the refresh runs.
        if (System.currentTimeMillis() - lastUpdateTimestamp > UPDATE_INTERVAL_MS) {
            // Update platform apps.
            doUpdatePlatformApps()
        }
    }

    /**
     * 刷新并安装云端指定的 flutter tap 应用。
     */
    internal fun forceUpdate() {
        // Bypasses the interval gate in update but still needs the main thread.
        doUpdatePlatformApps()
    }

    fun isFlutterUrl(url: String): Boolean {
        return FlutterTapPlatform.isFlutterTapUrl(url)
    }

    fun isInstalled(url: String): Boolean {
        ensureMainThread()
        // require throws IllegalArgumentException when the platform is not configured.
        require(isRunning) { "flutter platform is not running" }
        return FlutterTapPlatform.isInstalledForUrl(url)
    }

    /**
     * 打开 flutter 的 url。
     *
     * @param context 上下文
     * @param url 打开的 url
     * @param installIfNeed 如果安装的版本不存在是否尝试自动安装。
     */
    fun openFlutterUrl(context: Context, url: String, installIfNeed: Boolean = false) {
        ensureMainThread()
        require(isRunning) { "flutter platform is not running" }
        CommonLog.d(TAG, "open app: $url")
        // Urls the platform does not recognise are ignored after the log line.
        if (isFlutterUrl(url)) {
            FlutterTapPlatform.start(context, url, installIfNeed)
        }
    }

    /**
     * 安装 flutter tap 应用。
     */
    internal suspend fun install(jsonObject: JSONObject) {
        // Forwards the JSON unchanged, with no thread or running check.
        FlutterTapPlatform.install(jsonObject)
    }

    /**
     * 卸载 flutter tap 应用。
     */
    @Suppress("MemberVisibilityCanPrivate")
    fun unInstall(appId: String) {
        ensureMainThread()
        require(isRunning) { "flutter platform is not running" }
        CommonLog.d(TAG, "unInstall app: $appId")
        FlutterTapPlatform.unInstall(appId)
    }

    private fun onConfigChanged(changedConfigs: List<String>) {
        CommonLog.d(TAG, "Config changed: ${changedConfigs.joinToString()}")
        // A refresh runs only if at least one changed key starts with the prefix for this build type.
        // Other changes are just logged.
        if (changedConfigs.any { it.startsWith(if (buildType == BUILD_TYPE_BETA) betaPrefix else flutterTapPrefix) }) {
            // doUpdatePlatformApps requires the main thread, so this path depends on the callback
            // arriving there.
            doUpdatePlatformApps()
        }
    }

    @MainThread
    private fun doUpdatePlatformApps() {
        ensureMainThread()
        val isBeta = buildType == BUILD_TYPE_BETA
        val platformApps = configManager.getConfigs()
            .filterKeys {
                // Blank keys are skipped, and values that fail to parse become null and are
                // dropped, so one bad entry does not stop the rest.
                it.isNotBlank() && it.startsWith(if (isBeta) betaPrefix else flutterTapPrefix)
            }.mapNotNull { toAppQueries(it.value) }
        CommonLog.i(TAG, "Update app for: (${platformApps.joinToString { it.id }})")
        if (platformApps.isNotEmpty()) {
            // With no matching entries nothing is installed, yet the timestamp below still
            // advances.
            FlutterTapPlatform.install(true, false, platformApps, true) {

            }
        }
        // Set on every pass, so update waits a further five minutes even after an empty refresh.
        lastUpdateTimestamp = System.currentTimeMillis()
    }

    /**
     * Needs a JSON object with bundleId and categoryId. A missing field or malformed text logs the
     * raw value and the exception, then yields null.
     */
    private fun toAppQueries(crudJson: String): AppIdentity? {
        return try {
            val json = JSONObject(crudJson)
            AppIdentity(json.getString("bundleId"), json.getString("categoryId"))
        } catch (e: Exception) {
            CommonLog.w(TAG, "json queries decode failed. \n $crudJson")
            CommonLog.w(TAG, "", e)
            null
        }
    }

    private fun ensureMainThread() {
        // Compares loopers, so a thread with no looper returns null and fails too. The failure is
        // an IllegalArgumentException.
        require(Looper.myLooper() == Looper.getMainLooper()) {
            "must call this function on main thread."
        }
    }

    /**
     * Forwards changed keys to the manager and ignores the configManager argument.
     */
    private object ConfigChangeListener : ServerConfigManager.ConfigChangedListener {
        override fun onConfigChanged(
            changedConfigs: MutableList<String>,
            configManager: ServerConfigManager
        ) {
            FlutterTapManager.onConfigChanged(changedConfigs)
        }
    }

    /**
     * Each call builds a new UserSessionHandler, returned as the UserApiHandler type the builder
     * expects.
     */
    private object UserApiFactory : Callable<UserApiHandler> {
        override fun call(): UserSessionHandler {
            return UserSessionHandler()
        }
    }

    /**
     * Each call builds a BrowserUserAgentHandler from the application context, returned as the
     * DeviceInfoHandler the builder expects.
     */
    private class PrivateApiFactory(
        val debug: Boolean,
        val context: Application
    ) : Callable<DeviceInfoHandler> {

        override fun call(): BrowserUserAgentHandler = BrowserUserAgentHandler(context.applicationContext)
    }

    /**
     * Each call builds a SharedPreferencesBridge from the application context to serve as the
     * StorageMethodHandler.
     */
    private class ConfigApiFactory(
        val debug: Boolean,
        val context: Application
    ) : Callable<StorageMethodHandler> {

        override fun call(): SharedPreferencesBridge {
            return SharedPreferencesBridge(context.applicationContext)
        }
    }

    /**
     * Each call returns a new FlutterNativeRouter for the platform's native routing.
     */
    private object NativeRouterFactory : Callable<NativeRouter> {
        override fun call(): FlutterNativeRouter {
            return FlutterNativeRouter()
        }
    }
}
