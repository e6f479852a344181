// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a Dash stream. No manifest is parsed: it plays as a media at a URI (see
// ProgressiveMediaSource).
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DashMediaSource extends ProgressiveMediaSource {
    public static final class Factory extends MediaSourceFactory<Factory, DashMediaSource> {
        private final DefaultDashChunkSource.Factory chunkSourceFactory;
        private final DataSource.Factory manifestDataSourceFactory;

        public Factory(DefaultDashChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
            this.chunkSourceFactory = chunkSourceFactory;
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        @Override
        public DashMediaSource createMediaSource(Uri uri) {
            // Drops the chunk source factory; ExoPlayer parses the DASH manifest and loads
            // segments with it.
            return new DashMediaSource(uri, manifestDataSourceFactory, tag);
        }
    }

    DashMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Object tag) {
        super(uri, dataSourceFactory, tag);
    }
}
