/*
 * Picks and runs startup work for the current Android process, once per process. initForProcess
 * looks up this process's name through ActivityManager, maps the text after the colon to a
 * ProcessEnum, and runs initMainProcess or initMediaProcess; other process types get nothing. Both
 * paths end in initCommonServices, which only acts once a privacy-agree value is stored in
 * AppSettings. Crash reporting and push registration also live here; crashReportInitialized keeps
 * crash setup to one run, and registerRetryCount is shared with PushRegisterCallback to limit
 * retries.
 */
package com.heytap.yoli

import android.app.ActivityManager
import android.content.Context
import android.content.IntentFilter
import android.os.Process
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.NamedTask
import com.heytap.browser.tools.util.AppUtils
import com.heytap.login.yoli.LoginManagerDelegate
import com.heytap.mcssdk.PushManager
import com.heytap.mid_kit.common.Constants.StoragePaths
import com.heytap.mid_kit.common.image.ImageLoader2
import com.heytap.mid_kit.common.preferences.AppSettings
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.playerwrapper.NetworkObserver
import com.heytap.playerwrapper.extension.speed.PlaybackSpeed
import com.heytap.statistics.NearMeStatistics
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.usercenter.accountsdk.AccountAgent
import com.heytap.usercenter.accountsdk.AccountSDKConfig
import com.heytap.yoli.abt.AbtCache
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.yoli.push.PushConfig
import com.heytap.yoli.push.strategy.imp.NotificationStrategy
import com.heytap.yoli.route.VideoRouteInterceptor
import com.heytap.yoli.statistic_api.stat.ScenePacketConstants
import com.heytap.yoli.utils.StatInitializer
import com.ixtavio.cmn.biz.ext.BrandTool
import com.ixtavio.cmn.biz.ext.RegionTool
import com.ixtavio.monitor.api.AdMonitorManager
import com.tencent.bugly.crashreport.CrashReport
import com.utils.traceMethod

object ProcessInitializer {

    private const val TAG = "ProcessInitialSupplier"
    private const val DEBUG = false

    /**
     * Set by the first enabled initCrashReport call, so later calls from the inline path or either
     * crash-report task skip setup.
     */
    private var crashReportInitialized: Boolean = false
    /**
     * Retry counter shared with PushRegisterCallback; initPush resets it to 0 and each failed
     * registration increments it.
     */
    var registerRetryCount: Int = 0
    /**
     * Becomes true only after the process-specific init returns, so an exception there leaves it
     * false and a later call runs everything again.
     */
    private var initialized = false

    @JvmStatic
    fun initForProcess(context: Context, isDestroyed: Boolean) {
        if (initialized) {
            return
        }

        SystemClock.elapsedRealtime()
        // Null when ActivityManager lists no entry for this pid; parseProcessEnum then compares an
        // empty end name.
        val processFullName = getCurrentProcessName(context)
        val processE = parseProcessEnum(processFullName)
        // Every ProcessEnum other than Main and Media, including OTHER, does no initialization
        // here.
        when (processE) {
            ProcessEnum.Main -> initMainProcess(context, isDestroyed)
            ProcessEnum.Media -> initMediaProcess(context)
            else -> {}
        }
        // Set for every process type, so later calls in a non-main, non-media process also return
        // at once.
        initialized = true
    }

    private fun initMediaProcess(context: Context) {
        val agree: String?
        agree = AppSettings.getPrivacyAgree()
        // isAgree is whatever StringUtils.isNonEmpty reports for the stored value; false makes
        // initCommonServices do nothing.
        val isAgree = StringUtils.isNonEmpty(agree)

        // Sync mode: crash reporting is set up on this thread before statistics and login start.
        initCommonServices(
            context = context,
            isAgree = isAgree,
            initInAsync = false
        )
    }

    /**
     * Main-process startup. Inline steps run in order on the calling thread; work handed to
     * AppExecutors.runOnBackground is not awaited here, so later inline steps cannot assume it has
     * finished.
     */
    @JvmStatic
    private fun initMainProcess(context: Context, isDestroyed: Boolean) {
        // ADD 广告初始化相关
        AdMonitorManager.getInstance().init(context.applicationContext, BrandTool.getBrand(context), RegionTool.getRegion(context), null)
        // Playback speed is reset to 1.0 at each main-process start.
        PlaybackSpeed.setSpeed(1.0f)
        AppExecutors.runOnBackground(object : NamedTask("ABTInstance") {
            override fun execute() {
                val startTime: Long = System.nanoTime()
                // Reading AbtCache.instance is the whole task; the value is not used.
                AbtCache.instance
                val pastTime: Long = System.nanoTime() - startTime
                Log.i(
                    "DEBUG_BOOT", "traceMethod async."
                            + "ABTInstance" + " waste time:" + pastTime + " ns," + pastTime / 1e6 + "ms"
                )
            }
        })
        AppExecutors.runOnBackground(
            PluginInitTask(
                logName = "BrowserVideoPluginInitialization",
                name = "BrowserVideoPluginInitialization",
                args = arrayOf(),
                context = context
            )
        )
        AppExecutors.runOnBackground(object : NamedTask("aRouter.init") {
            override fun execute() {
                val startTime: Long = System.nanoTime()
                // The flag passed is the inverse of isDestroyed: isDestroyed true gives
                // navigate(false).
                VideoRouteInterceptor.uriHelper.navigate(!isDestroyed)
                val pastTime: Long = System.nanoTime() - startTime
                Log.i(
                    "DEBUG_BOOT", "traceMethod async."
                            + "aRouter.init" + " waste time:" + pastTime + " ns," + pastTime / 1e6 + "ms"
                )
            }
        })
        // Mobile-network playback is switched off on every main-process start.
        AppSettings.setMobileNetPlay(false)
        // Release builds skip this inline GSLB step; ImageCacheInitTask performs the same call as
        // a task.
        if (CommonBuildConfig.DEBUG) {
            traceMethod("glsb") { ImageLoader2.setsIsGSLBDebugEnabled(AppSettings.isGslbSave()) }
        }
        // Queued whether or not the user agreed; initCommonServices may queue crash setup again,
        // and crashReportInitialized turns the second run into just a log line.
        AppExecutors.runOnBackground(
            BuglyInitTask(
                logName = "initBugly",
                name = "initBugly",
                args = arrayOf(),
                context = context
            )
        )
        // The image loader is created here only when a privacy-agree value exists and both privacy
        // flags are set; otherwise it is created in initCommonServices once the user has agreed.
        if (isAdIdAvailable() && isAdSdkReady()) {
            traceMethod("fresco") { ImageLoader2.getInstance(context) }
        }
        // Registers a new receiver for the user-center name-change action on the passed context on
        // each main-process init, the same work UserNameReceiverTask does.
        traceMethod("registerReceiver") {
            val userNameChangeReceiver = UserNameChangeReceiver()
            val intentFilter = IntentFilter().apply {
                addAction("com.oppo.usercenter.modify_name")
            }
            context.registerReceiver(userNameChangeReceiver, intentFilter)
        }
        AppExecutors.runOnBackground(
            OPushRegisterTask(
                logName = "registerOPush",
                name = "registerOPush",
                args = arrayOf(),
                context = context
            )
        )
        val privacy: String? = AppSettings.getPrivacyAgree()
        // Async mode: crash reporting goes to BackgroundBuglyTask, while statistics, login and the
        // image loader still start on this thread.
        initCommonServices(
            context = context,
            isAgree = StringUtils.isNonEmpty(privacy),
            initInAsync = true
        )
        traceMethod("onAppCreate") {
        }
        traceMethod("NetworkObserver.register") {
            ProcessLifecycleOwner.get().lifecycle.addObserver(NetworkObserver.getInstance())
        }
        AppExecutors.runOnBackground(object : NamedTask("NotificationStrategy.create") {
            override fun execute() {
                val startTime: Long = System.nanoTime()
                // 首次访问即创建通知策略实例
                NotificationStrategy
                val pastTime: Long = System.nanoTime() - startTime
                Log.i(
                    "DEBUG_BOOT", "traceMethod async."
                            + "NotificationStrategy.create" + " waste time:" + pastTime + " ns," + pastTime / 1e6 + "ms"
                )
            }
        })
        // Same release-environment account setup as AccountConfigTask, done inline and timed under
        // the intergration label.
        traceMethod("intergration") {
            AccountAgent.config(
                AccountSDKConfig.Builder()
                    .env(AccountSDKConfig.ENV.ENV_RELEASE)
            )
        }
        CommonLog.d(TAG, "registerConfigChangedListener ProcessInitialSupplier")
    }

    /**
     * Starts crash reporting, statistics, login and the image loader only when isAgree is true;
     * with false the call does nothing. initInAsync chooses between running crash setup on this
     * thread or queuing BackgroundBuglyTask; the other steps always run on the calling thread.
     */
    @JvmStatic
    fun initCommonServices(context: Context, isAgree: Boolean, initInAsync: Boolean) {
        if (isAgree) {
            if (!initInAsync) {
                // 同步初始化
                traceMethod("initBugly") { initCrashReport(context) }
            } else {
                // 异步其实化
                AppExecutors.runOnBackground(
                    BackgroundBuglyTask(
                        logName = "initBugly",
                        name = "initBugly",
                        args = arrayOf(),
                        context = context
                    )
                )
            }
            StatInitializer.initStatistics(context.applicationContext)

            traceMethod("NearMeStatistics.setSwitchOn") {
                NearMeStatistics.setSwitchOn(context, true)
                ScenePacketConstants.init()
            }
            LoginManagerDelegate.getInstance().init()

            // In the main process this may repeat the ImageLoader2.getInstance call made earlier,
            // this time with the application context.
            ImageLoader2.getInstance(context.applicationContext)
        }
    }

    @JvmStatic
    private fun isPushSupported(context: Context): Boolean {
        return PushManager.isSupportPush(context)
    }

    /**
     * Registers with the push service only if PushManager reports support, using keys from
     * PushConfig; the result arrives in a new PushRegisterCallback bound to this context.
     */
    fun initPush(context: Context) {
        // Reset before registering so each initPush call starts PushRegisterCallback with a fresh
        // retry budget.
        registerRetryCount = 0
        if (isPushSupported(context)) {
            //这里初始化
            PushManager.getInstance()
                .register(
                    context, PushConfig.appKey,
                    PushConfig.appSecret,
                    PushRegisterCallback(context)
                )
        }
    }

    /**
     * Finds this process's name by matching Process.myPid() against
     * ActivityManager.runningAppProcesses; returns null when that list is null or has no entry
     * with this pid.
     */
    @JvmStatic
    fun getCurrentProcessName(context: Context): String? {
        val currentPid = Process.myPid()
        val runningApps = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
        if (runningApps == null) {
            return null
        }
        for (procInfo in runningApps) {
            if (procInfo.pid == currentPid) {
                return procInfo.processName
            }
        }
        return null
    }

    /**
     * Maps a full process name to a ProcessEnum by the text after its first colon. Example:
     * "app:x:y" gives end name "x:y", which becomes OTHER unless some entry's processEndName is
     * exactly that text.
     */
    @JvmStatic
    fun parseProcessEnum(processName: String?): ProcessEnum {
        // 冒号后为子进程名，无冒号则为主进程
        val processEndName: String = if (processName == null) {
            ""
        } else {
            val index = processName.indexOf(':')
            // No colon means the main process, so Main's own end name is used and matches the
            // first branch.
            if (index == -1) {
                ProcessEnum.Main.processEndName
            } else {
                processName.substring(index + 1)
            }
        }
        // Compared in this order and the first equal processEndName wins; any unmatched name
        // becomes OTHER.
        return when (processEndName) {
            ProcessEnum.Main.processEndName -> ProcessEnum.Main
            ProcessEnum.Dcs.processEndName -> ProcessEnum.Dcs
            ProcessEnum.DcsV2.processEndName -> ProcessEnum.DcsV2
            ProcessEnum.Patch.processEndName -> ProcessEnum.Patch
            ProcessEnum.Leakcanary.processEndName -> ProcessEnum.Leakcanary
            ProcessEnum.GuardService.processEndName -> ProcessEnum.GuardService
            ProcessEnum.Loader0.processEndName -> ProcessEnum.Loader0
            ProcessEnum.Loader1.processEndName -> ProcessEnum.Loader1
            ProcessEnum.P0.processEndName -> ProcessEnum.P0
            ProcessEnum.P1.processEndName -> ProcessEnum.P1
            ProcessEnum.P2.processEndName -> ProcessEnum.P2
            ProcessEnum.Media.processEndName -> ProcessEnum.Media
            else -> ProcessEnum.OTHER
        }
    }

    /**
     * Sets up crash reporting at most once per process, and only when a pre-release, monkey or
     * DEBUG build check holds; in other builds it only logs. Reached inline and from both
     * BuglyInitTask and BackgroundBuglyTask.
     */
    fun initCrashReport(context: Context) {
        val enable = run {
            AppUtils.isPreReleaseVersion(context)
                    || AppUtils.isMonkeyVersion(context)
                    || CommonBuildConfig.DEBUG
        }

        CommonLog.e(TAG, "init crashReport")
        if (enable && !crashReportInitialized) {
            // Set before the library call, so if CrashReport.initCrashReport throws, later calls
            // do not try again.
            crashReportInitialized = true
            //initCrashReport bugly
            val strategy = CrashReport.UserStrategy(context).apply {
                setUploadProcess(true)
                // 设置Bugly上报版本
                appVersion = AppUtils.getVersionName(context)
            }
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy)
            // Attaches the build commit and install origin as user data, after the reporter has
            // been initialized above.
            putCrashUserData(
                context = context,
                "lastCommit" to CommonBuildConfig.VERSION_COMMIT,
                "origin" to AppSettings.getInstallOrigin()
            )
        }
    }

    /**
     * Adds each pair as a key/value in argument order; if a key repeats, the later pair's value is
     * written last.
     */
    private fun putCrashUserData(context: Context, vararg pairs: Pair<String, String>) {
        for (pair in pairs) {
            CrashReport.putUserData(context, pair.first, pair.second)
        }
    }

    private fun isSdkFlagEnabled(): Boolean {
        return StoragePaths.hasDevicesMarker()
    }

    /**
     * True once any privacy-agree value is stored; combined with isAdSdkReady to decide on eager
     * image-loader creation.
     */
    @JvmStatic
    fun isAdIdAvailable(): Boolean {
        return AppSettings.getPrivacyAgree() != null
    }

    /**
     * Requires both the privacy-state-agreed and privacy-check flags in AppSettings to be true.
     */
    @JvmStatic
    fun isAdSdkReady(): Boolean {
        return AppSettings.isPrivacyStateAgreed() && AppSettings.isPrivacyCheckState()
    }

    @JvmStatic
    private fun noOp() {
    }
}
