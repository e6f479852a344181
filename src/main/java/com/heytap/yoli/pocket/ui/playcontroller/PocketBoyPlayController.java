/*
 * Drives a single PlayController for whichever list item container is active, moving the player's
 * view between containers as items change. play() tears down the previous video, binds the new
 * container's playback_view and asks NetAbnormalView to check the network. Playback is not started
 * by play() itself: the listener's onContinueDeal callback routes by type into canPlay, onReplay,
 * onCheckNetResume or netChangeResume. canPlay initialises the player once, installs the playback
 * callback, prepares the URL and restores the saved position, while that callback keeps the
 * play-time counters and report flags in step with player state. Host lifecycle events pause,
 * resume, report and release the player, and time, starts and errors are reported through
 * PlayRecorder, VideoModeStatUtils and PocketVideoLogger.
 */
package com.heytap.yoli.pocket.ui.playcontroller;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.heytapplayer.Report;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.netabnormal.NetAbnormalView;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.playreport.PlayRecorder;
import com.heytap.mid_kit.common.playreport.PlayReportData;
import com.heytap.mid_kit.common.playreport.SmallPlayRecorder;
import com.heytap.mid_kit.common.stat_impl.VideoModeStatUtils;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.mid_kit.common.video_log.VideoLogger;
import com.heytap.playerwrapper.ExceptionUtils2;
import com.heytap.playerwrapper.NetworkObserver;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.playerwrapper.control.PlayController;
import com.heytap.playerwrapper.control.PlayController2;
import com.heytap.playerwrapper.ui.DefaultControlDispatcher2;
import com.heytap.playerwrapper.ui.HeytapExoPlayerView;
import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.pocket.ui.PocketBoyActivity;

/**
 * @description: 处理小视频单个播放器
 */

public class PocketBoyPlayController implements LifecycleObserver {

    private final String TAG = PocketBoyPlayController.class.getSimpleName();

    /**
     * View of the currently bound container; reassigned by play() and setPlayerView(), and null
     * until one of them runs.
     */
    private HeytapExoPlayerView playerView;


    /**
     * One player instance is reused for every item; it is released and re-initialised rather than
     * replaced, so mIsInited must track whether initPlayer has run since the last release.
     */
    private PlayController player = new PlayController();


    /**
     * Gate in front of every start or resume: this class calls checkNetCondition on it, and the
     * listener's onContinueDeal then carries out the next step for the given type.
     */
    private NetAbnormalView netAbnormalController;
    /**
     * Set only by canPlay after initPlayer, and cleared wherever the player is released; canPlay
     * reads it to avoid initialising twice.
     */
    private boolean mIsInited;
    private PlayStateListener playStateListener;
    /**
     * Adapter position of the current item, reset to -1 by stopPlay; passed to each network check
     * and each report.
     */
    private int mPosition = -1;
    private FeedsVideoInterestInfo videoInfo;
    /**
     * Container that currently owns the player. Several methods call findViewById on it without a
     * null check, so they assume play() or setPlayerView() has already set it.
     */
    private ViewGroup mPlayerViewContainer;

    private PocketBoyActivity activity;
    /**
     * Set by onError and cleared by play, canPlay and dispatchPlayWhenReady. While true,
     * resumePlay goes through dispatchPlayWhenReady (type 2 check), and pausePlay detaches the
     * view instead of pausing.
     */
    private boolean needsNetCheck = false;
    /**
     * Stays true until the first ON_PAUSE, so the ON_RESUME that comes with the first start does
     * not call resumePlay.
     */
    private boolean notPausedYet = true;
    /**
     * Lets doStart write the start log once per session; newLister and doEnd set it back to true.
     */
    private boolean canReportStart = true;

    //小视频播放上报监听
    private SmallPlayRecorder.SmallPlayListener smallPlayReportListener = new SmallPlayRecorder.SmallPlayListener() {
        @Override
        public void newLister() {
            canReportStart = true;
        }

        @Override
        public void doStart(PlayReportData data) {
            // The identity comparison (==, not equals) ties the start log to the exact info object
            // this controller is playing, so start events for any other object are ignored.
            if (videoInfo != null && videoInfo == data.info && canReportStart) {
                PocketVideoLogger.getInstance().videoStartLog(data);
                canReportStart = false;
            }
        }

        @Override
        public void doEnd(PlayReportData data) {
            // End logs are written for whatever data arrives, and each end re-arms the start log
            // for the next session.
            PocketVideoLogger.getInstance().videoEndLog(data);
            canReportStart = true;
        }
    };
    public final String sourceTag = "youai";

    /**
     * Wall-clock millis at which playback last became ready and playing; 0 while no stretch is
     * being timed.
     */
    private long playStartTime;
    /**
     * Millis from earlier play stretches of the current item; reportPlayTime adds the running
     * stretch and resets both fields.
     */
    private long lastPlayTime;

    public PocketBoyPlayController(final PocketBoyActivity activity,
                                   PlayStateListener listener) {
        this.activity = activity;
        this.playStateListener = listener;

        netAbnormalController = new NetAbnormalView(activity,
                new NetAbnormalView.NetAbnormalListener() {

                    @Override
                    public void onContinueDeal(int type) {
                        // This class passes type 1 from replay(), 2 from play(), from the network
                        // observer and from dispatchPlayWhenReady after an error, 3 from
                        // resumePlay() and 5 from dispatchPlayWhenReady otherwise. This chain maps
                        // each to its resume step; 2 and 4 both lead to a full canPlay.
                        if (1 == type) {
                            onReplay();
                        } else if (3 == type) {
                            CommonLog.i(TAG, "continuePlay");
                            onCheckNetResume();
                        } else if (2 == type || 4 == type) {
                            CommonLog.i(TAG, "continuePlay " + type);
                            canPlay(mPlayerViewContainer, videoInfo);
                        } else if (5 == type) {
                            CommonLog.i(TAG, "continuePlay checknet_netChange");
                            netChangeResume();
                        }
                        // Whichever branch ran, the overlay in the current container is emptied so
                        // it no longer covers the video.
                        FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                        if (null != netAbnormalContainer) {
                            netAbnormalContainer.removeAllViews();
                        }
                    }

                    @Override
                    public void onCancel(int type) {
                        // Cancelling clears the overlay, stops listening for network changes until
                        // canPlay registers again, and tells the host playback is not requested.
                        netAbnormalController.clearNetAbnormalView();
                        NetworkObserver.getInstance().unregisterObserver(mNetObserver);
                        if (null != playStateListener) {
                            playStateListener.onDispatchSetPlayWhenReady(mPlayerViewContainer, false);
                        }
                    }

                    @Override
                    public void onNetAbNormalViewAdd() {
                        if (null != playStateListener) {
                            playStateListener.onShowNetAbnormal(mPlayerViewContainer);
                        }
                    }

                }, "2002");

        // Any value posted under this key pauses playback; the share type itself is not inspected.
        LiveDataBus.get()
                .with("event_click_share_qq_not_install", String.class)
                .observe(activity, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String shareType) {
                        pausePlay();
                    }
                });
    }

    /**
     * Callbacks to the host UI. Each container argument is the container current at the time of
     * the event, so the host updates that item's loading, first-frame and overlay state.
     */
    public interface PlayStateListener {
        void onPlayComplete(PlayController player);

        void onShowNetAbnormal(ViewGroup container);

        void onRenderFirstFrame(ViewGroup container);

        void onLoading(ViewGroup container, boolean isLoading);

        void onPlaying(ViewGroup container, boolean isPlaying);

        void onDispatchSetPlayWhenReady(ViewGroup container, boolean playWhenReady);
    }

    /**
     * Runs for type 1. It rewinds to 0 and re-binds the view before resuming, because
     * setItemNormal may have detached it with setPlayer(null). It does nothing once the player has
     * been released.
     */
    private void onReplay() {
        if (player.isInited()) {
            player.seek(0);
            player.setPlayerView(playerView);
            player.setPlayWhenReady(true);
            playStateListener.onDispatchSetPlayWhenReady(mPlayerViewContainer, true);
            if (playerView != null) {
                playerView.setUseController(false);
            }
        }
    }

    /**
     * Runs for type 3. Unlike onReplay it keeps the current position, and it re-adds the player
     * listener before resuming.
     */
    private void onCheckNetResume() {
        if (player.isInited()) {
            player.addListener();
            player.setPlayerView(playerView);
            player.setPlayWhenReady(true);
            playStateListener.onDispatchSetPlayWhenReady(mPlayerViewContainer, true);
        }
    }

    /**
     * Offline, only a toast is shown. Otherwise the network check runs and playback continues from
     * onContinueDeal. After an error (needsNetCheck) it uses type 2, which re-prepares through
     * canPlay, and clears the flag. Otherwise it uses type 5, which toggles playWhenReady in
     * netChangeResume.
     */
    public void dispatchPlayWhenReady() {
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            ToastCompat2.makeText(
                    activity,
                    R.string.no_network_unified)
                    .show();
            return;
        }
        if (mPlayerViewContainer == null) {
            return;
        }
        if (needsNetCheck) {
            FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
            netAbnormalController.checkNetCondition(
                    netAbnormalContainer, 2, false, false, true, mPosition);
            needsNetCheck = false;
        } else {
            FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
            netAbnormalController.checkNetCondition(
                    netAbnormalContainer, 5, true, false, true, mPosition);
        }
    }

    /**
     * Detaches the player from the current view and empties its overlay while keeping the player
     * alive. The view is detached even when no container is set yet.
     */
    public void setItemNormal() {
        if (playerView != null) {
            playerView.setPlayer(null);
        }
        if (mPlayerViewContainer == null) {
            return;
        }
        FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
        if (null != netAbnormalContainer) {
            netAbnormalContainer.removeAllViews();
        }
    }

    /**
     * Switching items: before release, the old item's play time is reported and its continue
     * position set to 0, so coming back to it starts from the beginning. The type 2 check at the
     * end is what leads, through onContinueDeal, to canPlay.
     */
    @SuppressLint("CutPasteId")
    public void play(final ViewGroup playerContainer, final FeedsVideoInterestInfo videoInfo, int position) {
        needsNetCheck = false;
        if (playerContainer == null || videoInfo == null) {
            return;
        }
        //判断播放器是否已经释放，没释放需要释放
        if (this.videoInfo != null && null != player && player.isInited()) {
            reportPlayTime(this.videoInfo);
            setPlayWhenReady(false);
            storeCurPlayProgress(0);
            CommonLog.d(TAG, "播放释放");
            player.release();
            mIsInited = false;
        }

        // The old container is reset when the target container differs, or when the same container
        // now holds a different article id. Re-playing the same article in the same container
        // keeps its view state.
        if (playerContainer != mPlayerViewContainer && null != mPlayerViewContainer) {
            setItemNormal();
        } else {
            if (null != this.videoInfo && !this.videoInfo.getArticleId().equals(videoInfo.getArticleId())) {
                setItemNormal();
            }
        }

        mPlayerViewContainer = playerContainer;
        // Assumes the container holds a playback_view; the dispatcher is set on it without a null
        // check.
        playerView = playerContainer.findViewById(R.id.playback_view);
        DefaultControlDispatcher2 controlDispatcher = new DefaultControlDispatcher2();
        playerView.setDispatchController(controlDispatcher);

        this.videoInfo = videoInfo;
        this.mPosition = position;

        FrameLayout netAbnormalContainer = playerContainer.findViewById(R.id.netabnormal_container);
        netAbnormalController.setVideoInfo(videoInfo);
        netAbnormalController.checkNetCondition(netAbnormalContainer, 2, false, false, true, position);
        // Removing before adding keeps a single registration of the shared listener when play() is
        // called again for the same container.
        playerContainer.removeOnAttachStateChangeListener(attachStateListener);
        playerContainer.addOnAttachStateChangeListener(attachStateListener);
    }

    public int getCurPosition() {
        return mPosition;
    }

    public void setCurPosition(int mCurPosition) {
        this.mPosition = mCurPosition;
    }

    /**
     * Initialises the player only on first use after a release. An initialised player that is
     * still buffering makes the host show loading first. Callbacks are installed before prepare so
     * that first-frame and error events from this prepare reach them.
     */
    private void canPlay(ViewGroup container, final FeedsVideoInterestInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }
        needsNetCheck = false;
        if (!mIsInited) {
            player.initPlayer(true, activity, true, "small_list_");
            mIsInited = true;
        } else {
            //播放器缓冲中，显示加载状态
            if (player.isBuffering()) {
                if (playStateListener != null) {
                    playStateListener.onLoading(mPlayerViewContainer, true);
                }
            }
        }

        onStartPlay();

        player.setPlayerView(playerView);
        player.addListener();

        String playUrl = VideoUrlUtils.getPlayUrl(videoInfo, 1);
        // With an empty URL from getPlayUrl(videoInfo, 1), the view stays bound but nothing is
        // prepared and the network observer is not registered.
        if (StringUtils.isEmpty(playUrl)) {
            return;
        }
        player.prepare(playUrl, videoInfo.getVideoType());
        player.setPlayWhenReady(true);
        if (playStateListener != null) {
            playStateListener.onDispatchSetPlayWhenReady(mPlayerViewContainer, true);
        }
        /*
         * 初始化进度
         */
        if (videoInfo.getmContinuePosition() != 0) {
            if (videoInfo.getmContinuePosition() == player.getDuration()) {
                player.seek(0);
            } else {
                player.seek(videoInfo.getmContinuePosition());
            }
        }
        // Removed again in stopPlay and in the network gate's onCancel.
        NetworkObserver.getInstance().registerObserver(mNetObserver);
    }


    /**
     * 开始播放
     */
    private void onStartPlay() {
        // The callback reads the controller's fields (videoInfo, mPlayerViewContainer, playerView)
        // when each event fires. Events are therefore handled against the item and container that
        // are current at that time.
        player.setmPlaybackCallback(new PlayController2.PlaybackCallback() {
            @Override
            public void onPlayerEnded() {
                CommonLog.d(TAG, "onStartPlay onPlayerEnded");
                // On completion the host is told first, then the pause report and the play-time
                // report close the session. reportPlayTime resets the timers.
                if (null != playStateListener) {
                    playStateListener.onPlayComplete(player);
                }
                pauseReport();
                reportPlayTime(videoInfo);
            }

            @Override
            public void onRenderedFirstFrame() {
                CommonLog.d(TAG, "onStartPlay onRenderedFirstFrame");
                if (null != playStateListener) {
                    playStateListener.onRenderFirstFrame(mPlayerViewContainer);
                }
            }

            @Override
            public void onError(int exoType, ExoPlaybackException e) {
                CommonLog.d(TAG, "onStartPlay onError " + exoType + " " + e.toString());
                // Closes the time and pause reports and sets needsNetCheck, so the next resume or
                // dispatch re-prepares. It also saves the live position via
                // storeCurPlayProgress(-1) so a later canPlay seeks back to it.
                if (null != videoInfo) {
                    reportPlayTime(videoInfo);
                }
                pauseReport();
                needsNetCheck = true;

                // Type 19999 is reported only while the network is available; every other type is
                // always reported.
                if (exoType != 19999
                        || NetworkUtils2.isNetworkAvailable(activity)) {
                    reportPlayError(exoType, e);
                }
                storeCurPlayProgress(-1);
                playStateListener.onLoading(mPlayerViewContainer, false);

                // For type 19999, playback is also switched off and the host is told.
                if (exoType == 19999) {
                    NetworkUtils2.isNetworkAvailable(activity);
                    player.setPlayWhenReady(false);
                    playStateListener.onDispatchSetPlayWhenReady(mPlayerViewContainer, false);
                }

                /*
                该错误类型不提示错误页面
                 */
                if (exoType == 999999) {
                    return;
                }
                // Any type other than 999999 shows the error overlay in the current container for
                // that type.
                if (null != netAbnormalController) {
                    FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                    netAbnormalController.showError(netAbnormalContainer, exoType);
                }
            }

            @Override
            public void onLoading(boolean isLoading) {
                CommonLog.d(TAG, "onStartPlay onLoading " + isLoading);
                if (null != playStateListener) {
                    // Loading changes are forwarded only while playWhenReady is set, so buffering
                    // during a pause does not show the loading state.
                    if (player.getPlayWhenReady()) {
                        playStateListener.onLoading(mPlayerViewContainer, isLoading);
                    }
                }
            }


            @Override
            public void onPlaying(boolean isPlaying) {
                CommonLog.d(TAG, "onStartPlay onPlaying " + isPlaying);
                if (null != playStateListener) {
                    playStateListener.onPlaying(mPlayerViewContainer, isPlaying);
                }
            }

            @Override
            public void onPlaybackResult(Report report) {
                CommonLog.d(TAG, "onStartPlay onPlaybackResult");
            }

            @Override
            public void onBufferPercentChanged(int percent) {
                CommonLog.d(TAG, "onStartPlay onBufferPercentChanged " + percent);
            }

            @Override
            public void onPositionDiscontinuity() {
                CommonLog.d(TAG, "onStartPlay onPositionDiscontinuity ");
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                CommonLog.d(TAG, "onStartPlay onPositionDiscontinuity playWhenReady=" + playWhenReady + "  playerState=" + playbackState);
                // Only STATE_READY counts toward play time. playStartTime is set on the first
                // ready-and-playing event and is not moved by later ones. On pause, the elapsed
                // time is added to lastPlayTime. For example, starting at 10000 ms and pausing at
                // 25000 ms adds 15000 to lastPlayTime and leaves playStartTime at 0.
                if (playbackState == Player.STATE_READY) {
                    if (!playWhenReady) {//暂停
                        pauseReport();
                        //统计播放时长，记录时长，切换列表时上报
                        if (videoInfo != null) {
                            if (playStartTime > 0) {
                                lastPlayTime += System.currentTimeMillis() - playStartTime;
                            }
                        }
                        playStartTime = 0;
                    } else {//播放
                        // Every ready-and-playing transition calls PlayRecorder.startPlay and
                        // reportStartPlay, including each resume after a pause.
                        if (null != videoInfo) {
                            PlayRecorder.getInstance().startPlay(videoInfo, -1, null, null, "2002");
                            reportStartPlay(videoInfo);
                        }
                        if (playStartTime == 0) {
                            playStartTime = System.currentTimeMillis();
                        }
                    }
                }
            }

            @Override
            public void onUpdateProgress() {
                CommonLog.d(TAG, "onStartPlay onUpdateProgress");
            }

            @Override
            public void onVideoSizeChanged(int width, int height,
                                           int unappliedRotationDegrees,
                                           float pixelWidthHeightRatio) {
                if (playerView != null) {
                    // The ratio includes the pixel aspect, and a zero height counts as 1. Portrait
                    // video such as 720×1280 with pixel ratio 1 gives 0.5625 and is zoomed to
                    // fill; square or wider video is fitted.
                    float videoAspectRatio = (height == 0) ? 1 : (width
                            * pixelWidthHeightRatio) / height;
                    CommonLog.d(TAG, "onVideoSizeChanged aspectRatio =" + videoAspectRatio);
                    if (videoAspectRatio < 1f) {
                        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    } else {
                        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    }
                }
            }
        });
        // The player view's built-in controller stays off for this player.
        if (playerView != null) {
            playerView.setUseController(false);
        }
    }

    /**
     * 储存当前播放进度，如果已经播放结束，则保存为0
     */
    private void storeCurPlayProgress(long position) {
        // A non-negative argument is stored as given, or 0 if the player has ended. -1 reads the
        // live position instead, storing 0 when playback has ended or has reached a known
        // duration: position 30000 of duration 30000 stores 0.
        if (position >= 0) {
            if (null != videoInfo) {
                if (player.getPlaybackState() == Player.STATE_ENDED) {
                    position = 0;
                }
                videoInfo.setmContinuePosition(position);
            }
            return;
        }
        if (null != player && player.isInited() && null != videoInfo) {
            long curPosition = player.getCurrentPosition();
            long totalDuration = player.getDuration();
            if (player.getPlaybackState() == Player.STATE_ENDED ||
                    (totalDuration != C.TIME_UNSET && curPosition >= totalDuration)) {
                curPosition = 0;
            }
            videoInfo.setmContinuePosition(curPosition);
        }
    }


    /**
     * Detaches the view, then stopPlay(true) reports time, forgets the item and releases the
     * player, so the next play() starts from scratch.
     */
    public void onRefresh() {
        CommonLog.d(TAG, "刷新");
        setItemNormal();
        stopPlay(true);
    }

    public void setPlayWhenReady(boolean play) {
        if (null != player) {
            player.setPlayWhenReady(play);
        }
    }

    /**
     * Needs an initialised player and a bound view. The type 1 check reaches onReplay through
     * onContinueDeal, which rewinds to 0.
     */
    public void replay() {
        if (player.isInited()) {
            if (playerView != null) {
                FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                netAbnormalController.checkNetCondition(
                        netAbnormalContainer, 1, false, false, mPosition);
            }
        }
    }

    /**
     * Play time is reported only while the player is initialised. The item is then forgotten
     * (position -1, videoInfo null). With needRealse false the player stays initialised; onDestroy
     * uses this and releases the player itself afterwards.
     */
    private void stopPlay(boolean needRealse) {
        CommonLog.d(TAG, "mLayoutManager stopPlay");
        if (player.isInited()) {
            reportPlayTime(videoInfo);
        }
        netAbnormalController.clearNetAbnormalView();
        mPosition = -1;
        videoInfo = null;
        if (needRealse) {
            CommonLog.i(TAG, "stopplay");
            player.release();
            mIsInited = false;
        }
        NetworkObserver.getInstance().unregisterObserver(mNetObserver);
    }

    /**
     * Without an earlier error, the type 3 check leads to onCheckNetResume, which keeps the
     * position. After an error, dispatchPlayWhenReady is used so the type 2 path re-prepares.
     * Nothing happens before initialisation or without a bound view.
     */
    public void resumePlay() {
        CommonLog.i(TAG, "resumePlay " + needsNetCheck + " " + player.isInited());
        if (player.isInited() && playerView != null) {
            if (!needsNetCheck) {
                FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                netAbnormalController.checkNetCondition(
                        netAbnormalContainer, 3, true, false, mPosition);
            } else {
                dispatchPlayWhenReady();
            }
        }
    }

    /**
     * After an error (needsNetCheck) it only detaches the view and empties the overlay. Otherwise
     * it clears playWhenReady and tells the host. Before initialisation it does nothing.
     */
    public void pausePlay() {
        CommonLog.i(TAG, "pausePlay " + needsNetCheck + " " + player.isInited());
        if (player.isInited()) {
            if (needsNetCheck) {
                setItemNormal();
            } else {
                player.setPlayWhenReady(false);
                if (null != playStateListener) {
                    playStateListener.onDispatchSetPlayWhenReady(mPlayerViewContainer, false);
                }
            }
        }
    }

    /**
     * Returns STATE_IDLE while the player is not initialised instead of querying it.
     */
    public int getPlayerState() {
        int playState = Player.STATE_IDLE;
        if (player.isInited()) {
            playState = player.getPlaybackState();
        }
        return playState;
    }

    /**
     * Runs for type 5 and toggles playWhenReady: a playing player pauses and a paused one resumes.
     * An uninitialised player is started through canPlay instead.
     */
    private void netChangeResume() {
        if (player.isInited()) {
            boolean playWhenReady = player.getPlayWhenReady();
            player.setPlayWhenReady(!playWhenReady);
            if (null != playStateListener) {
                playStateListener.onDispatchSetPlayWhenReady(mPlayerViewContainer, !playWhenReady);
            }
        } else {
            canPlay(mPlayerViewContainer, videoInfo);
        }
    }

    /**
     * Moves the live player onto another container's view without re-preparing. It is ignored when
     * the player isn't initialised or the container has no playback_view, and then the old
     * container stays current.
     */
    public void setPlayerView(ViewGroup playerContainer) {
        if (null != playerContainer) {
            if (player.isInited()) {
                CommonLog.i(TAG, "setPlayerView playerState =" + player.getPlaybackState());
                HeytapExoPlayerView playerView = playerContainer.findViewById(R.id.playback_view);
                if (playerView != null) {
                    this.playerView = playerView;
                    this.mPlayerViewContainer = playerContainer;
                    player.setPlayerView(this.playerView);
                }
            }
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        // The report listener is installed on every resume and removed in onStop. Playback resumes
        // only after an earlier pause, and only while the activity says it is the current main
        // page.
        PlayRecorder.getInstance().getSmallPlayRecorderImpl().setSmallPlayDoReportLister(smallPlayReportListener);
        if (!notPausedYet && activity.isCurrentMainPage()) {
            resumePlay();
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        // Records that a pause has happened, so later resumes may restart playback.
        notPausedYet = false;
        pausePlay();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop() {
        // Flushes play time on stop. Because reportPlayTime zeroes the timers, the later
        // ON_DESTROY call sends nothing unless playback ran in between.
        reportPlayTime(videoInfo);
        PlayRecorder.getInstance().getSmallPlayRecorderImpl().clearSmallPlayDoReportLister(smallPlayReportListener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        CommonLog.i(TAG, "SmallPlayController onDestroy");
        reportPlayTime(videoInfo);
        // stopPlay(false) reports time and clears item state first; the release and callback
        // removal follow here. When the player is not initialised, none of this runs.
        if (player.isInited()) {
            CommonLog.i(TAG, "SmallPlayController onDestroy !=null");
            stopPlay(false);
            player.release();
            player.setmPlaybackCallback(null);
            mIsInited = false;
        }
    }

    private void pauseReport() {
        // Sends the current position, duration and speed to PlayRecorder; nothing is sent when no
        // item is set.
        if (videoInfo != null) {
            PlayRecorder.getInstance().pausePlay(videoInfo, player.getCurrentPosition(),
                    player.getDuration(), "2002",
                    player.getPlayerSpeedStr());
        }
    }

    /**
     * When a container leaves the window and its tag is a FeedsVideoInterestInfo, its view is
     * detached from the player and its overlay emptied. Containers without such a tag are left
     * alone, and the player is not paused here.
     */
    private View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            final Object tag = v.getTag();
            FeedsVideoInterestInfo info = null;
            if (null != tag) {
                if (tag instanceof FeedsVideoInterestInfo) {
                    info = (FeedsVideoInterestInfo) tag;
                }
            }
            if (null == info) {
                return;
            }
            HeytapExoPlayerView playerview = v.findViewById(R.id.playback_view);
            if (null != playerview) {
                playerview.setPlayer(null);
            }
            FrameLayout netAbnormalContainer = v.findViewById(R.id.netabnormal_container);
            if (netAbnormalContainer != null) {
                netAbnormalContainer.removeAllViews();
            }
        }
    };

    //断网提示回调
    private NetworkObserver.NetworkChangeListener mNetObserver = new NetworkObserver.NetworkChangeListener() {
        @Override
        public void onNetworkChanged(boolean isMobileChange, int netType, int mobileType, boolean networkConnected) {
            // Acts only when mobileType is 0 and the player is initialised. The live progress is
            // saved, and unless the mobile-play preference is set, the type 2 check is shown and
            // playback paused. Continuing from that check goes through canPlay, which seeks to the
            // saved position.
            if (mobileType == 0 && player.isInited()) {
                storeCurPlayProgress(-1);
                int netNormalState = 2;
                if (!AppPrefs.getMoblePlayChoice()) {
                    FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                    netAbnormalController.checkNetCondition(netAbnormalContainer, netNormalState, false, false, true, mPosition);
                    player.setPlayWhenReady(false);
                }
            }
        }
    };

    public FeedsVideoInterestInfo getCurrentInfo() {
        return videoInfo;
    }

    /**
     * Total time is lastPlayTime plus the running stretch. For example, lastPlayTime 15000 and a
     * stretch that started 5000 ms ago gives 20000. Both timers reset before the report, so a
     * second call reports nothing until playback runs again; with both at 0 nothing is sent.
     */
    public void reportPlayTime(FeedsVideoInterestInfo info) {
        if (info == null) {
            return;
        }
        if (playStartTime != 0 || lastPlayTime != 0) {
            long current = 0;
            if (playStartTime != 0) {
                current = System.currentTimeMillis() - playStartTime;
            }
            long playTime = lastPlayTime + current;
            CommonLog.d("zb", "播放时长" + "  mPlayStartTime=" + playStartTime + "    mLastPlayTime=" + lastPlayTime + "  时间" + playTime);
            lastPlayTime = 0;
            playStartTime = 0;
            long videoDuration = player.getDuration();
            VideoModeStatUtils.reportPlayTime(activity,
                    "2002", 0,
                    "", mPosition, info.getTitle(), VideoUrlUtils.getPlayUrl(info, 0),
                    info.getArticleId(), String.valueOf(playTime), String.valueOf(videoDuration), String.valueOf(info.getmContinuePosition()),
                    String.valueOf(info.getVideoSize()), ComeFromType.COME_FROM_TYPE_POCKETBOY_H5.toString(), "portrait",
                    info.getSource(), sourceTag, "click", sourceTag, 1, null);
        }
    }


    public void reportStartPlay(FeedsVideoInterestInfo info) {
        // Only the null check uses info; the report fields are read from the controller's current
        // videoInfo.
        if (info == null) {
            return;
        }
        String publisherName = "";
        String userId = "";
        // Publisher name and id are sent when FeedsVideoInterestParser finds publisher info,
        // otherwise as empty strings. A play-click log follows the start report.
        if (FeedsVideoInterestParser.getPublisherInfoObj(videoInfo) != null) {
            publisherName = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getName();
            userId = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getId();
        }
        VideoModeStatUtils.reportStartPlay(activity,
                "2002", 0,
                "1001",
                mPosition, sourceTag, videoInfo.getTitle(),
                publisherName, userId, videoInfo.getArticleId(), "", "click",
                videoInfo.getSource(), "portrait", videoInfo.getCategory(),
                sourceTag, null, null);
        VideoLogger.getInstance().logPlayClick(videoInfo, "detail", "2002");
    }

    //发送视频播放错误上报
    private void reportPlayError(int type, ExoPlaybackException e) {
        if (videoInfo == null) {
            return;
        }

        String publisherName = "";
        String userId = "";
        if (FeedsVideoInterestParser.getPublisherInfoObj(videoInfo) != null) {
            publisherName = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getName();
            userId = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getId();
        }
        // The detail comes from ExceptionUtils2.getFirstCause only when the exception has a cause;
        // otherwise an empty string is reported.
        String errorDetailsType = "";
        if (e != null) {
            if (e.getCause() != null) {
                errorDetailsType = ExceptionUtils2.getFirstCause(e);
            }
        }

        VideoModeStatUtils.reportPlayError(activity,
                "2002", 0,
                "1001",
                mPosition, type + "", errorDetailsType,
                VideoUrlUtils.getPlayUrl(videoInfo, 0), sourceTag,
                videoInfo.getArticleId(),
                videoInfo.getTitle(), "", publisherName, userId,
                videoInfo.getSource(), videoInfo.getCategory(), null);
    }
}
