/*
 * Callback contract for a report page: it is closed, it moves between the three numbered states,
 * and its submission reports a code, a success flag and a message.
 */
package com.yy.mobile.ui.report.listener;

public interface ReportViewListener {
    int STATE_IDLE = 0;
    int STATE_LOADING = 1;
    int STATE_DONE = 2;

    void onReportViewPageClosed();
    void onReportViewPageChanged(int oldState, int newState);
    void onReportViewPageSubmited(int code, boolean success, String message);
}
