/*
 * Controls the single video player shared by the items of a small-video list, using the item
 * container, feed item and position recorded by play(). play() only binds the item and shows the
 * network-abnormal overlay in mode 2; playback starts in startPlay when that overlay reports
 * action 2 or 4, and other overlay actions route to replay, retryPlay or togglePlay. Player
 * callbacks, network changes and view detachment update the shared fields (container, feedInfo,
 * hasError, repeatCount) and report analytics, while lifecycle events pause, resume, detach or
 * destroy the player. play() must run before anything else, because container is dereferenced
 * without null checks in most methods.
 */
package com.coloros.yoli.small.detail.ui.playController;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.coloros.mid_kit.common.AppContextHolder;
import com.coloros.mid_kit.common.utils.StringUtils;
import com.coloros.yoli.NetworkObserver;
import com.coloros.yoli.R;
import com.coloros.yoli.analytics.EventReporter2;
import com.coloros.yoli.analytics.EventReporter3;
import com.coloros.yoli.detail.ui.NetworkAbnormalHelper;
import com.coloros.yoli.maintab.pojo.FeedsVideoInterestInfo;
import com.coloros.yoli.network.VideoApi;
import com.coloros.yoli.small.detail.ui.SmallVideoDetailTool;
import com.coloros.yoli.utils.NetworkUtils;
import com.example.oppoplayerwrapper.control.PlayController;
import com.example.oppoplayerwrapper.ui.OppoExoPlayerView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.oppo.oppoplayer.Report;

/**
 * 小视频列表播放控制，负责管理播放器实例
 */
public class SmallPlayController implements LifecycleObserver {

    private final String TAG = SmallPlayController.class.getSimpleName();

    // 当前播放的ExoPlayerView
    private OppoExoPlayerView playerView;

    /**
     * One wrapper is reused for every item; its player is built on the first startPlay (guarded by
     * playerInitialized) and released only in onDestroy, which resets the flag so a later
     * startPlay builds it again.
     */
    private PlayController playController = new PlayController();

    private boolean playerInitialized;
    private PlayStateListener playStateListener;
    // 记录当前播放的容器
    private ViewGroup container;
    // 记录当前播放的feedInfo
    private FeedsVideoInterestInfo feedInfo;
    private Context mContext;
    private NetworkAbnormalHelper netAbnormalController;
    // 播放的位置
    private int mPosition;

    /**
     * Incremented on each position discontinuity, reset to 0 in play() and on a playback error,
     * and reported as the repeat count by stopPlay.
     */
    private int repeatCount = 0;

    /**
     * Set in pausePlay to whether the player was playing, and cleared by retryPlay and on the
     * first rendered frame.
     */
    private boolean resumeOnPlay = false;
    /**
     * Set by onPlaybackError and cleared by play() and startPlay; pausePlay releases the view
     * instead of pausing while it is true, and resumePlay then skips its overlay.
     */
    private boolean hasError = false; //播放是否出错

    private boolean isFirstResume = true;

    private SmallVideoDetailTool.ComfromTypeS comfromType;

    private View.OnAttachStateChangeListener attachListener;

    /**
     * Every callback receives the container current at call time, so the UI of the item being
     * played is the one updated.
     */
    public interface PlayStateListener {
        void showLoading(ViewGroup container, boolean isBuffering);

        void showPlaying(ViewGroup container, boolean isPlaying);

        void setPlayState(ViewGroup container, boolean isPlaying);

        void showBuffering(ViewGroup container, boolean isBuffering);

        void onDismiss(ViewGroup container);

        void onFirstFrame(ViewGroup container);

        void onRelease(ViewGroup container);
    }

    /**
     * The overlay listener reads the container and feedInfo fields when a click arrives, not when
     * it is built, so it always acts on the most recently bound item.
     */
    public SmallPlayController(Context context, PlayStateListener playStateListener) {
        mContext = context;
        this.playStateListener = playStateListener;
        netAbnormalController = new NetworkAbnormalHelper(context, new NetworkAbnormalHelper.NetworkAbnormalListener() {
            @Override
            public void onActionClick(int type) {
                // Action 1 restarts from zero, 3 resumes the existing player, 2 and 4 start the
                // item through startPlay, 5 toggles pause; other values only clear the overlay.
                if (1 == type) {
                    replay();
                } else if (3 == type) {
                    retryPlay();
                } else if (2 == type || 4 == type) {
                    startPlay(container, feedInfo);
                } else if (5 == type) {
                    togglePlay();
                }
                //隐藏网络异常
                FrameLayout layout = container.findViewById(R.id.netabnormal_container);
                if (layout != null) {
                    layout.removeAllViews();
                }
            }

            @Override
            public void onCancelClick(int type) {
                // Cancel leaves the player as it is, stops listening for network changes and tells
                // the UI the item is not playing.
                netAbnormalController.hide();
                NetworkObserver.getInstance(mContext).removeListener(networkListener);
                if (playStateListener != null) {
                    playStateListener.setPlayState(container, false);
                }
            }

            @Override
            public void onDismiss() {
                if (playStateListener != null) {
                    playStateListener.onDismiss(container);
                }
            }
        });

    }

    /**
     * Registered in startPlay and removed in stopPlay and onCancelClick. When identityMode is 0
     * while the player is set to play, it saves the position, shows overlay mode 2 and pauses;
     * that overlay's action restarts through startPlay, which seeks back to the saved position.
     */
    private NetworkObserver.NetworkChangeListener networkListener = new NetworkObserver.NetworkChangeListener() {
        @Override
        public void onNetworkChanged(boolean isConnected, int connectionType, int identityMode, boolean isLimit) {
            if (identityMode == 0) {
                if (playController.hasPlayer() && playController.getPlayWhenReady()) {
                    if (feedInfo != null) {
                        long position = playController.getCurrentPosition();
                        // An ended item is saved as 0 so it restarts, e.g. 15000 of 15000 ms is
                        // stored as 0.
                        if (playController.isEnded()) {
                            position = 0;
                        }
                        feedInfo.setmContinuePosition(position);
                    }
                    FrameLayout layout = container.findViewById(R.id.netabnormal_container);
                    netAbnormalController.show(layout, 2, false, false);
                    playController.setPlayWhenReady(false);
                }
            }
        }
    };

    /**
     * 重新播放
     */
    private void replay() {
        // Rebinding the view before resuming matters because releasePlayer and onStop detach the
        // view from the player without releasing it.
        if (playController.hasPlayer()) {
            playController.seek(0);
            playerView.setPlayer(playController.getPlayer());
            playController.setPlayWhenReady(true);
        }
    }

    private void retryPlay() {
        if (playController.hasPlayer()) {
            // Listeners are added back first, since stopPlay removes them; the seek then goes one
            // millisecond before the current position, e.g. from 5000 to 4999 ms.
            playController.addListeners();
            playerView.setPlayer(playController.getPlayer());
            playController.setPlayWhenReady(true);
            playController.seek(playController.getCurrentPosition() - 1);
            resumeOnPlay = false;

        }
    }

    public void showNetworkState() {
        // After an error, mode 2 is shown, whose action restarts through startPlay; otherwise mode
        // 5, whose action toggles pause.
        if (hasError) {
            FrameLayout layout = container.findViewById(R.id.netabnormal_container);
            netAbnormalController.show(layout, 2, false, false);
            hasError = true;
        } else {
            FrameLayout layout = container.findViewById(R.id.netabnormal_container);
            netAbnormalController.show(layout, 5, true, false);
        }
    }

    /**
     * Detaches the view and clears the overlay but keeps the player and its media, so the same
     * player can be rebound to another container.
     */
    public void releasePlayer() {
        if (playerView != null)
            playerView.setPlayer(null);
        if (playStateListener != null)
            playStateListener.onRelease(container);
        FrameLayout layout = container.findViewById(R.id.netabnormal_container);
        if (layout != null) {
            layout.removeAllViews();
        }
    }

    /**
     * 播放那个holder相关的视频数据
     */
    @SuppressLint("CutPasteId")
    public void play(ViewGroup container, FeedsVideoInterestInfo feedInfo, SmallVideoDetailTool.ComfromTypeS comfromTypeS, int position) {
        // Cleared before the null check, so even an ignored call resets the error flag.
        hasError = false;
        if (container == null || feedInfo == null) {
            return;
        }
        //不是重复点同一个视频
        if (this.feedInfo != null) {
            // A second play() for the same article returns here, leaving playback, position and
            // listeners untouched.
            if (this.feedInfo.getArticleId().equals(feedInfo.getArticleId())) {
                Log.e(TAG, "mLayoutManager play return");
                return;
            } else {
                //如果只是切换视频，记录上个累积时长
                if (playController != null && playController.hasPlayer()) {
                    // The outgoing item keeps its position so returning to it resumes there, e.g.
                    // leaving at 12000 ms stores 12000, while an ended item stores 0.
                    long position1 = playController.getCurrentPosition();
                    if (playController.isEnded()) {
                        position1 = 0;
                    }
                    this.feedInfo.setmContinuePosition(position1);
                }
            }
        }
        // Repeat counting restarts for each item. In the release check below, an equal article id
        // has already returned, so any previous feedInfo makes the old container release.
        this.repeatCount = 0;
        //container不是同一个且先前container不为null，或者feedInfo不一样才释放播放器
        if ((container != this.container && this.container != null)
                || (this.feedInfo != null && !this.feedInfo.getArticleId().equals(feedInfo.getArticleId()))) {
            //如果更换了播放位置，播放器需要重新释放
            releasePlayer();
        }
        // The fields are reassigned only after releasePlayer, which must act on the previous
        // container.
        this.container = container;
        // Null if the container has no playback_view; replay and retryPlay use it without a check.
        this.playerView = container.findViewById(R.id.playback_view);
        //记录位置
        this.feedInfo = feedInfo;
        this.mPosition = position;
        this.comfromType = comfromTypeS;
        FrameLayout layout = this.container.findViewById(R.id.netabnormal_container);
        netAbnormalController.setFeedInfo(feedInfo);
        // No playback starts here; startPlay runs only when this mode-2 overlay reports action 2
        // or 4.
        netAbnormalController.show(layout, 2, false, false);
        // One shared listener is used, removed before it is added, so a reused container holds it
        // once. It checks the view tag against the current item, so only a matching detach
        // releases and stops playback.
        if (attachListener == null) attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // The container's tag identifies the item it displays; a recycled container with
                // another item's tag does not stop the current item.
                Object tag = view.getTag();
                FeedsVideoInterestInfo feedsVideoInterestInfo = null;
                if (tag != null && tag instanceof FeedsVideoInterestInfo) {
                    feedsVideoInterestInfo = (FeedsVideoInterestInfo) tag;
                }
                //当tag中的feedInfo和当前正在播放的一致时，才停止播放
                if (feedsVideoInterestInfo != null && SmallPlayController.this.feedInfo != null
                        && SmallPlayController.this.feedInfo.getArticleId().equals(feedsVideoInterestInfo.getArticleId())) {
                    Log.i(TAG, "mLayoutManager smallPlayController is detached from window " + mPosition + " " + SmallPlayController.this.feedInfo.getArticleId());
                    releasePlayer();
                    stopPlay();
                }
            }
        };
        this.container.removeOnAttachStateChangeListener(attachListener);
        this.container.addOnAttachStateChangeListener(attachListener);
        // Play start is reported when the item is bound, before startPlay runs.
        EventReporter2.reportPlayStart(AppContextHolder.getInstance().getContext(), "smallvideo", feedInfo.getArticleId(), feedInfo.getFormId(), feedInfo.getTitle(),
                feedInfo.isAdvert() ? "yes" : "no", feedInfo.getSource(), feedInfo.getSourceName(),
                feedInfo.getCategory(), SmallVideoDetailTool.getSourceTag(this.comfromType));
    }

    public int getPosition() {
        // Returns -1 after stopPlay has cleared the current item.
        return mPosition;
    }

    /**
     * 暂停或播放
     */
    private void togglePlay() {
        if (playController.hasPlayer()) {
            // Flips the play-when-ready flag and mirrors the new state to the UI.
            boolean isPlaying = playController.getPlayWhenReady();
            playController.setPlayWhenReady(!isPlaying);
            if (playStateListener != null)
                playStateListener.setPlayState(container, !isPlaying);

            // A pause is reported only when going from playing to paused.
            if (isPlaying) {
                if (feedInfo != null)
                    EventReporter2.reportPlayPause(AppContextHolder.getInstance().getContext(), "smallvideo", feedInfo.getFormId(), feedInfo.getTitle(),
                            feedInfo.getArticleId(), mPosition, feedInfo.isAdvert() ? "yes" : "no",
                            feedInfo.getCategory(), feedInfo.getSource(), feedInfo.getSourceName(), SmallVideoDetailTool.getSourceTag(comfromType));
            }
        } else {
            // Without a player, toggling starts the current item from its saved position.
            startPlay(container, feedInfo);
        }
    }

    /**
     * Requires playerView to be set by play(); the container parameter is unused and
     * this.container is used instead.
     */
    private void startPlay(ViewGroup container, FeedsVideoInterestInfo feedInfo) {
        if (feedInfo == null) {
            return;
        }
        Log.e(TAG, "mLayoutManager canPlay");
        hasError = false;
        // The first call builds the player and attaches it to playerView; later calls only re-add
        // listeners, which stopPlay removed, and show loading if the player is still buffering.
        if (!playerInitialized) {
            playController.play(true, mContext, playerView, true, false);
            playController.addListeners();
            playerInitialized = true;
        } else {
            playController.addListeners();
            if (playController.isBuffering() && playStateListener != null)
                playStateListener.showLoading(this.container, true);
        }

        // The callback is replaced on every start so it refers to the current state.
        bindPlayerListener();

        String videoUrl = feedInfo.getVideoUrl();
        // With an empty URL the listeners stay bound but nothing is prepared and the network
        // listener is not registered.
        if (StringUtils.isEmpty(videoUrl)) {
            return;
        }
        MediaSource mediaSource = playController.createMediaSource(videoUrl, null);
        playController.prepare(mediaSource);
        playController.setPlayWhenReady(true);
        if (playStateListener != null) {
            playStateListener.setPlayState(this.container, true);
        }
        //设置循环播放模式
        playController.getPlayer().setRepeatMode(Player.REPEAT_MODE_ALL);
        // A saved position equal to the duration restarts from 0; otherwise it is used directly,
        // e.g. 8000 seeks to 8000 ms. A zero position keeps the start.
        if (feedInfo.getmContinuePosition() != 0) {
            if (feedInfo.getmContinuePosition() == playController.getDuration())
                playController.seek(0);
            else
                playController.seek((long) feedInfo.getmContinuePosition());
        }
        playController.setPlayerView(playerView);
        // Added on each start; stopPlay and onCancelClick remove it.
        NetworkObserver.getInstance(mContext).addListener(networkListener);

    }

    /**
     * 绑定播放player监听
     */
    private void bindPlayerListener() {
        playController.setCallback(new PlayController.PlaybackCallback() {
            @Override
            public void onReady(boolean ready) {
                Log.e(TAG, "onStartPlay onPlaying " + ready);
                if (playStateListener != null) {
                    playStateListener.showPlaying(container, ready);
                }
            }

            @Override
            public void onBuffering(boolean buffering) {
                Log.e(TAG, "onStartPlay onLoading " + buffering);
                if (playStateListener != null)
                    playStateListener.showLoading(container, buffering);
            }

            @Override
            public void onPlaybackError(int code, ExoPlaybackException error) {
                Log.e(TAG, "onStartPlay onError " + code + " " + error.toString());
                // The error flag makes pausePlay release the view and makes resumePlay skip its
                // overlay.
                hasError = true;
                repeatCount = 0;
                if (feedInfo != null) {
                    EventReporter2.reportPlayError(mContext,
                            "smallvideo",
                            feedInfo.getFormId(),
                            feedInfo.getTitle(),
                            feedInfo.getArticleId(),
                            code + "",
                            error.getMessage(),
                            feedInfo.getCategory(),
                            feedInfo.getSource(),
                            feedInfo.getSourceName(),
                            feedInfo.getVideoUrl(),
                            SmallVideoDetailTool.getSourceTag(comfromType)
                    );
                    // The position is stored for resumption. Code 999999 returns here with no
                    // overlay; any other code shows the error overlay and stores the position
                    // again, as 0 if ended.
                    final long position = playController.getCurrentPosition();
                    feedInfo.setmContinuePosition(position);
                }
                if (code == 999999) {
                    return;
                }
                if (netAbnormalController != null) {
                    FrameLayout layout = container.findViewById(R.id.netabnormal_container);
                    netAbnormalController.showError(layout, code);
                    if (playController != null && playController.hasPlayer() && feedInfo != null) {
                        long position = playController.getCurrentPosition();
                        if (playController.isEnded()) {
                            position = 0;
                        }
                        feedInfo.setmContinuePosition(position);
                    }

                }
            }

            @Override
            public void onPlayerEnded() {
                Log.e(TAG, "onStartPlay onPlayerEnded");
            }

            @Override
            public void onRepeatMode(int repeatMode) {

            }

            @Override
            public void onPositionDiscontinuity() {
                // Counts each discontinuity, which the looping repeat mode produces on
                // wrap-around, for the repeat count in stopPlay.
                repeatCount = repeatCount + 1;
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The buffering indicator is shown whenever the player is not set to play,
                // whatever the playback state.
                if (playStateListener != null)
                    playStateListener.showBuffering(container, !playWhenReady);
            }

            @Override
            public void onRenderedFirstFrame() {
                Log.e(TAG, "onStartPlay onRenderedFirstFrame");
                resumeOnPlay = false;
                if (playStateListener != null)
                    playStateListener.onFirstFrame(container);
            }

            @Override
            public void onPlaybackResult(Report report) {
                Log.e(TAG, "onStartPlay onPlaybackResult");
                // A null report is ignored; feedInfo is read without a null check, so this assumes
                // an item is still bound.
                if (report == null) return;
                String netState = NetworkUtils.isWifi(mContext) ? "1" : "0";
                EventReporter3.reportPlaybackResult(mContext,
                        feedInfo.getTitle(),
                        feedInfo.getVideoUrl(),
                        "",
                        netState,
                        report.sourceType + "",
                        report.firstRenderTime + "",
                        report.totalDuration + "",
                        report.renderSupport + "",
                        report.videoFormat + "",
                        report.audioFormat + "",
                        report.errorRender,
                        String.valueOf(report.errorCode),
                        String.valueOf(report.videoFlr),
                        String.valueOf(report.audioFlr),
                        feedInfo.getArticleId());
            }
        });
        // The view's built-in controls are disabled; pause and resume go through the overlay and
        // togglePlay.
        if (playerView != null)
            playerView.setUseController(false);
    }

    private void stopPlay() {
        Log.e(TAG, "mLayoutManager stopPlay");
        netAbnormalController.hide();
        if (playController.hasPlayer()) {
            if (feedInfo != null) {
                long position = playController.getCurrentPosition();
                // Watched time is the raw position minus the position playback resumed from, taken
                // before the ended check, e.g. resumed at 2000 and now at 9000 gives 7000 ms.
                final long playtime = position - feedInfo.getmContinuePosition();
                final long totalD = playController.getDuration();
                if (playController.isEnded()) {
                    position = 0;
                }
                Log.i(TAG, "mLayoutManager  position=" + position + " playtime=" + playtime + " totalD=" + totalD + "  repeattime= " + repeatCount);
                if (feedInfo != null) {
                    // Duration reports need a known duration and a nonzero position, so an ended
                    // item, whose position becomes 0, reports only the pause.
                    if (totalD != C.TIME_UNSET && position != 0) {
                        EventReporter2.reportPlayDuration(mContext,
                                feedInfo.getTitle(),
                                feedInfo.getVideoUrl(),
                                feedInfo.getVideoUrl(),
                                String.valueOf(playtime),
                                String.valueOf(totalD),
                                String.valueOf(feedInfo.getmContinuePosition()),
                                feedInfo.getFormId(),
                                "smallvideo",
                                feedInfo.getChannelId(),
                                feedInfo.getArticleId(),
                                feedInfo.getCategory(),
                                feedInfo.isAdvert() ? "yes" : "no",
                                feedInfo.getSource(),
                                feedInfo.getSourceName(),
                                repeatCount + "",
                                SmallVideoDetailTool.getSourceTag(comfromType)
                        );

                        // Percent of the item watched, e.g. 9000 of 30000 ms gives 30; a zero
                        // duration counts as 100 to avoid dividing by zero.
                        int percent = (int) (totalD == 0 ? 100 : (position * 100) / totalD);
                        VideoApi.getInstance().reportPlay(feedInfo, playtime, percent, "newsListView", "list");
                        // Only plays of at least one second count as valid.
                        if (playtime >= 1 * 1000) {
                            EventReporter2.reportValidPlay(mContext.getApplicationContext(), "smallvideo", feedInfo.getArticleId(), feedInfo.getFormId(),
                                    feedInfo.getTitle(), feedInfo.isAdvert() ? "yes" : "no", feedInfo.getSource(), feedInfo.getSourceName(),
                                    feedInfo.getCategory(), SmallVideoDetailTool.getSourceTag(comfromType));
                        }
                    }
                    EventReporter2.reportPlayPause(AppContextHolder.getInstance().getContext(), "smallvideo", feedInfo.getFormId(), feedInfo.getTitle(),
                            feedInfo.getArticleId(), mPosition, feedInfo.isAdvert() ? "yes" : "no",
                            feedInfo.getCategory(), feedInfo.getSource(), feedInfo.getSourceName(), SmallVideoDetailTool.getSourceTag(comfromType));
                }
            }
        }
        // Clearing the item lets a later play() for the same article proceed and keeps the detach
        // listener from matching again.
        this.mPosition = -1;
        this.feedInfo = null;
        // Stops and unhooks the player but keeps it for reuse; only onDestroy releases it.
        playController.stop();
        playController.removeListeners();
        NetworkObserver.getInstance(mContext).removeListener(networkListener);
    }

    /**
     * 来自于onResume生命周期方法的调用，播放未出错时显示恢复播放的布局
     */
    private void resumePlay() {
        // On resume, overlay mode 3 is shown unless an error occurred; its action calls retryPlay
        // to resume the existing player.
        if (playController.hasPlayer() && playerView != null) {
            if (!hasError) {
                FrameLayout layout = container.findViewById(R.id.netabnormal_container);
                netAbnormalController.show(layout, 3, true, false);
            }
        }
    }

    /**
     * 来自于onPause生命周期方法的调用，暂停播放，出错时释放播放器
     */
    private void pausePlay() {
        if (playController.hasPlayer()) {
            // After an error the view is released, so the failed player is not shown while paused.
            if (hasError) {
                releasePlayer();
                if (playStateListener != null)
                    playStateListener.showBuffering(container, true);
            } else {
                // Records whether playback was running so the UI shows the paused state only for
                // an item that was already paused.
                resumeOnPlay = playController.getPlayWhenReady();
                playController.setPlayWhenReady(false);
                if (!resumeOnPlay && playStateListener != null)
                    playStateListener.showBuffering(container, true);
            }
        }
    }

    public int getPlaybackState() {
        // Without a player, 1 is returned, which is Player.STATE_IDLE in ExoPlayer.
        if (playController.hasPlayer())
            return playController.getPlaybackState();
        else
            return 1;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        // The first resume is skipped, since no pause has happened yet to resume from.
        if (!isFirstResume) {
            resumePlay();
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        //经过一次onPause后，onResume才处理恢复
        isFirstResume = false;
        pausePlay();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop() {
        // Only the view is detached; the player and its position survive for retryPlay or replay
        // to rebind.
        if (playerView != null) {
            playerView.setPlayer(null);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        Log.i(TAG, "SmallPlayController onDestroy");
        // stopPlay runs first so its reports can read the position and duration before the player
        // is released.
        if (playController.hasPlayer()) {
            Log.i(TAG, "SmallPlayController onDestroy !=null");
            this.stopPlay();
            playController.release();
            playerInitialized = false;
        }
    }
}
