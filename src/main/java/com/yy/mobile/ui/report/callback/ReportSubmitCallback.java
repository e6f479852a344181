/*
 * Callback with one argument-free method, onSubmitted, for report submission.
 */
package com.yy.mobile.ui.report.callback;

public interface ReportSubmitCallback {
    void onSubmitted();
}
