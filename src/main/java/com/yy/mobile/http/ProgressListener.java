/*
 * Callback receiving DownloadProgress updates; UploadRequest posts them on the main thread.
 */
package com.yy.mobile.http;

/**
 * 通知请求给listener当前的进度。
 *
 */
public interface ProgressListener {
    void onProgress(DownloadProgress progress);
}
