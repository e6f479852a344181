/*
 * Sets up the live plugin when the plugin manager starts it, and routes the intents the host sends
 * to it. initialize runs init, which wires these in a fixed order: Darts factories, config center,
 * router, cores, REST match lists, live API bindings and config refreshes. init then schedules a
 * delayed main-thread check and starts the noble data loader. mainEntry dispatches on the intent
 * action, and for most actions also on a KEY extra. The actions lead to core setup, cache
 * clearing, channel joins, and the replay, multi-mic, revenue and turn-chair screens. terminate
 * clears the manager reference that pluginManager returns.
 */
package com.yy.mobile.plugin.pluginunionlive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.jsannotation.PluginInit;
import com.example.configcenter.Publess;
import com.example.configcenterannotation.BssInit;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor170Mp;
import com.yy.android.small.plugin.PluginManager;
import com.yy.android.small.pluginbase.IPluginEntryPoint;
import com.yy.android.small.pluginbase.IPluginManager;
import com.yy.android.sniper.annotation.sneak.DartsInitialize;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.apt.darts.plugin_ent_live_core$$$DartsFactory$$$proxy;
import com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy;
import com.yy.config.CloseLoopTypeData;
import com.yy.config.IsShowDiamondTypeData;
import com.yy.config.LivePhoneTypeData;
import com.yy.config.ShareMiniProgramConfigData;
import com.yy.config.TeldaFenTypeData;
import com.yy.config.WallThumpTypeData;
import com.yy.config.WeekCardTypeData;
import com.yy.jsapi.JsApiModuleManager;
import com.yy.mobile.EventBus;
import com.yy.mobile.android.arouter.facade.annotation.PluginInitalizer;
import com.yy.mobile.android.arouter.facade.template.IPluginInitalizer;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.entrypoint.annotation.LibEntryPoint;
import com.yy.mobile.js.JsBinders;
import com.yy.mobile.liveapi.LiveChannelApi;
import com.yy.mobile.liveapi.LiveComponentApi;
import com.yy.mobile.liveapi.ScreenOrientationApi;
import com.yy.mobile.liveapi.SwipeMsgApi;
import com.yy.mobile.liveapi.config.PkActManager;
import com.yy.mobile.liveapi.gift.GiftTranslateApi;
import com.yy.mobile.liveapi.gift.IGiftServiceApi;
import com.yy.mobile.liveapi.k.NobleIconApi;
import com.yy.mobile.liveapi.module.ModuleApi;
import com.yy.mobile.liveapi.plugins.IPluginRenderApi;
import com.yy.mobile.liveapi.rollgame.RollModeSwitchData;
import com.yy.mobile.liveapi.user.PersonalInfoCardApi;
import com.yy.mobile.plugin.PluginHelper;
import com.yy.mobile.plugin.PluginUninstallResult;
import com.yy.mobile.ui.LiveNavigationUtils;
import com.yy.mobile.ui.publicchat.model.parser.SafetyWarningConfig;
import com.yy.mobile.ui.shortcutRecharge.YYCreditBannerUrl;
import com.yy.mobile.ui.streamlight.StreamLightIconProvider;
import com.yy.mobile.ui.streamlight.api.StreamLightIconApi;
import com.yy.mobile.ui.swivelChair.SwivelChairActivity;
import com.yy.mobile.ui.turntable.core.TurnTableAnimationResManager;
import com.yy.mobile.ui.utils.rest.ChannelApiList;
import com.yy.mobile.ui.utils.rest.LikeLampApiList;
import com.yy.mobile.ui.utils.rest.SlideFunctionsApiList;
import com.yy.mobile.ui.utils.rest.TurnTableApiList;
import com.yy.mobile.ui.utils.rest.base.NavRestCore;
import com.yy.mobile.ui.ylink.AudienceLiveViewingRoom;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.yyapi.ChannelLinkApiImpl;
import com.yy.mobile.yyapi.ComponentApiImpl;
import com.yy.mobile.yyapi.GiftServiceApiImpl;
import com.yy.mobile.yyapi.MicRoleApiImpl;
import com.yy.mobile.yyapi.NobleApiImpl;
import com.yy.mobile.yyapi.PersonalCardApiImpl;
import com.yy.mobile.yyapi.PluginRenderApiImpl;
import com.yy.mobile.yyapi.RevenueActApiImpl;
import com.yy.mobile.yyapi.ScreenOrientationApiImpl;
import com.yy.mobile.yyapi.SwipeToNextMsgApiImpl;
import com.yy.yyapi.PluginCenterApiImpl;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.EnvUriSetting;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.cavalier.CavalierManager;
import com.garvato.core.config.model.MobileLiveConfigData;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.gift.GiftTranslator;
import com.garvato.core.live.LiveCore.JoinChannelIntent;
import com.garvato.core.mobilelive.MobileLiveUrls;
import com.garvato.core.parentsmode.ParentsModeCore;
import com.garvato.core.pluginsconfig.PluginConfigManager;
import com.garvato.core.session.GameSessionCache;
import com.garvato.core.social.SocialOwnerApi;
import com.garvato.core.social.SocialOwnerApiImpl;
import com.garvato.core.sticker.MobileLiveStickerCoreImpl;
import com.garvato.liveapi.plugincenter.PluginApi;

import java.io.Serializable;
import java.util.Map;

@PluginInit
@BssInit
@LibEntryPoint(priority = 3)
/*
 * 小频道化入口，初始化操作
 * */
public enum PluginEntryPoint implements IPluginEntryPoint {
    INSTANCE;

    private static final String TAG = "PluginEntryPoint";
    /**
     * Set in initialize to the global PluginManager.INSTANCE rather than the argument, and cleared
     * in terminate, so pluginManager returns null before initialize and after terminate.
     */
    private IPluginManager mPluginManager;

    /**
     * Filled by ARouter's inject call in init; addPluginRouteMap reads it right after, so inject
     * must come first.
     */
    @PluginInitalizer
    public IPluginInitalizer mPluginInitalizer;

    @Override
    public void initialize(IPluginManager pluginManager) {
        MLog.info(TAG,"live initialize");
        mPluginManager = PluginManager.INSTANCE;
        init();
    }

    /**
     * 获取ConfigCenter-annotation依赖config配置
     */
    private void initConfig() {
        // Requests an update for each config data class. init calls this only after
        // Publess.initPlugin and the live API registration have run.
        Publess.of(LivePhoneTypeData.class).update();
        Publess.of(RollModeSwitchData.class).update();
        Publess.of(WallThumpTypeData.class).update();
        Publess.of(CloseLoopTypeData.class).update();
        Publess.of(TeldaFenTypeData.class).update();
        Publess.of(WeekCardTypeData.class).update();
        Publess.of(IsShowDiamondTypeData.class).update();
        Publess.of(YYCreditBannerUrl.class).update();
        Publess.of(ShareMiniProgramConfigData.class).update();
        Publess.of(MobileLiveConfigData.class).update();
        Publess.of(SafetyWarningConfig.class).update();
    }

    /**
     * Runs on whichever thread calls initialize. initDarts comes first, so the Darts factories are
     * registered before every later step in this method.
     */
    private void init() {
        PluginBus pluginBus = PluginBus.INSTANCE;
        EventBus eventBus = pluginBus.get();

        initDarts();
        //ConfigCenter：初始化插件config
        Publess.initPlugin(this);
        //ARouter
        ARouter.getInstance().inject(this);
        // Relies on the inject call on the previous line having filled mPluginInitalizer.
        ARouter.getInstance().addPluginRouteMap(mPluginInitalizer);

        EntLiveCoreManager.init();
        // Adds the REST match lists only when NavRestCore is registered; see initRestApi.
        initRestApi();

        TurnTableAnimationResManager.getInstance().setTurnTableEffectResRootDir();
        JsBinders.INSTANCE.initPlugin(this);

        regLiveApiToBase();
        // Comes after Publess.initPlugin, which loaded the data-class-to-config registrations
        // these updates refer to.
        initConfig();

        MobileLiveUrls.init(EnvUriSetting.getUriSetting());
        JsApiModuleManager.INSTANCE.addMethod();
        JsBinders.INSTANCE.initPlugin(this);
        PluginConfigManager.getInstance().requestConfig();

        // Runs once on the main thread after 3000 ms. Device-id reporting and the app-start call
        // happen only if the service connection is in STATE_READY at that moment, and nothing
        // retries them later. The parent-mode query runs only if a user is logged in at that
        // moment.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (CoreManagerBase.getEntCore().getSvcConnectState() == IEntClient.SvcConnectState.STATE_READY){
                    CoreManagerBase.getCore(CavalierManager.class).reportDeviceId();
                    CoreManagerBase.getCore(CavalierManager.class).onAppStar();
                }

                if (LoginUtil.isLogined()) {
                    CoreManagerBase.getCore(ParentsModeCore.class).queryIsParentMode();
                }
            }

        }, 3000L);

        // The loader is only a local here. Its init queries at once if a user is already logged
        // in, then listens for UserIdEvent.
        NobleDataLoader nobleDataLoader = new NobleDataLoader();
        nobleDataLoader.init();

        ViewingRoomProcessor.getInstance().upgradeRoomClz(AudienceLiveViewingRoom.class);
    }

    /**
     * Binds each live API interface to its implementation in CoreApiManager. Every entry except
     * one passes an implementation class; IGiftServiceApi is the only one given a ready instance,
     * so GiftServiceApiImpl is constructed here during init.
     */
    private void regLiveApiToBase() {
        CoreApiManager.getInstance().putApi(StreamLightIconApi.class, StreamLightIconProvider.class);
        CoreApiManager.getInstance().putApi(SocialOwnerApi.class, SocialOwnerApiImpl.class);
        CoreApiManager.getInstance().putApi(PluginApi.class, PluginCenterApiImpl.class);
        CoreApiManager.getInstance().putApi(IGiftServiceApi.class, new GiftServiceApiImpl());
        CoreApiManager.getInstance().putApi(LiveChannelApi.class,ChannelLinkApiImpl.class);
        CoreApiManager.getInstance().putApi(GiftTranslateApi.class, GiftTranslator.class);
        CoreApiManager.getInstance().putApi(PersonalInfoCardApi.class, PersonalCardApiImpl.class);
        CoreApiManager.getInstance().putApi(NobleIconApi.class, NobleApiImpl.class);
        CoreApiManager.getInstance().putApi(ModuleApi.class, MicRoleApiImpl.class);
        CoreApiManager.getInstance().putApi(PkActManager.class, RevenueActApiImpl.class);
        CoreApiManager.getInstance().putApi(IPluginRenderApi.class, PluginRenderApiImpl.class);
        CoreApiManager.getInstance().putApi(ScreenOrientationApi.class, ScreenOrientationApiImpl.class);
        CoreApiManager.getInstance().putApi(LiveComponentApi.class, ComponentApiImpl.class);
        CoreApiManager.getInstance().putApi(SwipeMsgApi.class, SwipeToNextMsgApiImpl.class);
    }

    /**
     * When NavRestCore is not registered, none of the four lists is added and no error is raised.
     */
    private void initRestApi(){
        NavRestCore navRestCore = CoreManagerBase.getCore(NavRestCore.class);
        if (navRestCore != null) {
            navRestCore.addMatchList(new TurnTableApiList().getList());
            navRestCore.addMatchList(new LikeLampApiList().getList());
            navRestCore.addMatchList(new ChannelApiList().getList());
            navRestCore.addMatchList(new SlideFunctionsApiList().getList());
        }
    }

    @Override
    public void mainEntry(Intent intent, Activity activity, ViewGroup viewGroup) {
        // An intent with no action or an empty action does nothing. The two checks that follow
        // handle actions that need no KEY extra.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        // ENT_GET_CORE sets up the cores through EntLiveCoreManager.initCore. It then posts a
        // PluginUninstallResult with true on the default bus, built from the first element of the
        // live plugin entry returned by PluginHelper.
        if ("ENT_GET_CORE".equals(action)) {
            EntLiveCoreManager.initCore();
            EventBus.getDefault().post(new PluginUninstallResult(PluginHelper.INSTANCE.getPlugin_live().getFirst(), true));
            return;
        }
        // MSG_CLEAR_CACHE_BY_USER deletes the emotion sticker root path, and only when that path
        // exists.
        if (StringUtils.equal(action, "MSG_CLEAR_CACHE_BY_USER")) {
            if (FileUtils2.isFileExist(MobileLiveStickerCoreImpl.emotionStickerRootPath)) {
                FileUtils2.delete(MobileLiveStickerCoreImpl.emotionStickerRootPath);
            }
            return;
        }
        // Every remaining action needs a KEY extra, and an intent without one is dropped. action
        // cannot be null at this point because of the empty check above.
        String key = intent.getStringExtra("KEY");
        if (action == null || key == null) {
            return;
        }
        String pluginId = intent.getStringExtra("pluginid");
        // taskId defaults to 0 and positive to true when absent. pluginId, taskId and positive are
        // used only in the log line below.
        long taskId = intent.getLongExtra("taskid", 0L);
        boolean positive = intent.getBooleanExtra("positive", true);
        MLog.info(TAG, String.format("live PluginEntryPoint main entry action = [%s],[%s],[%d],[%s]", action, pluginId, taskId, positive));

        // The turn-chair attach screen opens only while SwivelChairActivity's static flag
        // isCreateTurnChairAttachedActivity is false.
        if (action.equals("LIVE_ACTION_TURN_CHAIR") && key.equals("ToSwivelChairActivity")) { //在线转椅配置
            if (!SwivelChairActivity.isCreateTurnChairAttachedActivity)
                LiveNavigationUtils.toTurnChairAttachActivity(activity);
        } else if (action.equals("MAIN_ACTIVITY_ON_NEW_INTENT")) {

            // When EXTRA_START_FROM_ANCHOR_PER equals 111, the intent is skipped entirely. A
            // missing extra reads as Integer.MIN_VALUE and so never matches.
            if(intent.getIntExtra("EXTRA_START_FROM_ANCHOR_PER",Integer.MIN_VALUE) == 111){
                return ;
            }
            gotoChannelIntent(intent, activity);
        }

        // This chain is tested separately from the one above. An action or key that matches none
        // of its branches does nothing.
        if (StringUtils.equal(action, "START_ACTION_REPLAY")) {
            //来自应用层的跳转进入 回放  Review
            if (StringUtils.equal(key, "toMobileLiveReplayWithTitle")) {
                // Missing string extras arrive as null; uid and toMobileLiveReplayPath default to
                // 0.
                LiveNavigationUtils.toMobileLiveReplayWithTitle(activity, intent.getStringExtra("replayId"), intent.getLongExtra("uid", 0), intent.getStringExtra("playurl"), intent.getStringExtra("imgUrl"), intent.getStringExtra("title"), intent.getIntExtra("toMobileLiveReplayPath", 0));
            } else if (StringUtils.equal(key, "MOBILE_LIVE_REPLAY_WITH_TYPE")) {
                // Same arguments as the titled replay, plus a replay type read from
                // MOBILE_LIVE_REPLAY_TYPE_KEY, which defaults to 0.
                LiveNavigationUtils.toMobileLiveReplayWithType(activity, intent.getStringExtra("replayId"), intent.getLongExtra("uid", 0), intent.getStringExtra("playurl"), intent.getStringExtra("imgUrl"), intent.getStringExtra("title"), intent.getIntExtra("toMobileLiveReplayPath", 0), intent.getIntExtra("MOBILE_LIVE_REPLAY_TYPE_KEY", 0));
            }
        } else if (StringUtils.equal(action, "START_ACTION_MULTI_MIC")) {
            //来自应用层的跳转进入  多人连麦
            if (StringUtils.equal(key, "toMobileLiveMultiMicActivity")) {
                // Builds a LiveTemplateActivity intent with template type 6 and fixed function and
                // channel_from tags. The channel ids are read with getLongArrayExtra, so an extra
                // stored as a single long reads as null here.
                Intent mIntent = new Intent(activity, LiveTemplateActivity.class);
                mIntent.putExtra("TemplateManager_type", 6);
                mIntent.putExtra("channel_sid", intent.getLongArrayExtra("channel_sid"));
                mIntent.putExtra("channel_ssid", intent.getLongArrayExtra("channel_ssid"));
                mIntent.putExtra("functionName", "lianmai");
                mIntent.putExtra("channel_from", "14");
                LiveNavigationUtils.slideStartLiveTemplateActivity(activity, mIntent);
            }
        } else if (StringUtils.equal(action, "START_ACTION_REVENUE")) {
            //来自应用层的跳转进入  收益界面
            if (StringUtils.equal(key, "toTurnTableAttachedActivity")) {
                LiveNavigationUtils.toTurnTableAttachedActivity(activity);
            }
        } else if (StringUtils.equal(action, " LIVE_ACTION_TURN_CHAIR") && key.equals("ToSwivelChairActivity")) {//在线转椅 展示slide界面
            LiveNavigationUtils.toSwivelChairActivity(activity);
        }

    }


    @Override
    public void terminate(IPluginManager pluginManager) {
        // Only the manager reference is cleared here; nothing this class registered in init is
        // undone.
        mPluginManager = null;
    }

    public IPluginManager pluginManager() {
        return mPluginManager;
    }

    /**
     * Joins a channel from a MAIN_ACTIVITY_ON_NEW_INTENT intent, trying four sources in order.
     * First comes an external-app launch carrying mainflag and other_channel_from. Next comes a
     * foreground notification marker, then a data URI with sid and ssid query parameters. Last
     * come plain channel_sid and channel_ssid extras. Any exception is caught and logged, so
     * nothing thrown here reaches mainEntry.
     */
    private void gotoChannelIntent(Intent intent, Activity activity) {
        if (intent == null) {
            return;
        }
        try {
            String flag = intent.getStringExtra("mainflag");
            String other_channel_from = intent.getStringExtra("other_channel_from");
            String channel_from_foreground = intent.getStringExtra("notify_channel_from_foreground");
            // Missing ids read as -1. That blocks the external-app branch, which needs sid > 0,
            // and the last branch, which needs both ids >= 0. For example, sid 0 with ssid 0 still
            // passes the last branch.
            long sid = intent.getLongExtra("channel_sid", -1);
            long ssid = intent.getLongExtra("channel_ssid", -1);
            Serializable serializable = intent.getSerializableExtra("channel_stream_info");
            Map<String, String> map = null;
            // Any other type, or an absent extra, leaves map null. The cast does not check the key
            // or value types of the map.
            if (serializable != null && serializable instanceof Map) {
                map = (Map<String, String>) serializable;
            }
            String keyUidMark = intent.getStringExtra("keyUidMark");
            String keyGameForm = intent.getStringExtra("keyGameForm");
            String key_event_token = intent.getStringExtra("key_event_token");
            // Falls back to the application context when no activity is passed, so a join can
            // still start without one.
            Context appContext;
            if (activity == null) {
                appContext = BasicConfig.getInstance().getAppContext();
            } else {
                appContext = activity;
            }

            if (!TextUtils.isEmpty(flag) && !TextUtils.isEmpty(other_channel_from)) {
                // The session cache is written before any join. Each optional field overwrites its
                // cached value only when its extra is non-empty, so an earlier value survives an
                // empty extra.
                GameSessionCache.getInstance().gameForm = flag;

                if (!TextUtils.isEmpty(keyUidMark)) {
                    GameSessionCache.getInstance().uidMark = keyUidMark;
                }

                if (!TextUtils.isEmpty(keyGameForm)) {
                    GameSessionCache.getInstance().eventToken = keyGameForm;
                }

                if (!TextUtils.isEmpty(key_event_token)) {
                    GameSessionCache.getInstance().token = key_event_token;
                }
                // the event token itself is not written to the log
                MLog.info(TAG, "gotoChannelIntent otherAPP: flag = " + (null == flag ? "null" : flag)
                        + " other_channel_from = " + (null == other_channel_from ? "null" : other_channel_from)
                        + " keyUidMark = " + (null == keyUidMark ? "null" : keyUidMark)
                        + " keyGameForm = " + (null == keyGameForm ? "null" : keyGameForm)
                        + " key_event_token = " + (null == key_event_token ? "null" : "***"));
                // Both login states join the same way when sid > 0 and then finish the calling
                // activity. When sid <= 0, nothing is joined and the activity stays open.
                if (LoginUtil.isLogined()) {
                    if (sid > 0) {
                        JoinChannelIntent.instance(sid, ssid)
                                .src(other_channel_from)
                                .extendInfo(map)
                                .build()
                                .joinChannel(appContext);
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                } else {
                    if (sid > 0) {
                        JoinChannelIntent.instance(sid, ssid)
                                .src(other_channel_from)
                                .extendInfo(map)
                                .build()
                                .joinChannel(appContext);
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(channel_from_foreground) && "notify_channel_from_foreground".equals(channel_from_foreground)) {
                // The notification path joins with channel_sid and channel_ssid as given, even the
                // -1 defaults, and does not finish the activity.
                MLog.info(TAG, "gotoChannelIntent notify");
                JoinChannelIntent.instance(sid, ssid)
                        .src(channel_from_foreground)
                        .extendInfo(map)
                        .build()
                        .joinChannel(appContext);
            } else if (intent.getData() != null && !TextUtils.isEmpty(intent.getData().getQueryParameter("sid")) && !TextUtils.isEmpty(intent.getData().getQueryParameter("ssid"))) {
                // The URI path parses sid and ssid with safeParseLong and uses the tpl parameter
                // as the template id, with a fixed default id when tpl is empty. Its source is
                // channel_from_foreground, which at this point is either empty or some value other
                // than the notify marker.
                Uri data = intent.getData();
                long sids = StringUtils.safeParseLong(data.getQueryParameter("sid"));
                long ssids = StringUtils.safeParseLong(data.getQueryParameter("ssid"));
                String templateId = data.getQueryParameter("tpl");
                JoinChannelIntent.instance(sids, ssids)
                        .src(channel_from_foreground)
                        .templateId(StringUtils2.empty(templateId) ? "16777217" : templateId)
                        .extendInfo(map)
                        .build()
                        .joinChannel(appContext);
            } else if (sid >= 0 && ssid >= 0) {
                // The final path fixes the source to "0". It forwards channel_templateId as the
                // template id, token, recommed (default 0) and channel_screenshot_url. With the -1
                // defaults, this branch runs only when both id extras are present and
                // non-negative.
                String token = intent.getStringExtra("channel_templateId");
                String idqqToken = intent.getStringExtra("token");
                int needTransTo = intent.getIntExtra("recommed", 0);
                String thumb = intent.getStringExtra("channel_screenshot_url");
                JoinChannelIntent.instance(sid, ssid)
                        .src("0")
                        .templateId(token)
                        .token(idqqToken)
                        .recommend(needTransTo)
                        .thumb(thumb)
                        .extendInfo(map)
                        .build()
                        .joinChannel(appContext);
            }
        } catch (Throwable th) {
            // Catches Throwable, so errors as well as exceptions from parsing extras or joining
            // are logged and swallowed.
            MLog.error(TAG, th);
        }
    }

    /**
     * On a Flavor170Mp build, the BaseChannelCore entry is removed from the core factory's map.
     * That factory is then passed to DartsApi.init together with this plugin's own factory.
     */
    @DartsInitialize(automatic = false)
    private void initDarts() {
        DartsFactory dartsFactory = new plugin_ent_live_core$$$DartsFactory$$$proxy();
        if (ServiceLocator.currentFlavor() instanceof Flavor170Mp) {
            dartsFactory.getDartsMap().remove(BaseChannelCore.class);
        }

        DartsApi.init(new DartsFactory[]{
                new pluginunionlive$$$DartsFactory$$$proxy(),
                dartsFactory
        });
    }
}
