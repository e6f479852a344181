package com.heytap.heytapplayer.cache;

/**
 * For UrlCacheTask, the key and equality are both the URL, so ranges are ignored.
 */
public interface CacheTask {

    /**
     * the key to identifying the cache task.
     *
     * @return the unique identify.
     */
    String getKey();

    /**
     * indicates whether this task has finished.
     *
     * @return true if the task has been finished, false otherwise.
     */
    boolean isFinished();

    /**
     * to cancel the task, or notify the task to stop.
     */
    void cancel();
}
