/*
 * Sends typed protocol objects over the svc channel and turns incoming svc bytes back into
 * protocol objects. Each outgoing packet is recorded in pendingContexts under its header appData,
 * and a delayed message is queued on timeoutHandler. The response path and the timeout path both
 * remove that entry, and only the side whose remove returns it acts. Responses go either to the
 * request's FlowableEmitter or to the default EventBus. Packets without appData are broadcasts and
 * also go to entBus. For the mobile service, ptsSyncManager can hold packets whose pts lies ahead
 * and release them later through onPostProtocol.
 */
package com.garvato.core.ent.v2;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.guid.GuidHolder;
import com.yy.mobile.http.time.TraceIdManager;
import com.yy.mobile.perf.PerfManager;
import com.yy.mobile.perf.loggable.LogReporter;
import com.yy.mobile.perf.loggable.model.CommonLogData;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.EntContextEvent;
import com.yy.mobile.plugin.main.events.EntProtocolPacket;
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.sdkwrapper.servicespi.ProtocolService;
import com.yy.mobile.sdkwrapper.yylive.utils.SvcUtils;
import com.yy.mobile.ui.utils.DateUtil;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntNoConnectionError;
import com.garvato.core.ent.DefaultRetryPolicy;
import com.garvato.core.ent.EntTimeoutError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.MaxRetryReachError;
import com.garvato.core.ent.RetryPolicy;
import com.garvato.core.ent.TimeoutRetryPolicy;
import com.garvato.core.ent.payload.VersionedPayload;
import com.garvato.core.ent.protos.EntMessageBase;
import com.garvato.core.ent.protos.PMobcli;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.ent.protos.TypeRangeSetter;
import com.garvato.core.ent.vsync.BaseSynchronizer;
import com.garvato.core.ent.vsync.VideoPlaySynchronizer;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class EntCoreV2Impl implements EventCompat, EntCore {

    private static final String TAG = "EntCoreV2Impl";
    /**
     * Private bus that receives packets whose appData is empty (broadcasts) in onPostProtocol;
     * registerBroadcast hands out Flowables from it.
     */
    private EventBus entBus = EventBus.create(128, "EntCoreV2Impl");
    /* Pending requests keyed by appData, removed when the response arrives or times out.*/
    private Map<String, EntRequest> pendingContexts = new ConcurrentHashMap<String, EntRequest>();
    /* Looper of the svc handler thread, used for timeout checks and retries.*/
    private Looper looper = ProtocolService.Provider2.get().getSvcHandlerThread().getLooper();
    /**
     * Its appId filters onSvcDataNotify and is passed to SvcUtils.sendData; its app name decides
     * whether pts sync is attached.
     */
    private ServiceApp serviceApp;
    /**
     * Maps a max/min type pair to a response class; used when no expected response class fits and
     * filled by registerBroadcast.
     */
    private ProtocolMapper protosMapper;
    /**
     * Holds packets that are ahead of playback, keyed by anchor uid and pts, and the video delay
     * info used by getPtsExtendHeader.
     */
    private BaseSynchronizer ptsSyncManager = new VideoPlaySynchronizer();

    /**
     * Registers with CoreManager on construction; release undoes the registration and detaches pts
     * sync, so each instance needs a matching release.
     */
    EntCoreV2Impl(ServiceApp app) {
        serviceApp = app;
        protosMapper = ProtocolMapper.getInstanceByServiceApp(serviceApp);
        CoreManager.addClient(this);
        //only attach pts sync for the mobile service
        if (app != null && "MOBILE_SRV".equals(app.getAppName())) {
            // post消息到分发队列，处理消息pts大于当前pts的情况，若pts <= 当前pts则将消息立即分发
            ptsSyncManager.attach();
            // Packets the synchronizer later gives back are dispatched through onPostProtocol, the
            // same path used for packets that were never held; Unit is returned as null.
            ptsSyncManager.setExpiredCallback(new Function3<PMobcli.MobPacket, EntRequest, TypeRangeProvider, Unit>() {
                @Override
                public Unit invoke(PMobcli.MobPacket mobPacket, EntRequest entRequest, TypeRangeProvider entProtocol) {
                    onPostProtocol(mobPacket, entRequest, entProtocol);
                    return null;
                }
            });
        }
    }

    /**
     * Runs on the svc looper and handles two kinds of work: delayed Messages whose obj is an
     * EntRequest (request timeouts) and Runnables posted by sendInternal for svc-not-ready
     * retries. Because the timeout Message carries the EntRequest as obj,
     * removeCallbacksAndMessages(ctx) cancels it.
     */
    private Handler timeoutHandler = new SafeDispatchHandler(looper) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                EntRequest ctx = (EntRequest) msg.obj;
                PMobcli.MobPacket mobPacket = ctx.getMobPacket();
                RetryPolicy entRetryPolicy = ctx.getEntRetryPolicy();
                TypeRangeProvider entProtocol = ctx.getEntProtocol();
                // The response path removes the same key in removeTimeoutMessage. The
                // ConcurrentHashMap remove lets only one side get the entry, so a response that
                // already arrived leaves null here and the timeout does nothing.
                EntRequest removedCtx = pendingContexts.remove(mobPacket.head.getAppData());
                if (removedCtx == null) {
                    MLog.debug(TAG, "Can't find EntContextV2, maybe receive data before.");
                    return;
                }
                ctx.setReceiveTime(System.currentTimeMillis());
                int maxType = entProtocol.getMaxType().intValue();
                int minType = entProtocol.getMinType().intValue();
                //retry
                EntTimeoutError e = new EntTimeoutError(String.format("Request timeout, max.min=%d.%d", maxType, minType));

                // Read before retryRequest, which may advance the policy, so the error log reports
                // the timeout that actually elapsed.
                int timeout = entRetryPolicy.getCurrentTimeout();
                try {
                    MLog.info(TAG, "Req max.min=%d.%d timeout,retry=%d", maxType, minType, entRetryPolicy.getCurrentRetryCount());
                    // The policy decides whether to retry; when it gives up it throws EntError and
                    // the timeout is reported instead of resent.
                    retryRequest(entRetryPolicy, e);
                 } catch (EntError entError) {
                    MLog.error(TAG, "Ent protocol max.min=%d.%d recv %dms timeout, retry=%d context:%s,entProtocol: %s", maxType, minType,
                            timeout, entRetryPolicy.getCurrentRetryCount(), mobPacket.head.getAppData(), entProtocol);
                    // A subscriber gets the timeout as onError. A cancelled subscriber only gets a
                    // log line, and no bus event is posted in that case. Callers without a
                    // subscriber get a ProtocolErrorEvent.
                    io.reactivex.FlowableEmitter<TypeRangeProvider> programmerEmitter = ctx.getEmitter();
                    if (programmerEmitter != null) { // subscribe
                        if (!programmerEmitter.isCancelled())
                            programmerEmitter.onError(e);
                        else
                            MLog.error(TAG, "Observable has terminated：" + programmerEmitter);
                    } else { // no subscribe
                        EventBus.getDefault().post(new ProtocolErrorEvent(entProtocol, e));
                    }
                    return;
                }

                //send
                try {
                    // Resends with the same policy, now advanced, the same expected response
                    // classes and the old packet's extend header. The svc-not-ready budget is
                    // reset to 3, and warpMobPacket creates a new pending entry and timeout
                    // message.
                    sendInternal(ctx.getResponseClasses(), entProtocol, entRetryPolicy, mobPacket.head.extend, 3, ctx.getEmitter());
                } catch (Exception sendError) {
                    FlowableEmitter<TypeRangeProvider> retryEmitter = ctx.getEmitter();
                    // tryOnError returns false when the subscriber has already cancelled, so the
                    // error then falls through to the bus instead.
                    if (retryEmitter != null && retryEmitter.tryOnError(sendError)) return;
                    EventBus.getDefault().post(new ProtocolErrorEvent(entProtocol, new EntError(sendError)));
                }
            } catch (Throwable t) {
                // Every failure is logged and swallowed so that one bad message cannot break the
                // svc looper.
                MLog.error(TAG, "Handler timeout msg error.", t);
            }
        }
    };

    /**
     * ProtocolWrapper is always posted; EntContextEvent is posted only when the response is
     * matched to a request.
     */
    void postResultEvents(TypeRangeProvider respProtocol, EntRequest ctx) {
        //android app bus
        EventBus.getDefault().post(new ProtocolWrapper(respProtocol));
        if (ctx != null) {
            EventBus.getDefault().post(new EntContextEvent(respProtocol, ctx));
        }
    }


    /**
     * receive message.
     */

    @WorkerThread
    protected void processReceivedData(byte[] value) {
        // Decodes the header, takes the pending request, picks the response class, decodes the
        // body, then either holds the packet for pts sync or dispatches it. Example: expected
        // classes [A (type 1.2), B (a TypeRangeSetter)] with an incoming type of 1.3. A does not
        // match and cannot be retyped, so it is skipped; B is retyped to 1.3 and used. With no
        // fit, protosMapper is consulted.
        try {
            // 1. 解包头
            PMobcli.MobPacket mobPacket = new PMobcli.MobPacket();
            PackBytes packBytes = new PackBytes(value);
            mobPacket.unString(packBytes);
            // 2. 解包体消息
            PackBytes userPackBytes = new PackBytes(mobPacket.data);
            // 3. 从消息头获取调试信息
            int maxType = mobPacket.head.uriMajor.intValue();
            int minType = mobPacket.head.uriMinor.intValue();
            String appData = mobPacket.head.getAppData();
            long pts = mobPacket.head.getPTS();
            long vInfoUid = mobPacket.head.getAnchorUid();
            String traceId = mobPacket.head.getTraceId();
            // 3. 查找请求参数。
            EntRequest requestEntContext = removeTimeoutMessage(appData);
            MLog.debug(TAG, "recv Resp,max.min=%d.%d,pts=%d,appData=%s,traceid=%s", maxType, minType, pts,appData,traceId);
            // Only logs and stamps the receive time on the matched request.
            reportQos(appData, requestEntContext, maxType, minType);
            // 4. 查找回复包。
            TypeRangeProvider respProtocol = null;
            if (requestEntContext != null && !StringUtils2.empty(requestEntContext.getResponseClasses())) {
                for (Class<? extends TypeRangeProvider> respCls : requestEntContext.getResponseClasses()) {
                    // newInstance needs an accessible no-arg constructor; a failure lands in the
                    // outer catch and the packet is dropped.
                    TypeRangeProvider tmp = respCls.newInstance();
                    if (tmp.getMaxType().intValue() != maxType || tmp.getMinType().intValue() != minType) {
                        if (tmp instanceof TypeRangeSetter) {
                            TypeRangeSetter tmp2 = (TypeRangeSetter) tmp;
                            tmp2.setMaxType(maxType);
                            tmp2.setMinType(minType);
                            respProtocol = tmp;
                            break;
                        }
                    } else {
                        respProtocol = tmp;
                        break;
                    }
                }
            }
            if (respProtocol == null) {//使用默认的。
                //在响应包没有找到，设置了预期包类型；或者没有预期包类型。
                Class<? extends TypeRangeProvider> respProtoCls = protosMapper.get(maxType, minType);
                if (respProtoCls == null) {
                    MLog.warn(TAG, "ProtosMapper can't not find max.min=%d.%d appdata %s", maxType, minType, appData);
                    // For an unmapped type, the raw packet and body bytes are posted as
                    // EntProtocolPacket and no decoding happens.
                    EventBus.getDefault().post(new EntProtocolPacket(maxType, minType, value, mobPacket.data));
                    return;
                } else {
                    respProtocol = respProtoCls.newInstance();
                }
            }

            // Decoding happens before the pts decision, so held packets are stored already
            // decoded.
            respProtocol.unString(userPackBytes);

            // 5. 播放Pts过滤, 并在服务器到达
            if (ptsSyncManager.isFutureMessage(vInfoUid, pts)) {
                ptsSyncManager.appendMessage(vInfoUid, mobPacket, requestEntContext, respProtocol, pts);
            } else {
                onPostProtocol(mobPacket, requestEntContext, respProtocol);
            }
        } catch (Throwable t) {
            MLog.error(TAG, "onSvcData error", t);
            // Every error is logged, but only errors that carry a cause are sent as an unpack
            // report.
            if (t.getCause()!=null) {
                // Unpack exception, report it
                reportUnpackError(t);
            }
        }
    }

    /**
     * Builds a CommonLogData record with device, network, user and app version plus the error
     * message and reports it asynchronously; the outcome is only logged.
     */
    private void reportUnpackError(Throwable t) {
        CommonLogData collect = new CommonLogData();
        collect.deviceId = GuidHolder.getInstance().getGuid();
        collect.model = Build.MANUFACTURER + "_" + Build.MODEL;
        collect.plat = "android";
        collect.osVer = Build.VERSION.RELEASE;
        collect.net = NetworkUtils2.getNetworkName(BasicConfig.getInstance().getAppContext());
        // Uses the logged-in uid, otherwise the anonymous uid.
        collect.uid = LoginUtil.isLogined() ? LoginUtil.getUid() : LoginUtil.getAnoymousUid();
        collect.phoneNum = "";
        collect.appName = "YYLive";
        collect.version = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).toString();
        collect.time = DateUtil.dateToString(new Date(),"yyyy-MM-dd HH:mm:ss");
        collect.addInfoItem("msg",t.getMessage());
        PerfManager.instance().reportCommonLog(collect, new LogReporter.LogPostCallback() {
            @Override
            public void onError(Exception exc) {
                MLog.error(TAG,"UnpackException reportCommonLog exception:%s",exc.getMessage());
            }

            @Override
            public void onSuccess() {
                MLog.debug(TAG,"UnpackException reportCommonLog success");
            }
        });
    }

    /**
     * A missing context is logged as "Resp Timeout" because its entry was already taken by the
     * timeout handler or cancel, or never existed.
     */
    private void reportQos(String appData, EntRequest requestEntContext, int maxType, int minType) {
        if (appData != null) {
            if (requestEntContext != null) {
                requestEntContext.setReceiveTime(System.currentTimeMillis());
                MLog.debug(TAG, "Resp OK,max.min=%d.%d,appData=%s", maxType, minType, appData);
            } else {
                MLog.debug(TAG, "Resp Timeout,max.min=%d.%d,appData=%s", maxType, minType, appData);
            }
        } else {
            MLog.warn(TAG, "recv Resp,max.min=%d.%d,appData=null", maxType, minType);
        }
    }

    /**
     * Chooses where a decoded packet goes. With non-empty appData and a matched request, the
     * packet goes to the emitter or, without one, to the bus events. With non-empty appData and no
     * matched request, the packet is only logged when the header's isReceiveTimeout() is false and
     * is posted without a context when it is true. With empty appData, it goes to entBus, the bus
     * events and a VersionedPayload carrying the raw body.
     */
    private void onPostProtocol(PMobcli.MobPacket mobPacket, EntRequest requestEntContext, TypeRangeProvider respProtocol) {
        int maxType = mobPacket.head.uriMajor.intValue();
        int minType = mobPacket.head.uriMinor.intValue();
        String appData = mobPacket.head.getAppData();
        if (!StringUtils2.empty(appData)){
            if (requestEntContext != null) {
                //rxjava
                FlowableEmitter<TypeRangeProvider> emitter = requestEntContext.getEmitter();
                if (emitter != null) {//set respProtocol to Output
                    // One item then completion: each request Flowable emits at most one response.
                    emitter.onNext(respProtocol);
                    emitter.onComplete();
                } else{//old callback mode
                    postResultEvents(respProtocol, requestEntContext);
                }
            } else {
                if (!mobPacket.head.isReceiveTimeout()){
                    MLog.verbose(TAG,"Drop timeout message max=%d,min=%d,appdata=%s",maxType,minType,appData);
                }else{
                    postResultEvents(respProtocol, null);
                }
            }
        } else {
            getEntBus().post(respProtocol);
            postResultEvents(respProtocol, requestEntContext);
            //post bin appData==null
            EventBus.getDefault().post(new VersionedPayload(maxType,minType,mobPacket.data));
        }
    }

    /**
     * Null or empty appData returns null without touching the map or the handler.
     */
    private EntRequest removeTimeoutMessage(String appData) {
        EntRequest requestEntContext = null;
        if (appData != null && appData.length() > 0) {
            requestEntContext = pendingContexts.remove(appData);
            if (requestEntContext != null) {
                // Removes the timeout Message whose obj is this request, so it never fires after
                // the response.
                timeoutHandler.removeCallbacksAndMessages(requestEntContext);
                MLog.debug(TAG, "remove timeout check msg from handler,appData=%s", appData);
            }
        }
        return requestEntContext;
    }

    @Override
    public String send(final TypeRangeProvider entProtocol) {
        // A default DefaultRetryPolicy serves as the retry policy, and the call allows up to 3 waits for
        // the svc connection.
        return send(entProtocol, new DefaultRetryPolicy(), null);
    }

    @Override
    public <T extends TypeRangeProvider> Flowable<T> sendAsFlowable(Class<T> clazz, final TypeRangeProvider entProtocol) {
        return sendAsFlowable(clazz, entProtocol, new DefaultRetryPolicy(), null);
    }

    @Override
    public String send(final TypeRangeProvider entProtocol, RetryPolicy entRetryPolicy) {
        return send(entProtocol, entRetryPolicy, null);
    }

    @Override
    public <T extends TypeRangeProvider> Flowable<T> sendAsFlowable(Class<T> clazz, final TypeRangeProvider entProtocol, RetryPolicy entRetryPolicy) {
        return sendAsFlowable(clazz, entProtocol, entRetryPolicy, null);
    }

    /**
     * Returns the appData key, usable with cancel. Returns null when the svc connection was not
     * ready (the send is retried later and its key is not returned). Also returns null when
     * sendInternal threw; that error is posted as ProtocolErrorEvent rather than rethrown.
     */
    @Override
    public String send(TypeRangeProvider entProtocol, RetryPolicy entRetryPolicy, Map<Uint16, String> extend) {
        try {
            return sendInternal(null, entProtocol, entRetryPolicy, extend, 3, null);
        } catch (Exception e) {
            EventBus.getDefault().post(new ProtocolErrorEvent(entProtocol, new EntError(e)));
        }
        return null;
    }

    @Override
    public <T extends TypeRangeProvider> Flowable<T> sendAsFlowable(final Class<T> clazz, final TypeRangeProvider entProtocol, final RetryPolicy entRetryPolicy,
                                                                    final Map<Uint16, String> extend) {
        // If the response is decoded as a different class, for example through the protosMapper
        // fallback, cast emits a ClassCastException as onError.
        return sendAsFlowable(Collections.singletonList(clazz), entProtocol, entRetryPolicy, extend).cast(clazz);
    }

    @Override
    public Flowable<TypeRangeProvider> sendAsFlowable(final List<Class<? extends TypeRangeProvider>> clazzes, final TypeRangeProvider entProtocol,
                                         final RetryPolicy entRetryPolicy, final Map<Uint16, String> extend) {
        // Nothing is sent until subscription, and each subscription sends its own request.
        // Exceptions thrown by sendInternal here reach the subscriber as onError.
        return Flowable.create(new FlowableOnSubscribe<TypeRangeProvider>() {
                @Override
                public void subscribe(FlowableEmitter<TypeRangeProvider> emitter) throws Exception {
                    sendInternal(clazzes, entProtocol, entRetryPolicy, extend, 3, emitter);
                }
            },
            BackpressureStrategy.DROP);
    }

    @Nullable
    @Override
    public Map<Uint16, String> getPtsExtendHeader(long anchor) {
        // Returns null both for a non-positive anchor and when no delay info is cached for it.
        if (anchor <= 0) { //无vinfo 不存在pts处理
            return null;
        }
        // Returns a header extension with two entries, the anchor uid and the delay, both as
        // decimal strings under the Tag_Anchor_uid and Tag_Pts keys.
        BaseSynchronizer.VideoDelayInfo info = ptsSyncManager.getInitialVideoDelayInfo(anchor);
        if (info != null) {
            Map<Uint16, String> extend = new HashMap<Uint16, String>();
            extend.put(new Uint16(PMobcli.MobHead.KeyEnum.Tag_Anchor_uid.getValue()), info.getAnchorUid() + "");
            extend.put(new Uint16(PMobcli.MobHead.KeyEnum.Tag_Pts.getValue()), info.getDelay() + "");
            return extend;
        }
        return null;
    }

    /**
     * Throws EntNoConnectionError when the network is down. If svc is not ready, reposts itself
     * every 3000 ms while decrementing maxRetry. Starting at 3, the state is checked at 0, 3, 6
     * and 9 s, and the call at 9 s with maxRetry 0 reports MaxRetryReachError. The caller gets
     * null in both the deferred and the failed case.
     */
    private String sendInternal(List<Class<? extends TypeRangeProvider>> clazzes, final TypeRangeProvider entProtocol, RetryPolicy entRetryPolicy, Map<Uint16, String> extend,
                                final int maxRetry, final FlowableEmitter<TypeRangeProvider> emitter) throws Exception {
        //-1 . check net connect
        boolean netStatus = NetworkUtils2.isNetworkAvailable(BasicConfig.getInstance().getAppContext());
        if (!netStatus) {
            MLog.error(TAG, "EntCore send message,network not available!");
            throw new EntNoConnectionError("network not available");
        }

        //0. prepare data
        final int maxType = entProtocol.getMaxType().intValue();
        final int minType = entProtocol.getMinType().intValue();
        MLog.debug(TAG, "send Ent ProReq,max.min=%d.%d, retry=%d,currtimeout=%d", maxType, minType, entRetryPolicy.getCurrentRetryCount(), entRetryPolicy.getCurrentTimeout());

        //1.check SvcConnectState
        IEntClient.SvcConnectState state = EntCoreManagerImpl.INSTANCE.getSvcConnectState();
        if (state != IEntClient.SvcConnectState.STATE_READY) {//abort
            MLog.warn(TAG, "SvcConnect not ready,state=%d, uri=%d.%d", state.ordinal(), maxType, minType);
            if (maxRetry > 0) {//retry after a delay
                timeoutHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MLog.info(TAG, "SvcConnect not ready, retry req(maxRetry=%d),max.min=%d.%d", maxRetry, maxType, minType);
                        //retry with one attempt fewer left
                        try {
                            // Deferred attempts have no caller to throw to, so their failures go
                            // to the emitter or the bus.
                            sendInternal(clazzes, entProtocol, entRetryPolicy, extend, maxRetry - 1, emitter);
                        } catch (Exception e) {
                            if (emitter != null && emitter.tryOnError(e)) return;
                            EventBus.getDefault().post(new ProtocolErrorEvent(entProtocol, new EntError(e)));
                        }
                    }
                }, 3000);
            } else {//no retries left, report the error
                MLog.debug(TAG, "Max retry count reached, max.min=%d.%d", maxType, minType);
                final MaxRetryReachError error = new MaxRetryReachError("Max retry count reach max:" + maxType + ",min:" + minType, null, entProtocol);
                // When the subscriber is cancelled, tryOnError fails and the error is posted to
                // the bus instead.
                if (emitter != null && emitter.tryOnError(error)) return null;
                //android app bus subscribe
                EventBus.getDefault().post(new ProtocolErrorEvent(entProtocol, error));
            }
            return null;
        }

        //3. 构建发包参数
        //encode MMpPacket ,the packbytes is local
        PackBytes packBytes = new PackBytes();
        long subSid = EntChannelInfoUtilCoreImp.get().getChannelInfoSubSid();
        // The pending entry and timeout are created before sendData, so even a very fast response
        // finds its request context.
        EntRequest ctx = warpMobPacket(entProtocol, packBytes, extend, subSid, false, entRetryPolicy);
        ctx.setEmitter(emitter);
        ctx.setResponseClasses(clazzes);
        final String appData = ctx.getMobPacket().head.getAppData();
        //4. 发包
        String businessUri = String.format(Locale.CHINA, "%d|%d", maxType, minType);
        // The sendData result code is only logged; the appData is returned whatever the result.
        int result = SvcUtils.sendData(packBytes.getBytes(), serviceApp.getAppId(), EntChannelInfoUtilCoreImp.get().getChannelInfoTopSid(), EntChannelInfoUtilCoreImp.get()
                .getChannelInfoSubSid(), "".getBytes(), 0L, businessUri.getBytes());

        MLog.info(TAG, "EntReq send max.min=%d.%d, state=%d, appDataLength=%d, businessUri=%s", maxType, minType, result, appData == null ? 0 : appData.length(), businessUri);
        return appData;
    }

    @Override
    public EventBus getEntBus() {
        return entBus;
    }

    /**
     * A throwaway instance supplies the type pair. Registering it in protosMapper lets
     * processReceivedData decode unsolicited packets of that type, which reach entBus only when
     * their appData is empty. Returns null if the class cannot be instantiated or registration
     * throws IllegalStateException.
     */
    @Override
    public <T extends TypeRangeProvider> Flowable<T> registerBroadcast(Class<T> clazz) {
        TypeRangeProvider protocol = null;
        try {
            protocol = clazz.newInstance();
        } catch (Exception e) {
            MLog.error(TAG, "registerBroadcast error", e);
        }

        if (protocol == null) {
            return null;
        }

        int maxType = protocol.getMaxType().intValue();
        int minType = protocol.getMinType().intValue();

        try {
            protosMapper.add(clazz, maxType, minType);
            return getEntBus().register(clazz).toFlowable(BackpressureStrategy.BUFFER);
        } catch (IllegalStateException e) {
            MLog.error(TAG, "registerBroadcast error", e);
        }
        return null;
    }

    /**
     * Fills the header, with appData taken from retryPolicy.timeoutReceive(). Serializes the
     * protocol into the nested data bytes, then writes the whole packet into the caller's
     * packBytes. Finally registers the timeout, so the returned EntRequest is already pending.
     */
    private EntRequest warpMobPacket(TypeRangeProvider entProtocol, PackBytes packBytes, Map<Uint16, String> extend, long subSid, boolean isTestEnvGroup, RetryPolicy retryPolicy) {

        PMobcli.MobPacket mobPacket = new PMobcli.MobPacket();
        mobPacket.head.uriMajor = new Uint16(entProtocol.getMaxType().intValue());
        mobPacket.head.uriMinor = new Uint16(entProtocol.getMinType().intValue());
        mobPacket.head.setSubCid(subSid);
        mobPacket.head.setPlatformAndroid();
        mobPacket.head.setDevicesId();
        mobPacket.head.setAppData(retryPolicy.timeoutReceive());
        mobPacket.head.setVersion();
        mobPacket.head.setChannel();
        mobPacket.head.setHdid();
        mobPacket.head.setAppId();
        mobPacket.head.setMPClientId();
        mobPacket.head.setMPDeviceId();
        mobPacket.head.setMPVersion();
        mobPacket.head.setTraceId(TraceIdManager.INSTANCE.getTraceId());

        // The caller's extend entries are copied into the header's extend map after the standard
        // fields are set.
        if (!StringUtils2.empty(extend)) {
            mobPacket.head.extend.putAll(extend);
        }
        if (isTestEnvGroup) {
            mobPacket.head.setTestEnvNameGroup("mobEchoApp", 1);
        }
        // Only EntMessageBase payloads are marked with the protobuf content type.
        if (entProtocol instanceof EntMessageBase) {
            mobPacket.head.setProtobufContentType();
        }

        PackBytes userPackBytes = new PackBytes();
        entProtocol.toString(userPackBytes);
        mobPacket.data = userPackBytes.getBytes();

        mobPacket.toString(packBytes);

        //cache for timeout
        EntRequest ctx = saveToTimeoutHandler(entProtocol, retryPolicy, mobPacket);

        long maxType = entProtocol.getMaxType().longValue();
        long minType = entProtocol.getMinType().longValue();
        String appData = mobPacket.head.getAppData();
        String traceId = mobPacket.head.getTraceId();
        MLog.verbose(TAG, "Send entProtocol max=%d,min=%d,appData=%s,sid=%d,traceid=%s", maxType, minType, appData, subSid,traceId);
        return ctx;
    }

    /**
     * Falls back to TimeoutRetryPolicy when none is given. Schedules the timeout Message after the
     * policy's current timeout and stores the request under its appData. A second packet with the
     * same appData replaces the earlier map entry.
     */
    private EntRequest saveToTimeoutHandler(TypeRangeProvider request, RetryPolicy retryPolicy, PMobcli.MobPacket mobPacket) {
        if (retryPolicy == null) {
            retryPolicy = new TimeoutRetryPolicy();
        }
        Message msg = Message.obtain();
        EntRequest ctx = new EntRequest(serviceApp,mobPacket, retryPolicy, request);
        ctx.markSendTime();
        msg.obj = ctx;
        // Only timeouts above 5000 ms are logged here.
        if (retryPolicy.getCurrentTimeout() > 5000) {
            MLog.debug(TAG, "save max.min=%d.%d to timeout handler, currretry=%d, currentTimeout=%d", request.getMaxType().longValue(), request.getMinType().longValue(), retryPolicy.getCurrentRetryCount(),
                    retryPolicy.getCurrentTimeout());
        }
        timeoutHandler.sendMessageDelayed(msg, retryPolicy.getCurrentTimeout());
        pendingContexts.put(mobPacket.head.getAppData(), ctx);
        return ctx;
    }

    /**
     * The policy either advances its state or throws EntError to stop retrying; the error is
     * rethrown unchanged to the timeout handler.
     */
    protected void retryRequest(RetryPolicy entRetryPolicy, EntError e) throws EntError {
        try {
            entRetryPolicy.retry(e);
        } catch (EntError entError) {
            throw entError;
        }
        MLog.verbose(TAG, "Retry timeout " + entRetryPolicy.getCurrentTimeout());
    }

    /**
     * Drops the pending request and its timeout; a response that still arrives takes the
     * no-context path in onPostProtocol.
     */
    @Override
    public void cancel(String appData) {
        removeTimeoutMessage(appData);
    }

    @Override
    public void release() {
        CoreManager.removeClient(this);
        //unattach pts sync
        ptsSyncManager.detach();
    }

    /**
     * Decoding the header has a side effect: the matching pending request and its timeout are
     * removed. A later processReceivedData on the same bytes therefore finds no request context.
     * Returns true when the request listed expected classes or protosMapper knows the type pair.
     */
    @Override
    public boolean isProtocolRegistered(byte[] value) {
        PMobcli.MobPacket mobPacket = new PMobcli.MobPacket();
        PackBytes packBytes = new PackBytes(value);
        mobPacket.unString(packBytes);
        // 3. 从消息头获取调试信息
        int maxType = mobPacket.head.uriMajor.intValue();
        int minType = mobPacket.head.uriMinor.intValue();
        String appData = mobPacket.head.getAppData();
        // 3. 查找请求参数。
        EntRequest requestEntContext = removeTimeoutMessage(appData);
        // 4. 查找回复包。
        if ((requestEntContext != null && !StringUtils2.empty(requestEntContext.getResponseClasses())) || protosMapper.get(maxType, minType) != null) {
            return true;
        }
        return false;
    }

    /**
     * 分发所有svc 数据通知
     */
    @WorkerThread
    @Override
    public void onSvcDataNotify(int appId,final byte[] value) {
        //只处理本服务的数据
        if (appId == serviceApp.getAppId()) {
            // Data for other service apps is ignored.
            processReceivedData(value);
        }
    }

    @Override
    public void removePtsProtocol(long anchorUid, int maxType, int minType) {
        // Delegates to the synchronizer, which removes held packets for the anchor and type pair.
        ptsSyncManager.removeMessages(anchorUid, maxType, minType);
    }

    /**
     * The binder is created lazily and reused; its own flag keeps repeated calls from subscribing
     * twice.
     */
    @Override
    public void onEventBind() {
        // 初始化内部 eventbuder  EntCoreV2Impl$$EventBinder
        if (eventBinder == null) {
            eventBinder = new EntCoreV2Impl$$EventBinder();
        }
        // 绑定eventBus
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null)
            eventBinder.unBindEvent();
    }

    private EventBinder eventBinder ;

    /**
     * 切换频道，清除视频延迟信息缓存
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent channelInfoEvent) {
        // Called through the binder for each ChannelInfoEvent while bound.
        ptsSyncManager.clearAllVideoDelayInfo();
    }
}
