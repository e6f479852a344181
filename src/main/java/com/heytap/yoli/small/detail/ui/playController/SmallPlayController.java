/*
 * Plays one portrait small-video item at a time inside a list, using a single shared
 * PlayController. play binds the item's container and player view and runs a network check in
 * NetAbnormalView. Playback starts only when that check calls back into the listener built in the
 * constructor, whose paths reach canPlay, which prepares the URL, seeks to any saved position and
 * starts or holds playback. Player events from the PlaybackCallback go out to the hosting UI
 * through PlayerViewCallback and into PlayRecorder and VideoModeStatUtils reports. Watch time is
 * tracked in playStartTime, pauseStartTime and totalPauseTime, and the lifecycle methods pause,
 * resume, report and release around the page's state.
 */
package com.heytap.yoli.small.detail.ui.playController;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.heytapplayer.Report;
import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.netabnormal.NetAbnormalView;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.playreport.PlayRecorder;
import com.heytap.mid_kit.common.playreport.PlayReportData;
import com.heytap.mid_kit.common.playreport.SmallPlayRecorder;
import com.heytap.mid_kit.common.stat_impl.VideoModeStatUtils;
import com.heytap.mid_kit.common.utils.ScreenUtils;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.playerwrapper.ExceptionUtils2;
import com.heytap.playerwrapper.NetworkObserver;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.playerwrapper.control.PlayController;
import com.heytap.playerwrapper.control.PlayController2;
import com.heytap.playerwrapper.ui.HeytapExoPlayerView;
import com.heytap.yoli.R;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.small.detail.ui.SmallVideoNavigator;
import com.heytap.yoli.utils.HotsoonLogger;

public class SmallPlayController implements LifecycleObserver {
    private HeytapExoPlayerView playerView;
    private final String TAG = SmallPlayController.class.getSimpleName();
    /**
     * One controller is reused for every item: release() drops its player, and canPlay calls
     * initPlayer again once mIsInited is false.
     */
    private PlayController playController = new PlayController();
    /**
     * Set by canPlay right after initPlayer and cleared wherever the controller is released;
     * canPlay tests this flag, not playController.isInited(), to decide whether to initialize.
     */
    private boolean mIsInited;
    /**
     * Counts onPositionDiscontinuity events and is reset to 0 by each play() call and by onError.
     */
    private int discontinuityCount = 0;
    /**
     * Wall-clock millis at which the current watch session began, or 0 when no session is open;
     * reportPlayTime returns early while it is 0 or less.
     */
    private long playStartTime = 0;
    /**
     * Start of the open pause; a pause counts as open only while this is greater than
     * playStartTime, so writing 0 closes it.
     */
    private long pauseStartTime = 0;
    /**
     * Millis paused during the current session, subtracted by reportPlayTime. Example: start at
     * 1000, pause at 4000, resume at 6000 adds 2000 here, and a report at 9000 yields 6000 ms
     * played.
     */
    private long totalPauseTime = 0;

    /**
     * List position of the item being played; onSmallVideoInfoChanged ignores updates for any
     * other position, and stopPlay sets it to -1.
     */
    private int  mPosition;
    /**
     * Title of the first item canPlay reached; once it is set, every later item is marked as not
     * opened from the list.
     */
    private String firstPlayTitle = null;
    private boolean isFromList = true;
    /**
     * Mirrors the last playWhenReady from onPlayerStateChanged; while it is true,
     * dispatchPlayWhenReady lets a tap through even without network so the item can still be
     * paused.
     */
    private boolean isPlaying = false;
    /**
     * Item that onPlaybackResult reports when the report carries no error; play, stopPlay and
     * onSmallVideoInfoChanged update it.
     */
    private FeedsVideoInterestInfo previousInfo;
    private FeedsVideoInterestInfo currentInfo;

    private NetAbnormalView netAbnormalView;
    private ViewGroup mPlayerViewContainer;
    private FragmentActivity mContext;
    private PlayerViewCallback callback;
    private String mCategoryName;
    private String mEnterFrom;
    private String mListEntrance;
    private CommonConstantsEnum.ComfromTypeS comfromType;
    private SourcePageInfo mSourcePageInfo;
    /**
     * Lets doStart write the start log once per playback; newLister and doEnd set it back to true.
     */
    boolean shouldReportStart = true;

    /**
     * Holds the player's play intent as saved by pausePlay; cleared on the first rendered frame
     * and in onCheckNetResume.
     */
    private boolean wasPlayWhenReady = false;
    /**
     * Set by onError and cleared by play, canPlay and dispatchPlayWhenReady. While it is true,
     * pausePlay resets the item instead of pausing, and resumePlay skips the network check.
     */
    private boolean playError = false;

    /**
     * Stays true until the first ON_PAUSE, so the first ON_RESUME does not call resumePlay.
     */
    private boolean isInitialResume = true;
    /**
     * Keeps the page parameters used by the start log and the stat reports, builds the
     * NetAbnormalView whose listener drives starting and resuming, and pauses playback whenever
     * the share-not-installed event is posted on LiveDataBus.
     */
    public SmallPlayController(FragmentActivity context, PlayerViewCallback callback, SourcePageInfo sourcePageInfo,
                               String categoryName, String enterFrom, String listEntrance) {
        this.mContext = context;
        this.callback = callback;
        this.mSourcePageInfo = sourcePageInfo;
        this.mCategoryName = categoryName;
        this.mEnterFrom = enterFrom;
        this.mListEntrance = listEntrance;
        netAbnormalView = new NetAbnormalView(context,
                new NetAbnormalView.NetAbnormalListener() {
                    @Override
                    public void onContinueDeal(int action) {
                        if (3 == action) {
                            // On the resume path, start the session clock if none is running and
                            // close any open pause into totalPauseTime before playback continues.
                            if (playStartTime <= 0) {
                                playStartTime = System.currentTimeMillis();
                            }
                            if (pauseStartTime > playStartTime) {
                                totalPauseTime += System.currentTimeMillis() - pauseStartTime;
                                pauseStartTime = 0;
                            }

                            onCheckNetResume();
                        } else if (2 == action
                                || 4 == action) {
                            canPlay(mPlayerViewContainer, currentInfo);
                        } else if (5 == action) {
                            netChangeResume();
                        }
                        // Whatever the action, the network overlay container of the current item
                        // is emptied afterwards.
                        FrameLayout parent = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                        if (parent != null) parent.removeAllViews();
                    }

                    @Override
                    public void onCancel(int action) {
                        netAbnormalView.clearNetAbnormalView();
                        NetworkObserver.getInstance().unregisterObserver(mNetObserver);
                        if (callback != null) {
                            callback.onDispatchSetPlayWhenReady(mPlayerViewContainer, false);
                        }
                    }

                    @Override
                    public void onNetAbNormalViewAdd() {
                        if (null != callback) {
                            callback.onShowNetAbnormal(mPlayerViewContainer);
                        }
                    }
                }, "2002");

        // Any value posted for this event pauses playback; the string itself is ignored.
        LiveDataBus.get().with("event_click_share_qq_not_install", String.class).observe(context, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                pausePlay();
            }
        });
    }

    /**
     * Reattaches the listener and player view to the initialized controller, then plays unless the
     * play-guide preference for this intent holds playback. In that case a pause is opened on the
     * session clock, if none is open, so held time is not counted as watched.
     */
    private void onCheckNetResume() {
        if (playController.isInited()) {
            playController.addListener();
            playController.setPlayerView(playerView);
            if (AppPrefs.getVideoPlayGuide(mContext.getIntent())) {
                playController.setPlayWhenReady(false);

                if (pauseStartTime < playStartTime) {
                    pauseStartTime = System.currentTimeMillis();
                }
            } else {
                playController.setPlayWhenReady(true);
            }
            wasPlayWhenReady = false;
        }
    }

    /**
     * When an item container leaves the window, its player view is detached, the UI is told to
     * dismiss it and its overlay is emptied. This happens only if the container's tag is a
     * FeedsVideoInterestInfo; untagged views are ignored.
     */
    private View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            FeedsVideoInterestInfo info = null;
            Object obj = view.getTag();
            if (null != obj && obj instanceof FeedsVideoInterestInfo) {
                info = (FeedsVideoInterestInfo) obj;
            }
            CommonLog.i(TAG, "onViewDetachedFromWindow  :%s",
                    ((null == info) ? "" : info.toString()));
            if (null != info) {
                HeytapExoPlayerView playerView = view.findViewById(R.id.playback_view);
                if (null != playerView) {
                    playerView.setPlayer(null);
                }
                if (callback != null && view instanceof ViewGroup) {
                    callback.onDismiss((ViewGroup) view);
                }
                FrameLayout parent = view.findViewById(R.id.netabnormal_container);
                if (parent != null) parent.removeAllViews();
            }
        }
    };
    /**
     * Acts only when currentType is 0 and a player exists. The position is saved first so it
     * survives the pause. Then, unless AppPrefs.getMoblePlayChoice() returns true, the check is
     * shown with action 2, playback is paused and a pause is opened.
     */
    private NetworkObserver.NetworkChangeListener mNetObserver =
            new NetworkObserver.NetworkChangeListener() {
                @Override
                public void onNetworkChanged(boolean isAvailable, int previousType,
                                             int currentType, boolean currentTypeIsMobile) {
                    if (currentType == 0) {
                        if (playController.isInited()) {
                            storeCurPlayProgress();
                            if (!AppPrefs.getMoblePlayChoice()) {
                                FrameLayout parent = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                                netAbnormalView.checkNetCondition(parent,
                                        2, false, false, mPosition);
                                playController.setPlayWhenReady(false);

                                if (pauseStartTime < playStartTime) {
                                    pauseStartTime = System.currentTimeMillis();
                                }
                            }
                        }
                    }
                }
            };
    /**
     * Swaps in an updated copy of the playing item only for the playing position and only for push
     * or deeplink entries. It also requires that nothing is current or that the article id
     * matches, and previousInfo is filled only while still null. Example: with position 3 playing,
     * an update for position 4 returns at once.
     */
    public void onSmallVideoInfoChanged(CommonConstantsEnum.ComfromTypeS comfromTypeS, FeedsVideoInterestInfo info, int position) {
        if (null != info) {
            if (mPosition != position) {
                return;
            }
            boolean isPushInfo = comfromTypeS == CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_PUSH
                    || comfromTypeS == CommonConstantsEnum.ComfromTypeS.COMFROMTYPES_DEEPLINK;
            if (isPushInfo && (null == currentInfo || currentInfo.getArticleId().equals(info.getArticleId()))) {
                if (null == previousInfo) {
                    previousInfo = info;
                }
                currentInfo = info;
            }
        }
    }


    /**
     * Handles a play/pause tap. Without network a paused item only gets a toast. After an error
     * the check runs with action 2, the action the listener maps to canPlay; otherwise it runs
     * with action 5, which toggles the play state.
     */
    public void dispatchPlayWhenReady() {
        if (!isPlaying && !NetworkUtils2.isNetworkAvailable(mContext)) {
            ToastCompat2.makeText(mContext, R.string.no_network_unified)
                    .show();
            return;
        }

        if (playError) {
            FrameLayout parent = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
            netAbnormalView.checkNetCondition(parent,
                    2, false, false, mPosition);

            playError = false;
        } else {
            FrameLayout parent = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
            netAbnormalView.checkNetCondition(parent,
                    5, true, false, mPosition);
        }
    }

    /**
     * Returns the current item to its idle state: the player is detached from its view, the UI is
     * told to dismiss the container, and the container's network overlay is emptied.
     */
    public void setItemNormal() {
        if (null != playerView) {
            playerView.setPlayer(null);
        }
        if (null != callback) {
            callback.onDismiss(mPlayerViewContainer);
        }
        if (null == mPlayerViewContainer) {
            return;
        }
        FrameLayout parent = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
        if (parent != null) parent.removeAllViews();
    }

    /**
     * Switches playback to info in viewGroup. A different current item with a live player is wound
     * up first: its watch time is reported, a pause is recorded, its progress saved and the player
     * released. The same article is released too, so it restarts. The new item then passes through
     * the network check with action 2, and the start stat is sent here unless the play-guide
     * preference applies.
     */
    @SuppressLint("CutPasteId")
    public void play(ViewGroup viewGroup, FeedsVideoInterestInfo info,
                     CommonConstantsEnum.ComfromTypeS comfromTypeS, int position) {
        playError = false;
        if (null == viewGroup || null == info) {
            return;
        }

        if (null != currentInfo) {
            // reportPlayTime runs before storeCurPlayProgress, so the reported continue position
            // is the one saved earlier, not the live one; releasing afterwards makes canPlay build
            // a fresh player.
            if (!currentInfo.getArticleId().equals(info.getArticleId())) {
                if (null != playController && playController.isInited()) {
                    reportPlayTime(currentInfo);
                    if (playController != null) {
                        long position1 = playController.getCurrentPosition();
                        long duration = playController.getDuration();
                        PlayRecorder.getInstance().pausePlay(currentInfo, position1, duration,
                                "2002", playController.getPlayerSpeedStr());
                    }
                    storeCurPlayProgress();
                    previousInfo = currentInfo;
                    playController.release();
                    mIsInited = false;
                }
            } else {
                // Same article again: the player is still released, and playback restarts from the
                // progress saved just above.
                CommonLog.i(TAG, "mLayoutManager play return");
                if (null != playController && playController.isInited()) {
                    previousInfo = currentInfo;
                    reportPlayTime(previousInfo);
                    storeCurPlayProgress();

                    playController.release();
                    mIsInited = false;
                }
            }
        }
        discontinuityCount = 0;
        // The old container is reset only when the view changes, or when the same view now holds a
        // different article.
        if (viewGroup != mPlayerViewContainer && null != mPlayerViewContainer ) {
            setItemNormal();
        } else {
            if (null != currentInfo && !currentInfo.getArticleId().equals(info.getArticleId())) {
                setItemNormal();
            }
        }
        // 调整当前显示播放界面的 viewGroup
        mPlayerViewContainer = viewGroup;
        playerView = mPlayerViewContainer.findViewById(R.id.playback_view);
        previousInfo = info;
        currentInfo = info;
        mPosition = position;
        comfromType = comfromTypeS;

        FrameLayout parent = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
        netAbnormalView.setVideoInfo(info);
        netAbnormalView.checkNetCondition(parent, 2, false, false, mPosition);

        // Removing before adding keeps a single registration of the detach listener when a
        // container is played again.
        mPlayerViewContainer.removeOnAttachStateChangeListener(attachStateListener);
        mPlayerViewContainer.addOnAttachStateChangeListener(attachStateListener);
        String membername = "";
        String memberid = "";
        // Publisher name and id stay empty strings when the item has no publisher object.
        if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
            membername = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
            memberid = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
        }

        if (!AppPrefs.getVideoPlayGuide(mContext.getIntent())) {
            VideoModeStatUtils.reportStartPlay(AppContextHolder.getInstance().getAppContext(),
                    "2002",
                    0, "-1",
                    mPosition,
                    "smallVideo",
                    currentInfo.getTitle(),
                    membername,
                    memberid,
                    currentInfo.getArticleId(),
                    SmallVideoNavigator.getStatStr(comfromType),
                    "click",
                    currentInfo.getSource(),
                    "portrait",
                    currentInfo.getCategory(), mSourcePageInfo, null);
        }
    }
    public int getCurPosition() {
        return mPosition;
    }

    public void setCurPosition(int position) {
        mPosition = position;
    }

    /**
     * Toggles playWhenReady on a live player, tells the UI and reports the new state as a start or
     * a pause; with no player it starts one through canPlay instead.
     */
    private void netChangeResume() {
        if (playController.isInited()) {
            boolean wasPlay = playController.getPlayWhenReady();
            playController.setPlayWhenReady(!wasPlay);
            if (null != callback) {
                callback.onDispatchSetPlayWhenReady(mPlayerViewContainer, !wasPlay);
            }

            pausePlayBuriedPoint(!wasPlay);
        } else {
            canPlay(mPlayerViewContainer, currentInfo);
        }
    }

    /**
     * The argument is the state after the change. With false, pauseStartTime is set to now and
     * the pause reported, unless a pause is already open.
     */
    private void pausePlayBuriedPoint(boolean wasPlay) {
        if (!wasPlay) {
            // Returning while a pause is open avoids a second pause report and keeps the first
            // pause start, so paused time is not counted twice.
            if (pauseStartTime > playStartTime) {
                return;
            }
            long now = System.currentTimeMillis();
            pauseStartTime = now;
            if (null != currentInfo) {
                String memberName = "";
                String memberId = "";
                if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
                    memberName = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
                    memberId = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
                }
                VideoModeStatUtils.reportPausePlay(mContext,
                        "2002",
                        0,
                        "1001",
                        mPosition,
                        "smallVideo",
                        currentInfo.getArticleId(),
                        currentInfo.getTitle(), memberName, memberId,
                        currentInfo.getSource(),
                        currentInfo.getCategory(), null);
            }
        } else {
            // A resume closes any open pause into totalPauseTime before the start is reported;
            // with no open pause it only reports.
            if (pauseStartTime > playStartTime) {
                totalPauseTime += System.currentTimeMillis() - pauseStartTime;
                pauseStartTime = 0;
            }
            if (null != currentInfo) {
                String memberName = "";
                String memberId = "";
                if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
                    memberName = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
                    memberId = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
                }
                VideoModeStatUtils.reportStartPlay(mContext,
                        "2002",
                        0, "-1",
                        mPosition,
                        "smallVideo",
                        currentInfo.getTitle(),
                        memberName,
                        memberId,
                        currentInfo.getArticleId(),
                        SmallVideoNavigator.getStatStr(comfromType),
                        "click",
                        currentInfo.getSource(),
                        "portrait",
                        currentInfo.getCategory(),
                        mSourcePageInfo, null);
            }
        }
    }

    /**
     * Moves the running player into the playback view of another container. It does nothing before
     * a player exists or when the group has no playback view.
     */
    public void setPlayerView(ViewGroup viewGroup) {
        if (null != viewGroup) {
            if (playController.isInited()) {
                CommonLog.i(TAG, "setPlayerView playerState =" + playController.getPlaybackState());
                HeytapExoPlayerView view = viewGroup.findViewById(R.id.playback_view);
                if (null != view) {
                    playerView = view;
                    mPlayerViewContainer = viewGroup;
                    playController.setPlayerView(playerView);
                }
            }
        }
    }

    /**
     * Starts playback of info. On first use it initializes the player and opens a fresh session
     * clock. With a player already alive it shows loading if buffering and opens the clock only if
     * none runs. It then installs callbacks, attaches the view, prepares the URL, and applies the
     * play-guide hold, repeat-all and the saved position. With an empty URL it returns before
     * prepare, and the network observer is not registered.
     */
    private void canPlay(ViewGroup viewGroup, FeedsVideoInterestInfo info) {
        if (null == info) {
            return;
        }
        playError = false;
        if (!mIsInited) {
            playController.initPlayer(true, mContext, true, "small_list_");

            mIsInited = true;
            playStartTime = System.currentTimeMillis();
            totalPauseTime = 0;
        } else {
            if (playController.isBuffering()) {
                if (callback != null) {
                    callback.onLoading(mPlayerViewContainer, true);
                }
            }
            if (playStartTime <= 0) {
                playStartTime = System.currentTimeMillis();
                totalPauseTime = 0;
            }
        }
        onStartPlay();
        playController.setPlayerView(playerView);
        playController.addListener();
        String videoPath = VideoUrlUtils.getPlayUrl(info, 1);
        // The first item this controller plays counts as opened from the list. Each later one is
        // not, which changes the start log's category, event and position.
        if (firstPlayTitle == null) {
            isFromList = true;
            firstPlayTitle = info.getTitle();
        } else {
            isFromList = false;
        }
        if (StringUtils.isEmpty(videoPath)) {
            return;
        }
        playController.prepare(videoPath, info.getVideoType());

        if (AppPrefs.getVideoPlayGuide(mContext.getIntent())) {
            playController.setPlayWhenReady(false);

            if (pauseStartTime < playStartTime) {
                pauseStartTime = System.currentTimeMillis();
            }
        } else {
            playController.setPlayWhenReady(true);
        }
        if (null != callback) {
            callback.onDispatchSetPlayWhenReady(mPlayerViewContainer, true);
        }
        playController.setRepeatMode(Player.REPEAT_MODE_ALL);

        // A nonzero saved position is resumed, except that one equal to getDuration() restarts at
        // 0.
        if (info.getmContinuePosition() != 0) {
            if (info.getmContinuePosition() ==  playController.getDuration()) {
                playController.seek(0);
            } else {
                playController.seek(info.getmContinuePosition());
            }
        }
        // Registered only after preparation; stopPlay, onCancel and onDestroy unregister it.
        NetworkObserver.getInstance().registerBackgroundObserver(mNetObserver);
    }

    /**
     * Installs the callback that turns player events into UI updates, play records and stats, and
     * turns off the player view's built-in controller.
     */
    private void onStartPlay() {
        playController.setmPlaybackCallback(new PlayController2.PlaybackCallback() {
            @Override
            public void onPlayerEnded() {
                CommonLog.d(TAG, "onStartPlay onPlayerEnded");
                if (null == currentInfo) {
                    return;
                }
                long position = playController.getCurrentPosition();
                long duration = playController.getDuration();
                PlayRecorder.getInstance().pausePlay(currentInfo, position, duration,
                        "2002", playController.getPlayerSpeedStr());
            }

            @Override
            public void onRenderedFirstFrame() {
                CommonLog.d(TAG, "onStartPlay onRenderedFirstFrame");
                wasPlayWhenReady = false;
                if (callback != null) {
                    callback.onRenderFirstFrame(mPlayerViewContainer);
                }

                if (currentInfo != null) {
                    PlayRecorder.getInstance().startPlay(currentInfo, -1, null, null,
                            "6001");
                }
            }

            @Override
            public void onError(int errorCode, ExoPlaybackException error) {
                CommonLog.d(TAG, "onStartPlay onError " + errorCode + " " + error.toString());
                if (currentInfo != null) {
                    reportPlayTime(currentInfo);
                    long position = playController.getCurrentPosition();
                    long duration = playController.getDuration();
                    PlayRecorder.getInstance().pausePlay(currentInfo, position, duration,
                            "6001", playController.getPlayerSpeedStr());
                }
                // Uses <= because reportPlayTime just zeroed both fields; with both at 0 a pause
                // still opens at the current time.
                if (pauseStartTime <= playStartTime) {
                    pauseStartTime = System.currentTimeMillis();
                }
                playError = true;
                discontinuityCount = 0;
                if (errorCode != 19999
                        || NetworkUtils2.isNetworkAvailable(mContext)) {
                    reportPlayError(errorCode, error);
                }
                storeCurPlayProgress();
                callback.onLoading(mPlayerViewContainer, false);
                if (errorCode == 19999) {
                    NetworkUtils2.isNetworkAvailable(mContext);
                    playController.setPlayWhenReady(false);
                    if (null != callback) {
                        callback.onDispatchSetPlayWhenReady(mPlayerViewContainer, false);
                    }
                }
                if (errorCode == 999999) {
                    return;
                } else if (netAbnormalView != null) {
                    FrameLayout parent = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                    netAbnormalView.showError(parent, errorCode);
                }
            }

            @Override
            public void onLoading(boolean loading) {
                CommonLog.d(TAG, "onStartPlay onLoading " + loading);
                if (callback != null && playController.getPlayWhenReady()) {
                    callback.onLoading(mPlayerViewContainer, loading);
                }
            }

            @Override
            public void onPlaying(boolean playWhenReady) {
                CommonLog.d(TAG, "onStartPlay onPlaying " + playWhenReady);
                if (callback != null) {
                    callback.onPlaying(mPlayerViewContainer, playWhenReady);
                }
            }

            @Override
            public void onUpdateProgress() {
            }

            @Override
            public void onPlaybackResult(Report report) {
                CommonLog.d(TAG, "onStartPlay onPlaybackResult");
                if (report == null) {
                    return;
                }
                String isForeground = (ScreenUtils.isAppForeground(mContext)) ?
                        "1" : "0";
                String type = "smallVideo";
                FeedsVideoInterestInfo info = previousInfo;
                if (0 != report.errorCode) {
                    info = currentInfo;
                }
                if (info != null) {
                    long position = playController.getCurrentPosition();
                    long duration = playController.getDuration();
                    PlayRecorder.getInstance().pausePlay(info, position, duration,
                            "2002", playController.getPlayerSpeedStr());
                }
                String shortUrl = "";
                String title = "";
                String articleid = "";
                String from = "";
                String videoType = "smallVideo";
                if (info != null) {
                    shortUrl = VideoUrlUtils.getPlayUrl(info, 0);
                    title = info.getTitle();
                    articleid = info.getArticleId();
                    // Style type 48 reports as shortVideo; any other type reports as smallVideo.
                    videoType = info.getStyleType() == 48 ?
                            "shortVideo" : type;
                    from = info.getSource();

                }
                String cause = "";
                // cause stays empty unless the exception has a cause.
                if (report.exception != null) {
                    cause = (report.exception.getCause() != null) ?
                            ExceptionUtils2.getFirstCause(report.exception) : "";
                }
                VideoModeStatUtils.reportPlayResult(mContext, "2002",
                        0, "1001",
                        mPosition,
                        shortUrl, "",
                        isForeground, report.mediaSource + "",
                        report.firstRenderTime + "", report.lifeDuration + "",
                        report.rendererSupport + "",
                        report.videoFormat + "", report.audioFormat + "", report.renderer,
                        report.errorCode + "", report.videoFLR + "", report.audioFLR + "",
                        articleid, videoType, title, from, cause, null, report.url);
            }

            @Override
            public void onPositionDiscontinuity() {
                discontinuityCount++;
            }

            @Override
            public void onBufferPercentChanged(int bufferedPercentage) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                isPlaying = playWhenReady;
                if (callback != null) {
                    callback.onShowPlayButton(mPlayerViewContainer, !playWhenReady);
                }
                if (playbackState == Player.STATE_READY) {
                    if (playWhenReady) {
                        if (currentInfo != null) {
                            PlayRecorder.getInstance().startPlay(currentInfo, -1, null, null,
                                    "6001");
                        }
                    } else {
                        if (currentInfo != null) {
                            long position = playController.getCurrentPosition();
                            long duration = playController.getDuration();
                            PlayRecorder.getInstance().pausePlay(currentInfo, position, duration,
                                    "2002", playController.getPlayerSpeedStr());
                        }
                    }
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                if (null != playerView) {
                    float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
                    CommonLog.d(TAG, "onVideoSizeChanged aspectRatio =" + aspectRatio);
                    if (aspectRatio < 1) {
                        playerView.setResizeMode(4);
                    } else {
                        playerView.setResizeMode(0);
                    }
                }
            }
        });

        if (null != playerView) {
            playerView.setUseController(false);
        }
    }

    /**
     * 暂停播放的位置
     */
    private void storeCurPlayProgress() {
        storeCurPlayProgress(-1);
    }

    /**
     * A non-negative playTime is stored as given, or as 0 if playback has ended. With -1 the live
     * position is read, and an ended or past-duration position is stored as 0 so the item
     * restarts; a C.TIME_UNSET duration skips that comparison. Nothing is stored without a current
     * item, or without a player on the -1 path.
     */
    private void storeCurPlayProgress(long playTime) {
        if (playTime >= 0) {
            if (currentInfo != null) {
                if (playController.getPlaybackState() == Player.STATE_ENDED) {
                    playTime = 0;
                }
                currentInfo.setmContinuePosition(playTime);
            }
        } else {
            if (playController != null && playController.isInited()) {
                if (currentInfo != null) {
                    long currPos = playController.getCurrentPosition();

                    long duration = playController.getDuration();
                    if (playController.getPlaybackState() == Player.STATE_ENDED || (duration != C.TIME_UNSET && currPos >= duration)) {
                        currPos = 0;
                    }
                    currentInfo.setmContinuePosition(currPos);
                }
            }
        }
    }

    /**
     * Registers this controller's listener with the small-play recorder so start and end logs come
     * here; called on every resume.
     */
    private void setVideoLogReportLister() {
        CommonLog.d(TAG, "setVideoLogReportLister " + this.toString());
        PlayRecorder.getInstance().getSmallPlayRecorderImpl()
                .setSmallPlayDoReportLister(smallPlayListener);
    }

    private SmallPlayRecorder.SmallPlayListener smallPlayListener
            = new SmallPlayRecorder.SmallPlayListener() {
        @Override
        public void newLister() {
            shouldReportStart = true;
        }

        @Override
        public void doStart(PlayReportData playReportData) {
            if (null != currentInfo && null != currentInfo.getTitle() &&
                    null != playReportData.info && null != playReportData.info.getTitle() &&
                    null != currentInfo &&
                    currentInfo.getTitle().equals(playReportData.info.getTitle())) {
                if (shouldReportStart) {
                    videoStartLog(currentInfo);
                    shouldReportStart = false;
                }
            }
        }

        @Override
        public void doEnd(PlayReportData playReportData) {
            if (null != currentInfo && null != currentInfo.getTitle() &&
                    null != playReportData.info && null != playReportData.info.getTitle()
            ) {
                videoEndLog(playReportData.info.getTitle(), playReportData.playTime,
                        playReportData.duration, playReportData.totalPlayTime);
                shouldReportStart = true;
            }
        }
    };

    /**
     * Sends the error stat for currentInfo with the code and the first cause of the exception;
     * does nothing without a current item.
     */
    private void reportPlayError(int errorCode, ExoPlaybackException error) {
        if (null != currentInfo) {
            String memberName = "";
            String memberId = "";
            if (FeedsVideoInterestParser.getPublisherInfoObj(currentInfo) != null) {
                memberName = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getName();
                memberId = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo).getId();
            }
            String cause = (error != null && error.getCause() != null) ?
                    ExceptionUtils2.getFirstCause(error) : "";
            VideoModeStatUtils.reportPlayError(mContext,
                    "2002",
                    0, "1001",
                    mPosition,
                    errorCode + "", cause,
                    VideoUrlUtils.getPlayUrl(currentInfo, 0),
                    "smallVideo",
                    currentInfo.getArticleId(),
                    currentInfo.getTitle(),
                    SmallVideoNavigator.getStatStr(comfromType),
                    memberName, memberId, currentInfo.getSource(),
                    currentInfo.getCategory(), null);
        }
    }

    /**
     * The visible item is reset before stopPlay clears currentInfo and releases the player.
     */
    public void onRefresh() {
        setItemNormal();
        stopPlay(true);
    }

    /**
     * Passes the flag straight to the controller without touching the session clock or stats;
     * pausePlay and netChangeResume do that bookkeeping.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        if (null != playController) {
            playController.setPlayWhenReady(playWhenReady);
        }
    }

    /**
     * Computes watch time as now minus playStartTime minus totalPauseTime, closing an open pause
     * first. It then zeroes all three fields so each session is reported once, and a second call
     * returns early because playStartTime is 0.
     */
    private void reportPlayTime(FeedsVideoInterestInfo feedsVideoInterestInfo) {
        if (playStartTime <= 0) {
            return;
        }

        if (pauseStartTime > playStartTime) {
            totalPauseTime += System.currentTimeMillis() - pauseStartTime;
            pauseStartTime = 0;
        }
        long played = 0;
        played = System.currentTimeMillis() - playStartTime - totalPauseTime;

        totalPauseTime = 0;
        playStartTime = 0;
        pauseStartTime = 0;

        long duration = playController.getDuration();

        VideoModeStatUtils.reportPlayTime(mContext,
                "2002",
                0,
                "1001",
                mPosition,
                feedsVideoInterestInfo.getTitle(),
                VideoUrlUtils.getPlayUrl(feedsVideoInterestInfo, 0),
                feedsVideoInterestInfo.getArticleId(),
                String.valueOf(played),
                String.valueOf(duration),
                String.valueOf(feedsVideoInterestInfo.getmContinuePosition()),
                String.valueOf(feedsVideoInterestInfo.getVideoSize()),
                SmallVideoNavigator.getStatStr(comfromType),
                "portrait",
                feedsVideoInterestInfo.getSource(),
                "smallVideo",
                "click",
                currentInfo.getCategory(), 1.0f, null);
    }

    /**
     * Reports watch time, moves the current item into previousInfo and sets the position to -1.
     * The player is released only when releasePlayer is true, while network events are always
     * unregistered.
     */
    private void stopPlay(boolean releasePlayer) {
        CommonLog.d(TAG, "mLayoutManager stopPlay");
        netAbnormalView.clearNetAbnormalView();
        if (playController.isInited()) {
            if (null != currentInfo) {
                reportPlayTime(currentInfo);
            }
        }
        mPosition = -1;
        previousInfo = currentInfo;
        currentInfo = null;

        if (releasePlayer) {
            playController.release();
            mIsInited = false;
        }
        NetworkObserver.getInstance().unregisterObserver(mNetObserver);
    }

    /**
     * Fills the start bean. Long.parseLong throws NumberFormatException if the article id, or a
     * non-empty statistics id, is not numeric; an empty statistics id falls back to the article
     * id.
     */
    private void videoStartLog(FeedsVideoInterestInfo feedsVideoInterestInfo) {

        HotsoonLogger.LogBean bean = HotsoonLogger.getInstance().getStartBean();
        bean.title = feedsVideoInterestInfo.getTitle();
        bean.source = feedsVideoInterestInfo.getSource();
        bean.categoryName = isFromList ? mCategoryName : "hotsoon_video_detail_draw";
        bean.enter_from = mEnterFrom;
        bean.listEntrance = mListEntrance;
        bean.event = isFromList ? "video_play" : "video_play_draw";
        bean.event_time = System.currentTimeMillis() / 1000;
        bean.group_id = Long.parseLong(feedsVideoInterestInfo.getArticleId());
        bean.itemId = feedsVideoInterestInfo.getStatisticsid().isEmpty() ? bean.group_id : Long.parseLong(feedsVideoInterestInfo.getStatisticsid());
        bean.groupSource = feedsVideoInterestInfo.getSourceMedia();
        bean.position = isFromList ? "list" : "detail";

        HotsoonLogger.getInstance().videoStartLog(bean);

    }

    /**
     * Play count is whole loops plus one, capped at 100. Example: 25000 ms total on a 10000 ms
     * video is 2 loops, so 3 plays and 100 percent; 4000 ms total with playTime 4000 is 1 play and
     * 40 percent. It returns quietly when no start bean exists for the title.
     */
    private void videoEndLog(String title, long playTime, long duration, long totalPlayTime) {
        HotsoonLogger.LogBean bean = HotsoonLogger.getInstance().getEndBean(title);
        if (bean == null) {
            return;
        }
        bean.event_time = System.currentTimeMillis() / 1000;
        bean.event = bean.event.equals("video_play") ? "video_over" : "video_over_draw";
        bean.duration = totalPlayTime;
        long playCount = totalPlayTime / duration;
        bean.play_count = playCount > 99 ? 100 : playCount + 1;
        bean.percent = bean.play_count > 1 ? 100 : (playTime * 100 / duration);
        HotsoonLogger.getInstance().videoEndLog(bean);
    }

    /**
     * Resumes through the network check with action 3, whose listener path calls onCheckNetResume;
     * skipped after an error or when no player or view exists.
     */
    private void resumePlay() {
        if (null != playController && playController.isInited() && null != playerView) {
            if (!playError) {
                FrameLayout parent = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                netAbnormalView.checkNetCondition(parent, 3, true, false, mPosition);
            }
        }
    }

    /**
     * After an error the item is reset and the play button shown instead of pausing. Otherwise the
     * play intent is saved, playback paused, the UI told, and a pause reported unless one is
     * already open.
     */
    private void pausePlay() {
        CommonLog.i(TAG, "pausePlay " + playError + ' ' + playController.isInited());
        if (playController.isInited()) {
            if (playError) {
                setItemNormal();

                if (callback != null) {
                    callback.onShowPlayButton(mPlayerViewContainer, true);
                }
            } else {
                wasPlayWhenReady = playController.getPlayWhenReady();
                playController.setPlayWhenReady(false);
                if (callback != null) {
                    callback.onDispatchSetPlayWhenReady(mPlayerViewContainer, false);
                }
                pausePlayBuriedPoint(false);
            }
        }
    }

    /**
     * Returns the player's playback state, or the fixed value 1 when no player is initialized.
     */
    public int getPlayerState() {
        if (playController.isInited()) {
            return playController.getPlaybackState();
        }
        return 1;
    }

    /**
     * Re-registers the report listener on every resume, but resumes playback only once the page
     * has been paused before.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        setVideoLogReportLister();
        if (!isInitialResume) {
            resumePlay();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        isInitialResume = false;
        pausePlay();
    }

    /**
     * playStartTime is already 0 after reportPlayTime; resetting it again makes the next canPlay
     * start a fresh clock. The report listener is removed here, unless another page has set its
     * own since, and set again on resume, but only when an item is current.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop() {
        if (null != currentInfo) {
            reportPlayTime(currentInfo);
            playStartTime = 0;
            // The pause is recorded at the live position before the play record is ended with the
            // onStop reason.
            long position = playController.getCurrentPosition();
            long duration = playController.getDuration();
            PlayRecorder.getInstance().pausePlay(currentInfo, position, duration,
                    "2002", playController.getPlayerSpeedStr());
            PlayRecorder.getInstance().endPlay(null, "onStop");
            PlayRecorder.getInstance().getSmallPlayRecorderImpl()
                    .clearSmallPlayDoReportLister(smallPlayListener);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        CommonLog.i(TAG, "SmallPlayController onDestroy");
        if (playController.isInited()) {
            CommonLog.i(TAG, "SmallPlayController onDestroy !=null" );
            stopPlay(false);
            playController.release();
            playController.setmPlaybackCallback(null);
            mIsInited = false;
        }
        NetworkObserver.getInstance().unregisterObserver(mNetObserver);
    }

    /**
     * Hooks through which the hosting UI updates an item's view; each method receives the
     * container the event concerns.
     */
    public interface PlayerViewCallback {
        void onDismiss(ViewGroup container);

        void onLoading(ViewGroup container, boolean loading);

        void onPlaying(ViewGroup container, boolean playing);

        void onDispatchSetPlayWhenReady(ViewGroup container, boolean play);

        void onRenderFirstFrame(ViewGroup container);

        void onShowNetAbnormal(ViewGroup container);

        void onShowPlayButton(ViewGroup container, boolean changeIcon);
    }
}
