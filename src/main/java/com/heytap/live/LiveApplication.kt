/*
 * Bootstraps the application's services when it starts and keeps the state shared across the
 * process in the companion object. onCreate passes fixed arguments to init, which sets up these
 * pieces in order: storage and environment, the login config, a name-change receiver, activity
 * lifecycle tracking, the partner SDK action factories, the event-bus observers, an app-state
 * callback, a binding to a process manager service, statistics, logging, the database and startup
 * tasks. The service connection and the death recipient keep VideoManagerHolder filled with the
 * remote manager, and bind again when that remote process dies. The lifecycle callbacks count
 * started activities to tell foreground from background, then pass those states to the video
 * manager and the anti-addiction checker.
 */
package com.heytap.live

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.NamedTask
import com.heytap.browser.tools.util.ProcessUtils
import com.heytap.live.app_instance.IYoliVideoManager
import com.heytap.live.db.AppDatabase
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.config.LiveMmkvStorage
import com.heytap.live.app_instance.debug.DebugConfig
import com.heytap.live.app_instance.paths.PathConfig
import com.heytap.live.app_instance.process.ProcessInfoSupplier
import com.heytap.live.app_instance.videomanager.VideoManagerHolder
import com.heytap.yolilivetab.base.LiveSourceConfig
import com.heytap.live.business_module.login.business.LiveLogin
import com.heytap.live.business_module.modelstat.LiveReturnCodeStat
import com.heytap.live.business_module.modelstat.PageStat
import com.heytap.live.business_module.pay.repository.PayChargeCache
import com.heytap.live.business_module.pay.model.PaymentState
import com.heytap.live.business_module.service.LauncherService
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.live.common_business.LiveEventKeys
import com.heytap.live.common_business.UserNameChangeReceiver
import com.heytap.live.common_business.im.LiveTIMManager
import com.heytap.live.init.LaunchInitializer
import com.heytap.live.partner.yy.yy2op_action.blacklist.YY2OPBlacklistActionImpl
import com.heytap.live.partner.yy.yy2op_action.channel.YY2OPChannelActionImpl
import com.heytap.live.partner.yy.yy2op_action.consumelimit.YY2OPConsumeLimitActionImpl
import com.heytap.live.partner.yy.yy2op_action.font.YY2OPFontActionImpl
import com.heytap.live.partner.yy.yy2op_action.live.YY2OPLiveStreamAddrActionImpl
import com.heytap.live.partner.yy.yy2op_action.modelstat.YY2OPDataReportActionImpl
import com.heytap.live.partner.yy.yy2op_action.pay.YY2OPBussinessSourceActionImpl
import com.heytap.live.partner.yy.yy2op_action.pay.YY2OPRechargeActionImpl
import com.heytap.live.partner.yy.yy2op_action.personal_page.YY2OPPersonalPageActionImpl
import com.heytap.live.partner.yy.yy2op_action.subscribe.YY2OPSubscribeActionImpl
import com.heytap.live.partner.yy.yy2op_action.usergrade.YY2OPUserPrivilegeActionImpl
import com.heytap.live.partner.yy.yy2op_action.usergrade.YY2OPUserTaskActionImpl
import com.heytap.live.partner.yy.yy2op_action.verified.YY2OPVerifiedActionImpl
import com.heytap.live.partner.yy.yy2op_action.youthmode.YY2OPYouthModelActionImpl
import com.heytap.live.utils.StatisticsInitializer
import com.heytap.live.youth_mode.ui.ForgetPwdActivity
import com.heytap.live.youth_mode.viewModel.PreventDrownChecker
import com.heytap.live.youth_mode.viewModel.YouthModeViewModel
import com.heytap.livecommon.appstate.AppStateCallback
import com.heytap.livecommon.appstate.AppStateMonitor
import com.heytap.login.LoginConfig
import com.heytap.login.LoginManager
import com.heytap.login.domain.LiveDomains
import com.heytap.login.listener.LoginCallback
import com.heytap.login.webservice.KKUAUtils
import com.heytap.nearx.uikit.NearManager
import com.heytap.statistics.reflect.ReflectionHelper
import com.heytap.statistics.util.SubStateInfo
import com.heytap.struct.webservice.executor.AppExecutors
import com.tencent.mmkv.MMKV
import com.teldafen.mobile.heytap.api.YY2OPBlacklistAction
import com.teldafen.mobile.heytap.api.YY2OPBussinessSourceAction
import com.teldafen.mobile.heytap.api.YY2OPChannelAction
import com.teldafen.mobile.heytap.api.YY2OPConsumeLimitAction
import com.teldafen.mobile.heytap.api.YY2OPDataReportAction
import com.teldafen.mobile.heytap.api.YY2OPFontAction
import com.teldafen.mobile.heytap.api.YY2OPLiveStreamAddrAction
import com.teldafen.mobile.heytap.api.YY2OPPersonalPageAction
import com.teldafen.mobile.heytap.api.YY2OPRechargeAction
import com.teldafen.mobile.heytap.api.YY2OPSubscribeAction
import com.teldafen.mobile.heytap.api.YY2OPTeesMode
import com.teldafen.mobile.heytap.api.YY2OPUserPrivilegeAction
import com.teldafen.mobile.heytap.api.YY2OPUserTaskAction
import com.teldafen.mobile.heytap.api.YY2OPVerifiedAction
import com.yy.mobile.heytap.OPYYSDK
import java.lang.ref.WeakReference

class LiveApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Passes the fixed source "yy" and systemId "video", turns debug off and gives null for
        // both class names. Because mProcessManagerClass stays null, startClientProcess binds
        // nothing on this path.
        init(this, "yy", "video", false, null, null)
    }

    /**
     * Receives the outcome of a payment. PayStateObserver calls it at most once with the success
     * flag and order id, then drops the reference.
     */
    interface PayCallback {
        fun onPayResult(isSuccess: Boolean, orderId: String)
    }

    /**
     * Result callback for custom payments, held only through the weak reference in
     * mICustomPayBack.
     */
    interface CustomPayCallback {
        fun onCustomPayResult(isSuccess: Boolean, orderId: String)
    }

    companion object {

        val TAG: String = LiveApplication::class.java.simpleName
        /**
         * Suffix added to the package name to form the process name that startInitLiveProcess
         * checks. Only this object can change it.
         */
        var PROCESS_NAME = ":live"
            private set
        /**
         * Shared holder for the remote video manager. onServiceConnected fills it and
         * onServiceDisconnected empties it. The lifecycle callbacks skip their calls whenever
         * getLiveYoliVideoManager() returns null.
         */
        var mIYoliVideoManagerOp: VideoManagerHolder = VideoManagerHolder.instance
        /**
         * Runs when the bound manager's process dies. It unlinks itself from the old binder and
         * binds again through startClientProcess, using the Application that init stored in
         * AppContextHolder. It does nothing if the holder has no origin manager at that moment.
         */
        private val mDeathRecipient: IBinder.DeathRecipient = object : IBinder.DeathRecipient {
            override fun binderDied() {
                if (mIYoliVideoManagerOp.getOriginYoliVideoManager() != null) {
                    mIYoliVideoManagerOp.getOriginYoliVideoManager()!!.asBinder()
                        .unlinkToDeath(this, 0)
                    val application = AppContextHolder.getInstance().getAppContext() as Application
                    startClientProcess(application)
                }
            }
        }
        var mMainActivityClass: String? = null
        var mProcessManagerClass: String? = null
        /**
         * True between the creation and destruction of a MainActivity, matched by exact class name
         * in the lifecycle callbacks.
         */
        var mHasLiveMainCreated = false
        private var mIsForeground = false
        /**
         * Set by callers before a payment and cleared after the first pay_state event, so each
         * callback fires at most once.
         */
        var mIPayBack: PayCallback? = null
        /**
         * Held weakly, so keeping it here does not keep the callback's owner alive.
         * PayStateObserver clears it on every pay_state event.
         */
        var mICustomPayBack: WeakReference<CustomPayCallback>? = null

        var mIBinder: IBinder? = null

        var mLiveLogin: LiveLogin? = null
        /**
         * Number of activities between onActivityStarted and onActivityStopped. When it drops to
         * zero, the app is marked as background.
         */
        private var count: Int = 0
        private val mServiceConnection: ServiceConnection = object : ServiceConnection {
            // Drops the binder and empties the holder, so later reads see no manager until the
            // next connection.
            override fun onServiceDisconnected(name: ComponentName) {
                mIBinder = null
                mIYoliVideoManagerOp.clear()
            }

            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                mIBinder = service
                // asInterface wraps the raw binder as IYoliVideoManager before it is stored, and
                // the same holder is then shared with YouthModeViewModel.
                mIYoliVideoManagerOp.putIYoliVideoManager(IYoliVideoManager.Stub.asInterface(mIBinder))
                YouthModeViewModel.setIYoliVideoManager(mIYoliVideoManagerOp)
                try {
                    // linkToDeath throws RemoteException when the remote process is already dead.
                    // That case is only logged, so no death notice will arrive for this binder.
                    service.linkToDeath(mDeathRecipient, 0)
                } catch (e: RemoteException) {
                    CommonLog.d(TAG, "RemoteException:" + e.message)
                }
            }
        }

        @JvmStatic
        fun startInitLiveProcess(
            application: Application, needLogin: Boolean,
            needSurvival: Boolean
        ) {
            val packageName = application.packageName
            // With needSurvival true, the service starts only if a process named with the package
            // name plus :live is already running. With needSurvival false, it always starts.
            if (needSurvival && !ProcessUtils.isProcessRunning(
                    application, packageName +
                        PROCESS_NAME
                )
            ) {
                return
            }
            // The service is started on the computation executor, so this method returns before
            // the intent is sent.
            AppExecutors.computation().execute(object : NamedTask("live_init") {
                override fun execute() {
                    val intent = Intent()
                    val bundle = Bundle()
                    intent.component = ComponentName(
                        application.packageName, LauncherService::class.java
                            .name
                    )
                    // The extras carry the launcher flag and the needLogin choice to
                    // LauncherService.
                    bundle.putString("service_flag", "flag_app_launcher")
                    bundle.putBoolean("need_login", needLogin)
                    intent.putExtras(bundle)
                    application.startService(intent)
                }
            })
        }

        fun init(
            application: Application, source: String, systemId: String, isDebug: Boolean,
            mainActivityClass: String?, processManagerClass: String?
        ) {
            DebugConfig.mIsDebug = isDebug
            mMainActivityClass = mainActivityClass
            mProcessManagerClass = processManagerClass
            // The context is stored first because binderDied later reads the Application back from
            // AppContextHolder. MMKV must be initialized before any MMKV instance is opened.
            AppContextHolder.getInstance().setAppContext(application)
            MMKV.initialize(application)
            // The environment saved in storage selects the LiveDomains setting, and initLogin
            // reads the same value for its LoginConfig.
            LiveDomains.setENV(LiveMmkvStorage.getEnv())
            LiveSourceConfig.getInstance().setInfo(source, systemId)
            NearManager.init(application)
            // initLogin assigns LoginManager.sConfig before LiveLogin is fetched on the next line.
            initLogin(application)

            mLiveLogin = LiveLogin.getInstance()
            // The receiver is registered on the application context, so it stays active for the
            // whole process.
            application.registerReceiver(UserNameChangeReceiver(), IntentFilter().apply {
                addAction("com.oppo.usercenter.modify_name")
            })
            registerLifecycleCallback(application)
            registYY();
            LiveTIMManager.init(application, LiveTIMManager.sdkConfig)
            registEventBus()
            registAppStateToLogin()
            // Binds only when mProcessManagerClass is set. The connection callbacks then fill
            // mIYoliVideoManagerOp.
            startClientProcess(application)
            // 初始化统计
            initStatistics(application)
            initXLog(application)

            // The task records' database; the task pages read it through getInstance().
            AppDatabase.getDatabase()
            PageStat.reportPageEnter(application)
            // 全局异步任务初始化管理器
            LaunchInitializer.initTasks(application)
            LaunchInitializer.init()
            // 缓存充值配置
            PayChargeCache.fetchRechargeSettings()
        }

        fun initLogin(application: Application) {
            // Release builds always use the V1 and V3 flags joined with a bitwise or. Debug builds
            // use the value saved in LiveMmkvStorage.
            val kkua: Int = if (DebugConfig.mIsDebug) {
                LiveMmkvStorage.getKKUAConfig()
            } else {
                KKUAUtils.FLAG_KKUA_V1 or KKUAUtils.FLAG_KKUA_V3
            }
            // The config combines the stored environment, the account environment, the fixed app
            // id "video" and a LoginStatListener. It is published through the static
            // LoginManager.sConfig.
            val loginConfig = LoginConfig(LoginConfig.newBuilder(application,
                LiveMmkvStorage.getEnv(), kkua).accountReleaseEnv(LiveMmkvStorage.getAccountEnv()).appId(
                "video").setLoginExceptionStat(LoginStatListener()))
            LoginManager.sConfig = loginConfig
        }

        private fun initXLog(app: Context) {
            try {
                val processFullName = ProcessInfoSupplier.getProcessFullName(app)
                val processName = ProcessInfoSupplier.getProcessName(app)
                // Example: an empty process name with the full name "app" gives the tag "pn_app".
                // Any non-empty process name is used as it is.
                val finalProcessName = if (processName.isEmpty()) "pn_$processFullName" else processName
                CommonLog.init(app, false, PathConfig.logDirPath, finalProcessName, true)
            } catch (e: Exception) {
                // If reading process info or the full init throws, logging falls back to the
                // two-argument init, with no log directory or process tag.
                CommonLog.init(app, false)
            }
        }

        /**
         * Forwards login events to LiveReturnCodeStat. A login start becomes an entry report, and
         * each result code, which may be null, becomes a return-code report.
         */
        class LoginStatListener : LoginCallback {
            override fun loginStart() {
                LiveReturnCodeStat.reportLiveEntry()
            }

            override fun loginStat(ret: Int?) {
                LiveReturnCodeStat.reportLiveReturnCode(ret)
            }

        }

        private fun initStatistics(application: Application) {
            // Statistics are initialized before openLog, which may then switch on their debug
            // output.
            StatisticsInitializer.initStatistics(application)
            openLog()
        }

        private fun openLog() {
            //测试环境下打开统计日志, 使用反射方式
            if (!DebugConfig.mIsDebug) return
            try {
                // Writing with a null receiver only works because isDebug is read as a static
                // field of SubStateInfo. Any reflection failure is printed, not thrown, so startup
                // continues.
                val declaredField = ReflectionHelper.build().getDeclaredField(SubStateInfo::class.java, "isDebug")
                declaredField.isAccessible = true
                declaredField[null] = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        private fun startClientProcess(application: Application) {
            // TextUtils.isEmpty treats null and "" alike, so the !! below only runs on a non-empty
            // name. BIND_AUTO_CREATE starts the service if it is not already running.
            if (!TextUtils.isEmpty(mProcessManagerClass)) {
                val intent = Intent()
                val packageName = application.packageName
                intent.component = ComponentName(packageName, mProcessManagerClass!!)
                application.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)
            }
        }

        private fun registerLifecycleCallback(application: Application) {
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    // Compared by exact class name, so subclasses of MainActivity are not counted.
                    if (activity.javaClass.name == MainActivity::class.java.name) {
                        mHasLiveMainCreated = true
                    }
                }

                override fun onActivityStarted(activity: Activity) {
                    count++
                }

                override fun onActivityResumed(activity: Activity) {

                    // The first resume after the app went to background reports foreground to
                    // AppStateMonitor. Later resumes while already in foreground, such as moving
                    // between activities, only call ensureUserInfo.
                    if (!mIsForeground) {
                        AppStateMonitor.onAppForeground(activity)
                    } else {
                        mLiveLogin?.ensureUserInfo()
                    }
                    mIsForeground = true
                    mIYoliVideoManagerOp.getLiveYoliVideoManager()?.isLiveForground(mIsForeground)
                    // Matched by simple class name, so any class called LiveTemplateActivity
                    // counts. It marks living as true on resume and false on stop.
                    if ("LiveTemplateActivity" == activity.javaClass.simpleName) {
                        mIYoliVideoManagerOp.getLiveYoliVideoManager()?.isLiving(true)
                    }
                    if (activity is ForgetPwdActivity) {
                        // 已进入忘记密码页面 可以不判断了
                        return
                    }
                    // The checker gets a matching onPause from onActivityPaused for every activity
                    // except ForgetPwdActivity, which both methods skip.
                    PreventDrownChecker.getInstance().onResume(activity)
                }

                override fun onActivityPaused(activity: Activity) {
                    if (activity is ForgetPwdActivity) {
                        // 已进入忘记密码页面 可以不判断了
                        return
                    }
                    // 防沉迷
                    PreventDrownChecker.getInstance().onPause(activity)
                }

                override fun onActivityStopped(activity: Activity) {
                    // Example: A starts (1), B starts (2) and A stops (1), so the app stays in
                    // foreground. When B stops, count reaches 0, background is reported once and
                    // mIsForeground resets, so the next resume reports foreground again.
                    count--
                    if (count == 0) {
                        mIsForeground = false
                        AppStateMonitor.onAppBackground(activity)
                        mIYoliVideoManagerOp.getLiveYoliVideoManager()?.isLiveForground(mIsForeground)
                    }
                    if ("LiveTemplateActivity" == activity.javaClass.simpleName) {
                        mIYoliVideoManagerOp.getLiveYoliVideoManager()?.isLiving(false)
                    }
                }

                override fun onActivitySaveInstanceState(
                    activity: Activity,
                    outState: Bundle
                ) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                    if (activity.javaClass.name == MainActivity::class.java.name) {
                        mHasLiveMainCreated = false
                    }
                }
            })
        }

        private fun registYY() {
            // Maps each partner SDK action interface to a factory lambda. Lambdas ending in ()
            // build a new instance each time they run, while those without parentheses return one
            // shared object.
            OPYYSDK.registerAction(YY2OPRechargeAction::class.java){ YY2OPRechargeActionImpl() }
            OPYYSDK.registerAction(YY2OPBussinessSourceAction::class.java){ YY2OPBussinessSourceActionImpl() }
            OPYYSDK.registerAction(YY2OPSubscribeAction::class.java){ YY2OPSubscribeActionImpl() }
            OPYYSDK.registerAction(YY2OPVerifiedAction::class.java){ YY2OPVerifiedActionImpl() }
            OPYYSDK.registerAction(YY2OPUserPrivilegeAction::class.java){ YY2OPUserPrivilegeActionImpl() }
            OPYYSDK.registerAction(YY2OPTeesMode::class.java){ YY2OPYouthModelActionImpl() }
            OPYYSDK.registerAction(YY2OPDataReportAction::class.java){ YY2OPDataReportActionImpl }
            OPYYSDK.registerAction(YY2OPFontAction::class.java){ YY2OPFontActionImpl }
            OPYYSDK.registerAction(YY2OPPersonalPageAction::class.java){ YY2OPPersonalPageActionImpl }
            OPYYSDK.registerAction(YY2OPLiveStreamAddrAction::class.java){ YY2OPLiveStreamAddrActionImpl }
            OPYYSDK.registerAction(YY2OPUserTaskAction::class.java){ YY2OPUserTaskActionImpl() }
            OPYYSDK.registerAction(YY2OPBlacklistAction::class.java){ YY2OPBlacklistActionImpl() }
            OPYYSDK.registerAction(YY2OPConsumeLimitAction::class.java){ YY2OPConsumeLimitActionImpl() }
            OPYYSDK.registerAction(YY2OPChannelAction::class.java){ YY2OPChannelActionImpl() }
        }




        /**
         * Observes the pay_state key. The value is cast to PaymentState, so that key must carry
         * only this type.
         */
        private object PayStateObserver : Observer<Any> {
            override fun onChanged(paymentWrapper: Any?) {
                onPayStateChanged(paymentWrapper as PaymentState)
            }

            private fun onPayStateChanged(payment: PaymentState?) {

                // If mIPayBack is null, nothing is called. Both callbacks are cleared after every
                // event, so a caller must set its callback again for the next payment.
                mIPayBack?.onPayResult(payment!!.paySuccess, payment.orderId)
                mIPayBack = null
                mICustomPayBack = null
            }
        }

        /**
         * Observes the modify_name key and casts each value to LiveEventKeys.NameChange.
         */
        private object ModifyNameObserver : Observer<Any> {
            override fun onChanged(t: Any?) {
                onModifyNameChanged(t as LiveEventKeys.NameChange)
            }

            private fun onModifyNameChanged(nameChange: LiveEventKeys.NameChange?) {
            }
        }

        private fun registEventBus() {
            // observeForever attaches without a lifecycle owner, so both observers stay active for
            // the life of the process. Each string key is paired with its payload class.
            LiveDataBus.get()
                .with(
                    "pay_state",
                    PaymentState::class.java
                )
                .observeForever(PayStateObserver)
            LiveDataBus.get()
                .with(
                    "modify_name",
                    LiveEventKeys.NameChange::class.java
                )
                .observeForever(ModifyNameObserver)
        }

        private fun registAppStateToLogin() {
            // Refreshes user info through LiveLogin when AppStateMonitor reports the app in
            // foreground. Background and fully-background events do nothing here.
            AppStateMonitor.registerCallback(object : AppStateCallback {
                override fun onAppBackground(lastFocusedActivity: Activity) {
                }

                override fun onAppForeground(lastFocusedActivity: Activity) {
                    mLiveLogin?.updateUserInfo()
                }

                override fun onAppFullyBackground(lastDestroyedActivity: Activity) {
                }
            })
        }
    }
}
