/*
 * Uploads one log archive and reports the outcome. execute registers this object as LogManager2's
 * compress listener. If the configured file already exists it goes straight to the inherited
 * queue; otherwise LogManager2 collects and compresses logs while a 120-second timer runs.
 * Compression ends in onCompressFinished, in onCompressError or in the timer task. Each of these
 * unregisters the listener and then calls uploadFile or reports failure to responseResultListener.
 * setUploadInfo must run before execute, because every later step reads currentUploadInfo and
 * queue.uploadInfo.
 */
package com.garvato.core.logupload;

import android.os.Handler;
import android.os.SystemClock;

import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.model.FeedbackUploadEvent;
import com.yy.mobile.plugin.main.model.UrlHolder;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.log.LogCompressListener;
import com.yy.mobile.util.log.LogManager2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.CollectionUtils;
import com.garvato.core.CoreManager;
import com.garvato.core.alertmonitor.AlertEvent;
import com.yy.mobile.util.TimeUtils;
import com.garvato.core.utils.UploadStatisticUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class LogUploadRequest extends UploadRequestBase implements LogCompressListener {

    private static final String TAG = "LogUploadRequest";
    /**
     * 2 * 60 * 1000 = 120000 ms is how long startCollectTimeout waits for a compress callback
     * before it treats collection as timed out.
     */
    public static final int UPLOAD_TIMEOUT_MS = 2 * 60 * 1000;
    /**
     * Assigned only in setUploadInfo. Collection, the timer task, both compress callbacks and
     * uploadFile dereference it, so calling any of them earlier throws NullPointerException.
     */
    public UploadRequestInfo currentUploadInfo;

    /**
     * Created lazily by startCollectTimeout and reused after that. cancelTimer stops it on cancel
     * and in both compress callbacks.
     */
    private Timer mTimer;
    /**
     * Taken from elapsedRealtime when collection starts. Subtracting it from a later
     * elapsedRealtime gives compressTime in milliseconds, unaffected by changes to the wall clock.
     */
    private long compressStartTime = 0;
    /**
     * Set only by cancel. Both compress callbacks check it so that a cancelled request never
     * starts an upload.
     */
    private boolean mQuit = false;
    private boolean mIsFeedBack =false;
    /**
     * Copied from the info in setUploadInfo. equals and hashCode compare these two strings, so
     * they must not be null.
     */
    public String mUploadStartTime = "", mUploadEndTime = "";
    public String mUploadPath = "";
    public String mUploadSessionid = "";
    public String mUploadId = "";
    public String mUploadChunkIp = "";
    public String mUploadZone = "";
    public String mUploadHost = "";
    private UploadResultListener responseResultListener;

    public LogUploadRequest(Handler handler) {
        super(handler);
    }

    public void setUploadInfo(UploadRequestInfo info) {
        currentUploadInfo = info;
        mUploadStartTime = info.mUploadStartTime;
        mUploadEndTime = info.mUploadEndTime;
        mIsFeedBack =info.mIsFeedBack;

        // A new UploadBS2Info replaces any earlier one on each call. onCompressFinished and the
        // timer later overwrite compressTime, uploadSumSize, uploadFilePath and filename in it.
        queue.uploadInfo = new UploadBS2Info();
        queue.uploadInfo.filename = info.mUploadName;
        queue.uploadInfo.uploadid = info.mUploadId;
        queue.uploadInfo.uploadStartTime = info.mUploadStartTime;
        queue.uploadInfo.uploadEndTime = info.mUploadEndTime;
        queue.uploadInfo.uploadFilePath = info.mUploadPath;
        queue.uploadInfo.uploadSessionid = info.mUploadSessionid;
        queue.uploadInfo.zone = info.mUploadZone;
        queue.uploadInfo.isFeedBack = info.mIsFeedBack;
        queue.uploadInfo.feedbackMsg = info.mFeedbackMsg;
        queue.uploadInfo.contactInfo = info.mContactInfo;
        queue.uploadInfo.imagePath = info.mImagePath;
        queue.uploadInfo.appId = info.mAppId;
        queue.uploadInfo.uploadCost =info.uploadCost;
        queue.uploadInfo.uploadSumSize = info.filesize;
        queue.uploadInfo.compressTime = info.compressTime;
        queue.uploadInfo.uploadChunkHost = info.mUploadHost;
        queue.uploadInfo.uploadChunkIp = info.mUploadChunkIp;
        queue.uploadInfo.bucketname = info.mUploadBucketName;
        queue.uploadInfo.contentType = info.mContentType;
        queue.uploadInfo.uploadCurrentTime = info.uploadCurrentTime;
    }

    @Override
    public void execute() {
        // Registering before collection starts means a compress callback cannot arrive before this
        // object is listening for it.
        LogManager2.getInstance().setCompressListener(this);
        collectAndUpload();
    }

    @Override
    public void cancel() {
        // Unregistering stops further compress callbacks; mQuit makes a callback that still runs
        // return before uploading.
        LogManager2.getInstance().setCompressListener(null);
        mQuit = true;
        queue.quit();
        cancelTimer();
    }

    public void setResponseResultListener(UploadResultListener resultListener) {
        responseResultListener = resultListener;
    }

    private void cancelTimer() {
        if (mTimer != null)
            mTimer.cancel();
    }

    public void collectAndUpload() {
        MLog.info(TAG, "anwei-uploadBS2() mCurrentUploadInfo = " + currentUploadInfo);
        // An existing file is uploaded as it is, and no collection or timer is started. Otherwise
        // the compress callbacks or the timeout continue the flow.
        if (FileUtils.isFileExisted(currentUploadInfo.mUploadPath)) {
            uploadFile();
        } else {
            // Both times are parsed with TimeUtils, but the feedback branch below uses only
            // startTime.
            long startTime = TimeUtils.convertTimeToLong(currentUploadInfo.mUploadStartTime);
            long endTime = TimeUtils.convertTimeToLong(currentUploadInfo.mUploadEndTime);

            MLog.info(TAG, "anwei-startUpload() mUploadStartTime = " + currentUploadInfo.mUploadStartTime + " mUploadEndTime = " + currentUploadInfo.mUploadEndTime + " mCurrentUploadInfo.mIsFeedBack = " + currentUploadInfo.mIsFeedBack);
            compressStartTime = SystemClock.elapsedRealtime();
            // The timer is armed before collection is requested, so it also covers a collection
            // that never calls back.
            startCollectTimeout();
            if (currentUploadInfo.mIsFeedBack) {
                // Feedback collection passes the start time, the constant 3, the current uid and
                // the image path; the end time is not passed.
                LogManager2.getInstance().collectLogBySize(startTime, 3, LoginUtil.getUid(), currentUploadInfo.mImagePath);
            } else {
                LogManager2.getInstance().collectLogs(startTime, endTime, LoginUtil.getUid());
            }
        }
    }

    @Override
    public UploadBS2Request.UploadListener createTask() {
        // Each result goes one of two ways. FIFE uploads only post a UrlHolder on PluginBus. Other
        // uploads send statistics and notify UploadCallback; on success they may also post a
        // feedback event, and on failure they raise an alert. Any non-null result then reaches
        // responseResultListener.
        return new UploadBS2Request.UploadListener() {
            @Override
            public void dispatch(final UploadResponseResult result) {
                MLog.info(TAG, "anwei-onUploadStateResult result = " + result + "mResponseResultListener = " + responseResultListener);
                // A null result is dropped, and responseResultListener is not called for it.
                if (result != null) {
                    if (result.success) {
                        String uploadurl = result.uploadUrl;
                        if (result.requestInfo.mUploadType == IUploadInfo.UploadType.FIFE) {
                            PluginBus.INSTANCE.get().post(new UrlHolder(uploadurl));
                        } else {
                            if (!CollectionUtils.isEmpty(uploadurl)) {
                                CoreManager.getCore(UploadCallback.class).onUploadIdReceived(result.sessionId, result.uploadUrl, "0");
                            }
                            int feedbackCode = 0;
                            // A successful feedback upload of at least 1024*1024*10 = 10485760
                            // bytes is recorded with code -15 instead of 0. For example, a 12 MB
                            // feedback archive sends -15.
                            if (result.uploadBS2Info.isFeedBack&&result.uploadBS2Info.uploadSumSize>=1024*1024*10) {
                                feedbackCode = -15;
                            }
                            UploadStatisticUtils.sendUploadStatistic(result.uploadBS2Info.uploadSumSize, result.uploadBS2Info.compressTime, result.uploadBS2Info.uploadCost, result.uploadBS2Info.uploadTimes, feedbackCode, result.sessionId);

                            if (result.uploadBS2Info.isFeedBack) {
                                EventBus.getDefault().post(new FeedbackUploadEvent(result.message));
                            }
                        }
                    } else {
                        if (result.requestInfo.mUploadType == IUploadInfo.UploadType.FIFE) {
                            // A FIFE failure is signalled by posting the string "-1" in place of a
                            // URL.
                            PluginBus.INSTANCE.get().post(new UrlHolder("-1"));
                        } else {
                            // For a non-FIFE failure, statistics get the error code,
                            // handlerUploadError raises the alert, and UploadCallback receives an
                            // empty URL with the error code as text.
                            UploadStatisticUtils.sendUploadStatistic(result.uploadBS2Info.uploadSumSize, result.uploadBS2Info.compressTime, result.uploadBS2Info.uploadCost, result.uploadBS2Info.uploadTimes, result.errorCode, result.sessionId);
                            handlerUploadError(result.requestCode, result.errorCode, result.message, result.uploadBS2Info);
                            CoreManager.getCore(UploadCallback.class).onUploadIdReceived(result.uploadBS2Info.uploadSessionid, "", String.valueOf(result.errorCode));
                        }
                    }
                    // Called for both success and failure whenever the result is non-null.
                    if (responseResultListener != null) {
                        responseResultListener.onUploadResult(result);
                    }
                }
            }
        };
    }

    /**
     * Only success=false is set. Every other field keeps its Java default, so listeners find
     * requestInfo and uploadBS2Info null in this result.
     */
    private void notifyUploadFailed(){
        UploadResponseResult result = new UploadResponseResult(false);
        if (responseResultListener != null) {
            responseResultListener.onUploadResult(result);
        }
    }

    /**
     * Reports UPLOAD_LOG_FAIL with errorCode. When the info is present, the alert text is the
     * info's toString followed by the message. A FeedbackUploadEvent is posted only for a non-null
     * feedback info.
     */
    private void handlerUploadError(int cerrorCode, int errorCode, String message, UploadBS2Info uploadBS2Info) {
        String alertMessage = message;
        if (null != uploadBS2Info) {
            alertMessage = uploadBS2Info.toString() + ",message=" + message;
        }
        CoreManager.getCore(UploadCallback.class).reportAlertError(AlertEvent.AlertEventErrorType.UPLOAD_LOG_FAIL, errorCode, alertMessage);
        MLog.info(TAG, "anwei-handlerUploadError cerrorCode = " + errorCode + " requestCode = " + cerrorCode + " message = " + message);
        if ((null != uploadBS2Info)) {
            if (uploadBS2Info.isFeedBack) {
                EventBus.getDefault().post(new FeedbackUploadEvent(message));
            }
        }
    }

    private void startCollectTimeout() {
        // One Timer is reused across calls, and each call schedules a fresh one-shot task on it.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Once a java.util.Timer is cancelled it takes no more tasks: schedule on it
                // throws IllegalStateException, which the catch below logs.
                mTimer.cancel();
                MLog.info(TAG, "anwei-startUpload Collect log more than 120 seconds");
                LogManager2.getInstance().setCompressListener(null);
                // -14 is the code reported for a collection timeout, both here and in the
                // statistics below.
                CoreManager.getCore(UploadCallback.class).onUploadIdReceived(currentUploadInfo.mUploadSessionid, "", String.valueOf(-14));
                // This is about the 120000 ms that were waited, measured from compressStartTime.
                queue.uploadInfo.compressTime = SystemClock.elapsedRealtime() - compressStartTime;

                // A feedback request still uploads the file at currentUploadInfo.mUploadPath. Any
                // other request gets uploadState -6, and the listener is told it failed.
                if (currentUploadInfo.mIsFeedBack) {
                    uploadFile();
                } else {
                    UploadStatisticUtils.sendUploadStatistic(0, queue.uploadInfo.compressTime, 0, 0, -14, currentUploadInfo.mUploadSessionid);
                    queue.uploadInfo.uploadState = -6;
                    notifyUploadFailed();
                }
            }
        };
        try {
            mTimer.schedule(task, UPLOAD_TIMEOUT_MS);
        } catch (Exception e) {
            MLog.info(TAG, "mTimer.schedule(task, INTERVAL_SECOND) crash!! check if schedule when cannel");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        LogUploadRequest that = (LogUploadRequest) o;

        if (!mIsFeedBack && !that.mIsFeedBack) {
            if (!mUploadStartTime.equals(that.mUploadStartTime))
                return false;

            return mUploadEndTime.equals(that.mUploadEndTime);
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = mUploadStartTime.hashCode();
        result = 31 * result + mUploadEndTime.hashCode();
        return result;
    }

    @Override
    public void onCompressError(int errNo) {
        LogManager2.getInstance().setCompressListener(null);
        MLog.info(TAG, "anwei-onCompressError errNo = " + errNo + " mQuit = " + mQuit);
        cancelTimer();
        UploadStatisticUtils.sendUploadStatistic(0, 0, 0, 0, errNo, currentUploadInfo.mUploadSessionid);
        CoreManager.getCore(UploadCallback.class).onUploadIdReceived(currentUploadInfo.mUploadSessionid, "", String.valueOf(errNo));
        if (mQuit) {
            return;
        }
        // As with the timeout, feedback falls back to uploading currentUploadInfo's path, while
        // other requests fail.
        if (currentUploadInfo.mIsFeedBack) {
            uploadFile();
        } else {
            notifyUploadFailed();
        }
    }

    @Override
    public void onCompressFinished(final String packPath) {
        LogManager2.getInstance().setCompressListener(null);
        MLog.info(TAG, "anwei-onCompressFinished packPath = " + packPath + " mQuit = " + mQuit);
        cancelTimer();
        if (mQuit) {
            return;
        }
        if (FileUtils.isFileExisted(packPath)) {
            queue.uploadInfo.compressTime = SystemClock.elapsedRealtime() - compressStartTime;
            queue.uploadInfo.uploadSumSize = new File(packPath).length();

            MLog.info(TAG, "anwei-onCompressFinished uploadFileSize = " + queue.uploadInfo.uploadSumSize);
            queue.uploadInfo.uploadFilePath = packPath;
            queue.uploadInfo.filename = FileUtils.getFileName(packPath);

            // uploadFile passes currentUploadInfo's path and name to the queue; packPath reaches
            // the queue only through the queue.uploadInfo fields set above.
            uploadFile();
        } else {
            MLog.error(TAG, "anwei-startUpload() packPath non-existent");
            notifyUploadFailed();
        }
    }

    /**
     * Hands currentUploadInfo's path, session ID, bucket, name, content type and SHA-1, plus the
     * info object itself, to queue.initUploadInfo. The queue carries out the rest of the upload.
     */
    public void uploadFile() {
        queue.initUploadInfo(currentUploadInfo.mUploadPath, currentUploadInfo.mUploadSessionid, currentUploadInfo.mUploadBucketName,
                currentUploadInfo.mUploadName, currentUploadInfo.mContentType, currentUploadInfo.mSha1, currentUploadInfo);
    }

    @Override
    public String toString() {
        return "LogUploadRequest{" +
                "mUploadInfo=" + queue.uploadInfo +
                ", mQuit=" + mQuit +
                ", mUploadStartTime='" + mUploadStartTime + '\'' +
                ", mUploadEndTime='" + mUploadEndTime + '\'' +
                ", mUploadPath='" + mUploadPath + '\'' +
                ", mUploadSessionid='" + mUploadSessionid + '\'' +
                ", mUploadId='" + mUploadId + '\'' +
                ", mUploadChunkIp='" + mUploadChunkIp + '\'' +
                ", mUploadZone='" + mUploadZone + '\'' +
                ", mUploadHost='" + mUploadHost + '\'' +
                "} ";
    }
}
