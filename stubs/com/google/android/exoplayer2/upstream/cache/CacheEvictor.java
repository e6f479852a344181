// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): decides which spans to drop from a cache.
package com.google.android.exoplayer2.upstream.cache;

public interface CacheEvictor {
    void onCacheInitialized();

    void onStartFile(Cache cache, String key, long position, long length);

    void onSpanAdded(Cache cache, CacheSpan span);

    void onSpanRemoved(Cache cache, CacheSpan span);
}
