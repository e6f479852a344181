/*
 * Implements LiveChannelService for the live room. It sends seen-uid reports, play records and
 * prediction-state requests through sendEntRequest, and it fetches anchor info over HTTP, posting
 * the result as InfoEvent. Protocol responses reach onReceive from the event bus, which is wired
 * through onEventBind. There they are sorted by max and min type into NoticeEvent, the
 * onAnchorInfo hook, StatusMapEvent2 or EventActResult. The prediction-update response is paired
 * with the state and id saved by the latest updatePredictionStateRx call, so that call must come
 * before its response.
 */
package com.garvato.core.live.livenav.LiveCore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.CacheController;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.events.EventActResult;
import com.yy.mobile.plugin.main.events.InfoEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.NoticeEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.StatusMapEvent2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.async.TaskScheduler;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.slipchannel.SlipParam;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.live.LiveCore.LiveChannelService;
import com.garvato.core.live.LiveCore.LiveProtocols;
import com.garvato.core.live.gson.AnchorInfo;
import com.garvato.core.ServerUrls;
import com.garvato.core.utils.CommonParamUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 直播间主播信息（手机主播）.
 */
@DartsRegister(dependent = LiveChannelService.class)
public class ILiveCoreImpl extends AbstractBaseCore implements EventCompat, LiveChannelService {

    private static final String TAG = "ILiveCoreImpl";
    public static final String PAGE_NO_KEY = "page_no";
    public static final String CODE = "code";
    public static final String MESSAGE = "message";
    public static final String TYPE = "type";
    public static final String DATA = "data";
    private static int defaultCode = -1;
    private static int expectedCode = 0;
    private final CacheController cacheController = new CacheController();
    private HashMap<String, Integer> paramMap = new HashMap<>();
    private int pageIndex = 0;

    /**
     * Saved by updatePredictionStateRx and echoed in EventActResult. It stays -1 until the first
     * update.
     */
    private int predictionState = -1;

    /**
     * Action of the latest update. It is null until updatePredictionStateRx runs, and a newer call
     * overwrites it before an older response arrives.
     */
    private Uint32 predictionId;
    /**
     * Created on first bind and reused for every later bind and unbind.
     */
    private EventBinder eventBinder;

    private SlipParam slipParam;
    private long lastTimeA = 0;
    private long lastTimeB = 0;

    /**
     * Registers the LiveProtocols message types here, so the responses handled in onReceive can
     * arrive as typed protocol objects.
     */
    public ILiveCoreImpl() {
        CoreManagerBase.addClient(this);
        LiveProtocols.registerProtocols();
    }

    /**
     * Empty hook. onReceive calls it with the anchor id and tag from AnchorInfoRsp, and a subclass
     * can override it to act on them.
     */
    protected void onAnchorInfo(long uid, String errMsg) {
    }

    /**
     * Max types other than the three checked here are ignored, as are unmatched min types within
     * them.
     */
    @BusEvent
    public void onReceive(ProtocolWrapper result) {
        TypeRangeProvider protocol = result.getProtocol();

        if (protocol.getMaxType().equals(LiveProtocols.MaxTypes.MAX_TYPE_SEEN_UIDS)) {
            if (protocol.getMinType().equals(LiveProtocols.MobMsgPopRsp.MIN_TYPE)) {
                LiveProtocols.MobMsgPopRsp rsp = (LiveProtocols.MobMsgPopRsp) protocol;
                EventBus.getDefault().post(new NoticeEvent(rsp.title, rsp.content));
            }
        } else if (protocol.getMaxType().equals(LiveProtocols.MaxTypes.MAX_TYPE_PRIMARY)) {
            if (protocol.getMinType().equals(LiveProtocols.AnchorInfoRsp.MIN_TYPE)) {
                LiveProtocols.AnchorInfoRsp rsp = (LiveProtocols.AnchorInfoRsp) protocol;
                onAnchorInfo(rsp.anchorid, rsp.tag);
            }
        } else if (protocol.getMaxType().equals(LiveProtocols.MaxTypes.MAX_TYPE_PREDICTION)) {
            if (protocol.getMinType().equals(LiveProtocols.BatchUpdatePredictionStateRsp.MIN_TYPE)) {
                LiveProtocols.BatchUpdatePredictionStateRsp res = ((LiveProtocols.BatchUpdatePredictionStateRsp) protocol);
                MLog.info(TAG, " onReceive: PredictionStateRsp = " + res.toString());
                // A null state map gives a null map inside the posted StatusMapEvent2.
                Map<Integer, Boolean> maps = parseIsReservationProgramMap(res.predictionStates);
                StatusMapEvent2 statusMapEvent = new StatusMapEvent2(maps);
                EventBus.getDefault().post(statusMapEvent);
            } else if (protocol.getMinType().equals(LiveProtocols.UpdatePredictionStateRsp.MIN_TYPE)) {
                LiveProtocols.UpdatePredictionStateRsp res = ((LiveProtocols.UpdatePredictionStateRsp) protocol);
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "onReceive: UpdatePredictionStateRsp = " + res.toString());
                }
                // A result of 0 counts as success. For example, a result of 3 posts EventActResult
                // with isSuccess false.
                boolean isSuccess = res.result.intValue() == 0;
                // State and id come from fields set by the last updatePredictionStateRx call, not
                // from the response.
                EventActResult event = new EventActResult(isSuccess, predictionState, predictionId);
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Builds a map from each event id to whether its state value equals 1. For example, {5→1, 7→2}
     * becomes {5=true, 7=false}. Null input returns null.
     */
    private Map<Integer, Boolean> parseIsReservationProgramMap(Map<Uint32, Uint32> predictionStates) {
        if (predictionStates == null) {
            return null;
        }
        Map<Integer, Boolean> data = new HashMap<>();
        Set<Uint32> key = predictionStates.keySet();
        for (Uint32 k : key) {
            Uint32 value = predictionStates.get(k);
            data.put(k.intValue(), value.intValue() == 1);
        }
        return data;
    }

    /**
     * 请求频道主播信息
     */
    @Override
    public void requestChannelAnchorInfo(final long userId, final String fullUrlTemplate) {

        // The parse runs as a TaskScheduler task with zero delay. An empty body or a code other
        // than expectedCode posts nothing. A missing data object or any thrown error posts an
        // empty AnchorInfo.
        ResponseListener<String> listener = new ResponseListener<String>() {
            @Override
            public void onResponse(final String response) {
                // 解析操作交给任务调度执行.
                TaskScheduler.getInstance().scheduledDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (StringUtils2.empty(response)) {
                                return;
                            }
                            JsonParser jsonparser = new JsonParser();
                            JsonObject result = jsonparser.parse(response).getAsJsonObject();

                            int code = result.getAsJsonPrimitive(CODE).getAsInt();
                            // Only code 0 goes on to parse data. Any other code returns silently,
                            // with no InfoEvent.
                            if (expectedCode != code) {
                                return;
                            }
                            JsonObject jsonData = result.getAsJsonObject(DATA);
                            AnchorInfo anchorInfo = new AnchorInfo();
                            // If the data object is absent, the default-constructed AnchorInfo is
                            // posted.
                            if (null != jsonData) {
                                anchorInfo = com.yy.mobile.util.json.JsonParser.parseJsonObject(jsonData, AnchorInfo.class);
                            }

                            EventBus.getDefault().post(new InfoEvent(anchorInfo));
                        } catch (Throwable e) {
                            MLog.error(TAG, e);
                            EventBus.getDefault().post(new InfoEvent(new AnchorInfo()));
                        }
                    }
                }, 0);
            }
        };
        // A failed request posts an empty AnchorInfo, so InfoEvent listeners see the same shape on
        // network errors as on bad payloads.
        ErrorListener errorListener = new ErrorListener() {

            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, error);
                EventBus.getDefault().post(new InfoEvent(new AnchorInfo()));
            }
        };
        // The query is appended directly to liveAnchorUrl. For example, userId 42 with template
        // "t1" adds "uid=42&tpl=t1".
        String url = ServerUrls.liveAnchorUrl + "uid=" + userId + "&tpl=" + fullUrlTemplate;
        RequestParams params = CommonParamUtil.fillCommonParam();
        // One CacheController instance is shared by every anchor-info request from this core.
        params.setCacheController(cacheController);
        HttpManager.instance().submitStringQueryRequest(url, params, listener, errorListener, true);
        MLog.info(TAG, "requestChannelAnchorInfo url= " + url);
    }

    /**
     * 上传给定的uid集合到服务器
     */
    @Override
    public void sendLiveUids(List<Long> uids, String biz, int moduleId, String type) {
        // Each uid is converted to Uint64 in list order. The device imei, module id (as text), mac
        // and type travel alongside in extendInfo.
        LiveProtocols.SendEverSeenLiveUidsReq req = new LiveProtocols.SendEverSeenLiveUidsReq();
        req.imei = TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext());
        req.biz = biz;
        List<Uint64> uidList = new ArrayList<>();
        for (int i = 0; i < uids.size(); i++) {
            Uint64 tempUid = Uint64.toUInt(uids.get(i));
            uidList.add(tempUid);
        }
        req.uids = uidList;
        req.extendInfo.put("moduleId", String.valueOf(moduleId));
        req.extendInfo.put("mac", CommonParamUtil.getMac());
        req.extendInfo.put("type", type);
        sendEntRequest(req);
    }

    /**
     * 发送播放记录
     */
    @Override
    public void sendPlayRecord(long code, String tag) {
        // The code is wrapped in Uint32 and sent with the tag as a ReportStateReq.
        LiveProtocols.ReportStateReq req = new LiveProtocols.ReportStateReq();
        req.code = new Uint32(code);
        req.tag = tag;
        sendEntRequest(req);
    }

    @Override
    public Flowable<LiveProtocols.BatchUpdatePredictionStateRsp> requestPredictionStateRx(List<Integer> predictionStates) {
        // Returns null rather than a Flowable when StringUtils2.empty reports the list empty, so
        // callers must check for null before subscribing.
        if (StringUtils2.empty(predictionStates)) {
            return null;
        }
        LiveProtocols.PredictionStateReq req = new LiveProtocols.PredictionStateReq();
        // Each integer id becomes a Uint32 and is added to eventIdSet.
        for (int i = 0; i < predictionStates.size(); i++) {
            Uint32 eventId = new Uint32(predictionStates.get(i));
            req.eventIdSet.add(eventId);
        }
        MLog.info(TAG, "isReservationProgramReq: req = " + req.toString());
        // The typed response is delivered on the Android main thread.
        return sendEntRequest(LiveProtocols.BatchUpdatePredictionStateRsp.class, req).observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public Flowable<LiveProtocols.UpdatePredictionStateRsp> updatePredictionStateRx(int state, Uint32 action) {
        LiveProtocols.UpdatePredictionStateReq req = new LiveProtocols.UpdatePredictionStateReq();
        // Both values are stored before sending so the matching UpdatePredictionStateRsp in
        // onReceive can report them. The state is also sent as the request's eventId.
        this.predictionState = state;
        this.predictionId = action;
        req.eventId = new Uint32(state);
        req.action = action;
        MLog.info(TAG, "updatePredictionState: req = " + req.toString());
        return sendEntRequest(LiveProtocols.UpdatePredictionStateRsp.class, req).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Delivered synchronously per the annotation. It does nothing here.
     */
    @BusEvent(sync = true)
    public void onLogout(LogoutEvent logoutEvent) {
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // Bind is safe to repeat: the binder is built once, and its bindEvent ignores calls while
        // bound.
        if (eventBinder == null) {
            eventBinder = new ILiveCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Does nothing if onEventBind never ran.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
