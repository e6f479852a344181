/*
 * Event type codes passed to DataReportManager.reportBaseEvent; START_REPORT_ID marks the one-shot
 * start event.
 */
package com.heytap.longvideo.common.report;

public final class ReportTypes {
    public static final String START_REPORT_ID = "1000";
    // 组件
    public static final String CONTENT_REPORT_ID = "1001";
    // 页面行为
    public static final String PAGE_REPORT_ID = "1002";
    // 视频播放
    public static final String VIDEO_REPORT_ID = "1005";
}
