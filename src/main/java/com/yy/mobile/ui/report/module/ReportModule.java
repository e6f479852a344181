/*
 * Files an IM report about one user: it gathers that user's recent chat lines, uploads a
 * screenshot, then sends the report and turns the result into ImReportListener callbacks. The
 * constructor subscribes to ReportChatInfo events, registers with CoreManagerBase and dispatches
 * BuddySizeArgs for the reported uid. submitReport stores its inputs and starts an upload tagged
 * with TAG. onUploadSuccess builds three JSON strings and calls sendReportBasic with a map
 * carrying CONTEXT_KEY, and onReport maps the result code to a listener call. The bus handlers run
 * only after onEventBind, and destroy undoes the constructor's subscription and registration.
 */
package com.yy.mobile.ui.report.module;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.plugin.main.events.ReportResultEvent;
import com.yy.mobile.plugin.main.events.UploadFailEvent;
import com.yy.mobile.plugin.main.events.UploadSuccessEvent;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.report.model.ReportChatInfo;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.event.args.BuddySizeArgs;
import com.garvato.core.report.ReportApi;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportModule implements EventCompat {
    /**
     * Also serves as the upload context tag, so upload result events are matched against this
     * value.
     */
    private static final String TAG = "ImReportModule_XXX";
    /**
     * Key put into the report's extra map; onReport uses its presence to recognise its own
     * results.
     */
    private static final String CONTEXT_KEY = "ReportContext";
    private final List<Disposable> mDisposableList = new ArrayList<>();
    private long mMineUid;
    private long mUserUid;
    private ImReportListener listener;
    /**
     * Chat lines for mUserUid, gathered from ReportChatInfo events and written into the report
     * body; cleared on destroy.
     */
    private final List<String> recentChats = new ArrayList<>();
    private EventBinder eventBinder;
    /**
     * Inputs from the latest submitReport, read only when the upload result arrives; a second
     * submit before then overwrites them.
     */
    private String mTitle;
    private int mStyle;
    private String mFilePath;

    public ReportModule(long mineUid, long userUid) {
        this.mMineUid = mineUid;
        this.mUserUid = userUid;
        initRxEvents();
        CoreManagerBase.addClient(this);
        YYStore.INSTANCE.dispatch(new BuddySizeArgs(mUserUid, 30L));
    }

    private void initRxEvents() {
        Disposable dispose = EventBus.getDefault().register(ReportChatInfo.class)
                .subscribe(new Consumer<ReportChatInfo>() {
                    @Override
                    public void accept(@NonNull ReportChatInfo reportChatInfo) throws Exception {
                        // Only chats for the reported user are kept, and each matching event
                        // appends, so a repeated event adds its lines again.
                        if (reportChatInfo.getUid() == mUserUid) {
                            List<String> list = reportChatInfo.getRecentChatsList();
                            if (!StringUtils2.empty(list)) {
                                recentChats.addAll(list);
                            }
                        }
                    }
                }, RxUtils.errorConsumer(TAG));
        mDisposableList.add(dispose);
    }

    private void disposeRxEvents() {
        for (Disposable d : mDisposableList) {
            d.dispose();
        }
    }

    public void setImReportModuleListener(ImReportListener listener) {
        this.listener = listener;
    }

    /**
     * Ends the ReportChatInfo subscription, drops the gathered chats and unregisters from
     * CoreManagerBase; the EventBus binding is undone separately through onEventUnBind.
     */
    public void destroy() {
        disposeRxEvents();
        recentChats.clear();
        CoreManagerBase.removeClient(this);
    }

    public void submitReport(int style, String title, String picPath) {
        // Both uids must be positive; otherwise the listener gets FAIL_INVALID_PARAMS at once and
        // nothing is stored or uploaded.
        if (mMineUid <= 0 || mUserUid <= 0) {
            reportFailed(ImReportListener.FAIL_INVALID_PARAMS);
            MLog.info(TAG, "submitReport mMineUid = " + mMineUid + " mUserUid = " + mUserUid);
            return;
        }
        mTitle = title;
        mStyle = style;
        mFilePath = picPath;
        uploadReportScreenshot();
    }

    private void reportFailed(int error) {
        if (listener != null) {
            listener.reportFailed(error);
        }
    }

    private void reportSuccessed() {
        if (listener != null) {
            listener.reportSuccessed();
        }
    }

    private void uploadReportScreenshot() {
        // Only a non-empty path starts an upload; TAG is passed as the context so the result
        // events can be matched back to this module.
        if (mFilePath != null && !mFilePath.isEmpty()) {
            CoreManagerBase.getCore(ReportApi.class).uploadScreenshot(mFilePath, mStyle, mTitle, TAG);
        }
    }

    @BusEvent(sync = true)
    public void onUploadSuccess(UploadSuccessEvent event) {
        String url = event.getUrl();
        int style = event.getStyle();
        String title = event.getTitle();
        String context = event.getContext();
        // Every ReportModule uses the same TAG, so each bound instance accepts any upload whose
        // context is TAG and ignores all others.
        if (StringUtils.isEmpty(context) || !context.equals(TAG)) {
            MLog.info(TAG, "onUploadSuccess context = " + context);
            return;
        }
        onImUploadSuccess(url, style, title);
    }

    private void onImUploadSuccess(String url, int style, String title) {
        // The uploaded file's URL goes both into the report body and into the extra product
        // parameters.
        String content = buildReportContent(url);
        String extInfo = buildAnchorExtParUrlEncoder();
        String extProductParam = buildExtProductParam(url);
        Map<String,String> map = new HashMap<>();
        // Lets onReport recognise the result event for this send.
        map.put(CONTEXT_KEY, TAG);
        CoreManagerBase.getCore(IBasicFunctionCore.class).sendReportBasic(2, 41, style, mUserUid, content, extInfo, extProductParam, map);
    }

    private String buildReportContent(String filePath) {
        JSONObject jsonObject = new JSONObject();
        try {
            Date date = new Date();
            // createTime has minute precision and uses the device's default time zone.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
            // The id joins both uids; for example, mine 10 and reported 20 give "im_report_10_20".
            jsonObject.put("id", "im_report_" + mMineUid + "_" + mUserUid);
            jsonObject.put("title", "");
            jsonObject.put("type", 8);
            jsonObject.put("createTime", time);
            // contents holds, in order, a type-1 entry with the user's description, one type-1
            // entry per gathered chat line, then a type-2 entry with the screenshot URL; two chat
            // lines give four entries.
            JSONArray contents = new JSONArray();
            JSONObject contentTitle = new JSONObject();
            contentTitle.put("type", 1);
            contentTitle.put("value", "用户描述："+mTitle);
            contents.put(contentTitle);

            if (recentChats != null && recentChats.size() > 0) {
                for (int i = 0; i < recentChats.size(); i++) {
                    JSONObject contentImInfo = new JSONObject();
                    contentImInfo.put("type", 1);
                    contentImInfo.put("value", "im：" + recentChats.get(i));
                    contents.put(contentImInfo);
                }
            }
            JSONObject contentUrl = new JSONObject();
            contentUrl.put("type", 2);
            contentUrl.put("value", filePath);
            contents.put(contentUrl);
            jsonObject.put("contents", contents);
        } catch (JSONException e) {
            MLog.error(TAG, e);
        }
        return jsonObject.toString();
    }

    private String buildAnchorExtParUrlEncoder() {
        // Fixed extra info: empty uid and sid, plus a constant appId.
        JSONObject jsonObjectExt = new JSONObject();
        try {
            jsonObjectExt.put("uid", "");
            jsonObjectExt.put("sid", "");
            jsonObjectExt.put("appId", 15013);
        } catch (JSONException e) {
            MLog.error(TAG, e);
        }
        return jsonObjectExt.toString();
    }

    private String  buildExtProductParam(String filePath) {
        // Every reported-party field is sent empty; only reportedCaptureUrl carries data, as a
        // one-element array holding the url.
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("submitPhoneNum", "");
            jObj.put("reportedLocation", "");
            jObj.put("reportedPhoneNum", "");
            jObj.put("lianmaiUid", "");
            jObj.put("reportedSid", "");
            jObj.put("reportedSsid", "");
            jObj.put("reportedVideoId", "");
            jObj.put("reportedVideoAppid", "");
            jObj.put("reportedVideoTitle", "");
            jObj.put("reportedVideoOnlineNum", "");
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObjImg = new JSONObject();
            jsonObjImg.put("url", filePath);
            jsonArray.put(jsonObjImg);
            jObj.put("reportedCaptureUrl", jsonArray);
        } catch (JSONException e) {
            MLog.error(TAG, e);
        }
        return jObj.toString();
    }

    @BusEvent(sync = true)
    public void onUploadFail(UploadFailEvent event) {
        String context = event.getContext();
        // Uses the same TAG filter as onUploadSuccess; a matching failure reaches the listener as
        // FAIL_UPLOAD.
        if (StringUtils.isEmpty(context) || !context.equals(TAG)) {
            MLog.info(TAG, "onUploadFail context = " + context);
            return;
        }
        reportFailed(ImReportListener.FAIL_UPLOAD);
    }

    @BusEvent(sync = true)
    public void onReport(ReportResultEvent event) {
        int code = event.getCode();
        Map extendInfo = event.getData();
        // A result counts as this module's when its data map holds CONTEXT_KEY; the key's value is
        // not compared.
        if (extendInfo == null || extendInfo.size() <= 0 || !extendInfo.containsKey(CONTEXT_KEY)) {
            MLog.info(TAG, "onReport extendInfo =" + extendInfo);
            return;
        }
        // Code 0 maps to reportSuccessed and code 1 to FAIL_REJECTED; other codes produce no
        // callback.
        if (code == 0) {
            reportSuccessed();
        } else if (code == 1) {
            reportFailed(ImReportListener.FAIL_REJECTED);
        }
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused across rebinds.
        if (eventBinder == null) {
            eventBinder = new ReportModule$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
