/*
 * Drives app startup: addInitTasks builds a family of run strategies and queues named init tasks
 * on the shared InitDispatcher, and init starts the dispatch, so tasks must be queued before init
 * runs. Most tasks split their work into named steps, each passed through getTimeOutTask or safe.
 * These time the step, log its cost with the process name and thread, and report steps of 50 ms or
 * more to LaunchTimeStat. Outside debug builds they also stop one failed step from ending the
 * steps after it. The helper functions on the object (XLog, SDK keys, push, crash report, player,
 * RxJava) are what the steps and other callers invoke.
 */
package com.heytap.yoli.init

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import com.customer.feedback.sdk.FeedbackHelper
import com.heytap.browser.common.log.CommonLog
import com.heytap.heytapplayer.HeytapPlayerManager
import com.heytap.login.yoli.YoliLoginManager
import com.heytap.mcssdk.PushManager
import com.heytap.mid_kit.common.image.ImageLoader2
import com.heytap.mid_kit.common.live.AppPrefs
import com.heytap.mid_kit.common.stat_impl.ids.LaunchTimeStat
import com.heytap.openid.sdk.HeytapIDSDK
import com.heytap.statistics.NearMeStatistics
import com.heytap.yoli.ProcessInitializer
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.yoli.push.PushConfig
import com.heytap.yoli.push.strategy.imp.ChangeAppIconStrategy
import com.heytap.yoli.sp.SharedPrefsManager
import com.heytap.yoli.statistic_api.stat.StatStateDispatcher
import com.heytap.yoli.utils.CrashHandler
import com.heytap.yoli.utils.StatisticsInitializer
import com.ixtavio.cmn.biz.ext.BrandTool
import com.ixtavio.cmn.biz.ext.RegionTool
import com.ixtavio.monitor.api.AdMonitorManager
import com.tencent.mars.xlog.Xlog
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import okhttp3.Interceptor

/**
 * 应用初始化SDK
 *
 */
object AppInitializer {
    /**
     * The same object under the name that Java callers and the init tasks use
     * (AppInitializer.instance).
     */
    @JvmField
    val instance: AppInitializer = this

    /** OPush registrations that failed and were retried by [OPushRegisterCallback]. */
    @JvmField
    var oPushRegisterFailRetry = 0

    /**
     * Queues the main process's init tasks in the order they must run: logging and storage first,
     * then the SDKs, the crash and ANR tools, RxJava, the core components, DNS, the login,
     * account, ad monitor and statistics modules, the player, AB tests, the services (routing,
     * push) and last the push statistics. A task whose strategy names other processes is dropped
     * by the dispatcher; one that needs the privacy consent (and, for a [Task], the network
     * permission) waits for [init] after it. [GslbInitTask], [StatisticsInitTask], [InitOPush] and
     * [InitNotificationStrategy] stay out: [ImageLoaderInitTask], [AdMonitorInitTask] with
     * [InitNearMeStatistics], and [ServiceInitTask] do their steps.
     */
    fun addInitTasks(application: Application) {
        // Each InitStrategy here builds on the one before it: privacy copies main and adds
        // needPrivacy, and both async and idle copy privacy, so every async or idle task also
        // waits for the privacy consent.
        val main = InitStrategy.getDefault()
        val privacy = main.newBuilder().needPrivacy(true).build()
        val async = privacy.newBuilder().async(true).build()
        val idle = privacy.newBuilder().initWhenIdle(true).build()
        // The TaskStrategy family mirrors this. core keeps the defaults, agreed needs only the
        // privacy consent, online also needs the network, and onlineAsync is online run
        // asynchronously.
        val core = TaskStrategy.default
        val agreed = TaskStrategy.Builder().apply { needPrivacyAuth = true }.build()
        val online = TaskStrategy.Builder().apply { needPrivacyAuth = true; needNetwork = true }.build()
        val onlineAsync = TaskStrategy.Builder().withAsync(true).apply { needPrivacyAuth = true; needNetwork = true }.build()
        val dispatcher = InitDispatcher.mInstance
        // Tasks are added in this order, and each one receives the same strategy twice: once as
        // its first strategy argument and once as the strategy handed to the InitTask base.
        dispatcher.addTask(XLogInitTask(application, main, "xlog", main))
        dispatcher.addTask(SdkInitTask(application, privacy, "sdk", privacy))
        dispatcher.addTask(MmkvAndBuglyInitTask(application, main, "mmkv_bugly", main))
        // anr_stat_log and push_statistics use the idle strategy, which carries both initWhenIdle
        // and needPrivacy.
        dispatcher.addTask(AnrAndStatLogInitTask(idle, "anr_stat_log", idle))
        dispatcher.addTask(RxJavaInitTask(main, "rxjava", main))
        dispatcher.addTask(CoreInitTask(application, core, "core", core))
        dispatcher.addTask(ImageLoaderInitTask(agreed, "image_loader", agreed))
        dispatcher.addTask(PrimaryInitTask(application, privacy, "primary", privacy))
        dispatcher.addTask(AccountSdkInitTask(agreed, "account_sdk", agreed))
        // ad_monitor is the only task given onlineAsync, so it needs both the consent and the
        // network and runs asynchronously.
        dispatcher.addTask(AdMonitorInitTask(application, onlineAsync, "ad_monitor", onlineAsync))
        dispatcher.addTask(InitNearMeStatistics(application, async, "nearme_statistics", async))
        dispatcher.addTask(PlayerInitTask(application, privacy, "player", privacy))
        dispatcher.addTask(AbtRouterStatsInitTask(application, privacy, "abt_router_stats", privacy))
        dispatcher.addTask(ServiceInitTask(application, online, "service", online))
        dispatcher.addTask(InitPushStatistics(application, idle, "push_statistics", idle))
    }

    /**
     * Runs the queued tasks that may run now. Called at the start and again once the user has
     * agreed to the privacy terms, which releases the tasks that wait for it.
     */
    fun init() {
        InitDispatcher.mInstance.startDispatch()
    }

    /** Puts back the launcher icon that a push chose last time. */
    fun initCore() {
        ChangeAppIconStrategy.getInstance().changeAppIcon(AppPrefs.getAppIconIndex())
    }

    fun registerOPush(application: Application) {
        // The counter is reset on every call, so a new registration starts its retry count at zero
        // instead of carrying over failures from an earlier registration.
        oPushRegisterFailRetry = 0
        PushManager.getInstance().register(application, PushConfig.appKey, PushConfig.appSecret, OPushRegisterCallback(application))
    }

    fun initBugly(application: Application) {
        ProcessInitializer.initCrashReport(application)
    }

    /** Turns on the statistics SDK's own log. */
    fun openLog() {
        NearMeStatistics.setDebugMode(true)
    }

    fun initPlayer(application: Application) {
        // Both interceptor lists handed to PlayerConfigSupplier are new and empty, so no extra
        // OkHttp interceptors are supplied from here.
        HeytapPlayerManager.initialization(PlayerConfigSupplier(application, ArrayList<Interceptor>(), ArrayList<Interceptor>()))
    }

    /** Errors that reach RxJava with no subscriber to take them are logged, not thrown. */
    fun setRxJavaErrorHandler() {
        RxJavaPlugins.setErrorHandler(RxErrorConsumer)
    }


    /**
     * XLog and mmkv init
     */
    class XLogInitTask(
        private val application: Application,
        private val outerStrategy: InitStrategy,
        name: String,
        strategy: InitStrategy
    ) : InitTask(name, strategy) {

        /**
         * XLog runs before mmkv, and each is its own step. In a release build a failure in XLog is
         * logged and mmkv still runs; in a debug build the first failure is rethrown and ends the
         * task.
         */
        override fun run() {
            getTimeOutTask("XLog") {
                initXLog(application)
            }
            getTimeOutTask("mmkv") {
                SharedPrefsManager.init(application)
            }
        }
    }
    /**
     * SDK init
     */
    class SdkInitTask(
        private val application: Application,
        private val outerStrategy: InitStrategy,
        name: String,
        strategy: InitStrategy
    ) : InitTask(name, strategy) {

        override fun run() {
            // On Android 9 and later, WebView needs a separate data directory per process, and the
            // suffix must be set before the process first uses WebView, so this comes first. The
            // process name keeps each process's directory apart. This call is not wrapped in
            // getTimeOutTask, so an exception here leaves the task before the later steps run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebView.setDataDirectorySuffix(ProcessInfoSupplier.getProcessName(application))
            }
            getTimeOutTask("HeytapIDSDK") {
                HeytapIDSDK.init(application)
            }
            getTimeOutTask("sdk_keys") {
                initSDKKeys()
            }
            getTimeOutTask("login statisitc interface") {
                registerStatisticLogin()
            }
            getTimeOutTask("uncaught exception") {
                CrashHandler.getInstance().init(application)
            }
        }
    }

    /**
     * Runs [block], logs how long it took and reports it when it took 50 ms or more.
     * A failure is rethrown in debug builds and only logged otherwise.
     */
    inline fun getTimeOutTask(name: String, block: () -> Unit) {
        // cost is the step's elapsed time, or -1 when the step threw. Because -1 is below 50, a
        // failed step is logged but never reported as slow. Example: a step taking 72 ms gives
        // cost 72 and is both logged and reported; a step taking 30 ms is only logged.
        val cost = try {
            val startTime = System.currentTimeMillis()
            block()
            System.currentTimeMillis() - startTime
        } catch (e: Throwable) {
            // The rethrow wraps the failure in Error, so in debug builds the caller's later steps
            // do not run and the failure surfaces at once.
            if (CommonBuildConfig.DEBUG) {
                throw Error(e)
            }
            CommonLog.e(
                "InitTaskWrapper",
                "method run cause exception. method: %s, process: %s, exception: %s, message: %s",
                name,
                ProcessInfoSupplier.getProcessEndName(AppContextHolder.getInstance().appContext),
                e.javaClass.name,
                e.message
            )
            -1L
        }
        // The thread check is made after the block runs. It appears in the log line as is, and it
        // is passed negated to the report, meaning whether the step ran off the main thread.
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        CommonLog.i(
            "launch_init",
            "${ProcessInfoSupplier.getProcessEndName(AppContextHolder.getInstance().appContext)} - $cost ms - $isMainThread - ($name)"
        )
        if (cost >= 50) {
            LaunchTimeStat.statInitTimeOut(
                AppContextHolder.getInstance().appContext,
                cost,
                ProcessInfoSupplier.getProcessFullName(AppContextHolder.getInstance().appContext),
                name,
                !isMainThread
            )
        }
    }

    fun initXLog(context: Context?) {
        Xlog.load()
        Xlog.loadLog4Z()
        var logPath = ""
        // Prefers the app's external files directory named xlog and falls back to the internal
        // filesDir plus /xlog. runCatching keeps a failure here from stopping the log setup, and
        // logPath then keeps its earlier value.
        kotlin.runCatching {
            logPath = context?.getExternalFilesDir("xlog")?.absolutePath
                ?: (context?.filesDir?.absolutePath + File.separator + "xlog")
        }
        // The prefix includes the process end name, so each process writes its own log files.
        val logPrefix = "yoli_${ProcessInfoSupplier.getProcessEndName(context)}"
        // Console output is switched off, so XLog output goes only to the appender's files.
        Xlog.setConsoleLogOpen(false)
        /**
         * 同步模式，日志将立即写入日志文件，
         * 异步模式日志则会写入 MMAP，然后再由MMAP写入文件，从而提高日志写入的效率
         */
        if (CommonBuildConfig.BUILD_TYPE == "debug" || CommonBuildConfig.BUILD_TYPE.contains(
                "gdebug"
            )
        ) {
            // Build types equal to debug or containing gdebug log from LEVEL_DEBUG, and every
            // other build type logs from LEVEL_WARNING. Both branches use async mode and the same
            // directory, <logPath>/<APPLICATION_ID>/.
            Log.v("BuildTypeUtils","BuildType DEBUG, init Xlog by AppendMode")
            Xlog.appenderOpen(
                Xlog.LEVEL_DEBUG,
                Xlog.AppenderModeAsync,
                "",
                "$logPath/${CommonBuildConfig.APPLICATION_ID}/",
                logPrefix
            )
        } else {
            Xlog.appenderOpen(
                Xlog.LEVEL_WARNING,
                Xlog.AppenderModeAsync,
                "",
                "$logPath/${CommonBuildConfig.APPLICATION_ID}/",
                logPrefix
            )
        }
    }

    fun initSDKKeys() {
        HeytapIDSDK.setOpenId("YOUR_APP_ID")
        SdkInitUtil.instance.initPrivacyRegisterInit()
    }

    /**
     * 注册统计登出事件
     */
    fun registerStatisticLogin() {
        LoginInfoManager.getInstance().registerStatisticLogin {
        }
    }


    /**
     * 执行初始化步骤并返回耗时（毫秒）；失败时 debug 包直接抛出，其他情况记录日志并返回 -1
     */
    inline fun safe(method: String, block: () -> Long): Long {
        // Unlike getTimeOutTask, safe does not time, log or report anything. The block measures
        // and returns its own cost, and the caller writes the log line and makes the 50 ms check.
        return try {
            block()
        } catch (e: Throwable) {
            if (CommonBuildConfig.DEBUG) {
                throw Error(e)
            }
            CommonLog.e(
                "InitTaskWrapper",
                "method run cause exception. method: %s, process: %s, exception: %s, message: %s",
                method,
                ProcessInfoSupplier.getProcessEndName(AppContextHolder.getInstance().appContext),
                e.javaClass.name,
                e.message
            )
            -1L
        }
    }

    /**
     * 依次初始化登录、图片、统计、反馈模块
     */
    class PrimaryInitTask(
        private val application: Application,
        strategy: InitStrategy,
        name: String,
        initStrategy: InitStrategy
    ) : InitTask(name, initStrategy) {
        /**
         * The steps run in order, each through safe with its own timestamp, followed by the same
         * log line and 50 ms check that getTimeOutTask performs. In a release build a failed step
         * yields -1 and the next step still runs.
         */
        override fun run() {
            val loginInit = AppInitializer.safe("login manager init") {
                val timestamp = System.currentTimeMillis()
                YoliLoginManager.getInstance().init()
                System.currentTimeMillis() - timestamp
            }
            val isMainThread = Looper.myLooper() == Looper.getMainLooper()
            CommonLog.i("launch_init", "${ProcessInfoSupplier.getProcessEndName(AppContextHolder.getInstance().appContext)} - $loginInit ms - $isMainThread - (login manager init)")
            // The threshold is the same 50 ms used in getTimeOutTask, so slow steps are reported
            // alike from both paths, with the step name as the report label.
            if (loginInit >= 50) {
                LaunchTimeStat.statInitTimeOut(
                    AppContextHolder.getInstance().appContext,
                    loginInit,
                    ProcessInfoSupplier.getProcessFullName(AppContextHolder.getInstance().appContext),
                    "login manager init",
                    !isMainThread
                )
            }

            val fescoInit = AppInitializer.safe("fresco") {
                val timestamp = System.currentTimeMillis()
                // The returned ImageLoader2 is not kept; only the call itself and its duration
                // matter in this step.
                ImageLoader2.getInstance(application)
                System.currentTimeMillis() - timestamp
            }
            val isMainThreadFresco = Looper.myLooper() == Looper.getMainLooper()
            CommonLog.i("launch_init", "${ProcessInfoSupplier.getProcessEndName(AppContextHolder.getInstance().appContext)} - $fescoInit ms - $isMainThreadFresco - (fresco)")
            if (fescoInit >= 50) {
                LaunchTimeStat.statInitTimeOut(
                    AppContextHolder.getInstance().appContext,
                    fescoInit,
                    ProcessInfoSupplier.getProcessFullName(AppContextHolder.getInstance().appContext),
                    "fresco",
                    !isMainThreadFresco
                )
            }

            val statisticsInit = AppInitializer.safe("statistic") {
                val timestamp = System.currentTimeMillis()
                StatisticsInitializer.initStatistics(application.applicationContext,true)
                System.currentTimeMillis() - timestamp
            }
            val isMainThreadStatisticsInit = Looper.myLooper() == Looper.getMainLooper()
            CommonLog.i("launch_init", "${ProcessInfoSupplier.getProcessEndName(AppContextHolder.getInstance().appContext)} - $statisticsInit ms - $isMainThreadStatisticsInit - (statistic)")
            if (statisticsInit >= 50) {
                LaunchTimeStat.statInitTimeOut(
                    AppContextHolder.getInstance().appContext,
                    statisticsInit,
                    ProcessInfoSupplier.getProcessFullName(AppContextHolder.getInstance().appContext),
                    "statistic",
                    !isMainThreadStatisticsInit
                )
            }

            val integrationInit = AppInitializer.safe("intergration") {
                val timestamp = System.currentTimeMillis()
                System.currentTimeMillis() - timestamp
            }
            val isMainThreadInit = Looper.myLooper() == Looper.getMainLooper()
            CommonLog.i("launch_init", "${ProcessInfoSupplier.getProcessEndName(AppContextHolder.getInstance().appContext)} - $integrationInit ms - $isMainThreadInit - (intergration)")
            if (integrationInit >= 50) {
                LaunchTimeStat.statInitTimeOut(
                    AppContextHolder.getInstance().appContext,
                    integrationInit,
                    ProcessInfoSupplier.getProcessFullName(AppContextHolder.getInstance().appContext),
                    "intergration",
                    !isMainThreadInit
                )
            }

            val feedbackInit = AppInitializer.safe("feedback") {
                val timestamp = System.currentTimeMillis()
                //反馈提供内部存储/data/data/mPackageName下面的目录
                FeedbackHelper.getInstance(application).setLogPath(application.cacheDir.absolutePath)
                System.currentTimeMillis() - timestamp
            }
            val isMainThreadFeedbackInit = Looper.myLooper() == Looper.getMainLooper()
            CommonLog.i("launch_init", "${ProcessInfoSupplier.getProcessEndName(AppContextHolder.getInstance().appContext)} - $feedbackInit ms - $isMainThreadFeedbackInit - (feedback)")
            if (feedbackInit >= 50) {
                LaunchTimeStat.statInitTimeOut(
                    AppContextHolder.getInstance().appContext,
                    feedbackInit,
                    ProcessInfoSupplier.getProcessFullName(AppContextHolder.getInstance().appContext),
                    "feedback",
                    !isMainThreadFeedbackInit
                )
            }

        }
    }

    /**
     * 统计相关初始化
     */
    class StatisticsInitTask(
        private val application: Application,
        strategy: InitStrategy,
        name: String,
        initStrategy: InitStrategy
    ) : InitTask(name, initStrategy) {

        override fun run() {
            // Switching statistics on and the StatStateDispatcher upload share one step, so the
            // upload runs only after setSwitchOn returns. If setSwitchOn throws in a release
            // build, the upload is skipped and the step records -1.
            val setSwitchOn = AppInitializer.safe("NearMeStatistics.setSwitchOn") {
                val timestamp = System.currentTimeMillis()
                NearMeStatistics.setSwitchOn(application, true)
                StatStateDispatcher.upload()
                System.currentTimeMillis() - timestamp
            }
            // The cost logged here is the step's own measure, which covers both setSwitchOn and
            // the upload together.
            val isMainThreadSetSwitchOn = Looper.myLooper() == Looper.getMainLooper()
            CommonLog.i("launch_init", "${ProcessInfoSupplier.getProcessEndName(AppContextHolder.getInstance().appContext)} - $setSwitchOn ms - $isMainThreadSetSwitchOn - (NearMeStatistics.setSwitchOn)")
            if (setSwitchOn >= 50) {
                LaunchTimeStat.statInitTimeOut(
                    AppContextHolder.getInstance().appContext,
                    setSwitchOn,
                    ProcessInfoSupplier.getProcessFullName(AppContextHolder.getInstance().appContext),
                    "NearMeStatistics.setSwitchOn",
                    !isMainThreadSetSwitchOn
                )
            }

            val monitorManagerInit = AppInitializer.safe("ad monitor") {
                val timestamp = System.currentTimeMillis()
                // The ad monitor receives the application context, the brand and region read from
                // the application, and null as its last argument.
                AdMonitorManager.getInstance().init(
                    application.applicationContext,
                    BrandTool.getBrand(application),
                    RegionTool.getRegion(application),
                    null
                )
                System.currentTimeMillis() - timestamp
            }
            val isMainThreadMonitorManagerInit = Looper.myLooper() == Looper.getMainLooper()
            CommonLog.i("launch_init", "${ProcessInfoSupplier.getProcessEndName(AppContextHolder.getInstance().appContext)} - $monitorManagerInit ms - $isMainThreadMonitorManagerInit - (ad monitor)")
            if (monitorManagerInit >= 50) {
                LaunchTimeStat.statInitTimeOut(
                    AppContextHolder.getInstance().appContext,
                    monitorManagerInit,
                    ProcessInfoSupplier.getProcessFullName(AppContextHolder.getInstance().appContext),
                    "ad monitor",
                    !isMainThreadMonitorManagerInit
                )
            }
        }
    }
}
