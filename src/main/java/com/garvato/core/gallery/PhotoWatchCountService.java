/*
 * Declares per-photo watch count increments, with flush and cancel hooks.
 */
package com.garvato.core.gallery;

public interface PhotoWatchCountService {
    void addWatchCount(long anchorId, long photoId, int increase);

    void flushWatchCounts();

    void cancelFlush();
}
