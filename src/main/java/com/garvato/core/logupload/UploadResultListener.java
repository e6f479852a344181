package com.garvato.core.logupload;

/**
 * Has a single method, so it can be passed as a lambda.
 */
public interface UploadResultListener {
    /**
     * 返回结果回调
     * @param result : 返回的结果
     */
    void onUploadResult(UploadResponseResult result);
}
