/*
 * Drives one shared video player for an album list. The host hands in a list item's container
 * through onClickedToPlay or setPlayerView, and a network check in NetAbnormalView reports back
 * through its listener, which either starts playback (canPlay), re-binds a running player
 * (onSetView), restarts or restores it. Playback events return to the host through PlayCallback.
 * One PlayController is reused across items: mIsInited, videoInfo, lastVideoInfo and
 * mPlayerViewContainer record which item owns it, and stopPlay or onClickedToDetail give it up.
 * Watch time is kept in playStartTime, pauseStartTime and pausedDuration, and reportPlayTime
 * reports it together with the furthest position reached when an item stops, switches, errors,
 * ends or the lifecycle stops.
 */
package com.heytap.yoli.feature.album.ui.control;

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

import com.google.android.exoplayer2.C;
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
 * Lifecycle observer. Once it is registered with a lifecycle, its annotated methods pause on
 * ON_PAUSE, resume on ON_RESUME, report watch time on ON_STOP and release on ON_DESTROY.
 */
public class AlbumPlayController implements LifecycleObserver {
    private final String TAG = AlbumPlayController.class.getSimpleName();
    /**
     * 是否处于全屏
     */
    private boolean mIsFullscreen;
    /**
     * Application context taken in the constructor, not the activity itself; used for player init,
     * stat reports, network checks and toasts.
     */
    private Context mContext;
    /**
     * playview播放器父容器view
     */
    private ViewGroup mPlayerViewContainer;
    /**
     * 提供播放控制
     */
    private PlayController playController = new PlayController();
    /**
     * 播放器是否初始化，采用PlayController进行播放器初始化后，业务层不需要知道PlayController内部状态
     * 业务需要自己走自己的逻辑
     */
    private boolean mIsInited;
    /**
     * 播放器界面
     */
    private HeytapExoPlayerView playerView;
    /**
     * 回调业务层接口
     */
    private PlayCallback mCallBack;
    /**
     * Play mode sent with start and play-time reports. rePlay sets it to "replay", and it stays so
     * until a user play through dispatchSetPlayWhenReady sets it back to "click".
     */
    private String mPlayMode = "click";
    /**
     * 开始播放的时间
     */
    private long playStartTime = 0;
    /**
     * pause的时间
     */
    private long pauseStartTime = 0;
    /**
     * 累计pause的时间
     */
    private long pausedDuration = 0;

    /**
     * Furthest playback position reached for the current item, in the player's position units.
     * Seeks and end-of-play raise it, and reportPlayTime turns it into a completion percent and
     * then zeroes it.
     */
    private long lastPlayProgress = 0;

    private NetAbnormalView netAbnormalHelper;

    /**
     * Set when onClickedToDetail hands off a style-48 item. While it is true, pausePlay leaves the
     * player's playWhenReady alone; onResume clears it.
     */
    private boolean isDetailJumping = false;

    /**
     * 当前播放的视频
     */
    private FeedsVideoInterestInfo videoInfo;
    /**
     * 上一个播放的视频
     */
    private FeedsVideoInterestInfo lastVideoInfo;

    /**
     * List position of the current item; it is passed into every stat report and network check.
     */
    private int itemPosition;

    private SourcePageInfo mSourcePageInfo;

    /**
     * Whether playback was requested when the screen paused or loading began. resumePlay uses it
     * to choose the network-check path, and the listener's code-3 branch restores it and then
     * clears it.
     */
    private boolean wasPlayWhenReady = false;

    /**
     * Keeps only the application context, but builds NetAbnormalView with the activity. Subscribes
     * to the orientation event for the owner's lifecycle and to the share event for the activity's
     * lifecycle.
     */
    @SuppressLint("CutPasteId")
    public AlbumPlayController(PlayCallback callback, FragmentActivity context, LifecycleOwner owner,
                                  SourcePageInfo sourcePageInfo) {
        mCallBack = callback;
        mContext = context.getApplicationContext();

        mSourcePageInfo=sourcePageInfo;
        // The listener below is how the network check hands control back. Each branch keys on the
        // state code it receives.
        netAbnormalHelper = new NetAbnormalView(context, new NetAbnormalView.NetAbnormalListener() {
            @Override
            public void onContinueDeal(int state) {
                // Code 1 restarts the current item from the start, but only if the player is
                // already initialized. It then resets the watch clock and the furthest-progress
                // mark.
                if (1 == state) {
                    if (playController.isInited()) {
                        playController.seek(0);
                        playController.setPlayerView(playerView);
                        playController.setPlayWhenReady(true);
                        mCallBack.onDispatchSetPlayWhenReady(mPlayerViewContainer, true);
                        if (playerView != null) {
                            playerView.setUseController(true);
                        }
                        if (mCallBack != null) {
                            mCallBack.onStartPlay(mPlayerViewContainer);
                        }
                        // Restarting from 0 means earlier progress must not count toward the
                        // completion percent, so the mark and the start time both start over.
                        lastPlayProgress = 0;
                        playStartTime = System.currentTimeMillis();
                    }
                } else if (6 == state) {
                    // Code 6 re-binds the existing player to the container without preparing
                    // again.
                    onSetView(mPlayerViewContainer);
                } else if (3 == state) {
                    // Code 3 restores state after a resume. An ended player only tells the host
                    // that play has ended.
                    if (playController.isEnd()) {
                        if (mCallBack != null) {
                            mCallBack.onEndPlay(mPlayerViewContainer);
                        }
                    } else if (playController.isInited()) {
                        //播放失败
                        if (Player.STATE_IDLE == playController.getPlaybackState()) {
                            // An idle player at this point means playback failed, so the whole
                            // item is torn down.
                            stopPlay();
                        } else {
                            // playStartTime is 0 after reportPlayTime has run (for example on
                            // ON_STOP), so the clock restarts here before any pause time is
                            // closed.
                            if (playStartTime == 0) {
                                playStartTime = System.currentTimeMillis();
                            }
                            if (playerView != null) {
                                playerView.setUseController(true);
                            }
                            if (playController.getPlayerView() != playerView) {
                                playController.setPlayerView(playerView);
                            }
                            // Puts back the playWhenReady saved by pausePlay. A pause still open
                            // (pauseStartTime after playStartTime) is added to pausedDuration only
                            // when playback actually resumes.
                            if (playController.getPlayWhenReady() != wasPlayWhenReady) {
                                playController.setPlayWhenReady(wasPlayWhenReady);
                                if (wasPlayWhenReady && pauseStartTime > playStartTime) {
                                    pausedDuration += System.currentTimeMillis() - pauseStartTime;;
                                    pauseStartTime = 0;
                                }
                            }
                            if (mCallBack != null) {
                                mCallBack.onDispatchSetPlayWhenReady(mPlayerViewContainer, wasPlayWhenReady);
                            }
                            // Cleared so that the next resumePlay takes the plain re-bind path
                            // unless a later pause or loading sets it again.
                            wasPlayWhenReady = false;
                        }
                    }
                } else {
                    // Any other code starts or continues playback of the current item through
                    // canPlay.
                    if (videoInfo != null) {
                        canPlay(mPlayerViewContainer, videoInfo);
                    }
                }
                // After every branch, the container's error/notice views are emptied.
                FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                if (netAbnormalContainer != null) {
                    netAbnormalContainer.removeAllViews();
                }
            }

            @Override
            public void onCancel(int state) {
                // Cancelling hides the notice, tells the host, and stops listening for network
                // changes, because no playback continues after a cancel.
                netAbnormalHelper.clearNetAbnormalView();
                if (mCallBack != null) {
                    mCallBack.onCancelNetAbnormal(mPlayerViewContainer);
                }
                NetworkObserver.getInstance().unregisterObserver(mNetObserver);
            }

            @Override
            public void onNetAbNormalViewAdd() {
                if (mCallBack != null) {
                    mCallBack.onShowNetAbnormal(mPlayerViewContainer);
                }
            }
        }, "6003");

        // Orientation events update the fullscreen flag, which decides "landscape" or "portrait"
        // in the play-time reports.
        LiveDataBus.get().with("on_orientation_album", Boolean.class).observe(owner, isFullscreen -> updateScreenState(isFullscreen));

        // The share event pauses playback the same way ON_PAUSE does; the event's payload is
        // ignored.
        LiveDataBus.get().with("event_click_share_qq_not_install", String.class)
                .observe(context, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String list) {
                        pausePlay();
                    }
                });
    }

    /**
     * 更新全屏状态
     */
    private void updateScreenState(boolean state) {
        // Stores the flag even when no player view is bound yet, so reports and a later bound view
        // use it.
        mIsFullscreen = state;
        if (playerView != null) {
            playerView.setFullScreenStatus(mIsFullscreen);
        }
    }

    /**
     * Requests a network check with code 1 for the current container and reports a start with play
     * mode "replay". It expects mPlayerViewContainer and videoInfo to be set, since both are
     * dereferenced.
     */
    public void rePlay() {

        FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
        netAbnormalHelper.checkNetCondition(netAbnormalContainer, 1, false, false, itemPosition);

        String authorName = "";
        String authorId = "";
        // The publisher object is looked up again for each field; when it is absent, the name and
        // id are reported as empty strings.
        if(FeedsVideoInterestParser.getPublisherInfoObj(videoInfo)!=null){
            authorName = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getName();
            authorId = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getId();
        }

        mPlayMode = "replay";
        VideoModeStatUtils.reportStartPlay(AppContextHolder.getInstance().getAppContext(),
                "6003", 0, "-1",
                itemPosition, "shortVideo", videoInfo.getTitle(),
                authorName, authorId, videoInfo.getArticleId(),
                "albumList", mPlayMode, videoInfo.getSource(), "portrait",
                videoInfo.getCategory(), mSourcePageInfo,null
        );
        VideoLogger.getInstance().logPlayClick(videoInfo, "list", "6003");
    }

    /**
     * Returns STATE_IDLE while the player is not initialized rather than querying it.
     */
    public int getPlayerState() {
        if (playController.isInited()) {
            return playController.getPlaybackState();
        }
        return Player.STATE_IDLE;
    }

    /**
     * Detaches the player from the view and ends the item in the UI, but does not release the
     * player or clear videoInfo.
     */
    private void setItemNormal() {
        if (playerView != null) {
            playerView.setPlayer((PlayController2) null);
        }
        netAbnormalHelper.clearNetAbnormalView();
        if (mCallBack != null) {
            mCallBack.onEndPlay(mPlayerViewContainer);
        }
        NetworkObserver.getInstance().unregisterObserver(mNetObserver);
    }

    /**
     * 播放完视频上报
     */
    private void reportPlayTime(FeedsVideoInterestInfo videoInfo) {
        // Because the clock is zeroed below, a second call before playback restarts reports
        // nothing.
        if (videoInfo != null && playStartTime > 0) {

            // Closes a pause that is still open at report time, so the paused span is not counted
            // as playing.
            if (pauseStartTime > playStartTime) {
                pausedDuration += System.currentTimeMillis() - pauseStartTime;
                pauseStartTime = 0;
            }

            long playTime = System.currentTimeMillis() - playStartTime - pausedDuration;

            // All three timers are reset, so each watch session is reported once.
            pausedDuration = 0;
            playStartTime = 0;
            pauseStartTime = 0;

            //上报播放时长
            long duration = playController.getDuration();
            // Style type 48 is labelled "shortVideo" and any other style "smallVideo".
            String cardStyle = videoInfo.getStyleType() == 48 ? "shortVideo" : "smallVideo";
            float ratio = SpeedStore.getSpeed();
            VideoModeStatUtils.reportPlayTime(mContext, "6003", 0, "-1", itemPosition,
                    videoInfo.getTitle(), VideoUrlUtils.getPlayUrl(videoInfo, 0), videoInfo.getArticleId(), String.valueOf(playTime),
                    String.valueOf(duration), String.valueOf(videoInfo.getmContinuePosition()), String.valueOf(videoInfo.getVideoSize()),
                    "albumList", mIsFullscreen ? "landscape" : "portrait", videoInfo.getSource(), cardStyle, mPlayMode, videoInfo.getCategory(), ratio, null);

            // A zero duration skips the percent log, which also avoids dividing by zero.
            if (duration != 0L) {
                int playPercent;
                long curPos = playController.getCurrentPosition();
                // The mark only ever grows here, so seeking back does not lower the reported
                // percent.
                if (lastPlayProgress < curPos) {//到达过最大播放进度后，不再变化
                    lastPlayProgress = curPos;
                }
                if (lastPlayProgress > duration) {
                    lastPlayProgress = duration;
                }
                // Example: mark 30000, duration 120000 gives 30000 * 100 / 120000 = 25; a mark
                // past the duration is first clamped, so the result never goes above 100.
                playPercent = (int) (lastPlayProgress * 100 / duration);
                VideoLogger.getInstance().logPlayCompleteClick(this.videoInfo, playTime, playPercent, "newsListView", "list", false);
                lastPlayProgress = 0;
            }
        }
    }

    /**
     * If the clicked item is the one now playing, hands it off to the detail page: it reports
     * watch time, pauses, detaches and forgets the container, and returns true. The player is
     * paused but not released here. Otherwise it stops playback entirely and returns false.
     */
    public boolean onClickedToDetail(FeedsVideoInterestInfo videoInfo) {
        if (videoInfo != null && this.videoInfo != null && videoInfo.getArticleId() != null && videoInfo.getArticleId().equals(this.videoInfo.getArticleId()) && playController.isInited()) {
            // The position is read before reportPlayTime and the pause, so it reflects where the
            // viewer actually was.
            long curPos = playController.getCurrentPosition();
            reportPlayTime(videoInfo);
            // Style 48 keeps its stored continue position and marks the jump. Other styles store
            // the position just read.
            if (videoInfo.getStyleType() == 48) {
                isDetailJumping = true;
            } else {
                isDetailJumping = false;
                videoInfo.setmContinuePosition(curPos);
            }
            playController.setPlayWhenReady(false);
            playController.removeListener();
            setItemNormal();
            playerView = null;
            mPlayerViewContainer = null;
            // The departing item becomes lastVideoInfo, and mIsInited is cleared so the next
            // canPlay initializes the player again.
            lastVideoInfo = this.videoInfo;
            this.videoInfo = null;
            mIsInited = false;
            return true;
        } else {
            isDetailJumping = false;
            stopPlay();
        }
        return false;
    }

    @SuppressLint("CutPasteId")
    public void setPlayerView(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        // A different previous container is told that play ended and has its notice views cleared
        // first.
        if (mCallBack != null && parent != mPlayerViewContainer && mPlayerViewContainer != null) {
            mCallBack.onEndPlay(mPlayerViewContainer);
            FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
            if (netAbnormalContainer != null) {
                netAbnormalContainer.removeAllViews();
            }
        }
        mPlayerViewContainer = parent;
        FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
        // Runs the network check with code 6, the code the listener handles by re-binding the
        // running player.
        netAbnormalHelper.checkNetCondition(netAbnormalContainer, 6, true, false, itemPosition);
    }

    /**
     * 显示上一个播放的视频
     */
    private void onSetView(ViewGroup parent) {
        getPlayerView(parent);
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
    public void onClickedToPlay(ViewGroup parent, FeedsVideoInterestInfo videoInfo, int itemPosition) {
        if (parent == null) {
            return;
        }

        //滚动切换时上报
        if (this.videoInfo != null && !this.videoInfo.getArticleId().equals(videoInfo.getArticleId()) && playController != null && playController.isInited()) {
            reportPlayTime(this.videoInfo);
            storeCurPlayProgress();
            lastPlayProgress = videoInfo.getmContinuePosition();
            //记录前一个视频播放信息
            lastVideoInfo = this.videoInfo;
            playController.release();
            mIsInited = false;
        }

        // When the container changes, the old view loses its player and the old container is ended
        // and cleared.
        if (mCallBack != null && parent != mPlayerViewContainer && mPlayerViewContainer != null) {
            if (playerView != null) {
                playerView.setPlayer((PlayController2) null);
            }
            mCallBack.onEndPlay(mPlayerViewContainer);
            FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
            if (netAbnormalContainer != null) {
                netAbnormalContainer.removeAllViews();
            }
        }
        // The watch clock starts at the click, so time spent in the network check counts as play
        // time.
        playStartTime = System.currentTimeMillis();
        mPlayerViewContainer = parent;
        // lastVideoInfo becomes the previous item; on the very first click, when there was none,
        // it is the new item itself.
        lastVideoInfo = this.videoInfo;
        this.videoInfo = videoInfo;
        if (lastVideoInfo == null) {
            lastVideoInfo = this.videoInfo;
        }
        this.itemPosition = itemPosition;
        // The progress mark starts at the item's saved continue position.
        lastPlayProgress = videoInfo.getmContinuePosition();
        FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
        netAbnormalHelper.setVideoInfo(videoInfo);
        // Network check with code 2.
        netAbnormalHelper.checkNetCondition(netAbnormalContainer, 2, false, true, this.itemPosition);

        // The listener is removed before it is added, so it is registered on the container only
        // once.
        if (mPlayerViewContainer != null) {
            mPlayerViewContainer.removeOnAttachStateChangeListener(attachStateListener);
            mPlayerViewContainer.addOnAttachStateChangeListener(attachStateListener);
        }
    }

    /**
     * Stops playback when the current container leaves the window, for example when its list item
     * scrolls away.
     */
    private View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            CommonLog.e(TAG, "playview is detached from window");
            // Detaches of older containers are ignored.
            if (v == mPlayerViewContainer) {
                if (videoInfo != null) {
                    String authorName = "";
                    String authorId = "";
                    if(FeedsVideoInterestParser.getPublisherInfoObj(videoInfo)!=null){
                        authorName = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getName();
                        authorId = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getId();
                    }

                    VideoModeStatUtils.reportPausePlay(mContext, "6002", 0,
                            "-1", itemPosition, "shortVideo",
                            videoInfo.getArticleId(), videoInfo.getTitle(),
                            authorName, authorId, videoInfo.getSource(), videoInfo.getCategory(),null
                    );
                }
                stopPlay();
            }
        }
    };

    /**
     * Starts playback of an item in a container. It initializes the player only once per mIsInited
     * cycle and prepares the media only when the player is idle, so resuming a prepared player
     * keeps its position.
     */
    private void canPlay(ViewGroup view, FeedsVideoInterestInfo videoInfo) {
        getPlayerView(view);
        //视频开始初始化

        if (!mIsInited) {
            // First start: if no clock is running, it starts the clock and clears paused time.
            playController.initPlayer(true, mContext, true, "album_list");
            mIsInited = true;
            if (playStartTime <= 0) {
                playStartTime = System.currentTimeMillis();
                pausedDuration = 0;
            }
        } else {
            // Repeated start: an open pause is closed into pausedDuration.
            if (pauseStartTime > playStartTime) {
                //计算视频暂停时间
                pausedDuration += (System.currentTimeMillis() - pauseStartTime);
                pauseStartTime = 0;
            }
        }
        if (playController.getPlaybackState() == Player.STATE_IDLE) {
            // The URL variant passed to prepare (1) differs from the one used in reports (0).
            String playUrl = VideoUrlUtils.getPlayUrl(videoInfo, 1);
            playController.prepare(playUrl, videoInfo.getVideoType());
            if (videoInfo.getmContinuePosition() != 0) {
                // A saved position equal to the duration restarts from 0. Example: saved 60000
                // with duration 60000 seeks to 0; saved 15000 seeks to 15000 and sets the mark to
                // 15000.
                if (videoInfo.getmContinuePosition() == playController.getDuration()) {
                    //进度条对应位置走完了
                    playController.seek(0);
                    lastPlayProgress = 0;
                } else {
                    playController.seek(videoInfo.getmContinuePosition());
                    lastPlayProgress = videoInfo.getmContinuePosition();
                }
            }
        }
        // Play is requested before the view is bound and the listeners are added. The network
        // observer is registered last, so network changes are watched only while this item plays.
        playController.setPlayWhenReady(true);
        playController.setPlayerView(playerView);
        playController.addListener();
        doOnStartPlay();
        NetworkObserver.getInstance().registerObserver(mNetObserver);
    }

    /**
     * 播放回调
     */
    private void doOnStartPlay() {
        // Installs a new playback callback object each time it is called (from canPlay and
        // onSetView). Each event is turned into host callbacks and reports for the current item.
        playController.setmPlaybackCallback(new PlayController2.PlaybackCallback() {
            @Override
            public void onPlayerEnded() {
                // At the end, the controller is hidden and the mark is set to the full duration,
                // which makes the completion percent 100. Time is then reported and the continue
                // position reset to 0, so the next play starts over.
                if (playerView != null) {
                    playerView.setUseController(false);
                }
                if (mCallBack != null) {
                    mCallBack.onShowShare(mPlayerViewContainer);
                    lastPlayProgress = playController.getDuration();
                }
                //记录视频播放结束，重置mContinuePosition
                if (playController.isInited() && videoInfo != null) {
                    reportPlayTime(videoInfo);
                    videoInfo.setmContinuePosition(0);
                }

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

            }

            @Override
            public void onRenderedFirstFrame() {
                // The controller is enabled only once a frame has rendered.
                if (playerView != null) {
                    playerView.setUseController(true);
                }
                //渲染开始
                if (mCallBack != null) {
                    mCallBack.onRenderFirstFrame(mPlayerViewContainer);
                }
            }

            @Override
            public void onError(int what, ExoPlaybackException e) {

                // On error: report watch time; report the error unless it is code 19999 while
                // offline; clear loading; store progress; then choose the on-screen handling.
                if (videoInfo != null) {
                    reportPlayTime(videoInfo);
                }
                if (what != 19999 || NetworkUtils2.isNetworkAvailable(mContext)) {
                    reportPlayError(what, e);
                }
                mCallBack.onLoading(mPlayerViewContainer, false);
                storeCurPlayProgress();
                onPlayerErrorDeal(what, e);
            }

            @Override
            public void onLoading(boolean isLoading) {
                // Loading marks wasPlayWhenReady, so a resume after loading goes through the
                // network check.
                if (isLoading) {
                    wasPlayWhenReady = true;
                }

                // Loading is shown only while play is requested, not while paused.
                if (mCallBack != null && playController.getPlayWhenReady()) {
                    mCallBack.onLoading(mPlayerViewContainer, isLoading);
                }
            }

            @Override
            public void onPlaying(boolean isPlaying) {
                if (mCallBack != null) {
                    mCallBack.onPlaying(mPlayerViewContainer, isPlaying);
                }
            }

            @Override
            public void onBufferPercentChanged(int percent) {

            }

            @Override
            public void onPositionDiscontinuity() {

            }

            @Override
            public void onPlaybackResult(Report report) {
                // A null report is logged and then ignored.
                CommonLog.d(TAG, "onPlayerbackResult " + report);
                if (report == null) {
                    return;
                }
                String foreground = "0";
                if (ScreenUtils.isAppForeground(mContext)) {
                    foreground = "1";
                }

                // A successful result (errorCode 0) is reported against lastVideoInfo, and an
                // error result against the current videoInfo.
                FeedsVideoInterestInfo newsItem = lastVideoInfo;
                if (report.errorCode != 0) {
                    newsItem = videoInfo;
                }
                if (newsItem != null) {
                    String cardStyle = newsItem.getStyleType() == 48 ? "shortVideo" : "smallVideo";
                    // Cause text is sent only when the exception has a nested cause, otherwise
                    // empty.
                    String cause = report.exception != null && report.exception.getCause() != null ? ExceptionUtils2.getFirstCause(report.exception) : "";
                    VideoModeStatUtils.reportPlayResult(mContext, "6003", 0,
                            "-1", itemPosition, VideoUrlUtils.getPlayUrl(newsItem, 0),
                            "", foreground, report.mediaSource + "", report.firstRenderTime + "", report.lifeDuration + "",
                            report.rendererSupport + "", report.videoFormat + "", report.audioFormat + "", report.renderer,
                            String.valueOf(report.errorCode), String.valueOf(report.videoFLR), String.valueOf(report.audioFLR),
                            newsItem.getArticleId(), cardStyle, newsItem.getTitle(), newsItem.getSource(),
                            cause, null, report.url,
                            String.valueOf(report.totalNetworkBytesRead)
                    );
                }
            }

            @Override
            public void onUpdateProgress() {
                // The next-item tip is driven by progress ticks, but only while the player is
                // initialized and play is requested.
                if (mCallBack != null && playController != null && playController.isInited() && playController.getPlayWhenReady()) {
                    mCallBack.onStartNextTip();
                }
            }
        });

        if (playerView != null) {
            // Each install starts with the controller enabled but hidden.
            playerView.setUseController(true);
            playerView.hideController();
            playerView.setControllerVisibilityListener(visibility -> {
                // Visibility changes are forwarded only while the controller is in use, so hiding
                // it after an end or error is not sent to the host.
                if (mCallBack != null && playerView != null && playerView.getUseController()) {
                    mCallBack.onControlVisibilityChange(mPlayerViewContainer, visibility);
                }
            });

            playerView.setTouchCallback(new SimpleExoPlayerView.TouchCallback() {
                @Override
                public boolean canMove() {
                    // canMove returns false for touch moves on the player view.
                    return false;
                }

                @Override
                public void onSeek(long fromPos, long toPos) {
                    // The seek's furthest point is the larger of from, to and the current
                    // position. Example: from 10000 to 4000 with current 4500 gives 10000, which
                    // raises the mark only if it was lower.
                    long startPos = fromPos > toPos ? fromPos : toPos;
                    long curPos = playController.getCurrentPosition();
                    startPos = curPos > startPos ? curPos : startPos;
                    if (lastPlayProgress < startPos) {
                        lastPlayProgress = startPos;
                    }
                    FeedStatReporter.reportSeek(mContext, "6003", 0, "-1", itemPosition,
                            videoInfo != null ? videoInfo.getArticleId() : "", videoInfo != null ? videoInfo.getTitle() : "", fromPos + "",
                            toPos + "", "screen"
                    );
                }
            });
            playerView.setDispatchController(new DefaultControlDispatcher2() {
                @Override
                public boolean dispatchSeekTo(PlayController2 controller, long position) {
                    if (videoInfo != null) {
                        String curPos = controller.getCurrentPosition() + "";
                        FeedStatReporter.reportSeek(mContext, "6003", 0, "-1", itemPosition,
                                videoInfo.getArticleId(), videoInfo.getTitle(), curPos, position +"", "seekBar"
                        );
                        long maxPostion = playController.getCurrentPosition();
                        if (maxPostion <= position) {
                            maxPostion = position;
                        }
                        if (lastPlayProgress < maxPostion) {
                            lastPlayProgress = maxPostion;
                        }
                    }
                    return super.dispatchSeekTo(controller, position);
                }

                @Override
                public boolean dispatchSetPlayWhenReady(PlayController2 controller, boolean playWhenReady) {
                    // Offline with nothing buffered ahead, a play request only shows a toast and
                    // returns true without calling super. A pause request still goes through.
                    if (!shouldContinuePlay() && playWhenReady) {
                        ToastCompat2.makeText(mContext, R.string.no_network_unified).show();
                        return true;
                    }

                    //播放失败，点击开始
                    if (playController.isIdle()) {
                        if (playController != null && playController.isInited() && videoInfo != null) {
                            storeCurPlayProgress();
                        }
                        if (mPlayerViewContainer != null) {
                            FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                            netAbnormalHelper.checkNetCondition(netAbnormalContainer, 2, false, true, itemPosition);
                        }
                        return true;
                    }
                    if (mCallBack != null) {
                        mCallBack.onDispatchSetPlayWhenReady(mPlayerViewContainer, playWhenReady);
                    }
                    // Pausing stamps pauseStartTime unconditionally and reports a pause for the
                    // current item.
                    if (!playWhenReady) {
                        pauseStartTime = System.currentTimeMillis();
                        if (videoInfo != null) {
                            String authorName = "";
                            String authorId = "";
                            if(FeedsVideoInterestParser.getPublisherInfoObj(videoInfo)!=null){
                                authorName = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getName();
                                authorId = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getId();
                            }

                            VideoModeStatUtils.reportPausePlay(mContext, "6003", 0, "-1",
                                    itemPosition, "shortVideo", videoInfo.getArticleId(), videoInfo.getTitle(),
                                    authorName, authorId, videoInfo.getSource(), videoInfo.getCategory(),null
                            );
                        }
                    } else {
                        // Playing restarts the clock if it was zeroed and closes an open pause, in
                        // that order, so the closed span is measured against the new start.
                        if (playStartTime == 0) {
                            playStartTime = System.currentTimeMillis();
                        }
                        if (pauseStartTime > playStartTime) {
                            //计算视频暂停时间
                            pausedDuration += System.currentTimeMillis() - pauseStartTime;
                            pauseStartTime = 0;
                        }

                        // The mark is set to the current position, even if that is lower than
                        // before, so the percent reported later counts from here.
                        lastPlayProgress = playController.getCurrentPosition();

                        if (videoInfo != null) {
                            String authorName = "";
                            String authorId = "";
                            if(FeedsVideoInterestParser.getPublisherInfoObj(videoInfo)!=null){
                                authorName = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getName();
                                authorId = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getId();
                            }
                            String playChannel = !mIsFullscreen ? "portrait":"landscape";

                            // A user-started play resets the mode to "click" before reporting.
                            mPlayMode = "click";
                            VideoModeStatUtils.reportStartPlay(AppContextHolder.getInstance().getAppContext(),
                                    "6003", 0, "-1",
                                    itemPosition, "shortVideo", videoInfo.getTitle(),
                                    authorName, authorId, videoInfo.getArticleId(),
                                    "albumList", mPlayMode, videoInfo.getSource(),
                                    playChannel, videoInfo.getCategory(),mSourcePageInfo, null
                            );
                        }
                    }
                    return super.dispatchSetPlayWhenReady(controller, playWhenReady);
                }

                @Override
                public float onSpeedClicked(PlayController2 controller, View v) {
                    // The speed comes from the default handler. Speeds 1.5 and 2.0 map to the
                    // labels set below, and any other speed is reported as "1x".
                    float speed = super.onSpeedClicked(controller, v);
                    if (videoInfo != null) {
                        String speedString = "1x";
                        if (speed == 1.5f) {
                            speedString = "2x";
                        }
                        if (speed == 2.0f) {
                            speedString = "4x";
                        }
                        FeedStatReporter.clickSpeedButton(mContext, "6003", 0,
                                "", itemPosition, "Album", videoInfo.getSource(),videoInfo.getArticleId(), videoInfo.getTitle(), speedString);
                    }
                    return speed;
                }

                @Override
                public boolean dispatchFullScreenModeChange(PlayController2 controller, boolean fullscreen) {
                    if (mCallBack != null) {
                        mCallBack.onFullScreenButtonDown(mPlayerViewContainer, videoInfo, itemPosition);
                    }
                    return true;
                }
            });
        }

        // After the callbacks are installed, the host is told play started and that play is
        // requested.
        if (mCallBack != null) {
            mCallBack.onStartPlay(mPlayerViewContainer);
            mCallBack.onDispatchSetPlayWhenReady(mPlayerViewContainer, true);

        }
    }

    /**
     * Returns true when the network is available, or when the buffer runs ahead of the current
     * position. Example: offline with buffered 30000 and position 20000 still allows play; with
     * buffered equal to position it does not.
     */
    public boolean shouldContinuePlay() {
        boolean r = NetworkUtils2.isNetworkAvailable(mContext.getApplicationContext());
        //是否有无网络缓冲一定缓存
        boolean hasBuffer = playController.getBufferedPosition() > playController.getCurrentPosition();
        CommonLog.d(TAG, "dispatchSetPlayWhenReady= %b,hasBuffer=%b", r, hasBuffer);
        return r || hasBuffer;
    }

    private void storeCurPlayProgress() {
        // -1 means "read the position from the player"; a value of 0 or more is stored as given.
        storeCurPlayProgress(-1);
    }

    private void storeCurPlayProgress(long playbackPosition) {
        // An explicit position is still stored as 0 if the player has ended.
        if (playbackPosition >= 0) {
            if (videoInfo != null) {
                if (playController.getPlaybackState() == Player.STATE_ENDED) {
                    playbackPosition = 0;
                }
                videoInfo.setmContinuePosition(playbackPosition);
            }
        } else {
            // Does nothing unless the player is initialized and an item is current.
            if (playController != null && playController.isInited() && videoInfo != null) {
                long curPos = playController.getCurrentPosition();
                long duration = playController.getDuration();
                if (playController.getPlaybackState() == Player.STATE_ENDED) {
                    curPos = 0;
                } else if (duration != C.TIME_UNSET && curPos >= duration) {
                    curPos = 0;
                }
                videoInfo.setmContinuePosition(curPos);
            }
        }
    }

    /**
     * Picks the on-screen reaction to a player error. Returns true for the two codes handled here,
     * and false after showing the generic error view.
     */
    private boolean onPlayerErrorDeal(int what, ExoPlaybackException e) {
        if (what == 19999) {
            if (!NetworkUtils2.isNetworkAvailable(mContext)) {
                ToastCompat2.makeText(mContext, R.string.no_network_click_setup).show();
            }
            // Code 19999 pauses and keeps the controller visible and not hidden by touch, so the
            // user can retry from it; offline, a toast is shown too.
            playController.setPlayWhenReady(false);
            this.playerView.setControllerHideOnTouch(false);
            this.playerView.setControllerAutoShow(true);
            this.playerView.showController();
            return true;
        }
        // Every other code hides the controller.
        if (playerView != null) {
            playerView.setUseController(false);
        }
        if (what == 999998) {
            // Code 999998 ends the item without an error view.
            setItemNormal();
            return true;
        }
        if (netAbnormalHelper != null) {
            // Other codes show the error view for that code in the container's notice area.
            FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
            netAbnormalHelper.showError(netAbnormalContainer, what);
        }
        return false;
    }

    /**
     * Reports an error for the current item; nothing is sent when no item is current.
     */
    protected void reportPlayError(int what, ExoPlaybackException e) {
        if (null != videoInfo) {
            //业务层上报

            String authorName = "";
            String authorId = "";
            if(FeedsVideoInterestParser.getPublisherInfoObj(videoInfo)!=null){
                authorName = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getName();
                authorId = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getId();
            }

            // Cause text is sent only when the exception has a nested cause.
            String cause = e != null && e.getCause() != null ? ExceptionUtils2.getFirstCause(e) : "";
            VideoModeStatUtils.reportPlayError(mContext, "6003", 0, "-1",
                    itemPosition, what + "", cause, VideoUrlUtils.getPlayUrl(videoInfo, 0),
                    "shortVideo",
                    videoInfo.getArticleId(), videoInfo.getTitle(), "albumList", authorName, authorId, videoInfo.getSource(),
                    videoInfo.getCategory(), null
            );
        }
    }

    public boolean isPlaying(FeedsVideoInterestInfo videoInfo) {
        // True only for the current article with the player initialized and the position strictly
        // between 0 and the duration. Example: position 0, or position equal to a duration of
        // 60000, both give false.
        return playController.isInited() && videoInfo != null && this.videoInfo != null && videoInfo.getArticleId().equals(this.videoInfo.getArticleId())
                && this.playController.getContentPosition() > 0 && this.playController.getContentPosition() != this.playController.getDuration();
    }

    private void getPlayerView(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        // Looks up the player view by id inside the container. If it is missing or of another
        // type, the previously bound playerView is kept and only a log is written.
        View view = parent.findViewById(R.id.playview);
        if (view != null && view instanceof HeytapExoPlayerView) {
            playerView = (HeytapExoPlayerView) view;
            view.setVisibility(View.VISIBLE);
        } else {
            CommonLog.i(TAG, "error: albumPlayController setPlayerView error");
        }
    }

    public void onHiddenChanged(boolean hidden) {
        // When the view becomes visible again (hidden is false), reports a pause for the current
        // item and stops playback.
        if (!hidden) {
            if (videoInfo != null) {

                String authorName = "";
                String authorId = "";
                if(FeedsVideoInterestParser.getPublisherInfoObj(videoInfo)!=null){
                    authorName = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getName();
                    authorId = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getId();
                }

                VideoModeStatUtils.reportPausePlay(mContext, "6003", 0, "-1",
                        itemPosition, "shortVideo", videoInfo.getArticleId(), videoInfo.getTitle(),
                        authorName, authorId, videoInfo.getSource(), videoInfo.getCategory(),null
                );
            }
            stopPlay();
        }
    }

    public void stopPlay() {
        // Tears down the current item: clears the notice, disables the controller, and tells the
        // host play ended and is not requested.
        netAbnormalHelper.clearNetAbnormalView();

        if (playerView != null) {
            playerView.setUseController(false);
            playerView.setControllerVisibilityListener(null);
        }
        if (mCallBack != null) {
            mCallBack.onEndPlay(mPlayerViewContainer);
            mCallBack.onDispatchSetPlayWhenReady(mPlayerViewContainer, false);
        }
        if (playController.isInited()) {
            if (videoInfo != null) {
                // Time is reported and progress stored before release, because both read from the
                // player.
                reportPlayTime(videoInfo);
                storeCurPlayProgress();
            }
            //记录前一个视频播放信息
            lastVideoInfo = videoInfo;
            videoInfo = null;
            playController.release();
            mIsInited = false;
        }

        // The network observer is always removed, even when the player was not initialized.
        NetworkObserver.getInstance().unregisterObserver(mNetObserver);
    }

    /**
     * Network listener registered by canPlay. It pauses playback and starts a code-2 network
     * check.
     */
    private NetworkObserver.NetworkChangeListener mNetObserver = new NetworkObserver.NetworkChangeListener() {
        @Override
        public void onNetworkChanged(boolean isNetworkAvailable, int networkState, int lastNetworkState, boolean vpnConnected) {
            // Acts only when the previous network state is 0 and the player is initialized;
            // progress is stored first.
            if (lastNetworkState == 0 && playController.isInited()) {
                storeCurPlayProgress();
                // An ended player, or a saved choice to allow mobile play, leaves playback
                // running.
                if (playController.getPlaybackState() != Player.STATE_ENDED && !AppPrefs.getMoblePlayChoice()) {
                    FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                    playController.setPlayWhenReady(false);
                    if(playerView != null){
                        playerView.setUseController(false);
                    }
                    // A pause is stamped only when none is open, so an earlier pause start is not
                    // moved forward.
                    if (pauseStartTime < playStartTime) {
                        pauseStartTime = System.currentTimeMillis();
                    }
                    netAbnormalHelper.checkNetCondition(netAbnormalContainer, 2, false, false, itemPosition);
                }
            }
        }
    };


    /**
     * Brings playback back after ON_RESUME, only if the player is initialized and a view is bound.
     */
    private void resumePlay() {
        if (playController.isInited() && playerView != null) {
            if (!playController.isEnd()) {
                // If play was requested before the pause, it shows the start state, hides the
                // controller and runs the code-3 network check; the listener's code-3 branch then
                // restores playWhenReady.
                if (wasPlayWhenReady) {
                    if (mCallBack != null) {
                        mCallBack.onStartPlay(mPlayerViewContainer);
                    }

                    FrameLayout netAbnormalContainer = mPlayerViewContainer.findViewById(R.id.netabnormal_container);
                    playerView.setUseController(false);
                    netAbnormalHelper.checkNetCondition(netAbnormalContainer, 3, true, false, itemPosition);
                } else {
                    // If play was not requested, it only re-binds the view and settles the clock;
                    // the player stays paused.
                    if (playerView != null) {
                        playerView.setShutterVisibility(false);
                        playController.setPlayerView(playerView);
                    }
                    if (playStartTime == 0) {
                        playStartTime = System.currentTimeMillis();
                    }
                    if (pauseStartTime > playStartTime) {
                        //计算视频暂停时间
                        pausedDuration += (System.currentTimeMillis() - pauseStartTime);
                        pauseStartTime = 0;
                    }
                }
            } else {
                // An ended player just shows share.
                if (mCallBack != null) {
                    mCallBack.onShowShare(mPlayerViewContainer);
                }
            }
            // The detach listener removed by pausePlay is put back.
            if (mPlayerViewContainer != null) {
                mPlayerViewContainer.removeOnAttachStateChangeListener(attachStateListener);
                mPlayerViewContainer.addOnAttachStateChangeListener(attachStateListener);
            }
        }
    }

    private void pausePlay() {
        if (playController.isInited()) {
            // userSetVolume holds playWhenReady as it was before pausing. It decides what
            // wasPlayWhenReady records and whether a pause is reported.
            boolean userSetVolume = playController.getPlayWhenReady();
            // During a detail jump the player keeps its state, but the host is still told play is
            // not requested.
            if (!isDetailJumping) {
                wasPlayWhenReady = userSetVolume;
                playController.setPlayWhenReady(false);
                // A pause is stamped only when none is open.
                if (pauseStartTime < playStartTime) {
                    pauseStartTime = System.currentTimeMillis();
                }
            }
            if (mCallBack != null) {
                mCallBack.onDispatchSetPlayWhenReady(mPlayerViewContainer, false);
            }
            // A pause is reported only if the item had been playing.
            if (videoInfo != null && userSetVolume) {

                String authorName = "";
                String authorId = "";
                if(FeedsVideoInterestParser.getPublisherInfoObj(videoInfo)!=null){
                    authorName = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getName();
                    authorId = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getId();
                }

                VideoModeStatUtils.reportPausePlay(mContext, "6003", 0, "-1", itemPosition, "shortVideo", videoInfo.getArticleId(),
                        videoInfo.getTitle(), authorName, authorId, videoInfo.getSource(), videoInfo.getCategory(), null
                );
            }

            if (mPlayerViewContainer != null) {
                // While paused, a detach of the container no longer stops playback; resumePlay
                // adds the listener back.
                mPlayerViewContainer.removeOnAttachStateChangeListener(attachStateListener);
            }

        }
    }

    /**
     * Clears mIsInited before releasing, keeping the flag in step with the player.
     */
    private void release() {
        if (playController.isInited()) {
            mIsInited = false;
            playController.release();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        // The detail-jump flag is cleared on return, so later pauses pause the player again.
        isDetailJumping = false;
        resumePlay();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        pausePlay();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop() {
        // Reports watch time and zeroes the clock. Code that restarts playback sets playStartTime
        // again when it finds it at 0.
        if (videoInfo != null) {
            reportPlayTime(videoInfo);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        // Runs only when the player is initialized and a view is bound. Teardown goes through
        // stopPlay, after which the view loses its player and the controller is released.
        if (playController.isInited() && playerView != null) {
            stopPlay();
            playerView.setPlayer((PlayController2) null);
            playController.release();
        }
    }

    public long getRemainTime() {
        if (!playController.isInited()) {
            return 0;
        }
        // Remaining time is duration minus position; it returns 0 while the player is not
        // initialized.
        return playController.getDuration() - playController.getCurrentPosition();
    }

    public boolean getPlayWhenReady() {
        return playController.getPlayWhenReady();
    }

    /**
     * Returns the same PlayController that this class drives and tracks through mIsInited.
     */
    public PlayController getController(){
        return playController;
    }

    /**
     * 播放业务上接口
     */
    public interface PlayCallback {

        void onShowTitle(ViewGroup playerViewContainer);

        /**
         * Called when playback starts from canPlay or onSetView, on a code-1 restart, and on a
         * resume that had play requested.
         */
        void onStartPlay(ViewGroup playerViewContainer);

        void onLoading(ViewGroup playerViewContainer, boolean what);

        void onPlaying(ViewGroup playerViewContainer, boolean playing);

        /**
         * Receives every change in whether play is requested, including pauses from the lifecycle,
         * the share event and the controller.
         */
        void onDispatchSetPlayWhenReady(ViewGroup playerViewContainer, boolean playWhenReady);

        void onStartNextTip();

        /**
         * Called when the container stops showing playback: on stop, on a container switch, or
         * after an error that ends the item.
         */
        void onEndPlay(ViewGroup playerViewContainer);

        /**
         * 加载广告
         */
        void checkRequestPatchAd(String patchAd, ViewGroup playerViewContainer);

        /**
         * 判断广告是否可以播放
         */
        void checkShowPatchAd(ViewGroup playerViewContainer,boolean isReset);

        /**
         * 渲染出第一帧
         */
        void onRenderFirstFrame(ViewGroup playerViewContainer);

        void onControlVisibilityChange(ViewGroup playerViewContainer, int visibility);

        /**
         * 显示分享箭头
         */
        void onShowShare(ViewGroup playerViewContainer);

        void onShowNetAbnormal(ViewGroup playerViewContainer);

        void onCancelNetAbnormal(ViewGroup playerViewContainer);

        /**
         * Called instead of the default fullscreen toggle, with the current item and its list
         * position.
         */
        void onFullScreenButtonDown(ViewGroup parent, FeedsVideoInterestInfo videoInfo, int itemPosition);
    }
}
