/*
 * Drives the unread marker on the "/Me/Home" tab and a few VIP refresh requests, through one
 * shared instance. The unread message total and true-love renewal data both lead to
 * updateUnreadNotifyTipsView, which dispatches a HomeActionParam to YYStore and, when the
 * resulting state shows another page, dispatches a ViewVisibilityEvent that makes "/Me/Home"
 * visible. Logout dispatches the same event with false and re-initialises the perf log for
 * whichever uid is current at that moment. The discovery listener is held in a field until
 * discoveryRemove unregisters it from DiscoveryRedDotUtil and clears it.
 */
package com.yy.mobile.plugin.main.init;

import android.content.Intent;

import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.homeapi.HomeActionParam;
import com.yy.mobile.plugin.homeapi.view.HomeActionState;
import com.yy.mobile.ui.community.DiscoveryRedDotUtil;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.log.PerfLogReporter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreManager;
import com.garvato.core.plugin.events.ViewVisibilityEvent;
import com.garvato.core.truelove.TrueLoveCore;
import com.garvato.core.truelove.TrueLoveInfo;
import com.garvato.core.vip.VipInfo;
import com.garvato.core.vip.dressup.TypeKey;
import com.garvato.core.vip.dressup.DressupService;
import com.garvato.core.vip.event.VipEventMarker;
import com.garvato.core.CoreFactory;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.DateUtils2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MeTabRedDotManager {

    /**
     * Used both as the log tag and as the tag for every RxUtils error consumer in this class.
     */
    private static final String TAG = "DelayShowView";
    /**
     * Created eagerly when the class loads; the constructor is private, so getInstance is the only
     * way to get it.
     */
    private static final MeTabRedDotManager INSTANCE = new MeTabRedDotManager();
    /**
     * Last total of strong plus weak unread counts; each call to onNewUnreadMsgEntranceCount
     * overwrites it.
     */
    private long unreadMsgCount;

    /**
     * Kept in a field so the subscriber's callback can refer to its own subscription.
     */
    private Disposable discoveryDisposable;
    private Disposable unreadTipsDisposable;

    /**
     * Preference key for a JSON object whose keys are dates formatted as "yyyy-MM-dd" and whose
     * values say whether the Me red dot was clicked on that day.
     */
    private static final String ME_TAB_RED_DOT_NOTICE_KEY = "me_tab_red_dot_notice";

    private MeTabRedDotManager() {
    }

    public static MeTabRedDotManager getInstance() {
        return INSTANCE;
    }

    /**
     * Hides the "/Me/Home" marker, then refreshes the perf log uid.
     */
    public void onLogout() {
        YYStore.INSTANCE.dispatch(new ViewVisibilityEvent("/Me/Home", false));
        //更新缓存UID的日志信息
        updatePerfLogInfo();
    }

    /**
     * Clears the VIP cache before asking for the current uid's VIP info. For each VipInfo emitted,
     * a VipEventMarker is posted on EventBus without the info itself. Errors go to the tagged
     * error consumer.
     */
    public void requestVip() {
        CoreManager.getVipCore().clearVipCache();
        CoreManager.getVipCore().getCacheUserVip(LoginUtil.getUid())
                .subscribe(new Consumer<VipInfo>() {
                    @Override
                    public void accept(VipInfo vipInfo) throws Exception {
                        EventBus.getDefault().post(
                                new VipEventMarker());
                    }
                }, RxUtils.errorConsumer(TAG));
    }

    /**
     * Queries the outgoing bubble for the current uid. Emitted values are dropped by the empty
     * consumer, only errors are logged, and the subscription is not stored.
     */
    public void requestVipBubble() {
        final DressupService dressupService = CoreFactory.getCore(DressupService.class);
        dressupService.onQueryBubbleReq(LoginUtil.getUid(), TypeKey.OUTGOING).subscribe(
            Functions.emptyConsumer(), RxUtils.errorConsumer(TAG)
        );
    }

    public void discoveryRemove() {
        DiscoveryRedDotUtil.getInstance().unRegisterClient();
        // After this the listener field is null, so a listener is only available again once the
        // field is reassigned.
        redDotListener = null;
    }

    /**
     * Uses the logged-in uid when signed in and the anonymous uid otherwise. The phone number
     * passed to PerfLogReporter is left empty.
     */
    private void updatePerfLogInfo() {
        String phoneNum = "";
        long uid;
        if (LoginUtil.isLogined()) {
            uid = LoginUtil.getUid();
        } else {
            uid = LoginUtil.getAnoymousUid();
        }
        MLog.info(TAG, "updatePerfLogInfo uid:" + uid + " phoneNum:" + phoneNum);
        PerfLogReporter.init(uid, phoneNum);
    }

    public void onNewUnreadMsgEntranceCount(int intStrongCount, int intWeakCount) {
        // The two ints are added as int and the sum is then widened into the long field; for
        // example, 3 strong and 2 weak give 5.
        unreadMsgCount = intStrongCount + intWeakCount;
        MLog.info(TAG, "[onNewUnreadMsgEntranceCount] intStrongCount=" + intStrongCount + ", intWeakCount=" + intWeakCount);
        // The marker is raised only for a signed-in user with at least one unread message, but the
        // broadcast below is sent on every call, including a total of 0.
        if (LoginUtil.isLogined() && unreadMsgCount > 0) {
            updateUnreadNotifyTipsView();
        }
        if (MLog.isLogLevelAboveVerbose() == false) {
            MLog.verbose(TAG, "zs---onNewUnreadMsgEntranceCount-- cout "
                    + unreadMsgCount + " isLastUnReadCount-- ");
        }
        sendMsgCountUpdate(unreadMsgCount);
    }

    /**
     * Broadcasts the total as a long extra named "TOTAL" through the application context, so
     * receivers anywhere in the app can update their count.
     */
    private void sendMsgCountUpdate(long unreadMsgCount) {
        Intent intent = new Intent("com.duowan.mobile.action.UPDATE_MESSAGE_COUNT");
        intent.putExtra("TOTAL", unreadMsgCount);
        BasicConfig.getInstance().getAppContext().sendBroadcast(intent);
    }

    /**
     * Dispatches a HomeActionParam with an empty string and true, then reacts to each
     * HomeActionState it emits. Each call replaces the stored subscription.
     */
    public void updateUnreadNotifyTipsView() {
        unreadTipsDisposable = YYStore.INSTANCE.dispatch(
                new HomeActionParam("", true))
                .subscribe(new Consumer<HomeActionState>() {
                    @Override
                    public void accept(HomeActionState homeActionState) throws Exception {
                        // The marker is only made visible when the user is not already on
                        // "/Me/Home". currentPath is dereferenced, so an exception from it goes to
                        // the error consumer.
                        if (!homeActionState.currentPath.equals("/Me/Home")) {
                            YYStore.INSTANCE.dispatch(new ViewVisibilityEvent("/Me/Home", true));
                        }
                        if (unreadTipsDisposable != null && unreadTipsDisposable.isDisposed()) {
                            unreadTipsDisposable.dispose();
                        }
                    }
                }, RxUtils.errorConsumer(TAG));
    }

    /**
     * Reacts only when isShow is true and the "discovery_red_dot_first" preference is already
     * false. It then sets the app ref count to 1 and dispatches a HomeActionParam.
     */
    private DiscoveryRedDotUtil.RedDotListener redDotListener = new DiscoveryRedDotUtil.RedDotListener() {
        @Override
        public void showRedDot(boolean isShow) {
            if (isShow && !CommonPref.getInstance().getBoolean("discovery_red_dot_first", true)) {
                DiscoveryRedDotUtil.getInstance().setRefAppCounts(1);

                discoveryDisposable = YYStore.INSTANCE.dispatch(
                        new HomeActionParam("",
                                true))
                        .subscribe(new Consumer<HomeActionState>() {
                            @Override
                            public void accept(HomeActionState homeActionState) throws Exception {
                                if (discoveryDisposable != null && discoveryDisposable.isDisposed()) {
                                    discoveryDisposable.dispose();
                                }
                            }
                        }, RxUtils.errorConsumer(TAG));
            }
            // Written on every callback, so the first callback never acts. For example, a first
            // call with isShow true sees the default true and does nothing; a second call with
            // true passes the check.
            CommonPref.getInstance().putBoolean("discovery_red_dot_first", false);
        }
    };

    /**
     * Checks every anchor entry and may call updateUnreadNotifyTipsView once for each entry that
     * matches, so several matches dispatch several times.
     */
    public void showDueTime(Map<Uint32, TrueLoveInfo.TrueLoveUserData> member9NewInfo) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "showDueTime");
        }
        Iterator it = member9NewInfo.keySet().iterator();
        while (it.hasNext()) {
            Uint32 anchorId = (Uint32) it.next();
            // Entries whose value is null are skipped.
            TrueLoveInfo.TrueLoveUserData trueLoveUserData = member9NewInfo.get(anchorId);
            if (trueLoveUserData != null) {
                MLog.info(TAG, "showDueTime anchorId=" + anchorId.intValue()
                        + ",xufei_click=" + trueLoveUserData.ssid.intValue()
                        + ",leftDay=" + trueLoveUserData.sid.intValue());
                // 续费标记为1、剩余不超过7天，且真爱红点和我的红点当天都未点击
                if (trueLoveUserData.ssid.intValue() == 1 && trueLoveUserData.sid.intValue() < 8
                        && !CoreManager.getCore(TrueLoveCore.class).isClickTrueLoveRedDot() && !isClickMeRedDot()) {
                    updateUnreadNotifyTipsView();
                }
            }
        }
    }

    /**
     * Returns true only when today's date key maps to true. A missing or empty string, no entry
     * for today, a non-boolean value (optBoolean turns it into false) or malformed JSON all give
     * false; a parse failure is logged first.
     */
    public boolean isClickMeRedDot() {
        String clickJson = CommonPref.getInstance().getString(ME_TAB_RED_DOT_NOTICE_KEY);
        MLog.info("MeFragment", "isClickMeRedDot : " + clickJson);

        if (!StringUtils.isEmpty(clickJson)) {
            try {
                JSONObject obj = new JSONObject(clickJson);

                Map<String, Boolean> mapJson = new HashMap<>();
                Iterator it = obj.keys();

                while (it.hasNext()) {
                    String key = (String) it.next();
                    Boolean isClick = obj.optBoolean(key);
                    mapJson.put(key, isClick);
                }

                // The date is formatted with the device's current date, so the result changes at
                // local midnight.
                String todayKey = DateUtils2.getSimpleDateFormat("yyyy-MM-dd").format(new Date());

                Boolean todayTrue = mapJson.get(todayKey);

                if (todayTrue != null && todayTrue) {
                    return true;
                }
            } catch (JSONException e) {
                MLog.error("MeFragment", e.getMessage());
            }
        }
        return false;
    }


}
