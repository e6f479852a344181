/*
 * Builds HTTP data sources from a fixed set of settings captured at construction. When
 * Globals.ENABLE_EXTENSION is set, each source is an instance of the class named in
 * ExtensionClassNames, built by reflection from the same six settings. Otherwise the static
 * buildDataSource nests a HeytapHttpDataSource inside a DefaultDataSource inside a
 * FallbackDataSource. The optional header array becomes request properties for the HTTP source.
 */
package com.heytap.heytapplayer.datasource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.heytap.heytapplayer.Globals;
import com.heytap.heytapplayer.ExtensionClassNames;
import com.heytap.heytapplayer.ReflectUtils;
import com.heytap.heytapplayer.upstream.HeytapHttpDataSource;

import okhttp3.CacheControl;
import okhttp3.Call;

/**
 * A {@link DataSource.Factory} whose sources load over HTTP through an OkHttp {@link Call.Factory}.
 */
public class OkHttpDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final TransferListener listener;
    @Nullable
    private final String userAgent;
    @Nullable
    private final CacheControl cacheControl;
    private final String[] headers;

    @NonNull
    private final Call.Factory callFactory;

    public OkHttpDataSourceFactory(@NonNull Context context,
                                   @Nullable TransferListener listener,
                                   @NonNull Call.Factory callFactory,
                                   @Nullable String userAgent,
                                   @Nullable CacheControl cacheControl,
                                   @Nullable String[] headers) {
        // Only the application context is kept, so the factory does not hold on to a short-lived
        // context such as an Activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.callFactory = callFactory;
        this.userAgent = userAgent;
        this.cacheControl = cacheControl;
        this.headers = headers;
    }

    @Override
    public DataSource createDataSource() {
        if (Globals.ENABLE_EXTENSION) {
            return buildDataSourceByExtension();
        } else {
            return buildDataSource(context, listener, callFactory, userAgent, cacheControl, headers);
        }
    }

    private DataSource buildDataSourceByExtension() {
        // The two arrays are paired by position, with pTypes[i] describing pValues[i], so both
        // must list the six settings in the same order.
        Class[] pTypes = new Class[]{
                Context.class,
                TransferListener.class,
                Call.Factory.class,
                String.class,
                CacheControl.class,
                String[].class
        };
        Object[] pValues = new Object[]{
                context,
                listener,
                callFactory,
                userAgent,
                cacheControl,
                headers
        };
        return (DataSource) ReflectUtils.getInstance(
                ExtensionClassNames.extensionDataSourceClassName, pTypes, pValues);
    }

    public static DataSource buildDataSource(@NonNull Context context,
                                             @Nullable TransferListener listener,
                                             @NonNull Call.Factory callFactory,
                                             @Nullable String userAgent,
                                             @Nullable CacheControl cacheControl,
                                             @Nullable String[] headers) {
        // The header array is converted to request properties before the HTTP source is built.
        HeytapHttpDataSource httpDataSource = new HeytapHttpDataSource(
                callFactory, userAgent, null, cacheControl, createRequestProperties(headers));
        // DefaultDataSource sends non-HTTP URIs such as files, assets and content to its own
        // sources and uses httpDataSource for the rest; the listener is attached here.
        DefaultDataSource defaultDataSource = new DefaultDataSource(context, listener, httpDataSource);
        // The outer wrapper makes local file opens go through LocalFileDataSource.
        return new FallbackDataSource(defaultDataSource);
    }

    /**
     * Builds request properties from alternating header names and values.
     */
    private static final HttpDataSource.RequestProperties createRequestProperties(String[] headers) {
        // A null array yields null properties rather than an empty set.
        if (headers == null) {
            return null;
        }
        HttpDataSource.RequestProperties properties = new HttpDataSource.RequestProperties();
        // Entries are read as name and value pairs, so {"A", "1", "B", "2"} sets A to 1 and B to
        // 2. An odd-length array reaches headers[i + 1] past the end and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0, len = headers.length; i < len; i = i + 2) {
            properties.set(headers[i], headers[i + 1]);
        }
        return properties;
    }
}
