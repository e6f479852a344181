// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the player interface, its listener and components.
package com.google.android.exoplayer2;

import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.audio.AuxEffectInfo;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.video.spherical.CameraMotionListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Player {
    interface AudioComponent {
        void addAudioListener(AudioListener listener);

        void removeAudioListener(AudioListener listener);

        void setAudioAttributes(AudioAttributes audioAttributes);

        void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus);

        AudioAttributes getAudioAttributes();

        int getAudioSessionId();

        void setAuxEffectInfo(AuxEffectInfo auxEffectInfo);

        void clearAuxEffectInfo();

        void setVolume(float audioVolume);

        float getVolume();
    }

    interface VideoComponent {
        void setVideoScalingMode(@C.VideoScalingMode int videoScalingMode);

        @C.VideoScalingMode
        int getVideoScalingMode();

        void addVideoListener(VideoListener listener);

        void removeVideoListener(VideoListener listener);

        void setVideoFrameMetadataListener(VideoFrameMetadataListener listener);

        void clearVideoFrameMetadataListener(VideoFrameMetadataListener listener);

        void setCameraMotionListener(CameraMotionListener listener);

        void clearCameraMotionListener(CameraMotionListener listener);

        void clearVideoSurface();

        void clearVideoSurface(Surface surface);

        void setVideoSurface(Surface surface);

        void setVideoSurfaceHolder(SurfaceHolder surfaceHolder);

        void clearVideoSurfaceHolder(SurfaceHolder surfaceHolder);

        void setVideoSurfaceView(SurfaceView surfaceView);

        void clearVideoSurfaceView(SurfaceView surfaceView);

        void setVideoTextureView(TextureView textureView);

        void clearVideoTextureView(TextureView textureView);
    }

    interface TextComponent {
        void addTextOutput(TextOutput listener);

        void removeTextOutput(TextOutput listener);
    }

    interface MetadataComponent {
        void addMetadataOutput(MetadataOutput output);

        void removeMetadataOutput(MetadataOutput output);
    }

    interface EventListener {
        default void onTimelineChanged(Timeline timeline, Object manifest, @TimelineChangeReason int reason) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onRepeatModeChanged(@RepeatMode int repeatMode) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onPositionDiscontinuity(@DiscontinuityReason int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onSeekProcessed() {
        }
    }

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    @Retention(RetentionPolicy.SOURCE)
    @interface RepeatMode {
    }

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    @Retention(RetentionPolicy.SOURCE)
    @interface DiscontinuityReason {
    }

    int DISCONTINUITY_REASON_PERIOD_TRANSITION = 0;
    int DISCONTINUITY_REASON_SEEK = 1;
    int DISCONTINUITY_REASON_SEEK_ADJUSTMENT = 2;
    int DISCONTINUITY_REASON_AD_INSERTION = 3;
    int DISCONTINUITY_REASON_INTERNAL = 4;

    @Retention(RetentionPolicy.SOURCE)
    @interface TimelineChangeReason {
    }

    int TIMELINE_CHANGE_REASON_PREPARED = 0;
    int TIMELINE_CHANGE_REASON_RESET = 1;
    int TIMELINE_CHANGE_REASON_DYNAMIC = 2;

    AudioComponent getAudioComponent();

    VideoComponent getVideoComponent();

    TextComponent getTextComponent();

    MetadataComponent getMetadataComponent();

    Looper getApplicationLooper();

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    int getPlaybackState();

    ExoPlaybackException getPlaybackError();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    /**
     * Being ready with playWhenReady set is enough here. ExoPlayer 2.11 also requires that there
     * be no playback suppression reason.
     */
    default boolean isPlaying() {
        return getPlaybackState() == STATE_READY && getPlayWhenReady();
    }

    void setRepeatMode(@RepeatMode int repeatMode);

    @RepeatMode
    int getRepeatMode();

    void setShuffleModeEnabled(boolean shuffleModeEnabled);

    boolean getShuffleModeEnabled();

    boolean isLoading();

    void seekToDefaultPosition();

    void seekToDefaultPosition(int windowIndex);

    void seekTo(long positionMs);

    void seekTo(int windowIndex, long positionMs);

    boolean hasPrevious();

    void previous();

    boolean hasNext();

    void next();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();

    void stop();

    void stop(boolean reset);

    void release();

    int getRendererCount();

    int getRendererType(int index);

    TrackGroupArray getCurrentTrackGroups();

    TrackSelectionArray getCurrentTrackSelections();

    Object getCurrentManifest();

    Timeline getCurrentTimeline();

    int getCurrentPeriodIndex();

    int getCurrentWindowIndex();

    int getNextWindowIndex();

    int getPreviousWindowIndex();

    Object getCurrentTag();

    long getDuration();

    long getCurrentPosition();

    long getBufferedPosition();

    int getBufferedPercentage();

    long getTotalBufferedDuration();

    boolean isCurrentWindowDynamic();

    boolean isCurrentWindowSeekable();

    boolean isPlayingAd();

    int getCurrentAdGroupIndex();

    int getCurrentAdIndexInAdGroup();

    long getContentDuration();

    long getContentPosition();

    long getContentBufferedPosition();
}
