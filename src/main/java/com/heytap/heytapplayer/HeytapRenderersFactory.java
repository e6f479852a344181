/*
 * Supplies the player's renderer array in a fixed order: video, audio, text, then metadata. Within
 * video and audio, renderersMode chooses which groups are added: the MediaCodec-based renderers
 * are skipped for mode 0, and the FFmpeg ones for mode 3. A no-op renderer is appended when
 * Globals.ENABLE_EXTENSION is set. Audio processors come from creators registered in a static map;
 * each createRenderers call rebuilds that array and keeps it, so getAudioProcessor can look them
 * up afterwards.
 */
package com.heytap.heytapplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.heytap.heytapplayer.ext.ffmpeg.FfmpegAudioRenderer;
import com.heytap.heytapplayer.ext.ffmpeg.FfmpegRawAudioRenderer;
import com.heytap.heytapplayer.ext.ffmpeg.FfmpegVideoRenderer;
import com.heytap.heytapplayer.processor.AudioProcessorCreator;
import com.heytap.heytapplayer.processor.IEqualizerProcessor;
import com.heytap.heytapplayer.renderer.DoNothingRenderer;
import com.heytap.heytapplayer.renderer.HeytapCodecAudioRenderer;
import com.heytap.heytapplayer.renderer.HeytapCodecVideoRenderer;
import com.heytap.heytapplayer.renderer.basic.BasicHWVideoRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * ExoPlayer's track selection maps a track to the earliest renderer with the best support level,
 * so the order of the list built here sets which decoder is preferred.
 */
public class HeytapRenderersFactory implements RenderersFactory {
    private static final String TAG = "DefaultRenderersFactory";


    protected static final int MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY = 50;
    public static final long DEFAULT_ALLOWED_VIDEO_JOINING_TIME_MS = 5000;

    /**
     * Shared by every factory instance and keyed by the class each creator reports; registering a
     * second creator for the same class replaces the first.
     */
    private static final Map<Class, AudioProcessorCreator> sAudioProcessorCreatorMap = new HashMap<>(2);
    private final Context context;
    // 0: software renderers only, 2: random failure test, 3: no ffmpeg renderers
    private final int renderersMode;

    private final long allowedVideoJoiningTimeMs;
    private AudioProcessor[] audioProcessors;

    /**
     * @param context A {@link Context}.
     */
    public HeytapRenderersFactory(Context context) {
        // Defaults to mode 1, which adds both the MediaCodec-based and the FFmpeg renderers
        // without the random-failure test flag.
        this(context, DEFAULT_ALLOWED_VIDEO_JOINING_TIME_MS, 1);
    }

    public HeytapRenderersFactory(Context context, int renderersMode) {
        this(context, DEFAULT_ALLOWED_VIDEO_JOINING_TIME_MS, renderersMode);
    }

    public HeytapRenderersFactory(Context context, long allowedVideoJoiningTimeMs, int renderersMode) {
        this.context = context;
        this.allowedVideoJoiningTimeMs = allowedVideoJoiningTimeMs;
        this.renderersMode = renderersMode;
    }

    @Override
    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener,
                                      AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput,
                                      MetadataOutput metadataRendererOutput,
                                      @Nullable DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
        ArrayList<Renderer> renderersList = new ArrayList<>();
        buildVideoRenderers(context, drmSessionManager, allowedVideoJoiningTimeMs, eventHandler, videoRendererEventListener, renderersList);
        buildAudioRenderers(context, drmSessionManager, buildAudioProcessors(), eventHandler, audioRendererEventListener, renderersList);
        // Text and metadata outputs are bound to the event handler's looper, so their callbacks
        // arrive on that handler's thread.
        buildTextRenderers(context, textRendererOutput, eventHandler.getLooper(), renderersList);
        buildMetadataRenderers(context, metadataRendererOutput, eventHandler.getLooper(), renderersList);

        return renderersList.toArray(new Renderer[renderersList.size()]);
    }

    public static <T extends AudioProcessor> void addAudioProcessorCreator(AudioProcessorCreator<T> audioProcessorCreator) {
        sAudioProcessorCreatorMap.put(audioProcessorCreator.getProcessorClass(), audioProcessorCreator);
    }

    /**
     * Overwrites the audioProcessors field on every call; the one array returned is handed to
     * every audio renderer built in the same createRenderers call.
     */
    protected AudioProcessor[] buildAudioProcessors() {
        if (Globals.enableEqualizerWith10bands) {
            IEqualizerProcessor equalizer = createEqualizer();
            if (equalizer != null) {
                audioProcessors = new AudioProcessor[]{equalizer};
            } else {
                audioProcessors = new AudioProcessor[0];
            }
        } else {
            audioProcessors = new AudioProcessor[0];
        }

        return audioProcessors;
    }

    /**
     * create IEqualizerProcessor if processor creator has been put into creator map
     */
    private IEqualizerProcessor createEqualizer() {
        // Looks up IEqualizerProcessor.class exactly, so a creator is found only if its
        // getProcessorClass returns that interface itself, not an implementing class.
        AudioProcessorCreator creator = sAudioProcessorCreatorMap.get(IEqualizerProcessor.class);
        if (creator != null) {
            IEqualizerProcessor equalizerProcessor = (IEqualizerProcessor) creator.create();
            return equalizerProcessor;
        } else {
            return null;
        }
    }

    /**
     * return the first AudioProcessor that isAssignableFrom type
     *
     * @return null if can't find the audioprocessor
     */
    <T> T getAudioProcessor(@NonNull Class<T> clazz) {
        AudioProcessor[] audioProcessors = this.audioProcessors;
        if (audioProcessors == null) {
            return null;
        }
        for (AudioProcessor processor : audioProcessors) {
            if (clazz.isAssignableFrom(processor.getClass())) {
                return (T) processor;
            }
        }
        return null;
    }

    protected void buildVideoRenderers(Context context, @Nullable DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, long allowedVideoJoiningTimeMs,
                                       Handler eventHandler, VideoRendererEventListener eventListener, ArrayList<Renderer> renderersList) {

        if (renderersMode != 0) {
            // The basic hardware renderer comes first and plays clear samples without keys, while
            // the codec renderer after it does not, so the codec renderer is reached only for
            // formats the basic one does not support better.
            BasicHWVideoRenderer basicHWVideoRenderer = new BasicHWVideoRenderer(context, SafeMediaCodecSelector.DEFAULT, allowedVideoJoiningTimeMs,
                    drmSessionManager, /* playClearSamplesWithoutKeys= */ true, eventHandler, eventListener, MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY);
            renderersList.add(basicHWVideoRenderer);
            HeytapCodecVideoRenderer videoRenderer = new HeytapCodecVideoRenderer(context, SafeMediaCodecSelector.DEFAULT, allowedVideoJoiningTimeMs,
                    drmSessionManager, /* playClearSamplesWithoutKeys= */ false, eventHandler, eventListener, MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY);
            if (renderersMode == 2) {
                // Only mode 2 turns on random failures, for both this video renderer and the audio
                // renderer built later.
                videoRenderer.setRandomFailedForTest(true);
            }
            renderersList.add(videoRenderer);
        }
        if (renderersMode != 3) {
            renderersList.add(new FfmpegVideoRenderer(allowedVideoJoiningTimeMs, eventHandler, eventListener, MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY));
        }

        if (Globals.ENABLE_EXTENSION) {
            // Appended last, after every real decoder, so it sits at the end of the preference
            // order for video tracks.
            renderersList.add(new DoNothingRenderer(C.TRACK_TYPE_VIDEO));
        }
    }

    protected void buildAudioRenderers(Context context, @Nullable DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
                                       AudioProcessor[] audioProcessors, Handler eventHandler, AudioRendererEventListener eventListener,
                                       ArrayList<Renderer> renderersList) {

        if (renderersMode != 0) {
            // Audio uses the stock MediaCodecSelector, while the video renderers above use
            // SafeMediaCodecSelector.DEFAULT.
            HeytapCodecAudioRenderer audioRenderer = new HeytapCodecAudioRenderer(context, MediaCodecSelector.DEFAULT,
                    drmSessionManager, true, eventHandler, eventListener,
                    AudioCapabilities.getCapabilities(context), audioProcessors);
            if (renderersMode == 2) {
                audioRenderer.setRandomFailedForTest(true);
            }
            renderersList.add(audioRenderer);
        }
        if (renderersMode != 3) {
            // Both FFmpeg audio renderers share the same processor array as the MediaCodec
            // renderer, so an equalizer from buildAudioProcessors applies whichever one plays the
            // track.
            renderersList.add(new FfmpegAudioRenderer(eventHandler, eventListener, audioProcessors));
            renderersList.add(new FfmpegRawAudioRenderer(eventHandler, eventListener, audioProcessors));
        }

        if (Globals.ENABLE_EXTENSION) {
            renderersList.add(new DoNothingRenderer(C.TRACK_TYPE_AUDIO));
        }
    }

    protected void buildTextRenderers(Context context, TextOutput output, Looper outputLooper,
                                      ArrayList<Renderer> renderersList) {
        renderersList.add(new TextRenderer(output, outputLooper));
    }

    protected void buildMetadataRenderers(Context context, MetadataOutput output,
                                          Looper outputLooper, ArrayList<Renderer> renderersList) {
        renderersList.add(new MetadataRenderer(output, outputLooper));
    }

}
