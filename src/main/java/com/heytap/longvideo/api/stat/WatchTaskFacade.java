/*
 * Static relay that forwards watch-task reports by id to the reporter set through init, and drops
 * them while none is set.
 */
package com.heytap.longvideo.api.stat;

public class WatchTaskFacade {
    private static WatchTaskReporter watchTaskReporter;

    public static void init(WatchTaskReporter reporter) {
        watchTaskReporter = reporter;
    }

    public static void watchTaskReport(long id) {
        if (watchTaskReporter != null) {
            watchTaskReporter.watchTaskReport(id);
        }
    }
}
