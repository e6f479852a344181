/*
 * Success or failure callback, where failure carries one of the error codes below.
 */
package com.yy.mobile.ui.report.module;

public interface ReportModuleListener {
    int ERROR_UPLOAD_FAILED = -1;
    int ERROR_INVALID_ARGS = -2;
    int ERROR_REPORT_FAILED = 1;

    void onSuccess();
    void onFailure(int error);
}
