/*
 * Runs one channel tab of the main video feed. It loads the channel's list through
 * VideoListViewModel, filters it by channel type and adds announcement and sky-fall ad rows, then
 * hands it to VideoListAdapterMultiItem inside a pull-to-refresh RecyclerView. Several exposure
 * trackers watch the list and turn visible rows into statistics and ad reports; they are reset on
 * pause, leave-page and full reloads, and restarted about a second later. While the fragment is
 * visible it listens to the shared PlayerHolder player: near the end of a video it fetches a
 * recommended video, inserts it below, and auto-plays it on completion. Global LiveDataBus events
 * keep likes, favorites, deletions and refresh requests in step with other pages.
 */
package com.heytap.yoli.plugin.maintab.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.player.ui.c.DimenUtils;
import com.heytap.browser.tools.NamedTask;
import com.heytap.login.yoli.YoliLoginManager;
import com.heytap.mid_kit.common.EventKeys;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.ad.AdHelper;
import com.heytap.mid_kit.common.ad.AdsView;
import com.heytap.mid_kit.common.ad.acs.ACSManagerImpl;
import com.heytap.mid_kit.common.ad.acs.helper.AdStateHelper;
import com.heytap.mid_kit.common.ad.stat.AdvertStat;
import com.heytap.mid_kit.common.ad.stat.DailyAdCounter;
import com.heytap.mid_kit.common.ad.stat.ExposeUrlHandler;
import com.heytap.mid_kit.common.adapter.FeedClickHandler;
import com.heytap.mid_kit.common.base.BaseVideoListFragment;
import com.heytap.mid_kit.common.base.repo.QueryParam;
import com.heytap.mid_kit.common.bean.AutoPlaySetting;
import com.heytap.mid_kit.common.bean.DislikeEvent;
import com.heytap.mid_kit.common.bean.RequestParamUtils;
import com.heytap.mid_kit.common.exposure.ExposurePolicy;
import com.heytap.mid_kit.common.exposure.DefaultExposurePolicy;
import com.heytap.mid_kit.common.exposure.ExposureRecyclerHelper;
import com.heytap.mid_kit.common.exposure.ExposureSlideWindow;
import com.heytap.mid_kit.common.exposure.ListExposeHelper;
import com.heytap.mid_kit.common.exposure.realtime.RealtimeExposureManager;
import com.heytap.mid_kit.common.itemadapter.FeedsContext;
import com.heytap.mid_kit.common.j.FeedsPreloadStrategy;
import com.heytap.mid_kit.common.network.repo.FeedsRepo;
import com.heytap.mid_kit.common.network.viewmodel.CommonViewModel;
import com.heytap.mid_kit.common.operator.VideoTypeChecker;
import com.heytap.mid_kit.common.playback.PlaybackListenerAdapter;
import com.heytap.mid_kit.common.playreport.PlayMode;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.stat_impl.IconStat;
import com.heytap.mid_kit.common.stat_impl.LiveStat;
import com.heytap.mid_kit.common.stat_impl.StatParamBuilder;
import com.heytap.mid_kit.common.stat_impl.UniqueStringList;
import com.heytap.mid_kit.common.stat_impl.VideoStatReports;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.mid_kit.common.utils.FeedRequestParams;
import com.heytap.mid_kit.common.utils.OneShotObserver;
import com.heytap.mid_kit.common.utils.ResultChecker;
import com.heytap.mid_kit.common.utils.ScreenUtils2;
import com.heytap.mid_kit.common.utils.SourcePrefixUtils;
import com.heytap.mid_kit.common.utils.TabTypeHelper;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.ViewHolderUtils;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.mid_kit.common.view.BallPulseHeader;
import com.heytap.mid_kit.common.view.RecycleViewFooter;
import com.heytap.mid_kit.common.view.RefreshFinishNotifier;
import com.heytap.mid_kit.common.view.SimpleWrapContentLinearLayoutManager;
import com.heytap.player.PlayerHolder;
import com.heytap.player.feature.tracker.PauseReason;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.player.helper.PlaybackHelper;
import com.heytap.player.helper.PlayerStates;
import com.heytap.player.widget.HeytapPlayerView;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.maintab.viewModel.MainTabShareViewModel;
import com.heytap.yoli.network_observer.NetworkUtils2;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabRefreshLayoutBinding;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSkyFallAdItemBinding;
import com.heytap.yoli.plugin.maintab.databinding.MainTabVideoListItemBinding;
import com.heytap.yoli.plugin.maintab.utils.ChannelTimeTracker;
import com.heytap.yoli.plugin.maintab.utils.FeedJumpHelper;
import com.heytap.yoli.plugin.maintab.utils.InsertRecVideoAnimator;
import com.heytap.yoli.plugin.maintab.utils.RefreshHelper;
import com.heytap.yoli.plugin.maintab.utils.VideoConfigs;
import com.heytap.yoli.plugin.maintab.viewModel.RecVideoViewModel;
import com.heytap.yoli.plugin.maintab.viewModel.VideoListViewModel;
import com.heytap.yoli.pluginmanager.plugin_api.api.maintabact.ISkyFallAdListener;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Advert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.BaseDataInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfoResult;
import com.heytap.yoli.pluginmanager.plugin_api.bean.IconGroup;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Item;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LongVideoPosterGroup;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PagePositionInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SkyFallInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SlideTopicStyle;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;
import com.heytap.yoli.statistic_api.stat.cache.StyleCategory;
import com.heytap.yoli.utils.ListUtils;
import com.heytap.yoli.utils.ScreenUtils;
import com.heytap.yoli.utils.exposure.ShowReporter;
import com.ixtavio.monitor.api.AdMonitorManager;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Binds the base list fragment to FeedsVideoInterestInfo rows and the adapter's ViewHolder; the
 * OnClickListener side handles only the no-network retry button wired in initView.
 */
public class ChannelPageFragment extends BaseVideoListFragment<FeedsVideoInterestInfo,
        VideoListAdapterMultiItem.ViewHolder> implements View.OnClickListener {
    /**
     * Argument key read in onCreate into mPageId, which falls back to "1000" when the key is
     * absent.
     */
    public static final String PAGE_ID = "pageID";
    private static final int AUTO_PLAY_SCROLL_DURATION = 300;
    private static final String TAG = "ChannelPageFragment";
    /**
     * One minute in milliseconds (60,000). reLoad uses it as the minimum gap before reloading an
     * empty list from cache, and MAX_TIME_INTERVAL is fifteen of these, 900,000 ms.
     */
    private static final int MIN_1 = 1 * 60 * 1000;
    /**
     * 最大没刷新时间
     */
    private static final int MAX_TIME_INTERVAL = 15 * MIN_1;
    /**
     * Separate log tag used only for the onCreate and initView lifecycle messages.
     */
    private static final String TAG1 = "LifeCircle";
    /**
     * Minimum time in ms a refresh or load-more indicator stays up. A refresh answered after 120
     * ms is finished with a delay of 300 - 120 + 200 = 380 ms; one answered after 500 ms gets the
     * flat 200 ms.
     */
    public static final int MIN_REFRESH_TIME = 300;
    /**
     * Length of the insert animation for a recommended video; the item animator is installed only
     * for this long, and autoPlay retries its view lookup after this plus 10 ms.
     */
    private static final long INSERT_ITEM_ANIM_DURATION = 300;
    /**
     * Values for binding.setLoadingViewType; setLoadingViewType here passes
     * LOADING_VIEW_NORMAL_VIDEO, and subclasses can override it.
     */
    public static final int LOADING_VIEW_NORMAL_VIDEO = 1;
    public static final int LOADING_VIEW_SMALL_VIDEO = 2;

    /**
     * One-method function type that decides from a style type whether a row is kept;
     * getFilterStrategy returns StyleHelper method references as instances of it.
     */
    private interface ValueFilter<T, R> {
        R apply(T t);
    }

    /**
     * Announcement show rules compared with AnnounceInfo.getShowrule(): slide puts the
     * announcement into the list as a row, alwaystop shows the fixed header above the list, and
     * only shows the header after clearing the list and the channel cache.
     */
    private static final String ONLY_RULE = "only";
    private static final String ALWAYSTOP_RULE = "alwaystop";
    private static final String SLIDE_RULE = "slide";
    /**
     * Static sizes computed once when the class loads and shared by all instances;
     * inflateStableAnnounceLayout applies them to the header announcement view.
     */
    private static int mItemWidth = ScreenUtils2.ScreenInfo.getItemWidth();
    private static int mItemHeight = ScreenUtils2.ScreenInfo.getItemHeight(1080, 162);

    /**
     * Used twice: as the number of leading view-type-1 rows flagged isFirstLoadData on a first
     * load, and as the look-ahead for auto load more (with 18 rows, the last visible index must
     * reach 13 so that 13 + 5 >= 18).
     */
    private static final int PRE_LOAD_CNT = 5;

    private static final String TAG_AUTO_PLAY = "auto_play";
    /**
     * Static, so it is shared by every channel fragment: the auto-play tip appears at most once
     * while the process lives, since nothing in this class sets it back to false.
     */
    public static boolean hasShowedAutoPlayTip = false;

    /**
     * Last item reported by the continue-play event; eventContinuePlayStateCurrent uses it to
     * restore that row's continue-play display.
     */
    private FeedsVideoInterestInfo mCurrentPlayInfo;

    /**
     * Tip view currently shown above a finishing video; hideAutoPlayTip hides it and drops the
     * reference.
     */
    private View autoPlayTipView;

    /**
     * Page id from the arguments. The value "1001" turns on the first-load marking in
     * onDataReceived and, together with a video channel, the sky-fall ad handling.
     */
    public String mPageId = "1000";
    /**
     * Created lazily by getPreloadManager on its first call and reused afterwards.
     */
    private VideoPreloadTask mPreloadManager;
    protected VideoListAdapterMultiItem adapter;
    protected MainTabRefreshLayoutBinding binding;
    protected VideoListViewModel videoListViewModel;
    protected ListExposeHelper exposeHelper;
    protected View rootView;
    /**
     * Assigned in initView; onDataReceived, reLoad and the event handlers dereference it, so they
     * assume the view was built first.
     */
    RefreshLayout refreshLayout;

    private PlayerEventListener mPlayerListener;

    private VideoPlayer2 mController;

    /**
     * Set in initView when this channel is the selected one or a tab, and consumed by the first
     * replacing result in onDataReceived on page "1001".
     */
    private boolean firstLoad = false;

    /**
     * Announcement from the latest result; modelPos and showAnnounceRule read it.
     */
    private AnnounceInfo mAnnounceInfo;
    /**
     * Filtered rows of the latest result; setIconDivider checks its first row's view type.
     */
    private List<FeedsVideoInterestInfo> mInfos;

    /**
     * Fragment-local event bus created in init(); both adapter contexts receive it and
     * registerLiveDataBus observes its event_praise channel.
     */
    private LiveDataBus mBusinessBus;

    /**
     * Click handler put into the adapter parameters under "VideoItemClickCallback"; its onCloseAds
     * resumes a postponed auto-play.
     */
    private AdsCloseCallback mItemClickCallBack;

    /**
     * Passed to the slide-topic show report so that report can record which entries it has already
     * seen.
     */
    private UniqueStringList stateRecordUtils;

    /**
     * Exposure tracker built in initView with the default policy; its callback reports through
     * onExposureFinishCore with isOnce false.
     */
    private ExposureRecyclerHelper listExposure;

    /**
     * Exposure tracker whose callback reports through onExposureFinishCore with isOnce true and
     * the exposure start time.
     */
    private ExposureTracker noLimitListExposure;

    private boolean isOnlyRule = false;

    private RefreshHelper refreshLayoutWithTimeoutWrap;

    /**
     * True only when the latest result carried an announcement and the channel type is "video";
     * inserting a sky-fall ad sets it back to false. modelPos and the UI status choice depend on
     * it.
     */
    private boolean isAnnounceExist;

    /**
     * Time the last load started; zero means none started. Written by loadData, saved and restored
     * with the instance state, cleared in onDetach, and read by reLoad's first-load test.
     */
    private long lastStartLoadTimestramp = 0;

    /**
     * Set on each resume so onFragmentPause can report how long the channel was on screen.
     */
    private long lastVisibleInTimestamp = 0;

    private MainTabShareViewModel mainTabShareViewModel = null;

    /**
     * Set on each pause and saved with the instance state; reLoad refreshes automatically when the
     * channel comes back more than 15 minutes later.
     */
    private long lastHideInTimestamp = 0;

    /**
     * Video whose completion shows a patch ad; its auto-play waits here until
     * AdsCloseCallback.onCloseAds runs.
     */
    private FeedsVideoInterestInfo mDelayAutoPlayVideo = null;

    /**
     * True between onSkyFallStart and onSkyFallAnimEnd; fragmentVisible returns false meanwhile,
     * so onDataListMayChange leaves the player alone during the animation.
     */
    private boolean mSkyAnim = false;

    /**
     * Sky-fall ad cached by getSkyFallAd; releaseSkyFallAd clears it on destroy, on pull-down
     * refresh and when the ad is deleted, so the next load fetches it again.
     */
    private SkyFallInterestInfo skyFallAd;

    private LayoutInflater mLayoutInflater;

    /**
     * Placement label passed to the ad show statistic in listExposeCallBack.
     */
    public String adLocation = "horizontalFeed";

    private RecVideoViewModel mRecVideoViewModel;

    /**
     * One-shot observer added by onActivityResult. On the next ON_RESUME it removes itself, then
     * waits for the following global layout so visible positions are current before checking
     * whether the playing video is still listed and on screen.
     */
    private LifecycleObserver mResumeListener = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onFragmentResumed() {
            getLifecycle().removeObserver(this);
            if (adapter == null) {
                return;
            }
            binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    onDataListMayChange(adapter.getDataList());
                }
            });
        }
    };

    /**
     * Registered with PluginBridge in initView only for the first video channel and unregistered
     * in onDestroyView. It caches the sky-fall row's index, holder and binding the first time the
     * row is found.
     */
    private ISkyFallAdListener mSkyFallAdListener = new ISkyFallAdListener() {
        int skyIndex = -1;
        VideoListAdapterMultiItem.ViewHolder skyHolder = null;
        MainTabSkyFallAdItemBinding skyBinding = null;

        @Override
        public void onSkyFallStart() {
            mSkyAnim = true;
        }

        @Override
        public void onSkyFallAnimEnd() {
            // Clears the running flag before handing the player to the list row.
            CommonLog.i(TAG, "onSkyFallAnimEnd channel:%s", getChannelName());
            mSkyAnim = false;
            handleSkyAnimationEnd();
        }

        // If the shared player is playing the sky-fall item, copies its current frame into the
        // row's player view, attaches the player to that view and records an exposure; in every
        // other case stops the player and detaches its view.
        private void handleSkyAnimationEnd() {
            if (!initData()) {
                CommonLog.i(TAG, "handleSkyAnimationEnd can't find skyFallInfo channel:%s, index:%d",
                        getChannelName(), skyIndex);
                return;
            }
            // The row was found by index but its holder is not laid out or is not a sky-fall
            // binding, so the player cannot be attached anywhere.
            if (skyBinding == null) {
                CommonLog.i(TAG, "handleSkyAnimationEnd can't find skyFall item channel:%s, index:%d, item:%s",
                        getChannelName(), skyIndex, getTitle(skyHolder));
                PlayerHolder.get().stop();
                PlayerHolder.get().setPlayerView(null);
                return;
            }

            SkyFallInterestInfo info = skyBinding.getInfo();
            Playable playable = PlayerHolder.get().getPlayable();
            // Objects.equals also covers a null playable, which takes the else branch.
            if (Objects.equals(info, playable)) {
                Bitmap bitmap = PlayerStates.getCurrentFrame(PlayerHolder.get());
                if (bitmap != null) {
                    skyBinding.playerView.setFrameImage(bitmap);
                    skyBinding.playerView.showCover(false);
                }
                PlayerHolder.get().setPlayerView(skyBinding.playerView);
                info.lastExposeTime = SystemClock.elapsedRealtime();
                stateSkyFallAdExpose(info);
            } else {
                CommonLog.i(TAG, "handleSkyAnimationEnd player current playing other video. sky:%s, playing:%s",
                        info.getTitle(), getTitle(playable));
                PlayerHolder.get().stop();
                PlayerHolder.get().setPlayerView(null);
            }
        }

        /**
         * 找到SkyFall在列表中的位置
         *
         * @return skyFall 在列表中的位置
         */
        private int findSkyInfoIndex() {
            if (adapter == null) {
                return -1;
            }
            ArrayList<FeedsVideoInterestInfo> dataList = adapter.getDataArrayList();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isSkyFallStyleType()) {
                    return i;
                }
            }
            return -1;
        }

        // A cached index of 0 does not count, so a sky-fall row at position 0 is searched for
        // again on every call. Returns true whenever an index is found, even when no holder or
        // binding could be fetched; the caller checks skyBinding itself.
        private boolean initData() {
            if (skyIndex > 0 && skyHolder != null) {
                return true;
            }
            int idx = findSkyInfoIndex();
            if (idx < 0) {
                return false;
            }
            skyIndex = idx;
            skyHolder = ViewHolderUtils.findItemViewHolder(binding.recyclerView,
                    skyIndex, VideoListAdapterMultiItem.ViewHolder.class);
            if (skyHolder != null && skyHolder.getBinding() instanceof MainTabSkyFallAdItemBinding) {
                skyBinding = (MainTabSkyFallAdItemBinding) skyHolder.getBinding();
            }
            return true;
        }
    };

    /**
     * Returns an empty string for null or any playable that is not a feed item, so log lines never
     * print null.
     */
    private String getTitle(Playable playable) {
        if (playable instanceof FeedsVideoInterestInfo) {
            return ((FeedsVideoInterestInfo) playable).getTitle();
        }
        return "";
    }

    /**
     * Returns null for a null holder; otherwise reads the info from either binding type and falls
     * back to the empty-string title when neither matches.
     */
    private String getTitle(VideoListAdapterMultiItem.ViewHolder holder) {
        if (holder == null) {
            return null;
        }
        ViewDataBinding viewDataBinding = holder.getBinding();
        FeedsVideoInterestInfo info = null;
        if (viewDataBinding instanceof MainTabSkyFallAdItemBinding) {
            info = ((MainTabSkyFallAdItemBinding) viewDataBinding).getInfo();
        } else if (viewDataBinding instanceof MainTabVideoListItemBinding) {
            info = ((MainTabVideoListItemBinding) viewDataBinding).getInfo();
        }
        return getTitle(info);
    }

    /**
     * True from a scroll-triggered load more until its result arrives; while set, the footer's own
     * load-more listener returns without starting a second request.
     */
    private boolean isAutoLoading;

    /**
     * Reads the Channel before passing the bundle on, so the inherited channel field is set as
     * soon as arguments are attached, ahead of onCreate.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        if (args != null) {
            channel = (Channel) args.getSerializable("Channel");
        }
        super.setArguments(args);
    }

    /**
     * Returns null when no channel was supplied; the show reporters receive that value as is.
     */
    public String getChannelFormId() {
        if (channel == null) {
            return null;
        }
        return channel.getFromId();
    }

    @Override
    protected void onFragmentResume(boolean isActivityResult) {
        super.onFragmentResume(isActivityResult);
        CommonLog.i(TAG, "onFragmentResume:isActivityResume=%b, channel=%s", isActivityResult, channel.getName());

        if (!mIsViewLoaded) {
            return;
        }
        lastVisibleInTimestamp = System.currentTimeMillis();

        exposeCurrent();

        AdHelper.COMPANION.setCURRENT_AD_CODE("1");

        if (mIsViewLoaded) {
            reLoad();
        }

        registerPlayerListener();
        CommonViewModel.hasNavigateToNewPage = false;
        // Visible-item show reporting runs only for channels that are not small-video;
        // onFragmentPause ends it under the same test.
        if ((getChannelId() != null && !VideoTypeChecker.isSmallVideo(getChannelId()))) {
            ShowReporter.getInstance().showVisibleItem(getRecyclerView(), getChannelFormId());
        }
    }

    @Override
    protected void onFragmentPause(boolean isActivityResult) {
        super.onFragmentPause(isActivityResult);
        CommonLog.i(TAG, "onFragmentPause:isActivityPause=%b, channel=%s", isActivityResult, channel.getName());

        if (lastVisibleInTimestamp > 0) {
            long consume = System.currentTimeMillis() - lastVisibleInTimestamp;
            CommonLog.v(TAG, "consume time:%d,%s", consume, (channel != null) ? channel.getName() : "unknown");
            Context context = getContext();
            if (context != null) {
                statChannelViewTime(consume, context);
            }
        }
        lastHideInTimestamp = System.currentTimeMillis();

        unregisterPlayerListener();

        exposeEndCurrent();

        resetExposure();

        if ((getChannelId() != null && !VideoTypeChecker.isSmallVideo(getChannelId()))) {
            ShowReporter.getInstance().itemAllShowEnd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFirstIn) {
            onFragmentResume(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            VideoPlayTracker.get().setPauseReason(com.heytap.mid_kit.common.utils.ScreenUtils.isAppForeground(activity)
                    ? PauseReason.PAGE_LEAVE : PauseReason.APP_BACKGROUND);
        }
    }

    /**
     * Uses the channel's from-id, or the page id when there is no channel; consume is sent as a
     * string.
     */
    protected void statChannelViewTime(long consume, Context context) {
        if (context != null) {
            FeedStatReporter.channelViewTime(context, channel != null ? channel.getFromId() : getPageId(), modelPos(),
                    getModuleId(), -1, String.valueOf(consume));
        }
    }

    /**
     * Returns "1001" only for a "smallVideo" channel; a null channel and every other type get
     * "2001".
     */
    protected String getModuleId() {
        if (channel == null) {
            return "2001";
        }
        if (!"video".equals(channel.getType()) && "smallVideo".equals(channel.getType())) {
            return "1001";
        }
        return "2001";
    }

    /**
     * Fragments are recreated by the framework through a public no-argument constructor, so
     * arguments carry the channel instead.
     */
    public ChannelPageFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            lastStartLoadTimestramp = savedInstanceState.getLong("lastStartLoadTimestramp", 0);
            lastHideInTimestamp = savedInstanceState.getLong("lastHideInTimestamp", 0);
        }

        Bundle argument = getArguments();
        if (argument != null) {
            mPageId = argument.getString(PAGE_ID, "1000");
        }

        mController = PlayerHolder.get();
        mPlayerListener = new PlayerEventListener();
        registerPlayerListener();

        CommonLog.v(TAG1, "onCreate, %s", getChannelName());
        stateRecordUtils = new UniqueStringList();
    }

    /**
     * Builds the adapter's shared context: a fresh AdsCloseCallback as view-type registry, the
     * local bus, color theme as 1 or 0, and the doodle index, with 0 when there is no channel.
     */
    private FeedsContext setupChannelFeedsContext() {
        FeedsContext context = new FeedsContext();
        context.mTitle = "2001";
        context.mChannel = channel;
        context.mViewTypeRegistry = new AdsCloseCallback();
        context.mLiveDataBus = mBusinessBus;

        context.mFragmentManager = getFragmentManager();
        context.mColorTheme = (channel != null && channel.isColorfulTheme()) ? 1 : 0;
        context.mTabIndex = (channel != null) ? channel.getChannelDoodle() : 0;

        context.mLifecycleOwner = this;
        context.mActivity = getActivity();

        context.mContext = getActivity();

        return context;
    }

    /**
     * Puts the same values into the parameter map under string keys; a null map is replaced by a
     * new one. The AdsCloseCallback stored in mItemClickCallBack is a separate instance from the
     * one setupChannelFeedsContext creates.
     */
    private FeedsContext setupBindingContext(Map<String, Object> params) {
        {
            if (params == null) {
                params = new HashMap<>();
            }
            params.put("ModuleID", "2001");
            params.put("ChannelInfo", channel);
            mItemClickCallBack = new AdsCloseCallback();
            params.put("VideoItemClickCallback", mItemClickCallBack);
            params.put("EventBus", mBusinessBus);
            params.put("colorFullTheme", (channel != null && channel.isColorfulTheme()) ? 1 : 0);
            params.put("channelDoodle",
                    (channel != null) ? channel.getChannelDoodle() : 0);
            params.put("LifecycleOwner", this);
            params.put("Activity", getActivity());
            params.put("Context", getActivity());
        }

        FeedsContext context = setupChannelFeedsContext();
        context.mParams = params;
        return context;
    }

    private boolean getFlagIsFromLaunchUI() {
        if (getActivity() != null && getActivity().getIntent() != null) {
            return getActivity().getIntent().getBooleanExtra("from_launch_icon", false);
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (channel != null) {
            if (outState != null) {
                outState.putSerializable("Channel", channel);
                outState.putLong("lastStartLoadTimestramp", lastStartLoadTimestramp);
                outState.putLong("lastHideInTimestamp", lastHideInTimestamp);
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainTabShareViewModel = ViewModelProviders.of((FragmentActivity) context).get(MainTabShareViewModel.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        lastStartLoadTimestramp = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterPlayerListener();
        videoListViewModel.getVideoList().removeObserver(this::onDataReceived);
        if (refreshLayoutWithTimeoutWrap != null) {
            refreshLayoutWithTimeoutWrap.onDestroy();
        }

        releaseSkyFallAd();
    }

    /**
     * Also releases the ACS manager singleton and clears the field so getSkyFallAd fetches a new
     * ad on the next load.
     */
    private void releaseSkyFallAd() {
        if (skyFallAd != null) {
            skyFallAd.release();
            ACSManagerImpl.getInstance().release();
            skyFallAd = null;
        }
    }

    /**
     * Records the start time before the request so reLoad can throttle repeats. hasSkyFallAd may
     * fetch and cache the ad here as a side effect.
     */
    private void loadData(boolean netPrior) {
        CommonLog.d("ChannelPageFragment", "loadData " + netPrior);
        lastStartLoadTimestramp = System.currentTimeMillis();
        videoListViewModel.load(new VideoListViewModel.LoadRequestBuilder()
                .netPrior(netPrior)
                .supportedLive(hasLiveTab() > 0)
                .hasSkyFallAd(hasSkyFallAd())
                .supportedLongVideo(hasTypeTab("longvideo"))
                .build());
    }

    /**
     * Returned as 1 or 0 because the refresh calls on the view model take it as an int.
     */
    private int hasLiveTab() {
        return PluginBridge.hasLiveTab(getActivity()) ? 1 : 0;
    }

    private boolean hasTypeTab(String type) {
        return PluginBridge.hasTypeTab(getActivity(), type);
    }

    public void onLogResReceived(BaseResult<Boolean> result) {
        result.second.booleanValue();
    }

    /**
     * Three cases, tried in order. First, no channel time and no load yet: load, preferring the
     * network when available. Second, hidden more than 15 minutes (e.g. hidden at 10:00, back at
     * 10:20): pull-down refresh unless another page was opened. Third, empty list and last load
     * over a minute ago: reload from cache.
     */
    public void reLoad() {
        // retry load of fragment not selected is not ok.
        if (canLoadData()) {
            // load video data when first in
            if ((ChannelTimeTracker.getInstance().getChannelTime(channel) == 0) && (lastStartLoadTimestramp == 0)) {
                CommonLog.d(TAG, "first load");
                loadData(checkNeedRefreshFromNet());
            }
            // refresh when show 15minute later
            else if (!(lastHideInTimestamp == 0 || (System.currentTimeMillis() - lastHideInTimestamp <= MAX_TIME_INTERVAL))) {
                if (!CommonViewModel.hasNavigateToNewPage) {
                    CommonLog.d(TAG, "refresh after 15m");
                    refreshLayout.autoRefresh();
                }
            } else if (adapter.getItemCount() == 0 && Math.abs(System.currentTimeMillis() - lastStartLoadTimestramp) > MIN_1) {
                CommonLog.d(TAG, "reLoad from cache");
                loadData(false);
            }

        }
    }

    /**
     * Outside a ViewPager a fragment may always load; inside one it loads only while it is the
     * visible page.
     */
    private boolean canLoadData() {
        return !isInViewPager || mIsFragmentVisible;
    }

    /**
     * Treated as hidden during the sky-fall animation even if it is on screen.
     */
    private boolean fragmentVisible() {
        return !mSkyAnim && isVisibleOnScreen();
    }

    /**
     * Resumes a postponed auto-play once the patch ad closes, but only when the fragment is in
     * front and the player still holds the same article. The postponed video is cleared whenever
     * the fragment is in front, whether or not it was played.
     */
    public class AdsCloseCallback extends FeedClickHandler {
        @Override
        public void onCloseAds() {
            if (mDelayAutoPlayVideo == null || !isForeground()) {
                return;
            }
            Playable playable = mController.getPlayable();
            if (playable instanceof FeedsVideoInterestInfo) {
                if (((FeedsVideoInterestInfo) playable).getArticleId().equals(mDelayAutoPlayVideo.getArticleId())) {
                    autoPlay(mDelayAutoPlayVideo);
                }
            }
            mDelayAutoPlayVideo = null;
        }
    }

    /**
     * Handles every list result from the view model: full loads, refreshes, load more, cache hits
     * and announcement-only responses. It decides between appending and replacing, adds
     * announcement and sky-fall rows, and after the next layout checks the playing video and
     * starts auto-play.
     */
    protected void onDataReceived(FeedsVideoInterestInfoResult result) {
        CommonLog.v(TAG, "[%s] onDataReceived", getChannelName());

        // On failure existing rows stay; only an empty list switches to status 2 and disables load
        // more.
        if (result == null || result.isResultFailed()) {
            if (adapter.getItemCount() == 0) {
                binding.setUiStatus(2);
                refreshLayout.setEnableLoadMore(false);
            }
            return;
        }
        refreshLayout.setEnableLoadMore(true);
        // Refresh statistics count only network results, not cache hits.
        if (!result.isFromCache()) {
            channelRefreshStat(result);
        }

        ChannelTimeTracker.getInstance().refreshChannelTime(channel);
        mAnnounceInfo = result.getAnnounceInfo();
        isAnnounceExist = mAnnounceInfo != null && channel != null && "video".equals(channel.getType());
        // channel.getType() is dereferenced here, so a result needs a channel.
        mInfos = filterFeedsVideoInterestInfos(result.second, getFilterStrategy(channel.getType()));
        setIconDivider(false);
        if (!isListEmpty(mInfos)) {
            // The adapter and its context both get the row offset: 1 when an announcement header
            // sits above the list, else 0.
            adapter.setParam("ModelPos", modelPos());
            adapter.getFeedsContext().mSourceIndex = modelPos();

            binding.setUiStatus(3);
            ResultInfo resultInfo = result.first;

            // result of an announce request from the network
            if (!result.isFromCache() && checkTheResIsFromGetAnnounce(result)) {
                // A network response to the announcement request: slide rule turns the
                // announcement into a row, other rules show the header. Rows are set only if the
                // list is still empty, and the early return skips the exposure reset and sky-fall
                // insertion below.
                if (isAnnounceExist) {
                    if (SLIDE_RULE.equals(mAnnounceInfo.getShowrule())) {
                        adapter.addAnnounceInfo(praseAnnounceToFeedsInfo(mAnnounceInfo));
                        setIconDivider(true);
                    } else {
                        showAnnounceRule(mAnnounceInfo);
                    }
                }
                videoListViewModel.updateRequestParamInfo(result);
                if (adapter.getItemCount() <= 0) {
                    adapter.setDatas(mInfos);
                }
                onDataListMayChange(adapter.getDataList());
                return;
            }

            // A result with request info that is not a pull-down is a load more and is appended. A
            // pull-down, or a result without request info, replaces the whole list.
            if (resultInfo != null && !isPullDown(resultInfo)) {
                adapter.addDatas(mInfos);
                CommonLog.i(TAG, "load more update:%d", mInfos.size());
            } else {
                // reset four exposure listeners
                if (adapter.getItemCount() > 0) {
                    // Old positions are forgotten before the list is replaced so the new rows are
                    // counted from scratch.
                    resetExposure();
                }
                // 延时执行首次曝光
                AppExecutors.runOnMainThread(new NamedTask("listExposure_firstIn") {
                    @Override
                    protected void execute() {
                        // Runs 1000 ms after the replacement is queued; each tracker is
                        // null-checked in case the view was not built.
                        if (listExposure != null) {
                            listExposure.firstIn();
                        }
                        if (exposeHelper != null) {
                            exposeHelper.firstIn();
                        }
                        if (advertExposureNew != null) {
                            advertExposureNew.firstIn();
                        }
                    }
                }, 1000L);

                // Only a replacing result gets the sky-fall ad. It hides the announcement, removes
                // icon-group rows from mInfos in place, and inserts the ad after the first banner.
                SkyFallInterestInfo skyFallInfo = getSkyFallAd();
                if (skyFallInfo != null) {
                    skyFallInfo.setChannelId(getChannelId());
                    isAnnounceExist = false;
                    filterIconGroupInfo(mInfos);
                    addSkyFallAd(mInfos, skyFallInfo);
                }

                // Clears the header announcement on every full reload; showAnnounceRule further
                // down binds it again when the result still has one.
                binding.setAnnountInfo(null);
                binding.setCallback(null);

                // On the first load of page "1001", flags up to five rows of view type 1. For view
                // types 3,1,1,6,1,1,1,1 the rows at indexes 1, 2, 4, 5 and 6 are flagged and the
                // loop stops. onExposureFinishCore reports those rows with page id "1002".
                if (firstLoad && mPageId.equals("1001")) {
                    firstLoad = false;
                    int count = 0;
                    for (int i = 0; i < mInfos.size(); i++) {
                        FeedsVideoInterestInfo info = mInfos.get(i);
                        if (info.getViewType() == 1) {
                            info.isFirstLoadData = true;
                            count++;
                            if (count == PRE_LOAD_CNT) {
                                break;
                            }
                        }
                    }
                }

                adapter.setDatas(mInfos);

                // Only a pull-down scrolls back to the first row; a plain first load keeps the
                // current offset.
                if (resultInfo != null && isPullDown(resultInfo)) {
                    // 如果触顶刷新就滚动到第0个位置
                    binding.recyclerView.scrollToPosition(0);
                }
                CommonLog.i(TAG, "refresh update:%d", mInfos.size());
            }
            // Runs for both appended and replaced results.
            videoListViewModel.updateRequestParamInfo(result);
        } else if (adapter.getItemCount() == 0 && !isAnnounceExist) {
            binding.setUiStatus(2);
        } else if (!isAnnounceExist || !mAnnounceInfo.isClear() || adapter == null) {
            binding.setUiStatus(3);
        }

        // Runs for every result with an announcement except the announcement-only response, which
        // returned above.
        if (isAnnounceExist) {
            showAnnounceRule(mAnnounceInfo);
        }

        // Waits for the next layout so visible positions match the new rows. The playing-video
        // check is delayed by the double-tap timeout, while auto-start runs at once.
        if (binding != null) {
            binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    binding.getRoot().postDelayed(() -> {
                        onDataListMayChange(adapter.getDataList());
                    }, ViewConfiguration.getDoubleTapTimeout());

                    onVideoNeedAutoStart();
                }
            });
        }
    }

    /**
     * 列表数据变化后，若正在播放的视频已不在列表或不可见则停止播放
     */
    private void onDataListMayChange(List<FeedsVideoInterestInfo> dataList) {
        // Stops playback when this page's playing video left the list or scrolled out of view. It
        // does nothing when the view is gone, the fragment counts as hidden, or nothing plays; a
        // video playing for another page is never stopped.
        if (binding == null) {
            return;
        }
        if (!fragmentVisible()) {
            return;
        }
        if (!PlayerStates.isPlaying(PlayerHolder.get())) {
            return;
        }
        Playable playable = PlayerHolder.get().getPlayable();
        // contains uses equals, so a reloaded copy of the same item that compares equal still
        // counts as present.
        if (!dataList.contains(playable)) {
            if (PlayerStates.isPlayingInCurrentPage(PlayerHolder.get(), this)) {
                CommonLog.i(TAG, "onDataListMayChange playing in current page but list refreshed, title:%s",
                        playable.getId());
                PlaybackHelper.stopPlayAndReleaseView();
            }
            return;
        }
        if (!PlayerStates.isPlayingInCurrentPage(PlayerHolder.get(), this)) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();
        boolean isPlayingVisible = false;
        // Scans only the visible range; the player is released when none of these rows is the one
        // playing.
        for (int i = first; i <= last; i++) {
            FeedsVideoInterestInfo info = adapter.getItem(i);
            if (PlayerStates.isPlaying(PlayerHolder.get(), info)) {
                isPlayingVisible = true;
                break;
            }
        }
        CommonLog.i(TAG, "onDataListMayChange playing in current page playable visible: %b, first: %d, last: %d, title:%s",
                isPlayingVisible, first, last, getTitle(playable));

        if (!isPlayingVisible) {
            PlaybackHelper.stopPlayAndReleaseView();
        }
    }

    /**
     * True only for a video channel on page "1001"; sky-fall ads and their listener depend on it.
     */
    private boolean isFirstVideoChannel() {
        return channel != null && channel.isVideoChannel() && mPageId.equals("1001");
    }

    /**
     * Fetches the ad lazily and only for the first video channel. A null answer is not cached, so
     * the next call asks again.
     */
    public SkyFallInterestInfo getSkyFallAd() {
        if (skyFallAd == null && isFirstVideoChannel()) {
            skyFallAd = PluginBridge.getSkyFallAd(getActivity());
        }
        return skyFallAd;
    }

    public boolean hasSkyFallAd() {
        return getSkyFallAd() != null;
    }

    /**
     * 过滤掉ICON_GROUP数据
     */
    private void filterIconGroupInfo(List<FeedsVideoInterestInfo> infos) {
        if (infos == null || infos.size() == 0) {
            return;
        }
        Iterator<FeedsVideoInterestInfo> iterator = infos.iterator();
        while (iterator.hasNext()) {
            FeedsVideoInterestInfo info = iterator.next();
            if (info.isIconGroupStyleType()) {
                iterator.remove();
            }
        }
    }

    /**
     * Inserts the ad right after the first banner, or at 0 without one: a banner at index 2 puts
     * the ad at 3. After the next layout it posts the ad player's window y position on
     * "sky_fall_show_in_channel_list".
     */
    private void addSkyFallAd(List<FeedsVideoInterestInfo> infos, SkyFallInterestInfo skyFallInfo) {
        if (skyFallInfo == null || !skyFallInfo.isValid()) {
            return;
        }
        int position = getBannerPosition(infos);
        if (position < 0) {
            position = 0;
        } else {
            position++;
        }
        infos.add(position, skyFallInfo);
        ViewTreeObserver viewTreeObserver = getRecyclerView().getViewTreeObserver();
        ViewTreeObserver finalViewTreeObserver = viewTreeObserver;
        int skyIndex = position;
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A ViewTreeObserver that is no longer alive throws when used, hence the check
                // before removing the one-shot listener.
                if (finalViewTreeObserver.isAlive()) {
                    finalViewTreeObserver.removeOnGlobalLayoutListener(this);
                }
                View playerView = VideoConfigs.findItemSubView(skyIndex, R.id.player_view, binding.recyclerView);
                if (playerView != null) {
                    int[] position = new int[2];
                    playerView.getLocationInWindow(position);
                    LiveDataBus.get().with("sky_fall_show_in_channel_list").postValue(position[1]);
                }
            }
        });
    }

    /**
     * Index of the first banner row, or -1 when the list has none.
     */
    private int getBannerPosition(List<FeedsVideoInterestInfo> infos) {
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).isBannerStyleType()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null for any type other than "video" and "smallVideo"; filterFeedsVideoInterestInfos
     * then returns an empty list for such channels.
     */
    private ValueFilter<Integer, Boolean> getFilterStrategy(String channelType) {
        if ("video".equals(channelType)) {
            return StyleHelper::isVideoChannelSupport;
        } else if ("smallVideo".equals(channelType)) {
            return StyleHelper::isSmallVideoChannelSupport;
        }
        return null;
    }

    /**
     * Returns the input unchanged when there is no channel, and an empty list for empty input.
     * Otherwise it stamps each row with the channel type, drops small-video group rows that carry
     * no group list, and keeps rows whose style type the filter accepts.
     */
    private List<FeedsVideoInterestInfo> filterFeedsVideoInterestInfos(
            List<FeedsVideoInterestInfo> infos, ValueFilter<Integer, Boolean> filter) {
        if (channel == null) {
            return infos;
        }

        List<FeedsVideoInterestInfo> result = new ArrayList<>();
        if (ListUtils.isListEmpty(infos)) {
            return result;
        }

        if (filter != null) {
            markVideoInterestInfoWithChannelType(infos);
            for (FeedsVideoInterestInfo info : infos) {
                if (StyleHelper.isSmallVideoBigGroup(info.getStyleType()) || StyleHelper.isSmallVideoGroup(info.getStyleType())) {
                    if (info.getSmallVideoGroupInfoList() == null) {
                        continue;
                    }
                }
                if (filter.apply(info.getStyleType())) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    private void markVideoInterestInfoWithChannelType(@NonNull List<FeedsVideoInterestInfo> infos) {
        for (FeedsVideoInterestInfo info : infos) {
            info.setChannelType(channel.getType());
        }
    }

    /**
     * 设置子频道和icon之间的divider的可见性
     */
    private void setIconDivider(boolean visiable) {
        if (visiable) {
            binding.vIconDivider.setVisibility(View.GONE);
        } else {
            if (!isListEmpty(mInfos)) {
                if (mInfos.get(0).getViewType() == 6) {
                    binding.vIconDivider.setVisibility(View.VISIBLE);
                } else {
                    binding.vIconDivider.setVisibility(View.GONE);
                }
            } else {
                binding.vIconDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True only when the result carries request info whose query is the announcement request.
     */
    private boolean checkTheResIsFromGetAnnounce(FeedsVideoInterestInfoResult result) {
        if (result != null && result.first != null && result.first.reuqestParam != null) {
            return RequestParamUtils.isGetAnnounce((QueryParam) result.first.reuqestParam);
        }
        return false;
    }

    @NonNull
    private FeedsVideoInterestInfo praseAnnounceToFeedsInfo(AnnounceInfo announceInfo) {
        FeedsVideoInterestInfo feedsVideoInterestInfo = new FeedsVideoInterestInfo();
        feedsVideoInterestInfo.setArticleId(announceInfo.getId());
        feedsVideoInterestInfo.setSubTitle(announceInfo.getSubTitle());
        feedsVideoInterestInfo.setChannelId(announceInfo.getChannelId());
        feedsVideoInterestInfo.setUrl(announceInfo.getUrl());
        feedsVideoInterestInfo.setImageUrl(announceInfo.getImage());
        feedsVideoInterestInfo.setTitle(announceInfo.getTitle());
        feedsVideoInterestInfo.setClear(announceInfo.isClear());
        feedsVideoInterestInfo.setJumptype(announceInfo.getJumptype());
        feedsVideoInterestInfo.setShowrule(announceInfo.getShowrule());
        feedsVideoInterestInfo.setJumptype(announceInfo.getJumptype());
        feedsVideoInterestInfo.setRefreshtype(announceInfo.getRefreshtype());
        feedsVideoInterestInfo.setStyleType(IStyleServerType.ANNOUNCEMENT_INFO.getStyleType());
        return feedsVideoInterestInfo;
    }

    /**
     * Reports the announcement shown, then applies its rule. The channel is dereferenced in the
     * report, so this needs a channel.
     */
    private void showAnnounceRule(AnnounceInfo announceInfo) {
        if (isAnnounceExist) {
            FeedStatReporter.showAnnounceInfo(getActivity(), announceInfo.getChannelId(), 0, "2001", 0, announceInfo.getId(),
                    announceInfo.getJumpvalue(), channel.isColorfulTheme() ? 1 : 0, channel.getChannelDoodle());
        }

        String showrule = announceInfo.getShowrule();
        // Starts at a value no case of the second switch uses, so an unknown rule changes nothing
        // after the report. The first switch finds the rule by string hash and confirms it with
        // equals before picking an index.
        char c = '\uffff';
        switch (showrule.hashCode()) {
            case 1146601702:
                if (showrule.equals(ALWAYSTOP_RULE)) {
                    c = 1;
                    break;
                }
                break;
            case 3415980:
                if (showrule.equals(ONLY_RULE)) {
                    c = 2;
                    break;
                }
                break;
            case 109526449:
                if (showrule.equals(SLIDE_RULE)) {
                    c = 0;
                    break;
                }
                break;
        }
        switch (c) {
            // Slide rule: when the header was inflated earlier, hides it, moves the announcement
            // into the list and clears the header binding. When never inflated, it only hides the
            // divider; onDataReceived adds the row on its own path.
            case 0:
                if (binding.vsHeaderAnnounceInfo.isInflated()) {
                    binding.vsHeaderAnnounceInfo.getRoot().setVisibility(View.GONE);
                    adapter.addAnnounceInfo(praseAnnounceToFeedsInfo(mAnnounceInfo));
                    binding.setAnnountInfo(null);
                    binding.setCallback(null);
                }
                setIconDivider(true);
                break;
            // Always-top rule: the header shows above the list and the rows stay.
            case 1:
                inflateStableAnnounceLayout();
                binding.vsHeaderAnnounceInfo.getRoot().setVisibility(View.VISIBLE);
                binding.setAnnountInfo(announceInfo);
                break;
            // Only rule: drops the channel's cached rows, empties the list and leaves just the
            // header, with load more turned off.
            case 2:
                inflateStableAnnounceLayout();
                videoListViewModel.deleteChannelCache(channel.getChannelId());
                adapter.clearAll();
                binding.vsHeaderAnnounceInfo.getRoot().setVisibility(View.VISIBLE);
                binding.setUiStatus(3);
                binding.setAnnountInfo(announceInfo);
                binding.refreshLayout.setEnableLoadMore(false);
                break;
        }
    }

    /**
     * Inflates the header once and sizes it to the static item size. A click opens the bound
     * announcement's target only when it has a URL, then posts event_search_tip_popu.
     */
    private void inflateStableAnnounceLayout() {
        if (!binding.vsHeaderAnnounceInfo.isInflated()) {
            binding.vsHeaderAnnounceInfo.getViewStub().inflate();
            ViewGroup.LayoutParams layoutParams = binding.vsHeaderAnnounceInfo.getRoot().getLayoutParams();
            layoutParams.width = mItemWidth;
            layoutParams.height = mItemHeight;
            binding.vsHeaderAnnounceInfo.getRoot().setLayoutParams(layoutParams);
            binding.vsHeaderAnnounceInfo.getRoot().setOnClickListener(view -> {
                if (binding.getAnnountInfo() == null || TextUtils.isEmpty(binding.getAnnountInfo().getUrl())) {
                    return;
                }
                FeedJumpHelper.jump(getActivity(), binding.getAnnountInfo(), "2001",
                        channel != null && channel.isColorfulTheme() ? 1 : 0,
                        channel != null ? channel.getChannelDoodle() : 0);
                LiveDataBus.get().with("event_search_tip_popu").postValue(true);
            });
        }
    }

    /**
     * 判断是下拉刷新还是本地刷新或者更多
     */
    private boolean isPullDown(ResultInfo info) {
        return FeedsRepo.isPullDown((QueryParam) info.reuqestParam);
    }

    @Override
    protected VideoListAdapterMultiItem getVideoListAdapter() {
        return adapter;
    }

    /**
     * The context and channel prefix count only on the first call; later calls return the same
     * task.
     */
    @Override
    protected VideoPreloadTask getPreloadManager(Context context) {
        if (mPreloadManager == null) {
            String source = SourcePrefixUtils.getPreloadSourcePrefix(channel);
            mPreloadManager = new VideoPreloadTask(context, source, new FeedsPreloadStrategy());
        }
        return mPreloadManager;
    }

    @Override
    protected VideoPlayer2 getPlayer() {
        return PlayerHolder.get();
    }

    @Override
    protected Class<FeedsVideoInterestInfo> getPlayableDataInfoClass() {
        return FeedsVideoInterestInfo.class;
    }

    protected void addRefreshFinishListener() {
    }

    /**
     * Returns a constant, not mPageId; statChannelViewTime uses it when there is no channel.
     */
    protected String getPageId() {
        return "1000";
    }

    private boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * True when the last visible index plus five reaches the row count, false for an empty list.
     * The cast holds because setLayoutManager installs a LinearLayoutManager subclass.
     */
    private boolean needAutoLoadMore() {
        boolean isNeedAutoLoadMore = false;
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition() + PRE_LOAD_CNT;
        int totalItemCount = adapter.getItemCount();
        if (totalItemCount == 0) {
            return false;
        }
        if (lastVisibleItem >= adapter.getItemCount()) {
            isNeedAutoLoadMore = true;
        }
        return isNeedAutoLoadMore;
    }

    /**
     * 保护机制
     */
    private long lastAutoLoadMoreTimestamp = 0L;

    /**
     * Scroll-triggered load more fires at most once per 2000 ms, measured from
     * lastAutoLoadMoreTimestamp.
     */
    private int MAX_AUTO_MORE_INTERVAL = 2000;//单位毫秒

    /**
     * Callback for listExposure; every finished exposure goes through the non-once path.
     */
    ExposureSlideWindow.ExposureCallback exposure = new ExposureSlideWindow.ExposureCallback() {
        @Override
        public void onExposureFinish(int position) {
            onExposureFinishCore(position, false, 0);
        }
    };

    /**
     * Ad-only tracker built in initView with a 0.5 argument; it reports through advertExpose.
     */
    private ExposureTracker advertExposureNew;

    private ExposureSlideWindowNew.ExposureListener advertExposureHandler = this::advertExpose;

    /**
     * Forwards the pair's second value as the start time; onExposureFinishCore subtracts it from
     * the current time to get the duration.
     */
    ExposureSlideWindowNew.ExposureListener exposureNoLimit = new ExposureSlideWindowNew.ExposureListener() {
        @Override
        public void onExposureFinish(int position, Pair<Integer, Long> typeDurationPair) {
            onExposureFinishCore(position, true, (typeDurationPair != null) ? typeDurationPair.second : 0);
        }
    };

    /**
     * Callback for ListExposeHelper; it routes each exposed position by row kind to the matching
     * report and skips negative positions and missing items.
     */
    ListExposeHelper.ListExposeCallback listExposeCallBack = new ListExposeHelper.ListExposeCallback() {

        @Override
        public void exposeCallBack(List<Integer> exposPosList, final boolean isOnce) {
            if (adapter == null || exposPosList == null || exposPosList.size() == 0) return;
            for (Integer pos : exposPosList) {
                if (pos < 0) continue;
                FeedsVideoInterestInfo info = adapter.getItem(pos);
                if (info == null) continue;
                Context context = AppContextHolder.getInstance().getAppContext();
                // Ads: with isOnce set, an ad already marked exposedInList is skipped. Each report
                // increments the daily ad counter, and special-method ads also register their
                // third-party URLs for viewability checks.
                if (info != null && info.isAdvert()) {
                    if(isOnce && info.exposedInList ){
                        continue;
                    }
                    info.exposedInList = true;
                    View itemView = binding.recyclerView.getLayoutManager().findViewByPosition(pos);
                    Advert advert = AdvertStat.Companion.convertToAdvert(
                            info,
                            pos,
                            DailyAdCounter.getAdShownCounter().increment(),
                            "",
                            "",
                            info.getUrl()
                    );
                    if (info.isSpecialStatShownMethod()) {
                        checkAdvertSTManagerVisibilityExpose(advert.getAdMultiThirdpartyExposeUrl(), itemView);
                        AdvertStat.Companion.statAdvertExpose(context,advert,true);
                    } else {
                        AdvertStat.Companion.statAdvertExpose(context,advert,false);
                    }

                    // Position info exists only when the row has real-time data; otherwise null is
                    // reported.
                    PagePositionInfo positionInfo = null;
                    Item bean = info.getRealTimeData();
                    if (bean != null) {
                        positionInfo = new PagePositionInfo(bean.getRefreshTimes(),
                                bean.getPosition(), info.getIssuedReason());
                    }
                    AdHelper.COMPANION.statAdvertShow(info.getFormId(), pos, info.getArticleId(),
                            info.getUrl(),
                            info.getTitle(), info.getSourceName(), false,
                            positionInfo, AdHelper.toAdType(info.getStyleType()), info.getSource(), adLocation, info.getUrl(), info.getDeeplink(),
                            info.getPkgName(), info.getInstantAppLink(),null);
                } else if (info.getViewType() == 6) {
                    CommonLog.d(TAG, "exposPosList = ICON_GROUP pos =" + pos);
                    for (int i = 0; i < info.getIconGroup().iconList.size(); i++) {
                        IconGroup.IconItem iconItem = info.getIconGroup().iconList.get(i);
                        IconStat.reportIconShow(AppContextHolder.getInstance().getAppContext(), iconItem.iconId, iconItem.jumpValue,
                                pos, channel.getChannelId(), i + 1);
                    }
                } else if (info.getViewType() == 7) {
                    LiveStat.reportLive(AppContextHolder.getInstance().getAppContext(), "20180007", info.getArticleId(), info.getTrackParam());
                } else if (info != null && info.isSkyFallStyleType()) {
                    SkyFallInterestInfo skyFallInfo = (SkyFallInterestInfo) info;
                    if (!skyFallInfo.splashState) {
                        stateSkyFallAdExpose(skyFallInfo);
                    }
                } else if (info.getViewType() == 9) {
                    LongVideoPosterGroup group = info.getPosterGroup();
                    if (group == null) {
                        continue;
                    }
                    // A group without its own type 1 or 2 reports nothing for itself, yet its
                    // posters are still reported below.
                    if (1 == group.type) {
                        VideoStatReports.LongVideoStat.reportLongVideo(context, "20180007",
                                "longVideoType", group.id, group.label, info.getTrackParam());
                    } else if (2 == group.type) {
                        String param = StatParamBuilder.instance.getParam(
                                group.id, group.title, "", "",
                                FeedRequestParams.getInstance().getRefreshTimes(info.getChannelId()),
                                "feedapp://feedapp.example/feedapp/main/live"
                        );
                        FeedStatReporter.showLivePosterGroup(context, info.getFormId(), modelPos(),
                                pos, 0, "liveVideoType", param);
                    }
                    if (ListUtils.isListEmpty(group.posterList)) {
                        continue;
                    }
                    // The poster's index comes from indexOf, the first poster that compares equal.
                    for (LongVideoPosterGroup.LongVideoPoster poster : group.posterList) {
                        if (1 == poster.type) {
                            VideoStatReports.LongVideoStat.reportLongVideo(context, "20180007",
                                    "longVideo", poster.id,
                                    poster.title, info.getTrackParam());
                        } else if (2 == poster.type) {
                            String param = StatParamBuilder.instance.getParam(poster.id, poster.title, poster.id, "",
                                    FeedRequestParams.getInstance().getRefreshTimes(info.getChannelId()), poster.jumpValue
                            );
                            FeedStatReporter.showLivePosterGroup(context, info.getFormId(), modelPos(),
                                    pos, group.posterList.indexOf(poster), "liveVideo", param);
                        }
                    }
                }
            }
        }

        @Override
        public void exposeEndCallBack(List<Integer> exposPosList, boolean isOnce) {
            if (adapter == null || exposPosList == null || exposPosList.size() == 0) return;
            for (Integer pos : exposPosList) {
                if (pos < 0) continue;
                FeedsVideoInterestInfo info = adapter.getItem(pos);
                if (info != null && info.isSkyFallStyleType()) {
                    SkyFallInterestInfo skyFallInfo = (SkyFallInterestInfo) info;
                    long showTime = SystemClock.elapsedRealtime() - skyFallInfo.lastExposeTime;
                    AdStateHelper.stateAdExposeEnd(getContext(), skyFallInfo.getAdEntity(), showTime, "2");
                }
            }
        }
    };

    /**
     * Stamps the start time that the exposure-end report later subtracts.
     */
    private void stateSkyFallAdExpose(SkyFallInterestInfo skyFallInfo) {
        skyFallInfo.lastExposeTime = SystemClock.elapsedRealtime();
        AdStateHelper.stateAdExpose(getContext(), skyFallInfo.getAdEntity(), null, "2");
    }

    @SuppressLint("WrongConstant")
    private void onExposureFinishCore(int position, boolean isOnce, long exposeStartTime) {
        CommonLog.v("ExposureSlideWindow_", "[%s]item exposure:%d", getChannelName(), position);
        if (adapter == null) {
            return;
        }
        FeedsVideoInterestInfo item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        CommonLog.v("ExposureSlideWindow__", "[%s]item exposure:%d, title=%s,stat succ.", getInfoTag(item), position, item.getTitle());

        String styleType = StyleCategory.getCategoryByStyleType(item.getStyleType());
        // View types 100, 11 and 13 override the category from the style table with fixed
        // small-video names.
        if (item.getViewType() == 100) {
            styleType = "smallVideo";
        } else if (item.getViewType() == 11) {
            styleType = "smallVideoGroup";
        } else if (item.getViewType() == 13) {
            styleType = "smallVideoBigGroup";
        }
        Item bean = item.getRealTimeData();
        PagePositionInfo positionInfo = null;
        if (bean != null) {
            positionInfo = new PagePositionInfo(bean.getRefreshTimes(),
                    bean.getPosition(), item.getIssuedReason());
        }
        // Ads skip all show statistics here; listExposeCallBack and advertExpose report them.
        if (!item.isAdvert()) {
            SlideTopicStyle topicStyle = item.getSlideTopicStyle();
            if (topicStyle != null) {
                // Style 1 uses the channel's refresh count minus one as refresh times, e.g. 5
                // becomes "4".
                if (topicStyle.styleType == 1) {
                    PagePositionInfo pagePositionInfo =
                            new PagePositionInfo(String.valueOf(FeedRequestParams.getInstance().getRefreshTimes(getChannelFormId()) - 1),
                                    position, item.getIssuedReason());
                    FeedStatReporter.slideTopicStyleShowNew(getContext(), item.getFormId(), modelPos(), position, item.getTitle(),
                            item.getArticleId(), "followingRibbon",
                            channel.getSource(), item.getCategory(), 0, pagePositionInfo,
                            channel.isColorfulTheme() ? 1 : 0, channel.getChannelDoodle(),
                            stateRecordUtils);
                } else if (topicStyle.styleType == 2) {
                    String channelName = topicStyle.title != null ? topicStyle.title.getName() : "";
                    String channelId = topicStyle.id;
                    boolean isShowArrow = topicStyle.moreImage != null;
                    String showArrowString = isShowArrow ? "0" : "1";
                    String arrowName = topicStyle.moreImage != null ? topicStyle.moreImage.getName() : "";
                    String arrowUrl = topicStyle.moreImage != null ? topicStyle.moreImage.getUrl() : "";
                    String refreshTimes = String.valueOf(FeedRequestParams.getInstance().getRefreshTimes(getChannelFormId()) - 1);
                    String positionStr = String.valueOf(position);
                    String issuedReason = item.getIssuedReason();
                    VideoStatReports.RailStat.reportRailShow(getContext(), channelName, channelId, showArrowString, arrowName,
                            arrowUrl, refreshTimes, positionStr, "rail", issuedReason);

                }
            } else if (!item.isExposed()) {
                if (StyleHelper.Companion.isSowingBanner(item.getStyleType())) {
                    statSowingBannerShow(item, position, positionInfo);
                } else {
                    // Module "1001" only for rows categorised as small video; everything else is
                    // "2001".
                    String moduleId = TextUtils.equals(styleType, "smallVideo") ? "1001" : "2001";
                    // The once path reports a duration in ms; a zero start time gives duration 0.
                    if (isOnce) {
                        long duration = 0L;
                        if (0 != exposeStartTime) {
                            long exposeEndTime = System.currentTimeMillis();
                            duration = exposeEndTime - exposeStartTime;
                        }
                        FeedStatReporter.videoListShowNew(getContext(), item.getFormId(), modelPos(), moduleId, position, item.getTitle(),
                                item.getArticleId(), styleType, item.getSource(), item.getCategory(), 0, positionInfo,
                                duration, item.getShareUrl(), item.getVideoImageUrl(), item.getTrackParam());
                    } else {
                        FeedStatReporter.videoListShow(getContext(), item.getFormId(), modelPos(), moduleId, position, item.getTitle(),
                                item.getArticleId(), styleType, item.getSource(), item.getCategory(), 0, positionInfo,
                                channel.isColorfulTheme() ? 1 : 0, channel.getChannelDoodle(), item.getShareUrl(),
                                item.getVideoImageUrl(), item.getTrackParam());
                    }
                }
                // Group children are reported one by one with their index: live-group children to
                // the live statistic, others to the small-video statistic.
                List<FeedsVideoInterestInfo> smallVideoGroupInfos = item.getSmallVideoGroupInfoList();

                if (!ListUtils.isListEmpty(smallVideoGroupInfos)) {

                    for (int i = 0; i < smallVideoGroupInfos.size(); i++) {
                        FeedsVideoInterestInfo smallVideoInfo = smallVideoGroupInfos.get(i);
                        if (smallVideoInfo.getStyleType() == IStyleServerType.LIVE_VIDEO_GROUP.getStyleType()) {
                            VideoStatReports.LiveVideoGroupStat.reportLiveVideoGroupShow(smallVideoInfo.getTitle(),
                                    smallVideoInfo.getId(), VideoConfigs.getLiveVideoPlayCount(), VideoConfigs.getLiveVideoPlayLength(),
                                    false, i, smallVideoInfo.getChannelId()
                                    , smallVideoInfo.getArticleId(), smallVideoInfo.getDeeplink(),
                                    FeedRequestParams.getInstance().getRefreshTimes(item.getChannelId())
                            );
                        } else {
                            boolean isBigVideo = smallVideoInfo.isSmallVideoBigGroupStyleType();
                            VideoStatReports.SmallVideoStat.reportSmallVideoShow(smallVideoInfo.getTitle(),
                                    smallVideoInfo.getId(), VideoConfigs.getPlayLength(isBigVideo), VideoConfigs.getLoopCount(isBigVideo),
                                    PlayerHolder.get().getVolume() == 1.0f, smallVideoInfo.getSource(),
                                    i, smallVideoInfo.getChannelId()
                            );
                        }
                    }

                }
            }
        }

        // Realtime exposure runs only from the non-once tracker and only for a row not yet
        // exposed; first-load rows use page id "1002".
        if (!isOnce && !item.isExposed() && isNeedExpose()) {
            RealtimeExposureManager.INSTANCE.exposeMainList(item, position, channel.getFromId(), "", "",
                    item.isFirstLoadData ? "1002" : mPageId);
        }

        // Set last so the checks above still see the row's earlier state.
        item.setExposed(true);
    }

    /**
     * Hook for subclasses that want to turn off realtime exposure; here it always allows it.
     */
    protected boolean isNeedExpose() {
        return true;
    }

    /**
     * Reports one "Carousel" show per carousel entry with its index; nothing is sent when there
     * are none.
     */
    private void statSowingBannerShow(FeedsVideoInterestInfo item, int position, PagePositionInfo positionInfo) {
        List<SowingItem> sowingItems = item.getSowingItems();
        if (sowingItems == null || sowingItems.size() == 0) {
            return;
        }
        for (int i = 0; i < sowingItems.size(); i++) {
            FeedStatReporter.videoListShow(getContext(), item.getFormId(), modelPos(), "2001",
                    position, item.getTitle(), item.getArticleId(), "Carousel",
                    item.getSource(), item.getCategory(), i, positionInfo,
                    sowingItems.get(i).getSowingId(), sowingItems.get(i).getPicValue(),
                    channel != null && channel.isColorfulTheme() ? 1 : 0,
                    channel == null ? 0 : channel.getChannelDoodle(), "",
                    "", item.getTrackParam());
        }
    }

    /**
     * Reports each ad once, guarded by exposedNew. The duration is whole seconds from the pair's
     * start time, e.g. 2,700 ms gives 2, and is only logged.
     */
    public void advertExpose(int position, Pair<Integer, Long> typeDurationPair) {
        if (adapter == null || position < 0) {
            return;
        }
        CommonLog.i(TAG, "FKY_advertExpose %d ", position);
        FeedsVideoInterestInfo item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        long adDuration = (System.currentTimeMillis() - typeDurationPair.second) / 1000L;
        CommonLog.i(TAG, "FKY_advertExpose: %s  exposure duration:%d", item.getTitle(), adDuration);

        Context context = AppContextHolder.getInstance().getAppContext();

        if (item.isAdvert()) {
            if (item.exposedNew) {
                return;
            }
            item.exposedNew = true;
            View itemView = binding.recyclerView.getLayoutManager().findViewByPosition(position);
            Advert advert = AdvertStat.Companion.convertToAdvert(
                    item,
                    position,
                    DailyAdCounter.getAdShownCounter().increment(),
                    "",
                    "",
                    item.getUrl()
            );
            if (item.isSpecialStatShownMethod()) {
                checkAdvertSTManagerVisibilityExpose(advert.getAdMultiThirdpartyExposeUrl(), itemView);
                AdvertStat.Companion.statAdvertNewexpose(context, advert, true);
            } else {
                AdvertStat.Companion.statAdvertNewexpose(context, advert, false);
            }
        }
    }

    private String getInfoTag(FeedsVideoInterestInfo item) {
        return item.isAdvert() ? "Advert" : "video";
    }

    /**
     * ST广告曝光监控
     *
     * @param url 要处理的上报地址
     * @param view 监控对象(View)
     */
    private void checkAdvertSTManagerVisibilityExpose(String url, View view) {
        // 空值判断
        if (TextUtils.isEmpty(url)) {return;}

        List<String> list = new ArrayList<>();
        ExposeUrlHandler.split(list, url);
        // "分割"、"空值判断"
        if (list.isEmpty()) {return;}

        for (String singleUrl : list) {
            doCheckSTManagerVisibilityExpose(singleUrl, view);
        }
        list.clear();
    }

    /**
     * ST广告执行可视化判断监控
     */
    protected void doCheckSTManagerVisibilityExpose(String url, View view) {
        // 空值判断
        if (TextUtils.isEmpty(url)) { return; }
        AdMonitorManager.getInstance().onViewabilityExpose(AppContextHolder.getInstance().getAppContext(), url, view);
    }

    @Override
    protected void init() {
        super.init();
        mBusinessBus = LiveDataBus.newInstance();
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        videoListViewModel = ViewModelProviders.of(this)
                .get(VideoListViewModel.class);
        videoListViewModel.setChannelInfo(channel);

        videoListViewModel.setHasLiveTab(PluginBridge.hasLiveTab(getActivity()));
        videoListViewModel.getVideoList().observe(this, this::onDataReceived);

        mRecVideoViewModel = ViewModelProviders.of(this).get(RecVideoViewModel.class);
        mRecVideoViewModel.setChannel(channel);
        mRecVideoViewModel.getRecVideoList().observe(this, this::onRecVideoReceive);
    }

    @Override
    protected void registerLiveDataBus() {
        super.registerLiveDataBus();
        LiveDataBus.get().with("favorite", EventKeys.SelectableItem.class).observe(this, this::eventFavorite);

        LiveDataBus.get().with("smallvideoback", EventKeys.ValueHolder.class).observe(this, this::eventSmallVideoBack);
        LiveDataBus.get().with("updata_item_list")
                .observe(this, this::eventUpdateItemList);

        LiveDataBus.get().with("updata_item_history")
                .observe(this, this::dealUpdataListData);
        LiveDataBus.get().with("updata_item_like")
                .observe(this, this::dealUpdataListData);
        LiveDataBus.get().with("updata_item_collect")
                .observe(this, this::dealUpdataListData);
        LiveDataBus.get().with("updata_item")
                .observe(this, this::dealUpdataListData);
        LiveDataBus.get().with("updata_item_info")
                .observe(this, this::dealUpdataItemData);

        LiveDataBus.get().with("collect", EventKeys.SelectableDoc.class)
                .observe(this, this::refreshItemFavStatus);

        LiveDataBus.get().with("delete_item")
                .observe(this, this::eventDeleteItem);

        LiveDataBus.get().with("item_removed")
                .observe(this, this::eventItemRemoved);

        LiveDataBus.get().with("refresh_list")
                .observe(this, this::eventRefreshList);

        LiveDataBus.get().with("leave_page")
                .observe(this, this::eventLeavePage);

        LiveDataBus.get().with("come_in_page")
                .observe(this, this::eventComeInPage);

        // A Handler built without a looper posts to the current thread's looper, here the main
        // thread.
        new Handler().postDelayed(() -> {
            if (listExposure != null) {
                listExposure.firstIn();
            }
            if (noLimitListExposure != null) {
                noLimitListExposure.firstIn();
            }
            if (advertExposureNew != null) {
                advertExposureNew.firstIn();
            }
        }, 1000L);
        addRefreshTabLiveDataBus();

        LiveDataBus.get().with("event_on_continue_play_state")
                .observe(this, this::eventContinuePlayState);
        LiveDataBus.get().with("event_on_continue_play_state_current")
                .observe(this, this::eventContinuePlayStateCurrent);
        mBusinessBus.with("event_praise").observe(this, this::eventPraise);

        // Only the first video channel listens for sky-fall operations; an Integer value of 2
        // removes the ad row and releases the ad, and other values are ignored.
        if (isFirstVideoChannel()) {
            LiveDataBus.get().with("operate_sky_fall").observe(this, new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    if (((Integer) o) == 2) {
                        handleDeleteSkyInfo();
                    }
                }

                private int findSkyInfoIndex() {
                    if (adapter == null) {
                        return -1;
                    }
                    ArrayList<FeedsVideoInterestInfo> dataList = adapter.getDataArrayList();
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).isSkyFallStyleType()) {
                            return i;
                        }
                    }
                    return -1;
                }

                private void handleDeleteSkyInfo() {
                    int skyFallIndex = findSkyInfoIndex();
                    if (skyFallIndex >= 0) {
                        adapter.deleteItem(skyFallIndex);
                    }
                    releaseSkyFallAd();
                }
            });
        }
    }

    /**
     * Changes the like flag and count only when they differ from the event, so a repeated event
     * does not count twice; e.g. count 10, not liked, isSelect true gives 11. Only the first
     * matching row is touched.
     */
    private void eventFavorite(EventKeys.SelectableItem selectableItem) {
        if (adapter == null || adapter.getDataArrayList().size() == 0) {
            return;
        }
        int i = 0;
        for (BaseDataInfo dataInfo : adapter.getDataArrayList()) {
            if (!(dataInfo instanceof FeedsVideoInterestInfo)) {
                continue;
            }
            FeedsVideoInterestInfo feedsVideoInterestInfo = (FeedsVideoInterestInfo) dataInfo;
            if (feedsVideoInterestInfo.getArticleId() == null ||
                    !feedsVideoInterestInfo.getArticleId().equals(selectableItem.docId)) {
                i++;
                continue;
            }
            if (feedsVideoInterestInfo.isLike() != selectableItem.isSelect) {
                feedsVideoInterestInfo.setLike(selectableItem.isSelect);
                if (selectableItem.isSelect) {
                    feedsVideoInterestInfo.setLikeCnt(feedsVideoInterestInfo.getLikeCnt() + 1);
                } else {
                    feedsVideoInterestInfo.setLikeCnt(feedsVideoInterestInfo.getLikeCnt() - 1);
                }
                adapter.notifyItemChanged(i);
            }
            break;
        }
    }

    /**
     * Reports current visible rows only while the fragment is visible.
     */
    private void exposeCurrent() {
        if (exposeHelper == null) {
            return;
        }
        if (mIsFragmentVisible) {
            exposeHelper.exposeCurrent();
        }
    }

    private void exposeEndCurrent() {
        if (exposeHelper == null) {
            return;
        }
        exposeHelper.exposeEndCurrent();
    }

    /**
     * Sends the praise; on a non-null reply writes the row's current like state and count to the
     * database.
     */
    private void eventPraise(Object o) {
        if (o == null || videoListViewModel == null) {
            return;
        }
        FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) o;
        videoListViewModel.praise(info).observe(this, value -> {
            if (value == null) {
                return;
            }

            videoListViewModel.updateFavoriteDB(info.isLike(), info.getLikeCnt(), info.getArticleId());
        });
    }

    /**
     * Restores the continue-play display for the row recorded by the last state event.
     */
    private void eventContinuePlayStateCurrent(Object o) {
        if (mCurrentPlayInfo != null) {
            adapter.updateItemShowContinuePlay(mCurrentPlayInfo);
        }
    }

    /**
     * Remembers the item and hides its continue-play display.
     */
    private void eventContinuePlayState(Object o) {
        if (o == null) {
            return;
        }

        FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) o;
        if (info != null) {
            mCurrentPlayInfo = info;
            adapter.updateItemNotShowContinuePlay(info);
        }
    }

    /**
     * Acts only when the posted channel id is this channel's, restarting the list tracker after
     * 1000 ms.
     */
    private void eventComeInPage(Object argObj) {
        if (!(argObj instanceof String)) {
            return;
        }
        if (channel == null) {
            return;
        }
        String channelId = (String) argObj;
        if (!TextUtils.equals(channelId, channel.getChannelId())) {
            return;
        }
        CommonLog.v(TAG, "come_in_page:%s", channelId);
        AppExecutors.runOnMainThread(new NamedTask("listExposure_firstIn") {
            @Override
            protected void execute() {
                if (listExposure != null) {
                    listExposure.firstIn();
                }
            }
        }, 1000L);
    }

    /**
     * Acts only for this channel id; resets every tracker so a later return counts rows again.
     */
    private void eventLeavePage(Object argObj) {
        if (!(argObj instanceof String)) {
            return;
        }
        if (channel == null) {
            return;
        }
        String channelId = (String) argObj;
        if (!TextUtils.equals(channelId, channel.getChannelId())) {
            return;
        }

        CommonLog.v(TAG, "leave_page:%s", channelId);
        resetExposure();
    }

    /**
     * For this channel id only: jumps to the top and starts a pull-down refresh.
     */
    private void eventRefreshList(Object argObj) {
        if (!(argObj instanceof String)) {
            return;
        }
        if (channel == null) {
            return;
        }
        String channelId = (String) argObj;
        if (!TextUtils.equals(channelId, channel.getChannelId())) {
            return;
        }

        if (binding == null) {
            return;
        }
        binding.recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    /**
     * Removes the disliked row and, when adapter.deleteItem returns 0, loads again from the
     * network. Any exception is printed and dropped so a bad event does not reach the bus.
     */
    private void eventDeleteItem(Object argObj) {
        try {
            if (!(argObj instanceof DislikeEvent)) {
                return;
            }
            DislikeEvent deleteInfo = (DislikeEvent) argObj;
            CommonLog.i(TAG, "receive delete_item, articleId:%s, channel id:%s",
                    deleteInfo.getArticleId(), deleteInfo.getChannelId());

            if (channel == null) {
                int count = adapter.deleteItem(deleteInfo.getArticleId());
                if (count == 0) {
                    loadData(true);
                }
                return;
            }
            String channelId = channel.getChannelId();
            // The event applies here when either channel id is empty or both match; otherwise it
            // belongs to another channel.
            if (!(TextUtils.isEmpty(deleteInfo.getChannelId()) || TextUtils.isEmpty(channelId)
                    || TextUtils.equals(deleteInfo.getChannelId(), channelId))) {
                CommonLog.i(TAG, "receive delete_item, but not in my page, channelId:%s, delete info channel id:%s",
                        channelId, deleteInfo.getChannelId());
                return;
            }
            // The feed is deleted from the view model's store as well, unlike the no-channel path
            // above.
            int count = adapter.deleteItem(deleteInfo.getArticleId());
            videoListViewModel.deleteFeedById(deleteInfo.getArticleId());
            if (count == 0) {
                loadData(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only in front and only while the player holds a feed item; it stops the player and
     * detaches its view when that item was removed.
     */
    private void eventItemRemoved(Object argObj) {
        if (!isForeground()) {
            return;
        }

        Playable playable = PlayerHolder.get().getPlayable();
        if (!(playable instanceof FeedsVideoInterestInfo)) {
            return;
        }

        boolean isPlayableRemoved = false;

        // The event value is compared with equals to the item being played.
        if (argObj.equals(playable)) {
            isPlayableRemoved = true;
        } else {
            // The removed item has already left the list, so a playable no longer found there is
            // gone.
            isPlayableRemoved = true;
            for (FeedsVideoInterestInfo info : adapter.getDataList()) {
                if (info.equals(playable)) {
                    isPlayableRemoved = false;
                    break;
                }
            }
        }

        if (isPlayableRemoved) {
            if (PlayerStates.isPlaying(PlayerHolder.get())) {
                PlayerHolder.get().stop();
            }
            PlayerHolder.get().setPlayerView(null);
        }
    }

    /**
     * Any non-null value rebinds every row.
     */
    private void eventUpdateItemList(Object argObj) {
        if (argObj == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Scrolls to the row whose article id matches the value's key, only when the first row's
     * channel id is a small-video id.
     */
    public void eventSmallVideoBack(EventKeys.ValueHolder strs) {
        if (channel == null) {
            return;
        }
        ArrayList<FeedsVideoInterestInfo> infos = adapter.getDataArrayList();
        if (infos.size() <= 0) {
            return;
        }
        String channelId = infos.get(0).getChannelId();
        if (!VideoTypeChecker.isSmallVideo(channelId)) {
            return;
        }
        int pos = -1;
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getArticleId().equals(strs.key)) {
                pos = i;
                break;
            }
        }

        if (pos != -1) {
            binding.recyclerView.smoothScrollToPosition(pos);
        }
    }

    /**
     * Hands the document id and new favorite state to the adapter, which finds the row.
     */
    private void refreshItemFavStatus(EventKeys.SelectableDoc item) {
        if (item == null || binding == null || adapter == null) {
            return;
        }
        adapter.setVideoFavorite(item.docId, item.isSelect);
    }

    /**
     * Passes the visible range so the adapter can limit its update to rows on screen.
     */
    private void dealUpdataItemData(Object object) {
        if (object == null || binding == null || adapter == null) {
            return;
        }
        FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) object;

        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        // 获取可视的第一个view
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        // 获取可视的最后一个view
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        adapter.updateItem(info, firstPosition, lastPosition);
    }

    /**
     * Each updated item replaces the first row with the same article id and notifies that
     * position; updates without a match are ignored.
     */
    private void dealUpdataListData(Object object) {
        if (object == null) {
            return;
        }
        ArrayList<FeedsVideoInterestInfo> list = adapter.getDataArrayList();
        if (list.size() <= 0) {
            return;
        }

        List<FeedsVideoInterestInfo> updatedList = (List) object;
        if (updatedList == null || updatedList.size() == 0) {
            return;
        }

        for (int i = 0; i < updatedList.size(); i++) {
            FeedsVideoInterestInfo updated = updatedList.get(i);
            for (int j = 0; j < list.size(); j++) {
                FeedsVideoInterestInfo info = list.get(j);
                if (updated.getArticleId().equals(info.getArticleId())) {
                    list.set(j, updated);
                    adapter.notifyItemChanged(j);
                    break;
                }
            }
        }
    }

    /**
     * Protected so subclasses can change which tab events trigger a refresh.
     */
    protected void addRefreshTabLiveDataBus() {
        LiveDataBus.get().with("refresh_maintab")
                .observe(this, this::eventRefreshTabContent);
        LiveDataBus.get().with("main_back_updata_item")
                .observe(this, this::eventMainBackUpdateItem);
    }

    /**
     * Only the fragment visible to the user reacts: jumps to the top and refreshes.
     */
    private void eventMainBackUpdateItem(Object object) {
        if (this.isVisibleToUser) {
            if (channel == null) {
                return;
            }
            binding.recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Refreshes only for the home-page tab type and only in the channel fragment currently
     * selected.
     */
    private void eventRefreshTabContent(Object object) {
        if (!(object instanceof String)) {
            return;
        }
        if (TabTypeHelper.TabType.HOME_PAGE.getType().equals(object)) {
            if (!isSelectedChannelFragment()) {
                return;
            }
            if (binding == null || binding.recyclerView == null || refreshLayout == null) {
                return;
            }
            binding.recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 判断当前mainTabViewPager显示的Fragment是否是自己
     *
     * @return 如果为View Pager中的Fragment而且是当前正在被显示，返回true，否则返回false
     */
    protected boolean isSelectedChannelFragment() {
        // Compares channel ids, not instances; false when either side is missing or the shared
        // view model is not set.
        Channel channel = null;
        if (mainTabShareViewModel != null) {
            channel = mainTabShareViewModel.getCurrentSelectedChannel();
        }
        return channel != null && this.channel != null &&
                TextUtils.equals(channel.getChannelId(), this.channel.getChannelId());
    }

    /**
     * Reports a network refresh as empty, successful or failed. Parameters come from the result's
     * request info, or from the result itself; without either nothing is sent.
     */
    private void channelRefreshStat(FeedsVideoInterestInfoResult result) {
        if (result == null || result.isFromCache()) {
            return;
        }
        boolean isRequestSuccess = ResultChecker.isResultSuccess(result);

        Map<String, String> params;
        if (result.first != null) {
            QueryParam param = (QueryParam) result.first.reuqestParam;
            params = RequestParamUtils.getFeedsVideoRequestParam(param);
        } else if (result.getReuqestParam() != null) {
            params = RequestParamUtils.getFeedsVideoRequestParam((QueryParam) result.getReuqestParam());
        } else {
            return;
        }
        boolean isResEmpty = isResEmpty(result.second);
        String refresh = params.get("refresh");
        String subRefreshTimes = params.get("subRefreshTimes");
        String refreshTimes = params.get("refreshTimes");
        String channelFormId = params.get("fromId");
        boolean isPullDown = "true".equalsIgnoreCase(params.get(FeedRequestParams.KEY_IS_PULL_DOWN));
        long requestTime = System.currentTimeMillis();
        // The request duration is now minus __t, e.g. __t 1,000,000 and now 1,000,450 give 450 ms.
        // A missing __t also throws NumberFormatException, leaving the absolute current time in
        // requestTime.
        try {
            // 获取请求开始时间，毫秒
            String __t = params.get("__t");
            long start = Long.parseLong(__t);
            requestTime = requestTime - start;
        } catch (NumberFormatException e) {
            CommonLog.e(TAG, "format __t exception");
        }
        String channelName = null;
        if (channel == null) {
            channelName = params.get("channel");
        }

        String userSource = YoliLoginManager.Companion.getInstance().getUserSource();
        if (isRequestSuccess) {
            if (isResEmpty) {
                FeedStatReporter.refreshEmptyRes(getContext(), channelFormId, modelPos(),
                        "", 0, refresh, userSource);
            } else {
                FeedStatReporter.refreshSuccess(getContext(), channelFormId, modelPos(), "",
                        0, refresh, subRefreshTimes, requestTime, userSource);
            }
        } else {
            FeedStatReporter.refreshFail(getContext(), channelFormId, modelPos(), "", 0,
                    refresh, "network fail", "", userSource);
        }
    }

    private boolean isResEmpty(List<FeedsVideoInterestInfo> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Returns true when the caller must finish the refresh itself, with no message or no header.
     * Otherwise it shows the message animation, which finishes the refresh on its own.
     */
    protected boolean onRefreshFinish(boolean isSuccess, FeedsVideoInterestInfoResult result) {
        BallPulseHeader refreshHeader = (BallPulseHeader) refreshLayout.getRefreshHeader();
        String msg = getHeaderMsgText(isSuccess, result);
        if (TextUtils.isEmpty(msg) || refreshHeader == null) {
            return true;
        }

        refreshHeader.setMsgText(msg);
        showFinishAnimator(refreshHeader);
        return false;
    }

    /**
     * Installed by initView before the adapter; needAutoLoadMore and other casts rely on a
     * LinearLayoutManager.
     */
    protected void setLayoutManager() {
        binding.recyclerView.setLayoutManager(new SimpleWrapContentLinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false));
    }

    /**
     * Swaps the ball header for the message view: 300 ms fade and scale in, a 500 ms hold, then
     * 200 ms out, 1000 ms in all. The refresh layout finishes as the out phase starts, and the
     * header returns when it ends.
     */
    protected void showFinishAnimator(RefreshHeader header) {
        BallPulseHeader ballPulseHeader = (BallPulseHeader) header;
        String refreshMsg = ballPulseHeader.getMsgText();
        if (TextUtils.isEmpty(refreshMsg)) {
            return;
        }
        ballPulseHeader.setVisibility(View.GONE);

        TextView refreshMsgView = (TextView) binding.getRoot().findViewById(R.id.refresh_msg);
        refreshMsgView.setVisibility(View.VISIBLE);
        refreshMsgView.setText(refreshMsg);
        refreshMsgView.setPivotY(0);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(refreshMsgView, "alpha", 0f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(refreshMsgView, "scaleY", 0f, 1f);
        scaleYAnimator.setDuration(300);
        alphaAnimator.setDuration(300);
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        scaleYAnimator.setInterpolator(interpolator);

        ObjectAnimator alphaAnimatorEnd = ObjectAnimator.ofFloat(refreshMsgView, "alpha", 1f, 0f);
        ObjectAnimator scaleYAnimatorEnd = ObjectAnimator.ofFloat(refreshMsgView, "scaleY", 1f, 0f);
        alphaAnimatorEnd.setDuration(200);
        scaleYAnimatorEnd.setDuration(200);
        scaleYAnimatorEnd.setInterpolator(interpolator);

        // A translation from 0 to 0 moves nothing; it only fills the 500 ms hold between the two
        // phases.
        ObjectAnimator transYAnimatorEnd = ObjectAnimator.ofFloat(refreshMsgView, "translationY", 0f, 0f);
        transYAnimatorEnd.setDuration(500);
        animatorSet.play(scaleYAnimator).with(alphaAnimator).before(transYAnimatorEnd);
        animatorSet.play(transYAnimatorEnd).before(scaleYAnimatorEnd);
        animatorSet.play(scaleYAnimatorEnd).with(alphaAnimatorEnd);
        scaleYAnimatorEnd.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.refreshLayout.finishRefresh();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ballPulseHeader.setVisibility(View.VISIBLE);
                refreshMsgView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Resets all four trackers; each may be null before the view is built.
     */
    private void resetExposure() {
        // reset four exposure listeners
        if (listExposure != null) {
            listExposure.reset();
        }
        if (noLimitListExposure != null) {
            noLimitListExposure.reset();
        }
        if (exposeHelper != null) {
            exposeHelper.reset();
        }
        if (advertExposureNew != null) {
            advertExposureNew.reset();
        }
    }

    /**
     * The sticky observer replays the last posted color, so a header created later still takes the
     * current color.
     */
    protected void setRefreshHeader(RefreshLayout refreshLayout) {
        Activity activity = getActivity();
        int color = activity.getResources().getColor(R.color.main_tab_channel_text_highlight);
        refreshLayout.setDragRate(1.0f);
        refreshLayout.setRefreshHeader(new BallPulseHeader(activity)
                        .setNormalColor(color)
                        .setAnimatingColor(color)
                        .setRadius(DensityUtil.dp2px(2.5f)),
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(52.0f));
        refreshLayout.setReboundInterpolator(new LinearInterpolator());

        LiveDataBus.get().with("event_refresh_color", Integer.class)
                .observeSticky(this, this::eventRefreshColor);
    }

    /**
     * Recolors the ball header in both states and redraws it at once.
     */
    private void eventRefreshColor(Integer color) {
        BallPulseHeader refreshHeader = (BallPulseHeader) refreshLayout.getRefreshHeader();
        refreshHeader.setNormalColor(color)
                .setAnimatingColor(color);
        refreshHeader.invalidate();
    }

    protected void setLoadingViewType() {
        binding.setLoadingViewType(LOADING_VIEW_NORMAL_VIDEO);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isFirstVideoChannel()) {
            PluginBridge.registerSkyFallAdListener(getActivity(), null);
        }
    }

    /**
     * True when the network is available, so the first load tries the network before the cache.
     */
    protected boolean checkNeedRefreshFromNet() {
        return NetworkUtils2.isNetworkAvailable(AppContextHolder.getInstance().getAppContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            mLayoutInflater = LayoutInflater.from(getContext());
            binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.main_tab_refresh_layout, container, false);
            rootView = binding.getRoot();
            rootView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            // Status 1 is the state before any result arrives.
            binding.setUiStatus(1);

            // listExposure, noLimitListExposure and advertExposureNew all observe the same
            // RecyclerView, each with its own callback and policy.
            listExposure = new ExposureRecyclerHelper(binding.recyclerView,
                    exposure, defaultPolicy);
            noLimitListExposure = new ExposureTracker(binding.recyclerView,
                    exposureNoLimit, noLimitPolicy, false, false
            );
            advertExposureNew = new ExposureTracker(binding.recyclerView,
                    advertExposureHandler, ExposureTracker.getDefaultPolicy(), false, true, 0.5);

            setLoadingViewType();

            CommonLog.v(TAG1, "onCreateView, %s", getChannelName());

            setLayoutManager();

            adapter = new VideoListAdapterMultiItem(setupBindingContext(new HashMap<>()));
            videoListViewModel.setVideoListAdapter(adapter);
            binding.recyclerView.setAdapter(adapter);
            // The animator is prepared but the RecyclerView keeps no item animator; insertRecVideo
            // installs it only during an insert.
            animator = new InsertRecVideoAnimator();
            animator.setAddDuration(INSERT_ITEM_ANIM_DURATION);
            binding.recyclerView.setItemAnimator(null);
            binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (binding.recyclerView.getLayoutManager() != null) {
                        // Auto load more needs all four: the end within five rows, no load
                        // running, 2000 ms since the last one, and no video playing.
                        if (needAutoLoadMore() && refreshLayout.getState() != RefreshState.Loading
                                && System.currentTimeMillis() - lastAutoLoadMoreTimestamp > MAX_AUTO_MORE_INTERVAL) {
                            //auto load more
                            if (PlayerStates.isPlaying(PlayerHolder.get())) {
                                return;
                            }
                            CommonLog.i(TAG, "auto load more start");
                            isAutoLoading = true;
                            videoListViewModel.pullUprefresh(hasLiveTab());
                            lastAutoLoadMoreTimestamp = System.currentTimeMillis();
                            observeLoadMoreFinish(refreshLayout, lastAutoLoadMoreTimestamp);
                        }
                    }
                }
            });
            // Show reporting follows row attach and detach using the row's tag_show tag.
            binding.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    ShowReporter.getInstance().itemShow(view.getTag(R.id.tag_show), getChannelFormId());
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    ShowReporter.getInstance().itemShowEnd(view.getTag(R.id.tag_show));
                }
            });
            // Debug builds only: a button pinned 40 dp from the bottom-right opens the landing
            // page for the first playable row.
            if (CommonBuildConfig.DEBUG) {
                Button btn = new Button(getContext());
                btn.setText("点我进落地页");
                btn.setTextColor(Color.RED);
                btn.setTextSize(16.0f);
                btn.setId(R.id.debug_push_landing_btn);
                btn.setOnClickListener(view -> {
                    ActivityJumpUtils.jumpToPushLandingPageActivity(getActivity(), adapter.getFirstPlayableItemInfo());
                });
                binding.rootLayout.addView(btn);
                ConstraintSet set = new ConstraintSet();
                set.connect(btn.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                        DimenUtils.dp2px(getContext(), 40));
                set.connect(btn.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,
                        DimenUtils.dp2px(getContext(), 40));
                set.constrainWidth(btn.getId(), ConstraintSet.WRAP_CONTENT);
                set.constrainHeight(btn.getId(), ConstraintSet.WRAP_CONTENT);
                set.applyTo(binding.rootLayout);
            }

            exposeHelper = new ListExposeHelper(binding.recyclerView, listExposeCallBack);

            refreshLayout = rootView.findViewById(R.id.refreshLayout);
            rootView.findViewById(R.id.no_network_retry).setOnClickListener(this);
            setRefreshHeader(refreshLayout);

            setLoadMoreFooter(refreshLayout);

            // requireNonNull holds because setRefreshHeader installed the header just above.
            refreshLayoutWithTimeoutWrap = new RefreshHelper(refreshLayout, (RefreshFinishNotifier) Objects.requireNonNull(refreshLayout.getRefreshHeader()));
            refreshLayoutWithTimeoutWrap
                    .setOnRefreshListener(refreshLayout -> {
                        onVideoNeedStop();
                        releaseSkyFallAd();
                        videoListViewModel.pullDownrefresh(false, hasLiveTab());
                        long startTime = System.currentTimeMillis();
                        new OneShotObserver<FeedsVideoInterestInfoResult>(videoListViewModel.getVideoList())
                                .observe(this, (Observer<FeedsVideoInterestInfoResult>) result -> {
                                    boolean isSuccess = ResultChecker.isResultSuccess(result);
                                    if (isSuccess) {
                                        binding.recyclerView.scrollToPosition(0);
                                    }

                                    boolean finishRefresh = onRefreshFinish(isSuccess, result);
                                    if (finishRefresh) {
                                        long durationTime = System.currentTimeMillis() - startTime;
                                        if (durationTime > MIN_REFRESH_TIME) {
                                            refreshLayout.finishRefresh(200, isSuccess);
                                        } else {
                                            refreshLayout.finishRefresh(
                                                    (int) (MIN_REFRESH_TIME - durationTime + 200), isSuccess);
                                        }
                                    }
                                });
                    });

            // onAttach normally sets the shared view model; this is a fallback for when it is
            // still null.
            if (mainTabShareViewModel == null && getActivity() != null) {
                mainTabShareViewModel = ViewModelProviders.of(getActivity()).get(MainTabShareViewModel.class);
            }
            Channel currentSelectedChannel = mainTabShareViewModel.getCurrentSelectedChannel();
            boolean isCurrentSelectChannel = currentSelectedChannel != null && channel != null &&
                    TextUtils.equals(currentSelectedChannel.getChannelId(), channel.getChannelId());

            // The selected channel, or a tab channel, gets the first-load marking applied by
            // onDataReceived.
            if (isCurrentSelectChannel || isCurrentChannelIsTab()) {
                firstLoad = true;
            }

            // A non-zero start time here came from saved state; clearing it before reLoad lets the
            // first-load branch pass.
            if (lastStartLoadTimestramp != 0) {
                // restored from saved state
                lastStartLoadTimestramp = 0;
                reLoad();
            } else if (isCurrentSelectChannel || isCurrentChannelIsTab()) {
                reLoad();
            }
        }

        // Colorful-theme channels use their own divider color and, from Android Q, opt out of
        // forced dark mode; others opt back in.
        if (channel != null && channel.isColorfulTheme()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.vIconDivider.setForceDarkAllowed(false);
            }
            binding.vIconDivider.setBackgroundColor(getContext().getResources().getColor(R.color.main_tab_icon_group_divider_colorfultheme));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.vIconDivider.setForceDarkAllowed(true);
            }
            binding.vIconDivider.setBackgroundColor(getContext().getResources().getColor(R.color.main_tab_icon_group_divider));
        }

        // Only the first video channel hears the sky-fall animation callbacks.
        if (isFirstVideoChannel()) {
            PluginBridge.registerSkyFallAdListener(getActivity(), mSkyFallAdListener);
        }

        initAutoScrollHeight();

        return rootView;
    }

    /**
     * The footer height is read as a dimension and converted to dp for the layout. Without
     * network, load more ends after 500 ms with a toast; during an auto load the listener returns
     * and that load's observer finishes the footer.
     */
    private void setLoadMoreFooter(RefreshLayout refreshLayout) {
        RecycleViewFooter footView = new RecycleViewFooter(getContext());
        refreshLayout.setRefreshFooter(footView);
        refreshLayout.setFooterMaxDragRate(1.0f);
        refreshLayout.setFooterHeight(DisplayUtils2.px2dp(getActivity(), (int) Objects.requireNonNull(getActivity()).getResources().getDimension(R.dimen.recycler_footer_height)));
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                refreshLayout1.finishLoadMore(500);
                ToastCompat2.makeText(getActivity(), R.string.no_network_unified).show();
            } else if (isAutoLoading) {
                return;
            } else {
                if (CommonBuildConfig.DEBUG) {
                    CommonLog.i(TAG, "load more start");
                }
                videoListViewModel.pullUprefresh(hasLiveTab());
                observeLoadMoreFinish(refreshLayout1, System.currentTimeMillis());
            }
        });
    }

    private int mAutoScrollHeight;

    private void initAutoScrollHeight() {
        // Target top offset for auto-play scrolling: status bar, maximum title bar height, two
        // paddings and the channel bar, e.g. 72 + 168 + 2×12 + 96 = 360 px.
        mAutoScrollHeight = (int) (ScreenUtils.getStatusBarHeight(getActivity())
                + getResources().getDimension(R.dimen.main_tab_maintab_title_search_layout_height_max)
                + (getResources().getDimension(R.dimen.main_tab_channel_container_padding_top) * 2
                + getResources().getDimension(R.dimen.main_tab_channel_rb_height)));
    }

    /**
     * Finishes load more after the next list result, marking no more data when a successful result
     * is empty. It keeps the footer up to MIN_REFRESH_TIME, e.g. a 100 ms answer finishes after
     * another 200 ms.
     */
    private void observeLoadMoreFinish(RefreshLayout refreshLayout, long loadMoreStartTIme) {
        new OneShotObserver<FeedsVideoInterestInfoResult>(videoListViewModel.getVideoList())
                .observe(this, (Observer<FeedsVideoInterestInfoResult>) result -> {
                    isAutoLoading = false;
                    boolean isSuccess = ResultChecker.isResultSuccess(result);
                    boolean finishLoadMoreWithNoMoreData = false;
                    if (isSuccess) {
                        finishLoadMoreWithNoMoreData = isResultContentEmpty(result);
                    }
                    boolean finalFinishLoadMoreWithNoMoreData = finishLoadMoreWithNoMoreData;
                    long duration = System.currentTimeMillis() - loadMoreStartTIme;
                    // getActivity() is dereferenced here, so the fragment has to be attached when
                    // the result arrives.
                    getActivity().runOnUiThread(() -> {
                        if (duration > MIN_REFRESH_TIME) {
                            refreshLayout.finishLoadMore(0, isSuccess, finalFinishLoadMoreWithNoMoreData);
                        } else {
                            refreshLayout.finishLoadMore((int) (MIN_REFRESH_TIME - duration), isSuccess, finalFinishLoadMoreWithNoMoreData);
                        }
                    });
                });
    }

    /**
     * Empty means a null or empty row list, whatever the request outcome.
     */
    public static boolean isResultContentEmpty(FeedsVideoInterestInfoResult result) {
        List<FeedsVideoInterestInfo> list = result.second;
        return list == null || list.isEmpty();
    }

    /**
     * Returns null only for a successful, non-empty result without a prompt and without an
     * only-rule announcement. An empty result shows maintenance text when the announcement clears
     * content, else no-more-data. Failure and a non-empty prompt both give the no-network text.
     */
    private String getHeaderMsgText(boolean isSuccess, FeedsVideoInterestInfoResult result) {
        if (isSuccess && result != null && result.second != null && TextUtils.isEmpty(result.getPrompt())) {
            if (result.getAnnounceInfo() != null && ONLY_RULE.equals(result.getAnnounceInfo().getShowrule())) {
                return getResources().getString(R.string.main_tab_no_more_data_from_net);
            }
            if (result.second.size() > 0) {
                return null;
            } else if (result.getAnnounceInfo() != null && result.getAnnounceInfo().isClear()) {
                return getResources().getString(R.string.main_tab_channel_maintenance);
            } else {
                return getResources().getString(R.string.main_tab_no_more_data_from_net);
            }
        }
        return getResources().getString(R.string.no_network_unified);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.no_network_retry) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!isCurrentShownFragment()) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        CommonLog.i(TAG, "fullscreen onActivityResult %d,%d", requestCode, resultCode);
        ChannelTimeTracker.getInstance().refreshChannelTime(channel);

        if ((requestCode == 1000 || requestCode == 1010) && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) data.getSerializableExtra("video_info");
                if (info != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();
                    adapter.updateItem(info, first, last);
                }
            }
        } else if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                VideoPlayer2 player = mController;
            }
        }
        if (adapter != null) {
            adapter.onActivityResult(requestCode, resultCode, data);
            // Armed here because returning from another activity resumes this fragment next.
            getLifecycle().addObserver(mResumeListener);
        }
    }

    /**
     * ChannelPageFragment是否是当前显示的Fragment
     */
    private boolean isCurrentShownFragment() {
        return getUserVisibleHint();
    }

    private boolean isCurrentChannelIsTab() {
        if (channel == null) {
            return false;
        }
        return channel.isTab();
    }

    private String getChannelName() {
        return (channel != null) ? channel.getName() : "unkown";
    }

    private void statVideoAdvertClick(FeedsVideoInterestInfo item, int pos) {
        AdHelper.COMPANION.statAdvertClickByInterestInfo(item, pos, "videoDetail", false, "video", "horizontalFeed");
    }

    /**
     * Default exposure policy used by listExposure.
     */
    ExposureSlideWindow.ExposureItemProvider defaultPolicy = ExposureRecyclerHelper.getDefaultPolicy();

    /**
     * Every position gets policy type 1 and a fresh DefaultExposurePolicy.
     */
    ExposureSlideWindowNew.ItemExposureProvider noLimitPolicy = new ExposureSlideWindowNew.ItemExposureProvider() {
        @Override
        public View getItemView(int position) {
            return null;
        }

        @Override
        public int getPolicyType(int position) {
            return 1;
        }

        @Override
        public ExposurePolicy getRealExposurePolicy(int position) {
            return new DefaultExposurePolicy();
        }
    };

    /**
     * 1 when the announcement sits as a header above the list (alwaystop or only), 0 for the slide
     * rule and when there is none.
     */
    public int modelPos() {
        if (isAnnounceExist && mAnnounceInfo != null && !SLIDE_RULE.equals(mAnnounceInfo.getShowrule())) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return (binding == null) ? null : binding.recyclerView;
    }

    private boolean canAutoPlyByNet() {
        return AutoPlaySetting.getInstance().canAutoPlay();
    }

    private boolean canAutoPlayByChannel() {
        return channel != null && channel.canAutoPlay();
    }

    /**
     * Returns true to block auto-play. Checked in order: muted, not in front, channel disallows
     * it, settings disallow it for the current network; only the first reason is logged.
     */
    private boolean checkCommonCondition() {
        if (checkCurrentPlayerIsMute()) {
            debugForAutoPlay("is mute");
            return true;
        }

        if (!isForeground()) {
            debugForAutoPlay("not foreground");
            return true;
        }

        if (!canAutoPlayByChannel()) {
            debugForAutoPlay("channel can not auto play");
            return true;
        }

        if (!canAutoPlyByNet()) {
            debugForAutoPlay("current net can not auto play");
            return true;
        }
        return false;
    }

    /**
     * True only when the player is playing and its item has the given article id.
     */
    private boolean isPlaying(@NonNull String articleId) {
        if (!PlayerStates.isPlaying(mController)) {
            debugForAutoPlay("player is not playing");
            return false;
        }

        Playable playable = mController.getPlayable();
        if (playable instanceof FeedsVideoInterestInfo) {
            if (articleId.equals(((FeedsVideoInterestInfo) playable).getArticleId())) {
                return true;
            }
        }
        debugForAutoPlay("playing video is different");
        return false;
    }

    private float getServerConfigAutoPlayPercent() {
        return AutoPlaySetting.getInstance().getAutoPlayPercent();
    }

    /**
     * Progress on a 0–100 scale, e.g. 45,000 of 60,000 ms gives 75.0; a zero duration gives 0
     * instead of dividing by zero. It is compared directly with the server's auto-play percent.
     */
    private float getPlayerCurrentPercent() {
        long current = mController.getCurrentPosition();
        long duration = mController.getDuration();
        if (duration == 0) {
            return 0.0f;
        } else {
            return (current * 100.0f) / duration;
        }
    }


    /**
     * Reports both outcomes through the same call with a success flag; the document id comes from
     * the request's "docid" parameter.
     */
    private void statRequestRecVideo(boolean isSuccess, ResultInfo result, Map<String, String> params) {
        String articleId = params != null ? params.get("docid") : "";
        FeedStatReporter.requestRecVideoFail(getContext(), isSuccess, result.ret + "", result.msg, articleId);
    }

    /**
     * Links a recommendation to the video it was requested for, found by the first candidate's
     * original document id. It stores the pick as that video's next recommendation and inserts it
     * only if that video still plays past the server percent.
     */
    private void onRecVideoReceive(FeedsVideoInterestInfoResult result) {
        debugForAutoPlay("onRecVideoReceive");
        if (result == null || result.first == null) {
            return;
        }
        if (result.second == null || !result.first.isSuccessful()) {
            debugForAutoPlay("onRecVideoReceive：fail result");
            statRequestRecVideo(false, result.first, (Map) result.getReuqestParam());
            return;
        }
        statRequestRecVideo(true, result.first, (Map) result.getReuqestParam());
        List<FeedsVideoInterestInfo> infoList = result.second;
        if (infoList.isEmpty()) {
            return;
        }

        // All candidates are assumed to share the first one's original document id.
        String docId = infoList.get(0).getRecOriginalDocId();

        ArrayList<FeedsVideoInterestInfo> videoList = adapter.getDataArrayList();
        int originalVideoIndex = -1;
        FeedsVideoInterestInfo originalVideo = null;
        for (int i = 0; i < videoList.size(); ++i) {
            FeedsVideoInterestInfo info = videoList.get(i);
            if (docId != null && docId.equals(info.getArticleId())) {
                originalVideoIndex = i;
                originalVideo = info;
                break;
            }
        }
        if (originalVideo == null) {
            debugForAutoPlay("onRecVideoReceive: original video is not exist");
            return;
        }
        FeedsVideoInterestInfo bestVideo = null;
        // Keeps the last candidate not already in the list: with candidates A, B, C and A listed,
        // C is chosen.
        for (FeedsVideoInterestInfo info : infoList) {
            boolean isRecVideoExist = false;
            for (FeedsVideoInterestInfo item : videoList) {
                if (item.getArticleId().equals(info.getArticleId())) {
                    isRecVideoExist = true;
                    break;
                }
            }
            if (!isRecVideoExist) {
                bestVideo = info;
            }
        }
        if (bestVideo == null) {
            debugForAutoPlay("onRecVideoReceive: rec video already exist");
            return;
        }
        // Stored even when insertion is skipped, so requestRecVideo can insert it later without a
        // new request.
        originalVideo.setNextRecInfo(bestVideo);
        if (!isForeground() || !isPlaying(docId) || getPlayerCurrentPercent() < getServerConfigAutoPlayPercent()) {
            debugForAutoPlay("onRecVideoReceive: not playing or current percent not match");
            return;
        }
        insertRecVideo(originalVideo, bestVideo, originalVideoIndex);
    }

    private InsertRecVideoAnimator animator;

    /**
     * Marks the recommendation as shown and inserts it right below the original video. The item
     * animator is installed for the insert and removed after 300 ms; the new row is counted as
     * exposed right away.
     */
    private void insertRecVideo(FeedsVideoInterestInfo originalVideo, FeedsVideoInterestInfo bestVideo, int originalVideoIndex) {
        originalVideo.setRecInfoShowInList(true);
        binding.recyclerView.setItemAnimator(animator);
        adapter.addItem(bestVideo, originalVideoIndex + 1);
        AppExecutors.runOnMainThread(() -> {
            binding.recyclerView.setItemAnimator(null);
        }, INSERT_ITEM_ANIM_DURATION);
        onExposureFinishCore(originalVideoIndex + 1, false, 0);
    }

    /**
     * Runs on every position update. A video with a recommendation gets it inserted if not yet
     * shown; one already requested waits; one below the server percent waits. Otherwise it
     * requests once and marks the video.
     */
    private void requestRecVideo() {
        Playable playable = mController.getPlayable();
        if (!(playable instanceof FeedsVideoInterestInfo)) {
            debugForAutoPlay("requestRecVideo: video is null");
            return;
        }
        FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) playable;
        if (info.getNextRecInfo() != null) {
            if (!info.isRecInfoShowInList()) {
                int originalVideoIndex = -1;
                ArrayList<FeedsVideoInterestInfo> videoList = adapter.getDataArrayList();
                for (int i = 0; i < videoList.size(); ++i) {
                    FeedsVideoInterestInfo info1 = videoList.get(i);
                    if (info1.getArticleId().equals(info.getArticleId())) {
                        originalVideoIndex = i;
                        break;
                    }
                }
                if (originalVideoIndex >= 0) {
                    insertRecVideo(info, info.getNextRecInfo(), originalVideoIndex);
                }
            }
            return;
        } else if (info.requestedRecInfo()) {
            debugForAutoPlay("requestRecVideo: already request");
            return;
        } else if (getPlayerCurrentPercent() < getServerConfigAutoPlayPercent()) {
            debugForAutoPlay("requestRecVideo: not reach percent yet");
            return;
        }
        debugForAutoPlay("requestRecVideo: request recommend video");
        mRecVideoViewModel.requestRecVideo(info);
        info.setRequestedRecInfo(true);
    }

    /**
     * Safe to call with no tip showing; it also drops the reference so a later tip starts fresh.
     */
    private void hideAutoPlayTip() {
        if (autoPlayTipView != null) {
            autoPlayTipView.setVisibility(View.GONE);
        }
        autoPlayTipView = null;
    }

    /**
     * Shows the tip at most once per process, only when the recommendation row is shown and under
     * 3000 ms remain, e.g. duration 60,000 and position 57,500 leaves 2,500. It inflates the stub
     * on first use and hides after 2000 ms.
     */
    private void showAutoPlayTip() {
        if (hasShowedAutoPlayTip) {
            return;
        }
        Playable playable = mController.getPlayable();
        if (!(playable instanceof FeedsVideoInterestInfo)) {
            debugForAutoPlay("showAutoPlayTip: video is null");
            return;
        }
        FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) playable;
        if (!isRecVideoShowInList(info)) {
            debugForAutoPlay("showAutoPlayTip: rec video is not showing");
            return;
        }

        long currentPosition = mController.getCurrentPosition();
        long duration = mController.getDuration();
        if (duration - currentPosition > 3000) {
            debugForAutoPlay(" showAutoPlayTip: over 3 second");
            return;
        }

        hasShowedAutoPlayTip = true;

        View tipView = VideoConfigs.findItemSubView(adapter.indexOfItem(info), R.id.auto_play_tip, binding.recyclerView);

        TextView viewToVisible = null;
        if (tipView instanceof ViewStub) {
            viewToVisible = (TextView) ((ViewStub) tipView).inflate();
        } else {
            viewToVisible = (TextView) tipView;
        }
        if (viewToVisible != null) {
            // The text names the patch ad when one will play before the next video.
            viewToVisible.setText(needShowPatchAdWhenComplete(info) ? R.string.auto_play_after_ad : R.string.auto_play_tip);
            viewToVisible.setVisibility(View.VISIBLE);
            autoPlayTipView = viewToVisible;
            AppExecutors.runOnMainThread(this::hideAutoPlayTip, 2000L);
        }
    }

    /**
     * Postpones the auto-play when a patch ad will show at completion; AdsCloseCallback resumes it
     * once the ad closes.
     */
    private void checkAutoPlay() {
        Playable playable = mController.getPlayable();
        if (!(playable instanceof FeedsVideoInterestInfo)) {
            return;
        }
        FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) playable;
        if (needShowPatchAdWhenComplete(info)) {
            mDelayAutoPlayVideo = info;
        } else {
            autoPlay(info);
        }
    }

    /**
     * Plays the recommendation in the row below the finished video and scrolls the finished row
     * toward the top offset. Without a recommendation row nothing happens beyond hiding the tip.
     */
    private void autoPlay(FeedsVideoInterestInfo info) {
        hideAutoPlayTip();
        if (!isRecVideoShowInList(info)) {
            return;
        }
        int originalVideoIndex = adapter.indexOfItem(info);

        View itemContainer = VideoConfigs.findItemSubView(originalVideoIndex, R.id.item_container, binding.recyclerView);

        int recVideoIndex = originalVideoIndex + 1;
        HeytapPlayerView recVideoPlayerView = (HeytapPlayerView) VideoConfigs.findItemSubView(recVideoIndex, R.id.player_view_placeholder, binding.recyclerView);

        FeedsVideoInterestInfo recVideo = info.getNextRecInfo();
        // When the row is not laid out yet, the lookup is retried once after the insert animation,
        // 310 ms later, and dropped if it still fails.
        if (recVideoPlayerView != null) {
            autoPlay(recVideo, recVideoPlayerView, PlayMode.AUTO_NEXT);
        } else {
            // wait for the insert animation to finish before looking up the player view again
            AppExecutors.runOnMainThread(() -> {
                HeytapPlayerView view = (HeytapPlayerView) VideoConfigs.findItemSubView(recVideoIndex, R.id.player_view_placeholder, binding.recyclerView);
                if (view != null) {
                    autoPlay(recVideo, view, PlayMode.AUTO_NEXT);
                }
            }, INSERT_ITEM_ANIM_DURATION + 10);
        }

        if (itemContainer != null) {
            scrollForAutoPlay(itemContainer);
        }
    }

    /**
     * Tags the view as auto-started and simulates a click, so the row's own click handling starts
     * playback with the AUTO_NEXT mode set on the tracker.
     */
    public void autoPlay(FeedsVideoInterestInfo info, HeytapPlayerView playerView, PlayMode mode) {
        VideoPlayTracker.get().setPlayMode(mode);
        playerView.setTag(R.id.main_tab_tag_auto_play, "auto");
        playerView.callOnClick();
    }

    /**
     * Scrolls by the view's window y minus mAutoScrollHeight over 300 ms, e.g. top 900 and offset
     * 360 scroll down 540 px. A negative distance scrolls up, and neither runs when the list
     * cannot move that way.
     */
    private void scrollForAutoPlay(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int distance = location[1] - mAutoScrollHeight;
        if (distance > 0) {
            if (binding.recyclerView.canScrollVertically(1)) {
                binding.recyclerView.smoothScrollBy(0, distance, null, AUTO_PLAY_SCROLL_DURATION);
            }
        } else {
            if (binding.recyclerView.canScrollVertically(-1)) {
                binding.recyclerView.smoothScrollBy(0, distance, null, AUTO_PLAY_SCROLL_DURATION);
            }
        }
    }

    /**
     * A patch ad is due when the video carries ad info for its end.
     */
    private boolean needShowPatchAdWhenComplete(@NonNull FeedsVideoInterestInfo info) {
        return AdsView.existAdsInfo(info);
    }

    /**
     * True only when a recommendation exists and has already been inserted into the list.
     */
    private boolean isRecVideoShowInList(@NonNull FeedsVideoInterestInfo info) {
        return info != null && info.getNextRecInfo() != null && info.isRecInfoShowInList();
    }

    private void debugForAutoPlay(String info) {
        if (CommonBuildConfig.DEBUG) {
            CommonLog.d(TAG_AUTO_PLAY, getChannelName() + " " + info);
        }
    }

    /**
     * Registers only while the fragment is visible; onFragmentResume calls it again once it
     * becomes visible.
     */
    private void registerPlayerListener() {
        if (mController != null && mPlayerListener != null && mIsFragmentVisible) {
            mController.registerListener(mPlayerListener);
        }
    }

    private void unregisterPlayerListener() {
        if (mController != null && mPlayerListener != null) {
            mController.removeListener(mPlayerListener);
        }
    }

    /**
     * Muted means a volume of zero or below; a muted player never auto-plays.
     */
    private boolean checkCurrentPlayerIsMute() {
        return PlayerHolder.get().getVolume() <= 0;
    }

    /**
     * Player callbacks that drive recommendation and auto-play. On completion it hides the tip
     * and, if nothing blocks auto-play, posts checkAutoPlay to the main thread. Each position
     * update may request, insert or announce the recommendation.
     */
    private class PlayerEventListener extends PlaybackListenerAdapter {
        @Override
        public void onComplete() {
            debugForAutoPlay("onComplete");

            hideAutoPlayTip();
            if (checkCommonCondition()) {
                return;
            }
            AppExecutors.runOnMainThread(() -> checkAutoPlay());
        }

        @Override
        public void onPositionUpdate(long position) {
            debugForAutoPlay("onPositionUpdate: " + position);
            if (checkCommonCondition()) {
                return;
            }
            requestRecVideo();
            showAutoPlayTip();
        }

        @Override
        public void onStop() {
            super.onStop();
        }
    }
}
