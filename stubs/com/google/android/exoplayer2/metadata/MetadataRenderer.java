// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the timed-metadata renderer. The stand-in has no metadata decoders, so it takes no format and emits no metadata.
package com.google.android.exoplayer2.metadata;

import android.os.Looper;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;

public final class MetadataRenderer extends BaseRenderer {
    private final MetadataOutput output;
    private final Looper outputLooper;

    public MetadataRenderer(MetadataOutput output, Looper outputLooper) {
        super(C.TRACK_TYPE_METADATA);
        this.output = output;
        this.outputLooper = outputLooper;
    }

    @Override
    public int supportsFormat(Format format) {
        return FORMAT_UNSUPPORTED_TYPE;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isEnded() {
        return hasReadStreamToEnd();
    }
}
