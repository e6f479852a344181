/*
 * Performs per-process application setup in a fixed order. initForProcess first fills BasicConfig
 * with the context, appId and flags. It then uses the process name and the SpdtInitProcess
 * implementation to choose between logging only and the full sequence: store, network, HTTP, IPC,
 * thread priority, activity tracking, debug looper tuning, hidden-API handling, the live SDK,
 * auth, SPDT setup and Hiido reporting. AppLogCollector supplies the app and SDK log files when
 * LogCompressor packages logs.
 */
package com.teldafen.opensdk.mobile.host.init

import android.app.Application
import android.os.Build
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.util.Log
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.opensdk.mobile.dalvikpatch.DalvikPatch
import com.yy.mobile.baseapi.common.Constants
import com.yy.mobile.baseapi.model.store.YYStore
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.hiido.HiidoManager
import com.yy.mobile.http.OkHttpStack
import com.yy.mobile.http.HttpManager
import com.yy.mobile.http.config.HttpRequestConfig
import com.yy.mobile.ipc.IpcApiBridge
import com.yy.mobile.sdkwrapper.yylive.loader.YyLiveSdk
import com.yy.mobile.ui.widget.FloatingGroupExpandableListView
import com.yy.mobile.union.api.impl.UnionAuthActionImpl
import com.yy.mobile.uniondif.AppIdConfig
import com.yy.mobile.util.AppVersionUtil
import com.yy.mobile.util.Logger
import com.yy.mobile.util.NetworkMonitor
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.util.activity.YYActivityManager
import com.yy.mobile.util.log.LogCompressListener
import com.yy.mobile.util.log.LogCompressor
import com.yy.mobile.util.log.MLog
import java.io.File
import java.util.Collections
import java.util.HashMap

private const val TAG = "PrimaryTask"

class PrimaryInitializer {

    /**
     * 对常规每个进程的初始化工作。
     *
     * @param application app
     * @param procName     进程的名字
     * @param isDebuggable 是否开启调试
     */
    fun initForProcess(application: Application, procName: String?, isDebuggable: Boolean) {
        Log.i(TAG, "process name: $procName")
        // The context and appId are set first, because initLogger and initHttpHeaders read them
        // from BasicConfig.
        BasicConfig.getInstance().attachContext(application)
        BasicConfig.getInstance().appId = AppIdConfig.getAppIds2().appId
        //正式环境
        BasicConfig.getInstance().testFlag = false
        BasicConfig.getInstance().debugFlag = isDebuggable
        BasicConfig.getInstance().isDebuggable = isDebuggable
        // The main process carries the package name, so process "pkg:push" with package "pkg" is
        // not host, and a null name never matches.
        val isHost = TextUtils.equals(application.packageName, procName)
        // SpdtManager picks the SpdtInitProcess implementation. With DisabledInitProcess (false),
        // a non-host process stops after logging; with EnabledInitProcess (true), it runs the full
        // sequence like the host.
        if (SpdtManager.of(SpdtInitProcess::class.java).canInitInOtherProcess().not() && (isHost.not())) {
            initLogger()
            return
        }
        // Exactly one of the two initLogger calls runs per initForProcess, so one log collector is
        // registered per call of this method.
        initLogger()

        //初始化YYStore
        YYStore.INSTANCE.init(emptyList())
        MLog.info(TAG, " curProcessName= $procName")

        DalvikPatch.patch()
        NetworkMonitor.instance().init(BasicConfig.getInstance().appContext)
        NetworkUtils2.init(BasicConfig.getInstance().appContext)
        initHttp()
        IpcApiBridge.init(BasicConfig.getInstance().appContext)
        boostThreadPriority()
        YYActivityManager.init(application)
        if (BasicConfig.getInstance().isDebuggable) {
            // Needs YYStore, which was initialised earlier in this method.
            AsyncInitTask.dispatchTestHostVersion("5.0.1-SNAPSHOT")
        }

        // Setup slow dispatch threshold for profile slow looper
        // 在debug版本修改此参数
        setupSlowDispatchThreshold()

        //androidP高版本调用低版本sdk弹窗警告提示
        HiddenApiFixer.fixHiddenApiWarning()

        //为了SO能加载到
        YyLiveSdk.setLibDir(application.filesDir.parentFile.absolutePath + File.separator + "lib")
        // These four calls run after setLibDir has pointed the SDK at the "lib" folder inside the
        // parent of filesDir.
        YyLiveSdk.initNative()
        YyLiveSdk.initMedia()
        YyLiveSdk.initNetwork()
        YyLiveSdk.initSdk()

        //YY授权展示》初始化
        UnionAuthActionImpl.init(application)

        // SKIN初始化
        initSkin()

        // AsyncInitTask.doRunInBackground initialises Hiido as well. The four reports below follow
        // immediately, each begin event paired with its end event and the value "non".
        HiidoManager.initHiido((BasicConfig.getInstance()).appContext)

        HiidoManager.reportPushEvent("UmengInitBegin", "non")
        HiidoManager.reportPushEvent("UmengInitEnd", "non")
        HiidoManager.reportPushEvent("PushInitBegin", "non")
        HiidoManager.reportPushEvent("PushInitEnd", "non")
    }

    /**
     * 初始化皮肤框架
     */
    private fun initSkin() {
        // Initialises SpdtManager with debug off; the cast assumes appContext is an Application.
        val app = BasicConfig.getInstance().appContext as Application
        SpdtManager.initialize(app) {
            setDebug(false)
        }
    }

    /**
     * 调试模式下设置主线程慢分发阈值
     *
     */
    private fun setupSlowDispatchThreshold() {
        val isDebug = BasicConfig.getInstance().isDebuggable
        // Runs only in debuggable builds on API 26 or later, and sets the main Looper's private
        // mSlowDispatchThresholdMs to 60 by reflection.
        if (isDebug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val looper = Looper.getMainLooper()
            FloatingGroupExpandableListView.ReflectionUtils.setField(Looper::class.java,
                    "mSlowDispatchThresholdMs", looper, 60)
        }
    }

    /**
     * Init the request manager
     */
    private fun initHttp() {
        // Do not delete, init okhttp static http params
        initHttpHeaders()
        //初始化网络请求
        val httpConfig = HttpRequestConfig().apply {
            context = BasicConfig.getInstance().appContext
            // cachePath is a relative name built from the host directory constant plus "http".
            cachePath = Constants.Host.GARVATO_DIR_NAME + File.separator + "http"
        }

        // The extra headers were handed to OkHttpStack just before this, so they are already in
        // place when HttpManager initialises.
        HttpManager.instance().init(httpConfig)
    }

    private fun initHttpHeaders() {
        val headers = HashMap<String, String>()
        headers["compAppid"] = BasicConfig.getInstance().appId
        headers["stype"] = "1"
        val deviceInfo = AppVersionUtil.getDeviceInfo(BasicConfig.getInstance().appContext)
        headers["version"] = deviceInfo.version
        // Tokens are joined without inner separators, so release "13", appId "100" and version
        // "1.2" give "Platform/Android13 APP/1001.2 Model/... Browser/None".
        headers["User-Agent"] = ("Platform/Android" + Build.VERSION.RELEASE + " " +
                "APP/" + BasicConfig.getInstance().appId + deviceInfo.version + " " +
                "Model/" + Build.MODEL + " " +
                "Browser/None")
        OkHttpStack.setExtraHeaders(headers)
    }
    private fun isRestartProcess(procName: String?): Boolean {
        return procName != null && procName.endsWith(":restart")
    }

    private fun boostThreadPriority() {
        val curThread = Thread.currentThread()
        // Moves the priority halfway toward MAX_PRIORITY using integer division. Priority 5
        // becomes (5+10)/2 = 7, while at 9 the target is (9+10)/2 = 9, so nothing changes.
        val boostPriority = (curThread.priority + Thread.MAX_PRIORITY) / 2
        if (curThread.priority < boostPriority) {
            curThread.priority = boostPriority
            // Passes -14 to Process.setThreadPriority for the calling thread, but only when the
            // Java priority was actually raised.
            Process.setThreadPriority(-14)
        }
    }

    //region 日志初始化
    private fun initLogger() {
        val appConfig = BasicConfig.getInstance()
        appConfig.setRootDirName(Constants.Host.GARVATO_DIR_NAME)
        appConfig.setConfigDirName(Constants.Host.GARVATO_DIR_NAME + File.separator + "config")
        // The directories are created before logDir is read for the logger config.
        appConfig.initDirs()
        val config = Logger.LoggerConfig()
        config.logDir = appConfig.logDir

        Log.d(TAG, " Logger dir ${config.logDir}")
        Logger.setConfig(config)

        val compressor = LogCompressor.getInstance()
        // Each run of initLogger adds a new AppLogCollector.
        compressor.addCallback(AppLogCollector())
    }

    class AppLogCollector : LogCompressor.LogCompressCallback {
        /**
         * Returns false with -8 when the log directory is missing and with -9 when listing it
         * fails; otherwise every entry, subdirectories included, is added.
         */
        override fun collectAppLogs(appLogs: MutableList<File>, listener: LogCompressListener?): Boolean {
            val appDir = File(BasicConfig.getInstance().logDir)
            if (!appDir.exists()) {
                listener?.onCompressError(-8)
                return false
            }
            val files = appDir.listFiles()
            if (files == null) {
                listener?.onCompressError(-9)
                return false
            }
            Collections.addAll(appLogs, *files)
            return true
        }

        override fun collectSdkLogs(sdkLogs: MutableList<File>, listener: LogCompressListener): Boolean {
            val appDir = File(BasicConfig.getInstance().sdkLogDir)
            // Only plain files are added, and a missing or unreadable SDK log directory adds
            // nothing but still reports true.
            appDir.listFiles()?.filter { !it.isDirectory }?.forEach { sdkLogs.add(it) }
            return true
        }

        override fun collectExtraLogs(extraFiles: List<File>, listener: LogCompressListener): Boolean {
            // Contributes no extra files and always reports success.
            return true
        }

    }
    //endregion
}
