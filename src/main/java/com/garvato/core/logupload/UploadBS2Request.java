/*
 * Runs a resumable, chunked upload of one local file to a bucket storage service, or instead posts
 * a feedback form with a small log attachment. The caller sets uploadInfo, calls setUploadManager
 * and then initUploadInfo. Each step writes its code to uploadState, mirrored into
 * uploadInfo.uploadState, before it sends a request. Every response and error callback compares
 * uploadState with the step that sent it, so late replies from an abandoned step are dropped. When
 * a step's server IP is not yet known, the shared SmartDnsTask is set up with a type code and
 * queued, and onResolved re-enters that step. Failures go to UploadResultHandler.startUpload with
 * a retry Runnable, or end in onUploadFailed. Success posts an UploadResponseResult to
 * uploadListener through the Handler, and the local file is deleted on both outcomes.
 */
package com.garvato.core.logupload;

import android.os.Handler;
import android.os.SystemClock;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.guid.GuidHolder;
import com.yy.mobile.http.BasicRequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.DownloadProgress;
import com.yy.mobile.http.MultipartRequest;
import com.yy.mobile.http.ParsedStringRequest;
import com.yy.mobile.http.ProgressListener2;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.PostRequest;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.ServerError;
import com.yy.mobile.http.StringBodyRequest;
import com.yy.mobile.sdkwrapper.login.LoginProcessor;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.ShaUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.async.TaskExecutor;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.CollectionUtils;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.UriConfig;
import com.garvato.core.setting.SuggestImpl;
import com.garvato.core.statistic.StatisticApi;
import com.ixnofen.R;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志文件分片上传流程：
 * 1、获取token
 * 2、查询文件状态，判断是否已上传
 * 3、获取uploadid
 * 4、分片上传
 * 5、分片上传结束后提交合并，完成文件上传
 */
public class UploadBS2Request implements SmartDnsTask.SmartDnsCallback, UploadResultHandler.UploadFailureCallback {

    private static final String TAG = "UploadBS2Request";

    /**
     * Sent as the appid parameter of the token request.
     */
    public static final String APPKEY = "YOUR_APP_KEY";
    /**
     * 10 MiB (10485760 bytes). It only limits the feedback attachment: a file at or above this
     * size is sent without the attachment.
     */
    public static final int MAX_FILE_SIZE = 1024 * 1024 * 10;
    /**
     * Sent as the bucket parameter of the token request.
     */
    public static final String BUCKET_NAME = "logupload";

    /**
     * Step codes written to uploadState before each request. The callbacks use them as a guard, so
     * a callback whose step no longer matches does nothing.
     */
    public static final int STATE_GET_TOKEN = 1;
    public static final int STATE_GET_FILE_STATE = 2;
    public static final int STATE_FILE_STATE_DONE = 3;
    public static final int STATE_UPLOAD_DONE = 4;
    public static final int STATE_5 = 5;
    public static final int STATE_GET_UPLOAD_ID = 6;
    public static final int STATE_GOT_UPLOAD_ID = 7;
    public static final int STATE_TOKEN_EXPIRED = 8;
    public static final int STATE_NOTIFY = 9;

    /**
     * Action labels passed to uploadManager.startUpload with the retry Runnable of the matching
     * step.
     */
    public static final String ACTION_GET_UPLOAD_ID = "getUploadid";
    public static final String ACTION_GET_PART_NUMBER = "getBS2UploadPartNumber";
    public static final String ACTION_START_CHUNK_UPLOAD = "startChunkUpload";
    public static final String ACTION_COMMIT_FILE = "commitBS2File";
    public static final String ACTION_UPLOAD_FEEDBACK = "uploadFeedBack";

    /**
     * 256 KiB (262144 bytes). Chunk bounds are aligned to multiples of this value.
     */
    public static final long CHUNK_SIZE = 256 * 1024;

    /**
     * Further step codes that use the same stale-callback guard as the codes above.
     */
    public static final int STATE_CHUNK_UPLOAD = 10;
    public static final int STATE_COMMIT = 11;
    public static final int STATE_GET_PART_NUMBER = 12;
    public static final int STATE_LAST_PROGRESS = 13;
    public static final int STATE_FEEDBACK = 14;
    /**
     * Negative codes reported as errorCode when no HTTP status applies. ERROR_NO_RESPONSE is used
     * when a RequestError carries no responseData.
     */
    public static final int ERROR_PARSE = -2;
    public static final int ERROR_NO_RESPONSE = -3;
    public static final int ERROR_FILE_STATUS = -4;
    public static final int ERROR_CHUNK_PATH = -5;
    public static final int ERROR_UPLOAD_FAILED = -6;
    public static final int ERROR_SHA1_MISMATCH = -7;
    public static final int ERROR_12 = -12;
    public static final int ERROR_13 = -13;
    public static final int ERROR_14 = -14;
    public static final int ERROR_FEEDBACK_OVERSIZE = -15;
    /**
     * A negative value that matches none of the positive step codes, so after quit every pending
     * callback fails its guard and returns.
     */
    public static final int STATE_QUIT = -16;
    public static final String ACTION_GET_UPLOAD_TOKEN = "getUploadToKen";

    public static final String ACTION_GET_BS_FILE_STATE = "getBSFileState";

    /**
     * 本次上传的相关信息
     * 在更换IP重试的时候会根据这个信息来组装url等相关信息
     * 这个信息也会在请求结束后反馈给调用者
     */
    public UploadBS2Info uploadInfo;

    /**
     * A single resolver instance reused for every IP lookup. configure and configureWithTimings
     * overwrite its host, type code and position before each post.
     */
    private SmartDnsTask mRequestRunnable;

    /**
     * Receives failures and retry requests. Set through setUploadManager, which also registers
     * this object as its failure callback.
     */
    private UploadResultHandler uploadManager;
    public UploadRequestInfo requestInfo;
    /**
     * Thread on which the success listener is invoked, through post in notifyUploadResult.
     */
    private Handler mHandler;
    /**
     * Set only by quit. startChunkUploadNow checks it before starting each chunk.
     */
    private boolean mQuit = false;
    /**
     * Current step. It is compared by every HTTP callback and exposed through getUploadState.
     */
    private int uploadState;
    /**
     * Byte offset at which the progress percentage string was last updated. It throttles those
     * updates to steps of about 1% of the file.
     */
    private long mLastProgress = 0;
    /**
     * elapsedRealtime at which the latest chunk request was submitted. It is used to add each
     * chunk's duration to uploadInfo.uploadCost.
     */
    private long chunkStartTime = 0;
    /**
     * Expected SHA-1 of the file. commitFile compares it with the ETag header of the commit
     * response.
     */
    private String fileSha1;

    /**
     * Registers this object as the resolver's callback, so finished lookups come back through
     * onResolved.
     */
    public UploadBS2Request(Handler handler) {
        mHandler = handler;
        mRequestRunnable = new SmartDnsTask(this);
    }

    /**
     * Must be called before initUploadInfo and setUploadListener, because both use uploadManager
     * without a null check.
     */
    public void setUploadManager(UploadResultHandler handler) {
        uploadManager = handler;
        uploadManager.setFailureCallback(this);
    }

    /**
     * Entry point. It reads uploadInfo, so that public field must already be set. Only sha1 and
     * requestInfo among the parameters are stored. When sha1 is empty, the hash is computed from
     * uploadInfo.uploadFilePath. Control then goes either to the feedback post or to the token
     * request, which starts the chunked-upload chain.
     */
    public void initUploadInfo(String index, String bucket, String host, String token, String filename, String sha1, UploadRequestInfo requestInfo) {
        this.fileSha1 = sha1;
        this.requestInfo = requestInfo;
        // Hands the manager's retry counters to the resolver before any lookup runs.
        mRequestRunnable.setTypeIndexMap(uploadManager.getRetryCounts());
        if (CollectionUtils.isEmpty(fileSha1)) {
            try {
                fileSha1 = ShaUtils.sha1FilePath(uploadInfo.uploadFilePath);
            } catch (IOException e) {
                MLog.error(TAG, "rowan-initUploadInfo get sha1 error", e);
                // A feedback post needs no hash, so a hashing failure only stops a normal upload.
                // In that case it fails at the token step with ERROR_SHA1_MISMATCH and no retry.
                if (!uploadInfo.isFeedBack) {
                    onUploadFailed(STATE_GET_TOKEN, ERROR_SHA1_MISMATCH, "rowan-initUploadInfo get sha1 error:" + e, false);
                    return;
                }
            }
        }
        if (uploadInfo.isFeedBack) {
            startFeedback("");
        } else {
            startTokenRequest();
        }
    }


    /**
     * =========================================
     * 外部接口
     * ==========================================
     */

    /**
     * @brief: 开始上传任务并申请token
     */
    public void startTokenRequest() {
        // Also the restart point after an expired token. A successful token reply continues with
        // startFileStateCheck.
        uploadState = STATE_GET_TOKEN;
        uploadInfo.uploadState = uploadState;
        requestUploadToken();
    }

    /**
     * @brief: 文件状态查询
     */
    public void startFileStateCheck() {
        uploadState = STATE_GET_FILE_STATE;
        uploadInfo.uploadState = uploadState;
        dispatchFileState();
    }

    /**
     * Values come only from requestFileState, which passes 0 or -1. With 0 the file is already
     * stored and the upload finishes at once. With -1 and no known uploadid, a new upload session
     * is requested. With -1 and an uploadid, the server is asked which parts it already has.
     */
    public void onFileStatus(int status) {
        uploadState = STATE_FILE_STATE_DONE;
        uploadInfo.uploadState = uploadState;
        if (status == 0) {
            onUploadFinished(); // 可以秒传
        } else if (status == -1) {
            if (CollectionUtils.isEmpty(uploadInfo.uploadid)) {
                onUploadSkipped();
            } else {
                startPartNumberRequest();
            }
        }
    }

    /**
     * startindex is the server's current size in bytes, clamped to at least 0. partnumber is one
     * past the server's last stored part. Both values are only logged here.
     */
    public void onLastProgress(long startindex, long partnumber) {
        uploadState = STATE_LAST_PROGRESS;
        uploadInfo.uploadState = uploadState;
        MLog.info(TAG, "rowan-onGetLastProgress got lastprogress startIndex=" + startindex + ", partnumber=" + partnumber);
    }

    /**
     * @brief: 查询已上传的分片信息
     */
    public void startPartNumberRequest() {
        uploadState = STATE_GET_PART_NUMBER;
        uploadInfo.uploadState = uploadState;
        dispatchPartNumberRequest();
    }

    /**
     * A fresh upload session always begins at byte 0 with part number 0.
     */
    public void onUploadIdReceived() {
        uploadState = STATE_GOT_UPLOAD_ID;
        uploadInfo.uploadState = uploadState;
        MLog.info(TAG, "rowan-onGetUploadInfo got uploadid, now begin to upload one chunk");
        startUploadChunk(0, 0);
    }

    /**
     * @brief: 上传一片chunk完成，触发下一片开始
     */
    public void startUploadChunk(long chunkStart, long chunkPartNumber) {
        uploadState = STATE_CHUNK_UPLOAD;
        uploadInfo.uploadState = uploadState;
        uploadChunk(chunkStart, chunkPartNumber);
    }

    /**
     * Enters the upload-id step. Upload-id failures also use it as their retry target, after
     * clearing getUploadidIp so the host is resolved again.
     */
    @Override
    public void onUploadSkipped() {
        uploadState = STATE_GET_UPLOAD_ID;
        uploadInfo.uploadState = uploadState;
        dispatchUploadId();
    }

    /**
     * @brief: 上传完成，通知上传结果
     */
    public void onUploadFinished() {
        uploadState = STATE_UPLOAD_DONE;
        uploadInfo.uploadState = uploadState;
        // Builds the download address from the bucket and file name, which the part-number reply
        // may have replaced.
        String fileUrl = "http://" + uploadInfo.bucketname + ".download.storage.example/" + uploadInfo.filename;
        notifyUploadResult(fileUrl, "");
    }

    public void onPartCountReady(long partcount) {
        uploadState = STATE_COMMIT;
        uploadInfo.uploadState = uploadState;
        commitFile(partcount);
    }

    /**
     * Deletes the local file before notifying. The listener gets the result only when
     * uploadListener is set, and it runs on mHandler's thread rather than the caller's.
     */
    public void notifyUploadResult(final String url, final String errorMessage) {
        uploadState = STATE_NOTIFY;
        uploadInfo.uploadState = uploadState;
        if (FileUtils.isFileExisted(uploadInfo.uploadFilePath)) {
            FileUtils.removeDir(uploadInfo.uploadFilePath);
        }
        if (uploadListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    UploadResponseResult resposne = new UploadResponseResult(STATE_NOTIFY, true, url, errorMessage, uploadInfo.uploadSessionid);
                    resposne.requestInfo = requestInfo;
                    resposne.uploadBS2Info = uploadInfo;
                    uploadListener.dispatch(resposne);
                }
            });
        }
    }

    /**
     * @brief: 域名解析回调
     */
    @Override
    public void onResolved(UploadBS2Info task, int type, long pos, long count) {
        // Adopts the UploadBS2Info handed back by the resolver, then resumes the step that asked
        // for the lookup.
        uploadInfo = task;
        // The type codes match the configure calls: 0 for file state, 1 for upload id, 2 for part
        // number, and 3 for chunk upload (which resumes at pos and count). Any other type is
        // ignored.
        switch (type) {
            case 0: {
                startFileStateCheck();
                break;
            }
            case 1: {
                onUploadSkipped();
                break;
            }
            case 2: {
                startPartNumberRequest();
                break;
            }
            case 3: {
                startUploadChunk(pos, count);
                break;
            }
        }
    }

    /**
     * Reached when a step gets HTTP 407. A new token is requested, and on success the flow
     * restarts at the file-state check, not at the step that failed.
     */
    public void onTokenExpired() {
        uploadState = STATE_TOKEN_EXPIRED;
        uploadInfo.uploadState = uploadState;
        MLog.error(TAG, "rowan-onTokenExpire token expired, try to get token again");
        startTokenRequest();
    }

    /**
     * The empty resUrl passed on retries is only logged.
     */
    public void startFeedback(String feedUrl) {
        uploadState = STATE_FEEDBACK;
        uploadInfo.uploadState = uploadState;
        sendFeedback(feedUrl);
    }

    @Override
    public void onUploadFailed(int state, int errorCode, String errorMessage, boolean tryAgain) {
        uploadState = ERROR_UPLOAD_FAILED;
        uploadInfo.uploadState = uploadState;
        if (FileUtils.isFileExisted(uploadInfo.uploadFilePath)) {
            FileUtils.removeDir(uploadInfo.uploadFilePath);
        }
        if (uploadManager != null) {
            UploadResponseResult response = new UploadResponseResult(state, errorCode, errorMessage, tryAgain);
            response.uploadBS2Info = uploadInfo;
            response.requestInfo = requestInfo;
            uploadManager.addUploadListener(response);
        }
    }

    /**
     * Does not update uploadInfo.uploadState. It only makes later callbacks fail their state guard
     * and stops the chunk loop at its next step.
     */
    public void quit() {
        uploadState = STATE_QUIT;
        mQuit = true;
        MLog.info(TAG, "rowan-upload chunk quit.");
    }

    /**
     * Resolves the chunk host first when uploadChunkIp is empty. In that case onResolved comes
     * back with type 2 and re-enters startPartNumberRequest.
     */
    private void dispatchPartNumberRequest() {
        if (StringUtils.isEmpty(uploadInfo.uploadChunkIp)) {
            String host;
            // Uses the zone returned by the server when there is one, or else a host name built
            // from the bucket.
            if (CollectionUtils.isEmpty(uploadInfo.zone)) {
                host = (uploadInfo.bucketname + ".storage.example");
            } else {
                host = uploadInfo.zone;
            }
            mRequestRunnable.configure(host, 2, uploadInfo);
            // Queues the lookup with no delay. This method returns, and the step continues only in
            // onResolved.
            TaskExecutor.getInstance().postDelayed(mRequestRunnable, 0);
            return;
        }
        requestPartNumber();
    }

    /**
     * @brief: 查询上次已上传的分片信息
     */
    public void requestPartNumber() {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "rowan-getBS2UploadPartNumber0 uploadinfo=" + uploadInfo);
        }
        String urlPart = "http://" + uploadInfo.uploadChunkIp + "/" + uploadInfo.filename;
        // The getlastpart query asks the server for the last stored part of this file.
        String url = urlPart + "?getlastpart";

        RequestParams params = new BasicRequestParams();
        // uploadid is added to the query only when one is known.
        if (!StringUtils.isEmpty(uploadInfo.uploadid)) {
            params.put("uploadid", uploadInfo.uploadid);
        }
        url = HttpManager.getUrlWithQueryString(url, params);
        MLog.info(TAG, "rowan-getBS2UploadPartNumber0 url=" + url + " mUploadState = " + uploadState);

        // uploadInfo.url always holds the most recently requested URL, and that value goes back to
        // the caller with the result.
        uploadInfo.url = url;
        final ParsedStringRequest<String> partRequest = new ParsedStringRequest<>(HttpManager.instance().getCache(), url, null, new ErrorListener() {

            @Override
            public void onErrorResponse(RequestError error) {
                String msg = "rowan-getBS2UploadPartNumber0 error:" + error + ",responseData=" + error.responseData + " mUploadState = " + uploadState;
                MLog.info(TAG, msg);
                // Drops errors that arrive after the flow has moved to another step or quit.
                if (uploadState != STATE_GET_PART_NUMBER) {
                    return;
                }
                if (error.responseData != null && error.responseData.statusCode == 407) {
                    onTokenExpired();
                } else {
                    int errorCode = ERROR_NO_RESPONSE;
                    if (error.responseData != null) {
                        errorCode = error.responseData.statusCode;
                    }

                    // For 400 or 507 the flow restarts at the file-state check. Other statuses
                    // retry the part-number query. Both clear uploadChunkIp, so the host is
                    // resolved again.
                    if (errorCode == 400 || errorCode == 507) {
                        uploadManager.startUpload(STATE_GET_PART_NUMBER, errorCode, msg, false, ACTION_GET_PART_NUMBER, new Runnable() {
                            @Override
                            public void run() {
                                uploadInfo.uploadChunkIp = null;
                                startFileStateCheck();
                            }
                        });
                    } else {
                        uploadManager.startUpload(STATE_GET_PART_NUMBER, errorCode, msg, false, ACTION_GET_PART_NUMBER, new Runnable() {
                            @Override
                            public void run() {
                                uploadInfo.uploadChunkIp = null;
                                startPartNumberRequest();
                            }
                        });
                    }
                }
            }
        });

        partRequest.setResponseListener(new ResponseListener<String>() {

            @Override
            public void onResponse(String response) {
                if (uploadState != STATE_GET_PART_NUMBER) {
                    return;
                }
                MLog.info(TAG, "rowan-getBS2UploadPartNumber0 get response=" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // JSONObject.getString and getLong throw when a key is missing, so the reply
                    // must contain all six keys. Otherwise it takes the parse-error retry below.
                    // Empty string values leave the stored fields unchanged.
                    String value = object.getString("bucket");
                    if (!CollectionUtils.isEmpty(value)) {
                        uploadInfo.bucketname = value;
                    }
                    value = object.getString("filename");
                    if (!CollectionUtils.isEmpty(value)) {
                        uploadInfo.filename = value;
                    }
                    long partnumber = object.getLong("partnumber");
                    long currentsize = object.getLong("currentsize");
                    value = object.getString("zone");  // 接入点
                    if (!CollectionUtils.isEmpty(value)) {
                        uploadInfo.zone = value;
                    }
                    value = object.getString("uploadid");
                    if (!CollectionUtils.isEmpty(value)) {
                        uploadInfo.uploadid = value;
                    }

                    // A negative or zero size from the server is treated as nothing uploaded.
                    if (currentsize <= 0) {
                        currentsize = 0; //校正服务器返回的异常startIndex
                    }
                    // Adds 1 so the next part follows the last one stored. For example, partnumber
                    // 4 becomes 5.
                    onLastProgress(currentsize, partnumber + 1);
                } catch (JSONException e) {
                    String msg = "getBS2UploadPartNumber0 parse json error:" + e;
                    // Appends the raw HTTP response to the log message when one is available, to
                    // help diagnose unparsable replies.
                    if (partRequest.getResponse() != null && partRequest.getResponse().httpResponse != null) {
                        msg += ",httpresponse" + partRequest.getResponse().httpResponse;
                    }
                    MLog.info(TAG, msg);
                    uploadManager.startUpload(STATE_GET_PART_NUMBER, ERROR_PARSE, msg, false, ACTION_GET_PART_NUMBER, new Runnable() {
                        @Override
                        public void run() {
                            uploadInfo.uploadChunkIp = null;
                            startPartNumberRequest();
                        }
                    });
                }
            }
        });

        // The URL targets the resolved IP, while the HOST header carries uploadChunkHost. The
        // token goes in Authorization.
        partRequest.getHeaders().put("Authorization", uploadInfo.token);
        partRequest.getHeaders().put("HOST", uploadInfo.uploadChunkHost);

        HttpManager.instance().submitRequest(partRequest);
    }

    /**
     * Asks the server to merge the uploaded parts. parts is the count reached by the chunk loop;
     * for a 600 KiB file it is 3. Success is confirmed only when the response ETag equals
     * fileSha1.
     */
    private void commitFile(long parts) {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "rowan-commitBS2File uploadinfo=" + uploadInfo);
        }

        // Uses the same chunk IP and uploadid as the part uploads.
        String url = "http://" + uploadInfo.uploadChunkIp + "/" + uploadInfo.filename + "?uploadid=" + uploadInfo.uploadid;
        BasicRequestParams params = new BasicRequestParams();

        JSONObject jsonObject = new JSONObject();
        MLog.info(TAG, "rowan-commitBS2File url=" + url + ",param=" + params + ",uploadInfo=" + uploadInfo + ",partcount=" + parts + " mUploadState = " + uploadState);
        uploadInfo.url = url;

        try {
            // The part count is sent as a JSON string value, not a number. For example, the body
            // is {"partcount":"3"}.
            jsonObject.put("partcount", String.valueOf(parts));

            final StringBodyRequest commitRequest = new StringBodyRequest<String>(url, params, null, new ErrorListener() {

                @Override
                public void onErrorResponse(RequestError error) {
                    String msg = "rowan-commitBS2File commitBSFile error:" + error + ",responseData=" + error.responseData + " mUploadState = " + uploadState;
                    MLog.info(TAG, msg);
                    // Ignores errors once the flow has left the commit step.
                    if (uploadState != STATE_COMMIT) {
                        return;
                    }
                    if (error.responseData != null && error.responseData.statusCode == 407) {
                        onTokenExpired();
                    } else {
                        int errorCode = ERROR_NO_RESPONSE;
                        if (error.responseData != null) {
                            errorCode = error.responseData.statusCode;
                        }
                        // Any commit error other than 407 retries from the file-state check. If
                        // the merge already happened, that check can end the upload with
                        // filestatus 0.
                        uploadManager.startUpload(STATE_COMMIT, errorCode, msg, false, ACTION_COMMIT_FILE, new Runnable() {
                            @Override
                            public void run() {
                                uploadInfo.uploadChunkIp = null;
                                startFileStateCheck();
                            }
                        });
                    }
                }
            });

            commitRequest.getHeaders().put("Authorization", uploadInfo.token);
            commitRequest.getHeaders().put("Content-Type", uploadInfo.contentType);
            commitRequest.getHeaders().put("HOST", uploadInfo.uploadChunkHost);
            // Sets the request body to the JSON object built above.
            commitRequest.setString(jsonObject.toString());

            commitRequest.setResponseListener(new ResponseListener<String>() {

                @Override
                public void onResponse(String response) {
                    MLog.info(TAG, "rowan-commitBS2File response=" + response + " mUploadState = " + uploadState);
                    if (uploadState != STATE_COMMIT) {
                        return;
                    }

                    // When the response or its headers are missing, the ETag check is skipped and
                    // the upload fails as a mismatch.
                    if (commitRequest.getResponse() != null && commitRequest.getResponse().httpResponse != null) {
                        Map<String, String> map = commitRequest.getResponse().httpResponse.headers;
                        // The header map is looked up under two spellings, "Etag" first and then
                        // "ETag".
                        String sha1 = map.get("Etag");
                        if (StringUtils.isEmpty(sha1)) {
                            sha1 = map.get("ETag");
                        }
                        MLog.info(TAG, "rowan-commitBS2File response sha1=" + sha1 + ", responseHeaders=" + map);
                        // The ETag must equal fileSha1 exactly as a string.
                        if (!StringUtils.isEmpty(sha1)) {
                            if (sha1.equals(fileSha1)) {
                                onUploadFinished();
                                return;
                            }
                        }
                    }
                    // Reached for a different ETag and for a missing one alike. It fails without
                    // retry.
                    String errMsg = "rowan-commitBS2File sha1 error mFileSha1=" + fileSha1;
                    MLog.info(TAG, errMsg);
                    onUploadFailed(STATE_COMMIT, ERROR_SHA1_MISMATCH, errMsg, false);
                }
            });

            HttpManager.instance().submitRequest(commitRequest);

        } catch (JSONException e) {
            String errMsg = "rowan-commitBS2File build partcount json JSONException=" + e;
            MLog.info(TAG, errMsg);
            onUploadFailed(STATE_COMMIT, ERROR_PARSE, errMsg, false);
        }
    }

    /**
     * @brief: 上传一片chunk，上传地址为空时先解析上传地址
     * @param chunkStart：负责告知上传开始的位置
     * @param chunkPartNumber: 从上次记录的地方开始
     */
    public void uploadChunk(long chunkStart, long chunkPartNumber) {

        // The chunk host is the zone returned with the upload id. When its IP is unknown, the
        // lookup carries chunkStart and the part number, so onResolved with type 3 continues at
        // the same chunk.
        if (StringUtils.isEmpty(uploadInfo.uploadChunkIp)) {
            String host = uploadInfo.zone;
            mRequestRunnable.configureWithTimings(host, 3, chunkStart, uploadInfo, chunkPartNumber);
            TaskExecutor.getInstance().postDelayed(mRequestRunnable, 0);
            return;
        }
        startChunkUploadNow(chunkStart, chunkPartNumber);
    }

    /**
     * @brief: 上传一片chunk，全部上传完成后提交文件
     * @param chunkStart: 上传开始的位置
     * @param chunkPartNumber: 开始上传片位置
     */
    public void startChunkUploadNow(long chunkStart, long chunkPartNumber) {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "rowan-startChunkUpload0 uploadinfo=" + uploadInfo + " mQuit = " + mQuit);
        }
        // After quit no further chunk is sent, and the chain stops here.
        if (mQuit) {
            return;
        }

        // The file must still exist on each chunk, because the loop reopens it by path every time.
        if (!FileUtils.isFileExisted(uploadInfo.uploadFilePath)) {
            String errorMsg = "rowan-startChunkUpload0 chunk UploadPath error: mUploadPath = " + uploadInfo.uploadFilePath;
            MLog.error(TAG, errorMsg);
            onUploadFailed(STATE_CHUNK_UPLOAD, ERROR_CHUNK_PATH, errorMsg, false);
            return;
        }

        final File file = new File(uploadInfo.uploadFilePath);
        final long fileLen = file.length();
        // An offset below 0, or more than two chunks past the end of the file, is treated as
        // invalid. The upload restarts from byte 0 with the same part number.
        if (chunkStart < 0 || chunkStart > fileLen + CHUNK_SIZE * 2) {
            startChunkUploadNow(0, chunkPartNumber);
            return;
        }
        // A part number outside 0..fileLen is reset to 0.
        if (chunkPartNumber < 0 || chunkPartNumber > fileLen) {
            chunkPartNumber = 0;
        }

        // 每次默认是上传1片
        long endIndex = CHUNK_SIZE - (chunkStart % CHUNK_SIZE) + chunkStart;
        // endIndex is the next CHUNK_SIZE boundary after chunkStart. For chunkStart 100000 it is
        // 262144; for 262144 it is 524288. The final chunk is cut back to fileLen.
        if (endIndex > fileLen) {
            endIndex = fileLen;
        }
        // endIndex is always above chunkStart before the clamp, so this is reached only when the
        // file is empty (fileLen 0).
        if (endIndex <= 0) {
            MLog.error(TAG, "rowan-startChunkUpload0 chunk endIndex is 0");
            onUploadFailed(STATE_CHUNK_UPLOAD, ERROR_CHUNK_PATH, "rowan-startChunkUpload0 chunk endIndex is 0", false);
            return;
        }

        // Final copies so the anonymous listeners below can read the bounds of this chunk.
        final long partnumber = chunkPartNumber;
        final long startIndex = chunkStart;
        final long endIndex1 = endIndex;
        final long nextPartNumber = partnumber + 1;

        MLog.info(TAG, "rowan-startChunkUpload0 fileLen=" + fileLen + ",startIndex=" + startIndex + ",endIndex=" + endIndex + ",partnumber=" + partnumber);
        // This is the end of the loop. For a 614400-byte file, parts 0, 1 and 2 cover 0-262144,
        // 262144-524288 and 524288-614400. The next call starts at 614400 with partnumber 3, lands
        // here, and commits 3 parts.
        if (startIndex >= fileLen || endIndex1 > fileLen) {
            // This is an upper bound on plausible part counts. For a 614400-byte file it is (2 +
            // 1) * 2 = 6, so only counts from 1 to 5 reach the commit.
            long maxPartnum = (fileLen / CHUNK_SIZE + 1) * 2;
            if (partnumber > 0 && partnumber < maxPartnum) {
                uploadInfo.uploadTimes = partnumber;
                onPartCountReady(partnumber);
            } else {
                String errMsg = "ellis-startChunkUpload0 unknow error fileLen=" + fileLen + ",startIndex=" + startIndex
                    + ",endIndex=" + endIndex1 + ",partnumber=" + partnumber + ",topLimit=" + maxPartnum;
                MLog.info(TAG, errMsg);
                // An implausible part count restarts from the file-state check with the chunk host
                // resolved again.
                uploadManager.startUpload(STATE_CHUNK_UPLOAD, ERROR_CHUNK_PATH, errMsg, false, ACTION_START_CHUNK_UPLOAD, new Runnable() {
                    @Override
                    public void run() {
                        uploadInfo.uploadChunkIp = null;
                        startFileStateCheck();
                    }
                });
            }
            return;
        }
        String urlPart = "http://" + uploadInfo.uploadChunkIp + "/" + uploadInfo.filename;

        RequestParams params = new BasicRequestParams();
        // Each chunk is sent with its part number and the session's uploadid as query parameters.
        params.put("partnumber", String.valueOf(partnumber));
        params.put("uploadid", uploadInfo.uploadid);
        String url = HttpManager.getUrlWithQueryString(urlPart, params);
        MLog.info(TAG, "ellis-startChunkUpload0 url=" + url);

        uploadInfo.url = url;
        ProgressListener2<String> uploadRequest = new ProgressListener2<String>(url, null, new ResponseListener<String>() {

            @Override
            public void onResponse(String response) {
                MLog.info(TAG, "rowan-startChunkUpload upload one chunk success, now go to next chunk" + "  mUploadState = " + uploadState);

                // Drops responses that arrive after the flow has left the chunk step, for example
                // after a token restart or a quit.
                if (uploadState != STATE_CHUNK_UPLOAD) {
                    return;
                }
                // Adds this chunk's duration, measured from its submit time, to the total upload
                // cost.
                if (chunkStartTime > 0) { // 开始标记有值
                    final long chunkEndTime = SystemClock.elapsedRealtime(); // 当前时间
                    long uploadPartNumberTime = chunkEndTime - chunkStartTime;
                    if (!MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "rowan-ChunkUpload uploadPartNumberTime = " + uploadPartNumberTime);
                    }
                    uploadInfo.uploadCost += uploadPartNumberTime;
                }

                // Starts the next chunk at this chunk's end with the next part number. It goes
                // through uploadChunk, so a cleared IP is resolved again first.
                uploadChunk(endIndex1, nextPartNumber);
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(RequestError error) {
                String msg = "rowan-startChunkUpload0 error:" + error + ",responseData=" + error.responseData + " mUploadState = " + uploadState;
                MLog.info(TAG, msg);
                if (uploadState != STATE_CHUNK_UPLOAD) {
                    return;
                }
                // On 407 the upload restarts through a new token. Other errors retry from the
                // file-state check on a freshly resolved chunk host.
                if (error.responseData != null && error.responseData.statusCode == 407) {
                    onTokenExpired();
                } else {
                    int errorCode = ERROR_NO_RESPONSE;
                    if (error.responseData != null) {
                        errorCode = error.responseData.statusCode;
                    }
                    uploadManager.startUpload(STATE_CHUNK_UPLOAD, errorCode, msg, false, ACTION_START_CHUNK_UPLOAD, new Runnable() {
                        @Override
                        public void run() {
                            uploadInfo.uploadChunkIp = null;
                            startFileStateCheck();
                        }
                    });
                }
            }
        },

            new ProgressListener() {

                @Override
                public void onProgress(DownloadProgress progressInfo) {
                    if (uploadState != STATE_CHUNK_UPLOAD) {
                        return;
                    }
                    // Progress is measured over the whole file: this chunk's start plus the bytes
                    // sent in the current request.
                    uploadInfo.uploadSumSize = fileLen;
                    uploadInfo.uploadedSize = startIndex + progressInfo.getProgress();
                    // The percentage string is updated only after at least 1% more of the file is
                    // sent. For 614400 bytes that step is 6144 bytes.
                    final double percent = 0.01 * fileLen;
                    if (startIndex + progressInfo.getProgress() - mLastProgress >= percent) {
                        mLastProgress = startIndex + progressInfo.getProgress();
                        uploadInfo.uploadProgroess = (int) ((double) mLastProgress / (double) fileLen * 100) + "%";
                    }
                }
            },
            file);

        uploadRequest.setMethod(2);
        uploadRequest.getHeaders().put("Content-Type", uploadInfo.contentType);

        // Passes the bounds computed above, so the request covers only this chunk of the file.
        uploadRequest.setRangeStart(startIndex);
        uploadRequest.setRangeEnd(endIndex1);

        uploadRequest.getHeaders().put("Authorization", uploadInfo.token);
        uploadRequest.getHeaders().put("HOST", uploadInfo.uploadChunkHost);
        HttpManager.instance().submitRequest(uploadRequest);
        // Set after submitting, so the next successful response measures from this moment.
        chunkStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * Resolves the upload host from the bucket name when getUploadidIp is empty. onResolved then
     * re-enters through onUploadSkipped with type 1.
     */
    private void dispatchUploadId() {
        if (CollectionUtils.isEmpty(uploadInfo.getUploadidIp)) {
            String host = uploadInfo.bucketname + ".upload.storage.example";
            mRequestRunnable.configure(host, 1, uploadInfo);
            TaskExecutor.getInstance().postDelayed(mRequestRunnable, 0);
            return;
        }
        requestUploadId();
    }



    /**
     * =========================================
     * other request
     * ==========================================
     */

    /**
     * @brief: 提交用户反馈，并附带小于上限的日志文件
     * @param resUrl ：资源地址，仅用于日志，可以为空
     */
    public void sendFeedback(final String resUrl) {
        // Posts a multipart form with the feedback text in the nyy field and, when the file exists
        // and is under MAX_FILE_SIZE, the file as logsZip.zip. Success and failure are reported
        // like an upload.
        RequestParams params = new BasicRequestParams();

        String msg = uploadInfo.feedbackMsg;
        SuggestImpl suggestImpl = new SuggestImpl();
        // FeedbackNyyValue is an inner class, so it needs a SuggestImpl instance to be created.
        SuggestImpl.FeedbackNyyValue nyyValue = suggestImpl.new FeedbackNyyValue(msg, uploadInfo.appId, uploadInfo.contactInfo);
        String nyyString = nyyValue.toString();
        params.put("nyy", nyyString);

        if (FileUtils.isFileExisted(uploadInfo.uploadFilePath)) {
            final File file = new File(uploadInfo.uploadFilePath);
            // Files of 10 MiB or more are left out, and the feedback text is still sent.
            if (file.length() < MAX_FILE_SIZE) {
                RequestParams.FileParam fitem = new RequestParams.FileParam(file, "logsZip.zip");
                params.putFile("file", fitem);
            }
        }


        MLog.info(TAG, "rowan-" + ACTION_UPLOAD_FEEDBACK + " url=" + UriConfig.FEEDBACK_URL + ", param=" + params + " resurl = " + resUrl + " mUploadState = " + uploadState);
        // Start time of the feedback post, used for uploadInfo.uploadCost.
        final long startTime = SystemClock.elapsedRealtime();
        final MultipartRequest request = new MultipartRequest<String>(UriConfig.FEEDBACK_URL, params, new ResponseListener<String>() {

            @Override
            public void onResponse(String response) {
                MLog.info(TAG, "rowan-" + ACTION_UPLOAD_FEEDBACK + " response=" + response + " mUploadState = " + uploadState);
                if (uploadState != STATE_FEEDBACK) {
                    return;
                }
                if (startTime > 0) {
                    long endTime = SystemClock.elapsedRealtime();
                    long costTime = endTime - startTime;
                    // Here uploadCost is replaced by the duration of the single post, not added
                    // to.
                    uploadInfo.uploadCost = costTime;
                }

                CoreFactory.getCore(StatisticApi.class).reportLegacyEvent(LoginUtil.getUid(),
                    "50206", "0005");

                // The success text goes in the errorMessage slot of the result, and the url is
                // empty.
                notifyUploadResult("", BasicConfig.getInstance().getAppContext().getString(R.string.str_feedback_success));
                if (FileUtils.isFileExisted(uploadInfo.uploadFilePath)) {
                    FileUtils.removeDir(uploadInfo.uploadFilePath);
                }
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(RequestError error) {
                MLog.info(TAG, "rowan-" + ACTION_UPLOAD_FEEDBACK + " error:" + error + ",responseData=" + error.responseData + " mUploadState = " + uploadState);
                if (uploadState != STATE_FEEDBACK) {
                    return;
                }
                int errorCode = ERROR_NO_RESPONSE;
                if (error.responseData != null) {
                    errorCode = error.responseData.statusCode;
                }

                try {
                    // HTTP 413 means the post was too large. It fails with ERROR_FEEDBACK_OVERSIZE
                    // and no retry.
                    if (error instanceof ServerError && error.responseData.statusCode == 413) {
                        String msg = BasicConfig.getInstance().getAppContext().getString(R.string.str_feedback_error);
                        onUploadFailed(STATE_FEEDBACK, ERROR_FEEDBACK_OVERSIZE, msg, false);
                        return;
                    }
                } catch (Exception e) {
                    // Reached when a ServerError has no responseData, because the status access
                    // then throws. The error is only logged, and the generic retry below runs.
                    MLog.error(TAG, "rowan-sendSendback remove oversize log error", e);
                }
                // Every other error retries the whole feedback post.
                uploadManager.startUpload(STATE_FEEDBACK, errorCode, BasicConfig.getInstance().getAppContext().getString(R.string.str_feedback_error), false, ACTION_UPLOAD_FEEDBACK, new Runnable() {
                    @Override
                    public void run() {
                        startFeedback("");
                    }
                });
            }
        }, null);

        // Adds the device id from the statistics core as an hdid header.
        request.getHeaders().put("hdid", CoreManagerBase.getCore(StatisticApi.class).getHdid());
        request.setRetryable(true);
        HttpManager.instance().submitRequest(request);
    }

    /**
     * Requests an upload token for uploadInfo.filename. The login web token, user and device
     * identifiers and the fixed bucket name are sent as form parameters.
     */
    public void requestUploadToken() {
        RequestParams params = new BasicRequestParams();
        params.put("token", LoginProcessor.LoginProcessorFactory.get().getWebToken());
        params.put("appid", APPKEY);
        params.put("uid", String.valueOf(LoginUtil.getUid()));

        params.put("version", AppVersionUtil.getAppVersion(BasicConfig.getInstance().getAppContext()).getVersion());
        params.put("guid", GuidHolder.getInstance().getGuid());
        params.put("imei", TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext()));
        params.put("bucket", BUCKET_NAME);
        params.put("fileName", uploadInfo.filename);
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "rowan-" + ACTION_GET_UPLOAD_TOKEN + " url=" + UriConfig.UPLOAD_TOKEN_URL + " mUploadState = " + uploadState);
        }
        HttpManager.instance().submitRequest(new PostRequest<String>(UriConfig.UPLOAD_TOKEN_URL, params, new ResponseListener<String>() {

            @Override
            public void onResponse(String response) {
                MLog.info(TAG, "rowan-" + ACTION_GET_UPLOAD_TOKEN + " response=" + response + " mUploadState = " + uploadState);
                // Drops replies that arrive after the flow has left the token step.
                if (uploadState != STATE_GET_TOKEN) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response);
                    int result = object.getInt("result");
                    // A result of 0 stores the token and moves on to the file-state check.
                    if (result == 0) {
                        uploadInfo.token = object.getString("token");
                        startFileStateCheck();
                    } else {
                        String msg = "rowan-" + ACTION_GET_UPLOAD_TOKEN + " error response=" + response;
                        // Any other result ends the upload, with the server's result value as
                        // errorCode and no retry.
                        onUploadFailed(STATE_GET_TOKEN, result, msg, false);
                    }
                } catch (JSONException e) {
                    String msg = "rowan-" + ACTION_GET_UPLOAD_TOKEN + " parse json error:" + e;
                    // An unparsable reply and any HTTP error both retry the token request through
                    // uploadManager. Status 407 is not treated specially at this step.
                    uploadManager.startUpload(STATE_GET_TOKEN, ERROR_PARSE, msg, false, ACTION_GET_UPLOAD_TOKEN, new Runnable() {
                        @Override
                        public void run() {
                            startTokenRequest();
                        }
                    });
                }
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(RequestError error) {
                String msg = "rowan-" + ACTION_GET_UPLOAD_TOKEN + " get token error:" + error + ",responseData=" + error.responseData + " mUploadState = " + uploadState;
                MLog.info(TAG, msg);
                if (uploadState != STATE_GET_TOKEN) {
                    return;
                }
                int errorCode = ERROR_NO_RESPONSE;
                if (error.responseData != null) {
                    errorCode = error.responseData.statusCode;
                }
                uploadManager.startUpload(STATE_GET_TOKEN, errorCode, msg, false, ACTION_GET_UPLOAD_TOKEN, new Runnable() {
                    @Override
                    public void run() {
                        startTokenRequest();
                    }
                });
            }
        }));
    }

    /**
     * Resolves the download host from the bucket name when getStateIp is empty. onResolved then
     * re-enters startFileStateCheck with type 0.
     */
    private void dispatchFileState() {
        if (CollectionUtils.isEmpty(uploadInfo.getStateIp)) {
            String host = uploadInfo.bucketname + ".download.storage.example";
            mRequestRunnable.configure(host, 0, uploadInfo);
            TaskExecutor.getInstance().postDelayed(mRequestRunnable, 0);
            return;
        }
        requestFileState();
    }

    /**
     * Opens an upload session. The reply supplies zone (the chunk host), uploadid and chunk, and
     * the flow then goes on to the first chunk.
     */
    private void requestUploadId() {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "rowan-getUploadid0 uploadinfo=" + uploadInfo);
        }
        // The uploads query asks the server to open a new session for this file.
        String url = "http://" + uploadInfo.getUploadidIp + "/" + uploadInfo.filename + "?uploads"; // 获取uploadid的地址
        MLog.info(TAG, "rowan-getUploadid0 url=" + url + " mUploadState = " + uploadState);
        uploadInfo.url = url;
        BasicRequestParams params = new BasicRequestParams();
        // The form has no parameters; only the headers set below go with it.
        final MultipartRequest uploadIdRequest = new MultipartRequest<String>(url, params, null, new ErrorListener() {

            @Override
            public void onErrorResponse(RequestError error) {
                String msg = "rowan-getUploadid error:" + error + ",responseData=" + error.responseData + " mUploadState = " + uploadState;
                MLog.info(TAG, msg);
                if (uploadState != STATE_GET_UPLOAD_ID) {
                    return;
                }
                if (error.responseData != null && error.responseData.statusCode == 407) {
                    onTokenExpired();
                } else {
                    int errorCode = ERROR_NO_RESPONSE;
                    if (error.responseData != null) {
                        errorCode = error.responseData.statusCode;
                    }
                    uploadManager.startUpload(STATE_GET_UPLOAD_ID, errorCode, msg, false, ACTION_GET_UPLOAD_ID, new Runnable() {
                        @Override
                        public void run() {
                            // Clearing the IP makes the retry resolve the upload host again before
                            // it asks once more.
                            uploadInfo.getUploadidIp = null;
                            onUploadSkipped();
                        }
                    });
                }
            }
        });

        uploadIdRequest.setResponseListener(new ResponseListener<String>() {

            @Override
            public void onResponse(String response) {
                MLog.info(TAG, "rowan-getUploadid response=" + response + " mUploadState = " + uploadState);
                if (uploadState != STATE_GET_UPLOAD_ID) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response);
                    // All three keys are required: a missing one throws JSONException and takes
                    // the parse-error retry. zone replaces any earlier value.
                    uploadInfo.zone = object.getString("zone");
                    uploadInfo.uploadid = object.getString("uploadid"); // 分块上传需要两个参数，uploadid和zone（上传地址）

                    uploadInfo.chunk = object.getLong("chunk");
                    onUploadIdReceived();
                } catch (JSONException e) {
                    String msg = "rowan-getUploadid parse json error:" + e;
                    if (uploadIdRequest.getResponse() != null && uploadIdRequest.getResponse().httpResponse != null) {
                        msg += ",httpresponse" + uploadIdRequest.getResponse().httpResponse;
                    }
                    MLog.info(TAG, msg);
                    uploadManager.startUpload(STATE_GET_UPLOAD_ID, ERROR_PARSE, msg, false, ACTION_GET_UPLOAD_ID, new Runnable() {
                        @Override
                        public void run() {
                            uploadInfo.getUploadidIp = null;
                            onUploadSkipped();
                        }
                    });
                }
            }
        });

        uploadIdRequest.getHeaders().put("Authorization", uploadInfo.token);
        uploadIdRequest.getHeaders().put("Content-Type", uploadInfo.contentType);
        uploadIdRequest.getHeaders().put("HOST", uploadInfo.getUploadidHost);
        HttpManager.instance().submitRequest(uploadIdRequest);
    }

    /**
     * Asks the server whether the file is already stored (filestatus 0) or still needs an upload
     * (filestatus -1), then hands the value to onFileStatus.
     */
    private void requestFileState() {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "rowan-getBSFileState0 uploadinfo=" + uploadInfo);
        }
        // The fileinformationv2 query returns the file's status as JSON.
        String url = "http://" + uploadInfo.getStateIp + "/" + uploadInfo.filename + "?fileinformationv2";
        MLog.info(TAG, "rowan-getBSFileState0 url=" + url + " mUploadState = " + uploadState);
        uploadInfo.url = url;
        final ParsedStringRequest<String> request = new ParsedStringRequest<>(HttpManager.instance().getCache(), url, null, new ErrorListener() {

            @Override
            public void onErrorResponse(RequestError error) {
                String msg = "rowan-" + ACTION_GET_BS_FILE_STATE + "0 error:" + error + ",responseData=" + error.responseData + " mUploadState = " + uploadState;
                MLog.info(TAG, msg);
                if (uploadState != STATE_GET_FILE_STATE) {
                    return;
                }
                if (error.responseData != null && error.responseData.statusCode == 407) {
                    onTokenExpired();
                } else {
                    int errorCode = ERROR_NO_RESPONSE;
                    if (error.responseData != null) {
                        errorCode = error.responseData.statusCode;
                    }
                    uploadManager.startUpload(STATE_GET_FILE_STATE, errorCode, msg, false, ACTION_GET_BS_FILE_STATE, new Runnable() {
                        @Override
                        public void run() {
                            uploadInfo.getStateIp = null;
                            startFileStateCheck();
                        }
                    });
                }
            }
        });

        request.setResponseListener(new ResponseListener<String>() {

            @Override
            public void onResponse(String response) {
                if (uploadState != STATE_GET_FILE_STATE) {
                    return;
                }
                MLog.info(TAG, "rowan-getBSFileState0 get response=" + response);
                try {
                    JSONObject jb = new JSONObject(response);
                    int ret = jb.getInt("filestatus"); //0为秒传，－1为断点续传
                    // Any other filestatus value fails without retry.
                    if (ret == 0 || ret == -1) {
                        onFileStatus(ret);
                    } else {
                        String errMsg = "rowan-getBSFileState0 unknown filestatus:" + ret;
                        MLog.info(TAG, errMsg);
                        // Marks the step as failed before onUploadFailed sets its own state.
                        uploadState = ERROR_FILE_STATUS;
                        onUploadFailed(STATE_GET_FILE_STATE, ERROR_FILE_STATUS, errMsg, false);
                    }
                } catch (JSONException e) {
                    String msg = "rowan-getBSFileState0 parse json error:" + e;
                    if (request.getResponse() != null && request.getResponse().httpResponse != null){
                        msg += ",httpresponse" + request.getResponse().httpResponse;
                    }
                    MLog.info(TAG, msg);
                    // An unparsable reply retries the query after clearing getStateIp, so the host
                    // is resolved again.
                    uploadManager.startUpload(STATE_GET_FILE_STATE, ERROR_PARSE, msg, false, ACTION_GET_BS_FILE_STATE, new Runnable() {
                        @Override
                        public void run() {
                            uploadInfo.getStateIp = null;
                            startFileStateCheck();
                        }
                    });
                }
            }
        });

        // Like the other steps, the request goes to the resolved IP, with the host name carried in
        // the HOST header.
        request.getHeaders().put("HOST", uploadInfo.getStateHost);
        request.getHeaders().put("Authorization", uploadInfo.token);
        HttpManager.instance().submitRequest(request);
    }


    /**
     * Receives successful results only. It stays null until setUploadListener is called, and until
     * then notifyUploadResult skips the callback.
     */
    private UploadListener uploadListener;

    /**
     * 上传结果回调
     */
    public interface UploadListener extends UploadMarker {
        public void dispatch(UploadResponseResult status);
    }

    /**
     * Returns the current step code, or STATE_QUIT, ERROR_UPLOAD_FAILED or ERROR_FILE_STATUS once
     * the flow has ended.
     */
    public int getUploadState() {
        return uploadState;
    }

    /**
     * Registers the listener both here and on uploadManager, so setUploadManager must be called
     * first.
     */
    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
        uploadManager.setResponseListener(this.uploadListener);
    }
}
