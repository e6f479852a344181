/*
 * Acts as a client-side proxy for a player that runs in another process. Each call becomes an
 * integer method code plus arguments, sent over mRemote through
 * ParcelSerializer.transactWithResult, and the result is cast back to the expected type. Setters
 * cache their values in fields, so the matching getters answer locally and syncParams can replay
 * non-default settings once a subclass has bound. While wasBound() is false, most queries return
 * fixed defaults and most commands are skipped or handed to handleBeforeInvoke. Listeners are
 * stored in a local PlayerListenerDispatcher, and a bit mask sent to the remote side selects which
 * event kinds it delivers.
 */
package com.heytap.heytapplayer;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.view.Surface;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AuxEffectInfo;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.spherical.CameraMotionListener;

/**
 * Base Player of a proxy to {@link HeytapPlayer} in another process.
 *
 * Some methods are not implemented in remote player and throw
 * {@link UnsupportedOperationException}.
 * invoke Method return default value when it was not valid
 */
abstract class RemotePlayer
        implements Player.AudioComponent, Player.MetadataComponent, Player.TextComponent,
        Player.VideoComponent, HeytapPlayer {
    /**
     * Shared empty selection array returned by getCurrentTrackSelections while unbound, so callers
     * never receive null on that path.
     */
    private static final TrackSelectionArray EMPTY_TRACK_SELECTIONS = new TrackSelectionArray();

    /**
     * Descriptor string passed with every transaction in doInvokeRemoteMethod, alongside the
     * method code.
     */
    static final String DESCRIPTOR = "RemoteHeytapPlayer";

    /**
     * Transaction codes sent as the method argument of each call. The numbering has gaps (3–7,
     * 9–13, 33, 42, 54–59, 73–75), so these values only make sense paired with whatever decodes
     * them on the receiving side, and any change must be made on both sides.
     */
    static final int M_bindListener = 1;
    static final int M_setListenerFlag = 2;
    static final int M_blockingSendMessages = 8;
    static final int M_getAudioAttributes = 14;
    static final int M_getAudioDecoderCounters = 15;
    static final int M_getAudioFormat = 16;
    static final int M_getAudioSessionId = 17;
    static final int M_getBufferedPercentage = 18;
    static final int M_getBufferedPosition = 19;
    static final int M_getContentPosition = 20;
    static final int M_getCurrentAdGroupIndex = 21;
    static final int M_getCurrentAdIndexInAdGroup = 22;
    static final int M_getCurrentManifest = 23;
    static final int M_getCurrentPeriodIndex = 24;
    static final int M_getCurrentPosition = 25;
    static final int M_getCurrentTimeline = 26;
    static final int M_getCurrentTrackGroups = 27;
    static final int M_getCurrentTrackSelections = 28;
    static final int M_getCurrentWindowIndex = 29;
    static final int M_getDuration = 30;
    static final int M_getNextWindowIndex = 31;
    static final int M_getPlayWhenReady = 32;
    static final int M_getPlaybackParameters = 34;
    static final int M_getPlaybackState = 35;
    static final int M_getPlayerId = 36;
    static final int M_getPreviousWindowIndex = 37;
    static final int M_getRendererCount = 38;
    static final int M_getRendererType = 39;
    static final int M_getRepeatMode = 40;
    static final int M_getShuffleModeEnabled = 41;
    static final int M_getVideoDecoderCounters = 43;
    static final int M_getVideoFormat = 44;
    static final int M_getVideoScalingMode = 45;
    static final int M_getVolume = 46;
    static final int M_isCurrentWindowDynamic = 47;
    static final int M_isCurrentWindowSeekable = 48;
    static final int M_isLoading = 49;
    static final int M_isPlayingAd = 50;
    /**
     * Overloads get separate codes: M_prepare carries only the source, while M_prepare1 adds the
     * two boolean flags; seekTo/seekTo1, seekToDefaultPosition/seekToDefaultPosition1 and
     * stop/stop1 follow the same pattern.
     */
    static final int M_prepare = 51;
    static final int M_prepare1 = 52;
    static final int M_release = 53;
    static final int M_seekTo = 60;
    static final int M_seekTo1 = 61;
    static final int M_seekToDefaultPosition = 62;
    static final int M_seekToDefaultPosition1 = 63;
    static final int M_sendMessages = 64;
    static final int M_setAudioAttributes = 65;
    static final int M_setPauseLoadingWhenNotPlay = 66;
    static final int M_setPlayWhenReady = 67;
    static final int M_setPlaybackParameters = 68;
    static final int M_setRepeatMode = 69;
    static final int M_setShuffleModeEnabled = 70;
    static final int M_setVideoScalingMode = 71;
    static final int M_setVideoSurface = 72;
    static final int M_setVolume = 76;
    static final int M_stop = 77;
    /**
     * Used by shouldNotify to ask the remote side whether a given listener flag bit is currently
     * set.
     */
    static final int M_shouldNotify = 78;
    static final int M_reselectTracks = 79;
    static final int M_addSubMediaSource = 80;
    static final int M_stop1 = 81;


    static final int M_getPlaybackError = 82;
    static final int M_retry = 83;
    static final int M_getContentBufferedPosition = 84;
    static final int M_getContentDuration = 85;
    static final int M_getTotalBufferedDuration = 86;
    static final int M_next = 87;
    static final int M_hasNext = 88;
    static final int M_previous = 89;
    static final int M_hasPrevious = 90;
    /**
     * Separate code from M_setAudioAttributes because this variant carries the extra
     * handleAudioFocus boolean.
     */
    static final int M_setAudioAttributesB = 91;
    static final int M_setAuxEffectInfo = 92;
    static final int M_clearAuxEffectInfo = 93;
    static final int M_getPlaybackInfo = 94;


    /**
     * Holds all locally registered listeners; it is given mEventHandler at construction. Each
     * add/remove here is paired with a setShouldNotify call that toggles one flag bit.
     */
    protected final PlayerListenerDispatcher mListeners;
    protected Handler mEventHandler;
    /**
     * Binder used by doInvokeRemoteMethod for every transaction; it is never assigned in this
     * class, so a subclass must set it before any remote call is made.
     */
    protected IBinder mRemote;

    /**
     * Field that save in not bound to service by temporarily caching the settings so that the
     * settings can be restored if connected to the next service.
     */
    protected int mScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    /**
     * These fields start at the same defaults that syncParams compares against, so only values the
     * caller actually changed are replayed after binding.
     */
    protected float mAudioVolume = 1F;
    protected boolean mPlayWhenReady = false;
    protected int mRepeatMode = Player.REPEAT_MODE_OFF;
    protected boolean mShuffleModeEnabled = false;
    protected PlaybackParameters mPlaybackParams = PlaybackParameters.DEFAULT;
    protected AudioAttributes mAudioAttributes = AudioAttributes.DEFAULT;

    /**
     * When true, invokeRemoteMethod1 rethrows a RemoteException wrapped in a RuntimeException
     * instead of calling onBinderDied and returning the default.
     */
    static boolean IS_UNIT_TEST = false;  // boolean for unit test to throw exception.

    /**
     * Uses the constructing thread's Looper and falls back to the main Looper when that thread has
     * none. Creating a Handler with a null Looper would throw, so this lets the proxy be built on
     * a plain worker thread.
     */
    protected RemotePlayer() {
        Looper myLooper = Looper.myLooper();
        mEventHandler = new Handler(myLooper != null ? myLooper : Looper.getMainLooper());
        mListeners = new PlayerListenerDispatcher(mEventHandler);
    }

    @IgnoreDynmaicTest
    @Override
    public void addHeytapListener(HeytapPlayer.HeytapPlayerListener listener) {
        // Each listener kind owns one flag bit: 1 metadata, 2 text, 4 player listener, 8 event
        // listener, 16 video, 32 video debug, 64 audio debug, 128 audio, 256 frame metadata, 512
        // camera motion, 1024 media source. Adding a listener calls setShouldNotify(bit, bit),
        // which sets that bit every time.
        mListeners.addPlayerListener(listener);
        setShouldNotify(4, 4);
    }

    @IgnoreDynmaicTest
    @Override
    public void removeHeytapListener(HeytapPlayer.HeytapPlayerListener listener) {
        // The bit is cleared with setShouldNotify(4, 0) only when the dispatcher's remove returns
        // 0. Any other return value leaves the remote side still sending these events.
        if (mListeners.removePlayerListener(listener) == 0) {
            setShouldNotify(4, 0);
        }
    }

    @IgnoreDynmaicTest
    @Override
    public void addListener(Player.EventListener listener) {
        mListeners.addEventListener(listener);
        setShouldNotify(8, 8);
    }

    @IgnoreDynmaicTest
    @Override
    public void removeListener(Player.EventListener listener) {
        if (mListeners.removeEventListener(listener) == 0) {
            setShouldNotify(8, 0);
        }
    }

    /**
     * This setting is not cached and is absent from syncParams, so a call made while unbound is
     * simply dropped.
     */
    @Override
    public void setPauseLoadingWhenNotPlay(boolean pause) {
        if (wasBound()) {
            invokeRemoteMethod(M_setPauseLoadingWhenNotPlay, pause);
        }
    }

    @IgnoreDynmaicTest
    @Override
    public HeytapTrackSelector getTrackSelector() {
        throw new UnsupportedOperationException("not support on remote player.");
    }

    /**
     * Repeating the current mode does nothing. While unbound the value is only cached, and
     * syncParams sends it later unless it equals SCALE_TO_FIT.
     */
    @Override
    public void setVideoScalingMode(@C.VideoScalingMode int mode) {
        if (mScalingMode != mode) {
            mScalingMode = mode;
            if (wasBound()) {
                invokeRemoteMethod(M_setVideoScalingMode, mode);
            }
        }
    }

    @IgnoreDynmaicTest
    @Override
    public @C.VideoScalingMode int getVideoScalingMode() {
        return mScalingMode;
    }

    /**
     * The surface is not cached in a field. While unbound, only handleBeforeInvoke sees it; if
     * that returns false, the transaction is still attempted.
     */
    void updateSurface(Surface renderSurface) {
        if (!handleBeforeInvoke(M_setVideoSurface, renderSurface)) {
            invokeRemoteMethod(M_setVideoSurface, renderSurface);
        }
    }

    /**
     * A null argument is replaced with AudioAttributes.DEFAULT before caching. The attributes
     * cross the process boundary as an array from MediaObjectConverter. syncParams does not resend
     * them, so a value set while unbound is visible only through getAudioAttributes.
     */
    @Override
    public void setAudioAttributes(AudioAttributes attributes) {
        if (attributes == null) {
            attributes = AudioAttributes.DEFAULT;
        }
        mAudioAttributes = attributes;

        if (wasBound()) {
            invokeRemoteMethod(M_setAudioAttributes,
                    MediaObjectConverter.audioAttributesToArray(attributes));
        }
    }

    /**
     * Caches the attributes the same way as the one-argument form but sends M_setAudioAttributesB;
     * the handleAudioFocus flag itself is not stored.
     */
    @Override
    public void setAudioAttributes(AudioAttributes attributes, boolean handleAudioFocus) {
        if (attributes == null) {
            attributes = AudioAttributes.DEFAULT;
        }
        mAudioAttributes = attributes;

        if (wasBound()) {
            invokeRemoteMethod(M_setAudioAttributesB,
                    MediaObjectConverter.audioAttributesToArray(attributes), handleAudioFocus);
        }
    }

    /**
     * Sent only while bound, converted to an array; nothing is cached, so calls made while unbound
     * are lost.
     */
    @Override
    public void setAuxEffectInfo(AuxEffectInfo auxEffectInfo) {
        if (wasBound()) {
            invokeRemoteMethod(M_setAuxEffectInfo, MediaObjectConverter
                    .auxEffectInfoToArray(auxEffectInfo));
        }
    }

    @Override
    public void clearAuxEffectInfo() {
        if (wasBound()) {
            invokeRemoteMethod(M_clearAuxEffectInfo);
        }
    }

    @IgnoreDynmaicTest
    @Override
    public AudioAttributes getAudioAttributes() {
        return mAudioAttributes;
    }

    /**
     * Unlike setVideoScalingMode there is no equality check, so every call is transmitted while
     * bound. syncParams replays the volume only when it differs from 1, e.g. 0.5 is resent and 1.0
     * is not.
     */
    @Override
    public void setVolume(float volume) {
        mAudioVolume = volume;
        if (wasBound()) {
            invokeRemoteMethod(M_setVolume, volume);
        }
    }

    @IgnoreDynmaicTest
    @Override
    public float getVolume() {
        return mAudioVolume;
    }

    /**
     * The Format travels as a parcelled object and is cast here; the result is null when unbound
     * or when the remote returns nothing.
     */
    @Override
    public Format getVideoFormat() {
        if (!wasBound()) {
            return null;
        }
        return (Format) invokeRemoteMethod(M_getVideoFormat);
    }

    @Override
    public Format getAudioFormat() {
        if (!wasBound()) {
            return null;
        }
        return (Format) invokeRemoteMethod(M_getAudioFormat);
    }

    /**
     * Both the unbound path and a failed or empty transaction yield C.AUDIO_SESSION_ID_UNSET.
     */
    @Override
    public int getAudioSessionId() {
        if (!wasBound()) {
            return C.AUDIO_SESSION_ID_UNSET;
        }
        return invokeRemoteMethod1(M_getAudioSessionId, C.AUDIO_SESSION_ID_UNSET);
    }

    /**
     * Each bound call builds a fresh DecoderCounters from the returned array and stores it in
     * mVideoDecoderCounters. A null reply clears the field, while the unbound path returns null
     * without touching it.
     */
    @Override
    public DecoderCounters getVideoDecoderCounters() {
        if (!wasBound()) {
            return null;
        }
        Object[] values = (Object[]) invokeRemoteMethod(M_getVideoDecoderCounters);
        if (values == null) {
            mVideoDecoderCounters = null;
        } else {
            mVideoDecoderCounters = MediaObjectConverter.updateDecoderCounters(new DecoderCounters()
                    , values);
        }
        return mVideoDecoderCounters;
    }

    /**
     * Same flow as getVideoDecoderCounters, writing to mAudioDecoderCounters.
     */
    @Override
    public DecoderCounters getAudioDecoderCounters() {
        if (!wasBound()) {
            return null;
        }
        Object[] values = (Object[]) invokeRemoteMethod(M_getAudioDecoderCounters);
        if (values == null) {
            mAudioDecoderCounters = null;
        } else {
            mAudioDecoderCounters = MediaObjectConverter.updateDecoderCounters(new DecoderCounters()
                    , values);
        }
        return mAudioDecoderCounters;
    }

    @IgnoreDynmaicTest
    @Override
    public void addVideoListener(VideoListener listener) {
        mListeners.addVideoListener(listener);
        setShouldNotify(16, 16);
    }

    @IgnoreDynmaicTest
    @Override
    public void removeVideoListener(VideoListener listener) {
        if (mListeners.removeVideoListener(listener) == 0) {
            setShouldNotify(16, 0);
        }
    }

    /**
     * Registers through the dispatcher's add method rather than replacing a single slot, and sets
     * bit 256.
     */
    @IgnoreDynmaicTest
    @Override
    public void setVideoFrameMetadataListener(VideoFrameMetadataListener listener) {
        mListeners.addVideoFrameMetadataListener(listener);
        setShouldNotify(256, 256);
    }

    @IgnoreDynmaicTest
    @Override
    public void clearVideoFrameMetadataListener(VideoFrameMetadataListener listener) {
        if (mListeners.removeVideoFrameMetadataListener(listener) == 0) {
            setShouldNotify(256, 0);
        }
    }

    /**
     * Bit 512; clearCameraMotionListener clears it only when the dispatcher's remove returns 0.
     */
    @IgnoreDynmaicTest
    @Override
    public void setCameraMotionListener(CameraMotionListener listener) {
        mListeners.addCameraMotionListener(listener);
        setShouldNotify(512, 512);
    }

    @IgnoreDynmaicTest
    @Override
    public void clearCameraMotionListener(CameraMotionListener listener) {
        if (mListeners.removeCameraMotionListener(listener) == 0) {
            setShouldNotify(512, 0);
        }
    }

    @IgnoreDynmaicTest
    @Override
    public void addTextOutput(TextOutput output) {
        mListeners.addTextOutput(output);
        setShouldNotify(2, 2);
    }

    @IgnoreDynmaicTest
    @Override
    public void removeTextOutput(TextOutput output) {
        if (mListeners.removeTextOutput(output) == 0) {
            setShouldNotify(2, 0);
        }
    }

    @IgnoreDynmaicTest
    @Override
    public void addAudioListener(AudioListener listener) {
        mListeners.addAudioListener(listener);
        setShouldNotify(128, 128);
    }

    @IgnoreDynmaicTest
    @Override
    public void removeAudioListener(AudioListener listener) {
        if (mListeners.removeAudioListener(listener) == 0) {
            setShouldNotify(128, 0);
        }
    }

    @IgnoreDynmaicTest
    @Override
    public void addMetadataOutput(MetadataOutput output) {
        mListeners.addMetadataOutput(output);
        setShouldNotify(1, 1);
    }

    @IgnoreDynmaicTest
    @Override
    public void removeMetadataOutput(MetadataOutput output) {
        if (mListeners.removeMetadataOutput(output) == 0) {
            setShouldNotify(1, 0);
        }
    }

    @IgnoreDynmaicTest
    @Override
    public void addVideoDebugListener(VideoRendererEventListener listener) {
        mListeners.addVideoRendererEventListener(listener);
        setShouldNotify(32, 32);
    }

    @IgnoreDynmaicTest
    @Override
    public void removeVideoDebugListener(VideoRendererEventListener listener) {
        if (mListeners.removeVideoRendererEventListener(listener) == 0) {
            setShouldNotify(32, 0);
        }
    }

    @IgnoreDynmaicTest
    @Override
    public void addAudioDebugListener(AudioRendererEventListener listener) {
        mListeners.addAudioRendererEventListener(listener);
        setShouldNotify(64, 64);
    }

    @IgnoreDynmaicTest
    @Override
    public void removeAudioDebugListener(AudioRendererEventListener listener) {
        if (mListeners.removeAudioRendererEventListener(listener) == 0) {
            setShouldNotify(64, 0);
        }
    }

    /**
     * Media source listeners are stored through the dispatcher's buffer-listener methods and own
     * bit 1024.
     */
    @Override
    public void addMediaSourceListener(HeytapPlayer.MediaSourceListener listener) {
        mListeners.addBufferListener(listener);
        setShouldNotify(1024, 1024);
    }

    @Override
    public void removeMediaSourceListener(HeytapPlayer.MediaSourceListener listener) {
        if (mListeners.removeBufferListener(listener) == 0) {
            setShouldNotify(1024, 0);
        }
    }

    /**
     * Playback runs in the other process, so no Looper can be handed out.
     */
    @IgnoreDynmaicTest
    @Override
    public Looper getPlaybackLooper() {
        throw new UnsupportedOperationException("Not support getPlaybackLooper at RemotePlayer");
    }

    /**
     * When handleBeforeInvoke takes the call, mPlaybackState is set to STATE_BUFFERING.
     * getPlaybackState then reports buffering while still unbound instead of STATE_IDLE.
     */
    @Override
    public void prepare(MediaSource mediaSource) {
        if (!handleBeforeInvoke(M_prepare, mediaSource)) {
            invokeRemoteMethod(M_prepare, mediaSource);
        } else {
            mPlaybackState = Player.STATE_BUFFERING;
        }
    }

    /**
     * Same as the single-argument prepare, but routed under M_prepare1 with both flags.
     */
    @Override
    public void prepare(MediaSource mediaSource, boolean b, boolean b1) {
        if (!handleBeforeInvoke(M_prepare1, mediaSource, b, b1)) {
            invokeRemoteMethod(M_prepare1, mediaSource, b, b1);
        } else {
            mPlaybackState = Player.STATE_BUFFERING;
        }
    }

    @Override
    public void addSubMediaSource(MediaSource mediaSource) {
        if (!handleBeforeInvoke(M_addSubMediaSource, mediaSource)) {
            invokeRemoteMethod(M_addSubMediaSource, mediaSource);
        }
    }

    /**
     * The message methods all throw because PlayerMessage targets cannot be passed to the remote
     * player.
     */
    @IgnoreDynmaicTest
    @Override
    public PlayerMessage createMessage(PlayerMessage.Target target) {
        throw new UnsupportedOperationException("not support by RemoteHeytapPlayer");
    }

    @IgnoreDynmaicTest
    @Override
    public void sendMessages(ExoPlayer.ExoPlayerMessage... messages) {
        throw new UnsupportedOperationException("not support by RemoteHeytapPlayer");
    }

    @IgnoreDynmaicTest
    @Override
    public void blockingSendMessages(ExoPlayer.ExoPlayerMessage... messages) {
        throw new UnsupportedOperationException("not support by RemoteHeytapPlayer");
    }

    /**
     * While unbound, returns the locally tracked state: STATE_IDLE at first, or STATE_BUFFERING
     * after an intercepted prepare. Once bound, the remote is asked and STATE_IDLE is returned on
     * no result or on failure.
     */
    @Override
    public int getPlaybackState() {
        if (!wasBound()) {
            return mPlaybackState;
        }
        return invokeRemoteMethod1(M_getPlaybackState, Player.STATE_IDLE);
    }

    /**
     * The getter reads only mPlayWhenReady and never queries the remote, so it reflects the last
     * value set through this proxy. Setting the same value again sends nothing.
     */
    @IgnoreDynmaicTest
    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (mPlayWhenReady != playWhenReady) {
            mPlayWhenReady = playWhenReady;
            if (wasBound()) {
                invokeRemoteMethod(M_setPlayWhenReady, playWhenReady);
            }
        }
    }

    @IgnoreDynmaicTest
    @Override
    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    @IgnoreDynmaicTest
    @Override
    public void setRepeatMode(@RepeatMode int repeatMode) {
        if (mRepeatMode != repeatMode) {
            mRepeatMode = repeatMode;
            if (wasBound()) {
                invokeRemoteMethod(M_setRepeatMode, repeatMode);
            }
        }
    }

    @IgnoreDynmaicTest
    @Override
    @RepeatMode
    public int getRepeatMode() {
        return mRepeatMode;
    }

    /**
     * Unlike repeat mode, this routes through handleBeforeInvoke, so the subclass sees shuffle
     * changes even while unbound. The cached field is updated first either way.
     */
    @IgnoreDynmaicTest
    @Override
    public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
        if (mShuffleModeEnabled != shuffleModeEnabled) {
            mShuffleModeEnabled = shuffleModeEnabled;
            if (!handleBeforeInvoke(M_setShuffleModeEnabled, shuffleModeEnabled)) {
                invokeRemoteMethod(M_setShuffleModeEnabled, shuffleModeEnabled);
            }
        }
    }

    @IgnoreDynmaicTest
    @Override
    public boolean getShuffleModeEnabled() {
        return mShuffleModeEnabled;
    }

    @Override
    public boolean isLoading() {
        if (!wasBound()) {
            return false;
        }
        return invokeRemoteMethod1(M_isLoading, false);
    }

    /**
     * Seeks are never cached; whether one issued while unbound survives depends entirely on
     * handleBeforeInvoke.
     */
    @Override
    public void seekToDefaultPosition() {
        if (!handleBeforeInvoke(M_seekToDefaultPosition)) {
            invokeRemoteMethod(M_seekToDefaultPosition);
        }
    }

    @Override
    public void seekToDefaultPosition(int windowIndex) {
        if (!handleBeforeInvoke(M_seekToDefaultPosition1, windowIndex)) {
            invokeRemoteMethod(M_seekToDefaultPosition1, windowIndex);
        }
    }

    @Override
    public void seekTo(long positionMs) {
        if (!handleBeforeInvoke(M_seekTo, positionMs)) {
            invokeRemoteMethod(M_seekTo, positionMs);
        }
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        if (!handleBeforeInvoke(M_seekTo1, windowIndex, positionMs)) {
            invokeRemoteMethod(M_seekTo1, windowIndex, positionMs);
        }
    }

    /**
     * Null becomes PlaybackParameters.DEFAULT. The cached value is used by syncParams, but
     * getPlaybackParameters asks the remote whenever bound.
     */
    @Override
    public void setPlaybackParameters(@Nullable PlaybackParameters params) {
        if (params == null) {
            params = PlaybackParameters.DEFAULT;
        }
        mPlaybackParams = params;
        if (wasBound()) {
            invokeRemoteMethod(M_setPlaybackParameters,
                    MediaObjectConverter.playbackParametersToArray(params));
        }
    }

    /**
     * The parameters come back as an array and are rebuilt by MediaObjectConverter; a null reply
     * yields PlaybackParameters.DEFAULT.
     */
    @Override
    public PlaybackParameters getPlaybackParameters() {
        if (!wasBound()) {
            return PlaybackParameters.DEFAULT;
        }
        Object[] result = (Object[]) invokeRemoteMethod(M_getPlaybackParameters);
        return result == null ? PlaybackParameters.DEFAULT
                : MediaObjectConverter.arrayToPlaybackParameters(result);
    }

    /**
     * stop, stop(boolean) and retry all go through handleBeforeInvoke before any transaction is
     * attempted.
     */
    @Override
    public void stop() {
        if (!handleBeforeInvoke(M_stop)) {
            invokeRemoteMethod(M_stop);
        }
    }

    @Override
    public void stop(boolean reset) {
        if (!handleBeforeInvoke(M_stop1, reset)) {
            invokeRemoteMethod(M_stop1, reset);
        }
    }

    @Override
    public void retry() {
        if (!handleBeforeInvoke(M_retry)) {
            invokeRemoteMethod(M_retry);
        }
    }

    @Override
    public int getRendererCount() {
        if (!wasBound()) {
            return 0;
        }
        return invokeRemoteMethod1(M_getRendererCount, 0);
    }

    /**
     * Returns -1 both when unbound and when the remote gives no result.
     */
    @Override
    public int getRendererType(int index) {
        if (!wasBound()) {
            return -1;
        }
        return invokeRemoteMethod1(M_getRendererType, -1, index);
    }

    /**
     * The reply array is passed to the converter even when null; the unbound path returns
     * TrackGroupArray.EMPTY directly.
     */
    @Override
    public TrackGroupArray getCurrentTrackGroups() {
        if (!wasBound()) {
            return TrackGroupArray.EMPTY;
        }
        Object[] result = (Object[]) invokeRemoteMethod(M_getCurrentTrackGroups);
        return MediaObjectConverter.arrayToTrackGroupArray(result);
    }

    @Override
    public TrackSelectionArray getCurrentTrackSelections() {
        if (!wasBound()) {
            return EMPTY_TRACK_SELECTIONS;
        }
        Object[] result = (Object[]) invokeRemoteMethod(M_getCurrentTrackSelections);
        return MediaObjectConverter.arrayToTrackSelectionArray(result);
    }

    @Nullable
    @Override
    public Object getCurrentManifest() {
        if (!wasBound()) {
            return null;
        }
        return invokeRemoteMethod(M_getCurrentManifest);
    }

    /**
     * The timeline arrives as an IBinder wrapped in RemoteTimeline, so later timeline queries are
     * further transactions. A null binder yields Timeline.EMPTY.
     */
    @Override
    public Timeline getCurrentTimeline() {
        if (!wasBound()) {
            return Timeline.EMPTY;
        }
        IBinder timeline = (IBinder) invokeRemoteMethod(M_getCurrentTimeline);
        return timeline == null ? Timeline.EMPTY : new RemoteTimeline(timeline);
    }

    @Override
    public int getCurrentPeriodIndex() {
        if (!wasBound()) {
            return 0;
        }
        return invokeRemoteMethod1(M_getCurrentPeriodIndex, 0);
    }

    @Override
    public int getCurrentWindowIndex() {
        if (!wasBound()) {
            return 0;
        }
        return invokeRemoteMethod1(M_getCurrentWindowIndex, 0);
    }

    /**
     * The unbound path returns the literal -1, and the bound path uses C.INDEX_UNSET as its
     * fallback.
     */
    @Override
    public int getNextWindowIndex() {
        if (!wasBound()) {
            return -1;
        }
        return invokeRemoteMethod1(M_getNextWindowIndex, C.INDEX_UNSET);
    }

    @Override
    public int getPreviousWindowIndex() {
        if (!wasBound()) {
            return -1;
        }
        return invokeRemoteMethod1(M_getPreviousWindowIndex, C.INDEX_UNSET);
    }

    @Override
    public long getDuration() {
        if (!wasBound()) {
            return C.TIME_UNSET;
        }
        return invokeRemoteMethod1(M_getDuration, C.TIME_UNSET);
    }

    /**
     * Two different fallbacks apply here: 0 when unbound, and -1 when bound but the reply is null
     * or the binder fails. For example, after a RemoteException this returns -1 and onBinderDied
     * has already run. The other position and duration getters that use -1L behave the same way.
     */
    @Override
    public long getCurrentPosition() {
        if (!wasBound()) {
            return 0;

        }
        return invokeRemoteMethod1(M_getCurrentPosition, -1L);
    }

    @Override
    public long getBufferedPosition() {
        if (!wasBound()) {
            return 0;
        }
        return invokeRemoteMethod1(M_getBufferedPosition, -1L);
    }

    @Override
    public int getBufferedPercentage() {
        if (!wasBound()) {
            return 0;
        }
        return invokeRemoteMethod1(M_getBufferedPercentage, -1);
    }

    @Override
    public boolean isCurrentWindowDynamic() {
        if (!wasBound()) {
            return false;
        }
        return invokeRemoteMethod1(M_isCurrentWindowDynamic, false);
    }

    @Override
    public boolean isCurrentWindowSeekable() {
        if (!wasBound()) {
            return false;
        }
        return invokeRemoteMethod1(M_isCurrentWindowSeekable, false);
    }

    @Override
    public boolean isPlayingAd() {
        if (!wasBound()) {
            return false;
        }
        return invokeRemoteMethod1(M_isPlayingAd, false);
    }

    @Override
    public int getCurrentAdGroupIndex() {
        if (!wasBound()) {
            return C.INDEX_UNSET;
        }
        return invokeRemoteMethod1(M_getCurrentAdGroupIndex, C.INDEX_UNSET);
    }

    @Override
    public int getCurrentAdIndexInAdGroup() {
        if (!wasBound()) {
            return C.INDEX_UNSET;
        }
        return invokeRemoteMethod1(M_getCurrentAdIndexInAdGroup, C.INDEX_UNSET);
    }

    @Override
    public long getContentDuration() {
        if (!wasBound()) {
            return 0;
        }
        return invokeRemoteMethod1(M_getContentDuration, -1L);
    }

    @Override
    public long getTotalBufferedDuration() {
        if (!wasBound()) {
            return 0;
        }
        return invokeRemoteMethod1(M_getTotalBufferedDuration, -1L);
    }

    /**
     * next and previous skip handleBeforeInvoke, so calls made while unbound are dropped outright.
     */
    @Override
    public void next() {
        if (!wasBound()) {
            return;
        }
        invokeRemoteMethod(M_next);
    }

    @Override
    public boolean hasPrevious() {
        if (!wasBound()) {
            return false;
        }
        return invokeRemoteMethod1(M_hasPrevious, false);
    }

    @IgnoreDynmaicTest
    @Override
    public Looper getApplicationLooper() {
        throw new UnsupportedOperationException("not support by RemoteHeytapPlayer: "
                + "getApplicationLooper");
    }

    @Override
    public void previous() {
        if (!wasBound()) {
            return;
        }
        invokeRemoteMethod(M_previous);
    }

    @Override
    public boolean hasNext() {
        if (!wasBound()) {
            return false;
        }
        return invokeRemoteMethod1(M_hasNext, false);
    }

    @Override
    public long getContentBufferedPosition() {
        if (!wasBound()) {
            return 0;
        }
        return invokeRemoteMethod1(M_getContentBufferedPosition, -1L);
    }

    @Override
    public long getContentPosition() {
        if (!wasBound()) {
            return 0;
        }
        return invokeRemoteMethod1(M_getContentPosition, -1L);
    }

    @Override
    public void reselectTracks() {
        if (wasBound()) {
            invokeRemoteMethod(M_reselectTracks);
        }
    }

    /**
     * Setting seek parameters throws, yet getSeekParameters below returns DEFAULT without
     * contacting the remote.
     */
    @IgnoreDynmaicTest
    @Override
    public void setSeekParameters(@Nullable SeekParameters seekParameters) {
        throw new UnsupportedOperationException("not support by RemoteHeytapPlayer");
    }

    @IgnoreDynmaicTest
    @Override
    public SeekParameters getSeekParameters() {
        return SeekParameters.DEFAULT;
    }

    @Nullable
    @Override
    public ExoPlaybackException getPlaybackError() {
        if (!wasBound()) {
            return null;
        }
        return (ExoPlaybackException) invokeRemoteMethod(M_getPlaybackError);
    }

    /**
     * May return null when unbound or when the remote returns nothing.
     */
    @Override
    public PlaybackInfo getPlaybackInfo() {
        if (!wasBound()) {
            return null;
        }
        return (PlaybackInfo) invokeRemoteMethod(M_getPlaybackInfo);
    }

    /**
     * Returns true while unbound; when bound, true is also the fallback for an empty reply or a
     * failure.
     */
    @VisibleForTesting
    boolean shouldNotify(int configFlag) {
        if (!wasBound()) {
            return true;
        }
        return invokeRemoteMethod1(M_shouldNotify, true, configFlag);
    }

    /**
     * Decides, in nearly every method, whether to take the local path or attempt a transaction.
     */
    abstract protected boolean wasBound();

    /**
     * Called from invokeRemoteMethod1 whenever a transaction throws RemoteException, unless
     * IS_UNIT_TEST is set.
     */
    abstract protected void onBinderDied();

    /**
     * Read by getPlaybackState only while unbound; the prepare methods set it when
     * handleBeforeInvoke takes the call.
     */
    protected int mPlaybackState = Player.STATE_IDLE;

    /**
     * Holds the last counters built by the getters; each bound call replaces it with a new object
     * or with null.
     */
    protected DecoderCounters mVideoDecoderCounters;
    protected DecoderCounters mAudioDecoderCounters;

    /**
     * Updates the listener flag bits that tell the remote player which events to deliver.
     */
    private void setShouldNotify(int whichEvent, int type) {
        // Routing through handleBeforeInvoke lets the subclass handle flag changes made while
        // unbound. Otherwise the mask and value are sent directly.
        if (!handleBeforeInvoke(M_setListenerFlag, whichEvent, type)) {
            invokeRemoteMethod(M_setListenerFlag, whichEvent, type);
        }
    }

    /**
     * handle invoke proxy in advanced.
     *
     * @return true means has handle invoke.
     */
    abstract protected boolean handleBeforeInvoke(int method, Object... params);


    /**
     * Invokes the remote method, returning null when there is no result or the binder died.
     */
    protected Object invokeRemoteMethod(int method, Object... params) {
        // Passes null as the default, so callers receive null on an empty reply or a failure and
        // must cast the result themselves.
        return invokeRemoteMethod1(method, null, params);
    }

    /**
     * Invokes the remote method, returning defResult when there is no result or the binder died.
     */
    protected <T> T invokeRemoteMethod1(int method, T defResult, Object... params) {
        // The cast to T is unchecked. A reply of an unexpected type fails with ClassCastException
        // at the caller's use, not here. For example, invokeRemoteMethod1(M_getDuration,
        // C.TIME_UNSET) returns C.TIME_UNSET when the reply is null.
        try {
            Object result = doInvokeRemoteMethod(method, params);
            return result == null ? defResult : (T) result;
        } catch (RemoteException e) {
            if (IS_UNIT_TEST) {
                throw new RuntimeException(e);
            }
            onBinderDied();
            return defResult;
        }
    }

    /**
     * This is the single point where transactions happen. It is protected and non-final, so a
     * subclass can replace the transport.
     */
    protected Object doInvokeRemoteMethod(int method, Object... params) throws RemoteException {
        return ParcelSerializer.transactWithResult(mRemote, DESCRIPTOR, method, params);
    }

    /**
     * sync param only.
     */
    protected void syncParams() throws RemoteException {
        // Calls doInvokeRemoteMethod directly, so a RemoteException propagates to the caller
        // instead of triggering onBinderDied. Only values that differ from the field defaults are
        // sent; for example, playWhenReady false and REPEAT_MODE_OFF are skipped. Audio attributes
        // and the pause-loading flag are not part of this replay.
        if (wasBound()) {
            if (mScalingMode != C.VIDEO_SCALING_MODE_SCALE_TO_FIT) {
                doInvokeRemoteMethod(M_setVideoScalingMode, mScalingMode);
            }
            if (mAudioVolume != 1) {
                doInvokeRemoteMethod(M_setVolume, mAudioVolume);
            }
            if (mPlayWhenReady) {
                doInvokeRemoteMethod(M_setPlayWhenReady, mPlayWhenReady);
            }
            if (mRepeatMode != Player.REPEAT_MODE_OFF) {
                doInvokeRemoteMethod(M_setRepeatMode, mRepeatMode);
            }
            if (mShuffleModeEnabled) {
                doInvokeRemoteMethod(M_setShuffleModeEnabled, mShuffleModeEnabled);
            }
            if (!PlaybackParameters.DEFAULT.equals(mPlaybackParams)) {
                doInvokeRemoteMethod(M_setPlaybackParameters,
                        MediaObjectConverter.playbackParametersToArray(mPlaybackParams));
            }
        }
    }

    /**
     * The class implements the audio, metadata, text and video component interfaces itself, so
     * each component getter returns this.
     */
    @IgnoreDynmaicTest
    @Nullable
    @Override
    public AudioComponent getAudioComponent() {
        return this;
    }

    /**
     * The tag is never forwarded to the remote side; this always returns null.
     */
    @IgnoreDynmaicTest
    @Nullable
    @Override
    public Object getCurrentTag() {
        return null;
    }

    @IgnoreDynmaicTest
    @Nullable
    @Override
    public MetadataComponent getMetadataComponent() {
        return this;
    }

    @IgnoreDynmaicTest
    @Nullable
    @Override
    public TextComponent getTextComponent() {
        return this;
    }

    @IgnoreDynmaicTest
    @Nullable
    @Override
    public VideoComponent getVideoComponent() {
        return this;
    }
}
