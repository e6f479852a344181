package com.garvato.core.basechannel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import androidx.collection.LongSparseArray;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.pref2.PrefHelper;
import com.yy.mobile.sdkwrapper.login.LoginProcessor;
import com.yy.mobile.sdkwrapper.yylive.LiveProtocol.LiveProtocolProvider;
import com.yy.mobile.util.ArrayUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.PrefBase;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.ChannelUserInfo;
import com.garvato.core.channel.micinfo.ChannelMicCore;
import com.garvato.core.channel.miccard.IMicCardCore;
import com.garvato.core.media.MediaCore;
import com.garvato.core.user.Gender;
import com.garvato.core.user.UserInfo;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import java.util.List;

@DartsRegister(dependent = BaseChannelCore.class)
public class ChannelLinkCoreImp extends AbstractBaseCore implements EventCompat, JoiningChannelCore {

    private static String TAG = "ChannelLinkCoreImp";

    /**
     * Every task here is posted to the main looper, so the counters they change are only touched
     * on the main thread.
     */
    private SafeDispatchHandler safeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper());
    /**
     * 频道状态
     */
    private volatile ChannelState channelState;
    /**
     * 主播加麦，倒计时
     */
    private int topMicCountdown = 0;

    private ChannelInfo currentChannelInfo;
    private List<ChannelInfo> channelInfoList;
    /**
     * 当前在线的免费麦列表,当前频道主麦在第一位
     */
    private List<Long> freeMicUids;

    private long inTopMicInterval;
    private long inTopMicIntervalTotalTime; //总的限麦时间;
    private long inTopMicIntervalStartTime;
    private ChannelLoginUserPowerInfo loginUserPowerInfo;
    private boolean mulMic;
    private boolean chorusAccepted;

    private boolean micOpenFlag = false;
    private boolean secondMicOpenFlag = false;

    private LongSparseArray<ChannelUserInfo> userInfoMap = new LongSparseArray<>();

    private Runnable channelRetryRunnable;

    /**
     * 获取用户房间的聊天权限,用来判断是否禁言,当返回的聊天topSid不为0时,就可以获取对应的禁言时间
     * 防止未知原因聊天权限返回为空,设置定时器,去轮训获取
     */
    private Runnable topMicClockTask;

    private int chatCtrlRetryCount = 0;

    private Runnable channelInfoChangeTask;

    @Override
    public boolean isChannelOW() {
        return loginUserPowerInfo.isChannelOW(currentChannelInfo.topSid, currentChannelInfo.subSid);
    }

    @Override
    public boolean isChannelVP() {
        return loginUserPowerInfo.isChannelVP(currentChannelInfo.topSid, currentChannelInfo.subSid);
    }

    private void stopJoinTopMicTask() {
        // Resetting to 0 makes getTopMicIntervaladdMic report no countdown once stopped.
        topMicCountdown = 0;
        safeDispatchHandler.removeCallbacks(topMicCountdownTask);
    }

    private void startJoinTopMicTask(){
        // The countdown starts at 10. Any queued copy is removed first so two copies never tick
        // the same counter.
        topMicCountdown = 10;
        safeDispatchHandler.removeCallbacks(topMicCountdownTask);
        safeDispatchHandler.post(topMicCountdownTask);
    }

    @Override
    public int getTopMicIntervaladdMic() {
        return topMicCountdown;
    }

    @Override
    public long getTopMicIntervall() {
        return inTopMicInterval;
    }

    @Override
    public boolean getMicisMulMic() {
        return mulMic;
    }

    @Override
    public boolean getMicisMulMicaccept() {
        return chorusAccepted;
    }

    private void clearFreeMicList() {
        // Only destroys the free-mic core when one is available.
        if (getMediaMicFreeCore() != null) {
            getMediaMicFreeCore().destroy();
        }
    }

    private void clearMicCard() {
        CoreManager.getCore(IMicCardCore.class).clear();
    }

    private void clearMicCore() {
        CoreManager.getCore(ChannelMicCore.class).clear();
    }

    @Override
    public boolean isOpenMic() {
        // The mic counts as open when either the first or the second mic flag is set.
        return micOpenFlag || secondMicOpenFlag;
    }

    private void startInTopMicIntervalClockTask(long intervalMillSec) {
        // elapsedRealtime is monotonic, so the remaining limit time is not thrown off when the
        // user changes the wall clock.
        inTopMicIntervalStartTime = SystemClock.elapsedRealtime();
        inTopMicInterval = intervalMillSec;
        // The total is kept apart from inTopMicInterval, which is set to 0 by the stop method, so
        // the original limit length stays readable.
        inTopMicIntervalTotalTime = inTopMicInterval;
        safeDispatchHandler.removeCallbacks(inTopMicClockTask);
        // A zero or negative interval only cancels the pending clock task and records the value;
        // nothing is posted.
        if (intervalMillSec > 0) {
            safeDispatchHandler.post(inTopMicClockTask);
        }
        MLog.info(TAG, "startInTopMicIntervalClockTask--inTopMicInterval=" + inTopMicInterval + " inTopMicIntervalTotalTime = " + inTopMicIntervalTotalTime);
    }

    private void stopInTopMicIntervalClockTask() {
        inTopMicInterval = 0;
        safeDispatchHandler.removeCallbacks(inTopMicClockTask);
        MLog.info(TAG, "stopInTopMicIntervalClockTask");
    }

    @Override
    public void sendMessage(ChannelRequestInfo req, String content) {
        // Any Throwable from building or sending is logged and swallowed, so callers never see a
        // failure.
        try {
            if (req != null) {
                if (LoginUtil.isLogined()) {
                    String sex = null;
                    if(CoreManager.getUserCore().getCacheLoginUserInfo() != null){
                        sex = Integer.toString(getGender(CoreManager.getUserCore().getCacheLoginUserInfo()));
                    }
                    // The cached profile takes priority. The request's tail bytes are used as the
                    // gender string only when no profile is cached, and they are decoded with the
                    // platform default charset.
                    if( StringUtils2.empty(sex) &&
                            req.extraBytesTail != null && req.extraBytesTail.length > 0) {
                        sex = new String(req.extraBytesTail);
                    }
                    LiveProtocolProvider.get().sendMessageWithExtendInfo(req, sex, content);
                } else {
                    MLog.error(TAG, "sendMessage is not login");
                }
            } else {
                MLog.error(TAG, "sendMessage req is null");
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }

    /**
     * Maps Female to 0, Male to 1 and any other value to 2; the number is sent as text in
     * sendMessage.
     */
    private int getGender(UserInfo info) {
        if (info.gender.equals(Gender.Female)) {
            return 0;
        } else if (info.gender.equals(Gender.Male)) {
            return 1;
        } else {
            return 2;
        }
    }

    private void sessPullSubChAdminReq() {
        LiveProtocolProvider.get().reqSubChannelAdminList(currentChannelInfo.topSid, currentChannelInfo.subSid);
    }

    private void sessPullChannelAdminReq() {
        LiveProtocolProvider.get().reqChannelAdminList(currentChannelInfo.topSid);
    }

    private void sessUserChatCtrlReq() {
        // The chat-control request and its retry timer both need a login and a nonzero topSid;
        // otherwise no poll is scheduled.
        if (LoginUtil.isLogined() && currentChannelInfo.topSid != 0) {
            reqeustUserChatCtrl(LoginUtil.getUid());
            requestChannelsessUserChatCtrlReqRunnable();
            MLog.info(TAG, "sessUserChatCtrlReq  uid = " + LoginUtil.getUid() + " currentChannelInfo.topSid = " + currentChannelInfo.topSid + ", currentChannelInfo.subSid = " + currentChannelInfo.subSid);
        }
    }

    private void requestChannelsessUserChatCtrlReqRunnable() {
        if (topMicClockTask == null) {
            topMicClockTask = new Runnable() {
                @Override
                public void run() {
                    // Each retry re-posts this task through sessUserChatCtrlReq, so the pending
                    // copy is removed first.
                    safeDispatchHandler.removeCallbacks(this);
                    // Retries only while the chat-permission reply has not set a nonzero topSid,
                    // and at most twice (count 0 and 1). With the first request that makes three
                    // requests 6 seconds apart; after that the task is dropped.
                    if ((loginUserPowerInfo.topSid == 0) && chatCtrlRetryCount < 2) {
                        chatCtrlRetryCount++;
                        sessUserChatCtrlReq();
                        MLog.info(TAG, "requestChannelsessUserChatCtrlReqRunnable");
                    } else {
                        stopRequestChannelsessUserChatCtrlReqRunnable();
                    }
                }
            };
        }
        // Removing before posting keeps at most one pending poll, even when sessUserChatCtrlReq is
        // called again before the 6 second delay ends.
        safeDispatchHandler.removeCallbacks(topMicClockTask);
        safeDispatchHandler.postDelayed(topMicClockTask, 6000);
    }

    private void stopRequestChannelsessUserChatCtrlReqRunnable() {
        if (topMicClockTask != null) {
            MLog.info(TAG, "stopRequestChannelsessUserChatCtrlReqRunnable");
            safeDispatchHandler.removeCallbacks(topMicClockTask);
            // Nulling the task and resetting the count lets the next sessUserChatCtrlReq start a
            // fresh cycle of two retries.
            topMicClockTask = null;
            chatCtrlRetryCount = 0;
        }
    }

    /**
     * Cancels every pending task on the main-looper handler but keeps the Runnable fields and
     * chatCtrlRetryCount unchanged, so a later start reuses them.
     */
    private void removeHandlerRunnable() {
        if (inTopMicClockTask != null) {
            safeDispatchHandler.removeCallbacks(inTopMicClockTask);
        }
        if (topMicClockTask != null) {
            safeDispatchHandler.removeCallbacks(topMicClockTask);
        }
        if (channelRetryRunnable != null) {
            safeDispatchHandler.removeCallbacks(channelRetryRunnable);
        }
        if (topMicCountdownTask != null) {
            safeDispatchHandler.removeCallbacks(topMicCountdownTask);
        }
        if (channelStateReporter != null) {
            safeDispatchHandler.removeCallbacks(channelStateReporter);
        }
        if (channelInfoChangeTask != null) {
            safeDispatchHandler.removeCallbacks(channelInfoChangeTask);
        }
    }

    /**
     * 关闭麦克风
     */
    @Override
    public void sessMicDisableReq(boolean flag) {
        if (LoginUtil.isLogined()) {
            long userId = LoginUtil.getUid();
            MLog.info(TAG, "sessMicDisableReq userId = " + userId + "topsic = " + currentChannelInfo.topSid);
            LiveProtocolProvider.get().changeMicStatus(currentChannelInfo.topSid, flag);
        } else {
            MLog.info(TAG, "sessMicDisableReq userId is on login");
        }
    }

    /**
     * 静麦,关闭功放
     */
    @Override
    public void sessMicMuteReq(boolean flag) {
        if (LoginUtil.isLogined()) {
            long userId = LoginUtil.getUid();
            MLog.info(TAG, "sessMicMuteReq userId = " + userId + "topsic = " + currentChannelInfo.topSid);
            LiveProtocolProvider.get().changeMicMute(currentChannelInfo.topSid, flag);
        } else {
            MLog.info(TAG, "sessMicMuteReq userId is on login");
        }
    }

    //下麦
    @Override
    public void sessMicLeaveReq() {
        if (LoginUtil.isLogined()) {
            long userId = LoginUtil.getUid();
            MLog.info(TAG, "sessMicLeaveReq userId = " + userId);
            LiveProtocolProvider.get().changeMicUser(currentChannelInfo.topSid, false);
        } else {
            MLog.info(TAG, "sessMicLeaveReq userId is on login");
        }
    }

    //上麦
    @Override
    public void sessMicJoinReq() {
        if (LoginUtil.isLogined()) {
            long userId = LoginUtil.getUid();
            MLog.info(TAG, "sessMicJoinReq userId = " + userId);
            LiveProtocolProvider.get().changeMicUser(currentChannelInfo.topSid, true);
        } else {
            MLog.info(TAG, "sessMicJoinReq userId is on login");
        }
    }

    //踢人下麦
    @Override
    public void sessMicKickOffReq(long kickedUid) {
        if (LoginUtil.isLogined()) {
            LiveProtocolProvider.get().changeMicUserByAdmin(kickedUid, currentChannelInfo.topSid, false);
        } else {
            MLog.info(TAG, "sessMicKickOffReq userId is on login");
        }
    }

    @Override
    public void sessMicTuorenReq(long tuHostrenUid) {
        if (LoginUtil.isLogined()) {
            LiveProtocolProvider.get().changeMicUserByAdmin(tuHostrenUid, currentChannelInfo.topSid, true);
            MLog.info(TAG, "sessMicTuorenReq " + tuHostrenUid);
        } else {
            MLog.info(TAG, "sessMicTuorenReq userId is on login");
        }
    }

    @Override
    public void sessInviteChorusMicReq(long micUid, boolean isOK) {
        MLog.info(TAG, "sessInviteChorusMicReq micUid = " + micUid + " isOK = " + isOK);
        LiveProtocolProvider.get().processMicInvited(micUid, currentChannelInfo.topSid, isOK);
    }

    /**
     * The first Runnable does the IMEI and local IP lookups off the calling thread. The second
     * sends packetWriter's bytes, so it has to run after the first has pushed every field.
     */
    private void sendMPJoinChannelReport(final long uid, final long topSid, final long subSid) {
        final PacketWriter packetWriter = new PacketWriter();
        final Context context = BasicConfig.getInstance().getAppContext();
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Uint32 channelFlag = new Uint32(1);
                String imei = TelephonyUtils.getImei(context);
                Uint64 userId = new Uint64(uid);
                String localIp = NetworkUtils2.getLocalIpAddress();
                Uint64 time = new Uint64(System.currentTimeMillis());
                Uint64 topId = new Uint64(topSid);
                Uint64 middleId = new Uint64(subSid);
                // The push order is the report's field order on the wire; reordering or dropping a
                // push changes the packet.
                packetWriter.push(channelFlag);
                packetWriter.push(imei);
                packetWriter.push(userId);
                packetWriter.push(localIp);
                packetWriter.push(time);
                packetWriter.push(topId);
                packetWriter.push(middleId);
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "sendMPJoinChannelReport yyuid = " + uid);
                }
                LoginProcessor.LoginProcessorFactory.get().transmitDataViaSignalTunel("udbsafe.report", 0x0003E90A, packetWriter.toBytes());
            }
        });
    }

    @Override
    public long getCurrentTopMicId() {
         // The first free-mic entry is the main mic of the current channel. Only when that list is
         // empty is the video stream uid used, and only once MediaCore has been registered.
         if (freeMicUids != null && freeMicUids.size() > 0) {
            return freeMicUids.get(0);
        } else if(DartsApi.queryDartsDone(MediaCore.class)){
            if (getMediaCore() != null && getMediaCore().getStreamListSize() > 0) {
                return getMediaCore().getVideoStreamUid();
            }
        }
        // 0 means no anchor is known.
        return 0;
    }

    @Override
    public Single<Long> getCurrentAnchorUid() {
        // The uid is read at call time, not when the Single is subscribed.
        return Single.just(getCurrentTopMicId());
    }

    @Override
    public ChannelUserInfo getCurrentCacheChannelUserInfo(Long uid) {
        // A null uid or an absent key gives null instead of a lookup on a missing entry.
        if (userInfoMap != null && userInfoMap.size() > 0 && uid != null && userInfoMap.indexOfKey(uid) >= 0)  {
            return userInfoMap.get(uid);
        } else {
            return null;
        }
    }

    @Override
    public void sendChannelOneChatOne(ChannelOneToOneMessage message) {
        try {
            // Private chat is sent only while in a channel and logged in; every other case is only
            // logged.
            if (channelState == ChannelState.In_Channel) {
                if (LoginUtil.isLogined()) {
                    if (message != null) {
                        MLog.info(TAG, "sendChannelOneChatOne currentChannelInfo.topSid = " + currentChannelInfo.topSid + ", currentChannelInfo.subSid = " + currentChannelInfo.subSid);
                        // When the server has disabled text for this user, the message is dropped
                        // without notice to the caller.
                        if (loginUserPowerInfo != null && loginUserPowerInfo.disableText) {
                            MLog.info(TAG, "sendChannelOneChatOne return");
                            return;
                        }

                        LiveProtocolProvider.get().reqPrivateChat(message.mToUid, currentChannelInfo.topSid, message.message, (message).getCtx());
                    } else {
                        MLog.error(TAG, "sendChannelOneChatOne sessOneChatReq is null");
                    }
                } else {
                    MLog.error(TAG, "sendChannelOneChatOne sessOneChatReq is no login");
                }
            } else {
                MLog.error(TAG, "sendChannelOneChatOne channelState is no inChannel");
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }

    @Override
    public List<ChannelInfo> getChannelInfoList() {
        return channelInfoList;
    }

    private void releaseDisposable(Disposable disposable){
        MLog.info(TAG, "releaseDisposable");
        // Already disposed or null disposables are skipped, so calling this twice is harmless.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void requestChannelUserInfos(List<Long> uids) {
        // Nothing is requested for an empty list or while no top channel is set (topSid 0).
        if (uids != null && uids.size() > 0 && currentChannelInfo.topSid != 0) {
            MLog.info(TAG, "requestChannelUserInfos channelUids.size = " + uids.size());
            long[] channelUids = ArrayUtils.toPrimitive(uids.toArray(new Long[uids.size()]));
            requestChannelListDivided(channelUids);
        }
    }

    @Override
    public void requestChannelUserInfos(long[] channelUids) {
        if (channelUids != null && channelUids.length > 0 && currentChannelInfo.topSid != 0) {
            MLog.info(TAG, "requestChannelUserInfos channelUids.length = " + channelUids.length);
            requestChannelListDivided(channelUids);
        }
    }

    private static class ChannelLinkPrefs extends PrefBase {
        private static volatile ChannelLinkPrefs sInstance;

        private ChannelLinkPrefs(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        /**
         * Double-checked locking. The volatile sInstance makes sure other threads see a fully
         * built instance, so the preferences are opened only once.
         */
        private static ChannelLinkPrefs instance() {
            if (sInstance == null) {
                synchronized (ChannelLinkPrefs.class) {
                    if (sInstance == null) {
                        Context context = BasicConfig.getInstance().getAppContext();
                        sInstance = new ChannelLinkPrefs(PrefHelper.getSharedPreferences(context, "ChannelLinkPref", Context.MODE_PRIVATE));
                    }
                }
            }
            return sInstance;
        }

    }

}
