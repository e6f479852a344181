package com.garvato.core.basechannel;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro;
import com.yy.mobile.EventBus;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.model.ActionResultProcessor;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.UidChangeInfo;
import com.yy.mobile.plugin.main.events.OnlineCountEvent;
import com.yy.mobile.plugin.main.events.IntervalEvent;
import com.yy.mobile.plugin.main.events.LongIntervalEvent;
import com.yy.mobile.plugin.main.events.ChannelIntervalEvent;
import com.yy.mobile.plugin.main.events.ConnectStateWrapper;
import com.yy.mobile.pref2.PrefHelper;
import com.yy.mobile.sdkwrapper.servicespi.ProtocolService;
import com.yy.mobile.sdkwrapper.yylive.LiveProtocol;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.PreferencesWrapper;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.account.ChannelLinkAccountManager;
import com.garvato.core.basechannel.kickoff.KickOffManager;
import com.garvato.core.basechannel.multikick.ChannelLinkMultiKickOffCaseManager;
import com.garvato.core.basechannel.prepare.ChannelLinkPrepareManager;
import com.garvato.core.channel.ChannelAdminListInfo;
import com.garvato.core.channel.ChannelChatConfig;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.ChannelUserInfo;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.flowmanagement.compatiblecore.audience.AudienceStatistics;
import com.garvato.core.LiveBusHolder;
import com.garvato.core.UriProvider;
import com.garvato.core.media.IMediaCore;
import com.garvato.core.media.IMediaMicFreeCore;
import com.garvato.liveapi.session.SsidState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

@DartsRegister(dependent = BaseChannelCore.class)
public class ChannelLinkCoreImp extends AbstractBaseCore implements IChannelLinkCore, EventCompat {

    private static class ChannelLinkPref extends PreferencesWrapper {
        private static volatile ChannelLinkPref sInstance;

        private ChannelLinkPref(SharedPreferences preferences) {
            super(preferences);
        }

        private static ChannelLinkPref instance() {
            // Double-checked locking; because sInstance is volatile, a second thread never sees a
            // half-built wrapper. Mode 0 is Context.MODE_PRIVATE.
            if (sInstance == null) {
                synchronized (ChannelLinkPref.class) {
                    if (sInstance == null) {
                        sInstance = new ChannelLinkPref(PrefHelper.getSharedPreferences(BasicConfig.getInstance()
                                .getAppContext(), "ChannelLinkPref", 0));
                    }
                }
            }
            return sInstance;
        }
    }

    private static final int REPORT_APP_ID = 256266;
    private static final String UDB_REPORT_TAG = "udbsafe.report";
    private static String TAG = "ChannelLinkCoreImp";
    private volatile ChannelState channelState;

    private long mJoiningTopSid;
    private long mJoiningSubSid;

    private long mChannelTimestamp;

    private ChannelInfo mCurrentChannelInfo;
    private List<ChannelInfo> channelInfoList;

    private HashMap<String, String> extendInfo;
    private HashMap<String, String> changeExtendInfo;

    private static final int TIME_INTERVAL = 1;

    private static final String SUB_PWD_PREFIX = "sub_pwd_";

    private LoginAccountChangedRunnable loginChangeTask;
    private LoginKickOffRunnable kickOffTask;
    private EventBinder mEventBinder;

    private long mLastUid;
    private long mLastSid;

    private boolean joinPendingFlag;
    private boolean rejoinFlag;
    private boolean micLockFlag = false;
    private boolean micDisableFlag = false;
    private LongSparseArray<ChannelUserInfo> channelUserInfoMap = new LongSparseArray<>();

    private int mTotalOnlineCount;
    private List<Long> mFreeMicUids;
    private ChannelLoginUserPowerInfo mLoginUserPowerInfo;
    private LongSparseArray<Long> mMicCardMap;
    private LongSparseArray<Long> mMicCoreMap;
    private ChannelAdminListInfo mAdminListInfo;
    private String mBulletinTimestamp;

    private static final int DEFAULT_TOP_MIC_INTERVAL = 60;

    private Disposable subscription = null;
    private SafeDispatchHandler safeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper());

    private boolean freeMicFlag;
    private boolean pendingFlag;

    private boolean changSubChanneling = false;
    private TreeMap<Long, Integer> mPositionUids = new TreeMap<>();

    private int mTopMicCountdown = 0;

    private IMediaCore mediaCore;
    private IMediaMicFreeCore mediaMicFreeCore;

    public ChannelLinkCoreImp() {
        MLog.info(TAG, "ChannelLinkCoreImp onEntertaimentTemplateInit. this = " + this );
        LiveProtocol.Provider.get().initialize();
        LiveProtocol.Provider.get().initEventHandler(LiveBusHolder.getInstance());
        initRxEvents();
        AudienceStatistics.getInstance().init();
        updateChannelState(ChannelState.No_Channel);
        configSvc();
        mCurrentChannelInfo = new ChannelInfo();
        channelInfoList = new ArrayList<>();
        mTotalOnlineCount = 0;
        mLoginUserPowerInfo = new ChannelLoginUserPowerInfo();
        mAdminListInfo = new ChannelAdminListInfo();
        mFreeMicUids = new ArrayList<>();
        mMicCardMap = new LongSparseArray<>();
        mMicCoreMap = new LongSparseArray<>();
        onEventBind();
        ChannelChatConfig.getInstance().reqChannelChatConfig(UriProvider.SwitchInfoUrl);

        ChannelLinkPrepareManager.init();

        ChannelLinkMultiKickOffCaseManager.init();

        ChannelLinkAccountManager.init();

        KickOffManager.init();
        
        channelMsgReceiver  =  new ChannelMessageReceiver();
        registChannelPubMsgBroadCast();

        registerProcessor();

        MLog.info(TAG, "ChannelLinkCoreImp onEntertaimentTemplateInitEnd. this = " + this );
    }



    private void registerProcessor() {
        YYStore.INSTANCE.registerProcessor(new ActionResultProcessor<SsidState, Void>() {

            @Override
            public Class getActionClass() {
                return SsidState.class;
            }

            @Override
            @Nullable
            public Void process(SsidState action) {
                List<Long> uidList = action.getSsidList();
                int[] types = new int[]{31};
                if (action.isOpen()) {
                    // Opening with no ids leaves the current subscriptions untouched.
                    if (StringUtils2.empty(uidList)) {
                        MLog.warn(TAG, "openMultiChannelMessage uidList is empty");
                        return null;
                    }
                    // Opening replaces the whole tracked set with this list rather than merging;
                    // ids opened earlier but absent here are no longer tracked for a later close.
                    mSubscrbedSsidList = uidList;
                    MLog.info(TAG, "openMultiChannelMessage mSubscrbedSsidList : " + mSubscrbedSsidList);
                    ProtocolService.Provider2.get().subscribeMultiChannelMessage(types, uidList, true);
                } else {
                    // Closing with nothing tracked does nothing, even when ids are given.
                    if (StringUtils2.empty(mSubscrbedSsidList)) {
                        MLog.warn(TAG, "closeMultiChannelMessage uidList is empty");
                        return null;
                    }
                    // An empty close list means close everything tracked. Otherwise only ids that
                    // are actually tracked are unsubscribed, and unknown ids are skipped.
                    if (StringUtils2.empty(uidList)) {
                        MLog.info(TAG, "all closeMultiChannelMessage mSubscrbedSsidList : " + mSubscrbedSsidList);
                        ProtocolService.Provider2.get().unSubscribeMultiChannelMessageInChannel(types, mSubscrbedSsidList);
                        mSubscrbedSsidList.clear();
                    } else {
                        List<Long> needUnsubList = new ArrayList<>();
                        for (Long ssid : uidList) {
                            if (mSubscrbedSsidList.contains(ssid)) {
                                // ssid is a Long, so this is List.remove(Object) and removes the
                                // id itself, not an element by position.
                                mSubscrbedSsidList.remove(ssid);
                                needUnsubList.add(ssid);
                                MLog.info(TAG, "closeMultiChannelMessage %d", ssid);
                            }
                        }
                        ProtocolService.Provider2.get().unSubscribeMultiChannelMessageInChannel(types, needUnsubList);
                    }
                }
                return null;
            }

        });
    }

    private IMediaCore getMediaCore() {
        // The core is cached after the first non-null lookup; a null result is looked up again on
        // the next call.
        if (mediaCore == null) {
            mediaCore = CoreManager.getMediaCore();
        }
        return mediaCore;
    }

    private IMediaMicFreeCore getMediaMicFreeCore() {
        if (mediaMicFreeCore == null) {
            mediaMicFreeCore = CoreManager.getCore(IMediaMicFreeCore.class);
        }
        return mediaMicFreeCore;
    }


    private String templateId = "";

    private ArrayList<Long> forbiddenTextUids = new ArrayList<>();

    private long mLastSubSid = 0L;

    /**
     * 当前订阅的子频道集合
     */
    private List<Long> mSubscrbedSsidList = new ArrayList<>();

    protected long channelOwUid = 0;
    /**
     * 上报频道状态runnable
     */
    private Runnable channelStateReporter = new Runnable() {
        @Override
        public void run() {
            // Reposts itself every 3,000 ms while in a channel; the first run outside In_Channel
            // ends the loop and clears freeMicFlag.
            if (channelState == ChannelState.In_Channel) {
                OnlineCountEvent onlineCountEvent = new OnlineCountEvent(mTotalOnlineCount, mPositionUids);
                EventBus.getDefault().post(onlineCountEvent);
                safeDispatchHandler.postDelayed(channelStateReporter, 3000);
            } else {
                safeDispatchHandler.removeCallbacks(channelStateReporter);
                freeMicFlag = false;
            }
        }
    };


    private int reportCounter = 0;

    /**
     * 每1秒扣减开麦时间Runnable
     */
    private Runnable topMicCountdownTask = new Runnable() {
        @Override
        public void run() {
            // Counts down one unit per second only while free-mic users exist. IntervalEvent is
            // posted once, with 0, when the count ends or the list empties.
            if (mTopMicCountdown > 0 && mFreeMicUids.size() > 0) {
                mTopMicCountdown--;
                safeDispatchHandler.postDelayed(topMicCountdownTask, 1000);
            } else {
                mTopMicCountdown = 0;
                MLog.info(TAG, "joinTopMicTask is topMicInterval is 0");
                EventBus.getDefault().post(new IntervalEvent(mCurrentChannelInfo,mTopMicCountdown));
                safeDispatchHandler.removeCallbacks(topMicCountdownTask);
            }
        }
    };

    private Runnable channelRetryRunnable;
    private Runnable channelInfoChangeTask;

    private Runnable topMicClockTask;

    private long inTopMicInterval;
    private long inTopMicIntervalTotalTime;
    private long inTopMicIntervalStartTime;

    private Runnable inTopMicClockTask = new Runnable() {
        @Override
        public void run() {
            // Runs only while time remains and someone is on the free mic list; losing either ends
            // the clock.
            if (inTopMicInterval > 0 && mFreeMicUids.size() > 0) {
                long now = SystemClock.elapsedRealtime();
                long lost = now - inTopMicIntervalStartTime;
                // Remaining time is recomputed from elapsed real time instead of decremented, so
                // late handler runs add no drift. Example: 60 s total, started 2,500 ms ago, gives
                // 60 - 2500 / 1000 = 58, with integer division dropping the fraction.
                inTopMicInterval = inTopMicIntervalTotalTime - lost / 1000;

                EventBus.getDefault().post(new ChannelIntervalEvent(mCurrentChannelInfo,inTopMicInterval));
                // With mic control on, the clock stops without resetting the interval or posting
                // the zero LongIntervalEvent; only the run-out branch below does that.
                if (mCurrentChannelInfo.isControlMic) {
                    safeDispatchHandler.removeCallbacks(inTopMicClockTask);
                    MLog.info(TAG, "inTopMicIntervalClockTask isControlMic=true");
                } else {
                    safeDispatchHandler.postDelayed(this, 1000);
                }
            } else {
                MLog.info(TAG, "inTopMicIntervalClockTask is stop inTopMicInterval = " + inTopMicInterval);
                inTopMicInterval = 0;
                EventBus.getDefault().post(new ChannelIntervalEvent(mCurrentChannelInfo,inTopMicInterval));
                EventBus.getDefault().post(new LongIntervalEvent(mCurrentChannelInfo,inTopMicInterval));

                safeDispatchHandler.removeCallbacks(inTopMicClockTask);
            }
        }
    };

    private int chatCtrlRetryCount = 0;

    private long enterChannelStartTime = 0L;

    private void registChannelPubMsgBroadCast() {
        // Broadcasts are re-posted to the EventBus on the main thread; stream errors go to the
        // RxUtils error consumer.
        registerBroadcast(PersonalInfoCardPro.ChannelPubMsgBroadcast.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PersonalInfoCardPro.ChannelPubMsgBroadcast>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull PersonalInfoCardPro.ChannelPubMsgBroadcast broadcast) throws Exception {
                        MLog.info(TAG, "onReceiveChannelPubMsgBroadCast");
                        EventBus.getDefault().post(broadcast);
                    }
                }, RxUtils.errorConsumer(TAG, "PersonalInfoCardPro.ChannelPubMsgBroadcast error"));
    }
    private  boolean  reconnecting;
    @BusEvent(sync = true)
    public void onSvcConnectChange(ConnectStateWrapper connectStateWrapper) {
        IEntClient.SvcConnectState state = connectStateWrapper.getState();
        MLog.info(TAG, "onSvcConnectChange SvcEvent.ETSvcChannelState = " + state);
        if (state == IEntClient.SvcConnectState.STATE_READY) {
            // Any state other than STATE_READY counts as reconnecting; the flag is cleared on the
            // next STATE_READY.
            if (reconnecting) {
                reconnecting = false;
            }

        } else {
            reconnecting = true;
        }

    }

    private ChannelMessageReceiver channelMsgReceiver;

    @BusEvent(sync = true)
    public void onKickOff(ReasonInfo reasonInfo) {
        byte[] reason = reasonInfo.getStrReason();
        int forceLeaveChannel = reasonInfo.getUReason();
        MLog.info(TAG, "IAuthClient onKickOff strReason = " + Arrays.toString(reason) + " uReason = " + forceLeaveChannel + " channelState = " + channelState + " mTemplateId = " + templateId);
        // Kick-offs are ignored when no channel is joined. A pending kick-off task is dropped
        // first, so only the latest reason is handled, later, on the main looper.
        if (channelState != ChannelState.No_Channel) {
            if (kickOffTask != null) {
                safeDispatchHandler.removeCallbacks(kickOffTask);
                kickOffTask = null;
            }
            kickOffTask = new LoginKickOffRunnable(reason, forceLeaveChannel);
            safeDispatchHandler.post(kickOffTask);
        }
    }

    @BusEvent(sync = true)
    public void onLoginAccountChanged(UidChangeInfo uidChangeInfo) {
        long oldUid = uidChangeInfo.getOldUid();
        long newUid = uidChangeInfo.getNewUid();
        MLog.info(TAG, "onLoginAccountChanged oldUid = " + oldUid + " newUid = " + newUid + " channelState = " + channelState + " mTemplateId = " + templateId);
        // Same rule as onKickOff: ignored outside a channel, and a newer change replaces a pending
        // one, so only the last old/new uid pair is applied.
        if (channelState != ChannelState.No_Channel) {
            if (loginChangeTask != null) {
                safeDispatchHandler.removeCallbacks(loginChangeTask);
                loginChangeTask = null;
            }
            loginChangeTask = new LoginAccountChangedRunnable(oldUid, newUid);
            safeDispatchHandler.post(loginChangeTask);
        }
    }

    /** 清空loginChange和kickOff runnable*/
    private void cleanReJoinChannelRunnable() {
        // Tasks are only taken off the queue; the fields keep their references.
        if (safeDispatchHandler != null) {
            if (loginChangeTask != null) {
                safeDispatchHandler.removeCallbacks(loginChangeTask);
            }
            if (kickOffTask != null) {
                safeDispatchHandler.removeCallbacks(kickOffTask);
            }
        }
    }

    private int[] subscribeTypes;

    private void configSvc() {

        subscribeTypes = new int[2];
        subscribeTypes[0] = 31;
        subscribeTypes[1] = 17;
    }


    @Override
    public void joinChannel(long topSubSid, long subSid, String password, HashMap<String, String> extendInfo) {
        // The empty ssToken makes the overload below use the password saved for this pair.
        joinChannel(topSubSid, subSid, "", password, extendInfo);
    }

    @Override
    public void joinChannel(long topSubSid, long subSid, boolean isTemplate, byte[] bizToken, byte[] renewToken,
                            String token, HashMap<String, String> extendInfo) {
        SparseArray<byte[]> bytes = new SparseArray<>();
        // Only present values get a key: 2 holds the template flag as the bytes of "1", 3 the
        // bizToken, 4 the renewToken.
        if(isTemplate) {
            bytes.put(2, String.valueOf(1).getBytes());
        }
        if (bizToken != null) {
            bytes.put(3, bizToken);
        }
        if (renewToken != null) {
            bytes.put(4, renewToken);
        }
        joinChannel(topSubSid, subSid, bytes, token, extendInfo);
    }

    @Override
    public void joinChannel(long topSubSid, long subSid, String ssToken, String templateId, HashMap<String, String> extendInfo) {
        // An empty token falls back to the password saved for this top/sub pair, and a non-empty
        // one is saved for later joins. The result goes under key 0.
        if (StringUtils2.empty(ssToken)) {
            ssToken = getSavedChannelPassword(topSubSid, subSid);
        } else {
            saveChannelPassword(topSubSid, subSid, ssToken);
        }
        SparseArray<byte[]> bytes = new SparseArray<>();
        bytes.put(0, ssToken.getBytes());
        joinChannel(topSubSid, subSid, bytes, templateId, extendInfo);
    }


    @Override
    public void joinChannelByKickMulti(long topSubSid, long subSid, ChannelSidExtInfo channelSidExtInfo, String ssToken,
                                       HashMap<String, String> extendInfo) {
        SparseArray<byte[]> bytes = new SparseArray<>();
        // Key 1 carries the extra sid bytes. Key 2 is always set to "1", the same value the token
        // overload uses for its template flag.
        bytes.put(1, channelSidExtInfo.extraBytes);
        bytes.put(2, "1".getBytes());
        MLog.info(TAG, "[ChannelLinkCoreImp Request] => [joinChannelByKickMulti] topSid: " + topSubSid + " subSid: " + subSid);
        joinChannel(topSubSid, subSid, bytes, ssToken, extendInfo);
    }
}
