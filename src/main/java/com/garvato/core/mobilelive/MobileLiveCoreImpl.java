/*
 * Implements the mobile-live core: it sends live-show protocol requests, turns their responses and
 * failures into bus events, and keeps per-session state such as currentLiveInfo, the virtual
 * audience list and the chat-forbid countdown. Incoming packets reach onReceive and onError, which
 * route on each packet's max type (group) and min type (subtype) and then either update shared
 * fields or post a result event. Channel, media and login events from the bus start and stop
 * handler and task timers: a virtual-user ticker that feeds a throttled online-list publisher, and
 * the anchor's no-video timers. Leaving a channel or calling resetCoreMessage clears this state,
 * and the @BusEvent handlers only receive events after onEventBind has bound them.
 */
package com.garvato.core.mobilelive;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.duowan.mobile.entlive.events.LeaveReplayEvent;
import com.duowan.mobile.entlive.events.LivingQualityEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.events.UidChangeInfo;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.ReasonEvent;
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.PreviewStartSuccessEvent;
import com.yy.mobile.plugin.main.events.LocationTaskEvent;
import com.yy.mobile.plugin.main.events.LossEvent;
import com.yy.mobile.plugin.main.events.MediaStatsEvent;
import com.yy.mobile.plugin.main.events.EmptyHolder;
import com.yy.mobile.plugin.main.events.NeedFlag;
import com.yy.mobile.plugin.main.events.ResultHolder2;
import com.yy.mobile.plugin.main.events.UidAttentionCount;
import com.yy.mobile.plugin.main.events.PreviewInfo;
import com.yy.mobile.plugin.main.events.ProgramInfo;
import com.yy.mobile.plugin.main.events.ResultHolder;
import com.yy.mobile.plugin.main.events.LiveStatisticsResult;
import com.yy.mobile.plugin.main.events.LiveStatsCounts;
import com.yy.mobile.plugin.main.events.NotifyMessage;
import com.yy.mobile.plugin.main.events.CleanReplayInfoEvent;
import com.yy.mobile.plugin.main.events.DeleteReplayHistoriesEvent;
import com.yy.mobile.plugin.main.events.ExtendResult2;
import com.yy.mobile.plugin.main.events.ResultCode2;
import com.yy.mobile.plugin.main.events.ResultExtendInfo2;
import com.yy.mobile.plugin.main.events.LocationPageRequest;
import com.yy.mobile.plugin.main.events.LiveOverHintInfo;
import com.yy.mobile.plugin.main.events.LiveSummary;
import com.yy.mobile.plugin.main.events.PlayInfo;
import com.yy.mobile.plugin.main.events.PlayInfoBasic;
import com.yy.mobile.plugin.main.events.DataInfoHolder;
import com.yy.mobile.plugin.main.events.ResultCidSid;
import com.yy.mobile.plugin.main.events.InfoMap;
import com.yy.mobile.plugin.main.events.OnOrOff;
import com.yy.mobile.plugin.main.events.ReplayListResult;
import com.yy.mobile.plugin.main.events.EntErrorResult;
import com.yy.mobile.plugin.main.events.ReplayPageResult;
import com.yy.mobile.plugin.main.events.PlayingState;
import com.yy.mobile.plugin.main.events.MobileLiveResult;
import com.yy.mobile.plugin.main.events.TitleResult;
import com.yy.mobile.plugin.main.events.VirtualUidListResult;
import com.yy.mobile.plugin.main.events.EmptyEventOne3;
import com.yy.mobile.plugin.main.events.EmptyEventTwo3;
import com.yy.mobile.plugin.main.events.ResultCidShortCid;
import com.yy.mobile.plugin.main.events.AvailableSidInfo;
import com.yy.mobile.plugin.main.events.UidCountEvent;
import com.yy.mobile.plugin.main.events.StatusInfoMap;
import com.yy.mobile.plugin.main.events.UidStateResult;
import com.yy.mobile.plugin.main.events.AnchorCountResult;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ServiceTypeConfig;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.TimeoutRetryPolicy;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.foundation.LocationCache;
import com.garvato.core.profile.EntUserInfo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as the MobileLiveCore dependency through the annotation. The constructor registers
 * this instance as a core client and registers the protocol classes. It then creates the two
 * live-info holders and subscribes to login connect errors.
 */
@DartsRegister(dependent = MobileLiveCore.class)
public class MobileLiveCoreImpl extends AbstractBaseCore implements EventCompat, MobileLiveAchievementCore {
    private static final String TAG = "MobileLiveCoreImpl";

    private static final String SECONDARY_TAG = "mplianmai";

    /**
     * Delay after which the anchor's live is ended when no video link has connected.
     */
    private static final int ANCHOR_STOP_DELAY_MS = 70 * 1000;

    /**
     * Lower bound in ms for the interval in onlineUserListTask. With 0 the tiered value is used
     * unchanged, and the result is capped at 8000 whatever this holds.
     */
    private long minUpdateInterval = 0;
    /**
     * beginTime of the last tape request that was sent. requestTape skips a request whose
     * beginTime equals it, and -1 (set by initLastTime) lets the next request through.
     */
    private int lastRequestTime = -1;
    private static final String PREF_USE_MIRROR_KEY = "pref_use_mirror";
    /**
     * Read once from common preferences when the instance is built, and defaults to true if the
     * key was never stored.
     */
    private boolean useMirror = CommonPref.getInstance().getBoolean(PREF_USE_MIRROR_KEY,true);
    private Bundle savedState;
    public static final int INVALID_ID = -1;
    private EditTextMode editTextMode = EditTextMode.EDIT_GIFT_NUM_MODE;
    /**
     * Upper bound in ms for the random delay between virtualUserTask runs. updateVirtualUser sets
     * it to 60000 divided by the list size.
     */
    private int virtualUserInterval;
    private boolean virtualAudienceEnabled = true;
    /**
     * Virtual audience uids in arrival order. A query response replaces the whole list and enter
     * broadcasts append to it.
     */
    private LinkedList<Long> virtualUserList = new LinkedList<Long>();
    /**
     * How many entries at the front of virtualUserList count as shown. onlineUserListTask and
     * getVirtualUserList take the first virtualUserCount uids, and getCurrentOnlineCount adds this
     * value to the real online count.
     */
    private long virtualUserCount;
    /**
     * Context handle of the pending live-show-status request. Empty means no request is pending,
     * so a status response that arrives then is dropped.
     */
    private String liveShowStatusContext = "";
    private boolean isGiftEnabled = true;
    private boolean isForbidden = false;
    /**
     * Chat permission and remaining forbidden seconds, driven by forbidUserSendMessage and reset
     * when the channel is left. -1 marks a forbid that has no countdown.
     */
    private boolean canSendMessage = true;
    private int leftSendMessageTime = 0;
    /**
     * Subscription of the running forbid countdown. It is disposed before a new countdown starts
     * and set to null when the countdown completes or fails.
     */
    Disposable sendForbidTimer;

    private boolean previewStarted = false;

    /**
     * Last quality level posted by onVideoQualityNotify. A new event is posted only when the level
     * changes, and null (after resetCoreMessage) lets the next sample post again.
     */
    private MobileLiveLivingQuality livingQuality;
    /**
     * Handler for the virtual-user ticker, the online-list task and the delayed live-end post.
     * leaveCurrentChannel removes everything queued on it.
     */
    private SafeDispatchHandler mSafeDispatchHandler = new SafeDispatchHandler();
    /**
     * Task runner for the anchor no-video timers and the record tasks. Tasks are added and removed
     * by runnable identity.
     */
    private com.yy.mobile.ui.utils.AsyncTaskLite taskLite = new com.yy.mobile.ui.utils.AsyncTaskLite("MobileLiveCoreTaskLite");
    /**
     * Stays unknown until a switch config response contains a giftlist item. onJoinChannelSuccess
     * requests the config only while the mode is still unknown.
     */
    private GiftFunctionOnOrOffMode giftFunctionMode = GiftFunctionOnOrOffMode.GIFT_FUNCTION_MODE_UNKNOW;
    private GiftAnimationFunctionOnOrOffMode giftAnimationFunctionMode = GiftAnimationFunctionOnOrOffMode.GIFT_ANIMATION_FUNCTION_MODE_UNKNOW;

    private EventBinder eventBinder;

    private MobileLiveType mobileLiveType = MobileLiveType.NOT_LIVING;
    private com.yy.mobile.ui.meidabasicvideoview.VideoViewSite videoView = new com.yy.mobile.ui.meidabasicvideoview.VideoViewSite();

    private String pricyUrl = "";
    private String pricyBtnName = "";

    private com.garvato.core.channel.ChannelMsgRecvFilter channelInfoCache = new com.garvato.core.channel.ChannelMsgRecvFilter();

    /**
     * Synchronized map that is cleared on channel join, on session reset and on virtual audience
     * reset.
     */
    private Map<Long, Long> virtualUserTimestamps = Collections.synchronizedMap(new HashMap<Long, Long>());
    /**
     * Pending location-dependent requests keyed by location task id. onReceiveLocation reads the
     * entry that matches a finished task.
     */
    private Map<Long, LocationRequest> locationRequests = new HashMap<Long, LocationRequest>();
    /**
     * Checked by onChannelMicQueueChanged, which clears it once the logged-in uid shows up in the
     * mic queue.
     */
    private boolean micQueueResetFlag = false;
    private int retryIndex;
    private boolean hasStarted;
    private boolean isPaused;
    private String pendingUrl;

    private int pendingCount;
    private boolean hasPendingState;
    private boolean isRecording;
    private Runnable recordStartTask;
    private Runnable recordStopTask;

    /**
     * Shared state of the live being watched or hosted. Its anchorUid gates most of the channel
     * and video-link handlers, and status responses fill in the other fields.
     */
    private MobileLiveInfo currentLiveInfo;

    private MobileLiveInfo2 liveInfoHolder;

    private Random mRandom = new Random();
    private String currentPid;
    private Bitmap cachedVideoScreenshot;
    /**
     * Set to an empty string on every login account change.
     */
    public static String lastAccountKey;
    /**
     * Key under which the per-uid preference stores the preview title that getServerTitleFromPref
     * reads.
     */
    public static String PREF_PREVIEW_TITLE_KEY = "pref_preview_title_server";

    // Adds one more virtual user while in channel, then reschedules itself at a random delay
    private Runnable virtualUserTask = new Runnable() {
        @Override
        public void run() {
            // Nothing reposts the task once the channel is left or the list is empty, so the chain
            // stops here. updateVirtualUser is what starts it again.
            if (CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel
                    && !virtualUserList.isEmpty()) {
                // Without network the count is left as it is, but the task still reschedules, so
                // counting resumes once the network returns.
                if (com.yy.mobile.util.NetworkUtils2.isNetworkAvailable(com.yy.mobile.config.BasicConfig.getInstance().getAppContext())) {
                    // Each tick reveals one more uid from the list. onlineUserListTask stops the
                    // ticker once the count runs past the list size.
                    virtualUserCount++;
                    updateOnlineUserList();
                }
                // Removing the task first keeps a single pending copy. The next delay is random in
                // [0, virtualUserInterval), for example 0 to 1999 ms when 30 uids are listed.
                mSafeDispatchHandler.removeCallbacks(this);
                mSafeDispatchHandler.postDelayed(this, mRandom.nextInt(virtualUserInterval));
            }
        }
    };

    /**
     * Publishes the first virtualUserCount virtual uids to the user list core and to the bus.
     * Publishes are throttled to at least one interval apart, and the interval grows with the
     * online count.
     */
    private Runnable onlineUserListTask = new Runnable() {
        // Uptime of the last publish, private to this runnable. It starts at 0, so the first run
        // publishes right away.
        private long lastUpdateTime = 0;

        @Override
        public void run() {
            try {
                // The more users are online, the longer the update interval
                long interval;
                // The tiers use the real plus virtual count: above 10000 gives 5000 ms, above 5000
                // gives 3500, above 2000 gives 3000, above 1000 gives 2500, and anything else
                // 2000. For example, 3000 online gives 3000 ms.
                if (getCurrentOnlineCount() > 10000) {
                    interval = 5000;
                } else if (getCurrentOnlineCount() > 5000) {
                    interval = 3500;
                } else if (getCurrentOnlineCount() > 2000) {
                    interval = 3000;
                } else if (getCurrentOnlineCount() > 1000) {
                    interval = 2500;
                } else {
                    interval = 2000;
                }
                // Clamped into [minUpdateInterval, 8000]. With minUpdateInterval 0 the tier value
                // passes through unchanged, while a minUpdateInterval of 9000 would still be
                // capped at 8000.
                interval = Math.min(Math.max(interval, minUpdateInterval), 8000);
                long now = SystemClock.uptimeMillis();
                // uptimeMillis is monotonic and excludes deep sleep, so changes to the wall clock
                // do not affect the throttle.
                if (now - lastUpdateTime >= interval) {
                    List<Long> userList = new ArrayList<Long>();
                    for (int i = 0; i < virtualUserCount; i++) {
                        // If the count has run past the list, the virtual-user ticker is stopped
                        // and nothing is published on this run.
                        if (virtualUserList.size() <= i) {
                            mSafeDispatchHandler.removeCallbacks(virtualUserTask);
                            return;
                        }
                        userList.add(virtualUserList.get(i));
                    }
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "isLoginUserMobileLive increaseCount = " + userList.size() + " totalCount=" + virtualUserCount);
                    }
                    // The user list core and the bus both receive the whole visible prefix, with
                    // its size as the increase and virtualUserCount as the total.
                    CoreManagerBase.getCore(MobileLiveUserListCore.class).addUserList(userList, userList.size(), virtualUserCount);
                    com.yy.mobile.EventBus.getDefault().post(new VirtualUidListResult(userList, userList.size(), virtualUserCount));
                    lastUpdateTime = now;
                } else {
                    // The call came too soon, so the task is re-posted to run one full interval
                    // later instead of publishing now. Removing it first avoids stacking several
                    // pending copies when updateOnlineUserList is called repeatedly.
                    mSafeDispatchHandler.removeCallbacks(onlineUserListTask);
                    mSafeDispatchHandler.postDelayed(this, interval);
                }
            } catch (Throwable e) {
                // Any throwable is logged and swallowed, and in that case the task does not
                // reschedule itself.
                MLog.error(TAG, "updateOnlineUserListTask error! " + e);
            }
        }
    };

    /**
     * Posted by onVideoLinkConnection to run ANCHOR_STOP_DELAY_MS later, unless
     * onVideoLinkConnected or resetCoreMessage removes it first. It only posts an empty holder
     * event for listeners to act on.
     */
    private Runnable anchorStopTask = new Runnable() {
        @Override
        public void run() {
            com.yy.mobile.EventBus.getDefault().post(new EmptyHolder());
        }
    };

    /**
     * Runs one second after the link event for the anchor. Feeding loss 100, rtt 600 and fps 0
     * forces the bad quality level, and then a loss event is posted for the logged-in uid.
     */
    private Runnable anchorNoVideoLinkTask = new Runnable() {
        @Override
        public void run() {
            onVideoQualityNotify(100, 600, 0);
            com.yy.mobile.EventBus.getDefault().post(new LossEvent(LoginUtil.getUid(), true));
        }
    };

    /**
     * Holds the parts of an HTTP page request until a location task finishes, at which point they
     * are forwarded in a LocationPageRequest.
     */
    private class LocationRequest {
        String url;
        ResponseListener<String> successListener;
        ErrorListener errorListener;
        int requestType;
        String tag;
    }

    public MobileLiveCoreImpl() {
        com.yy.mobile.util.log.MLog.info(TAG, "constructor");
        com.garvato.core.CoreManagerBase.addClient(this);
        registerProtocols();
        currentLiveInfo = new MobileLiveInfo();
        liveInfoHolder = new MobileLiveInfo2();

        initRxBusEvents();
    }

    private void initRxBusEvents() {
        registerLoginEvents();
    }

    /**
     * Subscribes for the object's whole lifetime and keeps no disposable. Each login connect error
     * is observed on the main thread and re-posted as an empty holder event, and stream errors go
     * to the shared error consumer.
     */
    void registerLoginEvents() {
        com.yy.mobile.EventBus.getDefault()
                .register(com.yy.mobile.sdkwrapper.login.event.LoginConnectErrorEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<com.yy.mobile.sdkwrapper.login.event.LoginConnectErrorEvent>() {
                               @Override
                               public void accept(@NonNull com.yy.mobile.sdkwrapper.login.event.LoginConnectErrorEvent liveEvent) throws Exception {
                                   com.yy.mobile.util.log.MLog.info(TAG, "LoginLinkConnectErrorEventArgs called");
                                   com.yy.mobile.EventBus.getDefault().post(new EmptyHolder());
                               }
                           }, RxUtils.errorConsumer(TAG, "LoginLinkConnectErrorEventArgs error"));
    }

    /**
     * Registers the four protocol families whose packets onReceive and onError route on.
     */
    protected void registerProtocols() {
        MobileLiveProtocol.registerProtocols();
        UserForbidProtocols.registerProtocols();
        MobileLiveUserStatusProtocols.registerProtocols();
        //Achievements
        MobileLiveProtocols.registerProtocols();
    }

    /**
     * Re-registers all protocols if the mapper for the configured app id has no entry for the
     * gold-flag response types. That one type serves as a probe for the whole set.
     */
    private void checkProtocolRegister() {
        com.garvato.core.ent.v2.ProtocolMapper mEntMapper = com.garvato.core.ent.v2.ProtocolMapper.getInstanceByServiceApp(ServiceTypeConfig.DEV_APP_ID_CONFIG);
        if (mEntMapper.get(MobileLiveProtocol.PQuerySingerGoldFlagRsp.MAX_TYPE.intValue(),
                MobileLiveProtocol.PQuerySingerGoldFlagRsp.MIN_TYPE.intValue()) == null) {
            com.yy.mobile.util.log.MLog.info(TAG, "checkProtocolRegister, registerProtocols");
            registerProtocols();
        }
    }

    /**
     * Reads the preview title from the logged-in uid's preferences. Returns empty when the
     * preference object is null or the key is absent.
     */
    private String getServerTitleFromPref() {
        com.yy.mobile.util.pref.UidPreference uidPref = com.yy.mobile.util.pref.UidPreference.instance(LoginUtil.getUid());
        if (uidPref != null && uidPref.contains(PREF_PREVIEW_TITLE_KEY)) {
            return uidPref.getString(PREF_PREVIEW_TITLE_KEY, "");
        } else {
            return "";
        }
    }


    @Override
    public void queryLeaveReplayInfo(String pid, long anchorId, long uid) {
        // The reply is handled in onReceive under the record group, which parses the record list
        // and posts a LeaveReplayEvent on the plugin bus.
        MobileLiveProtocol.PQueryLeaveReplayInfoReq req = new MobileLiveProtocol.PQueryLeaveReplayInfoReq();
        req.pid = pid;
        req.anchorId = Uint32.toUInt(anchorId);
        req.uid = Uint32.toUInt(uid);
        sendEntRequest(req);
        com.yy.mobile.util.log.MLog.info(TAG, "queryLeaveReplayInfo: req = " + req.toString());
    }

    @Override
    public void queryRecordListInfoHistory(long anchorId, int offset, int size) {
        // Ids and paging values are packed as unsigned 32-bit numbers. The reply arrives as
        // QUERY_RECORD_HISTORY_RES and is posted as a ReplayListResult.
        MobileLiveProtocol.PQueryRecordHistoryReq req = new MobileLiveProtocol.PQueryRecordHistoryReq();
        req.anchorId = Uint32.toUInt(anchorId);
        req.offset = Uint32.toUInt(offset);
        req.size = Uint32.toUInt(size);
        sendEntRequest(req);
        com.yy.mobile.util.log.MLog.info(TAG, "queryRecordListInfoHistory: req = " + req.toString());
    }


    /**
     * Builds a JSON object from a string map of device and client details: OS, maker, model, OS
     * and app version, ISP and network type, channel id and IMEI.
     */
    private String getAnchorExtra() {
        Map<String, String> map = new HashMap<>();
        map.put("os", "android");
        map.put("manufacturer", Build.MANUFACTURER);
        map.put("model", Build.MODEL);
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("yyVersion", VersionUtils.getLocalVer(com.yy.mobile.config.BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot());
        map.put("ispType", String.valueOf(com.garvato.core.utils.CommonParamUtil.getIspType()));
        map.put("netType", String.valueOf(com.garvato.core.utils.CommonParamUtil.getNetworkType()));
        map.put("channelId", com.yy.mobile.util.ChannelUtil.getChannelID(com.yy.mobile.config.BasicConfig.getInstance().getAppContext()));

        map.put("imei", TelephonyUtils.getImei(com.yy.mobile.config.BasicConfig.getInstance().getAppContext()));
        return JsonParser.toJson(map);
    }

    @Override
    public void requestLiveShowStatus(long anchorId) {
        // Only one status request is kept in flight. A pending request is cancelled by its context
        // before the new one is sent, and the new context is stored so onReceive will accept its
        // response.
        MobileLiveProtocol.PLiveShowStatusReq liveShowStatusReq = new MobileLiveProtocol.PLiveShowStatusReq();
        liveShowStatusReq.anchorUid = Uint32.toUInt(anchorId);

        if (liveShowStatusContext != null && !liveShowStatusContext.equals("")) {
            if (com.garvato.core.CoreManagerBase.getEntCore() != null) {
                com.garvato.core.CoreManagerBase.getEntCore().cancel(liveShowStatusContext);
            }
            if (com.yy.mobile.util.log.MLog.isLogLevelAboveDebug()) {
                com.yy.mobile.util.log.MLog.debug(TAG, "requestLiveShowStatus cancel mRequestLiveShowStatusContext=" + liveShowStatusContext);
            }
        }
        com.yy.mobile.util.log.MLog.info(TAG, "requestLiveShowStatus req:" + liveShowStatusReq + "mRequestLiveShowStatusContext =" + liveShowStatusContext);

        // The returned context marks the request as pending. It is cleared when the response or
        // the error arrives, and also by resetCoreMessage.
        liveShowStatusContext = com.garvato.core.CoreManagerBase.getEntCore().send(liveShowStatusReq, new TimeoutRetryPolicy(5000, 3, 0f, false));
    }

    private void reportFansEnterLiving(long anchorUid) {
        // Reports that the viewer entered this anchor's live. onReceive ignores the
        // FANS_ENTER_LIVING_RSP reply.
        MobileLiveProtocol.PFansEnterLivingReq fansEnterLivingReq = new MobileLiveProtocol.PFansEnterLivingReq();
        fansEnterLivingReq.anchorUid = Uint32.toUInt(anchorUid);
        com.yy.mobile.util.log.MLog.info(TAG, "reportFansEnterLiving req:" + fansEnterLivingReq);
        sendEntRequest(fansEnterLivingReq);
    }
    /**
     * Routes every protocol packet on its max type (the group) and its min type (the subtype). A
     * packet from an unknown group or with an unknown subtype falls through without any effect.
     */
    @BusEvent
    public void onReceive(ProtocolWrapper protocolEvent) {
        TypeRangeProvider protocol = protocolEvent.getProtocol();
        Uint32 gid = protocol.getMaxType();
        Uint32 sid = protocol.getMinType();
        // A packet without both type ids cannot be routed, so it is dropped.
        if (gid == null || sid == null){
            return;
        }
        if (gid.equals(MobileLiveProtocol.ProtoTypeGroup.GROUP_LIVE)) {
            if (sid.equals(MobileLiveProtocol.ProtoSubType.ANCHOR_SIMPLE_AUTH_RSP)) {
                MobileLiveProtocol.PAnchorSimpleAuthRsp resp = (MobileLiveProtocol.PAnchorSimpleAuthRsp) protocol;
                com.yy.mobile.EventBus.getDefault().post(new ResultCode2(resp.result.intValue()));
            }  else if (sid.equals(MobileLiveProtocol.ProtoSubType.ANCHOR_QUERY_SCREENSHOT_RSP)) {
                MobileLiveProtocol.PAnchorQueryScreenShotRsp rsp = (MobileLiveProtocol.PAnchorQueryScreenShotRsp) protocol;
                com.yy.mobile.EventBus.getDefault().post(new ProgramInfo(rsp.result.intValue(), rsp.pid, rsp.title, rsp.state.intValue()));
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.ANCHOR_BALLOT_BROAD)) {
                MobileLiveProtocol.PAnchorBallotBroad rsp = (MobileLiveProtocol.PAnchorBallotBroad) protocol;
                if (com.yy.mobile.util.log.MLog.isLogLevelAboveDebug()) {
                    com.yy.mobile.util.log.MLog.debug(TAG, "onSendHeartBroadCast cid:" + rsp.topSid.longValue() + ", anchorUid:" + rsp.anchorUid.longValue()
                            + ", increaseCount:" + rsp.increaseCount.longValue() + ", totalCount:" + rsp.totalCount.longValue());
                }
                com.yy.mobile.EventBus.getDefault().post(new AnchorCountResult(rsp.topSid.longValue(), rsp.anchorUid.longValue(), rsp.increaseCount.longValue(), rsp.totalCount.longValue()));
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.LIVE_SHOW_STATUS_RSP)) {
                // A response that has no pending context is ignored, whether its request was
                // cancelled, already answered, failed or reset. This way a stale reply cannot
                // overwrite currentLiveInfo.
                if (com.yy.mobile.util.StringUtils2.empty(liveShowStatusContext)) {
                    com.yy.mobile.util.log.MLog.warn(TAG, "LIVE_SHOW_STATUS_RES mRequestLiveShowStatusContext empty");
                    return;
                }
                // Cleared before parsing, so a duplicate reply to the same request is dropped by
                // the check above.
                liveShowStatusContext = "";
                MobileLiveProtocol.PLiveShowStatusRsp rsp = (MobileLiveProtocol.PLiveShowStatusRsp) protocol;
                // VALUE_ZERO marks the live as running and copies all counts. VALUE_TWO marks it
                // as ended and copies the same counts but not the stream type. VALUE_ONE only sets
                // Failed and leaves the previous numbers in place.
                if (rsp.result.equals(MobileLiveProtocol.PLiveShowStatusRsp.VALUE_ZERO)) {
                    currentLiveInfo.state = MobileLiveInfo.State.Live;

                    currentLiveInfo.cid = rsp.cid.longValue();
                    currentLiveInfo.timeLength = rsp.timeLength.longValue();
                    currentLiveInfo.heartCount = rsp.ballotCount.longValue();
                    currentLiveInfo.guestCount = rsp.guestCount.longValue();
                    currentLiveInfo.title = rsp.title;
                    currentLiveInfo.location = rsp.location;
                    if (rsp.extend != null && !rsp.extend.equals("")) {
                        currentLiveInfo.start = StringUtils.safeParseLong(rsp.extend.get("beginTime"));
                        currentLiveInfo.programId = rsp.extend.get("programID");
                        // The stream type comes from extend: "1" gives PCLive, "0" gives
                        // MobileLive and any other non-empty value gives Unknown. A missing or
                        // empty value keeps the previous type.
                        if (rsp.extend.get("streamType") != null && !rsp.extend.get("streamType").equals("")) {
                            if (rsp.extend.get("streamType").equals("1")) {
                                currentLiveInfo.streamType = MobileLiveInfo.StreamType.PCLive;
                            } else if (rsp.extend.get("streamType").equals("0")) {
                                currentLiveInfo.streamType = MobileLiveInfo.StreamType.MobileLive;
                            } else {
                                currentLiveInfo.streamType = MobileLiveInfo.StreamType.Unknown;
                            }
                        }
                    }
                } else if (rsp.result.equals(MobileLiveProtocol.PLiveShowStatusRsp.VALUE_TWO)) {
                    currentLiveInfo.state = MobileLiveInfo.State.LiveEnd;
                    currentLiveInfo.cid = rsp.cid.longValue();
                    currentLiveInfo.timeLength = rsp.timeLength.longValue();
                    currentLiveInfo.heartCount = rsp.ballotCount.longValue();
                    currentLiveInfo.guestCount = rsp.guestCount.longValue();
                    currentLiveInfo.title = rsp.title;
                    currentLiveInfo.location = rsp.location;
                    if (rsp.extend != null && !rsp.extend.equals("")) {
                        currentLiveInfo.start = StringUtils.safeParseLong(rsp.extend.get("beginTime"));
                        currentLiveInfo.programId = rsp.extend.get("programID");
                    }
                } else if (rsp.result.equals(MobileLiveProtocol.PLiveShowStatusRsp.VALUE_ONE)) {
                    currentLiveInfo.state = MobileLiveInfo.State.Failed;
                }

                // With this preference set, the state above is still updated but no
                // MobileLiveResult is posted.
                if (com.yy.mobile.util.pref.CommonPref.getInstance().getBoolean("PREF_MOBILE_LIVE_PRODUCT_CHANNEL", false)) {
                    return;
                }

                com.yy.mobile.EventBus.getDefault().post(new MobileLiveResult(rsp.result.intValue(), currentLiveInfo));
            } else if (sid.equals(MobileLiveProtocol.PAnchorStopLiveRsp.MIN_TYPE)) {
                MobileLiveProtocol.PAnchorStopLiveRsp rsp = (MobileLiveProtocol.PAnchorStopLiveRsp) protocol;
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: AnchorStopLiveRsp rsp.result = " + rsp.result);
                // Posts the stop result with the live's length, ballot count and guest count.
                com.yy.mobile.EventBus.getDefault().post(new LiveStatsCounts(rsp.result.intValue(), rsp.timeLength.longValue(), rsp.ballotCount.longValue(), rsp.guestCount.longValue()));
            }  else if (sid.equals(MobileLiveProtocol.PAnchorSendHeartBeatRsp.MIN_TYPE)) {
                MobileLiveProtocol.PAnchorSendHeartBeatRsp rsp = (MobileLiveProtocol.PAnchorSendHeartBeatRsp) protocol;
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: AnchorSendHeartBeatRsp result = " + rsp.result);
            }
            else if (sid.equals(MobileLiveProtocol.ProtoSubType.ANCHOR_STOP_LIVE_BC)) {
                MobileLiveProtocol.PAnchorStopLiveBC rsp = (MobileLiveProtocol.PAnchorStopLiveBC) protocol;
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: AnchorStopLiveBC rsp.result  = " + rsp.result);
                // message_anchor and message_viewers become null when extend exists but lacks
                // their keys. error_msg and warnText stay empty unless their keys are present.
                String message_anchor = "";
                String message_viewers = "";
                String error_msg = "";
                String warnText = "";
                if (rsp.extend != null) {
                    message_anchor = rsp.extend.get("message_anchor");
                    message_viewers = rsp.extend.get("message_viewers");
                    if (rsp.extend.containsKey("error_msg"))
                        error_msg = rsp.extend.get("error_msg");
                    if (rsp.extend.containsKey("warnText")) {
                        warnText = rsp.extend.get("warnText");
                    }
                }
                com.yy.mobile.EventBus.getDefault().post(new LiveStatisticsResult(rsp.result.intValue(), rsp.cid.longValue(), rsp.anchorUid.longValue()
                        , rsp.timeLength.longValue(), rsp.ballotCount.longValue(), rsp.guestCount.longValue()
                        , message_anchor, message_viewers, error_msg, warnText));
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.FANS_ENTER_LIVING_RSP)) {
                // nothing to handle
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.GET_TAPE_FANS_RSP)) {
                MobileLiveProtocol.PGetTapeFansRsp rsp = (MobileLiveProtocol.PGetTapeFansRsp) protocol;
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: GET_TAPE_FANS_RSP rsp = " + rsp);
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.GET_TAPE_RSP)) {
                MobileLiveProtocol.PGetTapeRsp rsp = (MobileLiveProtocol.PGetTapeRsp) protocol;
                // Copies the tape header fields and converts the per-key chat map. The converted
                // map is null if the response carries no map.
                TapeData info = new TapeData();
                info.tapeKey = rsp.tapeKey;
                info.beginTime = rsp.beginTime.intValue();
                info.durationTime = rsp.durationTime.intValue();
                info.isDirty = rsp.isDirty.intValue();
                info.ballotCount = rsp.ballotCount.intValue();
                info.fansCount = rsp.fansCount.intValue();
                info.discussMap = parseMobileLiveTanmuListItem(rsp.discussMap);
                com.yy.mobile.EventBus.getDefault().post(new DataInfoHolder(info));
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.QUERY_VIDEO_URL_RSP)) {
                MobileLiveProtocol.PQueryVideoUrlRsp rsp = (MobileLiveProtocol.PQueryVideoUrlRsp) protocol;
                // Nothing is posted when extendInfo is null. A non-blank timestamp selects
                // PlayInfo with the parsed server time, and otherwise PlayInfoBasic is posted
                // without it.
                if (rsp.extendInfo != null) {
                    int isLiving = StringUtils.safeParseInt(rsp.extendInfo.get("isLiving"));
                    String timestamp = "";
                    if (!com.yy.mobile.util.valid.Validator.isBlank(rsp.extendInfo.get("timestamp"))) {
                        timestamp = rsp.extendInfo.get("timestamp");
                    }
                    if (!com.yy.mobile.util.valid.Validator.isBlank(timestamp)) {
                        long serverTime = StringUtils.safeParseLong(timestamp);
                        com.yy.mobile.EventBus.getDefault().post(new PlayInfo(rsp.result.intValue(), rsp.videoUrl, rsp.imageUrl, isLiving, serverTime));
                    } else {
                        com.yy.mobile.EventBus.getDefault().post(new PlayInfoBasic(rsp.result.intValue(), rsp.videoUrl, rsp.imageUrl, isLiving));
                    }
                }
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: QUERY_VIDEO_URL_RSP info = " + rsp);
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.QUERY_RECORD_HISTORY_RES)) {
                MobileLiveProtocol.PQueryRecordHistoryRes rsp = (MobileLiveProtocol.PQueryRecordHistoryRes) protocol;
                int isLastPage;
                // More pages are assumed when extendInfo is missing or has_more is 1. Any other
                // has_more value makes this the last page, so has_more 0 gives isLastPage 1.
                if (rsp.extendInfo == null || StringUtils.safeParseInt(rsp.extendInfo.get("has_more")) == 1) {
                    isLastPage = 0;
                } else {
                    isLastPage = 1;
                }
                com.yy.mobile.EventBus.getDefault().post(new ReplayListResult(rsp.result.intValue(), rsp.anchorId.longValue(), parseAnchorReplayInfo(rsp.recordList, isLastPage)));
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: QUERY_RECORD_HISTORY_RSP info = " + rsp);
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.ANCHOR_ALTER_TITLE_RSP)) {
                MobileLiveProtocol.PAnchorAlterTitleRsp rsp = (MobileLiveProtocol.PAnchorAlterTitleRsp) protocol;
                // The title in currentLiveInfo is overwritten with the response title whatever the
                // result code is.
                currentLiveInfo.title = rsp.title;
                com.yy.mobile.EventBus.getDefault().post(new TitleResult(rsp.result.intValue(), rsp.title));
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: ANCHOR_ALTER_TITLE_RSP info = " + rsp);
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.DELETE_RECORD_HISTORY_RSP)) {
                MobileLiveProtocol.PDeleteRecordHistoryRsp rsp = (MobileLiveProtocol.PDeleteRecordHistoryRsp) protocol;
                com.yy.mobile.EventBus.getDefault().post(new DeleteReplayHistoriesEvent(rsp.result.intValue()));
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: DELETE_RECORD_HISTORY_RSP info = + " + rsp);
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.QUERY_REPLAY_NUM_RSP)) {
                MobileLiveProtocol.PQueryReplayNumRsp rsp = (MobileLiveProtocol.PQueryReplayNumRsp) protocol;
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: QUERY_REPLAY_NUM_RSP info = + " + rsp);
                // The count is posted only for result 0. Any other result is only logged.
                if (rsp.result.intValue() == 0)
                    com.yy.mobile.EventBus.getDefault().post(new UidCountEvent(rsp.uid.longValue(), rsp.count.intValue()));

            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.LIVING_ANCHOR_ATTENTION_BROAD)) {
                MobileLiveProtocol.LivingAnchorAttentionBroadNotice rsp = (MobileLiveProtocol.LivingAnchorAttentionBroadNotice) protocol;
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: LivingAnchorAttentionBroad rsp =  " + rsp);
                com.yy.mobile.EventBus.getDefault().post(new UidAttentionCount(rsp.anchorUid.longValue(), rsp.attentionCount.intValue()));
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.ANCHOR_QUERY_PREDICT_RSP)) {
                MobileLiveProtocol.PAnchorQueryPredictRsp rsp = (MobileLiveProtocol.PAnchorQueryPredictRsp) protocol;
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: AnchorQueryPredictRsp rsp =  " + rsp);
                com.yy.mobile.EventBus.getDefault().post(
                        new PreviewInfo(rsp.result.intValue(), rsp.previewId.longValue(), rsp.title));
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.ANCHOR_START_PREDICT_RSP)) {
                MobileLiveProtocol.PAnchorStartPredictRsp rsp = (MobileLiveProtocol.PAnchorStartPredictRsp) protocol;
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: AnchorStartPredictRsp rsp =  " + rsp);
                com.yy.mobile.EventBus.getDefault().post(
                        new ResultHolder(rsp.result.intValue()));
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.ANCHOR_ABANDON_PREDICT_RSP)) {
                MobileLiveProtocol.PAnchorAbandonPredictRsp rsp = (MobileLiveProtocol.PAnchorAbandonPredictRsp) protocol;
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: AnchorAbandonPredictRsp rsp =  " + rsp);
                com.yy.mobile.EventBus.getDefault().post(
                        new ResultHolder2(rsp.result.intValue()));
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.GET_CHANNEL_ID_BY_UID_RSP)) {
                MobileLiveProtocol.PGetChannelIdByUidRsp rsp = (MobileLiveProtocol.PGetChannelIdByUidRsp) protocol;
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: " + rsp);
                long shortCid = 0;
                // short_cid stays 0 when it is missing or is not a valid long. A parse error is
                // logged and the result is still posted.
                if (!com.yy.mobile.util.StringUtils2.empty(rsp.extendInfo
                        .get("short_cid"))) {
                    try {
                        shortCid = Long.valueOf(rsp.extendInfo
                                .get("short_cid"));
                    } catch (Exception e) {
                        com.yy.mobile.util.log.MLog.error(TAG, e.getMessage());
                    }
                }
                com.yy.mobile.EventBus.getDefault().post(new ResultCidShortCid(rsp.result.intValue(),
                        rsp.cid.longValue(), shortCid));
            } else if (sid.equals(MobileLiveProtocol.PGetUserLiveContextRsp.MIN_TYPE)) {
                MobileLiveProtocol.PGetUserLiveContextRsp rsp = (MobileLiveProtocol.PGetUserLiveContextRsp) protocol;
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: GetUserLiveContextRsp result = " + rsp.result);
                com.yy.mobile.EventBus.getDefault().post(new ResultCidSid(rsp.result.longValue(),
                        rsp.cid.longValue(), rsp.sid.longValue(), rsp.ts.longValue()
                ));
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.QUERY_ANCHOR_COVER_CHECK_RSP)) {
                MobileLiveProtocol.PQueryAnchorCoverCheckResultRsp rsp = (MobileLiveProtocol.PQueryAnchorCoverCheckResultRsp) protocol;
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: " + rsp);
                com.yy.mobile.EventBus.getDefault().post(new ExtendResult2(rsp.result.intValue(),
                        rsp.url, rsp.extendInfo));
            }
        } else if (gid.equals(MobileLiveProtocol.ProtoTypeGroup.GROUP_GOLD_SINGER)) {

            if (sid.equals(MobileLiveProtocol.ProtoSubType.QUERY_SINGER_GOLD_STATE_RSP)) {
                MobileLiveProtocol.PQuerySingerGoldStateRsp rsp = (MobileLiveProtocol.PQuerySingerGoldStateRsp) protocol;
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: " + rsp);
                com.yy.mobile.EventBus.getDefault().post(new UidStateResult(rsp.result.intValue(), rsp.uid.longValue(), rsp.state.intValue()));
            }
        } else if (gid.equals(MobileLiveProtocol.ProtoTypeGroup.GROUP_VIRTUAL_USER)) {
            com.yy.mobile.util.log.MLog.info(TAG, "onReceive: " + protocol);
            if (sid.equals(MobileLiveProtocol.ProtoSubType.QUERY_VIRTUAL_USER_RSP)) {
                MobileLiveProtocol.PQueryVirtualUserRsp rsp = (MobileLiveProtocol.PQueryVirtualUserRsp) protocol;
                com.yy.mobile.util.log.MLog.info(TAG, "QueryVirtualUserRsp " + rsp);
                com.yy.mobile.util.log.MLog.info(TAG, "QueryVirtualUserRsp anchorUid=" + currentLiveInfo.anchorUid
                        + "  userList.size=" + rsp.userList.size());
                // A successful non-empty list for the current anchor replaces the stored list. The
                // shown count is reset to 0 before the total is read, so the ticker or the user
                // list starts from the new list.
                if ((rsp.result.intValue() == 0) && (rsp.anchorUid.longValue() == currentLiveInfo.anchorUid
                        && rsp.userList.size() > 0)) {
                    virtualUserList.clear();
                    virtualUserCount = 0;
                    for (Uint32 uid : rsp.userList) {
                        virtualUserList.add(uid.longValue());
                    }
                    long count = 0;
                    // The total comes from extendInfo, so "120" gives 120. A missing key or an
                    // unparsable value leaves it at 0.
                    if (rsp.extendInfo.containsKey(MobileLiveConstants.VIRTUAL_USER_COUNT_KEY)) {
                        try {
                            count = Long.valueOf(rsp.extendInfo.get(MobileLiveConstants.VIRTUAL_USER_COUNT_KEY));
                        } catch (Exception e) {
                            com.yy.mobile.util.log.MLog.warn(TAG, "count parse error!");
                        }
                    }
                    if (com.yy.mobile.util.log.MLog.isLogLevelAboveDebug()) {
                        com.yy.mobile.util.log.MLog.debug(TAG, "result = 0, increaseCount = " + count + " totalCount=" + count);
                    }
                    updateVirtualUser(count);
                } else if ((rsp.result.intValue() == 1) && (rsp.anchorUid.longValue() == currentLiveInfo.anchorUid
                        && rsp.userList.size() == 0)) {
                    if (com.yy.mobile.util.log.MLog.isLogLevelAboveDebug()) {
                        com.yy.mobile.util.log.MLog.debug(TAG, "result = 0, increaseCount = 0 totalCount=0");
                    }
                    // Result 1 with an empty list for this anchor passes a total of 0. The stored
                    // list is not cleared on this path.
                    updateVirtualUser(0);
                }
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.VIRTUAL_USER_ENTER_BROAD_NEW)) {
                MobileLiveProtocol.PVirtualUserEnterBroadNew rsp = (MobileLiveProtocol.PVirtualUserEnterBroadNew) protocol;
                // Only broadcasts for the current anchor with a positive increase are applied.
                long increaseCount = rsp.incCount.intValue();
                if ((rsp.anchorId.longValue() == currentLiveInfo.anchorUid && increaseCount > 0)) {
                    List<Long> virtualUserListAdd = new ArrayList<Long>();
                    // The total is taken from the broadcast as it is. The new uids are appended
                    // both to the stored list and to the delta that is passed on.
                    virtualUserCount = rsp.totalCount.longValue();
                    if (!com.yy.mobile.util.StringUtils2.empty(rsp.userList)) {
                        for (Uint32 uid : rsp.userList) {
                            virtualUserListAdd.add(uid.longValue());
                            virtualUserList.add(uid.longValue());
                        }
                    }
                    // The anchor also gets a VirtualUidListResult on the bus. Other viewers only
                    // update the user list core, with the same delta and total.
                    if (isLoginUserMobileLive()) {
                        com.yy.mobile.EventBus.getDefault().post(new VirtualUidListResult(virtualUserListAdd, increaseCount, virtualUserCount));

                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "isLoginUserMobileLive increaseCount = " + increaseCount + " totalCount=" + virtualUserCount);
                        }

                        CoreManagerBase.getCore(MobileLiveUserListCore.class).addUserList(virtualUserListAdd, increaseCount, virtualUserCount);

                    } else {
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "not isLoginUserMobileLive increaseCount = " + increaseCount + " totalCount=" + virtualUserCount);
                        }
                        CoreManagerBase.getCore(MobileLiveUserListCore.class).addUserList(virtualUserListAdd, increaseCount, rsp.totalCount.longValue());
                    }
                }
            }
        } else if (gid.equals(UserForbidProtocols.UserForbidServiceIds.SERVICE_ID)) {
            if (sid.equals(UserForbidProtocols.UserForbidSubCommands.SUB_CMD_2)) {
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: " + protocol);
            } else if (sid.equals(UserForbidProtocols.UserForbidSubCommands.SUB_CMD_5)) {
                UserForbidProtocols.ForbidMsgWithTime res = (UserForbidProtocols.ForbidMsgWithTime) protocol;
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: " + res);
                // The forbid applies only when its cid matches the top sid of the current channel.
                // The countdown starts before the reason event is posted.
                if (com.garvato.core.CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() != null
                        && com.garvato.core.CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid == res.cid.longValue()) {
                    forbidUserSendMessage(res.time);
                    com.yy.mobile.EventBus.getDefault().post(new ReasonEvent(res.reason.intValue()));
                }
            } else if (sid.equals(UserForbidProtocols.UserForbidSubCommands.SUB_CMD_7)) {
                UserForbidProtocols.BatchQueryUserForbidStatusRsp res = (UserForbidProtocols.BatchQueryUserForbidStatusRsp) protocol;
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: " + res);
            }
        } else if (gid.equals(MobileLiveProtocol.ProtoTypeGroup.GROUP_RECORD)) {
            if (sid.equals(MobileLiveProtocol.PQuerySingerGoldFlagRsp.MIN_TYPE)) {
                MobileLiveProtocol.PQuerySingerGoldFlagRsp rsp = (MobileLiveProtocol.PQuerySingerGoldFlagRsp) protocol;
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive:FindLiveRecordWhiteResp4MobileRsp  " + rsp);
                com.yy.mobile.EventBus.getDefault().post(new ResultExtendInfo2(
                        rsp.result.longValue(), rsp.flag.longValue(), rsp.extendInfo
                ));
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.QUERY_LEAVE_REPLAY_INFO_RSP)) {
                MobileLiveProtocol.PQueryLeaveReplayInfoRsp rsp = (MobileLiveProtocol.PQueryLeaveReplayInfoRsp) protocol;
                LeaveReplayInfo leaveReplayInfo = parseLeaveReplayInfo(rsp.recordList);
                PluginBus.INSTANCE.get()
                        .post(new LeaveReplayEvent(rsp.result.intValue(), rsp.type.longValue(), leaveReplayInfo));
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: QUERY_RECORD_LEAVE_REPLAY_RSP info = " + rsp);
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.QUERY_USER_RECORD_RES)) {
                MobileLiveProtocol.PQueryUserRecordRes4Mobile rsp = (MobileLiveProtocol.PQueryUserRecordRes4Mobile) protocol;
                int isLastPage;
                if (rsp.extendInfo != null && StringUtils.safeParseInt(rsp.extendInfo.get("has_more")) != 1) {
                    isLastPage = 1;
                } else {
                    isLastPage = 0;
                }
                ReplayPageResult userReplayListEvent = new ReplayPageResult(rsp.result.intValue(),
                        parseAnchorReplayInfo(rsp.recordList, isLastPage), rsp.extendInfo, isLastPage == 1, isLoadMore);
                com.yy.mobile.EventBus.getDefault().post(userReplayListEvent);
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive: onQueryUserReplayList info = " + rsp);
            }
        } else if (gid.equals(MobileLiveProtocol.ProtoTypeGroup.GROUP_COMMON)) {
            if (sid.equals(MobileLiveProtocol.PVideoWarnMessageInfo.MIN_TYPE)) {
                MobileLiveProtocol.PVideoWarnMessageInfo rsp = (MobileLiveProtocol.PVideoWarnMessageInfo) protocol;
                com.yy.mobile.util.log.MLog.info(TAG, "PVideoWarnMessageInfo=" + rsp);
                boolean reopen = false;
                String content = "";
                if (rsp.extendInfo.containsKey(MobileLiveProtocol.PVideoWarnMessageInfo.CODE_200)) {
                    // The server text uses <br> for line breaks, and these are converted to
                    // newlines. Without CODE_200 a fixed built-in warning text is used instead.
                    content = rsp.extendInfo.get(MobileLiveProtocol.PVideoWarnMessageInfo.CODE_200).replace("<br>", "\n");
                } else {
                    content = "您本月内已累计C类违规1次，如再次违规将被中断直播，请严守直播条例。";
                }

                // reopen is set only when CODE_199 is present and equals "1".
                if (rsp.extendInfo.containsKey(MobileLiveProtocol.PVideoWarnMessageInfo.CODE_199)
                        && rsp.extendInfo.get(MobileLiveProtocol.PVideoWarnMessageInfo.CODE_199).equals("1")
                        ) {
                    reopen = true;
                }
                com.yy.mobile.EventBus.getDefault().post(new NotifyMessage(content, reopen));

            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.QUERY_COMMON_DATA_RSP)) {
                MobileLiveProtocol.PQueryCommonDataRsp rsp = (MobileLiveProtocol.PQueryCommonDataRsp) protocol;
                com.yy.mobile.util.log.MLog.info(TAG, "onReceive requestDescant:" + rsp);
                if (rsp.result.intValue() == 0) {
                    // Posted only for result 0. isDescant is true only when value is exactly "1",
                    // so a null value gives false.
                    boolean isDescant = "1".equals(rsp.value);
                    com.yy.mobile.EventBus.getDefault().post(new AvailableSidInfo(rsp.uid.longValue(), rsp.tid.longValue(), rsp.sid.longValue(), isDescant));
                }
            }
        } else if (gid.equals(MobileLiveProtocol.ProtoTypeGroup.GROUP_RECORD_SHARE)) {
            if (sid.equals(MobileLiveProtocol.PShareRecordRsp.MIN_TYPE)) {
                MobileLiveProtocol.PShareRecordRsp rsp = (MobileLiveProtocol.PShareRecordRsp) protocol;
                com.yy.mobile.util.log.MLog.info(TAG, "shareRecordRsp=" + protocol.toString());
            } else if (sid.equals(MobileLiveProtocol.PIsNeedRecordRsp.MIN_TYPE)) {
                MobileLiveProtocol.PIsNeedRecordRsp rsp = (MobileLiveProtocol.PIsNeedRecordRsp) protocol;
                // NeedFlag is true only for result 0 with flag 1. Every other combination posts
                // false.
                if (rsp.result.intValue() == 0 && rsp.flag.intValue() == 1) {
                    com.yy.mobile.EventBus.getDefault().post(new NeedFlag(true));
                } else {
                    com.yy.mobile.EventBus.getDefault().post(new NeedFlag(false));
                }
                com.yy.mobile.util.log.MLog.info(TAG, "IsNeedRecordRsp=" + rsp);
            }
        } else if (gid.equals(MobileLiveUserStatusProtocols.UserStatusServiceIds.SERVICE_ID)) {
            if (sid.equals(MobileLiveUserStatusProtocols.UserStatusSubCommands.SUB_CMD_1203)) {
                MobileLiveUserStatusProtocols.GetUserStatusRsp rsp = (MobileLiveUserStatusProtocols.GetUserStatusRsp) protocol;
                com.yy.mobile.EventBus.getDefault().post(new StatusInfoMap(rsp.status.intValue(),
                        rsp.extendInfo));
            }
        } else if (gid.equals(MobileLiveProtocols.LiveAchievementServiceIds.SERVICE_ID)) {
            if (sid.equals(MobileLiveProtocols.LiveAchievementSubCommands.SUB_CMD_2)) {
                MobileLiveProtocols.QueryLiveOverHintRsp rsp = (MobileLiveProtocols.QueryLiveOverHintRsp) protocol;
                com.yy.mobile.EventBus.getDefault().post(new LiveOverHintInfo(rsp.hintText, rsp.extend));
                if (com.yy.mobile.util.log.MLog.isLogLevelAboveDebug()) {
                    MLog.debug("devtester", "onGetLiveOVerHint rsp= " + rsp);
                }
            } else if (sid.equals(MobileLiveProtocols.LiveAchievementSubCommands.SUB_CMD_4)) {
                MobileLiveProtocols.QueryLiveAchievementRsp rsp = (MobileLiveProtocols.QueryLiveAchievementRsp) protocol;
                com.yy.mobile.util.log.MLog.info(TAG, "rsp.sharedId = " + rsp.sharedId);
                com.yy.mobile.EventBus.getDefault().post(new LiveSummary(rsp.liveCount, rsp.liveTotalTime, rsp.liveTotalWatcher, rsp.liveIncreaseFans, rsp.liveBlueDiamond, rsp.formatLine1, rsp.formatLine2, rsp.sharedId, rsp.extend));
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("devtester", "onGetLiveOverAchievement rsp=" + rsp);
                }
            }
        }
    }


    @BusEvent(sync = true)
    public void onError(ProtocolErrorEvent protocolError) {
        // Turns failed requests into the same result events their responses would post, using
        // failure codes and empty payloads, so listeners of each result event also learn of
        // failures. Here the min type is the subtype of the request, not of the response.
        TypeRangeProvider protocol = protocolError.getProtocol();
        EntError error = protocolError.getError();
        Uint32 gid = protocol.getMaxType();
        Uint32 sid = protocol.getMinType();
        if (gid == null || sid == null){
            return;
        }
        if (gid.equals(MobileLiveProtocol.ProtoTypeGroup.GROUP_LIVE)) {
            if (sid.equals(MobileLiveProtocol.ProtoSubType.ANCHOR_SIMPLE_AUTH_REQ) || sid
                    .equals(MobileLiveProtocol.ProtoSubType.ANCHOR_CHANGE_INFO_REQ)) {
                // nothing to handle
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.ANCHOR_QUERY_SCREENSHOT_REQ)) {
                com.yy.mobile.util.log.MLog.info(TAG, "onError: AnchorQueryScreenShotReq  = " + (MobileLiveProtocol.PAnchorQueryScreenShotReq) protocol);
                // Posts code 100 with an empty pid and an empty title for a failed screenshot
                // query.
                com.yy.mobile.EventBus.getDefault().post(new ProgramInfo(100, "", "", 0));
            }
            else if (sid.equals(MobileLiveProtocol.PAnchorAuthReq.MIN_TYPE)) {
                // nothing to handle
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.LIVE_SHOW_STATUS_REQ)) {
                // Clearing the context means a late response to the failed request is dropped, and
                // the next requestLiveShowStatus has nothing to cancel. The posted info is a
                // fresh, empty MobileLiveInfo rather than currentLiveInfo.
                liveShowStatusContext = "";
                if (com.yy.mobile.util.log.MLog.isLogLevelAboveDebug()) {
                    com.yy.mobile.util.log.MLog.debug(TAG, "onError: LiveShowStatusReq  = " + error);
                }
                com.yy.mobile.EventBus.getDefault().post(new MobileLiveResult(MobileLiveProtocol.PLiveShowStatusRsp.VALUE_THREE.intValue(), new MobileLiveInfo()));
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.ANCHOR_STOP_LIVE_REQ)) {
                if (com.yy.mobile.util.log.MLog.isLogLevelAboveDebug()) {
                    com.yy.mobile.util.log.MLog.debug(TAG, "onError: AnchorStopLiveReq  = " + error);
                }
                // The failure is reported as VALUE_ONE with all counts set to 0.
                com.yy.mobile.EventBus.getDefault().post(new LiveStatsCounts(MobileLiveProtocol.PAnchorStopLiveRsp.VALUE_ONE.intValue(), 0, 0, 0));
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.ANCHOR_SEND_HEARTBEAT_REQ)) {
                com.yy.mobile.util.log.MLog.info(TAG, "onError:onAnchorSendHeartBeatResult" + error);
            } else if (sid.equals(MobileLiveProtocol.PQueryVideoUrlReq.MIN_TYPE)) {
                com.yy.mobile.util.log.MLog.info(TAG, "onError: getReplayInfos  = " + error);
                // Reported as result -1 with empty URLs and isLiving 0.
                com.yy.mobile.EventBus.getDefault().post(new PlayInfoBasic(-1, "", "", 0));
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.ANCHOR_ALTER_TITLE_REQ)) {
                com.yy.mobile.util.log.MLog.info(TAG, "onError: ANCHOR_ALTER_TITLE_REQ  = " + error);
                // Reported as VALUE_TWO with an empty title. currentLiveInfo keeps its existing
                // title.
                com.yy.mobile.EventBus.getDefault().post(new TitleResult(MobileLiveProtocol.PAnchorAlterTitleRsp.VALUE_TWO.intValue(), ""));
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.GET_BS2_TOKEN_REQ)) {
                // nothing to handle
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.GET_USER_LIVE_CONTEXT_REQ)) {
                com.yy.mobile.util.log.MLog.info(TAG, "onError: GET_USER_LIVE_CONTEXT_RSP rsp =  " + error);
                // Reported as result -1 with zero cid, sid and timestamp.
                com.yy.mobile.EventBus.getDefault().post(new ResultCidSid(-1, 0, 0, 0));
            } else if (sid.equals(MobileLiveProtocol.ProtoSubType.DELETE_RECORD_HISTORY_REQ)) {
                com.yy.mobile.EventBus.getDefault().post(new DeleteReplayHistoriesEvent(-1));
                com.yy.mobile.util.log.MLog.info(TAG, "onError: request error");
            }
        } else if (gid.equals(MobileLiveProtocol.ProtoTypeGroup.GROUP_RECORD_SHARE)) {
            if (sid.equals(MobileLiveProtocol.ProtoSubType.SHARE_RECORD_REQ)) {
                com.yy.mobile.util.log.MLog.info(TAG, "onError: shareRecordReq  = " + (MobileLiveProtocol.PShareRecordReq) protocol);
            }
        } else if (gid.equals(MobileLiveProtocol.ProtoTypeGroup.GROUP_RECORD)) {
            if (sid.equals(MobileLiveProtocol.ProtoSubType.QUERY_RECORD_HISTORY_REQ)) {
                com.yy.mobile.EventBus.getDefault().post(new EntErrorResult(error));
            }

        } else if (gid.equals(MobileLiveProtocol.ProtoTypeGroup.GROUP_COMMON)) {
            if (sid.equals(MobileLiveProtocol.ProtoSubType.QUERY_COMMON_DATA_REQ)) {
                com.yy.mobile.util.log.MLog.info(TAG, "onError: requestDescant " + protocol);

            }
        }
    }


    public void forbidUserSendMessage(final int time) {
        // Chat is disabled at once. Any running countdown is disposed before a new one starts, so
        // only the latest forbid drives leftSendMessageTime.
        canSendMessage = false;
        if (sendForbidTimer != null) {
            sendForbidTimer.dispose();
            sendForbidTimer = null;
        }
        // interval emits 0, 1, 2 and so on, once a second starting immediately, and takeUntil
        // passes the tick equal to time before completing. For time 3 the remaining time goes 3,
        // 2, 1, 0, and chat is re-enabled on completion about three seconds later. Because no
        // scheduler is given, these callbacks run on the RxJava computation scheduler.
        if (time > 0) {
            // Counts down the remaining forbidden seconds once per second
            sendForbidTimer = Flowable.interval(0, 1, TimeUnit.SECONDS)
                    .takeUntil(new Predicate<Long>() {
                        @Override
                        public boolean test(Long aLong) throws Exception {
                            return aLong == time;
                        }
                    })
                    .subscribe(new Consumer<Long>() {
                                   @Override
                                   public void accept(Long aLong) throws Exception {
                                       int eclipse = new Long(aLong).intValue();
                                       leftSendMessageTime = time - eclipse;

                                       com.yy.mobile.util.log.MLog.debug(TAG, "[forbidUserSendMessage] aLong=" + aLong + ",eclipse=" + eclipse + ",mLeftDisableSendMsgTime=" + leftSendMessageTime);
                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // On error, chat stays disabled and the subscription is
                                    // dropped. leftSendMessageTime keeps the last value it
                                    // reached.
                                    canSendMessage = false;
                                    if (sendForbidTimer != null) {
                                        sendForbidTimer.dispose();
                                        sendForbidTimer = null;
                                    }
                                }
                            }, new Action() {
                                @Override
                                public void run() throws Exception {
                                    // Completion comes right after the tick that equals time, so
                                    // chat is enabled again at that point.
                                    canSendMessage = true;
                                    if (sendForbidTimer != null) {
                                        sendForbidTimer.dispose();
                                        sendForbidTimer = null;
                                    }
                                }
                            }

                    );
        } else {
            // A non-positive time starts no countdown. Chat stays disabled and the remaining time
            // is reported as -1.
            leftSendMessageTime = -1;
        }
    }

    @BusEvent(sync = true)
    public void onVideoQualityNotify(MediaStatsEvent eventArgs) {
        // Unpacks the media stats event into the overload that takes three numbers.
        onVideoQualityNotify(eventArgs.getVideoLossRate(), eventArgs.getRtt(), eventArgs.getFps());
    }

    /**
     * Maps one sample to a quality level and posts a LivingQualityEvent only when the level
     * changes. Bad wins if loss is above 30, rtt above 600 or fps at most 5. Otherwise the level
     * is normal if loss is 6 to 30 or rtt is 201 to 600, and good in every remaining case. For
     * example, loss 10, rtt 100 and fps 20 give normal, while loss 2, rtt 150 and fps 20 give
     * good.
     */
    public void onVideoQualityNotify(int videoLossRate, int rtt, int fps) {
        if (videoLossRate > 30 || rtt > 600 || fps <= 5) {
            if (livingQuality != null && livingQuality == MobileLiveLivingQuality.MOBILE_LIVE_LIVING_QUALITY_BAD) {
                return;
            }
            livingQuality = MobileLiveLivingQuality.MOBILE_LIVE_LIVING_QUALITY_BAD;
            PluginBus.INSTANCE.get().post(new LivingQualityEvent(MobileLiveLivingQuality.MOBILE_LIVE_LIVING_QUALITY_BAD));
        } else if ((videoLossRate <= 30 && videoLossRate > 5) || rtt <= 600 && rtt > 200) {
            if (livingQuality != null && livingQuality == MobileLiveLivingQuality.MOBILE_LIVE_LIVING_QUALITY_NORMAL) {
                return;
            }
            livingQuality = MobileLiveLivingQuality.MOBILE_LIVE_LIVING_QUALITY_NORMAL;
            PluginBus.INSTANCE.get().post(new LivingQualityEvent(MobileLiveLivingQuality.MOBILE_LIVE_LIVING_QUALITY_NORMAL));
        } else if ((videoLossRate <= 5) && (rtt <= 200)) {
            if (livingQuality != null && livingQuality == MobileLiveLivingQuality.MOBILE_LIVE_LIVING_QUALITY_GOOD) {
                return;
            }
            livingQuality = MobileLiveLivingQuality.MOBILE_LIVE_LIVING_QUALITY_GOOD;
            PluginBus.INSTANCE.get().post(new LivingQualityEvent(MobileLiveLivingQuality.MOBILE_LIVE_LIVING_QUALITY_GOOD));
        }
    }

    @BusEvent
    public void onPreviewStartSuccess(PreviewStartSuccessEvent eventArgs) {
        com.yy.mobile.util.log.MLog.info(TAG, "onPreviewStartSuccess");
        // The logged-in uid becomes the anchor only if no anchor is set yet, so a viewer's known
        // anchor is not overwritten.
        previewStarted = true;
        if (currentLiveInfo.anchorUid == 0) {
            setMobileLiveAnchorUid(LoginUtil.getUid());
        }
    }
    private void onVideoLinkConnection() {
        com.yy.mobile.util.log.MLog.info(TAG, "VideoLinkConnection mCurrentMobileLiveInfo.anchorUid:" + currentLiveInfo.anchorUid +
                "  LoginUtil.getUid():" + LoginUtil.getUid());
        // Acts only when the logged-in user is the anchor. It arms the forced-bad-quality task
        // after 1 s and the stop task after 70 s, and onVideoLinkConnected removes both.
        if (currentLiveInfo.anchorUid > 0 &&
                currentLiveInfo.anchorUid == LoginUtil.getUid()) {
            com.yy.mobile.util.log.MLog.info(TAG, "VideoLinkConnection postDelay anchorHasNoVideoLinkNeedStopTask");
            taskLite.delayTask(anchorNoVideoLinkTask, 1000);
            taskLite.delayTask(anchorStopTask, ANCHOR_STOP_DELAY_MS);
        }

    }

    private void onVideoLinkConnected() {
        if (currentLiveInfo.anchorUid > 0 &&
                currentLiveInfo.anchorUid == LoginUtil.getUid()) {
            com.yy.mobile.util.log.MLog.info(TAG, "VideoLinkConnected remove anchorHasNoVideoLinkNeedStopTask");
            taskLite.removeTask(anchorNoVideoLinkTask);
            taskLite.removeTask(anchorStopTask);
        }
    }

    @BusEvent
    public void onVideoLinkNotify(com.yy.mobile.sdkwrapper.yylive.media.events.ConnectionStatusEvent eventArgs) {
        com.yy.mobile.util.log.MLog.info(TAG, "onVideoLinkNotify() called with: eventArgs = [" + eventArgs + "]");
        // State 0 arms the anchor no-video timers and state 1 removes them. Any other state is
        // only logged.
        int state = eventArgs.state;
        if (state == 0) {
            onVideoLinkConnection();
        } else if (state == 1) {
            onVideoLinkConnected();
        }
    }

    @Override
    public MobileLiveInfo getCurrentMobileLiveInfo() {
        return currentLiveInfo;
    }

    @Override
    public void setMobileLiveAnchorUid(long anchorUid) {
        com.yy.mobile.util.log.MLog.info(TAG, "setMobileLiveAnchorUid " + anchorUid);
        // Zero, negative and unchanged uids are ignored. The anchor flag comes from the cached
        // profile when one exists (userType 1). Otherwise a profile request is sent, and
        // onRequestProfile sets the flag when the answer arrives.
        if (anchorUid > 0 && anchorUid != currentLiveInfo.anchorUid) {
            currentLiveInfo.anchorUid = anchorUid;
            com.garvato.core.profile.EntUserInfo info = com.garvato.core.CoreManagerBase.getCore(com.garvato.core.profile.ProfileCore.class).getCachedProfileInfo(anchorUid);
            if (info != null) {
                currentLiveInfo.isAnchor = (info.userType == 1);
            } else {
                com.garvato.core.CoreManagerBase.getCore(com.garvato.core.profile.ProfileCore.class).requestProfile(anchorUid);
            }
        }
    }

    @Override
    public void resetCoreMessage() {
        // Drops the live session. Clearing the status context makes a late status reply be
        // ignored, and removing both anchor timers stops them from firing after the session ends.
        videoView = new com.yy.mobile.ui.meidabasicvideoview.VideoViewSite();
        mobileLiveType = MobileLiveType.NOT_LIVING;
        previewStarted = false;
        livingQuality = null;
        currentLiveInfo.reset();
        virtualUserTimestamps.clear();
        MobileLiveMsgSendFilter.getInstance().reset();
        taskLite.removeTask(anchorNoVideoLinkTask);
        taskLite.removeTask(anchorStopTask);
        liveShowStatusContext = "";
    }

    @BusEvent (sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent channelInfoEvent) {
        channelInfoEvent.getInfo();
        // All of this is skipped until an anchor uid is known.
        if (currentLiveInfo != null && currentLiveInfo.anchorUid > 0) {
            com.yy.mobile.perf.PerfManager.instance().end(50036, "enter_channel_timecost");
            // Only the anchor, meaning the logged-in user on top mic, loads the forbidden-users
            // data of the sub-channel.
            if (isLoginUserMobileLive()) {
                requestForbiddenUsersListData();
            }
            setMobileLiveCachedVideoScreenshotNull();
            virtualUserTimestamps.clear();
            reportFansEnterLiving(currentLiveInfo.anchorUid);
            // The gift switch config is fetched only while the gift list mode is still unknown. A
            // response that sets the mode stops further fetches for this instance.
            if (giftFunctionMode == GiftFunctionOnOrOffMode.GIFT_FUNCTION_MODE_UNKNOW) {
                String yyVersion = VersionUtils.getLocalVer(com.yy.mobile.config.BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();

                final RequestParams requestParams = new com.yy.mobile.http.RequestParamsImpl();
                requestParams.put(MobileLiveConstants.KEY_TYPE, MobileLiveConstants.MOBILELIVE_STAT_KEY);
                requestParams.put("yyVersion", yyVersion);
                requestParams.put("os", "Android");
                com.yy.mobile.http.HttpManager.instance().submitStringQueryRequest(com.garvato.core.UriProvider.SwitchInfoUrl,
                        requestParams,
                        giftSwitchSuccessListener,
                        giftSwitchErrorListener,
                        true);
                com.yy.mobile.util.log.MLog.info(TAG, "request GiftFunctionOnOrOff ");
            }
        }
    }

    /**
     * Requires current channel info to be present. Its top sid and sub sid select the sub-channel
     * whose disable info is requested.
     */
    private void requestForbiddenUsersListData() {
        ChannelInfo channelInfo = com.garvato.core.CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
        com.garvato.core.CoreManagerBase.getChannelLinkCore().getSubChannelDisableInfo(channelInfo.topSid, channelInfo.subSid);
    }


    @BusEvent (sync = true)
    public void onLoginAccountChanged(UidChangeInfo accountChangedEvent) {
        accountChangedEvent.getOldUid();
        long toAccount = accountChangedEvent.getNewUid();
        // lastAccountKey is cleared on every account change, before any channel checks run.
        lastAccountKey = "";
        // Acts only while in a channel with a known anchor, when the new account is not that
        // anchor, the top sid is nonzero and the template id is "3". In that case the channel is
        // left and the live status is requested again for the same anchor.
        if (com.garvato.core.CoreManagerBase.getChannelLinkCore().getChannelState() != null
                && com.garvato.core.CoreManagerBase.getChannelLinkCore().getChannelState() != ChannelState.No_Channel) {
            if (currentLiveInfo != null && currentLiveInfo.anchorUid > 0) {
                if (toAccount != currentLiveInfo.anchorUid && com.garvato.core.CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid != 0) {
                    if ("3".equals(com.garvato.core.CoreManagerBase.getChannelLinkCore().getTemplateId())) {
                        // anchorUid is saved before leaving and written back afterwards, so the
                        // status request below targets the same anchor.
                        long anchorUid = currentLiveInfo.anchorUid;
                        com.yy.mobile.util.log.MLog.info(TAG, "onLoginAccountChanged leaveChannel");
                        com.garvato.core.CoreManagerBase.getChannelLinkCore().leaveChannel();
                        currentLiveInfo.anchorUid = anchorUid;
                        requestLiveShowStatus(currentLiveInfo.anchorUid);
                    }

                }
            }
        }

    }

    @BusEvent (sync = true)
    public void onRequestProfile(RequestProfileEvent event) {
        EntUserInfo info = event.getInfo();
        // Only a profile of the current anchor updates isAnchor. The fans-number query for the
        // logged-in uid then goes to the profile core for anchors (userType 1) and to the artist
        // core for everyone else.
        if (info != null && info.uid == currentLiveInfo.anchorUid) {
            if (com.yy.mobile.util.log.MLog.isLogLevelAboveDebug()) {
                com.yy.mobile.util.log.MLog.debug(TAG, "onRequestProfile info = " + info);
            }
            currentLiveInfo.isAnchor = (info.userType == 1);
            if (currentLiveInfo.isAnchor) {
                com.garvato.core.CoreManagerBase.getCore(com.garvato.core.profile.ProfileCore.class).queryFansNum(LoginUtil.getUid());
            } else {
                com.garvato.core.CoreManagerBase.getCore(com.garvato.core.artist.ArtistApi.class).queryUserFansNum(LoginUtil.getUid());
            }
        }
    }


    @BusEvent (sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent channelInfoEvent) {
        ChannelInfo channelInfo = channelInfoEvent.getInfo();
        // Chat-forbid state, the record flag, the message filter cache and the virtual audience
        // are reset on every channel leave, whatever the user's role.
        leftSendMessageTime = 0;
        canSendMessage = true;
        isForbidden = false;
        recordFlag = false;
        channelInfoCache.clear();
        virtualUserList.clear();
        virtualUserCount = 0;
        // The full session reset runs only when the logged-in user is on top mic and the channel
        // info has a nonzero top sid.
        if (isLoginUserMobileLive() && channelInfo != null && channelInfo.topSid != 0) {
            resetCoreMessage();
        }
        // Passing null removes every callback and message on the handler. This includes the
        // virtual-user ticker, the online-list task and any delayed onLiveEnd post.
        mSafeDispatchHandler.removeCallbacksAndMessages(null);
        removeRecordTask();
    }

    @Override
    public int getLeftSendMessageEnableTime() {
        return leftSendMessageTime;
    }

    /**
     * Clears the mic queue reset flag once the logged-in user appears in the mic queue.
     * @param tops
     */
    @BusEvent (sync = true)
    public void onChannelMicQueueChanged(TopUidChangeEvent tops) {
        // Nothing happens unless the flag is set. An empty mic list also leaves the flag set.
        if (!micQueueResetFlag) {
            return;
        }
        List<Long> micList = tops.getMicList();
        if (com.yy.mobile.util.StringUtils2.empty(micList)) {
            return;
        }
        if (micList.contains(LoginUtil.getUid())) {
            com.yy.mobile.util.log.MLog.info(TAG, "add to micQueue reset flag");
            micQueueResetFlag = false;
        }
    }

    @Override
    public void sendMobileLiveFansSendMessage(long anchorUid, String inputMsg) {

        // Sends the chat text for the given anchor. This class handles no response to it.
        MobileLiveProtocol.PFansChatMsgReq fansChatMsgReq = new MobileLiveProtocol.PFansChatMsgReq();
        fansChatMsgReq.anchorUid = Uint32.toUInt(anchorUid);
        fansChatMsgReq.msgString = inputMsg;
        sendEntRequest(fansChatMsgReq);

        com.yy.mobile.util.log.MLog.info(TAG, "sendMobileLiveFansSendMessage ");
    }



    /**
     * Replaces any delayed run of the online-list task with an immediate post, keeping a single
     * copy in the queue.
     */
    private void updateOnlineUserList() {
        mSafeDispatchHandler.removeCallbacks(onlineUserListTask);
        mSafeDispatchHandler.post(onlineUserListTask);
    }

    @BusEvent
    public void onReceiveLocation(LocationTaskEvent locationTaskEvent) {
        long taskId = locationTaskEvent.getTaskID();
        LocationCache location = locationTaskEvent.getLocation();
        com.yy.mobile.util.log.MLog.info(TAG, "taskId=" + taskId);
        // A finished location task is forwarded only if a request was stored under its id and the
        // location is non-null. The entry stays in the map afterwards.
        LocationRequest locationRequest = locationRequests.get(taskId);
        if (locationRequest != null && location != null) {
            com.yy.mobile.EventBus.getDefault().post(new LocationPageRequest(location, locationRequest.url, locationRequest.successListener,
                    locationRequest.errorListener, locationRequest.requestType, locationRequest.tag));
        }
    }


    @Override
    public boolean isLoginUserMobileLive() {
        // True only when a user is logged in and the logged-in uid equals the current top mic id.
        // This class uses that test to tell whether the user is the anchor of the live.
        return LoginUtil.isLogined() && (LoginUtil.getUid() == com.garvato.core.CoreManagerBase.getChannelLinkCore()
                .getCurrentTopMicId());
    }

    @Override
    public Bitmap getMobileLiveCachedVideoScreenshot() {
        return cachedVideoScreenshot;
    }

    @Override
    public void setMobileLiveCachedVideoScreenshotNull() {
        cachedVideoScreenshot = null;
    }

    /**
     * Starts the virtual user timer for the anchor, otherwise hands the virtual user list to the user list core.
     * @param maxCount
     */
    private void updateVirtualUser(long maxCount) {
        if (com.yy.mobile.util.log.MLog.isLogLevelAboveDebug()) {
            com.yy.mobile.util.log.MLog.debug(TAG, "updateVirtualUser virtualUserCount=" + maxCount);
        }
        if (isLoginUserMobileLive()) {
            if (!virtualUserList.isEmpty()) {
                // Spreads the list over about a minute at 60000 / size ms. For example, 20 uids
                // give 3000 ms, so the first tick comes after a random 0 to 2999 ms.
                virtualUserInterval = 60 * 1000 / virtualUserList.size();
                // Posted without removing earlier copies. virtualUserTask removes its own pending
                // copies each time it runs.
                mSafeDispatchHandler.postDelayed(virtualUserTask, mRandom.nextInt(virtualUserInterval));
            }
        } else {
            // Non-anchor viewers see the whole list at once: the shown count becomes the list
            // size, and maxCount is passed as both the increase and the total. An empty list is
            // passed as null.
            List<Long> virtualUserListAdd = null;
            if (!com.yy.mobile.util.StringUtils2.empty(virtualUserList)) {
                virtualUserListAdd = new ArrayList<Long>();
                virtualUserListAdd.addAll(virtualUserList);
                virtualUserCount = virtualUserList.size();
            }
            CoreManagerBase.getCore(MobileLiveUserListCore.class).addUserList(virtualUserListAdd,
                    maxCount, maxCount);
        }
    }

    @Override
    public void requestTapeFansCount(String tapeKey) {
        // The reply is GET_TAPE_FANS_RSP, which onReceive only logs.
        MobileLiveProtocol.PGetTapeFansReq req = new MobileLiveProtocol.PGetTapeFansReq();
        req.tapeKey = tapeKey;
        sendEntRequest(req);

        com.yy.mobile.util.log.MLog.info(TAG, "requestTapeFansCount: req = " + req.toString());
    }

    @Override
    public void initLastTime() {
        lastRequestTime = -1;
        com.yy.mobile.util.log.MLog.info(TAG, "initLastTime: mLastTime=" + lastRequestTime);
    }

    /**
     * Get recorded bullet screens
     **/
    @Override
    public void requestTape(String tapeKey, int beginTime) {
        MobileLiveProtocol.PGetTapeReq req = new MobileLiveProtocol.PGetTapeReq();
        req.tapeKey = tapeKey;
        req.beginTime = Uint32.toUInt(beginTime);

        // Consecutive requests with the same beginTime are suppressed: asking for 30 twice sends
        // once and logs the second call as an error. initLastTime resets this, so 30 can then be
        // asked for again.
        if (lastRequestTime != beginTime) {
            lastRequestTime = beginTime;
            sendEntRequest(req);
            com.yy.mobile.util.log.MLog.info(TAG, "requestTape: req = " + req.toString());
        } else {
            com.yy.mobile.util.log.MLog.error(TAG, "requestTape: req beginTime = " + beginTime + " mLastTime="+ lastRequestTime);
        }
    }

    @Override
    public void getReplayInfos(final String programId) {
        // Sent straight through the ent core with its own timeout-retry policy rather than through
        // sendEntRequest. The reply is QUERY_VIDEO_URL_RSP, and a failure posts PlayInfoBasic with
        // -1.
        MobileLiveProtocol.PQueryVideoUrlReq req = new MobileLiveProtocol.PQueryVideoUrlReq();
        req.programId = programId;
        TimeoutRetryPolicy retryPolicy = new TimeoutRetryPolicy(10 * 1000, 0, 0.5f, false);
        com.garvato.core.CoreManagerBase.getEntCore().send(req, retryPolicy);
        com.yy.mobile.util.log.MLog.info(TAG, "getReplayInfos: req = " + req.toString());
    }


    @Override
    public void replayPlayOrPause(boolean play) {
        // Only relays the play or pause request as a PlayingState event. Playback itself is
        // handled by the listeners of that event.
        com.yy.mobile.EventBus.getDefault().post(new PlayingState(play));
    }

    @Override
    public void getReplayNum(long uid) {
        MobileLiveProtocol.PQueryReplayNumReq req = new MobileLiveProtocol.PQueryReplayNumReq();
        req.uid = Uint32.toUInt(uid);
        sendEntRequest(req);

        com.yy.mobile.util.log.MLog.info(TAG, "QueryReplayNumReq: req = " + req.toString());
    }

    @Override
    public void deleteMobileLiveReplayHistories(List<String> pidList) {
        // A null list is ignored, but an empty list is still sent. The outcome is posted as a
        // DeleteReplayHistoriesEvent, with -1 on failure.
        if (pidList == null) {
            com.yy.mobile.util.log.MLog.info(TAG, "deleteMobileLiveReplayHistories: pidList = null");
            return;
        }
        MobileLiveProtocol.PDeleteRecordHistoryReq req = new MobileLiveProtocol.PDeleteRecordHistoryReq();
        req.programIds.addAll(pidList);
        sendEntRequest(req);

        com.yy.mobile.util.log.MLog.info(TAG, "deleteMobileLiveReplayHistories: req = " + req.toString());
    }

    /**
     * Converts the per-key chat lists into ReplayChatMessage lists keyed by int. Nicknames come
     * from a JSON list under "nicks" and are matched by position, so message i takes name i when
     * that name exists, and bad JSON leaves names unset. A key whose content list is null gets no
     * entry, and null input returns null.
     */
    private Map<Integer, List<ReplayChatMessage>> parseMobileLiveTanmuListItem(Map<Uint32, MobileLiveProtocol.MobileLiveTanmuList> discussMapProperty) {
        if (discussMapProperty == null)
            return null;
        Map<Integer, List<ReplayChatMessage>> map = new HashMap<Integer, List<ReplayChatMessage>>();
        Set<Uint32> keys = discussMapProperty.keySet();
        if (keys != null) {
            Iterator<Uint32> intCast = keys.iterator();
            while (intCast.hasNext()) {
                List<ReplayChatMessage> tanmuList = new ArrayList<ReplayChatMessage>();
                List<String> nickNames = new ArrayList<String>();
                Uint32 key = intCast.next();
                MobileLiveProtocol.MobileLiveTanmuList item = discussMapProperty.get(key);
                if (item != null) {
                    List<MobileLiveProtocol.MobileLiveTanmuInfoMarshall> tanmuItemList = item.content;
                    if (item.extendInfo.containsKey("nicks")) {
                        String s = item.extendInfo.get("nicks");
                        try {
                            nickNames = JsonParser.parseJsonList(s, String.class);
                        } catch (Exception e) {
                            MLog.error(TAG, e);
                        }
                    }
                    if (tanmuItemList != null) {
                        for (int i = 0; i < tanmuItemList.size(); i++) {
                            ReplayChatMessage info = new ReplayChatMessage();
                            MobileLiveProtocol.MobileLiveTanmuInfoMarshall content = tanmuItemList.get(i);
                            // A null message is skipped but i still advances, which keeps the
                            // nickname positions aligned with the original list.
                            if (content != null) {
                                info.uid = content.uid.longValue();
                                info.content = content.content;
                                if (nickNames.size() > i && nickNames.get(i) != null) {
                                    info.name = nickNames.get(i);
                                }
                                tanmuList.add(info);
                            }
                        }
                        map.put(key.intValue(), tanmuList);
                    }
                }
            }
        }
        return map;
    }

    @Override
    public void resetVirtualAudienceIntervel() {
        // Empties the virtual audience and posts the online-list task at once. With a count of 0,
        // it publishes an empty list once the throttle allows.
        virtualUserTimestamps.clear();
        virtualUserList.clear();
        virtualUserCount = 0;
        updateOnlineUserList();
    }

    /**
     * Returns null for a null or empty list. Empty maps are skipped, and an entry that throws
     * while parsing is logged and left out.
     */
    private LeaveReplayInfo parseLeaveReplayInfo(List<Map<String, String>> mapList) {
        LeaveReplayInfo leaveReplayInfo = null;
        if (mapList != null && mapList.size() > 0) {
            leaveReplayInfo = new LeaveReplayInfo();
            leaveReplayInfo.replayList = new ArrayList<LeaveReplayInfo.LeaveReplayPageInfo>();
            for (Map<String, String> map : mapList) {
                if (map != null && map.size() > 0) {
                    try {
                        LeaveReplayInfo.LeaveReplayPageInfo replayPageInfo = getLeaveReplayPageInfo(map);
                        leaveReplayInfo.replayList.add(replayPageInfo);
                    } catch (Exception e) {
                        MLog.error(TAG, e);
                    }
                }
            }
            com.yy.mobile.util.log.MLog.info(TAG, "LeaveReplayInfo=" + leaveReplayInfo);
        }
        return leaveReplayInfo;
    }

    /**
     * Fields map one-to-one from string keys, and numbers go through the safe parse helpers. The
     * location prefers key "1" and falls back to "position", which may itself be null.
     */
    @androidx.annotation.NonNull
    private LeaveReplayInfo.LeaveReplayPageInfo getLeaveReplayPageInfo(Map<String, String> map) {
        LeaveReplayInfo.LeaveReplayPageInfo replayPageInfo = new LeaveReplayInfo.LeaveReplayPageInfo();
        replayPageInfo.anchorUid = StringUtils.safeParseLong(map.get("uid"));
        replayPageInfo.ballotCount = StringUtils.safeParseInt(map.get("ballot"));
        replayPageInfo.guestCount = StringUtils.safeParseInt(map.get("viewer"));
        replayPageInfo.recordViewer = StringUtils.safeParseInt(map.get("recordViewer"));
        replayPageInfo.title = map.get("title");
        replayPageInfo.startTime = StringUtils.safeParseLong(map.get("t_begin"));
        replayPageInfo.endTime = StringUtils.safeParseLong(map.get("t_end"));
        replayPageInfo.videoUrl = map.get("videoUrl");
        replayPageInfo.imageUrl = map.get("imageUrl");
        replayPageInfo.flag = StringUtils.safeParseInt(map.get("flag"));
        replayPageInfo.liveId = map.get("liveId");
        String location = map.get("1");
        if (!TextUtils.isEmpty(location)) {
            replayPageInfo.location = location;
        } else {
            location = map.get("position");
            replayPageInfo.location = location;
        }
        return replayPageInfo;
    }

    /**
     * Follows the same rules as parseLeaveReplayInfo and also stores the caller's last-page flag.
     * page is fixed at 1 whatever offset was requested.
     */
    private AnchorReplayInfo parseAnchorReplayInfo(List<Map<String, String>> mapList, int isLastPage) {
        AnchorReplayInfo anchorLivesInfo = null;
        if (mapList != null && mapList.size() > 0) {
            anchorLivesInfo = new AnchorReplayInfo();
            anchorLivesInfo.isLastPage = isLastPage;
            anchorLivesInfo.replayList = new ArrayList<AnchorReplayInfo.AnchorReplayPageInfo>();
            anchorLivesInfo.page = 1;
            for (Map<String, String> map : mapList) {
                if (map != null && map.size() > 0) {
                    try {
                        AnchorReplayInfo.AnchorReplayPageInfo replayPageInfo = getAnchorReplayPageInfo(map);
                        anchorLivesInfo.replayList.add(replayPageInfo);
                    } catch (Exception e) {
                        MLog.error(TAG, e);
                    }
                }
            }
            com.yy.mobile.util.log.MLog.info(TAG, "AnchorReplayInfo=" + anchorLivesInfo);
        }
        return anchorLivesInfo;
    }

    /**
     * Uses the same field mapping as the leave-replay version, plus the vr flag.
     */
    @androidx.annotation.NonNull
    private AnchorReplayInfo.AnchorReplayPageInfo getAnchorReplayPageInfo(Map<String, String> map) {
        AnchorReplayInfo.AnchorReplayPageInfo replayPageInfo = new AnchorReplayInfo.AnchorReplayPageInfo();
        replayPageInfo.anchorUid = StringUtils.safeParseLong(map.get("uid"));
        replayPageInfo.ballotCount = StringUtils.safeParseInt(map.get("ballot"));
        replayPageInfo.guestCount = StringUtils.safeParseInt(map.get("viewer"));
        replayPageInfo.recordViewer = StringUtils.safeParseInt(map.get("recordViewer"));
        replayPageInfo.title = map.get("title");
        replayPageInfo.startTime = StringUtils.safeParseLong(map.get("t_begin"));
        replayPageInfo.endTime = StringUtils.safeParseLong(map.get("t_end"));
        replayPageInfo.videoUrl = map.get("videoUrl");
        replayPageInfo.imageUrl = map.get("imageUrl");
        replayPageInfo.flag = StringUtils.safeParseInt(map.get("flag"));
        replayPageInfo.liveId = map.get("liveId");
        replayPageInfo.vr = StringUtils.safeParseInt(map.get("vr"));
        String location = map.get("1");
        if (!TextUtils.isEmpty(location)) {
            replayPageInfo.location = location;
        } else {
            location = map.get("position");
            replayPageInfo.location = location;
        }
        return replayPageInfo;
    }

    @Override
    public long getCurrentOnlineCount() {
        // The real online count of the current sub-channel plus the shown virtual count, so 800
        // online with 50 shown gives 850. Requires current channel info to be present.
        return com.garvato.core.CoreManagerBase.getChannelLinkCore().getSubChannelOnlineCount(
                com.garvato.core.CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid)
                + virtualUserCount;
    }


    @Override
    public void cleanAllReplayInfo(String tapeKey) {
        // Resets the virtual audience and tells listeners to clear replay data. For a non-blank
        // key it then requests the tape's fans count through the registered MobileLiveCore.
        resetVirtualAudienceIntervel();
        com.yy.mobile.EventBus.getDefault().post(new CleanReplayInfoEvent());
        if (!com.yy.mobile.util.valid.Validator.isBlank(tapeKey)) {
            CoreManagerBase.getCore(MobileLiveCore.class).requestTapeFansCount(tapeKey);
        }
    }

    @Override
    public void setReplayCurrentAudienceInfo(long currentTime) {

    }

    @Override
    public void setReplayTotalTime(long totalTime) {

    }

    @Override
    public void setReplayCurrentTanmuInfo(long time, ReplayChatMessage info) {

    }

    @Override
    public void setReplayCurrentBallotInfo(long ballot, long curTime, int flag) {

    }

    @Override
    public List<Long> getVirtualUserList() {
        // Returns a subList view of the first virtualUserCount uids, backed by the stored list. If
        // the count exceeds the size, for example a count of 8 with 5 uids, the view fails and the
        // whole list is returned instead.
        if (this.virtualUserList != null) {
            try {
                return this.virtualUserList.subList(0, (int) virtualUserCount);
            } catch (Exception e) {
                Log.e(TAG, "Empty Catch on getVirtualUserList", e);
            }
        }
        return this.virtualUserList;
    }

    @Override
    public void reportReplay() {
        com.yy.mobile.EventBus.getDefault().post(new EmptyEventTwo3());
    }

    @Override
    public void reportReplayFinish() {
        com.yy.mobile.EventBus.getDefault().post(new EmptyEventOne3());
    }


    @Override
    public void getChannelIdByUidReq(long uid) {
        // The reply, GET_CHANNEL_ID_BY_UID_RSP, posts a ResultCidShortCid carrying the parsed
        // short cid.
        MobileLiveProtocol.PGetChannelIdByUidReq req =
                new MobileLiveProtocol.PGetChannelIdByUidReq();
        req.uid = Uint32.toUInt(uid);
        sendEntRequest(req);
    }

    @Override
    public void querySingerIsGoldSingerReq(long uid) {
        // The reply is handled under the gold-singer group and posted as a UidStateResult.
        MobileLiveProtocol.PQuerySingerGoldStateReq req =
                new MobileLiveProtocol.PQuerySingerGoldStateReq();
        req.uid = Uint32.toUInt(uid);
        sendEntRequest(req);
    }

    @Override
    public void isNeedRecord(String pid) {
        // The reply is a PIsNeedRecordRsp, which onReceive posts as NeedFlag.
        MobileLiveProtocol.PIsNeedRecordReq req = new MobileLiveProtocol.PIsNeedRecordReq();
        req.pid = pid;
        sendEntRequest(req);
        com.yy.mobile.util.log.MLog.info(TAG, "isNeedRecord req=" + req);
    }

    @Override
    public MobileLiveType getMobileLiveType() {
        return mobileLiveType;
    }

    @Override
    public String getPricyUrl() {
        return pricyUrl;
    }

    @Override
    public String getPricyBtnName() {
        return pricyBtnName;
    }

    /**
     * Removes the record start and stop tasks from the task runner, but only those that have been
     * set.
     */
    private void removeRecordTask() {
        if (recordStartTask != null) {
            taskLite.removeTask(recordStartTask);
        }
        if (recordStopTask != null) {
            taskLite.removeTask(recordStopTask);
        }
    }

    /**
     * Fetches the appeal config only while pricyUrl is empty. A response with flag "1" fills in
     * the URL and the button text. Any other response, or a parse error, leaves both empty, so the
     * next call fetches again.
     */
    public void requestPricyConfig() {
        if (!TextUtils.isEmpty(pricyUrl)) {
            return;
        }
        com.yy.mobile.util.log.MLog.info(TAG, "requestPricyConfig");
        com.yy.mobile.http.HttpManager.instance().submitStringQueryRequest(com.garvato.core.UriProvider.AppealConfigUrl, null, new com.yy.mobile.http.ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                com.yy.mobile.util.log.MLog.info(TAG, "requestPricyConfig:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("flag").equals("1")) {
                        pricyUrl = jsonObject.getString("url");
                        pricyBtnName = jsonObject.getString("btntext");
                    }
                } catch (Throwable e) {
                    com.yy.mobile.util.log.MLog.error(TAG, "requestPricyConfig:" + e);
                }
            }
        }, new com.yy.mobile.http.ErrorListener() {
            @Override
            public void onErrorResponse(com.yy.mobile.http.RequestError error) {
                com.yy.mobile.util.log.MLog.error(TAG, "requestPricyConfig:" + error);
            }
        });
    }

    @Override
    public void queryUserReplayList(long uid, int offset, int count, int type) {
        // Delegates with isCommonReplay set to false.
        queryUserReplayList(uid, offset, count, type, false);
    }

    @Override
    public void queryUserReplayList(long uid, int offset, int count, int type, boolean isCommonReplay) {
        com.yy.mobile.util.log.MLog.info(TAG , "queryUserReplayList(long uid, int offset, int count, int type) : " + uid + ", " + offset + ", " + count + ", " + type);
        // Offset 0 marks a first page and any other offset a load-more. The flag is read back when
        // QUERY_USER_RECORD_RES arrives and is attached to the ReplayPageResult.
        isLoadMore = (offset != 0);
        MobileLiveProtocol.PQueryRecordHistoryReq req = new MobileLiveProtocol.PQueryRecordHistoryReq();
        req.anchorId = Uint32.toUInt(uid);
        req.offset = Uint32.toUInt(offset);
        req.size = Uint32.toUInt(count);
        // type 0 asks for hot order, and any other type sends an empty order value.
        if (type == 0) {
            req.extendInfo.put("order", "hot");
        } else {
            req.extendInfo.put("order", "");
        }
        // Adds "common" = "yes" to extendInfo for common replay queries only.
        if(isCommonReplay){
            req.extendInfo.put("common", "yes");
        }
        sendEntRequest(req);

        com.yy.mobile.util.log.MLog.info(TAG, "QueryUserReplayReq: req = " + req.toString());
    }

    @BusEvent
    public void onVideoPlayStatusChanged(com.yy.mobile.sdkwrapper.flowmanagement.event.playstatus.AudienceVideoPlayStatusEvent videoEvent) {
        int streamCount = com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.StreamCompatManager.getInstance().getVideoStreamListSize();
        com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo info = videoEvent.videoPlayInfo;
        com.yy.mobile.util.log.MLog.info(TAG, "onVideoPlayStatusChanged called with: event = [" + videoEvent
                + "], streamCount: %d", streamCount);
        // When no video stream is left, onLiveEnd is called 500 ms later with the stopped stream's
        // uid and mic position. leaveCurrentChannel removes that delayed call if the channel is
        // left first.
        if (streamCount == 0) {
            Map<String, String> stopInfo = new HashMap<String, String>();
            stopInfo.put("streamToUid", String.valueOf(info.uid));
            stopInfo.put("streamFlag", String.valueOf(info.micPos));
            mSafeDispatchHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onLiveEnd(stopInfo);
                }
            }, 500);
        }

    }

    @Override
    public void onLiveEnd(Map<String, String> extend) {
        com.yy.mobile.util.log.MLog.info(TAG, "onLiveEnd()");
        // Forwards the stop info map unchanged as an InfoMap event.
        com.yy.mobile.EventBus.getDefault().post(new InfoMap(extend));
    }

    @Override
    public void queryLiveOverAchievement(String photoUrl, String nickName) {
        // Sends the photo URL and nickname in extend. The SUB_CMD_4 reply is posted as a
        // LiveSummary.
        MobileLiveProtocols.QueryLiveAchievementReq queryLiveOverAchievementReq = new MobileLiveProtocols.QueryLiveAchievementReq();
        queryLiveOverAchievementReq.extend.put("photoURL", photoUrl);
        queryLiveOverAchievementReq.extend.put("nickName", nickName);
        sendEntRequest(queryLiveOverAchievementReq);
    }

    @Override
    public void onEventBind() {
        // Creates the generated binder on the first bind and wires up this instance's @BusEvent
        // methods. onEventUnBind detaches them but keeps the binder for reuse.
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new MobileLiveCoreImpl$$EventBinder();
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

    private ErrorListener giftSwitchErrorListener = new ErrorListener() {
        @Override
        public void onErrorResponse(RequestError error) {
            com.yy.mobile.util.log.MLog.error(TAG, "mResponseGiftSwitchErrorListener error, e = ", error);
        }
    };

    /**
     * Parses the switch config by matching each item under data on its itemKey. giftlist sets the
     * gift mode, and giftanimation posts OnOrOff and sets the animation mode. For both, switchs 1
     * means on and any other value means off.
     */
    private ResponseListener<String> giftSwitchSuccessListener = new ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "successListener response = " + response);
            }

            // An empty body leaves both modes as they were. The gift list mode then stays unknown,
            // so the next channel join fetches the config again.
            if (StringUtils2.empty(response)) {
                MLog.error(TAG, "successListener result.content is empty or result.mResult is not Success!");
                return;
            }

            // A JSON error stops at the failing item. Modes set by earlier items in the array are
            // kept.
            try {
                JSONObject json = new JSONObject(response);
                JSONArray datas = json.getJSONArray("data");
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject data = datas.getJSONObject(i);
                    if (data.getString("itemKey").equals("giftlist")) {
                        giftFunctionMode =
                                data.getInt("switchs") == 1 ?
                                        GiftFunctionOnOrOffMode.GIFT_FUNCTION_MODE_ON :
                                        GiftFunctionOnOrOffMode.GIFT_FUNCTION_MODE_OFF;

                    } else if (data.getString("itemKey").equals("giftanimation")) {
                        com.yy.mobile.EventBus.getDefault().post(
                        new OnOrOff(data.getInt("switchs") == 1));
                        giftAnimationFunctionMode =
                                data.getInt("switchs") == 1 ?
                                        GiftAnimationFunctionOnOrOffMode.GIFT_ANIMATION_FUNCTION_MODE_ON :
                                        GiftAnimationFunctionOnOrOffMode.GIFT_ANIMATION_FUNCTION_MODE_OFF;

                    }
                }

                MLog.info(TAG, "mGiftFunctionOnOrOffMode = " + String.valueOf(giftFunctionMode)
                        + "mGiftAnimationFunctionOnOrOffMode = " + String.valueOf(giftAnimationFunctionMode));

            } catch (Exception e) {
                MLog.error(TAG, "successListener error, e = ", e);
            }
        }
    };
    /**
     * Set by queryUserReplayList and read when the user replay response arrives.
     */
    private boolean isLoadMore = false;

    /**
     * Cleared whenever the channel is left.
     */
    private boolean recordFlag = false;
}
