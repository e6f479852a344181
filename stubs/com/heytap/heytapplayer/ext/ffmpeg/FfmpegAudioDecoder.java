// Stand-in for the JNI audio decoder of the player's native FFmpeg engine, which is not part of
// this tree. Without the native libraries it cannot be built: the constructor throws
// FfmpegAudioDecoderException, as the real decoder does when its libraries fail to load.
package com.heytap.heytapplayer.ext.ffmpeg;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.decoder.SimpleDecoder;

import java.util.List;

public final class FfmpegAudioDecoder
        extends SimpleDecoder<DecoderInputBuffer, FfmpegAudioDecoder.PcmOutputBuffer, FfmpegAudioDecoderException> {

    private final String mimeType;
    /**
     * The channel count and sample rate stay 0 here because nothing decodes, while the real
     * decoder reads both from FFmpeg after decoding.
     */
    private int channelCount;
    private int sampleRate;

    public FfmpegAudioDecoder(int numInputBuffers, int numOutputBuffers, int initialInputBufferSize,
                              String mimeType, List<byte[]> initializationData)
            throws FfmpegAudioDecoderException {
        super(newInputBuffers(numInputBuffers, mimeType), new PcmOutputBuffer[numOutputBuffers]);
        this.mimeType = mimeType;
        setInitialInputBufferSize(initialInputBufferSize);
    }

    private static DecoderInputBuffer[] newInputBuffers(int count, String mimeType)
            throws FfmpegAudioDecoderException {
        if (!FfmpegLibrary.isAvailable()) {
            throw new FfmpegAudioDecoderException("Failed to load decoder native libraries.");
        }
        if (FfmpegLibrary.getCodecName(mimeType) == null) {
            throw new FfmpegAudioDecoderException("Unsupported mime type: " + mimeType);
        }
        return new DecoderInputBuffer[count];
    }

    @Override
    public String getName() {
        return "ffmpeg-" + FfmpegLibrary.getCodecName(mimeType);
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    protected DecoderInputBuffer createInputBuffer() {
        return new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_DIRECT);
    }

    @Override
    protected PcmOutputBuffer createOutputBuffer() {
        return new PcmOutputBuffer(this);
    }

    @Override
    protected FfmpegAudioDecoderException createUnexpectedDecodeException(Throwable error) {
        return new FfmpegAudioDecoderException("Unexpected decode error", error);
    }

    @Override
    protected FfmpegAudioDecoderException decode(DecoderInputBuffer inputBuffer, PcmOutputBuffer outputBuffer,
                                                 boolean reset) {
        // Every buffer fails here, even when the native library loaded, while the real decoder
        // hands the data to FFmpeg and fills the output with PCM.
        return new FfmpegAudioDecoderException("No native FFmpeg decoder for " + mimeType);
    }

    /** A decoded PCM buffer, handed back to its decoder on release. */
    public static final class PcmOutputBuffer extends OutputBuffer {
        private final FfmpegAudioDecoder owner;

        PcmOutputBuffer(FfmpegAudioDecoder owner) {
            this.owner = owner;
        }

        @Override
        public void release() {
            owner.releaseOutputBuffer(this);
        }
    }
}
