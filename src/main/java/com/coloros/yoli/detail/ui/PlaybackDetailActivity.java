package com.coloros.yoli.detail.ui;

import com.heytap.mid_kit.common.view.PraiseView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.heytap.mid_kit.common.LiveDataBus;
import com.coloros.mid_kit.common.TaskExecutor;
import com.coloros.mid_kit.common.utils.StringUtils;
import com.coloros.yoli.FavoriteEvents;
import com.coloros.yoli.NetworkObserver;
import com.coloros.yoli.R;
import com.coloros.yoli.analytics.AppLauncher;
import com.coloros.yoli.analytics.EventReporter3;
import com.coloros.yoli.analytics.EventTracker;
import com.coloros.yoli.analytics.PlayEventLogger;
import com.coloros.yoli.databinding.ActivityPlaybackDetailBinding;
import com.coloros.yoli.databinding.ItemAdAppBinding;
import com.coloros.yoli.detail.ComeFromType;
import com.coloros.yoli.detail.DetailInfoFactory;
import com.coloros.yoli.detail.ExposureReporter;
import com.coloros.yoli.detail.PlaybackMode;
import com.coloros.yoli.detail.ViewMode.RelativeViewMode;
import com.coloros.yoli.detail.adapter.RelatedFeedAdapter;
import com.coloros.yoli.detail.adapter.RelatedHorizontalAdapter;
import com.coloros.yoli.detail.model.DetailInfo;
import com.coloros.yoli.detail.model.InfoItem;
import com.coloros.yoli.detail.ui.ad.AdClickType;
import com.coloros.yoli.detail.ui.ad.AdReporter;
import com.coloros.yoli.detail.ui.ad.AdRequestManager;
import com.coloros.yoli.detail.ui.ad.acs.ACSManagerImpl;
import com.coloros.yoli.detail.ui.ad.patch.PatchAdInfo;
import com.coloros.yoli.detail.ui.ad.patch.PatchAdLoader;
import com.coloros.yoli.detail.ui.ad.patch.PatchUserClickListener;
import com.coloros.yoli.login.LoginManager;
import com.coloros.yoli.maintab.pojo.FeedsVideoInterestInfo;
import com.coloros.yoli.maintab.ui.InterestListener;
import com.coloros.yoli.maintab.ui.MainTabActivity;
import com.coloros.yoli.maintab.ui.ShareHelper;
import com.coloros.yoli.mine.MineDataManager;
import com.coloros.yoli.mine.bean.AccuseArg;
import com.coloros.yoli.mine.model.HistoryItem;
import com.coloros.yoli.mine.ui.ReportActivity;
import com.coloros.yoli.network.VideoApi;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.coloros.yoli.utils.NetworkUtils;
import com.coloros.yoli.utils.NetworkUtils2;
import com.coloros.yoli.utils.ToastUtils;
import com.example.oppoplayerwrapper.control.PlayController;
import com.example.oppoplayerwrapper.ui.OppoExoPlayerView;
import com.example.oppoplayerwrapper.ui.PlaybackControlView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.oppo.browser.tools.NamedRunnable;
import com.oppo.browser.tools.util.AppUtils;
import com.oppo.oppoplayer.PlayerConfig;
import com.oppo.oppoplayer.Report;

import java.util.List;

/**
 * PlaybackDetailActivity plays a video from a URL.
 * It supports two playback modes, normal and fullscreen.
 * Normal mode shows the player with its controller and overlay layer, the video info,
 * comments and related videos; it also offers share, fullscreen and back.
 * In landscape, touch gestures change brightness, volume and playback position.
 */
@com.youngfeng.snake.a.a(Ur = false)
public class PlaybackDetailActivity extends BaseDetailActivity implements View.OnClickListener, View.OnTouchListener, DetailActionListener {
    private String TAG = PlaybackDetailActivity.class.getSimpleName();
    private ActivityPlaybackDetailBinding binding;
    private OppoExoPlayerView playerView;
    private String mUrl;
    /**
     * True when the launching intent asks for the comment panel to open at once; initViews then
     * marks the fragment visible and slides the panel in. The push path in parseIntent always
     * clears it.
     */
    private boolean showComment = false;

    private View playWrapperView;
    private RecyclerView mRecyclerView;

    /**
     * Portrait height of the player wrapper. toggleOrientation captures it just before switching
     * to landscape, and onConfigurationChanged writes it back on portrait, because landscape
     * replaces the height with MATCH_PARENT.
     */
    private int savedPlayHeight;

    private RelatedFeedAdapter feedAdapter;
    private RelatedHorizontalAdapter relatedAdapter;

    /**
     * Supplies related articles, the reloaded current article and like updates. It is created in
     * initPlayerCallbacks, so code that runs before that call must not use it.
     */
    private RelativeViewMode relativeViewModel;

    /**
     * Single controller whose player is bound, prepared, paused, detached and released by the
     * lifecycle callbacks and overlay actions below.
     */
    private PlayController playController = new PlayController();
    /**
     * Normal mode shows the whole detail page. Fullscreen mode opens straight into landscape,
     * builds no portrait related list and leaves the player unreleased in finish. parseIntent
     * replaces the value, reading it from the intent or forcing normal for push launches.
     */
    private PlaybackMode playbackMode = PlaybackMode.PLAYBACK_MODE_NORMAL;
    /**
     * Holds the orientation that onConfigurationChanged last applied, not the one most recently
     * requested; gesture handling, back handling and title visibility all branch on it.
     */
    private boolean isFullScreen = false;

    /**
     * Lets the overlay's default action call startPlayback only once; later actions of that kind
     * just resume the player that is already bound.
     */
    private boolean hasShownFirstPrompt = false;

    /**
     * Whether the player was set to play when onPause ran. onStop, onResume, the overlay's state 3
     * action and startPlayback read it to decide whether to detach, reattach or auto-start.
     */
    private boolean wasPlayingOnPause = false;

    private ComeFromType comeFromType;
    /**
     * Draws the network and error overlay over the player frame and calls onOverlayAction with the
     * state it was shown for; most playback starts and resumes pass through it.
     */
    private NetworkAbnormalHelper overlayController;


    /* extra parameter from intent */
    private FeedsVideoInterestInfo videoInfo;
    /**
     * Media type hint passed with mUrl to createMediaSource. Only the in-app path sets it, so a
     * push launch keeps whatever value it already held.
     */
    private String extension;
    /**
     * True when the caller was already playing this video. It hides the initial spinner, changes
     * the bindPlayer argument, and stops startPlayback from re-preparing a player that is not
     * idle.
     */
    private boolean isPlayingFromIntent;
    /**
     * Id of the comment being replied to, or empty for a top-level comment. replyToComment sets
     * it, and it is reset to empty whenever the input layout closes, so a later send does not
     * attach to an old reply target.
     */
    private String replyToId = "";
    /**
     * Supplies the system brightness on a 0-255 scale, which onTouch uses when the window has no
     * brightness override.
     */
    private BrightnessHelper brightnessHelper;

    private Window mWindow;

    /* report for playback */
    private boolean pushFlag = false;
    /**
     * Wall-clock time when the comment panel last opened; hideCommentPanel subtracts it from the
     * current time to log how long the panel stayed open.
     */
    private long commentOpenTime = 0;

    /* report for playback continuous time duration */
    private long resumeTime = 0;
    /**
     * Main-thread handler; onStop clears all of its pending callbacks and messages.
     */
    private Handler handler = new Handler();


    /* Gesture control bundle */
    private AudioManager audioManager;
    /**
     * maxVolume is read from the music stream in onCreate and sets the size of one volume step for
     * swipes; startVolume is the volume at ACTION_DOWN, and each move adds to it.
     */
    private int maxVolume = 0, startVolume = 0, volumeSnapshot = 0, brightnessSnapshot = 0;
    private float startBrightness = 1.0f; //window brightness 0 - 1.0
    private float touchStartX, touchStartY;
    /**
     * Set to true on every ACTION_DOWN and set to false as soon as a move is more vertical than
     * horizontal, so a single gesture cannot both seek and change volume or brightness.
     */
    private boolean isSeeking;
    /**
     * Start position and duration are captured at ACTION_DOWN; seekTargetPosition is clamped to
     * 0..duration before each seek.
     */
    private long seekStartPosition, seekTargetPosition, duration;
    /**
     * Window attributes cached in onCreate and written back through mWindow whenever brightness
     * changes; a screenBrightness of -1 means the window has no override.
     */
    private WindowManager.LayoutParams windowParams;

    /**
     * Callbacks from the patch ad shown after playback ends. Closing the ad swaps the player
     * container back in, and the ad's fullscreen button follows the same rule as
     * dispatchFullScreen.
     */
    private final PatchUserClickListener patchListener = new PatchUserClickListener() {
        @Override
        public void onClose(boolean closeBtnClick, ViewGroup adContainer, String channelId, int position) {
            binding.patchAdView.setVisibility(View.GONE);
            binding.playerContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFullScreenClick(boolean fullScreenClick, PatchAdInfo adInfo, ViewGroup adContainer) {
            // In fullscreen mode, leaving fullscreen finishes the activity with a result instead
            // of rotating back.
            if (playbackMode != PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
                toggleOrientation();
            } else {
                exitFullScreenWithResult();
            }
        }

        @Override
        public void onAdClick(PatchAdInfo adInfo) {
            // A click that carries no ad info is ignored; otherwise the ad target opens through
            // AdReporter.
            if (adInfo != null) {
                AdReporter.INSTANCE.openTarget(PlaybackDetailActivity.this, adInfo.getTargetUrl(), adInfo.getId(),
                        adInfo.getBrandName(), true);
            }
        }
    };

    /**
     * Fills videoInfo, mUrl, playbackMode, comeFromType, showComment and isPlayingFromIntent, and
     * returns whether the caller should go on loading. A serialized video_info extra selects the
     * in-app path. Without it the extras are treated as a push launch and copied field by field
     * into a new FeedsVideoInterestInfo. It returns false when a push carries the URL that is
     * already loaded, and it finishes the activity and returns false when it ends up with no URL.
     */
    private boolean parseIntent(Intent intent) {
        videoInfo = (FeedsVideoInterestInfo) intent.getSerializableExtra("video_info");
        Bundle bundle = intent.getExtras();

        // Push path: the launch is reported first, and every field comes from a separate flat
        // extra.
        if (videoInfo == null) {
            EventTracker.ensureInit();
            AppLauncher.reportLaunch(this, "");
            String statisticsid = bundle.getString("statisticsid");
            String articleId = bundle.getString("id");
            String title = bundle.getString("title");
            String source = bundle.getString("source");
            String sourceName = bundle.getString("sourceName");
            String statisticsName = bundle.getString("statisticsName");
            String commentUrl = bundle.getString("cmtUrl");
            String videoUrl = bundle.getString("videoUrl");
            String videoImageUrl = bundle.getString("videoImage");

            videoInfo = new FeedsVideoInterestInfo();
            videoInfo.setStatisticsid(statisticsid);
            videoInfo.setArticleId(articleId);
            videoInfo.setTitle(title);
            videoInfo.setSource(source);
            videoInfo.setSourceName(sourceName);
            videoInfo.setStatisticsName(statisticsName);
            try {
                // cmtCnt arrives as a string; if it is not a number, the comment count keeps the
                // new object's default.
                int commentCnt = Integer.valueOf(bundle.getString("cmtCnt"));
                videoInfo.setCommentCnt(commentCnt);
            } catch (NumberFormatException e) {
            }

            try {
                int likeCnt = bundle.getInt("likeCnt");
                videoInfo.setLikeCnt(likeCnt);
            } catch (NumberFormatException e) {
                int viewCnt = bundle.getInt("viewCnt");
                videoInfo.setVideoViewCnt(viewCnt);
            }

            try {
                int videoLen = bundle.getInt("videoLength");
                videoInfo.setVideoLength(videoLen);
            } catch (NumberFormatException e) {
            }

            try {
                long videoSize = bundle.getLong("videoSize");
                videoInfo.setVideoSize(videoSize);
            } catch (NumberFormatException e) {
            }

            videoInfo.setCommentUrl(commentUrl);
            videoInfo.setVideoImageUrl(videoImageUrl);

            // A repeated push for the URL already loaded returns false here, before mUrl or the
            // mode fields change, so onNewIntent skips reloading and the current playback goes on.
            if (mUrl != null && videoUrl.equals(mUrl)) {
                return false;
            }
            mUrl = videoUrl;
            // A push launch always opens the normal layout and never counts as already playing.
            playbackMode = PlaybackMode.PLAYBACK_MODE_NORMAL;
            comeFromType = ComeFromType.COME_FROM_TYPE_PUSH;
            showComment = false;
            isPlayingFromIntent = false;
        } else {
            // In-app path: the caller sends the URL, mode and flags next to the serialized info; a
            // missing "from" extra maps through ComeFromType as 0.
            mUrl = intent.getStringExtra("url");
            extension = intent.getStringExtra("extension");
            showComment = intent.getBooleanExtra("comment", false);

            playbackMode = (PlaybackMode) intent.getSerializableExtra("playback_mode");
            comeFromType = ComeFromType.getPlaybackModeFromInt(intent.getIntExtra("from", 0));

            isPlayingFromIntent = intent.getBooleanExtra("isplaying", false);
        }

        // A null or empty URL ends the activity. Callers must return at once when this method
        // yields false.
        if (mUrl == null || mUrl.equals("")) {
            finish();
            return false;
        }
        return true;
    }

    /**
     * Used for push launches, so that backing out of the detail screen lands on the main tab.
     */
    private void openMainTab() {
        Intent intent = new Intent(this, MainTabActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Teardown for every exit route, including exitFullScreenWithResult and the back handlers,
     * since Activity.onBackPressed finishes. Progress is reported while the player still exists,
     * and then the network listener, the player listeners and the view binding are removed. Only
     * normal mode stops and releases the player; in fullscreen mode it is left as it is, and the
     * result intent carries isplaying.
     */
    @Override
    public void finish() {
        super.finish();

        reportPlaybackProgress();
        NetworkObserver.getInstance(this).removeListener(networkListener);

        playController.removeListeners();
        if (playerView != null) {
            playerView.setPlayer(null);
        }
        if (playbackMode != PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
            playController.stop();
            playController.release();
        }
    }

    /**
     * Handles a new launch delivered to this existing instance. After parseIntent accepts the
     * intent, the views refresh, the new URL is prepared, history and related items reload, and a
     * fullscreen_push event is posted on LiveDataBus.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Checks the mode held before parseIntent, which may reset it to normal for a push.
        // Fullscreen mode never built the portrait list, so it is built here, and pushFlag marks
        // that a push replaced the content.
        if (playbackMode == PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
            initRecyclerView();
            pushFlag = true;
        }

        if (!parseIntent(intent)) {
            return;
        }
        refreshVideoInfo();

        loadVideoUrl(mUrl);

        MineDataManager.getInstance().addHistory(HistoryItem.from(videoInfo));
        relativeViewModel.loadRelated(DetailInfoFactory.buildRelatedRequest(videoInfo, comeFromType));

        LiveDataBus.get().with("fullscreen_push").postValue(new Object());
    }

    /*
     * @param savedInstanceState
     *
     * It contains two kinds of playback modes based on the intent playback_mode param:
     * 1) PlaybackMode.PLAYBACK_MODE_NORMAL
     *  The playback started by single player layout, video title, thumb up, share, and comment module.
     * 2) PlaybackMode.PLAYBACK_MODE_FULLSCEEN
     *  The playback started by single player layout
     *
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_playback_detail);
        binding.setActivity(PlaybackDetailActivity.this);

        // On an empty URL, parseIntent has already called finish; returning skips all view,
        // overlay and receiver setup, so receiverRegistered stays false and onDestroy does not
        // unregister.
        if (!parseIntent(getIntent())) {
            return;
        }

        if (videoInfo != null) {
            MineDataManager.getInstance().addHistory(HistoryItem.from(videoInfo));
            // Seeds the LiveData that the comment fragment reads through getCommentCountData.
            commentCountData.setValue(videoInfo.getCommentCnt());
            binding.setVideoInfo(videoInfo);
        }

        // No initial loading spinner is shown when the caller was already playing or the screen
        // opens in fullscreen mode.
        if (isPlayingFromIntent || playbackMode == PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
            binding.loadingView.setVisibility(View.GONE);
        }

        // ACSManagerImpl follows this activity's lifecycle until onDestroy removes it.
        getLifecycle().addObserver(ACSManagerImpl.getInstance(getApplicationContext()));

        overlayController = new NetworkAbnormalHelper(this, new NetworkAbnormalHelper.NetworkAbnormalListener() {
            @Override
            public void onOverlayAction(int state) {
                // State 3 is the overlay that onResume shows after a pause interrupted playback.
                // The view is reattached if onStop detached it, the position is moved back 1 ms,
                // and play resumes with the screen kept on.
                if (3 == state) {
                    if (wasPlayingOnPause) {
                        playerView.setPlayer(playController.getPlayer());
                    }
                    playController.seek(playController.getCurrentPosition() - 1);
                    playController.setPlayWhenReady(true);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else if (1 == state) {

                    // State 1 comes from the restart button. It rewinds to 0 and reports the
                    // previous run as fully watched, sending the duration as both the watched and
                    // total time and 100 as progress.
                    playController.seek(0);
                    Long total_time = playController.getPlayer().getDuration();
                    EventReporter3.reportPlay(PlaybackDetailActivity.this, videoInfo.getTitle(),
                            videoInfo.getVideoUrl(), videoInfo.getVideoUrl(), String.valueOf(total_time),
                            String.valueOf(total_time),
                            String.valueOf(videoInfo.getmContinuePosition()),
                            videoInfo.getFormId(), "",
                            String.valueOf(videoInfo.getVideoSize()), "",
                            "videoMain", "1", "detailPage", "click",
                            "porttrait", videoInfo.getArticleId());

                    VideoApi.getInstance().reportPlayProgress(videoInfo, total_time, 100, "newsListView", "detail");
                } else if (4 == state) {
                    // State 4 always rebinds through startPlayback before playing.
                    startPlayback();
                    playController.setPlayWhenReady(true);
                } else {
                    // Any other state, including the 2 shown from onCreate and the network
                    // listener, starts playback on the first action and only resumes the player
                    // after that.
                    if (!hasShownFirstPrompt) {
                        startPlayback();
                        hasShownFirstPrompt = true;
                    } else {
                        playController.setPlayWhenReady(true);
                    }
                }

                // Every action re-enables the player controls, which onOverlayShown turned off.
                playerView.setUseController(true);
            }

            @Override
            public void onOverlayDismiss(int state) {
            }

            @Override
            public void onOverlayShown() {
                if (binding.overlayLayout != null) {
                    // While the overlay is up, the player's own controls, the cover image and the
                    // spinner are hidden so they do not draw over it.
                    playerView.setUseController(false);
                }
                binding.coverImage.setVisibility(View.INVISIBLE);
                binding.loadingView.setVisibility(View.GONE);
            }
        });
        overlayController.setVideoInfo(videoInfo);

        // initViews must run first, because it looks up playerView and mRecyclerView, which
        // initPlayerCallbacks and the overlay call below both use.
        initViews();
        initPlayerCallbacks();

        // The first overlay is state 2; playback begins only when its action fires.
        overlayController.showOverlay(playerView.getOverlayFrameLayout(),
                2, isPlayingFromIntent, !isPlayingFromIntent);
        // Fullscreen mode requests landscape right away, and onConfigurationChanged then applies
        // the fullscreen layout.
        if (playbackMode == PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
            toggleOrientation();
        }
        playerView.showController();

        binding.setInterestListener(interestListener);

        binding.patchAdView.setUserClickListener(patchListener);


        // Package add, remove and replace broadcasts refresh the open or download label on app ad
        // items in the related list.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addDataScheme("package");
        registerReceiver(packageReceiver, intentFilter);
        // Records that the receiver is registered, so onDestroy unregisters it exactly once.
        receiverRegistered = true;

        // Gestures are read from the player view; onTouch ignores them outside fullscreen.
        playerView.setOnTouchListener(this);
        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        brightnessHelper = new BrightnessHelper(this);
        mWindow = getWindow();
        windowParams = mWindow.getAttributes();
        // A value of -1 here means no window override; onTouch swaps it for the system value at
        // each gesture start.
        startBrightness = windowParams.screenBrightness;
    }

    /**
     * Wires the static views: the related-list retry button, back, the comment input with its
     * 500-character limit and send action, the comment bar entry, and the CommentFragment in
     * webview_container. The fragment is added only when the container holds none, so a restored
     * fragment is reused. When showComment is set, the panel opens at once and is logged with the
     * listButton source.
     */
    private void initViews() {
        binding.setLoadState(1);
        // Retry resets the load state, shows the spinner and reloads related items for the current
        // video and origin.
        binding.relatedErrorLayout.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.setLoadState(1);
                binding.relatedLoadingView.setVisibility(View.VISIBLE);
                relativeViewModel.loadRelated(DetailInfoFactory.buildRelatedRequest(videoInfo, comeFromType));
            }
        });
        playWrapperView = findViewById(R.id.playback_detail_play_wrapper);
        mRecyclerView = findViewById(R.id.playback_detail_recycleview);

        playerView = findViewById(R.id.playback_detail_oppoexoplayerview);
        if (videoInfo != null) {
            binding.coverImage.setImageURI(videoInfo.getVideoImageUrl());
        }

        binding.titleBar.backButton.setOnClickListener(view -> onBackAction());
        binding.commentBar.setVisible(true);

        binding.commentInputLayout.commentInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        binding.commentInputLayout.commentInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
        binding.commentInputLayout.commentInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(TAG, "commentInput onFocusChange " + hasFocus);
                // Focusing the input while logged out starts login; unlike the comment bar entry
                // below, focus is not cleared here.
                if (hasFocus && videoInfo != null) {
                    if (!LoginManager.getInstance().isLoggedIn()) {
                        LoginManager.getInstance().login();
                        return;
                    } else {
                        PlayEventLogger.logCommentInputFocus(PlaybackDetailActivity.this, videoInfo.getArticleId(), videoInfo.getFormId());
                    }
                }
            }
        });

        registerKeyboardListener();

        // LengthFilter caps the input at 500 characters, and the override passes every call
        // straight through to it.
        InputFilter[] filters = {new InputFilter.LengthFilter(500) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return super.filter(source, start, end, dest, dstart, dend);
            }
        }};
        binding.commentInputLayout.commentInput.setFilters(filters);
        binding.commentInputLayout.commentInput.setOnEditorActionListener((v1, actionId, event) -> {

            // Only the IME send action submits, and only non-blank text; every editor action is
            // consumed by returning true.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String content = binding.commentInputLayout.commentInput.getText().toString();
                if (content.toString().trim().length() > 0) {
                    submitComment(replyToId, content);
                }
            }
            return true;
        });
        binding.commentInputLayout.commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Log.e(TAG, "s = " + s + " start= " + start + " after = " + after + " count = " + count);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Log.e(TAG, "S = " + s + " start= " + start + " before = " + before + " count = " + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is measured after trimming, so whitespace-only text keeps send disabled;
                // at 500 trimmed characters or more, each change shows the limit toast.
                int len = s.toString().trim().length();
                if (len > 0) {
                    if (len >= 500) {
                        ToastUtils.makeText(PlaybackDetailActivity.this, R.string.max_comment_length).show();
                    }
                }
                if (len > 0) {
                    binding.commentInputLayout.sendButton.setEnabled(true);
                } else {
                    binding.commentInputLayout.sendButton.setEnabled(false);
                }
            }
        });
        // Starts disabled because the input starts empty; the watcher above enables it later.
        binding.commentInputLayout.sendButton.setEnabled(false);

        if (videoInfo != null) {
            binding.commentBar.commentCountText.setText("" + videoInfo.getCommentCnt());
        }

        // A logged-out user cannot keep focus on the entry: login starts and the focus is dropped.
        binding.commentBar.commentEntry.setOnFocusChangeListener((view, b) -> {
            if (!LoginManager.getInstance().isLoggedIn()) {
                LoginManager.getInstance().login();
                binding.commentBar.commentEntry.clearFocus();
                return;
            }
        });

        // add comment fragment
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.webview_container);
        // Skipped when the container already holds a fragment, such as one restored by the
        // fragment manager, or when there is no video info to build the comment URL from.
        if (null == fragment && videoInfo != null) {
            CommentFragment commentFragment = new CommentFragment();
            Bundle bundle = new Bundle();
            bundle.putCharSequence("url", videoInfo.getCommentUrl());
            bundle.putSerializable("video_info", videoInfo);
            if (showComment) {
                // The visible flag tells the fragment to start with its panel shown, and
                // commentOpenTime starts counting from now.
                bundle.putSerializable("visible", true);
                commentOpenTime = System.currentTimeMillis();
            }
            commentFragment.setArguments(bundle);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.webview_container, commentFragment);
            ft.commit();
        }
        if (showComment) {
            showCommentPanel(false);
            if (videoInfo != null) {
                PlayEventLogger.logCommentOpen(this, videoInfo.getArticleId(), videoInfo.getFormId(), "listButton");
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * Swaps the comment bar for the input layout. The default hint is set only when there is no
     * reply target, so a hint set by replyToComment stays.
     */
    private void showCommentInput() {
        if (TextUtils.isEmpty(replyToId)) {
            binding.commentInputLayout.commentInput.setHint(R.string.detail_comment_hint);
        }
        binding.commentInputLayout.getRoot().setVisibility(View.VISIBLE);
        binding.commentBar.setVisible(false);
    }

    /**
     * Runs three checks in order: network, login, then length. Each failure shows a toast or
     * starts login and returns without clearing the text. The comment is passed to the
     * CommentFragment in webview_container, and after that hand-off the keyboard is hidden and the
     * input goes back to empty with the default hint. The 500 limit here counts raw length,
     * whitespace included.
     */
    private void submitComment(String replyToId, String comment) {
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.makeText(this, R.string.search_app_download_no_network).show();
            return;
        }

        if (!LoginManager.getInstance().isLoggedIn()) {
            LoginManager.getInstance().login();
            return;
        }


        if (500 < comment.length()) {
            ToastUtils.makeText(this, R.string.max_comment_length).show();
            return;
        }

        CommentFragment commentFragment = (CommentFragment) getSupportFragmentManager().findFragmentById(R.id.webview_container);
        if (null != commentFragment) {
            commentFragment.sendComment(replyToId, comment);

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.commentInputLayout.commentInput.getWindowToken(), 0);
            binding.commentInputLayout.commentInput.setText("");
            binding.commentInputLayout.commentInput.setHint(R.string.detail_comment_hint);
            binding.commentInputLayout.commentInput.clearFocus();
        } else {
            ToastUtils.makeText(this, R.string.send_err).show();
        }
    }

    /**
     * Handles the title bar back button and detail_back. In fullscreen mode it finishes with
     * isplaying; in landscape under normal mode it only rotates back. In portrait it finishes with
     * the updated video_info and push flag, saving the current position as the resume point unless
     * playback has ended.
     */
    private void onBackAction() {

        if (isFullScreen) {
            if (playbackMode == PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
                Intent result = new Intent();
                if (playController.hasPlayer()) {
                    result.putExtra("isplaying", playController.getPlayer().getPlayWhenReady());
                }
                setResult(Activity.RESULT_OK, result);
                finish();
                return;
            }
            toggleOrientation();
        } else {
            Intent result = new Intent();

            if (videoInfo != null) {
                if (playController != null && playController.hasPlayer()
                        && playController.getPlaybackState() != Player.STATE_ENDED) {
                    videoInfo.setmContinuePosition(playController.getPlayer().getCurrentPosition());
                }
                result.putExtra("video_info", videoInfo);
            }
            result.putExtra("push", pushFlag);
            setResult(Activity.RESULT_OK, result);
            finish();
        }
    }

    /**
     * Shows the end-of-playback layout that matches the orientation and points its back and
     * restart buttons at onClick. In landscape both layouts get listeners, so a later rotation
     * finds the portrait one already wired. Fullscreen mode also hides the landscape related
     * strip.
     */
    private void updateControllerViews() {
        if (isFullScreen) {
            binding.landscapeEndLayout.getRoot().setVisibility(View.VISIBLE);
            binding.portraitEndLayout.getRoot().setVisibility(View.INVISIBLE);
            binding.landscapeEndLayout.titleBar.backButton.setOnClickListener(this);
            binding.landscapeEndLayout.titleBar.titleText.setVisibility(View.VISIBLE);
            binding.landscapeEndLayout.titleBar.titleText.setText(videoInfo.getTitle());
            binding.landscapeEndLayout.restartButton.setOnClickListener(this);
            binding.portraitEndLayout.titleBar.backButton.setOnClickListener(this);
            binding.portraitEndLayout.restartButton.setOnClickListener(this);

            if (playbackMode == PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
                binding.landscapeEndLayout.relatedList.setVisibility(View.GONE);
                binding.landscapeEndLayout.relatedLabel.setVisibility(View.GONE);
            }
        } else {
            binding.landscapeEndLayout.getRoot().setVisibility(View.INVISIBLE);
            binding.portraitEndLayout.getRoot().setVisibility(View.VISIBLE);
            binding.portraitEndLayout.restartButton.setOnClickListener(this);
            binding.portraitEndLayout.titleBar.backButton.setOnClickListener(this);
        }
    }

    /**
     * Binds the controller's player to playerView, prepares mUrl when needed, restores the resume
     * point, installs the playback callbacks, and starts play unless a pause interrupted it. A
     * null PlayerConfig from bindPlayer finishes the activity. Fullscreen mode prepares only an
     * idle player and otherwise keeps the existing one; normal mode also re-prepares whenever the
     * caller was not already playing.
     */
    private void startPlayback() {
        if (playbackMode == PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
            PlayerConfig cfg = playController.bindPlayer(true, this, playerView, false, false);
            if (cfg == null) {
                finish();
                return;
            }

            if (cfg.getPlaybackState() == Player.STATE_IDLE) {
                MediaSource source = playController.createMediaSource(mUrl, extension);
                playController.prepare(source);

                // A resume point of 0 needs no seek, and one equal to the duration restarts at 0;
                // for example, 30000 on a 120000 ms video seeks to 30000.
                if (videoInfo != null && videoInfo.getmContinuePosition() != 0) {
                    if (videoInfo.getmContinuePosition() == playController.getPlayer().getDuration()) {
                        playController.seek(0);
                    } else {
                        playController.seek(videoInfo.getmContinuePosition());
                    }

                }
            } else if (cfg.getPlaybackState() == Player.STATE_ENDED) {
                binding.landscapeEndLayout.relatedList.setVisibility(View.GONE);
                binding.landscapeEndLayout.relatedLabel.setVisibility(View.GONE);
                binding.loadingView.setVisibility(View.GONE);
                binding.landscapeEndLayout.restartButton.setOnClickListener(this);
            }

        } else {
            PlayerConfig cfg = playController.bindPlayer(true, this, playerView, !isPlayingFromIntent, false);
            if (cfg == null) {
                finish();
                return;
            }

            if (!isPlayingFromIntent || cfg.getPlaybackState() == Player.STATE_IDLE) {

                MediaSource source = playController.createMediaSource(mUrl, extension);
                playController.prepare(source);
                if (videoInfo != null) {
                    Long total_time = playController.getPlayer().getDuration();
                    // Resume points at or past the duration restart from 0; otherwise playback
                    // continues where the caller stopped, for example at 45000 ms on a 60000 ms
                    // video.
                    if (videoInfo.getmContinuePosition() >= total_time) {
                        playController.seek(0);
                    } else {
                        playController.seek(videoInfo.getmContinuePosition());
                    }
                }

            } else {

                if (cfg.getPlaybackState() == Player.STATE_ENDED) {
                    updateControllerViews();
                }
            }

            // The back handlers skip saving the position of an ended player, so after this reset
            // their result carries 0.
            if (cfg.getPlaybackState() == Player.STATE_ENDED) {
                videoInfo.setmContinuePosition(0);
            }
        }

        // Player events drive the UI: the first frame hides the end layouts and cover, errors go
        // to the overlay, buffering toggles the spinner, and the end of playback shows the end
        // layout and the patch ad.
        playController.setCallback(new PlayController.PlaybackCallback() {
            @Override
            public void onRenderedFirstFrame() {
                binding.landscapeEndLayout.getRoot().setVisibility(View.INVISIBLE);
                binding.portraitEndLayout.getRoot().setVisibility(View.INVISIBLE);
                binding.coverImage.setVisibility(View.INVISIBLE);
                playerView.setUseController(true);
                Log.e("PlaybackDetail", "PlaybackDetail play callback: onRenderedFirstFrame");
            }

            @Override
            public void onPlaybackError(int errorType, ExoPlaybackException exception) {

                Log.e("PlaybackDetail", "PlaybackDetail play callback: onError " + errorType);
                EventReporter3.reportPlayError(PlaybackDetailActivity.this, "shortVideo", videoInfo.getArticleId(), videoInfo.getFormId(),
                        videoInfo.getTitle(), "", "detailPage", errorType + "", exception.getMessage(), videoInfo.getVideoUrl());
                if (overlayController != null && playerView != null) {
                    overlayController.showError(playerView.getOverlayFrameLayout(), errorType);
                    playerView.setUseController(false);
                    if (playController != null && playController.getPlayer() != null) {
                        // The position at the error becomes the resume point, so a later start or
                        // the back result continues from it.
                        videoInfo.setmContinuePosition(playController.getPlayer().getCurrentPosition());
                    }
                }
            }

            @Override
            public void onBuffering(boolean isLoading) {
                Log.e("PlaybackDetail", "PlaybackDetail play callback: onLoading " + isLoading);
                // The spinner shows only while buffering with play requested, so a paused player
                // that is buffering shows nothing.
                if (isLoading && playController.getPlayWhenReady()) {
                    binding.loadingView.setVisibility(View.VISIBLE);
                } else {
                    binding.loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onEnded() {
                Log.e("PlaybackDetail", "PlaybackDetail play callback: onRenderedFirstFrame");
                updateControllerViews();
                // tryShow reports whether an ad was shown; the player container is hidden only in
                // that case, and patchListener.onClose undoes it.
                boolean adVisible = binding.patchAdView.tryShow(null, null, 0, -1);
                binding.patchAdView.setVisibility(adVisible ? View.VISIBLE : View.GONE);
                binding.playerContainer.setVisibility(adVisible ? View.GONE : View.VISIBLE);
                playerView.hideController();
                // Controls stay disabled until onRenderedFirstFrame turns them back on for the
                // next playback.
                playerView.setUseController(false);
            }

            @Override
            public void onReady(boolean isPlaying) {
                Log.e("PlaybackDetail", "PlaybackDetail play callback: isPlaying " + isPlaying);
                if (isPlaying) {
                    binding.loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReport(Report report) {
                if (report == null) {
                    return;
                }

                boolean isWifi = NetworkUtils.isWifi(PlaybackDetailActivity.this);

                // The stats report sends 1 on Wi-Fi and 0 otherwise, with every numeric field
                // converted to a string.
                String networkType = isWifi ? "1" : "0";
                EventReporter3.reportPlayerStats(PlaybackDetailActivity.this, videoInfo.getTitle(),
                        videoInfo.getVideoUrl(), "", networkType, report.prepareTime + "",
                        report.firstFrameTime + "", report.bufferCount + "", report.bufferTime + "",
                        report.videoWidth + "", report.videoHeight + "", report.mimeType,
                        report.errorCode + "", report.playTime + "", report.droppedFrames + "",
                        videoInfo.getArticleId());
            }

            @Override
            public void onRepeatMode(int repeatMode) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onPositionDiscontinuity() {

            }
        });
        playController.addListeners();
        // After a pause, wasPlayingOnPause is true and the overlay's state 3 action resumes play
        // instead; otherwise play starts here and the screen is kept on.
        if (!wasPlayingOnPause) {
            playController.setPlayWhenReady(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Removes one layer per press. In landscape, fullscreen mode returns isplaying and finishes,
     * while normal mode rotates to portrait. In portrait, an open comment input closes together
     * with its panel and keyboard, then the panel alone, and only then does the activity finish
     * with video_info and push, as onBackAction does.
     */
    @Override
    public void onBackPressed() {
        if (isFullScreen) {
            if (playbackMode == PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
                Intent result = new Intent();
                if (playController.getPlayer() != null) {
                    result.putExtra("isplaying", playController.getPlayer().getPlayWhenReady());
                }
                setResult(Activity.RESULT_OK, result);
                super.onBackPressed();
            } else {
                toggleOrientation();
            }
        } else {
            if (binding.commentInputLayout.getRoot().getVisibility() == View.VISIBLE) {
                binding.commentBar.setVisible(true);
                binding.commentInputLayout.getRoot().setVisibility(View.GONE);
                replyToId = "";
                if (binding.commentPanel.getVisibility() == View.VISIBLE) {
                    hideCommentPanel();
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.commentInputLayout.commentInput.getWindowToken(), 0);
            } else if (binding.commentPanel.getVisibility() == View.VISIBLE) {
                hideCommentPanel();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.commentInputLayout.commentInput.getWindowToken(), 0);
            } else {
                Intent result = new Intent();

                if (videoInfo != null) {
                    if (playController != null && playController.hasPlayer()
                            && playController.getPlaybackState() != Player.STATE_ENDED) {
                        videoInfo.setmContinuePosition(playController.getPlayer().getCurrentPosition());
                    }

                    result.putExtra("video_info", videoInfo);
                }
                result.putExtra("push", pushFlag);
                setResult(Activity.RESULT_OK, result);
                super.onBackPressed();
            }
        }

        // Runs after whichever branch above was taken, so for push launches every back press also
        // opens the main tab and finishes.
        if (comeFromType == ComeFromType.COME_FROM_TYPE_PUSH) {
            openMainTab();
        }
    }

    /**
     * Switches the screen to a related article in place, or hands an ad article to AdReporter. For
     * a video, refreshArticle replaces videoInfo before the new URL loads; history, the related
     * list and the comment page then follow the new article, and the click is logged with the new
     * info and with fromId naming the list it came from.
     */
    private void onRelatedClick(PbFeedList.Article article, int position, String fromId) {
        // A visible patch ad is dismissed first so the player shows again.
        if (binding.patchAdView.isShowing()) {
            binding.patchAdView.setVisibility(View.GONE);
            binding.playerContainer.setVisibility(View.VISIBLE);
        }

        DetailInfo b = DetailInfo.fromArticle(article);
        if (b.isAdvert()) {
            AdReporter.INSTANCE.handleClick(this,
                    AdReporter.INSTANCE.buildClickInfo(b, position, false,
                            AdClickType.AD_RELATIVE_NON_BUTTON.getPosId(), "",
                            videoInfo != null ? videoInfo.getChannelId() : null,
                            AdRequestManager.getInstance().getRequestId()));
        } else {
            overlayController.hideOverlay();
            refreshArticle(article);

            // Only the article's first video is played.
            loadVideoUrl(article.getVideos(0).getUrl());

            MineDataManager.getInstance().addHistory(HistoryItem.from(videoInfo));
            relativeViewModel.loadRelated(DetailInfoFactory.buildRelatedRequestForArticle(article, comeFromType, videoInfo.getChannelId()));

            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.webview_container);
            if (null != fragment) {
                CommentFragment commentFragment = (CommentFragment) fragment;
                commentFragment.loadUrl(article.getCmtUrl());
            }

            if (videoInfo != null) {
                PlayEventLogger.logRelatedClick(this, videoInfo.getArticleId(), "video", videoInfo.getTitle(), position + "",
                        videoInfo.getFormId());
                EventReporter3.reportVideoClick(this, "shortVideo",
                        videoInfo.getArticleId(), videoInfo.getFormId(),
                        videoInfo.getTitle(), position + "",
                        "relatedPage", "videoMain", 1, "click", fromId);

                VideoApi.getInstance().reportVideoClick(videoInfo, "detail");
            }
        }
    }

    /**
     * Reports the time watched in this session and the share of the video it covers. The resume
     * point is subtracted, so a video resumed at 10000 ms and left at 40000 ms reports 30000; with
     * a 120000 ms duration, progress is 30000 * 100 / 120000 = 25. Nothing is sent without
     * videoInfo or a player. It is called from finish and before each new URL loads.
     */
    private void reportPlaybackProgress() {
        if (videoInfo != null && playController.getPlayer() != null) {
            long cur_time = playController.getPlayer().getCurrentPosition();
            Long total_time = playController.getPlayer().getDuration();

            cur_time -= videoInfo.getmContinuePosition();

            EventReporter3.reportPlay(PlaybackDetailActivity.this, videoInfo.getTitle(),
                    videoInfo.getVideoUrl(), videoInfo.getVideoUrl(), String.valueOf(cur_time),
                    String.valueOf(total_time),
                    String.valueOf(videoInfo.getmContinuePosition()),
                    videoInfo.getFormId(), "",
                    String.valueOf(videoInfo.getVideoSize()), "",
                    "videoMain", "1", "detailPage", "click",
                    "porttrait", videoInfo.getArticleId());

            int progress = (int) (cur_time * 100 / total_time);
            VideoApi.getInstance().reportPlayProgress(videoInfo, cur_time, progress, "newsListView", "relatedVideos");
        }
    }

    /**
     * Replaces the video on a running screen, after a related click or a new intent. It reports
     * progress for the current videoInfo first, prepares the single URI with an empty extension,
     * and shows overlay state 2 again.
     */
    private void loadVideoUrl(String videoUrl) {
        reportPlaybackProgress();
        Uri uri = Uri.parse(videoUrl);

        MediaSource mediaSource = PlayController.buildMediaSource(new Uri[]{uri}, new String[]{""});
        playController.prepare(mediaSource, true, true);

        overlayController.showOverlay(playerView.getOverlayFrameLayout(),
                2, isPlayingFromIntent, true);
    }

    /**
     * Returns the package name from a "package:" URI; any other scheme, a null URI or an empty
     * part gives null.
     */
    private String getPackageFromUri(Uri dataUri) {
        if (dataUri != null
                && "package".equals(dataUri.getScheme())) {
            String ssp = dataUri.getEncodedSchemeSpecificPart();
            if (!TextUtils.isEmpty(ssp)) {
                return ssp;
            }
        }
        return null;
    }

    /**
     * Set in onCreate right after registerReceiver and cleared in onDestroy right after
     * unregistering, which keeps the two calls paired.
     */
    private boolean receiverRegistered = false;
    /**
     * Listens for package installs, removals and replacements; the install check runs as a
     * background task and the label change on the UI thread.
     */
    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)
                    || Intent.ACTION_PACKAGE_REMOVED.equals(action)
                    || Intent.ACTION_PACKAGE_REPLACED.equals(action)
            ) {
                TaskExecutor.execute(new NamedRunnable("receiver-package-changed") {
                    @Override
                    protected void execute() {
                        String pkg = getPackageFromUri(intent.getData());
                        if (StringUtils.isNotEmpty(pkg)) {
                            refreshAppButtons(pkg);
                        }
                    }
                });
            }
        }

        // Relabels the first app ad in the portrait related list whose package matches, then
        // stops. Each article is converted to DetailInfo to test isApp and the package name. Only
        // a holder returned by cf for i + 1 that is an AdViewHolder with an app binding is
        // changed. The lookup is skipped when the portrait list does not exist.
        private void refreshAppButtons(final String pkg) {
            final boolean show_open = AppUtils.isAppInstalled(getApplicationContext(), pkg);
            TaskExecutor.runOnUiThread(() -> {
                // the portrait list only exists in normal mode
                if (feedAdapter == null) {
                    return;
                }
                int size = feedAdapter.getItemCount();
                for (int i = 0; i < size; i++) {
                    PbFeedList.Article article = feedAdapter.getArticle(i);
                    DetailInfo b = DetailInfo.fromArticle(article);
                    if (b != null && b.isApp() && pkg.equals(b.getPkgName())) {
                        RecyclerView.ViewHolder vh = mRecyclerView.cf(i + 1);
                        if (vh != null && vh instanceof RelatedFeedAdapter.AdViewHolder) {
                            RelatedFeedAdapter.AdViewHolder adVh = (RelatedFeedAdapter.AdViewHolder) vh;
                            ViewDataBinding binding = adVh.getBinding();
                            if (binding instanceof ItemAdAppBinding) {
                                ((ItemAdAppBinding) binding).actionButton.setText(show_open
                                        ? R.string.advert_app_open
                                        : R.string.advert_app_download);
                                break;
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Builds the portrait related list: a new RelatedFeedAdapter, cleared exposure records,
     * exposures tagged with the current channel, and item actions for clicks, likes and reports.
     * It is called once from initPlayerCallbacks in normal mode, or from onNewIntent when a push
     * arrives in fullscreen mode.
     */
    private void initRecyclerView() {

        feedAdapter = new RelatedFeedAdapter(getApplicationContext());
        ExposureReporter.INSTANCE.clear();
        feedAdapter.setOnExposureListener(exposure -> {
            exposure.setChannelId(videoInfo != null ? videoInfo.getChannelId() : "");
            ExposureReporter.INSTANCE.report(getApplicationContext(), exposure);
            return null;
        });
        feedAdapter.setFromId(videoInfo != null? videoInfo.getChannelId() : null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(feedAdapter);

        feedAdapter.setOnItemActionListener(new RelatedFeedAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(View v, PbFeedList.Article article, int position) {
                if (article == null) {
                    onDetailEmptyClick();
                    return;
                }

                onRelatedClick(article, position, "portrait");
            }

            @Override
            public void onPraiseClick(PraiseView praiseView, TextView countView) {
                praiseView.toggleLiked();
                Boolean isLike = !praiseView.isSelected();
                if (videoInfo != null) {
                    PlayEventLogger.logLikeClick(PlaybackDetailActivity.this,
                            videoInfo.getArticleId(), videoInfo.getTitle(), videoInfo.getFormId(), "detailButton");
                }
                // The count and selection change locally first, then the server update runs;
                // screens opened from favorites or history also get a favorite event with the new
                // state.
                updateLikeState(praiseView, countView, isLike);
                observeLikeResult(isLike);
                if (comeFromType == ComeFromType.COME_FROM_TYPE_FAVORITE
                        || comeFromType == ComeFromType.COME_FROM_TYPE_HISTORY) {
                    LiveDataBus.get().with("favorite").postValue(
                            new FavoriteEvents.FavoriteChangedEvent(isLike,
                                    videoInfo.getArticleId()));
                }
            }

            @Override
            public void onReportClick(View view) {
                if (videoInfo != null) {
                    // The report is built from the current video's identifiers and opens
                    // ReportActivity; without video info the click does nothing.
                    AccuseArg accuseArg = new AccuseArg();
                    accuseArg.setChannel_id(videoInfo.getChannelId());
                    accuseArg.setDocid(videoInfo.getArticleId());
                    accuseArg.setFromId(videoInfo.getFormId());
                    accuseArg.setSource(videoInfo.getSourceName());
                    accuseArg.setStatisticsid(videoInfo.getStatisticsid());
                    accuseArg.setStyleType("" + videoInfo.getStyleType());
                    accuseArg.setTitle(videoInfo.getTitle());
                    PlayEventLogger.logReportClick(PlaybackDetailActivity.this, videoInfo);
                    ReportActivity.start(PlaybackDetailActivity.this, accuseArg);
                }
            }
        });

    }

    /**
     * Connects the network listener, both related lists, the controller dispatch hooks and the
     * view model. The landscape strip is always created, but the portrait list only in normal
     * mode. Related results from getArticleList feed both lists, and origins that need the article
     * reloaded also observe getCurrentArticle.
     */
    private void initPlayerCallbacks() {

        NetworkObserver.getInstance(this).addListener(networkListener);
        if (playbackMode == PlaybackMode.PLAYBACK_MODE_NORMAL) {
            initRecyclerView();
        }

        relatedAdapter = new RelatedHorizontalAdapter(this);
        binding.landscapeEndLayout.relatedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.landscapeEndLayout.relatedList.setAdapter(relatedAdapter);
        relatedAdapter.setOnItemClickListener((v, article, position) -> {
            onRelatedClick(article, position, "landscape");
        });

        playerView.setControllerVisibilityListener(visibility -> {
            // The title bar follows the controller's visibility only in fullscreen.
            if (binding.titleBar.titleLayout != null && isFullScreen) {
                binding.titleBar.titleLayout.setVisibility(visibility);
            }
        });

        playerView.setDispatchController(new PlaybackControlView.ControlDispatcher() {
            @Override
            public boolean dispatchSeekTo(Player player, int windowIndex, long positionMs) {
                // Seeks from the seek bar are logged with the old and new positions before being
                // passed on.
                if (videoInfo != null) {
                    String cur_time = "" + player.getCurrentPosition();
                    PlayEventLogger.logSeek(PlaybackDetailActivity.this,
                            videoInfo.getArticleId(), videoInfo.getTitle(), videoInfo.getFormId(),
                            cur_time, "" + positionMs, "seekBar");
                }
                return super.dispatchSeekTo(player, windowIndex, positionMs);
            }

            @Override
            public boolean dispatchFullScreen(Player player, boolean isFullScreen) {
                if (playbackMode != PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
                    toggleOrientation();

                    if (videoInfo == null) {
                        return true;
                    }

                    // isFullScreen changes only in onConfigurationChanged, after the rotation
                    // requested above takes effect, so here it still holds the previous state:
                    // false logs entering fullscreen.
                    if (!PlaybackDetailActivity.this.isFullScreen) {
                        PlayEventLogger.logEnterFullScreen(PlaybackDetailActivity.this, videoInfo.getArticleId(), videoInfo.getTitle(), videoInfo.getFormId());
                    } else {
                        PlayEventLogger.logExitFullScreen(PlaybackDetailActivity.this, videoInfo.getArticleId(), videoInfo.getTitle(), videoInfo.getFormId());
                    }
                } else {
                    exitFullScreenWithResult();
                }
                return true;
            }

            @Override
            public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
                // The screen stays on only while play is requested.
                if (playWhenReady) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                return super.dispatchSetPlayWhenReady(player, playWhenReady);
            }
        });

        relativeViewModel = ViewModelProviders.of(this).get(RelativeViewMode.class);

        // Origins that need fresh info reload the article and refresh when it arrives; meanwhile
        // the list header is filled with what is already known.
        if (ComeFromType.isNeedreLoadInfo(comeFromType)) {
            relativeViewModel.getCurrentArticle().observe(this, article -> {
                refreshArticle(article);
            });
            relativeViewModel.loadArticle(DetailInfoFactory.buildArticleRequest(videoInfo, comeFromType));
            updateFeedAdapter();

        } else if (playbackMode == PlaybackMode.PLAYBACK_MODE_NORMAL) {
            updateFeedAdapter();
        }

        if (videoInfo != null) {
            relativeViewModel.loadRelated(DetailInfoFactory.buildRelatedRequest(videoInfo, comeFromType));
            // The list stays invisible until updateRelatedList receives a result.
            mRecyclerView.setVisibility(View.INVISIBLE);
        }

        loadAdInfo();
        relativeViewModel.getArticleList().observe(this, articleList -> {
            updateRelatedList(articleList);
        });

    }

    /**
     * Used in fullscreen mode instead of rotating: it logs the exit, then returns isplaying and
     * push to the caller before finishing.
     */
    private void exitFullScreenWithResult() {
        if (videoInfo != null) {
            PlayEventLogger.logExitFullScreen(PlaybackDetailActivity.this,
                    videoInfo.getArticleId(), videoInfo.getTitle(), videoInfo.getFormId());
        }
        Intent result = new Intent();
        if (playController.getPlayer() != null) {
            result.putExtra("isplaying", playController.getPlayer().getPlayWhenReady());
        }
        result.putExtra("push", pushFlag);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private void updateFeedAdapter() {
        // Builds the list header from the current info; it does nothing until feedAdapter exists.
        if (videoInfo != null && feedAdapter != null) {
            InfoItem infoItem = new InfoItem(videoInfo.getTitle(),
                    videoInfo.getVideoViewCnt(),
                    videoInfo.getLikeCnt(),
                    videoInfo.isLike(),
                    videoInfo.getSourceName());
            feedAdapter.setInfoItem(infoItem);
        }
    }

    private void refreshArticle(PbFeedList.Article article) {
        // Merges the article into videoInfo, passing the old object to the converter, then
        // refreshes the views and reloads the patch ad; a null result skips both steps.
        videoInfo = FeedsVideoInterestInfo.convortArticleToFeedsVideoInterestInfo(article, videoInfo);
        if (videoInfo == null) {
            return;
        }
        refreshVideoInfo();
        loadAdInfo();
    }

    private void loadAdInfo() {
        // Loads the patch ad for the current form id, or for an empty id when there is no info; a
        // null ad leaves the ad view unchanged.
        PatchAdLoader.INSTANCE.load(videoInfo != null? videoInfo.getFormId() : "", adInfo -> {
            if (adInfo == null) {
                return null;
            }
            binding.patchAdView.setData(adInfo, true);
            return null;
        }, getApplicationContext());
    }

    /**
     * Pushes videoInfo into the bindings, the comment counter, the title and the overlay, then
     * updates the shared comment count and the list header. Push launches also add history, reload
     * related items and create the comment fragment if it is missing.
     */
    private void refreshVideoInfo() {
        if (videoInfo != null) {
            binding.coverImage.setImageURI(videoInfo.getVideoImageUrl());

            binding.setVideoInfo(videoInfo);
            binding.commentBar.commentCountText.setText("" + videoInfo.getCommentCnt());
            if (binding.titleBar.titleText != null) {
                binding.titleBar.titleText.setText(videoInfo.getTitle());
            }

            overlayController.setVideoInfo(videoInfo);
        }

        commentCountData.setValue(videoInfo.getCommentCnt());
        updateFeedAdapter();

        /* history will display the item that you just clicked and watched */
        if (comeFromType == ComeFromType.COME_FROM_TYPE_PUSH) {
            MineDataManager.getInstance().addHistory(HistoryItem.from(videoInfo));
            relativeViewModel.loadRelated(DetailInfoFactory.buildRelatedRequest(videoInfo, comeFromType));
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment = fm.findFragmentById(R.id.webview_container);
            if (null == fragment && videoInfo != null) {
                CommentFragment commentFragment = new CommentFragment();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("url", videoInfo.getCommentUrl());
                bundle.putSerializable("video_info", videoInfo);
                if (showComment) {
                    bundle.putSerializable("visible", false);
                }
                commentFragment.setArguments(bundle);
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.webview_container, commentFragment);
                ft.commit();
            }
        }
    }

    private void updateRelatedList(List<PbFeedList.Article> articleList) {
        // A null list clears only the portrait list, and the landscape strip keeps its items. In
        // fullscreen mode the portrait list is skipped even if onNewIntent created it.
        if (articleList != null) {
            binding.relatedLoadingView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            if (playbackMode != PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
                feedAdapter.setArticles(articleList);
            }

            relatedAdapter.setArticles(articleList);

        } else {
            if (feedAdapter != null) {
                feedAdapter.setArticles(null);
            }
        }
    }

    /**
     * Requests the orientation opposite to the current configuration. The portrait height is
     * stored before switching to landscape because onConfigurationChanged then replaces it with
     * MATCH_PARENT.
     */
    private void toggleOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            savedPlayHeight = playWrapperView.getLayoutParams().height;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * Applies the layout for the new orientation and sets isFullScreen, which the rest of the
     * class reads. Landscape expands the player wrapper; hides the details, the comment bar and
     * any open input with its keyboard; and shows the landscape end layout if playback had ended.
     * Portrait reverses this with the saved height and drops any brightness override set by
     * gestures.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            NetworkUtils.enterFullScreen(this);
            ViewGroup.LayoutParams params = playWrapperView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            playWrapperView.setLayoutParams(params);

            binding.detailContent.setVisibility(View.INVISIBLE);

            playerView.setFullScreenStatus(true);
            binding.patchAdView.setIsFullScreen(true);
            binding.commentBar.setVisible(false);
            binding.commentBar.executePendingBindings();

            isFullScreen = true;

            if (playController.isEnded()) {
                binding.landscapeEndLayout.getRoot().setVisibility(View.VISIBLE);
                binding.portraitEndLayout.getRoot().setVisibility(View.INVISIBLE);
            }
            if (binding.titleBar.titleText != null) {
                binding.titleBar.titleText.setVisibility(View.VISIBLE);
                binding.titleBar.titleText.setText(videoInfo.getTitle());
            }

            if (binding.commentInputLayout != null && binding.commentInputLayout.getRoot().getVisibility() == View.VISIBLE) {
                binding.commentInputLayout.getRoot().setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.commentInputLayout.commentInput.getWindowToken(), 0);
            }
        } else {
            isFullScreen = false;
            binding.detailContent.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = playWrapperView.getLayoutParams();
            params.height = savedPlayHeight;
            playWrapperView.setLayoutParams(params);

            playerView.setFullScreenStatus(false);
            binding.patchAdView.setIsFullScreen(false);
            binding.commentBar.setVisible(true);

            if (playController.isEnded()) {
                binding.landscapeEndLayout.getRoot().setVisibility(View.INVISIBLE);
                binding.portraitEndLayout.getRoot().setVisibility(View.VISIBLE);
            }
            NetworkUtils.exitFullScreen(this);

            if (binding.titleBar.titleText != null) {
                binding.titleBar.titleText.setVisibility(View.GONE);
            }

            binding.titleBar.titleLayout.setVisibility(View.VISIBLE);

            /* leaving fullscreen restores the default window brightness */
            windowParams.screenBrightness = -1.0f;
            mWindow.setAttributes(windowParams);
        }
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        handler.removeCallbacksAndMessages(null);

        // A player view detached here is reattached by overlay state 3 after the activity resumes.
        if (wasPlayingOnPause) {
            playerView.setPlayer(null);
        }

        if (videoInfo != null) {
            String came = ComeFromType.getFromDesc(comeFromType);
            long timePeriod = System.currentTimeMillis() - resumeTime;
            // Stay time is the number of whole seconds, plus one whenever the total exceeds 500
            // ms: 2300 ms gives 2 + 1 = 3, 1000 ms gives 1 + 1 = 2, and 400 ms gives 0.
            long continueTime = timePeriod / 1000 + (timePeriod > 500 ? 1 : 0);

            // The log is skipped for origins without a description, but the stay time is still
            // reported.
            if (came != null) {
                PlayEventLogger.logStayDuration(PlaybackDetailActivity.this, videoInfo.getArticleId(), videoInfo.getTitle(),
                        videoInfo.getFormId(), continueTime + "", came);
            }

            VideoApi.getInstance().reportStayTime(videoInfo, continueTime);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Skipped when onCreate returned early, because the receiver was never registered.
        if (receiverRegistered) {
            unregisterReceiver(packageReceiver);
            receiverRegistered = false;
        }

        getLifecycle().removeObserver(ACSManagerImpl.getInstance(getApplicationContext()));
    }

    @Override
    protected void onPause() {
        // Records whether the player was set to play and pauses it, and always clears the
        // screen-on flag; the recorded value gates auto-start in startPlayback and the resume
        // overlay in onResume.
        super.onPause();

        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (playController.hasPlayer()) {
            wasPlayingOnPause = playController.getPlayWhenReady();
            if (wasPlayingOnPause) {
                playController.setPlayWhenReady(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (playController.getPlayer() != null) {
            // Shows overlay state 3 only when playback was running at pause time, is now paused
            // and the player is not idle; the overlay's action then resumes it.
            if (playController.getPlayer().getPlayWhenReady() != wasPlayingOnPause
                    && wasPlayingOnPause
                    && playController.getPlayer().getPlaybackState() != Player.STATE_IDLE) {

                overlayController.showOverlay(playerView.getOverlayFrameLayout(),
                        3, wasPlayingOnPause, false);
            }

            if (wasPlayingOnPause) {
                getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

        if (isFullScreen || playbackMode == PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
            NetworkUtils.enterFullScreen(this);
        }
        // Start of the stay period that onStop measures.
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onClick(View view) {
        // Restart shows overlay state 1, whose action rewinds and reports; the replay is logged
        // with landscape or portrait according to isFullScreen.
        switch (view.getId()) {
            case R.id.playback_detail_restart:
                if (playerView != null) {
                    overlayController.showOverlay(playerView.getOverlayFrameLayout(), 1, false, false);
                    if (videoInfo != null) {
                        String fromId = isFullScreen ? "landscape" : "portrait";
                        EventReporter3.reportVideoClick(PlaybackDetailActivity.this, "shortVideo",
                                videoInfo.getArticleId(), videoInfo.getFormId(),
                                videoInfo.getTitle(), "", "detailPage", "videoMain", 1, "replay", fromId);
                        VideoApi.getInstance().reportVideoClick(videoInfo, "detail");
                    }
                }
                break;
            case R.id.detail_back:
                onBackAction();
                break;
            default:
                break;
        }
    }

    /**
     * Send-button path; the watcher in initViews enables the button only for non-blank text, and
     * submitComment applies the remaining checks.
     */
    public void onSendClick(View v) {
        String content = binding.commentInputLayout.commentInput.getText().toString();
        submitComment(replyToId, content);
    }

    /**
     * Slides the comment panel from commentAnchor's bottom edge to its resting place over 500 ms;
     * for example, with an anchor bottom of 1200 px, translationY goes from 1200 to 0. The panel's
     * visibility, the fragment's panel flag and the open time are set when the animation starts.
     * If the comment bar is still visible, it is swapped for the input layout and the reply target
     * is cleared.
     */
    private void showCommentPanel(boolean isKeyboardShow) {

        showCommentInput();
        int bottom = binding.commentAnchor.getBottom();
        binding.commentAnchor.getTop();

        ObjectAnimator oa = ObjectAnimator.ofFloat(binding.commentPanel, "translationY", bottom, 0);
        oa.setDuration(500L);
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {
                binding.commentPanel.setVisibility(View.VISIBLE);
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.webview_container);
                if (fragment != null) {
                    CommentFragment commentFragment = (CommentFragment) fragment;
                    commentFragment.setPanelVisible(true);
                }
                commentOpenTime = System.currentTimeMillis();
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
            }

            @Override
            public void onAnimationCancel(final Animator animation) {
            }

            @Override
            public void onAnimationRepeat(final Animator animation) {
            }
        });

        if (binding.commentBar.getRoot().getVisibility() == View.VISIBLE) {
            binding.commentBar.setVisible(false);
            binding.commentInputLayout.getRoot().setVisibility(View.VISIBLE);
            replyToId = "";
        }
        oa.start();
    }


    public void onCommentClick(View view) {
        // Opens only when the panel is hidden, so repeated taps neither restart the animation nor
        // log again.
        if (binding.commentPanel.getVisibility() != View.VISIBLE) {
            showCommentPanel(false);
            if (videoInfo != null) {
                PlayEventLogger.logCommentOpen(this, videoInfo.getArticleId(), videoInfo.getFormId(), "detailButton");
            }
        }
    }

    public void onShareClick(View view) {

        ShareHelper.share(this, getSupportFragmentManager(), videoInfo, 2, comeFromType == ComeFromType.COME_FROM_TYPE_PUSH);
    }

    /**
     * Reverse of showCommentPanel: it logs how long the panel was open (for example, 8000 if it
     * closes 8000 ms after opening), tells the fragment when the animation starts, and makes the
     * panel invisible only when the 500 ms slide ends. An open input layout closes at once and the
     * reply target is cleared.
     */
    @Override
    public void hideCommentPanel() {
        int b = binding.commentAnchor.getBottom();
        ObjectAnimator oa = ObjectAnimator.ofFloat(binding.commentPanel, "translationY", 0, b);
        oa.setDuration(500L);
        if (videoInfo != null) {
            String cur_time = "" + (System.currentTimeMillis() - commentOpenTime);
            PlayEventLogger.logCommentClose(this, videoInfo.getArticleId(),
                    videoInfo.getFormId(), videoInfo.getTitle(), cur_time, videoInfo.getCommentUrl());
        }
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.webview_container);
                if (fragment != null) {
                    CommentFragment commentFragment = (CommentFragment) fragment;
                    commentFragment.setPanelVisible(false);
                }
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                binding.commentPanel.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(final Animator animation) {
            }

            @Override
            public void onAnimationRepeat(final Animator animation) {
            }
        });
        oa.start();

        if (binding.commentInputLayout.getRoot().getVisibility() == View.VISIBLE) {
            binding.commentBar.setVisible(true);
            binding.commentInputLayout.getRoot().setVisibility(View.GONE);
            replyToId = "";

        }
    }

    @Override
    public void replyToComment(final String replyToId, final String replyToName) {
        // reply panel show
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.commentInputLayout.commentInput.setHint(getResources().getString(R.string.reply) + " " + replyToName + ":");
                PlaybackDetailActivity.this.replyToId = replyToId;
                binding.commentInputLayout.commentInput.requestFocus();
                final InputMethodManager imm =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                binding.commentInputLayout.commentInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imm.showSoftInput(binding.commentInputLayout.commentInput, 1);
                    }
                }, 200);
                if (!LoginManager.getInstance().isLoggedIn()) {
                    LoginManager.getInstance().login();
                    return;
                }
            }
        });
    }

    @Override
    public void reportComment(String docId, String commentId) {
        AccuseArg accuseArg = new AccuseArg();
        accuseArg.setChannel_id(videoInfo.getChannelId());
        accuseArg.setDocid(docId);
        accuseArg.setFromId(videoInfo.getFormId());
        accuseArg.setSource(videoInfo.getSourceName());
        accuseArg.setStatisticsid(videoInfo.getStatisticsid());
        accuseArg.setStyleType("" + videoInfo.getStyleType());
        accuseArg.setTitle(videoInfo.getTitle());
        PlayEventLogger.logReportClick(this, videoInfo);
        ReportActivity.start(this, accuseArg);
    }

    /**
     * Comment count shared through getCommentCountData; onCreate and refreshVideoInfo set it.
     */
    private MutableLiveData<Integer> commentCountData = new MutableLiveData<Integer>();

    @Override
    public MutableLiveData<Integer> getCommentCountData() {
        return commentCountData;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCommentPosted(boolean success) {
        // On success the count goes up by one locally and is shown; a failure changes nothing.
        if (success) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (videoInfo != null) {
                        videoInfo.setCommentCnt(videoInfo.getCommentCnt() + 1);
                        binding.commentBar.commentCountText.setText("" + videoInfo.getCommentCnt());
                    }
                }
            });
        }
    }

    /**
     * Changes the local like count and selection without waiting for the server. Unliking never
     * goes below zero, so 0 stays 0, while liking at 5 gives 6.
     */
    private void updateLikeState(final PraiseView view, final TextView likeCnt, boolean isLike) {
        int count = videoInfo.getLikeCnt();

        if (isLike) {
            count += 1;
        } else {
            count = count <= 0 ? 0 : count - 1;
        }
        videoInfo.setLikeCnt(count);
        String cntStr = "" + count;
        likeCnt.setText(cntStr);
        videoInfo.setLike(isLike);
        view.setSelected(isLike);
    }

    /**
     * Syncs the like state and count through the view model only after updateLike emits true;
     * false leaves the local change in place.
     */
    private void observeLikeResult(final Boolean isLike) {
        relativeViewModel.updateLike(videoInfo).observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                onResult((Boolean) obj);
            }

            public void onResult(Boolean aBoolean) {
                if (!aBoolean) {
                    return;
                }
                relativeViewModel.syncLike(isLike, videoInfo.getLikeCnt(), videoInfo.getArticleId());
            }
        });
    }

    /**
     * for keyboard
     *
     * @param keyboardHeight
     */
    @Override
    protected void onKeyboardShown(int keyboardHeight) {
        Log.e(TAG, "onShowKeyboard show");
        // When the keyboard appears and the input layout is not shown, the layout replaces the
        // comment bar and takes focus; a reply hint set earlier is kept.
        if (binding.commentInputLayout.getRoot().getVisibility() != View.VISIBLE) {
            binding.commentBar.setVisible(false);
            binding.commentInputLayout.getRoot().setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(replyToId)) {
                binding.commentInputLayout.commentInput.setHint(R.string.detail_comment_hint);
            }
            binding.commentInputLayout.commentInput.requestFocus();
        }
    }

    @Override
    protected void onKeyboardHidden() {
        Log.e(TAG, "onShowKeyboard hide");
        Fragment panel = getSupportFragmentManager().findFragmentById(R.id.webview_container);
        // With no fragment, or with one whose own input is not active, hiding the keyboard closes
        // the input layout and drops the reply target; an active fragment input keeps the layout
        // open.
        if (panel == null ? true : !((CommentFragment) panel).isInputActive()) {
            if (binding.commentInputLayout.getRoot().getVisibility() == View.VISIBLE) {
                binding.commentBar.setVisible(true);
                binding.commentInputLayout.getRoot().setVisibility(View.GONE);
                replyToId = "";
            }
        }
    }

    /**
     * Passed to the binding in onCreate; each callback defers to the InterestListener defaults.
     */
    private InterestListener interestListener = new InterestListener() {

        @Override
        public void onShare(Activity activity, FeedsVideoInterestInfo info) {
            super.onShare(activity, info);
        }

        @Override
        public void onFavorite(Activity activity, FeedsVideoInterestInfo info) {
            super.onFavorite(activity, info);
        }

        @Override
        public void onLike(Activity activity, FeedsVideoInterestInfo info) {
            super.onLike(activity, info);
        }

        @Override
        public void onDislike(Activity activity, FeedsVideoInterestInfo info) {
            super.onDislike(activity, info);
        }

        @Override
        public void onReport(Activity activity, FeedsVideoInterestInfo info) {
            super.onReport(activity, info);
        }
    };

    /**
     * Fullscreen gesture handler. ACTION_DOWN records volume, brightness, position and duration. A
     * move more vertical than horizontal changes brightness if the touch started in the left third
     * of the screen, volume if it started in the right third, and nothing in the middle third. A
     * more horizontal move seeks, unless the gesture has already gone vertical. It always returns
     * false, so the view still handles each event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (!isFullScreen) {
            return false;
        }

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                brightnessSnapshot = volumeSnapshot;

                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                startBrightness = windowParams.screenBrightness;

                if (startBrightness == -1) {
                    // For example, a system brightness of 128 gives a starting value of 128 / 255
                    // ≈ 0.50.
                    startBrightness = brightnessHelper.getSystemBrightness() / 255.0f;
                }

                isSeeking = true;
                touchStartX = motionEvent.getX();
                touchStartY = motionEvent.getY();
                duration = playController.getDuration();
                seekStartPosition = playController.getCurrentPosition();
                break;
            case MotionEvent.ACTION_MOVE:
                float dupX = Math.abs(touchStartX - motionEvent.getX());
                float dupY = Math.abs(touchStartY - motionEvent.getY());

                if (dupX < dupY) {  // y regard as volume & brightness
                    isSeeking = false;
                    float percentage; // current seekbar value : origin + delta
                    long  seekBarValue;
                    if (touchStartX < getWindowManager().getDefaultDisplay().getWidth() / 3) {
                        float delta = touchStartY - motionEvent.getY();
                        // The change is measured in screen heights, upward adding and downward
                        // subtracting: from 0.50, a swipe up of 480 px on a 1920 px screen gives
                        // 0.75, and results are clamped to 0..1.
                        percentage = startBrightness + delta / getWindowManager().getDefaultDisplay().getHeight();

                        if (percentage < 0) {
                            percentage = 0.0f;
                        } else if (percentage > 1.0f) {
                            percentage = 1.0f;
                        }
                        windowParams.screenBrightness = percentage;
                        mWindow.setAttributes(windowParams);
                        seekBarValue = (long) (percentage * 100);
                        binding.gestureIndicator.setProgress(seekBarValue, false);
                        binding.gestureIndicator.setImageResource(R.drawable.brightness);
                        binding.gestureIndicator.show();
                    } else if (touchStartX > getWindowManager().getDefaultDisplay().getWidth() / 3 * 2) {
                        // One volume step for every unit pixels of player height: a height of 1080
                        // with maxVolume 15 gives 72, so a 144 px swipe up adds 2 steps to the
                        // starting volume.
                        float unit = binding.playerContainer.getHeight() / maxVolume ;
                        float delta = touchStartY - motionEvent.getY();
                        changeVolume(delta / unit);
                        percentage = startVolume + delta / unit;

                        Log.d(TAG, "onVolumeGesture: value" + unit);

                        // The indicator shows the new volume as a percentage of maxVolume; for
                        // example, 10 of 15 gives 66.
                        seekBarValue = (long)((percentage / Float.valueOf(maxVolume)) * 100);
                        if (seekBarValue > 0) {
                            binding.gestureIndicator.setImageResource(R.drawable.volume);
                        } else {
                            binding.gestureIndicator.setImageResource(R.drawable.volume_off);
                        }

                        binding.gestureIndicator.setProgress(seekBarValue, false);
                        binding.gestureIndicator.show();
                    }
                } else {
                    if (isSeeking) {
                        float delta = motionEvent.getX() - touchStartX;
                        // A full-width swipe moves 100 * 450 = 45000 ms and a third of the width
                        // moves 15000 ms; the target is clamped to 0..duration and sought on every
                        // move.
                        seekTargetPosition = (long) (seekStartPosition + delta / getWindowManager().getDefaultDisplay().getWidth() * 100.0f * 450.0f);
                        if (seekTargetPosition <= 0) {
                            seekTargetPosition = 0;
                        } else if (seekTargetPosition > duration) {
                            seekTargetPosition = duration;
                        }

                        binding.gestureIndicator.setProgress(seekTargetPosition, true);
                        binding.gestureIndicator.show();
                        playController.seek(seekTargetPosition);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return false;
    }

    private void changeVolume(float delta) {
        // Sets the start volume plus the fractional step count, truncated to an int;
        // FLAG_PLAY_SOUND plays the system feedback tone.
        float newVolume = startVolume + delta;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)newVolume, AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * After a network change whose previous type is 0, a playing player that has not ended is
     * paused, its position is saved as the resume point, its controls are turned off and overlay
     * state 2 is shown; that overlay's action resumes play.
     */
    private NetworkObserver.NetworkChangeListener networkListener = new NetworkObserver.NetworkChangeListener() {
        @Override
        public void onNetworkChanged(boolean changed, int newNetworkType, int lastNetworkType, boolean isConnected) {
            if (lastNetworkType == 0) {
                if(playController.getPlayer() != null && !playController.isEnded() && playController.getPlayer().getPlayWhenReady()) {
                    // pause & show overlay,   record current play position
                    if (videoInfo != null) {
                        long pos_msec = playController.getPlayer().getCurrentPosition();
                        videoInfo.setmContinuePosition(pos_msec);
                    }
                    playController.getPlayer().setPlayWhenReady(false);
                    playerView.setUseController(false);
                    overlayController.showOverlay(playerView.getOverlayFrameLayout(), 2, false, false);
                }
            }
        }
    };

    private void onDetailEmptyClick() {
    }
}
