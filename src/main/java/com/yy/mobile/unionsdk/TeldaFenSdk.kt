/*
 * Starts the SDK inside a host app and reports when it is ready. initYYSdkSuc runs the blocking
 * init on the calling thread inside Observable.create, then moves to a new thread where initAsync
 * sets up DNS, HTTP, auth, RxJava schedulers, AB-test kinds, IPC and the plugin entry points.
 * Completion waits on the channel state delivered to onDataReceiveListener: finish runs as soon as
 * the state equals In_Channel, or fails after a one-minute timeout. finish updates the install
 * flags both here and in SdkInstallStatus, runs the queued initAsync callbacks with the plugin
 * names, and posts each queued FinishListener to the main thread. svcState and needAwaitSvc are
 * volatile, while realOnFinishList and finishListeners are guarded by synchronizing on themselves.
 */
package com.yy.mobile.unionsdk

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.duowan.mobile.main.kinds.KindsManager
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.flavor.SpdtProperty
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.SpdtApp
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.opensdk.mobile.LogAdapter
import com.teldafen.opensdk.mobile.host.common.PerfSdkInitializer
import com.teldafen.opensdk.mobile.host.init.PrimaryInitTask
import com.teldafen.opensdk.mobile.host.init.SpdtInitProcess
import com.teldafen.opensdk.mobile.host.init.YCloudStartupManager
import com.yy.abtest.util.TaskExecutor2
import com.yy.android.gslbhook.api.GslbHookApi
import com.yy.android.small.SmallAction
import com.yy.android.small.plugin.PluginManager
import com.yy.android.small.pluginbase.IPluginEntryPoint
import com.yy.mobile.EventBus
import com.yy.mobile.YBugWrapper
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.baseapi.Union2YYAuthAction
import com.yy.mobile.baseapi.common.Constants
import com.yy.mobile.baseapi.model.store.YYStore
import com.yy.mobile.baseapi.model.store.action.YYState_UseSmallTestServerAction
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.entrypoint.annotation.AppEntryPoint
import com.yy.mobile.http.HttpManager
import com.yy.mobile.http.config.HttpConfigImpl
import com.yy.mobile.http.dns.GslbDnsManager
import com.yy.mobile.http.setCommonHeaders
import com.yy.mobile.ipc.IpcApiBridge
import com.yy.mobile.sdkwrapper.servicespi.ProtocolService
import com.yy.mobile.sdkwrapper.servicespi.ServiceDataListener
import com.yy.mobile.ui.utils.EnvManager
import com.yy.mobile.union.api.impl.UnionAuthActionImpl
import com.yy.mobile.uniondif.AppIdConfig
import com.yy.mobile.util.DontProguardClass
import com.yy.mobile.util.SdkInstallStatus
import com.yy.mobile.util.VersionUtils
import com.yy.mobile.util.VersionUtils.VersionInfo
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.taskexecutor.TaskExecutors
import com.yy.mobile.util.taskexecutor.YYTaskExecutor
import com.garvato.core.CoreManager
import com.garvato.core.EnvUriSetting
import com.garvato.core.broadcastgroup.FeedBackBroadcastRegistrar
import com.garvato.core.channel.ChannelState.In_Channel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.Scheduler
import io.reactivex.exceptions.UndeliverableException
import tv.athena.core.axis.AxisFacade
import java.io.File
import java.io.IOException
import java.net.SocketException
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

@SpdtApp
@DontProguardClass
@AppEntryPoint(className = "PluginEntryPointLauncher")
open class TeldaFenSdk {

    companion object {
        const val TAG = "TeldaFenSdk"
    }
    /**
     * Resolved through SpdtProperty for the current flavor; startInit asks it to register this
     * SDK's actions.
     */
    private val actionInitializer: ActionInitializer by SpdtProperty(ActionInitializer::class.java)
    /**
     * Subscription of the latest init pipeline; initYYSdkSuc disposes it before building a new
     * one.
     */
    protected var d: Disposable? = null
    /**
     * Stays null until initAsync has activated the plugins; once set, later initAsync calls finish
     * at once with its keys instead of repeating the setup.
     */
    private var mapNameToPluginEntry: Map<String, Pair<Set<String>, IPluginEntryPoint>>? = null
    /**
     * Both flags are mirrored into SdkInstallStatus by startInit and endInit so other code can
     * read the same state.
     */
    val isInstalling = AtomicBoolean(false)
    val isInstalled = AtomicBoolean(false)
    /**
     * Listeners waiting for the end of install; finish drains the queue on every call, whatever
     * the result.
     */
    val finishListeners: Queue<FinishListener> = LinkedList()

    open fun <Action : Any> registerAction(actionCls: Class<Action>, lazyInitialize: () -> Action) {
        RepluginBridge.register(actionCls, lazyInitialize)
    }

    open fun <Action : Any> obtainAction(actionCls: Class<Action>): Action? {
        return RepluginBridge.getApi(actionCls)
    }

    /**
     * The channel listener is registered before any init work, so a channel state reported during
     * init is already recorded in svcState.
     */
    private fun startInit() {
        ProtocolService.Provider.get().addOnDataReceiveListener(onDataReceiveListener)
        isInstalling.set(true)
        SdkInstallStatus.isInstalling.set(true)
        SdkInstallStatus.isInstalled.set(false)
        isInstalled.set(false)
        actionInitializer.registerAction(this)
    }

    /**
     * -1 means no channel state has been reported yet; it is compared with In_Channel.ordinal.
     */
    @Volatile
    private var svcState = -1

    /**
     * True only while dealWithSvcState is waiting for the channel; clearing it before calling
     * finish makes sure only one path finishes.
     */
    @Volatile
    private var needAwaitSvc: Boolean = false

    private fun endInit(result: Boolean) {
        Log.i(TAG, "endInit")
        // After this the listener is detached, so svcState keeps its last value.
        ProtocolService.Provider.get().removeOnDataReceiveListener(onDataReceiveListener)
        isInstalling.set(false)
        SdkInstallStatus.isInstalling.set(false)
        isInstalled.set(result)
        SdkInstallStatus.isInstalled.set(result)
    }

    private val onDataReceiveListener: ServiceDataListener = object : ServiceDataListener {
        override fun onServiceApIp(ip: String?) {
        }

        override fun onDateReceive(appid: Int, data: ByteArray?) {
        }

        override fun onChannelState(state: Int) {
            MLog.info(TAG, "onChannelState state： " + state)
            svcState = state
            // Only finishes when a wait is pending, so a state change before or after the wait is
            // just recorded.
            if (svcState == In_Channel.ordinal && needAwaitSvc) {
                needAwaitSvc = false
                MLog.info(TAG, "handle wait some thing")
                mapNameToPluginEntry?.let { finish(it.keys.toList()) }
            }
        }
    }

    /**
     * Fires 60 s after dealWithSvcState schedules it; if the channel is still not In_Channel,
     * finish(null, false) drops the callbacks and listeners without calling them.
     */
    private var timeoutCheckRunable = Runnable {
        if (svcState != In_Channel.ordinal) {
            needAwaitSvc = false
            finish(null, false)
        }
    }

    /**
     * Callbacks added by initAsync; they run with the plugin names only on a successful finish and
     * are cleared on every finish.
     */
    private var realOnFinishList = mutableListOf<(appPlugins: List<String>) -> Unit>()
    /**
     * Hook for subclasses, called on the calling thread after the init pipeline has been
     * subscribed.
     */
    protected open fun firstSynInitSuccess() {

    }

    /**
     * Returns true if install is already done or a new run was started, and false if a run is
     * already in progress (the listener stays queued for that run's finish).
     */
    open fun initYYSdkSuc(application: Application, finishListener: FinishListener): Boolean {
        MLog.info(TAG, "initYYSdk# isInstalling ${isInstalling.get()}")
        MLog.info(TAG, "initYYSdk# isInstalled ${isInstalled.get()}")
        if (isInstalled.get()) {
            finishListener.onFinish()
            return true
        }
        // The listener is queued before the second check so it cannot be missed if finish runs
        // between the two checks.
        addFinishListener(finishListener)
        if (isInstalled.get()) {
            // remove returns true only if finish has not already polled this listener, so onFinish
            // runs exactly once.
            if (synchronized(finishListeners) { finishListeners.remove(finishListener) }) finishListener.onFinish()
            return true
        }
        // isInstalled is known to be false here, so in practice this checks only isInstalling.
        if (isInstalling.get() || isInstalled.get()) {
            return false
        }
        MLog.info(TAG, "not isInstalled")
        d?.dispose()
        d = Observable
            .create<Any> { emitter ->
                try {
                    // No subscribeOn is set, so init runs on the thread that calls subscribe;
                    // observeOn moves only the later callbacks onto a new thread.
                    init(application, true)
                    emitter.onComplete()
                } catch (e: Exception) {
                    emitter.onError(e)
                }

            }
            .observeOn(Schedulers.newThread())
            .doOnComplete {
                // The lambda is stored by initAsync and runs only when finish succeeds, after the
                // channel is connected.
                initAsync {
                    EnvManager().startCheck()
                    CoreManager.getCore(FeedBackBroadcastRegistrar::class.java)?.registeFeedBackBroadCast()
                }
            }
            .doOnError {
                MLog.error(TAG, "initYYSdkSuc error", it)
                // A failed sync init ends the install as failed: no callback or listener is
                // invoked.
                finish(listOf(), false)
            }
            .subscribe({ }, { })
        firstSynInitSuccess()
        return true
    }

    open fun init(application: Application, isDebugPackage: Boolean) {
        // startInit must run first so the flags and the channel listener are in place before
        // PrimaryInitTask starts.
        startInit()
        val myProcessName = getMyProcessName(application)
        PrimaryInitTask().run(application, myProcessName, isDebugPackage)
        YBugWrapper.initYBugWrapper()
    }

    /**
     * For example, finish(keys) sets isInstalled to true, calls each callback with keys on the
     * current thread under the lock, and posts each listener to the main thread. finish(null,
     * false) sets it to false and discards both queues.
     */
    fun finish(appPlugins: List<String>?, result: Boolean = true) {
        endInit(result)
        synchronized(realOnFinishList) {
            if (result && appPlugins != null) {
                for (function in realOnFinishList) {
                    function.invoke(appPlugins)
                }
            }
            realOnFinishList.clear()
        }
        // this is dispatch finish event for startInit, it is not same realOnFinishList to initAsync.
        synchronized(finishListeners) {
            // Polls until the queue is empty; on failure the listeners are removed without being
            // notified.
            var finishListener: FinishListener? = finishListeners.poll()
            while (finishListener != null) {
                if (result) {
                    YYTaskExecutor.postToMainThread(FinishRunnable(finishListener))
                }
                finishListener = finishListeners.poll()
            }
        }
    }


    @SuppressLint("CheckResult")
    open fun initAsync(onFinish: (appPlugins: List<String>) -> Unit) {
        synchronized(realOnFinishList) {
            realOnFinishList.add(onFinish)
        }
        mapNameToPluginEntry?.let {
            finish(it.keys.toList())
            return
        }

        // The GSLB hook is set up only when the primary ABI is armeabi-v7a and the current flavor
        // is not Flavor236Op.
        if (Build.CPU_ABI == "armeabi-v7a" && ServiceLocator.currentFlavor() !is Flavor236Op) {
            AxisFacade.getService(GslbHookApi::class.java)?.init(
                BasicConfig.getInstance().appContext,
                AppIdConfig.getAppIds().gslbAppId
            )
        }
        GslbDnsManager.inst()
        initHttp()
        UnionAuthActionImpl.init(BasicConfig.getInstance().appContext as Application)
        ARouter.setExecutor(TaskExecutors.getIOThreadPool())//arouter的线程池
        TaskExecutor2.getInstance().setExecutor(TaskExecutors.getSinglePool())
        rxJavaHelper()
        PerfSdkInitializer.init(BasicConfig.getInstance().appContext as Application)
        val myProcessName: String =
            BasicConfig.getInstance().appContext.packageName
        // The main process is the one whose name equals the package name; a null process name
        // counts as not main.
        val isMainProcess =
            TextUtils.equals(
                myProcessName,
                getMyProcessName(BasicConfig.getInstance().appContext as Application)
            )
        // Stops here as a failed install when the process is not the main one and SpdtInitProcess
        // does not allow init in other processes.
        if (!ServiceLocator.of(SpdtInitProcess::class.java).canInitInOtherProcess() && !isMainProcess) {
            finish(listOf(), false)
            return
        }

        YCloudStartupManager.startUrgent()
        // The debug environment is turned on only when the URI setting is the Test instance,
        // checked by identity.
        KindsManager.init(
            BasicConfig.getInstance().appContext, AppIdConfig.getAppIds().hiidoAppKey,
            AppIdConfig.getAppIds().abtestAppid
        )
            .setDebugEnv(EnvUriSetting.getUriSetting() === EnvUriSetting.Test)
            .withLogger(LogAdapter())
            .apply()
        KindsManager.addKindsMap(com.yy.mobile.framework.BuildConfig.KINDS_INJECT_NAME_ARRAY)
        IpcApiBridge.initAsync(BasicConfig.getInstance().appContext)
        // The launcher named by the AppEntryPoint annotation supplies the plugin entry classes.
        val pluginClass = PluginEntryPointLauncher().get()
        val mapNameToPluginEntry = activePlugin(pluginClass)
        this.mapNameToPluginEntry = mapNameToPluginEntry
        // From here on, every SmallAction posted on the EventBus is forwarded to all activated
        // plugins.
        EventBus.getDefault()
            .register(SmallAction::class.java)
            .subscribe(PluginDispatchConsumer(mapNameToPluginEntry))
        dealWithSvcState(mapNameToPluginEntry)
    }

    open fun dealWithSvcState(pluginMap: Map<String, Pair<Set<String>, IPluginEntryPoint>>) {
        // Cancels a timeout left over from an earlier wait before deciding again.
        YYTaskExecutor.removeTask(timeoutCheckRunable)
        if (svcState == In_Channel.ordinal) {
            needAwaitSvc = false
            finish(pluginMap.keys.toList())
        } else {
            MLog.info(TAG, "need wait svc connect")
            needAwaitSvc = true
            // 1000 * 60 = 60000 ms, so the wait ends after one minute.
            YYTaskExecutor.execute(timeoutCheckRunable, 1000 * 60)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun activePlugin(pluginCls: Set<Class<*>>): Map<String, Pair<Set<String>, IPluginEntryPoint>> {
        return pluginCls.mapNotNull {
            try {
                val enu = it.enumConstants as Array<Enum<*>>
                val e = enu.firstOrNull() ?: return@mapNotNull null
                if (e !is IPluginEntryPoint) return@mapNotNull null
                e.initialize(PluginManager.INSTANCE)
                it.canonicalName to (setOf<String>() to e)
            } catch (t: Throwable) {
                Log.e("SamRivers", "activePluginFail", t)
                return@mapNotNull null
            }
        }.toMap()
    }

    fun addFinishListener(finishListener: FinishListener) {
        synchronized(finishListeners) { finishListeners.add(finishListener) }
    }

    private class FinishRunnable constructor(private val finishListener: FinishListener) :
        Runnable {
        /**
         * Posted to the main thread by finish, so onFinish always runs there.
         */
        override fun run() {
            finishListener.onFinish()
        }
    }

    // Forwards each SmallAction to the main entry of every active plugin
    private class PluginDispatchConsumer constructor(private val plugins: Map<String, Pair<Set<String>, IPluginEntryPoint>>) :
        Consumer<SmallAction> {
        override fun accept(action: SmallAction) {
            // The name set in each pair is ignored; only the entry point receives the action.
            for ((_, second) in plugins.values) {
                second.mainEntry(action.intent, action.activity, action.parentView)
            }
        }
    }


    private fun getMyProcessName(application: Application): String? {
        val activityManager =
            application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Matches the current pid; returns null if the process list is null or has no match.
        return activityManager.runningAppProcesses?.firstOrNull { it.pid == android.os.Process.myPid() }?.processName
    }

    private fun rxJavaHelper() {
        // Setting handlers after lockdown throws, so a second call returns here and the first
        // configuration stays in place.
        if (RxJavaPlugins.isLockdown()) {
            return
        }

        RxJavaPlugins.setErrorHandler(RxErrorHandler)
        RxJavaPlugins.setIoSchedulerHandler(IoSchedulerHandler)
        RxJavaPlugins.setInitIoSchedulerHandler(InitIoSchedulerHandler)
        RxJavaPlugins.setComputationSchedulerHandler(ComputationSchedulerHandler)
        RxJavaPlugins.setSingleSchedulerHandler(SingleSchedulerHandler)
        // Locks the handlers so they cannot be replaced later.
        RxJavaPlugins.lockdown()
    }

    private object RxErrorHandler : Consumer<Throwable> {
        /**
         * Known network, interrupt and cancellation errors are only logged. Any other error is
         * rethrown, and RxJavaPlugins passes it to the thread's uncaught exception handler.
         */
        override fun accept(e: Throwable) {
            when (e) {
                is IOException, is SocketException -> {
                    // Fine, irrelevant network problem or API that throws on cancellation
                    MLog.warn("RxJava", "Irrelevant network problem: $e")
                }
                is InterruptedException -> {
                    // Fine, some blocking code was interrupted by a dispose call
                    MLog.warn("RxJava", "Blocking code was interrupted by a dispose: $e")
                }
                is UndeliverableException -> {
                    // The real error is the wrapped cause, so the cause is logged instead of the
                    // wrapper.
                    MLog.warn("RxJava", "Exception happen when the RxJava is disposed: ${e.cause}")
                }
                is CancellationException -> {
                    MLog.warn("RxJava", "Exception happen when the RxJava is disposed: $e")
                }
                else -> {
                    throw e
                }
            }
        }
    }

    private object IoSchedulerHandler : Function<Scheduler, Scheduler> {
        override fun apply(it: Scheduler): Scheduler {
            // The default scheduler passed in is ignored and replaced by one backed by the shared
            // IO pool.
            return Schedulers.from(TaskExecutors.getIOThreadPool())
        }
    }

    private object InitIoSchedulerHandler : Function<Callable<Scheduler>, Scheduler> {
        override fun apply(t: Callable<Scheduler>): Scheduler {
            // Ignores the Callable, so RxJava's own default IO scheduler is never created.
            return Schedulers.from(TaskExecutors.getIOThreadPool())
        }
    }

    private object ComputationSchedulerHandler : Function<Scheduler, Scheduler> {
        override fun apply(it: Scheduler): Scheduler {
            return Schedulers.from(TaskExecutors.getComputePool())
        }
    }

    private object SingleSchedulerHandler : Function<Scheduler, Scheduler> {
        override fun apply(it: Scheduler): Scheduler {
            return Schedulers.from(TaskExecutors.getSinglePool())
        }
    }

    private fun initSkin() {
        val serviceLocator = ServiceLocator
        // Applies the skin with allActivityEnable set to false.
        serviceLocator.applySkin(BasicConfig.getInstance().appContext as Application) { allActivityEnable = false }
    }

    var isUseTestServer: Boolean
        get() = YYStore.INSTANCE.state.isUseSmallTestServer
        set(useTestServer) {
            // Setting the value dispatches an action to the store rather than writing the state
            // directly.
            YYStore.INSTANCE.dispatch(YYState_UseSmallTestServerAction(useTestServer))
        }


    private fun initHttp() {
        // Headers are set before HttpManager is initialized with the config.
        initHttpHeaders()
        val config = HttpConfigImpl()
        config.context = BasicConfig.getInstance().appContext
        // A relative path: "<GARVATO_DIR_NAME>/http".
        config.cacheDir = "${Constants.Host.GARVATO_DIR_NAME}${File.separator}http"
        HttpManager.instance().init(config)
    }

    private fun initHttpHeaders() {
        val commonHeaders = HashMap<String, String>()
        commonHeaders["compAppid"] = BasicConfig.getInstance().appId
        commonHeaders["stype"] = "1"
        val ver: VersionInfo =
            VersionUtils.getLocalVer(BasicConfig.getInstance().appContext)
        commonHeaders["version"] = ver.versionNameWithoutSnapshot
        // No separators are inserted after "Android" or between app id and version. For example,
        // release 13, app id A, version 1.2 and model M give "Platform/Android13 APP/A1.2 Model/M
        // Browser/None".
        commonHeaders["User-Agent"] = "Platform/Android" + Build.VERSION.RELEASE +
                " APP/" + BasicConfig.getInstance().appId +
                ver.versionNameWithoutSnapshot + " Model/" + Build.MODEL +
                " Browser/None"
        setCommonHeaders(commonHeaders)
    }


    @SpdtExpect
    interface ActionInitializer {
        fun registerAction(sdk: TeldaFenSdk)
    }

    @SpdtActual
    class AuthActionInitializer : ActionInitializer {
        override fun registerAction(sdk: TeldaFenSdk) {
            sdk.registerAction(
                Union2YYAuthAction::class.java
            ) { UnionAuthActionImpl }
        }

    }

    @SpdtKeep
    class ActionInitializer_SpdtFactory : SpdtFactory<ActionInitializer> {
        override fun create(): ActionInitializer? {
            // Returns null when no flavor is set; any flavor gets AuthActionInitializer.
            return when (ServiceLocator.currentFlavor()) {
                null -> null
                else -> AuthActionInitializer()
            }
        }

    }

}
