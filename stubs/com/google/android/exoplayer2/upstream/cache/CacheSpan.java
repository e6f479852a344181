// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a cached range of a resource, kept in one file.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

/**
 * Unlike ExoPlayer's CacheSpan, this stub has no isOpenEnded or isHoleSpan method.
 */
public class CacheSpan implements Comparable<CacheSpan> {
    public final String key;
    public final long position;
    public final long length;
    public final boolean isCached;
    public final File file;
    public final long lastAccessTimestamp;

    public CacheSpan(String key, long position, long length, long lastAccessTimestamp, File file) {
        this.key = key;
        this.position = position;
        this.length = length;
        this.isCached = file != null;
        this.file = file;
        this.lastAccessTimestamp = lastAccessTimestamp;
    }

    @Override
    public int compareTo(CacheSpan another) {
        if (!key.equals(another.key)) {
            return key.compareTo(another.key);
        }
        return Long.compare(position, another.position);
    }
}
