/*
 * A callback through which an upload reports the received url, the upload id with its host and
 * zone, per-request progress info and alert errors. It also reports the lifecycle events start,
 * success, failure and finish. getUploadJson returns a JSON object from the implementer.
 */
package com.garvato.core.logupload;

import com.garvato.core.alertmonitor.AlertEvent;

import org.json.JSONObject;

public interface UploadCallback {
    void onUrlReceived(String url);
    void onUploadIdReceived(String uploadId, String host, String zone);

    /**
     * 上传错误上报
     */
    void reportAlertError(AlertEvent.AlertEventErrorType errorType, int code, String errorMsg);

    /**
     * 上传过程信息
     */
    void onUploadRequest(UploadRequestInfo uploadInfo);

    /**
     * 开始上传
     */
    public void onUploadStart();
    /**
     * 上传成功
     */
    void onUploadSuccess();
    /**
     * 上传失败
     */
    void onUploadFailed();
    /**
     *完成上传任务
     */
    void onUploadFinish();

    /**
     * 返回上传json串
     */
    JSONObject getUploadJson();
}
