package com.heytap.longvideo.common.report;

/**
 * A report item that measured its own show time.
 */
public interface ShowTimeData extends ReportDataProvider {
    long getShowTime();
}
