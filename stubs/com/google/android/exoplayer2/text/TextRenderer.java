// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the subtitle renderer. The stand-in has no subtitle decoders, so it takes no format and shows no cue.
package com.google.android.exoplayer2.text;

import android.os.Looper;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

public final class TextRenderer extends BaseRenderer {
    private final TextOutput output;
    private final Looper outputLooper;

    public TextRenderer(TextOutput output, Looper outputLooper) {
        super(C.TRACK_TYPE_TEXT);
        this.output = output;
        this.outputLooper = outputLooper;
    }

    @Override
    public int supportsFormat(Format format) {
        // Text types give FORMAT_UNSUPPORTED_SUBTYPE; ExoPlayer gives FORMAT_HANDLED for formats
        // its subtitle decoder factory supports.
        return MimeTypes.isText(format.sampleMimeType) ? FORMAT_UNSUPPORTED_SUBTYPE : FORMAT_UNSUPPORTED_TYPE;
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
