/*
 * Forwards player, text, metadata, audio, video, camera-motion and media-source callbacks over
 * Binder to the object behind mRemote. Each callback tests its category bits in mNotifyFlag with
 * shouldNotify and returns early if none are set. Otherwise it passes a numeric method code and
 * its arguments to invokeRemoteMethod, which hands them to ParcelSerializer.transactWithResult
 * under DESCRIPTOR. Because mNotifyFlag starts at zero, setNotifyFlag must enable categories
 * before any callback is forwarded; only notifyDestroy skips the flag check. Before sending,
 * argument values are either passed through ParcelableUtils.toObjects, wrapped in
 * RemoteTimelineServer, or reduced to Parcelable and Serializable elements.
 */
package com.heytap.heytapplayer;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.spherical.CameraMotionListener;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class RemoteHeytapPlayerListeners implements IInterface,
        Player.EventListener, AudioListener, AudioRendererEventListener, MetadataOutput, TextOutput,
        VideoFrameMetadataListener, VideoListener, VideoRendererEventListener, CameraMotionListener,
        HeytapPlayer.HeytapPlayerListener, HeytapPlayer.MediaSourceListener {
    /**
     * Passed to ParcelSerializer.transactWithResult on every transaction together with the method
     * code.
     */
    static final String DESCRIPTOR = "RemoteHeytapPlayerListeners";
    /**
     * Each code tells the receiving side which callback a transaction carries; changing a value
     * changes what is sent for that event.
     */
    static final int M_onMetadata = 1;
    static final int M_onCues = 2;
    static final int M_onBufferPercentChanged = 3;
    static final int M_onPlaybackResult = 4;
    static final int M_onRenderedFirstFrame = 5;
    static final int M_onVideoSizeChanged = 6;
    static final int M_onVideoEnabled = 7;
    static final int M_onVideoDecoderInitialized = 8;
    static final int M_onVideoInputFormatChanged = 9;
    static final int M_onDroppedFrames = 10;
    /**
     * Used by onRenderedFirstFrame(Surface), so the Surface overload gets its own code instead of
     * sharing code 5 with the no-argument version.
     */
    static final int M_onRenderedFirstFrame1 = 11;
    static final int M_onVideoDisabled = 12;
    static final int M_onAudioSessionId = 13;
    static final int M_onAudioDecoderInitialized = 14;
    static final int M_onAudioInputFormatChanged = 15;
    static final int M_onAudioSinkUnderrun = 16;
    static final int M_onAudioEnabled = 17;
    static final int M_onAudioDisabled = 18;
    static final int M_onTimelineChanged = 19;
    static final int M_onTracksChanged = 20;
    static final int M_onLoadingChanged = 21;
    static final int M_onPlayerStateChanged = 22;
    static final int M_onRepeatModeChanged = 23;
    static final int M_onShuffleModeEnabledChanged = 24;
    static final int M_onPlayerError = 25;
    static final int M_onPositionDiscontinuity = 26;
    static final int M_onPlaybackParametersChanged = 27;
    static final int M_onSeekProcessed = 28;
    /**
     * Sent by the two-argument onPlayerError(int, ExoPlaybackException); the single-argument
     * Player.EventListener overload uses code 25 instead.
     */
    static final int M_onHeytapPlayerError = 29;
    static final int M_onExtensionLoadStart = 30;
    static final int M_onExtensionLoadFinish = 31;
    static final int M_onVideoFrameAboutToBeRendered = 32;
    static final int M_onCameraMotion = 33;
    static final int M_onCameraMotionReset = 34;
    static final int M_onAudioAttributesChanged = 35;
    static final int M_onVolumeChanged = 36;
    static final int M_onMediaSourceLoadError = 37;
    static final int M_onMediaSourceRedirection = 38;
    static final int M_onMediaSourceConnected = 39;
    static final int M_onMediaSourceDisconnected = 40;
    /**
     * Sent only by notifyDestroy, outside the 1 to 40 range used by the callbacks.
     */
    static final int M_onDestroy = 1000;

    /**
     * Each category is a distinct bit, from 1 for metadata up to 1024 for media sources, so
     * several can be combined with OR and tested together by shouldNotify.
     */
    static final int METADATA_OUTPUT = 1;
    static final int TEXT_OUTPUT = METADATA_OUTPUT << 1;
    static final int HEYTAP_LISTENER = TEXT_OUTPUT << 1;
    static final int EXO_LISTENER = HEYTAP_LISTENER << 1;
    static final int VIDEO_LISTENER = EXO_LISTENER << 1;
    static final int VIDEO_DEBUG_LISTENER = VIDEO_LISTENER << 1;
    static final int AUDIO_DEBUG_LISTENER = VIDEO_DEBUG_LISTENER << 1;
    static final int AUDIO_LISTENER = AUDIO_DEBUG_LISTENER << 1;
    static final int VIDEO_FRAME_METADATA_LISTENER = AUDIO_LISTENER << 1;
    static final int CAMERA_MOTION_LISTENER = VIDEO_FRAME_METADATA_LISTENER << 1;
    static final int MEDIA_SOURCE_LISTENER = CAMERA_MOTION_LISTENER << 1;

    /**
     * Zero means no category is enabled, so every guarded callback returns without a transaction
     * until setNotifyFlag sets some bits.
     */
    private int mNotifyFlag = 0;
    /**
     * Target of every transaction; asBinder also returns it.
     */
    private final IBinder mRemote;

    public RemoteHeytapPlayerListeners(IBinder remote) {
        mRemote = remote;
    }

    // Replaces the bits selected by flag with the corresponding bits of mask.
    void setNotifyFlag(int flag, int mask) {
        // Example: mNotifyFlag 5 (binary 101), flag 6 (110), mask 2 (010) gives (6 & 2) | (5 & ~6)
        // = 2 | 1 = 3, so bit 0 stays as it was, bit 1 becomes set and bit 2 is cleared.
        mNotifyFlag = (flag & mask) | (mNotifyFlag & (~flag));
    }

    @Override
    public IBinder asBinder() {
        // Returns the remote binder, not a local stub, so IInterface users get the target of the
        // transactions.
        return mRemote;
    }

    @Override
    public void onMetadata(Metadata metadata) {
        // Every guarded callback below follows this pattern: check its category bits, then send
        // one transaction.
        if (!shouldNotify(METADATA_OUTPUT)) {
            return;
        }
        invokeRemoteMethod(M_onMetadata, metadata);
    }

    @Override
    public void onCues(List<Cue> cues) {
        if (!shouldNotify(TEXT_OUTPUT)) {
            return;
        }
        // A null list is sent as a null array. Otherwise toArray gives a fresh array, and any
        // element that is neither Parcelable nor Serializable is replaced with null in place. This
        // keeps the array length and element positions the same on the receiving side.
        Object[] poj = null;
        if (cues != null) {
            poj = cues.toArray();
            for (int i = 0, len = poj.length; i < len; i++) {
                if (!(poj[i] instanceof Parcelable) && !(poj[i] instanceof Serializable)) {
                    poj[i] = null;
                }
            }
        }
        invokeRemoteMethod(M_onCues, poj);
    }

    @Override
    public void onBufferPercentChanged(int percent) {
        // HEYTAP_LISTENER gates this and four other HeytapPlayerListener callbacks: error,
        // playback result, and extension load start and finish.
        if (!shouldNotify(HEYTAP_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onBufferPercentChanged, percent);
    }

    @Override
    public void onPlayerError(int type, ExoPlaybackException error) {
        if (!shouldNotify(HEYTAP_LISTENER)) {
            return;
        }
        // Uses M_onHeytapPlayerError (29), so the receiver can tell this apart from the ExoPlayer
        // error sent with code 25.
        invokeRemoteMethod(M_onHeytapPlayerError, type, error);
    }

    @Override
    public void onPlaybackResult(Report report) {
        if (!shouldNotify(HEYTAP_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onPlaybackResult, report);
    }

    @Override
    public void onExtensionLoadStart(int which) {
        if (!shouldNotify(HEYTAP_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onExtensionLoadStart, which);
    }

    @Override
    public void onExtensionLoadFinish(int which) {
        if (!shouldNotify(HEYTAP_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onExtensionLoadFinish, which);
    }

    @Override
    public void onRenderedFirstFrame() {
        // The no-argument variant is gated by VIDEO_LISTENER alone, while the Surface variant
        // below needs VIDEO_DEBUG_LISTENER.
        if (!shouldNotify(VIDEO_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onRenderedFirstFrame);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                   float pixelWidthHeightRatio) {
        // The combined mask lets size changes through when either the video or the video-debug bit
        // is set; for example, mNotifyFlag 32 passes because 32 & 48 is nonzero.
        if (!shouldNotify(VIDEO_LISTENER | VIDEO_DEBUG_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onVideoSizeChanged, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs,
                                          long initializationDurationMs) {
        if (!shouldNotify(VIDEO_DEBUG_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onVideoDecoderInitialized, decoderName, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public void onVideoInputFormatChanged(Format format) {
        if (!shouldNotify(VIDEO_DEBUG_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onVideoInputFormatChanged, format);
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
        if (!shouldNotify(VIDEO_DEBUG_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onDroppedFrames, count, elapsedMs);
    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {
        if (!shouldNotify(VIDEO_DEBUG_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onRenderedFirstFrame1, surface);
    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {
        if (!shouldNotify(VIDEO_DEBUG_LISTENER)) {
            return;
        }
        // DecoderCounters goes through ParcelableUtils.toObjects instead of being sent directly,
        // as the counters in the audio enable and disable callbacks also are.
        invokeRemoteMethod(M_onVideoEnabled, ParcelableUtils.toObjects(counters));
    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {
        if (!shouldNotify(VIDEO_DEBUG_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onVideoDisabled, ParcelableUtils.toObjects(counters));
    }

    @Override
    public void onAudioSessionId(int sessionId) {
        // The session id is sent when either AUDIO_LISTENER (128) or AUDIO_DEBUG_LISTENER (64) is
        // enabled.
        if (!shouldNotify(AUDIO_LISTENER | AUDIO_DEBUG_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onAudioSessionId, sessionId);
    }

    @Override
    public void onAudioDecoderInitialized(String decoderName,
                                          long initializedTimestampMs, long initializationDurationMs) {
        if (!shouldNotify(AUDIO_DEBUG_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onAudioDecoderInitialized, decoderName, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public void onAudioInputFormatChanged(Format format) {
        if (!shouldNotify(AUDIO_DEBUG_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onAudioInputFormatChanged, format);
    }

    @Override
    public void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs,
                                    long elapsedSinceLastFeedMs) {
        if (!shouldNotify(AUDIO_DEBUG_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onAudioSinkUnderrun, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

    @Override
    public void onAudioEnabled(DecoderCounters counters) {
        if (!shouldNotify(AUDIO_DEBUG_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onAudioEnabled, ParcelableUtils.toObjects(counters));
    }

    @Override
    public void onAudioDisabled(DecoderCounters counters) {
        if (!shouldNotify(AUDIO_DEBUG_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onAudioDisabled, ParcelableUtils.toObjects(counters));
    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
        // EXO_LISTENER gates all ten Player.EventListener callbacks here, from timeline changes
        // through onSeekProcessed.
        if (!shouldNotify(EXO_LISTENER)) {
            return;
        }
        // The Timeline is wrapped in a RemoteTimelineServer and sent in its place, not passed as
        // it is.
        RemoteTimelineServer server =
                new RemoteTimelineServer(timeline);
        // The manifest is appended only when it is Parcelable or Serializable. A null or other
        // manifest fails both instanceof tests, so the receiver gets two arguments (reason,
        // server) instead of three, and reason always comes first.
        if (manifest instanceof Parcelable || manifest instanceof Serializable) {
            invokeRemoteMethod(M_onTimelineChanged, reason, server, manifest);
        } else {
            invokeRemoteMethod(M_onTimelineChanged, reason, server);
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups,
                                TrackSelectionArray trackSelections) {
        if (!shouldNotify(EXO_LISTENER)) {
            return;
        }
        // Both the track groups and the selections are converted by ParcelableUtils.toObjects and
        // sent as two separate arguments.
        invokeRemoteMethod(M_onTracksChanged, ParcelableUtils.toObjects(trackGroups),
                ParcelableUtils.toObjects(trackSelections));
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (!shouldNotify(EXO_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onLoadingChanged, isLoading);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        if (!shouldNotify(EXO_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onPlayerStateChanged, playWhenReady, state);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        if (!shouldNotify(EXO_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onRepeatModeChanged, repeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        if (!shouldNotify(EXO_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onShuffleModeEnabledChanged, shuffleModeEnabled);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (!shouldNotify(EXO_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onPlayerError, error);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        if (!shouldNotify(EXO_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onPositionDiscontinuity, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        if (!shouldNotify(EXO_LISTENER)) {
            return;
        }
        // PlaybackParameters is converted by ParcelableUtils.toObjects, like the DecoderCounters
        // and AudioAttributes values.
        invokeRemoteMethod(M_onPlaybackParametersChanged, ParcelableUtils.toObjects(playbackParameters));
    }

    @Override
    public void onSeekProcessed() {
        if (!shouldNotify(EXO_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onSeekProcessed);
    }

    public void notifyDestroy() {
        // No shouldNotify check here, so the destroy notice is sent even when mNotifyFlag is zero.
        invokeRemoteMethod(M_onDestroy);
    }

    boolean shouldNotify(int mask) {
        // True if any bit of mask is enabled, not all of them. For example, mNotifyFlag 128 with
        // mask 192 gives 128, which is nonzero, so the call proceeds.
        return (mNotifyFlag & (mask)) != 0;
    }

    private void invokeRemoteMethod(int code, Object... args) {
        try {
            // The return value of transactWithResult is not used by any caller here.
            ParcelSerializer.transactWithResult(mRemote, DESCRIPTOR, code, args);
        } catch (RemoteException e) {
            // RemoteException is logged under tag "ipc" and swallowed, so a failed transaction
            // does not propagate into the player's callback thread. Other exceptions are not
            // caught here.
            Log.w("ipc", "ipc failed", e);
        }
    }

    @Override
    public void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format) {
        // VIDEO_FRAME_METADATA_LISTENER (256) gates only this callback.
        if (!shouldNotify(VIDEO_FRAME_METADATA_LISTENER)) {
            return;
        }
        // Format is passed as it is here, with no ParcelableUtils conversion.
        invokeRemoteMethod(M_onVideoFrameAboutToBeRendered, presentationTimeUs, releaseTimeNs, format);
    }

    @Override
    public void onCameraMotion(long timeUs, float[] rotation) {
        if (!shouldNotify(CAMERA_MOTION_LISTENER)) {
            return;
        }
        // The rotation float array is passed straight through, with no conversion or null check.
        invokeRemoteMethod(M_onCameraMotion, timeUs, rotation);
    }

    @Override
    public void onCameraMotionReset() {
        // Reset shares the CAMERA_MOTION_LISTENER bit (512) with onCameraMotion.
        if (!shouldNotify(CAMERA_MOTION_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onCameraMotionReset);
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        // AUDIO_LISTENER gates audio attributes and volume; it is also one of the two bits that
        // let onAudioSessionId through.
        if (!shouldNotify(AUDIO_LISTENER)) {
            return;
        }
        // AudioAttributes is converted by ParcelableUtils.toObjects before sending.
        invokeRemoteMethod(M_onAudioAttributesChanged, ParcelableUtils.toObjects(audioAttributes));
    }

    @Override
    public void onVolumeChanged(float volume) {
        if (!shouldNotify(AUDIO_LISTENER)) {
            return;
        }
        invokeRemoteMethod(M_onVolumeChanged, volume);
    }

    @Override
    public void onLoadError(String sourceId, IOException error, Object mediaHeader) {
        // MEDIA_SOURCE_LISTENER (1024) gates all four MediaSourceListener callbacks, which use
        // codes 37 to 40.
        if (!shouldNotify(MEDIA_SOURCE_LISTENER)) {
            return;
        }

        // mediaHeader is sent without the Parcelable or Serializable filter that onTimelineChanged
        // applies to its manifest.
        invokeRemoteMethod(M_onMediaSourceLoadError, sourceId, error, mediaHeader);
    }

    @Override
    public void onSourceRedirected(String sourceId, String url) {
        if (!shouldNotify(MEDIA_SOURCE_LISTENER)) {
            return;
        }

        // Redirection sends the source id and the new url as two string arguments.
        invokeRemoteMethod(M_onMediaSourceRedirection, sourceId, url);
    }

    @Override
    public void onRemoteSourceConnected(String sourceId, String url) {
        if (!shouldNotify(MEDIA_SOURCE_LISTENER)) {
            return;
        }

        // Connection events carry the same (sourceId, url) argument shape as redirection but are
        // sent under code 39.
        invokeRemoteMethod(M_onMediaSourceConnected, sourceId, url);
    }

    @Override
    public void onRemoteSourceDisconnected(String sourceId, String url) {
        if (!shouldNotify(MEDIA_SOURCE_LISTENER)) {
            return;
        }

        // Disconnection uses code 40 with the same (sourceId, url) arguments as the other
        // remote-source events.
        invokeRemoteMethod(M_onMediaSourceDisconnected, sourceId, url);
    }
}
