/*
 * Files bug reports to a remote issue tracker over HTTP, then attaches screenshots and a
 * compressed app log. Each entry point builds a BugUploadInfo from the '#'-separated detail text,
 * a BugJsonBuilder and a fresh BugReportRetryHandler, and submitBugInfo posts the issue JSON. On
 * success the returned issue key forms the attachments URL, postState moves to TO_POST_LOG and the
 * screenshots are uploaded. In the log flow, LogManager2 compresses logs at the same time and
 * calls onCompressFinished, whose Handler poller waits on postState before submitBugLog uploads
 * the zip. onError, the retry handler's listener callback, deletes the temporary log and marks bug
 * creation as failed.
 */
package com.garvato.core.bugreport;

import android.content.Context;
import android.os.Handler;

import com.google.gson.JsonObject;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.MultipartRequest;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.StringBodyRequest;
import com.yy.mobile.http.UploadRequest;
import com.yy.mobile.plugin.main.events.BugUploadStartEvent;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.LogCompressListener;
import com.yy.mobile.util.log.LogManager2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.Validator;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.shenqu.ShenquUtils;

import java.io.File;
import java.util.ArrayList;

@DartsRegister(dependent = BugReportService.class)
public class BugReportImpl extends AbstractBaseCore implements LogCompressListener, BugReportRetryHandler.BugReportListener, BugReportService {

    private static final String TAG = "BugReportImpl";
    /**
     * The attachments URL is built from this endpoint by appending the issue key and
     * "attachments".
     */
    private final String issueUrl = "https://issues.example/rest/api/2/issue/";
    /**
     * 10 MiB, i.e. 10,485,760 bytes; submitBugLog deletes any log of this size or larger instead
     * of uploading it.
     */
    private final int maxLogSize = 10 * 1024 * 1024;
    /**
     * Each entry point replaces these fields, and the request callbacks read the fields rather
     * than captured copies, so they act on the most recent report.
     */
    private BugReportRetryHandler retryStrategy;
    private BugJsonBuilder bugJson;
    private BugUploadInfo uploadInfo;
    /**
     * Coordinates the two asynchronous branches: bug creation writes it and the poller in
     * onWaitingUploadLog reads it.
     */
    private POST_STATE postState = POST_STATE.CREATING_BUG;

    /**
     * Parsed form of one report, plus the attachments URL and log path that are filled in as the
     * upload proceeds.
     */
    class BugUploadInfo {
        public String issueKey;
        public String attachmentsUrl;
        public String mLogPath;
        public String bugDetail;
        public String subSummary;
        public String category;
        public String description;
        public String contact;
        public String mSummary;
        public String logTime;
        public String remark;
        public ArrayList<String> imagePaths;

        BugUploadInfo(String bugDetail, String logTime, ArrayList<String> imagePaths) {
            splitBugDetail(bugDetail);
            this.logTime = logTime;
            this.remark = "";
            this.imagePaths = new ArrayList<String>();
            // Copies the caller's list, so later changes to that list don't reach the queued
            // uploads.
            this.imagePaths.addAll(imagePaths);
        }

        private void splitBugDetail(String bugDetail) {
            if (bugDetail.contains("#")) {  //这是标准bug格式，通过#来进行参数分割
                this.bugDetail = bugDetail;
                // The -1 limit keeps trailing empty fields, so an empty contact still takes the
                // last slot. Example: "x#crash#home#app freezes#qq123" gives category "crash",
                // summary "[crash][home]", description "app freezes" and contact "qq123"; with
                // four fields, "x#crash#app freezes#qq123", the summary is just "[crash]".
                String[] split = bugDetail.split("#", -1);
                category = split[1];
                if (split.length > 4)
                    mSummary = "[" + category + "]" + "[" + split[2] + "]";
                else
                    mSummary = "[" + category + "]";
                // Description and contact are always the last two fields, counted from the end.
                // With a single '#', as in "a#b", the array has two elements, so category and
                // contact are both "b" and description is "a".
                description = split[split.length - 2];
                contact = split[split.length -1];
                subSummary = "";
                //以空格或者其他标点符号为summary添加的截止
                String subSplits[] = description.split("\n|\r|,|，|。|；|;| |？|\\?|！|!");
                // Only the first non-blank piece is kept, e.g. the description "  app freezes,
                // then exits" yields "app".
                for (int i = 0; i < subSplits.length; i++) {
                    if(!Validator.isBlank(subSplits[i])) {
                        subSummary += subSplits[i];
                        break;
                    }
                }
                MLog.info(TAG, "[BugUploadInfo][splitBugDetail] mSubSummary = " + subSummary);
            } else {
                this.bugDetail = bugDetail;
                // Text without '#' is used whole for every field.
                this.subSummary = this.mSummary = this.category = this.description = this.contact = bugDetail;
                MLog.error(TAG, "[BugUploadInfo][splitBugDetail] bugDetail bad format! bugDetail = " + bugDetail);
            }
        }

    }

    public BugReportImpl() {
        super();
    }

    /**
     * 压缩log失败的处理
     */
    @Override
    public void onCompressError(int errNo) {
        // postState is left alone and the poller was never started, so this compression leads to
        // no log upload.
        LogManager2.getInstance().setCompressListener(null);
        MLog.error(TAG, "[BugReportImpl][onCompressError] errNo = " + errNo);
    }

    /**
     * 压缩log成功的处理
     */
    @Override
    public void onCompressFinished(String packPath) {
        LogManager2.getInstance().setCompressListener(null); //remove self as a listener
        MLog.info(TAG, "[onCompressFinished] packPath = " + packPath);
        // A reported path with no file on disk ends the log branch here without affecting bug
        // creation.
        if(FileUtils.isFileExisted(packPath)) {
            uploadInfo.mLogPath = packPath;
            onWaitingUploadLog();
        }
        else {
            MLog.error(TAG, "[BugReportImpl][onCompressFinished] no file in packPath, packPath = %s", packPath);
        }
    }

    /**
     * 等待先提交Bug接口，再提交Log接口
     */
    private void onWaitingUploadLog() {
        // new Handler() binds to the looper of the thread running onCompressFinished. The runnable
        // re-posts itself every 1000 ms until bug creation either yields the attachments URL
        // (TO_POST_LOG) or fails (CREATING_BUG_ERROR); while postState stays CREATING_BUG, for
        // example during a 400 retry, it keeps polling.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(BugReportImpl.this.postState == POST_STATE.TO_POST_LOG) {
                    submitBugLog();
                    handler.removeCallbacks(this);
                }
                else if(BugReportImpl.this.postState == POST_STATE.CREATING_BUG_ERROR) {
                    handler.removeCallbacks(this);
                }
                else {
                    handler.postDelayed(this, 1000);
                }
            }
        });

    }


    /**
     * 提交Bug
     */
    private void submitBugInfo(final String jsonData) {
        // Reset on every attempt, including retries with the default JSON, so the poller waits for
        // the outcome of the latest attempt.
        postState = POST_STATE.CREATING_BUG;
        if(Validator.isBlank(jsonData) || Validator.isBlank(bugJson)) {
            MLog.error(TAG, "[submitBugInfo] mBugUploadInfo || mBugJson is null!");
            return;
        }

        ResponseListener<String> successListener =new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                MLog.info(TAG, "[submitBugInfo][onResponse]submitBugInfo = " + response);
                JsonObject jo = JsonParser.parseJsonObject(response, JsonObject.class);
                // The response must carry a "key" field; that key names the issue and goes into
                // both the attachments URL and the log file name.
                uploadInfo.issueKey = jo.get("key").getAsString();
                StringBuilder postStr = new StringBuilder(issueUrl);
                // issueUrl already ends in "/", so the URL comes out as issueUrl + key +
                // "/attachments".
                if(!postStr.toString().endsWith("/"))
                    postStr.append("/");
                postStr.append(uploadInfo.issueKey);
                postStr.append("/");
                postStr.append("attachments");
                uploadInfo.attachmentsUrl = postStr.toString();

                // Set only after attachmentsUrl is stored, because the poller starts the log
                // upload as soon as it sees this state.
                postState = POST_STATE.TO_POST_LOG;
                submitBugImage();
                Toast.makeText(getContext(), "成功上报bug，感谢您的反馈", Toast.LENGTH_SHORT).show();
            }
        };

        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "[submitBugInfo][onErrorResponse] error: " + error + " responseData = " + error.responseData);
                // A socket timeout ends the report at once with CREATING_BUG_ERROR, which also
                // stops the poller, and a network hint toast is shown.
                if(error != null && error.toString().contains("java.net.SocketTimeoutException")) {
                    postState = POST_STATE.CREATING_BUG_ERROR;
                    Toast.makeText(getContext(), "请使用公司内网进行bug上报", Toast.LENGTH_SHORT).show();
                }else if(error != null && error.responseData != null && error.responseData.statusCode == 400){
                    MLog.info(TAG, "[submitBugInfo][onErrorResponse] bad http data, now retry with default data...");
                    retryStrategy.errorHandleStrategy(new Runnable() {
                        @Override
                        public void run() {
                            submitBugInfo(bugJson.getDefaultJsonMap());
                        }
                    });
                } else {
                    // Any other failure is final and stops the poller.
                    postState = POST_STATE.CREATING_BUG_ERROR;
                }
            }
        };
        // No listeners go to the constructor; they are set on the request just below.
        StringBodyRequest<String> req = new StringBodyRequest<String>(issueUrl, new RequestParamsImpl(), null, null);
        req.getHeaders().put("Content-Type", "application/json;charset=UTF-8");
        req.setString(jsonData);
        MLog.info(TAG, jsonData);
        req.setResponseListener(successListener);
        req.setErrorListener(errorListener);
        sendAuthRequest(req);
    }

    /**
     * 提交BugLog
     */
    private void submitBugLog()  {
        // These guards only log and return, and the poller does not re-post after calling here, so
        // the log file, if there is one, stays on disk.
        if(Validator.isBlank(uploadInfo) || Validator.isBlank(uploadInfo.mLogPath)) {
            MLog.error(TAG, "[submitBugLog] mBugUploadInfo.mLogPath is null!");
            return;
        }
        if(Validator.isBlank(uploadInfo.attachmentsUrl)) {
            MLog.error(TAG, "[submitBugLog] String mBugUploadInfo.mLogPostUrl is null");
            return;
        }

        ResponseListener<String> successListener = new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                MLog.info(TAG, "[submitBugLog][onResponse] response = " + response);
                if(FileUtils.isFileExisted(uploadInfo.mLogPath))
                    FileUtils.removeDir(uploadInfo.mLogPath);
                finishUpload();
            }
        };

        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "[submitBugLog][onErrorResponse] error: " + error + " responseData = " + error.responseData);
                // After a failed upload the retry task checks the file again: an existing file is
                // uploaded again, and a missing one is re-collected through noLogHandler, whose
                // onCompressFinished starts a new poller.
                retryStrategy.errorHandleStrategy(new Runnable() {
                    @Override
                    public void run() {
                        if(FileUtils.isFileExisted(uploadInfo.mLogPath))
                            submitBugLog();
                        else {
                            MLog.info(TAG, "[submitBugLog][onErrorResponse] no file exists in mBugUploadInfo.mLogPath = %s, now try to compress again...", uploadInfo.mLogPath);
                            noLogHandler();
                        }
                    }
                });
            }
        };
        if(FileUtils.isFileExisted(uploadInfo.mLogPath)) {
            File logPathFile = new File(uploadInfo.mLogPath);
            // The comparison is strict, so a log of exactly 10,485,760 bytes counts as too large.
            if (logPathFile.length() < maxLogSize) {
                MLog.info(TAG, "uploading log...");
                RequestParams params = new RequestParamsImpl();
                MLog.info(TAG, "[submitBugLog] file.length() = %s, file path = %s", logPathFile.length(), uploadInfo.mLogPath);
                // The file is sent as "<issueKey>_applog.zip", e.g. key "ABC-12" gives
                // "ABC-12_applog.zip".
                params.putFile("file", new RequestParams.FileParam(logPathFile, uploadInfo.issueKey + "_applog.zip"));
                MultipartRequest<String> req = new MultipartRequest<String>(uploadInfo.attachmentsUrl, params, successListener, errorListener);
                sendAuthRequest(req);
            } else {
                MLog.error(TAG, "[submitBugLog] log too large, file.length() = %s, file path = %s", logPathFile.length(), uploadInfo.mLogPath);
                // No retry follows, so for this report only the bug and the screenshots reach the
                // tracker.
                FileUtils.removeDir(uploadInfo.mLogPath);
            }
        }
        else {
            MLog.error(TAG, "no log %s exits!", uploadInfo.mLogPath);
            // With no file at the path, the retry task restarts compression and calls submitBugLog
            // again; onCompressFinished later starts a poller with the new path.
            retryStrategy.errorHandleStrategy(new Runnable() {
                @Override
                public void run() {
                    noLogHandler();
                    submitBugLog();
                }
            });

        }
    }

    private void submitBugImage() {
        // Each screenshot goes out as its own multipart request without listeners, so an image
        // failure is neither retried nor reported.
        if(!Validator.isBlank(uploadInfo.imagePaths)) {
            MLog.info(TAG, "[submitBugLog] uploading image...");
            for (int i = 0; i < uploadInfo.imagePaths.size(); i++) {
                RequestParams params = new RequestParamsImpl();
                File file = new File(uploadInfo.imagePaths.get(i));
                // The extension is the text after the last dot; for a name with no dot lastIndexOf
                // gives -1, the substring starts at 0, and the whole name is used.
                String endSuffix = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                // Attachments are named "bug截图" plus a 1-based index and the extension, e.g. a
                // third file "shot.png" becomes "bug截图3.png".
                params.putFile("file", new RequestParams.FileParam(file, "bug截图" + (i + 1) + "." + endSuffix));
                MultipartRequest<String> req = new MultipartRequest<String>(uploadInfo.attachmentsUrl, params, null, null);
                sendAuthRequest(req);
            }
        }
    }

    private void noLogHandler() {
        MLog.info(TAG, "[noLogHandler] starting to compress...");
        // Takes the same time value and arguments as logUpLoadBugReport, so re-collection targets
        // the same moment as the first compression.
        long moment = ShenquUtils.formatTimeOutPut(uploadInfo.logTime);
        // Registered before collection starts so that the completion callback reaches this
        // instance.
        LogManager2.getInstance().setCompressListener(this);
        LogManager2.getInstance().collectLogBySize(moment, 3, LoginUtil.getUid(), "");
    }

    /**
     * 只提交Bug信息和截图，不收集log
     */
    @Override
    public void submitBugInfoWithoutLog(String bugDetail, ArrayList<String> imagePaths) {
        Toast.makeText(getContext(), "正在上报Bug，请不要退出本应用", Toast.LENGTH_SHORT).show();
        // logTime is null and no compression starts, so onWaitingUploadLog never runs and nothing
        // reads postState for this report.
        setBugUploadInfo(new BugUploadInfo(bugDetail, null, imagePaths));
        // The builder is constructed from uploadInfo, so uploadInfo must be set first; the retry
        // handler must exist before submitBugInfo because its 400 branch uses it.
        setBugJson(new BugJsonBuilder(uploadInfo));
        setBugReportRetryStrategy(new BugReportRetryHandler());
        submitBugInfo(bugJson.getActualJsonMap());
        PluginBus.INSTANCE.get().post(new BugUploadStartEvent());
    }

    /**
     * 先将Bug接口发送，再压缩并提交log
     */
    @Override
    public void logUpLoadBugReport(String bugDetail, String logTime, ArrayList<String> imagePaths) {
        Toast.makeText(getContext(), "正在上报Bug，请不要退出本应用", Toast.LENGTH_SHORT).show();
        setBugReportRetryStrategy(new BugReportRetryHandler());
        setBugUploadInfo(new BugUploadInfo(bugDetail, logTime, imagePaths));
        setBugJson(new BugJsonBuilder(uploadInfo));
        // Bug creation and log compression run at the same time; whichever ends first,
        // onWaitingUploadLog holds the log upload until the issue exists.
        submitBugInfo(bugJson.getActualJsonMap());
        long moment = ShenquUtils.formatTimeOutPut(uploadInfo.logTime);
        LogManager2.getInstance().setCompressListener(this);
        LogManager2.getInstance().collectLogBySize(moment, 3, LoginUtil.getUid(), "");
        PluginBus.INSTANCE.get().post(new BugUploadStartEvent());
    }

    private void sendAuthRequest(UploadRequest request) {
        // Every request to the tracker passes through here and takes its Authorization value from
        // the current bugJson, so bugJson must be set before anything is sent.
        request.getHeaders().put("Authorization", bugJson.getAuthString());
        request.getHeaders().put("X-Atlassian-Token", "nocheck");
        request.setRunOnUIThread(true);
        HttpManager.instance().submitRequest(request);
    }

    private void setBugUploadInfo(BugUploadInfo bugDetailInfo) {
        this.uploadInfo = bugDetailInfo;
    }

    private void setBugJson(BugJsonBuilder bugJson) {
        this.bugJson = bugJson;
    }

    private void setBugReportRetryStrategy(BugReportRetryHandler retryStrategy) {
        this.retryStrategy = retryStrategy;
        // Registers this object as the handler's listener, which is how onError gets called.
        this.retryStrategy.setBugReportListener(this);
    }

    private void finishUpload() {
        // The same cleanup as the success branch of submitBugLog; the existence check makes a
        // second deletion harmless.
        if(FileUtils.isFileExisted(uploadInfo.mLogPath))
            FileUtils.removeDir(uploadInfo.mLogPath);
    }

    @Override
    protected Context getContext() {
        return BasicConfig.getInstance().getAppContext();
    }

    @Override
    public void onError() {
        MLog.error(TAG, "[onError] after retry still error exits, delete temporary log");
        if(FileUtils.isFileExisted(uploadInfo.mLogPath))
            FileUtils.removeDir(uploadInfo.mLogPath);
        if(postState == POST_STATE.CREATING_BUG)
            postState = POST_STATE.CREATING_BUG_ERROR;
        if(postState == POST_STATE.CREATING_BUG_ERROR)
            Toast.makeText(getContext(), "反馈失败，请稍后重试！", Toast.LENGTH_SHORT).show();
    }

    /**
     * CREATING_BUG is both the initial state and the state during each attempt; CREATING_BUG_ERROR
     * and TO_POST_LOG are the two outcomes the poller stops on.
     */
    private enum POST_STATE {
        CREATING_BUG,
        CREATING_BUG_ERROR,
        TO_POST_LOG,
    }
}
