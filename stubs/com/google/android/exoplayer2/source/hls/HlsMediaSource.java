// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): an HLS stream. No playlist is parsed: it plays as a media at a URI (see
// ProgressiveMediaSource).
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource extends ProgressiveMediaSource {
    public static final class Factory extends MediaSourceFactory<Factory, HlsMediaSource> {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        @Override
        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(uri, dataSourceFactory, tag);
        }
    }

    HlsMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Object tag) {
        super(uri, dataSourceFactory, tag);
    }
}
