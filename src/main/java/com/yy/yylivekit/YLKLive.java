/*
 * Runs one shared live-session controller: init sets up the signalling SDK, the media SDK and
 * config loading in a fixed order, and join moves the state from Idle through Pending to Joined.
 * Each step of a join pushes an undo action onto a CleanupManager, and leave or deInitMediaTrans
 * flushes them and returns to Idle, so the join's side effects are reversed in one place. Join and
 * leave callbacks reach LiveEventHandlers through MainThread2.dispatch, and raw media messages fan
 * out to registered MediaMessageHandlers. Service-state and login events re-register app IDs and
 * reload config. One instance is created lazily and shared through instance().
 */
package com.yy.yylivekit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.duowan.mobile.YYApp;
import com.duowan.mobile.mediaproxy.MediaInterface;
import com.duowan.mobile.utils.AppLogger;
import com.norletix.video.MediaLogListener;
import com.norletix.video.VideoSdkInfos;
import com.yy.MediaVideoApi;
import com.yy.MediaVideoSdkManager;
import com.yy.mobile.UIThreadDispatcher;
import com.yy.mobile.YYHandler;
import com.yy.videoplayer.utils.YMFLog;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.config.ConfigRepo;
import com.yy.yylivekit.model.AppIdSet;
import com.yy.yylivekit.model.AppNames;
import com.yy.yylivekit.model.Channel2;
import com.yy.yylivekit.model.ClientRole;
import com.yy.yylivekit.model.LiveEventHandler;
import com.yy.yylivekit.services.Service;
import com.yy.yylivekit.threading.MainThread2;
import com.yy.yylivekit.utils.ArrayUtils;
import com.yy.yylivekit.utils.CleanupManager;
import com.yy.yylivekit.utils.NetworkUtils;
import com.yy.yylivekit.utils.RuntimeInfo;
import com.bratevik.utils.CollectionUtils;
import com.yy.yylivekit.log.Logger2;
import com.bratevik.message.EventIdMapper;
import com.bratevik.message.EventMessages2;
import com.bratevik.message.ProtoConstants;
import com.bratevik.message.ServerRequests;
import com.bratevik.message.SignalManager;
import com.bratevik.base.EventListener3;
import com.bratevik.base.ProtoEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import junit.framework.Assert;

public class YLKLive {
    private static final String TAG = "YLKLive";

    private final MediaVideoApi media;
    private final CleanupManager cleanups;
    /**
     * Counts failed join attempts made while LiveConfig is not ready; it goes back to zero on a
     * join that proceeds and in performCleaning.
     */
    private final AtomicInteger joinRetryCount;
    /**
     * Starts as a no-op listener, so the uninstall branch in the media message handler can call it
     * before setDeInitEventHandler has run.
     */
    private YLKEngine.DeInitListener deInitHandler;
    /**
     * volatile so the double-checked locking in instance() never hands out a reference to a
     * half-built object.
     */
    private volatile static YLKLive sInstance;

    private long uid;
    private Channel2 channel;
    private String channelSource;
    /**
     * Moves Idle -> Pending (start) -> Joined (joinMedia) -> Idle (performCleaning); only
     * changeState writes it.
     */
    private State state;
    /**
     * Stays null until the first addLiveChangeEventHandler, which is why every reader checks it
     * for null or empty first.
     */
    private List<LiveChangeListener> liveChangeListeners;
    /**
     * A non-null value marks init as done; init refuses a second call while it is set.
     */
    private AtomicReference<Context> appContext;
    private LiveConfig sdkManager;
    private Handler mainHandler;
    /**
     * Filled from the uninstall message's appConfigs and re-applied by reInitMediaTrans, so media
     * settings survive a deinit/reinit cycle.
     */
    private Map<Integer, Integer> mediaConfigCache;
    /**
     * Copy-on-write so handlers can be added or removed while the main-thread media handler is
     * iterating over them.
     */
    private List<MediaMessageHandler> mediaMessageHandlers;

    private YYHandler mediaMsgHandler;
    private String sdkLogPath;
    /**
     * Holds the most recently scheduled retry, which the "CleanJoin" cleanup removes from
     * mainHandler when cleanups are flushed.
     */
    private Runnable joinRetryTask;

    /**
     * Set only by the login watcher; the service-ready callback reads it to decide whether config
     * should also be reloaded.
     */
    private volatile boolean loginSucceeded = false;
    /**
     * Last connection state reported by the channel-state callback, exposed through getSvcState.
     */
    private volatile int svcState = 0;
    private Map<String, String> abTestConfigs;

    /**
     * Keys accepted by setAbtest that this class reads back itself.
     */
    public interface AbTestKeys {
        public static String VIDEO_QUALITY_KEY = "videoQuality";

    }

    /**
     * Guarded by synchronizing on the set itself, both in add/remove and while
     * iterateEventHandlers walks it.
     */
    private final Set<LiveEventHandler> eventHandlers;

    /**
     * Sets the role to Audience while liveChangeListeners is still null, so no listener is
     * notified, and registers the media loggers before any SDK call can log.
     */
    private YLKLive() {
        mediaConfigCache = new HashMap<>();
        mediaMessageHandlers = new CopyOnWriteArrayList<>();
        deInitHandler = new YLKEngine.DeInitListener() {
            @Override
            public void onDeInit() {

            }
        };
        joinRetryCount = new AtomicInteger(0);
        uid = 0;
        state = State.Idle;
        liveChangeListeners = null;
        appContext = new AtomicReference<>();
        mainHandler = new Handler(Looper.getMainLooper());
        media = MediaVideoSdkManager.instance().getMedia();
        cleanups = new CleanupManager(getClass().getSimpleName());
        abTestConfigs = new HashMap<>();

        setClientRole(ClientRole.Audience);

        eventHandlers = new HashSet<LiveEventHandler>();

        initMediaLogger();
    }

    /**
     * Double-checked lazy singleton: the unsynchronized null check skips the lock once the
     * instance exists.
     */
    public static YLKLive instance() {
        if (sInstance == null) {
            synchronized (YLKLive.class) {
                if (sInstance == null) {
                    sInstance = new YLKLive();
                }
            }
        }

        return sInstance;
    }

    /**
     * Falls back to a "yysdklog" folder in the context cache dir when no path is given, e.g. cache
     * dir "<cache>" gives "<cache>/yysdklog" joined with File.separator.
     */
    private static String getSdkLogPath(Context context, String sdkLogPath) {
        if (CollectionUtils.empty(sdkLogPath)) {
            return context.getCacheDir().getPath() + File.separator + "yysdklog";
        }
        return sdkLogPath;
    }

    public void registerMediaEventHandler(MediaMessageHandler handler) {
        mediaMessageHandlers.add(handler);
    }

    public void unRegisterMediaEventHandler(MediaMessageHandler handler) {
        mediaMessageHandlers.remove(handler);
    }

    /**
     * Always returns 0; a null handler fails the assertion instead of being stored.
     */
    public int addEventHandler(LiveEventHandler eventHandler) {
        Assert.assertNotNull(eventHandler);

        synchronized (eventHandlers) {
            eventHandlers.add(eventHandler);
        }
        return 0;
    }

    public int removeEventHandler(LiveEventHandler eventHandler) {
        synchronized (eventHandlers) {
            eventHandlers.remove(eventHandler);
        }
        return 0;
    }

    public State getState() {
        return state;
    }

    public int getSvcState() {
        return svcState;
    }

    /**
     * Joins with a raw channel source string; returns 1 without side effects unless the state is
     * Idle. The cleanup pushed here clears uid, channel and source when leave flushes cleanups.
     */
    public int join(long uid, long top, long sub, String channelSource) {
        YLKLog.i(TAG, "joinWithJson uid = [" + uid + "], top = [" + top + "], sub = [" + sub + "], json = [" + channelSource + "]");
        Assert.assertNotNull("Params json must not nil", channelSource);

        if (state != State.Idle) {
            return 1;
        }

        this.uid = uid;
        this.channelSource = channelSource;
        channel = new Channel2(top, sub, true);
        cleanups.push("reset (uid, channel)", new Runnable() {
            @Override
            public void run() {
                channel = null;
                YLKLive.this.uid = 0;
                YLKLive.this.channelSource = null;
            }
        });

        start();
        return 0;
    }

    /**
     * If LiveConfig is not ready, returns 3 and retries itself every 500 ms through mainHandler.
     * getAndIncrement returns 0,1,2,3 on the first four failures, which schedule retries; the
     * fifth returns 4, which is >3, so onJoinFailed(3, ...) is sent to every handler instead. Each
     * retry pushes its own "CleanJoin" cleanup, so a leave cancels a pending retry.
     */
    public int join(final long uid, final long topCid, final long subCid) {
        if (!LiveConfig.isReady()) {
            YLKLog.e(TAG, "join failed service not ready!");
            YLKLog.e(TAG, "join failed uid:" + uid + ",topCid:" + topCid + ",subCid:" + subCid);
            // 写一个发送fail 的event
            if (joinRetryCount.getAndIncrement() > 3) {
                iterateEventHandlers(new HandlerVisitor() {
                    @Override
                    public void visit(LiveEventHandler handler) {
                        handler.onJoinFailed(3, "service not ready");
                    }
                });
            } else {
                joinRetryTask = new Runnable() {
                    @Override
                    public void run() {
                        YLKLog.e(TAG, "YLKLive join retry!");
                        join(uid, topCid, subCid);
                    }
                };
                mainHandler.postDelayed(joinRetryTask, 500);
                cleanups.push("CleanJoin", new Runnable() {
                    @Override
                    public void run() {
                        mainHandler.removeCallbacks(joinRetryTask);
                    }
                });
            }
            return 3;
        }

        // Reaching this point means the service is ready, so the retry budget is reset for the
        // next join.
        joinRetryCount.set(0);

        this.uid = uid;
        // A sub channel ID of 0 means no sub channel, so the one-argument Channel2 constructor is
        // used.
        if (subCid == 0) {
            channel = new Channel2(topCid);
        } else {
            channel = new Channel2(topCid, subCid);
        }
        cleanups.push("reset (uid, channel)", new Runnable() {
            @Override
            public void run() {
                channel = null;
                YLKLive.this.uid = 0;
                channelSource = null;
            }
        });

        start();
        return 0;
    }

    /**
     * Must run after uid and channel are set, because joinMedia reads channel.top and channel.sub.
     */
    private void start() {
        YLKLog.i(TAG, "YLKLive joinStart sdk version: " + getVersion());
        changeState(State.Pending);
        media.switchToLiveSystem(true);
        joinMedia();
    }

    /**
     * Joins the media channel, reports success, then marks Joined. The "onLeave" cleanup notifies
     * handlers and clears the session fields when cleanups are flushed.
     */
    private void joinMedia() {
        YLKLog.i(TAG, "YLKLive joinMedia channel:" + channel);
        media.join(channel.top, channel.sub);
        cleanups.push("leaveMedia", new Runnable() {
            @Override
            public void run() {
                //leave
                media.leave();
            }
        });

        iterateEventHandlers(new HandlerVisitor() {
            @Override
            public void visit(LiveEventHandler handler) {
                handler.onJoinSuccess(channel);
            }
        });

        cleanups.push("onLeave", new Runnable() {
            @Override
            public void run() {
                iterateEventHandlers(new HandlerVisitor() {
                    @Override
                    public void visit(LiveEventHandler handler) {
                        handler.onLeave();
                    }
                });
                uid = 0;
                channel = null;
                channelSource = null;
            }
        });

        changeState(State.Joined);
    }

    /**
     * 设置角色, 如果是离开频道后调用, 会在下次进频道保留改角色
     *
     * @param role 角色
     */
    public int setClientRole(ClientRole role) {
        return setClientRole(role, true);
    }

    /**
     * Stores the role in LiveConfig and forwards updateImmediate unchanged to each listener; the
     * one-argument overload passes true.
     */
    public int setClientRole(ClientRole role, boolean updateImmediate) {
        YLKLog.i(TAG, "YLKLive setClientRole role: " + role + ",updateImmediate:" + updateImmediate);
        LiveConfig.instance().setRole(role);
        if (liveChangeListeners != null) {
            for (LiveChangeListener liveChangeListener : liveChangeListeners) {
                liveChangeListener.roleChanged(role, updateImmediate);
            }
        }
        return 0;
    }

    /**
     * Flushes every pushed cleanup (media leave, onLeave callbacks, field resets, pending join
     * retries) and returns the state to Idle.
     */
    public int leave() {
        YLKLog.i(TAG, "YLKLive leave");
        performCleaning(null);
        return 0;
    }

    /**
     * Returns 1 for uid 0; otherwise passes 0 to muteAudioByUid when forbidding and 1 when
     * allowing.
     */
    public int forbiddenTalking(long targetUid, boolean isForbidden) {
        if (targetUid == 0) {
            return 1;
        }
        YLKLog.i(TAG, "YLKLive forbiddenTalking:" + targetUid + ",isForbidden:" + isForbidden);
        media.muteAudioByUid(targetUid, isForbidden ? 0 : 1);
        return 0;
    }

    public int setMute(boolean mute) {
        YLKLog.i(TAG, "YLKLive setMute:" + mute);
        media.switchVoice(mute);
        return 0;
    }


    /**
     * Creates the list when it is null or empty, so an emptied list is replaced rather than
     * reused.
     */
    public void addLiveChangeEventHandler(LiveChangeListener liveChangeListener) {
        if (CollectionUtils.empty(liveChangeListeners)) {
            liveChangeListeners = new ArrayList<>();
        }
        liveChangeListeners.add(liveChangeListener);
    }

    public void removeLiveChangeEventHandler(LiveChangeListener liveChangeListener) {
        if (!CollectionUtils.empty(liveChangeListeners)) {
            liveChangeListeners.remove(liveChangeListener);
        }
    }

    public void setConfigs(int type, Map<Integer, Integer> conf) {
        media.setConfigs(type, conf);
    }

    public int getConfig(int key) {
        return media.getConfig(key);
    }

    public void setAbtest(String key, String value) {
        YLKLog.i(TAG, "setAbtest abtestKey : " + key + "," + value);
        abTestConfigs.put(key, value);
    }

    /**
     * Returns "" rather than null when the key was never set or holds an empty value.
     */
    public String getAbtestVideoQuality() {
        String ret = abTestConfigs.get(AbTestKeys.VIDEO_QUALITY_KEY);
        return CollectionUtils.empty(ret) ? "" : ret;
    }

    public interface LiveChangeListener {
        void roleChanged(ClientRole newRole, boolean immediate);

        void svcStateReady();
    }

    /**
     * Returns 1 if already initialized. appContext, sdkManager and sdkLogPath must be set before
     * initGarvaToFramework, initProtoSDK and initMediaTrans, which all read them. A missing
     * network is only logged and does not stop init.
     */
    public int init(Context context,
                    AppNames appNames,
                    String business,
                    AppIdSet appids, String loginKey, String sdkLogPath) {
        YLKLog.d(TAG, "YLKLive init begin>>>>");
        if (appContext.get() != null) {
            return 1;
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            YLKLog.e(TAG, "network is unAvailable");
        }
        appContext.set(context.getApplicationContext());
        sdkManager = LiveConfig.instance();
        sdkManager.init(context, appNames, business, appids);
        this.sdkLogPath = getSdkLogPath(context, sdkLogPath);
        YLKLog.i(TAG, "YLKLive initSdk version: " + getVersion());
        initGarvaToFramework();
        setupLoginWatcher();
        initProtoSDK(loginKey);
        initMediaTrans();

        // Forwards each media message to every registered MediaMessageHandler first, then handles
        // the uninstall message itself by caching its app configs and calling the deinit listener.
        mediaMsgHandler = new YYHandler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                for (Iterator<MediaMessageHandler> iterator = mediaMessageHandlers.iterator();
                     iterator.hasNext(); ) {
                    iterator.next().handleMessage(msg);
                }

                // 收到原生层onUninstallSDK反初始化消息时会调用
                if (msg.what == 135) {
                    YLKLog.i(TAG, "onUninstallSDK onDeInit");
                    VideoSdkInfos.UninstallSdkInfo uninstallSdkInfo = (VideoSdkInfos.UninstallSdkInfo) msg.obj;
                    if (uninstallSdkInfo != null) {
                        mediaConfigCache = uninstallSdkInfo.appConfigs;
                        YLKLog.i(TAG, "onUninstallSDK() onDeInit mediaConfigCache = [" + mediaConfigCache + "]");
                    }
                    deInitHandler.onDeInit();
                }
            }
        };
        media.addMsgHandler(mediaMsgHandler);
        // When the connection state equals 2, registers the service app IDs, reloads config if
        // login has already succeeded, and tells live-change listeners the service is ready; other
        // states only update svcState.
        UIThreadDispatcher.instance().add(new YYHandler(Looper.getMainLooper()) {
            @MessageHandler(message = 3)
            public void onChannelState(EventMessages2.ConnectionStateResult res) {
                svcState = res.state;
                if (res.state == 2) {
                    //进行初始化
                    registerServiceAppIDs();
                    if (loginSucceeded) {
                        initConfig(false);
                    }
                    if (!CollectionUtils.empty(liveChangeListeners)) {
                        for (LiveChangeListener listener : liveChangeListeners) {
                            listener.svcStateReady();
                        }
                    }
                    YLKLog.i(TAG, "Env onChannelState 完成初始化");
                }
            }
        });

        // The first config load passes true; later reloads from the login and service-ready
        // callbacks pass false.
        initConfig(true);

        YLKLog.d(TAG, "YLKLive init finish!!!!!!");
        return 0;
    }

    public void setExtraExcutor(ExecutorService excutor) {
        Service.instance().setExtraExecutor(excutor);
    }

    /**
     * Unregisters with the old IDs before storing the new set, then registers again and updates
     * the media app info, so the service is never left subscribed under the old IDs.
     */
    void setAppIds(AppIdSet appids) {
        YLKLog.i(TAG, "setAppIds appIds = [" + appids + "]");
        unRegisterServiceAppIDs();
        sdkManager.setAppIds(appids);
        registerServiceAppIDs();
        media.liveSetAppInfo(appids.ent, appids.sceneId);
    }

    AppIdSet getAppIds() {
        return sdkManager.appIDs();
    }

    AppNames getAppNames() {
        return sdkManager.names();
    }

    /**
     * Passes initCheck straight to ConfigRepo.loadConfig.
     */
    private void initConfig(boolean initCheck) {
        ConfigRepo.getInstance().loadConfig(initCheck);
    }

    /**
     * Starts the framework app object only when none exists yet, using the stored application
     * context.
     */
    private void initGarvaToFramework() {
        if (null == YYApp.getInstance()) {
            new YYApp(appContext.get(), null, true).start();
        }
        YLKLog.d(TAG, "initGarvaToFramework() called");
    }

    /**
     * Initializes the media SDK with the business name, app version and log path as byte buffers,
     * then applies a fixed default config map in which key 305 takes the app's ent ID. Finally it
     * sets the app info and switches to the live system.
     */
    private void initMediaTrans() {
        YLKLog.d(TAG, "initMediaTrans init begin");
        final MediaVideoApi media = MediaVideoSdkManager.instance().getMedia();
        media.init(appContext.get(), new ProtoConstants.ProtoBuffer() {
            {
                //noinspection ConstantConditions
                headerBytes = sdkManager.names().business.getBytes();
                //noinspection ConstantConditions
                bodyBytes = RuntimeInfo.appVersion(appContext.get()).getBytes();
                logLevel = 1;
                extraBytes = sdkLogPath.getBytes();
                payload = null;
            }
        });
        media.setConfigs(0, new HashMap<Integer, Integer>() {
            {
                put(305, sdkManager.appIDs().ent);
                put(334, 1);
                put(309, 0);
                put(101, 1500);
                put(201, 1500);
                put(208, 1);
                put(320, 1);
                put(316, 0);
                put(333, 1);
            }
        });
        media.liveSetAppInfo(sdkManager.appIDs().ent, sdkManager.appIDs().sceneId);
        YLKLog.i(TAG, "YLKLive init switchToLiveSystem");
        media.switchToLiveSystem(true);
        YLKLog.d(TAG, "initMediaTrans init finish");
    }

    /**
     * Re-applies the cached configs after initMediaTrans has set its defaults, then re-attaches
     * the message handler that deInitMediaTrans detached.
     */
    void reInitMediaTrans() {
        initMediaTrans();
        YLKLog.i(TAG, "reInitMediaTrans mediaConfigCache=" + mediaConfigCache);
        if (!CollectionUtils.empty(mediaConfigCache)) {
            media.setConfigs(0, mediaConfigCache);
        }
        media.addMsgHandler(mediaMsgHandler);
    }

    /**
     * Detaches the message handler first so no media messages reach it during teardown, runs the
     * session cleanups while media is still initialized, and only then deinitializes media.
     */
    void deInitMediaTrans() {
        media.removeMsgHandler(mediaMsgHandler);
        performCleaning(null);

        media.deInit(); // 对应 initMediaTrans
    }

    void enterBackground() {
        media.onAppBackground(true);
    }

    void enterForeground() {
        media.onAppBackground(false);
    }

    void setDeInitEventHandler(YLKEngine.DeInitListener handler) {
        deInitHandler = handler;
    }

    /**
     * Reacts only to events with module type 0 and event type 40; a result code of 200 records the
     * login and reloads config.
     */
    private void setupLoginWatcher() {
        SignalManager.instance().getLogin().watch(new EventListener3() {
            @Override
            public void onEvent(ProtoEvent ev) {
                // Event message interested
                if (ev.modType() == 0 && ev.eventType() == 40) {
                    EventIdMapper.RequestMessage res = (EventIdMapper.RequestMessage) ev;
                    YLKLog.i(TAG, "setupLoginWatcher login uSrvResCode = [" + res.srvResCode + "]");
                    if (res.srvResCode == 200) {
                        loginSucceeded = true;
                        initConfig(false);
                    }
                }
            }
        });
    }

    /**
     * loginKey becomes the buffer payload, so a null loginKey throws here. The four watch calls
     * route login, session, service and report events to UIThreadDispatcher, which is where the
     * channel-state handler registered in init receives them.
     */
    private void initProtoSDK(String loginKey) {
        YLKLog.d(TAG, "initProtoSDK init begin");
        ProtoConstants.ProtoBuffer proto = new ProtoConstants.ProtoBuffer();
        proto.headerBytes = sdkManager.names().business.getBytes();
        proto.bodyBytes = RuntimeInfo.appVersion(appContext.get()).getBytes();
        proto.extraBytes = sdkLogPath.getBytes();
        proto.payload = loginKey.getBytes();
        proto.extraMap.put(1, "4095".getBytes());
        proto.extraMap.put(2, "4092".getBytes());

        SignalManager.instance().init(appContext.get(), proto);
        SignalManager.instance().getLogin().watch(UIThreadDispatcher.instance());
        SignalManager.instance().getSess().watch(UIThreadDispatcher.instance());
        SignalManager.instance().getSvc().watch(UIThreadDispatcher.instance());
        SignalManager.instance().getReport().watch(UIThreadDispatcher.instance());
        // Called for its side effect; the returned instance is unused.
        Service.instance();
        YLKLog.d(TAG, "initProtoSDK init finish");
    }

    /**
     * Converts the fixed ID set to an int array and sends it as a V2 array request; any exception
     * is logged and not rethrown, so init continues.
     */
    private void registerServiceAppIDs() {
        final Set<Integer> IDSet = new HashSet<Integer>() {
            {
                add(10588);
            }
        };
        int[] set = ArrayUtils.toPrimitive(IDSet.toArray(new Integer[0]));
        YLKLog.i(TAG, "registerServiceAppIDs called:" + CollectionUtils.toList(IDSet));

        try {
            ServerRequests.UidArrayRequestV2 req = new ServerRequests.UidArrayRequestV2(set);
            SignalManager.instance().getSvc().sendRequest(req);
        } catch (Exception e) {
            YLKLog.e(TAG, "Service Subscribe RES_ERROR " + e);

        }
    }

    /**
     * Mirrors registerServiceAppIDs with the non-V2 request type and catches Throwable, so a
     * failure cannot stop setAppIds.
     */
    private void unRegisterServiceAppIDs() {
        final Set<Integer> IDSet = new HashSet<Integer>() {
            {
                add(10588);
            }
        };
        int[] set = ArrayUtils.toPrimitive(IDSet.toArray(new Integer[0]));

        YLKLog.i(TAG, "unRegisterServiceAppIDs IDSet:" + CollectionUtils.toList(IDSet));
        try {
            ServerRequests.UidArrayRequest req = new ServerRequests.UidArrayRequest(set);
            SignalManager.instance().getSvc().sendRequest(req);
        } catch (Throwable e) {
            YLKLog.e(TAG, "Service unSubscribe Throwable:" + e);
        }
    }

    /**
     * Treats an empty source the same as a missing one and returns null; otherwise it returns a
     * new String with the same content.
     */
    public String getChannelSource() {
        return CollectionUtils.empty(channelSource) ? null : new String(channelSource);
    }

    public Channel2 getChannel() {
        return channel;
    }

    public long getUid() {
        return uid;
    }

    /**
     * Runs the pushed cleanup actions, then forces Idle and clears the join retry budget; leave
     * passes a null listener.
     */
    private void performCleaning(CleanupManager.FlushListener listener) {
        cleanups.flush(listener);
        changeState(State.Idle);
        joinRetryCount.set(0);
    }

    private interface HandlerVisitor {
        void visit(LiveEventHandler handler);
    }

    /**
     * Holds the set's lock only while posting; each callback runs through MainThread2.dispatch,
     * one dispatch per handler.
     */
    private void iterateEventHandlers(final HandlerVisitor visitor) {
        YLKLog.i(TAG, "iterateEventHandlers handlers = [" + CollectionUtils.size(eventHandlers) + "]");
        synchronized (eventHandlers) {
            for (final LiveEventHandler handler : eventHandlers) {
                MainThread2.dispatch(new Runnable() {
                    @Override
                    public void run() {
                        visitor.visit(handler);
                    }
                });
            }
        }
    }

    /**
     * Ignores a transition to the current state so only real changes are logged.
     */
    private void changeState(State newState) {
        if (this.state == newState) return;
        YLKLog.i(TAG, "YLKLive changeState:" + this.state + " -> " + newState);
        this.state = newState;
    }

    public enum State {
        Idle,
        Pending,
        Joined
    }

    public interface MediaMessageHandler {
        void handleMessage(Message msg);
    }

    /**
     * Constant reported in the join and init logs.
     */
    public String getVersion() {
        return "1.11.15-SNAPSHOT";
    }

    private YLKLog.Logger logger;

    /**
     * Created on first use; the constructor's initMediaLogger call is what normally creates it.
     */
    public YLKLog.Logger getLogger() {
        if (logger == null) {
            logger = new YLKLog.Logger();
        }
        return logger;
    }

    /**
     * Routes three SDK loggers and the native media log callback into YLKLog. Levels 4 and 5 both
     * log as errors, level 10 logs at info with an "R" tag, and any other level is dropped.
     */
    private void initMediaLogger() {
        AppLogger.registerLogger(getLogger());
        Logger2.registerLogger(getLogger());
        YMFLog.registerLogger(getLogger());

        MediaInterface.setMediaLogCallback(new MediaLogListener() {
            @Override
            public void onMediaLogWithLevel(int level, int moduleId, String logContent) {
                switch (level) {
                    case 0:
                        YLKLog.v("MediaLibrary", "[module:%d] V: %s", moduleId, logContent);
                        break;
                    case 1:
                        YLKLog.d("MediaLibrary", "[module:%d] D: %s", moduleId, logContent);
                        break;
                    case 2:
                        YLKLog.i("MediaLibrary", "[module:%d] I: %s", moduleId, logContent);
                        break;
                    case 3:
                        YLKLog.w("MediaLibrary", "[module:%d] W: %s", moduleId, logContent);
                        break;
                    case 4:
                    case 5:
                        YLKLog.e("MediaLibrary", "[module:%d] E: %s", moduleId, logContent);
                        break;
                    case 10:
                        YLKLog.i("MediaLibrary", "[module:%d] R: %s", moduleId, logContent);
                        break;
                }
            }
        });
    }
}
