/*
 * Holds one app-wide object that handles navigation intents and reacts to bus events with login,
 * cover-image, red-dot and subscription work. Callers pass intents to dispatcher, which runs the
 * terminate hook or hands the navigation extra to navigationDispenser. That method opens pages,
 * joins channels, sends requests, loads plugins, or follows a URL. Creating the singleton calls
 * onEventBind, so the @BusEvent handlers begin receiving events through the generated binder
 * before any caller uses getInstance. Most handlers end by asking MeTabRedDotManager to refresh or
 * change its state.
 */
package com.yy.mobile.plugin.main.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.yy.android.small.Small;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.homeapi.model.StateModel;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ShowSwitchEvent;
import com.yy.mobile.plugin.main.events.ValueEvent;
import com.yy.mobile.plugin.main.events.NobleRenewResult;
import com.yy.mobile.plugin.main.events.RemoveNoticeRequestEvent;
import com.yy.mobile.plugin.main.events.ExtendResult2;
import com.yy.mobile.plugin.main.events.TrueLoveAnchorResult;
import com.garvato.core.truelove.TrueLoveInfo;
import com.yy.mobile.plugin.manager.CustomPluginManager;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.ui.profile.model.HasConfigureRedDotEvent;
import com.yy.mobile.ui.profile.model.ShowState;
import com.yy.mobile.ui.setting.EnvSettingActivity;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.UidPreference;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.im.event.RefCountArgs;
import com.garvato.core.live.LiveCore.JoinChannelIntent;
import com.garvato.core.live.LiveCore.LiveChannelService;
import com.garvato.core.live.LiveCore.LiveProtocols;
import com.garvato.core.livepush.LivePushCore;
import com.garvato.core.mobilelive.MobileLiveUiHelper;
import com.garvato.core.mobilelive.MobileLiveConstants;
import com.garvato.core.pay.IPayCore;
import com.garvato.core.plugin.events.PluginLoadResult;
import com.garvato.core.subscribe.SubscribeApi;
import com.garvato.core.utils.CommonParamUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelayTaskImpl implements EventCompat {

    private static final String TAG = "DelayTaskImpl";

    /**
     * Action of the intent passed to Small.startAction when the navigation name is
     * REQUST_SEARCH_HOT_KEY.
     */
    public static final String searchHotkeyStartAction = "SEARCH_HOTKEY_START";

    /**
     * Built eagerly when the class loads. Because the constructor binds events, loading the class
     * is enough to start event delivery.
     */
    private static final DelayTaskImpl instance = new DelayTaskImpl();

    /**
     * Holds the subscription from the latest plugin download started in the LOAD_PLUGIN_BY_ID
     * branch. A later download replaces the reference.
     */
    private Disposable disposable;
    private Disposable subscriptionDisposable;
    /**
     * Created lazily in onEventBind. It stays null until the first bind, which onEventUnBind
     * checks for.
     */
    private EventBinder eventBinder;

    public static DelayTaskImpl getInstance() {
        return instance;
    }

    private SafeDispatchHandler mHandler = new SafeDispatchHandler(Looper.getMainLooper());

    private DelayTaskImpl() {
        onEventBind();
    }

    /**
     * Only two actions do any work here: ON_TERMINATE, and ACTION_KEY_NAVIGATION, whose extra
     * names the navigation target. MAIN_PAGE_FIRST_LOAD_TIMECOST and any other action return
     * without effect.
     */
    public void dispatcher(Activity activity, Intent intent, ViewGroup rooView) {
        final String action = intent.getAction();
        if (TextUtils.equals("ON_TERMINATE", action)) {
            CoreManager.onTerminate();
        } else if (TextUtils.equals("ACTION_KEY_NAVIGATION", action)) {
            navigationDispenser(activity, rooView, intent);
            return;
        } else if (TextUtils.equals("MAIN_PAGE_FIRST_LOAD_TIMECOST", action)) {
        }
    }

    /**
     * The intent must carry the ACTION_KEY_NAVIGATION string extra, because equals is called on it
     * directly. Each branch reads its own extras and uses defaults of 0 or false when they are
     * absent. Names that match no branch fall through to the TO_URL handling at the end.
     */
    private void navigationDispenser(Activity activity, ViewGroup rooView, Intent intent) {
        String navigationName = intent.getStringExtra("ACTION_KEY_NAVIGATION");
        if (navigationName.equals("TO_PERSON_PAGE")) {
            NavigationHelper.toPersonPage(activity, intent.getLongExtra("uid", 0));
        } else if (navigationName.equals("TO_LOGIN")) {
            NavigationHelper.toLogin(activity, intent.getBooleanExtra("showBack", false), intent.getBooleanExtra("isKicked", false));
        } else if (navigationName.equals("TO_LOGIN_FROM")) {
            NavigationHelper.toLoginFrom(activity, intent.getStringExtra("from"));
        } else if (navigationName.equals("TO_CHANNEL")) {
            long topSid = intent.getLongExtra("sid", 0);
            long subSid = intent.getLongExtra("ssid", 0);
            String src = intent.getStringExtra("from");
            // The extendInfo extra is cast to a String map, so the sender has to put a
            // HashMap<String, String>, or a null that the cast passes through.
            HashMap<String, String> snapshotInfo = (HashMap<String, String>) intent.getSerializableExtra("extendInfo");
            JoinChannelIntent.instance(topSid, subSid)
                    .src(src)
                    .extendInfo(snapshotInfo)
                    .build().joinChannel(activity);
        } else if (navigationName.equals("TO_JS_SUPPORTED_WEB_VIEW_FULLSCREEN")) {
            NavigationHelper.toJSSupportedWebViewFullScreen(activity, intent.getStringExtra("url"));
        } else if (navigationName.equals("TO_JS_SUPPORTED_WEB_VIEW")) {
            NavigationHelper.toJSSupportedWebView(activity, intent.getStringExtra("url"));
        } else if (navigationName.equals("REQUEST_SUBSCRIBE")) {
            long subscribeUid = intent.getLongExtra("subscribeUid", 0);
            CoreFactory.getCore(SubscribeApi.class).subscribe(subscribeUid);
        } else if (navigationName.equals("GET_COST_STATIC_BEGIN")) {
        } else if (navigationName.equals("LIVE_CORE_SEND_LIVE_UIDS")) {
            LiveProtocols.SendEverSeenLiveUidsReq req = new LiveProtocols.SendEverSeenLiveUidsReq();
            req.imei = TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext());
            req.biz = intent.getStringExtra("biz");
            // The uids extra must be present and must be an ArrayList<Long>. Each Long is
            // converted to the protocol's Uint64 before the request is built.
            ArrayList<Long> uidsLong = (ArrayList<Long>) intent.getSerializableExtra("uids");
            List<Uint64> uids = new ArrayList<>();
            for (int j = 0; j < uidsLong.size(); j++) {
                uids.add(Uint64.toUInt(uidsLong.get(j)));
            }
            req.uids = uids;
            req.extendInfo.put("moduleId", String.valueOf(intent.getIntExtra("moduleId", 0)));
            req.extendInfo.put("mac", CommonParamUtil.getMac());
            req.extendInfo.put("type", intent.getStringExtra("type"));
            // The request is built in full but sent only when the ent core exists; otherwise it is
            // silently discarded.
            if (CoreManagerBase.getEntCore() != null) {
                CoreManagerBase.getEntCore().send(req);
            }
        } else if (navigationName.equals("SEND_NOTICE_REQUEST")) {
            sendNoticeRequest();
        } else if (navigationName.equals("LIVING_PAGER_FRAGMENT_RESUME")) {
            //直接请求预约是否有后，再查直播
            if (LoginUtil.isLogined() && !CoreFactory.getCore(SubscribeApi.class).queryBookAnchorLivingTipsShowState()) {
                CoreFactory.getCore(SubscribeApi.class).queryBookAnchorLivingNumReq(LoginUtil.getUid());
            }
        } else if (navigationName.equals("REQUST_SEARCH_HOT_KEY")) {
            Intent intent1 = new Intent(searchHotkeyStartAction);
            Small.startAction(intent1, activity);
        } else if (navigationName.equals("LOAD_PLUGIN_BY_ID")) {
            final String pluginId = intent.getStringExtra("pluginId");
            // checkPluginIsActive is called with both flags false. An already active plugin
            // reports success at once, without a download.
            Boolean isActive = CustomPluginManager.INSTANCE.checkPluginIsActive(pluginId, false, false);
            if (!isActive) {
                disposable = CustomPluginManager.INSTANCE.activePluginWithDownload(pluginId, TAG, false)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isActive) throws Exception {
                                MLog.debug(TAG, "[getItem] activePluginWithDownload isActive = " + isActive);
                                if (isActive) {
                                    // Success and failure both dispatch a PluginLoadResult keyed
                                    // by pluginId, so store listeners can match the outcome to
                                    // their request. Stream errors go to RxUtils.errorConsumer and
                                    // dispatch nothing.
                                    YYStore.INSTANCE.dispatch(new PluginLoadResult(true, pluginId));
                                } else {
                                    YYStore.INSTANCE.dispatch(new PluginLoadResult(false, pluginId));
                                }
                                if (disposable != null && disposable.isDisposed()) {
                                    disposable.dispose();
                                }
                            }
                        }, RxUtils.errorConsumer(TAG));
            } else {
                YYStore.INSTANCE.dispatch(new PluginLoadResult(true, pluginId));
            }
        } else if (navigationName.equals("LIVE_CORE_SEND_LIVE_UIDS")) {
            CoreManager.getCore(LiveChannelService.class).sendLiveUids((ArrayList<Long>) intent.getSerializableExtra("uids"), intent.getStringExtra("biz"),
                    intent.getIntExtra("moduleId", 0), intent.getStringExtra("type"));
        } else {
            final String url = intent.getStringExtra("TO_URL");
            if (url != null) {
                // The settings path is handled outside ARouter. It starts EnvSettingActivity from
                // the application context, which is not an Activity, so Android requires
                // FLAG_ACTIVITY_NEW_TASK.
                if ("/PersonalCenter/Setting".equals(url)) {
                    Context context = BasicConfig.getInstance().getAppContext();
                    Intent starter = new Intent(context, EnvSettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(starter);
                    return;
                }
                // Any other URL is parsed into a Uri and routed by ARouter from the calling
                // activity. Without a TO_URL extra, the call does nothing.
                ARouter.getInstance().build(Uri.parse(url)).navigation(activity);
                return;
            }

        }
    }

    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent event) {

        MeTabRedDotManager.getInstance().requestVip();
        MeTabRedDotManager.getInstance().requestVipBubble();
        sendNoticeRequest();
    }

    @BusEvent(sync = true)
    public void onLogout(LogoutEvent event) {
        MeTabRedDotManager.getInstance().onLogout();
    }

    @BusEvent
    public void homeActivityStateChanged(StateModel evnet) {
        MLog.info(TAG, "changedEventArgs:" + evnet.getMState());
        // getMState must be non-null, since equals is called on it. On destroy, the handler
        // removes the discovery red dot, resets the pay core's Alipay context if one exists, and
        // clears the book-anchor tips state so LIVING_PAGER_FRAGMENT_RESUME queries again.
        if (evnet.getMState().equals("ACTIVITY_ONDESTROY")) {
            MeTabRedDotManager.getInstance().discoveryRemove();

            if (CoreManagerBase.getCore(IPayCore.class) != null) {
                CoreManagerBase.getCore(IPayCore.class).resetAliPayContext();
            }
            com.yy.mobile.ui.community.NotifyTimer.saveMainActivityStatus(true);

            CoreFactory.getCore(SubscribeApi.class).updateBookAnchorLivingTipsShowState(false);
        } else if (evnet.getMState().equals("ACTIVITY_ONPAUSE")) {
            com.yy.mobile.ui.community.NotifyTimer.saveMainActivityStatus(false);
            // Leaving the main activity drops the pending push notice request, records the time of
            // leaving, and turns off the isAllowShowVipDialog preference.
            CoreManager.getCore(LivePushCore.class).removeNoticeReq();
            CoreManager.getCore(LivePushCore.class).setTime(System.currentTimeMillis());
            CommonPref.getInstance().putBoolean("isAllowShowVipDialog", false);
        } else if (evnet.getMState().equals("ACTIVITY_ONRESTART")) {

        } else if (evnet.getMState().equals("ACTIVITY_ONRESUME")) {
            GlobalActivityManager.INSTANCE.getCurrentActivity();
            com.yy.mobile.ui.community.NotifyTimer.saveMainActivityStatus(true);
        }

    }

    /**
     * 将返回数据处理为map
     *
     * @param retPredictResult
     * @return
     */
    private HashMap<Integer, Boolean> parsePredictionStateRsp(Map<Uint32, Uint32> retPredictResult) {
        if (null == retPredictResult) {
            return null;
        }
        HashMap<Integer, Boolean> result = new HashMap<>();
        for (Uint32 key : retPredictResult.keySet()) {
            // retPredictResult.get(key) must not be null, because intValue is called on it
            // directly.
            boolean value = retPredictResult.get(key).intValue() == 1 ? true : false;
            result.put(key.intValue(), value);
        }
        return result;
    }

    @BusEvent
    public void handlerNewUnreadMsgEntranceCount(@NonNull RefCountArgs args) {
        // Both counts are forwarded as given; MeTabRedDotManager decides how they affect the red
        // dot.
        MeTabRedDotManager.getInstance().onNewUnreadMsgEntranceCount(args.getIntStrongCount(), args.getIntWeakCount());
    }

    @BusEvent(sync = true)
    public void onGetAnchorCoverCheckRsp(ExtendResult2 event) {
        int result = event.getResult();
        String url = event.getUrl();
        MLog.info(TAG, "cover result = " + result + " url = " + url);
        // Cover state lives in two key pairs, current and "-BAK", in the logged-in user's
        // preferences. result 1 promotes the new URL, and any other result may roll back or clear.
        UidPreference preference = UidPreference.instance(LoginUtil.getUid());
        if (result == 1) {
            // Before overwriting, the current time and URL are copied to the backup keys. For
            // example, with A stored, success for B leaves current=B and backup=A.
            preference.putLong(MobileLiveConstants.COVER_IMG_SAVE_TIME_KEY + "-BAK",
                    preference.getLong(MobileLiveConstants.COVER_IMG_SAVE_TIME_KEY, 0));
            preference.putString(MobileLiveConstants.COVER_IMG_URL_KEY + "-BAK",
                    preference.getString(MobileLiveConstants.COVER_IMG_URL_KEY));

            preference.putLong(MobileLiveConstants.COVER_IMG_SAVE_TIME_KEY, System.currentTimeMillis());
            preference.putString(MobileLiveConstants.COVER_IMG_URL_KEY, url);
        } else {
            // A failure counts only when it names the URL now stored as current. A failure for any
            // other URL changes nothing.
            if (url != null && url.equals(preference.getString(MobileLiveConstants.COVER_IMG_URL_KEY))) {
                // When the failing URL is both current and backup, for example after a failure for
                // B has restored a backup that was also B, there is nothing valid to fall back on,
                // so both pairs are emptied.
                if (url.equals(preference.getString(MobileLiveConstants.COVER_IMG_URL_KEY + "-BAK"))) {
                    //clear when server return fail two times
                    preference.putLong(MobileLiveConstants.COVER_IMG_SAVE_TIME_KEY, 0);
                    preference.putLong(MobileLiveConstants.COVER_IMG_SAVE_TIME_KEY + "-BAK", 0);
                    preference.putString(MobileLiveConstants.COVER_IMG_URL_KEY, "");
                    preference.putString(MobileLiveConstants.COVER_IMG_URL_KEY + "-BAK", "");
                } else {
                    //recover if current is fail
                    preference.putLong(MobileLiveConstants.COVER_IMG_SAVE_TIME_KEY,
                            preference.getLong(MobileLiveConstants.COVER_IMG_SAVE_TIME_KEY + "-BAK", 0));
                    // Otherwise the backup is restored. For example, current=B and backup=A become
                    // current=A, and the backup keeps A.
                    preference.putString(MobileLiveConstants.COVER_IMG_URL_KEY,
                            preference.getString(MobileLiveConstants.COVER_IMG_URL_KEY + "-BAK"));
                }

            }
        }
    }


    @BusEvent(sync = true)
    public void onCouponRedPointChange(ValueEvent event) {
        int couponRedPount = event.getValue();
        MLog.info(TAG, "onCouponRedPointChange : " + couponRedPount);
        // A count of 0 or less does not hide anything here; it only skips the refresh.
        if (couponRedPount > 0) {
            MeTabRedDotManager.getInstance().updateUnreadNotifyTipsView();
        }
    }

    @BusEvent(sync = true)
    public void onNobleOverDue(NobleRenewResult event) {
        int result = event.getResult();
        long uid = event.getUserid();
        int isOverdue = event.getIsOverdue();
        String overtimeStr = event.getOverTime();
        String nowtimeStr = event.getNowTime();
        int renewDays = event.getRenewNum();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("kdw", "onNobleOverDue result=" + result + ",uid=" + uid + ",isOverdue=" + isOverdue + ",overtime=" + overtimeStr + ",nowtime=" + nowtimeStr + ",renewNum=" + renewDays);
        }
        // Acts only on a successful result for the logged-in user. overTime and nowTime are
        // numeric strings, and Long.parseLong throws on anything else.
        if (result == 0 && LoginUtil.getUid() == uid) {
            long overtime = Long.parseLong(overtimeStr);
            long nowtime = Long.parseLong(nowtimeStr);
            // Only a noble status with isOverdue == 0 is examined. The times are in seconds, as
            // the debug output multiplies them by 1000 to get millis.
            if (isOverdue == 0) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("kdw", "overTime=" + TimeUtils.getTimeStringFromMillis(overtime * 1000) + ",nowTime=" + TimeUtils.getTimeStringFromMillis(nowtime * 1000));
                }
                // For example, overtime 1000000 and nowtime 913600 give 86400 seconds, one day.
                // That lies within the window of 1 to 604800 seconds (7 × 24 × 3600), so the red
                // dot may be refreshed.
                long overdueTime = overtime - nowtime;
                //距离过期大于0 小于1周
                if (overdueTime > 0 && overdueTime <= 604800L) {
                    // The refresh also needs the live UI helper to exist and the "me" tab to be
                    // unclicked, both by the helper's record and by the manager's own flag.
                    if (CoreManagerBase.getCore(MobileLiveUiHelper.class) != null &&
                            !CoreManagerBase.getCore(MobileLiveUiHelper.class).checkHasClick("click_type_me") &&
                            !MeTabRedDotManager.getInstance().isClickMeRedDot()) {
                        MeTabRedDotManager.getInstance().updateUnreadNotifyTipsView();
                    }
                }
            }
        }
    }

    @BusEvent(sync = true)
    public void onAllTloveAnchor(TrueLoveAnchorResult event) {
        Uint32 mResult = event.getResult();
        long uid = event.getUid();
        java.util.Map<Uint32, TrueLoveInfo.TrueLoveUserData> mAchorList = event.getMAnchorList();
        java.util.Map<String, String> extendInfo = event.getExtendInfo();
        // The anchor list and the extend info must both be non-null, because the log line calls
        // size() and the handler later calls get() on them.
        MLog.info(TAG, "onAllTloveAnchor,result=" + mResult.intValue() + ",uid=" + uid + ",mAchorList=" + mAchorList.size() + ",extendInfo=" + extendInfo);

        // Events for other users are ignored. A missing "type" becomes "", so the equals check
        // below cannot be made on null.
        if (uid == LoginUtil.getUid()) {
            String type = extendInfo.get("type") == null ? "" : extendInfo.get("type");
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "onAllTloveAnchor type=" + type);
            }
            // Due times are shown for every matching event. Only type "1" with a non-empty
            // anchorid also subscribes to that anchor, and that anchorid must parse as a long.
            MeTabRedDotManager.getInstance().showDueTime(mAchorList);

            if (type.equals("1")) {
                //自动关注该主播
                String anchorUid = extendInfo.get("anchorid");
                if (!StringUtils.isEmpty(anchorUid) && LoginUtil.isLogined()) {
                    long anchoruid = Long.parseLong(anchorUid);
                    CoreFactory.getCore(SubscribeApi.class).subscribe(anchoruid);
                }
            }
        }
    }

    @BusEvent(sync = true)
    public void onTaskAwardRedDotState(ShowSwitchEvent showSwitchEvent) {
        boolean isShowRedDot = showSwitchEvent.getIsShow();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "refreshMeRedDot onTaskAwardRedDotState isShow = " + isShowRedDot);
        }
        // Only a true state triggers a refresh. A false state leaves the current red dot
        // untouched.
        if (isShowRedDot) {
            MeTabRedDotManager.getInstance().updateUnreadNotifyTipsView();
        }
    }

    /**
     * 购物车红点状态
     *
     * @param showState
     */
    @BusEvent(sync = true)
    public void onShoppingRedDotStatus(ShowState showState) {
        // The refresh runs whatever the ShowState says, and MeTabRedDotManager works out the dot's
        // state itself.
        MeTabRedDotManager.getInstance().updateUnreadNotifyTipsView();
    }

    /**
     * 信息完善
     *
     * @param event
     */
    @BusEvent(sync = true)
    public void onHasConfigureRedDot(HasConfigureRedDotEvent event) {
        // As with the shopping status, the event content is not read; it only triggers a refresh.
        MeTabRedDotManager.getInstance().updateUnreadNotifyTipsView();
    }

    private void sendNoticeRequest() {
        MLog.info(TAG, "[sendNoticeRequest] isLogined() = " + LoginUtil.isLogined());
    }

    @BusEvent(sync = true)
    public void removeNoticeRequest(RemoveNoticeRequestEvent event) {
        // Bus events delegate to the private overload, which at present only logs.
        removeNoticeRequest();
    }

    private void removeNoticeRequest() {
        MLog.info(TAG, "removeNoticeRequest");
    }

    @Override
    public void onEventBind() {
        // Reusing the same binder makes repeated calls harmless, because its own flag ignores a
        // second bind while bound.
        if (null == eventBinder) {
            eventBinder = new DelayTaskImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing if no bind ever happened. Otherwise the binder's unBindEvent tears down its
        // subscriptions.
        if (null != eventBinder) {
            eventBinder.unBindEvent();
        }
    }
}
