// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a cache of resource ranges.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.io.IOException;
import java.util.NavigableSet;
import java.util.Set;

/**
 * Declares fewer methods than ExoPlayer's Cache, which also has listener, read-write locking and
 * content metadata calls.
 */
public interface Cache {
    class CacheException extends IOException {
        public CacheException(String message) {
            super(message);
        }

        public CacheException(Throwable cause) {
            super(cause);
        }
    }

    void release();

    NavigableSet<CacheSpan> getCachedSpans(String key);

    Set<String> getKeys();

    long getCacheSpace();

    File startFile(String key, long position, long length) throws CacheException;

    void commitFile(File file, long length) throws CacheException;

    void removeSpan(CacheSpan span);

    long getCachedLength(String key, long position, long length);
}
