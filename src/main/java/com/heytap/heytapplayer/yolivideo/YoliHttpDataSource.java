/*
 * An HTTP data source that adds no behaviour of its own to HeytapHttpDataSource. Each constructor
 * passes its arguments unchanged to the matching parent constructor. The class is package-private,
 * and YoliHttpDataSourceFactory creates it.
 */
package com.heytap.heytapplayer.yolivideo;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Predicate;
import com.heytap.heytapplayer.upstream.HeytapHttpDataSource;

import okhttp3.CacheControl;
import okhttp3.Call;

class YoliHttpDataSource extends HeytapHttpDataSource {

    public YoliHttpDataSource(Call.Factory factory, @Nullable String userAgent, @Nullable Predicate<String> predicate) {
        super(factory, userAgent, predicate);
    }


    public YoliHttpDataSource(Call.Factory callFactory, @Nullable String userAgent,
                                @Nullable Predicate<String> predicate, @Nullable CacheControl cacheControl, @Nullable HttpDataSource.RequestProperties defaultHeaders) {
        super(callFactory, userAgent, predicate, cacheControl, defaultHeaders);
    }
}
