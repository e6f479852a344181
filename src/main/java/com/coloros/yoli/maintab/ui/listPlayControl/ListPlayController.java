/*
 * Plays one feed video at a time inline inside a list item and reports play, stop, seek, duration,
 * progress and error events for it. bindVideo records the item's container and video info and
 * shows the network helper overlay with type 2 in the container's netabnormal_container. Playback
 * begins only when the helper's onAction fires with a type other than 1 or 3, which calls
 * startPlayback: it finds or inflates an OppoExoPlayerView, prepares the shared PlayController,
 * seeks to the saved continue position, wires callbacks and registers for network changes.
 * stopPlayback, stopIfSameArticle and releasePlayer save positions and tear this down. The
 * container, videoInfo, playerView, playerInitialized, wasPlaying and userStopped fields are
 * shared by all these paths and by the lifecycle hooks that pause, resume and detach the player.
 */
package com.coloros.yoli.maintab.ui.listPlayControl;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.coloros.yoli.NetworkObserver;
import com.coloros.yoli.R;
import com.coloros.yoli.analytics.EventReporter3;
import com.coloros.yoli.analytics.PlayEventLogger;
import com.coloros.yoli.databinding.PlaybackListItemBinding;
import com.coloros.yoli.detail.ui.NetworkAbnormalHelper;
import com.coloros.yoli.maintab.pojo.FeedsVideoInterestInfo;
import com.coloros.yoli.network.VideoApi;
import com.coloros.yoli.utils.NetworkUtils;
import com.example.oppoplayerwrapper.control.PlayController;
import com.example.oppoplayerwrapper.ui.OppoExoPlayerView;
import com.example.oppoplayerwrapper.ui.PlaybackControlView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.oppo.oppoplayer.PlayerConfig;
import com.oppo.oppoplayer.Report;

public class ListPlayController implements LifecycleObserver {
    private final String TAG = ListPlayController.class.getSimpleName();

    /**
     * The list item currently bound; it is replaced in bindVideo, cleared by stopIfSameArticle and
     * restoreFromIntent, searched for the overlay container, and passed to every listener
     * callback.
     */
    private ViewGroup container;
    private OppoExoPlayerView playerView;

    private NetworkAbnormalHelper netAbnormalHelper;

    /**
     * List position given to the last bindVideo call; it is only read back through getPosition.
     */
    private int position;

    private PlaybackListener listener;

    private Context mContext;

    private FeedsVideoInterestInfo videoInfo;

    private PlayController playController;

    /**
     * Whether playController.play has already created the player; startPlayback calls play only
     * while this is false, and clearing it forces the next start to create the player again.
     */
    private boolean playerInitialized;

    /**
     * Set when the user hands playback off through dispatchPlayRequest or when stopIfSameArticle
     * releases the item; while set, pausePlayback neither saves nor changes the play state.
     * onResume clears it.
     */
    private boolean userStopped = false;

    /**
     * Play intent remembered across pauses: pausePlayback copies getPlayWhenReady into it, each
     * start of buffering sets it true, and restoreFromIntent can override it. When true,
     * resumePlayback shows the overlay with type 3, and the type-3 action reapplies it and then
     * clears it.
     */
    private boolean wasPlaying = false;

    /**
     * Created once and moved from container to container, so only the currently bound container
     * keeps it attached.
     */
    private View.OnAttachStateChangeListener attachListener;

    /**
     * Registered in startPlayback and removed on every stop, release, dismiss and hand-off, so it
     * only reacts while a video of this controller is active.
     */
    private NetworkObserver.NetworkChangeListener networkListener = new NetworkObserver.NetworkChangeListener() {
        @Override
        public void onNetworkChanged(boolean available, int oldNetType, int newNetType, boolean fastSwitch) {
            // Acts only when the new network type is 0 and the player is set to play; a paused or
            // missing player is left alone. Example: at 42000 ms, 42000 is saved as the continue
            // position and the next startPlayback seeks there.
            if (newNetType == 0 && playController.getPlayer() != null && playController.getPlayer().getPlayWhenReady()) {
                if (videoInfo != null) {
                    long continuePosition = playController.getPlayer().getCurrentPosition();
                    // An ended video saves 0 so the next start begins from the top instead of at
                    // the end.
                    if (playController.getPlayer().getPlaybackState() == Player.STATE_ENDED) {
                        continuePosition = (long) 0;
                    }
                    videoInfo.setmContinuePosition(continuePosition);
                }
                FrameLayout parentLayout = (FrameLayout) container.findViewById(R.id.netabnormal_container);
                // The overlay is shown with type 2, the player is paused and the controller is
                // hidden so it cannot resume playback over the overlay.
                netAbnormalHelper.show(parentLayout, 2, false, false);
                playController.setPlayWhenReady(false);
                if (playerView != null) {
                    playerView.setUseController(false);
                }
            }
        }
    };

    @SuppressLint("CutPasteId")
    public ListPlayController(PlaybackListener listener, Context context) {
        // One PlayController is created here and reused for every item bound later.
        playController = new PlayController();
        this.listener = listener;
        mContext = context;
        // The helper reports user actions on its overlay; each callback below acts on the
        // currently bound container and video info.
        netAbnormalHelper = new NetworkAbnormalHelper(context, new NetworkAbnormalHelper.NetworkAbnormalListener() {
            @Override
            public void onAction(int type) {
                // Type 1 restarts the existing player from position 0, reattaches it to the view,
                // plays and reports playing and started; nothing happens when no player exists.
                if (1 == type) {
                    if (playController.getPlayer() != null) {
                        playController.getPlayer().seekTo(0);
                        playerView.setPlayer(playController.getPlayer());
                        playController.getPlayer().setPlayWhenReady(true);
                        listener.onPlayingChanged(true);
                        if (playerView != null) {
                            playerView.setUseController(true);
                        }
                        if (listener != null) {
                            listener.onPlaybackStarted(container);
                        }
                    }
                } else if (3 == type) {
                    // Type 3: an ended video only reports release; otherwise listeners are
                    // re-added, an idle player is stopped fully, and any other state reattaches
                    // the view and reapplies wasPlaying.
                    if (playController.isEnded()) {
                        if (listener != null) {
                            listener.onPlaybackReleased(container);
                        }
                    } else if (playController.getPlayer() != null) {
                        if (playController != null) {
                            playController.addListeners();
                        }
                        // In STATE_IDLE the player has no prepared media to continue from, so
                        // playback is torn down instead of resumed.
                        if (Player.STATE_IDLE == playController.getPlayer().getPlaybackState()) {
                            stopPlayback();
                        } else {
                            if (playerView != null) {
                                playerView.setUseController(true);
                            }
                            playerView.setPlayer(playController.getPlayer());
                            if (playController.getPlayer().getPlayWhenReady() != wasPlaying) {
                                playController.getPlayer().setPlayWhenReady(wasPlaying);
                            }
                            if (listener != null) {
                                listener.onPlayingChanged(wasPlaying);
                            }
                            // Cleared after being applied so a later pause records a fresh state.
                            wasPlaying = false;
                        }
                    }
                } else {
                    // Every other type starts playback of the bound item; this is the only place
                    // startPlayback is called.
                    startPlayback(container, videoInfo);
                }
                // After any action the overlay views are removed so they no longer cover the
                // video.
                FrameLayout parentLayout = (FrameLayout) container.findViewById(R.id.netabnormal_container);
                if (parentLayout != null) {
                    parentLayout.removeAllViews();
                }
            }

            @Override
            public void onDismiss(int type) {
                // Dismissal reports release and unregisters the network listener but does not stop
                // the PlayController.
                netAbnormalHelper.dismiss();
                if (listener != null) {
                    listener.onPlaybackReleased(container);
                }
                NetworkObserver.getInstance(mContext).removeListener(networkListener);
            }

            @Override
            public void onRetry() {
                // Retry is only forwarded; the controller does not restart playback by itself.
                if (listener != null) {
                    listener.onRetryRequested(container);
                }
            }
        });
    }

    /**
     * Needs a bound container and video info; shows the overlay with type 1, then reports a replay
     * action and a play to VideoApi.
     */
    public void replay() {
        FrameLayout parentLayout = (FrameLayout) container.findViewById(R.id.netabnormal_container);
        netAbnormalHelper.show(parentLayout, 1, false, false);
        EventReporter3.reportPlayAction(mContext,
                "shortVideo",
                videoInfo.getArticleId(),
                videoInfo.getFormId(),
                videoInfo.getTitle(),
                "",
                "listPage",
                "videoMain",
                1,
                "replay",
                "portrait");
        VideoApi.getInstance().reportPlay(videoInfo, "list");
    }

    /**
     * Detaches the view, dismisses the overlay, reports release and unregisters the network
     * listener; it neither stops the PlayController nor clears the bound fields, so callers handle
     * those.
     */
    private void releasePlayer() {
        if (playerView != null) {
            playerView.setPlayer(null);
        }

        netAbnormalHelper.dismiss();

        if (listener != null) {
            listener.onPlaybackReleased(container);
        }

        NetworkObserver.getInstance(mContext).removeListener(networkListener);
    }

    /**
     * Releases the player if the clicked item is the one currently playing, otherwise stops playback.
     *
     * @return true if playing same article
     */
    public boolean stopIfSameArticle(FeedsVideoInterestInfo videoInfo) {
        // A match needs both infos, a non-null article id on the argument and a live player; any
        // other case falls through to stopPlayback.
        if (videoInfo != null
                && this.videoInfo != null
                && videoInfo.getArticleId() != null
                && videoInfo.getArticleId().equals(this.videoInfo.getArticleId())
                && playController.getPlayer() != null) {
            // Time watched since the saved start point. Example: current 50000 ms and saved 20000
            // ms give 30000 ms.
            long continuePos = playController.getPlayer().getCurrentPosition() - this.videoInfo.getmContinuePosition();
            long duration = playController.getPlayer().getDuration();

            EventReporter3.reportPlayDuration(mContext,
                    this.videoInfo.getTitle(),
                    this.videoInfo.getVideoUrl(),
                    this.videoInfo.getVideoUrl(),
                    String.valueOf(continuePos),
                    String.valueOf(duration),
                    String.valueOf(this.videoInfo.getmContinuePosition()),
                    this.videoInfo.getFormId(),
                    "",
                    String.valueOf(this.videoInfo.getVideoSize()),
                    "",
                    "videoMain",
                    "1",
                    "listPage",
                    "click",
                    "porttrait",
                    this.videoInfo.getArticleId());

            // Watched share as a whole percent, multiplied as long before dividing. Example: 30000
            // of 120000 ms gives 25.
            int per = (int) ((long)100 * continuePos / duration);
            VideoApi.getInstance().reportPlayProgress(this.videoInfo, continuePos, per, "newsListView","list");

            // Listeners are removed before release; the fields are then cleared and
            // playerInitialized reset so the next start recreates the player, and userStopped
            // keeps pausePlayback from touching the play state.
            playController.removeListeners();
            releasePlayer();
            this.playerView = null;
            this.container = null;
            this.videoInfo = null;
            this.playerInitialized = false;
            this.userStopped = true;
            return true;
        }
        // A different article or no player clears userStopped and goes through stopPlayback, which
        // saves position and reports duration when a player exists.
        this.userStopped = false;
        stopPlayback();
        return false;
    }

    @SuppressLint("CutPasteId")
    public void bindVideo(ViewGroup container, FeedsVideoInterestInfo videoInfo, int pos) {
        if (container == null) {
            return;
        }

        // Switching to another article stores the old article's position (0 if ended) on its own
        // info object and stops the player, so coming back to it can resume there.
        if (this.videoInfo != null && !this.videoInfo.getArticleId().equals(videoInfo.getArticleId())) {
            if (playController != null && playController.hasPlayer()) {
                long continuePosition = playController.getPlayer().getCurrentPosition();
                if (playController.getPlayer().getPlaybackState() == Player.STATE_ENDED) {
                    continuePosition = (long) 0;
                }
                this.videoInfo.setmContinuePosition(continuePosition);
                playController.stop();
            }
        }

        // Moving to a new container detaches the view, reports release for the old container and
        // clears its overlay views.
        if (listener != null && container != this.container && this.container != null) {
                if (playerView != null) {
                    playerView.setPlayer(null);
                }
                listener.onPlaybackReleased(this.container);
            FrameLayout parentLayout = (FrameLayout) this.container.findViewById(R.id.netabnormal_container);
            if (parentLayout != null) {
                parentLayout.removeAllViews();
            }
        }

        // The old container loses the attach listener so its later detach cannot stop the new
        // item.
        if (this.container != null && attachListener != null) {
            this.container.removeOnAttachStateChangeListener(attachListener);
        }
        this.container = container;
        this.videoInfo = videoInfo;
        this.position = pos;
        FrameLayout parentLayout = (FrameLayout) this.container.findViewById(R.id.netabnormal_container);
        netAbnormalHelper.setVideoInfo(videoInfo);
        // Type 2 with the last flag true is shown on the new container; no player work happens
        // here.
        netAbnormalHelper.show(parentLayout, 2, false, true);

        if (attachListener == null) {
            attachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    Log.e(TAG, "oppoplayview is detached from window");
                    // A container released without a rebind may still hold the listener. Only the
                    // currently bound container may stop playback.
                    if (v == ListPlayController.this.container) {
                        // Read before stopPlayback, which clears videoInfo when a player exists.
                        FeedsVideoInterestInfo currentInfo = ListPlayController.this.videoInfo;
                        if (currentInfo != null) {
                            EventReporter3.reportStop(mContext, "shortVideo", currentInfo.getArticleId(), currentInfo.getFormId(), currentInfo.getTitle(), "auto");
                        }
                        stopPlayback();
                    }
                }
            };
        }
        // Removing before adding keeps a rebind of the same container from registering the
        // listener twice.
        this.container.removeOnAttachStateChangeListener(attachListener);
        this.container.addOnAttachStateChangeListener(attachListener);
    }

    public int getPosition() {
        return position;
    }

    /**
     * Valid only while a video is bound; videoInfo is cleared by stopPlayback, stopIfSameArticle
     * and restoreFromIntent.
     */
    public String getId() {
        return videoInfo.getArticleId();
    }

    /**
     * Order matters: the view must exist before play and setPlayerView use it, and the network
     * listener is registered only once playback has been requested.
     */
    private void startPlayback(ViewGroup container, FeedsVideoInterestInfo videoInfo) {
        initPlayerView(container);
        // play runs once per created player; later starts only re-add the listeners that stop and
        // release paths removed.
        if (!playerInitialized) {
            playController.play(true, mContext, playerView, true, true);
            playController.addListeners();
            playerInitialized = true;
        } else {
            playController.addListeners();
        }
        // A new media source is built from the video URL on every start, prepared, and set to
        // play.
        MediaSource mediaSource = playController.createMediaSource(videoInfo.getVideoUrl(), null);
        playController.prepare(mediaSource);
        playController.setPlayWhenReady(true);
        // A saved position of 0 plays from the start; one equal to the duration seeks to 0; any
        // other value resumes there.
        if (videoInfo.getmContinuePosition() != 0) {
            if (videoInfo.getmContinuePosition() == playController.getPlayer().getDuration()) {
                playController.seek(0);
            } else {
                playController.seek(videoInfo.getmContinuePosition());
            }
        }

        if(listener != null){
            // Receives the bound form id, or an empty string when no info is bound.
            listener.onPlayStart(this.videoInfo != null?this.videoInfo.getFormId():"", this.container);
        }
        playController.setPlayerView(playerView);
        setupPlayerListeners();
        NetworkObserver.getInstance(mContext).addListener(networkListener);
        playerView.prepareForPlayback();
    }

    /**
     * Installs the PlayController callback and, when a view exists, the controller-visibility and
     * dispatch hooks, then reports start and playing to the listener.
     */
    private void setupPlayerListeners() {
        playController.setCallback(new PlayController.PlaybackCallback() {

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onEnded() {
                if (playerView != null) {
                    playerView.setUseController(false);
                }
                if (listener != null) {
                    listener.onPlaybackCompleted(container);
                }
                if (listener != null) {
                    listener.onPlayerVisibilityChanged(container, false);
                }
                if (playController.getPlayer() != null) {
                    if (videoInfo != null) {
                        videoInfo.setmContinuePosition((long) 0);
                    }
                }
            }

            @Override
            public void onRepeatMode(int repeatMode) {

            }

            @Override
            public void onPositionDiscontinuity() {

            }

            @Override
            public void onRenderedFirstFrame() {
                if (listener != null) {
                    listener.onFirstFrameRendered(container);
                }
            }

            @Override
            public void onPlaybackError(int errorType, ExoPlaybackException error) {
                EventReporter3.reportPlayError(
                        mContext,
                        "shortVideo",
                        videoInfo.getArticleId(),
                        videoInfo.getFormId(),
                        videoInfo.getTitle(),
                        "",
                        "listPage",
                        errorType + "",
                        error.getMessage(),
                        videoInfo.getVideoUrl());

                if (playerView != null) {
                    playerView.setUseController(false);
                }

                if (listener != null) {
                    listener.onPlaybackReleased(container);
                }

                // this error type releases the player without showing the error view
                if (errorType == 999999) {
                    releasePlayer();
                    return ;
                }

                if (netAbnormalHelper != null) {
                    FrameLayout parentLayout = (FrameLayout) container.findViewById(R.id.netabnormal_container);
                    netAbnormalHelper.showError(parentLayout, errorType);

                    if (playController != null && playController.hasPlayer() && videoInfo != null) {
                        long continuePosition = playController.getPlayer().getCurrentPosition();
                        // As elsewhere, an ended player saves 0 rather than its end position.
                        if (playController.getPlayer().getPlaybackState() == Player.STATE_ENDED) {
                            continuePosition = (long) 0;
                        }
                        videoInfo.setmContinuePosition(continuePosition);
                    }
                }
            }

            @Override
            public void onBuffering(boolean bufferring) {
                if (bufferring) {
                    wasPlaying = true;
                }
                if (listener != null) {
                    if (playController.getPlayWhenReady()) {
                        listener.onLoadingChanged(container, bufferring);
                    }
                }
            }

            @Override
            public void onReady(boolean ready) {
                if (listener != null) {
                    listener.onReadyChanged(container, ready);
                }
            }

            @Override
            public void onReport(Report report) {
                if (null == report) {
                    return;
                }

                Boolean isWifi = NetworkUtils.isWifiConnected(mContext);
                String netWork = isWifi ? "1" : "0";

                EventReporter3.reportPlayerStats(
                        mContext,
                        videoInfo.getTitle(),
                        videoInfo.getVideoUrl(),
                        "",
                        netWork,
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
                        videoInfo.getArticleId());
            }

        });

        if(playerView != null){
            playerView.setUseController(true);
            // Visibility changes are forwarded only while the controller is in use, so states that
            // hide it (ended, error, overlay) stay silent.
            playerView.setControllerVisibilityListener((visibility) -> {
                if (listener != null && playerView.getUseController()) {
                    listener.onControllerVisibilityChanged(container, visibility);
                }
            });

            playerView.setDispatchController(new PlaybackControlView.ControlDispatcher(){
                @Override
                public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
                    if (listener != null) {
                        listener.onPlayingChanged(playWhenReady);
                    }
                    if (!playWhenReady) {
                        if (videoInfo != null) {
                            EventReporter3.reportStop(mContext, "shortVideo", videoInfo.getArticleId(), videoInfo.getFormId(), videoInfo.getTitle(), "click");
                        }
                    }
                    return super.dispatchSetPlayWhenReady(player, playWhenReady);
                }

                @Override
                public boolean dispatchSeekTo(Player player, int windowIndex, long positionMs) {
                    if (videoInfo != null) {
                        String startPos = "" + player.getCurrentPosition();
                        String endPos = "" + positionMs;
                        PlayEventLogger.reportSeek(mContext,
                                videoInfo.getArticleId(),
                                videoInfo.getTitle(),
                                videoInfo.getFormId(),
                                startPos,
                                endPos,
                                "seekBar");
                    }

                    return super.dispatchSeekTo(player, windowIndex, positionMs);
                }

                @Override
                public boolean dispatchPlayRequest(Player player, boolean isPlaying) {
                    userStopped = true;
                    if (listener != null) {
                        listener.onItemPlayRequested(container, videoInfo);
                    }
                    NetworkObserver.getInstance(mContext).removeListener(networkListener);
                    playController.removeListeners();
                    return true;
                }
            });
        }

        // Reported only after every hook is installed.
        if (listener != null) {
            listener.onPlaybackStarted(container);
            listener.onPlayingChanged(true);
        }
    }

    /**
     * True only for the bound article with a content position above 0 and not equal to the
     * duration. Example: 5000 of 120000 ms is true; 0 or 120000 is false.
     */
    public boolean hasProgress(FeedsVideoInterestInfo videoInfo) {
        PlayerConfig player = playController.getPlayer();
        if (player != null && videoInfo != null && this.videoInfo != null && videoInfo.getArticleId().equals(this.videoInfo.getArticleId())) {
            if (playController.getPlayer().getContentPosition() > 0
                    && playController.getPlayer().getContentPosition() != playController.getPlayer().getDuration()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reuses an OppoExoPlayerView already in the container under listplay_view; otherwise inflates
     * playback_list_item and puts it where the placeholder was inside video_layout_wrapper.
     */
    private void initPlayerView(ViewGroup container) {

        if (null == container) {
            return;
        }

        View view = container.findViewById(R.id.listplay_view);

        if (view != null && view instanceof OppoExoPlayerView) {
            playerView = (OppoExoPlayerView) view;
        } else {
            View playerViewPlaceHolder = container.findViewById(R.id.player_view_placeholder);

            PlaybackListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                    R.layout.playback_list_item,
                    container,
                    false);

            FrameLayout frameLayout = (FrameLayout) container.findViewById(R.id.video_layout_wrapper);
            // The index keeps the player at the placeholder's place in the stack. Example: a
            // placeholder at index 1 is replaced by the player at index 1; if it is not a child,
            // indexOfChild gives -1 and addView appends at the end.
            int index = frameLayout.indexOfChild(playerViewPlaceHolder);
            frameLayout.removeView(playerViewPlaceHolder);
            playerView = (OppoExoPlayerView) binding.getRoot();
            frameLayout.addView(playerView, index);
        }
    }

    /**
     * With hidden false it reports an automatic stop and stops playback; with true it does
     * nothing.
     */
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (videoInfo != null) {
                EventReporter3.reportStop(mContext, "shortVideo", videoInfo.getArticleId(), videoInfo.getFormId(), videoInfo.getTitle(), "auto");
            }
            stopPlayback();
        }
    }

    /**
     * Dismisses the overlay, disables the controller and reports release and not playing; with a
     * player, it reports duration and progress, saves the position, drops the video info and
     * stops. The network listener is removed in every case.
     */
    private void stopPlayback() {
        netAbnormalHelper.dismiss();

        if (playerView != null) {
            playerView.setUseController(false);
            playerView.setControllerVisibilityListener(null);
        }

        if (listener != null) {
            listener.onPlaybackReleased(container);
            listener.onPlayingChanged(false);
        }
        if (playController.getPlayer() != null) {
            if (playController.getPlayer() != null && videoInfo != null) {
                long continuePosition = playController.getPlayer().getCurrentPosition();
                // Computed before the ended reset below, so an ended video still reports the full
                // watched span.
                long continuePos = continuePosition - videoInfo.getmContinuePosition();
                long duration = playController.getPlayer().getDuration();

                if (playController.getPlayer().getPlaybackState() == Player.STATE_ENDED) {
                    continuePosition = (long) 0;
                }
                // No report is sent while the duration is C.TIME_UNSET, as no progress can be
                // derived.
                if (videoInfo != null && duration != C.TIME_UNSET) {
                    EventReporter3.reportPlayDuration(mContext,
                            videoInfo.getTitle(),
                            videoInfo.getVideoUrl(),
                            videoInfo.getVideoUrl(),
                            String.valueOf(continuePos),
                            String.valueOf(duration),
                            String.valueOf(videoInfo.getmContinuePosition()),
                            videoInfo.getFormId(),
                            "",
                            String.valueOf(videoInfo.getVideoSize()),
                            "",
                            "videoMain",
                            "1",
                            "listPage",
                            "click",
                            "porttrait",
                            videoInfo.getArticleId());

                    // Progress uses the absolute position; a zero duration counts as 100. Example:
                    // 30000 of 120000 ms gives 25.
                    int videoProgress = duration != 0 ? (int) (playController.getPlayer().getCurrentPosition() * 100L / duration) : 100;

                    VideoApi.getInstance().reportPlayProgress(videoInfo, continuePos, videoProgress, "newsListView","list");
                }
                // The position (0 if ended) is stored on the info object before this controller
                // drops its reference.
                videoInfo.setmContinuePosition(continuePosition);
            }
            // After this, getId and replay need a new bindVideo.
            this.videoInfo = null;
            playController.stop();
            playController.removeListeners();
        }

        NetworkObserver.getInstance(mContext).removeListener(networkListener);
    }

    /**
     * Needs a player and a view. If not ended and wasPlaying, it reports start and shows the
     * overlay with type 3 with the controller hidden; if not ended and not playing, it reattaches
     * the view with the shutter hidden; if ended, it reports release and visibility true.
     */
    private void resumePlayback() {
        if (playController.getPlayer() != null && playerView != null) {

            if (!playController.isEnded()) {
                if (wasPlaying) {
                    if (listener != null) {
                        listener.onPlaybackStarted(container);
                    }
                    FrameLayout parentLayout = (FrameLayout) container.findViewById(R.id.netabnormal_container);
                    playerView.setUseController(false);
                    netAbnormalHelper.show(parentLayout, 3, true, false);
                }  else if (playerView != null ) {
                    playerView.setShutterVisibility(false);
                    playerView.setPlayer(playController.getPlayer());
                }
            } else {
                if (listener != null) {
                    listener.onPlaybackReleased(container);
                }
                if (listener != null) {
                    listener.onPlayerVisibilityChanged(container, true);
                }
            }
        }
    }

    /**
     * Unless the user took over playback, the current play intent is saved in wasPlaying and the
     * player paused; not playing is reported whenever a player exists.
     */
    private void pausePlayback() {
        if (playController.hasPlayer()) {
            if (!userStopped) {
                wasPlaying = playController.getPlayWhenReady();
                playController.setPlayWhenReady(false);
            }
            if (listener != null) {
                listener.onPlayingChanged(false);
            }
        }
    }

    /**
     * The "isplaying" extra overrides wasPlaying and defaults to its current value; a true "push"
     * extra removes listeners and forgets the view, container, info and playerInitialized, so the
     * next start creates a new player.
     */
    public void restoreFromIntent(Intent intent) {
        wasPlaying = intent.getBooleanExtra("isplaying", wasPlaying);
        playController.addListeners();
        boolean needStopThread = intent.getBooleanExtra("push", false);
        if (needStopThread) {
            if (playController != null) {
                playController.removeListeners();
            }
            playerView = null;
            container = null;
            videoInfo = null;
            playerInitialized = false;
        }
    }

    // Events handled by Lifecycle components

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        // Cleared before resuming so the next pause records the play state again.
        userStopped = false;
        resumePlayback();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        pausePlayback();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop() {
        // Detaches the view only when playback was active or handed off; resumePlayback or the
        // type-3 action attaches it again.
        if (playerView != null && (wasPlaying || userStopped)) {
            playerView.setPlayer(null);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        // Runs only when both a player and a view exist; stopPlayback does not detach the view, so
        // that is done after it.
        if (playController.getPlayer() != null && playerView != null) {
            stopPlayback();
            playerView.setPlayer(null);
        }
    }

    /**
     * Callbacks to the list item that hosts the player.
     */
    public interface PlaybackListener {

        /**
         * Called when playback of the current item is requested from the controller.
         */
        void onItemPlayRequested(ViewGroup container, FeedsVideoInterestInfo videoInfo);

        /**
         * Called when the end-of-playback state of the item changes.
         */
        void onPlayerVisibilityChanged(ViewGroup container,boolean hidden);

        /**
         * Should be called when the item buffering changes.
         */
        void onLoadingChanged(ViewGroup container,boolean isLoading);

        /**
         * Should be called when the item is ready to play or not.
         */
        void onReadyChanged(ViewGroup container,boolean ready);

        /**
         * Should be called when the item playing changes.
         */
        void onPlayingChanged(boolean playWhenReady);

        /**
         * Should be called when the controller visibility changes.
         */
        void onControllerVisibilityChanged(ViewGroup container,int visibility);

        /*
         * Called when user click the play be at error state
         */
        void onRetryRequested(ViewGroup container);

        /*
         * Called when play start
         */
        void onPlayStart(String formId, ViewGroup container);

        /**
         * Called when the playback is started.
         */
        void onPlaybackStarted(ViewGroup container);

        /**
         * Called when the playback is released.
         */
        void onPlaybackReleased(ViewGroup container);

        /**
         * Call when the playback is complete.
         */
        void onPlaybackCompleted(ViewGroup container);

        /**
         * Called from onRenderedFirstFrame with the bound container.
         */
        void onFirstFrameRendered(ViewGroup container);
    }
}
