// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a progressive media at a URI (see ProgressiveMediaSource).
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Builds progressive sources from a URI; its factory drops the set ExtractorsFactory, which
 * ExoPlayer's passes on.
 */
public final class ExtractorMediaSource extends ProgressiveMediaSource {
    public static final class Factory extends MediaSourceFactory<Factory, ExtractorMediaSource> {
        private final DataSource.Factory dataSourceFactory;
        private ExtractorsFactory extractorsFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public Factory setExtractorsFactory(ExtractorsFactory extractorsFactory) {
            this.extractorsFactory = extractorsFactory;
            return this;
        }

        @Override
        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, dataSourceFactory, tag);
        }
    }

    ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Object tag) {
        super(uri, dataSourceFactory, tag);
    }
}
