/*
 * Wraps a player obtained from PlayerManager2 and forwards PlayController2 calls to it. initPlayer
 * must succeed first. Before that, or after release, guarded calls only log and return defaults
 * such as -1, 0, false, or true for isIdle. Playback callbacks are wrapped in CallbackForwarder,
 * which reports the end of playback once per playback, and can be set before the player exists.
 * Duration is cached until the next prepare.
 */
package com.heytap.playerwrapper.control;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.lifecycle.LifecycleObserver;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.VideoListener;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.heytapplayer.Report;
import com.heytap.playerwrapper.extension.speed.SpeedStore;
import com.heytap.playerwrapper.ui.localvideo.PlayerAttachable;

public class PlayController implements LifecycleObserver, PlayController2 {
    private final String TAG = "PlayController";

    /**
     * Null until initPlayer obtains a player, and null again after release.
     */
    private PlayController2 mPlayer = null;
    private String mKey;
    /**
     * Holds the forwarder so a callback set before initPlayer can be attached once a player
     * exists.
     */
    private PlaybackCallback playbackCallback;

    /**
     * Last view attached here, kept so it can be detached when a different view replaces it.
     */
    private PlayerAttachable playerView;

    private boolean mIsReleased = false;
    /**
     * Cached duration; 0 means not yet known and forces a fresh query in getDuration.
     */
    private long duration = 0l;

    @Override
    public void initPlayer(boolean attach, Context applicationContext,
                           boolean initAudioManager, String key) {
        // Passes the application context rather than the given one. The manager may return null,
        // in which case key and callback are left untouched and later calls take the
        // not-initialized branches.
        mPlayer = PlayerManager2.getmInstance().getPlayer(true, 1, applicationContext.getApplicationContext(), initAudioManager, key, attach);
        if (mPlayer == null) {
            return;
        }
        mKey = key;
        // A callback registered before initialization is handed to the new player here.
        if (playbackCallback != null) {
            mPlayer.setmPlaybackCallback(playbackCallback);
        }
        // attach also decides whether playback starts as soon as the player is ready.
        mPlayer.setPlayWhenReady(attach);
        // The stored global speed is applied only when the policy allows it for this key.
        if (!PlaySpeedPolicy.isNeedSetGlobalSpeed(key)) return;
        float speed = SpeedStore.getSpeed();
        // Compares with a tolerance because speed is a float. A speed of 1 is left as is, while a
        // speed of 1.5 differs by 0.5 and is pushed to the player.
        if (Math.abs(speed - 1.0f) < 0.000001f) {
            CommonLog.i(TAG, "initPlayer speed is 1f");
        } else {
            CommonLog.i(TAG, "initPlayer speed is %f", speed);
            mPlayer.setPlayerSpeed(speed);
        }
    }

    private void callErrorLog(String method) {
        // Logged both before initPlayer and after release, since both leave the player null.
        CommonLog.i(TAG, "called %s before init", method);
    }

    @Override
    public void setPlayerView(PlayerAttachable playerView) {
        if (isInited()) {
            // Replacing a different view first detaches the old one by clearing its player.
            // Passing the same view again does not detach it.
            if (this.playerView != playerView && this.playerView != null) {
                this.playerView.setPlayer(null);
            }
            mPlayer.setPlayerView(playerView);
            this.playerView = playerView;
        } else {
            callErrorLog("setPlayerView");
        }
    }

    @Override
    public PlayerAttachable getPlayerView() {
        if (isInited()) {
            // Returns the inner player's view, not the cached playerView field.
            return mPlayer.getPlayerView();
        } else {
            callErrorLog("getPlayerView");
            return null;
        }
    }

    @Override
    public void setPlayWhenReady(boolean wrong) {
        if (isInited()) {
            mPlayer.setPlayWhenReady(wrong);
        } else {
            callErrorLog("setPlayWhenReady");
        }
    }

    @Override
    public int getPlaybackState() {
        if (isInited()) {
            return mPlayer.getPlaybackState();
        } else {
            callErrorLog("getPlaybackState");
            return -1;
        }
    }

    @Override
    public long getCurrentPosition() {
        if (isInited()) {
            return mPlayer.getCurrentPosition();
        } else {
            callErrorLog("getCurrentPosition");
            return 0;
        }
    }

    @Override
    public long getContentPosition() {
        if (isInited()) {
            return mPlayer.getContentPosition();
        } else {
            callErrorLog("getContentPosition");
            return 0;
        }
    }

    @Override
    public void setPlayerSpeed(float speed) {
        if (isInited()) {
            mPlayer.setPlayerSpeed(speed);
        } else {
            callErrorLog("setPlayerSpeed");
        }
    }

    @Override
    public float getPlayerSpeed() {
        if (isInited()) {
            return mPlayer.getPlayerSpeed();
        } else {
            callErrorLog("getPlayerSpeed");
            return 0;
        }
    }

    public String getPlayerSpeedStr() {
        float playSpeed = getPlayerSpeed();
        // Uses exact float equality: 1.5 maps to "2x" and 2.0 to "4x". Anything else, including
        // the 0 returned before init or a value like 1.49, maps to "1x".
        if (playSpeed == 1.5f) {
            return "2x";
        } else if (playSpeed == 2.0f) {
            return "4x";
        } else return "1x";
    }

    @Override
    public void setRepeatMode(int mode) {
        if (isInited()) {
            mPlayer.setRepeatMode(mode);
        } else {
            callErrorLog("setRepeatMode");
        }
    }

    @Override
    public long getBufferedPosition() {

        if (isInited()) {
            return mPlayer.getBufferedPosition();
        } else {
            callErrorLog("getBufferedPosition");
            return 0;
        }
    }

    @Override
    public long getDuration() {
        if (isInited()) {
            // Only a positive duration is cached. A 0 or negative value is queried again on every
            // call until the player reports a real one.
            if(duration <= 0) {
                duration = mPlayer.getDuration();
            }
            return duration;
        } else {
            callErrorLog("getDuration");
            return 0;
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        if (isInited()) {
            return mPlayer.getPlayWhenReady();
        } else {
            callErrorLog("getPlayWhenReady");
            return false;
        }
    }

    @Override
    public boolean isInited() {
        // Requires both a player object and the player's own initialized state.
        return mPlayer !=null && mPlayer.isInited();
    }

    @Override
    public void seek(long position) {
        if (isInited()) {
            CommonLog.d(TAG, "seek " + position);
            mPlayer.seek(position);
        } else {
            callErrorLog("seek");
        }
    }

    @Override
    public void setReleaseListener(ReleaseListener listener) {
        if (isInited()) {
            mPlayer.setReleaseListener(listener);
        } else {
            callErrorLog("seek");
        }
    }

    @Override
    public void addListener() {
        if (isInited()) {
            mPlayer.addListener();
        } else {
            callErrorLog("addListener");
        }
    }

    @Override
    public void removeListener() {
        if (isInited()) {
            mPlayer.removeListener();
        } else {
            callErrorLog("removeListener");
        }
    }

    @Override
    public void stop() {
        if (isInited()) {
            // Stops playback and releases the shared audio manager. The player stays held, so
            // calls still pass through.
            mPlayer.stop();
            PlayerManager2.getmInstance().releaseAudioManager();
        } else {
            callErrorLog("stop");
        }
    }

    @Override
    public void release() {
        if (isInited()) {
            // The audio manager is released and the player is handed to the manager's
            // releasePlayer before the player releases itself. Nulling it afterwards sends every
            // guarded call, including a second release, to the logging branch.
            PlayerManager2.getmInstance().releaseAudioManager();
            PlayerManager2.getmInstance().releasePlayer(mPlayer);
            mPlayer.release();
            mPlayer = null;
            mIsReleased = true;
        } else {
            callErrorLog("release");
        }
    }

    @Override
    public boolean isIdle() {
        if (isInited()) {
            return mPlayer.isIdle();
        } else {
            callErrorLog("isIdle");
            // Without a player the controller reports itself idle.
            return true;
        }
    }

    @Override
    public boolean isBuffering() {
        if (isInited()) {
            return mPlayer.isBuffering();
        } else {
            callErrorLog("isBuffering");
            return false;
        }
    }

    @Override
    public boolean isEnd() {
        if (isInited()) {
            return mPlayer.isEnd();
        } else {
            callErrorLog("isEnd");
            return false;
        }
    }

    @Override
    public void prepare(String videoUrl, String referer) {
        if (isInited()) {
            CommonLog.d(TAG, "prepare " + videoUrl);
            mPlayer.prepare(videoUrl, referer);
            // Clearing the cache makes getDuration re-read the duration for the newly prepared
            // source.
            duration = 0l;
        } else {
            callErrorLog("prepare");
        }
    }

    @Override
    public void prepare(String videoUrl, String referer, boolean isHls, boolean isP2p) {
        if (isInited()) {
            CommonLog.d(TAG, "prepare " + videoUrl);
            mPlayer.prepare(videoUrl, referer, isHls, isP2p);
            duration = 0l;
        } else {
            callErrorLog("prepare re");
        }
    }

    @Override
    public void setmPlaybackCallback(PlaybackCallback callback) {
        // A null callback with a player present clears only the inner player's callback. The
        // stored forwarder stays and would be reattached by a later initPlayer. A null callback
        // with no player stores a forwarder that drops every event.
        if (callback == null && mPlayer != null) {
            mPlayer.setmPlaybackCallback(null);
        } else {
            // Each call builds a new forwarder, which also resets its ended flag. If the player is
            // not initialized, the forwarder is only stored, for initPlayer to attach.
            this.playbackCallback = new CallbackForwarder(callback);
            if (isInited()) {
                mPlayer.setmPlaybackCallback(this.playbackCallback);
            }
        }
    }

    public PlaybackCallback getmPlaybackCallback() {
        // Returns the forwarder wrapping the callback, not the callback that was passed in.
        return playbackCallback;
    }

    @Override
    public int getPlayerId() {
        if (isInited()) {
            return mPlayer.getPlayerId();
        } else {
            callErrorLog("getPlayerId");
            // -1 marks that no player is available.
            return -1;
        }
    }

    // ------------------------- 封装起来的视图相关 ---------------------

    @Override
    public void addVideoListener(VideoListener l) {
        if (isInited()) {
            mPlayer.addVideoListener(l);
        } else {
            callErrorLog("addVideoListener");
        }
    }

    @Override
    public void removeVideoListener(VideoListener l) {
        if (isInited()) {
            mPlayer.removeVideoListener(l);
        } else {
            callErrorLog("removeVideoListener");
        }
    }

    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        if (isInited()) {
            mPlayer.setVideoSurfaceView(surfaceView);
        } else {
            callErrorLog("setVideoSurfaceView");
        }
    }

    @Override
    public void clearVideoSurfaceView(SurfaceView surfaceView) {
        if (isInited()) {
            mPlayer.clearVideoSurfaceView(surfaceView);
        } else {
            callErrorLog("clearVideoSurfaceView");
        }
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
        if (isInited()) {
            mPlayer.setVideoTextureView(textureView);
        } else {
            callErrorLog("setVideoTextureView");
        }
    }

    @Override
    public void clearVideoTextureView(TextureView textureView) {
        if (isInited()) {
            mPlayer.clearVideoTextureView(textureView);
        } else {
            callErrorLog("clearVideoTextureView");
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (isInited()) {
            mPlayer.setSurface(surface);
        } else {
            callErrorLog("setSurface");
        }
    }

    @Override
    public void clearSurface(Surface surface) {
        if (isInited()) {
            mPlayer.clearSurface(surface);
        } else {
            callErrorLog("clearSurface");
        }
    }

    @Override
    public void addListener(Player.EventListener listener) {
        if (isInited()) {
            mPlayer.addListener(listener);
        } else {
            callErrorLog("addListener");
        }
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        if (isInited()) {
            mPlayer.removeListener(listener);
        } else {
            callErrorLog("removeListener");
        }
    }

    @Override
    public void addTextOutput(TextOutput listener) {
        if (isInited()) {
            mPlayer.addTextOutput(listener);
        } else {
            callErrorLog("addTextOutput");
        }
    }

    @Override
    public void removeTextOutput(TextOutput listener) {
        if (isInited()) {
            mPlayer.removeTextOutput(listener);
        } else {
            callErrorLog("removeTextOutput");
        }
    }

    /**
     * Passes each playback event to the delegate when one is set, logging several of them. It
     * suppresses repeated end notifications until the playback state leaves ENDED.
     */
    protected class CallbackForwarder implements PlaybackCallback {
        private PlaybackCallback delegate;
        /**
         * True once an end has been reported; cleared by any state change other than ENDED.
         */
        private boolean ended = false;


        public CallbackForwarder(PlaybackCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPlayerEnded() {
            // Two end events in a row reach the delegate once. After a state change to buffering,
            // the next end is delivered again.
            boolean isFirstEnd = !ended;
            ended = true;
            if (isFirstEnd && delegate != null) {
                CommonLog.d(TAG, "onPlayerEnded");
                delegate.onPlayerEnded();
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            if (delegate != null) {
                CommonLog.d(TAG, "onRenderedFirstFrame");
                delegate.onRenderedFirstFrame();
            }
        }

        @Override
        public void onError(int what, ExoPlaybackException error) {
            // Logged even when there is no delegate to receive the error.
            CommonLog.d(TAG, "onError");
            if (delegate != null) {
                delegate.onError(what, error);
            }
        }

        @Override
        public void onLoading(boolean isLoading) {
            if (delegate != null) {
                delegate.onLoading(isLoading);
            }
        }

        @Override
        public void onPlaying(boolean isPlaying) {
            if (delegate != null) {
                CommonLog.d(TAG, "onPlaying");
                delegate.onPlaying(isPlaying);
            }
        }

        @Override
        public void onPlaybackResult(Report report) {
            if (delegate != null) {
                CommonLog.d(TAG, "onPlaybackResult");
                delegate.onPlaybackResult(report);
            }
        }

        @Override
        public void onBufferPercentChanged(int buffering) {
            if (delegate != null) {
                delegate.onBufferPercentChanged(buffering);
            }
        }

        @Override
        public void onPositionDiscontinuity() {
            if (delegate != null) {
                delegate.onPositionDiscontinuity();
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (delegate != null) {
                CommonLog.d(TAG, "onPlayerStateChanged bool " + playWhenReady + "  state" + playbackState);
                delegate.onPlayerStateChanged(playWhenReady, playbackState);
            }
            // The reset runs whether or not a delegate is set, and after forwarding, so an end
            // arriving later is reported afresh.
            if (playbackState != Player.STATE_ENDED) {
                ended = false;
            }
        }

        @Override
        public void onUpdateProgress() {
            if (delegate != null) {
                delegate.onUpdateProgress();
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            if (delegate != null) {
                delegate.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
            }
        }
    }
}
