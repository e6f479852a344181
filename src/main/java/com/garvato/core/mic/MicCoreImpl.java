/*
 * Tracks the logged-in user's place in the current channel's mic queue and raises prompts about
 * it. Bus events drive everything. A mic-queue change or a pending lunmai auth result runs
 * updateOnAnchorLunMaiAuth, which posts one LiveRoomInfo when the user reaches the head of the
 * queue. Being put on the mic triggers an auth request, and interval ticks post a countdown tip
 * while the user is second. Remote user-info batches fill a uid map returned by getMicUserInfos,
 * and clear() resets all tracking when channel info arrives.
 */
package com.garvato.core.mic;

import android.os.Looper;

import com.duowan.mobile.entlive.events.LunMaiAuthEvent;
import com.duowan.mobile.livecore.R;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.MicAdminEvent;
import com.yy.mobile.plugin.main.events.MicOwnerEvent;
import com.yy.mobile.plugin.main.events.ChannelIntervalEvent;
import com.yy.mobile.plugin.main.events.LiveRoomInfo;
import com.yy.mobile.plugin.main.events.MsgHolder;
import com.yy.mobile.plugin.main.events.UserInfoMap;
import com.yy.mobile.plugin.main.events.UserInfoBatchResult;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.anchorlunmaiauth.AnchorLunMaiAuthCore;
import com.garvato.core.anchorlunmaiauth.AnchorLunMaiAuthInfo;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.user.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@DartsRegister(dependent = MicCore.class)
public class MicCoreImpl extends AbstractBaseCore implements EventCompat, IMicCore {

    private static final String TAG = "MicCoreImpl";

    /**
     * Uid that last got the head-of-queue LiveRoomInfo; while it equals the head uid, nothing is
     * posted again. It is reset to 0 when the user is logged out, the queue is empty, someone else
     * is first, or clear() runs.
     */
    private long currentFirstMicUid = 0;
    /**
     * Uid for which the second-in-line tip was already posted. Only clear() resets it, so the tip
     * appears at most once until then.
     */
    private long lastClockNotifiedUid = 0;
    private Runnable clearRunnable;

    private BaseChannelCore channelCore;

    private EventBinder eventBinder;

    private SafeDispatchHandler mHandler = new SafeDispatchHandler(Looper.getMainLooper());
    /**
     * Map from uid to UserInfo, filled from remote batch results; getMicUserInfos returns this
     * same object, so later puts and clear() are visible to holders.
     */
    private HashMap<Long, UserInfo> mUserInfos = new HashMap<Long, UserInfo>();

    public MicCoreImpl() {
        CoreManagerBase.addClient(this);
    }

    /**
     * Fetches the channel link core on first use and caches it. Other methods here call
     * CoreManagerBase.getChannelLinkCore() directly.
     */
    private BaseChannelCore getChannelCore() {
        if (channelCore == null) {
            channelCore = CoreManagerBase.getChannelLinkCore();
        }
        return channelCore;
    }

    /**
     * First decides whether the user's stint at the head has ended, then re-checks the auth
     * prompt. For example, with [me, B] and currentFirstMicUid 0, nothing is reset and me may be
     * stored after posting. A repeated [me, B] posts nothing. [B, me] resets to 0, so returning to
     * the head posts again.
     */
    @BusEvent(sync = true)
    public void updateCurrentChannelMicQueue(TopUidChangeEvent evt) {
        List<Long> micUids = evt.getMicList();
        evt.getOldTopUid();
        evt.getNewTopUid();
        evt.getChangeTop();

        if(!LoginUtil.isLogined() || micUids == null || micUids.size() == 0 ||
                (LoginUtil.isLogined() && micUids.size() > 0 && micUids.get(0) != LoginUtil.getUid() )){
            MLog.info(TAG,"updateCurrentChannelMicQueue currentFirstMicUid reset 0");
            currentFirstMicUid = 0;
        }

        if (LoginUtil.isLogined() && micUids != null && micUids.size() > 0) {

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "updateCurrentChannelMicQueue = " + micUids.size());
            }
            updateOnAnchorLunMaiAuth(micUids);
        }

    }

    /**
     * When the event names the logged-in user, requests lunmai auth for the current top and sub
     * channel with the flag true.
     */
    @BusEvent(sync = true)
    public void channelMicStateFirstAddMic(MicOwnerEvent evt) {
        evt.getChannelInfo();
        long positionUid = evt.getMicUid();
        MLog.info(TAG, "channelMicStateFirstAddMic = " + positionUid);
        if (LoginUtil.isLogined() && LoginUtil.getUid() == positionUid) {
            CoreManagerBase.getCore(AnchorLunMaiAuthCore.class).requestAnchorLunMaiAuth(
                LoginUtil.getUid(), getChannelCore().getCurrentChannelInfo().topSid,
                getChannelCore().getCurrentChannelInfo().subSid, true);
        }
    }

    /**
     * Same request as channelMicStateFirstAddMic, for a user placed on the mic by an admin; the
     * admin uid is only logged.
     */
    @BusEvent(sync = true)
    public void channelMicStateDragAddMic(MicAdminEvent evt) {
        evt.getChannelInfo();
        long positionUid = evt.getMicUid();
        long operation = evt.getAdminUid();
        MLog.info(TAG, "channelMicStateDragAddMic = " + positionUid + " adminUid " + operation);
        if (LoginUtil.isLogined() && LoginUtil.getUid() == positionUid) {
            CoreManagerBase.getCore(AnchorLunMaiAuthCore.class).requestAnchorLunMaiAuth(
                LoginUtil.getUid(), getChannelCore().getCurrentChannelInfo().topSid,
                getChannelCore().getCurrentChannelInfo().subSid, true);
        }
    }

    /**
     * Posts only for a logged-in user who is first in micUids and not yet recorded in
     * currentFirstMicUid. It reads the cached auth: available posts LiveRoomInfo with the last
     * flag true, unavailable posts it with false. If the info is null or neither, nothing is
     * recorded, so a later call can still post.
     */
    private void updateOnAnchorLunMaiAuth(List<Long> micUids) {

        if (LoginUtil.isLogined() &&
                getChannelCore() != null && getChannelCore().getCurrentChannelInfo() != null && micUids != null && micUids.size() > 0) {
            if(micUids.contains(LoginUtil.getUid())){
                if (micUids.get(0) == LoginUtil.getUid() && currentFirstMicUid != micUids.get(0)) {
                    AnchorLunMaiAuthInfo anchorLunMaiAuthInfo = CoreManagerBase.getCore(AnchorLunMaiAuthCore.class).getAnchorLunMaiAuth(LoginUtil.getUid(), getChannelCore().getCurrentChannelInfo().topSid, getChannelCore().getCurrentChannelInfo().subSid);
                    if (anchorLunMaiAuthInfo != null && anchorLunMaiAuthInfo.anchorLunMaiAuthAvailable()) {
                        boolean isLoginUserMobileLive = CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive();
                        MLog.info(TAG,"updateOnAnchorLunMaiAuth notifyAnchorAuthTurnInfo anchorLunMaiAuth =" + anchorLunMaiAuthInfo + "isLoginUserMobileLive = " + isLoginUserMobileLive);
                        // Recorded even in mobile live, where nothing is posted, so the prompt is
                        // skipped for the rest of this stint at the head.
                        currentFirstMicUid = micUids.get(0);
                        if (!isLoginUserMobileLive) {//移动房间不在公屏提示开麦
                            EventBus.getDefault().post(new LiveRoomInfo(null, null, null, null,
                                    false, getChannelCore().getCurrentChannelInfo().topSid, getChannelCore().getCurrentChannelInfo().subSid, anchorLunMaiAuthInfo.ctype, true));
                        }
                    } else if (anchorLunMaiAuthInfo != null && anchorLunMaiAuthInfo.anchorLunMaiAuthUnAvailable()) {
                        boolean isLoginUserMobileLive = CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive();
                        MLog.info(TAG,"updateOnAnchorLunMaiAuth notifyAnchorAuthTurnInfo anchorLunMaiAuth =" + anchorLunMaiAuthInfo + "isLoginUserMobileLive = " + isLoginUserMobileLive);
                        currentFirstMicUid = micUids.get(0);
                        if (!isLoginUserMobileLive) {//移动房间不在公屏提示开麦
                            EventBus.getDefault().post(new LiveRoomInfo(null, null, null, null,
                                    false, getChannelCore().getCurrentChannelInfo().topSid, getChannelCore().getCurrentChannelInfo().subSid, anchorLunMaiAuthInfo.ctype,false));
                        }
                    }
                }
            }

        }
    }

    /**
     * Only pending results count, and only outside mobile live, while logged in and with a
     * non-empty queue from the channel link core; that queue is then re-checked. authorized and
     * authInfo are only logged.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onAnchorLunMaiAuth(LunMaiAuthEvent lunMaiAuthEvent) {

        boolean success = lunMaiAuthEvent.authorized;
        AnchorLunMaiAuthInfo authInfo = lunMaiAuthEvent.authInfo;
        boolean isAuth = lunMaiAuthEvent.pending;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onAnchorLunMaiAuth isAuth = " + isAuth + " success= " + success + "  authInfo = " + authInfo + " isLoginUserMobileLive = " + CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive());
        }

        if (isAuth && !CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive() && LoginUtil.isLogined() && CoreManagerBase.getChannelLinkCore().getCurrentMicQueue() != null && CoreManagerBase.getChannelLinkCore().getCurrentMicQueue().size() > 0) {
            MLog.info(TAG, "onAnchorLunMaiAuth updateOnAnchorLunMaiAuth  success= " + success + "  authInfo = " + authInfo + " micList = " + CoreManagerBase.getChannelLinkCore().getCurrentMicQueue().size());
            updateOnAnchorLunMaiAuth(CoreManagerBase.getChannelLinkCore().getCurrentMicQueue());

        }

    }

    @BusEvent(sync = true)
    public void channelMicStateFirstMicUpdateClock(ChannelIntervalEvent evt) {
        evt.getChannelInfo();
        long interval = evt.getInterval();
        List<Long> micQueue = CoreManagerBase.getChannelLinkCore().getCurrentMicQueue();
        if (micQueue != null && micQueue.size() >= 2) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "channelMicStateFirstMicUpdateClock1 interval =" + interval);
            }
            //只在自己位于麦序第二位、且间隔在 (0, 60] 内时提示
            if (micQueue.get(1) != LoginUtil.getUid()) {
            } else {
                // For example, queue [A, me] with interval 30 and available auth posts mic_tips
                // and stores me; a later interval of 20 posts nothing. An interval of 0 or 61
                // never posts.
                if (interval > 60 || interval <= 0) {
                } else {
                    AnchorLunMaiAuthInfo anchorLunMaiAuthInfo = CoreManagerBase.getCore(AnchorLunMaiAuthCore.class).getAnchorLunMaiAuth(LoginUtil.getUid(), getChannelCore().getCurrentChannelInfo().topSid, getChannelCore().getCurrentChannelInfo().subSid);
                    if (lastClockNotifiedUid != micQueue.get(1) && anchorLunMaiAuthInfo != null && anchorLunMaiAuthInfo.anchorLunMaiAuthAvailable()) {
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "channelMicStateFirstMicUpdateClock3 interval =" + interval);
                        }
                        // With no context no tip is posted, but lastClockNotifiedUid is still set
                        // below, so this wait gets no tip.
                        if (getContext() != null) {
                            String msg = getContext().getResources().getString(R.string.mic_tips);
                            EventBus.getDefault().post(new MsgHolder(msg));
                        }
                        lastClockNotifiedUid = micQueue.get(1);
                    }
                }
            }
        }
    }

    /**
     * Every ChannelInfoEvent, whatever its info, clears the tracking state.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
        clear();
    }

    /**
     * Stores only results that are not local and that arrive while In_Channel. Ids and infos are
     * paired by index, so the info list must be at least as long as the id list, and a repeated
     * uid keeps its latest info. For example, ids [1, 2] with [u1, u2] add 1→u1 and 2→u2, and then
     * the whole accumulated map is posted.
     */
    @BusEvent
    public void onRequestBasicUserInfo(UserInfoBatchResult eventArgs) {
        List<Long> userIdList = eventArgs.getUserIdList();
        List<UserInfo> userInfoList = eventArgs.getUserInfoList();
        boolean isLocalData = eventArgs.getIsLocalData();
        eventArgs.getError();
        String ctx = eventArgs.getCtx();
        if(!isLocalData && CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel){
            if(MLog.isLogLevelAboveDebug()){
                MLog.debug(TAG, "onRequestBasicUserInfo " +userIdList.size() + "  " + userInfoList.size() + "  ctx =  " + ctx);
            }
            for(int i = 0 ; i < userIdList.size(); i++){
                mUserInfos.put(userIdList.get(i), userInfoList.get(i));
            }
            EventBus.getDefault().post(new UserInfoMap(mUserInfos));
        }

    }

    /**
     * Zeroing both trackers lets the head-of-queue and countdown prompts fire again; the user map
     * is emptied in place.
     */
    @Override
    public void clear() {
        currentFirstMicUid = 0;
        lastClockNotifiedUid = 0;
        mUserInfos.clear();
        if (clearRunnable != null) {
            mHandler.removeCallbacks(clearRunnable);
        }
    }

    @Override
    public Map<Long, UserInfo> getMicUserInfos() {
        return mUserInfos;
    }

    /**
     * Creates the binder once and reuses it; the binder's bindEvent subscribes only on the first
     * call.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new MicCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
