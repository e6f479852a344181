package com.heytap.yoli.init

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.stat_impl.ids.LaunchTimeStat
import com.heytap.openid.sdk.HeytapIDSDK
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.yoli.sp.SharedPrefsManager
import com.heytap.yoli.utils.CrashHandler
import com.tencent.mars.xlog.Xlog
import java.io.File

/**
 * 应用初始化SDK
 *
 */
object AppInitializer {

    /**
     * XLog and mmkv init
     */
    class XLogInitTask(
        private val application: Application,
        private val outerStrategy: InitStrategy,
        name: String,
        strategy: InitStrategy?
    ) : InitTask(name, strategy) {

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
        strategy: InitStrategy?
    ) : InitTask(name, strategy) {

        override fun run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28+ each process needs its own WebView data directory. The suffix is the
                // process name and must be set before this process first uses WebView.
                WebView.setDataDirectorySuffix(ProcessInfoSupplier.getProcessName(application))
            }
            // Each step is wrapped separately, so in non-debug builds one failing step does not
            // skip the ones after it.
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
        val cost = try {
            val startTime = System.currentTimeMillis()
            block()
            System.currentTimeMillis() - startTime
        } catch (e: Throwable) {
            if (CommonBuildConfig.DEBUG) {
                // Debug builds rethrow so a broken init step stops the app at once; other builds
                // log it and report a cost of -1.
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
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        CommonLog.i(
            "launch_init",
            "${ProcessInfoSupplier.getProcessEndName(AppContextHolder.getInstance().appContext)} - $cost ms - $isMainThread - ($name)"
        )
        // A failed step (cost -1) is never reported, and one that finished under 50 ms is only
        // logged.
        if (cost >= 50) {
            // The last argument is true when the step ran off the main thread.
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
        // The native libraries must be loaded before appenderOpen is called.
        Xlog.load()
        Xlog.loadLog4Z()
        var logPath = ""
        kotlin.runCatching {
            // Falls back to the internal files dir when external storage is unavailable. If this
            // throws, logPath stays empty.
            logPath = context?.getExternalFilesDir("xlog")?.absolutePath
                ?: (context?.filesDir?.absolutePath + File.separator + "xlog")
        }
        val logPrefix = "yoli_${ProcessInfoSupplier.getProcessEndName(context)}"
        Xlog.setConsoleLogOpen(false)
        /**
         * 同步模式，日志将立即写入日志文件，
         * 异步模式日志则会写入 MMAP，然后再由MMAP写入文件，从而提高日志写入的效率
         */
        if (CommonBuildConfig.BUILD_TYPE == "debug" || CommonBuildConfig.BUILD_TYPE.contains(
                "gdebug"
            )
        ) {
            // Both branches write asynchronously; only the minimum level differs, DEBUG here and
            // WARNING in other builds.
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

}
