/*
 * Event carrying a single report reason string, which can be read and replaced after construction.
 */
package com.yy.mobile.event;

public class ReportReasonEvent {
    private String reportReason; //举报原因

    public ReportReasonEvent(String reportReason) {
        this.reportReason = reportReason;
    }

    public String getReportReason() {
        return reportReason;
    }

    public void setReportReason(String test) {
        this.reportReason = test;
    }
}
