/*
 * Drives one video player for a detail screen: it prepares and starts a shared PlayController,
 * routes every start and resume through a NetAbnormalView network check, and feeds playback events
 * back to a PlayerControlListener and to stat and progress reporters. Control enters through
 * bindPlayer, startPlayback and the lifecycle callbacks. Starts that pass the network check come
 * back through onContinueDeal, which calls prepareAndPlay or resumes the existing player. Watch
 * time is kept in playStartTime, pauseTime, pausedDuration and extraPlayTime, and the furthest
 * position reached is kept in maxPosition. These fields are drained by consumePlayTime and
 * reportPlayTime when a video stops, switches, fails or finishes.
 */
package com.heytap.yoli.detail.ui.controller;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.NamedTask;
import com.heytap.heytapplayer.Report;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.netabnormal.NetAbnormalView;
import com.heytap.mid_kit.common.playreport.PlayRecorder;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter2;
import com.heytap.mid_kit.common.stat_impl.VideoModeStats;
import com.heytap.mid_kit.common.utils.CustomToast;
import com.heytap.mid_kit.common.utils.StatusBarUtils;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.playerwrapper.ErrorFormatter;
import com.heytap.playerwrapper.NetworkObserver;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.playerwrapper.control.PlayController;
import com.heytap.playerwrapper.control.PlaybackControl;
import com.heytap.playerwrapper.extension.speed.PlaybackSpeed;
import com.heytap.playerwrapper.ui.DefaultControlDispatcher;
import com.heytap.playerwrapper.ui.HeytapExoPlayerView;
import com.heytap.playerwrapper.ui.SimpleExoPlayerView;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.R;
import com.heytap.yoli.detail.ui.BasePlaybackDetailActivity;
import com.heytap.yoli.detail.ui.ad.video.VideoStateHelper;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.PlaybackMode;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;

/**
 * The ON_RESUME, ON_PAUSE, ON_STOP and ON_DESTROY handlers run only once an instance is added as
 * an observer to a Lifecycle.
 */
public class DetailController implements LifecycleObserver {
    private String TAG = DetailController.class.getSimpleName();

    private BasePlaybackDetailActivity activity;

    /**
     * One controller serves every video shown here. loadVideo stops and re-prepares it in place,
     * and onFinish releases it only outside fullscreen mode.
     */
    private PlayController playController = new PlayController();
    private String mUrl;
    private String mExtension;
    /**
     * Chooses the branch in prepareAndPlay. When true, the player is created with the activity's
     * player key and is prepared again only if it is idle. When false, a player without a key is
     * always prepared.
     */
    private boolean mIsPlaying;
    private PlayerControlListener callback;
    private HeytapExoPlayerView mPlayerView;
    private FeedsVideoInterestInfo mVideoInfo;
    private FrameLayout playerContainer;

    private NetAbnormalView netCheckController;

    /**
     * Starts true, so the first prepareAndPlay starts playback at once. onPause overwrites it with
     * the player's play-when-ready flag, and onResume and the tipType 3 branch read it back.
     */
    private boolean shouldResumePlay = true;
    /**
     * onResume does its work only while this is false, and onPause sets it back to false.
     */
    private boolean isResumed = false;

    /**
     * Wall-clock start of the current watch interval, or 0 when no interval is open. Most time
     * checks return early or restart the clock when it is 0.
     */
    private long playStartTime = 0;
    /**
     * A pause is counted as open only while pauseTime is greater than playStartTime. Resetting it
     * to 0 closes the pause, and every check of the form pauseTime < playStartTime keeps a second
     * pause from overwriting the first timestamp.
     */
    private long pauseTime = 0;
    /**
     * Sum of closed pause intervals. consumePlayTime subtracts it from elapsed time, then clears
     * it.
     */
    private long pausedDuration = 0;
    /**
     * Time added on top of the measured interval by the next consumePlayTime, which then clears
     * it.
     */
    private long extraPlayTime = 0;
    /**
     * Furthest playback position in ms. reportPlayTime uses it for the watched percentage. Seeks,
     * scrubs, resumes and playback end raise it or set it, and a report resets it to 0.
     */
    private long maxPosition = 0;

    /**
     * Set while the network-abnormal view is shown, and cleared when the user cancels or
     * continues.
     */
    private boolean isNetAbnormal = false;

    /**
     * Guards the first pass of the default onContinueDeal branch, so prepareAndPlay runs from
     * there only once. Later passes resume the existing player instead.
     */
    private volatile boolean hasStarted = false;

    private PlaybackMode playbackMode = PlaybackMode.PLAYBACK_MODE_NORMAL;

    /**
     * Previous video, kept so that progress and renderer reports made after a switch are
     * attributed to it rather than to the new mVideoInfo.
     */
    private FeedsVideoInterestInfo lastVideoInfo;

    /**
     * Builds the network-check view with a listener that owns every user-approved start or resume.
     * It also pauses playback whenever the share event below is posted.
     */
    public DetailController(BasePlaybackDetailActivity activity, PlayerControlListener callback) {
        this.activity = activity;
        this.callback = callback;

        // Each tipType branch below matches a checkNetCondition call made elsewhere with that
        // type: 1 from showNetworkCheck, 2 from bindPlayer, loadVideo, dispatchSetPlayWhenReady
        // and the network listener, and 3 from onResume.
        netCheckController = new NetAbnormalView(activity, new NetAbnormalView.NetAbnormalListener() {

            @Override
            public void onCancel(int tipType) {
                isNetAbnormal = false;
                if (null != DetailController.this.callback) {
                    DetailController.this.callback.onNetAbnormalCancel();
                }
            }

            @Override
            public void onContinueDeal(int tipType) {
                isNetAbnormal = false;
                // Resumes the player that already exists without preparing it again. The view is
                // attached again only when playback is meant to resume.
                if (3 == tipType) {
                    if (shouldResumePlay) {
                        playController.setPlayerView(mPlayerView);
                    }
                    CommonLog.w(TAG, "CHECKNET_RESUME setPlayWhenReady true");
                    playController.setPlayWhenReady(true);
                    mPlayerView.setUseController(true);
                    // Opens a watch interval if none is open. The pause check below then folds the
                    // time spent paused into pausedDuration, so it is not counted as watch time.
                    if (playStartTime <= 0) {
                        playStartTime = System.currentTimeMillis();
                    }
                    if (pauseTime > playStartTime) {
                        pausedDuration += (System.currentTimeMillis() - pauseTime);
                        pauseTime = 0;
                    }
                    // Sets the furthest position to just behind where playback resumes, so the
                    // next report counts from here.
                    maxPosition = playController.getCurrentPosition() - 1;
                } else if (1 == tipType) {
                    mVideoInfo.setmContinuePosition(0);
                    playController.prepareWithOptions(mUrl, mExtension, true, true);
                    CommonLog.w(TAG, "CHECKNET_REPLAY setPlayWhenReady true");
                    playController.setPlayWhenReady(true);
                    mPlayerView.setUseController(true);
                    playStartTime = System.currentTimeMillis();
                    pausedDuration = 0;
                    maxPosition = 0;
                } else if (4 == tipType) {
                    prepareAndPlay();
                    if (pauseTime > playStartTime) {
                        pausedDuration += (System.currentTimeMillis() - pauseTime);
                        pauseTime = 0;
                    }
                    if (playController.getPlaybackState() == Player.STATE_BUFFERING
                            && DetailController.this.callback != null) {
                        DetailController.this.callback.onLoadingChange(true);
                    }
                } else {
                    if (!hasStarted) {
                        prepareAndPlay();
                        hasStarted = true;

                        if (null != mVideoInfo && mVideoInfo.getmContinuePosition() != 0) {
                            // When the player is ready and the saved position is at or past the
                            // end, playback restarts at 0. For example, position 60000 with
                            // duration 60000 seeks to 0, and 30000 seeks to 30000.
                            if (Player.STATE_READY == playController.getPlaybackState() &&
                                    mVideoInfo.getmContinuePosition() >= playController.getDuration()) {
                                playController.seek(0);
                                maxPosition = 0;
                            } else {
                                playController.seek(mVideoInfo.getmContinuePosition());
                                maxPosition = mVideoInfo.getmContinuePosition();
                            }
                        }
                        if (playStartTime <= 0) {
                            playStartTime = System.currentTimeMillis();
                            pausedDuration = 0;
                        }
                    } else {
                        // An idle player has lost its media, for example after an error, so it is
                        // prepared again before play-when-ready is set. The seek follows the same
                        // end-of-video rule, but with an exact equality check.
                        if (playController.getPlaybackState() == Player.STATE_IDLE) {
                            playController.prepare(mUrl, mExtension);
                            if (null != mVideoInfo && mVideoInfo.getmContinuePosition() != 0) {
                                if (mVideoInfo.getmContinuePosition() == playController.getDuration()) {
                                    playController.seek(0);
                                    maxPosition = 0;
                                } else {
                                    playController.seek(mVideoInfo.getmContinuePosition());
                                    maxPosition = mVideoInfo.getmContinuePosition();
                                }
                            }
                        }
                        CommonLog.w(TAG, "NetAbnormalController else setPlayWhenReady true");
                        playController.setPlayWhenReady(true);
                        mPlayerView.setUseController(true);
                        if (pauseTime > playStartTime) {
                            pausedDuration += (System.currentTimeMillis() - pauseTime);
                            pauseTime = 0;
                        }
                    }
                    if (playController.getPlaybackState() == Player.STATE_BUFFERING
                            && DetailController.this.callback != null) {
                        DetailController.this.callback.onLoadingChange(true);
                    }
                    // Keeps the display awake while playback has been started from this path.
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }

            @Override
            public void onNetAbNormalViewAdd() {
                if (null != DetailController.this.callback) {
                    DetailController.this.callback.onPlayPaused();
                }
                if (null != mPlayerView) {
                    mPlayerView.setUseController(false);
                }
                isNetAbnormal = true;
            }
        }, "6001");

        // The observer is tied to the activity's lifecycle, so LiveData drops it when the activity
        // is destroyed.
        LiveDataBus.get().with("event_click_share_qq_not_install", String.class)
                .observe(activity, onShareQqNotInstall());
    }

    @NonNull
    private Observer<String> onShareQqNotInstall() {
        // Pauses on the share event only when a player exists, opens a pause interval if none is
        // open, and tells the listener as if the user had paused.
        return s -> {
            if (playController.hasPlayer()) {
                playController.setPlayWhenReady(false);
                if (pauseTime < playStartTime) {
                    pauseTime = System.currentTimeMillis();
                }
                if (callback != null) {
                    callback.onDispatchSetPlayWhenReady(false);
                }
            }
        };
    }

    /**
     * Runs the network check with tipType 1, which on continue restarts the current video from 0.
     */
    public void showNetworkCheck() {
        netCheckController.checkNetCondition(playerContainer, 1, false, false, 0);
    }

    /**
     * Must run before startPlayback, because loadVideo and prepareAndPlay use the view and
     * container stored here. It registers the network listener, which onFinish removes, and ends
     * with a tipType 2 check that decides whether playback starts.
     */
    public void bindPlayer(HeytapExoPlayerView playerView, FrameLayout playerContainer,
                           FeedsVideoInterestInfo feedsInfo, String url, String extension, PlaybackMode mode,
                           boolean isPlaying) {
        CommonLog.d(TAG, "url = %s,extention=%s,isPlaying = %b,mode = %d", url, extension, isPlaying, mode.getNum());
        mPlayerView = playerView;
        this.playerContainer = playerContainer;
        mVideoInfo = feedsInfo;
        mUrl = url;
        mExtension = extension;
        playbackMode = mode;
        mIsPlaying = isPlaying;
        // Seeds the furthest position from the saved resume point, so resuming at 40000 ms counts
        // as having reached 40000 ms.
        maxPosition = feedsInfo.getmContinuePosition();
        netCheckController.setVideoInfo(mVideoInfo);

        NetworkObserver.getInstance().addListener(networkListener);

        mPlayerView.setControllerVisibilityListener(this::onControllerVisibilityChanged);

        // Intercepts controller actions so that speed, seek, fullscreen and play or pause go
        // through this class's reporting and network rules before reaching the default dispatcher.
        mPlayerView.setDispatchController(new DefaultControlDispatcher() {
            @Override
            public float dispatchSetSpeed(PlaybackControl playbackControl, View view) {
                // The speed is applied by the superclass first, and the returned value is then
                // mapped to the label that is reported.
                float setSpeed = super.dispatchSetSpeed(playbackControl, view);

                if (null != mVideoInfo) {
                    String speedstr = "1x";
                    String mode = "shortVideo";
                    if (setSpeed == 1.5f) {
                        speedstr = "2x";
                    } else if (setSpeed == 2.0f) {
                        speedstr = "4x";
                    }
                    FeedStatReporter2.reportSpeed(activity.getApplicationContext(), "6001",
                            0, "", 0, mode,
                            mVideoInfo.getSource(), mVideoInfo.getArticleId(), mVideoInfo.getTitle(), speedstr);
                }

                return setSpeed;
            }

            @Override
            public void onProgressChanged(long position, long duration) {
                CommonLog.v(TAG, "onProgressChanged.position:%d,duration:%d", position, duration);
                FeedsVideoInterestInfo currentVideoInfo = mVideoInfo;
                if (currentVideoInfo != null && StyleHelper.isVideoAdvert(currentVideoInfo.getStyleType())) {
                    int positionIndex = activity.getSourcePageInfo() != null ? activity.getSourcePageInfo().getPosition() : 0;
                    VideoStateHelper.INSTANCE.exposePlayProgress(currentVideoInfo, position, duration, positionIndex);
                }
                if (currentVideoInfo != null && !StyleHelper.isVideoAdvert(currentVideoInfo.getStyleType())) {
                    LiveDataBus.get().with("event_player_update_progress").postValue(position);
                }
            }

            @Override
            public boolean dispatchSeekTo(PlaybackControl playbackControl, long positionMs) {
                // Reports the seek as a move from the current position to the target. maxPosition
                // is raised to the larger of the two, so seeking back from 30000 to 10000 still
                // counts 30000 as reached.
                if (null != mVideoInfo) {
                    String from = "" + playbackControl.getCurrentPosition();
                    String to = "" + positionMs;
                    FeedStatReporter2.reportProgressMode(activity.getApplicationContext(), "6001",
                            0, "", 0, mVideoInfo.getArticleId(), mVideoInfo.getTitle(),
                            from, to, "seekBar");
                    long currentPosition = playController.getCurrentPosition();
                    long tempPositout = currentPosition > positionMs ? currentPosition : positionMs;
                    if (maxPosition < tempPositout) {
                        maxPosition = tempPositout;
                    }
                    int positionIndex = activity.getSourcePageInfo() != null ? activity.getSourcePageInfo().getPosition() : 0;
                    VideoStateHelper.INSTANCE.exposeSeekComplete(mVideoInfo, currentPosition, playController.getDuration(), positionIndex);
                }
                return super.dispatchSeekTo(playbackControl, positionMs);
            }

            @Override
            public boolean dispatchSetFullScreen(PlaybackControl playbackControl, boolean enter) {
                if (callback != null) {
                    callback.onDispatchFullScreen();
                }
                return true;
            }

            @Override
            public boolean dispatchSetPlayWhenReady(PlaybackControl playbackControl, boolean playWhenReady) {
                // Refuses to start with neither network nor buffered data: a toast is shown and
                // true is returned, so the default dispatcher never sees the request.
                if (!hasNetworkOrBuffer() && playWhenReady) {
                    CustomToast.makeTextFromResource(activity.getApplicationContext(), R.string.no_network_unified).show();
                    return true;
                }

                // An idle player cannot simply resume. The current position is saved, or 0 if the
                // video had ended, and a tipType 2 check is run, whose continue handler prepares
                // the media again and seeks.
                if (playController.isIdle()) {
                    if (playController.hasPlayer() && null != mVideoInfo) {
                        long currentPosition = playController.getCurrentPosition();
                        long continuePosition = playController.getPlaybackState() == Player.STATE_ENDED ? 0 : currentPosition;
                        mVideoInfo.setmContinuePosition(continuePosition);
                    }
                    netCheckController.checkNetCondition(playerContainer, 2, false, true, 0);
                } else {
                    if (callback != null) {
                        callback.onDispatchSetPlayWhenReady(playWhenReady);
                    }

                    // On play, the clock opens if it was closed, any open pause is folded in, and
                    // maxPosition moves to the current position. On pause, a new pause interval
                    // opens.
                    if (playWhenReady) {
                        if (playStartTime == 0) {
                            playStartTime = System.currentTimeMillis();
                        }
                        if (pauseTime > playStartTime) {
                            pausedDuration += (System.currentTimeMillis() - pauseTime);
                            pauseTime = 0;
                        }
                        maxPosition = playController.getCurrentPosition();
                    } else {
                        pauseTime = System.currentTimeMillis();
                    }
                    return super.dispatchSetPlayWhenReady(playbackControl, playWhenReady);
                }
                return true;
            }
        });
        // With isPlaying false, the fourth argument is true. Both flags are passed through to
        // NetAbnormalView.
        netCheckController.checkNetCondition(playerContainer, 2, isPlaying, !isPlaying, 0);
    }

    private void onControllerVisibilityChanged(int visibility) {
        if (null != callback) {
            callback.onControlVisibilityChange(visibility);
        }
    }

    /**
     * Playback can still go ahead offline if data is buffered ahead. For example, buffered 20000
     * with current 15000 returns true with no network, while buffered 15000 returns false.
     */
    public boolean hasNetworkOrBuffer() {
        boolean isNetworkAvailable = NetworkUtils2.isNetworkAvailable(activity.getApplicationContext());
        boolean hasBuffer = playController.getBufferedPosition() > playController.getCurrentPosition();
        CommonLog.d(TAG, "dispatchSetPlayWhenReady= %b,hasBuffer=%b", isNetworkAvailable, hasBuffer);
        return isNetworkAvailable || hasBuffer;
    }

    /**
     * Order matters: reportPlayTime runs first, so the finished watch time is charged to the video
     * that is still in mVideoInfo before loadVideo replaces it. A delayMillis of -1 leaves any
     * abnormal view in place, and the value reaches the listener as startTimeout.
     */
    public void startPlayback(FeedsVideoInterestInfo feedsInfo, boolean isPlaying, PlaybackMode mode, int delayMillis) {
        if (delayMillis != -1) {
            netCheckController.clearNetAbnormalView();
        }
        reportPlayTime(delayMillis);
        loadVideo(feedsInfo, isPlaying, mode);

        // The global playback speed is applied again to the newly prepared media only when it
        // differs from 1 by more than a small tolerance.
        float curSpeed = PlaybackSpeed.getSpeed();
        if (Math.abs(curSpeed - 1.0f) < 0.000001f) {
            CommonLog.i(TAG, "initPlayer speed is 1f");
        } else {
            CommonLog.i(TAG, "initPlayer speed is %f", curSpeed);
            playController.setPlaybackSpeed(curSpeed);
        }
    }

    public boolean isPlaybackEnded() {
        // False when no player exists, even though the state query alone could report the ended
        // state.
        return playController.hasPlayer() && playController.getPlaybackState() == Player.STATE_ENDED;
    }

    public boolean isPlaybackActive() {
        // Buffering and ready both count as active. Idle and ended do not.
        int playbackState = playController.getPlaybackState();
        return playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED;
    }

    public Intent putPlayInfo(Intent intent) {
        return putPlayInfoWithResume(intent, false);
    }

    /**
     * Packs play state into the intent only when a player exists. consumePlayTime closes and
     * clears the counters, so a second call in a row reports a playTime of 0.
     */
    public Intent putPlayInfoWithResume(Intent intent, boolean isResumePlay) {
        if (playController.hasPlayer()) {
            // The caller can force isplaying to true even while the player is paused.
            intent.putExtra("isplaying", isResumePlay | playController.getPlayWhenReady());
            intent.putExtra("playTime", consumePlayTime());
            intent.putExtra("iserror", playController.isIdle());
            intent.putExtra("playPosition", getPlayPosition());
        }
        return intent;
    }

    public boolean isNetAbnormal() {
        return isNetAbnormal;
    }

    /**
     * Flushes watch time and saves the resume position unless playback ended, then records
     * progress before the player is torn down. Clearing callback at the end stops later player
     * events from reaching the listener.
     */
    public void onFinish() {
        reportPlayTime(-1);
        if (null != playController && playController.hasPlayer()) {
            if (playController.getPlaybackState() != Player.STATE_ENDED) {
                mVideoInfo.setmContinuePosition(playController.getCurrentPosition());
            }
            long position = playController.getCurrentPosition();
            long duration = playController.getDuration();
            PlayRecorder.getInstance().onPlayProgress(mVideoInfo, position, duration, "6001", playController.getSpeedLabel());
        }

        NetworkObserver.getInstance().removeListener(networkListener);
        // In fullscreen mode the player is neither released nor detached from its listener, so it
        // stays available.
        if (playbackMode != PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
            lastVideoInfo = mVideoInfo;
            playController.release();
            playController.removeListener();
        }
        maxPosition = 0;
        callback = null;
    }

    /**
     * Swaps the current video without touching the player, keeping the old one in lastVideoInfo
     * for attribution.
     */
    public void setVideoInfo(FeedsVideoInterestInfo videoInfo) {
        FeedsVideoInterestInfo oldVideoInfo = mVideoInfo;
        lastVideoInfo = oldVideoInfo;
        mVideoInfo = videoInfo;
        netCheckController.setVideoInfo(videoInfo);
    }

    private void loadVideo(FeedsVideoInterestInfo currentVideoInfo, boolean isPlaying, PlaybackMode mode) {
        // Progress of the previous video is recorded before stop, while the controller still
        // reports that video's position and duration.
        String url = VideoUrlUtils.getPlayUrl(currentVideoInfo, -1);
        String extraParame = currentVideoInfo.getVideoType();
        if (lastVideoInfo != null) {
            long position = playController.getCurrentPosition();
            long duration = playController.getDuration();
            PlayRecorder.getInstance().onPlayProgress(lastVideoInfo, position, duration, "6001", playController.getSpeedLabel());
        }
        playController.stop();
        CommonLog.d(TAG, "url = %s,extention=%s,isPlaying = %b,mode = %d", url, extraParame, isPlaying, mode.getNum());

        mUrl = url;
        mExtension = extraParame;
        mIsPlaying = isPlaying;
        playbackMode = mode;
        mVideoInfo = currentVideoInfo;
        netCheckController.setVideoInfo(mVideoInfo);

        // The new media is prepared paused, and the tipType 2 check at the end decides whether and
        // how it starts. The watch clock restarts here, so watch time includes the check.
        playController.setPlayWhenReady(false);
        playController.prepareWithOptions(mUrl, extraParame, true, true);
        playController.setPlayerView(mPlayerView);
        playStartTime = System.currentTimeMillis();

        maxPosition = currentVideoInfo.getmContinuePosition();
        netCheckController.checkNetCondition(playerContainer, 2, isPlaying, true, 0);
    }

    /**
     * Creates or reuses the player, prepares and seeks as needed, attaches the event callback,
     * touch callback and view, and starts playback when shouldResumePlay is set.
     */
    private void prepareAndPlay() {
        //========================================
        //初始化播放器对象
        //========================================
        if (playbackMode == PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
            // Fullscreen always creates the player with the key main_list and prepares only an
            // idle player, so an active fullscreen session carries on.
            playController.createPlayer(true, activity.getApplication(),
                    true, "main_list");
            if (playController.isIdle()) {
                // With no network, the player stays paused with a controller that stays on screen,
                // and the listener is told the player is prepared so its loading state can end.
                if (NetworkUtils2.isNetworkAvailable(activity.getApplicationContext())) {
                    playController.prepare(mUrl, mExtension);
                    if (null != mVideoInfo && mVideoInfo.getmContinuePosition() != 0) {
                        if (mVideoInfo.getmContinuePosition() == playController.getDuration()) {
                            playController.seek(0);
                            maxPosition = 0;
                        } else {
                            playController.seek(mVideoInfo.getmContinuePosition());
                            maxPosition = mVideoInfo.getmContinuePosition();
                        }
                    }
                } else {
                    playController.setPlayWhenReady(false);
                    mPlayerView.setControllerHideOnTouch(false);
                    mPlayerView.setControllerAutoShow(true);
                    mPlayerView.showController();
                    if (callback != null) {
                        callback.onPlayerPrepared();
                    }
                }
            } else if (playController.isEnded()) {
                if (callback != null) {
                    callback.onFullScreenLandEnd();
                }
            }
        } else {
            // In normal mode a player already playing is looked up by the activity's key. A fresh
            // keyless player is used otherwise.
            String playerKey = activity.getPlayerKey();
            playController.createPlayer(true, activity.getApplication(),
                    !mIsPlaying, mIsPlaying ? playerKey : null);
            if (!mIsPlaying || playController.isIdle()) {
                playController.prepare(mUrl, mExtension);
                if (null != mVideoInfo) {
                    Long duration = playController.getDuration();
                    // The end-of-video check applies only when the duration is known. With
                    // C.TIME_UNSET the saved position is used as is, and a saved position of 0
                    // seeks to 0.
                    if (duration != C.TIME_UNSET && mVideoInfo.getmContinuePosition() >= duration) {
                        playController.seek(0);
                        maxPosition = 0;
                    } else {
                        playController.seek(mVideoInfo.getmContinuePosition());
                        maxPosition = mVideoInfo.getmContinuePosition();
                    }
                }
            } else if (playController.isEnded()) {
                if (callback != null) {
                    callback.onNormalEnd();
                }
            }

            // A reused player that had already ended clears the saved position, so the next start
            // begins at 0.
            if (playController.isEnded()) {
                mVideoInfo.setmContinuePosition(0);
            }
        }

        // This callback turns player events into listener calls, stat reports and watch-time
        // bookkeeping. It is set again on every prepareAndPlay, and addListener below registers
        // it.
        playController.setEventCallback(new PlaybackControl.PlayerEventCallback() {
            @Override
            public void onPlaybackEnded() {
                // Opens a pause at the end and sets maxPosition to the full duration, so the
                // report that follows gives 100 percent.
                pauseTime = System.currentTimeMillis();
                if (null != callback) {
                    callback.onPlayedEnd();
                }
                mPlayerView.hideController();
                mPlayerView.setUseController(false);
                //如果全部看完,就给最长进度为总长度
                maxPosition = playController.getDuration();
                reportPlayTime(-1);
                if (null != mVideoInfo) {
                    long position = playController.getCurrentPosition();
                    long duration = playController.getDuration();
                    PlayRecorder.getInstance().onPlayProgress(mVideoInfo, position, duration,
                            "6001", playController.getSpeedLabel());
                }
            }

            @Override
            public void onTimelineUpdated() {

            }

            @Override
            public void onPositionDiscontinuity() {

            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unAppliedRotationDegrees, float pixelWidthHeightRatio) {

            }

            @Override
            public void onRenderedFirstFrame() {
                if (callback != null) {
                    callback.onPlayerPrepared();
                }
                if (mVideoInfo != null) {
                    PlayRecorder.getInstance().onPlayEnd(mVideoInfo, -1, null,
                            null, "6001");
                }
            }

            @Override
            public void onPlayerError(int code, ExoPlaybackException error) {
                // Opens a pause if none is open, so the failed time is not counted, then flushes
                // watch time and progress before the error is handled.
                if (pauseTime <= playStartTime) {
                    pauseTime = System.currentTimeMillis();
                }
                reportPlayTime(-1);
                if (null != mVideoInfo) {
                    long position = playController.getCurrentPosition();
                    long duration = playController.getDuration();
                    PlayRecorder.getInstance().onPlayProgress(mVideoInfo, position, duration,
                            "6001", playController.getSpeedLabel());
                }
                // Code 19999 while offline is kept from the listener. handlePlaybackError shows
                // its own no-network toast and controller for it.
                if (code != 19999 || NetworkUtils2.isNetworkAvailable(activity.getApplicationContext())) {
                    if (callback != null) {
                        callback.onPlayerError(code, error);
                    }
                }
                handlePlaybackError(code, error);
            }

            @Override
            public void onBufferingChanged(boolean isBuffering) {
                // Loading is shown only while buffering with play requested, so a paused player
                // that buffers stays quiet.
                boolean showLoading = isBuffering && playController.getPlayWhenReady();
                if (callback != null) {
                    callback.onLoadingChange(showLoading);
                }
            }

            @Override
            public void onPlayingChanged(boolean isPlaying) {
                // Clears loading as soon as playback begins.
                if (isPlaying && callback != null) {
                    callback.onLoadingChange(false);
                }
            }

            @Override
            public void onPlaybackResult(Report report) {
                if (report == null) {
                    return;
                }
                // Attributes the renderer report to lastVideoInfo when set, and to mVideoInfo
                // otherwise. Reports with neither are dropped.
                if (null == mVideoInfo && null == lastVideoInfo) {
                    return;
                }

                Report result = report;

                String flow = "6001";

                String isFullScreen = StatusBarUtils.isFullScreen(activity) ? "1" : "0";
                String errorMsg = "";
                ExoPlaybackException error = result.exception;
                // An error message is added only when the exception carries a cause. Otherwise an
                // empty string is sent.
                if (null != error) {
                    if (null != error.getCause()) {
                        errorMsg = ErrorFormatter.describe(error);
                    }
                }

                String from = "";
                String articalId = lastVideoInfo != null ? lastVideoInfo.getArticleId() : (mVideoInfo == null ? from : mVideoInfo.getArticleId());
                String articalTitle = lastVideoInfo != null ? lastVideoInfo.getTitle() : (mVideoInfo == null ? from : mVideoInfo.getTitle());
                String articalSource = lastVideoInfo != null ? lastVideoInfo.getSource() : (mVideoInfo == null ? from : mVideoInfo.getSource());
                VideoModeStats.reportRendererStat(activity.getApplicationContext(), flow, 0, "-1", 0,
                        mUrl, "", isFullScreen,
                        "" + result.mediaSource, "" + result.firstRenderTime, "" + result.lifeDuration,
                        "" + result.rendererSupport, "" + result.videoFormat,
                        "" + result.audioFormat, result.renderer,
                        String.valueOf(result.errorCode), String.valueOf(result.videoFLR), String.valueOf(result.audioFLR),
                        articalId, "shortVideo", articalTitle,
                        articalSource, errorMsg, null, result.url);

                FeedsVideoInterestInfo videoinfo = lastVideoInfo != null ? lastVideoInfo : mVideoInfo;
                if (null != videoinfo) {
                    long position = playController.getCurrentPosition();
                    long duration = playController.getDuration();
                    PlayRecorder.getInstance().onPlayProgress(videoinfo, position, duration, "6001", playController.getSpeedLabel());
                }
            }

            @Override
            public void onBufferPercentChanged(int percnet) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Every ready state is exposed to the ad helper. With play requested, the start is
                // broadcast for non-advert videos. A ready player that is paused records its
                // progress.
                if (playbackState == Player.STATE_READY) {
                    int position = activity.getSourcePageInfo() != null ? activity.getSourcePageInfo().getPosition() : 0;
                    VideoStateHelper.INSTANCE.exposeVideoPlay(mVideoInfo, 0L, position, mPlayerView);
                    if (playWhenReady) {
                        if (mVideoInfo != null && !StyleHelper.isVideoAdvert(mVideoInfo.getStyleType())) {
                            LiveDataBus.get().with("event_player_start").postValue(true);
                        }
                        if (mVideoInfo != null) {
                            PlayRecorder.getInstance().onPlayEnd(mVideoInfo, -1, null,
                                    null, "6001");
                        }
                    } else {
                        if (mVideoInfo != null) {
                            long position1 = playController.getCurrentPosition();
                            long duration = playController.getDuration();
                            PlayRecorder.getInstance().onPlayProgress(mVideoInfo, position1, duration,
                                    "6001", playController.getSpeedLabel());
                        }
                    }
                }
            }
        });

        // Registers the event callback set above, then attaches the view and turns on controller
        // input.
        playController.addListener();
        playController.setPlayerView(mPlayerView);
        mPlayerView.setUseController(true);

        mPlayerView.setTouchCallback(new SimpleExoPlayerView.TouchCallback() {
            @Override
            public boolean shouldInterceptTouch() {
                return false;
            }

            @Override
            public void onScrubChanged(long position, long duration) {
                long tempPositout = position > duration ? position : duration;

                long currentPosition = playController.getCurrentPosition();
                tempPositout = currentPosition > tempPositout ? currentPosition : tempPositout;

                if (maxPosition < tempPositout) {
                    maxPosition = tempPositout;
                }

                FeedStatReporter2.reportProgressMode(activity.getApplicationContext(), "6001",
                        0, "-1", 0,
                        mVideoInfo != null ? mVideoInfo.getArticleId() : "", mVideoInfo != null ? mVideoInfo.getTitle() : ""
                        , "" + position, "" + duration, "screen");
            }
        });

        // Starts at once only when shouldResumePlay is true. Otherwise starting is left to the
        // network-check path.
        if (shouldResumePlay) {
            CommonLog.w(TAG, "initPlayer setPlayWhenReady true");
            playController.setPlayWhenReady(true);
            // The screen-on flag is posted to the main thread because window flags must change
            // there.
            AppExecutors.runOnMainThread(new NamedTask("") {
                @Override
                protected void execute() {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            });
        }
    }

    /**
     * Code 19999 leaves the controller visible and pinned, so the user can retry. Any other code
     * disables controller input. 999998 is only logged. The rest show the error view and save the
     * position for a later retry.
     */
    private void handlePlaybackError(int errorCode, ExoPlaybackException errorReason) {
        if (19999 == errorCode) {
            if (!NetworkUtils2.isNetworkAvailable(activity)) {
                CustomToast.makeTextFromResource(activity, R.string.no_network_click_setup).show();
            }
            playController.setPlayWhenReady(false);
            if (null != mPlayerView) {
                mPlayerView.setControllerHideOnTouch(false);
                mPlayerView.setControllerAutoShow(true);
                mPlayerView.showController();
            }
            return;
        } else if (null != mPlayerView) {
            mPlayerView.setUseController(false);
        }

        if (errorCode == 999998) {
            CommonLog.i(TAG, "onError code: %d ", errorCode);
        } else if (null != netCheckController && null != mPlayerView) {
            netCheckController.showError(playerContainer, errorCode);
            if (playController != null && playController.hasPlayer()) {
                // The saved position lets the idle branch of the continue handler resume from the
                // point of failure.
                mVideoInfo.setmContinuePosition(playController.getCurrentPosition());
            }
        }
    }

    /**
     * On a change to network type 0 with live, unfinished playback, playback pauses, controller
     * input is blocked, and a tipType 2 check is shown. Other types are only logged.
     */
    private NetworkObserver.NetworkListener networkListener = new NetworkObserver.NetworkListener() {
        @Override
        public void onNetworkChanged(boolean isConnected, int subType, int type, boolean firstLaunch) {
            CommonLog.i(TAG, "checkNetCondition currType = " + type);
            if (type == 0 && playController.hasPlayer() && !playController.isEnded()) {
                CommonLog.i(TAG, "checkNetCondition currType = " + type + " is Inited or !isEnd " + playController.getPlayWhenReady());
                playController.setPlayWhenReady(false);
                if (pauseTime < playStartTime) {
                    pauseTime = System.currentTimeMillis();
                }
                mPlayerView.setUseController(false);
                netCheckController.checkNetCondition(playerContainer, 2, false,
                        false, 0);
            }
        }
    };


    /**
     * The value is added once, at the next consumePlayTime, and then cleared.
     */
    public void setExtraPlayTime(long playTime) {
        extraPlayTime = playTime;
    }

    /**
     * Returns the watch time since playStartTime minus pauses, plus extraPlayTime, then closes the
     * interval. For example, start at 1000, pause at 5000 and a call at 8000 add 3000 to
     * pausedDuration and return 8000 - 1000 - 3000 = 4000.
     */
    private long consumePlayTime() {
        if (playStartTime <= 0) {
            return 0;
        }
        if (pauseTime >= playStartTime) {
            pausedDuration += (System.currentTimeMillis() - pauseTime);
            pauseTime = 0;
        }
        long playTime = System.currentTimeMillis() - playStartTime - pausedDuration + extraPlayTime;
        pausedDuration = 0;
        playStartTime = 0;
        pauseTime = 0;
        extraPlayTime = 0;
        return playTime;
    }

    /**
     * Charges the watch time and furthest position to mVideoInfo and resets both, so each interval
     * is reported once. Nothing is done without an open interval, a video or a player.
     */
    private void reportPlayTime(int startTimeout) {
        if (playStartTime <= 0) {
            return;
        }
        if (null == mVideoInfo || !playController.hasPlayer()) {
            return;
        }
        if (playStartTime <= 0) {
            return;
        }
        // The duration is read before consumePlayTime clears the counters. The listener gets the
        // saved continue position and the startTimeout passed in.
        Long duration = playController.getDuration();
        long playTime = consumePlayTime();
        if (callback != null) {
            callback.onReportPlayTime(mVideoInfo, playTime, duration, mVideoInfo.getmContinuePosition(), startTimeout);
        }
        // maxPosition is clamped to the range from the current position to the duration. For
        // example, 59500 of 60000 gives (int)(5950000 / 60000) = 99, so an advert counts as
        // complete. 59000 gives 98, which does not count.
        if (duration != 0) {
            long currentPosition = playController.getCurrentPosition();
            if (maxPosition < currentPosition) {
                maxPosition = currentPosition;
            }

            if (maxPosition > duration) {
                maxPosition = duration;
            }

            int percentage = (int) (maxPosition * 100 / duration);
            FeedsVideoInterestInfo currentVideoInfo = mVideoInfo;
            if (StyleHelper.isVideoAdvert(currentVideoInfo.getStyleType())) {
                int position = activity.getSourcePageInfo() != null ? activity.getSourcePageInfo().getPosition() : 0;
                VideoStateHelper.INSTANCE.exposeStopPlay(currentVideoInfo, maxPosition, percentage > 98, position);
            }
            maxPosition = 0;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        if (!isResumed && playController.hasPlayer()) {
            boolean playerReady = playController.getPlayWhenReady();
            if (playerReady != shouldResumePlay && shouldResumePlay && playController.getPlaybackState() != Player.STATE_IDLE) {
                netCheckController.checkNetCondition(playerContainer, 3, shouldResumePlay,
                        false, 0);
            }
            if (shouldResumePlay) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        isResumed = false;
        if (playController.hasPlayer()) {
            shouldResumePlay = playController.getPlayWhenReady();
            CommonLog.w(TAG, "onPause mShouldResumePlay =" + shouldResumePlay);
            if (shouldResumePlay) {
                playController.setPlayWhenReady(false);
                if (pauseTime < playStartTime) {
                    pauseTime = System.currentTimeMillis();
                }
            }
        } else {
            CommonLog.w(TAG, "onPause  not init");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop() {
        reportPlayTime(-1);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        if (null != mPlayerView) {
            mPlayerView.setPlayer(null);
            CommonLog.d(TAG, "detail onDestroy playerview setplayer null");
        }
    }

    /**
     * Reads the position live from the controller, so it reflects any seek or playback up to the
     * call.
     */
    public long getPlayPosition() {
        return playController.getCurrentPosition();
    }
}
