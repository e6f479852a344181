/*
 * Hosts a long-video player view that owns all the overlays (loading, error, no network, mobile
 * data, replay), the small-screen and full-screen controllers and the ad controllers. To switch
 * screen mode it moves the shared playingView between this view and a FrameLayout added to the
 * activity decor view. setVideoPlay picks a BaseVideoPlayer backend from the first media file's
 * source and wires it to the container and controller. The backend then calls back through
 * VideoPlayUiListener (initVideoPlayingEvent, showVideoLoadingView, videoPlayEndEvent and others)
 * to drive the overlays. The host must forward onResume, onPause, onDestroy and configuration
 * changes, and must set orientationUtils and the episode data before those paths run. Progress is
 * published to the inherited bufferLiveData and positionLiveData, and the overridden hooks copy
 * values onto the time bars.
 */
package com.heytap.longvideo.core.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.theme.AppThemeManager;
import com.heytap.longvideo.common.utils.ClickUtils;
import com.heytap.longvideo.common.utils.NetworkUtils;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.utils.ScreenUtils;
import com.heytap.longvideo.common.utils.ToastUtils;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.entity.DetailEpisodeBean;
import com.heytap.longvideo.core.entity.VideoDetailBean;
import com.heytap.longvideo.core.player.PlayerManager2;
import com.heytap.longvideo.core.player.ui.PlayerView;
import com.heytap.longvideo.core.video.dialog.ChooseEpisodeDialog;
import com.heytap.longvideo.core.video.dialog.LegibilityDialog;
import com.heytap.longvideo.core.video.dialog.SettingDialog;
import com.heytap.longvideo.core.video.dialog.SpeedDialog;
import com.heytap.longvideo.core.video.progresstimebar.ProgressTimeBar;
import com.heytap.longvideo.core.video.exoplayer.BaseVideoPlayer;
import com.heytap.longvideo.core.video.exoplayer.ExoVideoPlayer;
import com.heytap.longvideo.core.video.exoplayer.ValsaRoPlayer;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VideoPlayer extends PlayerView implements VideoPlayUiListener {

    /**
     * Construction context, cast to Activity for the window and to AppCompatActivity for dialog
     * fragments, so the view has to be created from an AppCompatActivity.
     */
    private Context context2;
    /**
     * Overlay views inflated once with no parent. setVideoPlayerState and
     * setVideoPlayerStateInFullScreen detach every one of them, then re-attach only the overlay
     * for the new state, either to this view or to fullScreenContainer.
     */
    private View loadingErrorView;
    private View smallScreenController;
    private View fullScreenController;
    private View mobileNetworkView;
    private TextView lowNetworkTipText;
    private View loadingView;
    private View noNetworkView;
    private View adSmallScreenController;
    private View adFullScreenController;
    private View replayViewSmall;
    private View replayViewFull;
    /**
     * Holds the video container, playerController and the ad container. It is the view that is
     * moved between this view and fullScreenContainer; the controllers and bottomTimeBar are
     * re-added inside it on each move.
     */
    private View playingView;
    /**
     * Added to the activity decor view at construction. setFullScreen only changes its visibility
     * and children, and its removeAllViews on exit detaches playingView and any overlay.
     */
    private FrameLayout fullScreenContainer;
    /**
     * Last overlay state passed to either setVideoPlayerState method: 1 loading, 2 error, 3 no
     * network, 4 mobile network, 5 playing, 6 replay, 0 before any. It is re-applied after a
     * screen switch so the same overlay reappears in the new parent.
     */
    private int viewType = 0;
    /**
     * Set to 1 at the end of onResume and 2 at the end of onPause, 0 before either. The network
     * receiver and initVideoPlayingEvent read it to decide whether to check the play box.
     */
    private int lifeCycleState;
    /**
     * 0 or 1 depending on whether the first start event had already fired when loading began;
     * reported together with the elapsed loading time.
     */
    private int loadingStartType;
    private long loadingStartTime;
    private VideoPlayTimeTracker playStateReporter;
    private VideoPlayController playerController;
    private String sourceName;
    /**
     * Duration from setVideoTotalTime, re-applied to the full-screen bar whenever the full-screen
     * controller is refreshed.
     */
    private long totalTime;
    /**
     * Starts from the appLvToggleFullScreenMode attribute. After that only setFullScreen(boolean,
     * int) changes it, and most UI methods branch on it to choose the small-screen or full-screen
     * widget.
     */
    private boolean fullScreenMode = false;
    private RelativeLayout loadingLayout;
    private ImageButton smallScreenFullScreenButton, fullScreenBackButton;
    private TextView fullScreenTitle;
    private ImageButton fullScreenSettingButton;
    private CheckBox smallScreenPlayCheckBox, fullScreenPlayCheckBox, lockCheckBox;
    private TextView networkSpeedText;
    private ProgressTimeBar smallScreenTimeBar, fullScreenTimeBar, bottomTimeBar;
    private ImageButton nextVideoButton;
    private TextView definitionText;
    private TextView speedText;
    private TextView episodeSelectText;
    private TextView lockHintText;
    private ViewGroup fullScreenControllerLayout;
    private CheckBox adFullScreenVolumeBox;
    private TextView adFullScreenTimeText;
    private CheckBox adSmallScreenVolumeBox;
    private TextView adSmallScreenTimeText;
    private FrameLayout adControllerContainer;
    private AspectRatioFrameLayout playerContainer;
    private VideoPlayEventListener eventListener;
    private BroadcastReceiver networkReceiver;
    private AudioManager audioManager;
    /**
     * Page id supplied by the host. Analytics use it only in small screen; in full screen a fixed
     * id replaces it.
     */
    private String pageId2;
    /**
     * Current playback backend, null until setVideoParseStrategy first runs. isInitVideoStart,
     * getVideoTotalTime, getVideoCurrentPosition, getVideoLength and release check for null; the
     * controller handlers call it directly.
     */
    private BaseVideoPlayer videoStrategy;
    private OrientationHelper orientationUtils;
    /**
     * Speed chosen in the speed dialog. It is passed into each new backend and re-applied in
     * initVideoPlayingEvent, so a new episode keeps it.
     */
    private float playSpeed = 1f;
    /**
     * Holds -1 until showVideoLegibilityChangeTip confirms a definition. It is passed into every
     * new backend's setVideoPlay.
     */
    private int definitionIndex = -1;
    /**
     * One-shot resume position set by setHistoryTimeMillis. getSkipTime uses it when positive and
     * resets it to -1.
     */
    private long historyTimeMillis = -1;
    // 是否持有音频焦点
    private boolean audioFocusGained;

    private AudioAttributes audioAttributes;

    /**
     * Set when a pending seek is restored and cleared on source reset; only isSkipHeadTime reads
     * it.
     */
    @Deprecated
    private boolean skipHeadDone;
    /**
     * Limits skipVideoTailTime to one jump per source; resetVideoPlayer clears it.
     */
    private boolean skipTailDone;
    /**
     * Lets initVideoPlayAdEvent write the ad countdown only on its first call for each ad. Cleared
     * when the ad ends or the source is reset.
     */
    private boolean adTimeUpdated;
    /**
     * Set when Wi-Fi returns while the page is paused. The next onResume then starts the video
     * even if the play box is unchecked, and clears the flag.
     */
    private boolean resumeAfterNetworkPending;
    private boolean ignoreNetworkChange;
    /**
     * Pairs each loading start with at most one loading-time report.
     */
    private boolean loadingTimeReportPending;
    /**
     * Makes the lock hint appear once after the lock box is toggled; the next locked
     * showVideoPlayController uses it up.
     */
    private boolean lockHintPending;
    /**
     * Position captured when the error overlay appears. restorePendingSeek seeks back to it after
     * the next start; 0 means nothing is pending.
     */
    private long pendingSeekTime;
    /**
     * Set to 1 by the no-network overlay, 2 when the receiver resumes on Wi-Fi and 3 when it
     * switches to the mobile-data tip. The receiver compares against it so repeated broadcasts for
     * the same network do not repeat the action.
     */
    private int networkState;
    /**
     * Mirrors lockCheckBox. While true, orientation sensing is off and only the lock layer of the
     * full-screen controller shows.
     */
    private boolean fullScreenLocked;
    /**
     * Buffer position saved by the receiver when Wi-Fi drops. updateVideoPlayProgressBar shows it
     * instead of the live value while disconnected.
     */
    private long bufferPosition;
    /**
     * Dialog references. dismissDialog closes and clears each non-null one, so a screen switch,
     * pause or release closes any that is showing.
     */
    private SpeedDialog speedDialog;
    private LegibilityDialog definitionDialog;
    private SettingDialog settingDialog;
    private ChooseEpisodeDialog episodeDialog;

    private VideoDetailBean videoDetail;
    private DetailEpisodeBean episodeDetail;

    /**
     * Host callback passed to each newly created episode dialog.
     */
    private ChooseEpisodeDialog.EpisodeClickListener episodeClickListener;

    /**
     * Runs initView after the superclass constructor, so the fields with initial values (viewType,
     * playSpeed, definitionIndex, historyTimeMillis, audioFocusListener) are already set.
     */
    public VideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Order matters: attributes set fullScreenMode before any view is built, inflateView creates
     * playerController and the time bars that later steps use, and the network receiver is
     * registered last.
     */
    @Override
    protected void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this.context2 = context;
        initAttributes(attrs);
        inflateView();
        initSystemService();
    }

    protected void initAttributes(@Nullable AttributeSet attrs) {
        TypedArray typedArray = context2.obtainStyledAttributes(attrs,
                R.styleable.appLvVideoPlayerView);
        fullScreenMode = typedArray
                .getBoolean(
                        R.styleable.appLvVideoPlayerView_appLvToggleFullScreenMode
                        , false);
        typedArray.recycle();

        // Observers start before inflateView creates the time bars; onBufferChanged and
        // onPositionChanged check each bar for null before writing to it.
        addLiveDataObservers();
    }

    /**
     * Every overlay and controller is inflated once with no parent and reused. Only playingView is
     * attached here; the others are added and removed as the state and screen mode change.
     */
    @Override
    protected void inflateView() {
        smallScreenController = LayoutInflater.from(context2)
                .inflate(R.layout.app_widget_video_playing_in_small_screen, null);
        fullScreenController = LayoutInflater.from(context2)
                .inflate(R.layout.app_widget_video_playing_in_full_screen, null);
        adFullScreenController = LayoutInflater.from(context2)
                .inflate(R.layout.app_widget_video_ad_controller_in_full_screen, null);
        adSmallScreenController = LayoutInflater.from(context2)
                .inflate(R.layout.app_widget_video_ad_controller_in_small_screen, null);
        loadingView = LayoutInflater.from(context2)
                .inflate(R.layout.app_widget_video_playing_loading, null);
        playingView = LayoutInflater.from(context2).inflate(R.layout.app_widget_video_playing, null);
        replayViewSmall = LayoutInflater.from(context2)
                .inflate(R.layout.app_widget_video_replay_in_small_screen, null);
        replayViewFull = LayoutInflater.from(context2)
                .inflate(R.layout.app_widget_video_replay_in_full_screen, null);
        loadingErrorView = LayoutInflater.from(context2)
                .inflate(R.layout.app_widget_video_playing_loading_error, null);
        noNetworkView = LayoutInflater.from(context2)
                .inflate(R.layout.app_widget_video_playing_no_network, null);
        mobileNetworkView = LayoutInflater.from(context2)
                .inflate(R.layout.app_widget_video_playing_in_mobile_network, null);
        // These three views live inside playingView, so they move with it between small and full
        // screen.
        playerContainer = playingView.findViewById(R.id.fl_video_container);
        playerController = playingView.findViewById(R.id.video_controller);
        adControllerContainer = playingView.findViewById(R.id.ll_video_ad_controller);
        playerController.setVideoPlayer(this);
        playerController.setVideoPlayUiChangeListener(this);
        playStateReporter = new VideoPlayTimeTracker(context2);
        //init ui
        addView(playingView);
        // These calls bind widgets from the inflated layouts. The full-screen init also creates
        // fullScreenContainer and adds it to the activity decor view.
        initVideoAdControllerView();
        initVideoPlayerControllerInSmallScreen();
        initVideoPlayerControllerInFullScreen();
        initReplayViews();
    }

    /**
     * The full-screen replay overlay gets back, settings and replay buttons; the small one gets
     * only replay. Both replay handlers restart the same video detail.
     */
    private void initReplayViews() {
        TextView replayButton = replayViewFull.findViewById(R.id.tv_replay);
        final ImageButton replayBackButton = replayViewFull.findViewById(R.id.btn_replay_back);
        ImageView replaySettingButton = replayViewFull.findViewById(R.id.iv_video_setting);
        replayBackButton.setOnClickListener(this::onBackClick);
        replaySettingButton.setOnClickListener(this::onSettingClick);
        replayButton.setOnClickListener(this::onReplayClick);
        TextView replaySmall = replayViewSmall.findViewById(R.id.tv_replay);
        replaySmall.setOnClickListener(this::onSmallReplayClick);

    }

    /**
     * Registers at most once, because a non-null networkReceiver means it is already registered;
     * unregisterNetworkReceiver clears it in onDestroy.
     */
    private void registerNetworkChangeReceiver() {
        if (networkReceiver == null) {
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // 注册后立即收到的首次广播忽略
                    if (ignoreNetworkChange) {
                        ignoreNetworkChange = false;
                        return;
                    }
                    // The Wi-Fi branch runs only after the first start event and only when
                    // networkState is not already 2, so repeated Wi-Fi broadcasts are ignored.
                    // Example: on mobile data (state 3) with the tip showing (viewType 4), Wi-Fi
                    // connects. The playing overlay returns, and if the page is resumed the play
                    // box is checked, which starts playback through its listener.
                    if (isInitVideoStart() && networkState != 2
                            && NetworkUtils.isWifiConnected()) {
                        int curType = getCurrentViewType();
                        // 无网络、移动网络提示、播放中
                        if (curType == 3 || curType == 4 || curType == 5) {
                            showVideoPlayingView();
                            networkState = 2;
                            // When paused, playback stays stopped, but resumeAfterNetworkPending
                            // makes the next onResume start it.
                            if (lifeCycleState == 1) {
                                setVideoPlayState(true);
                            } else if (lifeCycleState == 2) {
                                setVideoPlayState(false);
                                resumeAfterNetworkPending = true;
                            }
                        }
                    } else if (isInitVideoStart() && networkState != 3
                            && NetworkUtils.isMobileData()) {
                        showTipInMobileNetworkView();
                        setVideoPlayState(false);
                        networkState = 3;
                    } else if (isInitVideoStart() && !NetworkUtils.isWifiConnected()) {
                        bufferPosition = videoStrategy.getVideoBufferPosition();
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context2.registerReceiver(networkReceiver, filter);
            ignoreNetworkChange = true;
        }
    }

    private void initSystemService() {
        audioManager = (AudioManager) context2.getSystemService(Context.AUDIO_SERVICE);
        registerNetworkChangeReceiver();
    }

    /**
     * 切换视频源，并重置播放器。
     */
    public void setVideoPlay(VideoDetailBean videoDetail) {
        setVideoPlay(videoDetail, true);
    }

    /**
     * 切换视频源。
     *
     * @param isNeedResetData 为 true 时先重置播放器。
     */
    public void setVideoPlay(VideoDetailBean videoDetail, boolean isNeedResetData) {
        // Routing by network: offline shows the no-network overlay, Wi-Fi builds a backend at
        // once, and mobile data only shows the tip, whose play button later calls
        // chooseParseStrategy. A connection that is neither Wi-Fi nor mobile data changes nothing.
        if (isNeedResetData) {
            // resetVideoPlayer reads the old this.videoDetail for the source-change event, so it
            // must run before the field is replaced.
            resetVideoPlayer(videoDetail);
        }
        this.videoDetail = videoDetail;
        setXTag("setVideoPlay videoItemData : " + videoDetail.getMetadata().getEid() + " isNeedResetData : " + isNeedResetData);
        if (!NetworkUtils.isConnected()) {
            showVideoNoNetworkView();
        } else if (NetworkUtils.isWifiConnected()) {
            chooseParseStrategy();
        } else if (NetworkUtils.isMobileData()) {
            showTipInMobileNetworkView();
        }
    }

    /**
     * Picks the backend from the source string of the first video's media file. Two known values
     * map to the two BaseVideoPlayer subclasses; any other value only shows a toast and leaves the
     * previous backend in place. getVideos must not be empty.
     */
    protected void chooseParseStrategy() {
        sourceName = videoDetail.getVideos().get(0).getMediaFile().getSource();

        switch (sourceName) {
            case "sohu":
                setVideoParseStrategy(new ValsaRoPlayer(context2));
                break;
            case "oppo":
                setVideoParseStrategy(new ExoVideoPlayer(context2));
                break;
            default:
                ToastUtils.showLong(context2.getString(R.string.video_play_unkown_source));
        }
    }

    /**
     * Tears down everything tied to the previous source. It detaches the controllers, zeroes the
     * bars and notifies the listener with the old and new details. It reports an end event with
     * way 1 unless the player state is 6, resets the per-source flags and releases playback.
     */
    private void resetVideoPlayer(VideoDetailBean videoDetail) {
        playerController.removeAllViews();
        adControllerContainer.removeAllViews();
        removeViewFromParent(smallScreenController);
        removeViewFromParent(fullScreenController);
        resetVideoTimeBar();
        if (eventListener != null) {
            eventListener.videoPlayingSourceChangeEvent(this.videoDetail, videoDetail);
        }
        // The start flag is cleared first, so isInitVideoStart returns false during the reset and
        // for UI callbacks until the new source starts.
        if (videoStrategy != null) {
            videoStrategy.setIsInitVideoStartEvent(false);
            videoStrategy.setVideoMute(false);
            if (videoStrategy.getPlayerState() != 6) {
                ReportVideoPlayingEndEvent(1);
            }
        }
        // setChecked fires the mute listeners only if a box was checked; they then call
        // setVideoMute(false) on the current backend.
        adFullScreenVolumeBox.setChecked(false);
        adSmallScreenVolumeBox.setChecked(false);
        orientationUtils.setEnable(false);
        // reset flags
        skipHeadDone = false;
        skipTailDone = false;
        adTimeUpdated = false;
        pendingSeekTime = 0;
        release();
    }

    /**
     * Releases the previous backend unless it is the same object, then wires the new one to the
     * container, the controller and this view as player and UI listener. It then starts playback
     * with the saved speed, definition and start offset. Trigger type 1 here contrasts with 0,
     * which the play checkbox listeners set.
     */
    protected void setVideoParseStrategy(BaseVideoPlayer videoPlayer) {
        if (this.videoStrategy != null && this.videoStrategy != videoPlayer) {
            this.videoStrategy.release();
        }
        this.videoStrategy = videoPlayer;
        videoStrategy.setVideoPlayerContainer(playerContainer);
        videoStrategy.setVideoPlayerController(playerController);
        videoStrategy.setVideoPlayer(this);
        videoStrategy.setVideoPlayUiChangListener(this);
        videoStrategy.setVideoPlayTriggerType(1);

        videoStrategy.setVideoPlay(videoDetail, playSpeed, definitionIndex, getSkipTime(playerController, videoDetail));

        // Registers this view and the data with the app-wide PlayerManager2; release clears the
        // view registration.
        PlayerManager2.getInstance(context2.getApplicationContext()).setPlayerView(this);
        PlayerManager2.getInstance(context2.getApplicationContext()).setPlayData(videoDetail);
    }

    /**
     * Returns the start offset. A positive history time wins and is used up; otherwise it is the
     * head time times 1000 when the controller's skip setting is on, else 0. Example: history -1,
     * skip on and head time 90 give 90000. Math.max keeps the result at 0 or above.
     */
    private int getSkipTime(@NotNull VideoPlayController playerController, @NotNull VideoDetailBean data) {
        int skipTime;
        if (historyTimeMillis > 0) {
            skipTime = (int) historyTimeMillis;
            historyTimeMillis = -1;
        } else {
            if (playerController.isSkipHeadAndTailTime()) {
                skipTime = data.getVideos().get(0).getMediaFile().getHeadTime() * 1000;
            } else {
                skipTime = 0;
            }
        }
        skipTime = Math.max(skipTime, 0);
        return skipTime;
    }

    /**
     * API 26 and later use an AudioFocusRequest with media usage and movie content attributes;
     * older devices use the stream-based call. Both ask for transient gain and share
     * audioFocusListener.
     */
    private void requestAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build();
            AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes(audioAttributes)
                    .setOnAudioFocusChangeListener(audioFocusListener).build();
            audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * Called from onPause, so focus is requested in onResume and abandoned in onPause.
     */
    private void abandonAudioFocus() {
        if (audioManager != null && audioFocusListener != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Only records whether focus is held in audioFocusGained; it does not pause or duck playback
     * itself.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:  // 暂时下降音频的输出，降至较为安静的音量
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:  // 暂时性失去音频焦点
                case AudioManager.AUDIOFOCUS_LOSS:  // 永久失去音频焦点
                    audioFocusGained = false;
                    break;
                case AudioManager.AUDIOFOCUS_GAIN: // 获取音频焦点
                    audioFocusGained = true;
                    break;
                default:
            }
        }
    };

    /**
     * For an ad, the backend gets its own onPause; for the main video, playback is stopped and the
     * controls hidden. Then the play-time tracker is updated, focus abandoned, dialogs closed and
     * orientation sensing turned off.
     */
    public void onPause() {
        if (isInitVideoStart()) {
            switch (videoStrategy.getVideoSourceType()) {
                case 1: // ad
                    videoStrategy.onPause();
                    break;
                case 2: // video
                    videoStrategy.stopVideo();
                    hideVideoPlayController();
                    break;
                default:
                    break;
            }
        }

        // Page id and duration are set just before onPause, so the tracker reports under the
        // current screen mode's id.
        playStateReporter.setPageId(getPageId());
        playStateReporter.setVideoTotalTime(getVideoTotalTime());
        playStateReporter.onPause();

        abandonAudioFocus();
        dismissDialog();
        orientationUtils.setEnable(false);

        // paused
        lifeCycleState = 2;
    }

    /**
     * Restarts only when the first start has happened and the last overlay was loading (1) or
     * playing (5), so the error, offline, mobile-tip and replay overlays stay as they are. For the
     * main video, playback resumes if the play box was checked or Wi-Fi returned during the pause;
     * otherwise it stays stopped.
     */
    public void onResume() {
        // 播放中或加载中
        if (isInitVideoStart() && (viewType == 5
                || viewType == 1)) {
            switch (videoStrategy.getVideoSourceType()) {
                case 1: // ad
                    videoStrategy.onResume();
                    break;
                case 2: // video
                    showVideoPlayController();
                    if (playCheckBoxIsChecked() || resumeAfterNetworkPending) {
                        resumeAfterNetworkPending = false;
                        videoStrategy.startVideo();
                    } else {
                        videoStrategy.stopVideo();
                    }
                    break;
                default:
                    break;
            }
        }
        // Orientation sensing comes back only while the lock is off.
        if (isInitVideoStart() && !fullScreenLocked) {
            orientationUtils.setEnable(true);
        }
        requestAudioFocus();

        // Re-applies the immersive system UI flags when in full screen; in small screen it does
        // nothing.
        restoreFullScreenStatus();

        // resumed
        lifeCycleState = 1;
    }

    /**
     * The host forwards configuration changes here. Landscape enters full screen and any other
     * orientation leaves it, each only if the mode differs, so a change that does not cross modes
     * does nothing.
     */
    public void onVideoConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!fullScreenMode) {
                setFullScreen(true);
            }
        } else {
            if (fullScreenMode) {
                setFullScreen(false);
            }
        }
    }


    /**
     * Detaching before each addView keeps every reused view under at most one parent, because
     * ViewGroup.addView throws IllegalStateException for a view that already has one.
     */
    private void removeViewFromParent(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Compares the ratio of the display area (the screen in full screen, this view otherwise) with
     * the media's ratio. Ads use the ad ratio, the main video uses the video ratio, and any other
     * type keeps 0. Example: a screen 2340 wide and 1080 high (about 2.17) with a 16:9 video
     * (about 1.78) picks resize mode 2.
     */
    protected void updateAspectRatio() {
        float deviceWidth, deviceHeight;
        if (fullScreenMode) {
            deviceWidth = (float) ScreenUtils.getScreenWidth();
            deviceHeight = (float) ScreenUtils.getScreenHeight();
        } else {
            deviceWidth = (float) getWidth();
            deviceHeight = (float) getHeight();
        }

        float deviceScreenAspectRatio = deviceWidth / deviceHeight;

        //视频源比例
        float aspectRatio = 0.0f;
        if (videoStrategy.getVideoSourceType() == 1) {
            aspectRatio = videoStrategy.getVideoAdAspectRatio();
        } else if (videoStrategy.getVideoSourceType() == 2) {
            aspectRatio = videoStrategy.getVideoAspectRatio();
        }

        // 屏幕比视频宽时固定高度，否则固定宽度
        if (deviceScreenAspectRatio > aspectRatio) {
            playerContainer.setResizeMode(2);
        } else {
            playerContainer.setResizeMode(1);
        }
        playerContainer.setAspectRatio(aspectRatio);
    }

    /**
     * Maps true to forced landscape and false to forced portrait orientation.
     */
    private void setFullScreen(boolean fullScreen) {
        setFullScreen(fullScreen, fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Small-screen overlay switch. All six overlays are detached first, then the one for the state
     * is added on top of this view. State 5 and unknown values add nothing, which leaves the bare
     * player. viewType is updated in every case.
     */
    public void setVideoPlayerState(int state) {
        removeViewFromParent(loadingView);
        removeViewFromParent(loadingErrorView);
        removeViewFromParent(noNetworkView);
        removeViewFromParent(mobileNetworkView);
        removeViewFromParent(replayViewSmall);
        removeViewFromParent(replayViewFull);
        switch (state) {
            case 1: // loading
                addView(loadingView);
                break;
            case 2: // error
                addView(loadingErrorView);
                break;
            case 3: // no network
                addView(noNetworkView);
                break;
            case 4: // mobile network
                addView(mobileNetworkView);
                break;
            case 6: // replay
                addView(replayViewSmall);
                break;
            default:
                break;
        }
        this.viewType = state;
    }

    /**
     * Full-screen version, adding into fullScreenContainer above playingView; the replay overlay
     * also gets the title. Both methods detach every overlay, so re-applying viewType after a mode
     * change moves the overlay to the new parent.
     */
    public void setVideoPlayerStateInFullScreen(int state) {
        removeViewFromParent(loadingView);
        removeViewFromParent(loadingErrorView);
        removeViewFromParent(noNetworkView);
        removeViewFromParent(mobileNetworkView);
        removeViewFromParent(replayViewSmall);
        removeViewFromParent(replayViewFull);
        switch (state) {
            case 1: // loading
                fullScreenContainer.addView(loadingView);
                break;
            case 2: // error
                fullScreenContainer.addView(loadingErrorView);
                break;
            case 3: // no network
                fullScreenContainer.addView(noNetworkView);
                break;
            case 4: // mobile network
                fullScreenContainer.addView(mobileNetworkView);
                break;
            case 6: // replay
                fullScreenContainer.addView(replayViewFull);
                TextView title = replayViewFull.findViewById(R.id.tv_video_title);
                title.setText(videoDetail.getMetadata().getTitle());
                break;
            default:
                break;
        }
        this.viewType = state;
    }

    /**
     * Binds both ad controller layouts. Back and the small-screen button leave full screen, the
     * volume boxes mute the backend, the detail text forwards an ad click, and tapping the
     * full-screen ad controller re-applies the immersive flags.
     */
    public void initVideoAdControllerView() {
        // = ad controller for full screen =
        adFullScreenVolumeBox = adFullScreenController.findViewById(R.id.cb_video_ad_volume);
        ImageButton adBackButton = adFullScreenController.findViewById(R.id.btn_back);
        TextView adDetailButton = adFullScreenController.findViewById(R.id.tv_video_ad_detail);
        adFullScreenTimeText = adFullScreenController.findViewById(R.id.tv_video_ad_time);
        ImageButton adSetWindowButton = adFullScreenController.findViewById(R.id.btn_set_small_screen);

        adBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelFullScreen();
            }
        });

        adSetWindowButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelFullScreen();
            }
        });

        // Checked means muted. setFullScreen copies getVideoMute into whichever box becomes
        // visible, so the two boxes agree.
        adFullScreenVolumeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                videoStrategy.setVideoMute(isChecked);
            }
        });

        adDetailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                videoStrategy.videoAdClickEvent();
            }
        });

        adFullScreenController.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                restoreFullScreenStatus();
            }
        });

        adSmallScreenVolumeBox = adSmallScreenController.findViewById(R.id.cb_video_ad_volume);
        TextView adDetailButtonSmallScreen = adSmallScreenController.findViewById(R.id.tv_video_ad_detail);
        ImageButton adSetFullScreenButton = adSmallScreenController.findViewById(R.id.btn_full_screen);
        adSmallScreenTimeText = adSmallScreenController.findViewById(R.id.tv_video_ad_time);

        adSmallScreenVolumeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                videoStrategy.setVideoMute(isChecked);
            }
        });

        adDetailButtonSmallScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                videoStrategy.videoAdClickEvent();
            }
        });

        adSetFullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                orientationUtils.resolveByClick();
                setFullScreen(true);
            }
        });
    }

    /**
     * 非全屏
     */
    public void initVideoPlayerControllerInSmallScreen() {

        // = controller for small screen =
        smallScreenFullScreenButton = smallScreenController.findViewById(R.id.ibtn_set_fullscreen);
        smallScreenPlayCheckBox = smallScreenController.findViewById(R.id.cb_video_play_in_small_screen);
        smallScreenTimeBar = smallScreenController.findViewById(R.id.ptb_video_play_timeline);
        // bottomTimeBar lives in playingView and setFullScreen moves it between layouts; it shows
        // progress while the small-screen controller is hidden.
        bottomTimeBar = playingView.findViewById(R.id.ptb_video_bottom_timeline);

        // Each manual switch calls orientationUtils.resolveByClick before setFullScreen.
        smallScreenFullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                orientationUtils.resolveByClick();
                setFullScreen(true);
            }
        });

        // The play checkboxes are where start and stop happen: setVideoPlayState only changes the
        // box, and this listener issues the call when the checked state actually changes. Trigger
        // type 0 marks a start that comes through this path.
        smallScreenPlayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    videoStrategy.setVideoPlayTriggerType(0);
                    videoStrategy.startVideo();
                } else {
                    videoStrategy.stopVideo();
                }
            }
        });

        smallScreenTimeBar.setSeekListener(new ProgressTimeBar.SeekListener() {
            @Override
            public void startDraggingBar(ProgressTimeBar v, long seekPosition) {

            }

            @Override
            public void moveDraggingBar(ProgressTimeBar v, long seekPosition) {
                // While dragging, only the preview dialog and the shown position change; the seek
                // itself waits until release.
                bufferLiveData.setValue(seekPosition);
                playerController.showProgressDialog(seekPosition);
                playerController.startDismissControlViewTimer();
            }

            @Override
            public void stopDraggingBar(ProgressTimeBar v, long seekPosition) {
                // seekTo also checks the play box, so releasing or tapping the bar resumes
                // playback if it was paused.
                seekTo(seekPosition);
                bufferLiveData.setValue(seekPosition);
                playerController.dismissProgressDialog();
                reportChangeVideoProgressEvent(seekPosition);
            }

            @Override
            public void clickProgressBar(ProgressTimeBar timeBar, long position) {
                seekTo(position);
                bufferLiveData.setValue(position);
                reportChangeVideoProgressEvent(position);
            }
        });
    }

    private void initVideoPlayerControllerInFullScreen() {
        initFullScreenLayout();
        setFullScreenLayout();
        setFullScreenControllerListener();
    }

    private void setFullScreenLayout() {
        fullScreenBackButton = fullScreenController.findViewById(R.id.iv_back);
        fullScreenTitle = fullScreenController.findViewById(R.id.tv_video_title);
        fullScreenSettingButton = fullScreenController.findViewById(R.id.iv_video_setting);
        fullScreenPlayCheckBox = fullScreenController.findViewById(R.id.cb_video_play);
        nextVideoButton = fullScreenController.findViewById(R.id.btn_next_video);
        speedText = fullScreenController.findViewById(R.id.tv_video_multiple);
        definitionText = fullScreenController.findViewById(R.id.tv_video_definition);
        episodeSelectText = fullScreenController.findViewById(R.id.tv_video_select);
        fullScreenTimeBar = fullScreenController.findViewById(R.id.ptb_video_play_timeline);
        lockCheckBox = fullScreenController.findViewById(R.id.cb_video_lock);
        lockHintText = fullScreenController.findViewById(R.id.tv_video_lock_hint);
        fullScreenControllerLayout = fullScreenController.findViewById(R.id.rl_play_controller);
    }

    /**
     * Creates the full-screen host once and adds it to the decor view, which is cast to
     * FrameLayout.
     */
    private void initFullScreenLayout() {
        fullScreenContainer = new FrameLayout(context2);
        FrameLayout decorView = (FrameLayout) ((Activity) context2).getWindow().getDecorView();
        decorView.addView(fullScreenContainer);
    }

    private void setFullScreenControllerListener() {
        fullScreenBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelFullScreen();
            }
        });

        // A false result from ClickUtils.isFastClick drops the click. Each accepted click creates
        // a new SettingDialog, and its dismiss listener clears the field.
        fullScreenSettingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                settingDialog = SettingDialog.newInstance();
                settingDialog.setOnDismissListener(this::clearSettingDialog);
                settingDialog.show(((AppCompatActivity) context2).getSupportFragmentManager(), "");
                DataReportUtils.getInstance(context2).openSettingDialogEvent();
            }

            private void clearSettingDialog(DialogInterface it) {
                settingDialog = null;
            }
        });

        fullScreenPlayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    videoStrategy.setVideoPlayTriggerType(0);
                    videoStrategy.startVideo();
                } else {
                    videoStrategy.stopVideo();
                }
            }
        });

        // Locking turns orientation sensing off and tells the controller; unlocking turns sensing
        // back on. The controller is shown right away, so a lock shows its hint once.
        lockCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                lockHintPending = true;
                fullScreenLocked = isChecked;
                orientationUtils.setEnable(!isChecked);
                playerController.setFullScreenIsLock(isChecked);
                showVideoPlayController();
            }
        });

        // Offline shows a toast and stops. Otherwise the list position of episode index + 1 goes
        // to the listener only when it lies inside the play list, and an end event with way 0 is
        // reported either way.
        nextVideoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong(context2.getString(R.string.pull_refresh_tip_nonetwork));
                    return;
                }
                hideVideoPlayController();
                resetVideoTimeBar();
                int nextVideoEpisodeIndex = getNextEpisodeIndex();
                if (episodeDetail.getCurEpisodesBeanPlayList() != null
                        && nextVideoEpisodeIndex < episodeDetail.getCurEpisodesBeanPlayList().size()) {
                    eventListener.playingNextVideo(nextVideoEpisodeIndex);
                }
                ReportVideoPlayingEndEvent(0);
                DataReportUtils.getInstance(context2).playEpisodeChangeEvent("2");
            }
        });

        // The dialog object is reused; its list and current value are reloaded from the backend
        // each time it opens.
        speedText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (speedDialog == null) {
                    speedDialog = SpeedDialog.newInstance();
                }
                speedDialog.setSpeedData(videoStrategy.getPlaySpeedList());
                speedDialog.setCurrentSpeed(videoStrategy.getCurrentPlaySpeed());
                speedDialog.show(((AppCompatActivity) context2).getSupportFragmentManager(),
                        "");
                DataReportUtils.getInstance(context2).openPlaySpeedDialogEvent();

                // A selection sets the speed on the backend, updates the label and saves it in
                // playSpeed for later sources.
                speedDialog.setItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        Float speedData = (Float) adapter.getData().get(position);
                        videoStrategy.setVideoPlayingSpeed(speedData);
                        speedDialog.setCurrentSpeed(speedData);
                        speedDialog.updateDialog();
                        speedDialog.dismiss();
                        updateTvAndShowTip(speedData);
                        // 保存倍速，切换视频后沿用
                        playSpeed = speedData;
                        reportPlaySpeedChangeEvent(speedData);
                    }

                    // Maps the six listed speeds to report codes 1, 2, 0, 3, 4 and 5; any other
                    // value sends no event.
                    public void reportPlaySpeedChangeEvent(float speedData) {
                        if (0.5F == speedData) {
                            DataReportUtils.getInstance(context2).playSpeedChangeEvent(1);
                        } else if (0.75F == speedData) {
                            DataReportUtils.getInstance(context2).playSpeedChangeEvent(2);
                        } else if (1.0F == speedData) {
                            DataReportUtils.getInstance(context2).playSpeedChangeEvent(0);
                        } else if (1.25F == speedData) {
                            DataReportUtils.getInstance(context2).playSpeedChangeEvent(3);
                        } else if (1.5F == speedData) {
                            DataReportUtils.getInstance(context2).playSpeedChangeEvent(4);
                        } else if (2.0F == speedData) {
                            DataReportUtils.getInstance(context2).playSpeedChangeEvent(5);
                        }
                    }

                    // At normal speed the label shows the generic speed text and the toast uses
                    // the normal-speed text; other speeds show the formatted value in both.
                    private void updateTvAndShowTip(Float speedData) {
                        String speedStr;
                        if (1.0F == speedData) {
                            speedStr = context2.getString(R.string.multiple_normal);
                            speedText.setText(context2.getString(R.string.multiple));
                        } else {
                            speedStr = SpeedDialog.getSpeedStr(speedData);
                            speedText.setText(speedStr);
                        }
                        ToastUtils.showShort(String.format(context2
                                .getString(R.string.video_reset_speed_success), speedStr), 0);
                    }
                });
            }
        });

        // Opens only when the backend lists at least one definition. Picking one while offline
        // only shows a toast; otherwise the backend switches and the loading overlay stays until
        // the backend reports the change through showVideoLegibilityChangeTip.
        definitionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (videoStrategy.getVideoDefinitionList().size() <= 0) {
                    return;
                }
                definitionDialog = LegibilityDialog.newInstance();
                definitionDialog.setOnDismissListener(this::clearSettingDialog);
                definitionDialog.setLegibilityData(videoStrategy.getVideoDefinitionList());
                definitionDialog.setCurrentLegibility(videoStrategy.getCurrentVideoDefinition());
                definitionDialog.show(((AppCompatActivity) context2).getSupportFragmentManager(),
                        "");
                DataReportUtils.getInstance(context2).openPlayDefinitionDialogEvent();
                definitionDialog.setItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showLong(context2.getString(R.string.pull_refresh_tip_nonetwork));
                            return;
                        }
                        Integer definitionData = (Integer) adapter.getData().get(position);
                        videoStrategy.setVideoDefinition((int) definitionData);
                        showVideoLoadingView();
                        definitionDialog.setCurrentLegibility((int) definitionData);
                        definitionDialog.updateDialog();
                        definitionDialog.dismiss();
                    }
                });
            }

            private void clearSettingDialog(DialogInterface it) {
                definitionDialog = null;
            }
        });

        // Builds the dialog from episodeDetail's current play list and metadata, so setEpisodeData
        // must have been called; the host's episodeClickListener handles the choice.
        episodeSelectText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                episodeDialog = new ChooseEpisodeDialog();
                episodeDialog.setOnDismissListener(this::clearSettingDialog);
                List<DetailEpisodeBean.EpisodesBean> episodeData = episodeDetail.getCurEpisodesBeanPlayList();
                DetailEpisodeBean.MetadataBean metadata = episodeDetail.getMetadata();
                episodeDialog.setEpisodeData(episodeData);
                episodeDialog.setMetadata(metadata);
                episodeDialog.show(((AppCompatActivity) context2).getSupportFragmentManager(), "");
                episodeDialog.setEpisodeClickListener(episodeClickListener);
                DataReportUtils.getInstance(context2).openEpisodeDialogEvent();
            }

            private void clearSettingDialog(DialogInterface it) {
                episodeDialog = null;
            }
        });

        // Same seek handling as the small-screen bar, so both bars seek and report the same way.
        fullScreenTimeBar.setSeekListener(new ProgressTimeBar.SeekListener() {
            @Override
            public void startDraggingBar(ProgressTimeBar v, long seekPosition) {

            }

            @Override
            public void moveDraggingBar(ProgressTimeBar v, long seekPosition) {
                playerController.showProgressDialog(seekPosition);
                playerController.startDismissControlViewTimer();
                bufferLiveData.setValue(seekPosition);
            }


            @Override
            public void stopDraggingBar(ProgressTimeBar v, long seekPosition) {
                seekTo(seekPosition);
                playerController.dismissProgressDialog();
                reportChangeVideoProgressEvent(seekPosition);
                bufferLiveData.setValue(seekPosition);
            }

            @Override
            public void clickProgressBar(ProgressTimeBar timeBar, long position) {
                seekTo(position);
                reportChangeVideoProgressEvent(position);
                bufferLiveData.setValue(position);
            }
        });

    }


    /**
     * True while the head skip is not marked done and the backend reports a positive head time.
     */
    @Deprecated
    private boolean isSkipHeadTime() {
        return !skipHeadDone && videoStrategy.getVideoHeadTime() > 0;
    }

    /**
     * True while the tail skip has not run and the time left is shorter than the tail length.
     * Example: tail 60000, total 1800000 and position 1750000 leave 50000, so the result is true.
     */
    private boolean isSkipTailTime() {
        int tailTime = videoStrategy.getVideoTailTime();
        long totalTime = videoStrategy.getVideoTotalTime();
        return !skipTailDone && tailTime > 0 && tailTime > totalTime - videoStrategy.getVideoCurrentPosition();
    }

    /**
     * Seeks to the total duration, at most once per source, because skipTailDone stays set until
     * resetVideoPlayer.
     */
    public void skipVideoTailTime() {
        if (isSkipTailTime()) {
            videoStrategy.seekTo(videoStrategy.getVideoTotalTime());
            skipTailDone = true;
        }
    }

    /**
     * Q and later use LAYOUT_FULLSCREEN; KitKat to P use LAYOUT_HIDE_NAVIGATION. Both hide the
     * status and navigation bars with sticky immersive mode. That flag was added in KitKat, so the
     * oldest branch leaves it out.
     */
    public int getFullScreenFlags() {
        int flags;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar
        } else {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        return flags;
    }

    /**
     * Called from onResume, ad start and taps on the ad controller; does nothing in small screen.
     */
    public void restoreFullScreenStatus() {
        if (fullScreenMode) {
            fullScreenContainer.setSystemUiVisibility(getFullScreenFlags());
        }
    }

    /**
     * Seeks back to the position saved by the error overlay and marks the head skip done, so the
     * saved offset is applied only once; 0 means nothing is pending.
     */
    protected void restorePendingSeek() {
        if (pendingSeekTime != 0) {
            seekTo(pendingSeekTime);
            skipHeadDone = true;
            pendingSeekTime = 0;
        }
    }

    /**
     * Clearing the lock box fires its listener if it was checked, which turns orientation sensing
     * back on and unlocks the controller before leaving full screen.
     */
    public void cancelFullScreen() {
        lockCheckBox.setChecked(false);
        orientationUtils.resolveByClick();
        setFullScreen(false);
    }

    /**
     * There are four cases, by target mode and source type (2 video, 1 ad). Entering with the
     * video moves playingView into fullScreenContainer with the full controller and the bottom
     * bar, re-applies the overlay and copies play state from the small box; leaving does the
     * reverse. The ad cases swap only the ad controller. Other source types skip the moves but
     * still run the shared steps after the branches.
     */
    private void setFullScreen(boolean isFullScreen, int screenOrientation) {
        Activity activity = (Activity) context2;
        fullScreenMode = isFullScreen;
        // fullScreenMode is set first because restoreNavBarStatus and every later helper read it.
        restoreNavBarStatus(activity);
        if (isFullScreen && videoStrategy.getVideoSourceType() == 2) {
            fullScreenContainer.setVisibility(VISIBLE);

            removeViewFromParent(playingView);
            removeViewFromParent(smallScreenController);
            removeViewFromParent(bottomTimeBar);
            removeViewFromParent(fullScreenController);

            ((ViewGroup) playingView).addView(fullScreenController);
            ((ViewGroup) playingView).addView(bottomTimeBar);
            fullScreenContainer.addView(playingView);

            // Re-applies viewType so any overlay moves into fullScreenContainer; it is added after
            // playingView, so it draws above the player.
            setVideoPlayerStateInFullScreen(viewType);
            updateVideoPlayController();
            // The new mode's box takes the old box's state; its listener starts or stops the
            // backend only if that changes the box.
            setVideoPlayState(smallScreenPlayCheckBox.isChecked());
            int uiOptions = getFullScreenFlags();
            fullScreenContainer.setSystemUiVisibility(uiOptions);

            DataReportUtils.getInstance(context2).setWindowStatus(1);
        } else if (isFullScreen && videoStrategy.getVideoSourceType() == 1) {
            fullScreenContainer.setVisibility(VISIBLE);

            removeViewFromParent(playingView);
            removeViewFromParent(bottomTimeBar);
            removeViewFromParent(adSmallScreenController);
            fullScreenContainer.addView(playingView);
            adControllerContainer.addView(adFullScreenController);
            adFullScreenVolumeBox.setChecked(videoStrategy.getVideoMute());
            int uiOptions = getFullScreenFlags();
            fullScreenContainer.setSystemUiVisibility(uiOptions);

        } else if (videoStrategy.getVideoSourceType() == 2) {
            fullScreenContainer.removeAllViews();
            fullScreenContainer.setVisibility(GONE);

            removeViewFromParent(smallScreenController);
            removeViewFromParent(fullScreenController);
            removeViewFromParent(bottomTimeBar);
            removeViewFromParent(playingView);

            ((ViewGroup) playingView).addView(smallScreenController);
            ((ViewGroup) playingView).addView(bottomTimeBar);
            // bufferLiveData holds the last published position, so the bottom bar shows it as soon
            // as it is moved back.
            if (bufferLiveData.getValue() != null) {
                bottomTimeBar.setCurrentDuration(bufferLiveData.getValue());
            }
            addView(playingView);


            setVideoPlayerState(viewType);
            updateVideoPlayController();
            setVideoPlayState(fullScreenPlayCheckBox.isChecked());

            DataReportUtils.getInstance(context2).setWindowStatus(0);
        } else if (videoStrategy.getVideoSourceType() == 1) {
            fullScreenContainer.removeAllViews();
            fullScreenContainer.setVisibility(GONE);

            removeViewFromParent(playingView);
            removeViewFromParent(adFullScreenController);
            removeViewFromParent(bottomTimeBar);

            ((ViewGroup) playingView).addView(bottomTimeBar);
            addView(playingView);
            adControllerContainer.addView(adSmallScreenController);
            adSmallScreenVolumeBox.setChecked(videoStrategy.getVideoMute());
        }
        updateAspectRatio();
        activity.setRequestedOrientation(screenOrientation);
        dismissDialog();
        hideVideoPlayController();
        reportWindowStatusData();
        showBackView(isFullScreen);
    }

    /**
     * Full screen or dark theme uses the dark navigation bar colour; otherwise white.
     */
    public void restoreNavBarStatus(Activity activity) {
        if (fullScreenMode || AppThemeManager.getInstance(activity).isDarkMode()) {
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.dark_navigation_bar_color));
        } else {
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.white));
        }
    }

    private void dismissDialog() {
        if (speedDialog != null) {
            speedDialog.dismiss();
            speedDialog = null;
        }
        if (definitionDialog != null) {
            definitionDialog.dismiss();
            definitionDialog = null;
        }
        if (settingDialog != null) {
            settingDialog.dismiss();
            settingDialog = null;
        }
        if (episodeDialog != null) {
            episodeDialog.dismiss();
            episodeDialog = null;
        }
    }

    /**
     * hide play controller
     */
    public void hideVideoPlayController() {
        // In small screen the bottom bar appears when the controller hides, so progress stays
        // visible; in full screen both are hidden. The auto-hide timer is cancelled in both cases.
        if (fullScreenMode) {
            fullScreenController.setVisibility(INVISIBLE);
            bottomTimeBar.setVisibility(INVISIBLE);
        } else {
            smallScreenController.setVisibility(INVISIBLE);
            bottomTimeBar.setVisibility(VISIBLE);
        }
        playerController.cancelDismissControlViewTimer();
    }

    /**
     * show play controller
     */
    public void showVideoPlayController() {
        // The full-screen controller is re-added on top of playingView each time. When locked,
        // only the lock layer shows: the controls become INVISIBLE, the bottom bar shows and the
        // hint appears once per toggle. The auto-hide timer restarts at the end.
        if (fullScreenMode) {
            removeViewFromParent(fullScreenController);
            ((ViewGroup) playingView).addView(fullScreenController);
            fullScreenController.setVisibility(VISIBLE);
            if (fullScreenLocked) {
                if (lockHintPending) {
                    lockHintText.setVisibility(VISIBLE);
                    lockHintPending = false;
                } else {
                    lockHintText.setVisibility(GONE);
                }
                fullScreenControllerLayout.setVisibility(INVISIBLE);
                bottomTimeBar.setVisibility(VISIBLE);
            } else {
                lockHintText.setVisibility(GONE);
                fullScreenControllerLayout.setVisibility(VISIBLE);
                bottomTimeBar.setVisibility(INVISIBLE);
            }
        } else {
            smallScreenController.setVisibility(VISIBLE);
            bottomTimeBar.setVisibility(INVISIBLE);
        }
        playerController.startDismissControlViewTimer();

    }

    /**
     * Returns the visibility of the controller for the current mode.
     */
    public int getVideoPlayControllerVisibility() {
        if (fullScreenMode) {
            return fullScreenController.getVisibility();
        } else {
            return smallScreenController.getVisibility();
        }
    }

    /**
     * set video play state
     */
    public void setVideoPlayState(boolean playState) {
        // Changes only the checkbox for the current mode; that box's listener issues the start or
        // stop.
        if (fullScreenMode) {
            fullScreenPlayCheckBox.setChecked(playState);
        } else {
            smallScreenPlayCheckBox.setChecked(playState);
        }
    }

    /**
     * These four methods pass backend state changes on to VideoPlayTimeTracker; completion, like
     * onPause, sets the page id and duration first.
     */
    public void playStateOnStarted() {
        playStateReporter.onStart();
    }

    public void playStateOnPaused() {
        playStateReporter.onStop();
    }

    public void playStateOnCompleted() {
        playStateReporter.setPageId(getPageId());
        playStateReporter.setVideoTotalTime(getVideoTotalTime());
        playStateReporter.onComplete();
    }

    public void playStateOnStoped() {
        playStateReporter.onStop();
    }

    private void reportWindowStatusData() {
        if (fullScreenMode) {
            DataReportUtils.getInstance(context2).setWindowStatus(1);
        } else {
            DataReportUtils.getInstance(context2).setWindowStatus(0);
        }
    }

    /**
     * In full screen it refreshes the title, the maximum duration and the speed label. It hides
     * the episode button when the play list has at most one item and cuts the definition label to
     * its first two characters. In both modes it hides the next button on the last episode and
     * publishes current progress.
     */
    private void updateVideoPlayController() {
        if (fullScreenMode) {
            fullScreenTitle.setText(videoDetail.getMetadata().getTitle());
            fullScreenTimeBar.setMaxDuration(totalTime);
            speedText.setText(getVideoSpeedStr());
            if (episodeDetail.getCurEpisodesBeanPlayList() != null && episodeDetail.getCurEpisodesBeanPlayList().size() <= 1) {
                episodeSelectText.setVisibility(INVISIBLE);
            } else {
                episodeSelectText.setVisibility(VISIBLE);
            }
            if (getVideoLegibilityStr() != null) {
                definitionText.setText(getVideoLegibilityStr().substring(0, 2));
            }
        }
        if (isLastVideoItem()) {
            nextVideoButton.setVisibility(View.GONE);
        } else {
            nextVideoButton.setVisibility(VISIBLE);
        }
        updateVideoPlayProgressBar();
    }

    public VideoDetailBean getVideoDetailItem() {
        return videoDetail;
    }

    /**
     * Label for the backend's current speed: the generic text at 1.0, otherwise SpeedDialog's
     * formatted value.
     */
    private String getVideoSpeedStr() {
        float playSpeed = videoStrategy.getCurrentPlaySpeed();
        String currentSpeed;
        if (playSpeed == 1.0F) {
            currentSpeed = context2.getString(R.string.multiple);
        } else {
            SpeedDialog.newInstance();
            currentSpeed = SpeedDialog.getSpeedStr(playSpeed);
        }
        return currentSpeed;
    }

    /**
     * LegibilityDialog turns the backend's definition value into text; the caller treats null as
     * no label.
     */
    private String getVideoLegibilityStr() {
        int currentDefinition = videoStrategy.getCurrentVideoDefinition();
        String definitionStr = LegibilityDialog.newInstance().getLegibilityStr(currentDefinition);
        return definitionStr;
    }

    /**
     * Last unless episode metadata exists and the current episode index is below the valid-episode
     * count. Example: index 5 of 6 is not last, 6 of 6 is; missing episodeDetail or metadata
     * counts as last.
     */
    private boolean isLastVideoItem() {
        boolean isLast = true;
        if (episodeDetail != null && episodeDetail.getMetadata() != null) {
            int totalEpisodeCount = episodeDetail.getMetadata().getValidEpisode();
            int currentIndex = videoDetail.getMetadata().getEpisodeIndex();
            if (currentIndex < totalEpisodeCount) {
                isLast = false;
            }
        }
        return isLast;
    }

    /**
     * Returns the list position of the episode whose index is current + 1. Example: current 3
     * finds the item with index 4. When none matches it returns the list size, which callers
     * reject; a null list returns 0.
     */
    private int getNextEpisodeIndex() {
        if (episodeDetail.getCurEpisodesBeanPlayList() == null) {
            return 0;
        }
        int currentIndex = videoDetail.getMetadata().getEpisodeIndex();
        for (int i = 0; i < episodeDetail.getCurEpisodesBeanPlayList().size(); i++) {
            int selectIndex = episodeDetail.getCurEpisodesBeanPlayList().get(i).getEpisodeIndex();
            if (currentIndex + 1 == selectIndex) {
                return i;
            }
        }
        return episodeDetail.getCurEpisodesBeanPlayList().size();
    }

    /**
     * Stores the episode data used by the next button, the episode dialog and isLastVideoItem.
     * Data with no episodes zeroes the bottom bar and releases playback.
     */
    public void setEpisodeData(@NonNull DetailEpisodeBean data) {
        this.episodeDetail = data;
        if (data.getEpisodes() == null) {
            bottomTimeBar.setCurrentDuration(0L);
            release();
        }
    }

    /**
     * Shows the low-network hint only when the current definition differs from the last entry of
     * the backend's definition list.
     */
    @Override
    public void showLoadingTip() {
        if (videoStrategy != null) {
            List<Integer> definitionList = videoStrategy.getVideoDefinitionList();
            int currentDefinition = videoStrategy.getCurrentVideoDefinition();
            if (!definitionList.isEmpty()
                    && currentDefinition != definitionList.get(definitionList.size() - 1)) {
                lowNetworkTipText.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Backend callback after a definition switch. It updates the label, shows the full name in a
     * toast, makes sure the full-screen play box is checked, reports the change and saves the
     * value for later sources.
     */
    @Override
    public void showVideoLegibilityChangeTip(int legibility) {
        String definitionStr = LegibilityDialog.newInstance().getLegibilityStr(legibility);
        definitionText.setText(definitionStr.substring(0, 2));
        ToastUtils.showShort(String.format(context2.getString(R.string.video_reset_legibility_success), definitionStr), 0);
        resetVideoPlayState();
        reportPlayDefinitionChangeEvent(definitionStr);
        definitionIndex = legibility;
    }

    /**
     * Compares the display name with seven resource strings to get report codes 0 to 6; a name
     * that matches none reports 7.
     */
    private void reportPlayDefinitionChangeEvent(String definitionData) {
        int definitionStatus;
        if (definitionData.equals(context2.getString(R.string.res_smooth))) {
            definitionStatus = 0;
        } else if (definitionData.equals(context2.getString(R.string.res_sd))) {
            definitionStatus = 1;
        } else if (definitionData.equals(context2.getString(R.string.res_hd))) {
            definitionStatus = 2;
        } else if (definitionData.equals(context2.getString(R.string.res_shd))) {
            definitionStatus = 3;
        } else if (definitionData.equals(context2.getString(R.string.res_blue_ray))) {
            definitionStatus = 4;
        } else if (definitionData.equals(context2.getString(R.string.res_2k))) {
            definitionStatus = 5;
        } else if (definitionData.equals(context2.getString(R.string.res_4k))) {
            definitionStatus = 6;
        } else {
            definitionStatus = 7;
        }
        DataReportUtils.getInstance(context2).playDefinitionChangeEvent(definitionStatus);

    }

    private void resetVideoPlayState() {
        if (!fullScreenPlayCheckBox.isChecked()) {
            fullScreenPlayCheckBox.setChecked(true);
        }
    }

    public void resetVideoTimeBar() {
        fullScreenTimeBar.setCurrentDuration(0L);
        smallScreenTimeBar.setCurrentDuration(0L);
        bottomTimeBar.setCurrentDuration(0L);
    }

    /**
     * update progress
     */
    @Override
    public void updateVideoPlayProgressBar() {
        // Publishes the buffer position to positionLiveData (the live value when connected, the
        // saved one when offline) and the playback position to bufferLiveData. On the replay
        // overlay (6) the total duration is published instead, so the bars read full.
        long currentDuration = videoStrategy.getVideoCurrentPosition();
        long bufferPosition = NetworkUtils.isConnected() ? videoStrategy.getVideoBufferPosition() : this.bufferPosition;
        positionLiveData.setValue(bufferPosition);

        if (viewType == 6) {
            bufferLiveData.setValue(videoStrategy.getVideoTotalTime());
        } else {
            bufferLiveData.setValue(currentDuration);
        }
    }

    /**
     * The received value goes to the two draggable bars as their buffer length; the bottom bar
     * shows no buffer.
     */
    @Override
    protected void onPositionChanged(Long position) {
        if (fullScreenTimeBar != null) {
            fullScreenTimeBar.setBufferDuration(position);
        }
        if (smallScreenTimeBar != null) {
            smallScreenTimeBar.setBufferDuration(position);
        }
    }

    /**
     * The received value is set as the current position on all three bars, with null checks for
     * calls made before inflateView.
     */
    @Override
    protected void onBufferChanged(Long buffer) {
        if (fullScreenTimeBar != null) {
            fullScreenTimeBar.setCurrentDuration(buffer);
        }
        if (smallScreenTimeBar != null) {
            smallScreenTimeBar.setCurrentDuration(buffer);
        }
        if (bottomTimeBar != null) {
            bottomTimeBar.setCurrentDuration(buffer);
        }
    }

    /**
     * Sends progress as a whole percent. Example: position 450000 of 1800000 gives 25. Nothing is
     * sent when the total is 0, and full screen uses a fixed page id instead of pageId2.
     */
    protected void reportChangeVideoProgressEvent(long position) {
        if (getVideoTotalTime() != 0) {
            int result = (int) ((((double) position / (double) getVideoTotalTime())) * 100);
            String pageId = fullScreenMode ? "100005" : pageId2;
            DataReportUtils.getInstance(context2).changeVideoProcessEvent(result, pageId);
        }
    }

    public int getCurrentViewType() {
        return viewType;
    }

    public long getVideoTotalTime() {
        if (videoStrategy != null) {
            return videoStrategy.getVideoTotalTime();
        }
        return 0;
    }

    private void setXTag(String message) {
        LogUtils.d("Long_Video_VideoPlayer", message);
    }

    /**
     * set play position
     */
    public void seekTo(long positionMs) {
        videoStrategy.seekTo(positionMs);
        setVideoPlayState(true);
    }

    /**
     * Backend callback when the main video is ready. It applies the saved speed, sizes the bars,
     * attaches the controller and fixes the aspect ratio. It turns on touch and, unless locked,
     * orientation, and sets the play box from the lifecycle state. Last it marks the start and
     * applies any pending seek.
     */
    @Override
    public void initVideoPlayingEvent(long totalTime) {
        videoStrategy.setVideoPlayingSpeed(playSpeed);

        setVideoTotalTime(totalTime);
        setVideoPlayerController();
        updateAspectRatio();

        eventListener.videoStartPlayingEvent();
        if (!fullScreenLocked) {
            orientationUtils.setEnable(true);
        }
        playerController.setDispatchTouchEvent(true);
        playerController.registerSystemBrightnessListener();

        if (lifeCycleState == 1) {
            setVideoPlayState(true);
        } else if (lifeCycleState == 2) {
            setVideoPlayState(false);
        }
        videoStrategy.setIsInitVideoStartEvent(true);
        restorePendingSeek();
    }

    @Override
    public void videoPlayingAfterTenSecondEvent() {
        if (eventListener != null) {
            eventListener.videoPlayingAfterTenSecondEvent();
        }
    }

    /**
     * show loading view
     */
    @Override
    public void showVideoLoadingView() {
        // Shows the loading overlay for the current mode and binds its text views, which
        // showLoadingTip and updateVideoLoadingPercent need first. It restarts the loading tip
        // timer, starts timing the load and hides the controls. The background is black before the
        // first start and transparent after; touch is off for ads and on for video.
        if (fullScreenMode) {
            setVideoPlayerStateInFullScreen(1);
        } else {
            setVideoPlayerState(1);
        }
        loadingLayout = loadingView.findViewById(R.id.rl_loading_layout);
        networkSpeedText = loadingView.findViewById(R.id.tv_network_speed);
        lowNetworkTipText = loadingView.findViewById(R.id.tv_network_in_low_tip);
        lowNetworkTipText.setVisibility(INVISIBLE);

        playerController.cancelLoadingTipTimer();
        playerController.startLoadingTipTimer();
        initVideoLoadingStartTimeEvent();
        hideVideoPlayController();

        if (isInitVideoStart()) {
            loadingLayout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            loadingLayout.setBackgroundColor(Color.BLACK);
        }

        if (videoStrategy != null) {
            switch (videoStrategy.getVideoSourceType()) {
                case 1: // ad
                    playerController.setDispatchTouchEvent(false);
                    break;
                case 2: // video
                    playerController.setDispatchTouchEvent(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Records whether loading began before (0) or after (1) the first start, with the start time;
     * showVideoPlayingView reports the difference once.
     */
    private void initVideoLoadingStartTimeEvent() {
        if (isInitVideoStart()) {
            loadingStartType = 1;
        } else {
            loadingStartType = 0;
        }
        loadingTimeReportPending = true;
        loadingStartTime = System.currentTimeMillis();
    }

    public boolean isInitVideoStart() {
        return videoStrategy != null && videoStrategy.getIsInitVideoStartEvent();
    }

    public boolean isVideoPlaying() {
        return videoStrategy != null && videoStrategy.getPlayerState() == 4;
    }

    /**
     * Example: if playing is shown 1200 ms after loading started, 1200 is reported with the start
     * type. The flag then blocks another report until loading starts again.
     */
    private void reportVideoLoadingStartTimeEvent() {
        if (loadingTimeReportPending) {
            long currentTime = System.currentTimeMillis();
            long loadingTime = currentTime - loadingStartTime;
            String pageId = fullScreenMode ? "100005" : pageId2;
            DataReportUtils.getInstance(context2).videoLoadingTimeEvent(loadingStartType, loadingTime, pageId);
            loadingTimeReportPending = false;
        }
    }

    /**
     * Backend callback; -1 clears the text, any other value shows as a percentage such as 42%.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void updateVideoLoadingPercent(int percent) {
        if (-1 == percent) {
            networkSpeedText.setText("");
        } else {
            networkSpeedText.setText(percent + "%");
        }
    }

    /**
     * show play view
     */
    @Override
    public void showVideoPlayingView() {
        // State 5 only detaches the overlays, so this call works in either screen mode.
        setVideoPlayerState(5);

        if (videoStrategy != null) {
            switch (videoStrategy.getVideoSourceType()) {
                case 1: // ad
                    playerController.setDispatchTouchEvent(false);
                    break;
                case 2: // video
                    playerController.setDispatchTouchEvent(true);
                    break;
                default:
                    break;
            }
        }
        reportVideoLoadingStartTimeEvent();

    }

    /**
     * show play error view
     */
    @Override
    public void showVideoLoadingErrorView(String errorCode) {
        // An error code equal to the listed code while offline goes to the no-network overlay. Any
        // other error shows the retry overlay, whose retry calls setVideoPlay with the same detail
        // and no reset. Both paths save the current position for restorePendingSeek and stop
        // progress and touch.
        if (errorCode.equals("0203") && !NetworkUtils.isConnected()) {
            showVideoNoNetworkView();
        } else {
            if (fullScreenMode) {
                setVideoPlayerStateInFullScreen(2);
            } else {
                setVideoPlayerState(2);
            }
            showBackView(loadingErrorView, fullScreenMode);
            TextView errorRetryButton = loadingErrorView.findViewById(R.id.tv_retry);
            errorRetryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVideoPlay(videoDetail, false);
                }
            });
        }
        // 记录当前进度，重新开始播放时恢复该进度
        pendingSeekTime = getVideoCurrentPosition();
        hideVideoPlayController();
        playerController.cancelProgressTimer();
        playerController.setDispatchTouchEvent(false);
        resetVideoTimeBar();
    }

    public long getVideoCurrentPosition() {
        if (videoStrategy != null) {
            return videoStrategy.getVideoCurrentPosition();
        }
        return 0;
    }

    /**
     * show no network view
     */
    @Override
    public void showVideoNoNetworkView() {
        // Shows the offline overlay with a link to wireless settings. It sets networkState 1 so
        // the receiver's Wi-Fi branch can act when the connection returns, blocks touch and
        // unchecks play once a start has happened.
        if (fullScreenMode) {
            setVideoPlayerStateInFullScreen(3);
        } else {
            setVideoPlayerState(3);
        }
        showBackView(noNetworkView, fullScreenMode);
        TextView noNetworkSettingButton = noNetworkView.findViewById(R.id.tv_setting);
        noNetworkSettingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.openWirelessSettings();
            }
        });
        hideVideoPlayController();
        networkState = 1;
        playerController.setDispatchTouchEvent(false);
        if (isInitVideoStart()) {
            setVideoPlayState(false);
        }

    }

    /**
     * show tip in mobile network view
     */
    @Override
    public void showTipInMobileNetworkView() {
        // Shows the mobile-data tip and blocks touch until the user confirms.
        if (fullScreenMode) {
            setVideoPlayerStateInFullScreen(4);
        } else {
            setVideoPlayerState(4);
        }
        showBackView(mobileNetworkView, fullScreenMode);
        TextView playVideoButton = mobileNetworkView.findViewById(R.id.tv_play_video);
        TextView mobileNetworkText = mobileNetworkView.findViewById(R.id.tv_play_in_mobile_tip);
        playVideoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resumes in place when a start has already happened and no error position is
                // pending; otherwise it builds a fresh backend through chooseParseStrategy.
                if (isInitVideoStart() && pendingSeekTime == 0) {
                    setVideoPlayState(true);
                    setVideoPlayerState(5);
                } else {
                    chooseParseStrategy();
                }
            }
        });

        videoDetail.getVideos().get(0).getMetadata().getFileSize();
        String fileSizeStr = "";

        mobileNetworkText.setText(String.format(context2
                .getString(R.string.video_mobile_network_loading_tip), fileSizeStr));
        hideVideoPlayController();
        playerController.setDispatchTouchEvent(false);
    }

    /**
     * attach the controller for the current screen mode
     */
    public void setVideoPlayerController() {
        // Re-adds the controller for the current mode on top of playingView, then refreshes its
        // contents.
        if (fullScreenMode) {
            removeViewFromParent(fullScreenController);
            ((ViewGroup) playingView).addView(fullScreenController);
        } else {
            removeViewFromParent(smallScreenController);
            ((ViewGroup) playingView).addView(smallScreenController);
        }
        updateVideoPlayController();
    }

    /**
     * set video play total time
     */
    @Override
    public void setVideoTotalTime(long totalTime) {
        // Sets the maximum of all three bars and keeps the value for later full-screen refreshes.
        fullScreenTimeBar.setMaxDuration(totalTime);
        smallScreenTimeBar.setMaxDuration(totalTime);
        bottomTimeBar.setMaxDuration(totalTime);
        this.totalTime = totalTime;
    }

    @Override
    public void videoPlayPauseEvent() {
        reportVideoPlayingPauseEvent();
    }

    /**
     * Pause report with whole-percent progress, using the same formula and zero check as
     * reportChangeVideoProgressEvent.
     */
    private void reportVideoPlayingPauseEvent() {
        if (getVideoTotalTime() != 0) {
            int playingPercent = (int) ((((double) getVideoCurrentPosition() / (double) getVideoTotalTime())) * 100);
            String pageId = fullScreenMode ? "100005" : pageId2;
            DataReportUtils.getInstance(context2).videoPlayingPauseEvent(playingPercent, pageId);
        }
    }

    /**
     * Completion. It notifies the listener; if offline it shows the no-network overlay and returns
     * with no end report. On the last episode it unchecks play and shows replay; otherwise it asks
     * the listener to play the next episode's list position when that position is valid. It then
     * reports end way 0.
     */
    @Override
    public void videoPlayEndEvent() {
        setXTag("VideoPlayer -- videoPlayEndEvent");
        if (eventListener != null) {
            eventListener.videoPlayEndEvent();
        }
        if (!NetworkUtils.isConnected()) {
            showVideoNoNetworkView();
            return;
        }
        if (isLastVideoItem()) {
            setVideoPlayState(false);
            showVideoReplayView();
        } else {
            int nextVideoEpisodeIndex = getNextEpisodeIndex();
            if (episodeDetail.getCurEpisodesBeanPlayList() != null
                    && nextVideoEpisodeIndex < episodeDetail.getCurEpisodesBeanPlayList().size()) {
                eventListener.playingNextVideo(nextVideoEpisodeIndex);
            }
        }
        ReportVideoPlayingEndEvent(0);
    }

    /**
     * endWay is 0 after a natural end or the next button and 1 from a source reset. Nothing is
     * sent without a backend or with zero duration. Example: 900000 of 1800000 reports 50.
     */
    public void ReportVideoPlayingEndEvent(int endWay) {
        if (videoStrategy == null || videoStrategy.getVideoTotalTime() == 0) {
            return;
        }
        String pageId = fullScreenMode ? "100005" : pageId2;
        int currentProgress = (int) ((((double) videoStrategy.getVideoCurrentPosition()
                / (double) videoStrategy.getVideoTotalTime())) * 100);
        DataReportUtils.getInstance(context2)
                .videoPlayingEndEvent(endWay, videoStrategy.getVideoTotalTime(), currentProgress, pageId);
    }

    /**
     * Shows the replay overlay, stops progress updates and touch, and publishes the total duration
     * so all bars read full.
     */
    @Override
    public void showVideoReplayView() {
        if (fullScreenMode) {
            setVideoPlayerStateInFullScreen(6);
            TextView title = replayViewFull.findViewById(R.id.tv_video_title);
            title.setText(videoDetail.getMetadata().getTitle());
        } else {
            setVideoPlayerState(6);
        }
        hideVideoPlayController();
        playerController.cancelProgressTimer();
        playerController.setDispatchTouchEvent(false);
        bufferLiveData.setValue(videoStrategy.getVideoTotalTime());
    }

    /**
     * The toast depends on whether another episode follows; both screen modes use the same texts.
     */
    @Override
    public void videoPlayingEndFiveSecondEvent() {
        if (fullScreenMode) {
            if (isLastVideoItem()) {
                ToastUtils.showLong(R.string.video_playing_end_tip);
            } else {
                ToastUtils.showLong(R.string.video_playing_end_has_next_tip);
            }
        } else {
            if (isLastVideoItem()) {
                ToastUtils.showLong(R.string.video_playing_end_tip);
            } else {
                ToastUtils.showLong(R.string.video_playing_end_has_next_tip);
            }
        }
    }

    /**
     * Writes the same countdown text to both ad controllers, so either one is current after a
     * screen switch.
     */
    @Override
    public void updateVideoAdTime(int time) {
        // ad time
        String adTimeString = String.format(context2.getString(R.string.video_ad_display_time), time);
        adFullScreenTimeText.setText(adTimeString);
        adSmallScreenTimeText.setText(adTimeString);
    }

    /**
     * Ad start marks the backend as started, blocks player touch, attaches the ad controller,
     * sizes the view and turns on orientation sensing; the countdown is written once per ad.
     */
    @Override
    public void initVideoPlayAdEvent(int videoTime) {
        videoStrategy.setIsInitVideoStartEvent(true);
        playerController.setDispatchTouchEvent(false);
        setVideoAdController();
        updateAspectRatio();
        restoreFullScreenStatus();
        orientationUtils.setEnable(true);
        if (!adTimeUpdated) {
            updateVideoAdTime(videoTime);
            adTimeUpdated = true;
        }
    }

    /**
     * Fills adControllerContainer with the current mode's ad controller at MATCH_PARENT in both
     * directions.
     */
    public void setVideoAdController() {
        if (fullScreenMode) {
            removeViewFromParent(adFullScreenController);
            adControllerContainer.addView(adFullScreenController, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            removeViewFromParent(adSmallScreenController);
            adControllerContainer.addView(adSmallScreenController, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Unmutes for the main video, clears the countdown flag and removes both ad controllers.
     */
    @Override
    public void videoAdPlatEndEvent() {
        videoStrategy.setVideoMute(false);
        // reset flag
        adTimeUpdated = false;
        removeViewFromParent(adSmallScreenController);
        removeViewFromParent(adFullScreenController);

    }

    public void setVideoPlayEventListener(VideoPlayEventListener listener) {
        eventListener = listener;
    }


    @Override
    public void setPageId(String pageId) {
        pageId2 = pageId;
    }

    /**
     * Full screen reports under a fixed page id; small screen uses the host's pageId2.
     */
    @Override
    public String getPageId() {
        return fullScreenMode ? "100005" : pageId2;
    }

    public int getVideoPlayerLifeCycle() {
        return lifeCycleState;
    }

    /**
     * Takes effect only if set before setVideoPlay, because getSkipTime reads it while the backend
     * is set up, then resets it.
     */
    public void setHistoryTimeMillis(long historyTimeMillis) {
        this.historyTimeMillis = historyTimeMillis;
    }

    @Deprecated
    public void setIsAlreadySkipHeadTime(boolean skipHeadDone) {
        this.skipHeadDone = skipHeadDone;
    }

    /**
     * Needed before setVideoPlay, onPause or onResume, all of which call orientationUtils.
     */
    public void setOrientationUtils(OrientationHelper orientationUtils) {
        this.orientationUtils = orientationUtils;
    }

    /**
     * Shows an overlay's top background and back bar only in full screen, each skipped if the
     * overlay lacks it. In full screen it also wires back to cancelFullScreen and sets the title.
     */
    private void showBackView(View view, boolean isFullScreen) {
        if (view == null) {
            return;
        }

        View viewTop = view.findViewById(R.id.view_playing_top_background);
        if (viewTop != null) {
            viewTop.setVisibility(isFullScreen ? VISIBLE : GONE);
        }

        View viewTopBack = view.findViewById(R.id.layout_top_back_with_title);
        if (viewTopBack != null) {
            viewTopBack.setVisibility(isFullScreen ? VISIBLE : GONE);
        }
        if (isFullScreen) {
            ImageView imgBack = view.findViewById(R.id.iv_back);
            imgBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelFullScreen();
                }
            });
            TextView title = view.findViewById(R.id.tv_video_title);
            title.setText(videoDetail.getMetadata().getTitle());
        }
    }

    /**
     * Applied to the three overlays that have a top bar each time the mode changes.
     */
    private void showBackView(boolean isFullScreen) {
        showBackView(noNetworkView, isFullScreen);
        showBackView(mobileNetworkView, isFullScreen);
        showBackView(loadingErrorView, isFullScreen);
    }

    private void onBackClick(View view) {
        cancelFullScreen();
    }

    private void clearSettingDialog(DialogInterface it) {
        settingDialog = null;
    }

    /**
     * Settings button on the full-screen replay overlay; like the controller's button, its dismiss
     * listener clears the field.
     */
    private void onSettingClick(View view) {
        settingDialog = SettingDialog.newInstance();
        settingDialog.setOnDismissListener(this::clearSettingDialog);
        settingDialog.show(((AppCompatActivity) context2).getSupportFragmentManager(), "");
        DataReportUtils.getInstance(context2).openSettingDialogEvent();
    }

    /**
     * Offline: history is cleared so the head-skip offset or 0 applies, the backend seeks there
     * and the offline overlay shows. Online: the source is rebuilt with a reset, then the previous
     * source type is restored and the backend's five-second end flag is cleared.
     */
    private void onReplayClick(View view) {
        if (!NetworkUtils.isConnected()) {
            if (videoStrategy != null) {
                historyTimeMillis = -1;
                videoStrategy.seekTo(getSkipTime(playerController, videoDetail));
            }
            showVideoNoNetworkView();
        } else {
            int videoSourceType = videoStrategy.getVideoSourceType();
            setVideoPlay(videoDetail, true);
            videoStrategy.setVideoSourceType(videoSourceType);
            videoStrategy.setVideoPlayingEndFiveSecondEvent(false);
        }
    }

    /**
     * Same steps as onReplayClick, for the small-screen replay overlay.
     */
    private void onSmallReplayClick(View view) {
        if (!NetworkUtils.isConnected()) {
            if (videoStrategy != null) {
                historyTimeMillis = -1;
                videoStrategy.seekTo(getSkipTime(playerController, videoDetail));
            }
            showVideoNoNetworkView();
        } else {
            int videoSourceType = videoStrategy.getVideoSourceType();
            setVideoPlay(videoDetail, true);
            videoStrategy.setVideoSourceType(videoSourceType);
            videoStrategy.setVideoPlayingEndFiveSecondEvent(false);
        }
    }

    public boolean isFullScreenMode() {
        return fullScreenMode;
    }

    public void setEpisodePositionClickListener(ChooseEpisodeDialog.EpisodeClickListener clickListener){
        episodeClickListener = clickListener;
    }

    /**
     * Unregisters the receiver, releases playback and removes the live data observers; the host
     * calls it when the page is destroyed.
     */
    public void onDestroy() {
        unregisterNetworkReceiver();
        release();
        removeLiveDataObservers();
    }

    /**
     * Releases the backend but keeps the reference, zeroes progress, unregisters from
     * PlayerManager2, stops every controller timer and the brightness listener, and closes
     * dialogs. Called by resetVideoPlayer, setEpisodeData with no episodes, and onDestroy.
     */
    public void release() {
        if (videoStrategy != null) {
            videoStrategy.release();
        }
        resetProgress();
        PlayerManager2.getInstance(context2.getApplicationContext()).setPlayerView(null);
        playerController.setDispatchTouchEvent(false);
        playerController.cancelDismissControlViewTimer();
        playerController.cancelLoadingTipTimer();
        playerController.cancelProgressTimer();
        playerController.unRegisterSystemBrightnessListener();
        dismissDialog();
    }

    /**
     * Reads the play box of the current mode, which onResume uses to decide whether to restart.
     */
    public boolean playCheckBoxIsChecked() {
        if (fullScreenMode) {
            return fullScreenPlayCheckBox.isChecked();
        }
        return smallScreenPlayCheckBox.isChecked();
    }

    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            context2.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    public long getVideoLength() {
        return videoStrategy != null ? videoStrategy.getVideoTotalTime() : 0;
    }

}
