/*
 * Drives the red-packet overlay of a room screen as a process-wide singleton. Packet lists and
 * broadcasts fill the pendingPackets queue, and grabTask, running on handler, shows the head entry
 * every INTERVAL ms, dequeuing it only once a component was placed. Each shown component is
 * swapped into the container with mRootView's id, pushed onto fragmentStack and made
 * currentFragment; later show calls consult these to refuse or delay replacement. Grab results,
 * pre-set data and dismissals arrive as bus events and update open popups. mContext must be set by
 * init or a set-popup call first, since show methods return early without it, and joining a
 * channel clears the queue and refetches the list.
 */
package com.yy.mobile.ui.redpacket;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.duowan.mobile.entlive.events.AdRedpacketEvent;
import com.duowan.mobile.entlive.events.DismissEvent;
import com.duowan.mobile.entlive.events.GetPacketEvent;
import com.duowan.mobile.entlive.events.GrabRedPacketDoneEvent;
import com.duowan.mobile.entlive.events.GrabRedPacketUpdateEvent;
import com.duowan.mobile.entlive.events.PreRedPacketErrorEvent;
import com.duowan.mobile.entlive.events.PreSetPacketEvent;
import com.duowan.mobile.entlive.events.RedPacketGetClosedEvent;
import com.duowan.mobile.entlive.events.RedPacketResultEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChatEmotionComponentDismissEvent;
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent;
import com.yy.mobile.plugin.main.events.ChatInputShowEvent;
import com.yy.mobile.plugin.main.events.UidChangeInfo;
import com.yy.mobile.ui.redpacket.adredpacket.ui.AdRedPacketAnchorSetComponent;
import com.yy.mobile.ui.redpacket.adredpacket.ui.AdRedPacketQuestionComponent;
import com.yy.mobile.ui.redpacket.adredpacket.ui.AdRedPacketResultAwardComponent;
import com.yy.mobile.ui.redpacket.adredpacket.ui.AdRedPacketResultNoneComponent;
import com.yy.mobile.ui.redpacket.adredpacket.ui.AdRedPacketResultOkComponent;
import com.yy.mobile.ui.redpacket.adredpacket.ui.AdRedPacketRobComponent;
import com.yy.mobile.ui.redpacket.adredpacket.ui.AdRedPacketSendComponent;
import com.yy.mobile.ui.redpacket.adredpacket.ui.AdRedPacketWordComponent;
import com.yy.mobile.ui.redpacket.ui.GrabTreasureBoxPopcomponent;
import com.yy.mobile.ui.redpacket.ui.RedPacketAnchorSetPopupComponent;
import com.yy.mobile.ui.redpacket.ui.RedPacketGetComponet;
import com.yy.mobile.ui.redpacket.ui.RedPacketInputPopupComponent;
import com.yy.mobile.ui.redpacket.ui.RedPacketResultListComponent;
import com.yy.mobile.ui.redpacket.ui.RedPacketUserSetPopupComponent;
import com.yy.mobile.ui.redpacket.ui.RedPacketVaultPopupComponet;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.props.data.UserTypeHolder;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.popupmanager.PopupManagerCore;
import com.garvato.core.popupmanager.PopupTarget;
import com.garvato.core.redpacket.AdRedPacketResult;
import com.garvato.core.redpacket.AdRedpacketEntity;
import com.garvato.core.redpacket.GetPacketInfo;
import com.garvato.core.redpacket.GrabRedPacketInfo;
import com.garvato.core.redpacket.PreSetPacketInfo;
import com.garvato.core.redpacket.RedPacketApi;
import com.garvato.core.redpacket.RedPacketBase;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 业务控制器，对必须要组件和相关业务进行控制
 */
public class RedPacketController implements EventCompat, PopupTarget {
    private static final String TAG = "RedPacketController";
    /**
     * Cleared by destroy, so the next getInstatnce call builds a fresh controller.
     */
    private static RedPacketController instance;
    /**
     * The open anchor or user set popup from showSet. onPreRedPacketRsp and onPreRedPacketReqError
     * forward to it; freeSetFragment and reset null it. Being static, it is shared across
     * instances.
     */
    private static Fragment popupFragment;
    private FragmentActivity mContext;
    private ViewGroup mRootView;
    /**
     * Packets waiting to be shown, in arrival order. grabTask peeks at the head and removes it
     * only after it has been displayed.
     */
    private LinkedList<RedPacketBase> pendingPackets = new LinkedList<>();
    private SafeDispatchHandler handler = new SafeDispatchHandler();
    /**
     * True from grabTask's first run until it finds the queue empty or reset runs.
     * startGrabRedPacketTask reads it so it does not restart a loop that is already scheduled.
     */
    private boolean taskRunning = false;
    /**
     * Milliseconds between queue attempts. Also the delay before a userType 6 broadcast is queued,
     * and the minimum time a component stays before showResultList may replace it.
     */
    private static final int INTERVAL = 5000;

    /**
     * Property of the last result list shown. Only showResultList sets it, and uses it to skip
     * showing a C page again for the same packet id.
     */
    private RedPacketItem currentProperty;
    /**
     * Topmost tracked component; null when nothing is tracked or the top one was hidden or
     * removed.
     */
    private RedPacketPropertyProvider currentFragment;

    /**
     * Last non-null pre-set info received. It is handed to set popups and checked by
     * showRedpacketEntry for ad configs.
     */
    private PreSetPacketInfo preSetInfo;
    private boolean keyboardShown;
    /**
     * Number of components removed on channel join whose RedPacketGetClosedEvent is still awaited
     * before the list is fetched again.
     */
    private int pendingComponentCount = 0;
    /**
     * Id of the last treasure box grabbed successfully, so a repeated GrabRedPacketDoneEvent for
     * it is ignored.
     */
    private String lastGrabbedPacketId = "";

    public PreSetPacketInfo getPreInfo() {
        return preSetInfo;
    }

    private long startTime;
    /**
     * Self-rescheduling loop: each run tries the queue head, then posts itself again after
     * INTERVAL until the queue is empty. For a queue [p1, p2] where p1 shows at once, p2 is tried
     * 5000 ms later. If p2 is refused it stays at the head and is retried at 10000 ms.
     */
    private Runnable grabTask = new Runnable() {

        @Override
        public void run() {
            taskRunning = true;
            if (pendingPackets == null || pendingPackets.size() == 0) {
                taskRunning = false;
                // Removes any other scheduled copy so the loop stops completely; the next
                // startGrabRedPacketTask starts it again.
                handler.removeCallbacks(grabTask);
                return;
            }

            // A false result leaves the packet queued, so a packet blocked by a busy page is
            // retried rather than lost.
            if (showRedpacket(pendingPackets.peek())) {
                pendingPackets.removeFirst();
            }

            handler.postDelayed(grabTask, INTERVAL);
        }
    };
    private PopupManagerCore mPopupManagerCore;
    private LinkedList<RedPacketPropertyProvider> fragmentStack = new LinkedList<>();
    private Handler mHandler;
    private Runnable delayedAddTask;
    private EventBinder eventBinder;

    private RedPacketController() {
        // Registers this instance as a core client; destroy removes it again.
        mPopupManagerCore = CoreFactory.getCore(PopupManagerCore.class);
        CoreManagerBase.addClient(this);
    }

    /**
     * Creates the controller lazily under the class lock. Later calls return the same object until
     * destroy clears it.
     */
    public static RedPacketController getInstatnce() {
        if (instance == null) {
            synchronized (RedPacketController.class) {
                if (instance == null) {
                    instance = new RedPacketController();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called before packets can be shown, because rootView's id is the container every
     * replaceFragment call uses. It also fetches the current packet list right away.
     */
    public void init(FragmentActivity context, ViewGroup rootView) {
        this.mContext = context;
        this.mRootView = rootView;

        queryRedPacketList();
    }

    /**
     * Skipped when not logged in (uid 0 or below). The user type sent is 2 when this user is the
     * current top mic, else 1: uid 100 with top mic 100 sends 2, with top mic 200 sends 1. The
     * answer comes back through onGetRedPacketListRsp.
     */
    private void queryRedPacketList() {
        long myUid = LoginUtil.getUid();
        if (myUid > 0) {
            int userType = 1;
            long curTopMic = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
            if (myUid == curTopMic) {
                userType = 2;
            }
            CoreManagerBase.getCore(RedPacketApi.class).reqGetRedPacketList(userType);
        }
    }

    /**
     * With nothing on screen, the loop restarts immediately, and any pending run is cancelled
     * first so the loop is not scheduled twice. While a component is shown, a running loop keeps
     * its INTERVAL cadence; only an idle one is restarted.
     */
    private void startGrabRedPacketTask() {
        if (currentFragment == null) {
            handler.removeCallbacks(grabTask);
            handler.post(grabTask);
        } else if (!taskRunning) {
            handler.removeCallbacks(grabTask);
            handler.post(grabTask);
        }
    }

    /**
     * Handles the list answer to queryRedPacketList. A usable answer replaces the whole queue with
     * its entries and starts the loop. Otherwise only a server errmsg, if present, is logged.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onGetRedPacketListRsp(RedPacketResultEvent event) {
        int mResult = event.mResult;
        int code = event.code;
        Map<String, Map<String, String>> nestedExtend = event.nestedExtend;
        Map mExtend = event.mExtend;
        // Accepted only when mResult is 0, code is not 0 and at least one entry exists.
        if (mResult == 0 && code != 0 && nestedExtend.size() != 0) {
            pendingPackets.clear();
            for (Map.Entry<String, Map<String, String>> entry : nestedExtend.entrySet()) {
                Map<String, String> item = entry.getValue();
                if (item == null) {
                    continue;
                }
                final int userType = StringUtils.safeParseInt(item.get("userType"));
                // An entry becomes an ad packet only if it has adRPId and userType 3 or 4. Every
                // other entry, including userType 3 or 4 without adRPId, becomes a plain packet
                // keyed by its map key.
                if (item.get("adRPId") != null && (userType == 3 || userType == 4)) {
                    AdRedpacketEntity entity = AdRedpacketEntity.buld(item);
                    pendingPackets.add(entity);
                } else {
                    GetPacketInfo info = new GetPacketInfo(entry.getKey(), item);
                    pendingPackets.add(info);
                }
            }

            startGrabRedPacketTask();
        } else {
            if (null != mExtend && null != mExtend.get("errmsg")) {
                MLog.error(TAG, "[onGetRedPacketListRsp] error, errmsg = " + (String) mExtend.get("errmsg"));
            }
        }
    }

    /**
     * 监听到红包来临
     *
     * @param event
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onGetRedPacketBC(GetPacketEvent event) {
        final GetPacketInfo packetInfo = event.info;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "->onGetRedPacketBC info " + packetInfo);
        }
        // Broadcasts are dropped, not queued, while PopupManagerCore denies this target, whose
        // level comes from getDefinedPopupLevel.
        if (!mPopupManagerCore.checkPopupPermission(this)) {
            MLog.info(TAG, "No popup permission currently");
            return;
        }
        // userType 6, the type onGrabRedPacketRsp treats as a treasure box, is announced with
        // UserTypeHolder at once. It is queued only after INTERVAL via mHandler, and reset cancels
        // the task held in delayedAddTask.
        if (packetInfo.getUserType() == 6) {
            EventBus.getDefault().post(new UserTypeHolder(packetInfo.getUserType()));
            // Created on first use, bound to the looper of the thread delivering this event.
            if (mHandler == null) {
                mHandler = new Handler();
            }
            delayedAddTask = new Runnable() {
                @Override
                public void run() {
                    pendingPackets.add(packetInfo);
                    startGrabRedPacketTask();
                }
            };
            mHandler.postDelayed(delayedAddTask, INTERVAL);
        } else {
            pendingPackets.add(packetInfo);
            startGrabRedPacketTask();
        }
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();

        // Removes the grab component when this channel event arrives; queued packets and other
        // components are left as they are.
        if (mContext != null) {
            removeComponent(mContext.getSupportFragmentManager(), "RedPacketGetComponet", false);
        }
    }

    /**
     * Handles grab answers but acts only on treasure boxes: the grab component's shared packetInfo
     * must be set and have userType 6. The component is removed first, then one
     * GrabTreasureBoxPopcomponent shows the outcome.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onGrabRedPacketRsp(GrabRedPacketDoneEvent event) {
        GrabRedPacketInfo info = event.info;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "->onGrabRedPakcetRsp GrabRedPacketInfo " + info);
        }
        // Duplicates of the last successful grab are ignored before any UI change.
        if (info.redPacketId.equals(lastGrabbedPacketId)) {
            return;
        }
        if (RedPacketGetComponet.packetInfo != null) {
            if (RedPacketGetComponet.packetInfo.getUserType() == 6) {
                // 判断是不是吸引宝箱
                RedPacketGetComponet.packetInfo = null;
                removeComponent(mContext.getSupportFragmentManager(), "RedPacketGetComponet", false);
                // Success with money above 0 shows mode 2 with the amount; success with money 0
                // shows mode 1 with treasureErrorTips. Result 5 shows a fixed expiry text and any
                // other failure shows errorMsg, with amount 0 when grabUser is missing. Only
                // success records lastGrabbedPacketId.
                if (info.result == 0 && info.grabUser != null) {
                    lastGrabbedPacketId = info.redPacketId;
                    if (info.grabUser.money > 0) {
                        GrabTreasureBoxPopcomponent.newInstance(2, "", (int) info.grabUser.money).show(mContext.getSupportFragmentManager(), "GrabTreasureBoxPopcomponent");
                    } else {
                        GrabTreasureBoxPopcomponent.newInstance(1, info.treasureErrorTips, (int) info.grabUser.money).show(mContext.getSupportFragmentManager(), "GrabTreasureBoxPopcomponent");
                    }
                } else if (info.result == 5) {
                    GrabTreasureBoxPopcomponent.newInstance(1, "宝箱已过期", info.grabUser != null ? (int) info.grabUser.money : 0).show(mContext.getSupportFragmentManager(),
                            "GrabTreasureBoxPopcomponent");
                } else {
                    GrabTreasureBoxPopcomponent.newInstance(1, info.errorMsg, info.grabUser != null ? (int) info.grabUser.money : 0).show(mContext.getSupportFragmentManager(),
                            "GrabTreasureBoxPopcomponent");
                }
            }
        }

    }

    /**
     * Keeps the newest non-null pre-set info and pushes the stored value to an open set popup of
     * either kind. A null payload re-sends the previous info, which may itself be null.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onPreRedPacketRsp(PreSetPacketEvent event) {
        PreSetPacketInfo info = event.info;
        if (info != null) {
            this.preSetInfo = info;
        }
        if (null != popupFragment) {
            if (popupFragment instanceof RedPacketAnchorSetPopupComponent) {
                ((RedPacketAnchorSetPopupComponent) popupFragment).releasePreInfo(preSetInfo);
            } else if (popupFragment instanceof RedPacketUserSetPopupComponent) {
                ((RedPacketUserSetPopupComponent) popupFragment).releasePreInfo(preSetInfo);
            }
        }

    }

    /**
     * Only the user set popup is told of the failure, through setOverTime(false); an anchor popup
     * gets nothing.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onPreRedPacketReqError(PreRedPacketErrorEvent event) {
        if (null != popupFragment && popupFragment instanceof RedPacketUserSetPopupComponent) {
            ((RedPacketUserSetPopupComponent) popupFragment).setOverTime(false);
        }
    }

    /**
     * Updates for other users' grabs are ignored: a result list opens only when RedPacketApi holds
     * a record for this user with the same packet id. That record is attached to the event's info
     * as grabUser before showResultList is called as the user's own result.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onGrabRedPacketBroadCast(GrabRedPacketUpdateEvent event) {
        GrabRedPacketInfo info = event.info;

        GrabRedPacketInfo.RedPacketUser user = CoreManagerBase.getCore(RedPacketApi.class).getCurrentUserRedPacketInfo();
        if (null != user && user.redPacketId != null) {// 有表示自己抢到红包
            if (user.redPacketId.equals(info.redPacketId)) {
                info.grabUser = user;
                showResultList(info, true);
            }
        }

    }

    /**
     * Forgets the set popup so later pre-set answers are not forwarded to a dismissed component.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void freeSetFragment(DismissEvent event) {
        popupFragment = null;

    }

    /**
     * 加入频道：移除红包界面，没有可移除的界面时直接重新拉取红包列表
     */
    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        ChannelInfo info = event.getInfo();

        // A channel info with topSid 0 is ignored; a null info goes through.
        if (info != null && info.topSid == 0) {
            return;
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "->onJoinChannelSuccess ChannelInfo " + info);
        }
        // Counts the removed components; receiveMsgRedPacketList refetches after that many closed
        // events. With neither component open, the list is fetched at once instead. If both are
        // removed the count is 2, and the fetch happens on the second closed event.
        pendingComponentCount = 0;
        if (mContext != null) {
            Fragment f = removeComponent(mContext.getSupportFragmentManager(), "RedPacketGetComponet", false);
            Fragment resultList = removeComponent(mContext.getSupportFragmentManager(), "RedPacketResultListComponent", false);
            if (f == null && resultList == null) {
                queryRedPacketList();
            }
            if (null != f) {
                pendingComponentCount++;
            }
            if (null != resultList) {
                pendingComponentCount++;
            }
        }
        // Runs after the removals, so the queue, stack and current state start empty for the new
        // channel.
        reset();
    }

    /**
     * Fetches the list only on the closed event that brings the count to exactly 0.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void receiveMsgRedPacketList(RedPacketGetClosedEvent event) {
        pendingComponentCount--;
        if (pendingComponentCount == 0) {
            queryRedPacketList();
        }

    }

    /**
     * 登录账号发生变化时, 重新拉取红包列表
     */
    @BusEvent(sync = true)
    public void onLoginAccountChanged(UidChangeInfo event) {
        long oldUid = event.getOldUid();
        long newUid = event.getNewUid();
        // Refetches only when a logged-in account switches to another uid; a first login from uid
        // 0 does not pass this check.
        if (oldUid > 0 && oldUid != newUid) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "->onLoginAccountChanged queryRedPacketList");
            }
            queryRedPacketList();
        }
    }

    /**
     * keyboardShown is set by onShowChatInputBroadcast and cleared only here; reset leaves it
     * unchanged.
     */
    @BusEvent(sync = true)
    public void onChatEmotionComponentDismiss(ChatEmotionComponentDismissEvent event) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onChatEmotionComponentDismiss]");
        }
        keyboardShown = false;
    }

    /**
     * Only a true flag changes state; a false event leaves keyboardShown as it was. Registered
     * without sync, unlike the other handlers.
     */
    @BusEvent()
    public void onShowChatInputBroadcast(ChatInputEmotionEvent event) {
        boolean getShowChatInput = event.getShowChatInput();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onShowChatInputBroadcast]");
        }
        if (getShowChatInput) {
            keyboardShown = true;
        }

    }

    public boolean isKeyBoardShown() {
        return keyboardShown;
    }

    /**
     * 展示抢红包界面；当前为加载中的页面A时不替换
     */
    public boolean showGrab(GetPacketInfo packetInfo) {
        if (mContext == null) {
            return false;
        }
        // A page A whose pending flag is false blocks replacement and returns false, so grabTask
        // keeps the packet queued. Any other page, or page A with pending true, is replaced.
        if (this.currentFragment != null && this.currentFragment.getRedPacketProperty() != null && PageCategory.A == this.currentFragment.getRedPacketProperty().pageCategory) {
            if (!currentFragment.getRedPacketProperty().pending) {
                MLog.info(TAG, "mCurrentRedPacketProperty is A and isLoading,can not be replaced!");
                return false;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("getpacketinfo", packetInfo);
        // Replaces whatever the root container holds. The result becomes currentFragment, and
        // startTime starts the display clock that showResultList checks.
        Fragment fragment = ViewUtils2.replaceFragment(mContext, mRootView.getId(), mContext.getSupportFragmentManager(), bundle, RedPacketGetComponet.class,
                "RedPacketGetComponet", true);
        if (fragment instanceof RedPacketPropertyProvider) {
            fragmentStack.push((RedPacketPropertyProvider) fragment);
            this.currentFragment = (RedPacketPropertyProvider) fragment;
            startTime = System.currentTimeMillis();
        }
        // Returns true even when the new fragment is not a RedPacketPropertyProvider, so the
        // packet is still dequeued.
        return true;
    }

    /**
     * show 设置红包界面
     *
     * @param userType 2 为主播，其他为用户
     */
    public void showSet(Context context, int userType) {
        // Also rebinds the controller to this context. A Context that is not a FragmentActivity
        // fails the cast with ClassCastException.
        this.mContext = (FragmentActivity) context;
        if (mContext == null) {
            return;
        }
        // With no pre-set info yet, the popup opens without arguments and gets its data later
        // through onPreRedPacketRsp.
        Bundle b = null;
        if (preSetInfo != null) {
            b = new Bundle();
            b.putParcelable("presetpckateinfo", preSetInfo);
        }
        if (userType == 2) {
            popupFragment = ViewUtils2.showPopupComponent(mContext, mContext.getSupportFragmentManager(), b, RedPacketAnchorSetPopupComponent.class, "redpacket_set_anchor");

        } else {
            popupFragment = ViewUtils2.showPopupComponent(mContext, mContext.getSupportFragmentManager(), b, RedPacketUserSetPopupComponent.class, "redpacket_set_user");

        }
    }

    /**
     * 展示抢红包结果列表；当前页面展示不足 INTERVAL 时延后再展示
     */
    public void showResultList(GrabRedPacketInfo resultInfo, final boolean isOwnResult) {
        if (mContext == null) {
            return;
        }
        // The same packet's result list is not shown twice in a row while currentProperty is page
        // C.
        if (currentProperty != null && currentProperty.pageCategory == PageCategory.C) {
            if (currentProperty.redPacketId != null && currentProperty.redPacketId.equals(resultInfo.redPacketId)) {
                MLog.info(TAG, "mCurrentRedPacketItem is C,had shown!");
                return;
            }
        }
        // Page A is never replaced by a result list, and the result is dropped, not retried.
        if (currentFragment != null && currentFragment.getRedPacketProperty() != null) {
            if (PageCategory.A == currentFragment.getRedPacketProperty().pageCategory) {
                MLog.info(TAG, "mCurrentRedPacketProperty is A can not be replaced!");
                return;
            }
            // A component shown less than INTERVAL ago is kept, and the call is retried for the
            // remaining time: one shown 2000 ms ago delays the retry by 3000 ms. The retry runs
            // every check again, so it can be delayed or dropped once more.
            if (System.currentTimeMillis() - startTime < INTERVAL) {
                MLog.info(TAG, "mCurrentRedPacketProperty not to 3 sec,can not be replaced!");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showResultList(resultInfo, isOwnResult);
                    }
                }, INTERVAL - (System.currentTimeMillis() - startTime));
                return;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("result", resultInfo);
        // isOwnResult is passed under key c.
        bundle.putBoolean("c", isOwnResult);
        Fragment fragment = ViewUtils2.replaceFragment(mContext, mRootView.getId(), mContext.getSupportFragmentManager(), bundle, RedPacketResultListComponent.class,
                "RedPacketResultListComponent");
        if (fragment instanceof RedPacketPropertyProvider) {
            fragmentStack.push((RedPacketPropertyProvider) fragment);
            this.currentFragment = (RedPacketPropertyProvider) fragment;
            startTime = System.currentTimeMillis();
            // Only result lists set currentProperty, which the check above compares by packet id.
            currentProperty = this.currentFragment.getRedPacketProperty();
        }

    }

    /**
     * Uses the caller's FragmentManager rather than the activity's, and announces the open input
     * with ChatInputShowEvent.
     */
    public void showInputCommond(FragmentManager manager, GetPacketInfo packetInfo) {
        if (mContext == null) {
            return;
        }
        Bundle b = new Bundle();
        b.putParcelable("redpacket", packetInfo);
        ViewUtils2.showPopupComponent(mContext, manager, b, RedPacketInputPopupComponent.class, "red_packet_input");
        EventBus.getDefault().post(new ChatInputShowEvent());
    }

    public void showVaultComponent(FragmentManager manager) {
        ViewUtils2.showPopupComponent(mContext, manager, null, RedPacketVaultPopupComponet.class, "red_packet_vault_component");
    }

    /**
     * 监听到广告红包
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onAdRedPacketBC(AdRedpacketEvent event) {
        // Ad packets are queued at once, without the popup permission check or the delay applied
        // to plain broadcasts.
        final AdRedpacketEntity entity = event.entity;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "->onAdRedPacketBC entity=" + entity);
        }
        pendingPackets.add(entity);
        startGrabRedPacketTask();

    }

    /**
     * 主播发送广告红包界面
     */
    public void showAnchorSetAdRedPacket(Context context) {
        // Same cast and rebinding of mContext as showSet.
        this.mContext = (FragmentActivity) context;
        if (mContext == null) {
            return;
        }
        ViewUtils2.showPopupComponent(mContext, mContext.getSupportFragmentManager(), AdRedPacketSendComponent.class, "AdRedPacketSendComponent");
    }

    public boolean showAdRedpacket(AdRedpacketEntity adRedpacketEntity) {
        if (mContext == null) {
            return false;
        }
        // Same page A gate as showGrab.
        if (this.currentFragment != null && this.currentFragment.getRedPacketProperty() != null && PageCategory.A == this.currentFragment.getRedPacketProperty().pageCategory) {
            if (!currentFragment.getRedPacketProperty().pending) {
                MLog.info(TAG, "mCurrentRedPacketProperty is A and isLoading,can not be replaced!");
                return false;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("getpacketinfo", adRedpacketEntity);
        Class cls = null;
        String tag = "";
        // grabWay picks the component: 1 rob, 2 question, 3 word.
        if (adRedpacketEntity.grabWay == 1) {
            cls = AdRedPacketRobComponent.class;
            tag = "AdRedPacketRobComponent";

        } else if (adRedpacketEntity.grabWay == 2) {
            cls = AdRedPacketQuestionComponent.class;
            tag = "AdRedPacketQuestionComponent";
        } else if (adRedpacketEntity.grabWay == 3) {
            cls = AdRedPacketWordComponent.class;
            tag = "AdRedPacketWordComponent";
        }
        Fragment fragment = ViewUtils2.replaceFragment(mContext, mRootView.getId(), mContext.getSupportFragmentManager(), bundle, cls, tag);
        if (fragment instanceof RedPacketPropertyProvider) {
            fragmentStack.push((RedPacketPropertyProvider) fragment);
            this.currentFragment = (RedPacketPropertyProvider) fragment;
            startTime = System.currentTimeMillis();
        }
        // An appearance statistic with the ad id is sent whenever a fragment came back, even one
        // that is not a property provider.
        if (fragment != null) {
            Map<String, String> map = new HashMap<>();
            map.put("key1", adRedpacketEntity.adRPId);
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51040", "0001", map);//红包出现
        }
        return true;
    }

    public void showRedpacketEntry(Context context) {
        // With ad configs in the pre-set info, the ad anchor set popup opens instead. This branch
        // uses the stored mContext, not the argument.
        if (preSetInfo != null && !StringUtils2.empty(preSetInfo.getAdConfigInfos())) {
            ViewUtils2.showPopupComponent(mContext, mContext.getSupportFragmentManager(), AdRedPacketAnchorSetComponent.class, "AdRedPacketAnchorSetComponent");
            return;
        }
        // Opens the anchor set popup before requesting pre-set data, so popupFragment is already
        // set when onPreRedPacketRsp forwards the answer.
        getInstatnce().showSet(context, 2);
        CoreManagerBase.getCore(RedPacketApi.class).reqPreRedPacket(2);
    }

    /**
     * Types other than plain and ad packets return false, which keeps them at the head of the
     * queue.
     */
    private boolean showRedpacket(RedPacketBase red) {
        if (red instanceof GetPacketInfo) {
            return showGrab((GetPacketInfo) red);
        } else if (red instanceof AdRedpacketEntity) {
            return showAdRedpacket((AdRedpacketEntity) red);
        }
        return false;

    }

    /**
     * The ad result views replace the container and become currentFragment like showGrab, but
     * leave currentProperty unchanged.
     */
    public void showAdRedpacketOk(AdRedPacketResult result) {
        if (mContext == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("ad", result);
        Fragment fragment = ViewUtils2.replaceFragment(mContext, mRootView.getId(), mContext.getSupportFragmentManager(), bundle, AdRedPacketResultOkComponent.class,
                "AdRedPacketResultOkComponent");
        if (fragment instanceof RedPacketPropertyProvider) {
            fragmentStack.push((RedPacketPropertyProvider) fragment);
            this.currentFragment = (RedPacketPropertyProvider) fragment;
            startTime = System.currentTimeMillis();
        }
    }

    public void showAdRedpacketAward(AdRedPacketResult result) {
        if (mContext == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("ad", result);
        Fragment fragment = ViewUtils2.replaceFragment(mContext, mRootView.getId(), mContext.getSupportFragmentManager(), bundle, AdRedPacketResultAwardComponent.class,
                "AdRedPacketResultAwardComponent");
        if (fragment instanceof RedPacketPropertyProvider) {
            fragmentStack.push((RedPacketPropertyProvider) fragment);
            this.currentFragment = (RedPacketPropertyProvider) fragment;
            startTime = System.currentTimeMillis();
        }
    }

    public void showAdRedpacketNone() {
        if (mContext == null) {
            return;
        }
        Fragment fragment = ViewUtils2.replaceFragment(mContext, mRootView.getId(), mContext.getSupportFragmentManager(), null, AdRedPacketResultNoneComponent.class,
                "AdRedPacketResultNoneComponent");
        if (fragment instanceof RedPacketPropertyProvider) {
            fragmentStack.push((RedPacketPropertyProvider) fragment);
            this.currentFragment = (RedPacketPropertyProvider) fragment;
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * 隐藏某一层级
     *
     * @param manager
     * @param tag
     */
    public void hideComponent(FragmentManager manager, String tag) {
        hideComponent(manager, tag, false);
    }

    /**
     * Removing the top component sets currentFragment to null rather than to the next stacked one,
     * which lets startGrabRedPacketTask restart the queue at once.
     */
    public void hideComponent(FragmentManager manager, String tag, boolean replaceAnim) {
        Fragment fragment = ViewUtils2.hideComponent(mContext, manager, tag, replaceAnim);
        if (fragment instanceof RedPacketPropertyProvider) {
            if (fragmentStack.contains(fragment)) {
                fragmentStack.remove(fragment);
                if (fragment == currentFragment) {
                    currentFragment = null;
                }
            }
        }
    }

    /**
     * 隐藏某一层级， 带返回该Fragment的
     * @param manager
     * @param tag
     * @param replaceAnim
     * @return
     */
    public Fragment removeComponent(FragmentManager manager, String tag, boolean replaceAnim) {
        // onJoinChannelSuccess reads a null return as nothing removed.
        Fragment fragment = ViewUtils2.removeComponent(mContext, manager, tag, replaceAnim);
        if (fragment instanceof RedPacketPropertyProvider) {
            removeRedPacketProperty((RedPacketPropertyProvider) fragment);
        }
        return fragment;
    }

    /**
     * 清楚指定的红包属性
     * @param redPacketProperty
     * @return true ，删除指定的元素。 false, 没有删除任何元素
     */
    public boolean removeRedPacketProperty(RedPacketPropertyProvider redPacketProperty) {
        if (fragmentStack.contains(redPacketProperty)) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "->removeComponent redPacketProperty " + redPacketProperty);
            }
            fragmentStack.remove(redPacketProperty);
            if (redPacketProperty == currentFragment) {
                currentFragment = null;
            }
            return true;
        }
        return false;
    }

    /**
     * 清除红包相关数据
     */
    private void reset() {
        // Cancels the delayed queueing of a userType 6 broadcast held in delayedAddTask.
        if (mHandler != null) {
            mHandler.removeCallbacks(delayedAddTask);
        }
        // preSetInfo, keyboardShown, lastGrabbedPacketId and pendingComponentCount are kept.
        currentFragment = null;
        currentProperty = null;
        taskRunning = false;
        pendingPackets.clear();//待完成的红包集合
        handler.removeCallbacks(grabTask);
        // Clears this user's grab record so onGrabRedPacketBroadCast cannot match a packet from
        // before the reset.
        CoreManagerBase.getCore(RedPacketApi.class).setCurrentUserRedPacketInfo(null);
        fragmentStack.clear();
        popupFragment = null;
    }

    /**
     * Drops the activity and container references and the singleton, so show calls on this object
     * return early afterwards.
     */
    public void destroy() {
        reset();
        CoreManagerBase.removeClient(this);
        mContext = null;
        mRootView = null;
        instance = null;
    }

    @TargetApi(17)
    protected boolean checkActivityValid() {
        // False when there is no activity, when it is finishing, or when it is destroyed on API 17
        // and above.
        if (mContext == null) {
            return false;
        }
        if (mContext.isFinishing()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 17 && mContext.isDestroyed()) {
            return false;
        }
        return true;
    }

    /**
     * Level reported to PopupManagerCore for permission checks such as the one in
     * onGetRedPacketBC.
     */
    @Override
    public int getDefinedPopupLevel() {
        return 1;
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused; binding again while already bound does nothing.
        if (eventBinder == null) {
            eventBinder = new RedPacketController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }


}
