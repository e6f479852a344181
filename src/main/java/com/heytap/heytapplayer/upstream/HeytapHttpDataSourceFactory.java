/*
 * Creates HTTP data sources that all share one OkHttp call factory, user agent, cache control and
 * optional transfer listener. The three shorter constructors fill the missing listener or cache
 * control with null and pass everything to the four-argument one. ExoPlayer's base factory then
 * calls createDataSourceInternal once per data source, passing its shared default request
 * properties.
 */
package com.heytap.heytapplayer.upstream;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import okhttp3.CacheControl;
import okhttp3.Call;

/**
 * Builds a {@link HeytapHttpDataSource} per call over the given OkHttp call factory.
 */
public class HeytapHttpDataSourceFactory extends HttpDataSource.BaseFactory {

    protected final Call.Factory callFactory;
    @Nullable
    protected final String userAgent;
    @Nullable
    protected final TransferListener listener;
    @Nullable
    protected final CacheControl cacheControl;

    public HeytapHttpDataSourceFactory(Call.Factory callFactory, @Nullable String userAgent) {
        this(callFactory, userAgent, null, null);
    }

    public HeytapHttpDataSourceFactory(Call.Factory callFactory, @Nullable String userAgent,
                                       @Nullable CacheControl cacheControl) {
        this(callFactory, userAgent, null, cacheControl);
    }

    public HeytapHttpDataSourceFactory(Call.Factory callFactory, @Nullable String userAgent,
                                       @Nullable TransferListener listener) {
        this(callFactory, userAgent, listener, null);
    }

    public HeytapHttpDataSourceFactory(Call.Factory callFactory, @Nullable String userAgent,
                                       @Nullable TransferListener listener, @Nullable CacheControl cacheControl) {
        this.callFactory = callFactory;
        this.userAgent = userAgent;
        this.listener = listener;
        this.cacheControl = cacheControl;
    }

    /**
     * Builds a new source per call with the factory's settings. When a listener is present it is
     * attached after construction with addTransferListener, so every source made here reports to
     * that same listener instance.
     */
    @Override
    protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        HttpDataSource dataSource =
                new HeytapHttpDataSource(callFactory, userAgent, null, cacheControl, defaultRequestProperties);
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }
        return dataSource;
    }
}
