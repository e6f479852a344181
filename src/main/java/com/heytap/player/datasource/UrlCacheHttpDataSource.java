/*
 * An HTTP data source that adds nothing to HeytapHttpDataSource; both constructors only forward
 * their arguments. YoliHttpDataSourceFactory builds it with the longer constructor and a null
 * content-type predicate.
 */
package com.heytap.player.datasource;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Predicate;

import okhttp3.CacheControl;
import okhttp3.Call;

public class UrlCacheHttpDataSource extends HeytapHttpDataSource {

    public UrlCacheHttpDataSource(Call.Factory callFactory, @Nullable String userAgent,
                                  @Nullable Predicate<String> contentTypePredicate) {
        super(callFactory, userAgent, contentTypePredicate);
    }

    public UrlCacheHttpDataSource(Call.Factory callFactory, @Nullable String userAgent,
                                  @Nullable Predicate<String> contentTypePredicate,
                                  @Nullable CacheControl cacheControl,
                                  @Nullable HttpDataSource.RequestProperties defaultRequestProperties) {
        super(callFactory, userAgent, contentTypePredicate, cacheControl, defaultRequestProperties);
    }
}
