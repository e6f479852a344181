package com.garvato.core.logupload;

public interface UploadController {

    /**
     *
     * @param requestType 上传日志类型
     * @param uploadSid     上传SessionID
     * @param filePath      上传文件路径
     * @param isfront       上传前后台 true:前端 false:后台
     * @param messageType   上传消息类型
     * @param callbackThread 回调
     */
    public void startUpload(int requestType, int uploadSid,  String filePath, boolean isfront, String messageType, Runnable callbackThread);

    /**
     * Takes an UploadResponseResult, not an UploadResultListener.
     */
    public void addUploadListener(UploadResponseResult uploadResponseResult);

}
