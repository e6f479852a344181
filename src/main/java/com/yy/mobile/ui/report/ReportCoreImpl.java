/*
 * Implements the report API: it sends report requests over the entertainment protocol and turns
 * report responses arriving on the event bus into ReportResultEvent posts. It also uploads
 * screenshot files by multipart POST in two ways. uploadScreenshot posts an UploadSuccessEvent or
 * UploadFailEvent. uploadScreenShotFlowableRx returns a Single that emits a ScreenShotResult or an
 * error. Responses reach onReceive only after onEventBind has bound the generated binder, and
 * onEventUnBind releases it.
 */
package com.yy.mobile.ui.report;

import android.text.TextUtils;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.EventBus;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ReportResultEvent;
import com.yy.mobile.plugin.main.events.UploadFailEvent;
import com.yy.mobile.plugin.main.events.UploadSuccessEvent;
import com.yy.mobile.sdkwrapper.login.LoginProcessor;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.CoreManager;
import com.garvato.core.UriConfig;
import com.garvato.core.report.ReportApi;
import com.garvato.core.report.ReportProtocols;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

@DartsRegister(dependent = ReportApi.class)
public class ReportCoreImpl extends AbstractBaseCore implements EventCompat, ReportApi {
    /**
     * Form field names and the upload file name shared by both upload paths.
     */
    public static final String KEY_PHOTO_URL = "photoUrl";
    public static final String KEY_BUCKET_NAME = "bucketName";
    public static final String KEY_UID = "uid";
    public static final String KEY_TOKEN = "token";
    public static final String UPLOAD_FILE_NAME = "upload.jpg";
    /**
     * Created on the first bind and reused by later binds and unbinds.
     */
    private EventBinder mEventBinder;
    private static final String TAG = "ReportCoreImpl";

    public ReportCoreImpl() {
        CoreManager.addClient(this);
        ReportProtocols.registerProtocols();
    }

    @Override
    public void sendReport(int type, long topSid, int style, long uid, String content, String extParUrlEncoder, String extProductorParm, Map<String, String> extendInfo) {
        ReportProtocols.ReportReq req = new ReportProtocols.ReportReq();
        // Numeric arguments are wrapped as Uint32 values for the protocol request.
        req.type = Uint32.toUInt(type);
        req.channelId = Uint32.toUInt(topSid);
        req.style = Uint32.toUInt(style);
        req.userId = Uint32.toUInt(uid);
        // Null optional arguments are skipped, so the request keeps its own defaults for those
        // fields.
        if (null != content) {
            req.content = content;
        }
        if (null != extParUrlEncoder) {
            req.extParUrlEncoder = extParUrlEncoder;
        }
        if (null != extProductorParm) {
            req.extProductorParm = extProductorParm;
        }
        if (null != extendInfo) {
            req.extendInfo = extendInfo;
        }
        MLog.info(TAG, "sendReport %s", req);
        sendEntRequest(req);
    }

    @BusEvent
    public void onReceive(final ProtocolWrapper wrapper){
        TypeRangeProvider protocol = wrapper.getProtocol();
        // Only a report response passes: the group must match the report service and the subtype
        // must match ReportRsp, which is what makes the cast below hold; every other protocol is
        // ignored.
        if (ReportProtocols.ReportServiceConst.PROTOCOL_GROUP.equals(protocol.getMaxType())){
            if (ReportProtocols.ReportRsp.MIN_TYPE.equals(protocol.getMinType())){
                onReportRespond((ReportProtocols.ReportRsp) protocol);
            }
        }
    }

    private void onReportRespond(ReportProtocols.ReportRsp res) {
        // The response code and extendInfo are forwarded without interpretation; subscribers
        // decide what each code means.
        int result = res.code;
        EventBus.getDefault().post(new ReportResultEvent(result, res.extendInfo));
    }

    @Override
    public void uploadScreenshot(final String url, final int style, final String topSid, final String filepath) {
        // url is the local file to upload, while filepath is only echoed back in the events. An
        // empty url or a missing file posts UploadFailEvent at once, and no request is made.
        if (TextUtils.isEmpty(url)) {
            MLog.info(TAG, "[uploadScreenshot TextUtils.isEmpty(filepath)]");
            EventBus.getDefault().post(new UploadFailEvent(filepath));
            return;
        }
        final File mScreenShot = new File(url);
        if (!mScreenShot.exists()) {
            MLog.info(TAG, "[uploadScreenshot !mScreenShot.exists()]");
            EventBus.getDefault().post(new UploadFailEvent(filepath));
            return;
        }
        String uploadUrl = UriConfig.UPLOAD_PHOTO_URL;
        // The web token and uid are read when the upload is called and sent as form fields.
        String token = LoginProcessor.LoginProcessorFactory.get().getWebToken();
        String uid = "" + LoginUtil.getUid();
        final ResponseListener<String> listener = new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "uploadScreenshot upload pic success:" + response);
                }
                // optInt returns 0 when "result" is absent, so such a response still reaches
                // getJSONObject. For example, {"result":0,"data":{"url":"u"}} posts success with
                // u, while {"result":1} or an empty url posts failure. A missing "data" throws,
                // and the catch posts failure.
                try {
                    JSONObject json = new JSONObject(response);
                    if(json.optInt("result")==0) {
                        JSONObject data = json.getJSONObject("data");
                        if (data.has("url")) {
                            String picurl = data.getString("url");
                            if(!TextUtils.isEmpty(picurl)) {
                                EventBus.getDefault().post(new UploadSuccessEvent(picurl, style, topSid, filepath));
                                return;
                            }
                        }
                    }
                    MLog.info(TAG, "[uploadScreenshot.IReportUploadClient_onUploadFail_EventArgs]");
                    EventBus.getDefault().post(new UploadFailEvent(filepath));
                } catch (Exception e) {
                    MLog.info(TAG, "[uploadScreenshot.Exception IReportUploadClient_onUploadFail_EventArgs]");
                    EventBus.getDefault().post(new UploadFailEvent(filepath));
                    MLog.error(TAG, e);
                }
            }
        };
        final ErrorListener errorListener = new ErrorListener() {

            @Override
            public void onErrorResponse(RequestError error) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(ReportCoreImpl.class, "upload pic fail");
                }
                // A network error posts the same failure event as a bad response, so listeners
                // cannot tell the two apart.
                EventBus.getDefault().post(new UploadFailEvent(filepath));
            }
        };
        RequestParams params = new RequestParamsImpl();
        params.put(KEY_BUCKET_NAME, "fansorder");
        params.put(KEY_UID, uid);
        params.put(KEY_TOKEN, token);
        params.putFile(KEY_PHOTO_URL, new RequestParams.FileParam(mScreenShot, UPLOAD_FILE_NAME));
        HttpManager.instance().submitMultipartPostRequest(uploadUrl, params, listener, errorListener, true);

    }


    @Override
    public Single<ScreenShotResult> uploadScreenShotFlowableRx(String url, final int style, final String topSid) {
        // Same checks and request as uploadScreenshot, but nothing runs until subscription, each
        // subscription sends its own upload, and results go to the emitter instead of the event
        // bus.
        return Single.create(new SingleOnSubscribe<ScreenShotResult>() {
            @Override
            public void subscribe(SingleEmitter<ScreenShotResult> emitter) throws Exception {
                if (TextUtils.isEmpty(url)) {
                    MLog.info(TAG, "[uploadScreenshot TextUtils.isEmpty(filepath)]");
                    emitter.onError(new Exception("TextUtils.isEmpty(filepath)"));
                    return;
                }
                final File mScreenShot = new File(url);
                if (!mScreenShot.exists()) {
                    MLog.info(TAG, "[uploadScreenshot !mScreenShot.exists()]");
                    emitter.onError(new Exception("!mScreenShot.exists()"));
                    return;
                }
                String uploadUrl = UriConfig.UPLOAD_PHOTO_URL;
                String token = LoginProcessor.LoginProcessorFactory.get().getWebToken();
                String uid = "" + LoginUtil.getUid();
                final ResponseListener<String> listener = new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "uploadScreenshot upload pic success:" + response);
                        }
                        try {
                            JSONObject json = new JSONObject(response);
                            if(json.optInt("result")==0) {
                                JSONObject data = json.getJSONObject("data");
                                if (data.has("url")) {
                                    String picurl = data.getString("url");
                                    if(!TextUtils.isEmpty(picurl)) {
                                        // Arguments go in the order picture url, topSid, style.
                                        emitter.onSuccess(new ScreenShotResult(picurl, topSid, style));
                                        return;
                                    }
                                }
                            }
                            MLog.info(TAG, "[uploadScreenshot.IReportUploadClient_onUploadFail_EventArgs]");
                            emitter.onError(new Exception("uploadScreenshot.IReportUploadClient_onUploadFail_EventArgs"));
                        } catch (Exception e) {
                            MLog.error(TAG, e);
                            emitter.onError(e);
                        }
                    }
                };
                final ErrorListener errorListener = new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(ReportCoreImpl.class, "upload pic fail");
                        }
                        // The RequestError itself is the error passed downstream.
                        emitter.onError(error);
                    }
                };
                RequestParams params = new RequestParamsImpl();
                params.put(KEY_BUCKET_NAME, "fansorder");
                params.put(KEY_UID, uid);
                params.put(KEY_TOKEN, token);
                params.putFile(KEY_PHOTO_URL, new RequestParams.FileParam(mScreenShot, UPLOAD_FILE_NAME));
                HttpManager.instance().submitMultipartPostRequest(uploadUrl, params, listener, errorListener, true);
            }
        });
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder itself ignores a second bindEvent while already bound, so repeated
        // onEventBind calls do not subscribe twice.
        if (mEventBinder == null) {
            mEventBinder = new ReportCoreImpl$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Without an earlier onEventBind no binder exists, and the unbind is skipped.
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
