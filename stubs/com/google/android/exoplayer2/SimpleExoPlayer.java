// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the player. A plain player
// with no decoding or rendering: prepare hands the MediaSource its listener and takes the
// duration from the Timeline it publishes; while playing (ready and playWhenReady) a clock
// advances the position at the playback speed; seeks, repeat modes, the end of the media, state
// changes and errors (a source's refresh error, as ExoPlaybackException.TYPE_SOURCE) reach the
// Player.EventListeners on the application looper. Renderers, track selector, load control and
// DRM are kept but not run; once the media plays with a surface, its first frame counts as drawn
// there (the video listeners' onRenderedFirstFrame), again after a new prepare or surface.
// Player messages are delivered to their target on that looper.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AuxEffectInfo;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.spherical.CameraMotionListener;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer, Player.AudioComponent, Player.VideoComponent,
        Player.TextComponent, Player.MetadataComponent {
    private static final long TICK_MS = 100;

    protected final Renderer[] renderers;
    private final Looper looper;
    private final Handler handler;
    private final TrackSelector trackSelector;
    private final LoadControl loadControl;
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<AudioListener> audioListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<TextOutput> textOutputs = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<MetadataOutput> metadataOutputs = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<VideoRendererEventListener> videoDebugListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<AudioRendererEventListener> audioDebugListeners = new CopyOnWriteArraySet<>();
    private final Timeline.Window window = new Timeline.Window();

    private MediaSource mediaSource;
    private final MediaSource.SourceInfoRefreshListener sourceListener = this::onSourceInfoRefreshed;
    private Timeline timeline = Timeline.EMPTY;
    private Object manifest;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private boolean shuffleModeEnabled;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private SeekParameters seekParameters = SeekParameters.DEFAULT;
    private ExoPlaybackException playbackError;
    private int windowIndex;
    private long positionMs;
    private long clockBaseMs;
    private float volume = 1f;
    private AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
    private int videoScalingMode = C.VIDEO_SCALING_MODE_DEFAULT;
    private Surface surface;
    private boolean renderedFirstFrame;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!isClockRunning()) {
                return;
            }
            long durationMs = getDuration();
            if (durationMs != C.TIME_UNSET && getCurrentPosition() >= durationMs) {
                onWindowEnded();
            }
            if (isClockRunning()) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    protected SimpleExoPlayer(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector,
            LoadControl loadControl, BandwidthMeter bandwidthMeter,
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, Looper looper) {
        this.looper = looper != null ? looper : Looper.getMainLooper();
        this.handler = new Handler(this.looper);
        this.trackSelector = trackSelector;
        this.loadControl = loadControl;
        // Renderers get null video, audio, text and metadata listeners, so nothing they report
        // reaches this player, whereas ExoPlayer wires them to its own listener.
        Renderer[] made = renderersFactory == null ? null
                : renderersFactory.createRenderers(handler, null, null, null, null, drmSessionManager);
        this.renderers = made != null ? made : new Renderer[0];
    }

    // Clock

    private boolean isClockRunning() {
        return playbackState == STATE_READY && playWhenReady;
    }

    private void freezeClock() {
        positionMs = getCurrentPosition();
        clockBaseMs = SystemClock.elapsedRealtime();
    }

    private void restartTicks() {
        handler.removeCallbacks(tick);
        clockBaseMs = SystemClock.elapsedRealtime();
        if (isClockRunning()) {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    private void onWindowEnded() {
        int next = repeatMode == REPEAT_MODE_ONE ? windowIndex
                : timeline.getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
        if (next != C.INDEX_UNSET) {
            windowIndex = next;
            positionMs = 0;
            clockBaseMs = SystemClock.elapsedRealtime();
            for (Player.EventListener l : listeners) {
                l.onPositionDiscontinuity(DISCONTINUITY_REASON_PERIOD_TRANSITION);
            }
            return;
        }
        positionMs = getDuration();
        setState(STATE_ENDED);
    }

    private void maybeRenderFirstFrame() {
        if (renderedFirstFrame || surface == null || !isClockRunning()) {
            return;
        }
        renderedFirstFrame = true;
        for (VideoListener l : videoListeners) {
            l.onRenderedFirstFrame();
        }
        for (VideoRendererEventListener l : videoDebugListeners) {
            l.onRenderedFirstFrame(surface);
        }
    }

    private void setState(int state) {
        boolean wasPlaying = isPlaying();
        if (playbackState == state) {
            return;
        }
        if (isClockRunning()) {
            freezeClock();
        }
        playbackState = state;
        restartTicks();
        for (Player.EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, playbackState);
        }
        if (wasPlaying != isPlaying()) {
            for (Player.EventListener l : listeners) {
                l.onIsPlayingChanged(isPlaying());
            }
        }
        maybeRenderFirstFrame();
    }

    private void onSourceInfoRefreshed(MediaSource source, Timeline newTimeline, Object newManifest) {
        if (source != mediaSource) {
            return;
        }
        boolean first = timeline.isEmpty();
        timeline = newTimeline;
        manifest = newManifest;
        for (Player.EventListener l : listeners) {
            l.onTimelineChanged(timeline, manifest, first ? TIMELINE_CHANGE_REASON_PREPARED : TIMELINE_CHANGE_REASON_DYNAMIC);
        }
        if (playbackState == STATE_BUFFERING) {
            for (Player.EventListener l : listeners) {
                l.onLoadingChanged(false);
            }
            // Goes to READY as soon as a non-empty timeline arrives; ExoPlayer stays in BUFFERING
            // until its renderers have media ready.
            setState(timeline.isEmpty() ? STATE_ENDED : STATE_READY);
        }
    }

    private void checkSourceError() {
        if (mediaSource == null || playbackState == STATE_IDLE) {
            return;
        }
        try {
            mediaSource.maybeThrowSourceInfoRefreshError();
            if (playbackState == STATE_BUFFERING) {
                handler.postDelayed(this::checkSourceError, TICK_MS);
            }
        } catch (IOException e) {
            playbackError = ExoPlaybackException.createForSource(e);
            setState(STATE_IDLE);
            for (Player.EventListener l : listeners) {
                l.onPlayerError(playbackError);
            }
        }
    }

    // ExoPlayer

    @Override
    public Looper getPlaybackLooper() {
        // Same looper as the application one; ExoPlayer returns the looper of its separate
        // playback thread.
        return looper;
    }

    @Override
    public Looper getApplicationLooper() {
        return looper;
    }

    @Override
    public void retry() {
        if (mediaSource != null && (playbackError != null || playbackState == STATE_IDLE)) {
            prepare(mediaSource, false, false);
        }
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    @Override
    public void prepare(MediaSource source, boolean resetPosition, boolean resetState) {
        playbackError = null;
        if (this.mediaSource != null) {
            this.mediaSource.releaseSource(sourceListener);
        }
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        if (resetState || this.mediaSource != source) {
            timeline = Timeline.EMPTY;
            manifest = null;
        }
        this.mediaSource = source;
        renderedFirstFrame = false;
        setState(STATE_BUFFERING);
        for (Player.EventListener l : listeners) {
            l.onLoadingChanged(true);
        }
        if (loadControl != null) {
            loadControl.onPrepared();
        }
        source.prepareSource(sourceListener, null);
        handler.post(this::checkSourceError);
    }

    @Override
    public PlayerMessage createMessage(PlayerMessage.Target target) {
        return new PlayerMessage(message -> {
            Handler h = message.getHandler() != null ? message.getHandler() : handler;
            h.post(() -> {
                try {
                    message.getTarget().handleMessage(message.getType(), message.getPayload());
                    message.markAsProcessed(true);
                } catch (ExoPlaybackException e) {
                    message.markAsProcessed(false);
                    playbackError = e;
                    setState(STATE_IDLE);
                    for (Player.EventListener l : listeners) {
                        l.onPlayerError(e);
                    }
                }
            });
        }, target);
    }

    @Override
    public void sendMessages(ExoPlayerMessage... messages) {
        for (ExoPlayerMessage m : messages) {
            createMessage(m.target).setType(m.messageType).setPayload(m.message).send();
        }
    }

    @Override
    public void blockingSendMessages(ExoPlayerMessage... messages) {
        // Runs each target at once on the caller's thread, and a thrown error is only stored, with
        // no state change or onPlayerError; ExoPlayer hands the messages to its playback thread
        // and blocks until they are handled.
        for (ExoPlayerMessage m : messages) {
            try {
                m.target.handleMessage(m.messageType, m.message);
            } catch (ExoPlaybackException e) {
                playbackError = e;
            }
        }
    }

    @Override
    public void setSeekParameters(SeekParameters seekParameters) {
        this.seekParameters = seekParameters != null ? seekParameters : SeekParameters.DEFAULT;
    }

    @Override
    public SeekParameters getSeekParameters() {
        return seekParameters;
    }

    // Player

    @Override
    public AudioComponent getAudioComponent() {
        return this;
    }

    @Override
    public VideoComponent getVideoComponent() {
        return this;
    }

    @Override
    public TextComponent getTextComponent() {
        return this;
    }

    @Override
    public MetadataComponent getMetadataComponent() {
        return this;
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public ExoPlaybackException getPlaybackError() {
        return playbackError;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        boolean wasPlaying = isPlaying();
        if (isClockRunning()) {
            freezeClock();
        }
        this.playWhenReady = playWhenReady;
        restartTicks();
        for (Player.EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, playbackState);
        }
        if (wasPlaying != isPlaying()) {
            for (Player.EventListener l : listeners) {
                l.onIsPlayingChanged(isPlaying());
            }
        }
        maybeRenderFirstFrame();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode != repeatMode) {
            this.repeatMode = repeatMode;
            for (Player.EventListener l : listeners) {
                l.onRepeatModeChanged(repeatMode);
            }
        }
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
        if (this.shuffleModeEnabled != shuffleModeEnabled) {
            this.shuffleModeEnabled = shuffleModeEnabled;
            for (Player.EventListener l : listeners) {
                l.onShuffleModeEnabledChanged(shuffleModeEnabled);
            }
        }
    }

    @Override
    public boolean getShuffleModeEnabled() {
        return shuffleModeEnabled;
    }

    @Override
    public boolean isLoading() {
        // True only while BUFFERING; ExoPlayer reports whether the source is still loading, which
        // can also hold while READY.
        return playbackState == STATE_BUFFERING;
    }

    @Override
    public void seekToDefaultPosition() {
        seekToDefaultPosition(getCurrentWindowIndex());
    }

    @Override
    public void seekToDefaultPosition(int windowIndex) {
        seekTo(windowIndex, C.TIME_UNSET);
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(getCurrentWindowIndex(), positionMs);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        if (windowIndex < 0 || (!timeline.isEmpty() && windowIndex >= timeline.getWindowCount())) {
            throw new IllegalSeekPositionException(timeline, windowIndex, positionMs);
        }
        this.windowIndex = windowIndex;
        // C.TIME_UNSET means 0 here, where ExoPlayer uses the window's default position; the
        // target is clamped to the duration, so seekTo(w, 90000) on a 60000 ms window lands at
        // 60000.
        long target = positionMs == C.TIME_UNSET ? 0 : Math.max(0, positionMs);
        long durationMs = getDuration();
        if (durationMs != C.TIME_UNSET) {
            target = Math.min(target, durationMs);
        }
        this.positionMs = target;
        clockBaseMs = SystemClock.elapsedRealtime();
        for (Player.EventListener l : listeners) {
            l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        }
        // Seeking from ENDED goes straight to READY; ExoPlayer passes through BUFFERING first.
        if (playbackState == STATE_ENDED) {
            setState(STATE_READY);
        }
        handler.post(() -> {
            for (Player.EventListener l : listeners) {
                l.onSeekProcessed();
            }
        });
    }

    @Override
    public boolean hasPrevious() {
        return getPreviousWindowIndex() != C.INDEX_UNSET;
    }

    @Override
    public void previous() {
        int previous = getPreviousWindowIndex();
        if (previous != C.INDEX_UNSET) {
            seekToDefaultPosition(previous);
        }
    }

    @Override
    public boolean hasNext() {
        return getNextWindowIndex() != C.INDEX_UNSET;
    }

    @Override
    public void next() {
        int next = getNextWindowIndex();
        if (next != C.INDEX_UNSET) {
            seekToDefaultPosition(next);
        }
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        // Listeners hear onPlaybackParametersChanged even when p equals the current value;
        // ExoPlayer returns early then.
        PlaybackParameters p = playbackParameters != null ? playbackParameters : PlaybackParameters.DEFAULT;
        freezeClock();
        this.playbackParameters = p;
        for (Player.EventListener l : listeners) {
            l.onPlaybackParametersChanged(p);
        }
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    @Override
    public void stop() {
        stop(false);
    }

    @Override
    public void stop(boolean reset) {
        if (isClockRunning()) {
            freezeClock();
        }
        if (reset) {
            playbackError = null;
            if (mediaSource != null) {
                mediaSource.releaseSource(sourceListener);
                mediaSource = null;
            }
            timeline = Timeline.EMPTY;
            manifest = null;
            windowIndex = 0;
            positionMs = 0;
        }
        if (loadControl != null) {
            loadControl.onStopped();
        }
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (mediaSource != null) {
            mediaSource.releaseSource(sourceListener);
            mediaSource = null;
        }
        if (loadControl != null) {
            loadControl.onReleased();
        }
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    @Override
    public int getRendererCount() {
        return renderers.length;
    }

    @Override
    public int getRendererType(int index) {
        return renderers[index].getTrackType();
    }

    @Override
    public TrackGroupArray getCurrentTrackGroups() {
        // Always empty; ExoPlayer reports the tracks of the current period.
        return TrackGroupArray.EMPTY;
    }

    @Override
    public TrackSelectionArray getCurrentTrackSelections() {
        // A new empty array on each call; ExoPlayer returns the current selections.
        return new TrackSelectionArray();
    }

    @Override
    public Object getCurrentManifest() {
        return manifest;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    @Override
    public int getCurrentPeriodIndex() {
        return timeline.isEmpty() ? 0 : timeline.getWindow(windowIndex, window).firstPeriodIndex;
    }

    @Override
    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    @Override
    public int getNextWindowIndex() {
        return timeline.isEmpty() ? C.INDEX_UNSET
                : timeline.getNextWindowIndex(windowIndex, repeatMode == REPEAT_MODE_ONE ? REPEAT_MODE_OFF : repeatMode,
                        shuffleModeEnabled);
    }

    @Override
    public int getPreviousWindowIndex() {
        return timeline.isEmpty() ? C.INDEX_UNSET
                : timeline.getPreviousWindowIndex(windowIndex, repeatMode == REPEAT_MODE_ONE ? REPEAT_MODE_OFF : repeatMode,
                        shuffleModeEnabled);
    }

    @Override
    public Object getCurrentTag() {
        return timeline.isEmpty() ? null : timeline.getWindow(windowIndex, window, true).tag;
    }

    @Override
    public long getDuration() {
        if (timeline.isEmpty()) {
            return C.TIME_UNSET;
        }
        return timeline.getWindow(windowIndex, window).getDurationMs();
    }

    @Override
    public long getCurrentPosition() {
        if (!isClockRunning()) {
            return positionMs;
        }
        long elapsed = SystemClock.elapsedRealtime() - clockBaseMs;
        long pos = positionMs + (long) (elapsed * playbackParameters.speed);
        long durationMs = getDuration();
        return durationMs != C.TIME_UNSET ? Math.min(pos, durationMs) : pos;
    }

    /** Nothing is loaded ahead: the media counts as buffered to its end once the timeline is known. */
    @Override
    public long getBufferedPosition() {
        long durationMs = getDuration();
        return durationMs != C.TIME_UNSET && playbackState != STATE_IDLE ? durationMs : getCurrentPosition();
    }

    @Override
    public int getBufferedPercentage() {
        long durationMs = getDuration();
        if (durationMs == C.TIME_UNSET || durationMs == 0) {
            return 0;
        }
        return (int) Math.min(100, getBufferedPosition() * 100 / durationMs);
    }

    @Override
    public long getTotalBufferedDuration() {
        return Math.max(0, getBufferedPosition() - getCurrentPosition());
    }

    @Override
    public boolean isCurrentWindowDynamic() {
        return !timeline.isEmpty() && timeline.getWindow(windowIndex, window).isDynamic;
    }

    @Override
    public boolean isCurrentWindowSeekable() {
        return !timeline.isEmpty() && timeline.getWindow(windowIndex, window).isSeekable;
    }

    @Override
    public boolean isPlayingAd() {
        return false;
    }

    @Override
    public int getCurrentAdGroupIndex() {
        return C.INDEX_UNSET;
    }

    @Override
    public int getCurrentAdIndexInAdGroup() {
        return C.INDEX_UNSET;
    }

    @Override
    public long getContentDuration() {
        return getDuration();
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    @Override
    public long getContentBufferedPosition() {
        return getBufferedPosition();
    }

    // Audio

    @Override
    public void addAudioListener(AudioListener listener) {
        audioListeners.add(listener);
    }

    @Override
    public void removeAudioListener(AudioListener listener) {
        audioListeners.remove(listener);
    }

    @Override
    public void setAudioAttributes(AudioAttributes audioAttributes) {
        setAudioAttributes(audioAttributes, false);
    }

    @Override
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        // handleAudioFocus is ignored and listeners are told even of unchanged attributes;
        // ExoPlayer manages audio focus when it is true and skips equal attributes.
        this.audioAttributes = audioAttributes;
        for (AudioListener l : audioListeners) {
            l.onAudioAttributesChanged(audioAttributes);
        }
    }

    @Override
    public AudioAttributes getAudioAttributes() {
        return audioAttributes;
    }

    @Override
    public int getAudioSessionId() {
        // Always unset; ExoPlayer reports the audio renderer's session id once one exists.
        return C.AUDIO_SESSION_ID_UNSET;
    }

    @Override
    public void setAuxEffectInfo(AuxEffectInfo auxEffectInfo) {
    }

    @Override
    public void clearAuxEffectInfo() {
    }

    @Override
    public void setVolume(float audioVolume) {
        float v = Math.max(0f, Math.min(1f, audioVolume));
        if (volume != v) {
            volume = v;
            for (AudioListener l : audioListeners) {
                l.onVolumeChanged(v);
            }
        }
    }

    @Override
    public float getVolume() {
        return volume;
    }

    public void addAudioDebugListener(AudioRendererEventListener listener) {
        audioDebugListeners.add(listener);
    }

    public void removeAudioDebugListener(AudioRendererEventListener listener) {
        audioDebugListeners.remove(listener);
    }

    /**
     * Always null, as are the audio decoder counters; ExoPlayer returns those of its enabled audio
     * renderer.
     */
    public Format getAudioFormat() {
        return null;
    }

    public DecoderCounters getAudioDecoderCounters() {
        return null;
    }

    // Video

    @Override
    public void setVideoScalingMode(int videoScalingMode) {
        // Only stored; ExoPlayer passes the mode on to its video renderers.
        this.videoScalingMode = videoScalingMode;
    }

    @Override
    public int getVideoScalingMode() {
        return videoScalingMode;
    }

    @Override
    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    @Override
    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
    }

    /**
     * Ignored, as is the camera motion listener, so neither is ever called; ExoPlayer hands them
     * to its renderers.
     */
    @Override
    public void setVideoFrameMetadataListener(VideoFrameMetadataListener listener) {
    }

    @Override
    public void clearVideoFrameMetadataListener(VideoFrameMetadataListener listener) {
    }

    @Override
    public void setCameraMotionListener(CameraMotionListener listener) {
    }

    @Override
    public void clearCameraMotionListener(CameraMotionListener listener) {
    }

    @Override
    public void clearVideoSurface() {
        setVideoSurface(null);
    }

    @Override
    public void clearVideoSurface(Surface surface) {
        if (surface != null && surface == this.surface) {
            setVideoSurface(null);
        }
    }

    @Override
    public void setVideoSurface(Surface surface) {
        if (this.surface != surface) {
            this.surface = surface;
            renderedFirstFrame = false;
            maybeRenderFirstFrame();
        }
    }

    @Override
    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        // Takes the holder's current surface once and adds no callback, so a surface created or
        // destroyed later goes unseen; ExoPlayer follows the holder through its callbacks.
        setVideoSurface(surfaceHolder == null ? null : surfaceHolder.getSurface());
    }

    @Override
    public void clearVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        if (surfaceHolder != null) {
            clearVideoSurface(surfaceHolder.getSurface());
        }
    }

    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        setVideoSurfaceHolder(surfaceView == null ? null : surfaceView.getHolder());
    }

    @Override
    public void clearVideoSurfaceView(SurfaceView surfaceView) {
        clearVideoSurfaceHolder(surfaceView == null ? null : surfaceView.getHolder());
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
        // Ignores the view and clears the surface, so no first frame is reported; ExoPlayer draws
        // on a surface made from the view's SurfaceTexture.
        setVideoSurface(null);
    }

    @Override
    public void clearVideoTextureView(TextureView textureView) {
        setVideoSurface(null);
    }

    public void addVideoDebugListener(VideoRendererEventListener listener) {
        videoDebugListeners.add(listener);
    }

    public void removeVideoDebugListener(VideoRendererEventListener listener) {
        videoDebugListeners.remove(listener);
    }

    /**
     * Always null, as are the video decoder counters; ExoPlayer returns those of its enabled video
     * renderer.
     */
    public Format getVideoFormat() {
        return null;
    }

    public DecoderCounters getVideoDecoderCounters() {
        return null;
    }

    // Text and metadata

    @Override
    public void addTextOutput(TextOutput listener) {
        // Outputs are kept but never called; ExoPlayer delivers decoded cues and metadata to them.
        textOutputs.add(listener);
    }

    @Override
    public void removeTextOutput(TextOutput listener) {
        textOutputs.remove(listener);
    }

    @Override
    public void addMetadataOutput(MetadataOutput output) {
        metadataOutputs.add(output);
    }

    @Override
    public void removeMetadataOutput(MetadataOutput output) {
        metadataOutputs.remove(output);
    }
}
