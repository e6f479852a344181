package com.yy.mobile.plugin.main.init;

import android.content.Intent;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.EventBus;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.homeapi.ScenePacketConstants;
import com.yy.mobile.plugin.homeapi.event.HomeSceneEvent;
import com.yy.mobile.startup.StartupManager;
import com.yy.mobile.ui.community.DiscoveryRedDotUtil;
import com.yy.mobile.util.DateUtil;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.log.PerfLogReporter;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.viewtarget.ViewVisibilityEvent;
import com.garvato.core.truelove.TrueLoveCore;
import com.garvato.core.truelove.TrueLoveInfo;
import com.garvato.core.vip.VipStatus;
import com.garvato.core.vip.event.VipStatusChangedEvent;
import com.garvato.core.vip.dressup.DressupService;
import com.garvato.core.vip.dressup.TypeKey;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DelayShowManager {

    private static final String TAG = "DelayShowView";

    private static final DelayShowManager instance = new DelayShowManager();

    public static DelayShowManager getInstance() {
        return instance;
    }

    private DelayShowManager() {
    }

    //退出登录重置
    public void onLogout() {
        // Hides the Me home entry and re-reports the perf log user. That user resolves to the
        // anonymous uid once the login state is cleared.
        YYStore.INSTANCE.dispatch(new ViewVisibilityEvent("/Me/Home", false));
        updatePerfLogInfo();
    }

    /**
     * 刷新 VIP 状态
     */
    public void refreshVipStatus() {
        CoreManager.getVipCore().refreshVipInfo();
        // Posts VipStatusChangedEvent for any returned status; errors are only logged.
        CoreManager.getVipCore().queryVipStatus(LoginUtil.getUid()).subscribe(new Consumer<VipStatus>() {
            @Override
            public void accept(VipStatus vipStatus) throws Exception {
                EventBus.getDefault().post(new VipStatusChangedEvent());
            }
        }, RxUtils.logErrorConsumer(TAG));
    }

    public void requestOutgoingDressUp() {
        CoreFactory.getCore(DressupService.class).queryDressUp(LoginUtil.getUid(), TypeKey.OUTGOING)
                .subscribe(Functions.emptyConsumer(), RxUtils.logErrorConsumer(TAG));
    }


    public void releaseDiscoveryListener() {
        DiscoveryRedDotUtil.getInstance().unregister();
        discoveryListener = null;
    }

    //更新log信息
    private void updatePerfLogInfo() {

        // Logged-in users report their uid and others the anonymous uid. The phone number is
        // always empty.
        long uid = 0;
        if (LoginUtil.isLogined()) {
            uid = LoginUtil.getUid();
        } else {
            uid = LoginUtil.getAnoymousUid();
        }
        MLog.info(TAG, "updatePerfLogInfo uid:" + uid + " phoneNum:" + "");
        PerfLogReporter.setUserInfo(uid, "");
    }

    public void onFirstFrame() {
        long startTime = StartupManager.getStartTime();
        //统计启动耗时
        HiidoSDK.instance().reportReturnCode(50038, "app_launch_timecost", startTime, "0");

        if (StartupManager.DEBUG && !MLog.isLogLevelAboveDebug()) {
            MLog.debug("StartupManager", "mainActivity firstFrame!");
        }

        // 5秒后更新log信息
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                updatePerfLogInfo();
            }
        }, 5 * 1000);
    }


    private long unreadCount;

    /**
     * 聊天消息总显示数
     *
     * @param strongCount 强提示数
     * @param weakCount   弱提示数
     */
    public void onUnreadMsgCountChanged(int strongCount, int weakCount) {

        // The sum is computed in int and only then widened to long, so totals past
        // Integer.MAX_VALUE wrap before being stored.
        unreadCount = strongCount + weakCount;
        MLog.info(TAG, "[onNewUnreadMsgEntranceCount] intStrongCount=" + strongCount + ", intWeakCount=" + weakCount);

        if (LoginUtil.isLogined() && unreadCount > 0) {//有未读消息时显示红点

            showRedDot();
        }


        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "zs---onNewUnreadMsgEntranceCount-- cout " + unreadCount + " isLastUnReadCount-- ");
        }

        // The broadcast goes out on every change, including a total of 0. The red dot is raised
        // only for a logged-in user with a positive total. For example, 3 strong plus 2 weak sends
        // TOTAL=5.
        sendUnreadCountBroadcast(unreadCount);
    }

    private void sendUnreadCountBroadcast(long count) {
        final String MESSAGE_COUNT_ACTION = "com.duowan.mobile.action.UPDATE_MESSAGE_COUNT";
        Intent intent = new Intent(MESSAGE_COUNT_ACTION);
        // The extra is a long, so receivers must read it with getLongExtra.
        intent.putExtra("TOTAL", count);
        BasicConfig.getInstance().getAppContext().sendBroadcast(intent);
    }

    private Disposable unreadDisposable;

    public void showRedDot() {

        // Acts on the next home scene event only, because the consumer disposes its own
        // subscription after the first event. Each call replaces unreadDisposable, so only the
        // latest subscription can be reached from this field.
        unreadDisposable = YYStore.INSTANCE.dispatch(new ScenePacketConstants("", true))
                .subscribe(new Consumer<HomeSceneEvent>() {
                               @Override
                               public void accept(HomeSceneEvent event) throws Exception {
                                   // Marks the Me home entry visible unless the user is already on
                                   // that scene.
                                   if (!event.sceneId.equals("/Me/Home")) {
                                       YYStore.INSTANCE.dispatch(new ViewVisibilityEvent("/Me/Home", true));
                                   }

                                   if (unreadDisposable != null && !unreadDisposable.isDisposed()) {
                                       unreadDisposable.dispose();
                                   }

                               }
                           },
                        RxUtils.logErrorConsumer(TAG));
    }

    private static final String redDotNoticeKey = "me_tab_red_dot_notice";
    public void showDueTime(Map<Uint32, TrueLoveInfo.DueTimeInfo> dueTimeMap) {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("DelayShowView", "showDueTime");
        }
        for (Uint32 anchorId : dueTimeMap.keySet()) {
            TrueLoveInfo.DueTimeInfo gueTimeInfo = dueTimeMap.get(anchorId);
            if (gueTimeInfo != null) {
                MLog.info(TAG, "showDueTime anchorId=" + anchorId.intValue() + ",xufei_click=" + gueTimeInfo.renewClick.intValue() + ",leftDay=" + gueTimeInfo.leftDay.intValue());
                // Raises the dot only when the renewal flag is 1 and at most 7 days are left. The
                // renewal dot must not have been shown yet, and the Me dot must not have been
                // clicked today. Every matching anchor calls showRedDot again.
                if (gueTimeInfo.renewClick.intValue() == 1 && gueTimeInfo.leftDay.intValue() < 8 && !CoreManager.getCore(TrueLoveCore.class).hasShownRenewRedDot() && !isClickedMeRedDot()) {
                    showRedDot();
                }
            }
        }
    }

    /**
     * The pref holds a JSON object keyed by yyyy-MM-dd dates, and this returns true only when
     * today's key maps to true. An empty pref, a missing key, a non-boolean value or malformed
     * JSON all give false.
     */
    public boolean isClickedMeRedDot() {
        String tabString = CommonPref.getInstance().getString(redDotNoticeKey);
        MLog.info("MeFragment", "isClickMeRedDot : " + tabString);
        if (!StringUtils.isEmpty(tabString)) {
            try {
                JSONObject jsonObject = new JSONObject(tabString);
                Map map = new HashMap();
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    map.put(key, jsonObject.optBoolean(key));
                }
                SimpleDateFormat sdf = DateUtil.getDateFormat("yyyy-MM-dd");
                String dateString = sdf.format(new Date());
                Boolean isClick = (Boolean) map.get(dateString);
                if (isClick != null && isClick) {
                    return true;
                }
            } catch (JSONException e) {
                MLog.error("MeFragment", e.getMessage());
            }
        }
        return false;
    }
    
    private DiscoveryRedDotUtil.RedDotListener discoveryListener = new DiscoveryRedDotUtil.RedDotListener() {
        @Override
        public void onRedDotChanged(boolean isShow) {
            // The first notification only clears "discovery_red_dot_first", which defaults to
            // true. From the next notification on, a shown dot sets the app count to 1 and waits
            // for one scene event.
            if (isShow && !CommonPref.getInstance().getBoolean("discovery_red_dot_first", true)) {
                DiscoveryRedDotUtil.getInstance().setAppRedDotCount(1);
                redDotDisposable = YYStore.INSTANCE.dispatch(new ScenePacketConstants("", true))
                        .subscribe(new Consumer<HomeSceneEvent>() {
                                       @Override
                                       public void accept(HomeSceneEvent event) throws Exception {
                                           if (redDotDisposable != null && !redDotDisposable.isDisposed()) {
                                               redDotDisposable.dispose();
                                           }
                                       }
                                   },
                                RxUtils.logErrorConsumer(TAG));

            }
            // Cleared on every callback, whether or not the dot was shown.
            CommonPref.getInstance().putBoolean("discovery_red_dot_first", false);
        }
    };

    private Disposable redDotDisposable;



}
