/*
 * An HTTP data source factory for the player that hands out UrlCacheHttpDataSource instances.
 * Every constructor leads to the four-argument one. That constructor passes the OkHttp call
 * factory, user agent, optional transfer listener and optional cache control to the parent, and
 * also keeps them in its own fields. createDataSourceInternal builds each new source from those
 * fields.
 */
package com.heytap.player.datasource;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.heytap.heytapplayer.upstream.HeytapHttpDataSourceFactory;

import okhttp3.CacheControl;
import okhttp3.Call;

public class YoliHttpDataSourceFactory extends HeytapHttpDataSourceFactory {

    /**
     * Kept here because createDataSourceInternal builds every source from these copies.
     */
    protected final Call.Factory callFactory;
    @Nullable
    protected final String userAgent;
    @Nullable
    protected final TransferListener listener;
    @Nullable
    protected final CacheControl cacheControl;

    public YoliHttpDataSourceFactory(Call.Factory callFactory, @Nullable String userAgent) {
        this(callFactory, userAgent, null, null);
    }

    public YoliHttpDataSourceFactory(Call.Factory callFactory, @Nullable String userAgent, @Nullable CacheControl cacheControl) {
        this(callFactory, userAgent, (TransferListener)null, cacheControl);
    }

    public YoliHttpDataSourceFactory(Call.Factory callFactory, @Nullable String userAgent, @Nullable TransferListener listener) {
        this(callFactory, userAgent, listener, (CacheControl)null);
    }

    public YoliHttpDataSourceFactory(Call.Factory callFactory, @Nullable String userAgent, @Nullable TransferListener listener, @Nullable CacheControl cacheControl) {
        super(callFactory, userAgent, listener, cacheControl);
        this.callFactory = callFactory;
        this.userAgent = userAgent;
        this.listener = listener;
        this.cacheControl = cacheControl;
    }

    @Override
    protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        // A new source on each call; the content-type predicate is always null, so no content-type
        // filter is given.
        HttpDataSource dataSource = new UrlCacheHttpDataSource(this.callFactory, this.userAgent, null, this.cacheControl, defaultRequestProperties);
        // The listener is optional; without one, sources are returned with no transfer listener
        // attached.
        if (this.listener != null) {
            dataSource.addTransferListener(this.listener);
        }
        return dataSource;
    }
}
