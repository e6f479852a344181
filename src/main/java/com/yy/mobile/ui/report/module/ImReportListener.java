/*
 * Success and failure callbacks for an IM report, with the failure codes passed to reportFailed.
 */
package com.yy.mobile.ui.report.module;

public interface ImReportListener {
    int FAIL_REJECTED = 1;
    int FAIL_UPLOAD = -1;
    int FAIL_INVALID_PARAMS = -2;
    void reportSuccessed();
    void reportFailed(int error);
}
