/*
 * Sends exposure and click reports for third-party ads, but only for ad ids found in a config
 * fetched over HTTP. requestConfig fetches the config, configSuccessListener hands the body to
 * parseConfigs on a background task, and the entries fill adConfigMap keyed by uniqueId. report
 * looks each id up there and calls sendReport, which submits a tracking request and optionally
 * requests the entry's own report URL. Calls made before the config has loaded are queued in
 * pendingReports and replayed by flushPendingReports afterwards. requestState and retryCount
 * decide when report starts a fetch, and reportState, taken from a switch item in JSON, can turn
 * reporting off.
 */
package com.garvato.core.adposmonitor;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.yy.mobile.util.json.JsonParser;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.BasicRequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.model.JsonHolder;
import com.yy.mobile.util.DeviceInfoUtil;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.async.TaskExecutor;
import com.yy.mobile.util.json.JsonListUtil;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.UriConfig;
import com.garvato.core.adposmintor.AdConfigInfo;
import com.garvato.core.adposmintor.ReportCallback;
import com.garvato.core.logupload.UploadCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

@DartsRegister(dependent = ReportCallback.class)
public class AdPosMonitorImp extends AbstractBaseCore implements EventCompat, ReportCallback {

    public static final int requestTimeoutMs = 2000;
    /**
     * In the config response, resultKey holds the status code, where zero means success, and
     * TAG_DATA holds the array of entries.
     */
    public static String resultKey = "result";
    public static String TAG_DATA = "data";
    /**
     * Only a data item whose itemKey equals this value changes reportState, and its switchs field
     * is compared with SWITCH_ON.
     */
    public static final String REPORT_ITEM_KEY = "advertisereport";
    public static final String SWITCH_ON = "1";//"1":开
    private static final String TAG = "AdPosMonitorImp";
    /**
     * pendingReports accepts a new entry while its size is at most this value, so it can reach 21
     * entries.
     */
    private static int MAX_CACHE_SIZE = 20;
    /**
     * retryCount starts at 0 and a fetch may start while it is at most this value, so report can
     * start up to four fetches (counts 0 to 3).
     */
    public static int maxRetryTimes = 3;
    /**
     * reportState values: unknown until first derived, on to allow reporting, off to make report
     * return at once.
     */
    public static int STATE_UNKNOWN = 0;
    public static int STATE_ON = 1;
    public static int STATE_OFF = 2;
    /**
     * True when no rebuild of adConfigMap is running. A parse that finds it false skips the
     * rebuild but still logs its counts.
     */
    public AtomicBoolean parsing = new AtomicBoolean(true);
    /**
     * 0 means not loaded or the last attempt failed, and it starts there by default; 1 means
     * loaded; 2 means a fetch is in flight.
     */
    private int requestState;
    private int reportState = STATE_UNKNOWN;
    /**
     * Entries keyed by uniqueId. sendReport is reached only for ids present here.
     */
    private Map<String, AdConfigInfo> adConfigMap;
    /**
     * Reports held back while no config is loaded, keyed by ad id, so a later call for the same id
     * replaces the earlier one.
     */
    private ConcurrentHashMap<String, PendingReport> pendingReports = new ConcurrentHashMap<>();
    private EventBinder eventBinder;
    private static AdPosMonitorImp instance;

    /**
     * When instance is unset, this asks CoreManager for the ReportCallback core. The value
     * returned is whatever the constructor last stored in instance, which is null if no object has
     * been built.
     */
    public static AdPosMonitorImp getInstance() {
        if (instance == null) {
            CoreManager.getCore(ReportCallback.class);
        }
        return instance;
    }

    public AdPosMonitorImp() {
        // Each new object becomes the shared instance before the map is built and events are
        // bound.
        instance = this;

        adConfigMap = new ConcurrentHashMap<>();
        CoreManager.bindEvents(this);
    }

    /**
     * 解析配置
     *
     */
    private void parseConfigs(String configStr) {
        // Parsing runs as a TaskExecutor task with zero delay, so parseConfigs returns before
        // adConfigMap changes.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (StringUtils2.empty(configStr)) {
                    MLog.info("dataParser", "respondStr is null");
                    return;
                }
                try {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(configStr).getAsJsonObject();

                    // A non-zero code sets requestState back to 0, and any Throwable while parsing
                    // does the same through the catch, so a later report can start another fetch.
                    int code = jsonObject.gG(resultKey).getAsInt();
                    if (code == 0) {
                        List<AdConfigInfo> adConfigs = JsonListUtil.fromJsonArrayList(jsonObject.gI(TAG_DATA), AdConfigInfo.class);

                        // The map is cleared and refilled while parsing is false. requestState
                        // becomes 1 only after the refill, and only then are queued reports
                        // replayed against the new entries.
                        if (parsing.get()) {
                            parsing.set(false);
                            adConfigMap.clear();
                            for (AdConfigInfo info : adConfigs) {
                                // Entries without a uniqueId are skipped. With duplicate ids the
                                // later entry wins: two entries with id a leave only the second in
                                // the map.
                                if (TextUtils.isEmpty(info.uniqueId) == false) {
                                    adConfigMap.put(info.uniqueId, info);
                                }
                            }
                            requestState = 1;
                            parsing.set(true);
                            flushPendingReports();
                        }
                        MLog.info("dataParser", "adConfigs.size=" + adConfigs.size() + ",map=" + adConfigMap.size());
                    } else {
                        requestState = 0;
                        MLog.warn(TAG, "parser code=" + code);
                    }


                } catch (Throwable e) {
                    // 捕捉Throwable，避免解析异常导致崩溃
                    requestState = 0;
                    MLog.error("dataParser", "--Throwable=" + e);
                }

            }
        }, 0);

    }

    public void requestConfig() {
        long timestamp = System.currentTimeMillis();
        // The URL has the form adConfigUrl/android/3/<millis>/<random UUID>, so each request URL
        // differs.
        String url = UriConfig.adConfigUrl + "/android/3/"+String.valueOf(timestamp)+ "/" + UUID.randomUUID();
        if(!MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG, "AdPosMonitorImp url "+url);
        }
        // While the state is 2, report starts no new request. configErrorListener, an empty body
        // and a failed parse reset it to 0.
        requestState = 2;

        HttpManager.instance().submitStringQueryRequest(url, null, configSuccessListener,configErrorListener);
    }

    /**
     * The binder calls this synchronously for each JsonHolder on plugin_pluginunionmain, and the
     * holder's JSON decides reportState.
     */
    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    public void onRequestOtherInfoNotify(final JsonHolder jsonHolder){
        updateReportState(jsonHolder.getJson());
    }

    private void updateReportState(JSONObject jsonObject){
        // The state is set to on first, so a null object, a missing data array or no
        // advertisereport item leaves reporting on.
        reportState = STATE_ON;
        if (jsonObject == null) {
            return;
        }
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            if ( jsonArray == null){
                return;
            }

            for( int i = 0; i < jsonArray.length(); i++) {

                JSONObject object = jsonArray.getJSONObject(i);

                // getString throws when an item lacks itemKey or switchs. The catch then ends the
                // loop and keeps whatever state was set so far. When several items match, the last
                // one decides.
                if (object.getString("itemKey").equals(REPORT_ITEM_KEY)) {
                    if (object.getString("switchs").equals(SWITCH_ON)) {
                        reportState = STATE_ON;
                    } else {
                        reportState = STATE_OFF;
                    }
                }

            }
        }catch (Throwable e){
            MLog.error(TAG,"[reportTo3rd] get mReportState error ="+e);
        }

    }

    /**
     * 上报三方广告
     *
     * @param aId         广告ID
     * @param actionFlag 行为标志:true曝光，false点击
     */
    @Override
    public void report(String aId, boolean actionFlag, boolean isReport3rd, String position) {
        // Off drops every report. An unknown state is first derived from the upload JSON of the
        // UploadCallback core.
        if(reportState == STATE_OFF){
            return;
        }
        if( reportState == STATE_UNKNOWN) {
            updateReportState(CoreManager.getCore(UploadCallback.class).getUploadJson());
        }

        if (StringUtils2.empty(aId)) {
            MLog.info(TAG, "adId is null");
            return;
        }
        // With no entries loaded, the call is queued and may start a fetch. With entries loaded,
        // ids missing from the map are ignored without a log.
        if (StringUtils2.empty(adConfigMap)) {
            //判断是否处于请求中，正在请求中且配置项不取保存待真正请求成功后再进行上报
            if (requestState != 1 && pendingReports.size() <= MAX_CACHE_SIZE){
                PendingReport pr = new PendingReport();
                pr.actionFlag = actionFlag;
                pr.reportUrlFlag = isReport3rd;
                pr.position = position;
                pendingReports.put(aId,pr);
                if (requestState == 1) {
                    flushPendingReports();
                }
            }
            //判断是否处于未请求状态，并限制重试次数
            if (requestState == 0 && retryCount <= maxRetryTimes) {

                MLog.warn(TAG, "reportTo3rd isHttpRequestOk = " + 0 + "! mRepeatTimes=" + retryCount);
                requestConfig();
                retryCount++;
            }
        } else if (adConfigMap.containsKey(aId)) {
            AdConfigInfo info = adConfigMap.get(aId);
            sendReport(info, actionFlag, isReport3rd, position);
        }

    }

    /**
     * This is only incremented in this class, so it counts every fetch that report has started
     * over the object's life.
     */
    int retryCount = 0;

    /**
     * 之前配置未下载完成的请求，配置下载完成后进行上报
     */
    private void flushPendingReports(){
        // Nothing happens until both the queue and the loaded config are non-empty.
        if ( pendingReports.size() >0 && adConfigMap.size()>0) {
            // Queued ids that the loaded config lacks are dropped, and each entry is removed as it
            // is handled.
            for (Map.Entry<String, PendingReport > msg : pendingReports.entrySet()){
                String adId = msg.getKey();
                PendingReport pr = msg.getValue();
                // remove(key, value) succeeds only while the entry still maps to this pr, so each
                // queued object is sent at most once even if two flushes run together.
                if( pendingReports.remove(adId, pr) && adConfigMap.containsKey(adId) ) {
                    sendReport(adConfigMap.get(adId), pr.actionFlag, pr.reportUrlFlag, pr.position);
                }
            }
        }
    }

    /**
     * 执行上报
     */
    private void sendReport(AdConfigInfo info, boolean isExpose, boolean isReport3rd, String position){
        // A null entry sends nothing.
        if (info == null) {
            return;
        }

        long timestamp = System.currentTimeMillis();
        // The window is inclusive at both ends. With start 1000 and end 2000, a report at 2000 is
        // sent and one at 2001 is skipped.
        if (timestamp >= info.reportStartTime && timestamp <= info.reportEndTime) {
            //HiidoSdk上报
            BasicRequestParams param =  new BasicRequestParams();
            param.put("eventid", "20015359");
            param.put("value", "1");
            param.put("eventype", "1");
            param.put("sys", "2");
            // act_type is 1 for an exposure and 2 for a click.
            param.put("act_type", (isExpose ? "1" : "2"));
            param.put("entran_id", info.uniqueId);
            // position is inserted as it is: banner gives {"position":"banner"}.
            param.put("moreinfo", "{\"position\":\"" + position + "\"}");
            param.put("imei", DeviceInfoUtil.getImei(BasicConfig.getInstance().getAppContext()));
            param.put("mac", DeviceInfoUtil.getMac(BasicConfig.getInstance().getAppContext()));
            param.put("time", String.valueOf(System.currentTimeMillis()));
            param.put("uid", String.valueOf(LoginUtil.getUid()));
            HttpManager.instance().submitStringQueryRequest(UriConfig.hiidoWebSdkUrl, param, hiidoSuccessListener,hiidoErrorListener);
            if (isReport3rd) {
                //第3方URL上报
                if(!TextUtils.isEmpty(info.reportUrl)){
                    HttpManager.instance().submitStringQueryRequest(info.reportUrl, null, reportUrlSuccessListener,reportUrlErrorListener);
                }
            }
            // The entry is marked as reported once the requests are submitted, whatever their
            // responses. Entries outside the window stay unmarked.
            info.isReport = true;
        }

    }

    /**
     * 第3方URL上报回调
     */
    ResponseListener<String> reportUrlSuccessListener = new ResponseListener<String>() {
        @Override
        public void handleResult(String result) {
            MLog.info("mRespSuccess", "report-result success !");
        }
    };
    ErrorListener reportUrlErrorListener = new ErrorListener() {
        @Override
        public void onErrorResponse(RequestError error) {
            MLog.info("mRespError", "report-result error=" + error);
        }
    };

    /**
     * HiidoSdk上报回调
     */
    ResponseListener<String> hiidoSuccessListener = new ResponseListener<String>() {
        @Override
        public void handleResult(String result) {
            MLog.info("mRespHiidoSuccess", "report-result success !");

        }
    };
    /**
     * Both tracking callbacks only log. A failed report is not retried or queued again.
     */
    ErrorListener hiidoErrorListener = new ErrorListener() {
        @Override
        public void onErrorResponse(RequestError error) {
            MLog.info("mRespHiidoError", "report-result error !");
        }
    };

    /**
     * 配置pull回调
     */
    ResponseListener<String> configSuccessListener = new ResponseListener<String>() {
        @Override
        public void handleResult(String result) {
            // For an empty body nothing is parsed and requestState goes back to 0, so the next
            // report may start another fetch.
            if (StringUtils2.empty(result)) {
                requestState = 0;
                MLog.error(TAG, "successListener result.content is empty or result.mResult is not Success!");
                return;
            }
            if(!MLog.isLogLevelAboveDebug()){
                MLog.debug(TAG, "successListener response = " + result.length());
            }
            // parseConfigs only schedules the work, so this catch sees scheduling errors. Parse
            // failures are handled inside the task.
            try{
                parseConfigs(result);
            }catch (Exception e){
                MLog.error(TAG, "successListener error, e = ", e);
            }
        }
    };

    ErrorListener configErrorListener = new ErrorListener() {
        @Override
        public void onErrorResponse(RequestError error) {
            // Resetting to 0 lets the next report start another fetch while retryCount allows it.
            requestState = 0;
            if(!MLog.isLogLevelAboveDebug()){
                MLog.debug(TAG, "mResponseErrorListener error, e = " + error);
            }
        }
    };
    /**
     * 判断是否已经获取到了配置信息
     * @return true表示已获取到，否则未获取
     */
    public boolean isConfigLoaded(){
        // True only after a response with code 0 has refilled adConfigMap. It is false during a
        // fetch (2) and after a failure (0).
        return requestState == 1;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across unbind and rebind.
        if (eventBinder == null) {
            eventBinder = new AdPosMonitorImp$$EventBinder();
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

    /**
     * Holds the arguments of one report call until flushPendingReports replays them. The ad id is
     * the map key, not a field.
     */
    class PendingReport{
        boolean actionFlag;
        boolean reportUrlFlag;
        String position;
    }

}
