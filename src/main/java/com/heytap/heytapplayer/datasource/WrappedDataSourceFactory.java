/*
 * Each created source is a DefaultDataSource over a fresh base source from the supplied factory,
 * wrapped in a FallbackDataSource so local files are read through LocalFileDataSource. Every
 * constructor ends in the three-argument one. Given only a user agent, the base factory is a
 * DefaultHttpDataSourceFactory.
 */
package com.heytap.heytapplayer.datasource;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class WrappedDataSourceFactory implements DataSource.Factory {

    private final Context context;
    @Nullable
    private final TransferListener listener;
    private final DataSource.Factory baseDataSourceFactory;

    public WrappedDataSourceFactory(Context context, String userAgent) {
        this(context, userAgent, null);
    }

    public WrappedDataSourceFactory(Context context, String userAgent,
                             @Nullable TransferListener listener) {
        // The listener goes both to the HTTP factory and, through the field, to each
        // DefaultDataSource built later.
        this(context, listener, new DefaultHttpDataSourceFactory(userAgent, listener));
    }

    public WrappedDataSourceFactory(Context context, DataSource.Factory baseDataSourceFactory) {
        this(context, null, baseDataSourceFactory);
    }

    public WrappedDataSourceFactory(Context context, @Nullable TransferListener listener,
                             DataSource.Factory baseDataSourceFactory) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        // A new base source is requested on every call, so created sources never share one.
        DefaultDataSource dataSource = new DefaultDataSource(context,
                baseDataSourceFactory.createDataSource());
        // Without a listener, only whatever listeners the base source itself carries report its
        // transfers.
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }
        return new FallbackDataSource(dataSource);
    }

}
