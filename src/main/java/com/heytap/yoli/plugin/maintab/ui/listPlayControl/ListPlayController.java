/*
 * Plays feed videos inline, one item at a time, moving a single player view between list row
 * containers and driving one PlayController. playVideo records stats for the item being left and
 * then asks the network tip presenter to check conditions. startPlay is reached from that
 * presenter's onRequestAction callback when the action is neither 1 nor 3; it inflates or reuses
 * the player view, prepares the URL, seeks to the item's saved continue position and installs
 * listeners. stopPlay, resetPlay and the lifecycle handlers detach the view, release the player
 * and write the continue position back onto the item. The timing fields build up across pauses and
 * resumes until reportPlayDuration consumes them, and every UI change reaches the host through
 * PlayerCallback.
 */
package com.heytap.yoli.plugin.maintab.ui.listPlayControl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.heytapplayer.Report;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.ad.AdClickType;
import com.heytap.mid_kit.common.ad.AdHelper;
import com.heytap.mid_kit.common.ad.stat.DailyAdCounter;
import com.heytap.mid_kit.common.exposure.realtime.AppLifecycleListener;
import com.heytap.mid_kit.common.networktip.NetworkTipPresenter;
import com.heytap.mid_kit.common.observer.AppStateObserver;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.playreport.PlayRecorder;
import com.heytap.mid_kit.common.preferences.AppSettings;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter2;
import com.heytap.mid_kit.common.stat_impl.VideoModeStats;
import com.heytap.mid_kit.common.utils.StatusBarUtils;
import com.heytap.mid_kit.common.utils.CustomToast;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.mid_kit.common.video_log.VideoLogger;
import com.heytap.playerwrapper.ErrorFormatter;
import com.heytap.playerwrapper.PlaybackListItemBindingImpl;
import com.heytap.playerwrapper.control.PlayController;
import com.heytap.playerwrapper.control.PlayController2;
import com.heytap.playerwrapper.extension.speed.PlaybackSpeed;
import com.heytap.playerwrapper.ui.DefaultControlDispatcher2;
import com.heytap.playerwrapper.ui.HeytapExoPlayerView;
import com.heytap.playerwrapper.ui.SimpleExoPlayerView;
import com.heytap.playerwrapper.ui.localvideo.PlayerAttachable;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.detail.ui.ad.video.VideoStateHelper;
import com.heytap.yoli.network_observer.NetworkObserver;
import com.heytap.yoli.network_observer.NetworkUtils2;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Item;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PagePositionInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;

import org.jetbrains.annotations.NotNull;

/**
 * The annotated onResume, onPause, onStop and onDestroy handlers run only after a lifecycle owner
 * adds this object as an observer.
 */
public class ListPlayController implements LifecycleObserver {
    private final String TAG = ListPlayController.class.getSimpleName();
    /**
     * Created once and never reassigned. release() and initPlayer() cycle it, so most methods
     * check isInited() before reading player state.
     */
    private PlayController playController = new PlayController();

    /**
     * Row container that currently hosts the player. playVideo sets it and removePlayerView clears
     * it to null, and several methods dereference it without a null check.
     */
    private ViewGroup mPlayerViewContainer;
    private PlayerCallback callback;
    /**
     * Player view inside the container's video_layout_wrapper. ensurePlayerView fills it and
     * removePlayerView sets it back to null.
     */
    private HeytapExoPlayerView playerView;

    private Context mContext;
    /**
     * Adapter position of the current item. It goes into every stat report, and playVideo compares
     * it to detect a second click on the same row.
     */
    private int listPosition;
    /**
     * Item being played. stopPlay, resetPlay and a matching resetPlayOnClick set it to null, and
     * previousInfo keeps the last value.
     */
    private FeedsVideoInterestInfo currentInfo;
    /**
     * Set true by a matching resetPlayOnClick, dispatchFullScreenModeChange and onFullScreen;
     * cleared by onResume and by a non-matching resetPlayOnClick. While it is true,
     * savePlayStateOnPause leaves the play state alone.
     */
    private boolean isFullScreen = false;
    /**
     * True once initPlayer has run since the last release. startPlay uses it to choose between
     * initialising the player and closing an open pause interval.
     */
    private boolean isPlayerStarted;
    /** 是否需要播放的标记 */
    private boolean shouldResumePlay = false;
    /**
     * Read from the "playPosition" extra in updateFromIntent. The action 3 resume branch seeks to
     * it when it is positive and differs from the current position.
     */
    private long resumePosition = 0;
    /**
     * 视频开始播放时间点
     */
    private long mTime = 0;
    /**
     * 播放开始时间
     */
    private long playStartTime = 0;
    /**
     * 播放暂停时间
     */
    private long pauseStartTime = 0;
    /**
     * 暂停的播放时长汇总
     */
    private long totalPauseTime = 0;
    /**
     * 统计播放时长时需要附上的额外播放时长
     */
    private long playTimeOffset = 0;
    /**
     * 继续播放统计
     */
    private long continuePosition = 0;
    /**
     * Page id passed to PlayRecorder and VideoLogger with every record.
     */
    private String mPageID;

    /**
     * Used to build the SourcePageInfo attached to play reports.
     */
    private String sourcePageId;
    /**
     * 播放方式
     */
    private String mPlayMode = "click";
    /**
     * 上一个视频信息
     */
    private FeedsVideoInterestInfo previousInfo;
    /**
     * Shows and removes the network tip and error tip inside the container's
     * netabnormal_container, and reports the user's choice back through the callback built in the
     * constructor.
     */
    private NetworkTipPresenter netAbnormalHelper;

    /**
     * When the current container leaves the window, reports a pause if the video was playing,
     * posts the continue-play event and stops playback. It is registered only in portrait and is
     * removed in landscape and by onFullScreen.
     */
    private View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            CommonLog.e(TAG, "fullscreen onViewAttachedToWindow");
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            CommonLog.e(TAG, "fullscreen heytapplayview is detached from window");
            // playVideo swaps containers without removing this listener from the old one, so
            // detaches of any container other than the current one are ignored here.
            if (v == mPlayerViewContainer) {
                if (playController != null && playController.isInited()) {
                    boolean playWhenReady = playController.getPlayWhenReady();
                    // Only reported while playWhenReady is true, so playback that was already
                    // paused does not produce a second pause report.
                    if (currentInfo != null && playWhenReady) {
                        String publisherName = "";
                        String publisherId = "";
                        if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
                            publisherName = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
                            publisherId = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
                        }
                        Item realTimeData = currentInfo.getRealTimeData();
                        // PagePositionInfo stays null when the item carries no real-time data; the
                        // same pattern repeats in every report below.
                        PagePositionInfo pagePositionInfo = realTimeData != null ? new PagePositionInfo(realTimeData.getRefreshTimes(), realTimeData.getPosition(), currentInfo.getIssuedReason()) : null;
                        // 视频暂停
                        VideoModeStats.reportVideoInfo(mContext, currentInfo.getFormId(),
                                0, "2001", listPosition,
                                "shortVideo", currentInfo.getArticleId(),
                                currentInfo.getTitle(),
                                publisherName, publisherId, currentInfo.getSource(),
                                currentInfo.getCategory(), pagePositionInfo);
                    }
                }
                // The event is posted before stopPlay, which releases the player and sets
                // currentInfo to null.
                LiveDataBus.get().with("event_on_continue_play_state_current").postValue(true);
                CommonLog.e(TAG, "fullscreen onViewDetachedFromWindow stopplay");
                stopPlay();
            }
        }
    };

    /**
     * Only curNetType 0 is handled; every other network type is ignored. The continue position is
     * saved first. Then, unless playback has ended or AppSettings.isMobileNetPlay() is true,
     * playback pauses, controls are hidden, a pause interval opens and the tip is shown with
     * action 2.
     */
    private NetworkObserver.NetworkChangeListener networkListener = new NetworkObserver.NetworkChangeListener() {

        @Override
        public void onNetworkChanged(boolean connected, int lastNetType, int curNetType, boolean netByChanged) {
            if (curNetType == 0) {
                //暂停播放
                if (playController.isInited()) {
                    //记录断点
                    saveContinuePosition();
                    // The continue position above is saved even when this branch does not pause
                    // playback.
                    if (playController.getPlaybackState() != Player.STATE_ENDED && !AppSettings.isMobileNetPlay()) {
                        FrameLayout netAbnormal = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                        playController.setPlayWhenReady(false);
                        if (playerView != null) {
                            playerView.setUseController(false);
                        }
                        // Opens a pause interval only when none is open for the current play
                        // session. With playStartTime 1000 and pauseStartTime 0 the pause start
                        // becomes now; an earlier pause start of 1500 is kept.
                        if (pauseStartTime < playStartTime) {
                            pauseStartTime = System.currentTimeMillis();
                        }
                        netAbnormalHelper.checkNetCondition(netAbnormal, 2, false, false, listPosition);
                    }
                }

            }
        }
    };

    /**
     * Registered in the constructor and removed in onDestroy. Going to the background reports play
     * time, which also resets the timers, and stores the continue position; coming to the
     * foreground does nothing.
     */
    AppLifecycleListener appLifecycleListener = new AppLifecycleListener() {
        @Override
        public void onAppForeground(@NotNull Activity activity) {

        }

        @Override
        public void onAppBackground(@NotNull Activity activity) {
            CommonLog.v(TAG, "onAppBackground %s", activity.getClass().getSimpleName());
            if (currentInfo != null) {
                // The play-time report carries the item's previously stored continue position,
                // because saveContinuePosition runs after it.
                reportPlayStat(currentInfo);
                saveContinuePosition();
            }
        }
    };

    /**
     * Keeps the host callback and ids, registers the app-state listener, and builds the tip
     * presenter whose callbacks decide how playback continues after a network check.
     */
    @SuppressLint("CutPasteId")
    public ListPlayController(PlayerCallback callback, FragmentActivity activity,
                              String sourcePageId, String pageId) {
        this.callback = callback;
        mContext = activity;
        this.sourcePageId = sourcePageId;
        this.mPageID = pageId;
        AppStateObserver.registerCallback(appLifecycleListener);
        netAbnormalHelper = new NetworkTipPresenter(activity, new NetworkTipPresenter.NetworkTipCallback() {
            @Override
            public void onRequestAction(int action) {
                // Action 1 restarts the video from position 0, rebinds the view, resumes playback,
                // and resets continuePosition and playStartTime so stats count from the restart.
                if (1 == action) {
                    if (playController.isInited()) {
                        playController.seek(0);
                        playController.setPlayerView(playerView);
                        playController.setPlayWhenReady(true);
                        callback.onPlayControlChanged(mPlayerViewContainer, true);

                        if (playerView != null) {
                            playerView.setUseController(true);
                        }
                        if (callback != null) {
                            callback.onPlayerAttached(mPlayerViewContainer);
                        }
                        continuePosition = 0;
                        //重置播放开始时间
                        playStartTime = System.currentTimeMillis();
                    }
                } else if (3 == action) {
                    // Action 3 restores a paused session, either after resumePlay or after a
                    // network check.
                    CommonLog.i(TAG, "fullscreen CHECKNET_RESUME %b,%b,mCallBack=%b", playController.isEnd(), playController.isInited(), callback == null);

                    // A finished video is only detached; it is not restarted.
                    if (playController.isEnd()) {
                        if (callback != null) {
                            callback.onPlayerDetached(mPlayerViewContainer);
                        }
                    } else {
                        CommonLog.i(TAG, "fullscreen CHECKNET_RESUME %d,", playController.getPlaybackState());
                        if (playController.isInited()) {
                            // STATE_IDLE means nothing is prepared, so the session is torn down
                            // instead of being resumed.
                            if (Player.STATE_IDLE == playController.getPlaybackState()) {
                                CommonLog.i(TAG, "fullscreen CHECKNET_RESUME stopPlay");
                                stopPlay();
                            } else {
                                // A playStartTime of 0 means reportPlayDuration already consumed
                                // the timing, so a new session starts now.
                                if (playStartTime == 0) {
                                    playStartTime = System.currentTimeMillis();
                                }
                                if (playerView != null) {
                                    playerView.setUseController(true);
                                }
                                playController.setPlayerView(playerView);
                                boolean playWhenReady = playController.getPlayWhenReady();
                                CommonLog.i(TAG, "fullscreen CHECKNET_RESUME playWhenReady %b,mShouldResumePlay=%b", playWhenReady, shouldResumePlay);
                                // Restores the play state captured by savePlayStateOnPause or
                                // updateFromIntent, but only when it differs from the player's
                                // current state.
                                if (playWhenReady != shouldResumePlay) {
                                    playController.setPlayWhenReady(shouldResumePlay);
                                    if (shouldResumePlay) {
                                        if (resumePosition > 0 && resumePosition != playController.getCurrentPosition()) {
                                            playController.seek(resumePosition);
                                        }
                                        // Closes an open pause interval. With playStartTime 10000,
                                        // pauseStartTime 25000 and now 31000, totalPauseTime grows
                                        // by 6000.
                                        if (pauseStartTime > playStartTime) {
                                            totalPauseTime += System.currentTimeMillis() - pauseStartTime;
                                            pauseStartTime = 0;
                                        }
                                    }

                                }
                                if (callback != null) {
                                    callback.onPlayControlChanged(mPlayerViewContainer, shouldResumePlay);
                                }
                                // The flag is consumed here so a later resume does not reuse it.
                                shouldResumePlay = false;
                            }
                        }
                    }
                } else {//取消并稍候再试，继续播放
                    // Every action other than 1 and 3 starts playback of the current item in the
                    // current container.
                    startPlay(mPlayerViewContainer, currentInfo);
                }

                // After any action in portrait, the detach listener is removed and added again so
                // it is registered exactly once.
                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (mPlayerViewContainer != null) {
                        //界面上有播放控制的情况下，手动添加监听
                        mPlayerViewContainer.removeOnAttachStateChangeListener(attachStateListener);
                        mPlayerViewContainer.addOnAttachStateChangeListener(attachStateListener);
                    }
                }
                //关闭提示框
                if (mPlayerViewContainer != null) {
                    FrameLayout netAbnormal = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                    if (netAbnormal != null) {
                        netAbnormal.removeAllViews();
                    }
                }
            }

            @Override
            public void onRequestConfirmed(int action) {
                /** 用户确认暂停播放 */
                netAbnormalHelper.removeTipView();
                if (callback != null) {
                    callback.onPlayerDetached(mPlayerViewContainer);
                }
                NetworkObserver.getInstance().unregisterObserver(networkListener);
            }

            @Override
            public void onTipPrepared() {
                if (callback != null) {
                    callback.onNetworkCheckCancelled(mPlayerViewContainer);
                }
            }
        }, "1000");

    }

    /**
     * In portrait the detach listener is re-registered after removal, which avoids duplicates. In
     * landscape it is removed, so a detach of the container while landscape does not stop
     * playback.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mPlayerViewContainer != null) {
                CommonLog.i(TAG, "fullscreen ListPlayController onConfigurationChanged mPlayerViewContainer");
                //界面上有播放控制的情况下，手动添加监听
                mPlayerViewContainer.removeOnAttachStateChangeListener(attachStateListener);
                mPlayerViewContainer.addOnAttachStateChangeListener(attachStateListener);
            }
        } else {
            if (mPlayerViewContainer != null) {
                CommonLog.i(TAG, "fullscreen ListPlayController onConfigurationChanged removeOnAttachStateChangeListener");
                mPlayerViewContainer.removeOnAttachStateChangeListener(attachStateListener);
            }
        }
    }

    /**
     * Needs a non-null container when currentInfo is set. It resumes playback, runs a check with
     * action 1 and reports a play with mode "replay"; that mode stays in use for later stats and
     * PlayRecorder.startPlay until a user resume sets it back to "click".
     */
    public void replay() {
        if (currentInfo != null) {
            FrameLayout netAbnormal = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
            playController.setPlayWhenReady(true);
            netAbnormalHelper.checkNetCondition(netAbnormal, 1, false, false, listPosition);
            String publisherName = "", publisherId = "";
            if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
                publisherName = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
                publisherId = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
            }
            SourcePageInfo sourcePageInfo = new SourcePageInfo(sourcePageId, 0, "2001", listPosition, 0);
            Item realTimeData = currentInfo.getRealTimeData();
            PagePositionInfo pagePositionInfo = realTimeData != null ? new PagePositionInfo(realTimeData.getRefreshTimes(), realTimeData.getPosition(), currentInfo.getIssuedReason()) : null;
            mPlayMode = "replay";
            VideoModeStats.reportVideoPlay(AppContextHolder.getInstance().getAppContext(),
                    currentInfo.getFormId(), 0, "2001",
                    listPosition, "shortVideo", currentInfo.getTitle(), publisherName, publisherId, currentInfo.getArticleId(),
                    "channelList", mPlayMode, currentInfo.getSource(), "portrait",
                    currentInfo.getCategory(), sourcePageInfo, pagePositionInfo);
            VideoLogger.getInstance().logPlayClick(currentInfo, "list", mPageID);
        }
    }

    /**
     * Returns Player.STATE_IDLE when the player is not initialised, so callers need not check
     * isInited themselves.
     */
    public int getPlaybackState() {
        if (playController.isInited()) {
            return playController.getPlaybackState();
        }
        return Player.STATE_IDLE;
    }

    /**
     * Unbinds the player from the view, removes the tip, stops network observation and notifies
     * the host. The view stays in the hierarchy and the player is not released.
     */
    private void releasePlayerView() {
        if (playerView != null) {
            playerView.setPlayer((PlayController2) null);
        }
        netAbnormalHelper.removeTipView();
        NetworkObserver.getInstance().unregisterObserver(networkListener);
        if (callback != null) {
            callback.onPlayerDetached(mPlayerViewContainer);
        }
    }

    /**
     * When the clicked item matches the current one and the player is initialised, it reports
     * stats, saves the position, pauses, removes the view and returns true without releasing the
     * player. Setting isFullScreen stops the next onPause from touching the play state. Any other
     * click stops playback and returns false.
     */
    public boolean resetPlayOnClick(FeedsVideoInterestInfo info) {
        if (info != null && currentInfo != null && info.getArticleId() != null &&
                info.getArticleId().equals(currentInfo.getArticleId()) && playController.isInited()) {
            reportPlayStat(info);
            saveContinuePosition();
            playController.setPlayWhenReady(false);
            playController.removeListener();
            releasePlayerView();
            removePlayerView();
            // previousInfo keeps the item so a later onPlaybackResult can still attribute its
            // report.
            previousInfo = currentInfo;
            currentInfo = null;
            isPlayerStarted = false;
            isFullScreen = true;
            return true;
        } else {
            isFullScreen = false;
            CommonLog.i(TAG, "fullscreen onClickedToDetail");
            stopPlay();
            return false;
        }
    }

    /**
     * 播放开始，初始化或复用播放控制实例并开始播放
     *
     * @param playerLayout 播放器挂载载体容器
     */
    @SuppressLint("CutPasteId")
    public void playVideo(ViewGroup playerLayout, FeedsVideoInterestInfo info, int pos) {
        // Validates the container and URL before touching any state. A null container or an empty
        // URL only logs, shows a debug toast and reports; info itself must be non-null, because
        // its form id and source go into that report.
        String url = VideoUrlUtils.getPlayUrl(info, 1);
        if (playerLayout == null || StringUtils.isEmpty(url)) {
            CommonLog.e(TAG, "onClickedToPlay url is empty");
            if (CommonBuildConfig.DEBUG) {
                CustomToast.makeTextFromResource(mContext, R.string.main_tab_play_no_url).show();
            }
            VideoModeStats.reportUserActionExtra(AppContextHolder.getInstance().getAppContext(), url,
                    "", "onClickedToPlay", info.getFormId(),
                    info.getSource());
            return;
        }
        CommonLog.i(TAG, "fullscreen onClickedToPlay " + info.getTitle());
        // Start of the interval logged as PLAY CONSUME TIME at the end of startPlay.
        mTime = System.currentTimeMillis();
        // Switching to a different article closes out the old one: it reports play time, stores
        // the position, records a pause, and releases the player so startPlay initialises it
        // again.
        if (currentInfo != null && !currentInfo.getArticleId().equals(info.getArticleId())) {
            //播放其他文章
            if (playController != null && playController.isInited()) {
                reportPlayStat(currentInfo);
                saveContinuePosition();
                // continuePosition is seeded from the new item's saved position, so progress
                // tracking continues from where that item stopped.
                continuePosition = info.getmContinuePosition();
                previousInfo = currentInfo;
                long position = playController.getCurrentPosition();
                long duration = playController.getDuration();
                PlayRecorder.getInstance().pausePlay(previousInfo, position, duration, mPageID, playController.getPlayerSpeedStr());
                CommonLog.i(TAG, "fullscreen onClickedToPlay stopPlay");
                playController.release();
                isPlayerStarted = false;
                if (playerView != null) {
                    playerView.setPlayer((PlayController2) null);
                    playerView.setUseController(false);
                }
            }
        } else if (currentInfo != null) {
            //播放已经停止的文章
            continuePosition = currentInfo.getmContinuePosition();
            if (playController.isInited() && pos == listPosition) {
                int playbackState = playController.getPlaybackState();
                CommonLog.i(TAG, "fullscreen onClickedToPlay click twice on a position %d", playbackState);
                return;
            }
        }
        // When the player moves to a different row, the old container is detached, its tip is
        // cleared and the player view is replaced by a placeholder.
        if (callback != null && mPlayerViewContainer != playerLayout && mPlayerViewContainer != null) {
            callback.onPlayerDetached(mPlayerViewContainer);
            FrameLayout netAbnormal = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
            if (netAbnormal != null) {
                netAbnormal.removeAllViews();
            }
            removePlayerView();
        }
        // Timing restarts for every click that is accepted.
        playStartTime = System.currentTimeMillis();
        mPlayerViewContainer = playerLayout;
        previousInfo = currentInfo;
        currentInfo = info;
        // On the first play previousInfo becomes the new item, so onPlaybackResult always has an
        // item to report against.
        if (previousInfo == null) {
            previousInfo = currentInfo;
        }
        listPosition = pos;
        FrameLayout netAbnormal = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
        netAbnormalHelper.setVideoInfo(info);
        // Playback does not start here; it waits for the presenter's callback after this check
        // with action 2.
        netAbnormalHelper.checkNetCondition(netAbnormal, 2, false, true, listPosition);
    }

    public int getListPosition() {
        return listPosition;
    }

    /**
     * Returns "" when there is no current item or its article id is null.
     */
    public String getId() {
        return currentInfo != null ? StringUtils.nullToEmpty(currentInfo.getArticleId()) : "";
    }

    public FeedsVideoInterestInfo getInfo() {
        return currentInfo;
    }

    /**
     * Does nothing for a null item. It binds the view, initialises the player if needed, prepares
     * and seeks only when the player is idle, then starts playback and begins watching the
     * network.
     */
    private void startPlay(final ViewGroup playerLayout, final FeedsVideoInterestInfo info) {
        if (info == null) {
            CommonLog.w(TAG, "maintablist start play with info = null");
            return;
        }

        ensurePlayerView(playerLayout);
        // The first start since a release initialises the player. The timers reset only if
        // playStartTime is unset, which keeps the value playVideo set; a resumed start instead
        // closes the open pause interval.
        if (!isPlayerStarted) {
            isPlayerStarted = true;
            playController.initPlayer(true, mContext, true, "main_list");
            if (playStartTime <= 0) {
                playStartTime = System.currentTimeMillis();
                totalPauseTime = 0;
            }
        } else {
            if (pauseStartTime > playStartTime) {
                totalPauseTime = totalPauseTime + (System.currentTimeMillis() - pauseStartTime);
                pauseStartTime = 0;
            }
        }

        // attachPlayer below calls setupPlayerListeners again, so each start ends with a fresh
        // playback callback.
        if (playController.getmPlaybackCallback() == null) {
            setupPlayerListeners();
        }

        // Only an idle player is prepared; a player that is already prepared is just resumed.
        if (playController.getPlaybackState() == Player.STATE_IDLE) {
            playController.prepare(VideoUrlUtils.getPlayUrl(info, 1), info.getVideoType());
            // A saved position equal to the duration restarts at 0. For example, saved 60000 with
            // duration 60000 seeks to 0, while saved 42000 seeks to 42000 and seeds
            // continuePosition with it.
            if (info.getmContinuePosition() != 0) {
                if (info.getmContinuePosition() == playController.getDuration()) {
                    //如果进度已经到底，从头开始播放
                    playController.seek(0);
                    continuePosition = 0;
                } else {
                    playController.seek(info.getmContinuePosition());
                    continuePosition = info.getmContinuePosition();
                }
            }
        }

        // Playback is requested before the host is notified and before the view is bound.
        playController.setPlayWhenReady(true);
        if (callback != null) {
            callback.onPlayStarted(currentInfo, mPlayerViewContainer);
        }
        playController.setPlayerView(playerView);
        playController.addListener();
        attachPlayer();
        //监听网络变化
        NetworkObserver.getInstance().registerBackgroundObserver(networkListener);
        if (playerView != null) {
            playerView.setUseController(true);
        }
        CommonLog.i(TAG, "PLAY CONSUME TIME = " + (System.currentTimeMillis() - mTime));
    }


    /**
     * The installed callbacks read the fields when each event fires, so they always act on
     * whatever item, container and view are current at that moment.
     */
    private void setupPlayerListeners() {
        playController.setmPlaybackCallback(new PlayController2.PlaybackCallback() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            }

            @Override
            public void onRenderedFirstFrame() {
                if (callback != null) {
                    callback.onFirstFrameRendered(mPlayerViewContainer);
                }
            }

            @Override
            public void onPlayerEnded() {
                // A video ad is detached and stopped at the end. Any other item notifies
                // completion, sets continuePosition to the full duration so the next stat shows
                // 100 percent, and asks the host to reset the row.
                if (currentInfo == null) {
                    CommonLog.e(TAG, "onPlayerEnded :video info is null");
                } else {
                    CommonLog.i(TAG, "onPlayerEnded " + currentInfo.getTitle());
                }
                if (playerView != null) {
                    playerView.setUseController(false);
                }
                if (currentInfo != null && StyleHelper.isVideoAdvert(currentInfo.getStyleType())) {
                    if (callback != null) {
                        callback.onPlayerDetached(mPlayerViewContainer);
                        stopPlay();
                    }
                } else {
                    if (callback != null) {
                        callback.onPlayCompleted(mPlayerViewContainer);
                        continuePosition = playController.getDuration();
                    }

                    if (callback != null) {
                        callback.onPlayerReset(mPlayerViewContainer, false);
                    }
                }
                // The pause record and stat use the fields as they stand after the branch above;
                // for an ad, stopPlay has already reported and cleared currentInfo.
                long pos = playController.getCurrentPosition();
                long duration = playController.getDuration();
                PlayRecorder.getInstance().pausePlay(currentInfo, pos, duration, mPageID, playController.getPlayerSpeedStr());
                if (playController.isInited() && currentInfo != null) {
                    reportPlayStat(currentInfo);
                }
            }

            @Override
            public void onError(int errorType, ExoPlaybackException error) {
                CommonLog.i(TAG, "player callback onError %d", errorType);
                // Opens a pause interval unless one is already open; the <= also covers the case
                // where both times are equal.
                if (pauseStartTime <= playStartTime) {
                    pauseStartTime = System.currentTimeMillis();
                }
                callback.onLoadingChanged(mPlayerViewContainer, false);
                if (currentInfo != null) {
                    reportPlayStat(currentInfo);
                }

                // Error type 19999 is reported only while a network is available; every other type
                // is always reported.
                if (errorType != 19999
                        || NetworkUtils2.isNetworkAvailable(mContext)) {
                    reportPlayError(currentInfo, errorType, error);
                }
                if (currentInfo != null) {
                    long pos = playController.getCurrentPosition();
                    long duration = playController.getDuration();
                    PlayRecorder.getInstance().pausePlay(currentInfo, pos, duration, mPageID, playController.getPlayerSpeedStr());
                }
                saveContinuePosition();
                handlePlayError(errorType, error);
            }

            @Override
            public void onLoading(boolean isLoading) {
                if (isLoading) {
                    shouldResumePlay = true;
                }
                if (callback != null && playController.getPlayWhenReady()) {
                    callback.onLoadingChanged(mPlayerViewContainer, isLoading);
                }
            }

            @Override
            public void onPlaying(boolean isPlaying) {
                if (callback != null) {
                    callback.onPlayingChanged(mPlayerViewContainer, isPlaying);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean isPlaying, int state) {
                // Only STATE_READY is acted on: playing records a start, triggers the ad exposure
                // helper and, for non-ad items, posts event_player_start; not playing records a
                // pause.
                if (state == Player.STATE_READY) {
                    if (isPlaying) {
                        if (currentInfo != null) {
                            PlayRecorder.getInstance().startPlay(
                                    currentInfo,
                                    listPosition,
                                    "channelList",
                                    mPlayMode,
                                    mPageID);

                        }
                        VideoStateHelper.INSTANCE.exposeStartPlay(currentInfo, 0L, listPosition, playerView);
                        if (currentInfo != null && !StyleHelper.isVideoAdvert(currentInfo.getStyleType())) {
                            LiveDataBus.get().with("event_player_start").postValue(true);
                        }
                    } else {
                        if (currentInfo != null) {
                            long pos = playController.getCurrentPosition();
                            long duration = playController.getDuration();
                            PlayRecorder.getInstance().pausePlay(currentInfo, pos, duration, mPageID, playController.getPlayerSpeedStr());
                        }
                    }
                }

            }

            @Override
            public void onUpdateProgress() {
            }

            @Override
            public void onBufferPercentChanged(int bufferedPercent) {
            }

            @Override
            public void onPositionDiscontinuity() {
            }


            @Override
            public void onPlaybackResult(Report report) {
                CommonLog.i(TAG, "onPlaybackResult");
                if (report == null) {
                    return;
                }
                FeedsVideoInterestInfo realtimeInfo = previousInfo;
                int reason = report.errorCode;
                if (reason != 0) {//error reported
                    realtimeInfo = currentInfo;
                }

                if (realtimeInfo != null) {
                    long pos = playController.getCurrentPosition();
                    long duration = playController.getDuration();
                    PlayRecorder.getInstance().pausePlay(realtimeInfo, pos, duration, mPageID, playController.getPlayerSpeedStr());
                    // Set to "1" when the status bar is shown, else "0". This local shadows the
                    // isFullScreen field.
                    String isFullScreen = StatusBarUtils.isStatusBarShown(mContext) ? "1" : "0";
                    String errorMsg = "";
                    // The message stays empty unless the exception has a cause.
                    if (report.exception != null && report.exception.getCause() != null) {
                        errorMsg = ErrorFormatter.describe(report.exception);
                    }
                    Item realTimeData = realtimeInfo.getRealTimeData();
                    PagePositionInfo pagePositionInfo = realTimeData != null ? new PagePositionInfo(realTimeData.getRefreshTimes(), realTimeData.getPosition(), realtimeInfo.getIssuedReason()) : null;
                    VideoModeStats.reportRendererStat(mContext,
                            realtimeInfo.getFormId(), 0, "2001", listPosition,
                            VideoUrlUtils.getPlayUrl(realtimeInfo, 0), "",
                            isFullScreen, report.mediaSource + "", report.firstRenderTime + "", report.lifeDuration + "",
                            report.rendererSupport + "", report.videoFormat + "", report.audioFormat + "", report.renderer,
                            String.valueOf(report.errorCode), String.valueOf(report.videoFLR),
                            String.valueOf(report.audioFLR), realtimeInfo.getArticleId(), "shortVideo",
                            realtimeInfo.getTitle(), realtimeInfo.getSource(), errorMsg, pagePositionInfo, report.url);
                }
            }
        });

        // View callbacks are installed only when a view exists, which startPlay ensures by calling
        // ensurePlayerView first.
        if (playerView != null) {
            playerView.setControllerVisibilityListener(visibility -> onControllerVisibilityChanged(visibility));
            playerView.setTouchCallback(new SimpleExoPlayerView.TouchCallback() {
                @Override
                public void onSeek(long position, long startPosition) {
                    FeedStatReporter2.reportProgressMode(mContext, currentInfo != null ? currentInfo.getFormId() : "1000", 0, "2001", listPosition,
                            currentInfo != null ? currentInfo.getArticleId() : "", currentInfo != null ? currentInfo.getTitle() : "", position + "", startPosition + "", "screen");
                    long newPosition = startPosition > position ? startPosition : position;
                    long cur = playController.getCurrentPosition();
                    //连续播放只记录播放的最大进度
                    if (cur > newPosition) {
                        newPosition = cur;
                    }
                    if (continuePosition < newPosition) {
                        continuePosition = newPosition;
                    }
                }

                @Override
                public boolean canMove() {
                    return false;
                }
            });

            playerView.setDispatchController(new DefaultControlDispatcher2() {
                @Override
                public float onSpeedClicked(PlayController2 player, View view) {
                    float speed = super.onSpeedClicked(player, view);
                    if (currentInfo != null) {
                        String speedMode = "1x";
                        if (speed == 1.5f) {
                            speedMode = "2x";
                        } else if (speed == 2.0f) {
                            speedMode = "4x";
                        }
                        FeedStatReporter2.reportSpeed(mContext, currentInfo.getChannelId(), 0, "", listPosition, "shortVideo", currentInfo.getSource(), currentInfo.getArticleId(), currentInfo.getTitle(), speedMode);
                    }
                    return speed;
                }

                @Override
                public void onProgressChanged(long currentPos, long duration) {
                    FeedsVideoInterestInfo info = currentInfo;
                    if (info != null && StyleHelper.isVideoAdvert(info.getStyleType())) {
                        VideoStateHelper.INSTANCE.exposePlayProgress(info, currentPos, duration, listPosition);
                    }
                    if (info != null && !StyleHelper.isVideoAdvert(info.getStyleType())) {
                        LiveDataBus.get().with("event_player_update_progress").postValue(currentPos);
                    }
                }

                @Override
                public boolean dispatchSeekTo(PlayController2 player, long positionMs) {

                    if (currentInfo != null) {
                        String position = player.getCurrentPosition() + "";
                        FeedStatReporter2.reportProgressMode(mContext, currentInfo.getFormId(), 0, "2001", listPosition,
                                currentInfo.getArticleId(), currentInfo.getTitle(), position, positionMs + "", "seekBar");
                        long newPosition = positionMs;
                        long cur = playController.getCurrentPosition();
                        //连续播放只记录播放的最大进度
                        if (cur > newPosition) {
                            newPosition = cur;
                        }
                        if (continuePosition < newPosition) {
                            continuePosition = newPosition;
                        }
                        VideoStateHelper.INSTANCE.exposeSeekComplete(currentInfo, cur, playController.getDuration(), listPosition);
                    }
                    return super.dispatchSeekTo(player, positionMs);
                }

                @Override
                public boolean dispatchSetPlayWhenReady(PlayController2 player, boolean playWhenReady) {
                    // A play request with no network and nothing buffered ahead shows a toast and
                    // is consumed without reaching the player.
                    if (!isNetworkUsable() && playWhenReady) {
                        //无网络且无缓存
                        CustomToast.makeTextFromResource(mContext, R.string.no_network_unified).show();
                        return true;
                    }

                    // An idle player cannot simply resume, so the position is saved and the action
                    // 2 check from playVideo runs again; the request is consumed here.
                    if (playController.isIdle()) {
                        //在停止状态播放，需要先建立连接，再唤醒播放控制。
                        if (playController != null && playController.isInited() && currentInfo != null) {
                            saveContinuePosition();
                        }
                        if (mPlayerViewContainer != null) {
                            FrameLayout netAbnormal = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                            netAbnormalHelper.checkNetCondition(netAbnormal, 2, false, true, listPosition);
                        }

                        return true;
                    } else {
                        if (callback != null) {
                            callback.onPlayControlChanged(mPlayerViewContainer, playWhenReady);
                        }
                        // A pause always overwrites pauseStartTime, unlike the guarded call sites,
                        // and reports a pause.
                        if (!playWhenReady) {
                            //暂停播放
                            pauseStartTime = System.currentTimeMillis();
                            if (currentInfo != null) {
                                // 视频暂停
                                String publisherName = "", publisherId = "";
                                if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
                                    publisherName = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
                                    publisherId = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
                                }
                                Item realTimeData = currentInfo.getRealTimeData();
                                PagePositionInfo pagePositionInfo = realTimeData != null ? new PagePositionInfo(realTimeData.getRefreshTimes(), realTimeData.getPosition(), currentInfo.getIssuedReason()) : null;
                                VideoModeStats.reportVideoInfo(mContext, currentInfo.getFormId(), 0, "2001", listPosition,
                                        "shortVideo", currentInfo.getArticleId(),
                                        currentInfo.getTitle(),
                                        publisherName, publisherId, currentInfo.getSource(),
                                        currentInfo.getCategory(), pagePositionInfo);
                            }
                        } else {
                            //继续播放
                            if (playStartTime == 0) {
                                playStartTime = System.currentTimeMillis();
                            }
                            if (pauseStartTime > playStartTime) {
                                totalPauseTime = totalPauseTime + (System.currentTimeMillis() - pauseStartTime);
                                pauseStartTime = 0;
                            }

                            // On resume, furthest-point tracking restarts from the current
                            // position.
                            continuePosition = playController.getCurrentPosition();
                            if (currentInfo != null) {
                                // 视频播放
                                String publisherName = "", publisherId = "";
                                if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
                                    publisherName = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
                                    publisherId = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
                                }
                                SourcePageInfo sourcePageInfo = new SourcePageInfo(sourcePageId, 0, "2001", listPosition, 0);
                                Item realTimeData = currentInfo.getRealTimeData();
                                PagePositionInfo pagePositionInfo = realTimeData != null ? new PagePositionInfo(realTimeData.getRefreshTimes(), realTimeData.getPosition(), currentInfo.getIssuedReason()) : null;
                                mPlayMode = "click";
                                VideoModeStats.reportVideoPlay(AppContextHolder.getInstance().getAppContext(),
                                        currentInfo.getFormId(), 0, "2001",
                                        listPosition, "shortVideo", currentInfo.getTitle(), publisherName, publisherId, currentInfo.getArticleId(),
                                        "channelList", mPlayMode, currentInfo.getSource(), "portrait",
                                        currentInfo.getCategory(), sourcePageInfo, pagePositionInfo);
                            }
                        }
                        return super.dispatchSetPlayWhenReady(player, playWhenReady);
                    }

                }

                @Override
                public boolean dispatchFullScreenModeChange(PlayController2 player, boolean isFullscreen) {
                    isFullScreen = true;
                    if (callback != null) {
                        callback.onFullScreenClick(mPlayerViewContainer, currentInfo, listPosition);
                    }
                    onFullScreen();
                    return true;
                }
            });
        }
    }

    /**
     * Visibility changes are dropped while the view is not using its controller.
     */
    private void onControllerVisibilityChanged(int visibility) {
        if (callback != null && playerView != null && playerView.getUseController()) {
            callback.onControllerVisibilityChanged(mPlayerViewContainer, visibility);
        }
    }

    /**
     * 设置播放回调并通知播放组件已挂载
     */
    private void attachPlayer() {
        setupPlayerListeners();
        if (callback != null) {
            callback.onPlayerAttached(mPlayerViewContainer);
            callback.onPlayControlChanged(mPlayerViewContainer, true);
        }
    }

    /**
     * 确认缓冲及网络
     */
    public boolean isNetworkUsable() {
        boolean network = NetworkUtils2.isNetworkAvailable(mContext);

        boolean cache = playController.getBufferedPosition() > playController.getCurrentPosition();
        CommonLog.d(TAG, "dispatchSetPlayWhenReady= %b,hasBuffer=%b", network, cache);
        return network || cache;
    }

    /**
     * -1 selects the branch that reads the live position from the player.
     */
    private void saveContinuePosition() {
        updateContinuePosition(-1);
    }

    /**
     * A non-negative argument is stored directly as the position, or 0 once playback has ended. A
     * negative argument reads the player, and an ended state or a position at or past a known
     * duration stores 0: 59900 of 60000 stores 59900, and 60000 stores 0.
     */
    private void updateContinuePosition(long duration) {
        long position;
        if (duration >= 0) {
            position = duration;
            if (currentInfo != null) {
                if (playController.getPlaybackState() == Player.STATE_ENDED) {
                    position = 0;
                }
                currentInfo.setmContinuePosition(position);
            }

        } else {
            if (playController != null && playController.isInited() && currentInfo != null) {
                position = this.playController.getCurrentPosition();
                duration = playController.getDuration();
                if (playController.getPlaybackState() == Player.STATE_ENDED
                        || (duration != C.TIME_UNSET && position >= duration)) {
                    position = 0;
                }
                currentInfo.setmContinuePosition(position);
            }
        }

    }

    /**
     * Error type 19999 keeps the player, pauses it and forces the controller visible and kept on
     * touch, with a toast when offline. Type 999998 releases the view binding. Any other type
     * shows the presenter's error tip.
     */
    private void handlePlayError(int errorType, ExoPlaybackException error) {
        //播放错误
        if (errorType == 19999) {
            if (!NetworkUtils2.isNetworkAvailable(mContext)) {
                CustomToast.makeTextFromResource(mContext, R.string.no_network_click_setup).show();
            }
            playController.setPlayWhenReady(false);
            if (playerView != null) {
                playerView.setControllerHideOnTouch(false);
                playerView.setControllerAutoShow(true);
                playerView.showController();
            }
        } else {
            if (playerView != null) {
                playerView.setUseController(false);
            }
            //播放出现异常，释放错误。
            if (errorType == 999998) {
                releasePlayerView();
            } else {
                if (netAbnormalHelper != null && mPlayerViewContainer != null) {
                    FrameLayout netAbnormal = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                    netAbnormalHelper.showErrorTip(netAbnormal, errorType);
                }
            }
        }
    }

    /**
     * Does nothing for a null item; the message is filled only when the exception has a cause.
     */
    private void reportPlayError(FeedsVideoInterestInfo realtimeInfo,
                                 int errorType, ExoPlaybackException errorMsg) {
        if (realtimeInfo != null) {
            String publisherName = "", publisherId = "";
            if (FeedsVideoInterestParser.getPublisherInfoObj(realtimeInfo) != null) {
                publisherName = FeedsVideoInterestParser.getPublisherInfoObj(realtimeInfo).getName();
                publisherId = FeedsVideoInterestParser.getPublisherInfoObj(realtimeInfo).getId();
            }
            String errorMessage = "";
            if (errorMsg != null && errorMsg.getCause() != null) {
                errorMessage = ErrorFormatter.describe(errorMsg);
            }
            Item realTimeData = realtimeInfo.getRealTimeData();
            PagePositionInfo pagePositionInfo = realTimeData != null ? new PagePositionInfo(realTimeData.getRefreshTimes(), realTimeData.getPosition(), realtimeInfo.getIssuedReason()) : null;

            VideoModeStats.reportVideoError(mContext, realtimeInfo.getFormId(), 0, "2001", listPosition, errorType + "",
                    errorMessage, VideoUrlUtils.getPlayUrl(realtimeInfo, 0), "shortVideo", realtimeInfo.getArticleId(),
                    realtimeInfo.getTitle(), "channelList", publisherName, publisherId, realtimeInfo.getSource(), realtimeInfo.getCategory(), pagePositionInfo);
        }
    }

    /**
     * Skips when no timing is open or the measured time is not positive. Because
     * reportPlayDuration resets the timers, a second call straight after the first reports
     * nothing.
     */
    private void reportPlayStat(FeedsVideoInterestInfo realtimeInfo) {
        if (playStartTime <= 0) return;
        long duration = reportPlayDuration();
        if (duration <= 0) return;
        long videoDuration = playController.getDuration();
        float mPlaySpeed = PlaybackSpeed.getSpeed();
        Item realTimeData = realtimeInfo.getRealTimeData();
        PagePositionInfo pagePositionInfo = realTimeData != null ? new PagePositionInfo(realTimeData.getRefreshTimes(), realTimeData.getPosition(), realtimeInfo.getIssuedReason()) : null;
        VideoModeStats.reportVideoPlayTime(mContext, realtimeInfo.getFormId(), 0, "2001", listPosition, realtimeInfo.getTitle(),
                VideoUrlUtils.getPlayUrl(realtimeInfo, 0), realtimeInfo.getArticleId(),
                String.valueOf(duration), String.valueOf(videoDuration),
                String.valueOf(realtimeInfo.getmContinuePosition()),
                String.valueOf(realtimeInfo.getVideoSize()),
                "channelList", "portrait", realtimeInfo.getSource(), "shortVideo",
                mPlayMode, currentInfo.getCategory(), mPlaySpeed, pagePositionInfo);

        if (videoDuration != 0) {
            long cur = playController.getCurrentPosition();
            if (continuePosition < cur) {
                continuePosition = cur;
            }
            //不超过视频时长
            continuePosition = continuePosition > videoDuration ? videoDuration : continuePosition;
            // continuePosition is raised to the current position and capped at the duration. For a
            // 30000 duration, 29500 gives 98, so not finished, while 29700 gives 99, which counts
            // as finished for ad exposure. continuePosition is then reset to 0.
            int percent = (int) (continuePosition * 100 / videoDuration);
            if (StyleHelper.isVideoAdvert(realtimeInfo.getStyleType())) {
                AdHelper.Companion.statVideoAdvertPlay(AdHelper.Companion.convertToAdEntity(
                        realtimeInfo, listPosition, false, AdClickType.AD_VIEW_BTN.getPosId(),
                        "", DailyAdCounter.getAdClickCounter().increment()),
                        videoDuration);
                VideoStateHelper.INSTANCE.exposeStopPlay(realtimeInfo, continuePosition, percent > 98, listPosition);
            }
            continuePosition = 0;

        }
    }

    /**
     * 计算并返回播放时长，同时重置计时
     */
    public long reportPlayDuration() {
        if (playStartTime <= 0) return 0;
        if (pauseStartTime > playStartTime) {
            totalPauseTime = totalPauseTime + (System.currentTimeMillis() - pauseStartTime);
            pauseStartTime = 0;
        }
        long duration = System.currentTimeMillis() - playStartTime - totalPauseTime;
        duration += playTimeOffset;
        totalPauseTime = 0;
        playStartTime = 0;
        pauseStartTime = 0;
        playTimeOffset = 0;
        return duration;
    }

    public long getCurrentPosition() {
        return playController.getCurrentPosition();
    }

    /**
     * Needs a non-null container. It stops the detach and network listeners, pauses playback and
     * removes the player listener; the player is kept and not released.
     */
    public void onFullScreen() {
        CommonLog.i(TAG, "fullscreen onFullScreen");
        isFullScreen = true;
        mPlayerViewContainer.removeOnAttachStateChangeListener(attachStateListener);
        NetworkObserver.getInstance().unregisterObserver(networkListener);
        playController.setPlayWhenReady(false);
        playController.removeListener();
    }

    /**
     * Resumable means the same article and a content position strictly between 0 and the duration.
     */
    public boolean isResumable(FeedsVideoInterestInfo info) {
        return playController.isInited() && info != null && currentInfo != null && info.getArticleId().equals(currentInfo.getArticleId())
                && playController.getContentPosition() > 0 && playController.getContentPosition() != playController.getDuration();
    }


    /**
     * Swaps the player view for an empty placeholder at the same index with the placeholder id, so
     * ensurePlayerView can find it again. If the view is not in the wrapper, both fields are left
     * unchanged.
     */
    private void removePlayerView() {
        if (mPlayerViewContainer != null && playerView != null) {
            ViewGroup playerViewParent = mPlayerViewContainer.findViewById(R.id.video_layout_wrapper);
            if (playerViewParent != null) {
                int index = playerViewParent.indexOfChild(playerView);
                if (index == -1) {
                    CommonLog.i(TAG, "removePlayerView find index = -1");
                    return;
                }
                playerViewParent.removeView(playerView);
                View placeorder = new View(mPlayerViewContainer.getContext());
                placeorder.setId(R.id.player_view_placeholder);
                playerViewParent.addView(placeorder, index, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                playerView = null;
                mPlayerViewContainer = null;
            } else {
                CommonLog.i(TAG, "removePlayerView find playerviewParent null");
            }
        }
    }


    /**
     * 检查视频播放组件是否被加载
     */
    private void ensurePlayerView(ViewGroup playerLayout) {
        if (playerLayout == null) {
            return;
        }
        View viewExisted = playerLayout.findViewById(R.id.listplay_view);
        if (viewExisted != null && viewExisted instanceof HeytapExoPlayerView) {
            playerView = (HeytapExoPlayerView) viewExisted;
        } else {

            View placeholder = playerLayout.findViewById(R.id.player_view_placeholder);
            PlaybackListItemBindingImpl playerViewInflated =
                    (PlaybackListItemBindingImpl) DataBindingUtil.inflate(LayoutInflater.from(playerLayout.getContext()),
                            R.layout.playback_list_item, playerLayout, false);
            FrameLayout parent = playerLayout.findViewById(R.id.video_layout_wrapper);
            int index = parent.indexOfChild(placeholder);
            parent.removeView(placeholder);

            playerView = (HeytapExoPlayerView) playerViewInflated.getRoot();
            parent.addView(playerView, index);
        }
    }

    public HeytapExoPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Acts only when hidden is false: it reports a pause for the current item, posts the
     * continue-play event and stops playback.
     */
    public void onHiddenChanged(boolean hidden) {
        CommonLog.i(TAG, "fullscreen onHiddenChanged %b", hidden);
        if (!hidden) {
            if (currentInfo != null) {
                String publisherName = "", publisherId = "";
                if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
                    publisherName = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
                    publisherId = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
                }
                Item realTimeData = currentInfo.getRealTimeData();
                PagePositionInfo pagePositionInfo = realTimeData != null ? new PagePositionInfo(realTimeData.getRefreshTimes(), realTimeData.getPosition(), currentInfo.getIssuedReason()) : null;
                VideoModeStats.reportVideoInfo(mContext, currentInfo.getFormId(), 0, "2001", listPosition,
                        "shortVideo", currentInfo.getArticleId(),
                        currentInfo.getTitle(),
                        publisherName, publisherId, currentInfo.getSource(),
                        currentInfo.getCategory(), pagePositionInfo);
            }
            LiveDataBus.get().with("event_on_continue_play_state_current").postValue(true);
            stopPlay();
        }

    }

    /**
     * Order matters: the tip, controls and view are removed first, then the position and stats are
     * read before release(), and currentInfo moves to previousInfo only when the player was
     * initialised.
     */
    private void stopPlay() {
        netAbnormalHelper.removeTipView();
        if (this.playerView != null) {
            this.playerView.setUseController(false);
            this.playerView.setControllerVisibilityListener(null);
        }
        if (callback != null) {
            callback.onPlayerDetached(mPlayerViewContainer);
            callback.onPlayControlChanged(mPlayerViewContainer, false);
        }

        removePlayerView();
        if (playController.isInited()) {
            if (currentInfo != null) {
                long pos = playController.getCurrentPosition();
                long duration = playController.getDuration();
                PlayRecorder.getInstance().pausePlay(currentInfo, pos, duration, mPageID, playController.getPlayerSpeedStr());

                reportPlayStat(currentInfo);
                saveContinuePosition();

            }
            previousInfo = currentInfo;
            currentInfo = null;
            CommonLog.i(TAG, "fullscreen stopPlay");
            isPlayerStarted = false;
            playController.release();
        }
        NetworkObserver.getInstance().unregisterObserver(networkListener);
    }

    /**
     * Needs an initialised player and a view. An ended video only notifies completion and reset.
     * Otherwise a pending resume runs the action 3 check, whose callback restores the play state,
     * and without one the view is rebound and timing reopened without playing.
     */
    private void resumePlay() {
        CommonLog.i(TAG, "fullscreen resumePlay ");
        if (playController.isInited() && playerView != null) {
            if (playController.isEnd()) {
                if (callback != null) {
                    callback.onPlayCompleted(mPlayerViewContainer);

                }
                if (callback != null) {
                    callback.onPlayerReset(mPlayerViewContainer, true);
                }
                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    //界面上有播放控制的情况下，手动添加监听
                    mPlayerViewContainer.removeOnAttachStateChangeListener(attachStateListener);
                    mPlayerViewContainer.addOnAttachStateChangeListener(attachStateListener);
                }
            } else {
                CommonLog.i(TAG, "fullscreen resumePlay mShouldResumePlay = %b", shouldResumePlay);
                if (shouldResumePlay) {
                    if (callback != null) {
                        callback.onPlayerAttached(mPlayerViewContainer);
                    }
                    FrameLayout netAbnormal = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                    netAbnormalHelper.checkNetCondition(netAbnormal, 3, true, false, listPosition);
                } else {
                    if (playerView != null) {
                        playerView.setShutterVisibility(false);
                        playController.setPlayerView(playerView);
                    }
                    if (playStartTime == 0) {
                        playStartTime = System.currentTimeMillis();
                    }
                    if (pauseStartTime > playStartTime) {
                        totalPauseTime = totalPauseTime + (System.currentTimeMillis() - pauseStartTime);
                        pauseStartTime = 0;
                    }
                }

            }
        }
    }

    /**
     * In full screen the play state is left alone. Otherwise the current playWhenReady is stored
     * in shouldResumePlay and playback pauses. A pause is reported only if the video was playing.
     */
    private void savePlayStateOnPause() {
        if (playController.isInited()) {

            boolean playWhenReady = playController.getPlayWhenReady();
            //暂停播放
            if (!isFullScreen) {
                shouldResumePlay = playWhenReady;
                playController.setPlayWhenReady(false);
                if (pauseStartTime < playStartTime) {
                    pauseStartTime = System.currentTimeMillis();
                }
            }
            if (callback != null) {
                callback.onPlayControlChanged(mPlayerViewContainer, false);
            }
            //BI上报，用户暂停播放
            if (currentInfo != null && playWhenReady) {
                // 视频暂停
                String publisherName = "", publisherId = "";
                if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
                    publisherName = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
                    publisherId = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
                }
                Item realTimeData = currentInfo.getRealTimeData();
                PagePositionInfo pagePositionInfo = realTimeData != null ? new PagePositionInfo(realTimeData.getRefreshTimes(), realTimeData.getPosition(), currentInfo.getIssuedReason()) : null;
                VideoModeStats.reportVideoInfo(mContext, currentInfo.getFormId(), 0, "2001", listPosition,
                        "shortVideo", currentInfo.getArticleId(),
                        currentInfo.getTitle(),
                        publisherName, publisherId, currentInfo.getSource(), currentInfo.getCategory(), pagePositionInfo);
            }
        }
    }

    /**
     * Reads the extras "isplaying", which defaults to the current flag, "playPosition", "iserror",
     * "push" and "playTime", which becomes the offset added to the next measured duration, and
     * reinstalls listeners on an initialised player.
     */
    public void updateFromIntent(Intent serviceIntent) {


        shouldResumePlay = serviceIntent.getBooleanExtra("isplaying", shouldResumePlay);
        resumePosition = serviceIntent.getLongExtra("playPosition", 0);
        boolean isError = serviceIntent.getBooleanExtra("iserror", false);
        boolean isPush = serviceIntent.getBooleanExtra("push", false);
        playTimeOffset = serviceIntent.getLongExtra("playTime", 0);
        CommonLog.i(TAG, "fullscreen updateShouldResumePlay %b,%b", shouldResumePlay, isPush);
        if (this.playController.isInited()) {
            setupPlayerListeners();
            this.playController.addListener();
        }
        // An error forces a resume check on the next resumePlay after detaching the row.
        if (isError) {
            if (callback != null) {
                callback.onPlayerDetached(mPlayerViewContainer);
            }
            shouldResumePlay = true;
        }

        if (isPush) {
            if (playController != null) {
                playController.removeListener();
            }
            resetPlay();
        }

    }

    /**
     * Detaches and clears the row without releasing the player or reporting stats. Clearing
     * isPlayerStarted makes the next startPlay call initPlayer.
     */
    public void resetPlay() {
        if (callback != null) {
            callback.onPlayerDetached(mPlayerViewContainer);
        }
        removePlayerView();
        currentInfo = null;
        isPlayerStarted = false;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    private void onResume() {
        // Full screen is cleared before resumePlay so the next onPause saves the play state
        // normally.
        isFullScreen = false;
        resumePlay();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        savePlayStateOnPause();
    }


    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    private void onStop() {
        CommonLog.e(TAG, "onStop");
        if (playerView != null) {
            // Only unbinds the view from the controller; playerView itself is kept for resumePlay.
            playController.setPlayerView((PlayerAttachable) null);
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        // Stops and releases playback only when the player is initialised, and always unregisters
        // the app-state listener.
        if (playController.isInited()) {
            if (playerView != null) {
                playerView.setPlayer((PlayController2) null);
            }
            stopPlay();
        }
        AppStateObserver.removeRegisterCallback(appLifecycleListener);
    }


    /**
     * Each method receives the container that is current at the call, which can be null after
     * removePlayerView.
     */
    public interface PlayerCallback {

        void onFullScreenClick(ViewGroup playContainer, FeedsVideoInterestInfo info,
                               int position);

        void onLoadingChanged(ViewGroup playContainer, boolean isLoading);

        void onPlayStarted(FeedsVideoInterestInfo info, ViewGroup playContainer);

        /**
         * Receives the requested play-when-ready state, not whether frames are actually playing.
         */
        void onPlayControlChanged(ViewGroup playContainer, boolean playWhenReady);

        void onPlayingChanged(ViewGroup playContainer, boolean isPlaying);

        /**
         * isResumed is true from resumePlay and false from onPlayerEnded.
         */
        void onPlayerReset(ViewGroup playContainer, boolean isResumed);

        void onNetworkCheckCancelled(ViewGroup playContainer);

        void onControllerVisibilityChanged(ViewGroup playContainer, int visibility);

        /**
         * 播放组件准备就绪（需挂载）
         *
         * @param playContainer
         */
        void onPlayerAttached(ViewGroup playContainer);

        /**
         * 播放组件已被卸载（不再挂载）
         *
         * @param playContainer
         */
        void onPlayerDetached(ViewGroup playContainer);

        void onPlayCompleted(ViewGroup playContainer);

        void onFirstFrameRendered(ViewGroup playContainer);

        void onPlayerViewReleased(ViewGroup playContainer);

    }

}
