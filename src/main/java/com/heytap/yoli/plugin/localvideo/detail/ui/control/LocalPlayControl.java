/*
 * Plays one local video inside a list cell and measures how long it was actually watched.
 * ClickedToPlay binds the controller to the cell's player view, prepares the file and wires the
 * playback, visibility, touch and control listeners. stopPlay releases the controller. Three
 * counters (playStartTime, pauseStartTime, pausedDuration) are updated by the click path, the
 * error-continue path, the control dispatcher and the lifecycle methods. reportPlayTime turns the
 * counters into a watched duration and then zeroes them. As a LifecycleObserver, its annotated
 * methods pause playback on ON_PAUSE, restore the earlier play state on ON_RESUME and release the
 * player on ON_DESTROY.
 */
package com.heytap.yoli.plugin.localvideo.detail.ui.control;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.heytapplayer.Report;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.playerwrapper.ExceptionUtils2;
import com.heytap.playerwrapper.control.PlayController;
import com.heytap.playerwrapper.control.PlayController2;
import com.heytap.playerwrapper.ui.DefaultControlDispatcher2;
import com.heytap.playerwrapper.ui.PlaybackControlView.VisibilityListener;
import com.heytap.playerwrapper.ui.localvideo.LocalVideoPlayerView;
import com.heytap.yoli.plugin.localvideo.R;
import com.heytap.yoli.plugin.localvideo.stat.LocalVideoStats;
import com.heytap.yoli.plugin.localvideo.detail.ui.ErrorViewHelper;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

/**
 * 播放控制类，在此处处理列表的播放控制
 */
public class LocalPlayControl implements LifecycleObserver {


    private LocalVideoPlayerView playerView;
    private LocalVideoInfo mLocalVideoInfo;
    private Activity mContext;
    private PlayControlCallback mCallback;
    private final String TAG = LocalPlayControl.class.getSimpleName();
    /**
     * ClickedToPlay sets this to true after preparing the player, and stopPlay clears it.
     * onContinueDeal only re-prepares while it is true.
     */
    private boolean mIsInited = false;
    private PlayController2 mPlayer;
    private ViewGroup mPlayerViewContainer;
    /**
     * This is the wall-clock time in ms at which the current timed span began. A value of 0 means
     * no span is open, so the next play start will open one.
     */
    private long playStartTime = 0l;
    /**
     * A pause is only counted when this is later than playStartTime. It is reset to 0 once the
     * pause has been added to pausedDuration.
     */
    private long pauseStartTime = 0l;
    private long pausedDuration = 0l;
    private boolean wasPlayWhenReady = false;
    /**
     * This stays -1 until a cell is clicked. onStop only reports play time after a position has
     * been set.
     */
    private int mPosition = -1;
    /**
     * Set by ClickedToPlay and cleared by stopPlay. It blocks repeat clicks and gates the
     * first-frame start callback.
     */
    private boolean playRequested = false;
    private ErrorViewHelper continueDealer;

    public LocalPlayControl(Activity context,
                            PlayControlCallback callback) {
        mPlayer = new PlayController();
        mContext = context;
        mCallback = callback;
        continueDealer = new ErrorViewHelper(context, new ErrorViewHelper.ErrorViewListener() {
            @Override
            public void onContinueDeal() {
                // Re-prepares the same uri when the error view's continue action fires. A new
                // timed span starts only if none is open, so a span already running keeps its
                // start time.
                if (mIsInited) {
                    mPlayer.prepare(mLocalVideoInfo.getUri(), mLocalVideoInfo.getMimeType());
                    if (playStartTime <= 0l) {
                        playStartTime = System.currentTimeMillis();
                        pauseStartTime = 0l;
                        pausedDuration = 0l;
                    }
                    mPlayer.setPlayWhenReady(true);
                } else {
                    CommonLog.e(TAG, "onContinueDeal player not init");
                }
            }

            @Override
            public void onViewAdd() {

            }
        });

    }

    /**
     * 开始播放
     */
    public void ClickedToPlay(LocalVideoInfo info, int position, ViewGroup container) {
        CommonLog.d(TAG, "ClickedToPlay " + position);
        // A second click before stopPlay is ignored, even if it is for a different cell.
        if (playRequested) {
            return;
        }
        playRequested = true;
        if (container != null && info != null) {
            // When the same file is clicked again, the earlier span is reported first.
            // reportPlayTime zeroes playStartTime, so the check below opens a fresh span.
            if (mLocalVideoInfo != null && TextUtils.equals(mLocalVideoInfo.getLocalPath(), info.getLocalPath())) {
                reportPlayTime(mLocalVideoInfo.getName());
            }
            mLocalVideoInfo = info;
            CommonLog.e(TAG, "video msg==mLocalVideoInfo==" + mLocalVideoInfo.toString());
            CommonLog.e(TAG, "video msg==info==" + info.toString());
            mPosition = position;

            mPlayerViewContainer = container;

            playerView = container.findViewById(R.id.local_video_playerview);
            // The player tag is built from the position, so position 3 gives "local_3".
            mPlayer.initPlayer(true, mContext, true, "local_"+position);
            String mime = info.getMimeType();
            mPlayer.prepare(info.getUri(),mime);
            mIsInited = true;
            if (playStartTime <= 0l) {
                playStartTime = System.currentTimeMillis();
                pauseStartTime = 0l;
                pausedDuration = 0l;
            }
            mPlayer.setPlayerView(playerView);
            mPlayer.addListener();
            playerView.setUseController(true);
            setCallback();

            if (mCallback != null) {
                // Tells the host that play was requested before any dispatcher event arrives.
                mCallback.onDispatchPlayWhenReady(true);
            }
        } else {
            CommonLog.e(TAG, "ClickedToPlay container is null");
        }
    }

    /**
     * 停止播放
     * */
    public void stopPlay()
    {
        if (mPlayer == null)
            return;
        playRequested = false;
        // The play time is only reported when a player view was bound.
        mPlayer.release();
        mIsInited = false;
        if (playerView != null) {
            playerView.setPlayer(null);
            if (mLocalVideoInfo != null) {
                reportPlayTime(mLocalVideoInfo.getName());
            }
        }
    }

    private void setCallback() {
        mPlayer.setmPlaybackCallback(new PlayController2.PlaybackCallback() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

            }

            @Override
            public void onPlayerEnded() {
                CommonLog.d(TAG, "onPlayerEnded");
                playerView.hideController();
                mCallback.onEndPlay(mPlayerViewContainer);
                if (mPlayer.isInited() && mLocalVideoInfo != null) {
                    reportPlayTime(mLocalVideoInfo.getName());
                }
                // onPlayerEnded has already reported and zeroed the counters. stopPlay's report
                // therefore computes playingTime equal to the current time, fails the check in
                // reportPlayTime, and is not sent twice.
                stopPlay();
            }

            @Override
            public void onRenderedFirstFrame() {
                CommonLog.d(TAG, "onRenderedFirstFrame");
                if (playRequested) {
                    mCallback.onStartPlay(mPlayerViewContainer);
                    playerView.showController();
                    if (mLocalVideoInfo != null) {
                        String videoId = mLocalVideoInfo.getName();
                        LocalVideoStats.reportStartPlay(mContext, videoId);
                    }
                }
            }

            @Override
            public void onError(int errorCode, ExoPlaybackException exception) {
                CommonLog.d(TAG, "onError " + errorCode);
                // Marks the error time as a pause start, so time spent after the error is not
                // counted as playing if the span is still open.
                if (pauseStartTime <= playStartTime) {
                    pauseStartTime = System.currentTimeMillis();
                }
                // Only these three codes show the not-supported toast. Every error is still
                // reported below when a video is set.
                if (errorCode == 21000 || errorCode == 20000 || errorCode == 213002) {
                    ToastCompat2.makeText(mContext, R.string.local_video_not_support_video).show();
                }

                if (mLocalVideoInfo != null) {
                    String error = "";
                    if (exception != null) {
                        // The error text stays empty unless the exception has a cause.
                        if (exception.getCause() != null) {
                            error = ExceptionUtils2.getFirstCause(exception);
                        }
                    }
                    // Closes the span up to the error, then sends the error event with the code as
                    // a string.
                    reportPlayTime(mLocalVideoInfo.getName());
                    String videoId = mLocalVideoInfo.getName();
                    LocalVideoStats.reportPlayError(mContext, videoId, "" + errorCode, error);
                }
            }

            @Override
            public void onLoading(boolean isLoading) {
                CommonLog.d(TAG, "onLoading");
            }

            @Override
            public void onPlaying(boolean isPlaying) {
                CommonLog.d(TAG, "onPlaying");
            }

            @Override
            public void onPlaybackResult(Report report) {
                CommonLog.d(TAG, "onPlaybackResult");
                // The fields of the report are stringified one by one for the play-result stat.
                ExoPlaybackException exception = report.exception;
                String error = "";
                if (exception != null) {
                    if (exception.getCause() != null) {
                        error = ExceptionUtils2.getFirstCause(exception);
                    }
                }
                String videoId = mLocalVideoInfo.getName();
                LocalVideoStats.reportPlayResult(mContext, videoId, "" + report.mediaSource,
                        "" + report.firstRenderTime, "" + report.lifeDuration,
                        "" + report.rendererSupport, "" + report.videoFormat,
                        "" + report.audioFormat, report.renderer, String.valueOf(report.errorCode),
                        String.valueOf(report.videoFLR), String.valueOf(report.audioFLR),
                        error);
            }

            @Override
            public void onBufferPercentChanged(int bufferPercent) {
                CommonLog.d(TAG, "onBufferPercentChanged");
            }

            @Override
            public void onPositionDiscontinuity() {
                CommonLog.d(TAG, "onPositionDiscontinuity");
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                CommonLog.d(TAG, "onPlayerStateChanged " + playbackState);
            }

            @Override
            public void onUpdateProgress() {
                CommonLog.d(TAG, "onUpdateProgress ");
            }
        });
        // Forwards controller show and hide events to the host.
        playerView.setControllerVisibilityListener(new VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                mCallback.onControlVisibilityChange(visibility);
            }
        });
        playerView.setTouchCallback(new LocalVideoPlayerView.TouchCallback() {
            @Override
            public void onSeek(long newPosition, long duration) {
            }

            @Override
            public boolean canMove() {
                return false;
            }
        });
        playerView.setControlDispatcher(new DefaultControlDispatcher2() {
            @Override
            public boolean dispatchSetPlayWhenReady(PlayController2 player, boolean playWhenReady) {
                if (mLocalVideoInfo != null) {
                    String videoId = mLocalVideoInfo.getName();
                    // A pause from the controls records when the pause began and sends a pause
                    // stat.
                    if (!playWhenReady) {
                        pauseStartTime = System.currentTimeMillis();
                        LocalVideoStats.reportPausePlay(mContext, videoId);
                    } else {
                        if (playStartTime == 0l) {
                            playStartTime = System.currentTimeMillis();
                        }
                        // A resume adds the finished pause. For example, a span starting at 1000
                        // that is paused at 5000 and resumed at 8000 adds 3000 to pausedDuration.
                        if (pauseStartTime > playStartTime) {
                            pausedDuration += (System.currentTimeMillis() - pauseStartTime);
                            pauseStartTime = 0l;
                        }
                        LocalVideoStats.reportStartPlay(mContext, videoId);
                    }
                }
                if (mCallback != null) {
                    mCallback.onDispatchPlayWhenReady(playWhenReady);
                }
                // The super call performs the actual play or pause change.
                return super.dispatchSetPlayWhenReady(player, playWhenReady);
            }

            @Override
            public boolean dispatchSeekTo(PlayController2 player, long positionMs) {
                return super.dispatchSeekTo(player, positionMs);
            }
        });
    }

    /**
     * Closes the current span and reports the watched time. For example, with a start at 1000, a
     * pause from 5000, and a report at 9000 while still paused, pausedDuration becomes 4000 and
     * playingTime is 9000 - 1000 - 4000 = 4000.
     */
    private void reportPlayTime(String videoId) {
        if (pauseStartTime > playStartTime) {
            pausedDuration += (System.currentTimeMillis() - pauseStartTime);
            pauseStartTime = 0l;
        }
        long systemTime = System.currentTimeMillis();
        long playingTime = systemTime - playStartTime - pausedDuration;
        // All counters are zeroed, so the next span starts clean.
        pausedDuration = 0l;
        playStartTime = 0l;
        pauseStartTime = 0l;
        // If no span was open (start 0, nothing paused), playingTime equals systemTime and is
        // skipped. Non-positive results are skipped too.
        if (playingTime > 0l && playingTime < systemTime) {
            LocalVideoStats.reportPlayTime(mContext, videoId, String.valueOf(playingTime));
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        // Only acts on a player that is initialized, bound to a view and not yet ended.
        if (mPlayer.isInited() && playerView != null && !mPlayer.isEnd()) {
            if (mPlayer.getPlayWhenReady() != wasPlayWhenReady) {
                // Resumes only if the video was playing when onPause ran. onPause's report zeroed
                // playStartTime, so a new span starts here.
                if (wasPlayWhenReady) {
                    mPlayer.setPlayWhenReady(true);
                    if (playStartTime == 0l) {
                        playStartTime = System.currentTimeMillis();
                    }
                    if (pauseStartTime > playStartTime) {
                        pausedDuration += (System.currentTimeMillis() - pauseStartTime);
                        pauseStartTime = 0l;
                    }
                }
            }
            if (wasPlayWhenReady) {
                // Keeps the screen on while resumed playback runs.
                mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        CommonLog.d(TAG, "onPause" + mPosition);
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isInited()) {
            if (!mPlayer.isEnd()) {
                // The play state is saved before pausing, so onResume can restore it.
                wasPlayWhenReady = mPlayer.getPlayWhenReady();
                // Only a playing video has its span closed here. A paused one keeps its open span
                // and pause start.
                if (mLocalVideoInfo != null && wasPlayWhenReady) {
                    reportPlayTime(mLocalVideoInfo.getName());
                }
            }
        }
        // This pauses through the controller directly rather than through the dispatcher, so no
        // pause stat or host callback is sent.
        mPlayer.setPlayWhenReady(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop() {
        CommonLog.d(TAG, "onStop" + mPosition);
        // If onPause already closed the span, the zeroed counters make this report nothing. If the
        // video was paused, the still-open span is reported here with the pause subtracted.
        if (mPosition != -1 && mPlayer.isInited()) {
            if (mLocalVideoInfo != null) {
                reportPlayTime(mLocalVideoInfo.getName());
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        // stopPlay releases the player and reports first. The controller is released again if it
        // still reports itself as initialized.
        stopPlay();
        CommonLog.d(TAG, "onDestroy" + mPosition);
        if (mPlayer.isInited()) {
            mPlayer.release();
        }
    }

}
