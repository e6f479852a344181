/*
 * Sends gifts and handles the gift traffic of a live channel. Outgoing paid, free and union gift
 * requests are built here and sent with sendEntRequest. The type, target, count and free flag of
 * the last gift are remembered so that sendLastGift and sendBaseLastGift can repeat it. Incoming
 * protocols arrive in onReceive, which routes them by service id (getMaxType) and command id
 * (getMinType) to handlers. Those handlers fill GiftContainer queues, append channel chat messages
 * and post PluginBus or EventBus events. Paid broadcast merges pass through a bounded queue that a
 * worker thread drains one item at a time onto the main-thread handler. Retry runnables on
 * mHandler re-send config and free-gift queries until a response cancels them, and reset, run on
 * leaving a channel, clears this state.
 */
package com.garvato.core.gift;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.duowan.mobile.entlive.events.TypeNumberEvent;
import com.duowan.mobile.entlive.events.ComboRecordEvent;
import com.duowan.mobile.entlive.events.DetailInfoEvent;
import com.duowan.mobile.entlive.events.OperationResult;
import com.duowan.mobile.entlive.events.ChannelMessageUpdateEvent;
import com.duowan.mobile.entlive.events.GiftSendEvent;
import com.duowan.mobile.entlive.events.PenetrateEvent;
import com.duowan.mobile.entlive.events.FreeGiftCountEvent;
import com.duowan.mobile.entlive.events.FreeGiftRefreshEvent;
import com.duowan.mobile.entlive.events.GiftItemEvent;
import com.duowan.mobile.entlive.events.ResultExtendEvent;
import com.duowan.mobile.entlive.events.GiftPairEvent;
import com.duowan.mobile.entlive.events.GiftInfoEvent;
import com.duowan.mobile.entlive.events.GiftListEvent;
import com.duowan.mobile.entlive.events.GiftCoreEvent;
import com.duowan.mobile.entlive.events.GiftSelectEvent;
import com.duowan.mobile.entlive.events.ComboEvent;
import com.duowan.mobile.entlive.events.GiftResultEvent;
import com.duowan.mobile.entlive.events.ExtendResultEvent;
import com.duowan.mobile.entlive.events.ComboUpdateEvent;
import com.duowan.mobile.entlive.events.ResultEvent;
import com.duowan.mobile.entlive.events.GiftSendResultEvent;
import com.duowan.mobile.entlive.events.GiftPropEvent;
import com.duowan.mobile.entlive.events.CountEvent;
import com.duowan.mobile.entlive.events.UserPacketPropChangeEvent;
import com.duowan.mobile.entlive.events.GiftLevelEvent;
import com.duowan.mobile.entlive.events.TypedAmountEvent;
import com.duowan.mobile.entlive.events.UrlEvent;
import com.duowan.mobile.livecore.R;
import com.google.gson.JsonObject;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor170Mp;
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.baseapi.common.RevenueInfo;
import com.yy.mobile.bizmodel.accesstoken.UnionLoginToken;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.gift.ComboFloatEffectFilter;
import com.yy.mobile.liveapi.gift.ComboGiftParams;
import com.yy.mobile.liveapi.gift.GiftTranslateApi;
import com.yy.mobile.liveapi.gift.GiftSendInfo;
import com.yy.mobile.liveapi.gift.LastGiftListener;
import com.yy.mobile.liveapi.gift.PaidBroadcastFilter;
import com.yy.mobile.liveapi.gift.PaidGiftParams;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChatEmotionComponentDismissEvent;
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.StringMapEvent;
import com.yy.mobile.plugin.main.events.FreeGiftSendFailedEvent;
import com.yy.mobile.plugin.main.events.FunctionCallRequest;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.actmedal.core.ActMedalCore;
import com.yy.mobile.ui.chatemotion.uicore.LiveFilterCore;
import com.yy.mobile.ui.publicchat.TailManager;
import com.yy.mobile.ui.utils.DateUtil;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.Rc4Utils;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.UidPreference;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.BaseEnv;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.LiveBusHolder;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.cavalier.CavalierInfo;
import com.garvato.core.cavalier.CavalierManager;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.revenue.RevenueActManager;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.gift.GiftProtocol.ComboAllChannelNotifyBC;
import com.garvato.core.gift.GiftProtocol.ComboFloatEffectsBC;
import com.garvato.core.gift.GiftProtocol.CommandIds;
import com.garvato.core.gift.GiftProtocol.FcComboFloatEffectsBC;
import com.garvato.core.gift.GiftProtocol.FreePropsBroadcastMerge;
import com.garvato.core.gift.GiftProtocol.FreePropsBroadcastSingle;
import com.garvato.core.gift.GiftProtocol.FreePropsReq;
import com.garvato.core.gift.GiftProtocol.FreePropsRsp;
import com.garvato.core.gift.GiftProtocol.GetGiftConfigRsp;
import com.garvato.core.gift.GiftProtocol.GiftConfigRsp;
import com.garvato.core.gift.GiftProtocol.GiftUnionEffectBC;
import com.garvato.core.gift.GiftProtocol.GiftUnionEffectsReq;
import com.garvato.core.gift.GiftProtocol.GiftUnionEffectsResp;
import com.garvato.core.gift.GiftProtocol.HitIconStatusReq;
import com.garvato.core.gift.GiftProtocol.HitIconStatusRsp;
import com.garvato.core.gift.GiftProtocol.MoneyConfirmReq;
import com.garvato.core.gift.GiftProtocol.MoneyConfirmRsp;
import com.garvato.core.gift.GiftProtocol.PaidGiftBroadcastMerge;
import com.garvato.core.gift.GiftProtocol.PaidGiftBroadcastSingle;
import com.garvato.core.gift.GiftProtocol.QueryBdConditionRes;
import com.garvato.core.gift.GiftProtocol.QueryGiftAuthorityRsp;
import com.garvato.core.gift.GiftProtocol.SendFreeGiftReq;
import com.garvato.core.gift.GiftProtocol.SendFreeGiftRsp;
import com.garvato.core.gift.GiftProtocol.SendGiftReq;
import com.garvato.core.gift.GiftProtocol.SendGiftRsp;
import com.garvato.core.gift.GiftProtocol.ServiceIds;
import com.garvato.core.gift.GiftProtocol.TeamPkFreeGiftNotice;
import com.garvato.core.gift.GiftProtocol.UidExtInfoRsp;
import com.garvato.core.gift.GiftProtocol.UnionEffectsStatusReq;
import com.garvato.core.gift.GiftProtocol.UnionEffectsStatusRsp;
import com.garvato.core.gift.GiftProtocol.UnionLevelGiftNotify;
import com.garvato.core.medal.MedalCenter;
import com.garvato.core.medal.PenetrateInfoEntry;
import com.garvato.core.mobilelive.MobileLiveUrls;
import com.garvato.core.scenepacket.ScenePacketConstants;
import com.garvato.core.user.UserInfoCore;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Publisher;

@DartsRegister(dependent = GiftCore.class)
public class GiftCoreImpl extends AbstractBaseCore implements EventCompat, GiftCore {

    private static final String TAG = "GiftCoreImpl";
    private static final String INFO_KEY = "info";
    private static final String DISPLAY_MESSAGE_KEY = "displayMessage";
    private static final String SUCCESS_KEY = "success";
    private static final String DUOWANB_KEY = "duowanb";
    private static final String COMMISSION_KEY = "commission";
    private static final String ONE_VALUE = "1";
    private static final String ZERO_VALUE = "0";
    private static final String ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";
    public static final String USE_NEW_PACKET_INFO_KEY = "isUseNewPacketInfo";
    public static final String YB_CACHE_NAME = "yb_cache";
    /**
     * Used for three things: the delay before the config retry task runs, the delay before the
     * free-gift retry task runs, and the 5-second window inside isFreeGiftBlocked.
     */
    private static final long QUERY_DELAY_MS = 5000;
    /**
     * In putBroadcastToQueue, any broadcast is queued while fewer than this many items are
     * waiting.
     */
    private static final int LOW_QUEUE_THRESHOLD = 500;
    /**
     * Between LOW_QUEUE_THRESHOLD and this size, only big, vehicle or high-count gifts are queued.
     * At this size or more, nothing is queued except gifts that involve the logged-in user, and
     * those bypass the queue.
     */
    private static final int HIGH_QUEUE_THRESHOLD = 1000;
    /**
     * When the queue is congested, a broadcast entry with num of at least this value still gets
     * queued. For example, 66 qualifies and 65 does not.
     */
    private static final int SMALL_GIFT_COUNT_LIMIT = 66;
    /**
     * Delay in milliseconds before the main-thread handler runs broadcastTask for an item the
     * worker has just taken from the queue.
     */
    private static final int BROADCAST_DELAY_MS = 6;
    /**
     * Both retry tasks test counter++ < MAX_RETRY_COUNT. Counting from 0, the first and second
     * runs re-query and the third does nothing, so each retry chain sends at most two extra
     * queries until reset() zeroes the counter.
     */
    private static final int MAX_RETRY_COUNT = 2;
    /**
     * In the Dev service setting, PAY_HOST is replaced by this host in the confirm URLs that
     * PayConfirmHelper fetches and calls back.
     */
    private static final String TEST_PAY_HOST = "testmobile.pay.example";
    private static final String PAY_HOST = "inf.pay.example";
    /**
     * Appended to every money-confirm URL that PayConfirmHelper requests: after the confirm URL
     * itself, and after the ver parameter of the callback URL.
     */
    private static final String PAY_SUFFIX = "&t=7";
    private static final String CONFIRM_KEY = "confirm";
    private static final String URL_TYPE_KEY = "urlType";
    private static final String DEDUCT_SETTINGS_KEY = "deductSettings";
    private static final String URL_KEY_KEY = "urlKey";
    private static final String VERSION_KEY = "ver";
    private static final String CALLBACK_ADDR_KEY = "callbackAddr";
    private static final String DATA_KEY = "data";
    private static final String CODE_KEY = "code";
    /**
     * Monitor shared by BroadcastQueueWorker and BroadcastItemTask. The worker posts one item and
     * then waits here, and the task calls notifyAll after processing that item, so at most one
     * merged broadcast is pending on the main thread at a time.
     */
    private final Object lock = new Object();
    /**
     * Turned on by openFreeGiftStreamlight and off by reset. While true, free gifts other than the
     * special type are recorded as the last gift when sent, and are shown in the small-gift queue
     * when broadcast.
     */
    protected boolean freeGiftStreamlight = false;
    protected GiftContainer giftContainer = new GiftContainer();
    protected PayConfirmHelper payConfirmHelper = new PayConfirmHelper();
    /**
     * Holds the pending gift-authority query, so that a new queryGiftAuthority call can dispose
     * the previous one before sending again.
     */
    protected Disposable authorityDisposable;
    /**
     * lastToId, lastGiftNumber (the per-send num) and lastGiftCount (the multi-combo count)
     * describe the last gift together with lastGiftType and lastIsFree. The repeat-send methods
     * read them, and a lastToId of 0 or a lastGiftType of -1 means no repeat is possible.
     */
    protected long lastToId;
    protected int lastGiftNumber;
    protected int lastGiftCount;
    /**
     * Extra map for repeat sends. While non-null, sendLastGift takes the combo branch and passes
     * this map along. The 4-argument sendGift, sendGiftWithResult, reset and some free-gift sends
     * set it back to null.
     */
    protected Map<String, String> extendCacheForCombo;
    private Uint32 lastUid;
    /**
     * The latest union-effects status response. A successful union gift sent by the logged-in user
     * removes its id from currentUnionIds. It is null before any response and after reset.
     */
    private GiftProtocol.UnionEffectsStatusRsp unionStatus;
    private long lastQueryTimeMillis = 0;
    private String templateId = null;
    private int unusedCounter = 0;
    /**
     * Timestamp of the last accepted union level gift notify. Notifies whose timestamp is not
     * strictly greater are ignored, which drops duplicates and out-of-order notifies.
     */
    private long lastLevelGiftSeq = 0;
    /**
     * Worker thread that drains broadcastQueue. putBroadcastToQueue starts it lazily, and starts a
     * new one if the old one has died. reset interrupts it.
     */
    private Thread broadcastThread;
    /**
     * Loop flag for BroadcastQueueWorker. It is volatile because the worker reads it while
     * putBroadcastToQueue sets it and the worker's own interrupt handler clears it.
     */
    private volatile boolean broadcastRunning;
    private int retryInterval = 1;
    private Map<String, Integer> giftCountMap = new HashMap<>();
    private Resources mResources;
    /**
     * Main-looper handler. Every retry runnable, gameConfigTask and broadcastTask run on it, so
     * the gift handlers they trigger execute on the UI thread.
     */
    private Handler mHandler = new SafeDispatchHandler(Looper.getMainLooper());
    private long lastGuidTimeMillis = 0L;
    /**
     * Merged paid-gift broadcasts waiting for display. Each element is a whole
     * PaidGiftBroadcastMerge rather than a single gift entry.
     */
    private BlockingQueue<TypeRangeProvider> broadcastQueue = new LinkedBlockingQueue<>();
    /**
     * A single reusable task with one item slot. This works only because the lock handshake keeps
     * a second item from being set before the first has been processed.
     */
    private GiftCoreImpl.BroadcastItemTask broadcastTask = new GiftCoreImpl.BroadcastItemTask();
    /**
     * 首麦切换后短时间内的防误送检测
     */
    private long lastFreeCheckTime;
    /**
     * Top-mic uid recorded by isFreeGiftBlocked as its baseline. A value of 0 means there is no
     * baseline yet, so the next check records one and allows the send.
     */
    private long lastTopMicId;
    /**
     * 礼物配置查询失败重试
     */
    private int queryConfigRetryCount = 0;
    /**
     * Scheduled by queryGiftConfig and queryGameGiftConfig, and cancelled by
     * onGiftConfigRspReceive. When no config response arrives within QUERY_DELAY_MS, it re-runs
     * the default queryGiftConfig, which schedules this task again, up to MAX_RETRY_COUNT times.
     */
    private Runnable queryConfigRetryTask = new Runnable() {
        @Override
        public void run() {
            MLog.info(TAG, "gifttrace, mQueryGiftConfigRetryTask run(), count = " + queryConfigRetryCount);
            mHandler.removeCallbacks(queryConfigRetryTask);
            if (queryConfigRetryCount++ < MAX_RETRY_COUNT) {
                queryGiftConfig();
            }
        }
    };
    private int freeGiftRetryCount = 0;
    /**
     * Posted 500 ms after a channel join. It asks GiftConfigParser for the type 1 config in a game
     * template, or the type 2 config otherwise, and only when the parser reports that a request is
     * needed.
     */
    private Runnable gameConfigTask = new Runnable() {
        @Override
        public void run() {
            if (CoreManager.getChannelLinkCore().isGameTeplate()) {
                if (GiftConfigParser.getInstance().isNeedReqConfig("1")) {
                    GiftConfigParser.getInstance().queryGiftConfig(null, StringUtils.safeParseInt("1"));
                }
            } else {
                if (GiftConfigParser.getInstance().isNeedReqConfig("2")) {
                    Map<String, String> gameMapParams = new HashMap<>();
                    gameMapParams.put("CLIENT_TEMPID", "33554521");
                    GiftConfigParser.getInstance().queryGiftConfig(null, StringUtils.safeParseInt("2"));
                }
            }
        }
    };
    /**
     * Free-gift retry. It is scheduled QUERY_DELAY_MS after each queryFreeGift and cancelled when
     * FreePropsRsp arrives.
     */
    private GiftCoreImpl.FreeGiftQueryTask freeGiftRetryTask = new GiftCoreImpl.FreeGiftQueryTask();
    /**
     * lastGiftType starts at -1, which every repeat-send check treats as "no gift sent yet".
     */
    protected int lastGiftType = -1;
    protected boolean lastIsFree = false;
    /**
     * Collects the recent paid and free gifts addressed to the uid set through setReceiveUid, and
     * counts how many are unread.
     */
    private GiftCoreImpl.UnreadGiftTracker unreadTracker = new GiftCoreImpl.UnreadGiftTracker();
    private boolean chatEmotionShown = false;
    /**
     * When set and its onSendLastGift returns true, sendLastGift stops after posting its
     * TypedAmountEvent and sends nothing.
     */
    private LastGiftListener giftInterceptor = null;
    /**
     * Optional hook that can drop a paid broadcast merge, or have it translated, before it is
     * displayed.
     */
    private PaidBroadcastFilter paidBroadcastFilter = null;
    private GiftCoreImpl.GiftGuildInfo giftGuildInfo;
    private boolean canQueryWallThump = false;
    private boolean fromWallThumpPay = false;
    /**
     * Optional hook that can drop a combo float-effect broadcast, or have it translated, before it
     * is queued.
     */
    private ComboFloatEffectFilter comboFloatFilter = null;
    /**
     * Stores the last wall-thump query result. A match condition of 2 is written when the user's
     * own gift is broadcast and when cleanWallThumpConditionEntity is called.
     */
    private WallThumpConditionEntity wallThumpCondition = new WallThumpConditionEntity();
    private EventBinder eventBinder;
    protected RevenueInfo revenueInfo;

    /**
     * The protocols are registered and the local gift config is parsed before addClient. This
     * means the config is available before any bus event can reach this core.
     */
    public GiftCoreImpl() {
        this.revenueInfo = ServiceLocator.of(RevenueInfo.class);
        GiftProtocol.registerProtocols();
        this.lastGuidTimeMillis = 0L;
        GiftConfigParser.getInstance().parseLocalGiftConfig();
        CoreManager.getCore(GiftArLockModule.class);
        CoreManager.addClient(this);
    }

    /**
     * Adds knightLevel to extendInfo only when the logged-in user has cavalier info. The value is
     * "0" when DateUtil.timeSub(now, dueTime) is zero or more, and the medal level otherwise.
     * songchooseTail is added only inside the same non-null branch.
     */
    public static void addKnightIdIcon(Map<String, String> extendInfo) {
        CavalierInfo info = CoreManager.getCore(CavalierManager.class).getCavalierInfoByUid(LoginUtil.getUid());
        if (info != null) {
            long subTime = DateUtil.timeSub(DateUtil.getNow(), info.dueTime);
            if (subTime >= 0) {
                extendInfo.put("knightLevel", "0");
            } else {
                extendInfo.put("knightLevel", String.valueOf(info.medalLevel));
            }

            if (TailManager.getInstatnce().isSongPrivilegeChannel()) {
                extendInfo.put("songchooseTail", "true");
            }
        }
    }

    /**
     * The getter and setter are synchronized on this, so a retry interval written by one thread is
     * read consistently by another.
     */
    public synchronized int getCurrentRetryInterval() {
        return retryInterval;
    }

    public synchronized void setCurrentRetryInterval(int interval) {
        retryInterval = interval;
    }

    /**
     * Resources are fetched from the application context once and then reused.
     */
    private Resources getResources() {
        if (mResources == null) {
            mResources = BasicConfig.getInstance().getAppContext().getResources();
        }
        return mResources;
    }

    /**
     * True only when a status response has arrived and it lists at least one current union id.
     */
    public boolean hasUnionGift() {
        return unionStatus != null && unionStatus.currentUnionIds.size() > 0;
    }

    public boolean hasUnion() {
        return unionStatus != null && unionStatus.unionStatus.size() > 0;
    }

    /**
     * Returns null, not an empty list, when no status has arrived yet.
     */
    public List<Integer> getUnionIds() {
        return unionStatus == null ? null : this.convertList(unionStatus.currentUnionIds);
    }

    /**
     * Looks up the union by exact Uint32 key. If that key is absent but status exists, it falls
     * back to the first entry the map iterator returns, whatever union that is. It returns null
     * when no status has arrived or the map is empty.
     */
    public Map<Integer, Integer> getUnionById(int unionId) {
        Uint32 u = new Uint32(unionId);
        if (unionStatus != null && unionStatus.unionStatus.containsKey(u)) {
            return this.convertMap(unionStatus.unionStatus.get(u));
        } else if (unionStatus != null) {
            Iterator<Map.Entry<Uint32, Map<Uint32, Uint32>>> iterator = unionStatus.unionStatus.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<Uint32, Map<Uint32, Uint32>> e = iterator.next();
                return this.convertMap(e.getValue());
            }
        }
        return null;
    }

    @Override
    public void queryGiftConfig() {
        Map<String, String> extend = new HashMap<>();
        int type = StringUtils.safeParseInt("1");
        if (CoreManager.getChannelLinkCore().isGameTeplate()) {
            extend.put("CLIENT_TEMPID", this.getClientTempid());
            type = StringUtils.safeParseInt("2");
        }
        GiftConfigParser.getInstance().queryGiftConfig(extend, type);
        mHandler.removeCallbacks(queryConfigRetryTask);
        mHandler.postDelayed(queryConfigRetryTask, QUERY_DELAY_MS);
    }

    @Override
    public void queryGameGiftConfig() {
        Map<String, String> extend = new HashMap<>();
        extend.put("CLIENT_TEMPID", "33554521");
        GiftConfigParser.getInstance().queryGiftConfig(extend, StringUtils.safeParseInt("2"));
        mHandler.removeCallbacks(queryConfigRetryTask);
        mHandler.postDelayed(queryConfigRetryTask, QUERY_DELAY_MS);
    }

    @Override
    public void queryGiftConfig(Map<String, String> extend, String subBusiness) {
        GiftConfigParser.getInstance().queryGiftConfig(extend, subBusiness, StringUtils.safeParseInt("3"));
    }

    @Override
    public void queryFreeGift() {
        queryFreeGift(null);
    }

    @Override
    public void queryFreeGift(Map<String, String> extendInfo) {
        if (ServiceLocator.currentFlavor() instanceof Flavor170Mp) {
            return;
        }
        if (!LoginUtil.isLogined()) {
            return;
        }

        FreePropsReq queryFreePropsReq = new FreePropsReq();
        if (extendInfo != null) {
            queryFreePropsReq.extData = extendInfo;
        }
        queryFreePropsReq.extData.put("req_jifen", String.valueOf(1));
        queryFreePropsReq.extData.put("version", String.valueOf(1));
        queryFreePropsReq.extData.put(USE_NEW_PACKET_INFO_KEY, String.valueOf(true));
        String YYVersion = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        queryFreePropsReq.extData.put("yyversion", YYVersion);
        this.sendEntRequest(queryFreePropsReq);

        // The retry task keeps the same extendInfo, so a retry sends the same extras. The old
        // retry is removed before the new one is posted, which keeps a single pending retry.
        this.freeGiftRetryTask.extendInfo = extendInfo;
        this.mHandler.removeCallbacks(freeGiftRetryTask);
        this.mHandler.postDelayed(freeGiftRetryTask, QUERY_DELAY_MS);

        MLog.info("gtag", "extendInfo=" + extendInfo);
    }

    /**
     * 获取礼物相关权限
     */
    public void queryGiftAuthority() {
        if (authorityDisposable != null && !authorityDisposable.isDisposed()) {
            authorityDisposable.dispose();
        }

        authorityDisposable = this.sendEntRequest(GiftProtocol.QueryGiftAuthorityRsp.class, new GiftProtocol.QueryGiftAuthorityReq())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GiftProtocol.QueryGiftAuthorityRsp>() {
                    @Override
                    public void accept(QueryGiftAuthorityRsp queryGiftAuthorityRsp) throws Exception {
                        MLog.info(TAG, queryGiftAuthorityRsp.toString());
                        // Only result 0 updates GiftSendAuthority, copying the Uint32 keys into a
                        // SparseArray of ints. Other results, and errors, leave the previous
                        // authority map in place.
                        if (queryGiftAuthorityRsp.result.intValue() == 0) {
                            SparseArray<String> authorityMap = new SparseArray<>();
                            for (Map.Entry<Uint32, String> entry : queryGiftAuthorityRsp.authorityInfo.entrySet()) {
                                authorityMap.put(entry.getKey().intValue(), entry.getValue());
                            }
                            GiftSendAuthority.INSTANCE.setAuthorityMap(authorityMap);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.warn(TAG, "queryGiftAuthority error:" + throwable);
                    }
                });
    }

    @Override
    public void sendFreeGift(int giftId, long senderUid, int giftCount) {
        this.sendFreeGift(giftId, senderUid, giftCount, null);
    }

    @Override
    @SuppressLint("CheckResult")
    public void sendFreeGift(final int giftId, long senderUid, int giftCount, Map<String, String> extendCache) {
        if (!LoginUtil.isLogined()) {
            ToastUtil.showToast("登录已失效");
            return;
        }
        if (this.isFreeGiftBlocked()) {
            return;
        }

        final SendFreeGiftReq req = new SendFreeGiftReq();
        // A non-null extendCache replaces the request's extend map, so the keys added below also
        // land in the caller's map.
        if (extendCache != null) {
            req.extend = extendCache;
        }

        final long fromId = LoginUtil.getUid();
        req.type = new Uint32(giftId);
        req.num = new Uint32(giftCount);
        req.fromId = new Uint32(fromId);
        req.toId = new Uint32(senderUid);
        long subChannelId = CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid;
        // Sends to the sub-channel, or to the top channel when subSid is 0.
        req.channelId = new Uint32(subChannelId == 0 ? CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid : subChannelId);
        String fromUrl;

        if (CoreManager.getCore(UserInfoCore.class).getCacheLoginUserInfo() == null) {
            req.fromName = LoginUtil.getAccountName();
            fromUrl = "";
        } else {
            req.fromName = CoreManager.getCore(UserInfoCore.class).getCacheLoginUserInfo().nickName;
            fromUrl = this.getFriendHeadUrl(CoreManager.getCore(UserInfoCore.class).getCacheLoginUserInfo().iconUrl_100_100,
                    CoreManager.getCore(UserInfoCore.class).getCacheLoginUserInfo().iconIndex);
        }

        req.toName = "首麦主播";
        req.extend.put("2", "mobile");
        req.extend.put("giftSource", "android");
        req.extend.put("headUrl", fromUrl);

        Map<String, String> medalInfo = CoreFactory.getCore(RevenueActManager.class).getMedalInfo();
        req.extend.putAll(medalInfo);

        String YYVersion = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();

        req.extend.put("yyversion", YYVersion);
        req.extend.put(USE_NEW_PACKET_INFO_KEY, String.valueOf(true));
        MedalCenter.getInstance().penetrateBaseInfo(req.extend);

        GiftConfigParser.FreeGiftConfigItem freeGiftConfigItem = GiftConfigParser.getInstance().getFreeGiftConfigByType(giftId);
        // Prepaid items are sent through the free-gift path but carry the paid-style combo count,
        // price and device fields. They are also recorded as the last gift with lastIsFree set, so
        // a repeat send goes back through sendFreeGift.
        if (freeGiftConfigItem instanceof GiftConfigParser.PrePaidGiftConfigItem) {
            req.extend.put(GiftProtocol.MULTI_COMBOS_KEY, "1");
            req.extend.put("Y_Price", freeGiftConfigItem.price + "");
            String mac = TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext());
            String imei = TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext());
            String loginChannelId = ChannelUtil.getChannelID(BasicConfig.getInstance().getAppContext());
            req.extend.put("mac", mac);
            req.extend.put("imei", imei);
            req.extend.put("channelSource", loginChannelId);
            MedalCenter.getInstance().addActMedal(req.extend);
            lastGiftType = giftId;
            lastToId = senderUid;
            lastGiftNumber = giftCount;
            lastGiftCount = 1;
            lastIsFree = true;
        }

        // First-charge gifts are recorded for repeating. extendCacheForCombo is cleared so that
        // the repeat send does not reuse extras from an earlier combo.
        if (freeGiftConfigItem != null && freeGiftConfigItem.business == GiftConfigParser.FreeGiftConfigItem.Business.first_charge) {
            lastGiftType = giftId;
            lastToId = senderUid;
            extendCacheForCombo = null;
            lastGiftNumber = giftCount;
            lastGiftCount = 1;
            lastIsFree = true;
        }

        // Game free gifts in a game template, and non-special gifts in streamlight mode, are also
        // recorded for repeating. Only the game case marks the gift global, because streamlight
        // mode skips the isGlobalGift flag.
        if ((freeGiftConfigItem != null && freeGiftConfigItem.type.intValue() == MobileLiveUrls.GAME_FREE_GIFT_ID
                && CoreManager.getCore(BaseChannelCore.class).isGameTeplate()) ||
                (freeGiftStreamlight && !isSpecialFreeGift(giftId))) {
            lastGiftType = giftId;
            lastToId = senderUid;
            extendCacheForCombo = null;
            lastGiftNumber = giftCount;
            lastGiftCount = 1;
            lastIsFree = true;

            if (!freeGiftStreamlight) {
                req.extend.put("isGlobalGift", "1");
            }
        }

        if (freeGiftConfigItem != null && freeGiftConfigItem.business == GiftConfigParser.FreeGiftConfigItem.Business.first_send) {
            req.extend.put("isGlobalGift", "1");
        }

        if (CoreManager.getChannelLinkCore().getExtendInfo() != null) {
            String sugg_token = CoreManager.getCore(BaseChannelCore.class).getReToken();
            if (sugg_token != null) {
                req.extend.put("sugg_token", sugg_token);
            }
        }
        if (isInGameWhiteList()) {
            req.extend.put("send_to_ow", "true");
        }
        CoreManager.getChannelLinkCore().getCurrentChannelInfo();
        // The request is sent only inside this callback. An empty access token throws, which
        // routes the failure to the error consumer and its retry toast, so nothing is sent.
        LoginUtil.getUnionToken().subscribe(new Consumer<UnionLoginToken>() {
            @Override
            public void accept(UnionLoginToken token) throws Exception {
                if (StringUtils.isEmpty(token.getAccessToken())) {
                    throw new RuntimeException("accessToken is empty");
                }
                req.extend.put("web_app_type", revenueInfo.getSrcType());
                req.extend.put("thirdUid", token.getOpenId());
                req.extend.put("thirdToken", token.getAccessToken());
                GiftCoreImpl.this.sendEntRequest(req);
                MLog.info(TAG, "gifttrace, sendFreeGift req:" + req);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.info(TAG, "gifttrace, sendFreeGift req:" + req + ", error = " + throwable);
                ToastUtil.showToast("网络出了点问题~请重试一下");
            }
        });

    }

    @Override
    public void setExtendCacheForCombo(Map<String, String> extend) {
        extendCacheForCombo = extend;
    }

    @Override
    public void queryUnionStatus(long uid) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "gifttrace, queryUnionStatus : %d", uid);
        }

        if (uid <= 0) {
            return;
        }

        UnionEffectsStatusReq req = new UnionEffectsStatusReq();
        req.uid = new Uint32(uid);
        sendEntRequest(req);
        MLog.info(TAG, "gifttrace, queryUnionStatus req:" + req);

    }

    @Override
    public void sendUnionGift(long fromId, long toId, int unionId) {
        if (fromId == 0 || toId == 0) {
            MLog.error(TAG, "sendUnionGift uid or toId can not be 0, uid=%d , toId=%d", fromId, toId);
            return;
        }

        GiftUnionEffectsReq req = new GiftUnionEffectsReq();
        req.topCh = new Uint32(CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid);
        req.subCh = new Uint32(CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid);
        req.uid = new Uint32(fromId);
        req.toId = new Uint32(toId);
        req.unionId = new Uint32(unionId);
        if (CoreManager.getCore(UserInfoCore.class).getCacheLoginUserInfo() == null) {
            req.fromNick = LoginUtil.getAccountName();
        } else {
            req.fromNick = CoreManager.getCore(UserInfoCore.class).getCacheLoginUserInfo().nickName;
        }

        req.toNick = "uid" + toId;
        MedalCenter.getInstance().penetrateInfoV4(req.extend);
        sendEntRequest(req);
        MLog.info(TAG, "gifttrace, sendUnionGift req:" + req);

    }

    public void confirmPay(MoneyConfirmRsp rsp) {
        if (rsp.orderId == null) {
            MLog.error(TAG, "gifttrace, illegal orderId : null");
            return;
        }

        MLog.info(TAG, "gifttrace, confirmPay rsp:" + rsp);
        sendEntRequest(rsp);

    }

    @Override
    public GiftContainer getGiftContainer() {
        return this.giftContainer;
    }

    public void setSmallGiftNeedRecord(boolean needUpload) {
        this.giftContainer.setSmallGiftsNeedRecord(needUpload);
    }

    /**
     * Posts TypedAmountEvent before anything else, even when the interceptor or the free-gift
     * block then stops the send. With extendCacheForCombo set, it resends with that cache. In a
     * game whitelist room it resends without checking lastToId. Otherwise it resends only when the
     * current top mic is still lastToId.
     */
    @Override
    public void sendLastGift() {
        LiveBusHolder.getInstance().post(new TypedAmountEvent(lastGiftType, lastToId, lastGiftNumber, lastGiftCount));
        GiftConfigParser.getInstance().getGiftConfigItemByType(lastGiftType);
        if (giftInterceptor != null) {
            if (giftInterceptor.onSendLastGift()) {
                return;
            }
        }

        if (isFreeGiftBlocked()) {
            return;
        }

        if (extendCacheForCombo != null) {
            MLog.info("talentscout", "tt.size=" + extendCacheForCombo.size());
            if (lastToId != 0 && lastGiftType != -1 && lastGiftNumber != 0) {
                if (lastIsFree) {
                    sendFreeGift(lastGiftType, lastToId, lastGiftNumber, extendCacheForCombo);
                } else {
                    // An empty cache falls back to the 4-argument sendGift, which also clears
                    // extendCacheForCombo. A non-empty cache keeps it for the next repeat.
                    if (extendCacheForCombo.size() > 0) {
                        sendGift(lastGiftType, lastToId, lastGiftNumber, lastGiftCount, extendCacheForCombo);
                    } else {
                        sendGift(lastGiftType, lastToId, lastGiftNumber, lastGiftCount);
                    }
                }
            }
        } else if (isInGameWhiteList()) {
            if (lastGiftType != -1 && lastGiftNumber != 0) {
                if (lastIsFree) {
                    sendFreeGift(lastGiftType, lastToId, lastGiftNumber);
                } else {
                    sendGift(lastGiftType, lastToId, lastGiftNumber, lastGiftCount);
                }
            }
        } else if (lastToId != 0 && lastGiftType != -1 && lastGiftNumber != 0) {
            long topMicId = CoreManager.getChannelLinkCore().getCurrentTopMicId();
            if (topMicId == lastToId) {
                if (lastIsFree) {
                    sendFreeGift(lastGiftType, lastToId, lastGiftNumber);
                } else {
                    sendGift(lastGiftType, lastToId, lastGiftNumber, lastGiftCount);
                }
            }
        }
    }

    /**
     * The caller's extend can override lastGiftType through recordLastGiftTypeKey. The override is
     * stored in the field, so it also applies to later sendLastGift calls. The cache is passed
     * through to the send as is, except that a paid send gets an empty map for a null cache.
     */
    @Override
    public void sendBaseLastGift(Map<String, String> extendCache) {
        if (null != extendCache && extendCache.containsKey(ScenePacketConstants.recordLastGiftTypeKey)) {
            lastGiftType = StringUtils.safeParseInt(extendCache.get(ScenePacketConstants.recordLastGiftTypeKey));
        }
        if (lastToId != 0 && lastGiftType != -1 && lastGiftNumber != 0) {
            if (lastIsFree) {
                sendFreeGift(lastGiftType, lastToId, lastGiftNumber, extendCache);
            } else {
                sendGift(lastGiftType, lastToId, lastGiftNumber, lastGiftCount, extendCache != null ? extendCache : new HashMap<String, String>());
            }
        }
    }

    /**
     * Icon indexes 1 to 998, and above 999, are formatted into the indexed head URL resource. An
     * index of 999, or 0 or less, keeps the original URL. For example, iconIndex 3 gives the
     * formatted URL and 999 returns originalHeadUrl.
     */
    protected String getFriendHeadUrl(String originalHeadUrl, int iconIndex) {
        return iconIndex != 999 && iconIndex > 0 ? this.getResources().getString(R.string.str_friend_head_index_url_format, new Object[]{iconIndex}) : originalHeadUrl;
    }


    /**
     * Shared builder for the 4-argument sendGift and sendGiftWithResult. Price and the big flag
     * come only from a PaidGiftConfigItem; any other config gives Y_Price "0" and no isbiggift.
     * Token fields are not added here, because the callers add them once the token arrives.
     */
    protected GiftProtocol.SendGiftReq buildGiftRequest(int giftId, long recipientUid, int recipientCount, int comboCount) {
        final GiftConfigItemBase giftConfigItemBase = GiftConfigParser.getInstance().getGiftConfigItemByType(giftId);
        int giftprice = 0;
        boolean isbig = false;
        if (giftConfigItemBase instanceof GiftConfigParser.PaidGiftConfigItem) {
            giftprice = ((GiftConfigParser.PaidGiftConfigItem) giftConfigItemBase).price;
            isbig = ((GiftConfigParser.PaidGiftConfigItem) giftConfigItemBase).isBig;
        }

        final SendGiftReq req = new SendGiftReq();
        req.type = new Uint32(giftId);
        req.num = new Uint32(recipientCount);
        req.fromId = new Uint32(LoginUtil.getUid());
        req.toId = new Uint32(recipientUid);
        long subChannelId = CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid;
        req.channelId = new Uint32(subChannelId == 0 ? CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid : subChannelId);
        String fromUrl;
        if (CoreManager.getCore(UserInfoCore.class).getCacheLoginUserInfo() == null) {
            req.fromName = LoginUtil.getAccountName();
            fromUrl = "";
        } else {
            req.fromName = CoreManager.getCore(UserInfoCore.class).getCacheLoginUserInfo().nickName;
            fromUrl = getFriendHeadUrl(CoreManager.getCore(UserInfoCore.class).getCacheLoginUserInfo().iconUrl_100_100,
                    CoreManager.getCore(UserInfoCore.class).getCacheLoginUserInfo().iconIndex);
        }
        req.toName = "首麦主播";
        req.extend.put("2", "mobile");
        req.extend.put("giftSource", "android");
        req.extend.put("headUrl", fromUrl);

        Map<String, String> medalInfo = CoreFactory.getCore(RevenueActManager.class).getMedalInfo();
        req.extend.putAll(medalInfo);
        req.extend.put(GiftProtocol.MULTI_COMBOS_KEY, comboCount + "");
        req.extend.put("Y_Price", giftprice + "");
        if (GiftConfigParser.getInstance().isArGift(giftId)) {
            req.extend.put("isargift", "1");
        }
        MedalCenter.getInstance().penetrateInfoIncludeActMedal(req.extend);

        String mac = TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext());
        String imei = TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext());
        String loginChannelId = ChannelUtil.getChannelID(BasicConfig.getInstance().getAppContext());
        String YYVersion = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        req.extend.put("mac", mac);
        req.extend.put("imei", imei);
        req.extend.put("channelSource", loginChannelId);
        req.extend.put("yyversion", YYVersion);
        if (isbig) {
            req.extend.put("isbiggift", "1");
        }

        if (CoreManager.getChannelLinkCore().getExtendInfo() != null) {
            String sugg_token = CoreManager.getCore(BaseChannelCore.class).getReToken();
            if (sugg_token != null) {
                req.extend.put("sugg_token", sugg_token);
            }
        }
        applyWhiteListExtras(req.extend);
        return req;
    }

    @Override
    @SuppressLint("CheckResult")
    public void sendGift(final int giftId, long recipientUid, int recipientCount, final int giftCount, final Map<String, String> extras) {
        if (!LoginUtil.isLogined()) {
            ToastUtil.showToast("登录已失效");
            return;
        }
        if (this.isFreeGiftBlocked()) {
            return;
        }
        GiftConfigItemBase giftConfigItemBase = GiftConfigParser.getInstance().getGiftConfigItemByType(giftId);
        int giftprice = 0;
        boolean isbig = false;
        if (giftConfigItemBase instanceof GiftConfigParser.PaidGiftConfigItem) {
            GiftConfigParser.PaidGiftConfigItem createGiftMessagePriceitem = (GiftConfigParser.PaidGiftConfigItem) giftConfigItemBase;
            giftprice = createGiftMessagePriceitem.price;
            isbig = createGiftMessagePriceitem.isBig;
        }
        final SendGiftReq req = new SendGiftReq();
        req.type = new Uint32(giftId);
        req.num = new Uint32(recipientCount);
        req.fromId = new Uint32(LoginUtil.getUid());
        req.toId = new Uint32(recipientUid);
        long subChannelId = CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid;
        req.channelId = new Uint32(subChannelId == 0 ? CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid : subChannelId);
        String fromUrl;
        if (CoreManager.getCore(UserInfoCore.class).getCacheLoginUserInfo() == null) {
            req.fromName = LoginUtil.getAccountName();
            fromUrl = "";
        } else {
            req.fromName = CoreManager.getCore(UserInfoCore.class).getCacheLoginUserInfo().nickName;
            fromUrl = this.getFriendHeadUrl(CoreManager.getCore(UserInfoCore.class).getCacheLoginUserInfo().iconUrl_100_100,
                    CoreManager.getCore(UserInfoCore.class).getCacheLoginUserInfo().iconIndex);
        }
        req.toName = "首麦主播";

        req.extend.put("2", "mobile");
        req.extend.put("giftSource", "android");
        req.extend.put("headUrl", fromUrl);

        Map<String, String> medalInfo = CoreFactory.getCore(RevenueActManager.class).getMedalInfo();
        req.extend.putAll(medalInfo);
        req.extend.put(GiftProtocol.MULTI_COMBOS_KEY, giftCount + "");
        req.extend.put("Y_Price", giftprice + "");
        if (GiftConfigParser.getInstance().isArGift(giftId)) {
            req.extend.put("isargift", "1");
        }
        MedalCenter.getInstance().penetrateInfoIncludeActMedal(req.extend);

        String mac = TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext());
        String imei = TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext());
        String loginChannelId = ChannelUtil.getChannelID(BasicConfig.getInstance().getAppContext());
        String YYVersion = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();

        req.extend.put("mac", mac);
        req.extend.put("imei", imei);
        req.extend.put("channelSource", loginChannelId);
        req.extend.put("yyversion", YYVersion);
        if (isbig) {
            req.extend.put("isbiggift", "1");
        }

        if (CoreManager.getChannelLinkCore().getExtendInfo() != null) {
            String sugg_token = CoreManager.getCore(BaseChannelCore.class).getReToken();
            if (sugg_token != null) {
                req.extend.put("sugg_token", sugg_token);
            }
        }
        applyWhiteListExtras(req.extend);
        LoginUtil.getUnionToken().subscribe(new Consumer<UnionLoginToken>() {
            @Override
            public void accept(UnionLoginToken token) throws Exception {
                if (StringUtils.isEmpty(token.getAccessToken())) {
                    throw new RuntimeException("accessToken is empty");
                }
                extras.put("web_app_type", revenueInfo.getSrcType());
                extras.put("thirdUid", token.getOpenId());
                extras.put("thirdToken", token.getAccessToken());
                req.extend.putAll(extras);
                MLog.info(TAG, "sendGift, openId = " + token.getOpenId());
                MLog.info(TAG, "gifttrace, sendGift(from giftComponent):" + req);
                sendEntRequest(req);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.error(TAG, "sendGift, error = " + throwable);
                ToastUtil.showToast("网络出了点问题~请重试一下");
            }
        });
        // The last-gift fields are updated synchronously, right after subscribing and before the
        // token callback has necessarily run. When req.extend already carries isGlobalGift "1",
        // lastGiftType keeps its previous value and FreeGiftSendFailedEvent is posted instead.
        if (!"1".equals(req.extend.get("isGlobalGift"))) {
            this.lastGiftType = giftId;
        } else {
            EventBus.getDefault().post(new FreeGiftSendFailedEvent());
        }
        this.lastToId = recipientUid;
        this.lastGiftNumber = recipientCount;
        this.lastGiftCount = giftCount;
        this.lastIsFree = false;
    }

    @Override
    @SuppressLint("CheckResult")
    public void sendGift(final int giftId, long recipientUid, int recipientCount, int giftCount) {
        if (!LoginUtil.isLogined()) {
            ToastUtil.showToast("登录已失效");
            return;
        }
        final SendGiftReq req = buildGiftRequest(giftId, recipientUid, recipientCount, giftCount);
        LoginUtil.getUnionToken().subscribe(new Consumer<UnionLoginToken>() {
            @Override
            public void accept(UnionLoginToken token) throws Exception {
                if (StringUtils.isEmpty(token.getAccessToken())) {
                    throw new RuntimeException("accessToken is empty");
                }
                req.extend.put("web_app_type", revenueInfo.getSrcType());
                req.extend.put("thirdUid", token.getOpenId());
                req.extend.put("thirdToken", token.getAccessToken());
                sendEntRequest(req);
                MLog.info(TAG, "sendGift, openId = " + token.getOpenId());
                MLog.info(TAG, "gifttrace, sendGift:" + req);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.error(TAG, "sendGift, error = " + throwable);
                ToastUtil.showToast("网络出了点问题~请重试一下");
            }
        });
        this.lastGiftType = giftId;
        this.lastToId = recipientUid;
        this.lastGiftNumber = recipientCount;
        this.lastGiftCount = giftCount;
        this.extendCacheForCombo = null;
        this.lastIsFree = false;
    }

    /**
     * Applies only to the channel template "16777217". The first check, or any check made more
     * than 5 s after the last one, records the top mic and allows the send. A check within 5 s on
     * a different top mic blocks the send. Trace: at t=0 the mic is A and the send is allowed. At
     * t=3 s the mic is B, so GiftEmptyHolder is posted and the send is blocked. At t=4 s
     * lastTopMicId is 0, so B becomes the baseline and the send is allowed.
     */
    protected boolean isFreeGiftBlocked() {
        if (!"16777217".equals(CoreManager.getChannelLinkCore().getTemplateId())) {
            return false;
        }

        long timeGap = System.currentTimeMillis() - lastFreeCheckTime;
        if (lastTopMicId == 0 || timeGap > QUERY_DELAY_MS) {

            lastTopMicId = CoreManager.getChannelLinkCore().getCurrentTopMicId();
            lastFreeCheckTime = System.currentTimeMillis();
            return false;
        }

        // The timeGap test repeats what the earlier branch already guarantees. Clearing
        // lastTopMicId means the next call records a new baseline instead of blocking again.
        if (lastTopMicId != CoreManager.getChannelLinkCore().getCurrentTopMicId() && timeGap <= QUERY_DELAY_MS) {
            PluginBus.INSTANCE.get().post(new GiftEmptyHolder());
            lastTopMicId = 0;
            return true;
        }

        // A same-mic send restarts the 5-second window, so a burst of sends on one mic keeps
        // extending it.
        lastFreeCheckTime = System.currentTimeMillis();
        return false;
    }

    @Override
    public Flowable<Boolean> sendGiftWithResult(final int giftId, final long recipientUid, final int recipientCount, final int giftCount) {
        if (!LoginUtil.isLogined()) {
            return Flowable.error(new RuntimeException("登录已失效，请重新登录"));
        }
        return LoginUtil.getUnionToken().map(new Function<UnionLoginToken, SendGiftReq>() {
            @Override
            public SendGiftReq apply(UnionLoginToken token) throws Exception {
                if (StringUtils.isEmpty(token.getAccessToken())) {
                    throw new RuntimeException("accessToken is empty");
                }
                SendGiftReq req = buildGiftRequest(giftId, recipientUid, recipientCount, giftCount);
                lastGiftType = giftId;
                lastToId = recipientUid;
                lastGiftNumber = recipientCount;
                lastGiftCount = giftCount;
                extendCacheForCombo = null;
                lastIsFree = false;
                req.extend.put("web_app_type", revenueInfo.getSrcType());
                req.extend.put("thirdUid", token.getOpenId());
                req.extend.put("thirdToken", token.getAccessToken());
                MLog.info(TAG, "sendGift, openId = " + token.getOpenId());
                return req;
            }
        }).flatMapPublisher(new Function<SendGiftReq, Publisher<SendGiftRsp>>() {
            @Override
            public Publisher<SendGiftRsp> apply(SendGiftReq sendGiftReq) throws Exception {
                MLog.info(TAG, "gifttrace, sendGiftWithResult:" + sendGiftReq);
                return sendEntRequest(SendGiftRsp.class, sendGiftReq);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<SendGiftRsp, Boolean>() {
                    @Override
                    public Boolean apply(SendGiftRsp sendGiftRsp) throws Exception {
                        MLog.info(TAG, "pSendGiftRsp:" + sendGiftRsp.toString());
                        handleSendGiftRsp(sendGiftRsp);
                        return sendGiftRsp.result.intValue() == 0;
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.error(TAG, "queryMoneyBalance: error = " + throwable);
                        ToastUtil.showToast("网络出了点问题~请重试一下");
                    }
                });


    }


    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new GiftCoreImpl$$EventBinder();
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

    @BusEvent
    public void onReceive(ProtocolWrapper wrapper) {
        TypeRangeProvider protocol = wrapper.getProtocol();
        if (!protocol.getMaxType().equals(ServiceIds.SERVICE_GIFT)) {
            if (protocol.getMaxType().equals(ServiceIds.SERVICE_GIFT_PROP)) {
                if (protocol.getMinType().equals(CommandIds.GIFT_RESULT_RSP_CMD)) {
                    onGiftGuildConfigRsp(protocol);
                } else if (protocol.getMinType().equals(CommandIds.HIT_ICON_STATUS_RSP_CMD)) {
                    if (!isGameTemplate()) {
                        onGetStatusOfHitIconRsp((HitIconStatusRsp) protocol);
                    }
                } else if (protocol.getMinType().equals(CommandIds.HIT_ICON_STATUS_REQ_CMD)) {
                    if (!isGameTemplate()) {
                        onGetStatusOfHitIconBroadcast((HitIconStatusReq) protocol);
                    }
                }
            } else if (protocol.getMaxType().equals(ServiceIds.SERVICE_MISC)) {
                if (protocol.getMinType().equals(CommandIds.FC_COMBO_FLOAT_EFFECTS_BC_CMD)) {
                    onFCComboFloatEffectsMobBCReceive(protocol);
                } else if (protocol.getMinType().equals(CommandIds.UID_EXT_INFO_CMD)) {
                    onUserPacketPropChangeNotify((UidExtInfoRsp) protocol);
                } else if (protocol.getMinType().equals(CommandIds.QUERY_BD_CONDITION_RES_CMD)) {
                    saveWallThumpGiftEntity(protocol);
                }
            } else if (protocol.getMaxType().equals(ServiceIds.SERVICE_TEAM_PK)) {
                if (protocol.getMinType().equals(CommandIds.TEAM_PK_FREE_GIFT_NOTICE_CMD)) {
                    onTeamPkFreeGiftNoticeReceive(protocol);
                }
            }
        } else if (protocol.getMinType().equals(CommandIds.GIFT_CONFIG_RSP_CMD)) {
            this.onGiftConfigRspReceive(protocol);
        } else if (protocol.getMinType().equals(CommandIds.SEND_GIFT_RSP_CMD)) {
            this.handleSendGiftRsp(protocol);
        } else if (protocol.getMinType().equals(CommandIds.MONEY_CONFIRM_REQ_CMD)) {
            this.onMoneyConfirmReqReceive(protocol);
        } else if (protocol.getMinType().equals(CommandIds.PAID_GIFT_BROADCAST_MERGE_CMD)) {
            putBroadcastToQueue(protocol);
        } else if (protocol.getMinType().equals(CommandIds.COMBO_FLOAT_EFFECTS_BC_CMD)) {
            this.onComboFloatEffectsMobBCReceive(protocol);
        } else if (protocol.getMinType().equals(CommandIds.COMBO_ALL_CHANNEL_NOTIFY_CMD)) {
            this.onComboAllChannelNotifyMobBCReceive(protocol);
        } else if (protocol.getMinType().equals(CommandIds.GIFT_UNION_EFFECT_BC_CMD)) {
            this.onGiftUnionEffectMobBCReceive(protocol);
        } else if (protocol.getMinType().equals(CommandIds.UNION_EFFECTS_STATUS_RSP_CMD)) {
            this.onUnionEffectStatusRespReceive(protocol);
        } else if (protocol.getMinType().equals(CommandIds.GIFT_UNION_EFFECTS_RESP_CMD)) {
            this.onGiftUnionEffectRespReceive(protocol);
        } else if (protocol.getMinType().equals(CommandIds.FREE_PROPS_RSP_CMD)) {
            this.onMobFreePropsRspReceive(protocol);
        } else if (protocol.getMinType().equals(CommandIds.SEND_FREE_GIFT_RSP_CMD)) {
            this.onSendFreeGiftRsp(protocol);
        } else if (protocol.getMinType().equals(CommandIds.FREE_PROPS_BROADCAST_MERGE_CMD)) {
            this.onMobFreePropsBCMergeReceive(protocol);
        } else if (protocol.getMinType().equals(CommandIds.GET_GIFT_CONFIG_RSP_CMD)) {
            this.onGiftConfigRspReceive(protocol);
        } else if (protocol.getMinType().equals(CommandIds.UNION_LEVEL_GIFT_NOTIFY_CMD)) {
            UnionLevelGiftNotify ntify = (GiftProtocol.UnionLevelGiftNotify) protocol;
            MLog.info(TAG, "levelGift::" + ntify.toString());
            // A level gift is shown only for the current top channel and only when its timestamp
            // is newer than the last one accepted. It is converted to a PaidGiftBroadcastSingle so
            // that GiftLevelEvent can carry the same shape as a paid broadcast.
            if (ntify.topCid.longValue() == CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid && ntify.timestamp.longValue() > lastLevelGiftSeq) {
                MLog.info(TAG, "levelGift is Ready");
                lastLevelGiftSeq = ntify.timestamp.longValue();
                PaidGiftBroadcastSingle singleConvert = new PaidGiftBroadcastSingle();
                singleConvert.type = ntify.giftId;
                singleConvert.num = ntify.count;
                singleConvert.fromId = ntify.fromId;
                singleConvert.fromName = ntify.fromName;
                singleConvert.toId = ntify.toId;
                singleConvert.toName = ntify.toName;
                singleConvert.extend = ntify.extendInfo;
                GiftLevelEvent levelEvent = new GiftLevelEvent(singleConvert, ntify.level.intValue());
                PluginBus.INSTANCE.get().post(levelEvent);

            }
        }
    }

    /**
     * Only result 0 updates the stored condition; a failure leaves it unchanged. A match value of
     * 1 also posts the bd URL in a UrlEvent.
     */
    public void saveWallThumpGiftEntity(TypeRangeProvider protocol) {
        QueryBdConditionRes PQueryBdConditionMobRes = (QueryBdConditionRes) protocol;
        MLog.info(TAG, "saveWallThumpGiftEntity  PQueryBdConditionMobRes:" + PQueryBdConditionMobRes);
        if (PQueryBdConditionMobRes.result.intValue() == 0) {
            if (wallThumpCondition == null) {
                wallThumpCondition = new WallThumpConditionEntity();
            }

            wallThumpCondition.setMatchCondition(PQueryBdConditionMobRes.match.intValue());
            wallThumpCondition.setGiftType(PQueryBdConditionMobRes.bdType.intValue());
            wallThumpCondition.setGiftUrl(PQueryBdConditionMobRes.bdUrl);
            if (PQueryBdConditionMobRes.match.intValue() == 1) {
                EventBus.getDefault().post(new UrlEvent(PQueryBdConditionMobRes.bdUrl));
            }
        } else {
            MLog.info(TAG, "wtrace  PQueryBdConditionMobRes  failed");
        }

    }

    /**
     * The queue size is read once, before the loop, and the whole merge is queued as soon as one
     * entry qualifies. A merge that involves the logged-in user bypasses the queue and is handled
     * at once, on the calling thread. Trace with size 700: an entry that is not big and has num 10
     * is not queued, the next entry with num 66 queues the merge, and the loop stops.
     */
    private void putBroadcastToQueue(TypeRangeProvider protocol) {
        PaidGiftBroadcastMerge pmvp = (PaidGiftBroadcastMerge) protocol;
        MLog.info(TAG, "putBroadcastToQueue   wtrace protocol:" + pmvp);
        int size = broadcastQueue.size();
        for (int i = 0; i < pmvp.broadcastArray.size(); i++) {
            GiftProtocol.PaidGiftBroadcastSingle broadcastSingle = pmvp.broadcastArray.get(i);

            if (broadcastSingle == null) {
                continue;
            }

            if (broadcastSingle.toId.longValue() == LoginUtil.getUid() || broadcastSingle.fromId.longValue() == LoginUtil.getUid()) {
                MLog.info(TAG, "putBroadcastToQueue   wtrace myself send gift");
                if (wallThumpCondition == null) {
                    wallThumpCondition = new WallThumpConditionEntity();
                }
                wallThumpCondition.setMatchCondition(2);
                onPaidGiftBroadcastMergeReceive(protocol);
                break;
            }

            if (size < LOW_QUEUE_THRESHOLD) {
                broadcastQueue.add(protocol);
                break;
            }

            // 队列拥堵时只保留大礼物、座驾礼物和数量较多的礼物
            if (size < HIGH_QUEUE_THRESHOLD) {
                boolean isbig = GiftConfigParser.getInstance().getBigGiftInfos().containsKey(Integer.valueOf(broadcastSingle.type.intValue())) ||
                        broadcastSingle.extend.containsKey("isbiggift") && "1".equals(broadcastSingle.extend.get("isbiggift"));
                boolean isVehicle = GiftConfigParser.getInstance().isVehicleGift(broadcastSingle.type.intValue());
                if (isbig || isVehicle || broadcastSingle.num.intValue() >= SMALL_GIFT_COUNT_LIMIT) {
                    broadcastQueue.add(protocol);
                    break;
                }
            }

        }
        // Starts a worker when there is none or the old one has died, for example after reset
        // interrupted it. broadcastRunning is set before start() so the new loop does not exit
        // immediately.
        if (broadcastThread == null || !broadcastThread.isAlive()) {
            broadcastRunning = true;
            broadcastThread = new Thread(new GiftCoreImpl.BroadcastQueueWorker(), "giftboadcast");
            broadcastThread.start();
            broadcastThread.setPriority(5);
        }

    }

    /**
     * The red-dot preference is set only for the user's own uid, while UserPacketPropChangeEvent
     * is posted for any uid.
     */
    private void onUserPacketPropChangeNotify(UidExtInfoRsp rsp) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "->onUserPacketPropChangeNotify " + rsp);
        }
        if (rsp.uid.longValue() > 0 && rsp.uid.longValue() == LoginUtil.getUid()) {
            UidPreference.instance(rsp.uid.longValue()).putBoolean("USER_PACKET_RED_HOT_NOTIFY", true);
            HashMap<String, String> extInfo = rsp.extInfo;
        }
        PluginBus.INSTANCE.get().post(new UserPacketPropChangeEvent(rsp.uid.longValue()));
    }

    /**
     * The broadcast and response variants post the same event. They differ only in the second
     * argument: true for the broadcast form, false for the direct response.
     */
    private void onGetStatusOfHitIconBroadcast(HitIconStatusReq rsp) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onGetStatusOfHitIconBroadcast rsp=" + rsp);
        }
        PluginBus.INSTANCE.get().post(new ResultExtendEvent(rsp.result.intValue(), true,
                rsp.type.intValue(), rsp.num.intValue(), rsp.totalNum.intValue(), rsp.iconFlag.intValue() == 1, rsp.extendInfo));
    }

    private void onGetStatusOfHitIconRsp(HitIconStatusRsp rsp) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onGetStatusOfHitIconRsp rsp=" + rsp);
        }
        PluginBus.INSTANCE.get().post(new ResultExtendEvent(rsp.result.intValue(), false,
                rsp.type.intValue(), rsp.num.intValue(), rsp.totalNum.intValue(), rsp.iconFlag.intValue() == 1, rsp.extendInfo));
    }

    /**
     * Gifts the parser does not know are skipped by most handlers, so broadcasts for unknown types
     * show nothing.
     */
    protected boolean isNotInGiftConfig(int giftId) {
        GiftConfigItemBase giftConfigItemBase = GiftConfigParser.getInstance().getGiftConfigItemByType(giftId);
        return giftConfigItemBase == null;
    }

    /**
     * For CODE_SEE_EXTEND, a non-zero parsed code replaces result, while 0 or unparsable text
     * keeps the original. A JS callback registered under extend's callbackKey is invoked once and
     * then removed. OperationResult is posted for every SendGiftRsp, but the two plugin result
     * events only for gifts found in the config.
     */
    protected void handleSendGiftRsp(TypeRangeProvider protocol) {
        if (protocol instanceof SendGiftRsp) {
            final SendGiftRsp giftRsp = (SendGiftRsp) protocol;
            boolean sendSuccess = true;

            // 此结果码时真实错误码放在 extend 的 "2" 中
            if (giftRsp.result.equals(SendGiftRsp.CODE_SEE_EXTEND)) {
                String codeString = giftRsp.extend.get("2");
                int code = safeParseInt(codeString);
                if (code != 0) {
                    giftRsp.result = new Uint16(code);
                }
            }

            if (giftRsp.extend != null) {
                String callbackKey = giftRsp.extend.get("callbackKey");
                if (!StringUtils2.empty(callbackKey) && GiftJsApiRegistry.apiModules.containsKey(callbackKey)) {

                    IApiModule.ApiCallback callback = GiftJsApiRegistry.apiModules.get(callbackKey);

                    if (callback != null) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("code", giftRsp.result);
                            json.put("msg", "" + giftRsp.extend.get("2"));
                            ResultData resultData = new ResultData();
                            resultData.code = giftRsp.result.intValue();
                            resultData.msg = "" + giftRsp.extend.get("2");

                            callback.invokeCallback("\'" + JsonParser.toJson(resultData) + "\'");
                            GiftJsApiRegistry.apiModules.remove(callbackKey);
                            MLog.info(TAG, "invokeCallback:\'" + JsonParser.toJson(resultData) + "\'");
                        } catch (JSONException e) {
                            MLog.error(TAG, e);
                        }
                    }
                }
            }

            if (!giftRsp.result.equals(SendGiftRsp.CODE_SUCCESS)) {
                sendSuccess = false;
            }
            onSendStateChanged(sendSuccess);
            EventBus.getDefault().post(new OperationResult(giftRsp.result.intValue(), giftRsp.type.intValue(), giftRsp.num.intValue()));
            MLog.info(TAG, "gifttrace, RspGiftDWBProps = " + giftRsp);

            if (isNotInGiftConfig(giftRsp.type.intValue())) {
                MLog.info(TAG, "isNotInGiftConfig " + giftRsp.type.intValue());
                return;
            }

            PluginBus.INSTANCE.get().post(new GiftSendResultEvent(giftRsp.result.intValue(), giftRsp.type.intValue(), giftRsp.num.intValue()));
            PluginBus.INSTANCE.get().post(new ResultEvent(giftRsp.result.intValue(), giftRsp.fromId.longValue(), giftRsp.toId.longValue(), giftRsp.type.intValue(), giftRsp.num.intValue(), giftRsp.extend));
        }
    }

    /**
     * Any config response cancels the pending retry before parsing. The parser consumes the whole
     * protocol, and the extendInfo map, when present, also updates the config switches.
     */
    private void onGiftConfigRspReceive(TypeRangeProvider protocol) {
        mHandler.removeCallbacks(this.queryConfigRetryTask);
        Map<String, String> extend = null;
        if (protocol instanceof GetGiftConfigRsp) {
            extend = ((GetGiftConfigRsp) protocol).extendInfo;
        } else if (protocol instanceof GiftConfigRsp) {
            extend = ((GiftConfigRsp) protocol).extendInfo;
        }
        GiftConfigParser.getInstance().onGiftConfigRspReceive(protocol);
        if (extend != null) {
            MLog.info(TAG, "extend=" + extend);
            GiftConfigParser.getInstance().updateConfigSwitch(extend);
        }

    }

    /**
     * An empty confirmUrl means the confirmation is answered over the protocol, through a
     * ProtoConfirmItem that the UI receives in GiftCoreEvent. A non-empty confirmUrl goes through
     * PayConfirmHelper's HTTP flow, where the first argument passed is the order id.
     */
    private void onMoneyConfirmReqReceive(TypeRangeProvider protocol) {
        if (protocol instanceof MoneyConfirmReq) {
            MoneyConfirmReq mcr = (MoneyConfirmReq) protocol;
            MLog.info(TAG, "gifttrace, MoneyConfirmReq = " + mcr);
            if (StringUtils2.empty(mcr.confirmUrl)) {
                GiftCoreImpl.ProtoConfirmItem confirmItem = new GiftCoreImpl.ProtoConfirmItem(mcr);
                PluginBus.INSTANCE.get().post(new GiftCoreEvent(confirmItem));
            } else {
                payConfirmHelper.onMoneyConfirm(mcr.orderId, mcr.moneyType.intValue(), mcr.money.intValue(), mcr.notifyText, mcr.confirmUrl, mcr);
            }
        }

    }

    /**
     * Runs on the main thread from broadcastTask, or directly from putBroadcastToQueue when the
     * merge involves the user. With a filter set, the entries are copied into PaidGiftParams. The
     * filter may drop the whole merge, and if a GiftTranslateApi exists its translation replaces
     * the merge.
     */
    private void onPaidGiftBroadcastMergeReceive(TypeRangeProvider protocol) {
        if (protocol instanceof PaidGiftBroadcastMerge) {
            PaidGiftBroadcastMerge mr = (PaidGiftBroadcastMerge) protocol;

            if (paidBroadcastFilter != null) {
                if (BasicConfig.getInstance().isDebuggable()) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "onPaidGiftBroadcastMergeReceive: broadcastArray = " + mr.broadcastArray);
                    }
                }

                List<PaidGiftParams> paramList = new ArrayList<>();
                for (PaidGiftBroadcastSingle singleGift : mr.broadcastArray) {
                    PaidGiftParams params = new PaidGiftParams();
                    params.giftId = singleGift.fromId.longValue();
                    params.toId = singleGift.toId.longValue();
                    params.type = singleGift.type.intValue();
                    params.num = singleGift.num.intValue();
                    params.fromName = singleGift.fromName;
                    params.toName = singleGift.toName;
                    params.extend = singleGift.extend;
                    paramList.add(params);
                }

                if (paidBroadcastFilter.onGiftPaidBroadcastFilter(paramList, mr.extendInfo)) {
                    return;
                }

                if (CoreApiManager.getInstance().getApi(GiftTranslateApi.class) != null) {
                    mr = (PaidGiftBroadcastMerge) CoreApiManager.getInstance().getApi(GiftTranslateApi.class).translatePaid(paramList, mr.extendInfo);
                }
            }

            // Entries with a null fromId, or a type missing from the config, are skipped without
            // any display.
            for (PaidGiftBroadcastSingle singleGift : mr.broadcastArray) {
                if (singleGift.fromId == null) {
                    continue;
                }

                GiftConfigItemBase giftConfigItemBase = GiftConfigParser.getInstance().getGiftConfigItemByType(singleGift.type.intValue());
                if (giftConfigItemBase != null) {
                    String giftName = giftConfigItemBase.name;

                    if (GiftConfigParser.getInstance().isArGift(singleGift.type.intValue())) {
                        PluginBus.INSTANCE.get().post(new TypeNumberEvent(singleGift.type.intValue(), singleGift.fromId.intValue(), singleGift.num.intValue()));
                    }

                    String prePaidInfo = singleGift.extend.get("isprepaid");
                    String actId = singleGift.extend.get("actId");
                    String fromUrl = singleGift.extend.get("headUrl");
                    String medalUrl = singleGift.extend.get("medalUrl");
                    String medalId = singleGift.extend.get("medalId");
                    String headFrame = singleGift.extend.get("imageUri") != null ? singleGift.extend.get("imageUri") : "";
                    String sex = singleGift.extend.get("sex") != null ? singleGift.extend.get("sex") : "";
                    Map<String, String> extendInfo = addExtendInfo(singleGift.extend);

                    PenetrateInfoEntry penetrateInfoEntry = MedalCenter.getInstance().parserPenetrateInfo(singleGift.extend);
                    if (penetrateInfoEntry.actMedalInfo != null) {
                        CoreManager.getCore(ActMedalCore.class).setActMedalInfoByUid(singleGift.fromId.longValue(), penetrateInfoEntry.actMedalInfo);
                    }

                    boolean isTrueLoveGift = false;

                    // An entry is treated as a hit gift when the product info contains the exact
                    // isHitGift text, or when isGlobalGift is "1". Hit gifts are flagged in the
                    // small-gift queue and post no ComboEvent.
                    if (singleGift.extend.get("PBUY_KEY_PRODUCTINFO") == null) {
                        isTrueLoveGift = false;
                    } else if (singleGift.extend.get("PBUY_KEY_PRODUCTINFO").contains("{\"isHitGift\": \"true\"}")) {
                        isTrueLoveGift = true;
                    }

                    if (StringUtils.equal("1", singleGift.extend.get("isGlobalGift"))) {
                        isTrueLoveGift = true;
                    }

                    final boolean isBigGift = GiftConfigParser.getInstance().getBigGiftInfos().containsKey(singleGift.type.intValue()) ||
                            (singleGift.extend.containsKey("isbiggift") && "1".equals(singleGift.extend.get("isbiggift")));

                    // Small gifts go to the small-gift queue. Big gifts go to the animation queue
                    // with a combo of 1 and effect level 6, but only when phoneType is not 2; on
                    // phoneType 2 they get no animation here. A big, non-hit gift sent by the user
                    // also posts a single-hit ComboEvent.
                    if (!isBigGift || BasicConfig.getInstance().phoneType != 2) {
                        if (!isBigGift) {
                            giftContainer.putSmallGiftInQueueIfNeed(medalUrl, singleGift.fromId.longValue(), singleGift.fromName, singleGift.toId.longValue(), singleGift.toName,
                                    singleGift.num.intValue(), singleGift.type.intValue(), giftName, fromUrl, isTrueLoveGift, penetrateInfoEntry.nobleLevel,
                                    penetrateInfoEntry.vulgarLevel, true, extendInfo);
                        } else {
                            if (BasicConfig.getInstance().phoneType != 2) {
                                giftContainer.putGiftInQueueIfNeeded(medalUrl, singleGift.fromId.longValue(), fromUrl, singleGift.fromName, singleGift.toId.longValue(), singleGift.toName,
                                        singleGift.num.intValue(), singleGift.type.intValue(), "", 1, penetrateInfoEntry.nobleLevel,
                                        penetrateInfoEntry.vulgarLevel, penetrateInfoEntry.actNobleType, 6, headFrame, sex, true, extendInfo);

                                if (singleGift.fromId.longValue() == LoginUtil.getUid()) {
                                    if (!isTrueLoveGift) {
                                        PluginBus.INSTANCE.get().post(new ComboEvent(1, singleGift.type.intValue(),
                                                singleGift.num.intValue(), 1, 1, 0, 0, 0));
                                    }
                                }
                            }
                        }
                    }

                    // Chat text is added only while in the channel, and only when bit 2 of
                    // KEY_DISPLAY_TYPE is clear. For example, "2" or "6" suppresses it, while "1"
                    // or an empty value keeps it.
                    if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                        String giftText = makeSpecifyText(singleGift.extend, singleGift, giftName);
                        if (!this.isUnDisplay(singleGift.extend.get("KEY_DISPLAY_TYPE"), 2)) {
                            sendPaidGiftText(medalUrl, singleGift.fromName, singleGift.fromId.longValue(), giftText, singleGift.type.intValue(), singleGift.num.intValue(), singleGift.toName, singleGift.toId.longValue(), extendInfo, penetrateInfoEntry);
                        }

                    }
                    // The tracker ignores the gift unless toId matches the uid passed to
                    // setReceiveUid.
                    this.unreadTracker.insertPaidGift(singleGift);

                    PluginBus.INSTANCE.get().post(new GiftPairEvent(singleGift, null));
                    PluginBus.INSTANCE.get().post(new GiftSelectEvent(singleGift));

                    LiveBusHolder.getInstance().post(new GiftSendInfo(singleGift.type.intValue(), singleGift.num.intValue(), singleGift.fromId.longValue(), singleGift.toId.longValue()));
                }
            }

            // Posted once per merge, after every entry has been handled, including merges whose
            // entries were all skipped. A merge dropped by the filter has already returned before
            // this point.
            PluginBus.INSTANCE.get().post(new GiftListEvent(mr));

        }
    }

    /**
     * Builds a slogan text only when both the prefix and the suffix are present. Example: prefix
     * "A", suffix "B", num 3, name "Rose", type 20. phoneType below 2 gives "AB3个Rose"; template
     * type "7" or "6" gives "ABRose{20} x3"; any other template type gives "AB3个Rose{20}". A
     * client_show_style_tag overrides the slogan text, and gift_icon_subfix is appended last. With
     * none of these keys the result is "".
     */
    private String makeSpecifyText(Map<String, String> extends_, PaidGiftBroadcastSingle gift, String giftName) {
        String slogan_prefix = extends_.get("slogan_prefix");
        String slogan_suffix = extends_.get("slogan_suffix");
        String client_show_style_tag = extends_.get("client_show_style_tag");
        String to_name_subfix = extends_.get("to_name_subfix");
        String gift_icon_subfix = extends_.get("gift_icon_subfix");
        String gift_template_type = extends_.get("gift_template_type");

        String text = "";
        if (!StringUtils2.empty(slogan_prefix) && !StringUtils2.empty(slogan_suffix)) {
            if (StringUtils2.empty(to_name_subfix)) {
                to_name_subfix = "";
            }
            if (BasicConfig.getInstance().phoneType < 2) {
                text = String.format(Locale.getDefault(), "%s%d个%s",
                        slogan_prefix + slogan_suffix + to_name_subfix, gift.num.intValue(), giftName);
            } else {
                if ("7".equals(gift_template_type) || "6".equals(gift_template_type)) {
                    text = String.format(Locale.getDefault(), "%s%s{%d} x%d", slogan_prefix + slogan_suffix + to_name_subfix, giftName, gift.type.intValue(), gift.num.intValue());
                } else {
                    text = String.format(Locale.getDefault(), "%s%d个%s{%d}", slogan_prefix + slogan_suffix + to_name_subfix, gift.num.intValue(), giftName, gift.type.intValue());
                }
            }
        }

        if (!StringUtils2.empty(client_show_style_tag)) {
            if (BasicConfig.getInstance().phoneType < 2) {
                text = String.format(Locale.getDefault(), "送给%s%d个%s", gift.toName, gift.num.intValue(), giftName);
            } else {
                text = String.format(Locale.getDefault(), "送给%s%d个%s{%d}", gift.toName, gift.num.intValue(), giftName, gift.type.intValue());
            }
        }

        if (!StringUtils2.empty(gift_icon_subfix)) {
            text = text + gift_icon_subfix;
        }

        return text;

    }

    /**
     * Returns a new HashMap holding every key of extend, so callers can add keys such as freegift
     * without changing the protocol's own map.
     */
    private Map<String, String> addExtendInfo(Map<String, String> extend) {
        Map<String, String> extendDest = new HashMap<>();
        extendDest.putAll(extend);
        String slogan_prefix = extend.get("slogan_prefix");
        if (!StringUtils2.empty(slogan_prefix)) {
            extendDest.put("slogan_prefix", slogan_prefix);
        }

        String slogan_suffix = extend.get("slogan_suffix");
        if (!StringUtils2.empty(slogan_suffix)) {
            extendDest.put("slogan_suffix", slogan_suffix);
        }

        String KEY_FROM_NAME_COLOR = extend.get("KEY_FROM_NAME_COLOR");
        if (!StringUtils2.empty(KEY_FROM_NAME_COLOR)) {
            extendDest.put("KEY_FROM_NAME_COLOR", KEY_FROM_NAME_COLOR);
        }

        String KEY_TO_NAME_COLOR = extend.get("KEY_TO_NAME_COLOR");
        if (!StringUtils2.empty(KEY_TO_NAME_COLOR)) {
            extendDest.put("KEY_TO_NAME_COLOR", KEY_TO_NAME_COLOR);
        }

        String client_show_style_tag = extend.get("client_show_style_tag");
        if (!StringUtils2.empty(client_show_style_tag)) {
            extendDest.put("client_show_style_tag", client_show_style_tag);
        }

        String to_name_subfix = extend.get("to_name_subfix");
        if (!StringUtils2.empty(to_name_subfix)) {
            extendDest.put("to_name_subfix", to_name_subfix);
        }

        String gift_icon_subfix = extend.get("gift_icon_subfix");
        if (!StringUtils2.empty(gift_icon_subfix)) {
            extendDest.put("gift_icon_subfix", gift_icon_subfix);
        }

        String stream_to_name_subfix = extend.get("KEY_STREAM_TO_NAME_PREFIX");
        if (!StringUtils2.empty(stream_to_name_subfix)) {
            extendDest.put("KEY_STREAM_TO_NAME_PREFIX", stream_to_name_subfix);
        }

        String stream_to_name_subfix_suffix = extend.get("KEY_STREAM_TO_NAME_SUFFIX");
        if (!StringUtils2.empty(stream_to_name_subfix_suffix)) {
            extendDest.put("KEY_STREAM_TO_NAME_SUFFIX", stream_to_name_subfix_suffix);
        }

        String stream_to_name = extend.get("KEY_STREAM_TO_NAME");
        if (!StringUtils2.empty(stream_to_name)) {
            extendDest.put("KEY_STREAM_TO_NAME", stream_to_name);
        }

        String template_type = extend.get("gift_template_type");
        if (!StringUtils2.empty(template_type)) {
            extendDest.put("gift_template_type", template_type);
        }

        String gift_cache_key = extend.get("arenapk_support");
        if (!StringUtils2.empty(gift_cache_key)) {
            extendDest.put("arenapk_support", gift_cache_key);
        }

        return extendDest;
    }

    /**
     * With a filter set, the broadcast is mapped to ComboGiftParams, then dropped or translated.
     * The user's own non-hit combos post a ComboEvent with the current, total, BCBAR and BCTYPE
     * values. Unknown gift types stop processing before any of this.
     */
    private void onComboFloatEffectsMobBCReceive(TypeRangeProvider protocol) {
        if (protocol instanceof ComboFloatEffectsBC) {
            ComboFloatEffectsBC pcf = (ComboFloatEffectsBC) protocol;
            MLog.info(TAG, "gifttrace, onComboFloatEffectsMobBCReceive = " + pcf);
            if (comboFloatFilter != null) {
                ComboGiftParams params = new ComboGiftParams();
                params.sendCount = pcf.topCh.intValue();
                params.sendTimes = pcf.subCh.intValue();
                params.giftId = pcf.fromId.longValue();
                params.toId = pcf.toId.longValue();
                params.fromName = pcf.fromNick;
                params.toName = pcf.toNick;
                params.type = pcf.type.intValue();
                params.num = pcf.num.intValue();
                params.giftNumber = pcf.effectLv.intValue();
                params.comboLevel = pcf.showEffect.intValue();
                params.comboCount = pcf.nowCombo.intValue();
                params.comboEndCount = pcf.nextCombo.intValue();
                params.extend = pcf.extend;


                if (comboFloatFilter.onComboFloatEffectsMobBCFilter(params)) {
                    return;
                }

                if (CoreApiManager.getInstance().getApi(GiftTranslateApi.class) != null) {
                    pcf = (ComboFloatEffectsBC) CoreApiManager.getInstance().getApi(GiftTranslateApi.class).translateCombo(params);
                }
            }

            if (isNotInGiftConfig(pcf.type.intValue())) {
                MLog.info(TAG, "isNotInGiftConfig " + pcf.type.intValue());
                return;
            }

            if (pcf.fromId.longValue() == LoginUtil.getUid()) {
                int currentCount = safeParseInt(pcf.extend.get(GiftProtocol.CURRENT_COUNT_KEY));
                int allCount = safeParseInt(pcf.extend.get(GiftProtocol.MULTI_COMBOS_KEY));
                int bcbar = safeParseInt(pcf.extend.get("BCBAR"));
                int bctype = safeParseInt(pcf.extend.get("BCTYPE"));

                boolean isHitGift = false;

                if (pcf.extend.get("PBUY_KEY_PRODUCTINFO") == null) {
                    isHitGift = false;
                } else if (pcf.extend.get("PBUY_KEY_PRODUCTINFO").contains("{\"isHitGift\": \"true\"}")) {
                    isHitGift = true;
                }

                if (StringUtils.equal("1", pcf.extend.get("isGlobalGift"))) {
                    isHitGift = true;
                }

                if (!isHitGift) {
                    PluginBus.INSTANCE.get().post(new ComboEvent(pcf.nowCombo.intValue(), pcf.type.intValue(), pcf.num.intValue(),
                            currentCount, allCount, pcf.nextCombo.intValue(), bctype, bcbar));
                }

            }

            int nobleLevelV1 = safeParseInt(pcf.extend.get("noble"));
            int nobleLevelV2 = safeParseInt(pcf.extend.get("nobleV2"));
            int actNobleType = StringUtils.safeParseInt(pcf.extend.get("actNobleType"));
            String actId = pcf.extend.get("actId");
            String fromUrl = pcf.extend.get("headUrl");
            String medalUrl = pcf.extend.get("medalUrl");
            String medalId = pcf.extend.get("medalId");
            String headFrame = pcf.extend.get("imageUri") != null ? pcf.extend.get("imageUri") : "";
            String sex = pcf.extend.get("sex") != null ? pcf.extend.get("sex") : "";

            Map<String, String> extendInfo = addExtendInfo(pcf.extend);

            // Vehicle gifts are never queued here. A non-vehicle gift is queued when it is not big
            // by either the extend flag or the config, or when phoneType is not 2. So on phoneType
            // 2, big gifts never reach the queue.
            if (!GiftConfigParser.getInstance().isVehicleGift(pcf.type.intValue()) &&
                    ((!pcf.extend.containsKey("isbiggift") || (!"1".equals(pcf.extend.get("isbiggift")))) &&
                            !GiftConfigParser.getInstance().getBigGiftInfos().containsKey(pcf.type.intValue()) ||
                            BasicConfig.getInstance().phoneType != 2)
                    ) {

                // Gifts flagged isbiggift "1" with an effect level above 0 are dropped on
                // phoneType other than 2. Big gifts marked only by config still fall through to
                // the queue.
                if (pcf.extend.containsKey("isbiggift") && "1".equals(pcf.extend.get("isbiggift"))
                        && BasicConfig.getInstance().phoneType != 2
                        && pcf.effectLv.intValue() > 0
                        ) {
                    return;
                }

                giftContainer.putGiftInQueueIfNeeded(medalUrl, pcf.fromId.longValue(), fromUrl, pcf.fromNick, pcf.toId.longValue(), pcf.toNick, pcf.num.intValue(),
                        pcf.type.intValue(), "", pcf.nowCombo.intValue(), nobleLevelV1, nobleLevelV2, actNobleType,
                        pcf.effectLv.intValue(), headFrame, sex, !pcf.extend.containsKey("isprepaid"), extendInfo);

            }

        }
    }

    /**
     * Unlike the paid combo handler, this one has no filter or translation. The user's own non-hit
     * combos post ComboUpdateEvent, with bcbar passed before bctype, the reverse of the ComboEvent
     * call. Every known gift then goes into the small-gift queue named "fcg", not as a true-love
     * gift and with no extend map.
     */
    private void onFCComboFloatEffectsMobBCReceive(final TypeRangeProvider protocol) {
        if (protocol instanceof FcComboFloatEffectsBC) {
            FcComboFloatEffectsBC pcf = (FcComboFloatEffectsBC) protocol;
            MLog.info(TAG, "gifttrace, onFCComboFloatEffectsMobBCReceive = " + pcf);


            if (isNotInGiftConfig(pcf.type.intValue())) {
                MLog.info(TAG, "isNotInGiftConfig " + pcf.type.intValue());
                return;
            }

            if (pcf.fromId.longValue() == LoginUtil.getUid()) {
                int currentCount = safeParseInt(pcf.extend.get(GiftProtocol.CURRENT_COUNT_KEY));
                int allCount = safeParseInt(pcf.extend.get(GiftProtocol.MULTI_COMBOS_KEY));
                int bcbar = safeParseInt(pcf.extend.get("BCBAR"));
                int bctype = safeParseInt(pcf.extend.get("BCTYPE"));

                boolean isHitGift = false;

                if (pcf.extend.get("PBUY_KEY_PRODUCTINFO") == null) {
                    isHitGift = false;
                } else if (pcf.extend.get("PBUY_KEY_PRODUCTINFO").contains("{\"isHitGift\": \"true\"}")) {
                    isHitGift = true;
                }


                if (StringUtils.equal("1", pcf.extend.get("isGlobalGift"))) {
                    isHitGift = true;
                }


                if (!isHitGift) {
                    PluginBus.INSTANCE.get().post(new ComboUpdateEvent(pcf.nowCombo.intValue(), pcf.type.intValue(), pcf.num.intValue(),
                            currentCount, allCount, pcf.nextCombo.intValue(), bcbar, bctype));

                }
            }

            int nobleLevelV1 = safeParseInt(pcf.extend.get("noble"));
            int nobleLevelV2 = safeParseInt(pcf.extend.get("nobleV2"));
            int actNobleType = StringUtils.safeParseInt(pcf.extend.get("actNobleType"));
            String actId = pcf.extend.get("actId");
            String fromUrl = pcf.extend.get("headUrl");
            String medalUrl = pcf.extend.get("medalUrl");
            String medalId = pcf.extend.get("medalId");
            giftContainer.putSmallGiftInQueueIfNeed(medalUrl, pcf.fromId.longValue(), pcf.fromNick, pcf.toId.longValue(), pcf.toNick, pcf.num.intValue(), pcf.type.intValue(), "fcg"
                    , fromUrl, false, nobleLevelV1, nobleLevelV2, false, null);
        }
    }

    /**
     * Gifts missing from the config are still handled when the broadcast carries GIFT_PICURL.
     * IS_BREAKCOMBO adds chat text and a PenetrateEvent while in the channel. IS_CHANNELNOTIFY
     * feeds the combo broadcast queue, with lvbcType taken from BCTYPE or kept at 1 when BCTYPE is
     * missing or unparsable.
     */
    private void onComboAllChannelNotifyMobBCReceive(TypeRangeProvider protocol) {
        int lvbcType = 1;
        if (protocol instanceof ComboAllChannelNotifyBC) {
            ComboAllChannelNotifyBC pcf = (ComboAllChannelNotifyBC) protocol;
            MLog.info(TAG, "gifttrace, onComboAllChannelNotifyMobBCReceive = " + pcf);

            String picUrl = "";
            if (pcf.extend.containsKey("GIFT_PICURL")) {
                picUrl = pcf.extend.get("GIFT_PICURL");
            }
            if (isNotInGiftConfig(pcf.type.intValue()) && TextUtils.isEmpty(picUrl)) {
                MLog.info(TAG, "isNotInGiftConfig " + pcf.type.intValue());
                return;
            }

            boolean isPrepaid = pcf.extend.containsKey("isprepaid");
            PenetrateInfoEntry penetrateInfoEntry = MedalCenter.getInstance().parserPenetrateInfo(pcf.extend);
            MedalCenter.getInstance().setNobleCacheMap(pcf.fromId, penetrateInfoEntry);
            if (pcf.extend.containsKey("IS_BREAKCOMBO")) {
                if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                    MedalCenter.getInstance().setBaseInfobyMapCache(pcf.fromId.longValue(), penetrateInfoEntry);
                    sendComboGiftText(pcf.fromNick, pcf.fromId.longValue(), pcf.type.intValue(), pcf.num.intValue(), pcf.comboNum.intValue(), penetrateInfoEntry);
                    PluginBus.INSTANCE.get().post(new PenetrateEvent(pcf.fromNick, pcf.fromId.longValue(), pcf.type.intValue(), pcf.num.intValue(), pcf.comboNum.intValue(), penetrateInfoEntry));
                }
            }

            if (pcf.extend.containsKey("IS_CHANNELNOTIFY")) {
                if (pcf.extend.containsKey("BCTYPE")) {
                    try {
                        lvbcType = Integer.parseInt(pcf.extend.get("BCTYPE"));
                    } catch (Exception e) {
                        MLog.error(TAG, "String to int error: " + pcf.extend.get("BCTYPE"));
                    }
                }
                giftContainer.putComboBCQueueIfNeed(pcf.fromNick, pcf.type.intValue(), pcf.num.intValue(), pcf.comboNum.intValue(), lvbcType, pcf.shortCh.intValue());
                PluginBus.INSTANCE.get().post(new GiftSendEvent(pcf.fromNick, pcf.type.intValue(), pcf.num.intValue(), pcf.comboNum.intValue(), lvbcType, pcf.shortCh.intValue(), 0, pcf.toNick, pcf.toId.longValue(), pcf.extend));
            }

            long shortCid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid;
            // Posts ComboRecordEvent only for the two listed gift types, only when the broadcast's
            // subch equals the current non-zero sub-channel, and only when lvbcType is not 4.
            // lvbcType stays 1 unless IS_CHANNELNOTIFY was present.
            if ((pcf.type.intValue() == 1443 || pcf.type.toString().equals("402")) && shortCid > 0 &&
                    shortCid == StringUtils.safeParseLong(pcf.extend.get("subch")) &&
                    lvbcType != 4) {
                PluginBus.INSTANCE.get().post(new ComboRecordEvent(lvbcType, pcf));
            }
        }

    }

    /**
     * The unionId is looked up as a gift type. Chat text is added only in a channel that is not a
     * game template. Effects are queued only for other users' union gifts, because the user's own
     * gifts are queued from onGiftUnionEffectRespReceive.
     */
    private void onGiftUnionEffectMobBCReceive(TypeRangeProvider protocol) {
        if (protocol instanceof GiftUnionEffectBC) {
            GiftUnionEffectBC pguf = (GiftUnionEffectBC) protocol;
            MLog.info(TAG, "gifttrace, onGiftUnionEffectMobBCReceive = " + pguf);
            if (isNotInGiftConfig(pguf.unionId.intValue())) {
                MLog.info(TAG, "isNotInGiftConfig " + pguf.unionId.intValue());
                return;
            }

            if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                PenetrateInfoEntry penetrateInfoEntry = MedalCenter.getInstance().parserPenetrateInfo(pguf.extend);
                if (!isGameTemplate()) {
                    sendUnionGiftText(pguf.fromNick, pguf.fromId.longValue(), pguf.toNick, pguf.unionId.intValue(), penetrateInfoEntry);
                }
            }
            if (pguf.fromId.longValue() != LoginUtil.getUid()) {
                giftContainer.putUnionQueueIfNeed(pguf.unionId.intValue(), pguf.fromId.longValue(), pguf.toId.longValue(), "", "");
            }

        }

    }

    private void onUnionEffectStatusRespReceive(TypeRangeProvider protocol) {
        if (protocol instanceof UnionEffectsStatusRsp) {
            UnionEffectsStatusRsp st = (UnionEffectsStatusRsp) protocol;
            MLog.info(TAG, "gifttrace, onUnionEffectStatusRespReceive = " + st);
            unionStatus = st;
        }

    }

    /**
     * On success for the user's own union gift, the id is removed from currentUnionIds so
     * hasUnionGift reflects it, and the effect is queued. Failures, and responses for other uids,
     * change nothing.
     */
    private void onGiftUnionEffectRespReceive(TypeRangeProvider protocol) {
        if (protocol instanceof GiftUnionEffectsResp) {
            GiftProtocol.GiftUnionEffectsResp pgufr = (GiftProtocol.GiftUnionEffectsResp) protocol;
            MLog.info(TAG, "gifttrace, onGiftUnionEffectRespReceive = " + pgufr);
            if (isNotInGiftConfig(pgufr.unionId.intValue())) {
                MLog.info(TAG, "isNotInGiftConfig " + pgufr.unionId.intValue());
                return;
            }

            if (pgufr.result.intValue() == 0) {
                if (unionStatus != null && pgufr.fromId.longValue() == LoginUtil.getUid()) {
                    unionStatus.currentUnionIds.remove(pgufr.unionId);
                    giftContainer.putUnionQueueIfNeed(pgufr.unionId.intValue(), pgufr.fromId.longValue(), pgufr.toId.longValue(), "", "");
                }
            }

        }

    }

    /**
     * Cancels the free-gift retry, replaces the free gift list and its countdowns, then tells
     * listeners to refresh and posts the new free gift count.
     */
    private void onMobFreePropsRspReceive(TypeRangeProvider protocol) {
        if (protocol instanceof FreePropsRsp) {
            mHandler.removeCallbacks(freeGiftRetryTask);
            FreePropsRsp pfpr = (FreePropsRsp) protocol;
            MLog.info(TAG, "gifttrace, onMobFreePropsRspReceive = " + pfpr);
            giftContainer.setFreeGift(pfpr.propsInfoArray);
            giftContainer.setFreeGiftCountDown(pfpr.countDownArray, pfpr.extData);
            PluginBus.INSTANCE.get().post(new FreeGiftRefreshEvent());
            PluginBus.INSTANCE.get().post(new FreeGiftCountEvent(giftContainer.getFreeGiftCount()));
            EventBus.getDefault().post(new StringMapEvent(new HashMap<>()));
        }

    }

    /**
     * DetailInfoEvent is posted before the config check, so it fires even for unknown types. Only
     * CODE_SUCCESS updates the free gift state. ExtendResultEvent and GiftResultEvent are posted
     * for every known gift whatever the result, with errMsg "" when the extend carries no errmsg.
     */
    protected void onSendFreeGiftRsp(TypeRangeProvider protocol) {
        if (protocol instanceof SendFreeGiftRsp) {
            SendFreeGiftRsp rsp = (SendFreeGiftRsp) protocol;
            MLog.info(TAG, "gifttrace, onSendFreeGiftRspReceive = " + rsp);
            EventBus.getDefault().post(new DetailInfoEvent(rsp.result.intValue(), rsp.type.intValue(), rsp.num.intValue(), rsp.extend));
            if (isNotInGiftConfig(rsp.type.intValue())) {
                MLog.info(TAG, "gift is not in giftConfig ");
                return;
            }

            if (rsp.result.equals(SendFreeGiftRsp.CODE_SUCCESS)) {
                giftContainer.setFreeGift(rsp.propsInfoArray);
                onSendStateChanged(true);
                giftContainer.setFreeGiftAvailable(rsp.extend.get("countDownArray"), rsp.extend);
                PluginBus.INSTANCE.get().post(new FreeGiftRefreshEvent());
                PluginBus.INSTANCE.get().post(new FreeGiftCountEvent(giftContainer.getFreeGiftCount()));
                EventBus.getDefault().post(new StringMapEvent(new HashMap<>()));
            }
            PluginBus.INSTANCE.get().post(new ExtendResultEvent(rsp.result.intValue(), rsp.fromId.longValue(), rsp.toId.longValue(), rsp.type.intValue(), rsp.num.intValue(), rsp.extendInfo));
            String errMsg = "";
            if (rsp.extend.containsKey("errmsg")) {
                errMsg = rsp.extend.get("errmsg");
            }
            PluginBus.INSTANCE.get().post(new GiftResultEvent(rsp.result.intValue(), rsp.fromId.longValue(), rsp.toId.longValue(), rsp.type.intValue(), rsp.num.intValue(), rsp.extendInfo, errMsg));
        }
    }

    /**
     * For each entry with a fromId and a known type, this adds chat text while in the channel,
     * records the gift for the unread tracker and posts per-entry events. GiftInfoEvent with the
     * whole merge is posted inside the loop, once per handled entry.
     */
    private void onMobFreePropsBCMergeReceive(TypeRangeProvider protocol) {
        if (protocol instanceof FreePropsBroadcastMerge) {
            FreePropsBroadcastMerge backMerge = (FreePropsBroadcastMerge) protocol;

            if (BasicConfig.getInstance().isDebuggable()) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("gdebug", "onMobFreePropsBCMergeReceive===protocol" + backMerge);
                }
            }

            long currentId = LoginUtil.getUid();
            for (FreePropsBroadcastSingle singleGift : backMerge.broadcastArray) {
                if (singleGift.fromId == null) {
                    continue;
                }

                if (isNotInGiftConfig(singleGift.type.intValue())) {
                    MLog.info(TAG, "isNotInGiftConfig " + singleGift.type.intValue());
                    continue;
                }
                String actId = singleGift.extend.get("actId");
                String fromUrl = singleGift.extend.get("headUrl");
                String medalUrl = singleGift.extend.get("medalUrl");
                String medalId = singleGift.extend.get("medalId");

                PenetrateInfoEntry penetrateInfoEntry = MedalCenter.getInstance().parserPenetrateInfo(singleGift.extend);
                if (penetrateInfoEntry.actMedalInfo != null) {
                    CoreManager.getCore(ActMedalCore.class).setActMedalInfoByUid(singleGift.fromId.longValue(), penetrateInfoEntry.actMedalInfo);
                }
                if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                    sendFreeGiftText(medalUrl, singleGift.fromName, singleGift.fromId.longValue(), singleGift.type.intValue(), singleGift.num.intValue(), penetrateInfoEntry);
                }
                unreadTracker.insertFreeGift(singleGift);

                PluginBus.INSTANCE.get().post(new GiftPairEvent(null, singleGift));

                PluginBus.INSTANCE.get().post(new GiftItemEvent(singleGift));
                PluginBus.INSTANCE.get().post(new GiftInfoEvent(backMerge));


                // Only game free gifts in a game template, and non-special gifts in streamlight
                // mode, are animated in the small-gift queue. The freegift marker is added only in
                // streamlight mode.
                if ((singleGift.type.intValue() == MobileLiveUrls.GAME_FREE_GIFT_ID &&
                        CoreManager.getCore(BaseChannelCore.class).isGameTeplate()) ||
                        (freeGiftStreamlight && !isSpecialFreeGift(singleGift.type.intValue()))) {

                    Map<String, String> extendInfo = addExtendInfo(singleGift.extend);
                    if (freeGiftStreamlight) {
                        extendInfo.put("freegift", "true");
                    }

                    giftContainer.putSmallGiftInQueueIfNeed(medalUrl, singleGift.fromId.longValue(), singleGift.fromName, singleGift.toId.longValue(), singleGift.toName,
                            singleGift.num.intValue(), singleGift.type.intValue(), "", fromUrl, true, penetrateInfoEntry.nobleLevel,
                            penetrateInfoEntry.vulgarLevel, true, extendInfo);
                }
            }
        }
    }

    /**
     * Ignores notices for any channel other than the current top and sub channel, including when
     * there is no channel info. A first notice that has an activity name also triggers the
     * freeGift function call with isFirst set to 1.
     */
    private void onTeamPkFreeGiftNoticeReceive(TypeRangeProvider protocol) {
        if (protocol instanceof TeamPkFreeGiftNotice) {
            TeamPkFreeGiftNotice commonPPKNotice = (TeamPkFreeGiftNotice) protocol;
            MLog.info(TAG, "onTeamPkFreeGiftNoticeReceive protocol=" + commonPPKNotice);
            com.garvato.core.gift.TeamPkFreeGiftNotice notice = new com.garvato.core.gift.TeamPkFreeGiftNotice(commonPPKNotice);
            ChannelInfo channelInfo = CoreManager.getCore(BaseChannelCore.class).getCurrentChannelInfo();
            if (channelInfo == null || channelInfo.topSid != notice.topcid || channelInfo.subSid != notice.subcid) {
                return;
            }

            PluginBus.INSTANCE.get().post(new GiftPropEvent(notice));
            if (notice.isFirst && notice.actName != null) {
                JsonObject result = new JsonObject();
                result.addProperty("isFirst", 1);
                EventBus.getDefault().post(new FunctionCallRequest("freeGift", result.toString(), notice.actName));
            }
        }

    }

    /**
     * Besides clearing the last-gift and retry state, removeCallbacksAndMessages(null) drops every
     * pending runnable, including a posted broadcastTask. The worker is interrupted so it does not
     * wait forever for a notify that will never come. Pending JS callbacks are discarded, and the
     * next broadcast starts a fresh worker.
     */
    protected void reset() {
        MLog.info(TAG, "gifttrace, reset");
        this.giftContainer.reset();
        this.lastToId = 0;
        this.lastGiftNumber = 0;
        this.lastGiftType = -1;
        this.lastIsFree = false;
        this.extendCacheForCombo = null;
        this.unionStatus = null;
        this.mHandler.removeCallbacks(this.freeGiftRetryTask);
        this.mHandler.removeCallbacks(this.queryConfigRetryTask);
        this.mHandler.removeCallbacksAndMessages(null);

        if (broadcastThread != null && broadcastThread.isAlive()) {
            broadcastThread.interrupt();
        }
        broadcastQueue.clear();
        this.queryConfigRetryCount = 0;
        this.freeGiftRetryCount = 0;
        this.lastFreeCheckTime = 0;
        lastTopMicId = 0;
        GiftJsApiRegistry.apiModules.clear();
        freeGiftStreamlight = false;
    }

    /**
     * A phoneType below 2 uses the low-end format without the gift type id, and a null config
     * gives an empty gift name.
     */
    protected GiftChannelMessage createGiftMessage(final GiftConfigItemBase base, String medalUrl, String nickname, long uid, int giftTypeId, int giftCount) {
        String giftName = "";
        if (base != null) {
            giftName = base.name;
        }
        String giftText;
        if (BasicConfig.getInstance().phoneType < 2) {
            giftText = this.getResources().getString(R.string.new_str_send_gift_text_format_low, giftCount, giftName);
        } else {
            giftText = this.getResources().getString(R.string.new_str_send_gift_text_format, giftCount, giftName, giftTypeId);
        }

        GiftChannelMessage msg = new GiftChannelMessage(GiftChannelMessage.GiftType.FreeGift, medalUrl);
        msg.giftTypeId = giftTypeId;
        msg.giftName = giftName;
        msg.nickname = nickname;
        msg.uid = uid;
        msg.text = giftText;
        return msg;
    }

    @SuppressLint("CheckResult")
    public void sendFreeGiftText(final String medalUrl, final String nickName, final long uid, final int giftId, final int giftCount, final PenetrateInfoEntry penetrateInfoEntry) {
        final GiftConfigItemBase giftConfig = GiftConfigParser.getInstance().getGiftConfigItemByType(giftId);
        if (null == ImageLoader2.getBitmapFromCache(giftConfig.iconPath)) {
            MLog.info(TAG, "gift icon add cache");
            Observable.zip(
                    loadGiftIcon(giftConfig.iconPath),
                    Observable.create(new ObservableOnSubscribe<GiftChannelMessage>() {
                        @Override
                        public void subscribe(ObservableEmitter<GiftChannelMessage> e) throws Exception {
                            if (!e.isDisposed()) {
                                e.onNext(createGiftMessage(giftConfig, medalUrl, nickName, uid, giftId, giftCount));
                            }
                        }
                    }),
                    new BiFunction<Drawable, GiftChannelMessage, Object>() {
                        @Override
                        public Object apply(Drawable drawable, GiftChannelMessage giftChannelMessage) throws Exception {
                            return giftChannelMessage;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GiftChannelMessage msg = (GiftChannelMessage) o;
                            if (msg.toId == CoreManager.getChannelLinkCore().getCurrentTopMicId()) {
                                MedalCenter.getInstance().createMedalEntry(msg, penetrateInfoEntry);
                                CoreManager.getChannelLinkCore().appendChannelMsg(msg);
                            } else {
                                MLog.info(TAG, "msg.toId != CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MLog.info(TAG, throwable.toString());
                        }
                    });
        } else {
            GiftChannelMessage msg = createGiftMessage(giftConfig, medalUrl, nickName, uid, giftId, giftCount);
            MedalCenter.getInstance().createMedalEntry(msg, penetrateInfoEntry);
            CoreManager.getChannelLinkCore().appendChannelMsg(msg);
        }
    }

    /**
     * The text is always built with the full format including the type id, whatever the phoneType.
     * The recipient name, recipient id and the extend copy are attached to the message.
     */
    protected GiftChannelMessage createPaidGiftMessage(final GiftConfigItemBase base, String medalUrl, String nickname,
            long uid, String text, int giftTypeId, int giftCount, String toName, long toId, Map<String, String> additional) {
        String giftName = "";
        if (base != null) {
            giftName = base.name;
        }
        String giftText = this.getResources().getString(R.string.new_str_send_gift_text_format, giftCount, giftName, giftTypeId);

        GiftChannelMessage msg = new GiftChannelMessage(GiftChannelMessage.GiftType.PaidGift, medalUrl);
        msg.giftTypeId = giftTypeId;
        msg.giftName = giftName;
        msg.nickname = nickname;
        msg.uid = uid;
        msg.text = giftText;
        msg.toName = toName;
        msg.toId = toId;
        msg.additional = additional;
        return msg;
    }

    @SuppressLint("CheckResult")
    public void sendPaidGiftText(final String medalUrl, final String nickName, final long uid, final String text, final int giftId, final int giftCount, final String toName,
            final long toId, final Map<String, String> extendInfo, final PenetrateInfoEntry penetrateInfoEntry) {
        final GiftConfigItemBase giftConfig = GiftConfigParser.getInstance().getGiftConfigItemByType(giftId);
        if (null == ImageLoader2.getBitmapFromCache(giftConfig.iconPath)) {
            MLog.info(TAG, "gift icon add cache");
            Observable.zip(
                    loadGiftIcon(giftConfig.iconPath),
                    Observable.create(new ObservableOnSubscribe<GiftChannelMessage>() {
                        @Override
                        public void subscribe(ObservableEmitter<GiftChannelMessage> e) throws Exception {
                            if (!e.isDisposed()) {
                                e.onNext(createPaidGiftMessage(giftConfig, medalUrl, nickName, uid, text, giftId, giftCount, toName, toId, extendInfo));
                            }
                        }
                    }),

                    new BiFunction<Drawable, GiftChannelMessage, Object>() {
                        @Override
                        public Object apply(Drawable drawable, GiftChannelMessage giftChannelMessage) throws Exception {
                            return giftChannelMessage;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GiftChannelMessage msg = (GiftChannelMessage) o;
                            if (msg.toId == CoreManager.getChannelLinkCore().getCurrentTopMicId()) {
                                MedalCenter.getInstance().createMedalEntry(msg, penetrateInfoEntry);
                                MedalCenter.getInstance().setTrueLoveMapCache(uid, penetrateInfoEntry);

                                CoreManager.getChannelLinkCore().appendChannelMsg(msg);
                            } else {
                                MLog.info(TAG, "msg.toId != CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()");
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MLog.info(TAG, throwable.toString());
                        }
                    });
        } else {
            GiftChannelMessage msg = createPaidGiftMessage(giftConfig, medalUrl, nickName, uid, text, giftId, giftCount, toName, toId, extendInfo);
            MedalCenter.getInstance().createMedalEntry(msg, penetrateInfoEntry);
            MedalCenter.getInstance().setTrueLoveMapCache(uid, penetrateInfoEntry);

            CoreManager.getChannelLinkCore().appendChannelMsg(msg);
        }
    }

    /**
     * Appended at once, without any icon loading. An unknown gift type leaves giftName empty, and
     * the format's first argument is always "".
     */
    public void sendComboGiftText(String nickname, long uid, int giftTypeId, int giftNumber, int giftComboNumber, PenetrateInfoEntry entry) {
        GiftConfigItemBase giftConfigItemBase = GiftConfigParser.getInstance().getGiftConfigItemByType(giftTypeId);
        String giftName = "";
        if (giftConfigItemBase != null) {
            giftName = giftConfigItemBase.name;
        }
        String giftText = this.getResources().getString(R.string.str_text_combo_gift, "", giftTypeId, giftNumber, giftComboNumber);

        GiftChannelMessage msg = new GiftChannelMessage(GiftChannelMessage.GiftType.ComboGift);
        msg.giftTypeId = giftTypeId;
        msg.giftName = giftName;
        msg.nickname = nickname;
        msg.uid = uid;
        msg.giftComboNumber = giftComboNumber;
        msg.giftNumber = giftNumber;
        msg.text = giftText;
        msg.giftNumber = giftNumber;
        msg.giftComboNumber = giftComboNumber;
        MedalCenter.getInstance().createMedalEntry(msg, entry);
        CoreManager.getChannelLinkCore().appendChannelMsg(msg);
    }

    /**
     * The name comes from the combo config, not the gift config, so a union id missing from the
     * combo config gives an empty name.
     */
    public void sendUnionGiftText(String nickname, long uid, String toNickName, int giftTypeId, PenetrateInfoEntry entry) {
        GiftConfigParser.ComboGiftConfigItem giftConfigItemBase = GiftConfigParser.getInstance().getGiftComboConfigItemByType(giftTypeId);
        String giftName = "";
        if (giftConfigItemBase != null) {
            giftName = giftConfigItemBase.name;
        }
        String giftText = getResources().getString(R.string.str_text_union_gift, "", toNickName, giftName);

        GiftChannelMessage msg = new GiftChannelMessage(GiftChannelMessage.GiftType.UnionGift);
        msg.giftTypeId = giftTypeId;
        msg.giftName = giftName;
        msg.nickname = nickname;
        msg.uid = uid;
        msg.text = giftText;
        MedalCenter.getInstance().createMedalEntry(msg, entry);
        CoreManager.getChannelLinkCore().appendChannelMsg(msg);
    }

    /**
     * A null input gives null. Otherwise each Uint32 pair is copied into a new HashMap through
     * intValue.
     */
    private Map<Integer, Integer> convertMap(Map<Uint32, Uint32> in) {
        if (in == null) {
            return null;
        }

        Map<Integer, Integer> out = new HashMap<>();
        Iterator<Map.Entry<Uint32, Uint32>> iterator = in.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Uint32, Uint32> e = iterator.next();
            out.put(Integer.valueOf(e.getKey().intValue()), Integer.valueOf(e.getValue().intValue()));
        }

        return out;
    }

    /**
     * A null input gives null. Otherwise this returns a new list in the same order, which keeps
     * callers from holding the protocol's own list.
     */
    private List<Integer> convertList(List<Uint32> in) {
        if (in == null) {
            return null;
        }

        List<Integer> out = new ArrayList<>();
        Iterator<Uint32> iterator = in.iterator();

        while (iterator.hasNext()) {
            Uint32 e = iterator.next();
            out.add(Integer.valueOf(e.intValue()));
        }

        return out;
    }

    /**
     * Null or empty gives 0, and unparsable text also gives 0 after a debug log. For example, "12"
     * gives 12 and "12a" gives 0.
     */
    private int safeParseInt(String str) {
        try {
            return str != null && str.length() != 0 ? Integer.valueOf(str).intValue() : 0;
        } catch (Exception e) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "safeParseInt " + str);
            }
            return 0;
        }
    }

    public int getGiftPrice(int giftId) {
        return GiftConfigParser.getInstance().getGiftPrice(giftId);
    }

    public String getGiftIconPath(int giftId) {
        return GiftConfigParser.getInstance().getGiftIconPath(giftId);
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        ChannelInfo channelInfo = event.getInfo();
        MLog.info(TAG, "onChannelChanged ChannelInfo " + channelInfo);
        if (channelInfo.topSid == 0) {
            MLog.info(TAG, "topSid is zero");
            reset();
        } else {
            giftContainer.onChannelJoined();
            GiftConfigParser.getInstance().reset();

            YYTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    MLog.debug(TAG, "onJoinChannelSuccess 1");
                    if ("social".equals(CoreManager.getChannelLinkCore().getBusinessId())) {
                        return;
                    }

                    MLog.debug(TAG, "onJoinChannelSuccess 2");
                    queryGiftConfig();

                    mHandler.removeCallbacks(gameConfigTask);
                    mHandler.postDelayed(gameConfigTask, 500);
                }
            }, 1000);

            MLog.debug(TAG, "onJoinChannelSuccess 3");
            if (LoginUtil.isLogined()) {
                queryFreeGift();
            }

            if (ServiceLocator.currentFlavor() instanceof Flavor193VvAlt) {
                queryGiftAuthority();
            }
            onJoinChannelSuccess();
        }

    }


    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent event) {
        long uid = event.getUid();
        if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            queryFreeGift();
        }
        giftGuildInfo = null;
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        ChannelInfo channelInfo = event.getInfo();
        reset();
    }

    @Override
    public List<GiftContainer.GiftItem> getAccentGiftList() {
        return new ArrayList<>(this.unreadTracker.recentGifts);
    }

    @Override
    public void resetUnreadGiftCount() {
        this.unreadTracker.getUnreadGiftCount();
    }

    @Override
    public void setReceiveUid(long uid) {
        this.unreadTracker.setRecieveUid(uid);
    }

    @Override
    public void resetGift() {
        this.unreadTracker.reset();
    }

    @Override
    public boolean hasGiftBag() {
        return this.giftContainer.getFreeGiftCount() > 0;
    }

    @Override
    public void addChannelChatMessage(ChannelMessage channelMessage) {
        PluginBus.INSTANCE.get().post(new ChannelMessageUpdateEvent(channelMessage));
    }

    @Override
    public void requestGiftGuildConfig(int mType, int curDayGuides, int guideDays) {
        GiftProtocol.GiftCountReq req = new GiftProtocol.GiftCountReq();
        req.count = Uint32.toUInt(mType);
        if (mType == 1) {
            req.extendInfo.put("curDayGuides", String.valueOf(curDayGuides));
            req.extendInfo.put("guideDays", String.valueOf(guideDays));
        }
        this.sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "requestGiftGuildConfig mType=" + mType);
        }
    }

    /**
     * Reuses the existing GiftGuildInfo object and overwrites every field in place, or starts from
     * a new one after login has cleared it.
     */
    private void onGiftGuildConfigRsp(TypeRangeProvider protocol) {
        if (protocol instanceof GiftProtocol.GiftResultRsp) {
            Map<String, String> mConfig = ((GiftProtocol.GiftResultRsp) protocol).extendInfo;

            GiftGuildInfo oldInfo = giftGuildInfo;
            if (oldInfo == null) {
                oldInfo = new GiftGuildInfo();
            }
            giftGuildInfo = GiftGuildInfo.parseGiftGuildInfo(mConfig, oldInfo);
            MLog.info(TAG, "onGiftGuildConfigRsp GiftGuildInfo " + String.valueOf(giftGuildInfo));
        }
    }

    @Override
    public GiftGuildInfo getGiftGuidInfo() {
        return this.giftGuildInfo;
    }

    @Override
    public void saveGuidInfo() {
        if (this.giftGuildInfo != null) {
            if (this.giftGuildInfo.guideDays == 0) {
                ++this.giftGuildInfo.guideDays;
            }

            ++this.giftGuildInfo.curDayGuides;
        }
    }

    @Override
    public long getLastGuidTimeMillis() {
        return this.lastGuidTimeMillis;
    }

    @Override
    public void setLastGuidTimeMillis(long guidTimeMillis) {
        this.lastGuidTimeMillis = guidTimeMillis;
    }

    protected void onJoinChannelSuccess() {
    }

    @BusEvent(sync = true)
    public void onChatEmotionComponentDismiss(ChatEmotionComponentDismissEvent event) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onChatEmotionComponentDismiss]");
        }

        this.chatEmotionShown = false;
    }

    @BusEvent
    public void onShowChatInputBroadcast(ChatInputEmotionEvent event) {
        boolean isShowChatInputE = event.getShowChatInput();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onShowChatInputBroadcast]");
        }

        if (isShowChatInputE) {
            this.chatEmotionShown = true;
        }

    }

    @Override
    public boolean isChatEmotionShown() {
        return this.chatEmotionShown;
    }

    @Override
    public void setGiftInterceptor(LastGiftListener interceptor) {
        this.giftInterceptor = interceptor;
    }

    @Override
    public void setGiftPaidBroadcastFilter(PaidBroadcastFilter filter) {
        this.paidBroadcastFilter = filter;
    }

    @Override
    public void setGiftComboFloatEffectsBcFilter(ComboFloatEffectFilter filter) {
        this.comboFloatFilter = filter;
    }

    /**
     * Always false outside a game template. Inside one, it asks LiveFilterCore whether the current
     * top channel id is in the game white list.
     */
    protected boolean isInGameWhiteList() {
        if (CoreManager.getChannelLinkCore().isGameTeplate()) {
            long topId = CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid;
            return CoreManager.getCore(LiveFilterCore.class).isGameWhiteListRoom(String.valueOf(topId));
        } else {
            return false;
        }
    }

    private boolean isGameTemplate() {
        return CoreManager.getChannelLinkCore().isGameTeplate();
    }

    /**
     * White-list rooms get the "7" and send_to_ow flags on every paid request.
     */
    protected void applyWhiteListExtras(Map<String, String> extdMap) {
        if (isInGameWhiteList()) {
            extdMap.put("7", "true");
            extdMap.put("send_to_ow", "true");
        }
    }

    private String getClientTempid() {
        if (BaseEnv.instance().shouldUseTestEnv()) {
        }
        return "33554521";
    }

    @Override
    public void openFreeGiftStreamlight() {
        freeGiftStreamlight = true;
    }

    /**
     * The special free gift type differs between the test and production environments. That type
     * is excluded from streamlight handling.
     */
    protected boolean isSpecialFreeGift(int type) {
        if (BaseEnv.instance().shouldUseTestEnv()) {
            return type == 5003;
        } else {
            return type == 5064;
        }
    }

    @Override
    public boolean isUnDisplay(String status, int type) {
        return !StringUtils2.empty(status) && TextUtils.isDigitsOnly(status) ? (Integer.valueOf(status).intValue() & type) > 0 : false;
    }

    @Override
    public void queryHotGiftStatus() {
        sendEntRequest(new GiftProtocol.ExtMapRsp());
    }

    @Override
    public void requestWallThumpGift() {
        if (!canQueryWallThump) {
            return;
        }

        sendEntRequest(new GiftProtocol.ExtMapReq());
        MLog.info(TAG, "requestWallThumpGift");
    }

    @Override
    public WallThumpConditionEntity getWallThumpConditionEntity() {
        return wallThumpCondition;
    }

    @Override
    public void setIsFromWallThumpPay(boolean isFromWallThumpPay) {
        this.fromWallThumpPay = isFromWallThumpPay;
    }

    @Override
    public boolean getIsFromWallThumpPay() {
        return fromWallThumpPay;
    }

    @Override
    public void cleanWallThumpConditionEntity() {
        wallThumpCondition.setMatchCondition(2);
    }

    @Override
    public void canQueryWallThumpProtocol(boolean canQuery) {
        canQueryWallThump = canQuery;
    }

    @Override
    public int getLastType() {
        return lastGiftType;
    }

    @Override
    public int getLastNum() {
        return lastGiftNumber;
    }

    /**
     * When Glide has the drawable, a bitmap copy at its intrinsic size is cached under iconUrl, so
     * later text sends take the synchronous branch. The observable never completes, so zip emits
     * once, after both sides have emitted. A cleared load emits the placeholder instead.
     */
    protected Observable<Drawable> loadGiftIcon(final String iconUrl) {
        return Observable.create(new ObservableOnSubscribe<Drawable>() {
            @Override
            public void subscribe(final ObservableEmitter<Drawable> e) throws Exception {
                if (!e.isDisposed()) {
                    Glide.with(BasicConfig.getInstance().getAppContext())
                            .load(iconUrl)
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.lr_ic_default_gift)
                                    .fallback(R.drawable.lr_ic_default_gift)
                            )
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    ImageLoader2.addBitmapToCache(iconUrl,
                                            new BitmapDrawable(drawableToBitmap(resource, resource.getIntrinsicWidth(), resource.getIntrinsicHeight())));
                                    e.onNext(resource);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    e.onNext(placeholder);
                                }
                            });
                }
            }
        });
    }

    /**
     * Draws the drawable into a new ARGB_8888 bitmap of the given size.
     */
    private Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        drawable.setBounds(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * No-op hook that send responses call with the outcome, so subclasses can react to it.
     */
    protected void onSendStateChanged(boolean success) {
    }

    /**
     * Runs on the main thread. It handles the single item the worker set, clears the slot, and
     * then notifies the lock so the worker can take the next item. A run with an empty slot does
     * nothing and does not notify.
     */
    private class BroadcastItemTask implements Runnable {
        private volatile TypeRangeProvider item;

        BroadcastItemTask() {
        }

        public void setItem(TypeRangeProvider item) {
            this.item = item;
        }

        @Override
        public void run() {
            if (item == null) {
                return;
            }
            onPaidGiftBroadcastMergeReceive(item);
            item = null;
            synchronized (lock) {
                lock.notifyAll();
            }

        }

    }

    /**
     * The extendInfo field is set by queryFreeGift before each post, so a retry re-sends the same
     * extras.
     */
    private class FreeGiftQueryTask implements Runnable {

        Map<String, String> extendInfo;

        @Override
        public void run() {
            MLog.info(TAG, "gifttrace, mQueryFreeGiftRetryTask run(), count = " + freeGiftRetryCount);
            mHandler.removeCallbacks(freeGiftRetryTask);
            if (freeGiftRetryCount++ < MAX_RETRY_COUNT) {
                queryFreeGift(extendInfo);
            }
        }

    }

    /**
     * HTTP side of money confirmation. It fetches and decrypts the confirm data, then sends the
     * user's choice back to the callback address.
     */
    public class PayConfirmHelper {
        PayConfirmHelper() {
        }

        /**
         * The response body is RC4-decrypted with ENCRYPT_KEY and parsed as JSON into a
         * JsonConfirmItem. That item, linked to its source protocol, reaches the UI in a
         * GiftCoreEvent. Decryption or parse failures are only logged.
         */
        private void onConfirmUrlResult(String response, MoneyConfirmReq sourceProto) {
            try {
                MLog.info(GiftCoreImpl.TAG, "gifttrace, onConfirmUrlResult undecode data = " + response);
                String data = Rc4Utils.decrypt(response, ENCRYPT_KEY);
                MLog.info(GiftCoreImpl.TAG, "gifttrace, onConfirmUrlResult data = " + data);
                GiftCoreImpl.JsonConfirmItem jsonConfirmItem = new GiftCoreImpl.JsonConfirmItem(new JSONObject(data));
                jsonConfirmItem.sourceProto = sourceProto;
                PluginBus.INSTANCE.get().post(new GiftCoreEvent(jsonConfirmItem));
            } catch (Exception e) {
                MLog.error(GiftCoreImpl.TAG, e);
            }

        }

        /**
         * Only url and sourceProto are used, and the other arguments are ignored.
         */
        private void onMoneyConfirm(String payUrl, int price, int coin, String comment, String url, MoneyConfirmReq sourceProto) {
            this.onMoneyConfirm(url, sourceProto);
        }

        /**
         * An empty URL does nothing. Otherwise PAY_SUFFIX is appended and, in Dev, the pay host is
         * swapped before the GET request. Errors are only logged.
         */
        private void onMoneyConfirm(String url, final MoneyConfirmReq sourceProto) {
            if (!StringUtils2.empty(url)) {
                url = url + GiftCoreImpl.PAY_SUFFIX;
                if (BaseEnv.instance().getSvcSetting() == BaseEnv.SvcSetting.Dev) {
                    url = url.replace(GiftCoreImpl.PAY_HOST, TEST_PAY_HOST);
                }
                MLog.info(GiftCoreImpl.TAG, "gifttrace, onMoneyConfirm = " + url);
                HttpManager.instance().submitStringQueryRequest(url, null, new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PayConfirmHelper.this.onConfirmUrlResult(response, sourceProto);
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        MLog.error(GiftCoreImpl.TAG, "onMoneyConfirm error! " + error);
                    }
                });
            }

        }

        /**
         * Example: confirm true, url "x", needConfirm false and key "k" give
         * "confirm=1&urlType=x&deductSettings=0&urlKey=k". That string is RC4-encrypted and then
         * URI-encoded. It returns null if encryption fails.
         */
        private String encryptConfirmData(boolean confirm, String url, boolean needConfirm, String key) {
            String data = String.format("%s=%s&%s=%s&%s=%s&%s=%s", "confirm", confirm ? "1" : "0", "urlType", url, "deductSettings",
                    needConfirm ? "1" : "0", "urlKey", key);
            MLog.info(GiftCoreImpl.TAG, "encryptConfirmData = " + data);

            try {
                String destData = Rc4Utils.encrypt(data, GiftCoreImpl.ENCRYPT_KEY);
                String encoded = Uri.encode(destData);
                return encoded;
            } catch (Exception e) {
                MLog.error(GiftCoreImpl.TAG, e);
                return null;
            }
        }

        /**
         * Reads code and info from the callback's JSON response into a ComboResult. Parse errors
         * are logged.
         */
        private void onConfirmChoseResult(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                MLog.info(GiftCoreImpl.TAG, "onConfirmChoseResult = " + jsonObject);
                GiftCoreImpl.ComboResult result = new GiftCoreImpl.ComboResult();
                result.code = jsonObject.optInt("code");
                result.message = jsonObject.optString("info");
            } catch (JSONException e) {
                MLog.error(GiftCoreImpl.TAG, e);
            }

        }

        /**
         * Sends nothing unless both the callback address and urlKey are present, and a null vote
         * is replaced with a default ChoseVote. The request URL has the form
         * "<callback>?data=<encrypted>&ver=1.2&t=7", with the pay host swapped in Dev.
         */
        private void submitConfirmChose(GiftCoreImpl.JsonConfirmItem item) {
            if (!StringUtils2.empty(item.callbackAddress) && !StringUtils2.empty(item.urlKey)) {
                GiftCoreImpl.ChoseVote vote = item.obtainChose();
                if (vote == null) {
                    MLog.error(GiftCoreImpl.TAG, "gifttrace, Money Confirm Vote is null");
                    vote = new GiftCoreImpl.ChoseVote();
                }

                String data = this.encryptConfirmData(vote.chosen, item.urlType, vote.doubleConfirm, item.urlKey);
                if (BaseEnv.instance().getSvcSetting() == BaseEnv.SvcSetting.Dev) {
                    item.callbackAddress = item.callbackAddress.replace(GiftCoreImpl.PAY_HOST, TEST_PAY_HOST);
                }
                String url = (new StringBuilder(item.callbackAddress)).append("?").append("data").append("=").append(data).append("&").append("ver").append("=").append("1.2").append(PAY_SUFFIX).toString();
                HttpManager.instance().submitStringQueryRequest(url, null, new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PayConfirmHelper.this.onConfirmChoseResult(response);
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        MLog.error(GiftCoreImpl.TAG, "onMoneyConfirm error! " + error);
                    }
                }, false);
            }

        }
    }

    /**
     * The user's answer for a JsonConfirmItem: chosen is the yes or no choice, and doubleConfirm
     * is sent as deductSettings.
     */
    public class ChoseVote {
        public boolean chosen;
        public boolean doubleConfirm;
    }

    /**
     * Guide settings parsed from the gift guide config response. curDayGuides and guideDays are
     * also advanced locally by saveGuidInfo.
     */
    public static class GiftGuildInfo {
        public int effectNum;
        public int intervalSeconds;
        public int maxDailyGuides;
        public int maxGuideDays;
        public int curDayGuides;
        public int guideDays;
        public int businessSwitch;

        public GiftGuildInfo() {
        }

        /**
         * Fills outInfo in place and returns that same object, or returns null when either
         * argument is null. The map key "intervalT" feeds intervalSeconds, and "switch" feeds
         * businessSwitch.
         */
        public static GiftCoreImpl.GiftGuildInfo parseGiftGuildInfo(Map<String, String> map, GiftCoreImpl.GiftGuildInfo outInfo) {
            if (map != null && outInfo != null) {
                GiftCoreImpl.GiftGuildInfo info = outInfo;
                outInfo.effectNum = StringUtils.safeParseInt(map.get("effectNum"));
                outInfo.intervalSeconds = StringUtils.safeParseInt(map.get("intervalT"));
                outInfo.maxDailyGuides = StringUtils.safeParseInt(map.get("maxDailyGuides"));
                outInfo.maxGuideDays = StringUtils.safeParseInt(map.get("maxGuideDays"));
                outInfo.curDayGuides = StringUtils.safeParseInt(map.get("curDayGuides"));
                outInfo.guideDays = StringUtils.safeParseInt(map.get("guideDays"));
                outInfo.businessSwitch = StringUtils.safeParseInt(map.get("switch"));
                return info;
            } else {
                return null;
            }
        }

        @Override
        public String toString() {
            return "GiftGuildInfo{effectNum=" + this.effectNum + ", intervalT=" + this.intervalSeconds + ", maxDailyGuides=" + this.maxDailyGuides + ", maxGuideDays=" + this.maxGuideDays + ", curDayGuides=" + this.curDayGuides + ", guideDays=" + this.guideDays + ", businessSwitch=" + this.businessSwitch + '}';
        }
    }

    /**
     * Tracks gifts addressed to recipientUid. recentGifts holds them newest first and is a Vector
     * capped at 50.
     */
    private class UnreadGiftTracker {
        private int unreadCount;
        private long recipientUid;
        private List<GiftContainer.GiftItem> recentGifts = new Vector<>(50);

        UnreadGiftTracker() {
        }

        public void setRecieveUid(long uid) {
            this.recipientUid = uid;
        }

        public void reset() {
            this.recipientUid = 0L;
            this.recentGifts.clear();
            this.unreadCount = 0;
        }

        public void insertPaidGift(PaidGiftBroadcastSingle singleGift) {
            if (singleGift == null) {
                return;
            }

            // Gifts to any other uid are neither listed nor counted.
            if (this.recipientUid != singleGift.toId.longValue()) {
                return;
            }

            GiftContainer.GiftItem item = new GiftContainer.GiftItem();
            item.fromName = singleGift.fromName;
            item.num = singleGift.num.intValue();
            item.type = singleGift.type.intValue();
            this.insertToList(item);
            this.increaseUnreadGiftCount();
        }

        public void insertFreeGift(FreePropsBroadcastSingle singleGift) {
            if (singleGift == null) {
                return;
            }

            if (this.recipientUid != singleGift.toId.longValue()) {
                return;
            }

            GiftContainer.GiftItem item = new GiftContainer.GiftItem();
            item.fromName = singleGift.fromName;
            item.num = singleGift.num.intValue();
            item.type = singleGift.type.intValue();
            this.insertToList(item);
            this.increaseUnreadGiftCount();
        }

        /**
         * Each counted gift posts the new unread total in a CountEvent.
         */
        private void increaseUnreadGiftCount() {
            ++this.unreadCount;
            EventBus.getDefault().post(new CountEvent(this.unreadCount));
        }

        /**
         * Reads the count and clears it to zero.
         */
        public int getUnreadGiftCount() {
            int count = this.unreadCount;
            this.unreadCount = 0;
            return count;
        }

        /**
         * Trims the list to 49 entries before inserting at index 0. Example: with 50 entries,
         * index 49 is removed, leaving 49, and the insert brings it back to 50.
         */
        private void insertToList(GiftContainer.GiftItem item) {
            while (this.recentGifts.size() >= 50) {
                this.recentGifts.remove(49);
            }

            this.recentGifts.add(0, item);
        }
    }

    /**
     * Blocks on take(), hands the item to broadcastTask through the main handler, then waits on
     * the lock until that task has handled it. wait() releases the lock so the task can notify.
     */
    private class BroadcastQueueWorker implements Runnable {
        private BroadcastQueueWorker() {
        }

        @Override
        public void run() {
            while (broadcastRunning) {
                try {
                    synchronized (lock) {
                        TypeRangeProvider item = broadcastQueue.take();
                        broadcastTask.setItem(item);
                        mHandler.postDelayed(broadcastTask, BROADCAST_DELAY_MS);
                        // broadcastRunning is checked again before waiting, so a stop requested
                        // while taking the item does not leave the worker parked.
                        if (broadcastRunning) {
                            lock.wait();
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt, as sent by reset, ends the loop, and notifyAll wakes anything
                    // still waiting on the lock.
                    broadcastRunning = false;
                    MLog.info("gtag", "InterruptedException " + e);
                    synchronized (lock) {
                        lock.notifyAll();
                    }
                }
            }
        }
    }

    /**
     * Holds the code and message parsed from the confirm-callback response.
     */
    public class ComboResult {
        public int code;
        public String message;

        public ComboResult() {
        }
    }

    /**
     * Base of the two confirmation forms. makeChoose receives the yes or no answer and the
     * remember or double-confirm flag.
     */
    public abstract class ConfirmItemBase {
        public GiftProtocol.MoneyConfirmReq sourceProto;
        public String message;

        public ConfirmItemBase() {
        }

        public abstract void makeChoose(boolean isYesChose, boolean re);
    }

    /**
     * Confirmation answered over the protocol. It keeps the order id, uid, app data and extend map
     * from the request so that the response can echo them.
     */
    public class ProtoConfirmItem extends ConfirmItemBase {
        public byte[] rawBytes;
        public Map<String, String> extendInfo = new HashMap<>();
        public String orderId;
        public Uint32 uid;
        public String confirmUrl;

        public ProtoConfirmItem(MoneyConfirmReq sourceProto) {
            super();
            if (sourceProto != null) {
                this.orderId = sourceProto.orderId;
                this.uid = sourceProto.uid;
                this.rawBytes = sourceProto.appData;
                this.confirmUrl = sourceProto.confirmUrl;
                // An empty notifyText shows the fixed parse-error message instead.
                this.message = StringUtils2.empty(sourceProto.notifyText) ? "数据解析错误" : sourceProto.notifyText;
                this.extendInfo = sourceProto.extendInfo;
                this.sourceProto = sourceProto;
            }

        }

        @Override
        public void makeChoose(boolean isYesChose, boolean re) {
            MoneyConfirmRsp rsp = new MoneyConfirmRsp();
            rsp.orderId = this.orderId;
            rsp.appData = this.rawBytes;
            rsp.uid = this.uid;
            if (isYesChose) {
                rsp.userChoice = re ? MoneyConfirmRsp.CHOICE_CONFIRM_REMEMBER : MoneyConfirmRsp.CHOICE_CONFIRM;
            } else {
                rsp.userChoice = MoneyConfirmRsp.CHOICE_CANCEL;
            }

            rsp.extendInfo = this.extendInfo;
            GiftCoreImpl.this.confirmPay(rsp);
        }
    }

    /**
     * Confirmation data decoded from the pay confirm URL. The amounts, callback address and urlKey
     * come from the JSON fields.
     */
    public class JsonConfirmItem extends ConfirmItemBase {
        public String callbackAddress;
        public int duowanbAmount;
        public int commissionAmount;
        public String urlKey;
        public String urlType;
        protected GiftCoreImpl.ChoseVote choseVote = new GiftCoreImpl.ChoseVote();
        public boolean success;
        public int code;

        public JsonConfirmItem(JSONObject jsonData) {
            super();

            try {
                this.success = jsonData.optBoolean("success");
                this.code = jsonData.optInt("code");
                this.callbackAddress = jsonData.optString("callbackAddr");
                this.duowanbAmount = jsonData.optInt("duowanb");
                this.commissionAmount = jsonData.optInt("commission");
                this.urlKey = jsonData.optString("urlKey");
                this.urlType = jsonData.optString("urlType");
                // A code of 1 shows displayMessage, and any other code shows info.
                if (this.code == 1) {
                    this.message = jsonData.optString("displayMessage");
                } else {
                    this.message = jsonData.optString("info");
                }
            } catch (Exception e) {
                this.message = "数据解析错误";
                MLog.error(GiftCoreImpl.TAG, e);
            }

        }

        @Override
        public void makeChoose(boolean isYesChose, boolean re) {
            this.choseVote.chosen = isYesChose;
            this.choseVote.doubleConfirm = re;
            GiftCoreImpl.this.payConfirmHelper.submitConfirmChose(this);
            GiftProtocol.MoneyConfirmRsp rsp = new GiftProtocol.MoneyConfirmRsp();
            if (isYesChose) {
                rsp.userChoice = re ? MoneyConfirmRsp.CHOICE_CONFIRM_REMEMBER : GiftProtocol.MoneyConfirmRsp.CHOICE_CONFIRM;
            } else {
                rsp.userChoice = GiftProtocol.MoneyConfirmRsp.CHOICE_CANCEL;
            }

            rsp.extendInfo = this.sourceProto.extendInfo;
            rsp.appData = this.sourceProto.appData;
            rsp.orderId = this.sourceProto.orderId;
            rsp.uid = this.sourceProto.uid;
            rsp.extendInfo.put("isYB", "1");
            if (!isYesChose) {
                GiftCoreImpl.this.confirmPay(rsp);
            }
        }

        /**
         * Returns the live vote object, which makeChoose fills before submitting.
         */
        public GiftCoreImpl.ChoseVote obtainChose() {
            return this.choseVote;
        }
    }
}
