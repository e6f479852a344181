package com.heytap.longvideo.common.report;

/**
 * A page that reports under a page id.
 */
public interface PageReportable {
    String getPageId();

    String getStatPageId();
}
