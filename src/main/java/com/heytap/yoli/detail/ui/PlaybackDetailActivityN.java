/*
 * Runs the short-video detail page. An incoming Intent (extras from a list, or a deep link or push
 * URI) picks the video, its source and the starting stage, and the page binds its player view into
 * the shared PlayerHolder to play it. The page switches between a portrait detail layout and
 * landscape full screen. Related videos, comments and the autoplay countdown are handled by
 * RelativeVideoController and AutoplayModule, which call back into the public methods near the
 * end. On the way out, the playing flag, position and stage go back to the caller in a result
 * Intent. onPause keeps a PlaybackState snapshot, and onResume replays it after a 500 ms delay.
 */
package com.heytap.yoli.detail.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.player.common.PlayerView2;
import com.heytap.browser.player.ui.c.DimenUtils;
import com.heytap.browser.tools.NamedTask;
import com.heytap.browser.tools.util.DisplayUtils2;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.bean.AutoPlaySetting;
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.image.ImageLoader2;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.network.viewmodel.RelativeViewMode;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.playback.PlaybackState;
import com.heytap.mid_kit.common.playreport.PlayMode;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.stat_impl.VideoFeedStatReporter;
import com.heytap.mid_kit.common.taskcenter.awards.SimpleActivityPresenter;
import com.heytap.mid_kit.common.utils.ComeFromPageIds;
import com.heytap.mid_kit.common.utils.DialogUtils;
import com.heytap.mid_kit.common.utils.ScreenUtils;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.mid_kit.common.video_log.VideoLogger;
import com.heytap.mid_kit.common.view.swip.SwipeBackLayout;
import com.heytap.player.MuteManager;
import com.heytap.player.PlayerHolder;
import com.heytap.player.feature.tracker.PlayStatReporter;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.player.helper.PlaybackHelper;
import com.heytap.player.helper.PlayerStates;
import com.heytap.player.widget.HeytapPlayerView;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.R;
import com.heytap.yoli.databinding.ActivityPlaybackDetailBinding;
import com.heytap.yoli.detail.DetailJumper;
import com.heytap.yoli.detail.adapter.RelativeVideoLandAdapter;
import com.heytap.yoli.maintab.ui.ShareDialogs;
import com.heytap.yoli.mine.ui.ReportActivity;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.pluginmanager.plugin_api.constants.PlaybackMode;
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType;
import com.heytap.yoli.route.VideoOpenEntity;
import com.heytap.yoli.route.VideoRouteInterceptor;
import com.heytap.yoli.statistic_api.stat.DurationRecord;
import com.heytap.yoli.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/** 视频播放（新）*/
@Route(path = "/yoli/short_video")
public class PlaybackDetailActivityN extends BasePlaybackDetailActivity implements PlayerKeyProvider, CommentCallback, OnCommentActionListener {

    /**
     * Used as the log tag and as the DurationRecord name; onVideoInfoChanged appends the video's
     * hashCode to it so that each video gets its own record.
     */
    private String TAG = PlaybackDetailActivityN.class.getSimpleName();
    public ActivityPlaybackDetailBinding mBinding;
    private WindowManager.LayoutParams mLayoutParams;
    private Window mWindow;
    private SimpleActivityPresenter mPresenter;
    private long mListPlayTime;
    private boolean mIsBuffing;
    private String channelFromId;
    private RelativeViewMode mViewModel;
    /**
     * Set to true on each path that closes the page while it runs in the full-screen playback
     * mode.
     */
    private boolean mExitFullScreen;
    /** 是否打开评论界面 */
    private boolean mOpenComment;
    /** 时长记录*/
    @Nullable private DurationRecord mDurationRecord;
    /**
     * Snapshot taken in onPause while the player is playing. mResumeTask consumes it and then sets
     * it back to null, so a non-null value means a resume is still pending.
     */
    private PlaybackState mSavedPlayInfo;
    /** 来源：例如点击列表,推送等*/
    private ComeFromType mComeFrom;
    /**
     * Keeps the source that was active before mComeFrom was overwritten by a deep link, a
     * full-screen autoplay or a related-video pick. The back and finish paths check both fields,
     * so a page first opened from a push still counts as a push page after the user switches
     * videos.
     */
    private ComeFromType mOldComeFrom;
    /** 保存上游页面信息*/
    private SourcePageInfo mSourcePageInfo;
    /**
     * Position handed over by the list; dispatchOnCreate passes it to showPatchAd when the stage
     * is 2.
     */
    private long mPlayPosition;
    /**
     * Created in initViews; most callbacks below dereference it without a check, so they rely on
     * initViews having run.
     */
    private RelativeVideoController mDetailRelativeModule;
    private AutoplayModule mAutoPlayModule;
    private RelativeVideoLandAdapter mLandAdapter;

    /**
     * Videos changed on this page, at most one entry per article id (see saveChangeVieoList). The
     * list is posted on "updata_item" when the page returns to a collect, list, album or topic
     * source.
     */
    private List<FeedsVideoInterestInfo> mChangeVideoInfo;

    private boolean mPausePlay;


    /** 播放阶段，0 无，2 广告中**/
    private int mPlayStage = 0;
    /**
     * Wall-clock start of the current visible stretch; onResume sets it and onStop turns it into a
     * reported stay time.
     */
    private long mDetailStayTime = 0L;
    private Handler mPostHander = new Handler();
    /**
     * Starts as "click"; onReplay sets it to "replay".
     */
    public String mPlayMode = "click";

    boolean isPlayEnd = false;

    @Nullable
    private DeepLinkBackManager mDeepLinkBackManager;

    /**
     * A lambda, so DeepLinkBackManager reads the video current at call time rather than at
     * construction. setVideoInfo replaces the object on each new deep-link intent.
     */
    private Function0<FeedsVideoInterestInfo> videoInfoCallback = () -> getVideoInfo();

    @Nullable
    private String mDeepLinkFrom = null;

    /** 控制栏隐藏时，同时隐藏标题栏*/
    private NamedTask runnable = new NamedTask("playdetail_title_cancel") {
        @Override
        protected void execute() {
            // The header is hidden only while the player controls are invisible or gone, so
            // controls that come back before this task runs keep the header. doPortChange and
            // onDestroy remove the task from the main queue.
            if (getPlayerView().getControllerVisible() == View.INVISIBLE
                    || getPlayerView().getControllerVisible() == View.GONE) {
                mBinding.headBroadcastContainer.layoutHeader.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected boolean supportRtl() {
        // Layout stays left-to-right on this page.
        return false;
    }

    /**
     * Returns true when the intent needs no further work: a missing intent or extras, or an
     * invalid deep link (each of these also finishes the page), or a deep link to the article
     * already shown. Returns false once video info, mode and source have been replaced;
     * onNewIntent then refreshes and replays.
     */
    @Override
    public boolean dealIntent(Intent data) {
        if (data == null) {
            CommonLog.i(TAG, "dealIntent intent==null");
            finish();
            return true;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            finish();
            CommonLog.i(TAG, "dealIntent bundle==null");
            return true;
        }
        // Cleared on every call, so a normal intent arriving after a deep-link one leaves it null,
        // and onNewIntent then hides and drops the old back manager.
        mDeepLinkFrom = null;

        // The deep-link branch needs both the flag and the URI extra; an intent with only one of
        // them is read through the extras branch.
        if (data.getBooleanExtra("from_deep_link", false)
                && data.hasExtra("uri_data")) {
            //走deeplink
            final VideoOpenEntity entity = VideoRouteInterceptor.uriHelper.parseFromUri(data);
            if (entity == null || !entity.isValid()) {
                CommonLog.i(TAG, "dealIntent entity is not valid");
                finish();
                return true;
            }
            mDeepLinkFrom = entity.getDeepLinkFrom();
            String id = entity.getId();
            String source = entity.getSource();
            FeedsVideoInterestInfo currentVideoInfo = getVideoInfo();
            // The new info carries only the article id and the source taken from the link.
            FeedsVideoInterestInfo videoInfo = new FeedsVideoInterestInfo();
            videoInfo.setArticleId(id);
            videoInfo.setSource(source);
            // The same id keeps the current info. Returning true here skips onNewIntent's replay
            // and UI refresh.
            if (currentVideoInfo != null && id.equals(currentVideoInfo.getArticleId())) {
                CommonLog.i(TAG, "dealIntent id == lastId ");
                return true;
            }
            setVideoInfo(videoInfo);
            setMode(PlaybackMode.PLAYBACK_MODE_NORMAL);
            // Keep the previous source before overwriting it, so the back handling can still tell
            // a push origin.
            mOldComeFrom = mComeFrom;
            if (data.getBooleanExtra("from_app_push", false)) {
                mComeFrom = ComeFromType.COME_FROM_TYPE_PUSH;
            } else {
                mComeFrom = ComeFromType.COME_FROM_TYPE_DEEPLINK;
            }
            // The match ignores case; any other value gives false, and a null value also gives
            // false because equalsIgnoreCase(null) returns false.
            mOpenComment = "true".equalsIgnoreCase(entity.getOpenComment()) ? true : false;
            if (mDetailRelativeModule != null) {
                mDetailRelativeModule.setmOpenComment(false);
            }
            // With playing false, setTrackParam reports CLICK_TO_PLAY unless the video already has
            // a positive continue position.
            setPlaying(false);
            // Deep-link entries get a fixed page source; mSourcePageInfo itself is left unchanged
            // on this path.
            setSourcePageInfo(new SourcePageInfo("8003", 0, "-1", -1, 0));
            setSwipeBackEnable(false);
            CommonLog.i(TAG, "dealIntent push  videoInfo = %s", videoInfo.toString());
        } else {
            FeedsVideoInterestInfo videoInfo = (FeedsVideoInterestInfo) data.getSerializableExtra("video_info");
            setVideoInfo(videoInfo);
            // The first video is what back results return under "video_info", and the only video
            // whose stage and position collectPlayInfoIntoIntent writes.
            setFirstInVideo(videoInfo);
            setUrl(data.getStringExtra("url"));
            setExtention(data.getStringExtra("extension"));
            if (getExtention() == null) {
                setExtention(getVideoInfo().getVideoType());
            }
            // Stage 2 makes dispatchOnCreate resume the patch ad at mPlayPosition instead of
            // starting playback. A missing extra means stage 0.
            mPlayStage = data.getIntExtra("PlayStage", 0);
            mPlayPosition = data.getLongExtra("PlayPosition", 0);
            boolean comment = data.getBooleanExtra("comment", false);
            setMode((PlaybackMode) data.getSerializableExtra("playback_mode"));
            mListPlayTime = data.getLongExtra("playTime", 0);
            int type = data.getIntExtra("from", 0);
            // The integer "from" extra is mapped to a source type; a missing extra maps from 0.
            mComeFrom = ComeFromType.getPlaybackModeFromInt(type);
            setPlaying(data.getBooleanExtra("isplaying", false));
            setReverse(data.getBooleanExtra("inverse",false));
            mSourcePageInfo = (SourcePageInfo) data.getSerializableExtra("source_pageinfo");
            setSourcePageInfo(mSourcePageInfo);
            mOpenComment = comment;
            if (mDetailRelativeModule != null) {
                mDetailRelativeModule.setmOpenComment(comment);
            }
        }
        String tag = TAG;
        CommonLog.i(tag, "get come from info*****>>>mComeFrom=%s, mSourcePageInfo=%s", mComeFrom == null ? "": mComeFrom.getDesc(),
                mSourcePageInfo != null? mSourcePageInfo.getPageID(): "");
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // In full-screen mode the push flag is recorded before the intent is read; it is returned
        // later under the "push" result extra.
        if (getMode() == PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
            setFullScreenPush(true);
        }
        if (dealIntent(intent)) {
            return;
        }

        // A deep-link origin gets a fresh back manager attached to the root's parent. Otherwise
        // any existing one is hidden and dropped, so it doesn't survive a later normal intent.
        if (StringUtils.isNonEmpty(mDeepLinkFrom)) {
            mDeepLinkBackManager = new DeepLinkBackManager(mBinding.getRoot().getParent(), mDeepLinkFrom, videoInfoCallback);
        } else {
            if (mDeepLinkBackManager != null) {
                mDeepLinkBackManager.hide(true);
                mDeepLinkBackManager = null;
            }
        }

        CommonLog.d(TAG, "onNewIntent.mode:%s", getMode());
        // Order matters: binding, title and related data are refreshed for the new video before
        // playback starts on this page's player view, and only then is "fullscreen_push"
        // broadcast.
        onPushVideoInfoDeal();
        PlaybackHelper.play("shortVideo", getVideoInfo(), getPlayerView());
        LiveDataBus.get().with("fullscreen_push").postValue(new Object());
    }

    /**
     * Rebinds the layout and title to the new video and puts the related list into its loading
     * state. It reloads related videos through the view model, using channelFromId from the first
     * video, reloads the comment URL only when attachFragment() returns true, and then
     * re-subscribes the controller to video info changes.
     */
    private void onPushVideoInfoDeal() {
        FeedsVideoInterestInfo videoInfo = getVideoInfo();

        if (videoInfo != null) {
            refreshUIOnVideoInfoChange();
            if (mBinding.headBroadcastContainer.tvTitle != null) {
                mBinding.headBroadcastContainer.tvTitle.setText(videoInfo.getTitle());
            }
        }
        mDetailRelativeModule.setLoadingRelativeVideoUIStatus();
        mViewModel.refresh(
                DetailJumper.completRefreshParam(videoInfo, mComeFrom, "detail"), channelFromId);
        if (mDetailRelativeModule.attachFragment()) {
            mDetailRelativeModule.loadCommentUrl(false);
        }

        mDetailRelativeModule.obseverVideoInfo();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void dispatchOnCreate(Intent data) {
        // Activity-scoped view model, so the same instance survives the rotations this page goes
        // through.
        mViewModel = ViewModelProviders.of(this).get(RelativeViewMode.class);

        // When Fresco has not been set up yet, ImageLoader2 is obtained before initViews, which
        // sets the cover image.
        if (!Fresco.hasBeenInitialized()) {
            CommonLog.d(TAG, "fresco has not been initialized");
            ImageLoader2.getInstance(this);
        }
        // initViews creates mBinding and both modules, so it has to run before every line below
        // that touches them.
        initViews();

        if (StringUtils.isNonEmpty(mDeepLinkFrom)) {
            mDeepLinkBackManager = new DeepLinkBackManager(mBinding.getRoot().getParent(), mDeepLinkFrom, videoInfoCallback);
        }
        FeedsVideoInterestInfo videoInfo = getVideoInfo();
        if (videoInfo != null) {
            channelFromId = videoInfo.getChannelId();
        }

        mBinding.playerView2.setPlayable(videoInfo);
        // The player gets its own fixed source info, separate from the page-level SourcePageInfo
        // set in dealIntent.
        SourcePageInfo sourcePageInfo = new SourcePageInfo("6001", 0, "3001", 0, 0);
        mBinding.playerView2.setSourcePageInfo(sourcePageInfo);
        mBinding.playerView2.setBusinessId("shortVideo");
        // reset=true clears the tracker's playable position to -1 on entry; mResumeTask passes
        // false so a resumed play keeps it.
        setTrackParam(true);
        // Three outcomes: stage 2 resumes the patch ad at the handed-over position; otherwise a
        // non-empty URL starts playback now; with no URL nothing plays here, and
        // onVideoInfoChanged starts playback once info arrives.
        if (2 == mPlayStage) {
            mBinding.playerView2.showPatchAd((int) mPlayPosition);
        } else if(!TextUtils.isEmpty(getUrl())) {
            playCurrentVideo();
        }
        mBinding.setActivity(this);
        mChangeVideoInfo = new ArrayList<>();

        if (getMode() == PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
            setSwipeBackEnable(false);
        }
        // Window and attributes are cached so that doPortChange can clear the screen-brightness
        // override on them.
        mWindow = getWindow();
        mLayoutParams = mWindow.getAttributes();
        // Starts a page-duration record; onDestroy and onVideoFinishReport read it with
        // computeOnce.
        mDurationRecord = new DurationRecord(TAG);
        mDurationRecord.setSelected(true);

        // The observer is tied to this activity's lifecycle. It restarts the autoplay countdown
        // only when the transmit dialog closes with page id "6001", the id this page passes to
        // showTransmitDialog.
        LiveDataBus.get().with("event_transmitdialog_dismiss", String.class).observe(this, pageID -> {
            CommonLog.v(TAG, "S = %s", pageID);
            if (mAutoPlayModule != null && "6001".equalsIgnoreCase(pageID)) {

                mAutoPlayModule.reStartTip();
            }
        });
    }

    /**
     * Always sets this activity on the tracker, with the full-screen flag taken from the mode. The
     * rest runs only outside full-screen mode and only with source info. The mode is CONTINUE when
     * already playing or when the video has a positive continue position, otherwise CLICK_TO_PLAY.
     * An empty from or fromID falls back to the page id, so from "" with page id "P" reports "P".
     * The video info must be non-null when isPlaying() is false.
     */
    private void setTrackParam(boolean reset) {
        VideoPlayTracker.get().setCurrentActivity(this, true, PlaybackMode.PLAYBACK_MODE_FULLSCEEN == getMode());
        if (PlaybackMode.PLAYBACK_MODE_FULLSCEEN != getMode() && getSourcePageInfo() != null) {
            VideoPlayTracker.get().setPlayMode(isPlaying() || getVideoInfo().getmContinuePosition() > 0 ? PlayMode.CONTINUE : PlayMode.CLICK_TO_PLAY);
            SourcePageInfo info = getSourcePageInfo();
            String from = info.getFrom();
            String fromID = info.getFromID();
            from = TextUtils.isEmpty(from) ? info.getPageID() : from;
            fromID = TextUtils.isEmpty(fromID) ? info.getPageID() : fromID;
            VideoPlayTracker.get().setPlaySource("6001", "6001", from, fromID);
            if (reset) {
                VideoPlayTracker.get().setPlayablePosition(-1);
            }
        }
    }

    private String getPlaySource() {
        // Push maps to "push" and both list types map to "channelList"; every other source falls
        // through to its description.
        switch (mComeFrom) {
            case COME_FROM_TYPE_PUSH:
                return "push";
            case COME_FROM_TYPE_LIST:
            case COME_FROM_TYPE_LIST_FULL:
                return "channelList";
        }
        return mComeFrom.getDesc();
    }

    protected void initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_playback_detail);
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, R.string.no_network_unified, false);
        }
        // Presenter for the task-center widget, attached to the draggable view in the layout; its
        // full-screen mode follows orientation below.
        mPresenter = SimpleActivityPresenter.newInstance(mBinding.getRoot().findViewById(R.id.draggable),
                getClass().getSimpleName());
        // Theme and doodle flags default to 1 when the launching intent omits them.
        int colorFullTheme = getIntent().getIntExtra("color_full_theme", 1);
        int channelDoodle = getIntent().getIntExtra("channel_doodle",1);
        mDetailRelativeModule = new RelativeVideoController(this, colorFullTheme, channelDoodle);
        // Closing the tip drops keep-screen-on. When the countdown expires, the next related
        // article is played.
        mAutoPlayModule = new AutoplayModule(this, new AutoplayModule.TipListener() {
            @Override
            public void onCloseTip() {
                if (mBinding != null) {
                    mBinding.getRoot().setKeepScreenOn(false);
                }
            }

            @Override
            public void onTimerEnter(PbFeedList.Article article, int position) {
                // Autoplay from full-screen mode turns the page into a normal detail page: the
                // source becomes full-screen autoplay, the old source is kept, and the current
                // article id is posted so the full-screen list can sync before the controller
                // plays the next article.
                if (getMode() == PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
                    setMode(PlaybackMode.PLAYBACK_MODE_NORMAL);
                    mOldComeFrom = mComeFrom;
                    mComeFrom = ComeFromType.COME_FROM_TYPE_FULLSCREEN_AUTOPLAY;
                    setFullScreenPush(true);
                    String articleId = getVideoInfo() != null ? getVideoInfo().getArticleId() : "";
                    LiveDataBus.get().with("event_update_fullscreen_list", String.class).postValue(articleId);
                }
                // The orientation label follows isFullScreen; the last argument true marks the
                // play as automatic.
                mDetailRelativeModule.onItemClick(article, position, isFullScreen() ? "landscape" : "portal",true);
            }
        });
        mAutoPlayModule.onCreate(mBinding.layoutAutoPlay);

        setPlayContainerView(findViewById(R.id.playback_detail_play_wrapper));
        setPlayerView(mBinding.playerView2);
        PlayerHolder.get().setPlayerView(getPlayerView());
        // A cover is drawn only when the shared player is not already playing this video, so
        // playback handed over from the list is not covered. getVideoInfo() must be non-null here.
        if (!PlayerStates.isPlaying(PlayerHolder.get(), getVideoInfo())) {
            mBinding.playerView2.setVideoCover(getVideoInfo().getVideoImageUrl());
        }

        mBinding.headBroadcastContainer.share.setOnClickListener(view -> ShareDialogs.showFullScreenShare(this, getSupportFragmentManager(), getVideoInfo(), 1, mComeFrom == ComeFromType.COME_FROM_TYPE_PUSH, "6001"));
        mBinding.headBroadcastContainer.backbtn.setOnClickListener(view -> {
            dealBackPressOrReturnBtn();
        });
        mBinding.transmit.setOnClickListener(view -> {
            DialogUtils.showTransmitDialog(this, getSupportFragmentManager(), getVideoInfo(), 2, false, "6001", -1);
        });
        mBinding.playerView2.setOnClickListener(view -> {
            onPlayClick();
        });
        mBinding.playerView2.setPlayerViewListener(new HeytapPlayerView.PlayerViewListener() {
            @Override
            public void onFullscreenClick(PlaybackState playbackState) {
                onDispatchFullScreen(playbackState);
            }

            @Override
            public void onControllerVisibleChange(boolean aBoolean) {
                if (isFullScreen()) {
                    mBinding.headBroadcastContainer.getRoot().setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                    mBinding.transmit.setVisibility(View.GONE);
                } else {
                    mBinding.transmit.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onReplay() {
                // Replay cancels the countdown, hides the recommendation row, switches the tracker
                // to REPLAY and reports a manual click-play for the current video.
                mAutoPlayModule.cancleTip();
                showRecommend(false);
                PlaybackDetailActivityN.this.mPlayMode = "replay";
                VideoPlayTracker.get().setPlayMode(PlayMode.REPLAY);
                FeedsVideoInterestInfo videoInfo = getVideoInfo();
                if (videoInfo != null) {
                    boolean isFullScreen = isFullScreen();
                    String publishName = null, publishId = null;
                    if (FeedsVideoInterestParser.getPublisherInfoObj(videoInfo) != null) {
                        publishName = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getName();
                        publishId = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo).getId();
                    }
                    reportClickPlay(videoInfo, false);
                    VideoLogger.getInstance().logPlayClick(videoInfo, "detail", "6001");
                    checkShowHeader();
                }
            }

            @Override
            public void onShowAds() {
                // While an ad shows, the screen stays on and the title header is hidden.
                if (mBinding != null && mBinding.getRoot() != null) {
                    mBinding.getRoot().setKeepScreenOn(true);
                }
                if (mBinding != null && mBinding.headBroadcastContainer != null
                        && mBinding.headBroadcastContainer.getRoot() != null) {
                    mBinding.headBroadcastContainer.getRoot().setVisibility(View.GONE);
                }
            }

            @Override
            public void onShowShare() {
                // The share view marks the end of a video: the header comes back, and onPlayedEnd
                // then chooses between the recommendation row and the autoplay countdown.
                if (mBinding != null && mBinding.getRoot() != null) {
                    mBinding.getRoot().setKeepScreenOn(true);
                }
                if (mBinding != null && mBinding.headBroadcastContainer != null
                        && mBinding.headBroadcastContainer.getRoot() != null) {
                    mBinding.headBroadcastContainer.getRoot().setVisibility(View.VISIBLE);
                }
                onPlayedEnd();
                checkShowHeader();
            }

            @Override
            public void onPlaying() {
                checkShowHeader();
            }
        });
        setHeaderBackground();
        attachKeyboardListeners();

        // Horizontal row of related videos for landscape; a click hides the row and plays the item
        // through the controller with auto=false.
        mLandAdapter = new RelativeVideoLandAdapter(this);
        mBinding.recommendVideoContainer.rvRecommend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.recommendVideoContainer.rvRecommend.setAdapter(mLandAdapter);
        mLandAdapter.setItemClickListener((view, article, index) -> {
            showRecommend(false);
            mDetailRelativeModule.onItemClick(article, index, "landscape",false);
        });
        // The controller is created before this call but set up only here, with the comment flag
        // read in dealIntent.
        mDetailRelativeModule.onCreate(mBinding.detailLayout, mOpenComment, mBinding);
        checkShowHeader();
        // The transmit button starts hidden and appears only when the player controls become
        // visible in portrait.
        mBinding.transmit.setVisibility(View.GONE);
    }

    private void onPlayClick() {
        playCurrentVideo();
    }

    /** 关闭播放器静音*/
    private void openPlayerVolumn() {
        MuteManager.get().setMute("shortVideo", false);
    }

    private void playCurrentVideo() {
        // Takes the shared holder back if another view is attached, so playback renders here.
        if (mBinding.playerView2 != PlayerHolder.get().getPlayerView()) {
            PlayerHolder.get().setPlayerView(mBinding.playerView2);
        }
        PlaybackHelper.play("shortVideo", getVideoInfo());
    }

    /**
     * Stores the result data first. In portrait it then finishes only when the current or previous
     * source is a push.
     */
    private void setResultBeforeFinish() {
        putResultData();
        if (!isFullScreen()) {
            boolean isFromPush = mComeFrom == ComeFromType.COME_FROM_TYPE_PUSH || mOldComeFrom == ComeFromType.COME_FROM_TYPE_PUSH;
            if (isFromPush) {
                finish();
            }
        }
    }

    /**
     * "isplaying" is true when the player is playing or when the caller requests it with pause;
     * "playTime" is written only while playing. Stage and position are written only when the first
     * video equals the holder's current playable. If the user opened A and then switched to B, the
     * caller gets no stage or position. A null playbackState is collected from the player view.
     */
    private void collectPlayInfoIntoIntent(Intent intent, PlaybackState playbackState, boolean pause) {
        boolean isPlaying = PlayerStates.isPlaying(PlayerHolder.get());
        intent.putExtra("isplaying", isPlaying || pause);
        if (isPlaying) {
            intent.putExtra("playTime", PlayerHolder.get().getCurrentPosition());
        }
        // The error flag compares the holder's state code with 6.
        intent.putExtra("iserror", 6 == PlayerHolder.get().getPlayerState());
        //只有当前video与首个进入的video为同一个时才保存播放阶段和播放位置
        if (getFirstInVideo() != null && getFirstInVideo().equals(PlayerHolder.get().getPlayable())) {
            if (playbackState == null) {
                playbackState = mBinding.playerView2.collectPlayInfo();
            }
            intent.putExtra("PlayStage", playbackState.state);
            intent.putExtra("PlayPosition", playbackState.position);
        }
    }

    /**
     * Same exits as onBackPressed, except that the related controller is not asked to consume the
     * press. A push-origin page in portrait finishes directly without setting a result.
     */
    private void dealBackPressOrReturnBtn() {
        FeedsVideoInterestInfo videoInfo = getVideoInfo();
        if (isFullScreen()) {
            // A full-screen-mode page returns its play info and finishes; stopPlayIfNeed only
            // detaches the view in that mode. A normal page in landscape is rotated back to
            // portrait instead.
            if (getMode() == PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
                mExitFullScreen = true;
                Intent data = new Intent();
                collectPlayInfoIntoIntent(data, null, false);

                setResult(RESULT_OK, data);
                stopPlayIfNeed();
                finish();
            } else {
                doOrientationChange();
            }
            if (videoInfo != null) {
                FeedStatReporter.reportQuitFullScreen(PlaybackDetailActivityN.this, "6001", 0, "", 0, videoInfo.getArticleId(), videoInfo.getTitle());
            }
        } else {
            // The push check covers the previous source too, so switching to a related video
            // doesn't hide the push origin.
            boolean isFromPush = mComeFrom == ComeFromType.COME_FROM_TYPE_PUSH || mOldComeFrom == ComeFromType.COME_FROM_TYPE_PUSH;
            if (isFromPush) {//来自推送通知的进入的详情页
                stopPlayIfNeed();
                finish();
                return;
            }
            stopPlayIfNeed();

            Intent data = new Intent();
            if (getFirstInVideo() != null) {
                data.putExtra("video_info", getFirstInVideo());
            }
            data.putExtra("push", getFullScreenPush());
            data.putExtra("stopPlayerFromPage", true);
            setResult(RESULT_OK, data);

            // Only these four sources receive the list of changed videos.
            if (mComeFrom == ComeFromType.COME_FROM_TYPE_COLLECT
                    || mComeFrom == ComeFromType.COME_FROM_TYPE_LIST
                    || mComeFrom == ComeFromType.COME_FROM_TYPE_ALBUM
                    || mComeFrom == ComeFromType.COME_FROM_TYPE_TOPIC) {
                LiveDataBus.get().with("updata_item").postValue(mChangeVideoInfo);
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        FeedsVideoInterestInfo videoInfo = getVideoInfo();
        if (isFullScreen()) {
            if (getMode() == PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
                mExitFullScreen = true;
                Intent data = new Intent();
                collectPlayInfoIntoIntent(data, null, false);

                setResult(RESULT_OK, data);
                stopPlayIfNeed();
                super.onBackPressed();
            } else {
                doOrientationChange();
            }
            if (videoInfo != null) {
                FeedStatReporter.reportQuitFullScreen(PlaybackDetailActivityN.this, "6001", 0, "", 0, videoInfo.getArticleId(), videoInfo.getTitle());
            }
        } else {
            // When the controller consumes the press, the page stays and the countdown restarts.
            // Once its close animation ends, the deep-link back bar is shown again.
            if (mDetailRelativeModule.doOnBackPress(new OnCloseEndListener() {
                @Override
                public void onCloseEnd() {
                    if (mDeepLinkBackManager != null) {
                        mDeepLinkBackManager.show();
                    }
                }
            })) {
                mAutoPlayModule.reStartTip();
            } else {
                stopPlayIfNeed();

                Intent data = new Intent();
                if (getFirstInVideo() != null) {
                    data.putExtra("video_info", getFirstInVideo());
                }
                data.putExtra("push", getFullScreenPush());
                data.putExtra("stopPlayerFromPage", true);
                setResult(RESULT_OK, data);

                if (mComeFrom == ComeFromType.COME_FROM_TYPE_COLLECT
                        || mComeFrom == ComeFromType.COME_FROM_TYPE_LIST
                        || mComeFrom == ComeFromType.COME_FROM_TYPE_ALBUM
                        || mComeFrom == ComeFromType.COME_FROM_TYPE_TOPIC) {
                    LiveDataBus.get().with("updata_item").postValue(mChangeVideoInfo);
                }
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onContentViewSwipedBack() {
        FeedsVideoInterestInfo videoInfo = getVideoInfo();
        stopPlayIfNeed();

        Intent data = new Intent();
        if (getFirstInVideo() != null) {
            data.putExtra("video_info", getFirstInVideo());
        }
        data.putExtra("push", getFullScreenPush());
        setResult(RESULT_OK, data);
    }

    /**
     * Landscape, a full-screen state or full-screen mode gets the opaque top mask; portrait detail
     * gets the transparent variant.
     */
    public void setHeaderBackground() {
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mBinding.headBroadcastContainer.layoutHeader.setBackgroundResource(R.drawable.shape_video_item_mask_top);
        } else {
            if (isFullScreen() || getMode() == PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
                mBinding.headBroadcastContainer.layoutHeader.setBackgroundResource(R.drawable.shape_video_item_mask_top);
            } else {
                mBinding.headBroadcastContainer.layoutHeader.setBackgroundResource(R.drawable.shape_video_item_mask_top_tra);
            }
        }
    }

    /**
     * Outside full-screen mode it detaches the view, stores the current position as the continue
     * position and stops the shared player. In full-screen mode it only detaches the view and
     * playback is not stopped.
     */
    private void stopPlayIfNeed() {
        if (PlaybackMode.PLAYBACK_MODE_FULLSCEEN != getMode()) {
            mBinding.playerView2.setTransitionMode(true);
            PlayerHolder.get().setPlayerView(null);
            if (PlayerStates.isPlaying(PlayerHolder.get())
                    && PlayerHolder.get().getPlayable() instanceof FeedsVideoInterestInfo) {
                FeedsVideoInterestInfo feedsVideoInterestInfo = (FeedsVideoInterestInfo) PlayerHolder.get().getPlayable();
                long cp = PlayerHolder.get().getCurrentPosition();
                // Only positive positions are stored, so a player at 0 doesn't overwrite a saved
                // continue position.
                if (cp > 0) {
                    feedsVideoInterestInfo.setmContinuePosition(cp);
                    // The holder's playable and the page's video can be different objects that are
                    // equal, so both get the position.
                    if (feedsVideoInterestInfo.equals(getVideoInfo())) {
                        getVideoInfo().setmContinuePosition(cp);
                    }
                }
            }
            PlayerHolder.get().stop();
        } else {
            mBinding.playerView2.setTransitionMode(true);
            PlayerHolder.get().setPlayerView(null);
        }
    }

    /**
     * stopPlayIfNeed runs first. If the activity is already finishing it returns early, so no
     * second quit report or result is produced.
     */
    private void handleExitFullScreenAndFinish(PlaybackState playbackState, boolean pause) {
        FeedsVideoInterestInfo videoInfo = getVideoInfo();
        stopPlayIfNeed();
        if (isFinishing()) {
            return;
        }
        if (videoInfo != null) {
            FeedStatReporter.reportQuitFullScreen(PlaybackDetailActivityN.this, "6001", 0, "", 0, videoInfo.getArticleId(), videoInfo.getTitle());
        }
        Intent intent = new Intent();
        collectPlayInfoIntoIntent(intent, playbackState, pause);
        intent.putExtra("push", getFullScreenPush());
        CommonLog.i(TAG, "fullscreen handleExitFullScreenAndFinish %b,%s", pause, intent.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    public void refreshUIOnVideoInfoChange() {
        FeedsVideoInterestInfo videoInfo = getVideoInfo();
        if (videoInfo != null) {
            mBinding.setInfo(videoInfo);
        }
    }

    /**
     * Only requests the opposite orientation and sets swipe-back; the layout itself is switched by
     * doLandChange or doPortChange from onConfigurationChanged.
     */
    private void doOrientationChange() {
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setSwipeBackEnable(true);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setSwipeBackEnable(false);
            mBinding.transmit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            boolean flag = savedInstanceState.getBoolean("isFullScreen");
            Configuration configuration = getResources().getConfiguration();
            if (flag && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                doLandChange();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The navigation bar is hidden again on each focus change while in full screen.
        if (isFullScreen()) {
            ScreenUtils.hideSystemNavigationBar(this);
        }
    }

    /**
     * Applies the landscape layout: no padding, player container fills the parent, tracker and
     * player marked full screen. The controller adjusts its part, the full-screen flag is set
     * before the header check reads it, and true is posted to network-abnormal listeners.
     */
    protected void doLandChange() {
        ScreenUtils.hideSystemNavigationBar(this);
        mBinding.getRoot().setPaddingRelative(0, 0, 0, 0);
        ViewGroup.LayoutParams params = getPlayContainerView().getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getPlayContainerView().setLayoutParams(params);
        //页面是横屏时，修改横竖屏显示状态
        VideoPlayTracker.get().setCurrentActivity(this, true, true);
        getPlayerView().setFullScreen(true);
        mDetailRelativeModule.onLandChange();
        setFullScreen(true);
        checkShowHeader();
        LiveDataBus.get().with("on_orientation_netabnormal_screen_state").postValue(true);
        mBinding.transmit.setVisibility(View.GONE);
    }

    /**
     * Error or ad views hide the whole header. Landscape shows title and share with the current
     * title but doesn't change the header's own visibility. Portrait hides title and share and
     * shows the back button and header. The background is refreshed last in all three cases.
     */
    private void checkShowHeader() {
        FeedsVideoInterestInfo info = getVideoInfo();
        if (mBinding.headBroadcastContainer.tvTitle != null) {
            if (mBinding.playerView2.isShowError()) {
                mBinding.headBroadcastContainer.layoutHeader.setVisibility(View.GONE);
            } else if (mBinding.playerView2.isShowAds()) {
                mBinding.headBroadcastContainer.layoutHeader.setVisibility(View.GONE);
            } else {
                Configuration configuration = getResources().getConfiguration();
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mBinding.headBroadcastContainer.tvTitle.setVisibility(View.VISIBLE);
                    mBinding.headBroadcastContainer.share.setVisibility(View.VISIBLE);
                    if (info != null) {
                        mBinding.headBroadcastContainer.tvTitle.setText(info.getTitle());
                    }
                } else {
                    if (mBinding.headBroadcastContainer.tvTitle != null) {
                        mBinding.headBroadcastContainer.tvTitle.setVisibility(View.GONE);
                        mBinding.headBroadcastContainer.share.setVisibility(View.GONE);
                    }
                    mBinding.headBroadcastContainer.backbtn.setVisibility(View.VISIBLE);
                    mBinding.headBroadcastContainer.layoutHeader.setVisibility(View.VISIBLE);
                }
            }
            setHeaderBackground();
        }
    }

    /**
     * Reverse of doLandChange: it cancels the pending header-hide task, restores status-bar
     * padding and the port height, and clears any window brightness override. It hides the
     * recommendation row and posts false to network-abnormal listeners.
     */
    public void doPortChange() {
        AppExecutors.removeMainRunnable(runnable);
        VideoPlayTracker.get().setCurrentActivity(this, true, false);

        setFullScreen(false);
        ScreenUtils.showSystemNavigationBar(this);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        mBinding.getRoot().setPaddingRelative(0, DisplayUtils2.getStatusBarHeight(this), 0, 0);
        ViewGroup.LayoutParams params = getPlayContainerView().getLayoutParams();
        params.height = getVideoPortHeight();
        getPlayContainerView().setLayoutParams(params);
        getPlayerView().setFullScreen(false);
        mBinding.playerView2.setFullScreen(false);
        mDetailRelativeModule.onPortChange();
        showRecommend(false);
        checkShowHeader();
        mLayoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        mWindow.setAttributes(mLayoutParams);
        LiveDataBus.get().with("on_orientation_netabnormal_screen_state").postValue(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The presenter follows orientation, and in portrait it is asked to show again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            doLandChange();
            mPresenter.setFullScreenMode(true);
        } else {
            doPortChange();
            mPresenter.setFullScreenMode(false);
            mPresenter.tryShow();
        }
        mAutoPlayModule.onOrientationChange();
        if (mDeepLinkBackManager != null) {
            mDeepLinkBackManager.onConfigChanged(newConfig);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        reRotate();
        // Clears every pending callback and message on mPostHander.
        mPostHander.removeCallbacksAndMessages(null);
        FeedsVideoInterestInfo info = getVideoInfo();
        if (info != null) {
            String from = ComeFromType.getFromDesc(mComeFrom);

            long c = System.currentTimeMillis();
            // A remainder over 500 ms adds one whole second on top of the whole seconds. For
            // example, 2300 ms gives 2, 1600 ms gives 1 + 1 = 2, and 400 ms gives 0. The
            // start time is reset in every onResume, so each visible stretch is reported on its
            // own.
            long duration = (c - mDetailStayTime) / 1000 + ((c - mDetailStayTime) % 1000 > 500 ? 1 : 0);
            VideoFeedStatReporter.reportDetailStayTime(PlaybackDetailActivityN.this, info.getArticleId(), info.getTitle(), info.getFormId(), duration + "", from);
        }
        Configuration configuration = getResources().getConfiguration();
        // In portrait the presenter leaves full-screen mode when the page stops.
        if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mPresenter.setFullScreenMode(false);
        }
    }

    /**
     * An empty URL means the page was opened without one. The first info that arrives becomes the
     * first video and starts playback. Every call starts a new duration record named after the
     * video and updates the title and collect state.
     */
    public void onVideoInfoChanged() {
        FeedsVideoInterestInfo videoInfo = getVideoInfo();
        if (videoInfo != null) {
            if (TextUtils.isEmpty(getUrl())) {
                mBinding.playerView2.setPlayable(videoInfo);
                setFirstInVideo(videoInfo);
                setUrl(videoInfo.getUrl());
                playCurrentVideo();
            }

            mDurationRecord = new DurationRecord(TAG + videoInfo.hashCode());
            mDurationRecord.setSelected(true);
            mDurationRecord.setFocused(true);
            if (mBinding.headBroadcastContainer.tvTitle != null) {
                mBinding.headBroadcastContainer.tvTitle.setText(videoInfo.getTitle());
            }

            //更新收藏状态
            LiveDataBus.get().with("state_collect").postValue(videoInfo);
        }
    }

    @Override
    protected void onDestroy() {
        // Bus keys are removed and the controller is destroyed before super.onDestroy. The
        // read-finish report and the player release run after it, still using the current video
        // info.
        LiveDataBus.get().remove("updata_item");
        LiveDataBus.get().remove("event_transmitdialog_dismiss", this, null);
        LiveDataBus.get().remove("event_update_fullscreen_list");
        if (mDetailRelativeModule != null) {
            mDetailRelativeModule.destory();
        }
        if (mBinding != null) {
            mBinding.setActivity(null);
        }
        AppExecutors.removeMainRunnable(runnable);
        if (mPresenter != null) {
            mPresenter.setFullScreenMode(false);
        }
        super.onDestroy();
        FeedsVideoInterestInfo info = getVideoInfo();
        if (info != null) {
            long duration = 0;
            if (mDurationRecord != null) {
                // computeOnce gives the page duration; without a record the report uses 0.
                duration = mDurationRecord.computeOnce();
            }
            CommonLog.d(TAG, "onDestroy:duration=%d", duration);
            String pageId = ComeFromPageIds.pageIdResolver.getDetailPageId(getVideoInfo(), mComeFrom);
            CommonLog.i(TAG, "onDestory get page id info***>>>pageId=%s", pageId);
            RealTimeLogReport.logReadFinish(info, duration, pageId, String.valueOf(PlayerHolder.get().getPlaySpeed()));
        }
        if (mDeepLinkBackManager != null) {
            mDeepLinkBackManager = null;
        }
        releasePlayerViewIfNeed();
    }

    /**
     * Releases the shared player only when its view belongs to this activity, so a view another
     * page already took back is left alone.
     */
    private void releasePlayerViewIfNeed() {
        PlayerView2 playerView2 = PlayerHolder.get().getPlayerView();
        if (playerView2 == null) {
            return;
        }
        //退出当前页面时,如果播放器仍然绑定在该Context中,释放掉
        if (((View) playerView2).getContext() == this) {
            PlayerHolder.get().setPlayerView(null);
            if (PlayerStates.isPlaying(PlayerHolder.get())) {
                PlayerHolder.get().stop();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a pending resume so it cannot fire while paused.
        mBinding.getRoot().removeCallbacks(mResumeTask);
        // A finishing page skips the snapshot, because its exit paths have already stopped or
        // detached the player.
        if (!isFinishing()) {
            if (PlayerStates.isPlaying(PlayerHolder.get())) {
                restorePlayInfoAndPausePlay();
            }
        }
        if (mDurationRecord != null) {
            mDurationRecord.setFocused(false);
        }
        LiveDataBus.get().with("on_orientation_netabnormal_screen_state").postValue(false);
        mAutoPlayModule.stopTip();
        mDetailRelativeModule.reportCommentStayTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        openPlayerVolumn();
        // Full screen hides the navigation bar and drops the padding. Portrait draws under the
        // status bar and pads by its height.
        if (isFullScreen() || getMode() == PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
            ScreenUtils.hideSystemNavigationBar(this);
            mBinding.getRoot().setPaddingRelative(0, 0, 0, 0);
            mBinding.transmit.setVisibility(View.GONE);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            mBinding.getRoot().setPaddingRelative(0, DisplayUtils2.getStatusBarHeight(this), 0, 0);
        }
        mDetailStayTime = System.currentTimeMillis();
        // A keyboard left open from before the pause is closed, and onHideKeyboard restarts the
        // countdown.
        if (mIsShowSoft) {
            mDetailRelativeModule.hideKeybord();
            onHideKeyboard();
        }
        if (mDurationRecord != null) {
            mDurationRecord.setFocused(true);
        }
        mAutoPlayModule.reStartTip();
        mPresenter.setVisible(true);
        mPresenter.refresh();
        // Replays the onPause snapshot, if any, after 500 ms.
        resumePlay();
        mDetailRelativeModule.statAdExposeWhenResume();
        mDetailRelativeModule.setCommentStartTime(System.currentTimeMillis());
    }

    private void restorePlayInfoAndPausePlay() {
        // State is collected before transition mode and pause, so the snapshot keeps the stage and
        // position the user saw.
        PlaybackState playbackState = mBinding.playerView2.collectPlayInfo();
        mBinding.playerView2.setTransitionMode(true);
        PlayerHolder.get().pause();
        mSavedPlayInfo = playbackState;
    }

    private void resumePlay() {
        if (mSavedPlayInfo == null) {
            return;
        }
        // Posted on the root view; onPause removes this same task.
        mBinding.getRoot().postDelayed(mResumeTask, 500);
    }

    /** 按暂停时保存的阶段恢复：1 播放，2 贴片广告，3 分享页*/
    private Runnable mResumeTask = () -> {
        // Checked again because the snapshot could be cleared between posting and running. The
        // saved item must be a FeedsVideoInterestInfo for the cast below.
        if (mSavedPlayInfo == null) {
            return;
        }
        // reset=false keeps the tracker's playable position while re-registering this page as the
        // source.
        setTrackParam(false);
        PlayerHolder.get().setPlayerView(mBinding.playerView2);
        FeedsVideoInterestInfo playable = (FeedsVideoInterestInfo) mSavedPlayInfo.playItem;
        int stage = mSavedPlayInfo.state;
        if (1 == stage) {
            playable.setmContinuePosition(mSavedPlayInfo.position);
            PlaybackHelper.play("shortVideo", playable);
        } else if (2 == stage) {
            mBinding.playerView2.showPatchAd((int) mSavedPlayInfo.position);
        } else if (3 == stage) {
            mBinding.playerView2.showShare();
        }
        // Transition mode is cleared and the snapshot dropped for every stage, including stages 1
        // to 3 and any other value.
        mBinding.playerView2.setTransitionMode(false);
        mSavedPlayInfo = null;
    };

    @Override
    public void onSendClick(View view) {
        mDetailRelativeModule.doSendClick();
    }

    @Override
    public void onCommentClick(View view) {
        mAutoPlayModule.stopTip();
        mDetailRelativeModule.doCommentClick();
    }

    public void onCollectClick(View view) {
        // Without network a toast is shown. Without a local login, a login is started and the
        // collect click is not carried out.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastCompat2.makeText(this, R.string.no_network_unified).show();
            return;
        }
        if (!LoginManager.getInstance().isLocalLogin()) {
            //未登录账号的话，登录
            LoginManager.getInstance().loginLocalAndServer();
        } else {
            mDetailRelativeModule.doCollectClick(view);
        }
    }

    @Override
    public void onShareClick(View view) {
        mAutoPlayModule.stopTip();
        // Same share dialog as the header button, with an extra true argument at the end.
        ShareDialogs.showFullScreenShare(this, getSupportFragmentManager(), getVideoInfo(), 1, mComeFrom == ComeFromType.COME_FROM_TYPE_PUSH, "6001", true);
    }

    @Override
    public void onCloseCommentContainer() {
        mAutoPlayModule.reStartTip();
        // The deep-link back bar is shown again once the comment container has finished closing.
        mDetailRelativeModule.doCloseCommentContainer(() -> {
            if (mDeepLinkBackManager != null) {
                mDeepLinkBackManager.show();
            }
        });
    }

    @Override
    public void onReplyTo(String nickname, String commentid) {
        mDetailRelativeModule.doOnReplyTo(nickname, commentid);
    }

    @Override
    public void onReportTo(String nickname, String commontid) {
        FeedsVideoInterestInfo videoInfo = getVideoInfo();
        if (videoInfo != null) {
            FeedStatReporter.report(PlaybackDetailActivityN.this, "6001", 0, "", 0, videoInfo);
            ReportActivity.go2ReportAct(PlaybackDetailActivityN.this, videoInfo, nickname, commontid, getUrl());
        }
    }

    @Override
    public void onCommentNumChange(int len) {
        mDetailRelativeModule.doOnCommentNumChange(len);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCommentSuc(final boolean bSuc) {
    }

    /**
     * Removes the first entry with the same article id, then appends a formatted copy. [A, B] plus
     * A' gives [B, A'], with the latest state at the end.
     */
    public void saveChangeVieoList(final FeedsVideoInterestInfo videoInfo) {
        if (mChangeVideoInfo.size() > 0) {
            for (int i = 0; i < mChangeVideoInfo.size(); i++) {
                if (mChangeVideoInfo.get(i).getArticleId().equals(videoInfo.getArticleId())) {
                    mChangeVideoInfo.remove(i);
                    break;
                }
            }
            mChangeVideoInfo.add(FeedsVideoInterestInfo.formatNewFeeds(videoInfo));
        } else {
            mChangeVideoInfo.add(FeedsVideoInterestInfo.formatNewFeeds(videoInfo));
        }
    }

    @Override
    protected void onShowKeyboard(int keyboardHeight) {
        mAutoPlayModule.stopTip();
        mDetailRelativeModule.doOnShowKeyboard(keyboardHeight);
    }

    @Override
    protected void onHideKeyboard() {
        mAutoPlayModule.reStartTip();
        mDetailRelativeModule.doOnHideKeyboard();
    }

    @Override
    protected void onOrientationPort(boolean reverse) {
        CommonLog.i(TAG, "PlaybackDetailActivity onOrientationPort");
        int orientation = getResources().getConfiguration().orientation;
        Fragment fragment1 = getSupportFragmentManager().findFragmentByTag("fullscreenshare");
        if (fragment1 instanceof DialogFragment) {
            DialogFragment f = (DialogFragment) fragment1;
            f.dismissAllowingStateLoss();
        }

        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                if (getMode() == PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        mExitFullScreen = true;
                        handleExitFullScreenAndFinish(mBinding.playerView2.collectPlayInfo(), false);
                    } else {
                        CommonLog.e("ListPlayController",
                                "avoid finish detail on create");
                    }
                } else {
                    if (reverse) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    setSwipeBackEnable(true);
                }
            }
        }
    }

    @Override
    protected void onOrientationLand(boolean reverse) {
        CommonLog.i(TAG, "PlaybackDetailActivity onOrientationLand");
        if (!PlayerStates.isPlaying(PlayerHolder.get())){
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag("transmit");
        if (fragment instanceof DialogFragment) {
            DialogFragment f = (DialogFragment) fragment;
            f.dismissAllowingStateLoss();
        }
        // The fragment in the comment container must be a CommentFragment, or the cast throws.
        CommentFragment f = (CommentFragment)
                manager.findFragmentById(R.id.webview_container);
        if (f != null) {
            f.onFullScreen();
        }
        SwipeBackLayout layout = getSwipeBackLayout();
        if (layout != null) {
            layout.releaseDrag();
        }
        if (reverse) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setSwipeBackEnable(false);
    }

    @Override
    public String getPlayerKey() {
        // Album, main list and topic sources get a key; every other source returns null.
        String featurId = null;
        if (ComeFromType.COME_FROM_TYPE_ALBUM.equals(mComeFrom)) {
            featurId = "album_list";
        } else if (ComeFromType.COME_FROM_TYPE_LIST.equals(mComeFrom)) {
            featurId = "main_list";
        } else if (ComeFromType.COME_FROM_TYPE_TOPIC.equals(mComeFrom)) {
            featurId = "topic_list";
        }
        CommonLog.d(TAG, "getPlayerKey : %s", featurId);
        return featurId;
    }

    /**
     * Outside full-screen mode it toggles orientation. isFullScreen still holds the state from
     * before the rotation, because doOrientationChange only requests it, so false reports entering
     * full screen. Full-screen mode exits and finishes instead.
     */
    public void onDispatchFullScreen(PlaybackState playbackState) {
        FeedsVideoInterestInfo videoInfo = getVideoInfo();
        if (getMode() != PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
            doOrientationChange();
            if (videoInfo != null) {
                if (!isFullScreen()) {
                    FeedStatReporter.reportEnterFullScreen(PlaybackDetailActivityN.this, "6001",0, "", 0, videoInfo.getArticleId(), videoInfo.getTitle());
                } else {
                    FeedStatReporter.reportQuitFullScreen(PlaybackDetailActivityN.this, "6001", 0, "", 0, videoInfo.getArticleId(), videoInfo.getTitle());
                }
            }
        } else {
            mExitFullScreen = true;
            handleExitFullScreenAndFinish(playbackState, false);
        }
    }

    private void showRecommend(boolean show) {
        mBinding.recommendVideoContainer.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
        // The share view height is set to the row's 120 dp while the row shows and to 0 when
        // hidden.
        mBinding.playerView2.updateShareViewHeight(show ? DimenUtils.dp2px(this, 120F) : 0);
    }

    public void onPlayedEnd() {
        // The recommendation row shows only in a landscape full-screen state of a normal page with
        // autoplay off. Every other case hides it and tries the autoplay countdown.
        if (isFullScreen() && getMode() != PlaybackMode.PLAYBACK_MODE_FULLSCEEN
                && !AutoPlaySetting.getInstance().getAutoPlay()) {
            showRecommend(true);
        } else {
            showRecommend(false);
            onStartTip();
        }
    }

    private void onStartTip() {
        // The countdown needs autoplay on and network. The pair from the controller must be
        // non-null; only its article is checked. With comments open, the countdown is paused right
        // after it starts.
        if (AutoPlaySetting.getInstance().getAutoPlay()
                && NetworkUtils2.isNetworkAvailable(this)) {
            Pair<PbFeedList.Article, Integer> pair = mDetailRelativeModule.getFirstRelativeVideo();
            PbFeedList.Article article = pair.first;
            if (article != null) {
                mAutoPlayModule.startTip(article, pair.second);
                if (mDetailRelativeModule.getOpenComment()) {
                    mAutoPlayModule.stopTip();
                }
            } else {
                CommonLog.d(TAG, "onStartTip article==null");
            }
        }

        // The no-network toast is shown whether or not autoplay is on.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastCompat2.makeText(this, R.string.no_network_tip).show();
        }
    }

    public ComeFromType getmComeFrom() {
        return mComeFrom;
    }

    public ComeFromType getOldComeFromInfo() {
        return mOldComeFrom;
    }

    public void onShowComment() {
        if (mDeepLinkBackManager != null) {
            mDeepLinkBackManager.hide(false);
        }
    }

    public void onRelativeVideoDataChange(List<PbFeedList.Article> videoList) {
        if (mLandAdapter != null) {
            List<PbFeedList.Article> data = filter(videoList);
            mLandAdapter.setData(data);
        }
    }

    /**
     * Keeps only articles of the video style type in their order; a null or empty input gives a
     * new empty list.
     */
    private List<PbFeedList.Article> filter(List<PbFeedList.Article> videoList) {
        List<PbFeedList.Article> data = new ArrayList<>();
        if (videoList == null || videoList.size() == 0) {
            return data;
        }
        for (int i=0;i<videoList.size();i++) {
            PbFeedList.Article article = videoList.get(i);
            if (IStyleServerType.VIDEO.getStyleType() == article.getStyleType()) {
                data.add(article);
            }
        }
        return data;
    }

    /**
     * Same read-finish report as onDestroy, then the deep-link back bar is hidden for good.
     */
    public void onVideoFinishReport() {
        FeedsVideoInterestInfo info = getVideoInfo();
        if (info != null) {
            long duration = 0;
            if (mDurationRecord != null) {
                duration = mDurationRecord.computeOnce();
            }
            CommonLog.d(TAG, "onVideoInfoChange:duration=%d", duration);
            String pageId = ComeFromPageIds.pageIdResolver.getDetailPageId(getVideoInfo(), mComeFrom);
            CommonLog.i(TAG, "onVideoFinishReport get page id info***>>>pageId=%s", pageId);
            RealTimeLogReport.logReadFinish(info, duration, pageId, String.valueOf(PlayerHolder.get().getPlaySpeed()));
        }
        if (mDeepLinkBackManager != null) {
            mDeepLinkBackManager.hide(true);
        }
    }

    public void onVideoSelect(int styleType, String url, boolean auto) {
        // Reports the video current at call time, so the caller must already have set the new
        // video info.
        RealTimeLogReport.reportOpenDoc(getVideoInfo(), "6001", auto);
        setUrl(url);
        // The style type fills both numeric slots of the player's source info and the tracker's
        // playable position.
        SourcePageInfo info = new SourcePageInfo("6001", styleType, "3001", styleType, 0);
        mBinding.playerView2.setSourcePageInfo(info);
        if (PlayerStates.isPlaying(PlayerHolder.get())) {
            PlayerHolder.get().stop();
        }
        VideoPlayTracker.get().setPlayMode(auto ? PlayMode.AUTO_NEXT : PlayMode.CLICK_TO_PLAY);
        VideoPlayTracker.get().setPlayablePosition(styleType);
        // getFirstInVideo() must be non-null here.
        VideoPlayTracker.get().setPlaySource("6001", "6001", "6001", getFirstInVideo().getArticleId());
        PlaybackHelper.play("shortVideo", getVideoInfo(), mBinding.playerView2);
        // The old source is stored only on the first switch, so PUSH → RELATIVE → RELATIVE keeps
        // PUSH as the old source.
        if (mComeFrom != ComeFromType.COME_FROM_TYPE_RELATIVEVIDEO) {
            mOldComeFrom = mComeFrom;
        }
        mComeFrom = ComeFromType.COME_FROM_TYPE_RELATIVEVIDEO;
        reportClickPlay(getVideoInfo(), auto);
    }

    public void onItemClick(boolean isTipShowing) {
        // A manual pick without a running countdown removes any showing ad and makes the player
        // wrapper visible again.
        if (!isTipShowing && mBinding.playerView2.isShowAds()) {
            mBinding.playerView2.hideAds();
            mBinding.playerWrapper.setVisibility(View.VISIBLE);
        }
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            checkShowHeader();
        }

        // A running countdown is paused; otherwise it is cancelled.
        if (isTipShowing) {
            mAutoPlayModule.stopTip();
        } else {
            mAutoPlayModule.cancleTip();
        }
    }

    public void onStopTip() {
        mAutoPlayModule.stopTip();
    }

    public void onContinueTip() {
        mAutoPlayModule.reStartTip();
    }

    private void reportClickPlay(FeedsVideoInterestInfo item, boolean auto) {
        if (item == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // With a track param, the map is built from its JSON; otherwise it is built from the
        // video's own fields.
        if (!TextUtils.isEmpty(item.getTrackParam())) {
            map = JsonUtils.toMap(item.getTrackParam(), map);
        } else {
            map.put("docID", item.getArticleId());
            map.put("contentProvider", item.getSourceName());
            map.put("category", String.valueOf(item.getStyleType()));
            map.put("title", item.getTitle());
            map.put("totalTime", String.valueOf(item.getVideoLength()));
            map.put("videoTag", item.getCategory());
            map.put("mediaID", item.getMediaNo());
        }

        // These four keys are written last, so they override the same keys from the JSON;
        // "isPlaying" is always "false".
        map.put("isPlaying", String.valueOf(false));
        map.put("autoPlay", String.valueOf(auto));
        map.put("videoFormat", item.getType());
        map.put("codec_type", item.getCodecType());

        PlayStatReporter.reportClickPlay(this, new SourcePageInfo("6001", 0, "-1", -1, 0), map);
    }
}
