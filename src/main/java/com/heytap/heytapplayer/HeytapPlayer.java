/*
 * Extends ExoPlayer with a per-player id, extra listener types, listener registration for
 * rendering and output events, surface and audio controls, an equaliser and aux effects. It also
 * defines the callback interfaces those registrations use and a Parcelable snapshot of playback
 * state for passing between processes. A shared log tag and a shared empty selection array are
 * declared for implementers.
 */
package com.heytap.heytapplayer;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AuxEffectInfo;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.spherical.CameraMotionListener;
import com.heytap.heytapplayer.processor.audiofx.IEqualizer;

import java.io.IOException;

public interface HeytapPlayer extends ExoPlayer {

    /**
     * Common log tag for implementations of this interface.
     */
    String TAG = "OPlayer";

    /**
     * One shared empty selection array, so "no tracks selected" can be returned without allocating
     * a new one each time.
     */
    TrackSelectionArray EMPTY_TRACK_SELECTION_ARRAY = new TrackSelectionArray();

    /**
     * 获取播放器ID
     */
    int getPlayerId();

    /**
     * Listeners added here receive the HeytapPlayerListener callbacks declared below: playback
     * reports, errors with a position, buffer percentage and extension load start and finish.
     */
    void addHeytapListener(HeytapPlayerListener listener);

    void removeHeytapListener(HeytapPlayerListener listener);

    void setPauseLoadingWhenNotPlay(boolean pauseLoadingWhenNotPlay);

    /**
     * Returns the wrapper type rather than plain TrackSelector, so callers reach its parameter
     * methods and reselect.
     */
    HeytapDefaultTrackSelector getTrackSelector();

    PlaybackInfo getPlaybackInfo();

    void addAudioDebugListener(AudioRendererEventListener listener);

    void removeAudioDebugListener(AudioRendererEventListener listener);

    void addVideoDebugListener(VideoRendererEventListener listener);

    void removeVideoDebugListener(VideoRendererEventListener listener);

    void addVideoListener(VideoListener listener);
    void removeVideoListener(VideoListener listener);

    void addAudioListener(AudioListener listener);
    void removeAudioListener(AudioListener listener);

    void addTextOutput(TextOutput listener);
    void removeTextOutput(TextOutput listener);

    void addMetadataOutput(MetadataOutput listener);
    void removeMetadataOutput(MetadataOutput listener);

    void setCameraMotionListener(CameraMotionListener listener);
    void clearCameraMotionListener(CameraMotionListener listener);

    void setVideoFrameMetadataListener(VideoFrameMetadataListener listener);
    void clearVideoFrameMetadataListener(VideoFrameMetadataListener listener);

    /**
     * Registers callbacks for source redirects, remote source connection changes and load errors.
     */
    void addMediaSourceListener(MediaSourceListener listener);
    void removeMediaSourceListener(MediaSourceListener listener);

    AudioAttributes getAudioAttributes();

    void setAudioAttributes(AudioAttributes audioAttributes);

    void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus);

    void addSubMediaSource(MediaSource mediaSource);

    float getVolume();

    void setVolume(float audioVolume);

    int getVideoScalingMode();

    void setVideoScalingMode(int videoScalingMode);

    Format getVideoFormat();

    DecoderCounters getVideoDecoderCounters();

    Format getAudioFormat();

    DecoderCounters getAudioDecoderCounters();

    /**
     * Null is allowed for each surface setter.
     */
    void setVideoSurface(@Nullable Surface surface);

    void setVideoSurfaceHolder(@Nullable SurfaceHolder surfaceHolder);

    void setVideoSurfaceView(@Nullable SurfaceView surfaceView);

    void setVideoTextureView(@Nullable TextureView textureView);

    void clearVideoSurface();

    void clearVideoSurface(@Nullable Surface surface);

    void clearVideoSurfaceHolder(@Nullable SurfaceHolder surfaceHolder);

    void clearVideoSurfaceView(@Nullable SurfaceView surfaceView);

    void clearVideoTextureView(@Nullable TextureView textureView);

    IEqualizer getEqualizer();

    int getAudioSessionId();

    void reselectTracks();

    void setAuxEffectInfo(AuxEffectInfo auxEffectInfo);

    void clearAuxEffectInfo();

    /**
     * Release completion is reported through a single setter rather than an add and remove pair.
     */
    void setReleaseListener(ReleaseListener releaseListener);

    interface ReleaseListener {

        void onCompleteRelease();
    }

    /**
     * Source kinds are passed as strings. In the remote connect and disconnect callbacks both name
     * and type may be null.
     */
    interface MediaSourceListener {

        /**
         * 重定向源
         * @param srcType 源类型
         * @param dstType 目标类型
         */
        void onSourceRedirected(String srcType, String dstType);

        /**
         * 远程服务已连接
         */
        void onRemoteSourceConnected(@Nullable String name, @Nullable String type);

        /**
         * 远程服务已断开
         */
        void onRemoteSourceDisconnected(@Nullable String name, @Nullable String type);

        /**
         * 加载错误
         * @param srcType 源类型
         * @param e       错误
         */
        void onLoadError(String srcType, IOException e, Object data);
    }

    /**
     * onPlayerError carries an int position alongside the playback exception.
     */
    interface HeytapPlayerListener {

        void onPlaybackResult(Report result);

        void onPlayerError(int position, ExoPlaybackException error);

        void onBufferPercentChanged(int percent);

        void onExtensionLoadStart(int extensionType);

        void onExtensionLoadFinish(int extensionType);
    }

    /**
     * Mutable snapshot with public fields; duration and both positions start at 0 when built with
     * the no-argument constructor.
     */
    final class PlaybackInfo implements Parcelable {

        public int playerId;
        public long duration = 0;
        public long currentPosition = 0;
        public long bufferedPosition = 0;
        public int playBackState;
        public boolean playWhenReady;
        public float playSpeed;

        /**
         * Android's Parcelable contract requires this static CREATOR to rebuild instances and
         * arrays from a Parcel.
         */
        public static final Creator<PlaybackInfo> CREATOR = new Creator<PlaybackInfo>() {
            @Override
            public PlaybackInfo createFromParcel(Parcel in) {
                return new PlaybackInfo(in);
            }

            @Override
            public PlaybackInfo[] newArray(int size) {
                return new PlaybackInfo[size];
            }
        };

        public PlaybackInfo() {
        }

        /**
         * Reads must follow writeToParcel's order exactly; playerId is read last even though it is
         * declared first, and any change to one side must be mirrored on the other.
         */
        protected PlaybackInfo(Parcel in) {
            duration = in.readLong();
            currentPosition = in.readLong();
            bufferedPosition = in.readLong();
            playBackState = in.readInt();
            // The boolean travels as a byte; any non-zero value reads back as true.
            playWhenReady = in.readByte() != 0;
            playSpeed = in.readFloat();
            playerId = in.readInt();
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order: duration, current position, buffered position, state, playWhenReady as
            // 1 or 0, speed, then playerId.
            dest.writeLong(duration);
            dest.writeLong(currentPosition);
            dest.writeLong(bufferedPosition);
            dest.writeInt(playBackState);
            dest.writeByte((byte) (playWhenReady ? 1 : 0));
            dest.writeFloat(playSpeed);
            dest.writeInt(playerId);
        }
    }
}
