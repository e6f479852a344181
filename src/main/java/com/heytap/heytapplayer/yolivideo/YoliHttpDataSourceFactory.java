/*
 * Creates YoliHttpDataSource instances. The four constructors forward to the parent factory, which
 * holds the call factory, user agent, cache control and transfer listener that
 * createDataSourceInternal reads when it builds each source.
 */
package com.heytap.heytapplayer.yolivideo;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.heytap.heytapplayer.upstream.HeytapHttpDataSourceFactory;

import okhttp3.CacheControl;
import okhttp3.Call;

public class YoliHttpDataSourceFactory extends HeytapHttpDataSourceFactory {

    public YoliHttpDataSourceFactory(Call.Factory callFactory, @Nullable String userAgent) {
        super(callFactory, userAgent);
    }

    public YoliHttpDataSourceFactory(Call.Factory callFactory, @Nullable String userAgent,
                                       @Nullable CacheControl cacheControl) {
        super(callFactory, userAgent, cacheControl);
    }

    public YoliHttpDataSourceFactory(Call.Factory callFactory, @Nullable String userAgent,
                                       @Nullable TransferListener listener) {
        super(callFactory, userAgent, listener);
    }

    public YoliHttpDataSourceFactory(Call.Factory callFactory, @Nullable String userAgent,
                                       @Nullable TransferListener listener, @Nullable CacheControl cacheControl) {
        super(callFactory, userAgent, listener, cacheControl);
    }

    @Override
    protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        // Passes null for the predicate and gives each new source the default request properties
        // supplied by the caller.
        HttpDataSource dataSource =
                new YoliHttpDataSource(callFactory, userAgent, null, cacheControl, defaultRequestProperties);
        // The listener is attached to every new source; when no listener was given, none is added.
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }
        return dataSource;
    }
}
