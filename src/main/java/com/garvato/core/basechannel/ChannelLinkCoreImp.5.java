package com.garvato.core.basechannel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import androidx.collection.LongSparseArray;

import com.duowan.mobile.entlive.events.CallbackHolderEvent;
import com.duowan.mobile.entlive.events.HandlerHolderEvent;
import com.duowan.mobile.entlive.events.ListenerHolderEvent;
import com.duowan.mobile.entlive.events.OnlineUserCallbackEvent;
import com.yy.android.small.Small;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.info.RoleInfo;
import com.yy.mobile.bizmodel.info.UserProps;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.chatmsg.BanNotice;
import com.yy.mobile.liveapi.chatmsg.ChatMessage;
import com.yy.mobile.liveapi.chatmsg.ChatMessageList;
import com.yy.mobile.liveapi.chatmsg.KickUserRequest;
import com.yy.mobile.liveapi.chatmsg.TextChatSvcResult;
import com.yy.mobile.perf.PerfManager;
import com.yy.mobile.plugin.main.events.AdminRoleChangeEvent;
import com.yy.mobile.plugin.main.events.AdminSidEvent;
import com.yy.mobile.plugin.main.events.AllTextDisableEvent;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.ChannelInfoListResult;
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
import com.yy.mobile.plugin.main.events.MicOperateFailedEvent;
import com.yy.mobile.plugin.main.events.MicOwnerEvent;
import com.yy.mobile.plugin.main.events.MicTimeEvent;
import com.yy.mobile.plugin.main.events.MicUidEvent;
import com.yy.mobile.plugin.main.events.OnlineUidListEvent;
import com.yy.mobile.plugin.main.events.PlaceholderEvent;
import com.yy.mobile.plugin.main.events.TextDisableEvent;
import com.yy.mobile.plugin.main.events.TextVoiceDisableEvent;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.UserForbiddenEvent;
import com.yy.mobile.plugin.main.events.UserInfoListEvent;
import com.yy.mobile.sdkwrapper.yylive.SubChannelRoles;
import com.yy.mobile.sdkwrapper.yylive.UidListQuery;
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
import com.yy.mobile.sdkwrapper.yylive.event.CommonAuthUnicastEvent;
import com.yy.mobile.sdkwrapper.yylive.event.EventWrapper;
import com.yy.mobile.sdkwrapper.yylive.event.ForbidEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ForbidSpeakEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ForbiddenUsersEvent;
import com.yy.mobile.sdkwrapper.yylive.event.KickEvent;
import com.yy.mobile.sdkwrapper.yylive.event.KickEvent2;
import com.yy.mobile.sdkwrapper.yylive.event.MicAddEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicAdminUidEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicRevokeEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicTurnEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicUidListEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicUidsEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicUserEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MultiMicAcceptEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MultiMicFirstEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MultiMicUidEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MuteEvent;
import com.yy.mobile.sdkwrapper.yylive.event.OnlineCountEvent;
import com.yy.mobile.sdkwrapper.yylive.event.OperationEvent;
import com.yy.mobile.sdkwrapper.yylive.event.OperationResultEvent;
import com.yy.mobile.sdkwrapper.yylive.event.OverMutiMicLimitEvent;
import com.yy.mobile.sdkwrapper.yylive.event.PermissionInfo;
import com.yy.mobile.sdkwrapper.yylive.event.PropsEvent;
import com.yy.mobile.sdkwrapper.yylive.event.PropsReasonEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ResEvent;
import com.yy.mobile.sdkwrapper.yylive.event.StubEvent;
import com.yy.mobile.sdkwrapper.yylive.event.SubChannelMoveEvent;
import com.yy.mobile.sdkwrapper.yylive.event.SubChannelRolesEvent;
import com.yy.mobile.sdkwrapper.yylive.event.Timestamp;
import com.yy.mobile.sdkwrapper.yylive.event.TimestampInfo;
import com.yy.mobile.sdkwrapper.yylive.event.UserChangeEvent;
import com.yy.mobile.sdkwrapper.yylive.event.UserPermission;
import com.yy.mobile.sdkwrapper.yylive.event.UserPermissionsResEvent;
import com.yy.mobile.sdkwrapper.yylive.event.UserTextEvent;
import com.yy.mobile.sdkwrapper.yylive.event.WhiteListEvent;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.PrefBase;
import com.yy.mobile.pref2.PrefHelper;
import com.yy.mobile.ylink.pluginmanager.LinkChannelConstants;
import com.garvato.channel.holder.ChannelAdminListHolder;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreError;
import com.garvato.core.CoreFactory;
import com.garvato.core.LiveBusHolder;
import com.garvato.core.basechannel.data.NoticeInfo;
import com.garvato.core.basechannel.data.SidPair;
import com.garvato.core.basechannel.multikick.ChannelLinkMultiKickOffCase;
import com.garvato.core.basechannel.multikick.ChannelLinkMultiKickOffCaseInfo;
import com.garvato.core.basechannel.multikick.ChannelLinkMultiKickOffCaseManager;
import com.garvato.core.channel.AdminInfo;
import com.garvato.core.channel.ChannelAdminListInfo;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelInfoUtils;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.ChannelUserInfo;
import com.garvato.core.channel.OtherUserCurrentChannelKickoffInfo;
import com.garvato.core.profile.LatestAccessPref;
import com.garvato.core.roleschangefeedback.RolesChangeFeedbackUtils;
import com.garvato.core.statistic.StatisticReporter2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Channel session core: it turns live-bus SDK events into cached channel, mic-queue, admin and
 * user state and re-posts them as EventBus events. Handlers that observe on io or computation
 * threads parse off the main thread and hand their UI-facing work to safeDispatchHandler, which
 * runs on the main looper.
 */
@DartsRegister(dependent = BaseChannelCore.class)
public class ChannelLinkCoreImp extends AbstractBaseCore implements EventCompat, JoiningChannelCore {
    private static String TAG = "ChannelLinkCoreImp";
    private HashMap<String, String> extendInfo;
    private String bulletinTimestamp;
    /**
     * This is volatile because handlers on io and computation threads read it to decide whether to
     * post work.
     */
    private volatile ChannelState channelState;
    private long channelTimestamp;
    private boolean freeMicFlag;
    private long lastSid;
    private long lastUid;
    private Runnable channelInfoChangeTask;
    private boolean flagS;
    private boolean chorusAccepted;
    private HashMap<String, String> changeExtendInfo;
    private SafeDispatchHandler safeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper());
    private boolean changSubChanneling = false;
    /**
     * This is keyed by sub-channel sid, and the value is that sub-channel's online count merged
     * from OnlineCountEvent.
     */
    private TreeMap<Long, Integer> micPositions = new TreeMap<>();
    /**
     * This is keyed by uid. Entries are written on the main looper and cleared on a sub-channel
     * move.
     */
    private LongSparseArray<ChannelUserInfo> userInfoMap = new LongSparseArray<>();
    private String templateId = "";
    /**
     * These are boxed uids. Membership is kept without duplicates by the forbid handlers.
     */
    private ArrayList<Long> forbiddenTextUids = new ArrayList<>();
    private long lastSubSid = 0L;
    private List<Long> subChannelSids = new ArrayList<>();
    protected long channelOwUid = 0L;
    private ChannelInfo currentChannelInfo;
    private List<ChannelInfo> channelInfoList;
    private int topOnlineCount;
    private ChannelLoginUserPowerInfo loginUserPowerInfo;
    private ChannelAdminListInfo adminListInfo;
    /**
     * This is in queue order. Index 0 is the uid on top, and an empty list stands for top uid 0.
     */
    private List<Long> freeMicUids;
    /**
     * This map is passed as it is in MicMutiListEvent and cleared together with the queue.
     */
    private LongSparseArray<Long> micCardMap;
    /**
     * This maps a uid to the time last reported for that uid's turn on top.
     */
    private LongSparseArray<Long> micCoreMap;
    private ChannelMessageReceiver channelMsgReceiver;

    /**
     * Preferences backed by the private "ChannelLinkPref" file, shared by every caller through one
     * instance.
     */
    private static class ChannelLinkPrefs extends PrefBase {
        private static volatile ChannelLinkPrefs sInstance;

        private ChannelLinkPrefs(SharedPreferences sharePreference) {
            super(sharePreference);
        }

        /**
         * Double-checked lazy init. The volatile field makes the second null check see a fully
         * built instance.
         */
        private static ChannelLinkPrefs instance() {
            if (sInstance == null) {
                synchronized (ChannelLinkPrefs.class) {
                    if (sInstance == null) {
                        sInstance = new ChannelLinkPrefs(PrefHelper.getSharedPreferences(BasicConfig.getInstance().getAppContext(), "ChannelLinkPref", Context.MODE_PRIVATE));
                    }
                }
            }
            return sInstance;
        }
    }

    // Subscribes to the live bus events that keep channel, mic queue, admin and user state up to date.
    @SuppressLint("CheckResult")
    private void initRxEvents() {

        // Each subscription runs for the life of this core. No disposable is kept.
        LiveBusHolder.getInstance().register(OperationResultEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<OperationResultEvent>() {
                    @Override
                    public void accept(@NonNull OperationResultEvent joinTopChannelEvent) throws Exception {
                        // The join-time perf sample is closed only while the network is strictly
                        // available, so join failures while offline are not recorded. The timeout
                        // handler below closes its samples regardless.
                        if(NetworkUtils2.isNetworkStrictlyAvailable(getContext())) {
                            PerfManager.instance().end(50036, "chn_join", joinTopChannelEvent.isSuccess() ? "0" : "-1");
                        }
                        // Success requires both the success flag and errId 200. A successful
                        // result with any other errId takes the failure path.
                        if (joinTopChannelEvent.isSuccess() && joinTopChannelEvent.getErrId() == 200) {
                            onJoinTopChannelSuccess(joinTopChannelEvent);
                        } else {
                            // On failure the state is set to In_Channel and then leaveChannel is
                            // called. The timeout handler uses the same order.
                            updateChannelState(ChannelState.In_Channel);
                            leaveChannel();
                            CoreError coreError = new CoreError(CoreError.Domain.Channel, joinTopChannelEvent.getErrId(), joinTopChannelEvent.getReason());
                            EventBus.getDefault().post(new ChannelJoinResult(null, coreError));
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "join channel error"));

        LiveBusHolder.getInstance().register(StubEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<StubEvent>() {
                    @Override
                    public void accept(@NonNull StubEvent timeout) throws Exception {
                        MLog.info(TAG, "[ChannelLinkCoreImp Response] => [onJoinChannelTimeout] onTimeout");
                        PerfManager.instance().end(50036, "chn_join", "-1");
                        PerfManager.instance().end(50036, "chn_video", "-1");
                        PerfManager.instance().end(50036, "chn_voice", "-1");
                        updateChannelState(ChannelState.In_Channel);
                        leaveChannel();
                        // Clearing this flag lets a sub-channel change start again after a
                        // timeout.
                        changSubChanneling = false;
                        // A timeout is reported as ChannelUpdateResult with code 1002, not as a
                        // ChannelJoinResult.
                        CoreError coreError = new CoreError(CoreError.Domain.Channel, 1002);
                        EventBus.getDefault().post(new ChannelUpdateResult(null, coreError));
                    }
                }, RxUtils.errorConsumer(TAG, "joinChannel timeOut"));

        LiveBusHolder.getInstance().register(ResEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<ResEvent>() {
                    @Override
                    public void accept(@NonNull ResEvent changeSubChannelEvent) throws Exception {
                        // The pending sub-channel change is over whatever the result is.
                        changSubChanneling = false;
                        if (changeSubChannelEvent.getRes() == 200) {
                            // The extend info staged for the change becomes current only when the
                            // result is 200.
                            extendInfo = changeExtendInfo;
                            onJoinSubChannelSuccess(changeSubChannelEvent);
                        } else {
                            // On failure the template id goes back to the one in
                            // currentChannelInfo, which still describes the sub-channel the user
                            // stayed in.
                            updateTemplateId(currentChannelInfo.templateid);
                            EventBus.getDefault().post(new ChannelChangeEvent(changeSubChannelEvent.getSid(), changeSubChannelEvent.getSubsid(),
                                    currentChannelInfo, new CoreError(CoreError.Domain.Channel, changeSubChannelEvent.getRes())));
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "changeSubChannel error"));

        LiveBusHolder.getInstance().register(AdminOpEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<AdminOpEvent>() {
                    @Override
                    public void accept(@NonNull AdminOpEvent pullPeopleEventArgs) throws Exception {
                        // A server-side move into another sub-channel resets the per-sub-channel
                        // state, including media, mic timers, admins, users and chat control, and
                        // then rejoins the same top channel.
                        updateChannelState(ChannelState.In_Channel);
                        clearFreeMicList();
                        userInfoMap.clear();
                        loginUserPowerInfo.reset();
                        adminListInfo.clear();
                        changSubChanneling = false;
                        freeMicUids.clear();
                        micCardMap.clear();
                        micCoreMap.clear();

                        if (getMediaCore() != null) {
                            getMediaCore().destroy();
                        }

                        removeHandlerRunnable();
                        freeMicFlag = false;
                        clearMicCard();
                        clearMicCore();
                        stopRequestChannelRuanbable();
                        stopRequestChannelsessUserChatCtrlReqRunnable();
                        bulletinTimestamp = null;
                        // The previous top and sub ids are saved into these fields before subSid
                        // is overwritten with the target sub-channel below.
                        channelTimestamp = currentChannelInfo.topASid;
                        lastSid = currentChannelInfo.topSid;
                        lastUid = currentChannelInfo.subSid;
                        currentChannelInfo.subSid = pullPeopleEventArgs.getSubSid();
                        currentChannelInfo.isControlMic = false;
                        currentChannelInfo.isDisableMic = false;
                        MLog.info(TAG,"[ChannelLinkCoreImp Response] => [onTuoRen] topSid = "+currentChannelInfo.topSid + " subSid = "+ currentChannelInfo.subSid);
                        // The join uses the new subSid set just above. The requests after it
                        // repopulate the info, bulletin, online count and admin list that were
                        // cleared.
                        joinChannel2(currentChannelInfo.topSid, currentChannelInfo.subSid);
                        currentChannelInfo.enterChannelTime = TimeUtils.timeUnit.toSeconds(System.currentTimeMillis());
                        requestChannelInfo();
                        requestOfficialChannelBulletin();
                        requestChannelOnline(currentChannelInfo.topSid);
                        // channelOwUid is zeroed before the admin list is requested. It is set
                        // again only when an admin with role 255 is seen.
                        channelOwUid = 0;
                        sessPullSubChAdminReq();
                        // Chat-control state is requested only for a logged-in user.
                        if (LoginUtil.isLogined()) {
                            sessUserChatCtrlReq();
                        }
                        EventBus.getDefault().post(new ChannelInfoUpdateEvent(currentChannelInfo));
                    }
                }, RxUtils.errorConsumer(TAG, "PullPeopleEventArgs error"));


        // The parse runs on the io scheduler. Only the change task that follows touches EventBus,
        // through the main handler.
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
                        // oldChannelInfo is the same reference as currentChannelInfo, and that
                        // object is passed to parseChannelInfo. The prior mode, type and template
                        // id are kept as separate values so the comparisons in the task still see
                        // the pre-parse state.
                        final ChannelInfo oldChannelInfo = currentChannelInfo;
                        final ChannelInfo.ChannelMode oldChannelMode = currentChannelInfo.channelMode;
                        final ChannelInfo.ChannelType oldChannelType = currentChannelInfo.channelType;
                        final String oldTemplateId = currentChannelInfo.templateid;
                        MLog.info(TAG, "FetchSubChInfoEventArgs start currentChannelInfo:" + currentChannelInfo);
                        ChannelInfoUtils.parseChannelInfo(fetchSubChInfoEventArgs.getChannelStructList(), currentChannelInfo);
                        MLog.info(TAG, "FetchSubChInfoEventArgs over currentChannelInfo:" + currentChannelInfo);
                        // This task is built on the io thread but runs on the main looper. It
                        // reads currentChannelInfo as it is when it runs, and compares it with the
                        // old mode, type and template id captured above.
                        channelInfoChangeTask = new Runnable() {
                            @Override
                            public void run() {
                                // The state is checked again here because it can change between
                                // the post below and the run. Leaving the channel after the post
                                // turns the task into a no-op.
                                if (channelState != ChannelState.In_Channel) {
                                    return;
                                }

                                // A free-mode statistic starts only when the mode changes into
                                // Free_Mode and the new type is not NULL_TYPE.
                                if (currentChannelInfo.channelType != ChannelInfo.ChannelType.NULL_TYPE
                                        && oldChannelMode != currentChannelInfo.channelMode
                                        && currentChannelInfo.channelMode == ChannelInfo.ChannelMode.Free_Mode) {
                                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "FreeSchemaIn");
                                    CoreFactory.getCore(StatisticReporter2.class).sendEventTimeStatisticBegin("FreeSchemaTime");
                                }
                                // Mic-related state is reset only when the mode changes and both
                                // the old and new types are known. The first fill from NULL_TYPE
                                // keeps it.
                                if (oldChannelMode != currentChannelInfo.channelMode && oldChannelType != ChannelInfo.ChannelType.NULL_TYPE
                                        && currentChannelInfo.channelType != ChannelInfo.ChannelType.NULL_TYPE) {

                                    flagS = false;
                                    chorusAccepted = false;
                                    clearFreeMicList();
                                    clearMicCore();
                                    MLog.info(TAG, "onSubChInfo onChannelChannelModeChange channelMode = " + oldChannelMode + " channelMode = " + currentChannelInfo.channelMode);
                                }
                                boolean needNotifyChannelTypeChange = false;

                                // A type change is notified only when a real type existed before.
                                // The first change out of NULL_TYPE is not reported as a type
                                // change here.
                                if (currentChannelInfo.channelType != oldChannelType && oldChannelType != ChannelInfo.ChannelType.NULL_TYPE) {
                                    MLog.info(TAG, "onSubChInfo onChannelChannelTypeChange oldChannelType = " + oldChannelType + " newChannelType = " + currentChannelInfo.channelType);
                                    needNotifyChannelTypeChange = true;
                                }

                                MLog.info(TAG, "onSubChInfo onChannelChannelTypeChange oldTemplateId = " + oldTemplateId + " newTemplateId = " + currentChannelInfo.templateid + " mTemplateId = " + templateId);

                                // A template change counts only when the new id is non-empty and
                                // differs from the one before the parse. An empty new id leaves
                                // templateId untouched.
                                if (!TextUtils.isEmpty(currentChannelInfo.templateid)
                                        && !currentChannelInfo.templateid.equals(oldTemplateId)) {
                                    // A notify happens if the new id differs from the stored
                                    // templateId, or if both old and new ids are non-empty and
                                    // differ. Example: old "a", new "b", stored "b" gives a notify
                                    // through the second clause. Old "", new "b", stored "b" gives
                                    // no notify, but "b" is still stored by the update below.
                                    if (!TextUtils.isEmpty(currentChannelInfo.templateid)
                                            && !currentChannelInfo.templateid.equals(templateId)
                                            || !TextUtils.isEmpty(currentChannelInfo.templateid)
                                            && !TextUtils.isEmpty(oldTemplateId)
                                            && !currentChannelInfo.templateid.equals(oldTemplateId)) {
                                        MLog.info(TAG, "onSubChInfo onChannelChannelTypeChange need change");
                                        needNotifyChannelTypeChange = true;
                                    }
                                    // The stored template id is updated whether or not a type
                                    // change is notified, so later comparisons use the latest id.
                                    updateTemplateId(currentChannelInfo.templateid);
                                }
                                MLog.info(TAG, "onSubChInfo onChannelChannelTypeChange needNotifyChannelTypeChange = " + needNotifyChannelTypeChange);
                                if (needNotifyChannelTypeChange) {
                                    EventBus.getDefault().post(new ChannelTypeChangeEvent(currentChannelInfo, oldChannelType, currentChannelInfo.channelType));
                                }

                                // The intent and the latest-access update run only on the step
                                // from NULL_TYPE with MicQueue_Mode to a non-null type. They do
                                // not run on every info update.
                                if (oldChannelType == ChannelInfo.ChannelType.NULL_TYPE && oldChannelMode == ChannelInfo.ChannelMode.MicQueue_Mode &&
                                        currentChannelInfo.channelType != ChannelInfo.ChannelType.NULL_TYPE) {
                                    MLog.info(TAG, "onSubChInfo onChannelChannelTypeChange is this one");
                                    try {
                                        Intent intent = new Intent("IM_TO_UPDATE_CHANNEL_INFO");
                                        intent.putExtra("channel_info_topsid", currentChannelInfo.topSid);
                                        intent.putExtra("channel_info_data2", "");
                                        intent.putExtra("channel_info_data3", "");
                                        Small.startAction(intent, null);
                                        if (!TextUtils.isEmpty(currentChannelInfo.channelName)) {
                                            intent.putExtra("channel_info_data1", currentChannelInfo.channelName);
                                        } else {
                                            intent.putExtra("channel_info_data1", "");
                                        }
                                        Small.startAction(intent, null);
                                    } catch (Throwable throwable) {
                                        MLog.error(TAG, throwable);
                                    }
                                    //update latest access list
                                    try {
                                        // The latest-access list is not updated while templateId
                                        // is "3". The add is posted so that the enter time is
                                        // stamped when it runs on the main looper.
                                        if (!"3".equals(templateId)) {
                                            if (currentChannelInfo.channelType != ChannelInfo.ChannelType.NULL_TYPE) {
                                                safeDispatchHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        currentChannelInfo.enterChannelTime = TimeUtils.timeUnit.toSeconds(System.currentTimeMillis());
                                                        LatestAccessPref.instance().addChannelList(currentChannelInfo, extendInfo);
                                                    }
                                                });
                                            }
                                        }
                                    } catch (Throwable throwable) {
                                        MLog.error(TAG, throwable);
                                    }
                                }

                                EventBus.getDefault().post(new ChannelChangeEvent2(oldChannelInfo, currentChannelInfo));
                            }
                        };
                        // If the channel is not In_Channel when the parse finishes, the task is
                        // still stored in channelInfoChangeTask but is not posted.
                        if (channelState == ChannelState.In_Channel) {
                            safeDispatchHandler.post(channelInfoChangeTask);
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "FetchSubChInfoEventArgs error"));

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
                            // The list is rebuilt from scratch on each event: top entry, sub
                            // entries, then sorting. Events that arrive outside In_Channel are
                            // dropped without changing the list.
                            channelInfoList.clear();
                            ChannelInfoUtils.editTopChInfo(subChInfoChangeEventArgs.getChannelStructList(), currentChannelInfo, channelInfoList);
                            ChannelInfoUtils.editSubChInfo(subChInfoChangeEventArgs.getChannelStructList(), currentChannelInfo, channelInfoList);
                            ChannelInfoUtils.eachSortChInfo(channelInfoList);
                            // editThisChInfo may return a different object. The prior reference is
                            // kept so that ChannelChangeEvent2 carries both the before and after
                            // objects.
                            final ChannelInfo oldChannelInfo = currentChannelInfo;
                            currentChannelInfo = ChannelInfoUtils.editThisChInfo(currentChannelInfo, channelInfoList);

                            safeDispatchHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new ChannelChangeEvent2(oldChannelInfo, currentChannelInfo));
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
                        // Chat text is accepted from the current sub-channel, from lastSubSid, or
                        // from any sid in subChannelSids. Text from other sub-channels is dropped.
                        if (subSid == currentChannelInfo.subSid || subSid == lastSubSid) {
                            if (channelMsgReceiver != null) {
                                channelMsgReceiver.onReceiveMessage(toSessOnText(receiveChannelMsgEventArgs));
                            }
                        } else {
                            if (subChannelSids != null && subChannelSids.contains(subSid)) {
                                if (channelMsgReceiver != null) {
                                    channelMsgReceiver.onReceiveMessage(toSessOnText(receiveChannelMsgEventArgs));
                                }
                            }
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "ReceiveChannelMsgEventArgs error"));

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
                            // Conversion failures are logged and the result is not posted.
                            TextChatSvcResult result = toTextChatSvcResult(sendMsgResEventArgs);
                            EventBus.getDefault().post(new HandlerHolderEvent(result));

                        } catch (Throwable t) {
                            MLog.error(TAG, t);
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "SendMsgResEventArgs error"));

        LiveBusHolder.getInstance().register(ChannelSwitchEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<ChannelSwitchEvent>() {
                    @Override
                    public void accept(@NonNull ChannelSwitchEvent multiKickOffNotifyEventArgs) throws Exception {
                        if (multiKickOffNotifyEventArgs == null) {
                            MLog.info(TAG, "MultiKickOffNotifyEventArgs == null, so return");
                            return;
                        }
                        // The handling is chosen by the link channel type derived from the stored
                        // templateId. When no case is registered for that type, the notice is
                        // dropped.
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

        LiveBusHolder.getInstance().register(KickEvent2.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<KickEvent2>() {
                    @Override
                    public void accept(@NonNull KickEvent2 kickOffnotifyEventArgs) throws Exception {
                        if (kickOffnotifyEventArgs == null) {
                            MLog.info(TAG, "KickOffnotifyEventArgs == null, so return");
                            return;
                        }
                        // The event is about this device's user when its uid matches the logged-in
                        // uid, or the anonymous uid when not logged in.
                        if ((LoginUtil.isLogined() && LoginUtil.getUid() == kickOffnotifyEventArgs.getUid())
                                || (!LoginUtil.isLogined() && LoginUtil.getAnoymousUid() == kickOffnotifyEventArgs.getUid())) {
                            MLog.info(TAG, "onETSessKickoff user uid " + kickOffnotifyEventArgs.getUid() + " topSid " + kickOffnotifyEventArgs.getTopSid() + " sid " + kickOffnotifyEventArgs.getSid() +
                                    " amdin " + kickOffnotifyEventArgs.getAdmin() + " toCh " + kickOffnotifyEventArgs.getToCh() + " reason " + kickOffnotifyEventArgs.getReason() + " et.kickType " + kickOffnotifyEventArgs.getKickType() + " et.secs " + kickOffnotifyEventArgs.getSeconds());
                            // A toCh of -1 or 0 means the user leaves the channel and is not
                            // moved. Any other value is the sub-channel sid to rejoin.
                            if (kickOffnotifyEventArgs.getToCh() == -1 || kickOffnotifyEventArgs.getToCh() == 0) {
                                leaveChannel();
                                KickUserRequest kickUserSessage = toSessKickoff(kickOffnotifyEventArgs);
                                EventBus.getDefault().post(new CallbackHolderEvent(kickUserSessage));
                            } else {
                                // If currentChannelInfo.topSid is already 0, the top sid from the
                                // kick event is used for the rejoin.
                                long topSid = currentChannelInfo.topSid == 0 ? kickOffnotifyEventArgs.getTopSid() : currentChannelInfo.topSid;
                                long subSid = kickOffnotifyEventArgs.getToCh();
                                // The template id and a copy of extendInfo are taken before
                                // leaveChannel, so the rejoin uses the values from before the
                                // leave.
                                String currentTemplateId = templateId;
                                HashMap<String, String> extendInfoMap = extendInfo != null ? new HashMap<>(extendInfo) : new HashMap<String, String>();
                                leaveChannel();
                                joinChannel(topSid, subSid, currentTemplateId, extendInfoMap);
                            }
                        } else {
                            // For other users only kick types 1, 2 and 3 are forwarded as
                            // KickoffInfoEvent. Other types are dropped.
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


        LiveBusHolder.getInstance().register(SubChannelMoveEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<SubChannelMoveEvent>() {
                    @Override
                    public void accept(@NonNull SubChannelMoveEvent kickOffSubChannelNotifyEventArgs) throws Exception {
                        if (kickOffSubChannelNotifyEventArgs == null) {
                            MLog.info(TAG, "KickOffSubChannelNotifyEventArgs == null, so return");
                            return;
                        }
                        // Only moves of other users are forwarded. A move of the current user is
                        // not handled here.
                        if ((LoginUtil.isLogined() && LoginUtil.getUid() != kickOffSubChannelNotifyEventArgs.getUid() ||
                                !LoginUtil.isLogined() && LoginUtil.getAnoymousUid() != kickOffSubChannelNotifyEventArgs.getUid())) {
                            OtherUserCurrentChannelKickoffInfo otherUserCurrentChannelKickoffInfo = new OtherUserCurrentChannelKickoffInfo();
                            otherUserCurrentChannelKickoffInfo.uid = kickOffSubChannelNotifyEventArgs.getUid();
                            otherUserCurrentChannelKickoffInfo.mAdmin = kickOffSubChannelNotifyEventArgs.getAdmin();
                            otherUserCurrentChannelKickoffInfo.secs = kickOffSubChannelNotifyEventArgs.getSeconds();
                            otherUserCurrentChannelKickoffInfo.reason = kickOffSubChannelNotifyEventArgs.getReason();
                            otherUserCurrentChannelKickoffInfo.toSubSid = kickOffSubChannelNotifyEventArgs.getToSubSid();
                            // Sub-channel moves are forwarded with kickType 0, while the session
                            // kicks forwarded above carry 1, 2 or 3.
                            otherUserCurrentChannelKickoffInfo.kickType = 0;
                            MLog.info(TAG, "onKickoffSubChannel otherUserCurrentChannelKickoffInfo " + otherUserCurrentChannelKickoffInfo);
                            EventBus.getDefault().post(new KickoffInfoEvent(otherUserCurrentChannelKickoffInfo));
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "KickOffSubChannelNotifyEventArgs"));

        LiveBusHolder.getInstance().register(OnlineCountEvent.class).
                observeOn(Schedulers.computation()).
                subscribe(new Consumer<OnlineCountEvent>() {
                    @Override
                    public void accept(@NonNull OnlineCountEvent onlineStatChangeEventArgs) throws Exception {
                        if (onlineStatChangeEventArgs == null) {
                            MLog.info(TAG, "OnlineStatChangeEventArgs == null, so return");
                            return;
                        }

                        // This runs on the computation scheduler. Only a successful result updates
                        // the counts, and failed results are ignored without logging.
                        if (onlineStatChangeEventArgs.isSuccess()) {
                            topOnlineCount = onlineStatChangeEventArgs.getTotalCnt();
                            // micPositions maps a sub-channel sid to its online count after the
                            // merge. The current sub-channel's onlineCount is taken from it when
                            // the sid is present.
                            micPositions = ChannelInfoUtils.mergeSubOnlineCountMap(micPositions, onlineStatChangeEventArgs.getSidAndOnLineCntArray());
                            if (micPositions != null && micPositions.containsKey(currentChannelInfo.subSid)) {
                                currentChannelInfo.onlineCount = micPositions.get(currentChannelInfo.subSid);
                            } else {
                                MLog.error(TAG, "[onLineStat] et.mSuccess =" + onlineStatChangeEventArgs.isSuccess() + " et.mErrId = " + onlineStatChangeEventArgs.getErrId());
                            }
                            // freeMicFlag makes only the first successful count after joining, or
                            // after a sub-channel move clears the flag, schedule
                            // channelStateReporter. removeCallbacks keeps at most one pending 50
                            // ms run.
                            if (!freeMicFlag) {
                                MLog.info(TAG, "[onLineStat] onTotalLineCount = " + topOnlineCount);
                                freeMicFlag = true;
                                safeDispatchHandler.removeCallbacks(channelStateReporter);
                                safeDispatchHandler.postDelayed(channelStateReporter, 50L);
                            }
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "OnlineStatChangeEventArgs"));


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
                        if (queryUserForbiddenResEventArgs.getSid() == currentChannelInfo.topSid
                                && queryUserForbiddenResEventArgs.getSubSid() == currentChannelInfo.subSid)  {

                            if (LoginUtil.isLogined()) {
                                if (queryUserForbiddenResEventArgs.getUid() == LoginUtil.getUid()) {
                                    loginUserPowerInfo.topSid = queryUserForbiddenResEventArgs.getSid();
                                    loginUserPowerInfo.subSid = queryUserForbiddenResEventArgs.getSubSid();
                                    loginUserPowerInfo.userId = queryUserForbiddenResEventArgs.getUid();
                                    loginUserPowerInfo.disableText = queryUserForbiddenResEventArgs.isForbiddenToText();
                                    loginUserPowerInfo.disableVoice = queryUserForbiddenResEventArgs.isForbiddenToVoice();
                                    loginUserPowerInfo.inSpeakableList = queryUserForbiddenResEventArgs.isInSpeakWhiteList();
                                    currentChannelInfo.disableAllText = queryUserForbiddenResEventArgs.isForbitAllTexts();
                                    currentChannelInfo.disableVisitorText = queryUserForbiddenResEventArgs.isForbitVisitorTexts();
                                    MLog.info(TAG, "onUserChatCtrl currentChannelLoginUserPowerInfo = " + loginUserPowerInfo);
                                }
                            }
                        }

                        //禁送名单情况
                        if (queryUserForbiddenResEventArgs.getSid() == currentChannelInfo.topSid
                                && queryUserForbiddenResEventArgs.getSubSid() == currentChannelInfo.subSid
                                && forbiddenTextUids != null) {

                            // Membership is kept without duplicates: a uid is added only when
                            // forbidden and absent, and removed only when allowed and present.
                            // Removal is by value, because the boxed Long selects remove(Object)
                            // and not the index overload.
                            if (!queryUserForbiddenResEventArgs.isForbiddenToText() && forbiddenTextUids.contains(queryUserForbiddenResEventArgs.getUid())) {
                                forbiddenTextUids.remove(Long.valueOf(queryUserForbiddenResEventArgs.getUid()));
                            } else if (queryUserForbiddenResEventArgs.isForbiddenToText() && !forbiddenTextUids.contains(queryUserForbiddenResEventArgs.getUid())) {
                                forbiddenTextUids.add(Long.valueOf(queryUserForbiddenResEventArgs.getUid()));
                            }
                        }

                        // TextVoiceDisableEvent is posted even for other channels. It carries
                        // loginUserPowerInfo's sids, which may still belong to an earlier update.
                        EventBus.getDefault().post(new TextVoiceDisableEvent(loginUserPowerInfo.topSid, loginUserPowerInfo.subSid, queryUserForbiddenResEventArgs.getUid(),
                                queryUserForbiddenResEventArgs.isForbiddenToText(), queryUserForbiddenResEventArgs.isForbiddenToVoice()));
                    }
                }, RxUtils.errorConsumer(TAG, "QueryUserForbiddenResEventArgs"));

        LiveBusHolder.getInstance().register(ForbidSpeakEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ForbidSpeakEvent>() {
            @Override
            public void accept(@NonNull ForbidSpeakEvent forbitUserEventArgs) throws Exception {
                if (forbitUserEventArgs == null) {
                    MLog.info(TAG, "ForbitUserEventArgs == null, so return");
                    return;
                }
                // 禁言的默认是文本
                if (forbitUserEventArgs.getType() == 1 && forbitUserEventArgs.getTopSid() == currentChannelInfo.topSid
                        && forbitUserEventArgs.getSubSid() == currentChannelInfo.subSid
                        && forbiddenTextUids != null) {
                    if (!forbitUserEventArgs.isForbidden() && forbiddenTextUids.contains(forbitUserEventArgs.getUid())) {
                        forbiddenTextUids.remove(Long.valueOf(forbitUserEventArgs.getUid()));
                    } else if (forbitUserEventArgs.isForbidden() && !forbiddenTextUids.contains(forbitUserEventArgs.getUid())) {
                        forbiddenTextUids.add(Long.valueOf(forbitUserEventArgs.getUid()));
                    }
                }
                // UserForbiddenEvent is posted for every event, including those for other
                // channels.
                EventBus.getDefault().post(new UserForbiddenEvent(forbitUserEventArgs.getTopSid(), forbitUserEventArgs.getSubSid(), forbitUserEventArgs.getUid(), forbitUserEventArgs.isForbidden(), forbitUserEventArgs.getType(), forbitUserEventArgs.getAdmin()));

                if (forbitUserEventArgs.getTopSid() == currentChannelInfo.topSid
                        && forbitUserEventArgs.getSubSid() == currentChannelInfo.subSid) {
                    if (LoginUtil.isLogined()) {
                        if (forbitUserEventArgs.getUid() == LoginUtil.getUid()) {
                            loginUserPowerInfo.topSid = forbitUserEventArgs.getTopSid();
                            loginUserPowerInfo.subSid = forbitUserEventArgs.getSubSid();
                            loginUserPowerInfo.userId = forbitUserEventArgs.getUid();
                            // Type 0 updates disableVoice and type 1 updates disableText. Any
                            // other type still updates the sids and uid but no flag.
                            if (forbitUserEventArgs.getType() == 0) {
                                loginUserPowerInfo.disableVoice = forbitUserEventArgs.isForbidden();
                                EventBus.getDefault().post(new DisableVoiceEvent(loginUserPowerInfo.topSid, loginUserPowerInfo.subSid, loginUserPowerInfo.userId, loginUserPowerInfo.disableVoice));

                            } else if (forbitUserEventArgs.getType() == 1) {
                                loginUserPowerInfo.disableText = forbitUserEventArgs.isForbidden();
                                EventBus.getDefault().post(new TextDisableEvent(loginUserPowerInfo.topSid, loginUserPowerInfo.subSid, loginUserPowerInfo.userId, loginUserPowerInfo.disableText));
                            }
                            MLog.info(TAG, "onDisableVoiceText mTopSid = " + forbitUserEventArgs.getTopSid() + " mSubSid = " + forbitUserEventArgs.getSubSid() + " mUid = " + forbitUserEventArgs.getUid() + " mAdmin =" + forbitUserEventArgs.getAdmin()
                                    + " currentChannelLoginUserPowerInfo.disableVoice = " + loginUserPowerInfo.disableVoice
                                    + " currentChannelLoginUserPowerInfo.disableText = " + loginUserPowerInfo.disableText);
                        }
                    }
                }
            }
        }, RxUtils.errorConsumer(TAG, "ForbitUserEventArgs"));

        LiveBusHolder.getInstance().register(AdminStatusEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AdminStatusEvent>() {
            @Override
            public void accept(@NonNull AdminStatusEvent forbitTextEventArgs) throws Exception {
                if (forbitTextEventArgs == null) {
                    MLog.info(TAG, "ForbitTextEventArgs == null, so return");
                    return;
                }
                if (forbitTextEventArgs.getSid() == currentChannelInfo.topSid
                        && forbitTextEventArgs.getSubSid() == currentChannelInfo.subSid) {
                    loginUserPowerInfo.topSid = forbitTextEventArgs.getSid();
                    loginUserPowerInfo.subSid = forbitTextEventArgs.getSubSid();
                    // The logged-in uid is stored even for anonymous users, since isLogined is not
                    // checked here.
                    loginUserPowerInfo.userId = LoginUtil.getUid();
                    // Status 1 clears both text flags. Status 2 sets all-text disabled and leaves
                    // the visitor flag. Status 3 sets visitor-only and posts no
                    // AllTextDisableEvent.
                    if (forbitTextEventArgs.getStatus() == 1) {
                        currentChannelInfo.disableAllText = false;
                        currentChannelInfo.disableVisitorText = false;
                        EventBus.getDefault().post(new AllTextDisableEvent(loginUserPowerInfo.topSid, loginUserPowerInfo.subSid, loginUserPowerInfo.userId, currentChannelInfo.disableAllText));
                    } else if (forbitTextEventArgs.getStatus() == 2) {
                        currentChannelInfo.disableAllText = true;
                        EventBus.getDefault().post(new AllTextDisableEvent(loginUserPowerInfo.topSid, loginUserPowerInfo.subSid, loginUserPowerInfo.userId, currentChannelInfo.disableAllText));
                    } else if (forbitTextEventArgs.getStatus() == 3) {
                        currentChannelInfo.disableAllText = false;
                        currentChannelInfo.disableVisitorText = true;
                    }
                    MLog.info(TAG, "onSetChannelText mTopSid = " + forbitTextEventArgs.getSid() + " mSubSid = " + forbitTextEventArgs.getSubSid() + " mAdmin =" + forbitTextEventArgs.getAdmin() + " currentChannelInfo.disableAllText = " + currentChannelInfo.disableAllText);
                }
            }
        }, RxUtils.errorConsumer(TAG, "ForbitTextEventArgs"));

        LiveBusHolder.getInstance().register(WhiteListEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WhiteListEvent>() {
            @Override
            public void accept(@NonNull WhiteListEvent changeUsersInSpeakWhiteListEventArgs) throws Exception {
                if (changeUsersInSpeakWhiteListEventArgs == null) {
                    MLog.info(TAG, "ChangeUsersInSpeakWhiteListEventArgs == null, so return");
                    return;
                }
                if (changeUsersInSpeakWhiteListEventArgs.getSid() == currentChannelInfo.topSid
                        && changeUsersInSpeakWhiteListEventArgs.getSubSid() == currentChannelInfo.subSid) {
                    // Only the logged-in user's entry matters. Being added to the speak white list
                    // clears disableVoice, and being removed sets it.
                    for (int i = 0; i < changeUsersInSpeakWhiteListEventArgs.getUids().size(); i++) {
                        if (LoginUtil.isLogined() && LoginUtil.getUid() == ((Long) changeUsersInSpeakWhiteListEventArgs.getUids().get(i)).longValue()) {
                            loginUserPowerInfo.userId = LoginUtil.getUid();
                            loginUserPowerInfo.topSid = changeUsersInSpeakWhiteListEventArgs.getSid();
                            loginUserPowerInfo.subSid = changeUsersInSpeakWhiteListEventArgs.getSubSid();
                            loginUserPowerInfo.disableVoice = !changeUsersInSpeakWhiteListEventArgs.isAddToWhiteList();
                            MLog.info(TAG, "onSetUserSpeakable mTopSid = " + changeUsersInSpeakWhiteListEventArgs.getSid() + " mSubSid = " + changeUsersInSpeakWhiteListEventArgs.getSubSid() + " mAdmin =" + changeUsersInSpeakWhiteListEventArgs.getAdmin() + " currentChannelLoginUserPowerInfo = " + loginUserPowerInfo.disableVoice);
                        }
                    }
                }
            }
        }, RxUtils.errorConsumer(TAG, "ChangeUsersInSpeakWhiteListEventArgs"));

        LiveBusHolder.getInstance().register(SubChannelRolesEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<SubChannelRolesEvent>() {
                    @Override
                    public void accept(@NonNull SubChannelRolesEvent userRoleChangeEventArgs) throws Exception {
                        if (userRoleChangeEventArgs == null) {
                            MLog.info(TAG, "UserRoleChangeEventArgs == null, so return");
                            return;
                        }

                        // Role lists for the logged-in user are merged into channelRolerMap for
                        // each sub sid. Earlier entries for other sids are kept.
                        if (userRoleChangeEventArgs.getSid() == currentChannelInfo.topSid
                                && LoginUtil.isLogined() && userRoleChangeEventArgs.getUid() == LoginUtil.getUid()) {
                            loginUserPowerInfo.topSid = userRoleChangeEventArgs.getSid();
                            for (RoleInfo subChannelRole : userRoleChangeEventArgs.getSubChannelRoles()) {
                                MLog.info(TAG, "ETSessChannelRolers mSubSid = "
                                        + subChannelRole.getSubSid() +
                                        " mUid = " + userRoleChangeEventArgs.getUid() + " mRoler = " + subChannelRole.getRole());

                                loginUserPowerInfo.channelRolerMap.put(subChannelRole.getSubSid(), subChannelRole.getRole());
                            }
                            //请求身份权限接口
                            if (loginUserPowerInfo.isChannelAdmin(currentChannelInfo.topSid, currentChannelInfo.subSid)) {
                                getUserPerm(currentChannelInfo.topSid, LoginUtil.getUid());
                            }
                            EventBus.getDefault().post(new ChannelLoginRequestEvent(currentChannelInfo, loginUserPowerInfo, true));
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "UserRoleChangeEventArgs"));

        LiveBusHolder.getInstance().register(AdminEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<AdminEvent>() {
                    @Override
                    public void accept(@NonNull AdminEvent changeUserRoleEventArgs) throws Exception {
                        if (changeUserRoleEventArgs == null) {
                            MLog.info(TAG, "ChangeUserRoleEventArgs == null, so return");
                            return;
                        }
                        // Role changes for other top channels are ignored entirely.
                        if (changeUserRoleEventArgs.getSid() != currentChannelInfo.topSid) {
                            return;
                        }
                        MLog.info(TAG, "onUpdateChanelMember currentChannelInfo.subSid = "
                                + currentChannelInfo.subSid + " mSubSid = " + changeUserRoleEventArgs.getSubSid()
                                + " uid = " + changeUserRoleEventArgs.getUid() + " mRoler = " + changeUserRoleEventArgs.getRole());
                        // The cached user's role map is updated even if the uid is not an admin,
                        // so later lookups see the new role.
                        ChannelUserInfo channelUserInfo = getCurrentCacheChannelUserInfo(changeUserRoleEventArgs.getUid());
                        if (channelUserInfo != null) {
                            channelUserInfo.channelRolerMap.put(changeUserRoleEventArgs.getSubSid(), changeUserRoleEventArgs.getRole());
                        }
                        MLog.info(TAG, "onUpdateChanelMember currentChannelInfo.subSid = "
                                + currentChannelInfo.subSid + " mSubSid = " + changeUserRoleEventArgs.getSubSid()
                                + " otherUid = " + changeUserRoleEventArgs.getUid() + " mRoler = " + changeUserRoleEventArgs.getRole()
                                + " channelOrderType = " + currentChannelInfo.channelOrderType());
                        // For the logged-in user the role is also written into loginUserPowerInfo.
                        // Permissions are fetched only when that makes the user an admin of the
                        // current sub-channel.
                        if (LoginUtil.isLogined() && changeUserRoleEventArgs.getUid() == LoginUtil.getUid()) {
                            loginUserPowerInfo.topSid = changeUserRoleEventArgs.getSid();
                            loginUserPowerInfo.channelRolerMap.put(changeUserRoleEventArgs.getSubSid(), changeUserRoleEventArgs.getRole());
                            //请求身份权限接口
                            if (loginUserPowerInfo.isChannelAdmin(currentChannelInfo.topSid, currentChannelInfo.subSid)) {
                                getUserPerm(currentChannelInfo.topSid, LoginUtil.getUid());
                            }
                            EventBus.getDefault().post(new ChannelLoginRequestEvent(currentChannelInfo, loginUserPowerInfo, false));
                        }

                        AdminInfo adminInfo = null;
                        boolean needUpdateAdminList = false;
                        // Roles below 150 take the removal path, and roles of 150 and above take
                        // the add or update path.
                        if (changeUserRoleEventArgs.getRole() < 150) {
                            if (adminListInfo.channelAdminList.contains(changeUserRoleEventArgs.getUid())) {
                                adminListInfo.channelAdminList.remove(Long.valueOf(changeUserRoleEventArgs.getUid()));
                            }
                            // A demoted admin is taken out of channelAdminMap. isChange is set
                            // only when the entry had no name yet. AdminRoleChangeEvent is posted
                            // only for named entries, but the holder update is flagged either way.
                            if (adminListInfo.channelAdminMap.indexOfKey(changeUserRoleEventArgs.getUid()) >= 0) {
                                adminInfo = adminListInfo.channelAdminMap.get(changeUserRoleEventArgs.getUid());
                                adminInfo.preRole = adminInfo.role;
                                adminInfo.role = changeUserRoleEventArgs.getRole();
                                adminInfo.isChange = !adminInfo.updateRoleNameAndGender;
                                adminInfo.admin = changeUserRoleEventArgs.getAdmin();
                                MLog.info(TAG, "onUpdateChanelMember adminInfo " + adminInfo);

                                adminListInfo.channelAdminMap.remove(changeUserRoleEventArgs.getUid());
                                needUpdateAdminList = true;
                                if (adminInfo.updateRoleNameAndGender) {
                                    EventBus.getDefault().post(new AdminRoleChangeEvent(changeUserRoleEventArgs.getUid(), adminInfo, false));
                                }
                            }

                        } else {
                            // The uid is added to channelAdminList before the early returns below.
                            // The list can therefore grow without a ChannelAdminListHolder being
                            // posted.
                            if (!adminListInfo.channelAdminList.contains(changeUserRoleEventArgs.getUid())) {
                                adminListInfo.channelAdminList.add(Long.valueOf(changeUserRoleEventArgs.getUid()));
                            }
                            // Roles below 200 are not tracked in channelAdminMap when
                            // channelOrderType is 0. With type 1 they are skipped for other
                            // sub-channels, and with type 2 for the current one. The handler
                            // returns without posting.
                            if (changeUserRoleEventArgs.getRole() < 200
                                    && (currentChannelInfo.channelOrderType() == 0 ||
                                    (changeUserRoleEventArgs.getSubSid() != currentChannelInfo.subSid && currentChannelInfo.channelOrderType() == 1) ||
                                    (changeUserRoleEventArgs.getSubSid() == currentChannelInfo.subSid && currentChannelInfo.channelOrderType() == 2))) {
                                MLog.info(TAG, "onUpdateChanelMember return");
                                return;
                            }

                            if (adminListInfo.channelAdminMap.indexOfKey(changeUserRoleEventArgs.getUid()) >= 0) {
                                adminInfo = adminListInfo.channelAdminMap.get(changeUserRoleEventArgs.getUid());
                            } else {
                                adminInfo = new AdminInfo();
                            }
                            adminInfo.uid = changeUserRoleEventArgs.getUid();
                            // An unchanged role stops here. A fresh AdminInfo starts at role 0, so
                            // a new admin always passes.
                            if (adminInfo.role == changeUserRoleEventArgs.getRole()) {
                                return;
                            }
                            MLog.info(TAG, "onUpdateChanelMember adminInfo " + adminInfo);
                            // There are three update paths. An already named entry keeps its name.
                            // An unnamed entry takes its name and gender from the cached user
                            // info. Failing both, it is stored with preRole 0 and isChange true,
                            // and its user info is requested so the user-info handler can finish
                            // it.
                            if (adminInfo.updateRoleNameAndGender) {
                                boolean riseOrDowned = false;
                                // riseOrDowned is true only when the new role is numerically
                                // higher than the stored one.
                                if (adminInfo.role < changeUserRoleEventArgs.getRole()) {
                                    riseOrDowned = true;
                                }
                                adminInfo.preRole = adminInfo.role;
                                adminInfo.role = changeUserRoleEventArgs.getRole();
                                adminInfo.isChange = false;
                                adminInfo.admin = changeUserRoleEventArgs.getAdmin();
                                adminListInfo.channelAdminMap.put(changeUserRoleEventArgs.getUid(), adminInfo);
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
                                adminListInfo.channelAdminMap.put(changeUserRoleEventArgs.getUid(), adminInfo);
                                EventBus.getDefault().post(new AdminRoleChangeEvent(changeUserRoleEventArgs.getUid(), adminInfo, riseOrDowned));
                                needUpdateAdminList = true;
                            } else {
                                boolean riseOrDowned = false;
                                if (adminInfo.role < changeUserRoleEventArgs.getRole()) {
                                    riseOrDowned = true;
                                }
                                adminInfo.role = changeUserRoleEventArgs.getRole();
                                adminInfo.preRole = 0;
                                adminInfo.updateRoleNameAndGender = false;
                                adminInfo.isChange = true;
                                adminInfo.admin = changeUserRoleEventArgs.getAdmin();
                                adminListInfo.channelAdminMap.put(changeUserRoleEventArgs.getUid(), adminInfo);
                                EventBus.getDefault().post(new AdminRoleChangeEvent(changeUserRoleEventArgs.getUid(), adminInfo, riseOrDowned));
                                needUpdateAdminList = true;
                                MLog.info(TAG, "requestChannelUserInfos ChangeUserRoleEventArgs");
                                requestChannelUserInfos(changeUserRoleEventArgs.getUid());
                            }
                        }
                        if (needUpdateAdminList) {
                            EventBus.getDefault().post(new ChannelAdminListHolder(adminListInfo));
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "ChangeUserRoleEventArgs error"));

        LiveBusHolder.getInstance().register(UserChangeEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<UserChangeEvent>() {
                    @Override
                    public void accept(@NonNull UserChangeEvent adminChangeNotifyEventArgs) throws Exception {
                        // The handling is delegated entirely to handleAdminChange.
                        handleAdminChange(adminChangeNotifyEventArgs);
                    }
                }, RxUtils.errorConsumer(TAG, "AdminChangeNotifyEventArgs"));

        // The parse runs on the io scheduler, and any throwable is logged rather than ending the
        // subscription.
        LiveBusHolder.getInstance().register(AdminListEvent.class).
                observeOn(Schedulers.io()).
                subscribe(new Consumer<AdminListEvent>() {
                    @Override
                    public void accept(@NonNull AdminListEvent subChannelAdminListEventArgs) throws Exception {
                        try {
                            if (subChannelAdminListEventArgs == null || subChannelAdminListEventArgs.getAdminList() == null) {
                                MLog.error(TAG, "onSubChAdminList error ");
                                return;
                            }
                            MLog.info(TAG, "onSubChAdminList topSid = " + subChannelAdminListEventArgs.getSid() + " currentChannelInfo.topSid = " + currentChannelInfo.topSid
                                    + " et.admin = " + subChannelAdminListEventArgs.getAdminList().size());

                            if (subChannelAdminListEventArgs.getAdminList().size() > 0 && subChannelAdminListEventArgs.getSid() == currentChannelInfo.topSid) {
                                // getAdminList is looked up by the current subSid and cast to
                                // long[]. A list for another sub-channel gives null and nothing is
                                // changed.
                                long[] adminList = (long[]) subChannelAdminListEventArgs.getAdminList().get(currentChannelInfo.subSid);
                                if (adminList != null) {
                                    MLog.info(TAG, "onSubChAdminList  adminList = " + adminList.length);
                                    // isReqSuccess is set only when a list for the current subSid
                                    // arrived. An empty array still counts as success and posts an
                                    // unchanged holder.
                                    adminListInfo.isReqSuccess = true;
                                    boolean needNotify = true;
                                    List<Long> subAdminListUid = new ArrayList<Long>();
                                    int length = adminList.length;
                                    for (int i = 0; i < length; i++) {
                                        long administratorsUid = adminList[i];
                                        if (!adminListInfo.channelAdminList.contains(administratorsUid)) {
                                            adminListInfo.channelAdminList.add(Long.valueOf(administratorsUid));
                                        }

                                        // Entries already in channelAdminMap are left as they are,
                                        // so roles set by role-change events are not overwritten
                                        // by this list.
                                        if (adminListInfo.channelAdminMap.indexOfKey(administratorsUid) < 0) {
                                            ChannelUserInfo channelUserInfo = getCurrentCacheChannelUserInfo(administratorsUid);
                                            AdminInfo adminInfo = new AdminInfo();
                                            adminInfo.uid = administratorsUid;
                                            adminInfo.isChange = false;
                                            if (channelUserInfo != null) {
                                                adminInfo.uid = channelUserInfo.userId;
                                                adminInfo.gender = channelUserInfo.gender;
                                                adminInfo.userName = channelUserInfo.name;
                                                adminInfo.updateRoleNameAndGender = true;
                                                if (channelUserInfo.channelRolerMap.containsKey(currentChannelInfo.subSid)) {
                                                    adminInfo.role = channelUserInfo.channelRolerMap.get(currentChannelInfo.subSid).intValue();
                                                    adminInfo.preRole = adminInfo.role;
                                                }
                                                // A role of 255 records that admin's uid in
                                                // channelOwUid. The same rule is applied in the
                                                // user-info handler.
                                                if (adminInfo.role == 255) {
                                                    channelOwUid = adminInfo.uid;
                                                }

                                                adminListInfo.channelAdminMap.put(administratorsUid, adminInfo);
                                            } else {
                                                subAdminListUid.add(Long.valueOf(administratorsUid));
                                                adminListInfo.channelAdminMap.put(administratorsUid, adminInfo);
                                                needNotify = false;
                                            }
                                        }
                                    }
                                    // Admins with no cached ChannelUserInfo get a placeholder
                                    // AdminInfo with role 0 and updateRoleNameAndGender false.
                                    // Their user infos are requested here.
                                    requestChannelUserInfos(subAdminListUid);
                                    // When any admin was still unnamed, the holder is not posted
                                    // here. It is posted later by the user-info handler, which
                                    // sets adminChange for entries with updateRoleNameAndGender
                                    // false or role 0.
                                    if (needNotify) {
                                        safeDispatchHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                EventBus.getDefault().post(new ChannelAdminListHolder(adminListInfo));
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
                        // Mic events for any top channel other than the current one are dropped
                        // before any state changes.
                        if (eventArgs.getChannelId() != currentChannelInfo.topSid) {
                            MLog.error(TAG, "onUpdateMaixu not in same channel, et.channel_id = " + eventArgs.getChannelId() + ", topSid = " + currentChannelInfo.topSid);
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

                        if (eventArgs.getmMicEvtType() == 5) {
                            AdminForbidEvent et = (AdminForbidEvent) eventArgs;
                            MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicDisable] maixu disable admin " + et.getAdmin() + " isDisable " + et.isFobidden());
                            currentChannelInfo.isDisableMic = et.isFobidden();
                            EventBus.getDefault().post(new DisableMicEvent(currentChannelInfo, currentChannelInfo.isDisableMic, et.getAdmin()));
                            return;
                        }

                        if (eventArgs.getmMicEvtType() == 7) { //[ETSessMicDoubleTime] 开始计时
                            AdminUidTimeEvent et = (AdminUidTimeEvent) eventArgs;
                            MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicDoubleTime] chorus invitation reply from uid=" + et.getUid() +
                                    " time=" + et.getTime() + " admin_uid = " + et.getAdmin());
                            // micCoreMap maps a uid to the time carried by the event. The same
                            // value restarts the in-top clock and goes out in MicTimeEvent.
                            micCoreMap.put(et.getUid(), toUnsignedLong(et.getTime()));
                            startInTopMicIntervalClockTask(toUnsignedLong(et.getTime()));
                            EventBus.getDefault().post(new MicTimeEvent(currentChannelInfo, et.getUid(), toUnsignedLong(et.getTime())));
                            return;
                        }

                        if (eventArgs.getmMicEvtType() == 12) { //[ETSessMicMute] 静音
                            MuteEvent mutUserMicEventArgs = (MuteEvent) eventArgs;
                            MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicMute] maixu mute admin " + mutUserMicEventArgs.getUid() + " ismute " + mutUserMicEventArgs.isMute() + " time = " + mutUserMicEventArgs.getTime());

                            // isControlMic follows the mute flag. While it is set, the turn, sync
                            // and top-leave branches below skip the timer and the micCoreMap
                            // update.
                            currentChannelInfo.isControlMic = mutUserMicEventArgs.isMute();
                            if (!mutUserMicEventArgs.isMute()) {
                                micCoreMap.put(mutUserMicEventArgs.getUid(), toUnsignedLong(mutUserMicEventArgs.getTime()));
                                EventBus.getDefault().post(new MicTimeEvent(currentChannelInfo, mutUserMicEventArgs.getUid(), toUnsignedLong(mutUserMicEventArgs.getTime())));
                            }
                            EventBus.getDefault().post(new ControlMicEvent(currentChannelInfo, mutUserMicEventArgs.isMute(), toUnsignedLong(mutUserMicEventArgs.getTime()), mutUserMicEventArgs.getUid()));

                            // Muting stops the in-top clock. Unmuting restarts it from the event
                            // time.
                            if (currentChannelInfo.isControlMic) {
                                safeDispatchHandler.removeCallbacks(inTopMicClockTask);
                            } else {
                                startInTopMicIntervalClockTask(toUnsignedLong(mutUserMicEventArgs.getTime()));
                            }
                            return;

                        }

                        if (eventArgs.getmMicEvtType() == 17) { //双人合唱 邀请
                            MultiMicUidEvent multiMicUidEventArgs = (MultiMicUidEvent) eventArgs;
                            MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicMutiInvite] chorus invitation from uid=" + multiMicUidEventArgs.getUid());
                            EventBus.getDefault().post(new MicUidEvent(currentChannelInfo, multiMicUidEventArgs.getUid()));
                            return;
                        }
                        if (eventArgs.getmMicEvtType() == 18) { //双人合唱 邀请 accept 是应答返回值是否接受
                            MultiMicAcceptEvent multiMicAcceptEventArgs = (MultiMicAcceptEvent) eventArgs;
                            MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicReplyMutiInvi] chorus invitation reply from uid=" + multiMicAcceptEventArgs.getUid() + " accept=" + multiMicAcceptEventArgs.isAccept());
                            // The accept flag is kept in chorusAccepted until a clear or a mode
                            // change resets it.
                            chorusAccepted = multiMicAcceptEventArgs.isAccept();
                            EventBus.getDefault().post(new MicAcceptEvent(currentChannelInfo, multiMicAcceptEventArgs.getUid(), chorusAccepted));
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
                            UidListQuery SessMicInfo = UidListQuery.parse(1, eventArgs.getChannelId());
                            MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicTopMutiMicLeave SessMicInfo] maixu SessMicInfo.uids.size = " + SessMicInfo.getUids().size() + " micList.size() = " + freeMicUids.size() + " time =" + SessMicInfo.getTime());
                            // Type 21 refreshes the queue itself and returns, so the generic
                            // refresh below does not run a second time for it.
                            long oldTopMicUid = freeMicUids.size() > 0 ? freeMicUids.get(0) : 0;
                            freeMicUids.clear();
                            freeMicUids.addAll(SessMicInfo.getUids());
                            long newTopMicUid = freeMicUids.size() > 0 ? freeMicUids.get(0) : 0;
                            // The new top is timed only when the queue is non-empty and the mic is
                            // not controlled.
                            if (freeMicUids.size() > 0 && currentChannelInfo.isControlMic == false) {
                                long time = toUnsignedLong(SessMicInfo.getTime());
                                micCoreMap.put(newTopMicUid, time);
                                EventBus.getDefault().post(new MicTimeEvent(currentChannelInfo, newTopMicUid, time));
                                startInTopMicIntervalClockTask(time);
                            }
                            MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicTopMutiMicLeave updateCurrentChannelMicQueue]=> micList.size() = " + freeMicUids.size() + " oldTopMicUid = " + oldTopMicUid + " newTopMicUid =" + newTopMicUid);
                            EventBus.getDefault().post(new TopUidChangeEvent(freeMicUids, oldTopMicUid, newTopMicUid, oldTopMicUid != newTopMicUid ? true : false));
                            micMultiUserList("[ETSessMicTopMutiMicLeave]", eventArgs, false);

                            return;
                        }

                        if (eventArgs.getmMicEvtType() == 13) { //[MIC_CLEAR] 清麦
                            MLog.info(TAG, "[onUpdateMaixu]=>[MIC_CLEAR] maixu clear");
                            // A clear empties the queue and both maps, resets the chorus flags and
                            // stops the join and clock tasks. TopUidChangeEvent reports a change
                            // only when someone was on top before.
                            long oldTopMicUid = freeMicUids.size() > 0 ? freeMicUids.get(0) : 0;
                            freeMicUids.clear();
                            micCardMap.clear();
                            micCoreMap.clear();

                            flagS = false;
                            chorusAccepted = false;

                            stopJoinTopMicTask();
                            stopInTopMicIntervalClockTask();

                            EventBus.getDefault().post(new ChannelRefEvent(currentChannelInfo));
                            MLog.info(TAG, "[onUpdateMaixu]=>[MIC_CLEAR updateCurrentChannelMicQueue]=> micList.size() = " + freeMicUids.size() + " oldTopMicUid = " + oldTopMicUid + " newTopMicUid =" + 0);
                            EventBus.getDefault().post(new TopUidChangeEvent(freeMicUids, oldTopMicUid, 0, oldTopMicUid != 0 ? true : false));
                            MLog.info(TAG, "[onUpdateMaixu]=>[MIC_CLEAR channelMicStateisMutiList] micMutiList.size = " + micCardMap.size());
                            EventBus.getDefault().post(new MicMutiListEvent(currentChannelInfo, micCardMap));

                            return;
                        }

                        if (eventArgs.getmMicEvtType() == 26) {
                            AdminTimeEvent adminTimeEventArgs = (AdminTimeEvent) eventArgs;
                            MLog.info(TAG, "[onUpdateMaixu]=>[MIC_ADD_2ND_QUEUE_CHORUS] maixu  admin " + adminTimeEventArgs.getAdmin()
                                    + " uid " + adminTimeEventArgs.getUid() + " time " + adminTimeEventArgs.getTime());
                            // Type 26 is re-posted as it is, with no change to the queue.
                            EventBus.getDefault().post(adminTimeEventArgs);
                            return;
                        }

                        // Every type that did not return above reaches this point and reloads the
                        // whole queue with UidListQuery.parse(1, channelId). The type-specific
                        // branches below then run against the refreshed freeMicUids. Types 5, 7,
                        // 12, 17, 18, 19, 21, 13 and 26 return early and leave the queue as it
                        // was, except 13, which empties it, and 21, which reloads it itself.
                        UidListQuery SessMicInfo = UidListQuery.parse(1, eventArgs.getChannelId());
                        MLog.info(TAG, "[onUpdateMaixu]=>[SessMicInfo] maixu SessMicInfo.uids.size = " + SessMicInfo.getUids().size() + " micList.size() = " + freeMicUids.size() + " time =" + SessMicInfo.getTime());

                        // The old top uid is read before the list is cleared, and 0 stands for an
                        // empty queue. Example: queue [7, 9] refreshed to [9] gives old 7 and new
                        // 9, so topMicChange is true. Refreshed to [] gives new 0, which is still
                        // a change.
                        long oldTopMicUid = freeMicUids.size() > 0 ? freeMicUids.get(0) : 0;
                        freeMicUids.clear();
                        freeMicUids.addAll(SessMicInfo.getUids());

                        long newTopMicUid = freeMicUids.size() > 0 ? freeMicUids.get(0) : 0;

                        //处理动作
                        if (eventArgs.getmMicEvtType() == 20) { //[ETSessMicOverMutiMicLimit] 合唱达到上麦上限的时候 执行排麦
                            OverMutiMicLimitEvent multiMicFirstEventArgs = (OverMutiMicLimitEvent) eventArgs;
                            MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicOverMutiMicLimit] chorus failed due to over limit first = " + multiMicFirstEventArgs.getFirst());
                        } else if (eventArgs.getmMicEvtType() == 8) { //[ETSessMicTurn] 轮麦
                            MicTurnEvent SessMicTurnInfo = (MicTurnEvent) eventArgs;
                            MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicTurn] maixu mic turn uid = " + SessMicTurnInfo.getUid() + " time = " + SessMicTurnInfo.getTime());

                            // A turn while the mic is controlled changes only the queue, with no
                            // timing.
                            if (!currentChannelInfo.isControlMic) {
                                micCoreMap.put(SessMicTurnInfo.getUid(), toUnsignedLong(SessMicTurnInfo.getTime()));
                                startInTopMicIntervalClockTask(toUnsignedLong(SessMicTurnInfo.getTime()));

                                EventBus.getDefault().post(new MicTimeEvent(currentChannelInfo, SessMicTurnInfo.getUid(), toUnsignedLong(SessMicTurnInfo.getTime())));
                            }
                        } else if (eventArgs.getmMicEvtType() == 9) { //[MIC_TIMEOUT] 上麦超过时间上限
                            MicRevokeEvent SessMicTurnInfo = (MicRevokeEvent) eventArgs;
                            MLog.info(TAG, "[onUpdateMaixu]=>[MIC_TIMEOUT] maixu mic Timeout uid = " + SessMicTurnInfo.getUid());
                        } else if (eventArgs.getmMicEvtType() == 4) { //[MIC_SYNC]同步麦序
                            MLog.info(TAG, "[onUpdateMaixu]=>[MIC_SYNC] maixu micList.size = " + freeMicUids.size() + " time =" + SessMicInfo.getTime());
                            if (freeMicUids.size() > 0 && !currentChannelInfo.isControlMic) {
                                micCoreMap.put(freeMicUids.get(0), toUnsignedLong(SessMicInfo.getTime()));
                                EventBus.getDefault().post(new MicTimeEvent(currentChannelInfo, freeMicUids.get(0), toUnsignedLong(SessMicInfo.getTime())));
                                startInTopMicIntervalClockTask(toUnsignedLong(SessMicInfo.getTime()));
                            }

                            // In any mode other than MicQueue_Mode, a sync posts TopUidChangeEvent
                            // and returns, so micMultiUserList at the end of the handler is
                            // skipped for it.
                            if (!ChannelInfo.ChannelMode.MicQueue_Mode.equals(currentChannelInfo.channelMode)) {
                                MLog.info(TAG, "[onUpdateMaixu], not mic queue mode, current mode:%s", currentChannelInfo.channelMode);
                                EventBus.getDefault().post(new TopUidChangeEvent(freeMicUids, oldTopMicUid, newTopMicUid, oldTopMicUid != newTopMicUid ? true : false));
                                return;
                            }
                        } else if (eventArgs.getmMicEvtType() == 11) { //[MIC_DRAG] 管理员拖拽或者授权上麦 麦序管理员
                            try {
                                MicUserEvent adminUserMicEventArgs = (MicUserEvent) eventArgs;
                                MLog.info(TAG, "[onUpdateMaixu]=>[MIC_DRAG] maixu mic.uid = " + adminUserMicEventArgs.getUid() + " LoginUserId =" + LoginUtil.getUid());
                                if (LoginUtil.isLogined() && (adminUserMicEventArgs.getUid() == LoginUtil.getUid() || adminUserMicEventArgs.getAdmin() == LoginUtil.getUid())) {
                                    // Only the dragged user starts the join task. An admin who did
                                    // the drag is told through MicAdminEvent but does not join.
                                    if (adminUserMicEventArgs.getUid() == LoginUtil.getUid()) {
                                        startJoinTopMicTask();
                                    }
                                    EventBus.getDefault().post(new MicAdminEvent(currentChannelInfo, adminUserMicEventArgs.getUid(), adminUserMicEventArgs.getAdmin()));
                                }
                            } catch (Throwable t) {
                                MLog.error(TAG, t);
                            }
                        } else if (eventArgs.getmMicEvtType() == 2) { //[MIC_ADD] 上麦
                            try {
                                MicAddEvent adminUserMicEventArgs = (MicAddEvent) eventArgs;
                                MLog.info(TAG, "[onUpdateMaixu]=>[MIC_ADD] maixu mic.uid = " + adminUserMicEventArgs.getUid());
                                // The join task starts only when the added uid is the logged-in
                                // user.
                                if (LoginUtil.isLogined() && adminUserMicEventArgs.getUid() == LoginUtil.getUid()) {
                                    startJoinTopMicTask();
                                    EventBus.getDefault().post(new MicOwnerEvent(currentChannelInfo, adminUserMicEventArgs.getUid()));
                                }
                            } catch (Throwable t) {
                                MLog.error(TAG, t);
                            }
                        } else if (eventArgs.getmMicEvtType() == 3) { //[MIC_ADDBATCH] 批量排麦
                            try {
                                MicUidsEvent adminUserMicEventArgs = (MicUidsEvent) eventArgs;
                                MLog.info(TAG, "[onUpdateMaixu]=>[MIC_ADDBATCH] maixu = mic.uid" + adminUserMicEventArgs.getUids());
                                // In a batch add, the owner event is posted with the logged-in uid
                                // whenever that uid is in the batch.
                                if (LoginUtil.isLogined() && adminUserMicEventArgs.getUids().size() > 0 && adminUserMicEventArgs.getUids().contains(LoginUtil.getUid())) {
                                    startJoinTopMicTask();
                                    EventBus.getDefault().post(new MicOwnerEvent(currentChannelInfo, LoginUtil.getUid()));
                                }
                            } catch (Throwable t) {
                                MLog.error(TAG, t);
                            }
                        } else if (eventArgs.getmMicEvtType() == 10) { //[MIC_LEAVE] 麦序频道下麦
                            try {
                                MicUidListEvent adminUserMicEventArgs = (MicUidListEvent) eventArgs;
                                MLog.info(TAG, "[onUpdateMaixu]=>[MIC_LEAVE] maixu  mic.uid" + adminUserMicEventArgs.getUids());
                                // Leaving stops the join task only when the logged-in user is
                                // among the leavers.
                                if (LoginUtil.isLogined() && adminUserMicEventArgs.getUids().size() > 0 && adminUserMicEventArgs.getUids().contains(LoginUtil.getUid())) {
                                    stopJoinTopMicTask();
                                    EventBus.getDefault().post(new ChannelReasonEvent2(currentChannelInfo));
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
                                AdminOpEvent2 adminOpResEvent = (AdminOpEvent2) eventArgs;
                                MLog.info(TAG, "[onUpdateMaixu]=>[ETSessMicOperaFailed] maixu mic.res = " + adminOpResEvent.getRes() + " cmd = " + adminOpResEvent.getCmd());
                                // A failure is reported only when the logged-in user is not in the
                                // refreshed queue and the command is 2.
                                if (LoginUtil.isLogined() && !freeMicUids.contains(LoginUtil.getUid())) {
                                    if (adminOpResEvent.getCmd() == 2) {
                                        EventBus.getDefault().post(new MicOperateFailedEvent(currentChannelInfo, adminOpResEvent.getRes(), adminOpResEvent.getCmd()));
                                    }
                                }
                            } catch (Throwable t) {
                                MLog.error(TAG, t);
                            }
                        }

                        MLog.info(TAG, "[onUpdateMaixu]=>[updateCurrentChannelMicQueue]=> micList.size() = " + freeMicUids.size() + " oldTopMicUid = " + oldTopMicUid + " newTopMicUid =" + newTopMicUid);

                        boolean topMicChange = oldTopMicUid != newTopMicUid ? true : false;
                        EventBus.getDefault().post(new TopUidChangeEvent(freeMicUids, oldTopMicUid, newTopMicUid, topMicChange));

                        // This is reached by every type that falls through, with refresh set to
                        // true. Type 21 calls the same method with false, and type 19 with true.
                        micMultiUserList("", eventArgs, true);

                    }
                }, RxUtils.errorConsumer(TAG, "MicStatusChangeEventArgsWrapper"));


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
                                    // These UserProps keys are used as they stand: 1 for the uid,
                                    // 100 for the name, 3 for the gender and 101 for the sign. The
                                    // handler on ChannelUserListEvent2 reads the same keys.
                                    channelUserInfo.userId = toUnsignedLong(userProps.getIntVal(1));
                                    channelUserInfo.name = new String(userProps.getStrVal(100));
                                    channelUserInfo.gender = userProps.getIntVal(3);
                                    channelUserInfo.sign = new String(userProps.getStrVal(101));
                                    SubChannelRoles subChannelRoles = SubChannelRoles.parse(userProps);
                                    for (RoleInfo userRoler : subChannelRoles.getSubChannelRoleList()) {
                                        channelUserInfo.channelRolerMap.put(userRoler.getSubSid(), userRoler.getRole());
                                    }

                                    Integer userRole;
                                    // The role for the current channel is looked up first by
                                    // subSid, then by parentSid, then by topSid. It is null when
                                    // none of the three is in the map.
                                    if (channelUserInfo.channelRolerMap.containsKey(currentChannelInfo.subSid)) {
                                        userRole = channelUserInfo.channelRolerMap.get(currentChannelInfo.subSid);
                                    } else if (channelUserInfo.channelRolerMap.containsKey(currentChannelInfo.parentSid)) {
                                        userRole = channelUserInfo.channelRolerMap.get(currentChannelInfo.parentSid);
                                    } else {
                                        userRole = channelUserInfo.channelRolerMap.get(currentChannelInfo.topSid);
                                    }

                                    if (adminListInfo.channelAdminMap.indexOfKey(channelUserInfo.userId) >= 0 && userRole != null) {
                                        // With channelOrderType 2, an admin whose role below 200
                                        // is set on the current sub-channel and not on its parent
                                        // is dropped from channelAdminMap. It stays in
                                        // channelAdminList.
                                        if (userRole < 200 && currentChannelInfo.channelOrderType() == 2
                                                && channelUserInfo.channelRolerMap.containsKey(currentChannelInfo.subSid)
                                                && !channelUserInfo.channelRolerMap.containsKey(currentChannelInfo.parentSid)) {
                                            adminListInfo.channelAdminMap.remove(channelUserInfo.userId);
                                            MLog.info(TAG, "onUInfo channelAdminMap return remove channelUserInfo.userId = " + channelUserInfo.userId);
                                            adminChange = true;
                                        } else {
                                            AdminInfo adminInfo = adminListInfo.channelAdminMap.get(channelUserInfo.userId);

                                            // adminChange is raised for placeholders, that is
                                            // entries without a name or with role 0. This is how
                                            // the holder skipped by the admin-list handler finally
                                            // gets posted.
                                            if (!adminInfo.updateRoleNameAndGender || adminInfo.role == 0) {
                                                adminChange = true;
                                            }
                                            adminInfo.uid = channelUserInfo.userId;
                                            adminInfo.gender = channelUserInfo.gender;
                                            adminInfo.userName = channelUserInfo.name;
                                            adminInfo.updateRoleNameAndGender = true;
                                            // role and preRole are filled from the user's role map
                                            // only while they are 0. A value already set by a
                                            // role-change event is kept.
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

                                            adminListInfo.channelAdminMap.put(channelUserInfo.userId, adminInfo);

                                            // The admin's role is written back at the same level
                                            // it was found: sub, then parent, then top. A later
                                            // lookup through the same chain then returns the
                                            // admin's role.
                                            if (channelUserInfo.channelRolerMap.containsKey(currentChannelInfo.subSid)) {
                                                channelUserInfo.channelRolerMap.put(currentChannelInfo.subSid, adminInfo.role);
                                            } else if (channelUserInfo.channelRolerMap.containsKey(currentChannelInfo.parentSid)) {
                                                channelUserInfo.channelRolerMap.put(currentChannelInfo.parentSid, adminInfo.role);
                                            } else if (channelUserInfo.channelRolerMap.containsKey(currentChannelInfo.topSid)) {
                                                channelUserInfo.channelRolerMap.put(currentChannelInfo.topSid, adminInfo.role);
                                            }
                                        }
                                    }
                                    // Every user in the reply is cached and listed, whether or not
                                    // it is an admin.
                                    userInfoMap.put(channelUserInfo.userId, channelUserInfo);
                                    channelUserInfoList.add(channelUserInfo);
                                }
                                if (adminChange) {
                                    EventBus.getDefault().post(new ChannelAdminListHolder(adminListInfo));
                                }
                                EventBus.getDefault().post(new UserInfoListEvent(channelUserInfoList));
                            }
                        } else {
                            MLog.info(TAG, "onUInfo == null, so return");
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "QueryUserStructEventArgs"));

        // The pages are parsed on the io scheduler, and every write to shared state is posted to
        // the main looper.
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
                                    // userInfoMap is only written from main-looper code in this
                                    // class. Each entry is therefore posted to the main handler,
                                    // not put from the io thread.
                                    safeDispatchHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            userInfoMap.put(channelUserInfo.userId, channelUserInfo);
                                        }
                                    });
                                }


                                // This post is queued after every per-user put above. The main
                                // looper runs them in order, so OnlineUidListEvent is seen only
                                // after userInfoMap holds every user in the page.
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
                            // Conversion failures are logged and nothing is posted for that
                            // change.
                            ChatMessageList chatMessagePullAttendeeResult = toPushOnlineUser(onlineUserChangeNotifyEventArgs);
                            EventBus.getDefault().post(new OnlineUserCallbackEvent(chatMessagePullAttendeeResult));
                        } catch (Throwable t) {
                            MLog.error(TAG, t);
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "OnlineUserChangeNotifyEventArgs"));

        LiveBusHolder.getInstance().register(PropsEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<PropsEvent>() {
                    @Override
                    public void accept(@NonNull PropsEvent userInfoChangeEventArgs) throws Exception {
                        if (userInfoChangeEventArgs == null) {
                            MLog.info(TAG, "UserInfoChangeEventArgs == null, so return");
                            return;
                        }
                        // Only users already cached are updated. Changes for uid 0 or unknown
                        // users are dropped.
                        if (userInfoChangeEventArgs.getUid() > 0 && userInfoMap != null && userInfoMap.size() > 0 && userInfoMap.indexOfKey(userInfoChangeEventArgs.getUid()) >= 0) {
                            final ChannelUserInfo channelUserInfo = userInfoMap.get(userInfoChangeEventArgs.getUid());
                            channelUserInfo.userId = userInfoChangeEventArgs.getUid();
                            channelUserInfo.name = userInfoChangeEventArgs.getNick();
                            channelUserInfo.gender = userInfoChangeEventArgs.getGender();
                            channelUserInfo.sign = userInfoChangeEventArgs.getSign();
                            if (!MLog.isLogLevelAboveVerbose()){
                                MLog.verbose(TAG, "onUserInfoChanged channelUserInfo = " + channelUserInfo);
                            }
                            userInfoMap.put(channelUserInfo.userId, channelUserInfo);
                            EventBus.getDefault().post(new ChannelUserInfoEvent(channelUserInfo));
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "UserInfoChangeEventArgs"));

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
                        // Private chat is forwarded whatever channelState is. The state is only
                        // logged.
                        ChatMessage chatMessage = toOneChatText(privateChatTextEventArgs);
                        EventBus.getDefault().post(new ListenerHolderEvent(chatMessage));
                    }
                }, RxUtils.errorConsumer(TAG, "PrivateChatTextEventArgs"));

        LiveBusHolder.getInstance().register(PermissionInfo.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<PermissionInfo>() {
                    @Override
                    public void accept(@NonNull PermissionInfo privateChatResEventArgs) throws Exception {
                        if (privateChatResEventArgs == null) {
                            MLog.info(TAG, "PrivateChatResEventArgs == null, so return");
                            return;
                        }
                        // The permission info is re-posted wrapped in PlaceholderEvent, with no
                        // state kept.
                        EventBus.getDefault().post(new PlaceholderEvent(privateChatResEventArgs));
                    }
                }, RxUtils.errorConsumer(TAG, "PrivateChatResEventArgs"));

        LiveBusHolder.getInstance().register(ForbiddenUsersEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<ForbiddenUsersEvent>() {
                    @Override
                    public void accept(@NonNull ForbiddenUsersEvent subChannelForbiddenListResEventArgs) throws Exception {
                        if (subChannelForbiddenListResEventArgs == null) {
                            MLog.info(TAG, "SubChannelForbiddenListResEventArgs == null, so return");
                            return;
                        }
                        // The list is created if absent and always cleared. An empty reply leaves
                        // it empty and posts no DisableTextUidsEvent.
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
                        // A resCode of 0 is success. Only operType 128 posts a marker then, and
                        // other successful operations post nothing.
                        if (requestOPResInChannelEventArgs.getResCode() == 0) {
                            if (requestOPResInChannelEventArgs.getOperType() == 128) { //频道管理员
                                EventBus.getDefault().post(new EmptyEventMarker());
                            }
                        } else {
                            if (requestOPResInChannelEventArgs.getOperType() == 128) {//频道管理员
                                // For operType 128, each listed resCode has its own feedback.
                                // Unlisted codes show nothing.
                                if (requestOPResInChannelEventArgs.getResCode() == 13) {
                                    RolesChangeFeedbackUtils.getInstance().setChannelRolesChangeFeedback();
                                } else if (requestOPResInChannelEventArgs.getResCode() == 12) {
                                    Toast.makeText(getContext(), "频道管理员已达上限", 0).show();
                                } else if (requestOPResInChannelEventArgs.getResCode() == 7 && LoginUtil.getUid() == requestOPResInChannelEventArgs.getUid()) {
                                    Toast.makeText(getContext(), "设置失败", 0).show();
                                } else if (requestOPResInChannelEventArgs.getResCode() == 14) {
                                    Toast.makeText(getContext(), "设置失败，匿名用户不能设置为管理员", 0).show();
                                } else if (requestOPResInChannelEventArgs.getResCode() == 3 || requestOPResInChannelEventArgs.getResCode() == 2) {
                                    Toast.makeText(getContext(), "操作失败，当前用户已不在频道内", 0).show();
                                }
                            } else if (requestOPResInChannelEventArgs.getOperType() == 28 &&
                                    requestOPResInChannelEventArgs.getSubOperType() == 3) {
                                EventBus.getDefault().post(new AdminSidEvent(requestOPResInChannelEventArgs.getUid(), requestOPResInChannelEventArgs.getSid(), requestOPResInChannelEventArgs.getSubSid()));
                            } else if (requestOPResInChannelEventArgs.getOperType() == 31) {
                                MLog.info(TAG, "RequestOPResInChannelEventArgs: operType = 31, unknown type");
                            } else {
                                Toast.makeText(getContext(), "设置失败", 0).show();
                            }
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "RequestOPResInChannelEventArgs error"));

        LiveBusHolder.getInstance().register(CommonAuthUnicastEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<CommonAuthUnicastEvent>() {
                    @Override
                    public void accept(@NonNull CommonAuthUnicastEvent commonAuthUnicastEventArgs) throws Exception {
                        if (commonAuthUnicastEventArgs == null) {
                            MLog.info(TAG, "CommonAuthUnicastEventArgs == null, so return");
                            return;
                        }
                        // Only the arrival is signalled. The new CommonAuthEvent carries none of
                        // the unicast's data.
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
                        // and post NoticeInfo. bulletinTimestamp is reset to null on a sub-channel
                        // move.
                        bulletinTimestamp = updateBulletinResEventArgs.getTimestamp();
                        EventBus.getDefault().post(new NoticeInfo(bulletinTimestamp));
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
                        bulletinTimestamp = bulletinChangeNotifyEventArgs.getTimestamp();
                        EventBus.getDefault().post(new NoticeInfo(bulletinTimestamp));
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "ETSvcBulliteUpdateBrocast timestamp " + bulletinTimestamp);
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "BulletinChangeNotifyEventArgs error"));

        LiveBusHolder.getInstance().register(UserPermissionsResEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<UserPermissionsResEvent>() {
                    @Override
                    public void accept(@NonNull UserPermissionsResEvent userPermissionsResEventArgs) throws Exception {
                        if (userPermissionsResEventArgs == null) {
                            MLog.info(TAG, "UserPermissionsResEventArgs == null, so return");
                            return;
                        }
                        // Permission 33 alone sets isFreeVoice. The uid is compared with
                        // LoginUtil.getUid() without checking the login state.
                        if (userPermissionsResEventArgs.getUid() == LoginUtil.getUid()) {
                            boolean isFreeSpeak = userPermissionsResEventArgs.hasPermission(33);
                            loginUserPowerInfo.isFreeVoice = isFreeSpeak;
                            MLog.info(TAG, "onGetUserPermRes free speak=" + isFreeSpeak);
                            EventBus.getDefault().post(new CurrentLoginPowerEvent(loginUserPowerInfo));
                        }

                    }
                }, RxUtils.errorConsumer(TAG, "UserPermissionsResEventArgs error"));

        LiveBusHolder.getInstance().register(UserPermission.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<UserPermission>() {
                    @Override
                    public void accept(@NonNull UserPermission sessUpdateUserPermEventArgs) throws Exception {
                        if (sessUpdateUserPermEventArgs == null) {
                            MLog.info(TAG, "SessUpdateUserPermEventArgs == null, so return");
                            return;
                        }

                        // This mirrors the permissions reply above. A pushed update for the
                        // logged-in uid replaces isFreeVoice and re-posts the login power info.
                        if (sessUpdateUserPermEventArgs.getUid() == LoginUtil.getUid()) {
                            boolean isFreeSpeak = sessUpdateUserPermEventArgs.hasPermission(33);
                            loginUserPowerInfo.isFreeVoice = isFreeSpeak;
                            MLog.info(TAG, "onUpdateUserPerm free speak=" + isFreeSpeak);
                            EventBus.getDefault().post(new CurrentLoginPowerEvent(loginUserPowerInfo));
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "SessUpdateUserPermEventArgs"));
    }


}
