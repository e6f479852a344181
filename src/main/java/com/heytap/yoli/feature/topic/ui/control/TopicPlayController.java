/*
 * Drives one inline video player inside a topic list. It binds the HeytapExoPlayerView found in a
 * list item's container to a single PlayController and reports start, pause, seek, play time,
 * errors and results to the stats helpers. A tap enters through onClickedToPlay or setPlayerView,
 * which store the item and ask NetAbnormalView to check the network. Its onContinueDeal callback
 * then picks canPlay, onSetView, a replay or a resume by click code. doOnStartPlay installs
 * playback, touch and control-dispatch callbacks that keep the shared timing fields and
 * lastPosition current. Lifecycle events, the container's detach listener and the network observer
 * pause or stop playback.
 */
package com.heytap.yoli.feature.topic.ui.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.heytapplayer.Report;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.netabnormal.NetAbnormalView;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.stat_impl.VideoModeStatUtils;
import com.heytap.mid_kit.common.utils.ScreenUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.mid_kit.common.video_log.VideoLogger;
import com.heytap.playerwrapper.ExceptionUtils2;
import com.heytap.playerwrapper.NetworkObserver;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.playerwrapper.control.PlayController;
import com.heytap.playerwrapper.control.PlayController2;
import com.heytap.playerwrapper.extension.speed.SpeedStore;
import com.heytap.playerwrapper.ui.DefaultControlDispatcher2;
import com.heytap.playerwrapper.ui.HeytapExoPlayerView;
import com.heytap.playerwrapper.ui.SimpleExoPlayerView;
import com.heytap.yoli.R;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;

/**
 * Registered as a LifecycleObserver so the annotated onResume, onPause, onStop and onDestroy
 * methods run with the owner's lifecycle. One instance serves a whole list: it holds at most one
 * current item and one player container at a time.
 */
public class TopicPlayController implements LifecycleObserver {
    private final String TAG = TopicPlayController.class.getSimpleName();
    /**
     * Activity context passed in the constructor, used for stats calls, toasts and player
     * initialisation.
     */
    private Context mContext;
    /**
     * List item view that currently hosts playback; it holds both the R.id.playview player view
     * and the R.id.netabnormal_container frame that NetAbnormalView draws into.
     */
    private ViewGroup mPlayerViewContainer;
    /**
     * Player view found inside mPlayerViewContainer by getPlayerView; set to null when the item is
     * handed to the detail page.
     */
    private HeytapExoPlayerView playerView;
    /**
     * The one player reused for every item; it is released when items switch or playback stops,
     * then initialised again by canPlay.
     */
    private PlayController playController = new PlayController();
    /**
     * True once canPlay has called initPlayer. It is cleared wherever playController.release() is
     * called, so canPlay knows to initialise again.
     */
    private boolean mIsInited;

    /**
     * currentInfo is the item now bound to the player. previousInfo keeps the last one, and
     * onPlaybackResult reports against it unless the report carries an error.
     */
    private FeedsVideoInterestInfo currentInfo;
    private FeedsVideoInterestInfo previousInfo;
    /**
     * Adapter position of the current item, copied into every stats report and network check.
     */
    private int listPosition;
    private TopicPlayCallback mCallBack;
    private NetAbnormalView netAbnormalHelper;
    /**
     * Play mode sent with start and play-time reports: rePlay sets "replay", and a user-started
     * play through the dispatcher sets "click".
     */
    private String mPlayMode = "click";

    /**
     * Wall-clock timing for play-time reports. playStartTime marks the start; pauseStartTime marks
     * an open pause; totalPlayTime sums closed pauses. Reported time is now minus playStartTime
     * minus totalPlayTime.
     */
    private long playStartTime = 0;
    private long pauseStartTime = 0;
    private long totalPlayTime = 0;
    /**
     * Furthest playback position reached for the current item, in ms. It is raised by seeks and
     * progress checks and turned into a completion percentage in reportPlayTime.
     */
    private long lastPosition = 0;
    /**
     * Set when leaving to the detail page with a style-48 item. pausePlay then leaves
     * playWhenReady untouched; onResume clears it.
     */
    private boolean isGoingToDetail = false;
    /**
     * Whether the player was set to play when it was paused. The resume paths restore this value;
     * onLoading(true) also sets it.
     */
    private boolean playWhenReadyBeforePause = false;
    /**
     * Mirrors the "on_orientation_port_fragment" bus value and picks "landscape" or "portrait" in
     * reports.
     */
    private boolean mIsFullscreen = false;

    private SourcePageInfo mSourcePageInfo;

    /**
     * Stores the callback and context, and creates the NetAbnormalView whose listener carries the
     * real play, resume and rebind logic. It also subscribes to two LiveDataBus events:
     * orientation changes update the fullscreen flag, and the QQ-not-installed share event pauses
     * playback.
     */
    @SuppressLint("CutPasteId")
    public TopicPlayController(final TopicPlayCallback callback, FragmentActivity activity, LifecycleOwner lifecycleOwner, SourcePageInfo sourcePageInfo) {
        mCallBack = callback;
        mContext = activity;
        mSourcePageInfo = sourcePageInfo;
        // The clickFrom value passed to checkNetCondition comes back here and selects the branch.
        // 1 comes from rePlay, 6 from setPlayerView, 3 from resumePlay, and 2 from onClickedToPlay
        // and the dispatcher.
        netAbnormalHelper = new NetAbnormalView(activity, new NetAbnormalView.NetAbnormalListener() {
            @Override
            public void onContinueDeal(int clickFrom) {
                // Replay branch: restart the already-initialised player from 0 and start a fresh
                // play-time window. It does nothing if the player was never initialised.
                if (1 == clickFrom) {
                    if (playController.isInited()) {
                        playController.seek(0);
                        playController.setPlayerView(playerView);
                        playController.setPlayWhenReady(true);
                        mCallBack.onDispatchSetPlayWhenReady(mPlayerViewContainer, true);
                        if (null != playerView) {
                            playerView.setUseController(true);
                        }
                        if (mCallBack != null) {
                            mCallBack.onStartPlay(mPlayerViewContainer);
                        }
                        lastPosition = 0;
                        playStartTime = System.currentTimeMillis();
                    }

                } else if (6 == clickFrom) {
                    // Rebind branch: attach the running player to the new container's view without
                    // preparing a new source.
                    onSetView(mPlayerViewContainer);

                } else if (3 == clickFrom) {
                    // Resume branch: an ended player only tells the UI playback ended. An
                    // initialised player that fell back to IDLE is stopped instead of resumed.
                    if (playController.isEnd()) {
                        if (mCallBack != null) mCallBack.onEndPlay(mPlayerViewContainer);
                    } else if (playController.isInited()) {
                        if (Player.STATE_IDLE == playController.getPlaybackState()) {
                            stopPlay();
                        } else {
                            // A play-time report since the pause may have zeroed playStartTime, so
                            // a new window starts here.
                            if (playStartTime == 0L) {
                                playStartTime = System.currentTimeMillis();
                            }
                            if (null != playerView) {
                                playerView.setUseController(true);
                            }
                            playController.setPlayerView(playerView);
                            // Restores the play state saved by pausePlay. The pause gap is only
                            // added to totalPlayTime when actually resuming and when a pause is
                            // open, meaning pauseStartTime is later than playStartTime.
                            if (playController.getPlayWhenReady() != playWhenReadyBeforePause) {
                                playController.setPlayWhenReady(playWhenReadyBeforePause);
                                if (playWhenReadyBeforePause) {
                                    if (pauseStartTime > playStartTime) {
                                        totalPlayTime += System.currentTimeMillis() - pauseStartTime;
                                        pauseStartTime = 0L;
                                    }
                                }
                            }
                            if (mCallBack != null) {
                                mCallBack.onDispatchSetPlayWhenReady(mPlayerViewContainer, playWhenReadyBeforePause);
                            }
                            // Cleared so that a later resume without a new pause does not replay a
                            // stale state.
                            playWhenReadyBeforePause = false;
                        }
                    }
                } else {
                    // Any other click code, such as 2 from onClickedToPlay, goes through the full
                    // start path.
                    canPlay(mPlayerViewContainer, currentInfo);
                }
                // Whatever branch ran, the abnormal-network overlay is removed from the current
                // container afterwards.
                FrameLayout container = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                if (container != null) {
                    container.removeAllViews();
                }
            }

            @Override
            public void onCancel(int clickFrom) {
                // Cancelling ends playback in the UI and stops listening for network changes; the
                // player itself is not released here.
                netAbnormalHelper.clearNetAbnormalView();
                if (mCallBack != null) {
                    mCallBack.onEndPlay(mPlayerViewContainer);
                }
                NetworkObserver.getInstance().unregisterObserver(mNetObserver);
            }

            @Override
            public void onNetAbNormalViewAdd() {
                if (mCallBack != null) {
                    mCallBack.onShowNetAbnormal(mPlayerViewContainer);
                }
            }
        }, "6002");
        // Bound to the given lifecycle owner, so the orientation observer stops with it.
        LiveDataBus.get()
                .with("on_orientation_port_fragment", Boolean.class)
                .observe(lifecycleOwner, this::updateScreenState);
        // This observer is tied to the activity rather than the lifecycleOwner argument; any value
        // on the event pauses playback.
        LiveDataBus.get()
                .with("event_click_share_qq_not_install", String.class)
                .observe(activity, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        pausePlay();
                    }
                });
    }

    /**
     * Stores the fullscreen flag even with no player view, so the next reports and bindings use
     * it.
     */
    private void updateScreenState(boolean isFullscreen) {
        mIsFullscreen = isFullscreen;
        if (playerView != null) {
            playerView.setFullScreenStatus(mIsFullscreen);
        }
    }

    /**
     * Asks for a network check with click code 1, whose onContinueDeal branch seeks to 0 and
     * plays. It then reports a start in "replay" mode. currentInfo and mPlayerViewContainer must
     * already be set by an earlier onClickedToPlay.
     */
    public void rePlay() {
        FrameLayout container = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
        netAbnormalHelper.checkNetCondition(container, 1, false, false, listPosition);
        String subjectName = "";
        String subjectId = "";
        // The publisher object is looked up again for each field. When it is absent, empty name
        // and id are reported.
        if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
            subjectName = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
            subjectId = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
        }
        mPlayMode = "replay";
        VideoModeStatUtils.reportStartPlay(AppContextHolder.getInstance().getAppContext(), "6002", 0, "-1", listPosition, "shortVideo", currentInfo.getTitle(),
                subjectName, subjectId, currentInfo.getArticleId(), "topicList", mPlayMode, currentInfo.getSource(), "portrait", currentInfo.getCategory(), mSourcePageInfo, null);
        VideoLogger.getInstance().logPlayClick(currentInfo, "list", "6002");
    }

    /**
     * Returns the item to its idle look: detaches the player from the view, clears the overlay,
     * tells the callback play ended and drops the network observer. The player itself stays
     * initialised.
     */
    private void setItemNormal() {
        if (null != playerView) {
            playerView.setPlayer((PlayController2) null);
        }
        netAbnormalHelper.clearNetAbnormalView();
        if (mCallBack != null) {
            mCallBack.onEndPlay(mPlayerViewContainer);
        }
        NetworkObserver.getInstance().unregisterObserver(mNetObserver);
    }

    /**
     * Sends one play-time report and resets the timing window, so a second call without a new
     * start reports nothing. Example: start at 1000 ms, pause at 5000, resume at 8000
     * (totalPlayTime 3000), report at 12000. This gives trueTotalPlayTime = 12000 - 1000 - 3000 =
     * 8000.
     */
    private void reportPlayTime(FeedsVideoInterestInfo info) {
        CommonLog.d(TAG, "reportPlayTime " + (info != null ? info.getTitle() : ""));
        if (info != null) {
            if (playStartTime > 0) {
                // A pause still open at report time is closed first, so paused time is never
                // counted as play.
                if (pauseStartTime > playStartTime) {
                    totalPlayTime += System.currentTimeMillis() - pauseStartTime;
                    pauseStartTime = 0L;
                }
                long trueTotalPlayTime = System.currentTimeMillis() - playStartTime - totalPlayTime;
                totalPlayTime = 0;
                playStartTime = 0;
                pauseStartTime = 0;
                long duration = playController.getDuration();
                String videoType = "smallVideo";
                // Style type 48 is reported as "shortVideo" and every other style as "smallVideo";
                // onPlaybackResult uses the same rule.
                if (info.getStyleType() == 48) {
                    videoType = "shortVideo";
                }
                float speed = SpeedStore.getSpeed();
                VideoModeStatUtils.reportPlayTime(mContext, "6002", 1, "-1", listPosition, info.getTitle(), VideoUrlUtils.getPlayUrl(info, 0), info.getArticleId(),
                        String.valueOf(trueTotalPlayTime),
                        String.valueOf(duration),
                        String.valueOf(info.getmContinuePosition()),
                        String.valueOf(info.getVideoSize()),
                        "topicList",
                        mIsFullscreen ? "landscape" : "portrait",
                        info.getSource(), videoType, mPlayMode, info.getCategory(), speed, null);
                // The completion percentage needs a known duration; with duration 0 it is skipped
                // and lastPosition is kept. Example: lastPosition 30000, current 20000, duration
                // 60000 gives process 50. lastPosition is capped at duration, so the value stays
                // at most 100.
                if (duration != 0) {
                    long lCurrentPosition = playController.getCurrentPosition();
                    if (lastPosition < lCurrentPosition) {
                        lastPosition = lCurrentPosition;
                    }
                    if (lastPosition > duration) {
                        lastPosition = duration;
                    }
                    int process = (int) (lastPosition * 100 / duration);
                    // This completion log uses currentInfo even though the time above was taken
                    // from info.
                    VideoLogger.getInstance().logPlayCompleteClick(currentInfo, trueTotalPlayTime, process, "newsListView", "list", false);
                    lastPosition = 0;
                }
            }
        }
    }

    /**
     * Returns true only when info is the item now playing and the player is initialised. Playback
     * time is then reported and the player paused and unbound, so the detail page can take over.
     * In every other case playback is stopped and false is returned.
     */
    public boolean onClickedToDetail(FeedsVideoInterestInfo info) {
        if (info != null) {
            if (currentInfo != null && info.getArticleId() != null && info.getArticleId().equals(currentInfo.getArticleId())) {
                if (playController.isInited()) {
                    long mCurrentPosition = playController.getCurrentPosition();
                    reportPlayTime(info);
                    // Style-48 items keep their position untouched and set isGoingToDetail. Other
                    // styles store the current position into info so the detail page can continue
                    // from it.
                    if (info.getStyleType() == 48) {
                        isGoingToDetail = true;
                    } else {
                        isGoingToDetail = false;
                        info.setmContinuePosition(mCurrentPosition);
                    }
                    playController.setPlayWhenReady(false);
                    // Listeners are removed before setItemNormal so no further playback callbacks
                    // reach this item's views.
                    playController.removeListener();
                    setItemNormal();

                    // Clearing view, container and currentInfo makes later calls treat the list as
                    // idle. mIsInited is false, but the player is not released, so canPlay will
                    // call initPlayer again.
                    playerView = null;
                    mPlayerViewContainer = null;
                    previousInfo = currentInfo;
                    currentInfo = null;
                    mIsInited = false;
                    return true;
                }
            }
        }
        isGoingToDetail = false;
        stopPlay();
        return false;
    }

    @SuppressLint("CutPasteId")
    public void setPlayerView(ViewGroup container) {
        if (container == null)
            return;

        if (mCallBack != null) {
            if (container != mPlayerViewContainer && mPlayerViewContainer != null) {
                mCallBack.onEndPlay(mPlayerViewContainer);
                FrameLayout frameLayout = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                if (frameLayout != null) {
                    frameLayout.removeAllViews();
                }
            }
        }
        mPlayerViewContainer = container;
        FrameLayout netAbnormalView = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
        netAbnormalHelper.checkNetCondition(netAbnormalView, 6, true, false, listPosition);
    }

    /**
     * Used for click code 6: finds the player view in the container and, when already initialised,
     * attaches it and reinstalls callbacks. Playing is reported unless buffering, and the share UI
     * is shown if playback had ended.
     */
    private void onSetView(ViewGroup container) {
        getPlayerView(container);
        if (mIsInited) {
            playController.setPlayerView(playerView);
            doOnStartPlay();
            if (mCallBack != null) {
                if (Player.STATE_BUFFERING != playController.getPlaybackState()) {
                    mCallBack.onPlaying(mPlayerViewContainer, true);
                }
                if (playController.getPlaybackState() == Player.STATE_ENDED) {
                    mCallBack.onShowShare(mPlayerViewContainer);
                }
            }
        } else {
            CommonLog.i(TAG, "onSetView error not inited");
        }
    }

    @SuppressLint("CutPasteId")
    public void onClickedToPlay(ViewGroup container, FeedsVideoInterestInfo info, int position) {

        if (container == null || info == null) return;

        // Items are compared by article id, so tapping the playing item again keeps the player and
        // its position.
        if (currentInfo != null && !currentInfo.getArticleId().equals(info.getArticleId())) {
            if (playController != null && playController.isInited()) {
                previousInfo = currentInfo;
                reportPlayTime(previousInfo);
                storeCurPlayProgress();
                playController.release();
                mIsInited = false;
                if (null != playerView) playerView.setPlayer((PlayController2) null);
            }
        }

        if (mCallBack != null && container != mPlayerViewContainer && mPlayerViewContainer != null) {
            if (null != playerView) playerView.setPlayer((PlayController2) null);
            mCallBack.onEndPlay(mPlayerViewContainer);
            FrameLayout netAbnormalView = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
            if (netAbnormalView != null) {
                netAbnormalView.removeAllViews();
            }
        }
        // The play window starts at the tap, before the network check succeeds.
        playStartTime = System.currentTimeMillis();
        mPlayerViewContainer = container;
        previousInfo = currentInfo;
        currentInfo = info;
        // On the first play there is no earlier item, so previousInfo points at the new one and
        // onPlaybackResult always has an item.
        if (previousInfo == null) {
            previousInfo = currentInfo;
        }
        // lastPosition starts from the saved resume point so completion is measured from where the
        // user actually got to.
        lastPosition = info.getmContinuePosition();
        listPosition = position;
        FrameLayout netAbnormalView = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
        netAbnormalHelper.setVideoInfo(currentInfo);
        netAbnormalHelper.checkNetCondition(netAbnormalView, 2, false, true, listPosition);
        // Removing before adding keeps a single attach-state listener on the container even when
        // the same item is tapped twice.
        if (mPlayerViewContainer != null) {
            mPlayerViewContainer.removeOnAttachStateChangeListener(attachStateListener);
            mPlayerViewContainer.addOnAttachStateChangeListener(attachStateListener);
        }
    }

    public int getListPosition() {
        return listPosition;
    }

    /**
     * Requires a current item; it is null before the first onClickedToPlay and after stopPlay or
     * onClickedToDetail.
     */
    public String getId() {
        return currentInfo.getArticleId();
    }

    /**
     * Full start path reached from onContinueDeal. It initialises the player once per session,
     * prepares the source only when the player is IDLE, restores the saved position, then plays.
     * It then binds the view, installs callbacks and starts watching the network. A null info is
     * ignored.
     */
    private void canPlay(ViewGroup container, FeedsVideoInterestInfo info) {
        if (info == null)
            return;

        getPlayerView(container);
        if (!mIsInited) {
            playController.initPlayer(true, mContext, true, "topic_list");
            mIsInited = true;
            // Keeps a play window already opened by onClickedToPlay; only a zeroed window starts
            // again here.
            if (playStartTime <= 0) {
                playStartTime = System.currentTimeMillis();
                totalPlayTime = 0;
            }
        } else {
            // When the player was already initialised, an open pause is closed into totalPlayTime
            // before playing again.
            if (pauseStartTime > playStartTime) {
                totalPlayTime += System.currentTimeMillis() - pauseStartTime;
                pauseStartTime = 0L;
            }
        }
        if (Player.STATE_IDLE == playController.getPlaybackState()) {
            String playUrl = VideoUrlUtils.getPlayUrl(info, 1);
            playController.prepare(playUrl, info.getVideoType());
            if (info.getmContinuePosition() != 0) {
                // A saved position equal to the duration means the item had finished, so it
                // restarts from 0. Example: continue position 60000 with duration 60000 seeks to
                // 0; 25000 seeks to 25000.
                if (info.getmContinuePosition() == playController.getDuration()) {
                    playController.seek(0L);
                    lastPosition = 0;
                } else {
                    playController.seek(info.getmContinuePosition());
                    lastPosition = info.getmContinuePosition();
                }
            }
        }
        playController.setPlayWhenReady(true);
        playController.setPlayerView(playerView);
        playController.addListener();
        doOnStartPlay();
        NetworkObserver.getInstance().registerObserver(mNetObserver);
    }

    /**
     * Installs the playback callback on the controller and the touch, visibility and dispatch
     * handlers on the player view. Then it tells the callback that play started. It is called from
     * canPlay and onSetView, so each bind replaces the earlier handlers.
     */
    private void doOnStartPlay() {
        playController.setmPlaybackCallback(new PlayController2.PlaybackCallback() {

            @Override
            public void onLoading(boolean isLoading) {
                // A loading event records playWhenReadyBeforePause as true, so a later resume
                // through click code 3 will play. The loading UI is only shown while the player
                // intends to play.
                if (isLoading) {
                    playWhenReadyBeforePause = true;
                }
                if (mCallBack != null && playController.getPlayWhenReady()) {
                    mCallBack.onLoading(mPlayerViewContainer, isLoading);
                }
            }

            @Override
            public void onError(int errorCode, ExoPlaybackException error) {
                // On error the play time is reported and closed first. The error is reported
                // unless the code is 19999 with no network. The position is saved so a retry can
                // continue, and onPlayerErrorDeal updates the UI.
                CommonLog.d(TAG, "onError " + (previousInfo != null ? previousInfo.getTitle() : "") + " mInfo: " + (currentInfo != null ? currentInfo.getTitle() : ""));
                if (currentInfo != null) {
                    reportPlayTime(currentInfo);
                }
                if (errorCode != 19999 || NetworkUtils2.isNetworkAvailable(mContext)) {
                    reportPlayError(errorCode, error);
                }
                mCallBack.onLoading(mPlayerViewContainer, false);
                storeCurPlayProgress();
                onPlayerErrorDeal(errorCode, error);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onPlaying(boolean isPlaying) {
                if (mCallBack != null) {
                    mCallBack.onPlaying(mPlayerViewContainer, isPlaying);
                }
            }

            @Override
            public void onPositionDiscontinuity() {
            }

            @Override
            public void onRenderedFirstFrame() {
                if (playerView != null) {
                    playerView.setUseController(true);
                }
                if (mCallBack != null) {
                    mCallBack.onRenderFirstFrame(mPlayerViewContainer);
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

            }

            @Override
            public void onPlaybackResult(Report report) {
                // With no error the result is attributed to previousInfo, the item before the
                // latest switch. With an error code it is attributed to currentInfo. A null report
                // is ignored.
                CommonLog.d(TAG, "onPlayerbackResult " + (previousInfo != null ? previousInfo.getTitle() : "") + " mInfo: " + (currentInfo != null ? currentInfo.getTitle() : "") + "  " + report);
                if (report == null) return;
                FeedsVideoInterestInfo reportInfo = previousInfo;
                if (report.errorCode != 0) {
                    reportInfo = currentInfo;
                }
                if (reportInfo != null) {
                    String videoType = "smallVideo";
                    if (reportInfo.getStyleType() == 48) {
                        videoType = "shortVideo";
                    }
                    String isBackonf = "0";
                    // isBackonf is "1" when the app is in the foreground and "0" otherwise.
                    if (ScreenUtils.isAppForeground(mContext)) {
                        isBackonf = "1";
                    }
                    String deviceInfo = "";
                    final ExoPlaybackException exoPlaybackException = report.exception;
                    if (exoPlaybackException != null && exoPlaybackException.getCause() != null) {
                        deviceInfo = ExceptionUtils2.getFirstCause(exoPlaybackException);
                    }

                    VideoModeStatUtils.reportPlayResult(mContext, "6002", 1, "-1", listPosition,
                            VideoUrlUtils.getPlayUrl(reportInfo, 0),
                            "", isBackonf, "" + report.mediaSource,
                            "" + report.firstRenderTime, "" + report.lifeDuration, "" + report.rendererSupport, "" + report.videoFormat,
                            "" + report.audioFormat, report.renderer, String.valueOf(report.errorCode), String.valueOf(report.videoFLR),
                            String.valueOf(report.audioFLR), reportInfo.getArticleId(), videoType,
                            reportInfo.getTitle(), reportInfo.getSource(), deviceInfo, null, report.url);
                }
            }

            @Override
            public void onBufferPercentChanged(int percent) {

            }

            // On completion the controller UI is hidden and share shown. lastPosition is set to
            // the duration (when a callback exists), so the completion percentage comes out as
            // 100. The saved position resets to 0 so the next play starts over.
            @Override
            public void onPlayerEnded() {
                if (null != playerView) {
                    playerView.setUseController(false);
                }
                if (mCallBack != null) {
                    mCallBack.onShowShare(mPlayerViewContainer);
                    lastPosition = playController.getDuration();
                }

                if (playController.isInited() && currentInfo != null) {
                    reportPlayTime(currentInfo);
                    currentInfo.setmContinuePosition(0L);
                }
            }

            @Override
            public void onUpdateProgress() {
                // Progress updates only raise the next-item tip while the player is initialised
                // and set to play.
                if (mCallBack != null) {
                    if (playController != null && playController.isInited() && playController.getPlayWhenReady()) {
                        mCallBack.onStartNextTip();
                    }
                }
            }

        });
        // Controls start hidden; onRenderedFirstFrame and the resume paths enable them again.
        if (playerView != null) {
            playerView.setUseController(false);
            // Visibility changes are forwarded only while controls are in use, so
            // hidden-controller states stay silent.
            playerView.setControllerVisibilityListener(visibility -> {
                if (mCallBack != null && playerView != null) {
                    if (playerView.getUseController()) {
                        mCallBack.onControlVisibilityChange(mPlayerViewContainer, visibility);
                    }
                }
            });
            playerView.setTouchCallback(new SimpleExoPlayerView.TouchCallback() {
                @Override
                public boolean canMove() {
                    // Returning false disables drag gestures on the player view.
                    return false;
                }

                @Override
                public void onSeek(long pos, long sum) {
                    long maxPosition = pos > sum ? pos : sum;
                    long lCurrentPosition = playController.getCurrentPosition();
                    if (lCurrentPosition > maxPosition) {
                        maxPosition = lCurrentPosition;
                    }
                    if (lastPosition < maxPosition) {
                        lastPosition = maxPosition;
                    }
                    FeedStatReporter.reportSeek(mContext, "6002", 0, "-1", listPosition, null != currentInfo ? currentInfo.getArticleId() : "", null != currentInfo ? currentInfo.getTitle() : "", pos + "", sum + "", "screen");
                }
            });
            playerView.setDispatchController(new DefaultControlDispatcher2() {
                @Override
                public boolean dispatchSetPlayWhenReady(PlayController2 player, boolean playWhenReady) {
                    if (!shouldContinuePlay() && playWhenReady) {
                        ToastCompat2.makeText(mContext, R.string.no_network_unified).show();
                        return true;
                    }
                    if (playController.isIdle()) {
                        if (playController != null && playController.isInited() && currentInfo != null) {
                            storeCurPlayProgress();
                        }
                        if (mPlayerViewContainer != null) {
                            FrameLayout netAbnormalView = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                            netAbnormalHelper.checkNetCondition(netAbnormalView, 2, false, true, listPosition);
                        }
                        return true;
                    } else {
                        if (mCallBack != null) {
                            mCallBack.onDispatchSetPlayWhenReady(mPlayerViewContainer, playWhenReady);
                        }
                        if (!playWhenReady) {
                            // Pausing opens a pause window and reports a pause for the current
                            // item.
                            pauseStartTime = System.currentTimeMillis();
                            if (currentInfo != null) {
                                String subjectName = "";
                                String subjectId = "";
                                if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
                                    subjectName = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
                                    subjectId = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
                                }
                                VideoModeStatUtils.reportPausePlay(mContext, "6002", 0, "-1", listPosition, "shortVideo", currentInfo.getArticleId(), currentInfo.getTitle(), subjectName, subjectId, currentInfo.getSource(), currentInfo.getCategory(), null);
                            }
                        } else {
                            // Playing closes any open pause and starts a window if none is open.
                            // It also resets lastPosition to the current position before reporting
                            // a "click" start.
                            if (playStartTime == 0L) {
                                playStartTime = System.currentTimeMillis();
                            }
                            if (pauseStartTime > playStartTime) {
                                totalPlayTime += System.currentTimeMillis() - pauseStartTime;
                                pauseStartTime = 0L;
                            }
                            lastPosition = playController.getCurrentPosition();

                            if (currentInfo != null) {
                                //开始播放
                                String subjectName = "";
                                String subjectId = "";
                                if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
                                    subjectName = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
                                    subjectId = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
                                }
                                String videoScreenMode = "portrait";
                                if (mIsFullscreen) {
                                    videoScreenMode = "landscape";
                                }
                                mPlayMode = "click";
                                VideoModeStatUtils.reportStartPlay(mContext, "6002", 0, "-1", listPosition, "shortVideo",
                                        currentInfo.getTitle(), subjectName, subjectId, currentInfo.getArticleId(), "topicList",
                                        mPlayMode, currentInfo.getSource(), videoScreenMode, currentInfo.getCategory(), mSourcePageInfo, null);
                            }
                        }
                    }
                    return super.dispatchSetPlayWhenReady(player, playWhenReady);
                }

                @Override
                public boolean dispatchSeekTo(PlayController2 player, long positionMs) {
                    if (currentInfo != null) {
                        String mMPosition = player.getCurrentPosition() + "";
                        String mPosition = positionMs + "";
                        FeedStatReporter.reportSeek(mContext, "6002", 0, "-1", listPosition, currentInfo.getArticleId(), currentInfo.getTitle(), mMPosition, mPosition, "seekBar");
                        long lCurrentPosition = playController.getCurrentPosition();
                        if (lCurrentPosition <= positionMs) {
                            lCurrentPosition = positionMs;
                        }
                        if (lastPosition < lCurrentPosition) {
                            lastPosition = lCurrentPosition;
                        }
                    }
                    return super.dispatchSeekTo(player, positionMs);
                }

                @Override
                public float onSpeedClicked(PlayController2 player, View v) {
                    // The base dispatcher decides the new speed; this only maps it to the label
                    // sent in the click report.
                    float mSpeed = super.onSpeedClicked(player, v);
                    if (currentInfo != null) {
                        String speedStr = "1x";
                        if (mSpeed == 1.5f) {
                            speedStr = "2x";
                        } else if (mSpeed == 2.0f) {
                            speedStr = "4x";
                        }
                        FeedStatReporter.clickSpeedButton(mContext, "6002", 0, "", listPosition, "Subject", currentInfo.getSource(), currentInfo.getArticleId(), currentInfo.getTitle(), speedStr);
                    }
                    return mSpeed;
                }

                @Override
                public boolean dispatchFullScreenModeChange(PlayController2 player, boolean isFullScreen) {
                    if (mCallBack != null) {
                        mCallBack.onFullScreenButtonDown(mPlayerViewContainer, currentInfo, listPosition);
                    }
                    return true;
                }
            });
        }

        if (mCallBack != null) {
            mCallBack.onStartPlay(mPlayerViewContainer);
            mCallBack.onDispatchSetPlayWhenReady(mPlayerViewContainer, true);
        }
    }

    /**
     * Playing may go on with either a network or data buffered past the current position. Example:
     * buffered 30000 and current 20000 gives true even offline.
     */
    public boolean shouldContinuePlay() {
        boolean hasNet = NetworkUtils2.isNetworkAvailable(mContext.getApplicationContext());
        boolean hasBuffer = playController.getBufferedPosition() > playController.getCurrentPosition() ? true : false;
        CommonLog.d(TAG, "dispatchSetPlayWhenReady= %b,hasBuffer=%b", hasNet, hasBuffer);
        return hasNet || hasBuffer;
    }

    /**
     * Without an explicit position the player's current position is saved.
     */
    private void storeCurPlayProgress() {
        storeCurPlayProgress(-1L);
    }

    /**
     * Remaining time is duration minus position, and 0 when the player is not initialised.
     */
    public long getRemainTime() {
        if (playController.isInited()) {
            return playController.getDuration() - playController.getCurrentPosition();
        }
        return 0L;
    }

    /**
     * Saves a resume point on currentInfo. A non-negative argument is used as given; a negative
     * one reads the player. An ended player always stores 0 so the next play starts from the
     * beginning. Nothing is saved with no current item or, on the player path, an uninitialised
     * player.
     */
    private void storeCurPlayProgress(long position) {
        if (position >= 0) {
            if (currentInfo != null) {
                long pos = position;
                if (playController.getPlaybackState() == Player.STATE_ENDED) {
                    pos = 0L;
                }
                currentInfo.setmContinuePosition(pos);
            }
        } else if (playController != null && playController.isInited()) {
            if (currentInfo != null) {
                long pos = playController.getCurrentPosition();
                if (playController.getPlaybackState() == Player.STATE_ENDED) {
                    pos = 0L;
                }
                currentInfo.setmContinuePosition(pos);
            }
        }
    }

    /**
     * Returns true only for code 19999 and 999998. Code 19999 pauses and keeps the controller
     * shown so the user can retry, with a toast when offline. 999998 returns the item to idle.
     * Other codes show the error in the item's overlay.
     */
    private boolean onPlayerErrorDeal(int errorCode, ExoPlaybackException error) {
        if (errorCode == 19999) {
            if (!NetworkUtils2.isNetworkAvailable(mContext)) {
                ToastCompat2.makeText(mContext, R.string.no_network_click_setup).show();
            }

            playController.setPlayWhenReady(false);
            playerView.setControllerHideOnTouch(false);
            playerView.setControllerAutoShow(true);
            playerView.showController();
            return true;
        } else {
            if (null != playerView) playerView.setUseController(false);
            if (errorCode == 999998) {
                setItemNormal();
                return true;
            }
            if (netAbnormalHelper == null) {
                return false;
            }
            FrameLayout netAbnormalView = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
            netAbnormalHelper.showError(netAbnormalView, errorCode);
        }
        return false;
    }

    /**
     * Sends an error report only when a current item exists, with the first cause of the exception
     * as device info when there is one.
     */
    protected void reportPlayError(int errorCode, ExoPlaybackException error) {
        String subjectName = "";
        String subjectId = "";
        String deviceInfo = "";
        if (currentInfo != null) {
            if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
                subjectName = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
                subjectId = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
            }
            if (error != null && error.getCause() != null) {
                deviceInfo = ExceptionUtils2.getFirstCause(error);
            }
            VideoModeStatUtils.reportPlayError(mContext, "6002", 1, "-1", listPosition, errorCode + "",
                    deviceInfo, VideoUrlUtils.getPlayUrl(currentInfo, 0),
                    "shortVideo", currentInfo.getArticleId(),
                    currentInfo.getTitle(), "topicList", subjectName, subjectId,
                    currentInfo.getSource(), currentInfo.getCategory(), null);
        }
    }


    /**
     * True only while the player is initialised, the same article is current, and the content
     * position is past 0 and not equal to the duration. A paused item still counts.
     */
    public boolean isPlaying(FeedsVideoInterestInfo info) {
        if (playController.isInited()) {
            if (info != null && currentInfo != null) {
                String iD = info.getArticleId();
                if (iD.equals(currentInfo.getArticleId()) && playController.getContentPosition() > 0
                        && playController.getContentPosition() != playController.getDuration()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Looks up R.id.playview in the container and makes it visible. It returns false, leaving the
     * previous playerView unchanged, when the container is null or the view is not a
     * HeytapExoPlayerView.
     */
    private boolean getPlayerView(ViewGroup container) {
        if (container == null) {
            return false;
        }

        View view = container.findViewById(R.id.playview);
        if (view != null && view instanceof HeytapExoPlayerView) {
            playerView = (HeytapExoPlayerView) view;
            view.setVisibility(View.VISIBLE);
            return true;
        }
        CommonLog.i(TAG, "error: albumPlayController setPlayerView error");
        return false;
    }

    /**
     * Acts only when called with false: it reports a pause for the current item and then stops
     * playback.
     */
    public void onHiddenChanged(boolean isHidden) {
        if (!isHidden) {
            if (currentInfo != null) {
                String subjectName = "";
                String subjectId = "";
                if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
                    subjectName = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
                    subjectId = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
                }
                VideoModeStatUtils.reportPausePlay(mContext, "6002", 0, "-1", listPosition, "shortVideo", currentInfo.getArticleId(), currentInfo.getTitle(), subjectName, subjectId, currentInfo.getSource(), currentInfo.getCategory(), null);
            }
            stopPlay();
        }
    }

    /**
     * Ends the session completely: clears the overlay and controller listener, and tells the
     * callback play ended and paused. When initialised, it reports time, saves the position, moves
     * currentInfo to previousInfo and releases the player. The network observer is always removed.
     */
    private void stopPlay() {
        netAbnormalHelper.clearNetAbnormalView();
        if (null != playerView) {
            playerView.setUseController(false);
            playerView.setControllerVisibilityListener(null);
        }
        if (mCallBack != null) {
            mCallBack.onEndPlay(mPlayerViewContainer);
            mCallBack.onDispatchSetPlayWhenReady(mPlayerViewContainer, false);
        }
        if (playController.isInited()) {
            if (currentInfo != null) {
                reportPlayTime(currentInfo);
                storeCurPlayProgress();
            }
            previousInfo = currentInfo;
            currentInfo = null;
            playController.release();
            mIsInited = false;
        }
        NetworkObserver.getInstance().unregisterObserver(mNetObserver);
    }

    /**
     * Called on ON_RESUME. It does nothing without an initialised player and view. An ended player
     * only shows share. If it was playing when paused, the network is checked again with click
     * code 3, whose onContinueDeal branch restores play. Otherwise the view is rebound paused and
     * the pause time is folded into totalPlayTime.
     */
    private void resumePlay() {
        if (!playController.isInited() || playerView == null) {
            return;
        }

        if (!playController.isEnd()) {
            if (playWhenReadyBeforePause) {
                if (mCallBack != null) {
                    mCallBack.onStartPlay(mPlayerViewContainer);
                }
                FrameLayout netAbnormalView = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                playerView.setUseController(false);
                netAbnormalHelper.checkNetCondition(netAbnormalView, 3, true, false, listPosition);
            } else {
                if (playerView != null) {
                    playerView.setShutterVisibility(false);
                    playController.setPlayerView(playerView);
                }

                if (playStartTime == 0L) {
                    playStartTime = System.currentTimeMillis();
                }
                if (pauseStartTime > playStartTime) {
                    totalPlayTime += System.currentTimeMillis() - pauseStartTime;
                    pauseStartTime = 0L;
                }
            }
        } else {
            if (mCallBack != null) {
                mCallBack.onShowShare(mPlayerViewContainer);
            }
        }
        // The detach listener removed by pausePlay is put back so detaching the container stops
        // playback again.
        if (mPlayerViewContainer != null) {
            mPlayerViewContainer.removeOnAttachStateChangeListener(attachStateListener);
            mPlayerViewContainer.addOnAttachStateChangeListener(attachStateListener);
        }
    }

    /**
     * Called on ON_PAUSE and by the share bus event. It remembers whether the player was set to
     * play, then pauses and opens a pause window. A pause is reported only if it was playing.
     */
    private void pausePlay() {
        if (playController.isInited()) {
            boolean playWhenReady = playController.getPlayWhenReady();
            if (!isGoingToDetail) {
                playWhenReadyBeforePause = playWhenReady;
                playController.setPlayWhenReady(false);
                // The check keeps a window already open; it only opens one when no pause was
                // recorded since the start.
                if (pauseStartTime < playStartTime) {
                    pauseStartTime = System.currentTimeMillis();
                }
            }
            if (mCallBack != null) {
                mCallBack.onDispatchSetPlayWhenReady(mPlayerViewContainer, false);
            }
            if (currentInfo != null && playWhenReady) {
                String subjectName = "";
                String subjectId = "";
                if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
                    subjectName = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
                    subjectId = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
                }
                VideoModeStatUtils.reportPausePlay(mContext, "6002", 0, "-1", listPosition, "shortVideo", currentInfo.getArticleId(), currentInfo.getTitle(), subjectName, subjectId, currentInfo.getSource(), currentInfo.getCategory(), null);
            }
            if (mPlayerViewContainer != null) {
                mPlayerViewContainer.removeOnAttachStateChangeListener(attachStateListener);
            }
        }
    }

    /**
     * Reads the player directly; it does not check that the player is initialised.
     */
    public boolean getPlayWhenReady() {
        return playController.getPlayWhenReady();
    }

    /**
     * Returns IDLE when the player is not initialised, so callers need no init check.
     */
    public int getPlayerState() {
        if (playController.isInited()) {
            return playController.getPlaybackState();
        }
        return Player.STATE_IDLE;
    }

    //---------------- LifeCycle ------------------
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        // Clears the detail-page flag first so pausePlay behaves normally again after returning.
        isGoingToDetail = false;
        resumePlay();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        // Pausing with the owner keeps the playback state for onResume to restore.
        pausePlay();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop() {
        // Unbinds the view and reports time when the owner stops. reportPlayTime zeroes
        // playStartTime, so a later resume opens a new window.
        if (playerView != null) {
            playerView.setPlayer((PlayController2) null);
        }
        if (currentInfo != null) {
            reportPlayTime(currentInfo);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        // Stops playback, which releases the player, then unbinds the view and releases once more.
        // Nothing happens if the player was not initialised.
        if (playController.isInited()) {
            stopPlay();
            if (playerView != null) {
                playerView.setPlayer((PlayController2) null);
            }
            playController.release();
        }
    }

    /**
     * Callbacks through which the list UI reacts to playback: each gets the container it concerns,
     * so the adapter can update that item's views. Most calls come from the playback callback and
     * the control dispatcher; some methods are never called from this class.
     */
    public interface TopicPlayCallback {
        void onStartPlay(ViewGroup container);

        void onLoading(ViewGroup container, boolean isLoading);

        void onPlaying(ViewGroup container, boolean isLoading);

        void onDispatchSetPlayWhenReady(ViewGroup container, boolean playWhenReady);

        void onEndPlay(ViewGroup container);

        void onShowShare(ViewGroup container);

        void onRenderFirstFrame(ViewGroup container);

        void onShowTitle(ViewGroup container);

        void onControlVisibilityChange(ViewGroup container, int visibility);

        void checkRequestPatchAd(String articleId, ViewGroup playView);

        void checkShowPatchAd(ViewGroup playView, boolean show);

        void onShowNetAbnormal(ViewGroup container);

        void onStartNextTip();

        void onFullScreenButtonDown(ViewGroup container, FeedsVideoInterestInfo info, int position);
    }

    /**
     * Exposes the shared player so callers can query or control it directly.
     */
    public PlayController getController() {
        return playController;
    }

    /**
     * Stops playback when the current container leaves the window, for example when its list item
     * scrolls away. Events from other views are ignored because each container may have had the
     * listener added.
     */
    private View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            CommonLog.e(TAG, "heytapplayview is detached from window");
            if (v == mPlayerViewContainer) {
                if (currentInfo != null) {
                    String subjectName = "";
                    String subjectId = "";
                    if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
                        subjectName = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
                        subjectId = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
                    }
                    VideoModeStatUtils.reportPausePlay(mContext, "6002", 0, "-1", listPosition, "shortVideo", currentInfo.getArticleId(), currentInfo.getTitle(), subjectName, subjectId, currentInfo.getSource(), currentInfo.getCategory(), null);
                }
                stopPlay();
            }
        }
    };

    /**
     * When the reported current type is 0 and the player is initialised, the position is saved.
     * Unless playback had ended or the stored mobile-play choice allows it, playback pauses, a
     * pause window opens, and a network check with code 2 is shown. Its continue action restarts
     * through canPlay.
     */
    private NetworkObserver.NetworkChangeListener mNetObserver = new NetworkObserver.NetworkChangeListener() {
        @Override
        public void onNetworkChanged(boolean connected, int oldType, int currentType, boolean wifiTypeChanged) {
            if (currentType == 0 && playController.isInited()) {
                storeCurPlayProgress();
                if (playController.getPlaybackState() != Player.STATE_ENDED && !AppPrefs.getMoblePlayChoice()) {
                    FrameLayout container = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                    playController.setPlayWhenReady(false);
                    if (null != playerView) playerView.setUseController(false);
                    if (pauseStartTime < playStartTime) {
                        pauseStartTime = System.currentTimeMillis();
                    }
                    netAbnormalHelper.checkNetCondition(container, 2, false, false, listPosition);
                }
            }
        }
    };
}
