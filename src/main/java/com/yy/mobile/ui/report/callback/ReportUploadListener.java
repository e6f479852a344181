/*
 * Listener for upload progress, final result with URL, and cancellation, with states below.
 */
package com.yy.mobile.ui.report.callback;

public interface ReportUploadListener {

    void onResult(int state, boolean succeed, String url);

    void onProgress(int state, int percent);

    void onCancel();


    int STATE_IDLE = 0;
    int STATE_UPLOADING = 1;
    int STATE_DONE = 2;

}
