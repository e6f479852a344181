/*
 * Runs process startup. run fills the shared BasicConfig singleton with context, app id and debug
 * flags, then sets up logging and the IPC bridge in every process. Only in the main process, or
 * when the SpdtInitProcess implementation allows it, does it go on to storage, networking, thread
 * priority, activity tracking, SDK modules, skin and statistics, in a fixed order. Later steps
 * read the context back from BasicConfig, so those assignments must come first. The nested
 * LogProvider hands log files to LogManager2 for compression.
 */
package com.teldafen.opensdk.mobile.host.init

import android.app.Application
import android.os.Build
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.util.Log
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.opensdk.mobile.dalvikpatch.DalvikPatch
import com.yy.mobile.baseapi.common.Constants
import com.yy.mobile.baseapi.model.store.YYStore
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.hiido.HiidoManager
import com.yy.mobile.ipc.IpcApiBridge
import com.yy.mobile.sdkwrapper.yylive.sdk.SdkAdapter
import com.yy.mobile.ui.widget.FloatingGroupExpandableListView
import com.yy.mobile.uniondif.AppIdConfig
import com.yy.mobile.util.Logger
import com.yy.mobile.util.NetworkMonitor
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.util.activity.YYActivityManager
import com.yy.mobile.util.log.LogCompressListener
import com.yy.mobile.util.log.LogManager2
import com.yy.mobile.util.log.MLog
import java.io.File
import tv.athena.util.RuntimeInfo

/**
 * 主进程初始化任务，完成全局配置、日志系统、SDK 模块初始化等工作。
 */
public class PrimaryInitTask {

    public fun run(application: Application, myProcessName: String?, isDebugPackage: Boolean) {
        Log.i("PrimaryTask", "process name: $myProcessName")
        //设置 Context
        BasicConfig.getInstance().appContext = application
        RuntimeInfo.appContext(application)
        //设置appid,指定业务在udb中的appid
        BasicConfig.getInstance().appId = AppIdConfig.getAppIds().udbAppId
        BasicConfig.getInstance().reservedSwitch = false
        BasicConfig.getInstance().reservedFlag = isDebugPackage
        //设置 isDebuggable
        BasicConfig.getInstance().isDebuggable = isDebugPackage

        // The main process is the one named exactly like the package; a null name never matches.
        val mainProcess = TextUtils.equals(application.packageName, myProcessName)
        //初始化YYLog
        initLogging()
        //初始化Ipcservice
        IpcApiBridge.init(application)

        //判断进程是否做初始化
        if (ServiceLocator.of(SpdtInitProcess::class.java).canInitInOtherProcess() || mainProcess) {
            YYStore.INSTANCE.init(emptyList())
            MLog.info("PrimaryTask", " curProcessName= $myProcessName")

            // 标注：使sdk兼容Dalvik虚拟机
            DalvikPatch.patch()

            // 监听网络
            NetworkMonitor.instance().init(BasicConfig.getInstance().appContext)
            NetworkUtils2.init(BasicConfig.getInstance().appContext)
            // 提高主线程优先级
            raiseMainThreadPriority()

            //初始化YYActivityManager
            YYActivityManager.init(application)

            notifySlow()

            //屏蔽掉AndroidP Detected problems with API compatibility弹窗提示
            HiddenApiWarningFixer.fixWarning()

            // The native library path is set before the SDK calls below, which run in this order:
            // auth SDK, handler, live kit, media handler.
            SdkAdapter.setLibPath(application.applicationInfo.nativeLibraryDir)
            // 初始化SDK 预先初始化SDK的Modules，以及YYHandlerBase
            SdkAdapter.initAuthSdk()
            SdkAdapter.setupYYHandler()
            SdkAdapter.initYYLiveKit()
            SdkAdapter.setupMediaHandler()

            //初始化皮肤
            initSkin()

            //hiido接口的初始化
            HiidoManager.initHiido(BasicConfig.getInstance().appContext)
            // Four begin/end marker events are recorded back to back, right after Hiido init.
            HiidoManager.pilingHiidoStatisticContent("UmengInitBegin", "non")
            HiidoManager.pilingHiidoStatisticContent("UmengInitEnd", "non")
            HiidoManager.pilingHiidoStatisticContent("PushInitBegin", "non")
            HiidoManager.pilingHiidoStatisticContent("PushInitEnd", "non")
        }

    }

    private fun initSkin() {
        val context = BasicConfig.getInstance().appContext
        // The cast needs appContext to be the Application stored in run; any other Context throws
        // ClassCastException.
        ServiceLocator.applySkin(context as Application) {
            allActivityEnable = false // 默认禁用皮肤功能
        }
    }

    /**
     * Only in debuggable builds on API 26+, it sets the main Looper's private
     * mSlowDispatchThresholdMs to 60 by reflection, so dispatches over 60 ms count as slow.
     */
    private fun notifySlow() {
        if (BasicConfig.getInstance().isDebuggable) {
            // Set the main Looper slow dispatch threshold on API >= 26 (8.0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val field = "mSlowDispatchThresholdMs"
                FloatingGroupExpandableListView.ReflectUtil.setFieldValue(Looper::class.java, field, Looper.getMainLooper(), 60)
            }

        }
    }

    private fun isRestartProcess(myProcessName: String?): Boolean {
        return myProcessName != null && myProcessName.endsWith(":restart")
    }

    // 提高主线程的优先级
    private fun raiseMainThreadPriority() {
        val t = Thread.currentThread()
        // Target is halfway to 10, rounded down: the default priority 5 gives (5+10)/2 = 7, so it
        // is raised to 7 and the Linux priority is set to -14. At priority 9 the target is 19/2 =
        // 9, so nothing changes.
        val t_dpri = (t.priority + 10) / 2
        if (t.priority < t_dpri) {
            t.priority = t_dpri
            Process.setThreadPriority(-14)
        }
    }

    /**
     * Directories must be set in BasicConfig before logDirPath is read for the Logger config; the
     * config dir is the root name plus "/config".
     */
    private fun initLogging() {
        BasicConfig.getInstance().setRootDir(Constants.Host.GARVATO_DIR_NAME)
        BasicConfig.getInstance().setConfigDir(Constants.Host.GARVATO_DIR_NAME + File.separator + "config")
        BasicConfig.getInstance().setLogDir()

        val config = Logger.Config().apply {
            logDir = BasicConfig.getInstance().logDirPath
        }
        Log.d("PrimaryTask", " Logger dir " + config.logDir)
        Logger.init(config)
        // LogManager2 calls this provider to collect files when it compresses logs.
        LogManager2.getInstance().setLogProvider(LogProvider())
    }

    /**
     * 日志压缩与上传，设置需要上传的日志，Logger的日志目录就是日志的根目录。
     */
    internal class LogProvider : LogManager2.LogCompressProvider {

        /**
         * Adds every entry of the log directory, subfolders included. A missing directory reports
         * -8 and an unlistable one -9 to the listener, and both return false.
         */
        override fun fillAppLogs(appLogs: MutableList<File>, listener: LogCompressListener?): Boolean {
            val config = BasicConfig.getInstance()
            val logDir = config.logDirPath
            val file = File(logDir)
            if (!file.exists()) {
                listener?.onCompressError(-8)
                return false
            }

            val files = file.listFiles() ?: run {
                listener?.onCompressError(-9)
                return false
            }

            appLogs.addAll(files)
            return true
        }

        /**
         * Adds only plain files. A missing or unlistable directory adds nothing but still returns
         * true.
         */
        override fun fillSdkLogs(sdkLogs: MutableList<File>, listener: LogCompressListener): Boolean {
            val config = BasicConfig.getInstance()
            val logDir = config.sdkLogDirPath

            File(logDir).listFiles()?.filter { !it.isDirectory }?.toList()?.apply {
                sdkLogs.addAll(this)
            }

            return true
        }

        override fun fillExtraFiles(extraFiles: List<File>, listener: LogCompressListener): Boolean {
            return true
        }
    }
}
