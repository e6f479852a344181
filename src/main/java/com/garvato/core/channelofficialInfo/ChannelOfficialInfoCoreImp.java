/*
 * Keeps an in-memory map of official channel info keyed by channel id, filled from an HTTP
 * endpoint and, when that fails, from a JSON list cached in shared preferences.
 * reqOfficialProgramInfo parses off the callback thread, saves the raw list, fills the map and
 * posts OfficialInfoUpdatedEvent. Failures retry every five seconds while a counter allows, then
 * fall back to the cache, and lookups start a load whenever the map is empty. The anchor list,
 * preview list and reservation requests report their outcome only through EventBus events;
 * reservation replies arrive through onReceive once the event binder is bound.
 */
package com.garvato.core.channelofficialInfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.load.HttpException;
import com.google.gson.JsonObject;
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
import com.yy.mobile.plugin.main.events.AnchorListEvent;
import com.yy.mobile.plugin.main.events.ActResultEvent;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.plugin.main.events.ProgramPreListEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.StatusMapEvent;
import com.yy.mobile.pref2.PrefHelper;
import com.yy.mobile.ui.channelofficialInfo.AnchorInfo;
import com.yy.mobile.ui.channelofficialInfo.ProgramPreListInfo;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.optional.Optional;
import com.yy.mobile.util.pref.PrefBase;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.live.LiveCore.LiveProtocols;
import com.garvato.core.profile.LatestAccessPref;
import com.garvato.core.UriProvider;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.utils.CommonParamUtil;
import com.garvato.core.utils.IConnectivityCore;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * DartsRegister registers this class as the implementation of ChannelOfficialInfoCore, and the
 * constructor also adds it as a core client.
 */
@DartsRegister(dependent = ChannelOfficialInfoCore.class)
public class ChannelOfficialInfoCoreImp extends AbstractBaseCore implements EventCompat, ChannelOfficialInfoCore {

    private static final String TAG = "ChannelOfficialInfoCoreImp";
    /**
     * The callback request and the Rx request to the same official-info URL both hand this one
     * controller to their params.
     */
    private final CacheController cacheController = new CacheController();
    /**
     * Keyed by sid. It is written from the task executor and network callbacks while lookups read
     * it, hence the concurrent map; entries are only added or replaced here, never removed.
     */
    private final Map<Long, OfficialInfo> officialInfos = new ConcurrentHashMap<>();
    /**
     * Only stored and returned for callers; nothing in this class reads it.
     */
    private int previewExpandPos = 0;

    /**
     * Error code carried by ProgramPreListEvent on failure, and also the server code that
     * requestProgramPreList treats as failure.
     */
    private static int invalidCode = -1;
    /**
     * The same key is used in the ChannelOfficial preferences and in CommonPref, which holds
     * older data; getOfficialChannelInfo reads either.
     */
    private static String officialInfoCacheKey = "oficial_channel_info";
    /**
     * Event id and action from the latest reserveProgramPreResult call, echoed back in
     * ActResultEvent; each call overwrites both.
     */
    private int reserveResult = -1;
    private Uint32 reserveId;
    /**
     * Bound to the main looper, so retry delays and preview-list results run on the main thread.
     */
    private SafeDispatchHandler mHandler = new SafeDispatchHandler(Looper.getMainLooper());
    public static final String CODE = "code";
    /**
     * Retries left for reqOfficialProgramInfo, read and written under this object's lock; it is
     * reset to 5 after a successful load.
     */
    private int count;

    /**
     * Singleton wrapper over the private ChannelOfficial shared preferences, where the raw
     * official list JSON is cached.
     */
    public static class OfficialInfoPrefs extends PrefBase {

        private static final String COMMONREF_NAME = "ChannelOfficial";

        private OfficialInfoPrefs(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        private volatile static OfficialInfoPrefs sInstance;

        /**
         * Built lazily on the first call from the application context; later calls return the same
         * instance.
         */
        public static synchronized OfficialInfoPrefs instance() {
            if (sInstance == null) {
                synchronized (OfficialInfoPrefs.class) {
                    if (sInstance == null) {
                        sInstance = new OfficialInfoPrefs(
                                PrefHelper.getSharedPreferences(BasicConfig.getInstance().getAppContext(),
                                        COMMONREF_NAME, Context.MODE_PRIVATE));
                    }
                }
            }
            return sInstance;
        }

    }

    public ChannelOfficialInfoCoreImp() {
        CoreManagerBase.addClient(this);
        // Allows five delayed retries before reqOfficialProgramInfo falls back to the cache.
        count = 5;
    }

    @Override
    public void reqAnchorList(long sid, long ssid) {
        // The URL is the schedule base plus /sid/ssid; for example, sid 100 and ssid 200 give
        // base/100/200.
        String url = UriProvider.ScheduleListUrl + "/" + sid + "/" + ssid;
        RequestParams params = CommonParamUtil.fillCommonParam();
        // Each request ends with exactly one AnchorListEvent, and every failure case carries an
        // empty list.
        ResponseListener<String> listener = new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                List<AnchorInfo> anchorInfos =  new ArrayList<>();
                try {
                    JSONObject result = new JSONObject(response);
                    // A non-zero code posts the empty list and returns, so the post at the end is
                    // not reached.
                    if (result.optInt(CODE) != 0) {
                        EventBus.getDefault().post(new AnchorListEvent(anchorInfos));
                        return;
                    }
                    JSONArray data = result.optJSONArray("data");
                    if (data != null) {
                        anchorInfos = JsonParser.parseJsonList(data.toString(), AnchorInfo.class);
                    }
                } catch(Throwable e) {
                    MLog.error(TAG, e);
                }
                EventBus.getDefault().post(new AnchorListEvent(anchorInfos));
            }
        };

        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                EventBus.getDefault().post(new AnchorListEvent(new ArrayList<>()));
            }
        };
        HttpManager.instance().submitStringQueryRequest(url, params, listener, errorListener, true);
    }

    /**
     * Re-fetches official info only on a transition out of NetworkUnavailable, such as
     * NetworkUnavailable to any other state; every other transition only logs.
     */
    @BusEvent
    public void onConnectivityChange(ConnectivityChangeEvent event) {
        IConnectivityCore.ConnectivityState previous = event.getPreviousState();
        IConnectivityCore.ConnectivityState current = event.getCurrentState();
        MLog.info(TAG, "onConnectivityChange previousState = " + previous.name() + ", currentState = " + current.name());
        if (previous == IConnectivityCore.ConnectivityState.NetworkUnavailable
                && current != IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            reqOfficialProgramInfo();
        }
    }

    @Override
    public void reqOfficialProgramInfo() {

        // On success the parsing moves to the task executor, so the map, the preferences and the
        // update event are all handled off the callback thread.
        ResponseListener<String> stringResponseListener =new ResponseListener<String>() {
            @Override
            public void onResponse(final String response) {
                /** 耗时操作，异步 */
                YYTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject result = new JSONObject(response);
                            int code = result.optInt(CODE);
                            MLog.info(TAG, "reqOfficialProgramInfo  = " + (result != null ? result.toString() : "null"));
                            // A non-zero code counts as failure and goes through the retry
                            // counter.
                            if (code != 0) {
                                retryRequest();
                                return;
                            }
                            List<OfficialInfo> infos = new ArrayList<>();
                            JSONArray infoArray = result.optJSONArray("data");
                            // The raw array text is what gets cached, so getOfficialChannelInfo
                            // can parse it again later.
                            String infoArrayStr = infoArray != null ? infoArray.toString() : "";
                            if (infoArray != null && !TextUtils.isEmpty(infoArrayStr)) {
                                // Drops the copy under the same key in CommonPref, so from
                                // here on the ChannelOfficial preferences hold the cached list.
                                if (CommonPref.getInstance().contains(officialInfoCacheKey)) {
                                    CommonPref.getInstance().remove(officialInfoCacheKey);
                                }
                                // Writes only when the text changed, which skips a preference
                                // write when the list is identical.
                                if (!StringUtils.equal(OfficialInfoPrefs.instance().getString(officialInfoCacheKey), infoArrayStr)) {
                                    OfficialInfoPrefs.instance().putString(officialInfoCacheKey, infoArrayStr);
                                }
                                infos = JsonParser.parseJsonList(infoArrayStr, OfficialInfo.class);
                            }
                            // A missing or empty data array counts as failure and retries, instead
                            // of accepting an empty map.
                            if (infos != null && infos.size() > 0) {
                                for (int i = 0; i < infos.size(); i++) {
                                    // An entry with the same sid replaces the older one, and each
                                    // sid is also added to LatestAccessPref's official set.
                                    officialInfos.put(infos.get(i).getSid(), infos.get(i));
                                    LatestAccessPref.instance().addOfficialSet(infos.get(i).getSid());
                                }
                                // Takes the same lock that retryRequest and its delayed task use
                                // for the counter.
                                synchronized (ChannelOfficialInfoCoreImp.this) {
                                    count = 5;
                                }
                                MLog.info(TAG, "mOfficialInfos  = " + (officialInfos != null ? officialInfos.size() + "" : "0"));
                                // Posted from the executor thread once the map is already filled.
                                EventBus.getDefault().post(new OfficialInfoUpdatedEvent());
                            } else {
                                retryRequest();
                            }
                        } catch (Throwable e) {
                            // Any exception, malformed JSON included, skips the retries and goes
                            // straight to the cache.
                            getOfficialChannelInfo();
                            MLog.error(TAG, e);
                        }
                    }
                }, 0);
            }
        };

        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "reqOfficialProgramInfo onErrorResponse  = ", error);
                // HTTP errors retry only while the map is empty; once data is loaded, the error is
                // only logged.
                if (officialInfos.size() <= 0) {
                    retryRequest();
                }
            }
        };

        String url = UriProvider.ScheduleOffchUrl;
        RequestParams params = CommonParamUtil.fillCommonParam();
        params.setCacheController(cacheController);
        HttpManager.instance().submitStringQueryRequest(url, params, stringResponseListener, errorListener, true);
    }

    /**
     * With count at 5, the first failure schedules a retry 5 seconds later and the task drops
     * count to 4. After the retry at count 1 fails, the task drops count to 0, and the next
     * failure reads the cache instead, so there is one request plus five retries before the cache.
     */
    private synchronized void retryRequest() {
        if (count > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The count drops when the delayed task runs, just before its new request, not
                    // when the task is scheduled.
                    synchronized (ChannelOfficialInfoCoreImp.this) {
                        count--;
                    }
                    reqOfficialProgramInfo();
                }
            }, 5000);
        } else {
            getOfficialChannelInfo();
        }
    }

    /**
     * Merges the cached list into memory without removing entries. The ChannelOfficial preferences
     * come first; CommonPref is read only when that is empty and the key still exists there.
     * A parse error is logged and leaves the map unchanged.
     */
    private void getOfficialChannelInfo() {
        String officialChannelInfo = OfficialInfoPrefs.instance().getString(officialInfoCacheKey);
        if (StringUtils.isEmpty(officialChannelInfo) && CommonPref.getInstance().contains(officialInfoCacheKey)) {
            officialChannelInfo = CommonPref.getInstance().getString(officialInfoCacheKey);
        }
        MLog.info(TAG, "getOfficialChannelInfo  officialChannelInfo = " + officialChannelInfo);
        if (!TextUtils.isEmpty(officialChannelInfo)) {
            try {
                List<OfficialInfo> infos = JsonParser.parseJsonList(officialChannelInfo, OfficialInfo.class);
                if (infos != null && infos.size() > 0) {
                    for (int i = 0; i < infos.size(); i++) {
                        officialInfos.put(infos.get(i).getSid(), infos.get(i));
                        LatestAccessPref.instance().addOfficialSet(infos.get(i).getSid());
                    }
                }
            } catch (Throwable e) {
                MLog.error("ChannelOfficialInfoCImp", e);
            }
        }
    }

    @Override
    public OfficialInfo getOfficialProgramInfo(long sid) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "sid  = " + sid + " mOfficialInfos.size = " + officialInfos.size());
        }
        if (officialInfos.size() == 0) {
            getOfficialChannelInfo();
            reqOfficialProgramInfo();
        }
        // A sid of zero or below always gives null, even if the map holds that key.
        if (officialInfos.containsKey(sid) && sid > 0) {
            return officialInfos.get(sid);
        }
        return null;
    }

    @Override
    public boolean isOfficialProgram(long sid) {
        // Goes through getOfficialProgramInfo, so it can also trigger the cache load and network
        // fetch.
        return getOfficialProgramInfo(sid) != null;
    }

    @Override
    public void requestProgramPreList() {

        ResponseListener<String> responseListener = new ResponseListener<String>() {
            @Override
            public void onResponse(final String response) {
                // An empty body posts the error on the callback thread; every other outcome is
                // posted through mHandler on the main thread.
                if (StringUtils2.empty(response)) {
                    postPreListError();
                    return;
                }
                YYTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final int code = invalidCode;
                            JsonObject jsonObject = new com.google.gson.JsonParser().parse(response).getAsJsonObject();
                            // Only a code equal to invalidCode (-1) counts as a server failure
                            // here, and any other value, non-zero ones included, goes on to
                            // parsing. A missing code field or a body that is not a JSON object
                            // throws and lands in the catch.
                            int dataCode = jsonObject != null ? jsonObject.getAsJsonPrimitive(CODE).getAsInt() : code;
                            if (dataCode == code) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        postPreListError();
                                    }
                                });
                                return;
                            }
                            final ProgramPreListInfo programPreListInfo = JsonParser.parseJsonObject(jsonObject, ProgramPreListInfo.class);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A null parse result is reported as an error.
                                    if (programPreListInfo == null) {
                                        postPreListError();
                                    } else {
                                        EventBus.getDefault().post(new ProgramPreListEvent(0, programPreListInfo.data));
                                    }
                                }
                            });
                        } catch (Throwable e) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    postPreListError();
                                }
                            });
                        }
                    }
                });
            }
        };

        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                postPreListError();
            }
        };

        BaseChannelCore channelLinkCore = CoreManagerBase.getChannelLinkCore();
        // sid and ssid come from the current channel info in BaseChannelCore; the URL is
        // PreviewV2Url followed by live/sid/ssid.
        long sid = channelLinkCore.getCurrentChannelInfo().topSid;
        long ssid = channelLinkCore.getCurrentChannelInfo().subSid;
        String url = UriProvider.PreviewV2Url + "live/" + String.valueOf(sid) + "/" + String.valueOf(ssid);
        RequestParams params = CommonParamUtil.fillCommonParam();
        HttpManager.instance().submitStringQueryRequest(url, params, responseListener, errorListener, true);
        MLog.info(TAG, "[channelpreview].[request]");
    }

    /**
     * Posts ProgramPreListEvent(invalidCode, null) on whatever thread calls it.
     */
    void postPreListError() {
        EventBus.getDefault().post(new ProgramPreListEvent(invalidCode, null));
    }

    @Override
    public int getPreviewExpandPos() {
        return previewExpandPos;
    }

    @Override
    public void setPreviewExpandPos(int pos) {
        previewExpandPos = pos;
    }

    @Override
    public String getPreviewShareUrl() {
        return UriProvider.PreviewShareUrl;
    }

    @Override
    public void isReserveProgramPreState(List<Integer> ids) {
        // An empty id list returns without sending a request or posting an event.
        if (StringUtils2.empty(ids)) {
            return;
        }
        LiveProtocols.PredictionStateReq req = new LiveProtocols.PredictionStateReq();
        // Each int id is wrapped in a Uint32 and added to the request's event id set.
        for (int i = 0; i < ids.size(); i++) {
            Uint32 eventId = new Uint32(ids.get(i));
            req.eventIdSet.add(eventId);
        }
        MLog.info(TAG, "isReserveProgramPreState: req = " + req.toString());
        // Prediction-type replies are handled in onReceive and routed by their min type.
        sendEntRequest(req);
    }

    @Override
    public void reserveProgramPreResult(int id, Uint32 action) {
        LiveProtocols.UpdatePredictionStateReq req = new LiveProtocols.UpdatePredictionStateReq();
        // Stored before sending so that onReceive can report which event and action an update
        // reply belongs to.
        reserveResult = id;
        reserveId = action;
        Uint32 eventId = new Uint32(id);
        req.eventId = eventId;
        req.action = action;
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "reserveProgramPreResult: req = " + req.toString());
        }
    }

    @BusEvent
    public void onReceive(ProtocolWrapper wrapper) {
        TypeRangeProvider proto = wrapper.getProtocol();
        if (proto.getMaxType().equals(LiveProtocols.MaxTypes.MAX_TYPE_PREDICTION)) {
            boolean success = false;
            if (proto.getMinType().equals(LiveProtocols.BatchUpdatePredictionStateRsp.MIN_TYPE)) {
                LiveProtocols.BatchUpdatePredictionStateRsp rsp = (LiveProtocols.BatchUpdatePredictionStateRsp) proto;
                MLog.info(TAG, " onReceive: PredictionStateRsp = " + rsp.toString());
                // A null predictionStates map yields a null status map in the event.
                Map<Integer, Boolean> statusMap = parseIsReservationProgramMap(rsp.predictionStates);
                EventBus.getDefault().post(new StatusMapEvent(statusMap));
            } else if (proto.getMinType().equals(LiveProtocols.UpdatePredictionStateRsp.MIN_TYPE)) {
                LiveProtocols.UpdatePredictionStateRsp rsp = (LiveProtocols.UpdatePredictionStateRsp) proto;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "onReceive: UpdatePredictionStateRsp = " + rsp.toString());
                }
                if (rsp != null && rsp.result.intValue() == 0) {
                    success = true;
                }
                EventBus.getDefault().post(new ActResultEvent(success, reserveResult, reserveId));
            }
        }
    }

    /**
     * Converts reply states to booleans: value 1 means reserved and any other value means not, so
     * {7:1, 9:0} gives {7:true, 9:false}.
     */
    private Map<Integer, Boolean> parseIsReservationProgramMap(Map<Uint32, Uint32> maps) {
        if (maps == null) {
            return null;
        }
        Map<Integer, Boolean> statusMap = new HashMap<>();
        for (Iterator<Uint32> iter = maps.keySet().iterator(); iter != null && iter.hasNext(); ) {
            Uint32 key = iter.next();
            int value = maps.get(key).intValue();
            if (value == 1) {
                statusMap.put(key.intValue(), true);
            } else {
                statusMap.put(key.intValue(), false);
            }
        }
        return statusMap;
    }

    @Override
    public void clear() {
    }

    /**
     * Created on the first bind and reused for every later bind.
     */
    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new ChannelOfficialInfoCoreImp$$EventBinder();
        }
        // The binder subscribes to ConnectivityChangeEvent and ProtocolWrapper, which then reach
        // onConnectivityChange and onReceive.
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }


    @Override
    public Single<Optional<OfficialInfo>> getOfficialProgramInfoRx(long sid) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "sid  = " + sid + " mOfficialInfos.size = " + officialInfos.size());
        }

        if (officialInfos.containsKey(sid) && sid > 0) {
            return Single.just(Optional.of(officialInfos.get(sid)));
        }
        return Single.create(new SingleOnSubscribe<Optional<OfficialInfo>>() {
            @Override
            public void subscribe(final SingleEmitter<Optional<OfficialInfo>> emitter) throws Exception {



                ResponseListener<String> stringResponseListener =new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject result = new JSONObject(response);
                            int code = result.optInt(CODE);
                            MLog.info(TAG, result.toString());
                            if (code != 0) {
                                // A non-zero code fails the Single, and retry(5) turns that into
                                // another subscription and another request.
                                emitter.onError(new HttpException("code = " + code));
                                return;
                            }
                            List<OfficialInfo> infos = new ArrayList<>();
                            String infoArrayStr = result.optJSONArray("data").toString();
                            if (!TextUtils.isEmpty(infoArrayStr)) {
                                infos = JsonParser.parseJsonList(infoArrayStr, OfficialInfo.class);
                            }
                            if (infos.size() > 0) {
                                for (int i = 0; i < infos.size(); i++) {
                                    officialInfos.put(infos.get(i).getSid(), infos.get(i));
                                    LatestAccessPref.instance().addOfficialSet(infos.get(i).getSid());
                                }
                                // Emits after the map is filled, then posts
                                // OfficialInfoUpdatedEvent for other listeners.
                                emitter.onSuccess(Optional.of(officialInfos.get(sid)));
                                EventBus.getDefault().post(new OfficialInfoUpdatedEvent());
                                MLog.info(TAG, "mOfficialInfos  = " + officialInfos.size());
                            } else {
                                emitter.onSuccess(Optional.of(officialInfos.get(sid)));
                            }
                        } catch (Throwable e) {
                            emitter.onError(e);
                            MLog.error(TAG, e);
                        }

                    }
                };

                ErrorListener errorListener = new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        MLog.error(TAG, "reqOfficialProgramInfo onErrorResponse  = ", error);
                        emitter.onError(error);
                    }
                };

                String url = UriProvider.ScheduleOffchUrl;
                RequestParams params = CommonParamUtil.fillCommonParam();
                params.setCacheController(cacheController);
                HttpManager.instance().submitStringQueryRequest(url, params, stringResponseListener, errorListener, false);
            }
        }).retry(5);
    }


}
