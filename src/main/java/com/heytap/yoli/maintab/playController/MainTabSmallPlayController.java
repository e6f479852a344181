/*
 * Drives playback of one short video at a time inside list item containers, reusing one
 * PlayController that is released and re-initialised whenever a different item is played.
 * Starting, resuming and toggling do not call the player directly: they go through
 * NetAbnormalView.checkNetCondition, and the listener built in the constructor maps the returned
 * type to canPlay, onCheckNetResume or netChangeResume. Watched time is tracked with
 * playStartTime, pauseStartTime and pausedDuration, and reportPlayTime sends it whenever an item
 * is left, stopped or the host stops. When registered as a lifecycle observer, the annotated
 * methods pause on ON_PAUSE, resume after a pause on ON_RESUME, detach the view on ON_STOP and
 * release the player on ON_DESTROY.
 */
package com.heytap.yoli.maintab.playController;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.heytapplayer.Report;
import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.netabnormal.NetAbnormalView;
import com.heytap.mid_kit.common.config.SmallVideoChannelConfig;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.operator.FeedsHistoryConverter;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.stat_impl.VideoModeStatUtils;
import com.heytap.mid_kit.common.utils.InsertHelper;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.ScreenUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.mid_kit.common.video_log.VideoLogger;
import com.heytap.playerwrapper.ExceptionUtils2;
import com.heytap.playerwrapper.NetworkObserver;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.playerwrapper.control.PlayController;
import com.heytap.playerwrapper.control.PlayController2;
import com.heytap.playerwrapper.ui.HeytapExoPlayerView;
import com.heytap.yoli.R;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.small.detail.ui.SmallVideoNavigator;
import com.heytap.yoli.small.detail.ui.playController.SmallPlayController;

public class MainTabSmallPlayController implements LifecycleObserver {
    private final String TAG = MainTabSmallPlayController.class.getSimpleName();
    private PlayController player;
    private FragmentActivity mContext;
    private SmallPlayController.PlayerViewCallback playCallback;
    private boolean mIsInited;  //播放器初始化
    private FeedsVideoInterestInfo currentInfo;
    /**
     * Incremented by the playback callback on each position discontinuity and reset to 0 by play()
     * and by onError.
     */
    private int positionDiscontinuityCount = 0;
    private NetAbnormalView netAbnormalController;//网络弱网显示的处理
    private long playStartTime = 0;//视频开始播放的时间，用于统计播放时长
    /**
     * A pause interval is open while this is greater than playStartTime; closing it adds the
     * elapsed time to pausedDuration and sets this back to 0.
     */
    private long pauseStartTime = 0;
    /**
     * Total paused milliseconds since playStartTime, subtracted from wall-clock time in
     * reportPlayTime.
     */
    private long pausedDuration = 0;
    private CommonConstantsEnum.ComfromTypeS comeFromType;
    private int mPosition; //当前播放位置
    /**
     * The last item handed to play() or left by stopPlay; continuePlay prefers it over
     * currentInfo, and onPlaybackResult reads titles from it after currentInfo has been cleared.
     */
    private FeedsVideoInterestInfo lastStopInfo;
    /**
     * Saved by pausePlay and restored by onCheckNetResume, which then resets it to false.
     */
    private boolean playWhenReadyBeforePause = false;
    private HeytapExoPlayerView playerView;
    private boolean hasError = false; //当前播放是否出错了
    private ViewGroup mPlayerViewContainer; //当前播放器容器
    /**
     * Stays true until the first ON_PAUSE, so the ON_RESUME that arrives before any pause does not
     * call resumePlay.
     */
    private boolean initialResume = true;


    /**
     * Only builds the controller and the net-condition view; no player is initialised until
     * canPlay runs.
     */
    public MainTabSmallPlayController(FragmentActivity context, SmallPlayController.PlayerViewCallback callback) {
        player = new PlayController();
        this.playCallback = callback;
        this.mContext = context;
        // The listener below is the single entry point that turns a net-condition result into real
        // playback, so callers only request a check and let the returned type choose the action.
        netAbnormalController = new NetAbnormalView(context, new NetAbnormalView.NetAbnormalListener() {

            // Type 3 resumes the paused player, types 2 and 4 start the current item from scratch
            // through canPlay, and type 5 toggles play and pause; every type then empties the
            // net-abnormal container.
            @Override
            public void onContinueDeal(int type) {
                //如果点击继续，点击播放或者网络改变时，网络连接成功onResume
                if (3 == type) {
                    // A missing start time is restarted here so the resumed session is still
                    // measured.
                    if (playStartTime <= 0) {
                        playStartTime = System.currentTimeMillis();
                    }
                    // Closes an open pause interval; e.g. paused at 5000 ms and resumed at 8000 ms
                    // adds 3000 ms to pausedDuration.
                    if (pauseStartTime > playStartTime) {
                        pausedDuration = pausedDuration + (System.currentTimeMillis() - pauseStartTime);
                        pauseStartTime = 0;
                    }
                    onCheckNetResume();
                } else if (2 == type || 4 == type) {
                    canPlay(mPlayerViewContainer, currentInfo);
                } else if (5 == type) {
                    netChangeResume();
                }
                // Clears the weak-network overlay once the user has chosen to continue.
                FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                if (netAbnormalContainer != null) {
                    netAbnormalContainer.removeAllViews();
                }
            }

            // On cancel the network observer is dropped, so no later network change can pause or
            // restart this item until canPlay registers it again.
            @Override
            public void onCancel(int type) {
                netAbnormalController.clearNetAbnormalView();
                NetworkObserver.getInstance().unregisterObserver(mNetObserver);
                if (playCallback != null) {
                    playCallback.onDispatchSetPlayWhenReady(mPlayerViewContainer, false);
                }

            }

            // Lets the item UI react when the overlay is inserted into the container.
            @Override
            public void onNetAbNormalViewAdd() {
                if (playCallback != null) {
                    playCallback.onShowNetAbnormal(mPlayerViewContainer);
                }
            }
        }, "2001");
    }

    /**
     * Returns without reporting when no session is being timed (playStartTime of 0 or less), so
     * repeated calls for the same stop do not double count.
     */
    private void reportPlayTime(FeedsVideoInterestInfo interestInfo) {
        if (playStartTime <= 0) {
            return;
        }
        // An open pause is closed first so it is excluded from the watched time.
        if (pauseStartTime > playStartTime) {
            pausedDuration = pausedDuration + (System.currentTimeMillis() - pauseStartTime);
            pauseStartTime = 0;
        }
        // Watched time is wall time minus pauses; e.g. start at 1000, paused 3000 ms, report at
        // 12000 gives 12000 - 1000 - 3000 = 8000 ms. All three timing fields are then cleared to
        // end the session.
        long playTime = System.currentTimeMillis() - playStartTime - pausedDuration;
        pausedDuration = 0;
        playStartTime = 0;
        pauseStartTime = 0;
        long duration = player.getDuration();

        VideoModeStatUtils.reportPlayTime(mContext, "2001", 0, "1001", mPosition,
                interestInfo.getTitle(), VideoUrlUtils.getPlayUrl(interestInfo, 0), interestInfo.getArticleId(), String.valueOf(playTime),
                String.valueOf(duration), String.valueOf(interestInfo.getmContinuePosition()), String.valueOf(interestInfo.getVideoSize()),
                SmallVideoNavigator.getStatStr(comeFromType), "portrait", interestInfo.getSource(),
                "smallVideo", "click", interestInfo.getCategory(), 1.0f, null);
        // A zero duration would divide by zero in the progress below, and an unknown duration
        // would overflow it, so only the play-time stat is sent.
        if (duration == 0 || duration == C.TIME_UNSET) {
            return;
        }
        // If the watched time reaches the duration the video has looped under REPEAT_MODE_ALL, so
        // progress counts as the full duration; otherwise the player's current position is used.
        long currentPosition = playTime < duration ? player.getCurrentPosition() : duration;
        // Progress is a percentage capped at 100; e.g. position 6000 ms of a 20000 ms video gives
        // 6000 * 100 / 20000 = 30.
        int playProgress = (int) ((currentPosition > duration ? duration : currentPosition) * 100 / duration);
        //短视频视频播放完成上报：定义为小视频播放完整状态时上报，不包含小视频播放彻底结束时
        VideoLogger.getInstance().logPlayCompleteClick(interestInfo, playTime, playProgress, "newsListView", "list", false);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    /**
     * Prefers lastStopInfo so the item that was stopped is restarted even after stopPlay has
     * cleared currentInfo; without a network it only shows a toast.
     */
    public void continuePlay() {
        if (!NetworkUtils2.isNetworkAvailable(mContext)) {
            ToastCompat2.makeText(mContext, R.string.no_network_unified).show();
            return;
        }
        if (lastStopInfo != null) {
            canPlay(mPlayerViewContainer, lastStopInfo);
        } else {
            canPlay(mPlayerViewContainer, currentInfo);
        }
    }

    /**
     * Only reattaches listeners and the view when the player is still initialised; a released
     * player is left for canPlay to rebuild.
     */
    private void onCheckNetResume() {
        if (!player.isInited()) {
            return;
        }

        player.addListener();
        player.setPlayerView(playerView);

        // With the play guide active the video stays paused and a pause interval is opened so the
        // guide time is not counted as watched time.
        if (AppPrefs.getVideoPlayGuide(mContext.getIntent())) {
            player.setPlayWhenReady(false);
            if (pauseStartTime < playStartTime) {
                pauseStartTime = System.currentTimeMillis();
            }
        } else {
            // Restores the play state saved by pausePlay; if the video was already paused before,
            // the pause interval is reopened instead of counted as playing.
            player.setPlayWhenReady(playWhenReadyBeforePause);
            if (!playWhenReadyBeforePause && pauseStartTime < playStartTime) {
                pauseStartTime = System.currentTimeMillis();
            }
            // Each resume writes a history record, taken from currentInfo or, when that was
            // cleared, from lastStopInfo, tagged with the small-video channel category.
            if (currentInfo != null) {
                CommonLog.d(TAG, "onCheckNetResume mInfo =%s", currentInfo.toString());
                HistoryMode historyMode =  FeedsHistoryConverter.convertFeedsInfo(currentInfo);
                historyMode.setChannelId(SmallVideoChannelConfig.getInstance().getCategory());
                InsertHelper.getmInstance().insertData(historyMode);
            } else if (lastStopInfo != null) {
                CommonLog.d(TAG, "onCheckNetResume mLastStopInfo =%s", lastStopInfo.toString());
                HistoryMode historyMode =  FeedsHistoryConverter.convertFeedsInfo(lastStopInfo);
                historyMode.setChannelId(SmallVideoChannelConfig.getInstance().getCategory());
                InsertHelper.getmInstance().insertData(historyMode);
            }
        }
        // Cleared so a later resume without a preceding pausePlay does not start playback.
        playWhenReadyBeforePause = false;
    }

    /**
     * 视频播放按钮的点击
     */
    public void dispatchPlayWhenReady() {
        if (!NetworkUtils2.isNetworkAvailable(mContext)) {
            ToastCompat2.makeText(mContext, R.string.no_network_unified).show();
            return;
        }
        // After an error the net check is asked for type 2, which the listener turns into a fresh
        // canPlay instead of a toggle.
        if (hasError) {
            FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
            netAbnormalController.checkNetCondition(netAbnormalContainer, 2, false, false, mPosition);
            hasError = true;
        } else {
            // Without an error, type 5 leads to netChangeResume, which flips between playing and
            // paused.
            FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
            netAbnormalController.checkNetCondition(netAbnormalContainer, 5, true, false, mPosition);
        }

    }

    /**
     * The callback's onDismiss runs even when no container is known yet; only the overlay clearing
     * needs a container.
     */
    public void setItemNormal() {
        if (playCallback != null) {
            playCallback.onDismiss(mPlayerViewContainer);
        }
        if (mPlayerViewContainer == null) {
            return;
        }
        FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
        if (netAbnormalContainer == null) {
            return;
        }
        netAbnormalContainer.removeAllViews();
    }

    /**
     * 准备开始播放
     *
     * @param playerViewContainer 播放的container
     * @param interestInfo        播放的数据源
     */
    @SuppressLint("CutPasteId")
    public void play(ViewGroup playerViewContainer, FeedsVideoInterestInfo interestInfo, CommonConstantsEnum.ComfromTypeS comfeFrom, int position) {
        // The error flag is reset before the argument check, so even a call with null arguments
        // clears a previous error.
        hasError = false;
        if (playerViewContainer == null || interestInfo == null) {
            return;
        }
        // Calling play for the item already current is ignored, which keeps list scroll callbacks
        // from restarting the same video.
        if (currentInfo != null) {
            if (currentInfo.getArticleId().equals(interestInfo.getArticleId())) {
                CommonLog.e(TAG, "mLayoutManager play return");
                return;
            }
            // Leaving a playing item reports its watched time, saves its position for a later
            // continue, reports the pause and releases the player, so canPlay must initialise it
            // again.
            if (player != null && player.isInited()) {
                lastStopInfo = currentInfo;
                reportPlayTime(currentInfo);
                storeCurPlayProgress();
                CommonLog.i(TAG, "play release info %s,%s ", currentInfo.getTitle(), currentInfo.getId());
                String nickName = "", userId = "";
                if (currentInfo != null) {
                    if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
                        nickName = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
                        userId = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
                    }
                    VideoModeStatUtils.reportPausePlay(AppContextHolder.getInstance().getAppContext(), "2001",
                            0, "1001", mPosition, "smallVideo", currentInfo.getArticleId(), currentInfo.getTitle(),
                            nickName, userId, currentInfo.getSource(),
                            currentInfo.getCategory(), null);
                }
                // mIsInited is cleared with the release so canPlay calls initPlayer on the next
                // start.
                player.release();
                mIsInited = false;
            }
        }
        positionDiscontinuityCount = 0;
        // Dismisses the UI of the previous container when switching containers, or when the same
        // container now holds a different article.
        if (playerViewContainer != mPlayerViewContainer && mPlayerViewContainer != null) {
            setItemNormal();
        } else if (currentInfo != null && !currentInfo.getArticleId().equals(interestInfo.getArticleId())) {
            setItemNormal();
        }
        CommonLog.i(TAG, "play  info %s,%s,%d ", interestInfo.getTitle(), interestInfo.getId(), position);
        // The new container, view and item become current before the net check, because the
        // listener reads these fields when it calls canPlay.
        mPlayerViewContainer = playerViewContainer;
        playerView = playerViewContainer.findViewById(R.id.playback_view);
        lastStopInfo = interestInfo;
        currentInfo = interestInfo;
        mPosition = position;
        comeFromType = comfeFrom;
        FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
        netAbnormalController.setVideoInfo(currentInfo);
        // Playback is not started here; a type 2 result from the net check reaches canPlay through
        // the constructor's listener.
        netAbnormalController.checkNetCondition(netAbnormalContainer, 2, false, false, mPosition);
        // Removing before adding keeps a single attach listener on a container that is played more
        // than once.
        mPlayerViewContainer.removeOnAttachStateChangeListener(attachStateListener);
        mPlayerViewContainer.addOnAttachStateChangeListener(attachStateListener);
        String nickName = "", userId = "";
        if (currentInfo != null) {
            if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
                nickName = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
                userId = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
            }
            // Start-play statistics are skipped while the play guide is active, matching canPlay,
            // which keeps the player paused in that case.
            if (!AppPrefs.getVideoPlayGuide(mContext.getIntent())) {
                SourcePageInfo sourcePageInfo = new SourcePageInfo("2001", -1, "1001", mPosition, 0);
                VideoModeStatUtils.reportStartPlay(AppContextHolder.getInstance().getAppContext(),
                        "2001", 0, "1001", mPosition, "smallVideo",
                        currentInfo.getTitle(), nickName, userId, currentInfo.getArticleId(),
                        SmallVideoNavigator.getStatStr(comeFromType), "click", currentInfo.getSource(),
                        "portrait", currentInfo.getCategory(), sourcePageInfo, null);
                VideoLogger.getInstance().logPlayClick(currentInfo, "detail", "2001");
            }
        }
    }


    public int getCurPosition() {
        return mPosition;
    }

    /**
     * Rv滑动刷新，清除当前前播放视频的信息
     */
    public void onRefresh() {
        // Stopping with release also sets currentInfo to null, so after a refresh any item,
        // including the same article, can be played again.
        setItemNormal();
        stopPlay(true);
    }

    /**
     * 网络改变时的播放处理
     */
    private void netChangeResume() {
        // When the player is initialised the current play state is inverted; otherwise the item is
        // started from scratch through canPlay.
        if (player.isInited()) {
            boolean play = player.getPlayWhenReady();
            player.setPlayWhenReady(!play);
            if (playCallback != null) {
                playCallback.onDispatchSetPlayWhenReady(mPlayerViewContainer, !play);
            }
            // Pausing opens a pause interval and reports a pause; resuming closes the interval and
            // reports a new start.
            if (play) {
                pauseStartTime = System.currentTimeMillis();
                if (currentInfo != null) {
                    String nickName = "", userId = "";
                    if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
                        nickName = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
                        userId = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
                    }
                    VideoModeStatUtils.reportPausePlay(mContext, "2001",
                            0, "1001", mPosition, "smallVideo", currentInfo.getArticleId(), currentInfo.getTitle(),
                            nickName, userId, currentInfo.getSource(),
                            currentInfo.getCategory(), null);
                }
            } else {
                if (pauseStartTime > playStartTime) {
                    pausedDuration = pausedDuration + (System.currentTimeMillis() - pauseStartTime);
                    pauseStartTime = 0;
                }
                if (currentInfo != null) {
                    String nickName = "", userId = "";
                    if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
                        nickName = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
                        userId = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
                    }
                    SourcePageInfo sourcePageInfo = new SourcePageInfo("2001", -1, "1001", mPosition, 0);
                    VideoModeStatUtils.reportStartPlay(AppContextHolder.getInstance().getAppContext(),
                            "2001", 0, "1001", mPosition, "smallVideo",
                            currentInfo.getTitle(), nickName, userId, currentInfo.getArticleId(),
                            SmallVideoNavigator.getStatStr(comeFromType), "click", currentInfo.getSource(),
                            "portrait", currentInfo.getCategory(), sourcePageInfo, null);
                    VideoLogger.getInstance().logPlayClick(currentInfo, "detail", "2001");
                }
            }
        } else {
            canPlay(mPlayerViewContainer, currentInfo);
        }
    }

    public void setCurPosition(int position) {
        this.mPosition = position;
    }

    /**
     * A null item does nothing; otherwise the error flag is cleared because a new attempt starts.
     */
    private void canPlay(ViewGroup playerViewContainer, FeedsVideoInterestInfo interestInfo) {
        if (interestInfo == null) {
            return;
        }
        CommonLog.e(TAG, "mLayoutManager canPlay");
        hasError = false;
        // The first start after a release initialises the player and begins a new timing session
        // with no pauses.
        if (!mIsInited) {
            player.initPlayer(true, mContext, true, "small_list_main_page");
            mIsInited = true;
            playStartTime = System.currentTimeMillis();
            pausedDuration = 0;
        } else {
            // On an existing player the loading indicator is shown if it is still buffering, and
            // timing either starts anew or closes an open pause.
            if (player.isBuffering() && playCallback != null) {
                playCallback.onLoading(mPlayerViewContainer, true);
            }
            if (playStartTime <= 0) {
                playStartTime = System.currentTimeMillis();
                pausedDuration = 0;
            } else if (pauseStartTime > playStartTime) {
                pausedDuration = pausedDuration + (System.currentTimeMillis() - pauseStartTime);
                pauseStartTime = 0;
            }
        }
        // Callbacks are installed before prepare so that errors and first-frame events of this
        // load are delivered.
        onStartPlay();
        String url = VideoUrlUtils.getPlayUrl(interestInfo, 1);
        // With no playable URL the method stops after installing callbacks, leaving the player
        // unprepared and the network observer unregistered.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        player.prepare(url, interestInfo.getVideoType());

        // The play guide keeps the prepared video paused and opens a pause interval; otherwise it
        // starts at once.
        if (AppPrefs.getVideoPlayGuide(mContext.getIntent())) {
            player.setPlayWhenReady(false);
            if (pauseStartTime < playStartTime) {
                pauseStartTime = System.currentTimeMillis();
            }
        } else {
            player.setPlayWhenReady(true);
        }
        // The item UI is told to switch to playing even in the guide case where the player stays
        // paused.
        if (playCallback != null) {
            playCallback.onDispatchSetPlayWhenReady(mPlayerViewContainer, true);
        }


        // Videos loop, which is why reportPlayTime caps progress at the duration.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);

        // A saved position resumes playback there; a saved position equal to the duration seeks to
        // 0 instead of landing on the end.
        if (interestInfo.getmContinuePosition() != 0) {
            if (interestInfo.getmContinuePosition() == player.getDuration()) {
                player.seek(0);
            } else {
                player.seek(interestInfo.getmContinuePosition());
            }
        }
        player.setPlayerView(playerView);
        player.addListener();
        // Network changes are watched only while a video has been started; stopPlay, onCancel and
        // onDestroy unregister it.
        NetworkObserver.getInstance().registerObserver(mNetObserver);
    }


    private void onStartPlay() {

        // Each call replaces the playback callback, so only the latest item's handlers run and
        // they act on the current container fields.
        player.setmPlaybackCallback(new PlayController2.PlaybackCallback() {
            @Override
            public void onPlayerEnded() {
                CommonLog.e(TAG, "onStartPlay onPlayerEnded");
            }

            @Override
            public void onRenderedFirstFrame() {
                CommonLog.e(TAG, "onStartPlay onRenderedFirstFrame");
                if (playCallback != null) {
                    playCallback.onRenderFirstFrame(mPlayerViewContainer);
                }
            }

            @Override
            public void onError(int type, ExoPlaybackException error) {
                CommonLog.e(TAG, "onStartPlay onError " + type + " " + error.toString());
                // Opens a pause interval when none is open so the time after a failure is not
                // counted as watched time.
                if (pauseStartTime <= playStartTime) {
                    pauseStartTime = System.currentTimeMillis();
                }
                hasError = true;
                positionDiscontinuityCount = 0;
                // An error of type 999999 is recorded in hasError but shows no error view.
                if (type == 999999) {
                    return;
                }

                if (netAbnormalController != null) {
                    FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                    netAbnormalController.showError(netAbnormalContainer, type);
                }
            }

            @Override
            public void onLoading(boolean isLoading) {
                CommonLog.e(TAG, "onStartPlay onLoading " + isLoading);
                // The loading indicator is only forwarded while the player is meant to play, so a
                // paused, buffering player shows none.
                if (playCallback != null && player.getPlayWhenReady()) {
                    playCallback.onLoading(mPlayerViewContainer, isLoading);
                }
            }

            @Override
            public void onPlaying(boolean playing) {
                CommonLog.e(TAG, "onStartPlay onPlaying " + playing);
                if (playCallback != null) {
                    playCallback.onPlaying(mPlayerViewContainer, playing);
                }

            }

            @Override
            public void onPlaybackResult(Report report) {
                CommonLog.e(TAG, "onStartPlay onPlaybackResult");
                if (report == null) {
                    return;
                }
                boolean isForeground = ScreenUtils.isAppForeground(mContext);
                String title = "", url = "", articleid = "", source = "";

                // Details come from lastStopInfo, which play() and stopPlay() both set, so the
                // result can still be reported after currentInfo is cleared.
                if (lastStopInfo != null) {
                    title = lastStopInfo.getTitle();
                    url = VideoUrlUtils.getPlayUrl(lastStopInfo, 0);
                    articleid = lastStopInfo.getArticleId();
                    source = lastStopInfo.getSource();
                }
                String errorMsg = "";
                // A detailed message is added only when the exception has a cause.
                if (report.exception != null && report.exception.getCause() != null) {
                    //错误细分
                    errorMsg = ExceptionUtils2.getFirstCause(report.exception);
                }
                VideoModeStatUtils.reportPlayResult(mContext, "2001", 0, "1001", mPosition,
                        url, "", isForeground ? "1" : "0", report.mediaSource + "",
                        report.firstRenderTime + "", report.lifeDuration + "",
                        report.rendererSupport + "", report.videoFormat + "", report.audioFormat + "",
                        report.renderer, report.errorCode + "",
                        report.videoFLR + "", report.audioFLR + "",
                        articleid, "smallVideo", title, source, errorMsg, null, report.url);
            }

            @Override
            public void onPositionDiscontinuity() {
                positionDiscontinuityCount++;
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int newState) {
                // The play button is shown whenever the player is not set to play.
                if (playCallback != null) {
                    playCallback.onShowPlayButton(mPlayerViewContainer, !playWhenReady);
                }
            }

            @Override
            public void onBufferPercentChanged(int percent) {

            }

            @Override
            public void onUpdateProgress() {

            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

            }
        });
        if (playerView != null) {
            playerView.setUseController(false);
        }
    }

    /**
     * A negative progress makes the overload read the position from the player.
     */
    private void storeCurPlayProgress() {
        storeCurPlayProgress(-1);
    }


    /**
     * 存储当前的播放进度
     */
    private void storeCurPlayProgress(long progress) {
        // A non-negative progress is stored as given, except that an ended player stores 0.
        if (progress >= 0) {
            if (currentInfo != null) {
                if (player.getPlaybackState() == Player.STATE_ENDED) {
                    progress = 0;
                }
                currentInfo.setmContinuePosition(progress);
            }
            return;
        }
        // Reads position and duration from the live player; an ended video or a position at or
        // past a known duration stores 0 so the next canPlay starts from the beginning.
        if (player != null && player.isInited() && currentInfo != null) {
            long position = player.getCurrentPosition();
            long duration = player.getDuration();
            if (player.getPlaybackState() == Player.STATE_ENDED
                    || (duration != C.TIME_UNSET
                    && position >= duration)) {
                position = 0;
            }
            currentInfo.setmContinuePosition(position);
        }
    }

    /**
     * Closes the timing session by reporting watched time before sending the error statistics for
     * currentInfo.
     */
    private void reportPlayError(int errorCode, ExoPlaybackException error) {
        if (currentInfo != null) {
            reportPlayTime(currentInfo);
            String nickName = "", userId = "";
            if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
                nickName = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
                userId = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
            }
            String errorMsg = "";
            // The detailed error text is only filled when the exception has a cause.
            if (error != null && error.getCause() != null) {
                //错误细分
                errorMsg = ExceptionUtils2.getFirstCause(error);
            }
            VideoModeStatUtils.reportPlayError(mContext, "2001", 0, "-1", mPosition, "" + errorCode, errorMsg,
                    VideoUrlUtils.getPlayUrl(currentInfo, 0), "smallVideo", currentInfo.getArticleId(), currentInfo.getTitle(),
                    SmallVideoNavigator.getStatStr(comeFromType), nickName, userId,
                    currentInfo.getSource(), currentInfo.getCategory(), null);
        }
    }


    /**
     * 停止视频播放
     */
    private void stopPlay(boolean isReleasePlayer) {
        CommonLog.e(TAG, "mLayoutManager stopPlay");
        // The overlay is cleared and watched time reported before currentInfo is dropped, since
        // reportPlayTime needs the item.
        netAbnormalController.clearNetAbnormalView();
        if (player.isInited()) {
            if (currentInfo != null) {
                reportPlayTime(currentInfo);
            }
        }
        // The stopped item is kept for continuePlay and the position reset to -1, which marks that
        // nothing is playing.
        lastStopInfo = currentInfo;
        mPosition = -1;
        currentInfo = null;
        // Without release the player keeps its state, so mIsInited stays true and canPlay reuses
        // it.
        if (isReleasePlayer) {
            player.release();
            mIsInited = false;
        }
        NetworkObserver.getInstance().unregisterObserver(mNetObserver);
    }

    private void resumePlay() {
        // Resumes only an initialised player with a view and no error; the type 3 check returns
        // through the listener to onCheckNetResume.
        if (player.isInited() && playerView != null && !hasError) {
            FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
            netAbnormalController.checkNetCondition(netAbnormalContainer, 3, true, false, mPosition);
        }
    }

    public void forcePausePlay() {
        // Only pauses a player that is set to play, so the saved state in pausePlay becomes true
        // and a later resume restarts playback.
        if (player != null && player.getPlayWhenReady()) {
            pausePlay();
        }
    }

    private void pausePlay() {
        if (!player.isInited()) {
            return;
        }
        // After an error there is nothing to pause; the overlay is cleared and the play button
        // shown so the user can retry.
        if (hasError) {
            setItemNormal();
            if (playCallback != null) {
                playCallback.onShowPlayButton(mPlayerViewContainer, true);
            }
        } else {
            // The play state is saved before pausing so onCheckNetResume can restore it.
            playWhenReadyBeforePause = player.getPlayWhenReady();
            player.setPlayWhenReady(false);
            CommonLog.v(TAG, "pause player");
            // The play button is shown here only if the video was already paused before this call.
            if (!playWhenReadyBeforePause && playCallback != null) {
                playCallback.onShowPlayButton(mPlayerViewContainer, true);
            }
            // Opens a pause interval unless one is already open, so repeated pauses are not
            // counted twice.
            if (pauseStartTime < playStartTime) {
                pauseStartTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Frees a container's player view when it leaves the window, so a recycled list item does not
     * keep holding the video surface.
     */
    private View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Only containers tagged with a FeedsVideoInterestInfo are handled; any other tag or
            // none leaves the view untouched.
            Object tag = v.getTag();
            FeedsVideoInterestInfo interestInfo = null;
            if (tag != null && tag instanceof FeedsVideoInterestInfo) {
                interestInfo = (FeedsVideoInterestInfo) tag;
            }
            if (interestInfo != null) {
                CommonLog.i(TAG, "onViewDetachedFromWindow interestInfo %s,%s ", interestInfo.getTitle(), interestInfo.getId());
                HeytapExoPlayerView playerView = v.findViewById(R.id.playback_view);
                if (playerView != null) {
                    //将playerView中的player置为空，否则surface会一直被占用
                    playerView.setPlayer((PlayController2) null);
                }
                if (playCallback != null && v instanceof ViewGroup) {
                    playCallback.onDismiss((ViewGroup) v);
                }
                FrameLayout netAbnormalContainer = v.findViewById(R.id.netabnormal_container);
                if (netAbnormalContainer != null) {
                    netAbnormalContainer.removeAllViews();
                }
            }
        }
    };

    /**
     * Reacts only to reports with a netSpeed of 0; any other value returns at once.
     */
    private NetworkObserver.NetworkChangeListener mNetObserver = new NetworkObserver.NetworkChangeListener() {
        @Override
        public void onNetworkChanged(boolean available, int networkType, int netSpeed, boolean isMetered) {
            if (netSpeed != 0) {
                return;
            }
            if (player.isInited()) {
                // The position is stored first so the paused video can continue from the same
                // point later.
                storeCurPlayProgress();
                // Without a stored choice to play on mobile data, the type 2 net check is shown
                // and the player is paused with a pause interval opened.
                if (!AppPrefs.getMoblePlayChoice()) {
                    FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                    netAbnormalController.checkNetCondition(netAbnormalContainer, 2, false, false, mPosition);
                    player.setPlayWhenReady(false);
                    if (pauseStartTime < playStartTime) {
                        pauseStartTime = System.currentTimeMillis();
                    }
                }
            }
        }
    };


    /**
     * Returns STATE_IDLE when the player is not initialised, instead of asking the player.
     */
    public int getPlayerState() {
        if (player.isInited()) {
            return player.getPlaybackState();
        }
        return Player.STATE_IDLE;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        // The very first resume is skipped because nothing has been paused yet.
        if (!initialResume) {
            resumePlay();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        // From the first pause on, later ON_RESUME events call resumePlay.
        initialResume = false;
        pausePlay();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop() {
        // The player is detached from its view while the host is stopped; onCheckNetResume
        // attaches it again on resume.
        if (playerView != null) {
            player.setPlayerView(null);
        }
        // Watched time is reported at stop and the start time cleared, so canPlay or
        // onCheckNetResume begin a new session afterwards.
        if (currentInfo != null) {
            reportPlayTime(currentInfo);
            playStartTime = 0;
        }
    }
    /*
     * 销毁播放器
     * */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        CommonLog.i(TAG, "SmallPlayController onDestroy");
        if (player.isInited()) {
            CommonLog.i(TAG, "SmallPlayController onDestroy !=null");
            // stopPlay is called without release so it can report and clear state first; the
            // player is then released here and the network observer unregistered even if the
            // player was not initialised.
            stopPlay(false);
            player.release();
            mIsInited = false;
        }
        NetworkObserver.getInstance().unregisterObserver(mNetObserver);
    }


}
