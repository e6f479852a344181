// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): reads a URI from the cache where spans of it are cached and from the upstream source elsewhere, writing what comes from upstream into the cache through the sink.
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class CacheDataSource implements DataSource {
    public static final int FLAG_BLOCK_ON_CACHE = 1;
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 1 << 1;
    public static final int FLAG_IGNORE_CACHE_FOR_UNSET_LENGTH_REQUESTS = 1 << 2;

    public interface EventListener {
        void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead);
    }

    private final Cache cache;
    private final DataSource cacheReadDataSource;
    private final DataSource upstreamDataSource;
    private final DataSink cacheWriteDataSink;
    /**
     * Stored but never read, so this stub acts as if no flag were set, whereas ExoPlayer honours
     * FLAG_BLOCK_ON_CACHE, FLAG_IGNORE_CACHE_ON_ERROR and
     * FLAG_IGNORE_CACHE_FOR_UNSET_LENGTH_REQUESTS.
     */
    private final int flags;
    private final EventListener eventListener;

    private DataSource currentDataSource;
    private boolean currentIsCache;
    private boolean sinkOpen;
    private Uri uri;
    private DataSpec dataSpec;
    private String key;
    private long readPosition;
    private long bytesRemaining;
    private long totalCachedBytesRead;

    public CacheDataSource(Cache cache, DataSource upstream) {
        this(cache, upstream, 0);
    }

    public CacheDataSource(Cache cache, DataSource upstream, int flags) {
        this(cache, upstream, new FileDataSource(), new CacheDataSink(cache, CacheUtil.MAX_CACHE_FILE_SIZE), flags, null);
    }

    public CacheDataSource(Cache cache, DataSource upstream, DataSource cacheReadDataSource,
            DataSink cacheWriteDataSink, int flags, EventListener eventListener) {
        this.cache = cache;
        this.upstreamDataSource = upstream;
        this.cacheReadDataSource = cacheReadDataSource;
        this.cacheWriteDataSink = cacheWriteDataSink;
        this.flags = flags;
        this.eventListener = eventListener;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        upstreamDataSource.addTransferListener(transferListener);
        cacheReadDataSource.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        this.dataSpec = dataSpec;
        this.uri = dataSpec.uri;
        this.key = CacheUtil.generateKey(dataSpec);
        this.readPosition = dataSpec.absoluteStreamPosition;
        this.bytesRemaining = dataSpec.length;
        openNextSource();
        return bytesRemaining;
    }

    /** Opens the cached span at readPosition when there is one, else the upstream from there on. */
    private void openNextSource() throws IOException {
        CacheSpan span = null;
        for (CacheSpan s : cache.getCachedSpans(key)) {
            if (s.isCached && s.position <= readPosition && readPosition < s.position + s.length) {
                span = s;
                break;
            }
        }
        long length;
        if (span != null) {
            long inSpan = span.position + span.length - readPosition;
            length = bytesRemaining == C.LENGTH_UNSET ? inSpan : Math.min(inSpan, bytesRemaining);
            DataSpec spanSpec = new DataSpec(Uri.fromFile(span.file), readPosition - span.position, length, key);
            currentDataSource = cacheReadDataSource;
            currentIsCache = true;
            currentDataSource.open(spanSpec);
        } else {
            // Upstream is opened for all the remaining bytes, so reading never goes back to a
            // later cached span, while ExoPlayer limits the upstream request to the uncached hole
            // before the next span.
            DataSpec upstreamSpec = new DataSpec(uri, dataSpec.httpMethod, dataSpec.httpBody, readPosition,
                    readPosition, bytesRemaining, key, dataSpec.flags);
            currentDataSource = upstreamDataSource;
            currentIsCache = false;
            long opened = currentDataSource.open(upstreamSpec);
            if (bytesRemaining == C.LENGTH_UNSET && opened != C.LENGTH_UNSET) {
                bytesRemaining = opened;
            }
            if (cacheWriteDataSink != null) {
                cacheWriteDataSink.open(upstreamSpec);
                sinkOpen = true;
            }
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }
        if (bytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        int read = currentDataSource.read(buffer, offset, readLength);
        if (read == C.RESULT_END_OF_INPUT) {
            boolean wasCache = currentIsCache;
            closeCurrentSource();
            // Here only the end of a cached span moves on to the next source, while in ExoPlayer
            // the end of an upstream hole does too.
            if (wasCache && (bytesRemaining > 0 || bytesRemaining == C.LENGTH_UNSET)) {
                openNextSource();
                return read(buffer, offset, readLength);
            }
            return C.RESULT_END_OF_INPUT;
        }
        if (currentIsCache) {
            totalCachedBytesRead += read;
        } else if (sinkOpen) {
            cacheWriteDataSink.write(buffer, offset, read);
        }
        readPosition += read;
        if (bytesRemaining != C.LENGTH_UNSET) {
            bytesRemaining -= read;
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return currentIsCache || currentDataSource == null ? DataSource.super.getResponseHeaders()
                : upstreamDataSource.getResponseHeaders();
    }

    private void closeCurrentSource() throws IOException {
        if (currentDataSource == null) {
            return;
        }
        try {
            currentDataSource.close();
        } finally {
            currentDataSource = null;
            if (sinkOpen) {
                sinkOpen = false;
                cacheWriteDataSink.close();
            }
        }
    }

    @Override
    public void close() throws IOException {
        uri = null;
        try {
            closeCurrentSource();
        } finally {
            if (eventListener != null && totalCachedBytesRead > 0) {
                eventListener.onCachedBytesRead(cache.getCacheSpace(), totalCachedBytesRead);
                totalCachedBytesRead = 0;
            }
        }
    }
}
