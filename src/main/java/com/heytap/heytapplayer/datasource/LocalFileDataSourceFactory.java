/*
 * Creates a new LocalFileDataSource on each call and adds the listener given at construction, if
 * any, to every source it creates.
 */
package com.heytap.heytapplayer.datasource;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class LocalFileDataSourceFactory implements DataSource.Factory {

    @Nullable
    private final TransferListener listener;

    public LocalFileDataSourceFactory() {
        this(null);
    }

    public LocalFileDataSourceFactory(@Nullable TransferListener listener) {
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        LocalFileDataSource dataSource = new LocalFileDataSource();
        // With a null listener the new source reports to no listener.
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }
        return dataSource;
    }

}
