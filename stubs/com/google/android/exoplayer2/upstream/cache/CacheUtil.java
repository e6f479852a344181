// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): checks and fills the cache for a DataSpec.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheUtil {
    public static final int DEFAULT_BUFFER_SIZE_BYTES = 128 * 1024;
    public static final long MAX_CACHE_FILE_SIZE = 2 * 1024 * 1024;

    public static class CachingCounters {
        public volatile long alreadyCachedBytes;
        public volatile long newlyCachedBytes;
        public volatile long contentLength = C.LENGTH_UNSET;

        public long totalCachedBytes() {
            return alreadyCachedBytes + newlyCachedBytes;
        }
    }

    private CacheUtil() {
    }

    public static String generateKey(DataSpec dataSpec) {
        return dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
    }

    public static void getCached(DataSpec dataSpec, Cache cache, CachingCounters counters) {
        counters.alreadyCachedBytes = cache.getCachedLength(generateKey(dataSpec), dataSpec.absoluteStreamPosition,
                dataSpec.length);
        counters.newlyCachedBytes = 0;
        counters.contentLength = dataSpec.length;
    }

    /** Downloads what of the DataSpec is not cached yet into the cache; stops when cancelled is set. */
    public static void cache(DataSpec dataSpec, Cache cache, DataSource upstream, CachingCounters counters,
            AtomicBoolean isCanceled) throws IOException, InterruptedException {
        getCached(dataSpec, cache, counters);
        // Only the cached prefix is skipped; everything after it is fetched in one pass even where
        // later ranges are already cached, while ExoPlayer's CacheUtil skips each cached block.
        long start = dataSpec.absoluteStreamPosition + counters.alreadyCachedBytes;
        if (dataSpec.length != C.LENGTH_UNSET && counters.alreadyCachedBytes >= dataSpec.length) {
            return;
        }
        long remaining = dataSpec.length == C.LENGTH_UNSET ? C.LENGTH_UNSET : dataSpec.length - counters.alreadyCachedBytes;
        DataSpec rest = new DataSpec(dataSpec.uri, dataSpec.postBody, start, dataSpec.position + counters.alreadyCachedBytes,
                remaining, generateKey(dataSpec), dataSpec.flags);
        CacheDataSink sink = new CacheDataSink(cache, MAX_CACHE_FILE_SIZE);
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE_BYTES];
        try {
            long opened = upstream.open(rest);
            if (counters.contentLength == C.LENGTH_UNSET && opened != C.LENGTH_UNSET) {
                counters.contentLength = counters.alreadyCachedBytes + opened;
            }
            sink.open(rest);
            while (true) {
                // Only this flag is checked; ExoPlayer's CacheUtil also throws
                // InterruptedException when the thread is interrupted.
                if (isCanceled != null && isCanceled.get()) {
                    throw new InterruptedException();
                }
                int read = upstream.read(buffer, 0, buffer.length);
                if (read == C.RESULT_END_OF_INPUT) {
                    break;
                }
                sink.write(buffer, 0, read);
                counters.newlyCachedBytes += read;
            }
        } finally {
            sink.close();
            upstream.close();
        }
    }
}
