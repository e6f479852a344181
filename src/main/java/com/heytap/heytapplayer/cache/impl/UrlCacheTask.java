/*
 * Downloads one byte range of a URL into an ExoPlayer Cache and reports start, finish or error to
 * an optional CacheListener. execute first reads how much of the range is cached via
 * CacheUtil.getCached, which fills the shared counters. It then either finishes at once or calls
 * CacheUtil.cache with the same counters and the cancelled flag. cancel only sets that flag, so it
 * stops a download in progress but does not skip notifyStart. Tasks are identified and compared by
 * URL alone.
 */
package com.heytap.heytapplayer.cache.impl;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheUtil;
import com.heytap.heytapplayer.cache.CacheListener;
import com.heytap.heytapplayer.cache.CacheTask;
import com.heytap.heytapplayer.core.Logger;
import com.heytap.heytapplayer.utils.concurrent.SafeRunnable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * the real cache task to execute.
 */
public class UrlCacheTask extends SafeRunnable implements CacheTask {

    private static final String TAG = "a";

    private String mUrl;
    private long mLength;

    private CacheListener listener;
    private Cache cache;
    private DataSource.Factory sourceFactory;
    /**
     * One counters object per task; getCached and cache both write into it, and its fields feed
     * the finish callback and the log.
     */
    private CacheUtil.CachingCounters counters = new CacheUtil.CachingCounters();
    private String description;
    private long position;

    /**
     * Passed into CacheUtil.cache; setting it to true asks the running download to stop, which
     * surfaces as an exception in execute.
     */
    private AtomicBoolean cancelled;

    /**
     * Volatile so a thread calling isFinished sees the write made on the worker thread; it is set
     * only after a download returns without throwing.
     */
    private volatile boolean mFinished = false;

    public UrlCacheTask(CacheListener listener, Cache cache, DataSource.Factory sourceFactory, String url, long position, long length) {
        this.listener = listener;
        this.cache = cache;
        this.sourceFactory = sourceFactory;
        mUrl = url;
        this.position = position;
        this.mLength = length;
        this.cancelled = new AtomicBoolean(false);

        // Captured once so every log line of this task names it the same way.
        this.description = toString();
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public String getKey() {
        return getUrl();
    }

    @Override
    protected void execute() {

        notifyStart();

        DataSpec dataSpec;
        long cost = 0;
        try {
            long startTime = System.currentTimeMillis();
            // mLength passes straight through to DataSpec, so a caller wanting the rest of the
            // resource passes C.LENGTH_UNSET.
            dataSpec = new DataSpec(Uri.parse(mUrl), position, mLength, null);
            CacheUtil.getCached(dataSpec, cache, counters);
            // A range that is fully cached skips the download. Finish then reports 0 new bytes
            // and mFinished stays false.
            if (counters.contentLength != C.LENGTH_UNSET
                    && counters.alreadyCachedBytes >= counters.contentLength) {
                Logger.i(TAG, "cache ignore due to already cached. task:%s, url:%s, cached:%.2fkb", description, mUrl, counters.alreadyCachedBytes / 1.0f / 1024);
                cost = System.currentTimeMillis() - startTime;
                notifyFinish(counters.contentLength, counters.alreadyCachedBytes, 0, cost);
                return;
            }

            // A new DataSource is created on each run rather than shared between tasks.
            CacheUtil.cache(dataSpec, cache, sourceFactory.createDataSource(), counters, cancelled);
            mFinished = true;
            cost = System.currentTimeMillis() - startTime;
            notifyFinish(counters.contentLength, counters.alreadyCachedBytes, counters.newlyCachedBytes, cost);

            // An unknown length (LENGTH_UNSET) is logged as 0; sizes are divided by 1024, so 2048
            // bytes prints as 2.00.
            Logger.i(TAG, "cache finished, task:%s, costs:%dms, already exists:%.2f, cached:%.2fkb, content length:%.2f, url:%s",
                    description, cost, counters.alreadyCachedBytes / 1.0f / 1024, counters.newlyCachedBytes / 1.0f / 1024,
                    counters.contentLength == C.LENGTH_UNSET ? 0 : counters.contentLength / 1.0f / 1024, mUrl);

        } catch (Exception e) {
            // Any exception lands here, including the one raised when cancel stops the download,
            // and mFinished stays false.
            Logger.e(TAG, "cache error task:%s, error:%s, url:%s", description, e.getMessage(), mUrl);
            notifyError(e.getMessage());
        }
    }

    /**
     * Only the URL is compared, so two tasks for different positions or lengths of one URL are
     * equal and hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UrlCacheTask a = (UrlCacheTask) o;
        return mUrl.equals(a.mUrl);
    }

    @Override
    public int hashCode() {
        return mUrl.hashCode();
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public void cancel() {
        cancelled.set(true);
    }

    private void notifyStart() {
        if (listener != null) {
            listener.onCacheStart(mUrl);
        }
    }

    private void notifyFinish(long contentLength, long alreadyCachedBytes, long newlyCachedBytes, long costMills) {
        if (listener != null) {
            listener.onCacheFinish(mUrl, contentLength, alreadyCachedBytes, newlyCachedBytes, costMills);
        }
    }

    private void notifyError(String errorMessage) {
        if (listener != null) {
            // The error code is always 0, and the message is the exception's, which may be null.
            listener.onCacheError(mUrl, 0, errorMessage);
        }
    }
}
