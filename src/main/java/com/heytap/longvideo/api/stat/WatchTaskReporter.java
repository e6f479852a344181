/*
 * Contract for reporting a watch task identified by a numeric id.
 */
package com.heytap.longvideo.api.stat;

public interface WatchTaskReporter {
    /**
     * 上报观看任务
     */
    void watchTaskReport(long id);
}
