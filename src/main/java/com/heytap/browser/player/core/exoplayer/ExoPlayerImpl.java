/*
 * Wraps a HeytapPlayer as a BasicPlayer, turning raw playWhenReady and playbackState callbacks
 * into a wrapper state (mState) and PlayerListener calls such as prepared, play, pause, complete
 * and buffering start and stop. playUrl resets the cached duration, position and seek target,
 * prepares the source and sets a preparing state, which mPlayerEventListener then advances. While
 * the player is ready and set to play, a main-looper Handler reposts mProgressRunnable every
 * interval to push positions, clamped to the duration and corrected by the last seek target.
 * Errors and playback reports reach the EventReporter as maps, with the URL and the last known
 * position added. release stops the player, drops the listeners and nulls mPlayer, and stop and
 * the runnables check for that null.
 */
package com.heytap.browser.player.core.exoplayer;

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
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoListener;
import com.heytap.browser.player.common.BasicPlayer;
import com.heytap.browser.player.common.EventReporter;
import com.heytap.browser.player.common.PlayerListener;
import com.heytap.browser.player.core.constant.PlayerState;
import com.heytap.browser.player.core.constant.PlayerTags;
import com.heytap.browser.player.core.util.MediaSources;
import com.heytap.browser.player.core.util.PlayerReports;
import com.heytap.browser.player.kit.util.PlayerLog;
import com.heytap.heytapplayer.HeytapPlayer;
import com.heytap.heytapplayer.HeytapPlayerFactory;
import com.heytap.heytapplayer.Report;

import java.util.HashMap;
import java.util.Map;

public class ExoPlayerImpl implements BasicPlayer {

    private static final String TAG = "c";

    /**
     * Repost period in milliseconds for the progress and buffer runnables, so 1000L gives one
     * position update per second.
     */
    private static final long TIME_INTERVAL = 1000L;

    /**
     * Created in the constructor and set to null by release.
     */
    private HeytapPlayer mPlayer;

    private PlayerListener mListener;

    /**
     * Value returned by getState: PlayerState constants, or the private preparing values 1, 2 and
     * 3 that playUrl sets and the event listener's switch moves forward.
     */
    private int mState = PlayerState.STATE_IDLE;

    /**
     * Cached duration in ms. A value of 0 or below means unknown, and getDuration and
     * getCurrentPosition then read it again from mPlayer.
     */
    private long mDuration;

    /**
     * Last position stored by the progress runnable, before any seek correction. It is also sent
     * as errorPos in reports.
     */
    private long mPosition;

    /**
     * seek时记录的目标位置，用于校正seek后回传的滞后位置
     */
    private long mPendingSeekPosition;

    private String mUrl;

    /**
     * 播放状态，缓冲
     */
    private boolean mBuffering = false;

    /**
     * Copy of the last playWhenReady from the event listener. The progress runnable reads it
     * instead of asking the player.
     */
    private boolean mPlayWhenReady;

    /**
     * Copy of the last playbackState from the event listener. stop resets it to IDLE, which stops
     * position sampling.
     */
    private int mPlaybackState;

    /**
     * Bound to the main looper, so progress and buffer runnables run on the UI thread whatever
     * thread started them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Keeps startProgressUpdates from posting a second mProgressRunnable chain while one is
     * already pending.
     */
    private boolean mProgressScheduled = false;

    private boolean mBufferScheduled = false;

    /**
     * Last speed reported by onPlaybackParametersChanged, starting at normal speed 1.0.
     */
    private float mPlaybackSpeed = 1.0f;

    /**
     * Cached so getRepeatMode needs no call into the player.
     */
    private int mRepeatMode = Player.REPEAT_MODE_OFF;

    private EventReporter mReportListener;

    /**
     * remote chooses createRemotePlayerOfType over createPlayerOfType, and extension is passed to
     * either one unchanged. All three listeners are attached once per instance.
     */
    public ExoPlayerImpl(Context context, boolean remote, int extension) {
        PlayerLog.info(PlayerTags.LOG_TAG, TAG, "ExoPlayerImpl remote:%b, extension:%d", remote, extension);
        if (remote) {
            mPlayer = HeytapPlayerFactory.createRemotePlayerOfType(context, extension);
        } else {
            mPlayer = HeytapPlayerFactory.createPlayerOfType(context, extension);
        }
        mPlayer.addHeytapListener(mHeytapListener);
        mPlayer.addVideoListener(mVideoListener);
        mPlayer.addListener(mPlayerEventListener);
    }

    @Override
    public void addPlayerListener(PlayerListener callback) {
        // Only one listener is kept, so a later call replaces the earlier one. Every use checks
        // for null, so null turns callbacks off.
        mListener = callback;
    }

    @Override
    public void addStatsListener(EventReporter listener) {
        // Single reporter slot, replaced on each call. Error and playback reports are skipped
        // while it is null.
        mReportListener = listener;
    }

    @Override
    public void setHeader(String url, String cookie) {
        setSource(url, cookie, false);
    }

    @Override
    public void setSource(String url, String cookie, boolean autoPlay) {
        // Starts from position 0, so playUrl skips its seek.
        playUrl(url, cookie, 0, autoPlay);
    }

    @Override
    public void playUrl(String url, String cookie, long pos, boolean autoPlay) {
        PlayerLog.info(PlayerTags.LOG_TAG, TAG, "play type:%s, pos:%d, auto:%b, url:%s", cookie, pos, autoPlay, url);
        if (mListener != null) {
            mListener.onPrepare(null, url);
        }
        // Clears state left by the previous URL: a stale duration would stop getDuration from
        // reading it again, and a stale seek target would override the new positions.
        mPendingSeekPosition = 0;
        mDuration = 0L;
        mPosition = 0L;
        mPlayWhenReady = autoPlay;
        mPlaybackState = Player.STATE_IDLE;
        mUrl = url;
        // 1: 准备中，2: 准备中且就绪后自动播放
        mState = autoPlay ? 2 : 1;
        // prepare runs before seekTo so the seek applies to the new source. A pos of 0 or below
        // starts from the beginning.
        mPlayer.prepare(MediaSources.createSingleSource(url, cookie));
        if (pos > 0) {
            mPlayer.seekTo(pos);
        }
        // Applied after prepare. The event listener later sees playWhenReady together with READY
        // and moves state 2 on to PLAYING.
        mPlayer.setPlayWhenReady(autoPlay);
        onLoadStarted();
    }

    @Override
    public void play() {
        // Works from the live player state: BUFFERING or READY only sets playWhenReady, ENDED
        // rewinds and restarts, and IDLE does nothing, so play before playUrl has no effect.
        int mode = mPlayer.getPlaybackState();
        PlayerLog.info(PlayerTags.LOG_TAG, TAG, "play state:%d", mode);
        switch (mode) {
            case Player.STATE_BUFFERING:
            case Player.STATE_READY:
                if (!mPlayer.getPlayWhenReady()) {
                    mPlayer.setPlayWhenReady(true);
                }
                break;
            case Player.STATE_ENDED:
                // In ExoPlayer, C.TIME_UNSET seeks to the window's default position, so a finished
                // stream replays from its start.
                mPlayer.seekTo(C.TIME_UNSET);
                mPlayer.setPlayWhenReady(true);
                break;
        }
    }

    @Override
    public void setVideoSurfaceView(SurfaceView view) {
        mPlayer.setVideoSurfaceView(view);
    }

    @Override
    public void clearVideoSurfaceView(SurfaceView view) {
        mPlayer.clearVideoSurfaceView(view);
    }

    @Override
    public void setVideoTextureView(TextureView view) {
        mPlayer.setVideoTextureView(view);
    }

    @Override
    public void clearVideoTextureView(TextureView view) {
        mPlayer.clearVideoTextureView(view);
    }

    @Override
    public void setVideoSurface(Surface surface) {
        mPlayer.setVideoSurface(surface);
    }

    @Override
    public void clearVideoSurface() {
        mPlayer.clearVideoSurface();
    }

    @Override
    public void pause() {
        // Only BUFFERING and READY clear playWhenReady. The state change that follows is what
        // moves mState to PAUSED and sends onPause.
        int mode = mPlayer.getPlaybackState();
        PlayerLog.info(PlayerTags.LOG_TAG, TAG, "pause state:%d", mode);
        switch (mode) {
            case Player.STATE_BUFFERING:
            case Player.STATE_READY:
                if (mPlayer.getPlayWhenReady()) {
                    mPlayer.setPlayWhenReady(false);
                }
                break;
            case Player.STATE_IDLE:
                break;
        }
    }

    @Override
    public void stop() {
        // Returns early after release, which sets mPlayer to null. release itself calls stop while
        // the player still exists.
        if (mPlayer == null) {
            return;
        }
        int mode = mPlayer.getPlaybackState();
        PlayerLog.info(PlayerTags.LOG_TAG, TAG, "stop state:%d", mode);
        // Only an active player (BUFFERING or READY) is stopped and sends onStop. ENDED and IDLE
        // just record STOPPED with no callback.
        switch (mode) {
            case Player.STATE_BUFFERING:
            case Player.STATE_READY:
                mState = PlayerState.STATE_STOPPED;
                mPlayer.stop();
                if (mListener != null) {
                    mListener.onStop();
                }
                break;
            case Player.STATE_ENDED:
                mState = PlayerState.STATE_STOPPED;
                break;
            case Player.STATE_IDLE:
                mState = PlayerState.STATE_STOPPED;
                break;
        }
        // Cleared so the next getDuration reads from the player again. The IDLE playback state
        // keeps the progress runnable from sampling.
        mDuration = 0L;
        mPlaybackState = Player.STATE_IDLE;
    }

    @Override
    public void seekTo(long pos) {
        mPlayer.seekTo(clampSeekPosition(pos));
    }

    /**
     * Clamps into [0, duration] when the duration is known and records the target for
     * reportPosition. Example with duration 60000: -500 gives 0 and pending 0, 75000 gives 60000
     * and pending 0, and 30000 gives pending 30000. With duration 0 or below the position passes
     * through unclamped and nothing is recorded.
     */
    private long clampSeekPosition(long position) {
        long duration = getDuration();
        if (duration <= 0) {
            return position;
        }
        if (position < 0L) {
            position = 0L;
        } else if (position > duration) {
            position = duration;
        }
        // 记录拖动位置，拖到结尾时不记录
        mPendingSeekPosition = position != duration ? position : 0L;
        return position;
    }

    @Override
    public void setVolume(float volume) {
        PlaybackParameters parameters = new PlaybackParameters(volume);
        mPlayer.setPlaybackParameters(parameters);
    }

    @Override
    public float getVolume() {
        return mPlaybackSpeed;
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

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public long getDuration() {
        // Lazy read: a duration of 0 or below (unknown, or reset by playUrl or stop) triggers a
        // read from the player, and a known value is returned without asking again.
        if (mDuration <= 0) {
            mDuration = mPlayer.getDuration();
        }
        return mDuration;
    }

    @Override
    public float getSpeed() {
        return mPlayer.getBufferedPercentage();
    }

    @Override
    public long getCurrentPosition() {
        // Reads both values again only when the cache is unusable: duration unknown, no position
        // yet, or position past the duration. Otherwise it returns the progress runnable's last
        // value, which can be up to one interval old.
        if (mDuration <= 0 || mPosition <= 0 || mPosition > mDuration) {
            mDuration = mPlayer.getDuration();
            mPosition = mPlayer.getCurrentPosition();
        }
        return mPosition;
    }

    @Override
    public void release() {
        // stop runs while the listeners are still set, so an active player still reports onStop.
        // The listeners are dropped before the player is released and nulled.
        stop();
        mListener = null;
        mReportListener = null;
        mPlayer.release();
        mPlayer = null;
    }

    /**
     * Receives Heytap-specific callbacks. Only the error, report and buffer-percentage callbacks
     * are forwarded.
     */
    private HeytapPlayer.HeytapPlayerListener mHeytapListener = new HeytapPlayer.HeytapPlayerListener() {
        @Override
        public void onExtensionLoadStart(int index) {
        }

        @Override
        public void onExtensionLoadFinish(int index) {
        }

        @Override
        public void onPlayerError(int type, ExoPlaybackException error) {
            // The switch in onPlayerStateChanged has no case for STATE_ERROR, so only playUrl or
            // stop can leave it.
            mState = PlayerState.STATE_ERROR;
            if (mListener != null) {
                mListener.onError(type, null, error);
            }
            if (mReportListener != null) {
                // The map from PlayerReports gets url and errorPos added and is tagged
                // REPORT_ERROR for the reporter.
                Map<String, String> map = PlayerReports.buildErrorMap(type, error);
                mReportListener.onEvent(PlayerState.REPORT_ERROR, attachErrorInfo(map));
            }
        }

        @Override
        public void onPlaybackResult(Report report) {
            if (mReportListener != null) {
                // Playback reports go out as REPORT_PLAYBACK, with the same url and errorPos
                // fields added.
                Map<String, String> map = PlayerReports.buildReportMap(report);
                mReportListener.onEvent(PlayerState.REPORT_PLAYBACK, attachErrorInfo(map));
            }
        }

        @Override
        public void onBufferPercentChanged(int percentage) {
            if (mListener != null) {
                mListener.onBufferingUpdate(percentage);
            }
        }
    };

    /**
     * Forwards video size changes and the first rendered frame. Surface size changes are ignored.
     */
    private VideoListener mVideoListener = new VideoListener() {
        @Override
        public void onSurfaceSizeChanged(int width, int height) {
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int rotation, float pixelWidthHeightRatio) {
            if (mListener != null) {
                mListener.onVideoSizeChange(width, height, rotation, pixelWidthHeightRatio);
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            if (mListener != null) {
                mListener.onRenderStart();
            }
        }
    };

    /**
     * Core state machine: each playWhenReady and playbackState pair drives progress ticks, the
     * buffering callbacks and the mState transitions.
     */
    private Player.EventListener mPlayerEventListener = new Player.EventListener() {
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
            // Cached for the progress runnable, which checks both on each tick.
            mPlayWhenReady = playWhenReady;
            mPlaybackState = playbackState;
            PlayerLog.info(PlayerTags.LOG_TAG, TAG, "onPlayerStateChanged playWhenReady:%b, state:%d, mState:%d",
                    playWhenReady, playbackState, mState);
            // Ticks run only while actually playing (playWhenReady and READY). Any other pair,
            // such as buffering or paused, cancels the pending tick.
            if (playWhenReady && playbackState == Player.STATE_READY) {
                startProgressUpdates();
            } else {
                stopProgressUpdates();
            }

            // mBuffering pairs each onBufferingStart with one onBufferingStop, sent on the first
            // state that is not BUFFERING.
            if (!mBuffering && playbackState == Player.STATE_BUFFERING) {
                mBuffering = true;
                if (mListener != null) {
                    mListener.onBufferingStart();
                }
            }
            if (mBuffering && playbackState != Player.STATE_BUFFERING) {
                mBuffering = false;
                if (mListener != null) {
                    mListener.onBufferingStop();
                }
            }

            // 1: 准备中，2: 准备中且就绪后自动播放，3: 已准备
            switch (mState) {
                // Prepare without autoplay: the first READY stores the duration and sends
                // onPrepared. A later play() arrives in state 3 and sends onPlay there.
                case 1:
                    if (playbackState == Player.STATE_READY) {
                        mDuration = mPlayer.getDuration();
                        mState = 3;
                        if (mListener != null) {
                            mListener.onPrepared();
                        }
                    }
                    break;
                // Prepare with autoplay: READY sends onPrepared and then, if playWhenReady is
                // still set, onPlay at once. If it was cleared, the state stays 3. ENDED before
                // READY sends onComplete directly.
                case 2:
                    if (playbackState == Player.STATE_READY) {
                        mDuration = mPlayer.getDuration();
                        mState = 3;
                        if (mListener != null) {
                            mListener.onPrepared();
                        }
                        if (playWhenReady) {
                            mState = PlayerState.STATE_PLAYING;
                            if (mListener != null) {
                                mListener.onPlay();
                            }
                        }
                    } else if (playbackState == Player.STATE_ENDED) {
                        mState = PlayerState.STATE_COMPLETED;
                        if (mListener != null) {
                            mListener.onComplete();
                        }
                    }
                    break;
                // Prepared or paused: playWhenReady moves to PLAYING, and ENDED then overrides
                // that with COMPLETED, so onPlay and onComplete can both fire in one callback.
                case 3:
                case PlayerState.STATE_PAUSED:
                    if (playWhenReady) {
                        mState = PlayerState.STATE_PLAYING;
                        if (mListener != null) {
                            mListener.onPlay();
                        }
                    }
                    if (playbackState == Player.STATE_ENDED) {
                        mState = PlayerState.STATE_COMPLETED;
                        if (mListener != null) {
                            mListener.onComplete();
                        }
                    }
                    break;
                // ENDED is checked first, so a stream that ended reports onComplete and not
                // onPause.
                case PlayerState.STATE_PLAYING:
                    if (playbackState == Player.STATE_ENDED) {
                        mState = PlayerState.STATE_COMPLETED;
                        if (mListener != null) {
                            mListener.onComplete();
                        }
                    } else if (!playWhenReady) {
                        mState = PlayerState.STATE_PAUSED;
                        if (mListener != null) {
                            mListener.onPause();
                        }
                    }
                    break;
                // A replay after completion, for example play() seeking from ENDED, reports onPlay
                // only once the player is READY again with playWhenReady.
                case PlayerState.STATE_COMPLETED:
                    if (playWhenReady && playbackState == Player.STATE_READY) {
                        mState = PlayerState.STATE_PLAYING;
                        if (mListener != null) {
                            mListener.onPlay();
                        }
                    }
                    break;
                // IDLE, STOPPED and ERROR ignore events until playUrl sets a preparing value.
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
        public void onSeekProcessed() {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            // Null parameters are ignored. Otherwise the reported speed is stored in
            // mPlaybackSpeed.
            if (playbackParameters == null) {
                return;
            }
            PlayerLog.info(PlayerTags.LOG_TAG, TAG, "onPlaybackParametersChanged speed:%.1f, pitch:%.1f, skipSilence:%b",
                    playbackParameters.speed, playbackParameters.pitch, playbackParameters.skipSilence);
            mPlaybackSpeed = playbackParameters.speed;
        }
    };

    private void onLoadStarted() {
    }

    /**
     * 定时回传播放进度
     */
    private void startProgressUpdates() {
        // Repeated READY callbacks while playing do not stack runnables.
        if (mProgressScheduled) {
            return;
        }
        mProgressScheduled = true;
        mHandler.postDelayed(mProgressRunnable, TIME_INTERVAL);
    }

    private void stopProgressUpdates() {
        // Clears the flag and removes any pending post, so the next start can post again.
        mProgressScheduled = false;
        mHandler.removeCallbacks(mProgressRunnable);
    }

    private Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // The chain ends without a repost when the player was released, playback is paused or
            // the duration is unknown. mProgressScheduled stays true after such an exit, and only
            // stopProgressUpdates clears it.
            if (mPlayer == null || !mPlayWhenReady || mDuration <= 0) {
                PlayerLog.info(PlayerTags.LOG_TAG, TAG,
                        "updateProgress stop due to player is null:%b, playWhenReady:%b, duration:%d",
                        mPlayer == null, mPlayWhenReady, mDuration);
                return;
            }
            // Positions are sampled only in READY, and other states just repost. Example: duration
            // 60000 and a player position of 60300 store and report 60000.
            if (Player.STATE_READY == mPlaybackState) {
                long position = mPlayer.getCurrentPosition();
                if (position < 0) {
                    position = 0;
                }
                if (position > mDuration) {
                    position = mDuration;
                }
                mPosition = position;
                reportPosition(position);
            }
            mHandler.postDelayed(this, TIME_INTERVAL);
        }

        // The seek target is used once and then cleared. After a seek to 30000, a first sample of
        // 28000 is reported as 30000, and later samples pass through unchanged.
        private void reportPosition(long position) {
            // 回传位置落后于拖动位置时，使用拖动位置代替
            if (position < mPendingSeekPosition) {
                position = mPendingSeekPosition;
                mPendingSeekPosition = 0L;
            }
            if (mListener != null) {
                mListener.onPositionUpdate(position);
            }
        }
    };

    private void stopBufferUpdates() {
        mBufferScheduled = false;
        mHandler.removeCallbacks(mBufferRunnable);
    }

    /**
     * Sends the buffered position each interval and stops reposting once it reaches a known
     * duration, sending the duration itself as the last value.
     */
    private Runnable mBufferRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null) {
                return;
            }
            long percentage = mPlayer.getBufferedPosition();
            boolean complete = false;
            if (mPlayer.getDuration() > 0 && percentage >= mPlayer.getDuration()) {
                complete = true;
                percentage = mPlayer.getDuration();
            }
            if (mListener != null) {
                mListener.onBufferingUpdate(percentage);
            }
            if (complete) {
                return;
            }
            mHandler.postDelayed(this, TIME_INTERVAL);
        }
    };

    /**
     * Builds a map when the report builder returned null. Any url and errorPos keys already there
     * are overwritten with the current URL and the last sampled position.
     */
    private Map<String, String> attachErrorInfo(Map<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("url", mUrl);
        map.put("errorPos", String.valueOf(mPosition));
        return map;
    }
}
