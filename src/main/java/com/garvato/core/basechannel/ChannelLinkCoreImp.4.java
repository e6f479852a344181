package com.garvato.core.basechannel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import androidx.collection.LongSparseArray;
import com.yy.android.small.Small;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.joinchanneltoken.JoinChannelTokenUtil;
import com.yy.mobile.perf.PerfManager;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent2;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.pref2.PrefHelper;
import com.yy.mobile.sdkwrapper.flowmanagement.api.channel.LiveKitChannelManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.FlowChannelInfo;
import com.yy.mobile.sdkwrapper.yylive.LiveProtocol;
import com.yy.mobile.sdkwrapper.yylive.event.OperationResultEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ResEvent;
import com.yy.mobile.ui.timing.ChannelTimeRecorder;
import com.yy.mobile.util.ArrayUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.PrefBase;
import com.garvato.channel.holder.ChannelInfoHolder;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.UriProvider;
import com.garvato.core.channel.AdminInfo;
import com.garvato.core.channel.ChannelAdminListInfo;
import com.garvato.core.channel.ChannelChatConfig;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.ChannelUserInfo;
import com.garvato.core.noble.NobleCoreService;
import com.garvato.core.statistic.PublicChatFilterStatisticSampling;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.liveapi.session.SsidState;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

// This file is part of ChannelLinkCoreImp, the class that links the client to a channel.
// This part deals with joining and leaving a channel, and with the channel state that goes with it.
@DartsRegister(dependent = BaseChannelCore.class)
public class ChannelLinkCoreImp extends AbstractBaseCore implements EventCompat, JoiningChannelCore {
    private static String TAG = "ChannelLinkCoreImp";

    private Disposable subscription = null;

    // 禁言用户列表
    private ArrayList<Long> forbiddenTextUids = new ArrayList<>();
    private ChannelInfo currentChannelInfo;

    private volatile ChannelState channelState;
    private long channelTimestamp;
    private long lastUid;
    private long lastSid;
    private boolean freeMicFlag;
    private String bulletinTimestamp;
    private boolean chorusAccepted;
    private boolean flagS;
    private int[] subscribeTypes;
    private String templateId = "";
    protected long channelOwUid = 0L;

    private TreeMap<Long, Integer> micPositions = new TreeMap<>();
    private LongSparseArray<ChannelUserInfo> userInfoMap = new LongSparseArray<>();
    private HashMap<String, String> extendInfo;
    private int totalOnlineCount;
    private List<Long> freeMicUids;

    private List<ChannelInfo> channelInfoList;
    private ChannelLoginUserPowerInfo loginUserPowerInfo;

    private ChannelAdminListInfo adminListInfo;
    private long joiningTopSid;
    private long joiningSubSid;
    private long enterChannelStartTime = 0L;
    private boolean changSubChanneling = false;
    private LongSparseArray<Long> micCoreMap;
    private LongSparseArray<Long> micCardMap;
    private SafeDispatchHandler safeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper());

    /**
     * 请求的多个ID列表，关注频道用户信息
     */
    private void requestChannelListDivided(long[] uids) {
        // Uids go out in batches of at most 60. A list of 60 or fewer is sent in one call right
        // away, with no timer.
        if (uids.length <= 60) {
            MLog.info(TAG, "requestChannelListDivided request size < 60, so request now");
            LiveProtocol.LiveProtocolProvider.get()
                    .queryUserStruct(currentChannelInfo.topSid, ArrayUtils.subarray(uids, 0, uids.length));
            return;
        }
        // Cancel any batching run still in progress so two schedules never send interleaved
        // batches.
        releaseDisposable(subscription);
        // The interval emits 0, 1, 2... once a second, starting at once, and results are handled
        // on the main thread. Tick n sends uids[n*60, (n+1)*60). For example, 150 uids go out as
        // 0-60 at tick 0, 60-120 at tick 1 and 120-150 at tick 2.
        subscription = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long time) throws Exception {
                        int beginIndex = time.intValue() * 60;
                        int endIndex = (time.intValue() + 1) * 60;
                        MLog.info(TAG, "requestChannelListDivided send request beginIndex = %d, endIndex = %d, index = %d", beginIndex, endIndex, time);
                        // The last batch is clipped to uids.length, and disposing here ends the
                        // interval. With exactly 120 uids, tick 1 has endIndex 120 >= 120, sends
                        // 60-120 and stops, so no empty request is made.
                        if (endIndex >= uids.length) {
                            releaseDisposable(subscription);
                            LiveProtocol.LiveProtocolProvider.get().queryUserStruct(currentChannelInfo.topSid, ArrayUtils.subarray(uids, beginIndex, uids.length));
                        } else {
                            LiveProtocol.LiveProtocolProvider.get()
                                    .queryUserStruct(currentChannelInfo.topSid, ArrayUtils.subarray(uids, beginIndex, endIndex));
                        }
                    }
                }, RxUtils.errorConsumer(TAG));
    }

    @Override
    public void requestChannelUserInfos(long channelUid) {
        // A zero uid or a zero top sid (no channel) sends nothing. currentChannelInfo must not be
        // null here.
        if (channelUid == 0 || currentChannelInfo.topSid == 0) {
            return;
        }
        MLog.info(TAG, "requestChannelUserInfos channelUid = " + channelUid);
        // A single uid always takes the immediate path of at most 60.
        requestChannelListDivided(new long[]{channelUid});
    }

    @Override
    public String getTemplateId() {
        return templateId;
    }

    /**
     * A null id is stored as "", so getTemplateId never returns null.
     */
    private void updateTemplateId(String id) {
        if (id == null) {
            templateId = "";
        } else {
            templateId = id;
        }
    }

    @Override
    public void setTemplateId(String id) {
        // An outside id is applied only while the channel info has no template id of its own. Once
        // the joined channel carries one, this call is ignored.
        if (currentChannelInfo == null || TextUtils.isEmpty(currentChannelInfo.templateid)) {
            MLog.info(TAG, "setTemplateId templateId " + id);
            updateTemplateId(id);
        }

    }

    @Override
    public HashMap<String, String> getExtendInfo() {
        // When extendInfo is null, a fresh empty map is returned and not kept, so writes to it are
        // lost.
        if (channelState == ChannelState.No_Channel) {
            MLog.info(TAG, "getExtendInfo is channelState is no in channel");
            return extendInfo == null ? new HashMap<>() : extendInfo;
        } else {
            return extendInfo == null ? new HashMap<>() : extendInfo;
        }
    }

    @Override
    public boolean getChangSubChanneling() {
        return changSubChanneling;
    }


    @Override
    public ChannelAdminListInfo getCurrentChannelAdminListInfo() {
        // This never returns null. If no admin list is loaded, a new empty object is returned.
        return adminListInfo == null ? new ChannelAdminListInfo() : adminListInfo;
    }


    @Override
    public LongSparseArray<AdminInfo> getCurrentChannelVPAdminListInfo() {
        // This returns null rather than an empty array when there is no admin data, so callers
        // must check for null.
        if (adminListInfo != null && adminListInfo.channelAdminMap != null && adminListInfo.channelAdminMap.size() > 0) {

            LongSparseArray<AdminInfo> adminListInfos = new LongSparseArray<>();
            for (int index = 0; index < adminListInfo.channelAdminMap.size(); index++) {
                // Only entries with role >= 230 are copied, and they keep the keys they have in
                // channelAdminMap.
                if (adminListInfo.channelAdminMap.valueAt(index).role >= 230) {
                    adminListInfos.put(adminListInfo.channelAdminMap.keyAt(index), adminListInfo.channelAdminMap.valueAt(index));
                }
            }

            return adminListInfos;
        }

        return null;
    }


    @Override
    public ArrayList<Long> getForbiddenTextUserIdList() {
        // The list is recreated if null. Callers get the live list, which leaveChannel clears.
        if (null == forbiddenTextUids) {
            forbiddenTextUids = new ArrayList<>();
        }
        return forbiddenTextUids;
    }


    @Override
    public void leaveChannel() {
        MLog.info(TAG, "leaveChannel called");
        // The holder is posted with currentChannelInfo before anything below resets it.
        EventBus.getDefault().post(new ChannelInfoHolder(currentChannelInfo));
        LiveKitChannelManager.getInstance().leave();
        releaseDisposable(subscription);
        ChannelTimeRecorder.instance().leaveChannelTimeStart();
        //取消自动再次调用进入频道的runnable
        cleanReJoinChannelRunnable();
        // Outside a channel, only changSubChanneling is reset. The time recorder, the SsidState
        // dispatch and the sound helper at the end run in both cases.
        if (channelState != ChannelState.No_Channel) {
            PublicChatFilterStatisticSampling.getInstance().sendEventStatistic();


            // 离开频道，上报频道停留时长
            CoreFactory.getCore(StatisticReporter2.class).sendBackEventTimeStatisticEnd(LoginUtil.getUid(),
                    false, "TotalResidenceTime");

            // The statistics below read topSid, subSid and channelMode, so they must run before
            // currentChannelInfo.reset() at the end of this branch.
            CoreFactory.getCore(StatisticReporter2.class).sendSjyychanexitStatistic(LoginUtil.getUid(),
                    currentChannelInfo.topSid, currentChannelInfo.subSid);

            // 离开频道，结束使用时长统计
            CoreFactory.getCore(StatisticReporter2.class).endSjyychdurationStatistic(LoginUtil.getUid(), 0);
            CoreFactory.getCore(StatisticReporter2.class).endSjyychdurationStatistic(LoginUtil.getUid(), 1);
            CoreFactory.getCore(StatisticReporter2.class).endSjyychdurationStatistic(LoginUtil.getUid(), 2);
            CoreFactory.getCore(StatisticReporter2.class).endSjyychdurationStatistic(LoginUtil.getUid(), 3);

            // 离开，上报视频时长
            CoreFactory.getCore(StatisticReporter2.class).sendSDKVideoDurationStatistic(LoginUtil.getUid(), null, 3,
                    getCurrentTopMicId(),
                    getMediaCore().getVideoStreamId());

            //自由模式 结束计时
            if (currentChannelInfo.channelMode == ChannelInfo.ChannelMode.Free_Mode) {
                CoreFactory.getCore(StatisticReporter2.class).sendEventTimeStatisticEnd(LoginUtil.getUid(),
                        "FreeSchemaTime");
            }

            // The IM update goes out only when fully in a channel, not while entering. It carries
            // -1 as the top sid and empty data.
            if (channelState == ChannelState.In_Channel) {
                Intent intent = new Intent("IM_TO_UPDATE_CHANNEL_INFO");
                intent.putExtra("channel_info_topsid", -1L);
                intent.putExtra("channel_info_data2", "");
                intent.putExtra("channel_info_data2", "");
                intent.putExtra("channel_info_data3", "");
                Small.startAction(intent, null);
            }
            MLog.info(TAG,
                    "[ChannelLinkCoreImp Request] => [leaveChannel] topSid: " + currentChannelInfo.topSid + " subSid: " + currentChannelInfo.subSid);
            // Unsubscribe with the same subscribeTypes that onJoinChannelSuccess subscribed with.
            LiveProtocol.LiveProtocolProvider.get().subscribeService(subscribeTypes, false);
            subscribeChannelOnlineBC(currentChannelInfo.topSid, false);

            stopRequestChannelRuanbable();
            stopRequestChannelsessUserChatCtrlReqRunnable();
            removeHandlerRunnable();
            JoinChannelTokenUtil.cleanJoinChannelToken();

            // adminListInfo, channelInfoList, freeMicUids, micCoreMap and micCardMap are used here
            // without null checks, so they must exist before any channel is entered.
            adminListInfo.clear();
            changSubChanneling = false;
            channelInfoList.clear();
            channelOwUid = 0;
            joiningTopSid = 0;
            joiningSubSid = 0;
            userInfoMap.clear();
            totalOnlineCount = 0;
            if (micPositions != null) {
                micPositions.clear();
            }
            freeMicUids.clear();
            micCoreMap.clear();
            micCardMap.clear();

            flagS = false;
            chorusAccepted = false;

            clearFreeMicList();
            clearMicCard();
            clearMicCore();

            bulletinTimestamp = null;
            freeMicFlag = false;

            if (null != forbiddenTextUids) {
                forbiddenTextUids.clear();
            }
            if (channelState == ChannelState.Entering_Channel) {
                if (enterChannelStartTime - System.currentTimeMillis() > 5 * 1000) {
                    PerfManager.instance().end(50036, "chn_voice", "-1");
                    PerfManager.instance().end(50036, "chn_video", "-1");
                }
            }

            // The state becomes No_Channel before MediaCore is destroyed and the protocol is
            // released.
            updateChannelState(ChannelState.No_Channel);
            // 离开频道后，销毁 MediaCore
            if (getMediaCore() != null) {
                getMediaCore().destroy();
                getMediaCore().clearSoundEffectList();
            }

            LiveProtocol.LiveProtocolProvider.get().leave();
            LiveProtocol.LiveProtocolProvider.get().release();
            // The event is posted while the info still holds the old channel. The reset after it
            // clears the same object in place rather than replacing it.
            EventBus.getDefault().post(new ChannelInfoEvent(currentChannelInfo));
            currentChannelInfo.reset();
        } else {
            changSubChanneling = false;
            MLog.info(TAG, "[ChannelLinkCoreImp Request] => [leaveChannel] error: No Channel!");
        }
        ChannelTimeRecorder.instance().leaveChannelTimeOver();
        YYStore.INSTANCE.dispatch(new SsidState(false, null));
        SoundReportHelper.Companion.getInstance().onLeaveChannel();
    }

    /**
     * 单个用户禁言或解禁
     *
     * @param topSid topSid
     * @param subSid subSid
     * @param forbit 禁言或者解禁
     * @param uid    单个用户id
     * @param nick   用户昵称
     */
    @Override
    public void forbidUserComment(long topSid, long subSid, boolean forbit, long uid, byte[] nick) {
        LiveProtocol.LiveProtocolProvider.get().forbitUser(uid, topSid, subSid, forbit, nick);
    }

    /**
     * 获取该频道 禁麦和禁言 的状态（文字，语音）
     *
     * @param topSid topSid
     * @param subSid subSid
     */
    @Override
    public void getSubChannelDisableInfo(long topSid, long subSid) {
        LiveProtocol.LiveProtocolProvider.get().reqSubChannelForbiddenList(topSid, subSid);
    }

    /**
     * 主播禁言所有人的文字
     *
     * @param topSid         topSid
     * @param subSid         subSid
     * @param forbitBroadcat 禁言类型
     */
    @Override
    public void forbidSubChannelText(long topSid, long subSid, int forbitBroadcat) {
        LiveProtocol.LiveProtocolProvider.get().reqForbitText(topSid, subSid, forbitBroadcat);
    }


    /**
     * Top-channel join result. The ids come from the result. resetAll here is followed by the
     * lighter reset in onJoinChannelSuccess.
     */
    private void onJoinTopChannelSuccess(OperationResultEvent et) {
        MLog.info(TAG, "onJoinChannelSuccess  ETSessJoinRes = " + et);

        currentChannelInfo.topASid = et.getAsid();
        currentChannelInfo.topSid = et.getRootSid();
        currentChannelInfo.subSid = et.getSubSid();
        loginUserPowerInfo.resetAll();
        CoreManagerBase.getCore(NobleCoreService.class).joinChannelNotifyReq(1);
        onJoinChannelSuccess();
    }

    /**
     * Sub-channel switch. Leave the current flow channel, take the new ids, then join the flow
     * channel again for the new pair.
     */
    private void onJoinSubChannelSuccess(ResEvent et) {
        MLog.info(TAG, "onJoinChannelSuccess ETChangeFolderRes = " + et + " toUnsignedLong(et.getTopSid()) = " + et.getSid()
                + " toUnsignedLong(et.mSid) = " + et.getSubsid());
        LiveKitChannelManager.getInstance().leave();
        currentChannelInfo.topASid = et.getAsid();
        currentChannelInfo.topSid = et.getSid();
        currentChannelInfo.subSid = et.getSubsid();
        // The mode and mic flags go back to mic-queue defaults until the new channel info arrives.
        currentChannelInfo.channelMode = ChannelInfo.ChannelMode.MicQueue_Mode;
        currentChannelInfo.channelType = ChannelInfo.ChannelType.NULL_TYPE;
        currentChannelInfo.isControlMic = false;
        currentChannelInfo.isDisableMic = false;

        // The joining ids record the pair being switched to.
        joiningTopSid = currentChannelInfo.topSid;
        joiningSubSid = currentChannelInfo.subSid;
        joinChannel2(currentChannelInfo.topSid, currentChannelInfo.subSid);

        stopRequestChannelRuanbable();
        stopRequestChannelsessUserChatCtrlReqRunnable();

        // 切换频道清空流信息再拿新的  保证时效性
        if (getMediaCore() != null) {
            getMediaCore().destroy();
        }

        freeMicUids.clear();
        micCardMap.clear();
        micCoreMap.clear();

        flagS = false;
        chorusAccepted = false;
        userInfoMap.clear();

        // Unsubscribe first, because onJoinChannelSuccess subscribes again with the same types.
        LiveProtocol.LiveProtocolProvider.get().subscribeService(subscribeTypes, false);

        CoreManagerBase.getCore(NobleCoreService.class).joinChannelNotifyReq(2);
        onJoinChannelSuccess();
        // ChannelInfoEvent2 is posted only after the shared join steps, so listeners see the reset
        // state and the pending requests.
        EventBus.getDefault().post(new ChannelInfoEvent2(currentChannelInfo));
    }

    private void onJoinChannelSuccess() {
        // The state is set first. The perf start below is checked against In_Channel.
        updateChannelState(ChannelState.In_Channel);
        ChannelChatConfig.getInstance().reqChannelChatConfig(UriProvider.SwitchInfoUrl);
        PublicChatFilterStatisticSampling.getInstance().reset();
        MLog.info(TAG, "onJoinChannelSuccess currentChannelInfo topASid = " + currentChannelInfo.topASid
                + " topSid = " + currentChannelInfo.topSid + " subSid = " + currentChannelInfo.subSid);
        lastSid = currentChannelInfo.topSid;
        // channelTimestamp, lastSid and lastUid are taken from the ids just stored.
        channelTimestamp = currentChannelInfo.topASid;
        lastUid = currentChannelInfo.subSid;
        if (NetworkUtils2.isNetworkStrictlyAvailable(getContext()) && channelState == ChannelState.In_Channel) {
            MLog.info(TAG, "ChannelGetInfoSampling.requestSent");
            PerfManager.instance().start(50036, "chn_info");
        }
        LiveProtocol.LiveProtocolProvider.get().subscribeService(subscribeTypes, true);

        totalOnlineCount = 0;
        if (micPositions != null) {
            micPositions.clear();
        }
        adminListInfo.clear();
        loginUserPowerInfo.reset();

        // Drop any pending channelStateReporter run left from the previous channel.
        safeDispatchHandler.removeCallbacks(channelStateReporter);

        freeMicFlag = false;
        clearFreeMicList();
        clearMicCard();
        clearMicCore();
        bulletinTimestamp = null;

        stopRequestChannelRuanbable();
        stopRequestChannelsessUserChatCtrlReqRunnable();

        // Per-channel caches are cleared before the new requests go out, so replies fill empty
        // state.
        requestChannelInfo();
        requestOfficialChannelBulletin();

        requestChannelOnline(currentChannelInfo.topSid);
        channelOwUid = 0;

        sessPullSubChAdminReq();

        // The chat control request is sent only for a logged-in user.
        if (LoginUtil.isLogined()) {
            sessUserChatCtrlReq();
        }
        // The enter time is kept in seconds.
        currentChannelInfo.enterChannelTime = TimeUtils.timeUnit.toSeconds(System.currentTimeMillis());
        CoreFactory.getCore(StatisticReporter2.class)
                .sendSjyychannelinStatistic(LoginUtil.getUid(), currentChannelInfo.topSid, currentChannelInfo.subSid);
        sendMPJoinChannelReport(LoginUtil.getUid(), currentChannelInfo.topSid, currentChannelInfo.subSid);

        // extendInfo must not be null here. Its "channel_stream_info" entry, possibly null, is
        // passed to the flow join.
        joinChannelWithVideoStream(currentChannelInfo.topSid, currentChannelInfo.subSid,
                extendInfo.get("channel_stream_info"));

        EventBus.getDefault().post(new ChannelInfoLoadEvent(currentChannelInfo));
        getSubChannelDisableInfo(currentChannelInfo.topSid, currentChannelInfo.subSid);

        SoundReportHelper.Companion.getInstance().onJoinChannel();
    }

    protected void joinChannel2(long topSid, long subSid) {
        MLog.info(TAG, "liveKitJoinChannel called with: topSid = [" + topSid + "], subSid = [" + subSid + "]");
        LiveKitChannelManager.getInstance().join(new FlowChannelInfo(LoginUtil.getUid(), topSid, subSid));
    }

    protected void joinChannelWithVideoStream(long topSid, long subSid, String videoStreamInfo) {
        MLog.info(TAG, "liveKitJoinChannel with videoStream called with: topSid = [" + topSid + "], subSid = [" + subSid
                + "], streamInfoJson = [" + videoStreamInfo + "]");
        LiveKitChannelManager.getInstance()
                .joinWithVideoStream(new FlowChannelInfo(LoginUtil.getUid(), topSid, subSid), videoStreamInfo);
    }

    /**
     * Lazily created singleton over the private "ChannelLinkPref" preferences of the app context.
     * volatile plus the second null check inside the lock make sure only one instance is built
     * across threads.
     */
    private static class ChannelLinkPrefs extends PrefBase {

        private static volatile ChannelLinkPrefs sInstance;

        private ChannelLinkPrefs(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        private static ChannelLinkPrefs instance() {
            if (sInstance == null) {
                synchronized (ChannelLinkPrefs.class) {
                    if (sInstance == null) {
                        sInstance =
                                new ChannelLinkPrefs(PrefHelper.getSharedPreferences(BasicConfig.getInstance().getAppContext(),
                                        "ChannelLinkPref", Context.MODE_PRIVATE));
                    }
                }
            }
            return sInstance;
        }
    }
}
