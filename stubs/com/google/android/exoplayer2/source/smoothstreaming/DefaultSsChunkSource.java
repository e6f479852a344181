// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): makes the Ss chunk sources; it keeps the data source factory.
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

public class DefaultSsChunkSource {
    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public DataSource.Factory getDataSourceFactory() {
            return dataSourceFactory;
        }
    }
}
