// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a Ss stream. No manifest is parsed: it plays as a media at a URI (see
// ProgressiveMediaSource).
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class SsMediaSource extends ProgressiveMediaSource {
    public static final class Factory extends MediaSourceFactory<Factory, SsMediaSource> {
        private final DefaultSsChunkSource.Factory chunkSourceFactory;
        private final DataSource.Factory manifestDataSourceFactory;

        public Factory(DefaultSsChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
            this.chunkSourceFactory = chunkSourceFactory;
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        @Override
        public SsMediaSource createMediaSource(Uri uri) {
            // Drops the chunk source factory; ExoPlayer parses the SmoothStreaming manifest and
            // loads fragments with it.
            return new SsMediaSource(uri, manifestDataSourceFactory, tag);
        }
    }

    SsMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Object tag) {
        super(uri, dataSourceFactory, tag);
    }
}
