// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the base of codec renderers. Only its failure is used here.
package com.google.android.exoplayer2.mediacodec;

import com.google.android.exoplayer2.Format;

public abstract class MediaCodecRenderer {
    public static class DecoderInitializationException extends Exception {
        public final String mimeType;
        public final boolean secureDecoderRequired;
        public final String decoderName;
        public final String diagnosticInfo;

        public DecoderInitializationException(Format format, Throwable cause, boolean secureDecoderRequired, String decoderName) {
            super("Decoder init failed: " + decoderName + ", " + format, cause);
            this.mimeType = format != null ? format.sampleMimeType : null;
            this.secureDecoderRequired = secureDecoderRequired;
            this.decoderName = decoderName;
            this.diagnosticInfo = null;
        }
    }
}
