// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the audio renderer over the platform's codecs. Like every stand-in renderer it decodes nothing; it takes the audio formats that a platform decoder takes and builds the codec's MediaFormat from a Format.
package com.google.android.exoplayer2.audio;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.MimeTypes;

public class MediaCodecAudioRenderer extends MediaCodecRenderer {
    protected final Context context;
    protected final Handler eventHandler;
    protected final AudioRendererEventListener eventListener;
    protected final AudioSink audioSink;
    protected final AudioCapabilities audioCapabilities;
    protected final AudioProcessor[] audioProcessors;

    public MediaCodecAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector) {
        this(context, mediaCodecSelector, null, false);
    }

    public MediaCodecAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector, Handler eventHandler,
            AudioRendererEventListener eventListener) {
        this(context, mediaCodecSelector, null, false, eventHandler, eventListener);
    }

    public MediaCodecAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector,
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, boolean playClearSamplesWithoutKeys) {
        this(context, mediaCodecSelector, drmSessionManager, playClearSamplesWithoutKeys, null, null);
    }

    public MediaCodecAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector,
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, boolean playClearSamplesWithoutKeys,
            Handler eventHandler, AudioRendererEventListener eventListener) {
        this(context, mediaCodecSelector, drmSessionManager, playClearSamplesWithoutKeys, eventHandler, eventListener,
                (AudioCapabilities) null);
    }

    public MediaCodecAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector,
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, boolean playClearSamplesWithoutKeys,
            Handler eventHandler, AudioRendererEventListener eventListener, AudioCapabilities audioCapabilities,
            AudioProcessor... audioProcessors) {
        // Passes a null AudioSink, where ExoPlayer builds a DefaultAudioSink from the given
        // capabilities and processors.
        this(context, mediaCodecSelector, drmSessionManager, playClearSamplesWithoutKeys, eventHandler, eventListener,
                null, audioCapabilities, audioProcessors);
    }

    public MediaCodecAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector,
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, boolean playClearSamplesWithoutKeys,
            Handler eventHandler, AudioRendererEventListener eventListener, AudioSink audioSink) {
        this(context, mediaCodecSelector, drmSessionManager, playClearSamplesWithoutKeys, eventHandler, eventListener,
                audioSink, null);
    }

    private MediaCodecAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector,
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, boolean playClearSamplesWithoutKeys,
            Handler eventHandler, AudioRendererEventListener eventListener, AudioSink audioSink,
            AudioCapabilities audioCapabilities, AudioProcessor... audioProcessors) {
        super(C.TRACK_TYPE_AUDIO, mediaCodecSelector, drmSessionManager, playClearSamplesWithoutKeys, 44100);
        this.context = context.getApplicationContext();
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.audioSink = audioSink;
        this.audioCapabilities = audioCapabilities;
        this.audioProcessors = audioProcessors == null ? new AudioProcessor[0] : audioProcessors;
    }

    @Override
    protected int supportsFormat(MediaCodecSelector mediaCodecSelector,
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, Format format)
            throws MediaCodecUtil.DecoderQueryException {
        if (!MimeTypes.isAudio(format.sampleMimeType)) {
            return FORMAT_UNSUPPORTED_TYPE;
        }
        // Goes straight to the decoder lookup, where ExoPlayer's renderer also checks DRM support
        // and what the audio sink can output.
        return supportsFormatByDecoders(mediaCodecSelector, format);
    }

    /**
     * The MediaFormat a codec would be configured with: MIME type, channels and sample rate, and
     * the input size and operating rate when they are known.
     */
    protected MediaFormat getMediaFormat(Format format, String codecMimeType, int maxInputSize, float codecOperatingRate) {
        // Unlike ExoPlayer, sets no codec-specific data from the format's initialization data and
        // no codec priority, and sets the operating rate on every API level.
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(MediaFormat.KEY_MIME, codecMimeType);
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, format.channelCount);
        mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, format.sampleRate);
        if (maxInputSize > 0) {
            mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
        }
        if (codecOperatingRate > 0) {
            mediaFormat.setFloat(MediaFormat.KEY_OPERATING_RATE, codecOperatingRate);
        }
        return mediaFormat;
    }
}
