/*
 * Runs the client side of the live-channel lifecycle: joining a top/sub channel pair, switching or
 * being moved between sub-channels, and leaving. While in a channel it caches what the server
 * reports: channel info, the sub-channel list, online counts, the mic queue, admins, user
 * profiles, text and voice bans and the bulletin timestamp. Requests go out through
 * LiveProtocolProvider and LiveKitChannelManager, and replies come back as LiveBusHolder events
 * subscribed in initRxEvents, whose handlers update the fields and re-post results on EventBus. A
 * join moves channelState from No_Channel to Entering_Channel; a successful OperationResultEvent
 * or ResEvent leads to onJoinChannelSuccess, which sets In_Channel and sends the follow-up
 * requests; leaveChannel returns everything to No_Channel. Template-specific reactions to joins,
 * multi-kicks, account changes and kick-offs come from manager classes looked up by the ordinal
 * derived from templateId.
 */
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
import com.garvato.core.media.MediaCore;
import com.garvato.core.media.MicSpeakerCore;
import com.garvato.liveapi.session.SsidState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import android.content.Context;
import android.text.TextUtils;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ChannelInfoListResult;
import com.yy.mobile.plugin.main.events.ChannelLeaveResult;
import com.yy.mobile.plugin.main.events.TemplatesIdEvent;
import com.yy.mobile.plugin.main.events.VideoEnableEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.VideoEnableManager;
import com.yy.mobile.joinchanneltoken.JoinChannelTokenUtil;
import com.yy.mobile.util.NumberUtils;
import com.yy.mobile.util.PasswordCrypto;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.pref.PrefBase;
import com.yy.mobile.ylink.pluginmanager.LinkChannelConstants;
import com.garvato.core.CoreError;
import com.garvato.core.basechannel.prepare.ChannelPrepareInfo;
import com.garvato.core.basechannel.prepare.ChannelLinkPrepare;
import com.garvato.core.flowmanagement.compatiblecore.audience.TimeCostStatistics;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.sdkwrapper.login.LoginProcessor;
import com.yy.mobile.sdkwrapper.yylive.LiveProtocol.LiveProtocolProvider;
import com.yy.mobile.util.ArrayUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.channel.micinfo.ChannelMicCore;
import com.garvato.core.channel.miccard.IMicCardCore;
import com.garvato.core.media.MediaCore;
import com.garvato.core.user.Gender;
import com.garvato.core.user.UserInfo;
import io.reactivex.Single;
import android.content.Intent;
import com.yy.android.small.Small;
import com.yy.mobile.perf.PerfManager;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent2;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.api.channel.LiveKitChannelManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.FlowChannelInfo;
import com.yy.mobile.sdkwrapper.yylive.event.OperationResultEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ResEvent;
import com.yy.mobile.ui.timing.ChannelTimeRecorder;
import com.yy.mobile.util.TimeUtils;
import com.garvato.channel.holder.ChannelInfoHolder;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.AdminInfo;
import com.garvato.core.noble.NobleCoreService;
import com.garvato.core.statistic.PublicChatFilterStatisticSampling;
import com.garvato.core.statistic.StatisticReporter2;
import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;
import android.annotation.SuppressLint;
import com.duowan.mobile.entlive.events.CallbackHolderEvent;
import com.duowan.mobile.entlive.events.HandlerHolderEvent;
import com.duowan.mobile.entlive.events.ListenerHolderEvent;
import com.duowan.mobile.entlive.events.OnlineUserCallbackEvent;
import com.yy.mobile.bizmodel.info.RoleInfo;
import com.yy.mobile.bizmodel.info.UserProps;
import com.yy.mobile.liveapi.chatmsg.BanNotice;
import com.yy.mobile.liveapi.chatmsg.ChatMessage;
import com.yy.mobile.liveapi.chatmsg.ChatMessageList;
import com.yy.mobile.liveapi.chatmsg.KickUserRequest;
import com.yy.mobile.liveapi.chatmsg.TextChatSvcResult;
import com.yy.mobile.plugin.main.events.AdminRoleChangeEvent;
import com.yy.mobile.plugin.main.events.AdminSidEvent;
import com.yy.mobile.plugin.main.events.AllTextDisableEvent;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.ChannelInfoUpdateEvent;
import com.yy.mobile.plugin.main.events.ChannelJoinResult;
import com.yy.mobile.plugin.main.events.ChannelLoginRequestEvent;
import com.yy.mobile.plugin.main.events.ChannelReasonEvent2;
import com.yy.mobile.plugin.main.events.ChannelRefEvent;
import com.yy.mobile.plugin.main.events.ChannelTypeChangeEvent;
import com.yy.mobile.plugin.main.events.ChannelUpdateResult;
import com.yy.mobile.plugin.main.events.ChannelUserInfoEvent;
import com.yy.mobile.plugin.main.events.CommonAuthEvent;
import com.yy.mobile.plugin.main.events.ControlMicEvent;
import com.yy.mobile.plugin.main.events.CurrentLoginPowerEvent;
import com.yy.mobile.plugin.main.events.DisableMicEvent;
import com.yy.mobile.plugin.main.events.DisableTextUidsEvent;
import com.yy.mobile.plugin.main.events.DisableVoiceEvent;
import com.yy.mobile.plugin.main.events.EmptyEventMarker;
import com.yy.mobile.plugin.main.events.KickoffInfoEvent;
import com.yy.mobile.plugin.main.events.MicAcceptEvent;
import com.yy.mobile.plugin.main.events.MicAdminEvent;
import com.yy.mobile.plugin.main.events.MicMutiListEvent;
import com.yy.mobile.plugin.main.events.MicOwnerEvent;
import com.yy.mobile.plugin.main.events.MicTimeEvent;
import com.yy.mobile.plugin.main.events.MicUidEvent;
import com.yy.mobile.plugin.main.events.OnlineUidListEvent;
import com.yy.mobile.sdkwrapper.yylive.event.CommonAuthUnicastEventArgs;
import com.yy.mobile.plugin.main.events.TextDisableEvent;
import com.yy.mobile.plugin.main.events.TextVoiceDisableEvent;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.ChannelDisableEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent3;
import com.yy.mobile.plugin.main.events.SdkEventArgsEvent;
import com.yy.mobile.plugin.main.events.UserInfoListEvent;
import com.yy.mobile.sdkwrapper.yylive.SubChannelRoles;
import com.yy.mobile.sdkwrapper.yylive.StreamTimingInfo;
import com.yy.mobile.sdkwrapper.yylive.event.AdminEvent;
import com.yy.mobile.sdkwrapper.yylive.event.AdminForbidEvent;
import com.yy.mobile.sdkwrapper.yylive.event.AdminListEvent;
import com.yy.mobile.sdkwrapper.yylive.event.AdminOpEvent;
import com.yy.mobile.sdkwrapper.yylive.event.AdminOpEvent2;
import com.yy.mobile.sdkwrapper.yylive.event.AdminStatusEvent;
import com.yy.mobile.sdkwrapper.yylive.event.AdminTimeEvent;
import com.yy.mobile.sdkwrapper.yylive.event.AdminUidTimeEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChannelListEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChannelStructListEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChannelSwitchEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChannelUserListEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChannelUserListEvent2;
import com.yy.mobile.sdkwrapper.yylive.event.ChannelUserUpdateEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChatMessageEvent;
import com.yy.mobile.sdkwrapper.yylive.event.EventWrapper;
import com.yy.mobile.sdkwrapper.yylive.event.ForbidEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ForbidSpeakEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ForbiddenUsersEvent;
import com.yy.mobile.sdkwrapper.yylive.event.KickEvent;
import com.yy.mobile.sdkwrapper.yylive.event.KickEvent2;
import com.yy.mobile.sdkwrapper.yylive.event.MicFirstEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicAdminUidEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicRevokeEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicUidListEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicUidsEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicUserEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MultiMicAcceptEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MultiMicFirstEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MultiMicUidEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MuteEvent;
import com.yy.mobile.sdkwrapper.yylive.event.OperationEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ResultEvent;
import com.yy.mobile.sdkwrapper.yylive.event.PermissionInfo;
import com.yy.mobile.sdkwrapper.yylive.event.PropsEvent;
import com.yy.mobile.sdkwrapper.yylive.event.UserInfoEvent;
import com.yy.mobile.sdkwrapper.yylive.event.PropsReasonEvent;
import com.yy.mobile.sdkwrapper.yylive.event.JoinChannelTimeoutEvent;
import com.yy.mobile.sdkwrapper.yylive.event.SubChannelMoveEvent;
import com.yy.mobile.sdkwrapper.yylive.event.SubChannelRolesEvent;
import com.yy.mobile.sdkwrapper.yylive.event.Timestamp;
import com.yy.mobile.sdkwrapper.yylive.event.TimestampInfo;
import com.yy.mobile.sdkwrapper.yylive.event.UserChangeEvent;
import com.yy.mobile.sdkwrapper.yylive.event.UserPermission;
import com.yy.mobile.sdkwrapper.yylive.event.UserTextEvent;
import com.yy.mobile.sdkwrapper.yylive.event.WhiteListEvent;
import com.yy.mobile.ui.widget.toast.Toast;
import com.garvato.channel.holder.ChannelAdminListHolder;
import com.garvato.core.basechannel.data.NoticeInfo;
import com.garvato.core.basechannel.data.SidPair;
import com.garvato.core.basechannel.multikick.ChannelLinkMultiKickOffCase;
import com.garvato.core.basechannel.multikick.ChannelLinkMultiKickOffCaseInfo;
import com.garvato.core.channel.ChannelInfoUtils;
import com.garvato.core.channel.OtherUserCurrentChannelKickoffInfo;
import com.garvato.core.profile.LatestAccessPref;
import com.garvato.core.roleschangefeedback.RolesChangeFeedbackUtils;
import com.yy.mobile.baseapi.model.store.action.YYState_ChannelStateAction;
import com.yy.mobile.liveapi.chatmsg.ChatPacket;
import com.yy.mobile.plugin.main.events.MicUidEvent2;
import com.yy.mobile.plugin.main.events.PhoneTypeChangeEvent;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.basechannel.account.AccountChangedListener;
import com.garvato.core.basechannel.account.MobileLiveHostAccountChanged;
import com.garvato.core.basechannel.kickoff.KickOffListener;
import com.garvato.core.mobilelive.MobileLiveCore;

/**
 * Channel core that owns channel state and answers queries from the rest of the app. Its mutable
 * fields are shared between public request methods, the bus subscribers set up in initRxEvents and
 * runnables posted to safeDispatchHandler, so most reads and writes are expected on the main
 * looper.
 */
@DartsRegister(dependent = BaseChannelCore.class)
public class ChannelLinkCoreImp extends AbstractBaseCore implements JoiningChannelCore, EventCompat {

    /**
     * Preferences store for saved sub-channel passwords, backed by a SharedPreferences file named
     * "ChannelLinkPref" opened with mode 0. getSavedChannelPassword and saveChannelPassword are
     * its only users here.
     */
    private static class ChannelLinkPref extends PrefBase {
        private static volatile ChannelLinkPref sInstance;

        private ChannelLinkPref(SharedPreferences preferences) {
            super(preferences);
        }

        /**
         * Lazily creates the single instance with double-checked locking. sInstance is volatile so
         * that a thread passing the first null check without taking the lock sees a fully
         * constructed object rather than a partly initialised one.
         */
        private static ChannelLinkPref instance() {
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
    /**
     * volatile because it is read from io-thread subscribers and handler runnables as well as the
     * main thread; writes go through updateChannelState, which also publishes the new state to the
     * store.
     */
    private volatile ChannelState channelState;

    /**
     * Top and sub sid of the most recent join target. joinChannel sets them,
     * onJoinSubChannelSuccess copies the confirmed ids into them, leaveChannel zeroes them, and
     * the duplicate-join test in joinChannel compares new requests against them.
     */
    private long mJoiningTopSid;
    private long mJoiningSubSid;

    /**
     * Holds the topASid recorded at the last successful join or admin move, despite its name;
     * getPreTopASid returns it.
     */
    private long mChannelTimestamp;

    /**
     * Live description of the current channel. It is mutated in place by most handlers, reset() at
     * the end of leaveChannel, and may be replaced by a new object in the ChannelListEvent
     * handler, so callers holding an old reference can miss later changes.
     */
    private ChannelInfo mCurrentChannelInfo;
    /**
     * Sub-channel list of the current top channel, rebuilt by the ChannelListEvent handler and
     * cleared on leave. requestChannelInfoList answers from it directly while it is non-empty.
     */
    private List<ChannelInfo> channelInfoList;

    /**
     * extendInfo belongs to the joined channel; changeExtendInfo is staged by changeSubChannel and
     * copied into extendInfo only when the ResEvent reply reports 200, so a failed switch keeps
     * the old map.
     */
    private HashMap<String, String> extendInfo;
    private HashMap<String, String> changeExtendInfo;

    private static final int TIME_INTERVAL = 1;

    private static final String SUB_PWD_PREFIX = "sub_pwd_";

    /**
     * At most one pending task of each kind exists: a new account-change or kick-off notification
     * removes the queued one before posting its replacement.
     */
    private LoginAccountChangedRunnable loginChangeTask;
    private LoginKickOffRunnable kickOffTask;
    private EventBinder mEventBinder;

    /**
     * Previous sub sid (mLastUid) and top sid (mLastSid), returned by getPreSubSid and
     * getPreTopSid. onJoinChannelSuccess sets them to the ids just joined; the AdminOpEvent
     * handler sets them to the ids held before the move.
     */
    private long mLastUid;
    private long mLastSid;

    private boolean joinPendingFlag;
    private boolean rejoinFlag;
    private boolean micLockFlag = false;
    private boolean micDisableFlag = false;
    /**
     * Profile cache keyed by uid. The ChannelUserListEvent handler writes it on the main thread,
     * the paged ChannelUserListEvent2 handler posts its writes to the main handler, UserInfoEvent
     * edits existing entries, and sub-channel changes and leave clear it.
     */
    private LongSparseArray<ChannelUserInfo> channelUserInfoMap = new LongSparseArray<>();

    /**
     * Zeroed on join and leave; channelStateReporter posts its value in OnlineCountEvent.
     */
    private int mTotalOnlineCount;
    /**
     * Mic queue in server order; index 0 is the top mic holder. Mic handlers rebuild it from
     * StreamTimingInfo.parse(1, channelId), and getCurrentMicQueue hands out this same list.
     */
    private List<Long> mFreeMicUids;
    private ChannelLoginUserPowerInfo mLoginUserPowerInfo;
    /**
     * mMicCardMap is a set of multi-mic uids (key and value are the same uid, plus the top mic
     * holder), rebuilt by micMultiUserList. mMicCoreMap maps a uid to the unsigned time taken from
     * mic events.
     */
    private LongSparseArray<Long> mMicCardMap;
    private LongSparseArray<Long> mMicCoreMap;
    /**
     * channelAdminList holds admin uids; channelAdminMap holds an AdminInfo per uid with role,
     * name and gender. Several handlers keep the two in step, and ChannelAdminListHolder events
     * carry this object.
     */
    private ChannelAdminListInfo mAdminListInfo;
    /**
     * Last bulletin timestamp from a TimestampInfo or Timestamp event; set to null on join, admin
     * move and leave. getTimestamp returns it.
     */
    private String mBulletinTimestamp;

    private static final int DEFAULT_TOP_MIC_INTERVAL = 60;

    /**
     * Interval subscription that sends a large user-info request in batches of 60. It is disposed
     * when a new large request starts and on leave, so only one batch sequence runs at a time.
     */
    private Disposable subscription = null;
    /**
     * Handler on the main looper that runs every timer, retry and cross-thread hand-off in this
     * class; removing a runnable from it cancels a pending tick.
     */
    private SafeDispatchHandler safeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper());

    /**
     * True while the channelStateReporter loop is running. The first successful online-count event
     * sets it and starts the loop; the loop clears it when it stops, and join and leave clear it
     * so the next count restarts reporting.
     */
    private boolean freeMicFlag;
    /**
     * Plain flag stored by setPublicCommonShowByAudioAndVideo and returned by
     * getPublicCommonShowPosition.
     */
    private boolean pendingFlag;

    /**
     * True from an accepted changeSubChannel until the ResEvent reply, a join timeout, an admin
     * move or leaveChannel clears it.
     */
    private boolean changSubChanneling = false;
    /**
     * Sub sid to online count. The online-count handler replaces the reference with the merge
     * result, so getSubChannelOnline callers may hold a stale map after the next update.
     */
    private TreeMap<Long, Integer> mPositionUids = new TreeMap<>();

    /**
     * Seconds left on the countdown started when the user is put on the mic; topMicCountdownTask
     * decrements it.
     */
    private int mTopMicCountdown = 0;

    /**
     * Cached core references, fetched on first use by getMediaCore and getMediaMicFreeCore.
     */
    private MediaCore mediaCore;
    private MicSpeakerCore mediaMicFreeCore;

    /**
     * Initialises the protocol layer and its event handler before initRxEvents subscribes, then
     * sets No_Channel, the subscription types and the empty collections. The per-template managers
     * are initialised before the message receiver and the SsidState processor are set up.
     */
    public ChannelLinkCoreImp() {
        MLog.info(TAG, "ChannelLinkCoreImp onEntertaimentTemplateInit. this = " + this );
        LiveProtocolProvider.get().initialize();
        LiveProtocolProvider.get().initEventHandler(LiveBusHolder.getInstance());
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
        // Binds the @BusEvent methods (connect state, kick-off, account change, phone type)
        // through the generated binder.
        onEventBind();
        ChannelChatConfig.getInstance().reqChannelChatConfig(UriProvider.SwitchInfoUrl);

        ChannelLinkPrepareManager.init();

        ChannelLinkMultiKickOffCaseManager.init();

        ChannelLinkAccountManager.init();

        KickOffManager.init();
        
        // Created after initRxEvents has subscribed; the UserTextEvent handler and
        // appendChannelMsg check it for null.
        channelMsgReceiver  =  new ChannelMessageReceiver();
        registChannelPubMsgBroadCast();

        registerProcessor();

        MLog.info(TAG, "ChannelLinkCoreImp onEntertaimentTemplateInitEnd. this = " + this );
    }



    /**
     * Registers a processor for SsidState actions in the global store, which controls extra
     * sub-channel message subscriptions. Opening with a non-empty list subscribes that list and
     * makes it the current set; closing with a null or empty list unsubscribes everything; closing
     * with a list unsubscribes only the sids currently held. leaveChannel dispatches
     * SsidState(false, null), which takes the close-all path.
     */
    private void registerProcessor() {
        YYStore.INSTANCE.registerProcessor(new ActionResultProcessor<SsidState, Void>() {

            @Override
            public Class getActionClass() {
                return SsidState.class;
            }

            @Override
            @Nullable
            public Void process(SsidState action) {
                // Despite the variable name, these are sub-channel sids; the same list type is
                // stored in mSubscrbedSsidList and checked by the UserTextEvent handler.
                List<Long> uidList = action.getSsidList();
                int[] types = new int[]{31};
                if (action.isOpen()) {
                    if (StringUtils2.empty(uidList)) {
                        MLog.warn(TAG, "openMultiChannelMessage uidList is empty");
                        return null;
                    }
                    // The action's list object becomes the current set, so later removals by this
                    // processor modify that same list.
                    mSubscrbedSsidList = uidList;
                    MLog.info(TAG, "openMultiChannelMessage mSubscrbedSsidList : " + mSubscrbedSsidList);
                    ProtocolService.Provider2.get().subscribeMultiChannelMessage(types, uidList, true);
                } else {
                    // Closing when nothing is subscribed is a no-op apart from the warning.
                    if (StringUtils2.empty(mSubscrbedSsidList)) {
                        MLog.warn(TAG, "closeMultiChannelMessage uidList is empty");
                        return null;
                    }
                    if (StringUtils2.empty(uidList)) {
                        MLog.info(TAG, "all closeMultiChannelMessage mSubscrbedSsidList : " + mSubscrbedSsidList);
                        ProtocolService.Provider2.get().unSubscribeMultiChannelMessageInChannel(types, mSubscrbedSsidList);
                        // Emptied after the unsubscribe so a later close-all finds nothing and
                        // returns early.
                        mSubscrbedSsidList.clear();
                    } else {
                        List<Long> needUnsubList = new ArrayList<>();
                        // Keeps only sids that are currently subscribed. Example: subscribed [5,
                        // 6, 7], close [6, 9] sends [6] and leaves [5, 7].
                        for (Long ssid : uidList) {
                            if (mSubscrbedSsidList.contains(ssid)) {
                                // ssid is a Long, so this is List.remove(Object): it removes the
                                // matching value, not the element at an index.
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

    /**
     * Caches the MediaCore on the first non-null lookup; while the lookup returns null, each call
     * tries again.
     */
    private MediaCore getMediaCore() {
        if (mediaCore == null) {
            mediaCore = CoreManager.getMediaCore();
        }
        return mediaCore;
    }

    private MicSpeakerCore getMediaMicFreeCore() {
        if (mediaMicFreeCore == null) {
            mediaMicFreeCore = CoreManager.getCore(MicSpeakerCore.class);
        }
        return mediaMicFreeCore;
    }


    /**
     * Kept non-null: updateTemplateId stores "" for a null id. It selects the prepare, multi-kick,
     * account and kick-off handlers through LinkChannelConstants.
     */
    private String templateId = "";

    /**
     * Uids barred from text in the current sub-channel, kept in step by the ForbidEvent,
     * ForbidSpeakEvent and ForbiddenUsersEvent handlers and cleared on leave.
     */
    private ArrayList<Long> forbiddenTextUids = new ArrayList<>();

    /**
     * Extra sub sid whose chat text is accepted next to the current one; set by setSubscribedSSID.
     */
    private long mLastSubSid = 0L;

    /**
     * 当前订阅的子频道集合
     */
    private List<Long> mSubscrbedSsidList = new ArrayList<>();

    /**
     * Uid recorded for role 255 by the admin handlers; getChannelOwUid falls back to it when the
     * channel info has no sitOwner. Zeroed on each join, move and leave.
     */
    protected long channelOwUid = 0;
    /**
     * 上报频道状态runnable
     */
    private Runnable channelStateReporter = new Runnable() {
        @Override
        public void run() {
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


    /**
     * Number of retries already made by channelRetryRunnable; stopRequestChannelRuanbable resets
     * it.
     */
    private int reportCounter = 0;

    /**
     * 每1秒扣减开麦时间Runnable
     */
    private Runnable topMicCountdownTask = new Runnable() {
        @Override
        public void run() {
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

    /**
     * Lazily created retry runnables for channel info and for the user chat-control query; each is
     * set back to null when its retry ends. channelInfoChangeTask is the latest channel-info diff
     * task built in the ChannelStructListEvent handler.
     */
    private Runnable channelRetryRunnable;
    private Runnable channelInfoChangeTask;

    private Runnable topMicClockTask;

    /**
     * In-top-mic timer state: the total in seconds and the elapsedRealtime start are captured when
     * the timer starts, and the remaining value is recomputed from them on each tick.
     */
    private long inTopMicInterval;
    private long inTopMicIntervalTotalTime;
    private long inTopMicIntervalStartTime;

    /**
     * Ticks about once a second while time remains and the queue is non-empty, posting
     * ChannelIntervalEvent each time. Remaining time comes from elapsed wall time, not from
     * counting ticks, so delayed ticks do not drift.
     */
    private Runnable inTopMicClockTask = new Runnable() {
        @Override
        public void run() {
            if (inTopMicInterval > 0 && mFreeMicUids.size() > 0) {
                long now = SystemClock.elapsedRealtime();
                // Example: total 45 started at t0; a tick at t0 + 3200 ms gives lost 3200, lost /
                // 1000 = 3, remaining 42.
                long lost = now - inTopMicIntervalStartTime;
                inTopMicInterval = inTopMicIntervalTotalTime - lost / 1000;

                EventBus.getDefault().post(new ChannelIntervalEvent(mCurrentChannelInfo,inTopMicInterval));
                // When the mic is under control the tick still posts the current value but does
                // not reschedule; the mute handler restarts the timer when control is lifted.
                if (mCurrentChannelInfo.isControlMic) {
                    safeDispatchHandler.removeCallbacks(inTopMicClockTask);
                    MLog.info(TAG, "inTopMicIntervalClockTask isControlMic=true");
                } else {
                    safeDispatchHandler.postDelayed(this, 1000);
                }
            } else {
                MLog.info(TAG, "inTopMicIntervalClockTask is stop inTopMicInterval = " + inTopMicInterval);
                // Final tick: the value is forced to 0 and both the per-second and the long
                // interval events report it.
                inTopMicInterval = 0;
                EventBus.getDefault().post(new ChannelIntervalEvent(mCurrentChannelInfo,inTopMicInterval));
                EventBus.getDefault().post(new LongIntervalEvent(mCurrentChannelInfo,inTopMicInterval));

                safeDispatchHandler.removeCallbacks(inTopMicClockTask);
            }
        }
    };

    /**
     * Retries already made by topMicClockTask for the chat-control query; reset when that retry
     * stops.
     */
    private int chatCtrlRetryCount = 0;

    /**
     * Set by joinChannel only when the network is strictly available; leaveChannel compares
     * against it while still entering.
     */
    private long enterChannelStartTime = 0L;

    /**
     * Forwards channel public-message broadcasts from the broadcast stream to EventBus on the main
     * thread; stream errors are logged by RxUtils.errorConsumer.
     */
    private void registChannelPubMsgBroadCast() {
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
    /**
     * True from any connect state other than STATE_READY until STATE_READY arrives. The
     * account-change and kick-off runnables wait while it is set.
     */
    private  boolean  reconnecting;
    @BusEvent(sync = true)
    public void onSvcConnectChange(ConnectStateWrapper connectStateWrapper) {
        IEntClient.SvcConnectState state = connectStateWrapper.getState();
        MLog.info(TAG, "onSvcConnectChange SvcEvent.ETSvcChannelState = " + state);
        if (state == IEntClient.SvcConnectState.STATE_READY) {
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
        if (safeDispatchHandler != null) {
            if (loginChangeTask != null) {
                safeDispatchHandler.removeCallbacks(loginChangeTask);
            }
            if (kickOffTask != null) {
                safeDispatchHandler.removeCallbacks(kickOffTask);
            }
        }
    }

    /**
     * Service types passed to subscribeService: subscribed in onJoinChannelSuccess and
     * unsubscribed on sub-channel switch and leave.
     */
    private int[] subscribeTypes;

    private void configSvc() {

        subscribeTypes = new int[2];
        subscribeTypes[0] = 31;
        subscribeTypes[1] = 17;
    }


    @Override
    public void joinChannel(long topSubSid, long subSid, String password, HashMap<String, String> extendInfo) {
        // Passes an empty ssToken, so the overload below loads the saved password for the pair.
        // The string argument goes on in the template id position.
        joinChannel(topSubSid, subSid, "", password, extendInfo);
    }

    @Override
    public void joinChannel(long topSubSid, long subSid, boolean isTemplate, byte[] bizToken, byte[] renewToken,
                            String token, HashMap<String, String> extendInfo) {
        // Join properties keyed by small integers. The template flag is the bytes of "1" at key 2;
        // tokens go in only when non-null. No key 0 is set here, so no password is sent.
        SparseArray<byte[]> bytes = new SparseArray<>();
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
        // With no token the saved password is used; the lookup returns "" on any failure, so
        // getBytes below is not called on null. A supplied token is saved first and then sent.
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
        // channelSidExtInfo must be non-null. Its extra bytes go in at key 1 and the bytes of "1"
        // at key 2, the same key the template variant uses.
        SparseArray<byte[]> bytes = new SparseArray<>();
        bytes.put(1, channelSidExtInfo.extraBytes);
        bytes.put(2, "1".getBytes());
        MLog.info(TAG, "[ChannelLinkCoreImp Request] => [joinChannelByKickMulti] topSid: " + topSubSid + " subSid: " + subSid);
        joinChannel(topSubSid, subSid, bytes, ssToken, extendInfo);
    }

    /**
     * Single entry point for every public join. synchronized so two joins cannot interleave their
     * state changes. Outcomes: topSid 0 leaves any channel and posts ChannelJoinResult with code
     * 3000; a request matching the current or joining channel only refreshes the token; anything
     * else runs a full join.
     */
    private synchronized void joinChannel(long topSid, long subSid, SparseArray<byte[]> props, String templateId,
                                          HashMap<String, String> extendInfoMap) {
        // A zero sub sid means the top channel itself. Example: joining (100, 0) while in (100,
        // 100) becomes (100, 100) and takes the duplicate branch.
        if (subSid == 0) {
            subSid = topSid;
        }
        if (topSid == 0) {
            MLog.info(TAG, "[ChannelLinkCoreImp Request] => [joinChannel] topSid is 0 ");
            if (channelState != ChannelState.No_Channel) {
                MLog.info(TAG, "[ChannelLinkCoreImp Request] => [joinChannel] topSid is 0 leaveChannel  topSid: "
                        + mCurrentChannelInfo.topSid + " subSid: " + mCurrentChannelInfo.subSid + " mTemplateId = "
                        + this.templateId + " mExtendInfo = " + extendInfo);
                leaveChannel();
            }
            EventBus.getDefault().post(new ChannelJoinResult(getCurrentChannelInfo(),
                    new CoreError(CoreError.Domain.Channel, 3000)));
        } else if (mCurrentChannelInfo.topSid == topSid && mCurrentChannelInfo.subSid == subSid
                || channelState == ChannelState.In_Channel && (mJoiningTopSid == topSid
                || topSid == mCurrentChannelInfo.topSid && mJoiningTopSid == mCurrentChannelInfo.topASid
                || topSid == mCurrentChannelInfo.topASid && mJoiningTopSid == mCurrentChannelInfo.topSid)
                && subSid == mJoiningSubSid) {
            // already in (or joining) the requested channel: only refresh the join token
            if (extendInfoMap != null && extendInfoMap.containsKey("token")) {
                // Only a non-empty token replaces the stored join token; other extendInfoMap
                // entries are not applied in this branch.
                String token = extendInfoMap.get("token");
                if (!TextUtils.isEmpty(token)) {
                    JoinChannelTokenUtil.createOrSetJoinChannelToken(token);
                }
            }
            // This branch is reached when the request matches the current top/sub pair. It is also
            // reached when, in In_Channel, subSid equals mJoiningSubSid and topSid matches
            // mJoiningTopSid or the topSid/topASid pair in either direction. No rejoin happens;
            // code 3001 is posted.
            MLog.info(TAG, "[ChannelLinkCoreImp Request] => [joinChannel] topSid: " + topSid + " subSid: " + subSid
                    + " is Join_Exist isLogin = " + LoginUtil.isLogined() + " isAnoymousLogin = "
                    + LoginUtil.isAnoymousLogined() + " AnoymousUid = " + LoginUtil.getAnoymousUid() + " LoginUserId = "
                    + LoginUtil.getUid() + " templateId = " + templateId + " mTemplateId = " + this.templateId
                    + " mExtendInfo = " + extendInfo + " mJoiningTopSid = " + mJoiningTopSid + " mJoiningSubSid = "
                    + mJoiningSubSid + " preTopSid = " + mLastSid);
            // The result is posted as a ChannelLeaveResult, not a ChannelJoinResult.
            EventBus.getDefault().post(new ChannelLeaveResult(getCurrentChannelInfo(),
                    new CoreError(CoreError.Domain.Channel, 3001)));
        } else {
            // Full join: cancel queued rejoin tasks, leave whatever channel is held, leave all
            // groups, then move to Entering_Channel before any request is sent.
            cleanReJoinChannelRunnable();
            if (channelState != ChannelState.No_Channel) {
                MLog.info(TAG, "[ChannelLinkCoreImp Request] => [joinChannel] leaveChannel  topSid: "
                        + mCurrentChannelInfo.topSid + " subSid: " + mCurrentChannelInfo.subSid);
                leaveChannel();
            }
            ProtocolService.Provider.get().leaveAllGroupBeforeJoinChannel();
            ChannelTimeRecorder.instance().joinChannelTimeStart();
            updateChannelState(ChannelState.Entering_Channel);
            updateTemplateId(templateId);
            // The caller's map itself is stored and then written into below; a null map is
            // replaced by a new empty one.
            extendInfo = extendInfoMap;
            if (extendInfo == null) {
                extendInfo = new HashMap<>();
            }
            // The stored token is whatever createOrSetJoinChannelToken returns for the caller's
            // token, or for null when none was given.
            extendInfo.put("token", JoinChannelTokenUtil.createOrSetJoinChannelToken(extendInfo.get("token")));
            // Set after leaveChannel, which zeroes them, so they describe the new target while the
            // join is pending.
            mJoiningTopSid = topSid;
            mJoiningSubSid = subSid;

            // The prepare hook is looked up with the template id just stored, not the previous
            // one. This join path uses joinChannelType 2000; changeSubChannel uses 1000.
            ChannelLinkPrepare channelLinkPrepare = ChannelLinkPrepareManager.getChannelLinkPrepare(
                    LinkChannelConstants.getLinkChannelTypeOrdinalFromTemplateId(this.templateId));

            if (channelLinkPrepare != null) {
                ChannelPrepareInfo channelPrepareInfo = new ChannelPrepareInfo();
                channelPrepareInfo.topSid = topSid;
                channelPrepareInfo.subSid = subSid;
                channelPrepareInfo.joinChannelType = 2000;
                channelPrepareInfo.templateId = templateId;

                MLog.info(TAG, "[ChannelLinkCoreImp Request] => [joinChannel] IChannelLinkPrepare channelPrepareInfo =  "
                        + channelPrepareInfo + " mTemplateId = " + this.templateId);

                channelLinkPrepare.channelLinkPrepare(channelPrepareInfo);
            }
            MLog.info(TAG, "[ChannelLinkCoreImp Request] => [joinChannelEntrance] topSid: " + topSid + " subSid: "
                    + subSid + " templateId = " + templateId + " isLogin = " + LoginUtil.isLogined()
                    + " isAnoymousLogin = " + LoginUtil.isAnoymousLogined() + " AnoymousUid = "
                    + LoginUtil.getAnoymousUid() + " LoginUserId = " + LoginUtil.getUid() + " mExtendInfo = "
                    + extendInfo);
            // Registers the event handler on LiveBusHolder again before joining, as the
            // constructor does.
            LiveProtocolProvider.get().initEventHandler(LiveBusHolder.getInstance());
            // A non-null "channel_stream_info" entry makes the media join carry that stream info;
            // otherwise a plain join is made.
            if (extendInfoMap != null && extendInfoMap.get("channel_stream_info") != null) {
                joinChannelWithVideoStream(topSid, subSid, extendInfoMap.get("channel_stream_info"));
            } else {
                joinChannel2(topSid, subSid);
            }
            // Video is switched on for every new join, both through the event and the manager.
            initVideoModeOnJoinChannel();
            try {
                EventBus.getDefault().post(new TemplatesIdEvent(topSid, subSid, this.templateId));
            } catch (Throwable t) {
                MLog.error(TAG, t);
            }
            // "channel_from" is parsed as an int when present and is 0 otherwise; the parse is
            // delegated to StringUtils.safeParseInt.
            int channelFrom = extendInfoMap != null && extendInfoMap.containsKey("channel_from")
                    ? StringUtils.safeParseInt(extendInfoMap.get("channel_from")) : 0;
            TimeCostStatistics.Companion.startTask("liveprotocolJoinTimeCost");
            // The actual channel join request. Its outcome arrives as OperationResultEvent or
            // JoinChannelTimeoutEvent, both handled in initRxEvents.
            LiveProtocolProvider.get().join(topSid, subSid, props, channelFrom, "app_join".getBytes());
            TimeCostStatistics.Companion.stopTask("liveprotocolJoinTimeCost");
            ChannelTimeRecorder.instance().arriveMediaTimeStart();
            try {
                PerfManager.instance().end(50036, "video_click_joinchannel_timecost");
                PerfManager.instance().end(50036, "live_swipe_joinchannel_timecost");
                PerfManager.instance().start(50036, "video_joinchannel_broadcast_timecost");
                // join / video / voice timings are only measured with a usable network
                if (NetworkUtils2.isNetworkStrictlyAvailable(getContext())) {
                    PerfManager.instance().start(50036, "chn_join");
                    PerfManager.instance().start(50036, "chn_video");
                    PerfManager.instance().start(50036, "chn_voice");
                    enterChannelStartTime = System.currentTimeMillis();
                }
            } catch (Throwable t) {
                MLog.error(TAG, t);
            }
            ChannelTimeRecorder.instance().joinChannelTimeOver();
        }
    }

    /**
     * Posts VideoEnableEvent(true) and sets the same flag on VideoEnableManager.
     */
    private void initVideoModeOnJoinChannel() {
        MLog.info(TAG, "initVideoModeOnJoinChannel() called");
        EventBus.getDefault().post(new VideoEnableEvent(true));
        VideoEnableManager.getInstance().setVideoEnable(true);
    }

    @Override
    public List<Long> getCurrentMicQueue() {
        return mFreeMicUids;
    }

    /**
     * 切换子频道
     *
     * @param topSid
     * @param subSid
     * @param hasPassword
     * @param password
     * @param templateId
     * @param changeExtendInfo
     */
    @Override
    public synchronized void changeSubChannel(long topSid, long subSid, boolean hasPassword, String password,
                                              String templateId, HashMap<String, String> changeExtendInfo) {
        MLog.info(TAG, "[ChannelLinkCoreImp Request] => [changeSubChannel] topSid: " + topSid + " subSid: " + subSid + " hasPassword = " + hasPassword + " password = " + (TextUtils.isEmpty(password) ? password : "***"));
        if (password == null) {
            password = "";
        }
        if (StringUtils2.empty(password) && hasPassword) {
            password = getSavedChannelPassword(topSid, subSid);
        } else if (!StringUtils2.empty(password) && hasPassword) {
            saveChannelPassword(topSid, subSid, password);
        }

        if (channelState == ChannelState.In_Channel && mCurrentChannelInfo.topSid != 0) {

            // Cleared again by the ResEvent reply, a join timeout, an admin move or leaveChannel.
            changSubChanneling = true;
            updateTemplateId(templateId);
            this.changeExtendInfo = changeExtendInfo;

            if (this.changeExtendInfo == null) {
                this.changeExtendInfo = new HashMap<>();
            }

            // Carries the current channel's join token into the staged map. extendInfo must be
            // non-null here; joinChannel guarantees that for any joined channel.
            this.changeExtendInfo.put("token", JoinChannelTokenUtil
                    .createOrSetJoinChannelToken(extendInfo.get("token")));

            MLog.info(TAG, "[ChannelLinkCoreImp Request] => [changeSubChannel templateId = " + this.templateId);

            ChannelLinkPrepare channelLinkPrepare = ChannelLinkPrepareManager.getChannelLinkPrepare(
                    LinkChannelConstants.getLinkChannelTypeOrdinalFromTemplateId(this.templateId));

            if (channelLinkPrepare != null) {
                ChannelPrepareInfo channelPrepareInfo = new ChannelPrepareInfo();
                channelPrepareInfo.topSid = topSid;
                channelPrepareInfo.subSid = subSid;
                channelPrepareInfo.joinChannelType = 1000;
                channelPrepareInfo.templateId = templateId;

                MLog.info(TAG, "[ChannelLinkCoreImp Request] => [changeSubChannel] IChannelLinkPrepare channelPrepareInfo =  "
                        + channelPrepareInfo + " mTemplateId = " + this.templateId + " mChangeExtendInfo = " + this.changeExtendInfo);

                channelLinkPrepare.channelLinkPrepare(channelPrepareInfo);
            }
            // The reply arrives as ResEvent; on code 200 the staged map becomes extendInfo and
            // onJoinSubChannelSuccess runs.
            LiveProtocolProvider.get().changeSubChannel(topSid, subSid, password);
        } else {
            MLog.info(TAG, "[ChannelLinkCoreImp Request] => [changeSubChannel] channelState == " + channelState + " topSid: " +
                    topSid + " subSid: " + subSid + " mCurrentChannelInfo.topSid = " + mCurrentChannelInfo.topSid);
        }
    }

    @Override
    public long getPreSubSid() {
        return mLastUid;
    }

    @Override
    public long getPreTopSid() {
        return mLastSid;
    }

    @Override
    public long getPreTopASid() {
        return mChannelTimestamp;
    }

    @Override
    public ChannelInfo getCurrentChannelInfo() {
        if (mCurrentChannelInfo != null)
            return mCurrentChannelInfo;
        else
            return new ChannelInfo();
    }

    @Override
    public ChannelState getChannelState() {
        return channelState;
    }

    /**
     * Looks up key "sub_pwd_" + topSid + "_" + subSid (for example sub_pwd_100_200) in the
     * preferences, then falls back to the protocol layer. Whichever value is found is passed
     * through PasswordCrypto.decrypt. Any exception, or nothing found, yields "".
     */
    private String getSavedChannelPassword(long topSid, long subSid) {
        String resPwd = null;

        try {
            final String subPwdKey = "sub_pwd_" + topSid + "_" + subSid;
            String localPwd = ChannelLinkPref.instance().getString(subPwdKey);
            if (StringUtils.isEmpty(localPwd))
                localPwd = LiveProtocolProvider.get().fetchChannelPassword(topSid, subSid);
            resPwd = localPwd == null ? null : PasswordCrypto.decrypt(localPwd);
        } catch (Exception e) {
            MLog.error(TAG, "getSavedChannelPassword error! topSid = " + topSid + ", subSid = " + subSid + ", error = " + e.toString());
        }
        if (resPwd == null) {
            resPwd = "";
        }
        return resPwd;
    }

    /**
     * Empty passwords are ignored. The protocol layer gets the plain password; the preferences get
     * the encrypted form, written only when it differs from the stored value. Failures are logged
     * and not rethrown.
     */
    private void saveChannelPassword(long topSid, long subSid, String password) {
        if (StringUtils2.empty(password)) {
            return;
        }
        try {
            String encryptString = PasswordCrypto.encrypt(password);
            final String subPwdKey = "sub_pwd_" + topSid + "_" + subSid;
            LiveProtocolProvider.get().saveChannelPassword(topSid, subSid, password);

            if (!StringUtils.equal(ChannelLinkPref.instance().getString(subPwdKey), encryptString)) {
                ChannelLinkPref.instance().putString(subPwdKey, encryptString);
            }
        } catch (Throwable t) {
            MLog.error(TAG, "saveChannelPassword error! topSid = " + topSid + ", subSid = " + subSid + ", error = " + t.toString());
        }
    }

    @Override
    public long toUnsignedLong(int num) {
        return NumberUtils.toUnsignedLong(num);
    }

    @Override
    public String getTimestamp() {
        return mBulletinTimestamp;
    }

    /**
     * 向服务器请求向官方公告
     */
    public void requestOfficialChannelBulletin() {
        // Does nothing unless in a channel.
        if (channelState == ChannelState.In_Channel) {
            LiveProtocolProvider.get().reqBulletin(mCurrentChannelInfo.topSid, mCurrentChannelInfo.subSid);
            MLog.info(TAG, "requestOfficialChannelBulletin topSid = " + mCurrentChannelInfo.topSid + " subSid = " + mCurrentChannelInfo.subSid);
        }
    }

    /**
     * 向服务器请求频道详情信息
     */
    @Override
    public void requestChannelInfo() {
        if (channelState == ChannelState.In_Channel) {
            LiveProtocolProvider.get().requestSubChannelInfo(mCurrentChannelInfo.topSid, mCurrentChannelInfo.subSid);
            requestChannelRuanbable();
            MLog.info(TAG, "requestChannelInfo topSid = " + mCurrentChannelInfo.topSid + " subSid = " + mCurrentChannelInfo.subSid);
        }
    }

    /**
     * Retries every 6 s while channelType is still NULL_TYPE, at most 3 times. Each retry calls
     * requestChannelInfo, which re-arms this runnable. Trace: the first firing sets the counter to
     * 1, then 2, then 3; the fourth firing finds 3 and stops, resetting the counter.
     */
    private void requestChannelRuanbable() {
        if (channelRetryRunnable == null) {
            channelRetryRunnable = new Runnable() {
                @Override
                public void run() {
                    safeDispatchHandler.removeCallbacks(this);
                    // A known channelType means the info reply arrived, so the retry loop ends.
                    if (mCurrentChannelInfo.channelType == ChannelInfo.ChannelType.NULL_TYPE && reportCounter < 3) {
                        reportCounter++;
                        MLog.info(TAG, "requestChannelRuanbable");
                        requestChannelInfo();
                    } else {
                        stopRequestChannelRuanbable();
                    }
                }
            };
        }
        // Removing first keeps a single pending retry when requestChannelInfo is called again
        // before it fires.
        safeDispatchHandler.removeCallbacks(channelRetryRunnable);
        safeDispatchHandler.postDelayed(channelRetryRunnable, 6000);
    }

    /**
     * Resets the counter only when a runnable exists, then nulls it so the next request builds a
     * fresh one.
     */
    private void stopRequestChannelRuanbable() {
        if (channelRetryRunnable != null) {
            safeDispatchHandler.removeCallbacks(channelRetryRunnable);
            channelRetryRunnable = null;
            reportCounter = 0;
        }
    }

    /**
     * 向服务器请求当前频道下所有子频道
     */
    @Override
    public void requestChannelInfoList() {
        if (channelState == ChannelState.In_Channel) {
            MLog.info(TAG, "requestChannelInfoList topSid:" + mCurrentChannelInfo.topSid + " channelInfoList = " + channelInfoList.size());
            if (channelInfoList.size() > 0) {
                EventBus.getDefault().post(new ChannelInfoListResult(channelInfoList, null));
            } else if (mCurrentChannelInfo.topSid == 0) {
                EventBus.getDefault().post(new ChannelInfoListResult(null, new CoreError(CoreError.Domain.Channel, 1001)));
            } else {
                LiveProtocolProvider.get().requestChannelInfo(mCurrentChannelInfo.topSid);
            }
        } else {
            MLog.info(TAG, "requestChannelInfoList NO In_Channel topSid:" + mCurrentChannelInfo.topSid + " channelInfoList = " + channelInfoList.size());
            if (mCurrentChannelInfo.topSid == 0) {
                EventBus.getDefault().post(new ChannelInfoListResult(null, new CoreError(CoreError.Domain.Channel, 1003)));
            }
        }
    }

    @Override
    public void subscribeChannelOnlineBC(long topSid, boolean subScribe) {
        LiveProtocolProvider.get().subscribeOnlineStatChangeEvent(topSid, subScribe);
        MLog.info(TAG, "subscribeChannelOnlineBC topSid:" + topSid + ", subscribe:" + subScribe);
    }

    /**
     * 向服务器请求指定子频道下的在线成员列表
     *
     * @param topSid
     * @param subSid
     * @param index
     */
    @Override
    public void requestChannelOnlineList(long topSid, long subSid, int index) {
        // index is the starting position of the page; replies arrive as ChannelUserListEvent2.
        LiveProtocolProvider.get().requestSubChannelUserStructByPos(topSid, subSid, index);
    }

    private void requestChannelOnline(long topSid) {
        // Requests the online count of the whole top channel.
        LiveProtocolProvider.get().requestOnlineCount(topSid);
        MLog.info(TAG, "requestChannelOnline topSid = " + topSid);
    }

    /**
     * 返回指定子频道的在线人数
     *
     * @param subSid
     * @return
     */
    @Override
    public int getSubChannelOnlineCount(long subSid) {
        if (mPositionUids != null && mPositionUids.containsKey(subSid)) {
            Integer i = mPositionUids.get(subSid);
            if (i != null) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public TreeMap<Long, Integer> getSubChannelOnline() {
        return mPositionUids;
    }

    /**
     * 频道总的在线人数
     *
     * @return
     */
    @Override
    public int getChannelTotalOnlineCount() {
        return mTotalOnlineCount;
    }

    /**
     * 用户在频道中的权限
     *
     * @return
     */
    @Override
    public ChannelLoginUserPowerInfo getCurrentChannelLoginUserPowerInfo() {
        return mLoginUserPowerInfo;
    }

    @Override
    public boolean isChannelPOLICE() {
        return mLoginUserPowerInfo.isChannelPOLICE(mCurrentChannelInfo.topSid, mCurrentChannelInfo.subSid);
    }
    private boolean mulMic;
    /**
     * Set by the type-18 mic event; cleared by mic clear, sub-channel switch, mode change, leave,
     * and when micMultiUserList finds the login user not on the multi-mic list.
     */
    private boolean chorusAccepted;

    private boolean micOpenFlag = false;
    private boolean secondMicOpenFlag = false;

    @Override
    public boolean isChannelOW() {
        return mLoginUserPowerInfo.isChannelOW(mCurrentChannelInfo.topSid, mCurrentChannelInfo.subSid);
    }

    @Override
    public boolean isChannelVP() {
        return mLoginUserPowerInfo.isChannelVP(mCurrentChannelInfo.topSid, mCurrentChannelInfo.subSid);
    }

    /**
     * Cancels the mic-countdown loop without posting an IntervalEvent.
     */
    private void stopJoinTopMicTask() {
        mTopMicCountdown = 0;
        safeDispatchHandler.removeCallbacks(topMicCountdownTask);
    }

    /**
     * Restarts the 10-second countdown; removing first keeps a single ticking loop when the user
     * is added to the mic again.
     */
    private void startJoinTopMicTask(){
        mTopMicCountdown = 10;
        safeDispatchHandler.removeCallbacks(topMicCountdownTask);
        safeDispatchHandler.post(topMicCountdownTask);
    }

    @Override
    public int getTopMicIntervaladdMic() {
        return mTopMicCountdown;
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

    /**
     * Calls destroy on the MicSpeakerCore when one is available; mFreeMicUids itself is not
     * touched here.
     */
    private void clearFreeMicList() {
        if (getMediaMicFreeCore() != null) {
            getMediaMicFreeCore().destroy();
        }
    }

    /**
     * Looks the cores up on each call and clears them; the lookup result is used without a null
     * check.
     */
    private void clearMicCard() {
        CoreManager.getCore(IMicCardCore.class).clear();
    }

    private void clearMicCore() {
        CoreManager.getCore(ChannelMicCore.class).clear();
    }

    @Override
    public boolean isOpenMic() {
        return micOpenFlag || secondMicOpenFlag;
    }

    /**
     * Records the start time and total before scheduling. A zero or negative interval only stores
     * the values and cancels any running tick, so no ChannelIntervalEvent is posted.
     */
    private void startInTopMicIntervalClockTask(long intervalMillSec) {
        inTopMicIntervalStartTime = SystemClock.elapsedRealtime();
        inTopMicInterval = intervalMillSec;
        inTopMicIntervalTotalTime = inTopMicInterval;
        safeDispatchHandler.removeCallbacks(inTopMicClockTask);
        if (intervalMillSec > 0) {
            safeDispatchHandler.post(inTopMicClockTask);
        }
        MLog.info(TAG, "startInTopMicIntervalClockTask--inTopMicInterval=" + inTopMicInterval + " inTopMicIntervalTotalTime = " + inTopMicIntervalTotalTime);
    }

    /**
     * Cancels the tick without posting the final zero that the task itself would post.
     */
    private void stopInTopMicIntervalClockTask() {
        inTopMicInterval = 0;
        safeDispatchHandler.removeCallbacks(inTopMicClockTask);
        MLog.info(TAG, "stopInTopMicIntervalClockTask");
    }

    @Override
    public void sendMessage(ChannelRequestInfo req, String content) {
        try {
            if (req != null) {
                if (LoginUtil.isLogined()) {
                    String sex = null;
                    if(CoreManager.getUserCore().getCacheLoginUserInfo() != null){
                        sex = Integer.toString(getGender(CoreManager.getUserCore().getCacheLoginUserInfo()));
                    }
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
     * Maps Female to 0, Male to 1 and anything else to 2; info.gender must be non-null.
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

    /**
     * Requests the admin list of the current sub-channel; the AdminListEvent handler reads the
     * entry for the current sub sid.
     */
    private void sessPullSubChAdminReq() {
        LiveProtocolProvider.get().reqSubChannelAdminList(mCurrentChannelInfo.topSid, mCurrentChannelInfo.subSid);
    }

    private void sessPullChannelAdminReq() {
        LiveProtocolProvider.get().reqChannelAdminList(mCurrentChannelInfo.topSid);
    }

    /**
     * Needs a login and a channel. It queries the user's own ban state and arms the retry that
     * repeats the query while no answer has filled mLoginUserPowerInfo.
     */
    private void sessUserChatCtrlReq() {
        if (LoginUtil.isLogined() && mCurrentChannelInfo.topSid != 0) {
            reqeustUserChatCtrl(LoginUtil.getUid());
            requestChannelsessUserChatCtrlReqRunnable();
            MLog.info(TAG, "sessUserChatCtrlReq  uid = " + LoginUtil.getUid() + " mCurrentChannelInfo.topSid = " + mCurrentChannelInfo.topSid + ", mCurrentChannelInfo.subSid = " + mCurrentChannelInfo.subSid);
        }
    }

    /**
     * Retries every 6 s while mLoginUserPowerInfo.topSid is still 0, at most twice. The
     * ForbidEvent handler fills topSid when the reply for the login user arrives. Trace: firings
     * one and two retry, and the third stops and resets the counter.
     */
    private void requestChannelsessUserChatCtrlReqRunnable() {
        if (topMicClockTask == null) {
            topMicClockTask = new Runnable() {
                @Override
                public void run() {
                    safeDispatchHandler.removeCallbacks(this);
                    if ((mLoginUserPowerInfo.topSid == 0) && chatCtrlRetryCount < 2) {
                        chatCtrlRetryCount++;
                        sessUserChatCtrlReq();
                        MLog.info(TAG, "requestChannelsessUserChatCtrlReqRunnable");
                    } else {
                        stopRequestChannelsessUserChatCtrlReqRunnable();
                    }
                }
            };
        }
        safeDispatchHandler.removeCallbacks(topMicClockTask);
        safeDispatchHandler.postDelayed(topMicClockTask, 6000);
    }

    private void stopRequestChannelsessUserChatCtrlReqRunnable() {
        if (topMicClockTask != null) {
            MLog.info(TAG, "stopRequestChannelsessUserChatCtrlReqRunnable");
            safeDispatchHandler.removeCallbacks(topMicClockTask);
            topMicClockTask = null;
            chatCtrlRetryCount = 0;
        }
    }

    /**
     * Cancels every pending timer and retry but keeps the runnable references, so the stop methods
     * can still clean them up.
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
            MLog.info(TAG, "sessMicDisableReq userId = " + userId + "topsic = " + mCurrentChannelInfo.topSid);
            LiveProtocolProvider.get().changeMicStatus(mCurrentChannelInfo.topSid, flag);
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
            MLog.info(TAG, "sessMicMuteReq userId = " + userId + "topsic = " + mCurrentChannelInfo.topSid);
            LiveProtocolProvider.get().changeMicMute(mCurrentChannelInfo.topSid, flag);
        } else {
            MLog.info(TAG, "sessMicMuteReq userId is on login");
        }
    }

    //下麦
    @Override
    public void sessMicLeaveReq() {
        // Asks to leave the mic queue of the current top channel; sessMicJoinReq sends the same
        // request with true.
        if (LoginUtil.isLogined()) {
            long userId = LoginUtil.getUid();
            MLog.info(TAG, "sessMicLeaveReq userId = " + userId);
            LiveProtocolProvider.get().changeMicUser(mCurrentChannelInfo.topSid, false);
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
            LiveProtocolProvider.get().changeMicUser(mCurrentChannelInfo.topSid, true);
        } else {
            MLog.info(TAG, "sessMicJoinReq userId is on login");
        }
    }

    //踢人下麦
    @Override
    public void sessMicKickOffReq(long kickedUid) {
        // Admin-side variant: false removes kickedUid from the mic, and sessMicTuorenReq sends
        // true for its uid.
        if (LoginUtil.isLogined()) {
            LiveProtocolProvider.get().changeMicUserByAdmin(kickedUid, mCurrentChannelInfo.topSid, false);
        } else {
            MLog.info(TAG, "sessMicKickOffReq userId is on login");
        }
    }

    @Override
    public void sessMicTuorenReq(long tuHostrenUid) {
        if (LoginUtil.isLogined()) {
            LiveProtocolProvider.get().changeMicUserByAdmin(tuHostrenUid, mCurrentChannelInfo.topSid, true);
            MLog.info(TAG, "sessMicTuorenReq " + tuHostrenUid);
        } else {
            MLog.info(TAG, "sessMicTuorenReq userId is on login");
        }
    }

    @Override
    public void sessInviteChorusMicReq(long micUid, boolean isOK) {
        // Answers a chorus invitation from micUid in the current top channel.
        MLog.info(TAG, "sessInviteChorusMicReq micUid = " + micUid + " isOK = " + isOK);
        LiveProtocolProvider.get().processMicInvited(micUid, mCurrentChannelInfo.topSid, isOK);
    }

    /**
     * The first runnable pushes the fields into packetWriter in a fixed order that defines the
     * packet layout: flag, IMEI, uid, local IP, time, top sid, sub sid. The second runnable sends
     * the resulting bytes, so it must run after the first has finished.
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
                // Debug logging is guarded so the string is not built at higher log levels.
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "sendMPJoinChannelReport yyuid = " + uid);
                }
                LoginProcessor.LoginProcessorFactory.get().transmitDataViaSignalTunel("udbsafe.report", 0x0003E90A, packetWriter.toBytes());
            }
        });
    }

    @Override
    public long getCurrentTopMicId() {
         if (mFreeMicUids != null && mFreeMicUids.size() > 0) {
            return mFreeMicUids.get(0);
        } else if(DartsApi.queryDartsDone(MediaCore.class)){
            if (getMediaCore() != null && getMediaCore().getStreamListSize() > 0) {
                return getMediaCore().getVideoStreamUid();
            }
        }
        return 0;
    }

    @Override
    public Single<Long> getCurrentAnchorUid() {
        return Single.just(getCurrentTopMicId());
    }

    @Override
    public ChannelUserInfo getCurrentCacheChannelUserInfo(Long uid) {
        if (channelUserInfoMap != null && channelUserInfoMap.size() > 0 && uid != null && channelUserInfoMap.indexOfKey(uid) >= 0)  {
            return channelUserInfoMap.get(uid);
        } else {
            return null;
        }
    }

    @Override
    public void sendChannelOneChatOne(ChannelOneToOneMessage message) {
        try {
            if (channelState == ChannelState.In_Channel) {
                if (LoginUtil.isLogined()) {
                    if (message != null) {
                        MLog.info(TAG, "sendChannelOneChatOne mCurrentChannelInfo.topSid = " + mCurrentChannelInfo.topSid + ", mCurrentChannelInfo.subSid = " + mCurrentChannelInfo.subSid);
                        if (mLoginUserPowerInfo != null && mLoginUserPowerInfo.disableText) {
                            MLog.info(TAG, "sendChannelOneChatOne return");
                            return;
                        }

                        LiveProtocolProvider.get().reqPrivateChat(message.mToUid, mCurrentChannelInfo.topSid, message.message, (message).getCtx());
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

    /**
     * Disposes only a live subscription; null or already disposed ones are left alone.
     */
    private void releaseDisposable(Disposable disposable){
        MLog.info(TAG, "releaseDisposable");
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void requestChannelUserInfos(List<Long> uids) {
        if (uids != null && uids.size() > 0 && mCurrentChannelInfo.topSid != 0) {
            MLog.info(TAG, "requestChannelUserInfos channelUids.size = " + uids.size());
            long[] channelUids = ArrayUtils.toPrimitive(uids.toArray(new Long[uids.size()]));
            requestChannelListDivided(channelUids);
        }
    }

    @Override
    public void requestChannelUserInfos(long[] channelUids) {
        if (channelUids != null && channelUids.length > 0 && mCurrentChannelInfo.topSid != 0) {
            MLog.info(TAG, "requestChannelUserInfos channelUids.length = " + channelUids.length);
            requestChannelListDivided(channelUids);
        }
    }
    /**
     * True when the login user is on the multi-mic list, as computed by micMultiUserList.
     */
    private boolean flagS;

    /**
     * 请求的多个ID列表，关注频道用户信息
     */
    private void requestChannelListDivided(long[] uids) {
        if (uids.length <= 60) {
            MLog.info(TAG, "requestChannelListDivided request size < 60, so request now");
            LiveProtocol.LiveProtocolProvider.get()
                    .queryUserStruct(mCurrentChannelInfo.topSid, ArrayUtils.subarray(uids, 0, uids.length));
            return;
        }
        // A new large request cancels the remaining batches of the previous one. A small request
        // does not cancel a running sequence.
        releaseDisposable(subscription);
        subscription = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long time) throws Exception {
                        int beginIndex = time.intValue() * 60;
                        int endIndex = (time.intValue() + 1) * 60;
                        MLog.info(TAG, "requestChannelListDivided send request beginIndex = %d, endIndex = %d, index = %d", beginIndex, endIndex, time);
                        // The last batch disposes the interval before sending, so no further tick
                        // slices past the array end.
                        if (endIndex >= uids.length) {
                            releaseDisposable(subscription);
                            LiveProtocol.LiveProtocolProvider.get().queryUserStruct(mCurrentChannelInfo.topSid, ArrayUtils.subarray(uids, beginIndex, uids.length));
                        } else {
                            LiveProtocol.LiveProtocolProvider.get()
                                    .queryUserStruct(mCurrentChannelInfo.topSid, ArrayUtils.subarray(uids, beginIndex, endIndex));
                        }
                    }
                }, RxUtils.errorConsumer(TAG));
    }

    @Override
    public void requestChannelUserInfos(long channelUid) {
        // A zero uid or a zero top sid (no channel) sends nothing. mCurrentChannelInfo must not be
        // null here.
        if (channelUid == 0 || mCurrentChannelInfo.topSid == 0) {
            return;
        }
        MLog.info(TAG, "requestChannelUserInfos channelUid = " + channelUid);
        requestChannelListDivided(new long[]{channelUid});
    }

    @Override
    public String getTemplateId() {
        return templateId;
    }

    private void updateTemplateId(String id) {
        if (id == null) {
            templateId = "";
        } else {
            templateId = id;
        }
    }

    @Override
    public void setTemplateId(String id) {
        if (mCurrentChannelInfo == null || TextUtils.isEmpty(mCurrentChannelInfo.templateid)) {
            MLog.info(TAG, "setTemplateId templateId " + id);
            updateTemplateId(id);
        }

    }

    @Override
    public HashMap<String, String> getExtendInfo() {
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
        return mAdminListInfo == null ? new ChannelAdminListInfo() : mAdminListInfo;
    }


    @Override
    public LongSparseArray<AdminInfo> getCurrentChannelVPAdminListInfo() {
        if (mAdminListInfo != null && mAdminListInfo.channelAdminMap != null && mAdminListInfo.channelAdminMap.size() > 0) {

            LongSparseArray<AdminInfo> adminListInfos = new LongSparseArray<>();
            for (int index = 0; index < mAdminListInfo.channelAdminMap.size(); index++) {
                if (mAdminListInfo.channelAdminMap.valueAt(index).role >= 230) {
                    adminListInfos.put(mAdminListInfo.channelAdminMap.keyAt(index), mAdminListInfo.channelAdminMap.valueAt(index));
                }
            }

            return adminListInfos;
        }

        return null;
    }


    @Override
    public ArrayList<Long> getForbiddenTextUserIdList() {
        if (null == forbiddenTextUids) {
            forbiddenTextUids = new ArrayList<>();
        }
        return forbiddenTextUids;
    }


    @Override
    public void leaveChannel() {
        MLog.info(TAG, "leaveChannel called");
        // The holder is posted with mCurrentChannelInfo before anything below resets it.
        EventBus.getDefault().post(new ChannelInfoHolder(mCurrentChannelInfo));
        LiveKitChannelManager.getInstance().leave();
        releaseDisposable(subscription);
        ChannelTimeRecorder.instance().leaveChannelTimeStart();
        //取消自动再次调用进入频道的runnable
        cleanReJoinChannelRunnable();
        if (channelState != ChannelState.No_Channel) {
            PublicChatFilterStatisticSampling.getInstance().sendEventStatistic();


            // 离开频道，上报频道停留时长
            CoreFactory.getCore(StatisticReporter2.class).sendBackEventTimeStatisticEnd(LoginUtil.getUid(),
                    false, "TotalResidenceTime");

            // The statistics below read topSid, subSid and channelMode, so they must run before
            // mCurrentChannelInfo.reset() at the end of this branch.
            CoreFactory.getCore(StatisticReporter2.class).sendSjyychanexitStatistic(LoginUtil.getUid(),
                    mCurrentChannelInfo.topSid, mCurrentChannelInfo.subSid);

            // 离开频道，结束使用时长统计
            CoreFactory.getCore(StatisticReporter2.class).endSjyychdurationStatistic(LoginUtil.getUid(), 0);
            // Ends the duration statistic for the four categories 0 to 3.
            CoreFactory.getCore(StatisticReporter2.class).endSjyychdurationStatistic(LoginUtil.getUid(), 1);
            CoreFactory.getCore(StatisticReporter2.class).endSjyychdurationStatistic(LoginUtil.getUid(), 2);
            CoreFactory.getCore(StatisticReporter2.class).endSjyychdurationStatistic(LoginUtil.getUid(), 3);

            // 离开，上报视频时长
            if (getMediaCore() != null) {
                CoreFactory.getCore(StatisticReporter2.class).sendSDKVideoDurationStatistic(LoginUtil.getUid(), null, 3,
                        getCurrentTopMicId(),
                        getMediaCore().getVideoStreamId());
            }

            //自由模式 结束计时
            if (mCurrentChannelInfo.channelMode == ChannelInfo.ChannelMode.Free_Mode) {
                CoreFactory.getCore(StatisticReporter2.class).sendEventTimeStatisticEnd(LoginUtil.getUid(),
                        "FreeSchemaTime");
            }

            // Only a joined channel, not one still entering, broadcasts the channel-info update
            // intent with topsid -1 and empty data.
            if (channelState == ChannelState.In_Channel) {
                Intent intent = new Intent("IM_TO_UPDATE_CHANNEL_INFO");
                intent.putExtra("channel_info_topsid", -1L);
                intent.putExtra("channel_info_data1", "");
                intent.putExtra("channel_info_data2", "");
                intent.putExtra("channel_info_data3", "");
                Small.startAction(intent, null);
            }
            MLog.info(TAG,
                    "[ChannelLinkCoreImp Request] => [leaveChannel] topSid: " + mCurrentChannelInfo.topSid + " subSid: " + mCurrentChannelInfo.subSid);
            // Unsubscribes the service types subscribed in onJoinChannelSuccess and the
            // online-count broadcast for the old top sid.
            LiveProtocol.LiveProtocolProvider.get().subscribeService(subscribeTypes, false);
            subscribeChannelOnlineBC(mCurrentChannelInfo.topSid, false);

            // Stops retries before removeHandlerRunnable, because the stop methods also null the
            // runnables and reset their counters.
            stopRequestChannelRuanbable();
            stopRequestChannelsessUserChatCtrlReqRunnable();
            removeHandlerRunnable();
            JoinChannelTokenUtil.cleanJoinChannelToken();

            // mAdminListInfo, channelInfoList, mFreeMicUids, mMicCoreMap and mMicCardMap are used here
            // without null checks, so they must exist before any channel is entered.
            mAdminListInfo.clear();
            // From here per-channel state returns to empty: admins, sub-channel list, joining ids,
            // user cache, counts, mic queue and maps, multi-mic flags, bulletin and bans.
            changSubChanneling = false;
            channelInfoList.clear();
            channelOwUid = 0;
            mJoiningTopSid = 0;
            mJoiningSubSid = 0;
            channelUserInfoMap.clear();
            mTotalOnlineCount = 0;
            if (mPositionUids != null) {
                mPositionUids.clear();
            }
            mFreeMicUids.clear();
            mMicCoreMap.clear();
            mMicCardMap.clear();

            flagS = false;
            chorusAccepted = false;

            clearFreeMicList();
            clearMicCard();
            clearMicCore();

            mBulletinTimestamp = null;
            freeMicFlag = false;

            if (null != forbiddenTextUids) {
                forbiddenTextUids.clear();
            }
            // While still entering, voice and video timings end as failures once more than 5 s
            // have passed since enterChannelStartTime. If that field was not set by a join, the
            // difference is measured from 0 and the branch fires.
            if (channelState == ChannelState.Entering_Channel) {
                if (System.currentTimeMillis() - enterChannelStartTime > 5 * 1000) {
                    PerfManager.instance().end(50036, "chn_voice", "-1");
                    PerfManager.instance().end(50036, "chn_video", "-1");
                }
            }

            // The state becomes No_Channel before the media and protocol teardown, so any
            // channelInfoChangeTask that runs later returns early.
            updateChannelState(ChannelState.No_Channel);
            // 离开频道后，销毁 MediaCore
            if (getMediaCore() != null) {
                getMediaCore().destroy();
                getMediaCore().clearSoundEffectList();
            }

            LiveProtocol.LiveProtocolProvider.get().leave();
            LiveProtocol.LiveProtocolProvider.get().release();
            // The event carries the same object that reset() is called on next.
            EventBus.getDefault().post(new ChannelInfoEvent(mCurrentChannelInfo));
            mCurrentChannelInfo.reset();
        } else {
            changSubChanneling = false;
            MLog.info(TAG, "[ChannelLinkCoreImp Request] => [leaveChannel] error: No Channel!");
        }
        ChannelTimeRecorder.instance().leaveChannelTimeOver();
        // Closes all extra sub-channel message subscriptions through the SsidState processor.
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
        // The protocol call takes the uid first; forbit true bans and false lifts the ban.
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
        // Requests the sub-channel's ban list; the ForbiddenUsersEvent handler replaces
        // forbiddenTextUids from the reply.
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
        // Sends the all-text ban request with the given type; the AdminStatusEvent handler applies
        // resulting status changes.
        LiveProtocol.LiveProtocolProvider.get().reqForbitText(topSid, subSid, forbitBroadcat);
    }


    /**
     * Stores the confirmed ids from the join reply, fully resets the login user's power info
     * (resetAll, where onJoinChannelSuccess only calls reset), sends noble notify 1, then runs the
     * shared join-success steps.
     */
    private void onJoinTopChannelSuccess(OperationResultEvent et) {
        MLog.info(TAG, "onJoinChannelSuccess  ETSessJoinRes = " + et);

        mCurrentChannelInfo.topASid = et.getAsid();
        mCurrentChannelInfo.topSid = et.getRootSid();
        mCurrentChannelInfo.subSid = et.getSubSid();
        mLoginUserPowerInfo.resetAll();
        CoreManagerBase.getCore(NobleCoreService.class).joinChannelNotifyReq(1);
        onJoinChannelSuccess();
    }

    /**
     * Handles a confirmed sub-channel switch. The old media session is left and a new one joined
     * for the confirmed ids. Mode and type go back to MicQueue_Mode and NULL_TYPE, and mic and
     * user caches are cleared. The shared join steps then run with noble notify 2.
     */
    private void onJoinSubChannelSuccess(ResEvent et) {
        MLog.info(TAG, "onJoinChannelSuccess ETChangeFolderRes = " + et + " toUnsignedLong(et.getTopSid()) = " + et.getSid()
                + " toUnsignedLong(et.mSid) = " + et.getSubsid());
        LiveKitChannelManager.getInstance().leave();
        mCurrentChannelInfo.topASid = et.getAsid();
        mCurrentChannelInfo.topSid = et.getSid();
        mCurrentChannelInfo.subSid = et.getSubsid();
        mCurrentChannelInfo.channelMode = ChannelInfo.ChannelMode.MicQueue_Mode;
        // NULL_TYPE keeps the channel-info retry going until fresh info arrives, and makes the
        // channelInfoChangeTask treat the next info reply as a first load.
        mCurrentChannelInfo.channelType = ChannelInfo.ChannelType.NULL_TYPE;
        mCurrentChannelInfo.isControlMic = false;
        mCurrentChannelInfo.isDisableMic = false;

        // Joining ids follow the confirmed channel so duplicate-join checks compare against it.
        mJoiningTopSid = mCurrentChannelInfo.topSid;
        mJoiningSubSid = mCurrentChannelInfo.subSid;
        joinChannel2(mCurrentChannelInfo.topSid, mCurrentChannelInfo.subSid);

        stopRequestChannelRuanbable();
        stopRequestChannelsessUserChatCtrlReqRunnable();

        // 切换频道清空流信息再拿新的  保证时效性
        if (getMediaCore() != null) {
            getMediaCore().destroy();
        }

        mFreeMicUids.clear();
        mMicCardMap.clear();
        mMicCoreMap.clear();

        flagS = false;
        chorusAccepted = false;
        channelUserInfoMap.clear();

        // Unsubscribing here pairs with the re-subscribe in onJoinChannelSuccess.
        LiveProtocol.LiveProtocolProvider.get().subscribeService(subscribeTypes, false);

        CoreManagerBase.getCore(NobleCoreService.class).joinChannelNotifyReq(2);
        onJoinChannelSuccess();
        EventBus.getDefault().post(new ChannelInfoEvent2(mCurrentChannelInfo));
    }

    /**
     * Shared by top-channel joins and sub-channel switches. It sets In_Channel, records the
     * previous ids, resets counts, admin and mic state, then requests channel info, bulletin,
     * online count, admin list and, when logged in, the user's own ban state. It also sends join
     * statistics and posts ChannelInfoLoadEvent.
     */
    private void onJoinChannelSuccess() {
        updateChannelState(ChannelState.In_Channel);
        ChannelChatConfig.getInstance().reqChannelChatConfig(UriProvider.SwitchInfoUrl);
        PublicChatFilterStatisticSampling.getInstance().reset();
        MLog.info(TAG, "onJoinChannelSuccess mCurrentChannelInfo topASid = " + mCurrentChannelInfo.topASid
                + " topSid = " + mCurrentChannelInfo.topSid + " subSid = " + mCurrentChannelInfo.subSid);
        // The previous-id fields take the ids just joined, so after a join they equal the current
        // ids.
        mLastSid = mCurrentChannelInfo.topSid;
        // mChannelTimestamp, mLastSid and mLastUid are taken from the ids just stored.
        mChannelTimestamp = mCurrentChannelInfo.topASid;
        mLastUid = mCurrentChannelInfo.subSid;
        if (NetworkUtils2.isNetworkStrictlyAvailable(getContext()) && channelState == ChannelState.In_Channel) {
            MLog.info(TAG, "ChannelGetInfoSampling.requestSent");
            PerfManager.instance().start(50036, "chn_info");
        }
        LiveProtocol.LiveProtocolProvider.get().subscribeService(subscribeTypes, true);

        mTotalOnlineCount = 0;
        if (mPositionUids != null) {
            mPositionUids.clear();
        }
        mAdminListInfo.clear();
        mLoginUserPowerInfo.reset();

        // freeMicFlag is cleared below, so the next successful online count restarts the reporter.
        safeDispatchHandler.removeCallbacks(channelStateReporter);

        freeMicFlag = false;
        clearFreeMicList();
        clearMicCard();
        clearMicCore();
        mBulletinTimestamp = null;

        // Stopping first lets requestChannelInfo start a new retry with the counter at 0.
        stopRequestChannelRuanbable();
        stopRequestChannelsessUserChatCtrlReqRunnable();

        requestChannelInfo();
        requestOfficialChannelBulletin();

        requestChannelOnline(mCurrentChannelInfo.topSid);
        channelOwUid = 0;

        sessPullSubChAdminReq();

        if (LoginUtil.isLogined()) {
            sessUserChatCtrlReq();
        }
        // Entry time is stored in seconds.
        mCurrentChannelInfo.enterChannelTime = TimeUtils.timeUnit.toSeconds(System.currentTimeMillis());
        CoreFactory.getCore(StatisticReporter2.class)
                .sendSjyychannelinStatistic(LoginUtil.getUid(), mCurrentChannelInfo.topSid, mCurrentChannelInfo.subSid);
        sendMPJoinChannelReport(LoginUtil.getUid(), mCurrentChannelInfo.topSid, mCurrentChannelInfo.subSid);

        // extendInfo must be non-null here; joinChannel sets it, and a switch copies in the staged
        // map. A missing stream entry passes null.
        joinChannelWithVideoStream(mCurrentChannelInfo.topSid, mCurrentChannelInfo.subSid,
                extendInfo.get("channel_stream_info"));

        EventBus.getDefault().post(new ChannelInfoLoadEvent(mCurrentChannelInfo));
        getSubChannelDisableInfo(mCurrentChannelInfo.topSid, mCurrentChannelInfo.subSid);

        SoundReportHelper.Companion.getInstance().onJoinChannel();
    }

    /**
     * The media join carries the login uid together with the ids.
     */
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
     * Total count from the last successful online-count event; it is stored here but not posted.
     */
    private int topOnlineCount;

    // Subscribes to the live bus events that keep channel, mic queue, admin and user state up to date.
    @SuppressLint("CheckResult")
    private void initRxEvents() {

        // Join result: success needs both isSuccess and error id 200. On failure the state is
        // forced to In_Channel, so leaveChannel sends the channel-info intent and skips the
        // Entering_Channel timing branch, and ChannelJoinResult then reports the error with a null
        // channel.
        LiveBusHolder.getInstance().register(OperationResultEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<OperationResultEvent>() {
                    @Override
                    public void accept(@NonNull OperationResultEvent joinTopChannelEvent) throws Exception {
                        if(NetworkUtils2.isNetworkStrictlyAvailable(getContext())) {
                            PerfManager.instance().end(50036, "chn_join", joinTopChannelEvent.isSuccess() ? "0" : "-1");
                        }
                        if (joinTopChannelEvent.isSuccess() && joinTopChannelEvent.getErrId() == 200) {
                            onJoinTopChannelSuccess(joinTopChannelEvent);
                        } else {
                            updateChannelState(ChannelState.In_Channel);
                            leaveChannel();
                            CoreError coreError = new CoreError(CoreError.Domain.Channel, joinTopChannelEvent.getErrId(), joinTopChannelEvent.getReason());
                            EventBus.getDefault().post(new ChannelJoinResult(null, coreError));
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "join channel error"));

        // A join timeout ends all three timings as failures, tears down through leaveChannel with
        // the same forced state, and posts ChannelUpdateResult with code 1002.
        LiveBusHolder.getInstance().register(JoinChannelTimeoutEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<JoinChannelTimeoutEvent>() {
                    @Override
                    public void accept(@NonNull JoinChannelTimeoutEvent timeout) throws Exception {
                        MLog.info(TAG, "[ChannelLinkCoreImp Response] => [onJoinChannelTimeout] onTimeout");
                        PerfManager.instance().end(50036, "chn_join", "-1");
                        PerfManager.instance().end(50036, "chn_video", "-1");
                        PerfManager.instance().end(50036, "chn_voice", "-1");
                        updateChannelState(ChannelState.In_Channel);
                        leaveChannel();
                        changSubChanneling = false;
                        CoreError coreError = new CoreError(CoreError.Domain.Channel, 1002);
                        EventBus.getDefault().post(new ChannelUpdateResult(null, coreError));
                    }
                }, RxUtils.errorConsumer(TAG, "joinChannel timeOut"));

        // Reply to changeSubChannel. On 200 the staged map becomes extendInfo before
        // onJoinSubChannelSuccess, so the join steps read the new stream info; otherwise
        // ChannelChangeEvent reports the error code.
        LiveBusHolder.getInstance().register(ResEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<ResEvent>() {
                    @Override
                    public void accept(@NonNull ResEvent changeSubChannelEvent) throws Exception {
                        changSubChanneling = false;
                        if (changeSubChannelEvent.getRes() == 200) {
                            extendInfo = changeExtendInfo;
                            onJoinSubChannelSuccess(changeSubChannelEvent);
                        } else {
                            // On failure the template id goes back to the one in
                            // mCurrentChannelInfo, which still describes the sub-channel the user
                            // stayed in.
                            updateTemplateId(mCurrentChannelInfo.templateid);
                            EventBus.getDefault().post(new ChannelChangeEvent(changeSubChannelEvent.getSid(), changeSubChannelEvent.getSubsid(),
                                    mCurrentChannelInfo, new CoreError(CoreError.Domain.Channel, changeSubChannelEvent.getRes())));
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "changeSubChannel error"));

        // Handles the user being moved to another sub-channel by an admin. The top sid is kept,
        // the sub sid comes from the event, caches and timers are reset, and the media session
        // joins the new pair. The info, bulletin, online and admin requests are repeated, but
        // there is no service subscribe, noble notification or join statistic.
        LiveBusHolder.getInstance().register(AdminOpEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<AdminOpEvent>() {
                    @Override
                    public void accept(@NonNull AdminOpEvent pullPeopleEventArgs) throws Exception {
                        updateChannelState(ChannelState.In_Channel);
                        clearFreeMicList();
                        channelUserInfoMap.clear();
                        mLoginUserPowerInfo.reset();
                        mAdminListInfo.clear();
                        changSubChanneling = false;
                        mFreeMicUids.clear();
                        mMicCardMap.clear();
                        mMicCoreMap.clear();

                        if (getMediaCore() != null) {
                            getMediaCore().destroy();
                        }

                        removeHandlerRunnable();
                        freeMicFlag = false;
                        clearMicCard();
                        clearMicCore();
                        stopRequestChannelRuanbable();
                        stopRequestChannelsessUserChatCtrlReqRunnable();
                        mBulletinTimestamp = null;
                        // Previous ids are captured before the sub sid is overwritten, so they
                        // describe the channel left behind.
                        mChannelTimestamp = mCurrentChannelInfo.topASid;
                        mLastSid = mCurrentChannelInfo.topSid;
                        mLastUid = mCurrentChannelInfo.subSid;
                        mCurrentChannelInfo.subSid = pullPeopleEventArgs.getSubSid();
                        mCurrentChannelInfo.isControlMic = false;
                        mCurrentChannelInfo.isDisableMic = false;
                        MLog.info(TAG,"[ChannelLinkCoreImp Response] => [onTuoRen] topSid = "+mCurrentChannelInfo.topSid + " subSid = "+ mCurrentChannelInfo.subSid);
                        joinChannel2(mCurrentChannelInfo.topSid, mCurrentChannelInfo.subSid);
                        mCurrentChannelInfo.enterChannelTime = TimeUtils.timeUnit.toSeconds(System.currentTimeMillis());
                        requestChannelInfo();
                        requestOfficialChannelBulletin();
                        requestChannelOnline(mCurrentChannelInfo.topSid);
                        channelOwUid = 0;
                        sessPullSubChAdminReq();
                        if (LoginUtil.isLogined()) {
                            sessUserChatCtrlReq();
                        }
                        EventBus.getDefault().post(new ChannelInfoUpdateEvent(mCurrentChannelInfo));
                    }
                }, RxUtils.errorConsumer(TAG, "PullPeopleEventArgs error"));


        // Channel-info reply, observed on an io thread. The info is parsed into
        // mCurrentChannelInfo there, and the comparison and notifications run later on the main
        // looper.
        LiveBusHolder.getInstance().register(ChannelStructListEvent.class).
                observeOn(Schedulers.io()).
                subscribe(new Consumer<ChannelStructListEvent>() {
                    @Override
                    public void accept(@NonNull ChannelStructListEvent fetchSubChInfoEventArgs) throws Exception {
                        if (fetchSubChInfoEventArgs == null) {
                            MLog.info(TAG, "FetchSubChInfoEventArgs == null, so return");
                            return;
                        }
                        if(NetworkUtils2.isNetworkStrictlyAvailable(getContext())) {
                            PerfManager.instance().end(50036, "chn_info");
                        }
                        // oldChannelInfo is the same reference as mCurrentChannelInfo, and that
                        // object is passed to parseChannelInfo. The prior mode, type and template
                        // id are kept as separate values so the comparisons in the task still see
                        // the pre-parse state.
                        final ChannelInfo oldChannelInfo = mCurrentChannelInfo;
                        final ChannelInfo.ChannelMode oldChannelMode = mCurrentChannelInfo.channelMode;
                        final ChannelInfo.ChannelType oldChannelType = mCurrentChannelInfo.channelType;
                        final String oldTemplateId = mCurrentChannelInfo.templateid;
                        MLog.info(TAG, "FetchSubChInfoEventArgs start mCurrentChannelInfo:" + mCurrentChannelInfo);
                        ChannelInfoUtils.parseChannelInfo(fetchSubChInfoEventArgs.getChannelStructList(), mCurrentChannelInfo);
                        MLog.info(TAG, "FetchSubChInfoEventArgs over mCurrentChannelInfo:" + mCurrentChannelInfo);
                        // This task is built on the io thread but runs on the main looper. It
                        // reads mCurrentChannelInfo as it is when it runs, and compares it with the
                        // old mode, type and template id captured above.
                        channelInfoChangeTask = new Runnable() {
                            @Override
                            public void run() {
                                if (channelState != ChannelState.In_Channel) {
                                    return;
                                }

                                // Entering free mode from another mode with a known type starts
                                // the free-mode event and timer statistics.
                                if (mCurrentChannelInfo.channelType != ChannelInfo.ChannelType.NULL_TYPE
                                        && oldChannelMode != mCurrentChannelInfo.channelMode
                                        && mCurrentChannelInfo.channelMode == ChannelInfo.ChannelMode.Free_Mode) {
                                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "FreeSchemaIn");
                                    CoreFactory.getCore(StatisticReporter2.class).sendEventTimeStatisticBegin("FreeSchemaTime");
                                }
                                // A mode change where both the old and the new type are known
                                // drops chorus and multi-mic state.
                                if (oldChannelMode != mCurrentChannelInfo.channelMode && oldChannelType != ChannelInfo.ChannelType.NULL_TYPE
                                        && mCurrentChannelInfo.channelType != ChannelInfo.ChannelType.NULL_TYPE) {

                                    flagS = false;
                                    chorusAccepted = false;
                                    clearFreeMicList();
                                    clearMicCore();
                                    MLog.info(TAG, "onSubChInfo onChannelChannelModeChange channelMode = " + oldChannelMode + " channelMode = " + mCurrentChannelInfo.channelMode);
                                }
                                boolean needNotifyChannelTypeChange = false;

                                // A type change is only announced when the old type was known; the
                                // first load from NULL_TYPE is not a change.
                                if (mCurrentChannelInfo.channelType != oldChannelType && oldChannelType != ChannelInfo.ChannelType.NULL_TYPE) {
                                    MLog.info(TAG, "onSubChInfo onChannelChannelTypeChange oldChannelType = " + oldChannelType + " newChannelType = " + mCurrentChannelInfo.channelType);
                                    needNotifyChannelTypeChange = true;
                                }

                                MLog.info(TAG, "onSubChInfo onChannelChannelTypeChange oldTemplateId = " + oldTemplateId + " newTemplateId = " + mCurrentChannelInfo.templateid + " mTemplateId = " + templateId);

                                // Announces a template change when the new id is non-empty,
                                // differs from the old id, and either differs from this.templateId
                                // or the old id was non-empty. Example: old "", new "5", field "5"
                                // is not announced but stored; old "", new "5", field "" is
                                // announced.
                                if (!TextUtils.isEmpty(mCurrentChannelInfo.templateid)
                                        && !mCurrentChannelInfo.templateid.equals(oldTemplateId)) {
                                    if (!TextUtils.isEmpty(mCurrentChannelInfo.templateid)
                                            && !mCurrentChannelInfo.templateid.equals(templateId)
                                            || !TextUtils.isEmpty(mCurrentChannelInfo.templateid)
                                            && !TextUtils.isEmpty(oldTemplateId)
                                            && !mCurrentChannelInfo.templateid.equals(oldTemplateId)) {
                                        MLog.info(TAG, "onSubChInfo onChannelChannelTypeChange need change");
                                        needNotifyChannelTypeChange = true;
                                    }
                                    updateTemplateId(mCurrentChannelInfo.templateid);
                                }
                                MLog.info(TAG, "onSubChInfo onChannelChannelTypeChange needNotifyChannelTypeChange = " + needNotifyChannelTypeChange);
                                if (needNotifyChannelTypeChange) {
                                    EventBus.getDefault().post(new ChannelTypeChangeEvent(mCurrentChannelInfo.clone(), oldChannelType, mCurrentChannelInfo.channelType));
                                }

                                // First real info after a join or switch: the old type is
                                // NULL_TYPE, the old mode is MicQueue_Mode, and the new type is
                                // known. This is when the channel-info intent and the
                                // latest-access list are updated.
                                if (oldChannelType == ChannelInfo.ChannelType.NULL_TYPE && oldChannelMode == ChannelInfo.ChannelMode.MicQueue_Mode &&
                                        mCurrentChannelInfo.channelType != ChannelInfo.ChannelType.NULL_TYPE) {
                                    MLog.info(TAG, "onSubChInfo onChannelChannelTypeChange is this one");
                                    try {
                                        Intent intent = new Intent("IM_TO_UPDATE_CHANNEL_INFO");
                                        intent.putExtra("channel_info_topsid", mCurrentChannelInfo.topSid);
                                        intent.putExtra("channel_info_data2", "");
                                        intent.putExtra("channel_info_data3", "");
                                        if (!TextUtils.isEmpty(mCurrentChannelInfo.channelName)) {
                                            intent.putExtra("channel_info_data1", mCurrentChannelInfo.channelName);
                                        } else {
                                            intent.putExtra("channel_info_data1", "");
                                        }
                                        Small.startAction(intent, null);
                                    } catch (Throwable throwable) {
                                        MLog.error(TAG, throwable);
                                    }
                                    //update latest access list
                                    try {
                                        // The latest-access update is skipped when templateId
                                        // equals "3".
                                        if (!"3".equals(templateId)) {
                                            if (mCurrentChannelInfo.channelType != ChannelInfo.ChannelType.NULL_TYPE) {
                                                // Posted again so it runs after the current task;
                                                // the entry time is refreshed just before the
                                                // channel is added to the list.
                                                safeDispatchHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mCurrentChannelInfo.enterChannelTime = TimeUtils.timeUnit.toSeconds(System.currentTimeMillis());
                                                        LatestAccessPref.instance().addChannelList(mCurrentChannelInfo, extendInfo);
                                                    }
                                                });
                                            }
                                        }
                                    } catch (Throwable throwable) {
                                        MLog.error(TAG, throwable);
                                    }
                                }

                                EventBus.getDefault().post(new ChannelChangeEvent2(oldChannelInfo, mCurrentChannelInfo));
                            }
                        };
                        // Only queued while in a channel; the task checks again when it runs,
                        // because leave may happen in between.
                        if (channelState == ChannelState.In_Channel) {
                            safeDispatchHandler.post(channelInfoChangeTask);
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "FetchSubChInfoEventArgs error"));

        // Sub-channel structure reply, observed on an io thread and applied only in a channel. The
        // list is rebuilt from the top and sub info and sorted, and the current info may be
        // replaced by editThisChInfo's result. The events are posted on the main looper.
        LiveBusHolder.getInstance().register(ChannelListEvent.class).
                observeOn(Schedulers.io()).
                subscribe(new Consumer<ChannelListEvent>() {
                    @Override
                    public void accept(@NonNull ChannelListEvent subChInfoChangeEventArgs) throws Exception {
                        if (subChInfoChangeEventArgs == null) {
                            MLog.info(TAG, "SubChInfoChangeEventArgs == null, so return");
                            return;
                        }
                        MLog.info(TAG, "onChannelInfo  channelState = " + channelState);
                        if (channelState == ChannelState.In_Channel) {
                            channelInfoList.clear();
                            ChannelInfoUtils.editTopChInfo(subChInfoChangeEventArgs.getChannelStructList(), mCurrentChannelInfo, channelInfoList);
                            ChannelInfoUtils.editSubChInfo(subChInfoChangeEventArgs.getChannelStructList(), mCurrentChannelInfo, channelInfoList);
                            ChannelInfoUtils.eachSortChInfo(channelInfoList);
                            // Captured before the replacement, so the ChannelChangeEvent2 posted
                            // below can carry two different objects.
                            final ChannelInfo oldChannelInfo = mCurrentChannelInfo;
                            mCurrentChannelInfo = ChannelInfoUtils.editThisChInfo(mCurrentChannelInfo, channelInfoList);

                            safeDispatchHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new ChannelChangeEvent2(oldChannelInfo, mCurrentChannelInfo));
                                    EventBus.getDefault().post(new ChannelInfoListResult(channelInfoList, null));

                                }
                            });
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "SubChInfoChangeEventArgs error"));

        LiveBusHolder.getInstance().register(UserTextEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<UserTextEvent>() {
                    @Override
                    public void accept(@NonNull UserTextEvent receiveChannelMsgEventArgs) throws Exception {
                        if (receiveChannelMsgEventArgs == null) {
                            MLog.info(TAG, "ReceiveChannelMsgEventArgs == null, so return");
                            return;
                        }
                        long subSid = receiveChannelMsgEventArgs.getSubSid();
                        // Chat text is accepted from the current sub-channel, from mLastSubSid, or
                        // from any sid in mSubscrbedSsidList. Text from other sub-channels is dropped.
                        if (subSid == mCurrentChannelInfo.subSid || subSid == mLastSubSid) {
                            if (channelMsgReceiver != null) {
                                channelMsgReceiver.onReceiveMessage(toSessOnText(receiveChannelMsgEventArgs));
                            }
                        } else {
                            if (mSubscrbedSsidList != null && mSubscrbedSsidList.contains(subSid)) {
                                if (channelMsgReceiver != null) {
                                    channelMsgReceiver.onReceiveMessage(toSessOnText(receiveChannelMsgEventArgs));
                                }
                            }
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "ReceiveChannelMsgEventArgs error"));

        // Converts the send-result event, copying every property into extras, and posts it in
        // HandlerHolderEvent; conversion failures are logged.
        LiveBusHolder.getInstance().register(PropsReasonEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<PropsReasonEvent>() {
                    @Override
                    public void accept(@NonNull PropsReasonEvent sendMsgResEventArgs) throws Exception {
                        if (sendMsgResEventArgs == null) {
                            MLog.info(TAG, "SendMsgResEventArgs == null, so return");
                            return;
                        }
                        try {
                            TextChatSvcResult result = toTextChatSvcResult(sendMsgResEventArgs);
                            EventBus.getDefault().post(new HandlerHolderEvent(result));

                        } catch (Throwable t) {
                            MLog.error(TAG, t);
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "SendMsgResEventArgs error"));

        // Passes the reason to the multi-kick handler for the current template as a BanNotice;
        // with no handler for the template the event is dropped.
        LiveBusHolder.getInstance().register(ChannelSwitchEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<ChannelSwitchEvent>() {
                    @Override
                    public void accept(@NonNull ChannelSwitchEvent multiKickOffNotifyEventArgs) throws Exception {
                        if (multiKickOffNotifyEventArgs == null) {
                            MLog.info(TAG, "MultiKickOffNotifyEventArgs == null, so return");
                            return;
                        }
                        ChannelLinkMultiKickOffCase mCurrentMultiKickCase = ChannelLinkMultiKickOffCaseManager.getChannelLinkMultiKickOffCase(LinkChannelConstants.
                                getLinkChannelTypeOrdinalFromTemplateId(templateId));
                        if (mCurrentMultiKickCase != null) {
                            ChannelLinkMultiKickOffCaseInfo channelLinkMultiKickOffCaseinfo = new ChannelLinkMultiKickOffCaseInfo();
                            BanNotice banNotice = new BanNotice();
                            banNotice.reason = multiKickOffNotifyEventArgs.getReason();
                            channelLinkMultiKickOffCaseinfo.object = banNotice;
                            mCurrentMultiKickCase.channelLinkMultiCase(channelLinkMultiKickOffCaseinfo);
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "MultiKickOffNotifyEventArgs error"));


        // Passes the kick data to the template's multi-kick handler as a ChannelSidExtInfo, the
        // same type joinChannelByKickMulti takes.
        LiveBusHolder.getInstance().register(KickEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<KickEvent>() {
                    @Override
                    public void accept(@NonNull KickEvent multiKickEventArgs) throws Exception {
                        if (multiKickEventArgs == null) {
                            MLog.info(TAG, "MultiKickOffResEventArgs == null, so return");
                            return;
                        }
                        ChannelLinkMultiKickOffCase mCurrentMultiKickCase = ChannelLinkMultiKickOffCaseManager.getChannelLinkMultiKickOffCase(LinkChannelConstants.
                                getLinkChannelTypeOrdinalFromTemplateId(templateId));
                        if (mCurrentMultiKickCase != null) {
                            MLog.info(TAG, "onCurrentMultiKick kick = " + multiKickEventArgs);
                            ChannelLinkMultiKickOffCaseInfo channelLinkMultiKickOffCaseinfo = new ChannelLinkMultiKickOffCaseInfo();
                            channelLinkMultiKickOffCaseinfo.object = toSessMultiKick(multiKickEventArgs);
                            mCurrentMultiKickCase.channelLinkMultiCase(channelLinkMultiKickOffCaseinfo);
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "MultiKickOffResEventArgs error"));

        // Kick notice. When it names this user, the user leaves if the target sub-channel is -1 or
        // 0, otherwise rejoins in the target sub-channel. For other users, kick types 1, 2 and 3
        // are re-posted as KickoffInfoEvent.
        LiveBusHolder.getInstance().register(KickEvent2.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<KickEvent2>() {
                    @Override
                    public void accept(@NonNull KickEvent2 kickOffnotifyEventArgs) throws Exception {
                        if (kickOffnotifyEventArgs == null) {
                            MLog.info(TAG, "KickOffnotifyEventArgs == null, so return");
                            return;
                        }
                        if ((LoginUtil.isLogined() && LoginUtil.getUid() == kickOffnotifyEventArgs.getUid())
                                || (!LoginUtil.isLogined() && LoginUtil.getAnoymousUid() == kickOffnotifyEventArgs.getUid())) {
                            MLog.info(TAG, "onETSessKickoff user uid " + kickOffnotifyEventArgs.getUid() + " topSid " + kickOffnotifyEventArgs.getTopSid() + " sid " + kickOffnotifyEventArgs.getSid() +
                                    " amdin " + kickOffnotifyEventArgs.getAdmin() + " toCh " + kickOffnotifyEventArgs.getToCh() + " reason " + kickOffnotifyEventArgs.getReason() + " et.kickType " + kickOffnotifyEventArgs.getKickType() + " et.secs " + kickOffnotifyEventArgs.getSeconds());
                            if (kickOffnotifyEventArgs.getToCh() == -1 || kickOffnotifyEventArgs.getToCh() == 0) {
                                leaveChannel();
                                KickUserRequest kickUserSessage = toSessKickoff(kickOffnotifyEventArgs);
                                EventBus.getDefault().post(new CallbackHolderEvent(kickUserSessage));
                            } else {
                                // If mCurrentChannelInfo.topSid is already 0, the top sid from the
                                // kick event is used for the rejoin.
                                long topSid = mCurrentChannelInfo.topSid == 0 ? kickOffnotifyEventArgs.getTopSid() : mCurrentChannelInfo.topSid;
                                long subSid = kickOffnotifyEventArgs.getToCh();
                                // Template and a copy of extendInfo are taken before leaving, so
                                // the rejoin reuses them on a separate map. The four-argument
                                // joinChannel forwards its string as the template id.
                                String currentTemplateId = templateId;
                                HashMap<String, String> extendInfoMap = extendInfo != null ? new HashMap<>(extendInfo) : new HashMap<String, String>();
                                leaveChannel();
                                joinChannel(topSid, subSid, currentTemplateId, extendInfoMap);
                            }
                        } else {
                            if ((kickOffnotifyEventArgs.getKickType() == 3 || kickOffnotifyEventArgs.getKickType() == 1 || kickOffnotifyEventArgs.getKickType() == 2) && (LoginUtil.isLogined() && LoginUtil.getUid() != kickOffnotifyEventArgs.getUid() ||
                                    !LoginUtil.isLogined() && LoginUtil.getAnoymousUid() != kickOffnotifyEventArgs.getUid())) {
                                OtherUserCurrentChannelKickoffInfo otherUserCurrentChannelKickoffInfo = new OtherUserCurrentChannelKickoffInfo();
                                otherUserCurrentChannelKickoffInfo.uid = kickOffnotifyEventArgs.getUid();
                                otherUserCurrentChannelKickoffInfo.mAdmin = kickOffnotifyEventArgs.getAdmin();
                                otherUserCurrentChannelKickoffInfo.secs = kickOffnotifyEventArgs.getSeconds();
                                otherUserCurrentChannelKickoffInfo.reason = kickOffnotifyEventArgs.getReason();
                                otherUserCurrentChannelKickoffInfo.toSubSid = kickOffnotifyEventArgs.getToCh();
                                otherUserCurrentChannelKickoffInfo.kickType = kickOffnotifyEventArgs.getKickType();
                                MLog.info(TAG, "onETSessKickoff otherUserCurrentChannelKickoffInfo " + otherUserCurrentChannelKickoffInfo);
                                EventBus.getDefault().post(new KickoffInfoEvent(otherUserCurrentChannelKickoffInfo));
                            }
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "KickOffnotifyEventArgs error"));


        // Sub-channel move notice: only moves of other users are reported, with kick type 0; this
        // user's own move arrives through AdminOpEvent.
        LiveBusHolder.getInstance().register(SubChannelMoveEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<SubChannelMoveEvent>() {
                    @Override
                    public void accept(@NonNull SubChannelMoveEvent kickOffSubChannelNotifyEventArgs) throws Exception {
                        if (kickOffSubChannelNotifyEventArgs == null) {
                            MLog.info(TAG, "KickOffSubChannelNotifyEventArgs == null, so return");
                            return;
                        }
                        if ((LoginUtil.isLogined() && LoginUtil.getUid() != kickOffSubChannelNotifyEventArgs.getUid() ||
                                !LoginUtil.isLogined() && LoginUtil.getAnoymousUid() != kickOffSubChannelNotifyEventArgs.getUid())) {
                            OtherUserCurrentChannelKickoffInfo otherUserCurrentChannelKickoffInfo = new OtherUserCurrentChannelKickoffInfo();
                            otherUserCurrentChannelKickoffInfo.uid = kickOffSubChannelNotifyEventArgs.getUid();
                            otherUserCurrentChannelKickoffInfo.mAdmin = kickOffSubChannelNotifyEventArgs.getAdmin();
                            otherUserCurrentChannelKickoffInfo.secs = kickOffSubChannelNotifyEventArgs.getSeconds();
                            otherUserCurrentChannelKickoffInfo.reason = kickOffSubChannelNotifyEventArgs.getReason();
                            otherUserCurrentChannelKickoffInfo.toSubSid = kickOffSubChannelNotifyEventArgs.getToSubSid();
                            otherUserCurrentChannelKickoffInfo.kickType = 0;
                            MLog.info(TAG, "onKickoffSubChannel otherUserCurrentChannelKickoffInfo " + otherUserCurrentChannelKickoffInfo);
                            EventBus.getDefault().post(new KickoffInfoEvent(otherUserCurrentChannelKickoffInfo));
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "KickOffSubChannelNotifyEventArgs"));

        // Online-count update; handled on the main thread, as the existing note says.
        LiveBusHolder.getInstance().register(com.yy.mobile.sdkwrapper.yylive.event.OnlineCountEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<com.yy.mobile.sdkwrapper.yylive.event.OnlineCountEvent>() {
                    @Override
                    public void accept(@NonNull com.yy.mobile.sdkwrapper.yylive.event.OnlineCountEvent onlineStatChangeEventArgs) throws Exception {
                        if (onlineStatChangeEventArgs == null) {
                            MLog.info(TAG, "OnlineStatChangeEventArgs == null, so return");
                            return;
                        }

                        // This runs on the main thread. Only a successful result updates
                        // the counts, and failed results are ignored without logging.
                        if (onlineStatChangeEventArgs.isSuccess()) {
                            topOnlineCount = onlineStatChangeEventArgs.getTotalCnt();
                            // mPositionUids maps a sub-channel sid to its online count after the
                            // merge. The current sub-channel's onlineCount is taken from it when
                            // the sid is present.
                            mPositionUids = ChannelInfoUtils.mergeSubOnlineCountMap(mPositionUids, onlineStatChangeEventArgs.getSidAndOnLineCntArray());
                            if (mPositionUids != null && mPositionUids.containsKey(mCurrentChannelInfo.subSid)) {
                                mCurrentChannelInfo.onlineCount = mPositionUids.get(mCurrentChannelInfo.subSid);
                            } else {
                                MLog.error(TAG, "[onLineStat] et.mSuccess =" + onlineStatChangeEventArgs.isSuccess() + " et.mErrId = " + onlineStatChangeEventArgs.getErrId());
                            }
                            // Starts the 3-second reporter once per channel, with the first post
                            // after 50 ms; freeMicFlag stops later counts from restarting it.
                            if (!freeMicFlag) {
                                MLog.info(TAG, "[onLineStat] onTotalLineCount = " + topOnlineCount);
                                freeMicFlag = true;
                                safeDispatchHandler.removeCallbacks(channelStateReporter);
                                safeDispatchHandler.postDelayed(channelStateReporter, 50L);
                            }
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "OnlineStatChangeEventArgs"));


        // Ban-state reply or change for one user. For the login user in the current sub-channel it
        // refreshes mLoginUserPowerInfo and the channel-wide text flags, and it keeps
        // forbiddenTextUids in step for any user of that sub-channel.
        LiveBusHolder.getInstance().register(ForbidEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<ForbidEvent>() {
                    @Override
                    public void accept(@NonNull ForbidEvent queryUserForbiddenResEventArgs) throws Exception {
                        if (queryUserForbiddenResEventArgs == null) {
                            MLog.info(TAG, "QueryUserForbiddenResEventArgs == null, so return");
                            return;
                        }
                        //用户信息
                        if (queryUserForbiddenResEventArgs.getSid() == mCurrentChannelInfo.topSid
                                && queryUserForbiddenResEventArgs.getSubSid() == mCurrentChannelInfo.subSid)  {

                            if (LoginUtil.isLogined()) {
                                if (queryUserForbiddenResEventArgs.getUid() == LoginUtil.getUid()) {
                                    mLoginUserPowerInfo.topSid = queryUserForbiddenResEventArgs.getSid();
                                    mLoginUserPowerInfo.subSid = queryUserForbiddenResEventArgs.getSubSid();
                                    mLoginUserPowerInfo.userId = queryUserForbiddenResEventArgs.getUid();
                                    mLoginUserPowerInfo.disableText = queryUserForbiddenResEventArgs.isForbiddenToText();
                                    mLoginUserPowerInfo.disableVoice = queryUserForbiddenResEventArgs.isForbiddenToVoice();
                                    mLoginUserPowerInfo.inSpeakableList = queryUserForbiddenResEventArgs.isInSpeakWhiteList();
                                    mCurrentChannelInfo.disableAllText = queryUserForbiddenResEventArgs.isForbitAllTexts();
                                    mCurrentChannelInfo.disableVisitorText = queryUserForbiddenResEventArgs.isForbitVisitorTexts();
                                    MLog.info(TAG, "onUserChatCtrl currentChannelLoginUserPowerInfo = " + mLoginUserPowerInfo);
                                }
                            }
                        }

                        //禁送名单情况
                        if (queryUserForbiddenResEventArgs.getSid() == mCurrentChannelInfo.topSid
                                && queryUserForbiddenResEventArgs.getSubSid() == mCurrentChannelInfo.subSid
                                && forbiddenTextUids != null) {

                            // Long.valueOf makes this List.remove(Object), removing the uid value
                            // rather than an element at an index.
                            if (!queryUserForbiddenResEventArgs.isForbiddenToText() && forbiddenTextUids.contains(queryUserForbiddenResEventArgs.getUid())) {
                                forbiddenTextUids.remove(Long.valueOf(queryUserForbiddenResEventArgs.getUid()));
                            } else if (queryUserForbiddenResEventArgs.isForbiddenToText() && !forbiddenTextUids.contains(queryUserForbiddenResEventArgs.getUid())) {
                                forbiddenTextUids.add(Long.valueOf(queryUserForbiddenResEventArgs.getUid()));
                            }
                        }

                        // TextVoiceDisableEvent is posted even for other channels. It carries
                        // mLoginUserPowerInfo's sids, which may still belong to an earlier update.
                        EventBus.getDefault().post(new TextVoiceDisableEvent(mLoginUserPowerInfo.topSid, mLoginUserPowerInfo.subSid, queryUserForbiddenResEventArgs.getUid(),
                                queryUserForbiddenResEventArgs.isForbiddenToText(), queryUserForbiddenResEventArgs.isForbiddenToVoice()));
                    }
                }, RxUtils.errorConsumer(TAG, "QueryUserForbiddenResEventArgs"));

        // Ban change pushed for one user. Type 1 (text) changes in the current sub-channel update
        // forbiddenTextUids. For the login user, type 0 updates disableVoice and type 1 updates
        // disableText, each with its own event.
        LiveBusHolder.getInstance().register(ForbidSpeakEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ForbidSpeakEvent>() {
            @Override
            public void accept(@NonNull ForbidSpeakEvent forbitUserEventArgs) throws Exception {
                if (forbitUserEventArgs == null) {
                    MLog.info(TAG, "ForbitUserEventArgs == null, so return");
                    return;
                }
                // 禁言的默认是文本
                if (forbitUserEventArgs.getType() == 1 && forbitUserEventArgs.getTopSid() == mCurrentChannelInfo.topSid
                        && forbitUserEventArgs.getSubSid() == mCurrentChannelInfo.subSid
                        && forbiddenTextUids != null) {
                    if (!forbitUserEventArgs.isForbidden() && forbiddenTextUids.contains(forbitUserEventArgs.getUid())) {
                        forbiddenTextUids.remove(Long.valueOf(forbitUserEventArgs.getUid()));
                    } else if (forbitUserEventArgs.isForbidden() && !forbiddenTextUids.contains(forbitUserEventArgs.getUid())) {
                        forbiddenTextUids.add(Long.valueOf(forbitUserEventArgs.getUid()));
                    }
                }
                // ChannelDisableEvent is posted for every event, including those for other
                // channels.
                EventBus.getDefault().post(new ChannelDisableEvent(forbitUserEventArgs.getTopSid(), forbitUserEventArgs.getSubSid(), forbitUserEventArgs.getUid(), forbitUserEventArgs.isForbidden(), forbitUserEventArgs.getType(), forbitUserEventArgs.getAdmin()));

                if (forbitUserEventArgs.getTopSid() == mCurrentChannelInfo.topSid
                        && forbitUserEventArgs.getSubSid() == mCurrentChannelInfo.subSid) {
                    if (LoginUtil.isLogined()) {
                        if (forbitUserEventArgs.getUid() == LoginUtil.getUid()) {
                            mLoginUserPowerInfo.topSid = forbitUserEventArgs.getTopSid();
                            mLoginUserPowerInfo.subSid = forbitUserEventArgs.getSubSid();
                            mLoginUserPowerInfo.userId = forbitUserEventArgs.getUid();
                            if (forbitUserEventArgs.getType() == 0) {
                                mLoginUserPowerInfo.disableVoice = forbitUserEventArgs.isForbidden();
                                EventBus.getDefault().post(new DisableVoiceEvent(mLoginUserPowerInfo.topSid, mLoginUserPowerInfo.subSid, mLoginUserPowerInfo.userId, mLoginUserPowerInfo.disableVoice));

                            } else if (forbitUserEventArgs.getType() == 1) {
                                mLoginUserPowerInfo.disableText = forbitUserEventArgs.isForbidden();
                                EventBus.getDefault().post(new TextDisableEvent(mLoginUserPowerInfo.topSid, mLoginUserPowerInfo.subSid, mLoginUserPowerInfo.userId, mLoginUserPowerInfo.disableText));
                            }
                            MLog.info(TAG, "onDisableVoiceText mTopSid = " + forbitUserEventArgs.getTopSid() + " mSubSid = " + forbitUserEventArgs.getSubSid() + " mUid = " + forbitUserEventArgs.getUid() + " mAdmin =" + forbitUserEventArgs.getAdmin()
                                    + " currentChannelLoginUserPowerInfo.disableVoice = " + mLoginUserPowerInfo.disableVoice
                                    + " currentChannelLoginUserPowerInfo.disableText = " + mLoginUserPowerInfo.disableText);
                        }
                    }
                }
            }
        }, RxUtils.errorConsumer(TAG, "ForbitUserEventArgs"));

        // Channel-wide text state for the current sub-channel. Status 1 clears both flags, status
        // 2 sets the all-text flag, and both post AllTextDisableEvent; status 3 sets visitor-only
        // with no event. userId is taken from LoginUtil even without a login.
        LiveBusHolder.getInstance().register(AdminStatusEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AdminStatusEvent>() {
            @Override
            public void accept(@NonNull AdminStatusEvent forbitTextEventArgs) throws Exception {
                if (forbitTextEventArgs == null) {
                    MLog.info(TAG, "ForbitTextEventArgs == null, so return");
                    return;
                }
                if (forbitTextEventArgs.getSid() == mCurrentChannelInfo.topSid
                        && forbitTextEventArgs.getSubSid() == mCurrentChannelInfo.subSid) {
                    mLoginUserPowerInfo.topSid = forbitTextEventArgs.getSid();
                    mLoginUserPowerInfo.subSid = forbitTextEventArgs.getSubSid();
                    mLoginUserPowerInfo.userId = LoginUtil.getUid();
                    if (forbitTextEventArgs.getStatus() == 1) {
                        mCurrentChannelInfo.disableAllText = false;
                        mCurrentChannelInfo.disableVisitorText = false;
                        EventBus.getDefault().post(new AllTextDisableEvent(mLoginUserPowerInfo.topSid, mLoginUserPowerInfo.subSid, mLoginUserPowerInfo.userId, mCurrentChannelInfo.disableAllText));
                    } else if (forbitTextEventArgs.getStatus() == 2) {
                        mCurrentChannelInfo.disableAllText = true;
                        EventBus.getDefault().post(new AllTextDisableEvent(mLoginUserPowerInfo.topSid, mLoginUserPowerInfo.subSid, mLoginUserPowerInfo.userId, mCurrentChannelInfo.disableAllText));
                    } else if (forbitTextEventArgs.getStatus() == 3) {
                        mCurrentChannelInfo.disableAllText = false;
                        mCurrentChannelInfo.disableVisitorText = true;
                    }
                    MLog.info(TAG, "onSetChannelText mTopSid = " + forbitTextEventArgs.getSid() + " mSubSid = " + forbitTextEventArgs.getSubSid() + " mAdmin =" + forbitTextEventArgs.getAdmin() + " mCurrentChannelInfo.disableAllText = " + mCurrentChannelInfo.disableAllText);
                }
            }
        }, RxUtils.errorConsumer(TAG, "ForbitTextEventArgs"));

        // For each uid in the change that is the login user, disableVoice becomes the opposite of
        // "added to the speak list".
        LiveBusHolder.getInstance().register(WhiteListEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WhiteListEvent>() {
            @Override
            public void accept(@NonNull WhiteListEvent changeUsersInSpeakWhiteListEventArgs) throws Exception {
                if (changeUsersInSpeakWhiteListEventArgs == null) {
                    MLog.info(TAG, "ChangeUsersInSpeakWhiteListEventArgs == null, so return");
                    return;
                }
                if (changeUsersInSpeakWhiteListEventArgs.getSid() == mCurrentChannelInfo.topSid
                        && changeUsersInSpeakWhiteListEventArgs.getSubSid() == mCurrentChannelInfo.subSid) {
                    for (int i = 0; i < changeUsersInSpeakWhiteListEventArgs.getUids().size(); i++) {
                        if (LoginUtil.isLogined() && LoginUtil.getUid() == ((Long) changeUsersInSpeakWhiteListEventArgs.getUids().get(i)).longValue()) {
                            mLoginUserPowerInfo.userId = LoginUtil.getUid();
                            mLoginUserPowerInfo.topSid = changeUsersInSpeakWhiteListEventArgs.getSid();
                            mLoginUserPowerInfo.subSid = changeUsersInSpeakWhiteListEventArgs.getSubSid();
                            mLoginUserPowerInfo.disableVoice = !changeUsersInSpeakWhiteListEventArgs.isAddToWhiteList();
                            MLog.info(TAG, "onSetUserSpeakable mTopSid = " + changeUsersInSpeakWhiteListEventArgs.getSid() + " mSubSid = " + changeUsersInSpeakWhiteListEventArgs.getSubSid() + " mAdmin =" + changeUsersInSpeakWhiteListEventArgs.getAdmin() + " currentChannelLoginUserPowerInfo = " + mLoginUserPowerInfo.disableVoice);
                        }
                    }
                }
            }
        }, RxUtils.errorConsumer(TAG, "ChangeUsersInSpeakWhiteListEventArgs"));

        // Role list for the login user in the current top channel. Each sub-channel role goes into
        // channelRolerMap, permissions are requested when that makes the user an admin of the
        // current sub-channel, and ChannelLoginRequestEvent is posted with true.
        LiveBusHolder.getInstance().register(SubChannelRolesEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<SubChannelRolesEvent>() {
                    @Override
                    public void accept(@NonNull SubChannelRolesEvent userRoleChangeEventArgs) throws Exception {
                        if (userRoleChangeEventArgs == null) {
                            MLog.info(TAG, "UserRoleChangeEventArgs == null, so return");
                            return;
                        }

                        if (userRoleChangeEventArgs.getSid() == mCurrentChannelInfo.topSid
                                && LoginUtil.isLogined() && userRoleChangeEventArgs.getUid() == LoginUtil.getUid()) {
                            mLoginUserPowerInfo.topSid = userRoleChangeEventArgs.getSid();
                            for (RoleInfo subChannelRole : userRoleChangeEventArgs.getSubChannelRoles()) {
                                MLog.info(TAG, "ETSessChannelRolers mSubSid = "
                                        + subChannelRole.getSubSid() +
                                        " mUid = " + userRoleChangeEventArgs.getUid() + " mRoler = " + subChannelRole.getRole());

                                mLoginUserPowerInfo.channelRolerMap.put(subChannelRole.getSubSid(), subChannelRole.getRole());
                            }
                            //请求身份权限接口
                            if (mLoginUserPowerInfo.isChannelAdmin(mCurrentChannelInfo.topSid, mCurrentChannelInfo.subSid)) {
                                getUserPerm(mCurrentChannelInfo.topSid, LoginUtil.getUid());
                            }
                            EventBus.getDefault().post(new ChannelLoginRequestEvent(mCurrentChannelInfo, mLoginUserPowerInfo, true));
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "UserRoleChangeEventArgs"));

        // Role change for any user of the current top channel. The cached profile role is updated,
        // then the admin list. Below 150 the user leaves it; from 150 the user joins it, subject
        // to the order-type rule, and their AdminInfo is updated as far as the name is known.
        LiveBusHolder.getInstance().register(AdminOpEvent2.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<AdminOpEvent2>() {
                    @Override
                    public void accept(@NonNull AdminOpEvent2 changeUserRoleEventArgs) throws Exception {
                        if (changeUserRoleEventArgs == null) {
                            MLog.info(TAG, "ChangeUserRoleEventArgs == null, so return");
                            return;
                        }
                        if (changeUserRoleEventArgs.getSid() != mCurrentChannelInfo.topSid) {
                            return;
                        }
                        MLog.info(TAG, "onUpdateChanelMember mCurrentChannelInfo.subSid = "
                                + mCurrentChannelInfo.subSid + " mSubSid = " + changeUserRoleEventArgs.getSubSid()
                                + " uid = " + changeUserRoleEventArgs.getUid() + " mRoler = " + changeUserRoleEventArgs.getRole());
                        ChannelUserInfo channelUserInfo = getCurrentCacheChannelUserInfo(changeUserRoleEventArgs.getUid());
                        if (channelUserInfo != null) {
                            channelUserInfo.channelRolerMap.put(changeUserRoleEventArgs.getSubSid(), changeUserRoleEventArgs.getRole());
                        }
                        MLog.info(TAG, "onUpdateChanelMember mCurrentChannelInfo.subSid = "
                                + mCurrentChannelInfo.subSid + " mSubSid = " + changeUserRoleEventArgs.getSubSid()
                                + " otherUid = " + changeUserRoleEventArgs.getUid() + " mRoler = " + changeUserRoleEventArgs.getRole()
                                + " channelOrderType = " + mCurrentChannelInfo.channelOrderType());
                        // For the logged-in user the role is also written into mLoginUserPowerInfo.
                        // Permissions are fetched only when that makes the user an admin of the
                        // current sub-channel.
                        if (LoginUtil.isLogined() && changeUserRoleEventArgs.getUid() == LoginUtil.getUid()) {
                            mLoginUserPowerInfo.topSid = changeUserRoleEventArgs.getSid();
                            mLoginUserPowerInfo.channelRolerMap.put(changeUserRoleEventArgs.getSubSid(), changeUserRoleEventArgs.getRole());
                            //请求身份权限接口
                            if (mLoginUserPowerInfo.isChannelAdmin(mCurrentChannelInfo.topSid, mCurrentChannelInfo.subSid)) {
                                getUserPerm(mCurrentChannelInfo.topSid, LoginUtil.getUid());
                            }
                            EventBus.getDefault().post(new ChannelLoginRequestEvent(mCurrentChannelInfo, mLoginUserPowerInfo, false));
                        }

                        AdminInfo adminInfo = null;
                        boolean needUpdateAdminList = false;
                        // Demotion below 150: the AdminInfo is updated and then removed from the
                        // map. AdminRoleChangeEvent is posted only when its name and gender were
                        // known; the list event follows whenever an entry was removed.
                        if (changeUserRoleEventArgs.getRole() < 150) {
                            if (mAdminListInfo.channelAdminList.contains(changeUserRoleEventArgs.getUid())) {
                                mAdminListInfo.channelAdminList.remove(Long.valueOf(changeUserRoleEventArgs.getUid()));
                            }
                            if (mAdminListInfo.channelAdminMap.indexOfKey(changeUserRoleEventArgs.getUid()) >= 0) {
                                adminInfo = mAdminListInfo.channelAdminMap.get(changeUserRoleEventArgs.getUid());
                                adminInfo.preRole = adminInfo.role;
                                adminInfo.role = changeUserRoleEventArgs.getRole();
                                adminInfo.isChange = !adminInfo.updateRoleNameAndGender;
                                adminInfo.admin = changeUserRoleEventArgs.getAdmin();
                                MLog.info(TAG, "onUpdateChanelMember adminInfo " + adminInfo);

                                mAdminListInfo.channelAdminMap.remove(changeUserRoleEventArgs.getUid());
                                needUpdateAdminList = true;
                                if (adminInfo.updateRoleNameAndGender) {
                                    EventBus.getDefault().post(new AdminRoleChangeEvent(changeUserRoleEventArgs.getUid(), adminInfo, false));
                                }
                            }

                        } else {
                            if (!mAdminListInfo.channelAdminList.contains(changeUserRoleEventArgs.getUid())) {
                                mAdminListInfo.channelAdminList.add(Long.valueOf(changeUserRoleEventArgs.getUid()));
                            }
                            // Roles from 150 to 199 are dropped for order type 0, for order type 1
                            // when the change is in another sub-channel, and for order type 2 when
                            // it is in the current one. Example: role 175 with order type 1 in
                            // another sub-channel returns here.
                            if (changeUserRoleEventArgs.getRole() < 200
                                    && (mCurrentChannelInfo.channelOrderType() == 0 ||
                                    (changeUserRoleEventArgs.getSubSid() != mCurrentChannelInfo.subSid && mCurrentChannelInfo.channelOrderType() == 1) ||
                                    (changeUserRoleEventArgs.getSubSid() == mCurrentChannelInfo.subSid && mCurrentChannelInfo.channelOrderType() == 2))) {
                                MLog.info(TAG, "onUpdateChanelMember return");
                                return;
                            }

                            if (mAdminListInfo.channelAdminMap.indexOfKey(changeUserRoleEventArgs.getUid()) >= 0) {
                                adminInfo = mAdminListInfo.channelAdminMap.get(changeUserRoleEventArgs.getUid());
                            } else {
                                adminInfo = new AdminInfo();
                            }
                            adminInfo.uid = changeUserRoleEventArgs.getUid();
                            // An unchanged role returns without posting anything, even when the
                            // uid was just added to channelAdminList.
                            if (adminInfo.role == changeUserRoleEventArgs.getRole()) {
                                return;
                            }
                            MLog.info(TAG, "onUpdateChanelMember adminInfo " + adminInfo);
                            // Known name and gender: the role is updated in place; riseOrDowned is
                            // true when the new role is higher.
                            if (adminInfo.updateRoleNameAndGender) {
                                boolean riseOrDowned = false;
                                if (adminInfo.role < changeUserRoleEventArgs.getRole()) {
                                    riseOrDowned = true;
                                }
                                adminInfo.preRole = adminInfo.role;
                                adminInfo.role = changeUserRoleEventArgs.getRole();
                                adminInfo.isChange = false;
                                adminInfo.admin = changeUserRoleEventArgs.getAdmin();
                                mAdminListInfo.channelAdminMap.put(changeUserRoleEventArgs.getUid(), adminInfo);
                                EventBus.getDefault().post(new AdminRoleChangeEvent(changeUserRoleEventArgs.getUid(), adminInfo, riseOrDowned));
                                needUpdateAdminList = true;
                            } else if (channelUserInfo != null && !TextUtils.isEmpty(channelUserInfo.name)) {
                                boolean riseOrDowned = false;
                                if (adminInfo.role < changeUserRoleEventArgs.getRole()) {
                                    riseOrDowned = true;
                                }
                                adminInfo.preRole = adminInfo.role;
                                adminInfo.role = changeUserRoleEventArgs.getRole();
                                adminInfo.userName = channelUserInfo.name;
                                adminInfo.gender = channelUserInfo.gender;
                                adminInfo.updateRoleNameAndGender = true;
                                adminInfo.isChange = false;
                                adminInfo.admin = changeUserRoleEventArgs.getAdmin();
                                mAdminListInfo.channelAdminMap.put(changeUserRoleEventArgs.getUid(), adminInfo);
                                EventBus.getDefault().post(new AdminRoleChangeEvent(changeUserRoleEventArgs.getUid(), adminInfo, riseOrDowned));
                                needUpdateAdminList = true;
                            } else {
                                // Nothing known about the user: preRole is 0 and isChange is true
                                // until the profile reply arrives; the ChannelUserListEvent
                                // handler then fills name and gender and clears isChange.
                                boolean riseOrDowned = false;
                                if (adminInfo.role < changeUserRoleEventArgs.getRole()) {
                                    riseOrDowned = true;
                                }
                                adminInfo.role = changeUserRoleEventArgs.getRole();
                                adminInfo.preRole = 0;
                                adminInfo.updateRoleNameAndGender = false;
                                adminInfo.isChange = true;
                                adminInfo.admin = changeUserRoleEventArgs.getAdmin();
                                mAdminListInfo.channelAdminMap.put(changeUserRoleEventArgs.getUid(), adminInfo);
                                EventBus.getDefault().post(new AdminRoleChangeEvent(changeUserRoleEventArgs.getUid(), adminInfo, riseOrDowned));
                                needUpdateAdminList = true;
                                MLog.info(TAG, "requestChannelUserInfos ChangeUserRoleEventArgs");
                                requestChannelUserInfos(changeUserRoleEventArgs.getUid());
                            }
                        }
                        if (needUpdateAdminList) {
                            EventBus.getDefault().post(new ChannelAdminListHolder(mAdminListInfo));
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "ChangeUserRoleEventArgs error"));

        // Admin pushes are handled by handleAdminChange, which subclasses may override.
        LiveBusHolder.getInstance().register(UserChangeEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<UserChangeEvent>() {
                    @Override
                    public void accept(@NonNull UserChangeEvent adminChangeNotifyEventArgs) throws Exception {
                        handleAdminChange(adminChangeNotifyEventArgs);
                    }
                }, RxUtils.errorConsumer(TAG, "AdminChangeNotifyEventArgs"));

        // The parse runs on the main thread, and any throwable is logged rather than ending the
        // subscription.
        LiveBusHolder.getInstance().register(AdminListEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<AdminListEvent>() {
                    @Override
                    public void accept(@NonNull AdminListEvent subChannelAdminListEventArgs) throws Exception {
                        try {
                            if (subChannelAdminListEventArgs == null || subChannelAdminListEventArgs.getAdminList() == null) {
                                MLog.error(TAG, "onSubChAdminList error ");
                                return;
                            }
                            MLog.info(TAG, "onSubChAdminList topSid = " + subChannelAdminListEventArgs.getSid() + " mCurrentChannelInfo.topSid = " + mCurrentChannelInfo.topSid
                                    + " et.admin = " + subChannelAdminListEventArgs.getAdminList().size());

                            // The event's admin list is keyed by sub sid; only the entry for the
                            // current sub-channel is used, and only when the top sid matches.
                            if (subChannelAdminListEventArgs.getAdminList().size() > 0 && subChannelAdminListEventArgs.getSid() == mCurrentChannelInfo.topSid) {
                                long[] adminList = (long[]) subChannelAdminListEventArgs.getAdminList().get(mCurrentChannelInfo.subSid);
                                if (adminList != null) {
                                    MLog.info(TAG, "onSubChAdminList  adminList = " + adminList.length);
                                    mAdminListInfo.isReqSuccess = true;
                                    boolean needNotify = true;
                                    List<Long> subAdminListUid = new ArrayList<Long>();
                                    int length = adminList.length;
                                    for (int i = 0; i < length; i++) {
                                        long administratorsUid = adminList[i];
                                        if (!mAdminListInfo.channelAdminList.contains(administratorsUid)) {
                                            mAdminListInfo.channelAdminList.add(Long.valueOf(administratorsUid));
                                        }

                                        // Only uids missing from the map get a new AdminInfo.
                                        // Known profiles fill it at once; unknown ones get a
                                        // placeholder, a profile request, and block the list
                                        // notification here.
                                        if (mAdminListInfo.channelAdminMap.indexOfKey(administratorsUid) < 0) {
                                            ChannelUserInfo channelUserInfo = getCurrentCacheChannelUserInfo(administratorsUid);
                                            AdminInfo adminInfo = new AdminInfo();
                                            adminInfo.uid = administratorsUid;
                                            adminInfo.isChange = false;
                                            if (channelUserInfo != null) {
                                                adminInfo.uid = channelUserInfo.userId;
                                                adminInfo.gender = channelUserInfo.gender;
                                                adminInfo.userName = channelUserInfo.name;
                                                adminInfo.updateRoleNameAndGender = true;
                                                if (channelUserInfo.channelRolerMap.containsKey(mCurrentChannelInfo.subSid)) {
                                                    adminInfo.role = channelUserInfo.channelRolerMap.get(mCurrentChannelInfo.subSid).intValue();
                                                    adminInfo.preRole = adminInfo.role;
                                                }
                                                // Role 255 records the uid in channelOwUid.
                                                if (adminInfo.role == 255) {
                                                    channelOwUid = adminInfo.uid;
                                                }

                                                mAdminListInfo.channelAdminMap.put(administratorsUid, adminInfo);
                                            } else {
                                                subAdminListUid.add(Long.valueOf(administratorsUid));
                                                mAdminListInfo.channelAdminMap.put(administratorsUid, adminInfo);
                                                needNotify = false;
                                            }
                                        }
                                    }
                                    // Requests profiles for the placeholders; an empty list sends
                                    // nothing.
                                    requestChannelUserInfos(subAdminListUid);
                                    if (needNotify) {
                                        // Posted only when every new admin was filled from the
                                        // cache; otherwise the profile reply posts the list once
                                        // the names arrive.
                                        safeDispatchHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                EventBus.getDefault().post(new ChannelAdminListHolder(mAdminListInfo));
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (Throwable t) {
                            MLog.error(TAG, t);
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "SubChannelAdminListEventArgs"));

        // Mic queue events for the current top channel; events from other channels are logged and
        // dropped. Some types are handled and return; all others reload the queue and then run
        // their type-specific branch.
        LiveBusHolder.getInstance().register(EventWrapper.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<EventWrapper>() {
                    @Override
                    public void accept(@NonNull EventWrapper micStatusChangeEventArgsWrapper) throws Exception {
                        if (micStatusChangeEventArgsWrapper == null) {
                            MLog.info(TAG, "MicStatusChangeEventArgsWrapper == null, so return");
                            return;
                        }
                        MicEvent eventArgs = micStatusChangeEventArgsWrapper.getArgs();
                        if (eventArgs == null) {
                            MLog.info(TAG, "MicStatusChangeEventArgs == null, so return");
                            return;
                        }

                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "LiveRxBus subscribe eventArgs:" + eventArgs.getChannelId() + "  " + eventArgs.getmMicEvtType());
                        }
                        if (eventArgs.getChannelId() != mCurrentChannelInfo.topSid) {
                            MLog.error(TAG, "onUpdateMaixu not in same channel, et.channel_id = " + eventArgs.getChannelId() + ", topSid = " + mCurrentChannelInfo.topSid);
                            return;
                        }
                        //[ETSessMicKick] maixu 踢出
                        if (eventArgs.getmMicEvtType() == 6) {
                            try {
                                MicAdminUidEvent adminUserMicEventArgs = (MicAdminUidEvent) eventArgs;
                                MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicKick] maixu  mic.uid = " + adminUserMicEventArgs.getUid() + " admin_uid = " + adminUserMicEventArgs.getAdmin());
                                if (LoginUtil.isLogined() && (adminUserMicEventArgs.getUid() == LoginUtil.getUid() || adminUserMicEventArgs.getAdmin() == LoginUtil.getUid())) {
                                    EventBus.getDefault().post(adminUserMicEventArgs);
                                }
                            } catch (Throwable t) {
                                MLog.error(TAG, t);
                            }
                        }

                        // Mic disable state for the channel, posted with the admin uid.
                        if (eventArgs.getmMicEvtType() == 5) {
                            AdminForbidEvent et = (AdminForbidEvent) eventArgs;
                            MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicDisable] maixu disable admin " + et.getAdmin() + " isDisable " + et.isFobidden());
                            mCurrentChannelInfo.isDisableMic = et.isFobidden();
                            EventBus.getDefault().post(new DisableMicEvent(mCurrentChannelInfo, mCurrentChannelInfo.isDisableMic, et.getAdmin()));
                            return;
                        }

                        // The given uid starts a timed turn: its time is stored, the in-top timer
                        // restarts and MicTimeEvent is posted.
                        if (eventArgs.getmMicEvtType() == 7) { //[ETSessMicDoubleTime] 开始计时
                            AdminUidTimeEvent et = (AdminUidTimeEvent) eventArgs;
                            MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicDoubleTime] chorus invitation reply from uid=" + et.getUid() +
                                    " time=" + et.getTime() + " admin_uid = " + et.getAdmin());
                            // mMicCoreMap maps a uid to the time carried by the event. The same
                            // value restarts the in-top clock and goes out in MicTimeEvent.
                            mMicCoreMap.put(et.getUid(), toUnsignedLong(et.getTime()));
                            startInTopMicIntervalClockTask(toUnsignedLong(et.getTime()));
                            EventBus.getDefault().post(new MicTimeEvent(mCurrentChannelInfo, et.getUid(), toUnsignedLong(et.getTime())));
                            return;
                        }

                        if (eventArgs.getmMicEvtType() == 12) { //[ETSessMicMute] 静音
                            MuteEvent mutUserMicEventArgs = (MuteEvent) eventArgs;
                            MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicMute] maixu mute admin " + mutUserMicEventArgs.getUid() + " ismute " + mutUserMicEventArgs.isMute() + " time = " + mutUserMicEventArgs.getTime());

                            // isControlMic follows the mute flag. While it is set, the turn, sync
                            // and top-leave branches below skip the timer and the mMicCoreMap
                            // update.
                            mCurrentChannelInfo.isControlMic = mutUserMicEventArgs.isMute();
                            if (!mutUserMicEventArgs.isMute()) {
                                mMicCoreMap.put(mutUserMicEventArgs.getUid(), toUnsignedLong(mutUserMicEventArgs.getTime()));
                                EventBus.getDefault().post(new MicTimeEvent(mCurrentChannelInfo, mutUserMicEventArgs.getUid(), toUnsignedLong(mutUserMicEventArgs.getTime())));
                            }
                            EventBus.getDefault().post(new ControlMicEvent(mCurrentChannelInfo, mutUserMicEventArgs.isMute(), toUnsignedLong(mutUserMicEventArgs.getTime()), mutUserMicEventArgs.getUid()));

                            if (mCurrentChannelInfo.isControlMic) {
                                safeDispatchHandler.removeCallbacks(inTopMicClockTask);
                            } else {
                                startInTopMicIntervalClockTask(toUnsignedLong(mutUserMicEventArgs.getTime()));
                            }
                            return;

                        }

                        // Chorus invitation: re-posted as MicUidEvent with no state change.
                        if (eventArgs.getmMicEvtType() == 17) { //双人合唱 邀请
                            MultiMicUidEvent multiMicUidEventArgs = (MultiMicUidEvent) eventArgs;
                            MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicMutiInvite] chorus invitation from uid=" + multiMicUidEventArgs.getUid());
                            EventBus.getDefault().post(new MicUidEvent(mCurrentChannelInfo, multiMicUidEventArgs.getUid()));
                            return;
                        }
                        // Chorus reply: the accept flag is stored in chorusAccepted and posted.
                        if (eventArgs.getmMicEvtType() == 18) { //双人合唱 邀请 accept 是应答返回值是否接受
                            MultiMicAcceptEvent multiMicAcceptEventArgs = (MultiMicAcceptEvent) eventArgs;
                            MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicReplyMutiInvi] chorus invitation reply from uid=" + multiMicAcceptEventArgs.getUid() + " accept=" + multiMicAcceptEventArgs.isAccept());
                            chorusAccepted = multiMicAcceptEventArgs.isAccept();
                            EventBus.getDefault().post(new MicAcceptEvent(mCurrentChannelInfo, multiMicAcceptEventArgs.getUid(), chorusAccepted));
                            return;
                        }
                        //[MIC_PUSH_TO_MUTI_MIC] 合唱
                        if (eventArgs.getmMicEvtType() == 19) {
                            micMultiUserList("[MIC_PUSH_TO_MUTI_MIC]", eventArgs, true);
                            return;
                        }
                        //[ETSessMicTopMutiMicLeave] 合唱 达到上麦上限的时候 执行排麦
                        if (eventArgs.getmMicEvtType() == 21) {
                            MultiMicFirstEvent multiMicFirstEventArgs = (MultiMicFirstEvent) eventArgs;
                            MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicTopMutiMicLeave] chorus failed due to over limit first=" + multiMicFirstEventArgs.getFirst());
                            StreamTimingInfo SessMicInfo = StreamTimingInfo.parse(1, eventArgs.getChannelId());
                            MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicTopMutiMicLeave SessMicInfo] maixu SessMicInfo.uids.size = " + SessMicInfo.getUids().size() + " micList.size() = " + mFreeMicUids.size() + " time =" + SessMicInfo.getTime());
                            long oldTopMicUid = mFreeMicUids.size() > 0 ? mFreeMicUids.get(0) : 0;
                            mFreeMicUids.clear();
                            mFreeMicUids.addAll(SessMicInfo.getUids());
                            long newTopMicUid = mFreeMicUids.size() > 0 ? mFreeMicUids.get(0) : 0;
                            if (mFreeMicUids.size() > 0 && mCurrentChannelInfo.isControlMic == false) {
                                long time = toUnsignedLong(SessMicInfo.getTime());
                                mMicCoreMap.put(newTopMicUid, time);
                                EventBus.getDefault().post(new MicTimeEvent(mCurrentChannelInfo, newTopMicUid, time));
                                startInTopMicIntervalClockTask(time);
                            }
                            MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicTopMutiMicLeave updateCurrentChannelMicQueue]=> micList.size() = " + mFreeMicUids.size() + " oldTopMicUid = " + oldTopMicUid + " newTopMicUid =" + newTopMicUid);
                            EventBus.getDefault().post(new TopUidChangeEvent(mFreeMicUids, oldTopMicUid, newTopMicUid, oldTopMicUid != newTopMicUid ? true : false));
                            micMultiUserList("[ETSessMicTopMutiMicLeave]", eventArgs, false);

                            return;
                        }

                        // Mic clear: the queue and both maps are emptied, chorus flags and both
                        // timers stop, and the queue change is posted with new top 0.
                        if (eventArgs.getmMicEvtType() == 13) { //[MIC_CLEAR] 清麦
                            MLog.info(TAG, "[onUpdateMaixu]=>[MIC_CLEAR] maixu clear");
                            long oldTopMicUid = mFreeMicUids.size() > 0 ? mFreeMicUids.get(0) : 0;
                            mFreeMicUids.clear();
                            mMicCardMap.clear();
                            mMicCoreMap.clear();

                            flagS = false;
                            chorusAccepted = false;

                            stopJoinTopMicTask();
                            stopInTopMicIntervalClockTask();

                            EventBus.getDefault().post(new ChannelRefEvent(mCurrentChannelInfo));
                            MLog.info(TAG, "[onUpdateMaixu]=>[MIC_CLEAR updateCurrentChannelMicQueue]=> micList.size() = " + mFreeMicUids.size() + " oldTopMicUid = " + oldTopMicUid + " newTopMicUid =" + 0);
                            EventBus.getDefault().post(new TopUidChangeEvent(mFreeMicUids, oldTopMicUid, 0, oldTopMicUid != 0 ? true : false));
                            MLog.info(TAG, "[onUpdateMaixu]=>[MIC_CLEAR channelMicStateisMutiList] micMutiList.size = " + mMicCardMap.size());
                            EventBus.getDefault().post(new MicMutiListEvent(mCurrentChannelInfo, mMicCardMap));

                            return;
                        }

                        // Re-posts the event object itself with no state change.
                        if (eventArgs.getmMicEvtType() == 26) {
                            AdminTimeEvent adminTimeEventArgs = (AdminTimeEvent) eventArgs;
                            MLog.info(TAG, "[onUpdateMaixu]=>[MIC_ADD_2ND_QUEUE_CHORUS] maixu  admin " + adminTimeEventArgs.getAdmin()
                                    + " uid " + adminTimeEventArgs.getUid() + " time " + adminTimeEventArgs.getTime());
                            EventBus.getDefault().post(adminTimeEventArgs);
                            return;
                        }

                        // Every type that did not return above reaches this point and reloads the
                        // whole queue with StreamTimingInfo.parse(1, channelId). The type-specific
                        // branches below then run against the refreshed mFreeMicUids. Types 5, 7,
                        // 12, 17, 18, 19, 21, 13 and 26 return early and leave the queue as it
                        // was, except 13, which empties it, and 21, which reloads it itself.
                        StreamTimingInfo SessMicInfo = StreamTimingInfo.parse(1, eventArgs.getChannelId());
                        MLog.info(TAG, "[onUpdateMaixu]=>[SessMicInfo] maixu SessMicInfo.uids.size = " + SessMicInfo.getUids().size() + " micList.size() = " + mFreeMicUids.size() + " time =" + SessMicInfo.getTime());

                        long oldTopMicUid = mFreeMicUids.size() > 0 ? mFreeMicUids.get(0) : 0;
                        mFreeMicUids.clear();
                        mFreeMicUids.addAll(SessMicInfo.getUids());

                        // Old and new head are compared after the reload; 0 stands for an empty
                        // queue.
                        long newTopMicUid = mFreeMicUids.size() > 0 ? mFreeMicUids.get(0) : 0;

                        //处理动作
                        if (eventArgs.getmMicEvtType() == 20) { //[ETSessMicOverMutiMicLimit] 合唱达到上麦上限的时候 执行排麦
                            MicFirstEvent multiMicFirstEventArgs = (MicFirstEvent) eventArgs;
                            MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicOverMutiMicLimit] chorus failed due to over limit first = " + multiMicFirstEventArgs.getFirst());
                        } else if (eventArgs.getmMicEvtType() == 8) { //[ETSessMicTurn] 轮麦
                            com.yy.mobile.sdkwrapper.yylive.event.MicTimeEvent SessMicTurnInfo = (com.yy.mobile.sdkwrapper.yylive.event.MicTimeEvent) eventArgs;
                            MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicTurn] maixu mic turn uid = " + SessMicTurnInfo.getUid() + " time = " + SessMicTurnInfo.getTime());

                            if (!mCurrentChannelInfo.isControlMic) {
                                mMicCoreMap.put(SessMicTurnInfo.getUid(), toUnsignedLong(SessMicTurnInfo.getTime()));
                                startInTopMicIntervalClockTask(toUnsignedLong(SessMicTurnInfo.getTime()));

                                EventBus.getDefault().post(new MicTimeEvent(mCurrentChannelInfo, SessMicTurnInfo.getUid(), toUnsignedLong(SessMicTurnInfo.getTime())));
                            }
                        } else if (eventArgs.getmMicEvtType() == 9) { //[MIC_TIMEOUT] 上麦超过时间上限
                            // Logged only; the reloaded queue already reflects the change.
                            MicRevokeEvent SessMicTurnInfo = (MicRevokeEvent) eventArgs;
                            MLog.info(TAG, "[onUpdateMaixu]=>[MIC_TIMEOUT] maixu mic Timeout uid = " + SessMicTurnInfo.getUid());
                        } else if (eventArgs.getmMicEvtType() == 4) { //[MIC_SYNC]同步麦序
                            MLog.info(TAG, "[onUpdateMaixu]=>[MIC_SYNC] maixu micList.size = " + mFreeMicUids.size() + " time =" + SessMicInfo.getTime());
                            if (mFreeMicUids.size() > 0 && !mCurrentChannelInfo.isControlMic) {
                                mMicCoreMap.put(mFreeMicUids.get(0), toUnsignedLong(SessMicInfo.getTime()));
                                EventBus.getDefault().post(new MicTimeEvent(mCurrentChannelInfo, mFreeMicUids.get(0), toUnsignedLong(SessMicInfo.getTime())));
                                startInTopMicIntervalClockTask(toUnsignedLong(SessMicInfo.getTime()));
                            }

                            if (!ChannelInfo.ChannelMode.MicQueue_Mode.equals(mCurrentChannelInfo.channelMode)) {
                                MLog.info(TAG, "[onUpdateMaixu], not mic queue mode, current mode:%s", mCurrentChannelInfo.channelMode);
                                EventBus.getDefault().post(new TopUidChangeEvent(mFreeMicUids, oldTopMicUid, newTopMicUid, oldTopMicUid != newTopMicUid ? true : false));
                                return;
                            }
                        } else if (eventArgs.getmMicEvtType() == 11) { //[MIC_DRAG] 管理员拖拽或者授权上麦 麦序管理员
                            try {
                                AdminEvent adminUserMicEventArgs = (AdminEvent) eventArgs;
                                MLog.info(TAG, "[onUpdateMaixu]=>[MIC_DRAG] maixu mic.uid = " + adminUserMicEventArgs.getUid() + " LoginUserId =" + LoginUtil.getUid());
                                if (LoginUtil.isLogined() && (adminUserMicEventArgs.getUid() == LoginUtil.getUid() || adminUserMicEventArgs.getAdmin() == LoginUtil.getUid())) {
                                    if (adminUserMicEventArgs.getUid() == LoginUtil.getUid()) {
                                        startJoinTopMicTask();
                                    }
                                    EventBus.getDefault().post(new MicAdminEvent(mCurrentChannelInfo, adminUserMicEventArgs.getUid(), adminUserMicEventArgs.getAdmin()));
                                }
                            } catch (Throwable t) {
                                MLog.error(TAG, t);
                            }
                        } else if (eventArgs.getmMicEvtType() == 2) { //[MIC_ADD] 上麦
                            try {
                                MicUserEvent adminUserMicEventArgs = (MicUserEvent) eventArgs;
                                MLog.info(TAG, "[onUpdateMaixu]=>[MIC_ADD] maixu mic.uid = " + adminUserMicEventArgs.getUid());
                                if (LoginUtil.isLogined() && adminUserMicEventArgs.getUid() == LoginUtil.getUid()) {
                                    startJoinTopMicTask();
                                    EventBus.getDefault().post(new MicOwnerEvent(mCurrentChannelInfo, adminUserMicEventArgs.getUid()));
                                }
                            } catch (Throwable t) {
                                MLog.error(TAG, t);
                            }
                        } else if (eventArgs.getmMicEvtType() == 3) { //[MIC_ADDBATCH] 批量排麦
                            try {
                                MicUidsEvent adminUserMicEventArgs = (MicUidsEvent) eventArgs;
                                MLog.info(TAG, "[onUpdateMaixu]=>[MIC_ADDBATCH] maixu = mic.uid" + adminUserMicEventArgs.getUids());
                                if (LoginUtil.isLogined() && adminUserMicEventArgs.getUids().size() > 0 && adminUserMicEventArgs.getUids().contains(LoginUtil.getUid())) {
                                    startJoinTopMicTask();
                                    EventBus.getDefault().post(new MicOwnerEvent(mCurrentChannelInfo, LoginUtil.getUid()));
                                }
                            } catch (Throwable t) {
                                MLog.error(TAG, t);
                            }
                        } else if (eventArgs.getmMicEvtType() == 10) { //[MIC_LEAVE] 麦序频道下麦
                            try {
                                MicUidListEvent adminUserMicEventArgs = (MicUidListEvent) eventArgs;
                                MLog.info(TAG, "[onUpdateMaixu]=>[MIC_LEAVE] maixu  mic.uid" + adminUserMicEventArgs.getUids());
                                if (LoginUtil.isLogined() && adminUserMicEventArgs.getUids().size() > 0 && adminUserMicEventArgs.getUids().contains(LoginUtil.getUid())) {
                                    stopJoinTopMicTask();
                                    EventBus.getDefault().post(new ChannelInfoEvent3(mCurrentChannelInfo));
                                }
                            } catch (Throwable t) {
                                MLog.error(TAG, t);
                            }
                        } else if (eventArgs.getmMicEvtType() == 6) { //[ETSessMicKick] 踢出
                            try {
                                MicAdminUidEvent adminUserMicEventArgs = (MicAdminUidEvent) eventArgs;
                                MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicKick] maixu  mic.uid = " + adminUserMicEventArgs.getUid() + " admin_uid = " + adminUserMicEventArgs.getAdmin());
                                if (LoginUtil.isLogined() && (adminUserMicEventArgs.getUid() == LoginUtil.getUid() || adminUserMicEventArgs.getAdmin() == LoginUtil.getUid())) {
                                    stopJoinTopMicTask();
                                    EventBus.getDefault().post(new SidPair(adminUserMicEventArgs.getAdmin(), adminUserMicEventArgs.getUid()));
                                }
                            } catch (Throwable t) {
                                MLog.error(TAG, t);
                            }
                        } else if (eventArgs.getmMicEvtType() == 23) { //[ETSessMicOperaFailed]
                            try {
                                ResultEvent adminOpResEvent = (ResultEvent) eventArgs;
                                MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicOperaFailed] maixu mic.res = " + adminOpResEvent.getRes() + " cmd = " + adminOpResEvent.getCmd());
                                if (LoginUtil.isLogined() && !mFreeMicUids.contains(LoginUtil.getUid())) {
                                    if (adminOpResEvent.getCmd() == 2) {
                                        EventBus.getDefault().post(new ChannelReasonEvent2(mCurrentChannelInfo, adminOpResEvent.getRes(), adminOpResEvent.getCmd()));
                                    }
                                }
                            } catch (Throwable t) {
                                MLog.error(TAG, t);
                            }
                        }

                        MLog.info(TAG, "[onUpdateMaixu]=>[updateCurrentChannelMicQueue]=> micList.size() = " + mFreeMicUids.size() + " oldTopMicUid = " + oldTopMicUid + " newTopMicUid =" + newTopMicUid);

                        boolean topMicChange = oldTopMicUid != newTopMicUid ? true : false;
                        EventBus.getDefault().post(new TopUidChangeEvent(mFreeMicUids, oldTopMicUid, newTopMicUid, topMicChange));

                        // Rebuilds the multi-mic set; an empty list clears this user's chorus
                        // flags.
                        micMultiUserList("", eventArgs, true);

                    }
                }, RxUtils.errorConsumer(TAG, "MicStatusChangeEventArgsWrapper"));


        // Profile reply for requested uids. Each user is cached, and for users already in the
        // admin map, role, name and gender are reconciled. The role is read from the current sub,
        // then parent, then top sid.
        LiveBusHolder.getInstance().register(ChannelUserListEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<ChannelUserListEvent>() {
                    @Override
                    public void accept(@NonNull ChannelUserListEvent queryUserStructRetArgs) throws Exception {
                        // onUInfo
                        if (queryUserStructRetArgs != null && queryUserStructRetArgs.getChannelUserStructs() != null) {

                            List<ChannelUserInfo> channelUserInfoList = new ArrayList<>();

                            MLog.info(TAG, "onUInfo uinfos.size = " + queryUserStructRetArgs.getChannelUserStructs().size());
                            boolean adminChange = false;

                            if (queryUserStructRetArgs.getChannelUserStructs().size() > 0) {
                                for (UserProps userProps : queryUserStructRetArgs.getChannelUserStructs()) {
                                    ChannelUserInfo channelUserInfo = new ChannelUserInfo();
                                    channelUserInfo.userId = toUnsignedLong(userProps.getIntVal(1));
                                    channelUserInfo.name = new String(userProps.getStrVal(100));
                                    channelUserInfo.gender = userProps.getIntVal(3);
                                    channelUserInfo.sign = new String(userProps.getStrVal(101));
                                    SubChannelRoles subChannelRoles = SubChannelRoles.parse(userProps);
                                    for (RoleInfo userRoler : subChannelRoles.getSubChannelRoleList()) {
                                        channelUserInfo.channelRolerMap.put(userRoler.getSubSid(), userRoler.getRole());
                                    }

                                    Integer userRole;
                                    if (channelUserInfo.channelRolerMap.containsKey(mCurrentChannelInfo.subSid)) {
                                        userRole = channelUserInfo.channelRolerMap.get(mCurrentChannelInfo.subSid);
                                    } else if (channelUserInfo.channelRolerMap.containsKey(mCurrentChannelInfo.parentSid)) {
                                        userRole = channelUserInfo.channelRolerMap.get(mCurrentChannelInfo.parentSid);
                                    } else {
                                        userRole = channelUserInfo.channelRolerMap.get(mCurrentChannelInfo.topSid);
                                    }

                                    if (mAdminListInfo.channelAdminMap.indexOfKey(channelUserInfo.userId) >= 0 && userRole != null) {
                                        // In order type 2, a role below 200 held in the current
                                        // sub-channel but not the parent removes the admin entry,
                                        // as in handleAdminChange.
                                        if (userRole < 200 && mCurrentChannelInfo.channelOrderType() == 2
                                                && channelUserInfo.channelRolerMap.containsKey(mCurrentChannelInfo.subSid)
                                                && !channelUserInfo.channelRolerMap.containsKey(mCurrentChannelInfo.parentSid)) {
                                            mAdminListInfo.channelAdminMap.remove(channelUserInfo.userId);
                                            MLog.info(TAG, "onUInfo channelAdminMap return remove channelUserInfo.userId = " + channelUserInfo.userId);
                                            adminChange = true;
                                        } else {
                                            AdminInfo adminInfo = mAdminListInfo.channelAdminMap.get(channelUserInfo.userId);

                                            // Completing a placeholder, or one with role 0, marks
                                            // the list as changed.
                                            if (!adminInfo.updateRoleNameAndGender || adminInfo.role == 0) {
                                                adminChange = true;
                                            }
                                            adminInfo.uid = channelUserInfo.userId;
                                            adminInfo.gender = channelUserInfo.gender;
                                            adminInfo.userName = channelUserInfo.name;
                                            adminInfo.updateRoleNameAndGender = true;
                                            // Role and preRole are only filled when still 0, so a
                                            // role set earlier by a role-change event is kept.
                                            if (adminInfo.role == 0) {
                                                adminInfo.role = userRole;
                                            }
                                            if (adminInfo.preRole == 0) {
                                                adminInfo.preRole = userRole;
                                            }
                                            if (adminInfo.isChange) {
                                                if (adminInfo.role < userRole) {
                                                }
                                                adminInfo.isChange = false;
                                                MLog.info(TAG, "onUInfo channelAdminMap adminInfo " + adminInfo);
                                            }
                                            if (adminInfo.role == 255) {
                                                channelOwUid = adminInfo.uid;
                                            }

                                            mAdminListInfo.channelAdminMap.put(channelUserInfo.userId, adminInfo);

                                            // The admin role is written back into the profile at
                                            // the same key the role was read from.
                                            if (channelUserInfo.channelRolerMap.containsKey(mCurrentChannelInfo.subSid)) {
                                                channelUserInfo.channelRolerMap.put(mCurrentChannelInfo.subSid, adminInfo.role);
                                            } else if (channelUserInfo.channelRolerMap.containsKey(mCurrentChannelInfo.parentSid)) {
                                                channelUserInfo.channelRolerMap.put(mCurrentChannelInfo.parentSid, adminInfo.role);
                                            } else if (channelUserInfo.channelRolerMap.containsKey(mCurrentChannelInfo.topSid)) {
                                                channelUserInfo.channelRolerMap.put(mCurrentChannelInfo.topSid, adminInfo.role);
                                            }
                                        }
                                    }
                                    // Every returned user is cached and listed, admin or not.
                                    channelUserInfoMap.put(channelUserInfo.userId, channelUserInfo);
                                    channelUserInfoList.add(channelUserInfo);
                                }
                                // The list event goes out before the user-info event when an admin
                                // entry changed.
                                if (adminChange) {
                                    EventBus.getDefault().post(new ChannelAdminListHolder(mAdminListInfo));
                                }
                                EventBus.getDefault().post(new UserInfoListEvent(channelUserInfoList));
                            }
                        } else {
                            MLog.info(TAG, "onUInfo == null, so return");
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "QueryUserStructEventArgs"));

        LiveBusHolder.getInstance().register(ChannelUserListEvent2.class).
                observeOn(Schedulers.io()).
                subscribe(new Consumer<ChannelUserListEvent2>() {
                    @Override
                    public void accept(@NonNull ChannelUserListEvent2 subChannelUserStructByPosEventArgs) throws Exception {

                        if (subChannelUserStructByPosEventArgs != null && subChannelUserStructByPosEventArgs.getChannelUserStructs() != null) {
                            try {
                                final List<ChannelUserInfo> userList = new ArrayList<>();
                                for (final UserProps userProps : subChannelUserStructByPosEventArgs.getChannelUserStructs()) {
                                    final ChannelUserInfo channelUserInfo = new ChannelUserInfo();
                                    channelUserInfo.userId = toUnsignedLong(userProps.getIntVal(1));
                                    channelUserInfo.name = new String(userProps.getStrVal(100));
                                    channelUserInfo.gender = userProps.getIntVal(3);
                                    channelUserInfo.sign = new String(userProps.getStrVal(101));


                                    final SubChannelRoles subChannelRoles = SubChannelRoles.parse(userProps);

                                    for (RoleInfo userRoler : subChannelRoles.getSubChannelRoleList()) {
                                        channelUserInfo.channelRolerMap.put(userRoler.getSubSid(), userRoler.getRole());
                                    }
                                    userList.add(channelUserInfo);
                                    if (!MLog.isLogLevelAboveVerbose()){
                                        MLog.verbose(TAG, "onUInfoPage channelUserInfo = " + channelUserInfo);
                                    }
                                    // channelUserInfoMap is only written from main-looper code in this
                                    // class. Each entry is therefore posted to the main handler,
                                    // not put from the io thread.
                                    safeDispatchHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            channelUserInfoMap.put(channelUserInfo.userId, channelUserInfo);
                                        }
                                    });
                                }


                                // This post is queued after every per-user put above. The main
                                // looper runs them in order, so OnlineUidListEvent is seen only
                                // after channelUserInfoMap holds every user in the page.
                                safeDispatchHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new OnlineUidListEvent(userList));
                                    }
                                });
                            }catch (Throwable throwable){
                                MLog.error(TAG, throwable);
                            }
                        } else {
                            MLog.info(TAG, "onUInfoPage == null, so return");
                        }

                    }
                }, RxUtils.errorConsumer(TAG, "SubChannelUserStructByPosEventArgs"));

        // Online user changes: removed uids and updated property sets are converted to
        // ChatMessageList and posted; conversion failures are logged.
        LiveBusHolder.getInstance().register(ChannelUserUpdateEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<ChannelUserUpdateEvent>() {
                    @Override
                    public void accept(@NonNull ChannelUserUpdateEvent onlineUserChangeNotifyEventArgs) throws Exception {
                        if (onlineUserChangeNotifyEventArgs == null) {
                            MLog.info(TAG, "OnlineUserChangeNotifyEventArgs == null, so return");
                            return;
                        }
                        try {
                            ChatMessageList chatMessagePullAttendeeResult = toPushOnlineUser(onlineUserChangeNotifyEventArgs);
                            EventBus.getDefault().post(new OnlineUserCallbackEvent(chatMessagePullAttendeeResult));
                        } catch (Throwable t) {
                            MLog.error(TAG, t);
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "OnlineUserChangeNotifyEventArgs"));

        // Updates an already cached profile in place and posts ChannelUserInfoEvent; uids that are
        // not positive or not cached are ignored.
        LiveBusHolder.getInstance().register(UserInfoEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<UserInfoEvent>() {
                    @Override
                    public void accept(@NonNull UserInfoEvent userInfoChangeEventArgs) throws Exception {
                        if (userInfoChangeEventArgs == null) {
                            MLog.info(TAG, "UserInfoChangeEventArgs == null, so return");
                            return;
                        }
                        if (userInfoChangeEventArgs.getUid() > 0 && channelUserInfoMap != null && channelUserInfoMap.size() > 0 && channelUserInfoMap.indexOfKey(userInfoChangeEventArgs.getUid()) >= 0) {
                            final ChannelUserInfo channelUserInfo = channelUserInfoMap.get(userInfoChangeEventArgs.getUid());
                            channelUserInfo.userId = userInfoChangeEventArgs.getUid();
                            channelUserInfo.name = userInfoChangeEventArgs.getNick();
                            channelUserInfo.gender = userInfoChangeEventArgs.getGender();
                            channelUserInfo.sign = userInfoChangeEventArgs.getSign();
                            if (!MLog.isLogLevelAboveVerbose()){
                                MLog.verbose(TAG, "onUserInfoChanged channelUserInfo = " + channelUserInfo);
                            }
                            channelUserInfoMap.put(channelUserInfo.userId, channelUserInfo);
                            EventBus.getDefault().post(new ChannelUserInfoEvent(channelUserInfo));
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "UserInfoChangeEventArgs"));

        // Private chat text is converted and posted with no channel filter.
        LiveBusHolder.getInstance().register(ChatMessageEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<ChatMessageEvent>() {
                    @Override
                    public void accept(@NonNull ChatMessageEvent privateChatTextEventArgs) throws Exception {
                        if (privateChatTextEventArgs == null) {
                            MLog.info(TAG, "PrivateChatTextEventArgs == null, so return");
                            return;
                        }
                        MLog.info(TAG, "onOneChat et = " + privateChatTextEventArgs + " mContext = "
                                + privateChatTextEventArgs.getContext() + " channelState = " + channelState);
                        ChatMessage chatMessage = toOneChatText(privateChatTextEventArgs);
                        EventBus.getDefault().post(new ListenerHolderEvent(chatMessage));
                    }
                }, RxUtils.errorConsumer(TAG, "PrivateChatTextEventArgs"));

        LiveBusHolder.getInstance().register(PropsEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<PropsEvent>() {
                    @Override
                    public void accept(@NonNull PropsEvent privateChatResEventArgs) throws Exception {
                        if (privateChatResEventArgs == null) {
                            MLog.info(TAG, "PrivateChatResEventArgs == null, so return");
                            return;
                        }
                        // The permission info is re-posted wrapped in SdkEventArgsEvent, with no
                        // state kept.
                        EventBus.getDefault().post(new SdkEventArgsEvent(privateChatResEventArgs));
                    }
                }, RxUtils.errorConsumer(TAG, "PrivateChatResEventArgs"));

        // Replaces the text-ban list from the reply. An empty reply leaves the list empty and
        // posts nothing; otherwise DisableTextUidsEvent carries the uids.
        LiveBusHolder.getInstance().register(ForbiddenUsersEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<ForbiddenUsersEvent>() {
                    @Override
                    public void accept(@NonNull ForbiddenUsersEvent subChannelForbiddenListResEventArgs) throws Exception {
                        if (subChannelForbiddenListResEventArgs == null) {
                            MLog.info(TAG, "SubChannelForbiddenListResEventArgs == null, so return");
                            return;
                        }
                        if (forbiddenTextUids == null) {
                            forbiddenTextUids = new ArrayList<>();
                        }

                        forbiddenTextUids.clear();
                        if (subChannelForbiddenListResEventArgs.getForbiddenTextUsers().size() > 0) {
                            forbiddenTextUids.addAll(subChannelForbiddenListResEventArgs.getForbiddenTextUsers());
                            EventBus.getDefault().post(new DisableTextUidsEvent(subChannelForbiddenListResEventArgs.getSubSid(), subChannelForbiddenListResEventArgs.getForbiddenTextUsers()));
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "SubChannelForbiddenListResEventArgs error"));

        // Result of a channel operation. Success posts a marker only for type 128. Failure of type
        // 128 maps result codes to feedback or toasts, type 28 with sub-type 3 posts
        // AdminSidEvent, type 31 is logged, and any other type shows a generic failure toast.
        LiveBusHolder.getInstance().register(OperationEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<OperationEvent>() {
                    @Override
                    public void accept(@NonNull OperationEvent requestOPResInChannelEventArgs) throws Exception {
                        if (requestOPResInChannelEventArgs == null) {
                            MLog.info(TAG, "RequestOPResInChannelEventArgs == null, so return");
                            return;
                        }
                        MLog.info(TAG, "RequestOPResInChannel operType = " + requestOPResInChannelEventArgs.getOperType() + " resCode = " + requestOPResInChannelEventArgs.getResCode());
                        if (requestOPResInChannelEventArgs.getResCode() == 0) {
                            if (requestOPResInChannelEventArgs.getOperType() == 128) { //频道管理员
                                EventBus.getDefault().post(new EmptyEventMarker());
                            }
                        } else {
                            if (requestOPResInChannelEventArgs.getOperType() == 128) {//频道管理员
                                // Code 13 triggers role-change feedback for the uid recorded by
                                // setUserChannelRoler.
                                if (requestOPResInChannelEventArgs.getResCode() == 13) {
                                    RolesChangeFeedbackUtils.getInstance().setChannelRolesChangeFeedback();
                                } else if (requestOPResInChannelEventArgs.getResCode() == 12) {
                                    Toast.makeText(getContext(), "频道管理员已达上限", Toast.LENGTH_SHORT).show();
                                } else if (requestOPResInChannelEventArgs.getResCode() == 7 && LoginUtil.getUid() == requestOPResInChannelEventArgs.getUid()) {
                                    Toast.makeText(getContext(), "设置失败", Toast.LENGTH_SHORT).show();
                                } else if (requestOPResInChannelEventArgs.getResCode() == 14) {
                                    Toast.makeText(getContext(), "设置失败，匿名用户不能设置为管理员", Toast.LENGTH_SHORT).show();
                                } else if (requestOPResInChannelEventArgs.getResCode() == 3 || requestOPResInChannelEventArgs.getResCode() == 2) {
                                    Toast.makeText(getContext(), "操作失败，当前用户已不在频道内", Toast.LENGTH_SHORT).show();
                                }
                            } else if (requestOPResInChannelEventArgs.getOperType() == 28 &&
                                    requestOPResInChannelEventArgs.getSubOperType() == 3) {
                                EventBus.getDefault().post(new AdminSidEvent(requestOPResInChannelEventArgs.getUid(), requestOPResInChannelEventArgs.getSid(), requestOPResInChannelEventArgs.getSubSid()));
                            } else if (requestOPResInChannelEventArgs.getOperType() == 31) {
                                MLog.info(TAG, "RequestOPResInChannelEventArgs: operType = 31, unknown type");
                            } else {
                                Toast.makeText(getContext(), "设置失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "RequestOPResInChannelEventArgs error"));

        // Re-posted as an empty CommonAuthEvent; the event's contents are not forwarded.
        LiveBusHolder.getInstance().register(CommonAuthUnicastEventArgs.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<CommonAuthUnicastEventArgs>() {
                    @Override
                    public void accept(@NonNull CommonAuthUnicastEventArgs commonAuthUnicastEventArgs) throws Exception {
                        if (commonAuthUnicastEventArgs == null) {
                            MLog.info(TAG, "CommonAuthUnicastEventArgs == null, so return");
                            return;
                        }
                        EventBus.getDefault().post(new CommonAuthEvent());
                    }
                }, RxUtils.errorConsumer(TAG, "CommonAuthUnicastEventArgs error"));

        LiveBusHolder.getInstance().register(TimestampInfo.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<TimestampInfo>() {
                    @Override
                    public void accept(@NonNull TimestampInfo updateBulletinResEventArgs) throws Exception {
                        if (updateBulletinResEventArgs == null) {
                            MLog.info(TAG, "UpdateBulletinResEventArgs == null, so return");
                            return;
                        }
                        // The update reply and the change broadcast both store the new timestamp
                        // and post NoticeInfo. mBulletinTimestamp is reset to null on a sub-channel
                        // move.
                        mBulletinTimestamp = updateBulletinResEventArgs.getTimestamp();
                        EventBus.getDefault().post(new NoticeInfo(mBulletinTimestamp));
                    }
                }, RxUtils.errorConsumer(TAG, "UpdateBulletinResEventArgs error"));

        LiveBusHolder.getInstance().register(Timestamp.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Timestamp>() {
                    @Override
                    public void accept(@NonNull Timestamp bulletinChangeNotifyEventArgs) throws Exception {
                        if (bulletinChangeNotifyEventArgs == null) {
                            MLog.info(TAG, "BulletinChangeNotifyEventArgs == null, so return");
                            return;
                        }
                        mBulletinTimestamp = bulletinChangeNotifyEventArgs.getTimestamp();
                        EventBus.getDefault().post(new NoticeInfo(mBulletinTimestamp));
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "ETSvcBulliteUpdateBrocast timestamp " + mBulletinTimestamp);
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "BulletinChangeNotifyEventArgs error"));

        // Permission reply for the login user: whether permission 33 is present sets isFreeVoice,
        // and CurrentLoginPowerEvent is posted.
        LiveBusHolder.getInstance().register(PermissionInfo.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<PermissionInfo>() {
                    @Override
                    public void accept(@NonNull PermissionInfo userPermissionsResEventArgs) throws Exception {
                        if (userPermissionsResEventArgs == null) {
                            MLog.info(TAG, "UserPermissionsResEventArgs == null, so return");
                            return;
                        }
                        if (userPermissionsResEventArgs.getUid() == LoginUtil.getUid()) {
                            boolean isFreeSpeak = userPermissionsResEventArgs.hasPermission(33);
                            mLoginUserPowerInfo.isFreeVoice = isFreeSpeak;
                            MLog.info(TAG, "onGetUserPermRes free speak=" + isFreeSpeak);
                            EventBus.getDefault().post(new CurrentLoginPowerEvent(mLoginUserPowerInfo));
                        }

                    }
                }, RxUtils.errorConsumer(TAG, "UserPermissionsResEventArgs error"));

        // Permission push, handled the same way as the PermissionInfo reply.
        LiveBusHolder.getInstance().register(UserPermission.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<UserPermission>() {
                    @Override
                    public void accept(@NonNull UserPermission sessUpdateUserPermEventArgs) throws Exception {
                        if (sessUpdateUserPermEventArgs == null) {
                            MLog.info(TAG, "SessUpdateUserPermEventArgs == null, so return");
                            return;
                        }

                        if (sessUpdateUserPermEventArgs.getUid() == LoginUtil.getUid()) {
                            boolean isFreeSpeak = sessUpdateUserPermEventArgs.hasPermission(33);
                            mLoginUserPowerInfo.isFreeVoice = isFreeSpeak;
                            MLog.info(TAG, "onUpdateUserPerm free speak=" + isFreeSpeak);
                            EventBus.getDefault().post(new CurrentLoginPowerEvent(mLoginUserPowerInfo));
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "SessUpdateUserPermEventArgs"));
    }

    /**
     * Applies pushed admin role changes to the channel admin list.
     */
    protected void handleAdminChange(UserChangeEvent pushEventArgs) {
        if (pushEventArgs == null) {
            MLog.info(TAG, "AdminChangeNotifyEventArgs == null, so return");
            return;
        }
        try {
            boolean notContatced = true;
            // Each update needs a role map in getAddUsers for its uid; updates without one are
            // skipped.
            for (UserProps pushMessage : pushEventArgs.getUpdates()) {
                long uid = pushMessage.getUid();
                int gender = pushMessage.getIntVal(3);
                byte[] nickBytes = pushMessage.getStrVal(100);
                String nickStr = new String(nickBytes);
                boolean needRequest = false;
                TreeMap<Long, Integer> userAllRoleMap = (TreeMap<Long, Integer>) pushEventArgs.getAddUsers().get(uid);
                if (null == userAllRoleMap || userAllRoleMap.size() <= 0){
                    continue;
                }

                // role of the current sub channel first, then parent, then top channel
                int role = 0;
                // mCurrentChannelInfo and mAdminListInfo must already be set; each update is read
                // against the current sub, parent and top sid.
                if (userAllRoleMap.containsKey(mCurrentChannelInfo.subSid)) {
                    role = userAllRoleMap.get(mCurrentChannelInfo.subSid);
                } else if (userAllRoleMap.containsKey(mCurrentChannelInfo.parentSid)) {
                    role = userAllRoleMap.get(mCurrentChannelInfo.parentSid);
                } else if (userAllRoleMap.containsKey(mCurrentChannelInfo.topSid)) {
                    role = userAllRoleMap.get(mCurrentChannelInfo.topSid);
                }

                // Below 150 the uid leaves both the admin list and the map.
                if (role < 150) {
                    if (mAdminListInfo.channelAdminList.contains(uid)) {
                        mAdminListInfo.channelAdminList.remove(uid);
                    }
                    if (mAdminListInfo.channelAdminMap.indexOfKey(uid) >= 0) {
                        mAdminListInfo.channelAdminMap.remove(uid);
                    }
                    continue;
                }
                if (!mAdminListInfo.channelAdminList.contains(uid)) {
                    mAdminListInfo.channelAdminList.add(uid);
                }
                // in order type 2 channels, roles below 200 held only in the sub channel are not kept as admins
                if (role < 200 && mCurrentChannelInfo.channelOrderType() == 2 && userAllRoleMap.containsKey(mCurrentChannelInfo.subSid) && !userAllRoleMap.containsKey(mCurrentChannelInfo.parentSid)) {
                    if (mAdminListInfo.channelAdminMap.indexOfKey(uid) >= 0) {
                        mAdminListInfo.channelAdminMap.remove(uid);
                    }
                    continue;
                }

                // A complete entry with role 200 or more is left unchanged, role included;
                // anything else is updated or created here.
                AdminInfo adminInfo;
                if (mAdminListInfo.channelAdminMap.indexOfKey(uid) >= 0) {
                    adminInfo = mAdminListInfo.channelAdminMap.get(uid);
                    if (adminInfo.updateRoleNameAndGender && role >= 200) {
                        continue;
                    }
                } else {
                    adminInfo = new AdminInfo();
                }

                if (adminInfo.role != role) {
                    adminInfo.role = role;
                }

                adminInfo.uid = uid;

                // -1 is treated as unknown gender; the push value is used when set, otherwise the
                // cached profile, otherwise a request is needed.
                if (adminInfo.gender == -1) {
                    if (gender == -1) {
                        // gender not in the push, fall back to the cached user info

                        ChannelUserInfo userInfo = getCurrentCacheChannelUserInfo(uid);
                        if (userInfo == null) {
                            needRequest = true;
                        } else {
                            adminInfo.gender = userInfo.gender;
                        }
                    } else {
                        adminInfo.gender = gender;
                    }
                }

                // The name comes from the push, or the cached profile, or a request is needed.
                if (TextUtils.isEmpty(adminInfo.userName)) {
                    if (TextUtils.isEmpty(nickStr)) {

                        ChannelUserInfo userInfo = getCurrentCacheChannelUserInfo(uid);
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.name)) {
                            adminInfo.userName = userInfo.name;
                        } else {
                            needRequest = true;
                        }
                    } else {
                        adminInfo.userName = nickStr;
                    }
                }

                // The entry is complete once both name and gender are known.
                if (!TextUtils.isEmpty(adminInfo.userName) && adminInfo.gender != -1) {
                    adminInfo.updateRoleNameAndGender = true;
                }

                adminInfo.isChange = false;

                if (adminInfo.role == 255) {
                    channelOwUid = adminInfo.uid; //记录频道主的uid
                }
                mAdminListInfo.channelAdminMap.put(uid, adminInfo);

                // role 200 and above needs no request once name and gender are known
                if (role >= 200 && (!needRequest || adminInfo.updateRoleNameAndGender)) {
                    continue;
                }

                MLog.info(TAG, "requestChannelUserInfos AdminChangeNotifyEventArgs role = " + role + " needRequest = "
                        + needRequest + " updateRoleNameAndGender = " + adminInfo.updateRoleNameAndGender + " nickStr =  " + nickStr
                        + " gender = " + gender);

                // Any request means the list is posted later, when the profile reply arrives.
                requestChannelUserInfos(uid);
                notContatced = false;
            }
            // Removed uids leave both the admin list and the map.
            for (Long pushMessage : pushEventArgs.getRemoves()) {
                long uid = pushMessage;
                if (mAdminListInfo.channelAdminList.contains(uid)) {
                    mAdminListInfo.channelAdminList.remove(uid);
                }
                if (mAdminListInfo.channelAdminMap.indexOfKey(uid) >= 0) {
                    mAdminListInfo.channelAdminMap.remove(uid);
                }
            }

            if (notContatced) // all info available
            {
                EventBus.getDefault().post(new ChannelAdminListHolder(mAdminListInfo));
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }

    /**
     * Rebuilds mMicCardMap from the multi-mic list plus the current top mic holder. Example: queue
     * [10, 11], multi [20, 21], login 21 gives {10, 20, 21} and flagS true. An empty list leaves
     * the map empty and, when emptyList2Offmic is true, clears the chorus flags and posts
     * MicUidEvent2.
     */
    private void micMultiUserList(String scene, MicEvent event, boolean emptyList2Offmic) {
        List<Long> uids = StreamTimingInfo.parse(2, event.getChannelId()).getUids();
        MLog.info(TAG, "[onUpdateMaixu]=> " + scene + " [SessMutiMicInfo] maixu SessMutiMicInfo.uids.size = " + uids.size());

        // The same map instance is cleared and posted on every call, so a receiver that keeps it
        // sees later updates. mFreeMicUids and mMicCardMap must be non-null here.
        mMicCardMap.clear();
        if (uids.size() > 0) {
            if (mFreeMicUids.size() > 0)
                mMicCardMap.put(mFreeMicUids.get(0), mFreeMicUids.get(0));

            for (Long uid : uids) {
                mMicCardMap.put(uid, uid);
            }
            if (uids.contains(LoginUtil.getUid()))
                flagS = true;
            else {
                flagS = false;
                chorusAccepted = false;
            }
            EventBus.getDefault().post(new MicUidEvent2(mCurrentChannelInfo, LoginUtil.getUid(), flagS));

        } else if (emptyList2Offmic) {
            flagS = false;
            chorusAccepted = false;
            EventBus.getDefault().post(new MicUidEvent2(mCurrentChannelInfo, LoginUtil.getUid(), flagS));
        }
        MLog.info(TAG, "[onUpdateMaixu]=>" + scene + " [channelMicStateisMutiList] micMutiList.size = " + mMicCardMap.size());
        EventBus.getDefault().post(new MicMutiListEvent(mCurrentChannelInfo, mMicCardMap));
    }

    @Override
    public void appendChannelMsg(ChannelMessage msg) {
        if (channelMsgReceiver != null) {
            channelMsgReceiver.onReceiveMessage(msg);
        } else {
            MLog.error(TAG, "mChannelMsgReceiver == null");
        }
    }

    @BusEvent(sync = true)
    public void onPhoneTypeChange(PhoneTypeChangeEvent phoneTypeEvent) {
        if (channelMsgReceiver != null) {
            channelMsgReceiver.onPhoneTypeChange();
        }
    }

    //查询用户禁言状态
    @Override
    public void reqeustUserChatCtrl(long uid) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "reqeustUserChatCtrl uid=" + uid);
        }

        LiveProtocol.LiveProtocolProvider.get().queryUserForbidden(uid, mCurrentChannelInfo.topSid, mCurrentChannelInfo.subSid);
    }

    @Override
    public void setPublicCommonShowByAudioAndVideo(boolean flag) {
        pendingFlag = flag;
    }

    @Override
    public boolean getPublicCommonShowPosition() {
        return pendingFlag;
    }


    /**
     * 获取对应uid的role
     */
    @Override
    public AdminInfo getChannelAdminRoles(long uid) {
        return mAdminListInfo.channelAdminMap.get(uid);
    }

    @Override
    public void setUserChannelRoler(long topSid, long subSid, long uid, int role, int expiredTime) {
        if (LoginUtil.isLogined()) {
            LiveProtocol.LiveProtocolProvider.get().changeUserRole(uid, topSid, subSid, role, expiredTime);
            RolesChangeFeedbackUtils.getInstance().setmAuthUid(uid);//被操作人的uid
        } else {
            MLog.info(TAG, "setUserChannelRoler userId is on login");
        }
    }


    @Override
    public boolean isUserInMicOrder(long uid) {
        if (uid == 0) {
            return false;
        }
        if (mFreeMicUids != null && mFreeMicUids.size() > 0 && mFreeMicUids.contains(uid)) {
            return true;
        }
        return false;
    }

    @Override
    public LongSparseArray<Long> getMicMutiList() {
        if (mMicCardMap == null)
            mMicCardMap = new LongSparseArray<Long>();
        return mMicCardMap;
    }

    /**
     * Converts chat text into the receiver's format, copying every extra entry.
     */
    private ChannelChatInfo toSessOnText(UserTextEvent arg) {
        ChannelChatInfo sess = new ChannelChatInfo();
        sess.setTopSid(arg.getTopSid());
        sess.setASid(arg.getASid());
        sess.setCtx(arg.getContext());

        sess.subSid = arg.getSubSid();
        sess.uid = arg.getUid();
        sess.nickname = arg.getNickname();
        sess.text = arg.getText();
        for (int i = 0; i < arg.getExtInfos().size(); i++) {
            int key = arg.getExtInfos().keyAt(i);
            // SparseArray.append is meant for keys added in increasing order; copying in keyAt
            // order keeps that.
            sess.payloadMap.append(key, arg.getExtInfos().get(key));
        }
        return sess;
    }

    /**
     * Converts the send-result event; every property key and value is copied into a new extras
     * array.
     */
    private TextChatSvcResult toTextChatSvcResult(PropsReasonEvent arg) {
        TextChatSvcResult sess = new TextChatSvcResult();
        sess.setTopSid(arg.getTopSid());
        sess.setASid(arg.getASid());
        sess.setCtx(arg.getContext());

        sess.sid = arg.getSid();
        sess.uid = arg.getUid();
        sess.topSid = arg.getTopSid();
        sess.reason = arg.getReason();

        sess.extras = new SparseArray<byte[]>();
        for (int j = 0; j < arg.getProps().getProps().size(); j++) {
            int key = arg.getProps().getProps().keyAt(j);
            byte[] val = arg.getProps().getPropByKey(key);
            sess.extras.append(key, val);
        }

        return sess;
    }

    /**
     * kickContext becomes extraBytes, which joinChannelByKickMulti sends at key 1.
     */
    private ChannelSidExtInfo toSessMultiKick(KickEvent arg) {
        ChannelSidExtInfo sess = new ChannelSidExtInfo();
        sess.setTopSid(arg.getTopSid());
        sess.setASid(arg.getASid());
        sess.setCtx(arg.getContext());

        sess.mSid = arg.getSid();
        sess.extraBytes = arg.getKickContext();
        return sess;
    }

    /**
     * ssid carries the target sub-channel from the kick notice.
     */
    private KickUserRequest toSessKickoff(KickEvent2 arg) {
        KickUserRequest sess = new KickUserRequest();
        sess.setTopSid(arg.getTopSid());
        sess.setASid(arg.getASid());
        sess.setCtx(arg.getContext());

        sess.uid = arg.getUid();
        sess.sid = arg.getSid();
        sess.admin = arg.getAdmin();
        sess.ssid = arg.getToCh();
        sess.duration = arg.getSeconds();
        sess.kickType = arg.getKickType();
        sess.reason = arg.getReason();
        return sess;
    }

    /**
     * Converts private chat text into ChatMessage.
     */
    private ChatMessage toOneChatText(ChatMessageEvent arg) {
        ChatMessage sess = new ChatMessage();
        sess.setTopSid(arg.getTopSid());
        sess.setASid(arg.getASid());
        sess.setCtx(arg.getContext());
        sess.senderUid = arg.getFromUid();
        sess.nick = arg.getNick();
        sess.text = arg.getText();
        return sess;
    }

    /**
     * Removed uids become uidList. chatItems is only assigned when there are updates, one
     * ChatPacket per updated user.
     */
    private ChatMessageList toPushOnlineUser(ChannelUserUpdateEvent arg) {
        ChatMessageList sess = new ChatMessageList();
        sess.setTopSid(arg.getTopSid());
        sess.setASid(arg.getASid());
        sess.setCtx(arg.getContext());
        sess.uidList = arg.getRemoves();
        if (arg.getUpdatesChannelUserStructs().size() > 0) {
            sess.chatItems = new ChatPacket[arg.getUpdatesChannelUserStructs().size()];
            for (int i = 0; i < arg.getUpdatesChannelUserStructs().size(); i++) {

                sess.chatItems[i] = toUserInfoProperties((UserProps) arg.getUpdatesChannelUserStructs().get(i));
            }
        }
        return sess;
    }

    /**
     * Copies the integer and string property arrays into the packet.
     */
    private ChatPacket toUserInfoProperties(UserProps props) {
        ChatPacket sess = new ChatPacket();
        sess.intValues = props.getIntArray();
        sess.byteValues = props.getStringArray();
        return sess;
    }

    @Override
    public String getReComeType() {
        String reType = "0";
        if (null != extendInfo && extendInfo.containsKey("recommed")) {
            reType = extendInfo.get("recommed");
        }
        if (TextUtils.isEmpty(reType)) {
            reType = "0";
        }
        return reType;
    }

    @Override
    public String getReToken() {
        String reToken = "0";
        if (channelState != ChannelState.No_Channel) {
            if (null != extendInfo && extendInfo.containsKey("token")) {
                reToken = extendInfo.get("token");
            }
            if (TextUtils.isEmpty(reToken)) {
                reToken = "0";
            }
        }
        return reToken;
    }


    @Override
    public void getUserPerm(long baseTopSid, final long uid) {
        LiveProtocol.LiveProtocolProvider.get().reqUserPermissions(baseTopSid, uid);
        MLog.info(TAG, "getUserPerm topSid = " + baseTopSid + " uid = " + uid);
    }

    @Override
    public void micInviteModChorusMic(long topSid, long inviteuid, long beinviteuid) {
        LiveProtocol.LiveProtocolProvider.get().reqMicInvited(inviteuid, beinviteuid, topSid, true);
        MLog.info(TAG, "micInviteModChorusMic topSid:" + topSid + ", inviteeUid:" + inviteuid + ", invitedUid:" + beinviteuid);
    }

    @Override
    public void requestAdd2ndQueueAndChorus(long topSid, long uid, int registerType) {
        LiveProtocol.LiveProtocolProvider.get().requestAdd2ndQueueAndChorus(topSid, uid, registerType);
        MLog.info(TAG, "requestAdd2ndQueueAndChorus topSid:" + topSid + ", uid:" + uid + ", time:" + registerType);
    }

    @Override
    public void cancelInviteModChorusMic(long topSid, long inviteuid, long beinviteuid) {
        LiveProtocol.LiveProtocolProvider.get().reqMicInvited(inviteuid, beinviteuid, topSid, false);
    }

    @Override
    public String getBusinessId() {
        if (BusinessIdHolder.getCurrentBussinessId() != null) {
            return BusinessIdHolder.getCurrentBussinessId();
        }
        MLog.info(TAG, "getBusinessId getTemplateConfig is null");
        return "entertainment";
    }

    @Override
    public long getChannelOwUid() {
        if (getCurrentChannelInfo().sitOwner > 0) {
            return getCurrentChannelInfo().sitOwner;
        } else
            return channelOwUid > 0 ? channelOwUid : 0;

    }

    @Override
    public void setSubscribedSSID(long subid) {
        mLastSubSid = subid;
        MLog.info(TAG, "setSubscribedSSID mSubscribedSSID : " + mLastSubSid);
    }

    @Override
    public List<Long> getSubscribedMutiChannelSSidList() {
        return mSubscrbedSsidList;
    }

    @Override
    public long getJoiningTopSid() {
        return mJoiningTopSid;
    }

    @Override
    public long getJoiningSubSid() {
        return mJoiningSubSid;
    }

    /**
     * The write is synchronized; the store dispatch runs after the lock is released and reads
     * channelState again, so it carries whatever value is current at that moment.
     */
    private void updateChannelState(ChannelState state) {
        synchronized (this) {
            MLog.info(TAG, "updateChannelState, from: " + channelState + ", to: " + state);
            channelState = state;
        }
        YYStore.INSTANCE.dispatch(new YYState_ChannelStateAction(channelState));
    }

    @Override
    public boolean isGameTeplate() {
        return false;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mEventBinder == null) {
            mEventBinder = new ChannelLinkCoreImp$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }

    /**
     * Handles an account change while in a channel. While reconnecting it re-posts itself every
     * second. Afterwards it delegates to the host-account handler when the login user is
     * mobile-live, otherwise to the handler for the current template, if any.
     */
    public class LoginAccountChangedRunnable implements Runnable {
        long oldUid;
        long newUid;
        public LoginAccountChangedRunnable(long oldUid, long newUid) {
            this.newUid = newUid;
            this.oldUid = oldUid;
        }

        @Override
        public void run() {
            if (channelState != ChannelState.No_Channel) {
                MLog.info(TAG, "onLoginAccountChangedRunnable isReConnect : " + reconnecting);
                if (!reconnecting) {
                    AccountChangedListener channelLinkAccountChanged;
                    if (CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                        MLog.info(TAG, "user is anchor");
                        channelLinkAccountChanged = new MobileLiveHostAccountChanged();
                    } else {
                        MLog.info(TAG, "user is not anchor");
                        channelLinkAccountChanged = ChannelLinkAccountManager.getChannelLinkAccountChanged(LinkChannelConstants
                                .getLinkChannelTypeOrdinalFromTemplateId(templateId));
                    }
                    MLog.info(TAG, "onLoginAccountChangedRunnable onLoginAccountChanged oldUid = " + oldUid + " newUid " + newUid + " mTemplateId = " + templateId + " channelLinkAccountChanged = " +
                            channelLinkAccountChanged);
                    if (channelLinkAccountChanged != null) {
                        channelLinkAccountChanged.channelLinkAccountChanged(oldUid, newUid);
                    }
                } else {
                    // still reconnecting: try again later
                    safeDispatchHandler.postDelayed(this, 1000L);
                }
            }

        }

    }

    /**
     * Handles a login kick-off while in a channel: it waits out reconnecting in one-second steps,
     * then passes the reason bytes and code to the kick-off handler for the current template, if
     * one is registered.
     */
    public class LoginKickOffRunnable implements Runnable {
        byte[] reasonBytes;
        int reasonCode;
        public LoginKickOffRunnable(byte[] reasonBytes, int reasonCode) {
            this.reasonBytes = reasonBytes;
            this.reasonCode = reasonCode;
        }

        @Override
        public void run() {
            if (channelState != ChannelState.No_Channel) {
                MLog.info(TAG, "onLoginKickOffRunnable isReConnect : " + reconnecting);
                if (!reconnecting) {
                    KickOffListener channelLinkKockOff = KickOffManager.getChannelLinkKockOff(LinkChannelConstants
                            .getLinkChannelTypeOrdinalFromTemplateId(templateId));
                    MLog.info(TAG, "onLoginKickOffRunnable onKickOff strReason = " + Arrays.toString(reasonBytes) + " uReason " + reasonCode + " mTemplateId = " + templateId + " channelLinkKickOff " +
                            "= " +
                            channelLinkKockOff);
                    if (channelLinkKockOff != null) {
                        channelLinkKockOff.channelLinkKickOff(reasonBytes, reasonCode);
                    }
                } else {
                    // still reconnecting: try again later
                    safeDispatchHandler.postDelayed(this, 1000L);
                }
            }
        }

    }
}
