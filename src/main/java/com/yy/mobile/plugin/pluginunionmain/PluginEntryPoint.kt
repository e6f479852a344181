/*
 * Entry point of the main plugin, annotated with LibEntryPoint priority 2. initialize() sets up
 * process-wide services in a fixed order: the plugin bus, the Darts factories, the application
 * holder, ARouter (which injects the initalizer field and then registers its routes), JS bindings,
 * startup tasks and JS API methods. After that it pulls a signal-test config and, for every flavor
 * except Flavor170Mp, starts log reporting. mainEntry() dispatches on the intent action. Six known
 * actions each trigger one task, such as re-sending a notice request, joining a channel, a batch
 * subscription query, opening an activity or web page, or posting an event. Any other action is
 * forwarded to DelayTaskImpl, and an intent with no action is ignored.
 */
package com.yy.mobile.plugin.pluginunionmain

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup

import com.duowan.mobile.jsannotation.PluginInit
import com.example.configcenter.Publess
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.yy.android.small.pluginbase.IPluginEntryPoint
import com.yy.android.small.pluginbase.IPluginManager
import com.yy.android.sniper.annotation.sneak.DartsInitialize
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.android.sniper.apt.darts.`mainapi$$$DartsFactory$$$proxy`
import com.yy.android.sniper.apt.darts.`pluginunionmain$$$DartsFactory$$$proxy`
import com.yy.android.sniper.apt.darts.`garvato_core$$$DartsFactory$$$proxy`
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.ApplicationHolder
import com.yy.mobile.EventBus
import com.yy.mobile.android.arouter.core.ARouterHook
import com.yy.mobile.android.arouter.facade.annotation.PluginInitalizer
import com.yy.mobile.android.arouter.facade.template.IPluginInitalizer
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.config.SignalTestConfig
import com.yy.mobile.entrypoint.annotation.LibEntryPoint
import com.yy.mobile.feedback.logreport.DefaultLogReportRepository
import com.yy.mobile.gslb.GslbCore
import com.yy.mobile.js.JsBinders
import com.yy.mobile.plugin.PluginUninstallResult
import com.yy.mobile.startup.StartupManager
import com.yy.mobile.plugin.main.init.DelayTaskImpl
import com.yy.mobile.ui.home.channeljoin.ChannelJoiner
import com.yy.mobile.ui.setting.EnvSettingActivity
import com.yy.mobile.ui.utils.NavigationHelper
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.MainJsApiModuleManager
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.StringUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManager
import com.garvato.core.livepush.LivePushCore
import com.garvato.core.statistic.StatisticReporter2
import com.garvato.core.subscribe.SubscribeApi

import io.reactivex.functions.Consumer

@PluginInit
@LibEntryPoint(priority = 2)
enum class PluginEntryPoint : IPluginEntryPoint {
    INSTANCE;

    /**
     * Starts as null and is filled by ARouter.getInstance().inject(this) in initialize(). Whatever
     * value it holds at that point is what addPluginRouteMap receives.
     */
    @JvmField
    @PluginInitalizer
    var initalizer: IPluginInitalizer? = null

    override fun initialize(manager: IPluginManager) {
        MLog.info("MainPluginEntryPoint", "initialize")
        // The plugin bus singleton is fetched before anything else in initialize().
        PluginBus.INSTANCE.get()
        dartsInitialize()
        // The app context is cast to Application, which throws ClassCastException if it is
        // anything else. ARouter.init below does the same cast.
        ApplicationHolder.application = BasicConfig.getInstance().appContext as Application
        ARouterHook.changeImplement()
        ARouter.init(BasicConfig.getInstance().appContext as Application)
        // Injection comes after ARouter.init and before addPluginRouteMap, because that call reads
        // the field this injection sets.
        ARouter.getInstance().inject(this)
        ARouter.getInstance().addPluginRouteMap(initalizer)
        JsBinders.initPlugin(this)
        StartupManager.instance().start()
        MainJsApiModuleManager.INSTANCE.addMethod()
        // mYYsdkTestString is assigned only inside the subscriber, so it changes only when pull()
        // emits. Errors go to RxUtils.errorConsumer under the same tag.
        Publess.of(SignalTestConfig::class.java).pull()
            .subscribe(Consumer<SignalTestConfig> { config ->
                MLog.info("pluginunionmainEntry", config.toString())
                EnvSettingActivity.mYYsdkTestString = config.configTxt
            }, RxUtils.errorConsumer("pluginunionmainEntry"))

        // log reporting is started on every flavor except mp
        if (ServiceLocator.currentFlavor() !is Flavor170Mp) {
            // Runs last in initialize(), after the config pull has been subscribed.
            DefaultLogReportRepository.init()
        }
    }

    override fun mainEntry(intent: Intent, activity: Activity?, parentView: ViewGroup?) {
        // An intent without an action returns immediately and nothing is logged.
        val action = intent.action ?: return
        MLog.info("pluginunionmainEntry", "main entry action: %s", action)

        when {
            // Branches are tested from top to bottom against the exact action string, and only the
            // first match runs.
            TextUtils.equals("RE_INVOKE_NOTICE_REQ", action) -> {
                CoreManager.getCore(LivePushCore::class.java).reinvokeNoticeReq()
            }

            "TASK_JOIN_CHANNEL" == action -> {
                intent.extras?.let {
                    // A missing extras bundle or a missing key skips the join. A value of some
                    // other type throws, because this branch has no catch.
                    val joinChannelInfo = it.getSerializable("joinChannelInfo") as HashMap<String, String>?
                    joinChannelInfo?.let {
                        ChannelJoiner.joinChannel(activity, it)
                    }
                }
            }

            TextUtils.equals(QUERY_BOOK_ANCHOR_BATCH_REQ, action) -> {
                // userId defaults to 0 when the extra is absent. The query is sent only when the
                // user is logged in and uidList is present and not empty.
                val userId = intent.getLongExtra("userId", 0)
                val uidList = intent.getSerializableExtra("uidList") as ArrayList<Long>?
                if (LoginUtil.isLogined() && uidList != null && !StringUtils2.empty(uidList)) {
                    CoreManager.getCore(SubscribeApi::class.java).queryBookAnchorBatchReq(userId, uidList)
                }
            }

            TextUtils.equals(START_NEW_ACTIVITY, action) -> {
                val target = intent.getStringExtra("target_activity")
                try {
                    if (!TextUtils.isEmpty(target)) {
                        // If activity is null, componentName is null and the safe call below skips
                        // startActivity, so nothing launches. The non-null assertion on target is
                        // covered by the isEmpty check above.
                        val componentName = activity?.let {
                            ComponentName(
                                it,
                                target!!
                            )
                        }
                        val targetIntent = Intent()
                        targetIntent.component = componentName
                        activity?.startActivity(targetIntent)
                    }
                    if (!TextUtils.isEmpty(target)
                        && target?.contains("QrCodeScanActivity") == true
                    ) {
                        // Reached whenever the block above does not throw, even when no activity
                        // was launched because activity was null. The event is reported only for
                        // target names that contain QrCodeScanActivity, with key1 set to "3" and
                        // the current uid.
                        val property = Property()
                        property.putString("key1", "3")
                        val myuid = LoginUtil.getUid();
                        CoreFactory.getCore(StatisticReporter2::class.java)
                            .sendEventStatistic(
                                myuid,
                                "53801",
                                "0002", property
                            )
                    }
                } catch (e: Throwable) {
                    // Any Throwable from resolving or launching the target, or from reporting the
                    // statistic, is logged here and not rethrown.
                    MLog.error("pluginunionmainEntry", "%s", e)
                }
            }

            TextUtils.equals(START_MAIN, action) -> {
                // Posts a PluginUninstallResult built from fixed arguments; what happens next
                // depends on EventBus subscribers.
                EventBus.getDefault().post(PluginUninstallResult("88", true))
            }

            TextUtils.equals(START_H5_ACTIVITY, action) -> {
                MLog.info("pluginunionmainEntry", "START_H5_ACTIVITY")
                val h5Url = intent.getStringExtra("target_h5_url");
                // Falls back to the application context when no activity is supplied. The URL may
                // be null if the extra is missing.
                val context = activity ?: BasicConfig.getInstance().appContext
                NavigationHelper.toJSSupportedWebViewByApplication(context, h5Url)
            }

            else -> {
                // Every action not matched above goes here, together with the activity and parent
                // view, both of which may be null.
                DelayTaskImpl.getInstance().dispatcher(activity, intent, parentView)
            }
        }
    }

    /**
     * Called only from initialize(), right after the plugin bus, so the three Darts factory
     * proxies are registered before ARouter and the JS setup.
     */
    @DartsInitialize(automatic = false)
    private fun dartsInitialize() {
        DartsApi.init(arrayOf(
            `mainapi$$$DartsFactory$$$proxy`(),
            `pluginunionmain$$$DartsFactory$$$proxy`(),
            `garvato_core$$$DartsFactory$$$proxy`()
        ))
        // Runs only after DartsApi.init has returned.
        GslbCore.onEventBind()
    }

    /**
     * Termination does nothing.
     */
    override fun terminate(manager: IPluginManager) {}
}

/**
 * Action names compared with intent.action in mainEntry(). They are private at top level, so only
 * this file can see them.
 */
private const val QUERY_BOOK_ANCHOR_BATCH_REQ = "QUERY_BOOK_ANCHOR_BATCH_REQ"
private const val START_MAIN = "START_MAIN"
private const val START_H5_ACTIVITY = "START_H5_ACTIVITY"
private const val START_NEW_ACTIVITY = "START_NEW_ACTIVITY"
