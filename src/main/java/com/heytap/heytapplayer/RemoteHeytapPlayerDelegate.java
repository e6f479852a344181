/*
 * Acts as the client side of a player that sits behind an IBinder. Each player call is either
 * answered from local cached fields or turned into a transaction that carries an integer method
 * code and its arguments through ParcelSerializer to mRemote. Subclasses supply wasBound,
 * handleBeforeInvoke and onBinderDied. Most getters return a fixed default while unbound, and most
 * setters cache their value so that syncParams can later replay the non-default ones to the remote
 * side. Listeners are registered locally in RemoteHeytapPlayerListenersImpl, and one bit per
 * listener kind tells the remote side whether that kind of event is wanted. The nested
 * EqualizerDelegate reaches the remote equalizer through the same transaction helpers.
 */
package com.heytap.heytapplayer;

import android.media.audiofx.AudioEffect;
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
import com.heytap.heytapplayer.processor.audiofx.IEqualizer;

/**
 * The class implements the audio, metadata, text and video components itself, so
 * getAudioComponent, getMetadataComponent, getTextComponent and getVideoComponent all return this
 * same object, and all four share its cached fields and listener set.
 */
@SuppressWarnings({"unused"})
abstract class RemoteHeytapPlayerDelegate
        implements
        Player.AudioComponent,
        Player.MetadataComponent,
        Player.TextComponent,
        Player.VideoComponent,
        HeytapPlayer {

    // This flag is static and mutable. When it is true, a RemoteException from a transaction is
    // rethrown wrapped in a RuntimeException instead of being routed to onBinderDied, so a test
    // sees the failure rather than a default value.
    static boolean IS_UNIT_TEST = false;

    // Each M_ constant is the code argument given to ParcelSerializer.transactWithResult, so the
    // receiving side must map the same number to the same method. The values are not contiguous
    // and only their uniqueness matters; reusing a number would route one call to another method's
    // handler.
    static final int M_bindListener = 1;
    // setShouldNotify sends this code with two arguments: a listener-kind bit and either that bit
    // or 0.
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
    static final int M_getPlaybackError = 82;
    static final int M_getPlaybackInfo = 94;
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
    static final int M_prepare = 51;
    // A suffix of 1 marks the overload with more arguments. Separate codes let the remote side
    // tell the argument lists apart, and the same holds for seekTo1, seekToDefaultPosition1 and
    // stop1.
    static final int M_prepare1 = 52;
    static final int M_release = 53;

    static final int M_retry = 83;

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

    static final int M_stop1 = 81;
    static final int M_shouldNotify = 78;
    static final int M_reselectTracks = 79;
    static final int M_addSubMediaSource = 80;

    // 下面这些用于跨进程获取id，请保证值唯一。
    static final int M_hasNext = 88;
    // hasNext and next, and hasPrevious and previous, use 87 to 90 out of declaration order; the
    // remote side sees only the numbers.
    static final int M_next = 87;
    static final int M_hasPrevious = 90;
    static final int M_previous = 89;

    static final int M_setAudioAttributesB = 91;
    static final int M_setAuxEffectInfo = 92;
    static final int M_clearAuxEffectInfo = 93;
    static final int M_getContentBufferedPosition = 84;
    static final int M_getContentDuration = 85;

    static final int M_getTotalBufferedDuration = 86;

    // These codes serve EqualizerDelegate, and getEqualizer uses M_isEqualizerAvailable to decide
    // whether to return that delegate at all.
    static final int M_isEqualizerAvailable = 95;
    static final int M_setEqualizerEnabled = 96;
    static final int M_getEqualizerEnabled = 97;
    static final int M_getEqualizerBand = 98;
    static final int M_getEqualizerBandFreqRange = 99;
    static final int M_getEqualizerBandLevel = 100;
    static final int M_getEqualizerBandLevelRange = 101;
    static final int M_getEqualizerCenterFreq = 102;
    static final int M_getEqualizerNumOfBands = 103;
    static final int M_setEqualizerBandLevel = 104;
    static final int M_getEqualizerAllBandLevels = 105;
    static final int M_setEqualizerAllBandLevels = 106;
    static final int M_getPreAmpLevel = 107;
    static final int M_setPreAmpLevel = 108;
    static final int M_getEqualizerActive = 109;

    // Holds every locally registered listener. Each remove method returns an int, and when it is 0
    // this class clears the matching notify bit on the remote side.
    protected final RemoteHeytapPlayerListenersImpl mListeners;
    protected Handler mEventHandler;

    // The binder of the remote player, which doInvokeRemoteMethod uses for every transaction. This
    // class never assigns it, so its value comes from subclasses.
    protected IBinder mRemote;

    // Passed with every transaction alongside the method code.
    static final String DESCRIPTOR = "RemoteHeytapPlayer";

    // 以下为HeytapPlayer与Player接口需实现的缓存变量，当player被attach时，这些会被通知到远端player
    protected int mScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    // These initial values are exactly the ones syncParams treats as unchanged: volume 1,
    // play-when-ready false, repeat mode 0 (REPEAT_MODE_OFF) and shuffle off. Only a field that
    // differs from its initial value is pushed once the remote player is bound.
    protected float mAudioVolume = 1;
    protected boolean mPlayWhenReady = false;
    protected int mRepeatMode = 0;
    protected boolean mShuffleModeEnabled = false;

    // getPlaybackState reads this only while unbound. prepare sets it to STATE_BUFFERING when
    // handleBeforeInvoke takes over the call.
    protected int mPlaybackState = ExoPlayer.STATE_IDLE;
    protected PlaybackParameters mPlaybackParams = PlaybackParameters.DEFAULT;
    // Each bound call to the matching getter overwrites this field. It stays null until then, and
    // again whenever the remote side returns null.
    protected DecoderCounters mAudioDecoderCounters;
    protected DecoderCounters mVideoDecoderCounters;
    // Cached so that getAudioAttributes needs no transaction. Both setters store a null argument
    // as DEFAULT, so this field does not become null through them.
    protected AudioAttributes mAudioAttributes = AudioAttributes.DEFAULT;

    protected RemoteHeytapPlayerDelegate() {
        // Looper.myLooper() is null on a thread that has no looper, so the main looper is used in
        // that case.
        Looper eventLooper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        mEventHandler = new Handler(eventLooper);
        // The listener set is given this same handler.
        mListeners = new RemoteHeytapPlayerListenersImpl(mEventHandler);
    }

    // wasBound gates most calls: when it is false, getters return defaults and setters only update
    // the cache. When handleBeforeInvoke returns true, no transaction is made for that call.
    // onBinderDied runs when a transaction throws RemoteException outside unit tests.
    abstract protected boolean wasBound();
    abstract protected boolean handleBeforeInvoke(int code, Object... args);
    abstract protected void onBinderDied();

    @Override
    @IgnoreDynmaicTest
    public void addHeytapListener(HeytapPlayerListener listener) {
        mListeners.addHeytapListener(listener);
        // Bit 4 stands for HeytapPlayerListener: setShouldNotify(4, 4) turns it on and
        // setShouldNotify(4, 0) turns it off. The other listener kinds use 1, 2, 8, 16, 32, 64,
        // 128, 256, 512 and 1024, one bit each, so the remote side can tell which kinds have
        // listeners.
        setShouldNotify(4, 4);
    }

    @Override
    @IgnoreDynmaicTest
    public void removeHeytapListener(HeytapPlayerListener listener) {
        int remainingListeners = mListeners.removeHeytapListener(listener);
        // Only the removal that brings the returned value to 0 clears the bit. With two listeners
        // registered, removing one leaves the flag set.
        if (remainingListeners == 0) {
            setShouldNotify(4, 0);
        }
    }

    @Override
    @IgnoreDynmaicTest
    public void addListener(Player.EventListener listener) {
        mListeners.addListener(listener);
        // Bit 8 covers Player.EventListener and is sent on every add, even when listeners of this
        // kind already exist.
        setShouldNotify(8, 8);
    }

    @Override
    @IgnoreDynmaicTest
    public void removeListener(Player.EventListener listener) {
        int remainingListeners = mListeners.removeListener(listener);
        if (remainingListeners == 0) {
            setShouldNotify(8, 0);
        }
    }

    @Override
    public void setPauseLoadingWhenNotPlay(boolean willStop) {
        // This value is not cached. A call made while unbound is dropped, and syncParams does not
        // replay it.
        if (wasBound()) {
            invokeRemoteMethod(M_setPauseLoadingWhenNotPlay, willStop);
        }
    }

    @Override
    @IgnoreDynmaicTest
    public HeytapDefaultTrackSelector getTrackSelector() {
        // Throws on every call, so a caller must not expect a local track selector from this
        // player.
        throw new UnsupportedOperationException("not support on remote player.");
    }

    @Override
    public void setVideoScalingMode(int videoScalingMode) {
        // The equality check skips redundant transactions. While unbound, the value is only
        // cached, and syncParams sends it later if it differs from SCALE_TO_FIT.
        if (mScalingMode != videoScalingMode) {
            mScalingMode = videoScalingMode;
            if (wasBound()) {
                invokeRemoteMethod(M_setVideoScalingMode, videoScalingMode);
            }
        }
    }

    @Override
    @IgnoreDynmaicTest
    public int getVideoScalingMode() {
        return mScalingMode;
    }

    void updateSurface(Surface surface) {
        // If handleBeforeInvoke returns true, the surface is not sent here. Otherwise the Surface
        // object itself is the single transaction argument.
        if (!handleBeforeInvoke(M_setVideoSurface, surface)) {
            invokeRemoteMethod(M_setVideoSurface, surface);
        }
    }

    @Override
    public void setAudioAttributes(AudioAttributes attr) {
        // Null is normalised to DEFAULT before it is cached, so getAudioAttributes does not hand
        // back null.
        if (attr == null) {
            attr = AudioAttributes.DEFAULT;
        }
        mAudioAttributes = attr;
        if (wasBound()) {
            // ParcelableUtils flattens AudioAttributes to objects before sending. This overload
            // and the one below use different codes (65 and 91) because the second also carries
            // the focus flag.
            invokeRemoteMethod(M_setAudioAttributes, ParcelableUtils.toObjects(attr));
        }
    }

    @Override
    public void setAudioAttributes(AudioAttributes attr, boolean ifHandleFocus) {
        if (attr == null) {
            attr = AudioAttributes.DEFAULT;
        }
        mAudioAttributes = attr;
        if (wasBound()) {
            invokeRemoteMethod(M_setAudioAttributesB, ParcelableUtils.toObjects(attr), ifHandleFocus);
        }
    }

    @Override
    public void setAuxEffectInfo(AuxEffectInfo auxEffectInfo) {
        // Not cached, so it is sent only while bound and never replayed.
        if (wasBound()) {
            invokeRemoteMethod(M_setAuxEffectInfo, ParcelableUtils.toObjects(auxEffectInfo));
        }
    }

    @Override
    public void clearAuxEffectInfo() {
        if (wasBound()) {
            invokeRemoteMethod(M_clearAuxEffectInfo);
        }
    }

    @Override
    @IgnoreDynmaicTest
    public AudioAttributes getAudioAttributes() {
        return mAudioAttributes;
    }

    @Override
    public void setVolume(float volume) {
        // Unlike setVideoScalingMode, there is no change check, so a repeated equal value is still
        // sent while bound.
        mAudioVolume = volume;
        if (wasBound()) {
            invokeRemoteMethod(M_setVolume, volume);
        }
    }

    @Override
    @IgnoreDynmaicTest
    public float getVolume() {
        return mAudioVolume;
    }

    @Override
    public Format getVideoFormat() {
        Format format = null;
        if (wasBound()) {
            // Returns null while unbound; otherwise the remote reply is cast straight to Format.
            format  = (Format) invokeRemoteMethod(M_getVideoFormat);
        }
        return format;
    }

    @Override
    public Format getAudioFormat() {
        Format format = null;
        if (wasBound()) {
            format  = (Format) invokeRemoteMethod(M_getAudioFormat);
        }
        return format;
    }

    @Override
    public int getAudioSessionId() {
        int sessionId = 0;
        if (wasBound()) {
            // The default of 0 is returned both while unbound and when the bound call returns null
            // or fails.
            sessionId  = invokeRemoteMethod1(M_getAudioSessionId, 0);
        }
        return sessionId;
    }

    @Override
    public DecoderCounters getVideoDecoderCounters() {
        if (!wasBound()) {
            return null;
        }

        // The counters arrive as an Object[] and are copied by ParcelableUtils into a new
        // DecoderCounters, which replaces the cached field on every bound call.
        Object[] counters = (Object[])invokeRemoteMethod(M_getVideoDecoderCounters);
        if (counters == null) {
            mVideoDecoderCounters = null;
        } else {
            mVideoDecoderCounters = ParcelableUtils.toDecoderCounters(new DecoderCounters(), counters);
        }
        return mVideoDecoderCounters;
    }

    @Override
    public DecoderCounters getAudioDecoderCounters() {
        if (!wasBound()) {
            return null;
        }

        // Follows the same path as the video counters, into the audio field.
        Object[] counters = (Object[])invokeRemoteMethod(M_getAudioDecoderCounters);
        if (counters == null) {
            mAudioDecoderCounters = null;
        } else {
            mAudioDecoderCounters = ParcelableUtils.toDecoderCounters(new DecoderCounters(), counters);
        }
        return mAudioDecoderCounters;
    }

    @Override
    @IgnoreDynmaicTest
    public void addVideoListener(VideoListener listener) {
        mListeners.addVideoListener(listener);
        // Bit 16 covers VideoListener.
        setShouldNotify(16, 16);
    }

    @Override
    @IgnoreDynmaicTest
    public void removeVideoListener(VideoListener listener) {
        int remainingListeners = mListeners.removeVideoListener(listener);
        if (remainingListeners == 0) {
            setShouldNotify(16, 0);
        }
    }

    @Override
    @IgnoreDynmaicTest
    public void setVideoFrameMetadataListener(VideoFrameMetadataListener listener) {
        mListeners.setVideoFrameMetadataListener(listener);
        // This is a set/clear pair rather than add/remove, but bit 256 is still cleared only when
        // clearVideoFrameMetadataListener returns 0.
        setShouldNotify(256, 256);
    }

    @Override
    @IgnoreDynmaicTest
    public void clearVideoFrameMetadataListener(VideoFrameMetadataListener listener) {
        int remainingListeners = mListeners.clearVideoFrameMetadataListener(listener);
        if (remainingListeners == 0) {
            setShouldNotify(256, 0);
        }
    }

    @Override
    @IgnoreDynmaicTest
    public void setCameraMotionListener(CameraMotionListener listener) {
        mListeners.setCameraMotionListener(listener);
        // Bit 512 covers CameraMotionListener, with the same clear-on-0 rule.
        setShouldNotify(512, 512);
    }

    @Override
    @IgnoreDynmaicTest
    public void clearCameraMotionListener(CameraMotionListener listener) {
        int remainingListeners = mListeners.clearCameraMotionListener(listener);
        if (remainingListeners == 0) {
            setShouldNotify(512, 0);
        }
    }

    @Override
    @IgnoreDynmaicTest
    public void addTextOutput(TextOutput output) {
        mListeners.addTextOutput(output);
        // Bit 2 covers text output.
        setShouldNotify(2, 2);
    }

    @Override
    @IgnoreDynmaicTest
    public void removeTextOutput(TextOutput output) {
        int remainingListeners = mListeners.removeTextOutput(output);
        if (remainingListeners == 0) {
            setShouldNotify(2, 0);
        }
    }

    @Override
    @IgnoreDynmaicTest
    public void addAudioListener(AudioListener listener) {
        mListeners.addAudioComponentListener(listener);
        // Bit 128 covers AudioListener; the listener set stores it through
        // addAudioComponentListener.
        setShouldNotify(128, 128);
    }

    @Override
    @IgnoreDynmaicTest
    public void removeAudioListener(AudioListener listener) {
        int remainingListeners = mListeners.removeAudioComponentListener(listener);
        if (remainingListeners == 0) {
            setShouldNotify(128, 0);
        }
    }

    @Override
    @IgnoreDynmaicTest
    public void addMetadataOutput(MetadataOutput output) {
        mListeners.addMetadataOutput(output);
        // Bit 1 covers metadata output.
        setShouldNotify(1, 1);
    }

    @Override
    @IgnoreDynmaicTest
    public void removeMetadataOutput(MetadataOutput output) {
        int remainingListeners = mListeners.removeMetadataOutput(output);
        if (remainingListeners == 0) {
            setShouldNotify(1, 0);
        }
    }

    @Override
    @IgnoreDynmaicTest
    public void addVideoDebugListener(VideoRendererEventListener listener) {
        mListeners.addVideoDebugListener(listener);
        // Bits 32 and 64 cover the video and audio renderer debug listeners respectively.
        setShouldNotify(32, 32);
    }

    @Override
    @IgnoreDynmaicTest
    public void removeVideoDebugListener(VideoRendererEventListener listener) {
        int remainingListeners = mListeners.removeVideoDebugListener(listener);
        if (remainingListeners == 0) {
            setShouldNotify(32, 0);
        }
    }

    @Override
    @IgnoreDynmaicTest
    public void addAudioDebugListener(AudioRendererEventListener listener) {
        mListeners.addAudioDebugListener(listener);
        setShouldNotify(64, 64);
    }

    @Override
    @IgnoreDynmaicTest
    public void removeAudioDebugListener(AudioRendererEventListener listener) {
        int remainingListeners = mListeners.removeAudioDebugListener(listener);
        if (remainingListeners == 0) {
            setShouldNotify(64, 0);
        }
    }

    @Override
    @IgnoreDynmaicTest
    public void addMediaSourceListener(MediaSourceListener listener) {
        mListeners.addMediaSourceListener(listener);
        // Bit 1024 covers MediaSourceListener, the highest bit this class uses.
        setShouldNotify(1024, 1024);
    }

    @Override
    @IgnoreDynmaicTest
    public void removeMediaSourceListener(MediaSourceListener listener) {
        int remainingListeners = mListeners.removeMediaSourceListener(listener);
        if (remainingListeners == 0) {
            setShouldNotify(1024, 0);
        }
    }

    @Override
    @IgnoreDynmaicTest
    public Looper getPlaybackLooper() {
        // Throws on every call; the remote player exposes no looper here.
        throw new UnsupportedOperationException("Not support getPlaybackLooper at RemotePlayer");
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        // When handleBeforeInvoke takes the call, the cached state becomes STATE_BUFFERING.
        // getPlaybackState reads that cache while unbound, so it stops reporting STATE_IDLE.
        if (!handleBeforeInvoke(M_prepare, mediaSource)) {
            invokeRemoteMethod(M_prepare, mediaSource);
        } else {
            mPlaybackState = ExoPlayer.STATE_BUFFERING;
        }
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        // The three-argument overload follows the same rule under its own code, with all three
        // values sent as arguments.
        if (!handleBeforeInvoke(M_prepare1, mediaSource, resetPosition, resetState)) {
            invokeRemoteMethod(M_prepare1, mediaSource, resetPosition, resetState);
        } else {
            mPlaybackState = ExoPlayer.STATE_BUFFERING;
        }
    }

    @Override
    public void addSubMediaSource(MediaSource mediaSource) {
        // Unlike prepare, this makes no change to local state.
        if (!handleBeforeInvoke(M_addSubMediaSource, mediaSource)) {
            invokeRemoteMethod(M_addSubMediaSource, mediaSource);
        }
    }

    @Override
    @IgnoreDynmaicTest
    public PlayerMessage createMessage(PlayerMessage.Target target) {
        // The message APIs createMessage, sendMessages and blockingSendMessages all throw
        // unconditionally.
        throw new UnsupportedOperationException("not support by RemoteHeytapPlayer");
    }

    @Override
    @IgnoreDynmaicTest
    public void sendMessages(ExoPlayerMessage... messages) {
        throw new UnsupportedOperationException("not support by RemoteHeytapPlayer");
    }

    @Override
    @IgnoreDynmaicTest
    public void blockingSendMessages(ExoPlayerMessage... messages) {
        throw new UnsupportedOperationException("not support by RemoteHeytapPlayer");
    }

    @Override
    public int getPlaybackState() {
        // While unbound, the cached state is returned. While bound, the remote state is returned,
        // or STATE_IDLE if the reply is null or the transaction fails.
        if (!wasBound()) {
            return mPlaybackState;
        }
        return invokeRemoteMethod1(M_getPlaybackState, Player.STATE_IDLE);
    }

    @Override
    @IgnoreDynmaicTest
    public void setPlayWhenReady(boolean playWhenReady) {
        // setPlayWhenReady, setRepeatMode and setShuffleModeEnabled skip the call when the value
        // is unchanged, and their getters read only the cached field, never the remote side.
        if (mPlayWhenReady != playWhenReady) {
            mPlayWhenReady = playWhenReady;
            if (wasBound()) {
                invokeRemoteMethod(M_setPlayWhenReady, playWhenReady);
            }
        }
    }

    @Override
    @IgnoreDynmaicTest
    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    @Override
    @IgnoreDynmaicTest
    public void setRepeatMode(int repeatMode) {
        if (mRepeatMode != repeatMode) {
            mRepeatMode = repeatMode;
            if (wasBound()) {
                invokeRemoteMethod(M_setRepeatMode, repeatMode);
            }
        }
    }

    @Override
    @IgnoreDynmaicTest
    public int getRepeatMode() {
        return mRepeatMode;
    }

    @Override
    @IgnoreDynmaicTest
    public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
        if (mShuffleModeEnabled != shuffleModeEnabled) {
            mShuffleModeEnabled = shuffleModeEnabled;
            // Unlike the neighbouring setters, this one goes through handleBeforeInvoke rather
            // than wasBound, so the subclass decides whether it is sent. The cache is still
            // updated first.
            if (!handleBeforeInvoke(M_setShuffleModeEnabled, shuffleModeEnabled)) {
                invokeRemoteMethod(M_setShuffleModeEnabled, shuffleModeEnabled);
            }
        }
    }

    @Override
    @IgnoreDynmaicTest
    public boolean getShuffleModeEnabled() {
        return mShuffleModeEnabled;
    }

    @Override
    public boolean isLoading() {
        boolean flag = false;
        if (wasBound()) {
            // Returns false when unbound, when the reply is null and when the call fails.
            flag  = invokeRemoteMethod1(M_isLoading, false);
        }
        return flag;
    }

    @Override
    public void seekToDefaultPosition() {
        // Seek calls cache no position; they are either taken by handleBeforeInvoke or sent as is.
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

    @Override
    public void setPlaybackParameters(@Nullable PlaybackParameters playbackParameters) {
        // Null becomes DEFAULT, and syncParams compares the cached value against DEFAULT.
        if (playbackParameters == null) {
            playbackParameters = PlaybackParameters.DEFAULT;
        }
        mPlaybackParams = playbackParameters;
        if (wasBound()) {
            invokeRemoteMethod(M_setPlaybackParameters, ParcelableUtils.toObjects(playbackParameters));
        }
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        if (!wasBound()) {
            return PlaybackParameters.DEFAULT;
        }
        // The reply is an Object[] rebuilt by ParcelableUtils, and a null reply gives DEFAULT.
        // While unbound the method also returns DEFAULT rather than the locally set
        // mPlaybackParams.
        Object[] o =  (Object[])invokeRemoteMethod(M_getPlaybackParameters);
        return o == null ? PlaybackParameters.DEFAULT : ParcelableUtils.toPlaybackParameters(o);
    }

    @Override
    public void stop() {
        // stop, stop(reset) and retry all go through handleBeforeInvoke and change no local state.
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
        int count = 0;
        if (wasBound()) {
            // Returns 0 while unbound and on a null or failed reply.
            count  = invokeRemoteMethod1(M_getRendererCount, 0);
        }
        return count;
    }

    @Override
    public int getRendererType(int index) {
        int type = -1;
        if (wasBound()) {
            // The value -1 is both the unbound result and the fallback for a null or failed reply,
            // and index is sent as the only argument.
            type  = invokeRemoteMethod1(M_getRendererType, -1, index);
        }
        return type;
    }

    @Override
    public TrackGroupArray getCurrentTrackGroups() {
        // EMPTY is returned only while unbound. While bound, whatever ParcelableUtils builds from
        // the reply, including from a null reply, is returned.
        TrackGroupArray trackGroups = TrackGroupArray.EMPTY;
        if (wasBound()) {
            Object[] parcels  = (Object[])invokeRemoteMethod(M_getCurrentTrackGroups);
            trackGroups = ParcelableUtils.toTrackGroupArray(parcels);
        }
        return trackGroups;
    }

    @Override
    public TrackSelectionArray getCurrentTrackSelections() {
        // Follows the same pattern as getCurrentTrackGroups, with EMPTY_TRACK_SELECTION_ARRAY as
        // the unbound result.
        TrackSelectionArray trackSelector = EMPTY_TRACK_SELECTION_ARRAY;
        if (wasBound()) {
            Object[] parcels = (Object[])invokeRemoteMethod(M_getCurrentTrackSelections);
            trackSelector = ParcelableUtils.toTrackSelectionArray(parcels);
        }
        return trackSelector;
    }

    @Override
    @Nullable
    public Object getCurrentManifest() {
        Object manifest  = null;
        if (wasBound()) {
            manifest  = invokeRemoteMethod(M_getCurrentManifest);
        }
        return manifest;
    }

    @Override
    public Timeline getCurrentTimeline() {
        Timeline timeline = Timeline.EMPTY;
        if (wasBound()) {
            // The remote side answers with a binder rather than a serialised timeline, and
            // RemoteTimeline wraps it. A null reply keeps Timeline.EMPTY.
            IBinder timelineBinder  = (IBinder)invokeRemoteMethod(M_getCurrentTimeline);
            if (timelineBinder  != null) {
                timeline = new RemoteTimeline(timelineBinder );
            }
        }
        return timeline;
    }

    @Override
    public int getCurrentPeriodIndex() {
        int index = 0;
        if (wasBound()) {
            index  = invokeRemoteMethod1(M_getCurrentPeriodIndex, 0);
        }
        return index;
    }

    @Override
    public int getCurrentWindowIndex() {
        int index = 0;
        if (wasBound()) {
            index  = invokeRemoteMethod1(M_getCurrentWindowIndex, 0);
        }
        return index;
    }

    @Override
    public int getNextWindowIndex() {
        // Returns C.INDEX_UNSET both while unbound and on a null or failed reply;
        // getPreviousWindowIndex follows the same rule.
        int index = C.INDEX_UNSET;
        if (wasBound()) {
            index  = invokeRemoteMethod1(M_getNextWindowIndex, C.INDEX_UNSET);
        }
        return index;
    }

    @Override
    public int getPreviousWindowIndex() {
        int index = C.INDEX_UNSET;
        if (wasBound()) {
            index = invokeRemoteMethod1(M_getPreviousWindowIndex, C.INDEX_UNSET);
        }
        return index;
    }

    @Override
    public long getDuration() {
        long duration = C.TIME_UNSET;
        if (wasBound()) {
            // Returns C.TIME_UNSET in every fallback case.
            duration  = invokeRemoteMethod1(M_getDuration, C.TIME_UNSET);
        }
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        long position = 0;
        if (wasBound()) {
            // Unbound gives 0, but a bound call that returns null or throws gives -1. The same
            // split holds for getBufferedPosition, getContentDuration, getTotalBufferedDuration,
            // getContentBufferedPosition and getContentPosition.
            position  = invokeRemoteMethod1(M_getCurrentPosition, -1L);
        }
        return position;
    }

    @Override
    public long getBufferedPosition() {
        long position = 0;
        if (wasBound()) {
            position  = invokeRemoteMethod1(M_getBufferedPosition, -1L);
        }
        return position;
    }

    @Override
    public int getBufferedPercentage() {
        int value = 0;
        if (wasBound()) {
            // Unbound gives 0, while a null or failed bound call gives C.INDEX_UNSET.
            value  = invokeRemoteMethod1(M_getBufferedPercentage,  C.INDEX_UNSET);
        }
        return value;
    }

    @Override
    public boolean isCurrentWindowDynamic() {
        boolean isDynamic = false;
        if (wasBound()) {
            isDynamic  = invokeRemoteMethod1(M_isCurrentWindowDynamic, false);
        }
        return isDynamic;
    }

    @Override
    public boolean isCurrentWindowSeekable() {
        boolean isSeekable = false;
        if (wasBound()) {
            isSeekable  = invokeRemoteMethod1(M_isCurrentWindowSeekable, false);
        }
        return isSeekable;
    }

    @Override
    public boolean isPlayingAd() {
        boolean isPlayingAd = false;
        if (wasBound()) {
            // Returns false while unbound and on a null or failed reply.
            isPlayingAd  = invokeRemoteMethod1(M_isPlayingAd, false);
        }
        return isPlayingAd;
    }

    @Override
    public int getCurrentAdGroupIndex() {
        int adGroupIndex = C.INDEX_UNSET;
        if (wasBound()) {
            adGroupIndex  = invokeRemoteMethod1(M_getCurrentAdGroupIndex, C.INDEX_UNSET);
        }
        return adGroupIndex;
    }

    @Override
    public int getCurrentAdIndexInAdGroup() {
        int index = C.INDEX_UNSET;
        if (wasBound()) {
            index  = invokeRemoteMethod1(M_getCurrentAdIndexInAdGroup, C.INDEX_UNSET);
        }
        return index;
    }

    @Override
    public long getContentDuration() {
        long duration = 0;
        if (wasBound()) {
            duration = invokeRemoteMethod1(M_getContentDuration, -1L);
        }
        return duration;
    }

    @Override
    public long getTotalBufferedDuration() {
        long duration = 0;
        if (wasBound()) {
            duration = invokeRemoteMethod1(M_getTotalBufferedDuration, -1L);
        }
        return duration;
    }

    @Override
    public void next() {
        // next, previous and reselectTracks are dropped while unbound, and nothing is cached for
        // later replay.
        if (!wasBound()) {
            return;
        }
        invokeRemoteMethod(M_next);
    }

    @Override
    public boolean hasPrevious() {
        boolean ret = false;
        if (wasBound()) {
            ret = invokeRemoteMethod1(M_hasPrevious, false);
        }
        return ret;
    }

    @Override
    @IgnoreDynmaicTest
    public Looper getApplicationLooper() {
        throw new UnsupportedOperationException("not support by RemoteHeytapPlayer: getApplicationLooper");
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
        boolean flag = false;
        if (wasBound()) {
            flag = invokeRemoteMethod1(M_hasNext, false);
        }
        return flag;
    }

    @Override
    public long getContentBufferedPosition() {
        long position = 0;
        if (wasBound()) {
            position = invokeRemoteMethod1(M_getContentBufferedPosition, -1L);
        }
        return position;
    }

    @Override
    public long getContentPosition() {
        long position = 0;
        if (wasBound()) {
            position = invokeRemoteMethod1(M_getContentPosition, -1L);
        }
        return position;
    }

    @Override
    public void reselectTracks() {
        if (!wasBound()) {
            return;
        }
        invokeRemoteMethod(M_reselectTracks);
    }

    @Override
    @IgnoreDynmaicTest
    public void setSeekParameters(@Nullable SeekParameters seekParameters) {
        throw new UnsupportedOperationException("not support by RemoteHeytapPlayer");
    }

    @Override
    @IgnoreDynmaicTest
    public SeekParameters getSeekParameters() {
        // Returns DEFAULT without asking the remote side, even though setSeekParameters throws.
        return SeekParameters.DEFAULT;
    }

    @Nullable
    @Override
    public ExoPlaybackException getPlaybackError() {
        if (!wasBound()) {
            return null;
        }
        // The reply is cast to ExoPlaybackException; the result is null while unbound and also
        // when the call fails.
        return (ExoPlaybackException)invokeRemoteMethod(M_getPlaybackError);
    }

    @Override
    public HeytapPlayer.PlaybackInfo getPlaybackInfo() {
        if (!wasBound()) {
            return null;
        }
        // Returns null while unbound and on a failed call, in the same way as getPlaybackError.
        return (HeytapPlayer.PlaybackInfo)invokeRemoteMethod(M_getPlaybackInfo);
    }

    @Override
    @IgnoreDynmaicTest
    @Nullable
    public Object getCurrentTag() {
        // Always null, because the remote player's tag is not fetched.
        return null;
    }

    /**
     * 仅当远端player支持均衡器时返回均衡器代理，否则返回null
     * @return IEqualizer
     */
    @Override
    public IEqualizer getEqualizer() {
        // Availability is asked on every call and stored in mEqualizerAvailable. The same
        // EqualizerDelegate instance is returned each time the equalizer is available, and null is
        // returned when unbound, when unavailable, or when the query fails.
        IEqualizer equalizer = null;
        if (wasBound()) {
            mEqualizerAvailable = invokeRemoteMethod1(M_isEqualizerAvailable, false);
            equalizer = mEqualizerAvailable ? mEqualizerDelegate : null;
        }
        return equalizer;
    }

    // Holds the last answer to M_isEqualizerAvailable; only getEqualizer writes or reads it.
    private boolean mEqualizerAvailable = false;
    // One delegate exists per player. It holds no state of its own and sends every call through
    // the enclosing player's transaction helpers.
    private final EqualizerDelegate mEqualizerDelegate = new EqualizerDelegate();

    @Override
    @IgnoreDynmaicTest
    @Nullable
    public AudioComponent getAudioComponent() {
        // Returning this means every component shares the cached fields and mListeners.
        return this;
    }

    @Override
    @IgnoreDynmaicTest
    @Nullable
    public MetadataComponent getMetadataComponent() {
        return this;
    }

    @Override
    @IgnoreDynmaicTest
    @Nullable
    public Player.TextComponent getTextComponent() {
        return this;
    }

    @Override
    @IgnoreDynmaicTest
    @Nullable
    public VideoComponent getVideoComponent() {
        return this;
    }

    @VisibleForTesting
    boolean shouldNotify(int flags) {
        // While unbound, every kind is reported as wanted. While bound, the remote answer is used,
        // with true as the fallback for a null or failed reply; flags is the only argument.
        if (!wasBound()) {
            return true;
        }
        boolean ret = invokeRemoteMethod1(M_shouldNotify, true, flags);
        return ret;
    }

    private void setShouldNotify(int type, int flag) {
        // type is the listener bit and flag is either that same bit or 0: for example, (16, 16)
        // turns video-listener events on and (16, 0) turns them off. If handleBeforeInvoke returns
        // true, nothing is sent from here.
        if (!handleBeforeInvoke(M_setListenerFlag, type, flag)) {
            invokeRemoteMethod(M_setListenerFlag, type, flag);
        }
    }

    protected Object invokeRemoteMethod(int code, Object... args) {
        // The default here is null, so a failed transaction looks the same to the caller as a null
        // reply.
        return invokeRemoteMethod1(code, null, args);
    }

    protected <T> T invokeRemoteMethod1(int code, T defaultVal, Object... args) {
        // Returns defaultVal when the reply is null or the transaction throws RemoteException. The
        // cast to T is unchecked, so because of erasure a reply of the wrong type throws
        // ClassCastException where the caller unboxes or assigns it. Only RemoteException is
        // caught; any other exception from the transaction propagates.
        T ret = defaultVal;
        try {
            Object retObj = doInvokeRemoteMethod(code, args);
            if (retObj != null) {
                ret = (T) retObj;
            }
        } catch (RemoteException e) {
            // In unit tests the failure is rethrown; otherwise the subclass is told the binder
            // died, and the default is returned.
            if (IS_UNIT_TEST) {
                throw new RuntimeException(e);
            } else {
                onBinderDied();
            }
        }
        return ret;
    }

    protected Object doInvokeRemoteMethod(int code, Object... args) throws RemoteException {
        // This is the single place where a transaction is made. It hands mRemote, DESCRIPTOR, the
        // code and the arguments to ParcelSerializer, and lets RemoteException propagate.
        return ParcelSerializer.transactWithResult(mRemote, DESCRIPTOR, code, args);
    }
    /**
     * 将之前缓存的配置同步到远端player
     */
    protected void syncParams() throws RemoteException {
        // Only values that differ from the field defaults are sent: for example, a cached volume
        // of 0.5 sends M_setVolume(0.5), while a volume of 1 sends nothing. This calls
        // doInvokeRemoteMethod directly, so a RemoteException stops the replay at that point and
        // reaches the caller instead of onBinderDied.
        if (wasBound()) {
            if (mScalingMode != C.VIDEO_SCALING_MODE_SCALE_TO_FIT) {
                doInvokeRemoteMethod(M_setVideoScalingMode, mScalingMode);
            }
            // The float is compared exactly with 1, so any other value, including 0, is replayed.
            if (mAudioVolume != 1) {
                doInvokeRemoteMethod(M_setVolume, mAudioVolume);
            }
            // Only true is sent; a cached false sends nothing.
            if (mPlayWhenReady) {
                doInvokeRemoteMethod(M_setPlayWhenReady, mPlayWhenReady);
            }
            if (mRepeatMode != Player.REPEAT_MODE_OFF) {
                doInvokeRemoteMethod(M_setRepeatMode, mRepeatMode);
            }
            if (mShuffleModeEnabled) {
                doInvokeRemoteMethod(M_setShuffleModeEnabled, mShuffleModeEnabled);
            }
            // equals is used so that a different instance holding default values still counts as
            // default.
            if (!PlaybackParameters.DEFAULT.equals(mPlaybackParams)) {
                doInvokeRemoteMethod(M_setPlaybackParameters, ParcelableUtils.toObjects(mPlaybackParams));
            }
        }
    }

    // This is an inner class so that each call can use the enclosing player's wasBound and
    // invokeRemoteMethod1. The getters tell success from failure by the reply's type: the expected
    // boxed type or array is the result, and anything else, including null from a failed call,
    // becomes an exception.
    class EqualizerDelegate implements IEqualizer {

        @Override
        public void setFilterType(int i) {
            // 此处不做处理
        }

        @Override
        public boolean isActive() {
            // Returns false while unbound and on a null or failed reply.
            if (!wasBound()) {
                return false;
            }
            return invokeRemoteMethod1(M_getEqualizerActive, false);
        }

        @Override
        public int setEnabled(boolean enabled) {
            // ERROR_DEAD_OBJECT is returned while unbound and when the reply is null or the call
            // fails; otherwise the remote status value is returned.
            if (!wasBound()) {
                return AudioEffect.ERROR_DEAD_OBJECT;
            }
            return invokeRemoteMethod1(M_setEqualizerEnabled, AudioEffect.ERROR_DEAD_OBJECT, enabled);
        }

        @Override
        public boolean getEnabled() throws IllegalStateException {
            if (!wasBound()) {
                return false;
            }
            // The default is null so that a missing reply can be told apart from false. Any reply
            // that is not a Boolean is reported as an uninitialised equalizer.
            Object enabled = invokeRemoteMethod1(M_getEqualizerEnabled, null);
            if (enabled instanceof Boolean) {
                return (Boolean) enabled;
            } else {
                throw new IllegalStateException("Equalizer have not already init");
            }
        }

        @Override
        public short getBand(int frequency) throws IllegalStateException, IllegalArgumentException,
            UnsupportedOperationException {
            // Unlike most of the player's getters, the band queries from here down throw when
            // unbound instead of returning a default.
            if (!wasBound()) {
                throw new IllegalStateException("Operation failed due to dead remote object");
            }
            Object reply = invokeRemoteMethod1(M_getEqualizerBand, null, Integer.valueOf(frequency));
            if (reply instanceof Short) {
                return (Short) reply;
            }
            // An Integer reply is a status. ERROR_NO_INIT gives IllegalStateException and any
            // other value gives IllegalArgumentException, while null or a reply of any other type
            // is treated like ERROR_NO_INIT. For example, an Integer ERROR_BAD_VALUE gives
            // IllegalArgumentException, and a failed call gives IllegalStateException.
            int value = reply instanceof Integer ? (Integer) reply : AudioEffect.ERROR_NO_INIT;
            if (value != AudioEffect.ERROR_NO_INIT) {
                throw new IllegalArgumentException("Get band failed by frequency " + frequency);
            } else {
                throw new IllegalStateException("Equalizer have not already init");
            }
        }

        @Override
        public int[] getBandFreqRange(short band) throws IllegalStateException, IllegalArgumentException,
            UnsupportedOperationException {
            if (!wasBound()) {
                throw new IllegalStateException("Operation failed due to dead remote object");
            }
            // The band is sent as a Short. An int[] reply is the range, and other replies follow
            // the same status rule as getBand.
            Object reply = invokeRemoteMethod1(M_getEqualizerBandFreqRange, null,Short.valueOf(band));
            if (reply instanceof int[]) {
                return (int[]) reply;
            }
            int value = reply instanceof Integer ? (Integer) reply : AudioEffect.ERROR_NO_INIT;
            if (value != AudioEffect.ERROR_NO_INIT) {
                throw new IllegalArgumentException("Get freq range failed by band " + band);
            } else {
                throw new IllegalStateException("Equalizer have not already init");
            }
        }

        @Override
        public short getBandLevel(short band) throws IllegalStateException, IllegalArgumentException,
            UnsupportedOperationException {
            if (!wasBound()) {
                throw new IllegalStateException("Operation failed due to dead remote object");
            }
            Object level = invokeRemoteMethod1(M_getEqualizerBandLevel, null, Short.valueOf(band));
            // Only a Short counts as success, and any status code or null becomes
            // IllegalStateException, so this method does not raise IllegalArgumentException.
            if (level instanceof Short) {
                return (Short) level;
            } else {
                throw new IllegalStateException("Get band level failed");
            }
        }

        @Override
        public short[] getBandLevelRange() throws IllegalStateException, IllegalArgumentException,
            UnsupportedOperationException {
            if (!wasBound()) {
                throw new IllegalStateException("Operation failed due to dead remote object");
            }
            Object range = invokeRemoteMethod1(M_getEqualizerBandLevelRange, null);
            // Only a short[] reply is accepted as the range.
            if (range instanceof short[]) {
                return (short[]) range;
            } else {
                throw new IllegalStateException("Get band level Range failed");
            }
        }

        @Override
        public int getCenterFreq(short band) throws IllegalStateException, IllegalArgumentException,
            UnsupportedOperationException {
            if (!wasBound()) {
                throw new IllegalStateException("Operation failed due to dead remote object");
            }
            Object centerFreq = invokeRemoteMethod1(M_getEqualizerCenterFreq, null, Short.valueOf(band));
            // An Integer reply is the frequency, and there is no separate status-code branch.
            if (centerFreq instanceof Integer) {
                return (Integer) centerFreq;
            } else {
                throw new IllegalStateException("Get band level failed");
            }
        }

        @Override
        public short getNumberOfBands() throws IllegalStateException, IllegalArgumentException,
            UnsupportedOperationException {
            if (!wasBound()) {
                throw new IllegalStateException("Operation failed due to dead remote object");
            }
            Object numOfBand = invokeRemoteMethod1(M_getEqualizerNumOfBands, null);
            // Only a Short reply is accepted as the count.
            if (numOfBand instanceof Short) {
                return (Short) numOfBand;
            } else {
                throw new IllegalStateException("Get number of bands failed");
            }
        }

        @Override
        public void setBandLevel(short band, short level) throws IllegalStateException, IllegalArgumentException,
            UnsupportedOperationException {
            if (!wasBound()) {
                throw new IllegalStateException("Operation failed due to dead remote object");
            }
            // band and level are sent as two arguments. The reply is ignored, so neither a failed
            // call nor a rejected value is reported to the caller.
            invokeRemoteMethod1(M_setEqualizerBandLevel, null, band,level);
        }

        @Override
        public short[] getAllBandLevels() throws IllegalStateException, IllegalArgumentException,
            UnsupportedOperationException {
            if (!wasBound()) {
                throw new IllegalStateException("Operation failed due to dead remote object");
            }
            Object allLevels = invokeRemoteMethod1(M_getEqualizerAllBandLevels,null);
            if (allLevels instanceof short[]) {
                return (short[]) allLevels;
            } else {
                throw new IllegalStateException("Get All band level failed");
            }
        }

        @Override
        public void setAllBandLevels(short[] levels) throws IllegalStateException, IllegalArgumentException,
            UnsupportedOperationException {
            if (!wasBound()) {
                throw new IllegalStateException("Operation failed due to dead remote object");
            }
            // The whole array is sent as one argument, and the reply is ignored.
            invokeRemoteMethod1(M_setEqualizerAllBandLevels, null,levels);
        }

        @Override
        public void setPreAmpLevel(float level) {
            if (!wasBound()) {
                // IllegalStateException is unchecked, so this throws while unbound even though
                // there is no throws clause.
                throw new IllegalStateException("Operation failed due to dead remote object");
            }
            invokeRemoteMethod1(M_setPreAmpLevel, null,level);
        }

        @Override
        public float getPreAmpLevel() {
            if (!wasBound()) {
                throw new IllegalStateException("Operation failed due to dead remote object");
            }
            Object preLevel = invokeRemoteMethod1(M_getPreAmpLevel, null);
            if (preLevel instanceof Float) {
                // The reply is checked as a Float first, then unboxed by the cast to float.
                return (float) preLevel;
            } else {
                throw new IllegalStateException("Get pre Amplifier failed");
            }
        }
    }
}
