/*
 * Makes cache-backed data sources. Each createDataSource call builds a new CacheDataSource from
 * fresh upstream and cache-read sources, plus a cache-write sink when a sink factory was given,
 * and wraps it in a HeytapCacheDataSource. The cache, flags and event listener are shared by all
 * sources made here.
 */
package com.heytap.heytapplayer.upstream.cache;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

/**
 * Builds a {@link HeytapCacheDataSource} per call around a {@link CacheDataSource} over the given
 * cache, upstream, cache reader and cache writer.
 */
public final class HeytapCacheDataSourceFactory implements DataSource.Factory {

    private final Cache cache;
    private final DataSource.Factory upstreamFactory;
    private final DataSource.Factory cacheReadDataSourceFactory;
    @Nullable
    private final DataSink.Factory cacheWriteDataSinkFactory;
    private final int flags;
    @Nullable
    private final CacheDataSource.EventListener eventListener;

    public HeytapCacheDataSourceFactory(Cache cache, DataSource.Factory upstreamFactory,
                                        DataSource.Factory cacheReadDataSourceFactory,
                                        @Nullable DataSink.Factory cacheWriteDataSinkFactory,
                                        int flags, @Nullable CacheDataSource.EventListener eventListener) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
        this.cacheReadDataSourceFactory = cacheReadDataSourceFactory;
        this.cacheWriteDataSinkFactory = cacheWriteDataSinkFactory;
        this.flags = flags;
        this.eventListener = eventListener;
    }

    @Override
    public DataSource createDataSource() {
        // New upstream, reader and sink instances per call keep the sources independent, since a
        // data source holds the state of one open transfer at a time.
        CacheDataSource dataSource = new CacheDataSource(cache,
                upstreamFactory.createDataSource(),
                cacheReadDataSourceFactory.createDataSource(),
                cacheWriteDataSinkFactory != null ? cacheWriteDataSinkFactory.createDataSink() : null,
                flags, eventListener);
        return new HeytapCacheDataSource(dataSource);
    }
}
