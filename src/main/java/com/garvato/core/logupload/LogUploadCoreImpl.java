/*
 * Drives log collection and upload for the logged-in user. Server pushes arrive as ProtocolHolder
 * events in onReceive, which matches the log-collect module type, raises an alert on a non-zero
 * result and reposts the payload as a holder on the plugin bus. The plugin-bus handlers then
 * acknowledge notifications and turn time ranges into upload requests. A new request in
 * mCurrentUploadRequestQueue starts at once only when the queue is empty; otherwise it waits until
 * an upload result advances the queue and drops that upload's info from mUploadInfoList.
 * mUploadInfoList is written to a local file in onUploadStart, and is read back and re-requested
 * on login and in onUploadSuccess.
 */
package com.garvato.core.logupload;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.file.FileRequest;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.FileErrorListener;
import com.yy.mobile.file.FileSuccessListener;
import com.yy.mobile.file.request.DataConfig;
import com.yy.mobile.file.request.DataLocation;
import com.yy.mobile.file.request.FileGetRequest;
import com.yy.mobile.file.request.FilePutRequest;
import com.yy.mobile.file.request.FilePutResult;
import com.yy.mobile.file.FileRequestManager;
import com.yy.mobile.http.BasicRequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.model.ConnectStateHolder;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.plugin.main.model.EntProtoError;
import com.yy.mobile.plugin.main.model.ExtendResult;
import com.yy.mobile.plugin.main.model.ExtendInfoHolder;
import com.yy.mobile.plugin.main.model.ExtendedResult;
import com.yy.mobile.plugin.main.model.JsonHolder;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.model.MapListResult;
import com.yy.mobile.plugin.main.model.ProtocolHolder;
import com.yy.mobile.plugin.main.model.UrlHolder;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.async.TaskExecutor;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.CollectionUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.UriConfig;
import com.garvato.core.alertmonitor.AlertEvent;
import com.garvato.core.alertmonitor.FuncAlertEvent;
import com.garvato.core.alertmonitor.ProtocolAlertEvent;
import com.garvato.core.ent.DefaultRetryPolicy;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntTimeoutError;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.shenqu.alert.AlertEventManager;
import com.garvato.core.utils.CommonParamUtil;
import com.garvato.core.utils.IConnectivityCore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志收集上传的业务处理类
 *
 * 登录成功时读取本地保存的上传记录并重新发送请求
 *
 * @see {@link #onLoginSucceed(UserIdEvent)}
 */
@DartsRegister(dependent = UploadCallback.class)
public class LogUploadCoreImpl extends AbstractBaseCore implements EventCompat, UploadCallback {
    private final static String TAG = "LogUploadCoreImpl";
    /**
     * Static and public. Set to true when connectivity moves to any state other than
     * NetworkUnavailable; nothing in this class sets it back to false.
     */
    public static boolean mNetworkReconnected;
    /**
     * Uid of the last handled login. It starts at 0, so a login event carrying uid 0 is ignored by
     * onLoginSucceed.
     */
    private long userId;

    /**
     * Last switch config fetched by onUploadFinish. It stays null until a response parses as a
     * JSON object, and getUploadJson returns it as it is.
     */
    protected JSONObject mLogSwitchConfig;

    /**
     * The queue of upload requests.
     */
    protected final PriorityBlockingQueue<IUploadBS2Request> mCurrentUploadRequestQueue =
            new PriorityBlockingQueue<>(32);

    /**
     * The upload request sequence, used to control the sequence for upload request.
     */
    protected AtomicInteger mSequenceNumber = new AtomicInteger();
    /**
     * Handler on the main looper, handed to each upload request.
     */
    protected Handler mHandler;

    /**
     * Receives the alert events built by reportAlertError, addProtocolEntTimeoutAlertEvent and
     * addProtocolAbnormalAlertEventIfAbnormal.
     */
    protected AlertEventManager mAlertEventSender;

    /**
     * Upload infos kept for resending. It is filled from the file in getUploadRequestListInfo and
     * from cancelled requests in onUploadStart, and trimmed as upload results arrive. Every
     * duplicate check on it uses contains, so it depends on UploadBS2Info equality.
     */
    protected List<UploadBS2Info> mUploadInfoList = new ArrayList<>();

    /**
     * The file location where the pending UploadBS2Info list is saved.
     */
    protected DataConfig mUploadInfoFileCache = new DataLocation(
            CoreManager.GARVATO_DIR_NAME + File.separator + "fd", "LocalLogUploadInfo");

    public LogUploadCoreImpl() {
        // Events and protocols are registered at construction. The handler built next sits on the
        // main looper and is handed to every LogUploadRequest.
        CoreManager.bindEvents(this);
        LogCollectProtocols.registerProtocols();
        mHandler = new SafeDispatchHandler(Looper.getMainLooper());
        mAlertEventSender = new AlertEventManager();
    }

    @BusEvent
    public void onReceive(ProtocolHolder data) {
        // Only responses of the log-collect module are handled, chosen by min type. A status,
        // upload or ack response first raises a PROTOCOL_RESULT_ABNORMAL alert when its result is
        // non-zero. It then reposts result and extendInfo on the plugin bus, where
        // onLogCollectStatusResult, onLogCollectUploadResult and onLogCollectNotifyAckResult
        // receive them. A collect notify carries no result and only forwards its extendInfo, which
        // ends in onLogCollectNotify. Other min types of the module are dropped.
        TypeRangeProvider response = data.getProtocol();
        if (response.getMaxType().equals(LogCollectProtocols.LogCollectModule.MODULE_ID)) {
            Uint32 type = response.getMinType();
            if (type.equals(LogCollectProtocols.CollectNotify.MIN_TYPE)) {
                LogCollectProtocols.CollectNotify rsp = (LogCollectProtocols.CollectNotify) response;
                // The guard means toString is only built when debug output is enabled.
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "anwei-onReceive:PMobLogCollectNotify: rsp = " + rsp.toString());
                }
                PluginBus.INSTANCE.get().post(new ExtendInfoHolder(rsp.extendInfo));
            } else if (type.equals(LogCollectProtocols.CollectStatusRsp.MIN_TYPE)) {
                LogCollectProtocols.CollectStatusRsp rsp = (LogCollectProtocols.CollectStatusRsp) response;
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "anwei-onReceive:PMobLogCollectStatusRsp: rsp = " + rsp.toString());
                }
                addProtocolAbnormalAlertEventIfAbnormal(rsp.getMaxType().intValue(), rsp.getMinType().intValue(), rsp.result.intValue(), null);
                PluginBus.INSTANCE.get().post(new MapListResult(rsp.result.intValue(), rsp.content, rsp.extendInfo));
            } else if (type.equals(LogCollectProtocols.CollectUploadRsp.MIN_TYPE)) {
                LogCollectProtocols.CollectUploadRsp rsp = (LogCollectProtocols.CollectUploadRsp) response;
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "anwei-onReceive:PMobLogCollectUploadRsp: rsp = " + rsp.toString());
                }
                addProtocolAbnormalAlertEventIfAbnormal(rsp.getMaxType().intValue(), rsp.getMinType().intValue(), rsp.result.intValue(), null);
                PluginBus.INSTANCE.get().post(new ExtendResult(rsp.result.intValue(), rsp.extendInfo));
            } else if (type.equals(LogCollectProtocols.CollectNotifyAckRsp.MIN_TYPE)) {
                LogCollectProtocols.CollectNotifyAckRsp rsp = (LogCollectProtocols.CollectNotifyAckRsp) response;
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "anwei-onReceive:PMobLogCollectNotifyAckRsp: rsp = " + rsp.toString());
                }
                addProtocolAbnormalAlertEventIfAbnormal(rsp.getMaxType().intValue(), rsp.getMinType().intValue(), rsp.result.intValue(), null);
                PluginBus.INSTANCE.get().post(new ExtendedResult(rsp.result.intValue(), rsp.extendInfo));
            }
        }
    }

    @BusEvent(sync = true)
    public void onError(EntProtoError errorHolder) {
        // Only timeouts of the three log-collect requests this class sends (start, upload, notify
        // ack) produce an alert. addProtocolEntTimeoutAlertEvent discards every other error, so
        // those failures are silent.
        TypeRangeProvider request = errorHolder.getProtocol();
        EntError error = errorHolder.getError();
        if (request.getMaxType().equals(LogCollectProtocols.LogCollectModule.MODULE_ID)) {
            Uint32 type = request.getMinType();
            if (type.equals(LogCollectProtocols.CollectStartReq.MIN_TYPE)) {
                addProtocolEntTimeoutAlertEvent(request.getMaxType().intValue(),
                        request.getMinType().intValue(), error, null);
            } else if (type.equals(LogCollectProtocols.CollectUploadReq.MIN_TYPE)) {
                addProtocolEntTimeoutAlertEvent(request.getMaxType().intValue(),
                        request.getMinType().intValue(), error, null);
            } else if (type.equals(LogCollectProtocols.CollectNotifyAckReq.MIN_TYPE)) {
                addProtocolEntTimeoutAlertEvent(request.getMaxType().intValue(),
                        request.getMinType().intValue(), error, null);
            }
        }

    }


    @Override
    public void onUploadFailed() {
        // A failed upload is answered by sending a new CollectStartReq. onLoginSucceed also calls
        // this after loading the saved list. The retry policy arguments are the same as for the
        // upload and ack requests.
        LogCollectProtocols.CollectStartReq req = new LogCollectProtocols.CollectStartReq();
        CoreManagerBase.getEntCore().send(req,
                new DefaultRetryPolicy(5 * 1000, 2, 0.5F));
    }

    @Override
    public void onUploadIdReceived(String sessionId, String url, String status) {

        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "anwei-doPMobLogCollectUploadReq sessionid = " + sessionId
                    + " url = " + url + " status = " + status);
        }
        LogCollectProtocols.CollectUploadReq req = new LogCollectProtocols.CollectUploadReq();
        // Empty fields are not set. An empty sessionId or status therefore gives a request whose
        // extendInfo lacks that key, rather than one holding an empty value.
        if (!CollectionUtils.isEmptyString(url)) {
            req.logUrl = url;
        }
        if (!CollectionUtils.isEmptyString(sessionId)) {
            req.extendInfo.put("sessionid", sessionId);
        }
        if (!CollectionUtils.isEmptyString(status)) {
            req.extendInfo.put("status", status);
        }
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "anwei-doPMobLogCollectUploadReq req = " + req);
        }
        CoreManagerBase.getEntCore().send(req, new DefaultRetryPolicy(5 * 1000, 2, 0.5F));
    }

    @Override
    public void onUrlReceived(String notifyUrl) {
        LogCollectProtocols.CollectNotifyAckReq req = new LogCollectProtocols.CollectNotifyAckReq();
        // The string passed in is sent as logUrl. onLogCollectNotify calls this with the session
        // id of a notify, which acknowledges that notify.
        req.logUrl = notifyUrl;
        CoreManagerBase.getEntCore().send(req, new DefaultRetryPolicy(5 * 1000, 2, 0.5F));
    }


    @Override
    public void reportAlertError(AlertEvent.AlertEventErrorType AlertEventErrorType, int code, String desc) {
        MLog.info(TAG, "anwei-addFuncAlertEvent code=" + code + ", desc=" + desc);
        // The code becomes an extra and desc is prefixed. For example, code 3 with desc timeout
        // gives an event with code=3 and the description Upload video error message:timeout.
        FuncAlertEvent alertEvent = new FuncAlertEvent(FuncAlertEvent.UgcFunction.UPLOAD_LOG, AlertEventErrorType);
        String description = "Upload video error message:" + desc;
        alertEvent.addExtra("code", String.valueOf(code));
        alertEvent.setAlertEventDesc(description);
        mAlertEventSender.addAlertEvent(alertEvent);
    }

    @Override
    public void onUploadFinish() {
        // Fetches the switch config over HTTP with the common params. A body that parses replaces
        // mLogSwitchConfig and is posted as a JsonHolder. A parse failure or a request error is
        // only logged, and any earlier config stays in place.
        HttpManager.instance().submitStringQueryRequest(UriConfig.SwitchInfoOtherUrl, CommonParamUtil.fillCommonParam()
                , new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        handleUploadUrlResponse(response);
                    }

                    public void handleUploadUrlResponse(String response) {
                        MLog.info(TAG, "anwei-requestLogSwitchFlag get response=" + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            mLogSwitchConfig = json;
                            PluginBus.INSTANCE.get().post(new JsonHolder(mLogSwitchConfig));
                        } catch (JSONException e) {
                            MLog.info(TAG, "anwei-requestLogSwitchFlag parse json error:" + e);
                        }
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        MLog.info(TAG, "anwei-requestLogSwitchFlag error:" + error + ",responseData=" + error.responseData);
                    }
                }, true);
    }

    @Override
    public JSONObject getUploadJson() {
        // Returns null before the first successful fetch in onUploadFinish, so callers must handle
        // null.
        return mLogSwitchConfig;
    }

    @Override
    public void onUploadRequest(UploadRequestInfo requestInfo) {
        // A null request is dropped with only a log line.
        if (CollectionUtils.isNull(requestInfo)) {
            MLog.info(TAG, "anwei-startUpload requestInfo is null");
            return;
        }
        MLog.info(TAG, "anwei-startUpload requestInfo = " + requestInfo + " mCurrentUploadRequestQueue.size()= "
                + mCurrentUploadRequestQueue.size());
        LogUploadRequest request = new LogUploadRequest(mHandler);

        // Feedback uploads are marked HIGH priority before being queued.
        if (requestInfo.mIsFeedBack) {
            request.setPriority(IUploadBS2Request.Priority.HIGH);
        }

        // Sequence numbers come from one atomic counter, so each request gets a distinct,
        // increasing value, starting at 1.
        request.setSequence(getSequenceNumber());

        request.setUploadInfo(requestInfo);
        request.setResponseResultListener(mUploadResponseListener);

        // Only a request arriving at an empty queue starts right away, and it is started before it
        // is offered. Later arrivals wait in the queue until uploadResponseQueue runs them after a
        // result.
        if (mCurrentUploadRequestQueue.isEmpty()) {
            request.execute();
        }

        // contains uses the request's equality, so a request equal to one already queued is not
        // added a second time.
        if (!mCurrentUploadRequestQueue.contains(request)) {
            mCurrentUploadRequestQueue.offer(request);
        }
        MLog.info(TAG, "anwei-startUpload mCurrentUploadRequestQueue.size()= "
                + mCurrentUploadRequestQueue.size());
    }


    public int getSequenceNumber() {
        return mSequenceNumber.incrementAndGet();
    }

    @Override
    public void onUploadStart() {
        MLog.info(TAG, "anwei-cancelUpload mCurrentUploadRequestQueue size = "
                + mCurrentUploadRequestQueue.size());
        // Cancels every queued request. The info of each persisted, non-feedback request that is
        // not already listed is copied into mUploadInfoList, and the whole list is then written to
        // the file, where getUploadRequestListInfo can read it back.
        if (!mCurrentUploadRequestQueue.isEmpty()) {
            for (IUploadBS2Request request : mCurrentUploadRequestQueue) {
                if (request != null) {
                    request.cancel();
                    LogUploadRequest req = (LogUploadRequest) request;
                    UploadBS2Info requestInfo = req.queue.uploadInfo;
                    if (!MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "anwei-cancelUpload() requestInfo = "
                                + requestInfo);
                    }
                    // Skipped here are entries without info, requests that are not persisted,
                    // feedback uploads and infos already listed. The saved list therefore holds no
                    // two equal UploadBS2Info entries from this step.
                    if (requestInfo == null
                            || req.queue == null
                            || req.queue.requestInfo == null
                            || !req.queue.requestInfo.mIsPersisted
                            || requestInfo.isFeedBack
                            || mUploadInfoList.contains(requestInfo)) {
                        continue;
                    }
                    mUploadInfoList.add(requestInfo);
                }
            }
        }
        // 保存上传列表的信息
        saveCurrentLogUploadInfo();
    }

    @Override
    public void onUploadSuccess() {
        // Reloads the saved list and issues upload requests for every listed info.
        getUploadRequestListInfo();
    }


    @BusEvent(sync = true)
    public void onConnectivityChange(ConnectivityChangeEvent event) {
        IConnectivityCore.ConnectivityState previousState = event.getPreviousState();
        IConnectivityCore.ConnectivityState currentState = event.getCurrentState();
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "anwei-LogUploadCoreImpl onConnectivityChange previousState="
                    + previousState + ",currentState=" + currentState);
        }
        // Only a change into an available state sets the flag. A change from NetworkUnavailable to
        // any other state sets it. A change into NetworkUnavailable, or an event whose two states
        // are equal, does not.
        if (previousState != currentState && currentState != IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            mNetworkReconnected = true;
        }
    }

    @BusEvent(sync = true)
    public void onSvcConnectChange(ConnectStateHolder stateEvent) {
        stateEvent.getConnectState();
    }

    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent info) {
        long userId = info.getUid();
        // Repeated events for the same uid are ignored. The saved list is reloaded and a
        // CollectStartReq sent only when the uid differs from the last one handled.
        if (userId != this.userId) {
            this.userId = userId;
            MLog.info(TAG, "anwei-onLoginSucceed, LogUploadCoreImpl userId = " + userId);
            getUploadRequestListInfo();
            onUploadFailed();
        }
    }


    public void addProtocolEntTimeoutAlertEvent(int maxType, int minType, EntError error, String desc) {
        // A non-timeout error, or a null error, fails the instanceof check and raises no alert.
        if (error instanceof EntTimeoutError) {
            MLog.info(TAG, "anwei-LogUploadCoreImpl addProtocolEntTimeoutAlertEvent maxType="
                    + maxType + ", minType=" + minType + ",error=" + error + ",desc=" + desc);
            ProtocolAlertEvent alertEvent = new ProtocolAlertEvent(maxType, minType, AlertEvent.AlertEventErrorType.PROTOCOL_NOT_ACK);
            alertEvent.setAlertEventDesc(desc);
            mAlertEventSender.addAlertEvent(alertEvent);
        }
    }

    public void addProtocolAbnormalAlertEventIfAbnormal(int maxType, int minType, int result, String desc) {
        // A result of 0 is success and raises nothing. Otherwise the description embeds the
        // result; every caller here passes a null desc, so result 5 gives result:5,null.
        if (result != 0) {
            MLog.info(TAG, "anwei-LogUploadCoreImpl addProtocolAbnormalAlertEventIfAbnormal maxType="
                    + maxType + ", minType=" + minType + ",result=" + result + ",desc=" + desc);
            ProtocolAlertEvent alertEvent = new ProtocolAlertEvent(maxType, minType, AlertEvent.AlertEventErrorType.PROTOCOL_RESULT_ABNORMAL);
            alertEvent.setAlertEventDesc("result:" + String.valueOf(result) + "," + desc);
            mAlertEventSender.addAlertEvent(alertEvent);
        }
    }


    @BusEvent(sync = true)
    public void onLogout(LogoutEvent event) {
    }

    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    public void onLogCollectNotify(ExtendInfoHolder data) {
        // A non-empty sessionid is acknowledged at once through onUrlReceived, whether or not the
        // time range is valid. An upload is requested only when start and end are present and
        // sessionid is non-empty, and only if no listed UploadBS2Info equals one built from the
        // same start and end. For example, sessionid s1 with start and end gives an ack plus a zip
        // upload request. Start and end without sessionid only log an error.
        Map<String, String> extendInfo = data.getExtendInfo();
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "anwei-onLogCollectNotify extendInfo = " + extendInfo);
        }
        String sessionid = "";
        if (extendInfo.containsKey("sessionid") && !CollectionUtils.isEmptyString(extendInfo.get("sessionid"))) {
            sessionid = extendInfo.get("sessionid");
            onUrlReceived(sessionid);
        }

        if (!extendInfo.isEmpty() && extendInfo.containsKey("start") && extendInfo.containsKey("end")) {
            String startTime = extendInfo.get("start");
            String endTime = extendInfo.get("end");

            if (!CollectionUtils.isEmptyString(sessionid)) {
                Map<String, Object> map = new HashMap<>();
                map.put("start", startTime);
                map.put("end", endTime);
                map.put("sessionid", sessionid);
                UploadBS2Info resultBean = new UploadBS2Info(startTime,endTime);

                if (!mUploadInfoList.contains(resultBean)) {
                    UploadRequestInfo requestInfo = new UploadRequestInfo(startTime, endTime, sessionid);
                    requestInfo.mContentType = "application/zip";
                    onUploadRequest(requestInfo);
                }

            } else {
                MLog.error(TAG, "anwei-onLogCollectNotify formatTimeOutPut wrong");
            }
        } else {
            MLog.error(TAG, "anwei-onLogCollectNotify extendInfo format wrong");
        }
    }

    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    void onLogCollectNotifyAckResult(ExtendedResult resultBean) {
        // Only logs the ack result; no state is changed.
        int result = resultBean.getResult();
        Map<String, String> extendInfo = resultBean.getExtendInfo();
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "anwei-onLogCollectNotifyAckResult result = " + result + " extendInfo = " + extendInfo);
        }
    }

    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    public void onLogCollectUploadResult(ExtendResult resultBean) {
        // Only logs the result; neither the queue nor mUploadInfoList is touched.
        int result = resultBean.getResult();
        resultBean.getExtendInfo();
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "anwei-onLogCollectUploadResult result = " + result);
        }
    }

    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    public void onLogCollectStatusResult(MapListResult resultBean) {
        // A zero result with a non-empty list turns each non-empty entry into a zip upload
        // request. Entries whose start and end match a listed UploadBS2Info are skipped. Values
        // are cast to String, so start, end and sessionid must be strings or null.
        int result = resultBean.getResult();
        List content = resultBean.getMapList();
        Map mapObj = resultBean.getExtendInfo();
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "anwei-onLogCollectStatusResult result = " + result + " content = " + content
                    + " extendInfo = " + mapObj);
        }
        if (result == 0 && !CollectionUtils.isEmpty(content)) {
            for (Map<String, Object> item : (List<Map<String, Object>>) content) {
                if (!item.isEmpty()) {
                    String startTime = (String) item.get("start");
                    String endTime = (String) item.get("end");
                    String sessionId = (String) item.get("sessionid");
                    UploadBS2Info uploadBS2Info = new UploadBS2Info(startTime,endTime);
                    if (!mUploadInfoList.contains(uploadBS2Info)) {
                        UploadRequestInfo requestInfo = new UploadRequestInfo(startTime, endTime, sessionId);
                        requestInfo.mContentType = "application/zip";
                        onUploadRequest(requestInfo);
                    }
                }
            }
        }
    }

    public void saveCurrentLogUploadInfo() {
        // Serialises all of mUploadInfoList to JSON and submits a write to the configured
        // location. The outcome arrives through the success and error listeners. Any error thrown
        // while building or submitting the request is only logged.
        try {
            FileRequest<FilePutResult> fileRequest;
            String jsonStr = JsonParser.toJson(mUploadInfoList);
            // The bytes use the platform default charset, matching new String(data) when the file
            // is read back in getUploadRequestListInfo.
            byte[] loadData = jsonStr.getBytes();
            fileRequest = new FilePutRequest(getContext(), mUploadInfoFileCache, loadData);
            fileRequest.setSuccessListener(new FileSuccessListener<FilePutResult>() {
                @Override
                public void onResponse(FilePutResult response) {
                    handleFileData(response);
                }

                public void handleFileData(FilePutResult data) {
                    MLog.info(TAG, "anwei-saveCurrentLogUploadInfo File data put %s", data);
                }
            });
            fileRequest.setErrorListener(new FileErrorListener() {
                @Override
                public void onErrorResponse(FileRequestException error) {
                    MLog.error(TAG, "anwei-saveCurrentLogUploadInfo File data put error." + error);
                }
            });
            FileRequestManager.instance().submitFileRequest(fileRequest);
        } catch (Throwable  e) {
            MLog.error(TAG, "anwei-saveCurrentLogUploadInfo File not found exception occurs, e = " + e);
        }
    }

    public void getUploadRequestListInfo() {
        // Reads the saved JSON and merges entries not yet in mUploadInfoList. It then issues an
        // upload request for every listed info, not only the newly loaded ones, and relies on the
        // contains check in onUploadRequest against repeats.
        try {
            FileRequest fileRequest = new FileGetRequest(getContext(), mUploadInfoFileCache);
            fileRequest.setSuccessListener(new FileSuccessListener<byte[]>() {
                @Override
                public void onResponse(byte[] response) {
                    parseUploadRequestList(response);
                }

                public void parseUploadRequestList(byte[] data) {
                    String jsonStr = new String(data);
                    if (MLog.isLogLevelAboveVerbose()) {
                        MLog.verbose(TAG, "anwei-getUploadRequestListInfo File data get %s", jsonStr);
                    }
                    List<UploadBS2Info> requestInfo;
                    try {
                        requestInfo = JsonParser.fromJsonList(jsonStr, UploadBS2Info.class);

                        if (!CollectionUtils.isEmpty(requestInfo)) {
                           // Duplicates are removed only from the parsed local list;
                           // mUploadInfoList gains just the entries it did not already hold.
                           for (Iterator<UploadBS2Info> it = requestInfo.iterator(); it.hasNext(); ) {
                                UploadBS2Info bs2Info = (UploadBS2Info) it.next();
                                if (!mUploadInfoList.contains(bs2Info)) {
                                    if (!MLog.isLogLevelAboveDebug()) {
                                        MLog.debug(TAG, "anwei-getUploadRequestListInfo requestInfo = " + bs2Info);
                                    }
                                    mUploadInfoList.add(bs2Info);
                                } else {
                                    it.remove();
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // After a parse failure the loop below still resends whatever
                        // mUploadInfoList already holds.
                        MLog.error(TAG, "anwei-getUploadLogPathInfo FileGetRequest JsonParser.parseJsonList Exception ");
                    }

                    if (!CollectionUtils.isEmpty(mUploadInfoList)) {
                        for (UploadBS2Info bs2Info : mUploadInfoList) {
                            if (bs2Info != null) {
                                // The persisted fields are copied back, so the new request carries
                                // the earlier ids, host, zone, times and counters.
                                UploadRequestInfo uploadRequestInfo =
                                        new UploadRequestInfo(bs2Info.uploadFilePath, bs2Info.uploadid,bs2Info.host,bs2Info.zone,bs2Info.uploadChunkIp,bs2Info.uploadSessionid,bs2Info.uploadStartTime,bs2Info.uploadEndTime,
                                                bs2Info.isFeedBack, bs2Info.feedbackMsg, bs2Info.contactInfo, bs2Info.appId, bs2Info.uploadCost,bs2Info.uploadTimes,bs2Info.compressTime,bs2Info.uploadSumSize,bs2Info.uploadCurrentTime);
                                uploadRequestInfo.mContentType = "application/zip";
                                onUploadRequest(uploadRequestInfo);
                            }
                        }
                    }
                }
            });
            fileRequest.setErrorListener(new FileErrorListener() {
                @Override
                public void onErrorResponse(FileRequestException error) {
                    MLog.info(TAG, "anwei-getUploadLogPathInfo File data get error." + error);
                }
            });
            FileRequestManager.instance().submitFileRequest(fileRequest);
        } catch (Throwable e) {
            // Errors while building or submitting the read are logged only at debug level.
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "anwei-getUploadLogPathInfo FileGetRequest-Exception");
            }
        }
    }


    /**
     * Shared by every request. A finished upload drops its info from mUploadInfoList, so it is
     * neither saved nor resent, and then the queue is advanced.
     */
    private UploadResultListener mUploadResponseListener = new UploadResultListener() {

        @Override
        public void onUploadResult(UploadResponseResult result) {
            if (!CollectionUtils.isEmpty(mUploadInfoList)) {
                mUploadInfoList.remove(result.uploadBS2Info);
            }
            uploadResponseHandle(result);
        }
    };

    private void uploadResponseHandle(UploadResponseResult result) {
        MLog.info(TAG, "anwei-uploadResponseHandle mCurrentUploadRequestQueue.size() = " + mCurrentUploadRequestQueue.size());

        uploadResponseQueue();
    }

    private void uploadResponseQueue() {
        MLog.info(TAG, "anwei-uploadResponseQueue mCurrentUploadRequestQueue.size() = " + mCurrentUploadRequestQueue.size());
        // Looks only at the head, which stays queued while it runs. A head whose info has
        // uploadState 9 or -6 is taken off, and the method recurses to the new head. Any other
        // head, including one without info, is executed.
        if (!mCurrentUploadRequestQueue.isEmpty()) {
            try {
                IUploadBS2Request request = mCurrentUploadRequestQueue.peek();
                if (request != null) {
                    LogUploadRequest logUploadRequest = (LogUploadRequest) request;
                    UploadBS2Info uploadInfo = logUploadRequest.queue.uploadInfo;
                    if (!CollectionUtils.isNull(uploadInfo)
                            && (9 == uploadInfo.uploadState
                            || -6 == uploadInfo.uploadState)) {
                        mCurrentUploadRequestQueue.take();
                        //删除此request，重新执行另外一个request
                        uploadResponseQueue();
                    } else {
                        request.execute();
                    }
                }
                MLog.info(TAG, "anwei-uploadResponseHandle mCurrentUploadRequestQueue.size() = " + mCurrentUploadRequestQueue.size());
            } catch (InterruptedException e) {
                MLog.error(TAG, "anwei-uploadResponseResult InterruptedException e = " + e);
            }
        }
    }

    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    public void onReceiveUpLoadUrl(UrlHolder data) {
        final String uploadUrl = data.getUrl();
        // An empty URL or the literal -1 shows a failure toast and sends nothing.
        if (StringUtils2.empty(uploadUrl) || uploadUrl.equals("-1")) {
            Toast.makeText(getContext(), "上传文件失败", Toast.LENGTH_LONG).show();
            return;
        }

        ResponseListener<String> responseListener =
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        handleUploadUrlResponse(response);
                    }

                    public void handleUploadUrlResponse(final String response) {
                        // Posted to the main executor with zero delay so that the toasts run on
                        // the main thread.
                        TaskExecutor.getMainExecutor().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JsonObject jsonObject = new com.google.gson.JsonParser().parse(response).getAsJsonObject();
                                    // A body without a result field throws inside the try and
                                    // shows the same failure toast as a non-zero result.
                                    final int result = jsonObject.get("result").getAsInt();
                                    if (result == 0) {
                                        Toast.makeText(getContext(), "上传文件成功", Toast.LENGTH_LONG).show();
                                    } else {
                                        showUploadUrlFailure("onReceiveUpLoadUrl onResponse failed");
                                    }
                                } catch (final Throwable e) {
                                    showUploadUrlFailure(e.toString());
                                }
                            }
                        }, 0L);
                    }
                };

        ErrorListener errorListener = new ErrorListener() {

            @Override
            public void onErrorResponse(final RequestError error) {
                showUploadUrlFailure(error.toString());
            }
        };

        String requestUrl = UriConfig.RecordUploadUrl;
        RequestParams requestParams = new BasicRequestParams();
        // The received URL is sent as the url parameter of the record upload request.
        requestParams.put("url", uploadUrl);
        MLog.info(TAG, uploadUrl);

        HttpManager.instance().submitStringQueryRequest(requestUrl, requestParams, responseListener, errorListener, true);
    }

    private void showUploadUrlFailure(String errorStr) {
        Toast.makeText(getContext(), "上传返回URL失败", Toast.LENGTH_LONG).show();
        MLog.error(TAG, "onReceiveUpLoadUrl Error = " + errorStr);
    }


    private EventBinder mEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across rebinds, and its bindEvent ignores a second
        // bind while it is still bound.
        if (mEventBinder == null) {
            mEventBinder = new LogUploadCoreImpl$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding before any bind does nothing, because the binder does not exist yet.
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
