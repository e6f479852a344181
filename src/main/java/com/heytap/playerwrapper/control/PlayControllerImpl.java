/*
 * Wraps a HeytapPlayer behind PlayController2. Each control call is forwarded when a player
 * exists; with no player, calls return neutral defaults such as idle state, zero positions and id
 * -1. Three internal listeners translate player, video and Heytap-specific events into the single
 * PlaybackCallback, and they only receive events once addListener has run after initPlayer. The
 * lifecycle runs initPlayer, prepare with a URL, play or seek, then release. Release drops the
 * player, detaches the attached view and marks the controller as released, so the callback is
 * cleared after the final playback report.
 */
package com.heytap.playerwrapper.control;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoListener;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.heytapplayer.HeytapPlayer;
import com.heytap.heytapplayer.HeytapPlayerManager;
import com.heytap.heytapplayer.Report;
import com.heytap.heytapplayer.source.SingleUriMediaSource;
import com.heytap.playerwrapper.ui.localvideo.PlayerAttachable;

import java.lang.ref.WeakReference;

public class PlayControllerImpl implements PlayController2 {
    private final String TAG = PlayControllerImpl.class.getSimpleName();

    /**
     * This is the single receiver of all forwarded events. It may be null, so every forward checks
     * it first, and onPlaybackResult nulls it after release.
     */
    protected PlayController2.PlaybackCallback playbackCallback;
    /**
     * Null before initPlayer, after a failed creation and after release; most methods guard on
     * this.
     */
    protected HeytapPlayer mPlayer;
    /**
     * Set by release and cleared when initPlayer creates a new player. onPlaybackResult reads it
     * to drop the callback once the final report has been delivered.
     */
    protected boolean mIsReleased = false;
    /**
     * Held weakly so that the controller does not keep a detached view reachable. Cleared on
     * release.
     */
    protected WeakReference<PlayerAttachable> playerViewRef;
    /**
     * Cached duration. Zero or negative means not yet known, and each prepare resets it to zero so
     * the next getDuration reads it again.
     */
    private long duration = 0;
    /**
     * Forwards buffer percentage, coded errors and playback reports. Extension load notices are
     * ignored.
     */
    private HeytapPlayer.HeytapPlayerListener playerListener = new HeytapPlayer.HeytapPlayerListener() {
        @Override
        public void onBufferPercentChanged(int percent) {
            if(playbackCallback != null){
                playbackCallback.onBufferPercentChanged(percent);
            }
        }

        @Override
        public void onPlayerError(int errorCode, ExoPlaybackException e) {
            if(playbackCallback != null){
                playbackCallback.onError(errorCode, e);
            }
        }

        @Override
        public void onExtensionLoadStart(int extensionId) {

        }

        @Override
        public void onExtensionLoadFinish(int extensionId) {

        }

        @Override
        public void onPlaybackResult(Report report) {
            if(playbackCallback != null){
                playbackCallback.onPlaybackResult(report);
            }
            // The report is delivered before the callback is dropped, so the receiver still gets
            // the final report after release. Events after that are discarded until a new callback
            // is set.
            if(mIsReleased){
                playbackCallback = null;
            }
        }
    };

    /**
     * Forwards video size changes and the first rendered frame to the callback.
     */
    private VideoListener videoListener = new VideoListener(){

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            if(playbackCallback != null){
                playbackCallback.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            CommonLog.d("PlayController","onRenderedFirstFrame");
            if(playbackCallback != null){
                playbackCallback.onRenderedFirstFrame();
            }
        }
    };

    /**
     * Translates ExoPlayer events into callback calls. Tracks, loading, repeat, shuffle, parameter
     * and seek events are only logged.
     */
    private Player.EventListener eventListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
            CommonLog.d(TAG, "PlayController onTimelineChanged");
            if (playbackCallback != null) {
                playbackCallback.onUpdateProgress();
            }
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            CommonLog.d(TAG, "PlayController Player.EventListener onTracksChanged");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            CommonLog.d(TAG, "PlayController Player.EventListener onLoadingChanged " + isLoading);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            CommonLog.i(TAG,
                    "PlayController Player.EventListener  onPlayerStateChanged i =%d,%d", playbackState,
                    (mPlayer != null) ? mPlayer.getPlaybackState() : -1);
            // Both the event's state and the player's current state must be ENDED. A stale ENDED
            // event is therefore ignored, as is one arriving after release, when getPlaybackState
            // returns IDLE.
            if (playbackState == Player.STATE_ENDED && getPlaybackState() == Player.STATE_ENDED) {
                if(mPlayer != null && playbackCallback != null){
                    playbackCallback.onPlayerEnded();
                }
            } else if (playbackState == Player.STATE_READY) {
                if(mPlayer != null && playbackCallback != null){
                    // onPlaying receives playWhenReady, so a player that is ready but paused
                    // reports false.
                    playbackCallback.onPlaying(playWhenReady);
                }
                if(playWhenReady){
                    PlayerManager2.getmInstance().checkAudioManager();
                }
            }else if(playbackState == Player.STATE_BUFFERING){
                if(playbackCallback != null){
                    playbackCallback.onLoading(true);
                }
            }
            // Every state change, including ones not matched above, ends with the generic state
            // callback and then a progress update.
            if(playbackCallback != null){
                playbackCallback.onPlayerStateChanged(playWhenReady,playbackState);
            }
            if (playbackCallback != null) {
                playbackCallback.onUpdateProgress();
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            CommonLog.d(TAG, "PlayController Player.EventListener onRepeatModeChanged");
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            CommonLog.d(TAG, "PlayController Player.EventListener onShuffleModeEnabledChanged");
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            CommonLog.d(TAG, "PlayController Player.EventListener onPlayerError");
            // A player error from this listener is reported as onPositionDiscontinuity. onError is
            // reached only through the Heytap listener, which supplies an error code.
            if (playbackCallback != null) {
                playbackCallback.onPositionDiscontinuity();
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            CommonLog.d(TAG, "PlayController Player.EventListener  onPositionDiscontinuity");
            if (playbackCallback != null) {
                playbackCallback.onUpdateProgress();
            }
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            CommonLog.d(TAG, "PlayController Player.EventListener onPlaybackParametersChanged");
        }

        @Override
        public void onSeekProcessed() {
            CommonLog.d(TAG, "PlayController Player.EventListener onSeekProcessed");
        }
    };

    /**
     * Fixed at construction; each initPlayer call creates a new player from it.
     */
    private HeytapPlayerFactory playerFactory;

    /**
     * Captures the remote flag, player type and application context, so every player it creates is
     * built the same way.
     */
    public static class HeytapPlayerFactory implements PlayController2.PlayerFactory<HeytapPlayer>{
        private boolean isRemote;
        private int playerType;
        private Context mAppContext;
        public HeytapPlayerFactory(boolean isRemote, int playerType, @NonNull Context appContext){
            this.isRemote = isRemote;
            this.playerType = playerType;
            this.mAppContext = appContext;
        }

        /**
         * True only when both the remote flag and the player type equal this factory's values.
         */
        public boolean isSatifyCondition(boolean isRemote, int playerType){
            return this.isRemote == isRemote && playerType == this.playerType;
        }

        @Override
        public HeytapPlayer createPlayer(int playWhenReady) {
            HeytapPlayer player = isRemote ? HeytapPlayerManager.createRemotePlayer(mAppContext, playerType) : HeytapPlayerManager.createPlayer(mAppContext, playerType);
            return player;
        }
    }


    public PlayControllerImpl(boolean isRemote, int playerType, @NonNull Context appContext){
        playerFactory = new HeytapPlayerFactory(isRemote, playerType, appContext);
    }

    public HeytapPlayer getPlayer(){
        return mPlayer;
    }

    @Override
    public void initPlayer(boolean autoPlay, Context context, boolean hdv, String protectId) {
        // The factory is always asked with 1. If it returns null, the controller stays
        // uninitialised and mIsReleased keeps its old value. Listeners are not attached here, so
        // call addListener afterwards.
        mPlayer = playerFactory.createPlayer(1);
        if (mPlayer == null) {
            return;
        }
        mIsReleased = false;
        mPlayer.setPlayWhenReady(autoPlay);
    }

    @Override
    public void setPlayerView(PlayerAttachable playerView) {
        // A null view is ignored and any earlier reference is kept. Otherwise the view receives
        // this controller through setPlayer.
        if (playerView != null) {
            playerViewRef = new WeakReference<>(playerView);
            playerView.setPlayer(this);
        }
    }

    @Override
    public PlayerAttachable getPlayerView() {
        if (playerViewRef != null && playerViewRef.get() != null) {
            return playerViewRef.get();
        } else {
            return null;
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if(mPlayer != null){
            mPlayer.setPlayWhenReady(playWhenReady);
        }
    }

    @Override
    public int getPlaybackState() {
        if(mPlayer != null){
            return mPlayer.getPlaybackState();
        }
        // IDLE with no player. The ended check in the event listener relies on this, so a released
        // controller never reports an end.
        return Player.STATE_IDLE;
    }

    @Override
    public long getCurrentPosition() {
        if(mPlayer != null){
            return mPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getContentPosition() {
        if(mPlayer != null){
            return mPlayer.getContentPosition();
        }
        return 0;
    }

    @Override
    public void setPlayerSpeed(float playbackSpeed) {
        if(isInited()){
            // A single-argument PlaybackParameters sets speed only; for example, 2.0 doubles the
            // playback rate. The call is ignored before initPlayer.
            PlaybackParameters playbackParameters = new PlaybackParameters(playbackSpeed);
            mPlayer.setPlaybackParameters(playbackParameters);
        }
    }

    @Override
    public float getPlayerSpeed() {
        if(isInited()){
            return mPlayer.getPlaybackParameters().speed;
        }else {
            // Returns 0.0, not the normal 1.0, when no player exists.
            return 0.0f;
        }
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if(mPlayer != null){
            mPlayer.setRepeatMode(repeatMode);
        }
    }

    @Override
    public long getBufferedPosition() {
        if(mPlayer != null){
            return mPlayer.getBufferedPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if(mPlayer != null){
            // The player is queried only while the cache is zero or negative. ExoPlayer reports an
            // unknown duration as a negative constant, so the lookup repeats until a real length
            // arrives. For example, an early call returns the unknown value, a later one caches
            // 60000, and that value is returned until the next prepare.
            if (duration <= 0) {
                duration = mPlayer.getDuration();
            }
            return duration;
        }
        return 0;
    }

    @Override
    public boolean getPlayWhenReady() {
        if(mPlayer != null){
            return mPlayer.getPlayWhenReady();
        }
        return false;
    }

    @Override
    public boolean isInited() {
        return (mPlayer != null);
    }

    @Override
    public void seek(long position) {
        if(mPlayer != null){
            mPlayer.seekTo(position);
        }
    }

    @Override
    public void setReleaseListener(final PlayController2.ReleaseListener releaseListener) {
        // Must follow initPlayer; with no player, the listener is dropped without notice. The
        // anonymous adapter logs the event and forwards it to the given listener when that
        // listener is non-null.
        if(mPlayer != null) {
            mPlayer.setReleaseListener(new HeytapPlayer.ReleaseListener() {
                @Override
                public void onCompleteRelease() {
                    CommonLog.v(TAG, "onCompleteRelease");
                    if(releaseListener != null){
                        releaseListener.onCompleteRelease();
                    }
                }
            });
        }
    }

    @Override
    public void addListener() {
        // Registers all three internal listeners on the current instance only. A player created by
        // a later initPlayer needs its own call.
        if(mPlayer != null){
            mPlayer.addVideoListener(videoListener);
            mPlayer.addListener(eventListener);
            mPlayer.addHeytapListener(playerListener);
        }
    }

    @Override
    public void removeListener() {
        if(mPlayer != null){
            mPlayer.removeVideoListener(videoListener);
            mPlayer.removeListener(eventListener);
            mPlayer.removeHeytapListener(playerListener);
        }
    }

    @Override
    public void stop() {
        // Also calls releaseAudioManager on PlayerManager2, the counterpart to the
        // checkAudioManager call made when playback becomes ready with playWhenReady set.
        if(mPlayer != null){
            mPlayer.stop();
            PlayerManager2.getmInstance().releaseAudioManager();
        }
    }

    @Override
    public void release() {
        // The player is released and nulled before mIsReleased is set, and the view is then
        // detached through setPlayer(null). Listeners are not removed, and the callback stays set
        // until the next onPlaybackResult clears it.
        if(mPlayer != null){
            mPlayer.release();
            mPlayer = null;
            mIsReleased = true;

            if(this.playerViewRef != null && playerViewRef.get() != null){
                playerViewRef.get().setPlayer(null);
            }
            playerViewRef = null;
        }
    }

    @Override
    public boolean isIdle() {
        // True with no player, the same as an explicit IDLE state.
        if((mPlayer == null) || (mPlayer.getPlaybackState() == Player.STATE_IDLE)){
            return true;
        }
        return false;
    }

    @Override
    public boolean isBuffering() {
        return (mPlayer != null && (mPlayer.getPlaybackState() == Player.STATE_BUFFERING));
    }

    @Override
    public boolean isEnd() {
        // True with no player, whereas isBuffering returns false in that case.
        return ((mPlayer == null) || (mPlayer.getPlaybackState() == Player.STATE_ENDED));
    }


    @Override
    public void prepare(String contentUrl, String guid) {
        // The media source is built even when no player exists. The cached duration is cleared
        // afterwards so getDuration reads the new media's length.
        MediaSource ms = createMediaSource(contentUrl, guid);
        if(mPlayer != null){
            mPlayer.prepare(ms);
        }
        duration = 0;
    }

    private MediaSource createMediaSource(String url, String guid){
        Uri uri = Uri.parse(url);
        // maybe file path
        if ((uri.getScheme() == null) || "file".equalsIgnoreCase(uri.getScheme())) {
            uri = Uri.parse(Uri.encode(url));
        }
        MediaSource mediaSource = createMediaSource(
                new Uri[] { uri },
                new String[] { guid });
        return mediaSource;
    }

    private MediaSource createMediaSource(Uri[] uris, String[] guids) {
        // Returns null if either array is null or empty. guids must be at least as long as uris,
        // or the loop indexes past its end.
        if (uris == null || guids == null || uris.length <= 0 || guids.length <= 0) {
            return null;
        }

        MediaSource[] mediaSources = new MediaSource[uris.length];
        for (int i = 0; i < uris.length; i++) {
            Uri uri = uris[i];
            mediaSources[i] = new SingleUriMediaSource(uri, guids[i]);
        }
        // A single URI yields its source directly; several URIs are chained into a
        // ConcatenatingMediaSource that plays them in order.
        return mediaSources.length == 1 ? mediaSources[0]
                : new ConcatenatingMediaSource(mediaSources);
    }

    @Override
    public void prepare(String contentUrl, String guid, boolean resetPosition, boolean resetState) {
        // Same as the two-argument prepare, but resetPosition and resetState are passed straight
        // to the player.
        MediaSource ms = createMediaSource(contentUrl, guid);
        if(mPlayer != null){
            mPlayer.prepare(ms, resetPosition, resetState);
        }
        duration = 0;
    }

    @Override
    public void setmPlaybackCallback(PlayController2.PlaybackCallback callback) {
        // Replaces any earlier callback. Passing null silences every forwarded event.
        this.playbackCallback = callback;
    }

    @Override
    public int getPlayerId() {
        if(isInited()){
            // Returns -1 when no player exists.
            return mPlayer.getPlayerId();
        }
        return -1;
    }

    @Override
    public void addVideoListener(VideoListener listener) {
        // Caller-supplied listeners, surfaces and outputs in the methods below go only on the
        // current player and are skipped when none exists. After release drops that player, they
        // are not carried over to one created by a later initPlayer.
        if(mPlayer != null){
            mPlayer.addVideoListener(listener);
        }
    }

    @Override
    public void removeVideoListener(VideoListener listener) {
        if(mPlayer != null){
            mPlayer.removeVideoListener(listener);
        }
    }

    @Override
    public void setVideoSurfaceView(SurfaceView view) {
        if(mPlayer != null){
            mPlayer.setVideoSurfaceView(view);
        }
    }

    /**
     * Clears the {@link SurfaceView} that was provided to {@link #setVideoSurfaceView(SurfaceView)}
     * if it matches the argument passed in. Else does nothing.
     *
     * @param surfaceView The surface view to clear.
     */
    @Override
    public void clearVideoSurfaceView(SurfaceView surfaceView) {
        if(mPlayer != null){
            mPlayer.clearVideoSurfaceView(surfaceView);
        }
    }

    /**
     * Clears the {@link TextureView} that was provided to {@link #setVideoTextureView(TextureView)}
     * if it matches the argument passed in. Else does nothing.
     *
     * @param textureView The texture view to clear.
     */
    @Override
    public void clearVideoTextureView(TextureView textureView) {
        if(mPlayer != null){
            mPlayer.clearVideoTextureView(textureView);
        }
    }

    @Override
    public void setVideoTextureView(TextureView view) {
        if(mPlayer != null){
            mPlayer.setVideoTextureView(view);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if(mPlayer != null){
            // Forwards a raw Surface as the video output of the current player.
            mPlayer.setVideoSurface(surface);
        }
    }

    @Override
    public void clearSurface(Surface surface) {
        if(mPlayer != null){
            mPlayer.clearVideoSurface(surface);
        }
    }

    @Override
    public void addListener(Player.EventListener listener) {
        if(mPlayer != null){
            // Adds the caller's listener alongside the internal eventListener, so both receive the
            // same player events.
            mPlayer.addListener(listener);
        }
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        if(mPlayer != null){
            mPlayer.removeListener(listener);
        }
    }

    @Override
    public void addTextOutput(TextOutput listener) {
        if(mPlayer != null){
            mPlayer.addTextOutput(listener);
        }
    }

    @Override
    public void removeTextOutput(TextOutput listener) {
        if(mPlayer != null){
            mPlayer.removeTextOutput(listener);
        }
    }
}
