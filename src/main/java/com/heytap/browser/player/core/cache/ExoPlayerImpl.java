/*
 * Adapts a HeytapPlayer to the Player2 interface. ExoPlayer playback-state callbacks become a
 * coarse state code (mState) and PlayerListener events such as prepared, play, pause, complete and
 * buffering start/stop. Two self-rescheduling runnables on a main-looper Handler poll the player.
 * One reports playback position every second while playing; the other reports buffered position
 * and waits longer when nothing changes. Duration, position, speed and volume are cached and
 * re-read from the player lazily, with 0 or -1 meaning not yet known. play(PlayableRes) prepares
 * media before play(), pause() and seekTo() have any effect, and release() drops the player, which
 * ends both polling loops on their next run.
 */
package com.heytap.browser.player.core.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoListener;
import com.heytap.browser.player.common.Player2;
import com.heytap.browser.player.common.PlayerListener;
import com.heytap.browser.player.common.PlayerTracker;
import com.heytap.browser.player.common.media.PlayableRes;
import com.heytap.browser.player.core.media.DebugUtils2;
import com.heytap.browser.player.core.media.MediaSourceFactory;
import com.heytap.browser.player.core.media.ReportMapper;
import com.heytap.browser.player.kit.util.KitLog;
import com.heytap.heytapplayer.HeytapPlayer;
import com.heytap.heytapplayer.HeytapPlayerManager;
import com.heytap.heytapplayer.Report;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ExoPlayerImpl implements Player2 {
    private static final String TAG = "d";
    /**
     * Polling period in milliseconds for both runnables, and the shortest wait between buffer
     * checks.
     */
    private static final long TIME_INTERVAL = 1000;
    /**
     * Margin in milliseconds of buffered media ahead of the play position; while the lead is at or
     * below this, getBufferTaskDelayTime returns 0.
     */
    private static final long BUFFER_LEAD_TIME = 15000;

    private HeytapPlayer mPlayer;
    /**
     * Coarse state code returned by getPlayerState. play(res) sets 1 or 2, the state-change
     * listener moves it to 3, 4, 5 or 7 alongside onPrepared, onPlay, onPause and onComplete,
     * stop() sets 6 and a player error sets 8.
     */
    private int mState = 0;
    /**
     * Copies of the last playWhenReady and playback state, written by onPlayerStateChanged and
     * reset by play(res) and stop(); the runnables read these instead of querying the player.
     */
    private boolean mPlayWhenReady;
    private int mPlaybackState;
    /**
     * Duration, last reported position and last reported buffered position, in milliseconds; a
     * non-positive mDuration means unknown and triggers a re-read from the player.
     */
    private long mDuration;
    private long mPosition;
    private long mBufferedPosition;

    /**
     * True between onBufferingStart and onBufferingStop, so each entry into and exit from
     * BUFFERING is reported once.
     */
    private boolean buffering = false;

    /**
     * Bound to the main looper, so both polling runnables run on the main thread, one after
     * another.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    // 正在通知进度
    private boolean positionListening = false;
    // 正在通知缓冲
    private boolean bufferListening = false;

    /**
     * Cached speed where 0 means unknown: setPlaySpeed resets it, onPlaybackParametersChanged
     * fills it and getPlaySpeed asks the player when it is 0.
     */
    private float playSpeed = 0;
    /**
     * Holds only the last value passed to setRepeatMode; no player callback updates it.
     */
    private int mRepeatMode = 0;
    /**
     * Cached volume where -1 means unknown, handled like playSpeed by setVolume, onVolumeChanged
     * and getVolume.
     */
    private float volume = -1;

    /**
     * Target of the last seek that stopped short of the end; checkNotify reports it once in place
     * of an earlier player position, then clears it.
     */
    private long pendingSeekPosition;

    /**
     * May be null at any time, so every call on it is guarded; release() clears it.
     */
    private PlayerListener playerListener;
    private PlayerTracker tracker;
    // 上次播放的资源
    private PlayableRes playableRes;

    // 定时更新播放进度
    private Runnable positionUpdater = new Runnable() {
        // Started by startListenPosition. It ends for good when the player is released or the
        // duration is not positive. In READY it clamps the player position into 0..mDuration
        // before reporting it; in ENDED it pushes the position to mDuration once, so the last
        // report reaches the end even if the final READY tick fell short.
        @Override
        public void run() {
            if (mPlayer == null || mDuration <= 0) {
                KitLog.i("PlayerCore", TAG, "updateProgress stop due to player is null:%b, " +
                        "playWhenReady:%b, duration:%d", mPlayer == null, mPlayWhenReady, mDuration);
                return;
            }
            switch (mPlaybackState) {
                case Player.STATE_READY: {
                    long pos = mPlayer.getCurrentPosition();
                    if (pos < 0) {
                        pos = 0;
                    }
                    if (pos > mDuration) {
                        pos = mDuration;
                    }
                    mPosition = pos;
                    checkNotify(pos);
                } break;
                case Player.STATE_ENDED: {
                    if (mPosition < mDuration) {
                        mPosition = mDuration;
                        checkNotify(mPosition);
                    }
                } break;
                default:
                    break;
            }
            // Rescheduling follows the cached flag, so after a pause this tick is the last;
            // onPlayerStateChanged restarts the loop when playback resumes.
            if (mPlayWhenReady) {
                mHandler.postDelayed(this, TIME_INTERVAL);
            }
        }

        // Example: after seekTo(30000) the player may first report 29800; since 29800 < 30000 the
        // listener receives 30000 and pendingSeekPosition becomes 0, so later ticks report the
        // player's own position.
        private void checkNotify(long pos) {
            if (pos < pendingSeekPosition) {
                pos = pendingSeekPosition;
                pendingSeekPosition = 0;
            }
            if (playerListener != null) {
                playerListener.onPositionUpdate(pos);
            }
            // 只有当距离缓冲完成小于1s，才需要触发获取缓冲
            long interruptTm = getBufferTaskDelayTime(pos, getBufferedPosition());
            if (interruptTm <= TIME_INTERVAL) {
                startListenBuffer(true);
            }
        }
    };

    /**
     * 获取缓冲任务下次触发的时间
     * @param pos 当前进度
     * @param bufferedPosition 缓冲进度
     * @return 下次检查一次缓冲的时间间隔
     */
    private long getBufferTaskDelayTime(long pos, long bufferedPosition) {
        // Without a player or outside READY (3 in ExoPlayer's Player constants) it returns the
        // plain TIME_INTERVAL. Otherwise it removes the margin from the buffered lead and scales
        // by speed. Example: pos 10000, buffered 40000, speed 2: lead 30000, minus 15000 is 15000,
        // divided by 2 is 7500 ms. With buffered 20000 the lead of 10000 is within the margin, so
        // it returns 0.
        if (mPlayer == null || 3 != mPlaybackState) {
            return TIME_INTERVAL;
        }
        long interruptTm = bufferedPosition - pos;
        if (interruptTm <= BUFFER_LEAD_TIME) {
            return 0;
        }
        // 可用的播放时间
        interruptTm -= BUFFER_LEAD_TIME;
        // 按播放速度换算
        float playSpeed = getPlaySpeed();
        // A zero or negative speed would divide by zero or flip the sign, so it is treated as
        // normal speed 1.
        if (playSpeed <= 0) {
            playSpeed = 1;
        }
        interruptTm = (long)(interruptTm / playSpeed);
        // Keeps the result from going below 0 after the cast.
        if (interruptTm < 0) {
            interruptTm = 0;
        }
        return interruptTm;
    }

    // 定时检查缓冲进度
    private Runnable bufferUpdater = new Runnable() {
        // Started by startListenBuffer. In states other than BUFFERING and READY it keeps
        // rescheduling every TIME_INTERVAL instead of stopping, so polling picks up by itself once
        // a freshly prepared source becomes ready.
        @Override
        public void run() {
            // Ends the loop once release() has cleared mPlayer, and clears the flag so the loop is
            // not treated as running.
            if (mPlayer == null) {
                bufferListening = false;
                return;
            }
            if (Player.STATE_BUFFERING != mPlaybackState && Player.STATE_READY != mPlaybackState) {
                mHandler.postDelayed(this, TIME_INTERVAL);
                KitLog.i("PlayerCore", TAG, "mUpdateBufferPosition player not ready. state:%d",
                        mPlaybackState);
                return;
            }
            long buffer = mPlayer.getBufferedPosition();
            long duration = getDuration();
            long position = getCurrentPosition();
            long delay = TIME_INTERVAL;
            // No progress since the last run: the loop waits at least TIME_INTERVAL, longer if
            // getBufferTaskDelayTime allows, and does not notify the listener.
            if (buffer == mBufferedPosition) {
                delay = Math.max(TIME_INTERVAL, getBufferTaskDelayTime(position, duration));
                mHandler.postDelayed(this, delay);
                KitLog.i("PlayerCore", TAG, "mUpdateBufferPosition sleep. position:%d, buffered:%d," +
                        " last buffered:%d, duration:%d, delay:%d", position, buffer,
                        mBufferedPosition, duration, delay);
                return;
            }
            KitLog.i("PlayerCore", TAG, "mUpdateBufferPosition position:%d, buffered:%d," +
                    " last buffered:%d, duration:%d, delay:%d", position, buffer,
                    mBufferedPosition, duration, delay);
            boolean completed = false;
            // With a known duration the buffer is clamped to it and reaching it marks loading
            // complete; with a duration of 0 or less the loop never completes here and runs until
            // stopped.
            if (duration > 0) {
                if (buffer >= duration) {
                    buffer = duration;
                    completed = true;
                }
            }
            // Stored before notifying so that the next run compares against it and
            // getBufferedPosition returns it.
            mBufferedPosition = buffer;
            if (playerListener != null) {
                playerListener.onBufferingUpdate(buffer);
            }
            // Once fully buffered the loop ends; only startListenBuffer, called from play(res) or
            // checkNotify, starts it again.
            if (completed) {
                KitLog.i("PlayerCore", TAG, "mUpdateBufferPosition stop, buffer:%d, duration:%d",
                        buffer, getDuration());
                bufferListening = false;
                return;
            }
            mHandler.postDelayed(this, delay);
        }
    };

    // 播放器回调
    private HeytapPlayer.HeytapPlayerListener heytapPlayerListener = new HeytapPlayer.HeytapPlayerListener() {
        @Override
        public void onExtensionLoadStart(int type) {

        }

        @Override
        public void onExtensionLoadFinish(int type) {

        }

        @Override
        public void onBufferPercentChanged(int i) {

        }

        // Moves to state 8 and forwards the error type and exception; the second onError argument
        // is always null from here.
        @Override
        public void onPlayerError(int errorType, ExoPlaybackException e) {
            mState = 8;
            if (playerListener != null) {
                playerListener.onError(errorType, null, e);
            }
        }

        // Sends tracking event 1 with the report converted by ReportMapper, plus url and errorPos.
        @Override
        public void onPlaybackResult(Report result) {
            KitLog.i("PlayerCore", TAG, "onPlaybackResult tracker:%s, result:%s", DebugUtils2.hexHash(tracker),
                    result.toString());
            if (tracker != null) {
                tracker.track(1, addCommonTrackParam(
                        ReportMapper.playResultToMap(result)));
            }
        }
    };

    // 画面大小回调
    private VideoListener videoListener = new VideoListener() {
        // Video size and first-frame events go straight to playerListener; surface size changes
        // are ignored.
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            if (playerListener != null) {
                playerListener.onVideoSizeChange(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
            }
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {

        }

        @Override
        public void onRenderedFirstFrame() {
            if (playerListener != null) {
                playerListener.onRenderStart();
            }
        }
    };

    // 播放状态回调
    private Player.EventListener playerEventListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The cached flag and state are written first because stopListenPosition and both
            // runnables read them; stopListenPosition pushes the end position only if
            // mPlaybackState is already ENDED.
            mPlayWhenReady = playWhenReady;
            mPlaybackState = playbackState;
            KitLog.i("PlayerCore", TAG, "onPlayerStateChanged playWhenReady:%b, " +
                    "state:%d, mState:%d", playWhenReady, playbackState, mState);
            // ENDED and IDLE have nothing left to load, so buffer polling is cancelled.
            if (Player.STATE_ENDED == playbackState || Player.STATE_IDLE == playbackState) {
                stopListenBuffer();
            }
            // The position loop runs only while READY with playWhenReady set; every other
            // combination cancels it.
            if (playWhenReady && Player.STATE_READY == playbackState) {
                startListenPosition();
            } else {
                stopListenPosition();
            }
            if (!buffering && Player.STATE_BUFFERING == playbackState) {
                buffering = true;
                if (playerListener != null) {
                    playerListener.onBufferingStart();
                }
            }

            if (buffering && Player.STATE_BUFFERING != playbackState) {
                buffering = false;
                if (playerListener != null) {
                    playerListener.onBufferingStop();
                }
            }

            // Maps the ExoPlayer state onto mState and fires the matching listener events; states
            // 0, 6 and 8 and unmatched combinations leave mState unchanged.
            switch (mState) {
                case 1: {
                    // Prepare-only path: READY alone moves to 3 and stores the duration; playback
                    // later starts through play(), which sets playWhenReady and takes the 3-to-4
                    // branch.
                    if (Player.STATE_READY == playbackState) {
                        mDuration = mPlayer.getDuration();
                        mState = 3;
                        if (playerListener != null) {
                            playerListener.onPrepared();
                        }
                    }
                }
                break;

                case 2: {
                    // A pause() issued before the autoplay source became ready is reported here
                    // and moves straight to 5; onPrepared is not sent on this path.
                    if (pauseRequested && !playWhenReady) {
                        pauseRequested = false;
                        mState = 5;
                        if (playerListener != null) {
                            playerListener.onPause();
                        }
                        break;
                    }

                    // Example: play(res) with autoPlay true sets 2; the first READY with
                    // playWhenReady true sends onPrepared then onPlay in the same callback, moving
                    // 2 to 3 to 4.
                    if (Player.STATE_READY == playbackState) {
                        mDuration = mPlayer.getDuration();
                        mState = 3;
                        if (playerListener != null) {
                            playerListener.onPrepared();
                        }

                        if (playWhenReady) {
                            mState = 4;
                            if (playerListener != null) {
                                playerListener.onPlay();
                            }
                        }
                    } else if (Player.STATE_ENDED == playbackState) {
                        mState = 7;
                        if (playerListener != null) {
                            playerListener.onComplete();
                        }
                    }
                }
                break;

                // From 3 or 5, playWhenReady moves to 4, and ENDED can then override it with 7, so
                // one callback may send onPlay followed by onComplete.
                case 3:
                case 5: {
                    if (playWhenReady) {
                        mState = 4;
                        if (playerListener != null) {
                            playerListener.onPlay();
                        }
                    }

                    if (Player.STATE_ENDED == playbackState) {
                        mState = 7;
                        if (playerListener != null) {
                            playerListener.onComplete();
                        }
                    }
                }
                break;

                // ENDED is checked before playWhenReady, so a finished video reports onComplete
                // rather than onPause.
                case 4: {
                    if (Player.STATE_ENDED == playbackState) {
                        mState = 7;
                        if (playerListener != null) {
                            playerListener.onComplete();
                        }
                        break;
                    }

                    if (!playWhenReady) {
                        mState = 5;
                        if (playerListener != null) {
                            playerListener.onPause();
                        }
                    }
                }
                break;

                // After completion, play() seeks and sets playWhenReady; only when the player
                // reaches READY again does the state return to 4 with onPlay.
                case 7: {
                    if (playWhenReady) {
                        if (Player.STATE_READY == playbackState) {
                            mState = 4;
                            if (playerListener != null) {
                                playerListener.onPlay();
                            }
                        }
                    }
                }

                default:
                    break;
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {

        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            // Caches the new speed so getPlaySpeed and getBufferTaskDelayTime need not ask the
            // player.
            if (playbackParameters == null) {
                return;
            }
            KitLog.i("PlayerCore", TAG, "onPlaybackParametersChanged speed:%.1f, pitch:%.1f," +
                    " skipSilence:%b", playbackParameters.speed, playbackParameters.pitch,
                    playbackParameters.skipSilence);
            playSpeed = playbackParameters.speed;
        }

        @Override
        public void onSeekProcessed() {

        }
    };

    // 音量大小监听
    private AudioListener audioListener = new AudioListener() {
        @Override
        public void onAudioSessionId(int sessionId) {

        }

        @Override
        public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

        }

        // Caches the volume reported by the player so getVolume returns it without a query.
        @Override
        public void onVolumeChanged(float vol) {
            volume = vol;
            KitLog.i("PlayerCore", TAG, "onVolumeChanged volume:%f", vol);
        }
    };

    // 资源变换监听
    private HeytapPlayer.MediaSourceListener mediaSourceListener = new HeytapPlayer.MediaSourceListener() {
        // Apart from logging, only a redirect has an effect: it sends tracking event 3 with just
        // the url and errorPos parameters.
        @Override
        public void onSourceRedirected(String originalUrl, String newUrl) {
            KitLog.i("PlayerCore", TAG, "MediaSourceListener.onSourceRedirected:originalUrl=%s, " +
                    "newUrl=%s", originalUrl, newUrl);
            if (tracker != null) {
                tracker.track(3, addCommonTrackParam(null));
            }
        }
        @Override
        public void onRemoteSourceConnected(@Nullable String url, @Nullable String ip) {
            KitLog.i("PlayerCore", TAG, "MediaSourceListener.onRemoteSourceConnected:url=%s, " +
                    "ip=%s", url, ip);
        }
        @Override
        public void onRemoteSourceDisconnected(@Nullable String url, @Nullable String ip) {
            KitLog.i("PlayerCore", TAG, "MediaSourceListener.onRemoteSourceDisconnected:url=%s, " +
                    "ip=%s", url, ip);
        }
        @Override
        public void onLoadError(String url, IOException e, Object extra) {
            KitLog.i("PlayerCore", TAG, "MediaSourceListener.onLoadError:url=%s", url);
        }
    };

    /**
     * remote selects createRemotePlayer or createPlayer with the same playerId, and all five
     * listener fields are registered here, before any media is played.
     */
    public ExoPlayerImpl(Context context, boolean remote, int playerId) {
        KitLog.i("PlayerCore", TAG, "ExoPlayerImpl remote:%b, extension:%d", remote, playerId);
        if (remote) {
            mPlayer = HeytapPlayerManager.createRemotePlayer(context, playerId);
        } else {
            mPlayer = HeytapPlayerManager.createPlayer(context, playerId);
        }
        mPlayer.addHeytapListener(heytapPlayerListener);
        mPlayer.addVideoListener(videoListener);
        mPlayer.addListener(playerEventListener);
        mPlayer.addAudioListener(audioListener);
        mPlayer.addMediaSourceListener(mediaSourceListener);
    }

    @Override
    public void setPlayerListener(PlayerListener l) {
        playerListener = l;
    }

    @Override
    public void setTracker(PlayerTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Null or invalid resources are ignored with a log. Otherwise the listener gets onPrepare
     * first, and the cached fields are reset before prepare so callbacks from the new source never
     * see values left over from the previous one.
     */
    @Override
    public void play(PlayableRes res) {
        if (res == null || !res.isValid()) {
            KitLog.i("PlayerCore", TAG, "play PlayableRes invalid PlayableRes:%s", DebugUtils2.hexHash(res));
            return;
        }
        KitLog.i("PlayerCore", TAG, "play PlayableRes:%s", res.toString());
        pauseRequested = false;
        if (playerListener != null) {
            playerListener.onPrepare(null, res.getFirstUrl());
        }

        bufferListening = false;
        positionListening = false;
        pendingSeekPosition = 0;
        mDuration = 0;
        mPosition = 0;
        mPlayWhenReady = res.autoPlay;
        mPlaybackState = Player.STATE_IDLE;
        playableRes = res;
        // 2 selects the autoplay branch and 1 the prepare-only branch in onPlayerStateChanged.
        mState = res.autoPlay ? 2 : 1;
        mPlayer.prepare(MediaSourceFactory.createMediaSource(res));
        // The seek follows prepare so playback begins at startPosition; a zero or negative value
        // keeps the default start.
        if (res.startPosition > 0) {
            mPlayer.seekTo(res.startPosition);
        }
        mPlayer.setPlayWhenReady(res.autoPlay);
        // 立即开始检测缓冲进度
        startListenBuffer(true);
    }

    /**
     * Resumes the current media only: READY or BUFFERING with playWhenReady false is switched to
     * true, ENDED restarts, and IDLE does nothing, so nothing plays until play(res) has prepared a
     * source.
     */
    @Override
    public void play() {
        int state = mPlayer.getPlaybackState();
        KitLog.i("PlayerCore", TAG, "play state:%d", state);
        switch (state) {
            case Player.STATE_READY:
            case Player.STATE_BUFFERING: {
                if (!mPlayer.getPlayWhenReady()) {
                    mPlayer.setPlayWhenReady(true);
                }
            } break;

            case Player.STATE_ENDED:{
                // 当播放结束时重新播放，一定为从开始重播放，所以需要重新设置位置
                mPlayer.seekTo(C.TIME_UNSET);
                mPlayer.setPlayWhenReady(true);
            } break;

            default:
                break;
        }
    }

    /**
     * The surface and view methods pass straight through to the player and keep no state here.
     */
    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        mPlayer.setVideoSurfaceView(surfaceView);
    }

    @Override
    public void clearVideoSurfaceView(SurfaceView surfaceView) {
        mPlayer.clearVideoSurfaceView(surfaceView);
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
        mPlayer.setVideoTextureView(textureView);
    }

    @Override
    public void clearVideoTextureView(TextureView textureView) {
        mPlayer.clearVideoTextureView(textureView);
    }

    @Override
    public void setVideoSurface(Surface videoSurface) {
        mPlayer.setVideoSurface(videoSurface);
    }

    @Override
    public void clearVideoSurface() {
        mPlayer.clearVideoSurface();
    }

    /**
     * Set by pause(), consumed by the autoplay branch of onPlayerStateChanged and cleared by
     * play(res).
     */
    private boolean pauseRequested;

    /**
     * Only READY and BUFFERING are paused; IDLE and ENDED are ignored. pauseRequested is set even
     * when playWhenReady is already false.
     */
    @Override
    public void pause() {
        int state = mPlayer.getPlaybackState();
        KitLog.i("PlayerCore", TAG, "pause state:%d", state);
        if (Player.STATE_IDLE != state) {
            switch (state) {
                case Player.STATE_READY:
                case Player.STATE_BUFFERING:
                {
                    pauseRequested = true;
                    if (mPlayer.getPlayWhenReady()) {
                        mPlayer.setPlayWhenReady(false);
                    }
                } break;
                default:
                    break;
            }
        }
    }

    /**
     * Each matched branch records state 6, but only READY or BUFFERING stops the player and sends
     * onStop. The trailing resets make getDuration re-read the duration and let the runnables see
     * IDLE.
     */
    @Override
    public void stop() {
        if (mPlayer == null) {
            return;
        }
        int state = mPlayer.getPlaybackState();
        KitLog.i("PlayerCore", TAG, "stop state:%d", state);
        switch (state) {
            case Player.STATE_IDLE: {
                mState = 6;
            } break;
            case Player.STATE_READY:
            case Player.STATE_BUFFERING: {
                mState = 6;
                stopListenBuffer();
                mPlayer.stop();
                if (playerListener != null) {
                    playerListener.onStop();
                }
            } break;
            case Player.STATE_ENDED: {
                mState = 6;
            } break;
            default:
                break;
        }
        mDuration = 0;
        mPlaybackState = Player.STATE_IDLE;
    }

    @Override
    public void seekTo(long positionMs) {
        mPlayer.seekTo(checkSeekPosition(positionMs));
    }

    /**
     * When the duration is known, the seek is clamped into 0..duration and recorded for
     * checkNotify. Example: with duration 60000, a seek to 70000 becomes 60000 and clears the
     * pending value, while 30000 is kept and stored as pendingSeekPosition. With an unknown
     * duration the position passes unchanged and the pending value is left as is.
     */
    private long checkSeekPosition(long pos) {
        long duration = getDuration();
        if (duration <= 0) {
            return pos;
        }
        if (pos < 0) {
            pos = 0;
        } else if (pos > duration) {
            pos = duration;
        }
        // 跳到结尾时不记录待通知的进度
        if (pos != duration) {
            pendingSeekPosition = pos;
        } else {
            pendingSeekPosition = 0;
        }
        return pos;
    }

    /**
     * The cache is cleared before the parameters are set so that getPlaySpeed asks the player
     * until onPlaybackParametersChanged supplies the new speed.
     */
    @Override
    public void setPlaySpeed(float speed) {
        playSpeed = 0;
        PlaybackParameters param = new PlaybackParameters(speed);
        mPlayer.setPlaybackParameters(param);
    }

    @Override
    public float getPlaySpeed() {
        if (0 == playSpeed) {
            playSpeed = mPlayer.getPlaybackParameters().speed;
        }
        return playSpeed;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        mRepeatMode = repeatMode;
        mPlayer.setRepeatMode(repeatMode);
    }

    @Override
    public int getRepeatMode() {
        return mRepeatMode;
    }

    /**
     * Like setPlaySpeed, clears the cache so the next getVolume asks the player.
     */
    @Override
    public void setVolume(float audioVolume) {
        volume = -1;
        mPlayer.setVolume(audioVolume);
    }

    @Override
    public float getVolume() {
        if (volume == -1) {
            volume = mPlayer.getVolume();
        }
        return volume;
    }

    @Override
    public int getPlayerState() {
        return mState;
    }

    /**
     * A positive cached duration is returned as is; otherwise every call asks the player.
     */
    @Override
    public long getDuration() {
        if (mDuration <= 0) {
            mDuration = mPlayer.getDuration();
        }
        return mDuration;
    }

    @Override
    public long getBufferedPosition() {
        return mBufferedPosition;
    }

    /**
     * Returns the value kept by positionUpdater. Both cached values are refreshed from the player
     * only when they look invalid: unknown duration, a position of 0 or less, or a position past
     * the duration. At position 0, every call therefore asks the player.
     */
    @Override
    public long getCurrentPosition() {
        if (mDuration <= 0 || mPosition <= 0 || mPosition > mDuration) {
            mDuration = mPlayer.getDuration();
            mPosition = mPlayer.getCurrentPosition();
        }
        return mPosition;
    }

    /**
     * stop() runs while mPlayer is still set, and listener and tracker are cleared before the
     * player is released, so no events reach them afterward through the guarded calls.
     */
    @Override
    public void release() {
        stop();
        playerListener = null;
        tracker = null;
        mPlayer.release();
        mPlayer = null;
    }

    /**
     * The flag prevents posting a second loop; the first update comes one TIME_INTERVAL later.
     */
    private void startListenPosition() {
        if (positionListening) {
            return;
        }
        positionListening = true;
        mHandler.postDelayed(positionUpdater, TIME_INTERVAL);
    }

    /**
     * Cancels the loop; if playback has ended it reports the final position once, the duration or
     * 0 when unknown.
     */
    private void stopListenPosition() {
        positionListening = false;
        mHandler.removeCallbacks(positionUpdater);

        if (Player.STATE_ENDED == mPlaybackState) {
            mPosition = mDuration <= 0 ? 0 : mDuration;
            if (playerListener != null) {
                playerListener.onPositionUpdate(mPosition);
            }
        }
    }

    /**
     * force bypasses the running check. Resetting mBufferedPosition to 0 makes the first run see a
     * change and notify. Removing pending callbacks before posting keeps only one loop alive.
     */
    private void startListenBuffer(boolean force) {
        if (!force && bufferListening) {
            return;
        }
        bufferListening = true;
        mBufferedPosition = 0;
        mHandler.removeCallbacks(bufferUpdater);
        mHandler.post(bufferUpdater);
    }

    private void stopListenBuffer() {
        bufferListening = false;
        mHandler.removeCallbacks(bufferUpdater);
    }

    /**
     * Puts url (empty without a resource) and errorPos, the last cached position, into the given
     * map, creating one when it is null; the passed map itself is modified and returned.
     */
    private Map<String, String> addCommonTrackParam(Map<String, String> data) {
        if (data == null) {
            data = new HashMap<>();
        }
        data.put("url", playableRes == null ? "" : playableRes.getFirstUrl());
        data.put("errorPos", String.valueOf(mPosition));
        return data;
    }
}
