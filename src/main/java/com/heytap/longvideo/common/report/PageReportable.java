package com.heytap.longvideo.common.report;

/**
 * A page that reports under a page id.
 */
public interface PageReportable {
    String getPageId();

    String getStatPageId();

    /** The title the page shows; pages without one report none. */
    default String getPageTitle() {
        return null;
    }
}
