/*
 * Shows a vertically paged, full-screen list of short videos and ads. It plays the selected page
 * through the shared player from PlayerHolder, and a horizontal swipe slides in the publisher's
 * home page. Items come either from the intent or from a VideoListSource that fills the list on
 * pull-down refresh and extends it on load-more. Both arrive through onDataChanged. Page selection
 * in doOnPageSelect is the hub: it reports statistics, starts playback, loads details, refreshes
 * the publisher panel and triggers load-more. Like, comment and share changes are gathered in
 * mChangeVideoInfo. When the screen is left they are posted back over LiveDataBus to the list that
 * opened it.
 */
package com.heytap.yoli.small.detail.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerView2;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.tools.NamedTask;
import com.heytap.browser.tools.util.DisplayUtils2;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.EventKeys;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.ad.AdHelper;
import com.heytap.mid_kit.common.ad.stat.AdvertStat;
import com.heytap.mid_kit.common.ad.stat.DailyAdCounter;
import com.heytap.mid_kit.common.ad.stat.ExposeUrlHandler;
import com.heytap.mid_kit.common.bean.DislikeEvent;
import com.heytap.mid_kit.common.config.SmallVideoChannelConfig;
import com.heytap.mid_kit.common.exposure.ListExposeHelper;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.network.viewmodel.RelativeViewMode;
import com.heytap.mid_kit.common.operator.FeedsHistoryConverter;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.playback.PlaybackListenerAdapter;
import com.heytap.mid_kit.common.playreport.PlayMode;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.stat_impl.ShortVideoStat;
import com.heytap.mid_kit.common.stat_impl.ShortVideoStats;
import com.heytap.mid_kit.common.stat_impl.VideoModeStatUtils;
import com.heytap.mid_kit.common.utils.DensityUtils;
import com.heytap.mid_kit.common.utils.InsertHelper;
import com.heytap.mid_kit.common.utils.ScreenUtils;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.mid_kit.common.view.PraiseView;
import com.heytap.mid_kit.common.view.RecycleViewFooter;
import com.heytap.nearx.uikit.utils.NearDarkModeUtil;
import com.heytap.player.MuteManager;
import com.heytap.player.PlayerHolder;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.player.helper.PlayerStates;
import com.heytap.playerwrapper.NetworkObserver;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.R;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.databinding.ActivitySmallVideoDetailBinding;
import com.heytap.yoli.databinding.ItemSmallVideoAdDetailBinding;
import com.heytap.yoli.databinding.ItemSmallVideoAdDetailFixWidthBinding;
import com.heytap.yoli.databinding.ItemSmallVideoDetailBinding;
import com.heytap.yoli.detail.DetailJumper;
import com.heytap.yoli.detail.ui.CommentCallback;
import com.heytap.yoli.detail.ui.CommentFragment;
import com.heytap.yoli.detail.ui.DetailBaseActivity;
import com.heytap.yoli.detail.ui.ad.video.VideoStateHelper;
import com.heytap.yoli.maintab.ui.ShareDialogs;
import com.heytap.yoli.maintab.view.GradientLineView;
import com.heytap.yoli.mine.ui.ReportActivity;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AccuseArg;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Advert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Item;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PagePositionInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.yoli.pluginmanager.plugin_api.constants.IntentInfos;
import com.heytap.yoli.pluginmanager.plugin_api.constants.PageEnterType;
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType;
import com.heytap.yoli.pocket.url.PocketUrls;
import com.heytap.yoli.pocket.view.MyTouchView;
import com.heytap.yoli.pocket.view.TouchViewCommon;
import com.heytap.yoli.publish.ui.PublisherHomeFragment;
import com.heytap.yoli.route.VideoOpenEntity;
import com.heytap.yoli.route.VideoRouteInterceptor;
import com.heytap.yoli.small.detail.adapter.SmallVideoDetailAdapter;
import com.heytap.yoli.small.detail.ui.praiseEffect.SmallVideoPage;
import com.heytap.yoli.small.detail.utils.SmallVideoReport;
import com.heytap.yoli.small.detail.viewMode.SmallVideoDetailViewMode;
import com.heytap.yoli.utils.KeyboardUtils;
import com.ixtavio.monitor.api.AdMonitorManager;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.NamedRunnable;

import org.jetbrains.annotations.NotNull;

/**
 * Callbacks from the comment fragment arrive through CommentCallback. Completed horizontal page
 * switches between the video list and the publisher page arrive through MyTouchView.TouchAction.
 * Most handlers share mCurPosition, mVideoInfo and mSmallVideoView, so changes to how one handler
 * sets them affect the others.
 */
@Route(path = "/yoli/small_video")
@SuppressLint("Registered")
public class SmallVideoDetailActivityN extends DetailBaseActivity
        implements CommentCallback, MyTouchView.TouchAction {
    private final String TAG = SmallVideoDetailActivityN.class.getSimpleName();
    private static boolean DEBUG = CommonBuildConfig.DEBUG;
    private ActivitySmallVideoDetailBinding mBinding;

    /**
     * Holds the items handed over by the intent, or the single item built for a push link, or the
     * filtered result of the latest pull-down. Load-more pages are added only to the adapter, so
     * this list can be shorter than the adapter; reads from it are first checked against its size.
     */
    private List<FeedsVideoInterestInfo> mDatas;
    private SmallVideoDetailAdapter mAdapter;
    private ViewPagerLayoutManager mLayoutManager;
    /**
     * Index of the page to open first. It comes from the intent's "position" extra and is reset to
     * 0 by push links and by every pull-down result.
     */
    private int mPosition = 0;
    /**
     * In-flight guard for paging. loadMore sets it and onDataChanged clears it, so at most one
     * pull-up request is pending at a time.
     */
    private boolean mIsLoadMore = false;
    /**
     * Allows automatic load-more from isNeedLoadMore. It is turned off for sources without pull-up
     * and for push or single-item entries.
     */
    private boolean mCanLoadMore = false;
    /**
     * Paging source. It is read from the "interface" extra, or falls back to the
     * SmallVideoDetailViewMode when no list was passed or when the entry is one of the list types.
     */
    private VideoListSource mRefreshInterface;
    /**
     * Items whose like or collect state changed here, one entry per article id. The latest entry
     * is kept, and onReturn posts the list back.
     */
    private List<FeedsVideoInterestInfo> mChangeVideoInfo;
    private CommonConstantsEnum.ComfromTypeS mComfromType;
    /**
     * Adapter position of the page being shown. It starts as NO_POSITION, so the first call to
     * doOnPageSelect treats any position as a new page.
     */
    private int mCurPosition = RecyclerView.NO_POSITION;
    /**
     * The item that comment, report and stat actions work on. Page selection, playPosition, the
     * item action callbacks and onVideoInfoChange all overwrite it, so its value depends on which
     * ran last.
     */
    private FeedsVideoInterestInfo mVideoInfo;
    private RelativeViewMode mViewModel;
    /**
     * Set while a double tap runs doPraiseButton, so the like is not also reported as a
     * "listButton" click; the double-tap handler sends its own report instead.
     */
    private boolean isDoubleClick;
    private float mTouchSlop;
    private float lastDownX;
    private float lastDownY;
    /**
     * Direction lock for the current gesture. Once a move passes the slop one way, the other flag
     * cannot be set until resetTouch clears both on up or cancel.
     */
    private boolean horLeftAble;
    private boolean horRightAble;
    private boolean isOpenComment;
    /**
     * Wall-clock start of viewing the current page. It is set on first layout and on each page
     * change, and caculateStayTime subtracts it.
     */
    private long mDetailStayTime = 0;
    private Handler mHandler = new Handler();
    /**
     * Token for the delayed exposure check, so calulaateVisible can cancel only its own pending
     * check without touching other handler callbacks.
     */
    private final Object mVisibleCheckToken = new Object();
    private boolean mStartOpenComment = false;
    /**
     * False when a deep link asks to hide the publisher. This then blocks the right page, the
     * publish button and the swipe guide.
     */
    private boolean showPublisherInfo = true;
    private long SHOW_HIDE_ANIMATION_TIME = 200;
    private TouchViewCommon mTouchViewCommon;
    private Scroller mScroller;
    private String mCategoryName = "other";
    private String mEnterFrom = "other";
    private String mListEntrance = "null";
    private final String DETAIL_PAGE_URL = PocketUrls.getDetailUrl();
    /**
     * Player view of the page playing now, taken from the view holder in playerPlayVideo. Resume,
     * error hiding and the pause button state go through it.
     */
    private SmallVideoView mSmallVideoView;

    private AnimatorSet showAnimationSet;
    private AnimatorSet hideAnimationSet;

    private SourcePageInfo mSourcePageInfo;

    private SmallVideoReport mSmallVideoReport;
    protected ListExposeHelper exposeHelper;
    private final int OFFSET_LIMIT = 1;
    private final int LOAD_MORE_LEFT_COUNT = 5;
    private VideoPlayer2 mController;
    private SmallVideoAdPlayListener mPlayerListener;

    /**
     * Playback position saved on pause, on stop and when the publisher page opens. playPlayer
     * restarts from it when it cannot simply resume.
     */
    private long mPlayPosition = 0;
    /**
     * Time of the last footer drag. onDataChanged uses it against mPullupEffectTime (1000 ms) to
     * decide where to scroll once a page loaded at the end of the list arrives.
     */
    private long mPullupActionTime = 0;
    private final int mPullupEffectTime = 1000;
    private SmallVideoDetailAdapter.ItemActionListener mListener;
    /**
     * Comment id to reply to, set by onReplyTo. It is empty for a plain comment and reset to empty
     * after a send goes through the comment fragment.
     */
    private String mCommentId = "";


    /**
     * Toggles the like on one item. It updates the count and flag, records the change for the
     * caller list, refreshes the item's views, persists through the view model and plays the heart
     * animation. inDoublePage says the call came from the item's own like button. isFirstClickLike
     * picks the first-time animation variant.
     */
    private void doPraiseButton(View view, FeedsVideoInterestInfo videoInfo, ItemSmallVideoDetailBinding itemBinding, boolean inDoublePage, boolean isFirstClickLike) {
        // 防闪退
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        if (!com.heytap.playerwrapper.NetworkUtils2.isNetworkAvailable(SmallVideoDetailActivityN.this)) {
            ToastCompat2.makeText(SmallVideoDetailActivityN.this, R.string.no_network_unified).show();
            return;
        }

        // The new state is the opposite of the button's current selection. Example: not selected
        // with 7 likes becomes liked with 8. Selected with 7 becomes unliked with 6. Selected with
        // 0 stays at 0, so the count never goes negative.
        boolean favoriteState = !view.isSelected();
        int num = videoInfo.getLikeCnt();
        int targetCnt;
        if (favoriteState) {
            targetCnt = ++num;
            // A double tap reports its own click, so the flag is only consumed here and no
            // "listButton" report is sent.
            if (isDoubleClick) {
                isDoubleClick = false;
            } else {
                FeedStatReporter.reportClickFavorite(
                        AppContextHolder.getInstance().getAppContext(),
                        "2002",
                        mPosition,
                        "1001",
                        mCurPosition,
                        videoInfo.getArticleId(),
                        videoInfo.getTitle(),
                        "smallVideo",
                        "listButton"
                );
            }
        } else if (num <= 0) {
            targetCnt = 0;
        } else {
            targetCnt = --num;
        }
        // The item object is changed in place, so the adapter and mChangeVideoInfo see the new
        // count without copying.
        videoInfo.setLikeCnt(targetCnt);
        videoInfo.setLike(favoriteState);
        saveChangeInfoList(videoInfo);

        // getFavoriteView looks the button up inside the item's video view and returns null when
        // the binding is null, so the check avoids a null call.
        if (null != getFavoriteView(itemBinding)) {
            getFavoriteView(itemBinding).clickChange();
        }

        if (mAdapter != null) {
            mAdapter.updateFavorite(videoInfo);
        }
        if (itemBinding != null) {
            itemBinding.executePendingBindings();
        }

        // Only the search-history, search-favorite and collect entries listen on the "favorite"
        // channel. Other come-from types get the change through onReturn instead.
        if (mComfromType == CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SF || mComfromType == CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SH || mComfromType == CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_COLLECT) {
            LiveDataBus.get().with("favorite").postValue(new EventKeys.SelectableItem(favoriteState, videoInfo.getArticleId()));
        }

        // The database update reads videoInfo, the item being praised.
        mViewMode.praise(videoInfo, "2002").observe(this, aBoolean -> {
            if (!aBoolean) {
                return;
            }
            mViewMode.updateFavoriteDB(favoriteState, videoInfo.getLikeCnt(), videoInfo.getArticleId());
        });
        // The love animation runs only for likes from the item button; the double-tap path draws
        // its own animation through the double-tap presenter. The first such like also turns off
        // the praise-text preference, so later likes use the plain variant.
        if (favoriteState) {
            if (inDoublePage) {
                if (isFirstClickLike) {
                    AppPrefs.putPraiseText(false);
                    if (!isForgroudUIOrLoveUINull(itemBinding) && itemBinding != null) {
                        itemBinding.page.getForegroundDrawable().getLoveDrawable().startLoveAnimation(true);
                    }
                } else {
                    if (!isForgroudUIOrLoveUINull(itemBinding) && itemBinding != null) {
                        itemBinding.page.getForegroundDrawable().getLoveDrawable().startLoveAnimation(false);
                    }
                }
            }
        } else {
            // Unliking moves the heart-break animation's anchor onto the favorite button before
            // starting it, so the effect appears over that button.
            if (itemBinding != null) {
                itemBinding.page.updateHeartBreakAnchorOffsets(getFavoriteView(itemBinding));
                itemBinding.page.getForegroundDrawable().startHeartBreakAnimator();
            }
        }
    }

    /**
     * True when any link from the binding down to the love drawable is missing. Callers skip the
     * animation rather than dereference a null.
     */
    private boolean isForgroudUIOrLoveUINull(ItemSmallVideoDetailBinding itemBinding) {
        if (itemBinding == null) {
            return true;
        }
        SmallVideoPage page = itemBinding.page;
        if (page == null ||
                page.getForegroundDrawable() == null ||
                page.getForegroundDrawable().getLoveDrawable() == null) {
            return true;
        }
        return false;
    }


    private SmallVideoDetailViewMode mViewMode;

    /**
     * Fades the view out over 30 ms. At the end it sets alpha back to 1 and makes the view
     * invisible, so the next time it is shown it appears fully opaque without another animation.
     */
    private void startAnimation(final View view) {
        view.animate().alpha(0.0f).setDuration(30).setListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }


            @Override
            public void onAnimationEnd(Animator animator) {
                view.setAlpha(1f);
                view.setVisibility(View.INVISIBLE);
            }


            @Override
            public void onAnimationCancel(Animator animator) {

            }


            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).start();
    }

    /**
     * A new deep link replaces the data through dealPushIntent. If the link cannot be parsed the
     * current list stays. For a push, the adapter shows only the linked item and both refresh and
     * load-more are turned off.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("from_deep_link", false) && intent.hasExtra("uri_data")) {
            if (!dealPushIntent(intent)) {
                return;
            }
        }
        if (mComfromType == CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_PUSH) {
            mLayoutManager.setIsFirst(false);
            mAdapter.setData(mDatas);
            mBinding.refreshLayout.setEnableLoadMore(false);
            mBinding.refreshLayout.setEnableRefresh(false);
            mCanLoadMore = false;
        }
    }

    /**
     * The order matters. dealIntent must fill mDatas and mComfromType before the views are built,
     * and the adapter must exist before the view model gets it. If the intent carries no usable
     * data the screen closes at once.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_small_video_detail);
        // Lets the layout draw under the status bar while keeping the current system UI flags.
        ScreenUtils.invasionStatusBar(this, getWindow().getDecorView().getSystemUiVisibility());
        mChangeVideoInfo = new ArrayList<>();

        if (!dealIntent()) {
            finish();
            return;
        }
        NetworkObserver.getInstance().registerObserver(mNetObserver);
        mBinding.back.setOnClickListener((v) -> {
            onReturn();
            finish();
        });
        // initViewBefore prepares the two-page touch views that initView's list sits in.
        // initRefresh then wires the refresh layout that the branches below enable or disable.
        initViewBefore();
        initView();
        initRefresh();
        mViewMode = ViewModelProviders.of(this).get(SmallVideoDetailViewMode.class);
        mViewMode.setmAdapter(mAdapter);
        // Three start modes. With no list, the view model becomes the source and an automatic
        // pull-down loads the first page. With a list from a source that does not page, refresh is
        // turned off. Otherwise paging follows the come-from type's pull-down and pull-up flags,
        // and the first load-more can start at once.
        if (mDatas == null) {
            mCanLoadMore = true;
            if (mRefreshInterface == null) {
                mRefreshInterface = mViewMode;
            }
            mRefreshInterface.getVideoList().observe(this, result -> onDataChanged(result));
            mBinding.refreshLayout.autoRefresh();
        } else if (!CommonConstantsEnum.ComfromTypeS.isNeedLoadMore(mComfromType)) {
            mAdapter.setData(mDatas);
            mBinding.refreshLayout.setEnableLoadMore(false);
            mBinding.refreshLayout.setEnableRefresh(false);
            mCanLoadMore = false;
        } else {
            mCanLoadMore = true;
            // Only the two list entry types fall back to the view model as their source. Other
            // paging types without a passed source never observe any results.
            if (mRefreshInterface == null && (mComfromType.equals(CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SLIST)
                    || mComfromType.equals(CommonConstantsEnum.ComfromTypeS.COMFROMTYPES_LIST_SMALL_VIDEO)
            )) {
                mRefreshInterface = mViewMode;
            }
            if (mRefreshInterface != null) {
                mRefreshInterface.getVideoList().observe(this, result -> onDataChanged(result));
            }
            if (!CommonConstantsEnum.ComfromTypeS.isNeedPullDown(mComfromType)) {
                mBinding.refreshLayout.setEnableRefresh(false);
            }
            if (!CommonConstantsEnum.ComfromTypeS.isNeedPullUp(mComfromType)) {
                mBinding.refreshLayout.setEnableLoadMore(false);
                mCanLoadMore = false;
            }
            if (isNeedLoadMore()) {
                loadMore();
            }
        }
        // The "comment" extra opens the comment panel for the starting item right after setup.
        if (mStartOpenComment) {
            onShowCommentContainer(mVideoInfo);
        }
        // When another screen removes an item, the adapter drops it. After 100 ms the current
        // position is clamped and playback moves on: the list refreshes or closes if it is now
        // empty, otherwise the page now at the current index plays.
        LiveDataBus.get().with("delete_item", DislikeEvent.class).observe(this, (value) -> {
            CommonLog.i(TAG, "on event EVENT_DELETE_ITEM enter");
            if (mAdapter != null) {
                boolean delete = mAdapter.delete(value);
                CommonLog.i(TAG, "on event EVENT_DELETE_ITEM delete " + delete);
                if (delete) {
                    mHandler.postDelayed(() -> {
                        // 防闪退
                        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                            return;
                        }
                        // Deleting the last item leaves mCurPosition one past the end. Example: 5
                        // items, showing index 4, delete it; the count becomes 4, so the position
                        // moves back to 3.
                        if (mCurPosition == mAdapter.getItemCount()) {
                            mCurPosition -= 1;
                        }
                        // A negative position means the list became empty. Sources that support
                        // pull-down reload, and the others close the screen.
                        if (mCurPosition < 0) {
                            if (CommonConstantsEnum.ComfromTypeS.isNeedPullDown(mComfromType)) {
                                mBinding.refreshLayout.autoRefresh();
                            } else {
                                finish();
                            }
                        } else {
                            if (isNeedLoadMore()) {
                                loadMore();
                            }
                            playPosition(mCurPosition);
                        }
                        CommonLog.i(TAG, "on event EVENT_DELETE_ITEM run");
                    }, 100);

                }
            }
        });
        // Collect changes from the item views go through the same bookkeeping as likes, so they
        // are posted back on return too.
        LiveDataBus.get().with("state_collect", FeedsVideoInterestInfo.class)
                .observe(this, (vieoInfo) -> saveChangeInfoList(vieoInfo));
        LiveDataBus.get().with("open_small_video_fragment_guide").observe(this, (value) -> {
            if (showPublisherInfo) {
                initGuidence();
            }
        });
        LiveDataBus.get().with("event_transmitdialog_dismiss", String.class)
                .observe(this, transimitEvent -> {
                    doTransimitDialogDialogEventBisiness();
                });
        // The report object needs mCategoryName, mEnterFrom and mListEntrance, which dealIntent
        // filled earlier.
        initSmallVideoReport();
        if (com.heytap.browser.tools.util.NetworkUtils2.isNetworkAvailable(this) && showPublisherInfo) {
            initGuidence();
        }

        // The expose helper watches the recycler view and calls listExposeCallBack for positions
        // that come into view. The shared player then gets this screen's ad playback listener for
        // the rest of its life.
        exposeHelper = new ListExposeHelper(mBinding.recyclerView, listExposeCallBack);
        mController = PlayerHolder.get();
        mPlayerListener = new SmallVideoAdPlayListener();
        registerPlayerListener();
    }

    /**
     * Updates the collect icon of the playing view and the adapter's flag for that article.
     * Nothing happens before a page has started playing.
     */
    private void refreshItemCollectStatus(FeedsVideoInterestInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }
        if (mSmallVideoView == null) {
            return;
        }
        mSmallVideoView.updateCollectStatusUI(videoInfo);
        mAdapter.setVideoFavorite(videoInfo.getArticleId(), videoInfo.isFavorite());
    }

    /**
     * An enter_from of "other", the default when the intent has no category extras, is reported as
     * "click_category".
     */
    private void initSmallVideoReport() {
        mSmallVideoReport = new SmallVideoReport(
                mCategoryName,
                mEnterFrom.equals("other") ? "click_category" : mEnterFrom,
                mListEntrance);
        getLifecycle().addObserver(mSmallVideoReport);
    }

    private void setSmallVideoReportInfo(FeedsVideoInterestInfo videoInfo) {
        if (mSmallVideoReport != null && videoInfo != null) {
            mSmallVideoReport.setVideoInfo(videoInfo);
        }
    }

    /**
     * Only come-from types that need full details start a detail request. The search-history entry
     * passes true as the second argument of completVideoInfoParam; the others pass false. The
     * result comes back through onVideoInfoChange.
     */
    private void doInitAction(FeedsVideoInterestInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }
        if (CommonConstantsEnum.ComfromTypeS.isNeedLoadVideoInfo(mComfromType)) {
            boolean isSearchFavoriteFound = false;
            if (mComfromType == CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SH) {
                isSearchFavoriteFound = true;
            }
            mViewModel.getVideoInfo(DetailJumper.completVideoInfoParam(videoInfo, isSearchFavoriteFound));
        }
    }

    /**
     * Receives detail results from RelativeViewMode. The list argument is mDatas, so positions
     * found here are indexes into that list as they map onto the adapter.
     */
    private void onVideoInfoChange(PbFeedList.Article result, List<FeedsVideoInterestInfo> vieoInfos, FeedsVideoInterestInfo currVideoInfo) {
        if (currVideoInfo == null || vieoInfos == null) {
            return;
        }

        // A history row is written only when the converted item has a title and a non-zero
        // duration, tagged with the small-video channel category.
        FeedsVideoInterestInfo videoInfo = FeedsVideoInterestParser.convortArticleToFeedsVideoInterestInfo(result, null);
        HistoryMode model = FeedsHistoryConverter.convertFeedsInfo(videoInfo);
        if (model != null && !StringUtils.isEmpty(model.getTitle()) && model.getVideoDuration() != 0) {
            model.setChannelId(SmallVideoChannelConfig.getInstance().getCategory());
            InsertHelper.getmInstance().insertData(model);
        }

        // Replaces only the first item with the same article id and refreshes the publisher panel
        // for that index.
        for (int index = 0; index < vieoInfos.size(); index++) {
            FeedsVideoInterestInfo info = vieoInfos.get(index);
            if (videoInfo.getArticleId().equals(info.getArticleId())) {
                mAdapter.setItem(index, videoInfo);
                updatePublisherUI(index);
                break;
            }
        }

        // If the detail belongs to the item being watched, its counts, favorite and comment state
        // are pushed to the shown page.
        if (videoInfo.getArticleId().equals(currVideoInfo.getArticleId())) {
            mAdapter.updateOtherParam(videoInfo);
            mAdapter.updateCommentCnt(videoInfo);
            mAdapter.updateFavorite(videoInfo);
            mAdapter.updateComment(videoInfo);
        }

        // Push links start with an item that has no video URL, so playback can only begin once the
        // detail brings one.
        if (currVideoInfo.getVideoUrl() == null) {
            currVideoInfo.setVideoUrl(videoInfo.getVideoUrl());
            playPosition(mCurPosition);
        }

        // Keeps the channel id of the original item when the detail has none, because reports read
        // it from mVideoInfo.
        if (StringUtils.isEmpty(videoInfo.getChannelId())) {
            videoInfo.setChannelId(currVideoInfo.getChannelId());
        }
        mVideoInfo = videoInfo;
    }

    /**
     * Builds the item action listener in the constructor so it exists before initView hands it to
     * the adapter. Every handler first hides the swipe guide and records the item it acted on.
     */
    public SmallVideoDetailActivityN() {
        mListener = new SmallVideoDetailAdapter.ItemActionListener() {

            @Override
            public void onFavorite(View view, FeedsVideoInterestInfo videoInfo, ViewDataBinding binding) {
                ItemSmallVideoDetailBinding itemBinding = (ItemSmallVideoDetailBinding) binding;
                CommonLog.i(TAG, "onFavorite ");
                cancleAnim();
                mVideoInfo = videoInfo;
                // The praise-text preference chooses the first-time animation variant;
                // doPraiseButton turns it off after the first like.
                if (AppPrefs.getPraiseText()) {
                    doPraiseButton(view, videoInfo, itemBinding, true, true);
                } else {
                    doPraiseButton(view, videoInfo, itemBinding, true, false);
                }
            }

            @Override
            public void onComment(View view, FeedsVideoInterestInfo videoInfo) {
                CommonLog.i(TAG, "onComment ");
                cancleAnim();
                mVideoInfo = videoInfo;
                onShowCommentContainer(videoInfo);
            }

            @Override
            public void onShare(View view, FeedsVideoInterestInfo videoInfo) {
                CommonLog.i(TAG, "onShare ");
                cancleAnim();
                mVideoInfo = videoInfo;
                ShareDialogs.showTransmitDialog(
                        SmallVideoDetailActivityN.this,
                        getSupportFragmentManager(),
                        videoInfo,
                        5,
                        false,
                        "2002",
                        mCurPosition
                );
            }

            @Override
            public void onPublish(View view, FeedsVideoInterestInfo videoInfo) {
                // The publisher page opens from the avatar only when publisher info is allowed for
                // this entry.
                if (showPublisherInfo) {
                    showRightPage();
                }
            }

            // A single tap closes an open comment panel; otherwise it only dismisses the guide.
            @Override
            public void onSmallPageSingleTab() {
                CommonLog.i(TAG, "onSmallPageSingleTab ");
                if (isOpenComment) {
                    onCloseCommentContainer();
                } else {
                    cancleAnim();
                }
            }

            @Override
            public void onSmallPageDoubleTab(FeedsVideoInterestInfo videoInfo, ViewDataBinding binding, SmallVideoPage page, int eventX, int eventY) {
                if (isOpenComment) {                //如果评论列表弹出时的双击处理
                    onCloseCommentContainer();
                    return;
                }

                // mVideoInfo is the item the like is applied to, so the double tap needs it. The
                // binding passed in is assumed to belong to that item.
                if (mVideoInfo == null) {
                    return;
                }

                ItemSmallVideoDetailBinding itemBinding = (ItemSmallVideoDetailBinding) binding;

                // A double tap only adds a like and never removes one. The flag stops
                // doPraiseButton from sending a second click report. The tap animation and the
                // "doubleClick" report run even when the item was already liked.
                isDoubleClick = true;
                cancleAnim();
                if (getFavoriteView(itemBinding) != null && !getFavoriteView(itemBinding).isSelected()) {
                    doPraiseButton(getFavoriteView(itemBinding), mVideoInfo, itemBinding, false, false);
                }
                isDoubleClick = false;
                page.getForegroundDrawable().getDoubleTapPresenter().startAnimator(eventX, eventY);
                FeedStatReporter.reportClickFavorite(
                        AppContextHolder.getInstance().getAppContext(),
                        "2002",
                        mPosition,
                        "1001",
                        mCurPosition,
                        mVideoInfo.getArticleId(),
                        mVideoInfo.getTitle(),
                        "smallVideo",
                        "doubleClick"
                );
            }
        };

    }

    /**
     * Posts the changed items to the channel its come-from type listens on, and clears the input
     * and publisher callbacks. It then detaches and stops the shared player so the previous screen
     * can take it over.
     */
    private void onReturn() {
        if (mComfromType == CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SH) {
            LiveDataBus.get().with("updata_item_history").postValue(mChangeVideoInfo);
        } else if (mComfromType == CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SF) {
            LiveDataBus.get().with("updata_item_like").postValue(mChangeVideoInfo);
        } else if (mComfromType == CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_COLLECT) {
            LiveDataBus.get().with("updata_item_collect").postValue(mChangeVideoInfo);
        } else if (mComfromType == CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_ALBUM
                || mComfromType == CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_TOPIC) {
            LiveDataBus.get().with("updata_item").postValue(mChangeVideoInfo);
        } else if (mComfromType == CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SLIST) {
            LiveDataBus.get().with("updata_item_list").postValue(mChangeVideoInfo);
            LiveDataBus.get().with("smallvideoback")
                    .postValue(new EventKeys.ValueHolder(mVideoInfo.getArticleId()));
        } else if (mComfromType == CommonConstantsEnum.ComfromTypeS.COMFROMTYPES_LIST_SMALL_VIDEO) {
            LiveDataBus.get().with("updata_item_list").postValue(mChangeVideoInfo);
        }
        recycleCommentInputCallback();
        // Transition mode is set on the outgoing view before the player drops it.
        PlayerView2 playerView = PlayerHolder.get().getPlayerView();
        if (playerView instanceof SmallVideoView) {
            ((SmallVideoView) playerView).setTransitionMode(true);
        }
        PlayerHolder.get().setPlayerView(null);
        PlayerHolder.get().stop();
        recyclePublisherUICallback();
    }

    /**
     * Clears the back listener the publisher fragment holds, so that fragment keeps no callback
     * into this activity.
     */
    private void recyclePublisherUICallback() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        if (fragmentManager.findFragmentById(R.id.publisher_container) == null) {
            return;
        }
        if (fragmentManager.findFragmentById(R.id.publisher_container) instanceof PublisherHomeFragment) {
            ((PublisherHomeFragment) fragmentManager.findFragmentById(R.id.publisher_container)).setOnBackViewClickListener(null);
        }
    }

    /**
     * Unhooks the comment input's listeners and cancels any pending request to show the keyboard,
     * so none fires after leaving.
     */
    private void recycleCommentInputCallback() {
        if (mBinding.playbackDetailSend.commentInput == null) {
            return;
        }
        mBinding.playbackDetailSend.commentInput.setOnEditorActionListener(null);
        mBinding.playbackDetailSend.commentInput.addTextChangedListener(null);
        mBinding.playbackDetailSend.commentInput.setOnClickListener(null);
        if (mHandler != null) {
            mHandler.removeCallbacks(mShowInputMethodRunnable);
        }
    }

    /**
     * Keeps one entry per article id, the newest last. Example: [A, B] with a new B becomes [A,
     * B'], and a new C gives [A, B', C].
     */
    private void saveChangeInfoList(FeedsVideoInterestInfo videoInfo) {
        CommonLog.d(TAG, String.format("saveChangeInfoList***>>>videoInfo=%s", videoInfo));
        if (mChangeVideoInfo.size() > 0) {
            for (int index = 0; index < mChangeVideoInfo.size(); index++) {
                FeedsVideoInterestInfo info = mChangeVideoInfo.get(index);
                if (info.getArticleId().equals(videoInfo.getArticleId())) {
                    mChangeVideoInfo.remove(index);
                    break;
                }
            }
            mChangeVideoInfo.add(videoInfo);
        } else {
            mChangeVideoInfo.add(videoInfo);
        }
        refreshItemCollectStatus(videoInfo);
    }

    private boolean isListEmpty(List result) {
        if (result == null || result.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Tells pull-down results from pull-up ones by the action the source stamped on the result.
     */
    private boolean isPullDown(RefreshResult result) {
        return result.getmAction().equals(RefreshResult.Action.ACTION_PULLDOWN);
    }

    /**
     * A null result ends the footer animation, because a pull-down check cannot be made without an
     * action.
     */
    private void finishRefresh(RefreshResult result) {
        if (result == null) {
            CommonLog.v(TAG, "finishRefresh error param=null");
        }
        if (result != null && result.getmAction().equals(RefreshResult.Action.ACTION_PULLDOWN)) {
            mBinding.refreshLayout.finishRefresh();
        } else {
            mBinding.refreshLayout.finishLoadMore();
        }
    }

    /**
     * Handles every page result. Either refresh animation ends first. Failures and empty lists
     * change nothing else. A pull-down replaces the data and restarts at position 0, and a pull-up
     * appends to the adapter.
     */
    private void onDataChanged(RefreshResult result) {
        CommonLog.d(TAG, "onDataReceived");
        mIsLoadMore = false;
        if (result == null) {
            CommonLog.i(TAG, "onDataChanged error:result==null");
            finishRefresh(result);
            return;
        }
        // A failed request only stops the spinner; the current pages and mIsLoadMore, already
        // cleared above, let the user try again.
        if (result.getmResult().equals(RefreshResult.ActionResult.RESULT_FAIL)) {
            CommonLog.i(TAG, "onDataChanged error: requestfailed==null");
            finishRefresh(result);
            return;
        }
        finishRefresh(result);
        List data = result.getmDatas();
        if (isListEmpty(data)) {
            CommonLog.e(TAG, "onDataChanged getlist = 0");
        } else {
            // A pull-down keeps only small-video and ad-video styles, so page indexes in mDatas
            // line up with the adapter.
            if (isPullDown(result)) {
                mPosition = 0;
                boolean reselect = false;
                if (mAdapter.getItemCount() >= 0) {
                    reselect = true;
                }
                List<FeedsVideoInterestInfo> filterList = filterDataOnlySmallVideoType(data);
                mDatas = filterList;
                mAdapter.setData(filterList);
                //解决冷启动当网络为空的时候，不会自动刷新且后台激活也不会自动刷新的
                if (reselect || mNetReStoreFlag) {
                    // The network-restore flag is consumed here so the next pull-down does not
                    // treat it as pending.
                    mNetReStoreFlag = false;
                    mHandler.postDelayed(new NamedRunnable("smalltab_repull") {
                        @Override
                        protected void execute() {
                            // 防闪退
                            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                                return;
                            }
                            // Resetting to -1 makes doOnPageSelect treat page 0 as a new page, so
                            // it plays and reports even if the index was already 0.
                            mCurPosition = -1;
                            doOnPageSelect(0,false);
                        }
                    }, 400);
                }
                CommonLog.i(TAG, "refreshLayout refresh update:" + filterList.size());
                // The first exposure pass waits one second so the rebuilt pages are laid out
                // before positions are read.
                AppExecutors.runOnMainThread(new NamedTask("listExposure_firstIn") {
                    @Override
                    protected void execute() {
                        debugExposeLog("expose isPullDown");
                        if (exposeHelper != null) {
                            exposeHelper.firstIn();
                        }
                    }
                },1000L);
            } else {
                // When the user was on the last page, the list moves after the new items arrive.
                // Example: 10 items, showing 9. If the footer was dragged under 1000 ms ago it
                // scrolls to 10, the first new item; otherwise it stays on 9. Load-more started by
                // isNeedLoadMore leaves mPullupActionTime unchanged.
                int curSize = mAdapter.getItemCount();
                mAdapter.addData(data);
                if (mCurPosition == curSize - 1) {
                    boolean isMorePullDistance = Math.abs(System.currentTimeMillis() - mPullupActionTime) >= mPullupEffectTime ? true : false;
                    int pullupPositionIndex;
                    if (isMorePullDistance) {
                        pullupPositionIndex = curSize - 1;
                    } else {
                        pullupPositionIndex = curSize;
                    }
                    mHandler.postDelayed(() -> {
                        if (pullupPositionIndex >= 0) {
                            mBinding.recyclerView.smoothScrollToPosition(pullupPositionIndex);
                        }
                    }, 400);
                }
                CommonLog.i(TAG, "refreshLayout load more update:" + data.size());
            }
        }
    }

    /**
     * Keeps items whose style is small video, big-image ad video or vertical ad video, in their
     * original order. Other styles are dropped.
     */
    private List<FeedsVideoInterestInfo> filterDataOnlySmallVideoType(List<FeedsVideoInterestInfo> data) {
        List<FeedsVideoInterestInfo> dataList = new ArrayList<>();
        for (int index = 0; index < data.size(); index++) {
            FeedsVideoInterestInfo info = data.get(index);
            if (info.getStyleType() == IStyleServerType.SMALL_VIDEO.getStyleType() ||
                    info.getStyleType() == IStyleServerType.AD_VIDEO_BIG_IMAGE.getStyleType() ||
                    info.getStyleType() == IStyleServerType.AD_VERTICAL_VIDEO.getStyleType()) {
                dataList.add(info);
            }
        }
        return dataList;
    }

    /**
     * Reads the launch data. It returns false when there is nothing to show: no list, an empty
     * list, or a deep link that cannot be parsed. onCreate then closes the screen.
     */
    private boolean dealIntent() {
        mVideoInfo = new FeedsVideoInterestInfo();
        mViewModel = ViewModelProviders.of(this).get(RelativeViewMode.class);
        Intent intent = getIntent();
        if (intent.getBooleanExtra("from_deep_link", false) && intent.hasExtra("uri_data")) {
            CommonLog.i(TAG, "start dealpush");
            return dealPushIntent(intent);
        } else {
            mDatas = IntentInfos.getData();
            mPosition = intent.getIntExtra("position", 0);
            mComfromType = (CommonConstantsEnum.ComfromTypeS) intent.getSerializableExtra("cometype");
            //有videoinfo返回时更新
            mViewModel.getmVideoInfo().observe(this, videoInfo -> onVideoInfoChange(videoInfo, mDatas, mVideoInfo));
            // The paging source and the list itself come in through static holders and
            // serializable extras, not through a network call.
            mRefreshInterface = (VideoListSource) intent.getSerializableExtra("interface");
            mStartOpenComment = intent.getBooleanExtra("comment", false);
            mSourcePageInfo = (SourcePageInfo) intent.getSerializableExtra("source_pageinfo");
            if (intent.hasExtra("category_name")) {
                mCategoryName = (String) intent.getSerializableExtra("category_name");
                mEnterFrom = (String) intent.getSerializableExtra("enter_from");
                mListEntrance = (String) intent.getSerializableExtra("list_entrance");
            }
            // An out-of-range start index falls back to 0. Example: 3 items with position 5 opens
            // item 0.
            if (mDatas != null) {
                if (mDatas.size() <= 0) {
                    CommonLog.e(TAG, "comefromtype = %s,%s", SmallVideoNavigator.getStatStr(mComfromType), "datasize is zero.");
                    return false;
                }
                if (mDatas.size() <= mPosition) {
                    CommonLog.e(TAG, "comefromtype = " + SmallVideoNavigator.getStatStr(mComfromType));
                    mPosition = 0;
                }
                mVideoInfo = mDatas.get(mPosition);
                doInitAction(mVideoInfo);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Turns a deep link into a one-item list holding only the article id, source and small-video
     * style. The full data comes later through onVideoInfoChange. An app push sets the PUSH
     * come-from type; any other link sets DEEPLINK.
     */
    private boolean dealPushIntent(Intent intent) {
        if (intent.getBooleanExtra("from_app_push", false)) {
            mComfromType = CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_PUSH;
        } else {
            mComfromType = CommonConstantsEnum.ComfromTypeS.COMFROMTYPES_DEEPLINK;
        }
        mPosition = 0;
        CommonLog.i(TAG, "enter dealPushIntent");
        VideoOpenEntity entity = VideoRouteInterceptor.uriHelper.parseFromUri(intent);
        if (entity != null && entity.isValid()) {
            String videoId = entity.getId();
            String videoSource = entity.getSource();
            showPublisherInfo = entity.showPublisherInfo();
            // Turning off the horizontal move stops the swipe to the publisher page when the link
            // hides publisher info.
            if (!showPublisherInfo) {
                mBinding.leftTouchView.setAllowHorTouchMove(false);
            }
            FeedsVideoInterestInfo videoInfo = new FeedsVideoInterestInfo();
            videoInfo.setArticleId(videoId);
            videoInfo.setSource(videoSource);
            videoInfo.setStyleType(IStyleServerType.SMALL_VIDEO.getStyleType());
            mDatas = new ArrayList<>();
            mDatas.add(videoInfo);
            mViewModel.getVideoInfo(DetailJumper.completVideoInfoParam(videoInfo, ComeFromType.COME_FROM_TYPE_PUSH));
            // Old observers are removed first, because onNewIntent calls this again and each
            // observer would otherwise handle the same detail.
            mViewModel.getmVideoInfo().removeObservers(this);
            mViewModel.getmVideoInfo().observe(this, videoInfo1 -> onVideoInfoChange(videoInfo1, mDatas, mVideoInfo));
            CommonLog.i(TAG, "dealPushIntent: %s ", videoInfo.toString());
        } else {
            CommonLog.i(TAG, "dealPushIntent entity is not valid");
            return false;
        }
        return true;
    }

    /**
     * Plays the item at the position when its view holder is laid out, writes it to history under
     * the same title and duration rule as above, and schedules the exposure check. mVideoInfo
     * moves to the item even when no holder exists yet.
     */
    private void playPosition(int position) {
        CommonLog.i(TAG, "playPosition %d", position);
        RecyclerView.ViewHolder view = mBinding.recyclerView.findViewHolderForLayoutPosition(position);
        FeedsVideoInterestInfo itemInfo = mAdapter.getItem(position);
        mVideoInfo = itemInfo;
        if (view != null && itemInfo != null) {
            playerPlayVideo(position);
            HistoryMode model = FeedsHistoryConverter.convertFeedsInfo(itemInfo);
            if (model != null && !StringUtils.isEmpty(model.getTitle()) && model.getVideoDuration() != 0) {
                model.setChannelId(SmallVideoChannelConfig.getInstance().getCategory());
                InsertHelper.getmInstance().insertData(model);
            }
            calulaateVisible();
        }
    }

    /**
     * Builds the paging list. The custom layout manager snaps one page at a time and reports first
     * layout, page release and page selection, which drive playback.
     */
    private void initView() {
        mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL, mBinding.refreshLayout, true);
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SmallVideoDetailAdapter(this, mListener);
        mAdapter.setData(mDatas);
        mBinding.recyclerView.setAdapter(mAdapter);
        // Starting on mPosition lets onInitComplete find the chosen item's holder laid out.
        mBinding.recyclerView.scrollToPosition(mPosition);
        mBinding.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });
        mLayoutManager.setOnViewPagerListener(new ViewPagerListener2() {
            @Override
            public void onInitComplete(View v) {
                CommonLog.i(TAG, "mLayoutManager onInitComplete");
                // 防闪退
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    return;
                }
                // The first page is handled here and not through onPageSelected. It plays, stamps
                // stay time and, when it has a URL, records history.
                int videoPosition = mPosition;
                mCurPosition = mPosition;
                FeedsVideoInterestInfo itemInfo = mAdapter.getItem(videoPosition);
                doOnPageSelect(videoPosition,false);
                playerPlayVideo(videoPosition);
                if (itemInfo.getVideoUrl() != null) {
                    AppPrefs.getVideoPlayGuide(getIntent());
                    HistoryMode model = FeedsHistoryConverter.convertFeedsInfo(itemInfo);
                    if (model != null && !StringUtils.isEmpty(model.getTitle()) && model.getVideoDuration() != 0) {
                        model.setChannelId(SmallVideoChannelConfig.getInstance().getCategory());
                        InsertHelper.getmInstance().insertData(model);
                    }
                }
                calulaateVisible();
                mDetailStayTime = System.currentTimeMillis();
                if (mDatas != null && mDatas.size() > videoPosition) {
                    mVideoInfo = mDatas.get(mPosition);
                }
            }

            // Reports stay time for the page leaving the screen. The player stops only if that
            // page is the one being shown, since a release can also come from a neighbour.
            @Override
            public void onPageRelease(boolean isNext, int position) {
                FeedsVideoInterestInfo itemInfo = mAdapter.getItem(position);
                caculateStayTime(itemInfo);
                if (position == mCurPosition && mSmallVideoView != null && mSmallVideoView.getPlayer() != null) {
                    mSmallVideoView.getPlayer().stop();
                }
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {
                doOnPageSelect(position,bottom);
            }

        });

        // The keyboard's action key sends, and input is capped at 500 characters by the length
        // filter.
        mBinding.playbackDetailSend.commentInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mBinding.playbackDetailSend.commentInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
        attachKeyboardListeners();
        InputFilter[] filters = {
                new InputFilter.LengthFilter(500) {

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                               int dstart, int dend) {

                        CharSequence input = super.filter(source, start, end, dest, dstart, dend);

                        return input;
                    }
                }
        };
        mBinding.playbackDetailSend.commentInput.setFilters(filters);
        // The keyboard send ignores whitespace-only input. Returning true consumes every editor
        // action so the keyboard does not handle it again.
        mBinding.playbackDetailSend.commentInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String commentBody = mBinding.playbackDetailSend.commentInput.getText().toString();
                if (commentBody.trim().length() > 0)
                    doSendComment(mCommentId, commentBody);
            }
            return true;
        });
        // The send button is enabled only while the trimmed text is not empty. A warning toast
        // shows once the trimmed length reaches 500.
        mBinding.playbackDetailSend.commentInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                int l = s.toString().trim().length();
                if (l > 0 && l >= 500) {
                    ToastCompat2.makeText(SmallVideoDetailActivityN.this, R.string.max_comment_length).show();
                }
                if (l > 0) {
                    mBinding.playbackDetailSend.sendButton.setEnabled(true);
                } else {
                    mBinding.playbackDetailSend.sendButton.setEnabled(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                CommonLog.i(TAG, "s = " + s + " start= " + start + " after = " + after + " count = " + count);
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                CommonLog.i(TAG, "S = " + s + " start= " + start + " before = " + before + " count = " + count);
            }
        });
        mBinding.playbackDetailSend.sendButton.setEnabled(false);
        // The button sends the raw text without trimming, since it can only be enabled when the
        // trimmed text is non-empty.
        mBinding.playbackDetailSend.sendButton.setOnClickListener(v -> {
            String commentBody = mBinding.playbackDetailSend.commentInput.getText().toString();
            doSendComment(mCommentId, commentBody);
        });
        // Any vertical scroll hides the guide, closes the comment panel and discards an unsent
        // draft. The try block keeps a failure here from breaking scrolling.
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                if (dy == 0) {
                    return;
                }
                try {
                    cancleAnim();
                    onCloseCommentContainer();
                    mBinding.playbackDetailSend.commentInput.getText().clear();
                } catch (Exception e) {
                    CommonLog.i(TAG, "mBinding.recyclerView onScrolled occur exception:%s", e.getMessage());
                }
            }
        });
        // A larger view cache keeps recently left pages bound, so swiping back needs no rebind.
        mBinding.recyclerView.setItemViewCacheSize(10);
    }

    @Override
    public void onCommentSuc(boolean success) {

    }

    /**
     * Starts the publisher page one screen width to the right. Both touch views share one Scroller
     * and TouchViewCommon, so they move together. The publisher container is registered as a touch
     * area of the right page.
     */
    private void initViewBefore() {
        mBinding.otherView.setTranslationX(DisplayUtils2.getScreenWidth(this));
        mScroller = new Scroller(this);
        mTouchViewCommon = new TouchViewCommon(this, mScroller, DisplayUtils2.getScreenWidth(this));
        mBinding.leftTouchView.setScroll(mScroller, mTouchViewCommon);
        mBinding.leftTouchView.setNeedTouchViewListener(this);
        mBinding.otherView.setScroll(mScroller, mTouchViewCommon);
        List<View> views = new ArrayList<>();
        views.add(mBinding.publisherContainer);
        mBinding.otherView.addTouchView(views);
    }

    /**
     * 触发视图切换
     *
     * @param position 点中视图的位置
     * @param bottom   是否滑动到最底部
     */
    private void doOnPageSelect(int position, boolean bottom) {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        // Runs the new-page work only when the index changed. A repeat call for the same page only
        // refreshes the tracking params, publisher panel and swipe permission below.
        if (position != mCurPosition) {
            // Moving up, or the first selection, is reported as "pullHead"; moving down is
            // reported as "pullFoot".
            if (mCurPosition==RecyclerView.NO_POSITION || mCurPosition > position) {
                FeedStatReporter.reportFresh(
                        AppContextHolder.getInstance().getAppContext(),
                        "2002",
                        position,
                        "",
                        0,
                        "pullHead");
            } else if (mCurPosition < position) {
                FeedStatReporter.reportFresh(
                        AppContextHolder.getInstance().getAppContext(),
                        "2002",
                        position,
                        "",
                        0,
                        "pullFoot");
            }
            if (mCurPosition != position) {
                // mVideoInfo still points at the page being left, so the pause report describes
                // that item and its previous index.
                if (mVideoInfo != null) {
                    String publisherName = FeedsVideoInterestParser.getPublisherInfoObj(mVideoInfo) != null ? FeedsVideoInterestParser.getPublisherInfoObj(mVideoInfo).getName() : "";
                    String publishId = FeedsVideoInterestParser.getPublisherInfoObj(mVideoInfo) != null ? FeedsVideoInterestParser.getPublisherInfoObj(mVideoInfo).getId() : "";
                    VideoModeStatUtils.reportPausePlay(
                            AppContextHolder.getInstance().getAppContext(),
                            "2001",
                            0,
                            "1001",
                            mCurPosition,
                            "smallVideo",
                            mVideoInfo.getArticleId(),
                            mVideoInfo.getTitle(),
                            publisherName,
                            publishId,
                            mVideoInfo.getSource(),
                            mVideoInfo.getSource(),
                            null
                    );
                }
            }
            // mCurPosition must change before isNeedLoadMore, because that check measures how many
            // items remain after this index.
            mCurPosition = position;
            if (isNeedLoadMore()) {
                loadMore();
            }
            playPosition(position);
            mDetailStayTime = System.currentTimeMillis();
            // Detail loading uses mDatas, so pages that came from load-more are not sent to
            // doInitAction.
            if (mDatas != null && mDatas.size() > position) {
                mVideoInfo = mDatas.get(position);
                doInitAction(mVideoInfo);
            }
        }
        updatePlayerTrackParam(position);
        updatePublisherUI(position);
        setHorizonalScrollEnable(position);
    }

    /**
     * Only small-video styles may swipe to the publisher page; ad pages block it.
     */
    private void setHorizonalScrollEnable(int position) {
        if (mAdapter != null && mAdapter.getItemCount() > position) {
            FeedsVideoInterestInfo videoInfo = mAdapter.getItem(position);
            int styleType = videoInfo.getStyleType();
            if (styleType == IStyleServerType.SMALL_VIDEO.getStyleType() || styleType == IStyleServerType.SMALL_VIDEO_GROUP.getStyleType() || styleType == IStyleServerType.SMALL_VIDEO_BIG_GROUP.getStyleType()) {
                mBinding.leftTouchView.setAllowHorTouchMove(true);
            } else {
                mBinding.leftTouchView.setAllowHorTouchMove(false);
            }
        }
    }

    /**
     * Finds the player view inside whichever holder type the page uses, normal or either ad
     * layout, and starts playback at 0 ms. Nothing happens while the holder is not laid out.
     */
    private void playerPlayVideo(int position) {
        RecyclerView.ViewHolder viewHolder = mBinding.recyclerView.findViewHolderForLayoutPosition(position);
        if (viewHolder == null) {
            return;
        }

        SmallVideoView videoView = null;
        if (viewHolder instanceof SmallVideoDetailAdapter.NormalViewHolder) {
            SmallVideoDetailAdapter.NormalViewHolder normalViewHolder = (SmallVideoDetailAdapter.NormalViewHolder) viewHolder;
            ItemSmallVideoDetailBinding binding = (ItemSmallVideoDetailBinding) normalViewHolder.getmBinding();
            videoView = binding.videoView;
        } else if (viewHolder instanceof SmallVideoDetailAdapter.AdViewHolder) {
            SmallVideoDetailAdapter.AdViewHolder adViewHolder = (SmallVideoDetailAdapter.AdViewHolder) viewHolder;
            ItemSmallVideoAdDetailBinding binding = (ItemSmallVideoAdDetailBinding) adViewHolder.getmBinding();
            videoView = binding.adView;
        }else if(viewHolder instanceof SmallVideoDetailAdapter.AdFixWidthViewHolder) {
            SmallVideoDetailAdapter.AdFixWidthViewHolder adFixWidthViewHolder = (SmallVideoDetailAdapter.AdFixWidthViewHolder) viewHolder;
            ItemSmallVideoAdDetailFixWidthBinding binding = (ItemSmallVideoAdDetailFixWidthBinding) adFixWidthViewHolder.getmBinding();
            videoView = binding.adView;
        }
        // This view becomes the target for later resume, pause and error handling.
        mSmallVideoView = videoView;
        mSmallVideoView.setStopShowPauseBtn(true);
        videoView.showPlayButton(false);
        FeedsVideoInterestInfo videoInfo = mAdapter.getItem(position);
        setSmallVideoReportInfo(videoInfo);
        // The error overlay is cleared when mobile-data play is allowed or a network is present.
        if (AppPrefs.getMoblePlayChoice() || com.heytap.playerwrapper.NetworkUtils2.isNetworkAvailable(getApplicationContext())) {
            videoView.hideError();
        }
        // Items without a URL do not play yet; push links get one through onVideoInfoChange, which
        // calls playPosition again.
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getVideoUrl())) {
            PlayerHolder.get().stop();
            PlayerHolder.get().play("smallVideo", videoInfo, 0L, videoView);
        }
    }

    /**
     * Tells the shared play tracker the page index and that playback started by click. It uses the
     * intent's source page, or a default based on how the screen was opened.
     */
    private void updatePlayerTrackParam(int position) {
        SourcePageInfo pageInfo = mSourcePageInfo;
        if (pageInfo == null) {
            pageInfo = getDefaultSourcePageInfo();
        }
        VideoPlayTracker.get().setPlayablePosition(position);
        VideoPlayTracker.get().setPlayMode(PlayMode.CLICK_TO_PLAY);
        VideoPlayTracker.get().setPlaySource("2002",
                "2002",
                pageInfo.getPageID(),
                pageInfo.getFromID()
        );
    }

    /**
     * A deep link that is not a push gets an empty page id. Pushes and normal opens each use their
     * own fixed id.
     */
    private SourcePageInfo getDefaultSourcePageInfo() {
        String pageID;
        if (getIntent().getBooleanExtra("from_deep_link", false) && getIntent().hasExtra("uri_data")) {
            if (getIntent().getBooleanExtra("from_app_push", false)) {
                pageID = "8003";
            } else {
                pageID = "";
            }
        } else {
            pageID = "2001";
        }
        return new SourcePageInfo(pageID, 0, "-1", 0, 0);
    }

    /**
     * Sends a comment or a reply. Without a network nothing is sent. Without a local login a login
     * starts and the draft stays. Over 500 characters it is refused. Success hides the keyboard,
     * clears the draft and reply target, and restores the default hint.
     */
    private void doSendComment(String id, String content) {
        if (!com.heytap.playerwrapper.NetworkUtils2.isNetworkAvailable(this)) {
            ToastCompat2.makeText(this, R.string.no_network_unified).show();
            return;
        }
        if (!LoginManager.getInstance().isLocalLogin()) {
            LoginManager.getInstance().loginLocalAndServer();
            mBinding.playbackDetailSend.commentInput.clearFocus();
            return;
        } else if (500 < content.length()) {
            ToastCompat2.makeText(this, R.string.max_comment_length).show();
            return;
        }
        // Sending goes through the comment fragment hosted in the webview container, so it fails
        // with a toast when the panel was never opened.
        CommentFragment fragment = ((CommentFragment) getSupportFragmentManager().findFragmentById(R.id.webview_container));
        if (fragment != null) {
            fragment.sendComment(id, content, mVideoInfo);
            onHideKeyboard();
            mBinding.playbackDetailSend.commentInput.setText("");
            mBinding.playbackDetailSend.commentInput.setHint(R.string.detail_comment_hint);
            mBinding.playbackDetailSend.commentInput.clearFocus();
            mCommentId = "";
        } else {
            ToastCompat2.makeText(this, R.string.send_err).show();
        }
    }

    /**
     * Reports exposure only for pages fully visible both now and one second later. Example: pages
     * 3 to 3 now and 3 to 3 later report 3. Pages 3 to 3 now and 4 to 4 later give a range from 4
     * to 3, so nothing is reported.
     */
    private void calulaateVisible() {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) mBinding.recyclerView.getLayoutManager());
        final int firstVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition();
        final int lastVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition();
        // This clears only the earlier visibility check still pending on mHandler.
        mHandler.removeCallbacksAndMessages(mVisibleCheckToken);
        mHandler.postAtTime(() -> {
            // 防闪退
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                return;
            }
            LinearLayoutManager layoutM = ((LinearLayoutManager) mBinding.recyclerView.getLayoutManager());
            int mfirstCompletelyVisiblePos = layoutM.findFirstCompletelyVisibleItemPosition();
            int mlastCompletelyVisibleItemPos = layoutM.findLastCompletelyVisibleItemPosition();
            int firstVPos = firstVisiblePos < mfirstCompletelyVisiblePos ? mfirstCompletelyVisiblePos : firstVisiblePos;
            int lastVPos = lastVisiblePos >= mlastCompletelyVisibleItemPos ? mlastCompletelyVisibleItemPos : lastVisiblePos;
            for (int index = firstVPos; index <= lastVPos; index++) {
                FeedsVideoInterestInfo videoInfo = mAdapter.getItem(index);
                if (videoInfo != null) {
                    ShortVideoStat.reportExploresure(AppContextHolder.getInstance().getAppContext(), videoInfo.getArticleId(), SmallVideoNavigator.getStatStr(mComfromType));
                }
            }
        }, mVisibleCheckToken, SystemClock.uptimeMillis() + 1000);
    }

    /**
     * Shows the swipe-up hint once, since the preference is turned off as it starts. The two
     * animator sets chain each other into a loop that cancleAnim breaks.
     */
    @SuppressLint("WrongConstant")
    private void initGuidence() {
        boolean videoGuide = AppPrefs.getVideoGuide(getIntent());
        if (videoGuide) {
            showAnimationSet = new AnimatorSet();
            hideAnimationSet = new AnimatorSet();
            AppPrefs.putVideoGuide(!videoGuide, getIntent());
            mBinding.ivGuide.setVisibility(View.VISIBLE);
            GradientLineView line = (GradientLineView) mBinding.ivGuide.findViewById(R.id.line);
            ImageView hand = (ImageView) mBinding.ivGuide.findViewById(R.id.hand_icon);
            ConstraintLayout handlayout = (ConstraintLayout) mBinding.ivGuide.findViewById(R.id.hand_layout);
            int lineHigh = (int) getResources().getDimension(R.dimen.guide_line_height);
            ObjectAnimator alphasowAnimator = ObjectAnimator.ofFloat(hand, "alpha", 0f, 1f);
            alphasowAnimator.setDuration(200);
            ObjectAnimator lineAlphasowAnimator = ObjectAnimator.ofFloat(line, "alpha", 0f, 1f);
            lineAlphasowAnimator.setDuration(200);
            // The hand slides up 450 px over one second, and the listener grows the line as it
            // moves. The line is lineHigh minus the remaining offset, so it is lineHigh - 450 at
            // the start and the full lineHigh when the hand arrives.
            ObjectAnimator handTansY = ObjectAnimator.ofFloat(hand, "translationY", 450, 0);
            handTansY.setDuration(1000);
            handTansY.setInterpolator(new AccelerateInterpolator());
            showAnimationSet.play(handTansY).with(alphasowAnimator).with(lineAlphasowAnimator);
            ObjectAnimator alphahideAnimator = ObjectAnimator.ofFloat(hand, "alpha", 1f, 0f);
            alphahideAnimator.setDuration(200);
            ObjectAnimator lineAlphahideAnimator = ObjectAnimator.ofFloat(line, "alpha", 1f, 0f);
            lineAlphahideAnimator.setDuration(200);
            hideAnimationSet.play(alphahideAnimator).with(lineAlphahideAnimator);
            handTansY.addUpdateListener(
                    animation -> line.setLineHeight(lineHigh - (int) ((Float) animation.getAnimatedValue()).floatValue())
            );

            showAnimationSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }


                // The end of the show set starts the hide set, which fades hand and line out over
                // 200 ms.
                @Override
                public void onAnimationEnd(Animator animation) {
                    hideAnimationSet.start();
                }


                @Override
                public void onAnimationCancel(Animator animation) {

                }


                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            hideAnimationSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }


                // After hiding, the line is emptied and the show set starts again 500 ms later, so
                // the hint repeats until the listeners are removed.
                @Override
                public void onAnimationEnd(Animator animation) {
                    AppExecutors.runOnMainThread(() -> {
                        line.setLineHeight(0);
                        showAnimationSet.start();
                    }, Long.valueOf(500));
                }


                @Override
                public void onAnimationCancel(Animator animation) {

                }


                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            line.setLineHeight(0);
            showAnimationSet.start();
            mBinding.ivGuide.setOnClickListener((v -> cancleAnim()));
        } else {
            mBinding.ivGuide.setVisibility(View.GONE);
        }


    }

    /**
     * Stops both sets and removes the listeners that chain them, then hides the hint. Many touch
     * and action paths call it, so it must be safe to call again.
     */
    private void cancleAnim() {
        if (showAnimationSet != null) {
            showAnimationSet.cancel();
            showAnimationSet.removeAllListeners();
        }
        if (hideAnimationSet != null) {
            hideAnimationSet.cancel();
            hideAnimationSet.removeAllListeners();
        }
        // Once the swipe guide has been shown, the play guide is turned off as well.
        if (!AppPrefs.getVideoGuide(getIntent())) {
            AppPrefs.putVideoPlayGuide(false, getIntent());
        }
        mBinding.ivGuide.setVisibility(View.GONE);
    }

    /**
     * Asks the source for the next page unless a request is already pending. The flag stays set
     * until onDataChanged handles the answer, even if there is no source.
     */
    private void loadMore() {
        if (!mIsLoadMore) {
            CommonLog.i(TAG, "mLayoutManager refreshLayout onLoadMore really");
            mIsLoadMore = true;
            if (mRefreshInterface != null) {
                mRefreshInterface.pullUprefresh();
            }
        }
    }

    /**
     * Paging starts only when fewer than 25 items remain after the current one. Example: 30 items
     * at index 4 leaves 26, so no load; at index 6 it leaves 24, so it loads. A missing adapter or
     * mCanLoadMore false blocks it.
     */
    private boolean isNeedLoadMore() {
        boolean can = true;
        int countToload = 25;
        if (!mCanLoadMore) {
            can = false;
        }
        if (mAdapter == null || mAdapter.getItemCount() - mCurPosition >= countToload) {
            can = false;
        }
        return can;
    }

    /**
     * Sets up pull-down and pull-up. The multi-purpose listener only logs footer events.
     */
    private void initRefresh() {
        mBinding.refreshLayout.setDragRate(0.4f);
        mBinding.refreshLayout.setRefreshFooter(new RecycleViewFooter(this, R.color.recycler_footer_bg));
        mBinding.refreshLayout.setFooterHeight(DensityUtils.px2dp(this, (int) getResources().getDimension(R.dimen.recycler_footer_height)));
        // A pull-down without a network ends at once. Otherwise it closes comments and the
        // keyboard, stops playback and the guide, then asks the source for fresh data;
        // onDataChanged plays page 0.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            CommonLog.i(TAG, "refreshLayout onRefresh");
            if (!com.heytap.playerwrapper.NetworkUtils2.isNetworkAvailable(SmallVideoDetailActivityN.this)) {
                ToastCompat2.makeText(SmallVideoDetailActivityN.this, R.string.no_network_unified).show();
                mBinding.refreshLayout.finishRefresh();
                return;
            }
            onCloseCommentContainer();
            onHideKeyboard();
            if (mSmallVideoView != null) {
                mSmallVideoView.setStopShowPauseBtn(false);
            }
            PlayerHolder.get().stop();
            cancleAnim();
            if (mRefreshInterface != null) {
                mRefreshInterface.pullDownrefresh();
            }
        });

        mBinding.refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                CommonLog.i(TAG, "onFooterMoving i = " + offset + " i1= " + footerHeight);
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {
                CommonLog.i(TAG, "onFooterReleased i = " + footerHeight + " i1= " + maxDragHeight);
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
                CommonLog.i(TAG, "onFooterStartAnimator i = " + footerHeight + " i1= " + maxDragHeight);
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
                CommonLog.i(TAG, "onFooterFinish " + success);
            }


            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }


            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                CommonLog.i(TAG, "onFooter  onLoadMore ");
            }


            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            CommonLog.i(TAG, "mLayoutManager refreshLayout setOnLoadMoreListener onLoadMore " + mAdapter.getItemCount());
            if (!com.heytap.playerwrapper.NetworkUtils2.isNetworkAvailable(SmallVideoDetailActivityN.this)) {
                ToastCompat2.makeText(SmallVideoDetailActivityN.this, R.string.no_network_unified).show();
                mBinding.refreshLayout.finishLoadMore();
                return;
            }
            // Stamping the time lets onDataChanged tell a fresh footer drag from an older request.
            mPullupActionTime = System.currentTimeMillis();
            loadMore();
        });
    }

    /**
     * Coming back unmutes small-video audio, restarts exposure for visible items and hides a
     * keyboard left open. Playback resumes only while the video page, not the publisher page, is
     * in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        openPlayerVolumn();
        exposeCurrent();
        if (mIsShowSoft) {
            onHideKeyboard();
        }
        if (mTouchViewCommon != null && mTouchViewCommon.isCurrentRightView() == false) {
            playPlayer();
        }
    }

    /**
     * Pause ends exposure timing and saves the position that playPlayer resumes from.
     */
    @Override
    protected void onPause() {
        super.onPause();
        exposeEndCurrent();
        pausePlayerAndSavePlayerPosition();
    }

    /**
     * Stop tells the list page to close its guide, drops every pending callback on mHandler
     * including the delayed exposure and delete follow-ups, and reports stay time for the current
     * item.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LiveDataBus.get().with("close_small_video_fragment_guide").postValue(new Object());
        mHandler.removeCallbacksAndMessages(null);
        if (mVideoInfo != null) {
            caculateStayTime(mVideoInfo);
        }
        mPlayPosition = PlayerHolder.get().getCurrentPosition();
    }

    private void openPlayerVolumn() {
        MuteManager.get().setMute("smallVideo", false);
    }

    /**
     * Reports whole seconds since mDetailStayTime with the item's play URL and ids. It does not
     * reset the start time itself; page changes do that.
     */
    private void caculateStayTime(FeedsVideoInterestInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }
        long stayTime = System.currentTimeMillis() - mDetailStayTime;
        // Rounds to whole seconds, plus one extra second when the remainder is over 500 ms.
        // For example, 2300 ms gives 2, 600 ms gives 0 + 1 = 1, and 400 ms gives 0.
        stayTime = stayTime / 1000 + ((stayTime % 1000 > 500) ? 1 : 0);
        ShortVideoStat.reportStayTime(this, VideoUrlUtils.getPlayUrl(videoInfo, 0), videoInfo.getTitle(), stayTime + "", "smallVideo",
                videoInfo.getArticleId(), videoInfo.getSource(), videoInfo.getSourceName());
    }

    /**
     * Drops the bus channels this screen posted to or observed before the base teardown. After
     * that it releases the player view, network listener, view model adapter reference, report
     * observer and player listener. Leaving from search history or search favorite also reports
     * the quit.
     */
    @Override
    protected void onDestroy() {
        LiveDataBus.get().remove("state_collect", this, null);
        LiveDataBus.get().remove("updata_item");
        LiveDataBus.get().remove("updata_item_history");
        LiveDataBus.get().remove("updata_item_like");
        LiveDataBus.get().remove("updata_item_collect");
        LiveDataBus.get().remove("smallvideoback");
        LiveDataBus.get().remove("delete_item", this, null);
        LiveDataBus.get().remove("event_transmitdialog_dismiss", this, null);
        super.onDestroy();
        releasePlayerViewIfNeed();
        NetworkObserver.getInstance().unregisterObserver(mNetObserver);
        //手动清楚ViewMode的引用
        if (mViewMode != null) {
            mViewMode.setmAdapter(null);
        }
        if (mComfromType == CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SH) {
            ShortVideoStat.quitSmallVideo(this, "back", "other");
        } else if (mComfromType == CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SF) {
            ShortVideoStat.quitSmallVideo(this, "back", "like");
        }
        cancleAnim();
        if (mSmallVideoReport != null) {
            getLifecycle().removeObserver(mSmallVideoReport);
        }
        unregisterPlayerListener();
    }

    /**
     * PlayerHolder is shared across screens, so the view is detached only when it was created in
     * this activity, and the player stops only if it is playing.
     */
    private void releasePlayerViewIfNeed() {
        PlayerView2 view = PlayerHolder.get().getPlayerView();
        if (view == null) {
            return;
        }
        boolean isSmallVideoPlayer = ((View) view).getContext() == this;
        if (isSmallVideoPlayer) {
            PlayerHolder.get().setPlayerView(null);
            if (PlayerStates.isPlaying(PlayerHolder.get())) {
                PlayerHolder.get().stop();
            }
        }
    }

    /**
     * Slides the panel down by its bottom coordinate over 200 ms. It hides the comment fragment
     * first and the containers and input bar at the end. A second call while closing does nothing,
     * since the open flag is cleared first.
     */
    @Override
    public void onCloseCommentContainer() {
        if (!isOpenComment) {
            return;
        }
        isOpenComment = false;
        int animatorDistance = mBinding.commentContainer.getBottom();
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.commentContainer, "translationY", 0, animatorDistance);
        animator.setDuration(SHOW_HIDE_ANIMATION_TIME);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                CommentFragment fragment = ((CommentFragment) getSupportFragmentManager().findFragmentById(R.id.webview_container));
                if (fragment != null) {
                    fragment.setVisibility(false);
                }
            }


            @Override
            public void onAnimationEnd(Animator animation) {
                mBinding.webviewContainer.setVisibility(View.INVISIBLE);
                mBinding.commentContainer.setVisibility(View.INVISIBLE);
                mBinding.playbackDetailSend.getRoot().setVisibility(View.INVISIBLE);
            }
        });
        animator.start();
        onHideKeyboard();
        mBinding.playbackDetailSend.commentInput.setHint(R.string.detail_comment_hint);
    }


    /**
     * May be called off the main thread, so the work is posted to it. A logged-in user gets a
     * reply hint and a focused input; the keyboard is requested after 200 ms so focus has settled.
     * Otherwise login starts.
     */
    @Override
    public void onReplyTo(String id, String userName) {
        this.runOnUiThread(() -> {
            if (LoginManager.getInstance().isLocalLogin()) {
                String format = getResources().getString(R.string.reply);
                mBinding.playbackDetailSend.commentInput.setHint(format + " " + userName + ":");
                mCommentId = id;
                mBinding.playbackDetailSend.commentInput.requestFocus();
                if (mHandler != null) {
                    mHandler.postDelayed(mShowInputMethodRunnable, 200);
                }
            } else {
                LoginManager.getInstance().loginLocalAndServer();
            }
        });
    }

    /**
     * Builds the report from mVideoInfo, the item being shown, while the id passed in becomes the
     * reported document id.
     */
    @Override
    public void onReportTo(String id, String reason) {
        AccuseArg arg = new AccuseArg();
        arg.setChannel_id(mVideoInfo.getChannelId());
        arg.setDocid(id);
        arg.setFromId(mVideoInfo.getFormId());
        arg.setSource(mVideoInfo.getSource());
        arg.setStatisticsid(mVideoInfo.getStatisticsid());
        arg.setStyleType(mVideoInfo.getStyleType() + "");
        arg.setTitle(mVideoInfo.getTitle());
        arg.setUrl(VideoUrlUtils.getPlayUrl(mVideoInfo, 0));
        arg.setCategory(mVideoInfo.getCategory());
        arg.setTransparent(mVideoInfo.getTransparent());
        arg.setIssuedReason(mVideoInfo.getIssuedReason());

        FeedStatReporter.report(this, "2002", 0, "", 0, mVideoInfo);
        ReportActivity.go2ReportAct(this, arg);
    }

    /**
     * Adds the change to the shown item's comment count on the main thread; a change of zero is
     * ignored.
     */
    @Override
    public void onCommentNumChange(int num) {
        if (num != 0) {
            runOnUiThread(new NamedTask("comment") {
                @Override
                protected void execute() {
                    if (mVideoInfo != null) {
                        mVideoInfo.setCommentCnt(mVideoInfo.getCommentCnt() + num);
                        mAdapter.updateCommentCnt(mVideoInfo);
                    }
                }
            });
        }
    }

    @Override
    protected void onHideKeyboard() {
        CommonLog.i(TAG, "onShowKeyboard hide");
        KeyboardUtils.hideKeyboard(this, mBinding.playbackDetailSend.commentInput.getWindowToken());
    }

    /**
     * Back first returns from the publisher page, then closes an open comment panel, and only then
     * leaves the screen with the usual return bookkeeping.
     */
    @Override
    public void onBackPressed() {
        if (isRightViewVisible()) {
            showLeftPage();
        } else if (mBinding.webviewContainer.getVisibility() == View.VISIBLE) {
            onCloseCommentContainer();
            onHideKeyboard();
        } else {
            onReturn();
            super.onBackPressed();
        }
    }

    private boolean isRightViewVisible() {
        return mTouchViewCommon != null && mTouchViewCommon.isCurrentRightView();
    }

    @Override
    protected boolean supportRtl() {
        return false;
    }

    /**
     * A swipe-back gesture finishes the screen without going through onBackPressed, so the return
     * bookkeeping runs here.
     */
    @Override
    public void onContentViewSwipedBack() {
        super.onContentViewSwipedBack();
        onReturn();
    }

    /******************************************
     * 打开评论页
     **********************************************/

    /**
     * open comment container View
     */
    public void onShowCommentContainer(FeedsVideoInterestInfo info) {
        // Slides the comment panel up from its bottom coordinate and shows it as the animation
        // starts. It replaces the comment fragment with a new one for this item. The panel still
        // animates when info is null, but then no fragment is created.
        mBinding.playbackDetailSend.getRoot().setVisibility(View.VISIBLE);
        isOpenComment = true;
        int animatorDistance = mBinding.commentContainer.getBottom();
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.commentContainer, "translationY", animatorDistance, 0);
        animator.setDuration(SHOW_HIDE_ANIMATION_TIME);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBinding.webviewContainer.setVisibility(View.VISIBLE);
                mBinding.commentContainer.setVisibility(View.VISIBLE);
                CommentFragment commentFragment = (CommentFragment) getSupportFragmentManager().findFragmentById(R.id.webview_container);
                if (commentFragment != null) {
                    commentFragment.setVisibility(true);
                    // The url check lets a fragment that already exists load the item's comment
                    // page if it has none yet.
                    if (TextUtils.isEmpty(commentFragment.getUrl()) && info != null) {
                        commentFragment.loadUrl(info.getCommentUrl());
                    }
                }
            }


            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animator.start();
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null || info == null) {
            return;
        }
        // The fragment gets the comment URL, the item and the open state as arguments. It is
        // committed allowing state loss so a late call does not throw after the state is saved.
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("url", info.getCommentUrl());
        bundle.putSerializable("video_info", info);
        bundle.putSerializable("visible", true);

        bundle.putSerializable("isOpenComment", isOpenComment);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.webview_container, fragment);
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private PraiseView getFavoriteView(ItemSmallVideoDetailBinding itemBinding) {
        if (itemBinding == null) {
            return null;
        }
        return (PraiseView) itemBinding.videoView.findViewById(R.id.favorite);
    }

    /**
     * dispatchTouchEvent
     **/
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float rawX = event.getRawX(), rawY = event.getRawY();
        int action = event.getAction();
        switch (action) {
            // Records where the gesture began. Swipe-back is allowed only while the root is not
            // scrolled to the right page.
            case MotionEvent.ACTION_DOWN:
                lastDownX = event.getRawX();
                lastDownY = event.getRawY();
                getSwipeBackLayout().setEnableGesture(mBinding.getRoot().getScrollX() <= 0);
                break;
            case MotionEvent.ACTION_MOVE:
                float distanceX = rawX - lastDownX;
                // The direction is fixed the first time the move passes the touch slop either way;
                // later moves keep it.
                if (!horLeftAble && !horRightAble) {
                    if (distanceX < -mTouchSlop) {
                        //向左滑动大于滑动容差值
                        horLeftAble = true;
                    } else if (distanceX > mTouchSlop) {
                        //向右滑动大于滑动容差值
                        horRightAble = true;
                    }
                }
                // A leftward swipe opens the publisher page, so swipe-back is turned off for the
                // rest of that gesture.
                if (horLeftAble) {
                    getSwipeBackLayout().setEnableGesture(false);
                }
                break;
            // Any lift or cancel clears the direction lock and dismisses a visible guide.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                resetTouch();
                fixGuideUI(rawY);
                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 适配锐意滑动场景时的手势重置问题
     */
    private void fixGuideUI(float rawY) {
        float phoneScreenHeight = lastDownY;

        // A touch that ends while the guide shows is taken as acknowledgement and stops it.
        if (mBinding.ivGuide != null && mBinding.ivGuide.getVisibility() == View.VISIBLE) {
            cancleAnim();
        }

    }

    /**
     * Scrolls back to the current page 100 ms later, after pending layout has run.
     */
    private void fixRecycleViewItemPosition() {
        if (mHandler == null || mBinding == null || mBinding.recyclerView == null) {
            return;
        }
        mHandler.postDelayed(() -> mBinding.recyclerView.smoothScrollToPosition(mCurPosition), 100);
    }

    /**
     * reset touch status
     */
    private void resetTouch() {
        horLeftAble = false;
        horRightAble = false;
    }

    /**
     * When the publisher page finishes opening, it is refreshed and shown, playback pauses at a
     * saved position, and the status bar follows night mode.
     */
    @Override
    public void openRightViewComplete() {
        CommonLog.d(TAG, "***>>>openRightViewComplete");
        refreshPublishUI();
        pausePlayerAndSavePlayerPosition();
        if (NearDarkModeUtil.isNightMode(AppContextHolder.getInstance().getAppContext())) {
            changeStatusBarColor(true);
        } else {
            changeStatusBarColor(false);
        }
    }

    private void pausePlayerAndSavePlayerPosition() {
        PlayerHolder.get().pause();
        mPlayPosition = PlayerHolder.get().getCurrentPosition();
    }

    @Override
    public View needTouchView() {
        return null;
    }

    /**
     * Tells the publisher fragment it is hidden, then resumes playback. Without that fragment it
     * returns before resuming.
     */
    @Override
    public void openLeftViewComplete() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null) {
            PublisherHomeFragment publisherHomeFragment = (PublisherHomeFragment) supportFragmentManager.findFragmentById(R.id.publisher_container);
            if (publisherHomeFragment == null) {
                return;
            }
            publisherHomeFragment.pageHide();
        }
        CommonLog.d(TAG, "***>>>openLeftViewComplete");
        if (mSmallVideoView != null) {
            mSmallVideoView.hideError();
        }
        playPlayer();
        changeStatusBarColor(true);
    }

    /**
     * Asks for the soft keyboard on the comment input; posted from onReplyTo and cancelled when
     * leaving.
     */
    private Runnable mShowInputMethodRunnable = () -> {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mBinding.playbackDetailSend.commentInput,
                    InputMethodManager.SHOW_IMPLICIT);
        }
    };

    /**
     * After the share dialog closes, playback restarts unless this item is already playing.
     */
    private void doTransimitDialogDialogEventBisiness() {
        if (mSmallVideoView != null && mSmallVideoView.getPlayable() != null) {
            boolean isVideoPlaying = PlayerStates.isPlaying(PlayerHolder.get(), mSmallVideoView.getPlayable());
            if (isVideoPlaying == true) {
                // 已经在播放中
                return;
            }
            playPlayer();
        }
    }

    /**
     * Resumes in place when the player is ready and not playing this item. Otherwise the item is
     * started again from mPlayPosition on the current view.
     */
    private void playPlayer() {
        if (mSmallVideoView != null && mSmallVideoView.getPlayable() != null) {
            boolean isVideoPlaying = PlayerStates.isPlaying(PlayerHolder.get(), mSmallVideoView.getPlayable());
            if (!isVideoPlaying && PlayerStates.isStateReady(PlayerHolder.get())) {
                PlayerHolder.get().play();
            } else {
                PlayerHolder.get().play("smallVideo", mSmallVideoView.getPlayable(), mPlayPosition, mSmallVideoView);
            }
        }
    }

    public void showLeftPage() {
        mBinding.otherView.scrollToLeft();
        changeStatusBarColor(true);
    }

    /**
     * Opening the publisher page reports entry with the current item's publisher, and the status
     * bar follows night mode only when that position is inside the adapter.
     */
    public void showRightPage() {
        mBinding.leftTouchView.scrollToRight();
        if (mAdapter != null && mAdapter.getItemCount() > mCurPosition) {
            PublisherInfo info = FeedsVideoInterestParser.getPublisherInfoObj(mAdapter.getItem(mCurPosition));
            if (info != null) {
                ShortVideoStats.reporter.statEnterPublisherHome(PageEnterType.SMALL_VIDEO_PAGE,
                        info.getName(), info.getId(), info.getId());
            }
            if (NearDarkModeUtil.isNightMode(AppContextHolder.getInstance().getAppContext())) {
                changeStatusBarColor(true);
            } else {
                changeStatusBarColor(false);
            }
        }
    }

    private void changeStatusBarColor(boolean isKeyboard) {
        if (getWindow() != null && getWindow().getDecorView() != null) {
            ImmersiveUtils.invertStatusBarColor(getWindow().getDecorView(), isKeyboard);
        }
    }

    /**
     * Keeps the publisher page in step with the item at the position. The first call creates the
     * fragment with the publisher's arguments. Later calls pass new arguments and mark it for
     * re-render when the publisher changed or the entry came from a publisher page.
     */
    private void updatePublisherUI(int position) {
        if (mAdapter != null && mAdapter.getItemCount() > position) {
            FeedsVideoInterestInfo info = mAdapter.getItem(position);
            PublisherInfo publisherInfo = FeedsVideoInterestParser.getPublisherInfoObj(info);
            if (publisherInfo == null) {
                // An item without publisher info gets an empty placeholder, so the fragment still
                // receives every argument key.
                publisherInfo = new PublisherInfo(0, 0, "", "", "",
                        false, "", "", "", "", false, "", 0L, 0L, "");
            }
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            if (supportFragmentManager == null) {
                return;
            }
            PublisherHomeFragment publisherHomeFragment = (PublisherHomeFragment) supportFragmentManager.findFragmentById(R.id.publisher_container);
            if (publisherHomeFragment == null) {
                publisherHomeFragment = new PublisherHomeFragment();
                publisherHomeFragment.setOnBackViewClickListener(v -> showLeftPage());
                Bundle fragmentArg = new Bundle();
                fragmentArg.putCharSequence("publisher_id", publisherInfo.getId());
                fragmentArg.putCharSequence("publisher_name", publisherInfo.getName());
                fragmentArg.putCharSequence("doc_id", publisherInfo.getId());
                fragmentArg.putCharSequence("from_id", "");
                fragmentArg.putCharSequence("page_name", PageEnterType.SMALL_VIDEO_PAGE.getPageName());
                fragmentArg.putCharSequence("mediaSource",publisherInfo.getMediaSource());
                fragmentArg.putCharSequence("channel_name","");
                fragmentArg.putCharSequence("publisher_avatar",publisherInfo.getAvatarUrl());
                publisherHomeFragment.setArguments(fragmentArg);
                publisherHomeFragment.setArgs(fragmentArg);
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(R.id.publisher_container, publisherHomeFragment);
                try {
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CommonLog.i(TAG, "updatePublisherUI PublisherHomeFragment***>> null");
            } else {
                Bundle fragmentArg = new Bundle();
                fragmentArg.putCharSequence("publisher_id", publisherInfo.getId());
                fragmentArg.putCharSequence("publisher_name", publisherInfo.getName());
                fragmentArg.putCharSequence("doc_id", publisherInfo.getId());
                fragmentArg.putCharSequence("from_id", "");
                fragmentArg.putCharSequence("page_name", PageEnterType.SMALL_VIDEO_PAGE.getPageName());
                fragmentArg.putCharSequence("mediaSource",publisherInfo.getMediaSource());
                fragmentArg.putCharSequence("channel_name","");
                fragmentArg.putCharSequence("publisher_avatar",publisherInfo.getAvatarUrl());
                // Clearing the render flag makes refreshPublishUI rebuild the page the next time
                // it opens.
                if (!TextUtils.equals(publisherInfo.getId(), publisherHomeFragment.getPublisherId()) || mComfromType == CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_PUBLISH) {
                    publisherHomeFragment.setRender(false);
                }
                publisherHomeFragment.setArgs(fragmentArg);
                publisherHomeFragment.refreshData(fragmentArg);
                CommonLog.i(TAG, "updatePublisherUI PublisherHomeFragment***>> not be null");
            }
        }
    }

    /**
     * Called when the publisher page opens. It notifies the fragment and rebuilds it only when it
     * is not already rendered for the current publisher.
     */
    private void refreshPublishUI() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager == null) {
            return;
        }
        PublisherHomeFragment publisherHomeFragment = (PublisherHomeFragment) supportFragmentManager.findFragmentById(R.id.publisher_container);
        if (publisherHomeFragment == null) {
            return;
        }
        publisherHomeFragment.pageShow();
        if (publisherHomeFragment.isRender()) {
            return;
        }
        publisherHomeFragment.refreshUI();
    }

    /**
     * When the old network type is -1 and the new one is not, and the list is empty, a pull-down
     * starts; the flag makes onDataChanged replay page 0 when the result arrives.
     */
    private NetworkObserver.NetworkChangeListener mNetObserver = new NetworkObserver.NetworkChangeListener() {
        @Override
        public void onNetworkChanged(boolean isConnected, int oldType, int newType, boolean forceUpdate) {
            CommonLog.d(TAG, "lastType = " + oldType + " currType = " + newType);
            //如果刚开始网络是断开的，则从没网变有网时自动刷新一次
            if (oldType == -1 && newType != -1) {
                if (mBinding != null && mAdapter.getItemCount() <= 0) {
                    mBinding.refreshLayout.autoRefresh();
                    mNetReStoreFlag = true;
                }
            }
        }
    };

    private boolean mNetReStoreFlag = false;

    /**
     * The third-party exposure field can hold several URLs. They are split into a list and each
     * non-empty one is sent to the ad monitor with the ad's view.
     */
    private void checkAdvertSTManagerVisibilityExpose(String multiThridpartyUrl, View view) {
        if (TextUtils.isEmpty(multiThridpartyUrl)) {
            return;
        }
        List<String> urlList = new ArrayList<>();
        ExposeUrlHandler.split(urlList, multiThridpartyUrl);
        if (urlList.isEmpty()) {
            return;
        }
        for (String url : urlList) {
            doCheckSTManagerVisibilityExpose(url, view);
        }
        urlList.clear();
    }

    protected void doCheckSTManagerVisibilityExpose(String url, View view) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AdMonitorManager.getInstance().onViewabilityExpose(AppContextHolder.getInstance().getAppContext(), url, view);
    }

    private void exposeCurrent() {
        debugExposeLog("exposeCurrent");
        if (exposeHelper == null) {
            return;
        }
        exposeHelper.exposeCurrent();
    }

    private void exposeEndCurrent() {
        debugExposeLog("exposeEndCurrent");
        if (exposeHelper == null) {
            return;
        }
        exposeHelper.exposeEndCurrent();
    }

    /**
     * Called by the expose helper with the positions that came into view. Only ads are reported:
     * each gets an Advert built with the next daily ad count, a viewability check when it uses the
     * special stat method, and a show report to the ad SDK.
     */
    ListExposeHelper.ListExposeCallback listExposeCallBack = new ListExposeHelper.ListExposeCallback() {
        @Override
        public void exposeEndCallBack(List<Integer> exposePosList, boolean isScroll) {

        }

        @Override
        public void exposeCallBack(List<Integer> exposPosList, boolean isScroll) {
            debugExposeLog(String.format("exposeCallBack:exposPosList=%s,scroll=%b", exposPosList.toString(), isScroll));
            // Negative positions and positions the adapter has no item for are skipped.
            if (mAdapter == null || exposPosList == null || exposPosList.size() == 0) {
                return;
            }
            for (Integer integer : exposPosList) {
                int pos = integer;
                if (pos < 0) {
                    continue;
                }
                FeedsVideoInterestInfo feedsVideoInterestInfo = mAdapter.getItem(pos);
                if (feedsVideoInterestInfo == null) {
                    continue;
                }
                Context context = AppContextHolder.getInstance().getAppContext();
                if (feedsVideoInterestInfo != null) {
                    if (feedsVideoInterestInfo.isAdvert()) {
                        View adView = mBinding.recyclerView.getLayoutManager().findViewByPosition(pos);
                        Advert advert = AdvertStat.Companion.convertToAdvert(feedsVideoInterestInfo,
                                pos,
                                DailyAdCounter.getAdShownCounter().increment(),
                                "",
                                "",
                                feedsVideoInterestInfo.getUrl());
                        if (feedsVideoInterestInfo.isSpecialStatShownMethod()) {
                            checkAdvertSTManagerVisibilityExpose(advert.getAdMultiThirdpartyExposeUrl(), adView);
                            AdvertStat.Companion.statAdvertExpose(context, advert, true);
                        } else {
                            AdvertStat.Companion.statAdvertExpose(context, advert, false);
                        }
                        // 广告展示回调给广告SDK
                        PagePositionInfo pagePositionInfo = null;
                        // Page position info is sent only when the item carries real-time data
                        // with its refresh count and slot.
                        Item item = feedsVideoInterestInfo.getRealTimeData();
                        if (item != null) {
                            pagePositionInfo = new PagePositionInfo(item.getRefreshTimes(), item.getPosition(),
                                    feedsVideoInterestInfo.getIssuedReason());
                        }

                        AdHelper.Companion.statAdvertShow(feedsVideoInterestInfo.getFormId(),
                                pos,
                                feedsVideoInterestInfo.getArticleId(),
                                feedsVideoInterestInfo.getUrl(),
                                feedsVideoInterestInfo.getTitle(),
                                feedsVideoInterestInfo.getSourceName(),
                                false,
                                pagePositionInfo,
                                AdHelper.toAdType(feedsVideoInterestInfo.getStyleType()),
                                feedsVideoInterestInfo.getSource(),
                                adLocation,
                                feedsVideoInterestInfo.getUrl(),
                                feedsVideoInterestInfo.getDeeplink(),
                                feedsVideoInterestInfo.getPkgName(),
                                feedsVideoInterestInfo.getInstantAppLink(),
                                null
                        );//统计广告sdk曝光
                    }
                }
            }
        }
    };
    public String adLocation = "verticalFeed";


    private void debugExposeLog(String msg) {
        if (DEBUG) {
            CommonLog.i("SmallVideoDetail_Expose", msg);
        }
    }

    /**
     * mController is the shared player from PlayerHolder, so the listener must be removed in
     * onDestroy or it keeps reporting after this screen is gone.
     */
    private void registerPlayerListener() {
        if (mController != null && mPlayerListener != null) {
            mController.registerListener(mPlayerListener);
        }
    }

    private void unregisterPlayerListener() {
        if (mController != null && mPlayerListener != null) {
            mController.removeListener(mPlayerListener);
        }
    }


    /**
     * Follows the shared player to report ad video progress. It reads the playing item from
     * PlayerHolder each time, so it needs no link to the activity. Except for onPlay, its
     * callbacks act only when that item has one of the two ad video styles. maxPlayPosition keeps
     * the furthest point reached and is never reset here.
     */
    public static class SmallVideoAdPlayListener extends PlaybackListenerAdapter {
        private static String TAG = "a";
        private static boolean DEBUG = CommonBuildConfig.DEBUG;
        private long maxPlayPosition = 0;

        /**
         * A finished ad reports a stop without error and then replays, so ad videos loop.
         */
        @Override
        public void onComplete() {
            debugLog("***>>>onComplete");
            if (!isSmallVideoAdType()) {
                return;
            }
            statStopPlay(false);
            PlayerHolder.get().replay();
        }

        @Override
        public void onError(int errorCode, String info, Object obj) {
            debugLog("***>>>onError");
            if (!isSmallVideoAdType()) {
                return;
            }
            statStopPlay(true);
        }

        @Override
        public void onStop() {
            debugLog("***>>>onStop");
        }

        /**
         * Tracks the furthest position and reports progress against the player's duration.
         * Example: a video length of 15 gives a limit of (15 - 1) * 1000 = 14000, so the first
         * update past 14000 reports a full play once, guarded by mHasExpose100.
         */
        @Override
        public void onPositionUpdate(long position) {
            debugLog("***>>>onPositionUpdate:" + position);
            if (!isSmallVideoAdType()) {
                return;
            }
            this.maxPlayPosition = maxPlayPosition <= position ? position : this.maxPlayPosition;


            FeedsVideoInterestInfo videoInfo = getCurVideoInfo();
            if (videoInfo != null) {
                VideoStateHelper.INSTANCE.exposePlayProgress(videoInfo, position, PlayerHolder.get().getDuration(), 0);
                if (!videoInfo.mHasExpose100) {
                    if (position > (videoInfo.getVideoLength() - 1) * 1000) {
                        statStopPlay(false);
                        videoInfo.mHasExpose100 = true;
                    }
                }
            }
        }

        /**
         * Reports the start of play for any item type the player holds, with the player's current
         * view.
         */
        @Override
        public void onPlay() {
            debugLog("***>>>onPlay");
            FeedsVideoInterestInfo videoInfo = getCurVideoInfo();
            if (videoInfo != null) {
                VideoStateHelper.INSTANCE.exposeStartPlay(videoInfo, 0L, 0, (View) PlayerHolder.get().getPlayerView());
            }
        }

        private boolean isSmallVideoAdType() {
            FeedsVideoInterestInfo videoInfo = getCurVideoInfo();
            if (videoInfo == null) {
                return false;
            }
            return (videoInfo.getStyleType() == IStyleServerType.AD_VIDEO_BIG_IMAGE.getStyleType() ||
                    videoInfo.getStyleType() == IStyleServerType.AD_VERTICAL_VIDEO.getStyleType());
        }

        /**
         * For errors, the flag is true only when the furthest position passed 98 percent of the
         * duration; otherwise it is true. Example: 9900 of 10000 gives 99, so true; 5000 of 10000
         * gives 50, so false.
         */
        private void statStopPlay(boolean isError) {
            FeedsVideoInterestInfo videoInfo = getCurVideoInfo();
            if (videoInfo != null) {
                boolean isStopPlayVal = isError ? (int) (maxPlayPosition * 100 / PlayerHolder.get().getDuration()) > 98 : true;
                VideoStateHelper.INSTANCE.exposeStopPlay(videoInfo, maxPlayPosition, isStopPlayVal, 0);
            }
        }

        /**
         * The shared player's playable is returned only when it is a feed item; anything else
         * yields null, which makes the callbacks above do nothing.
         */
        private FeedsVideoInterestInfo getCurVideoInfo() {
            Playable playable = PlayerHolder.get().getPlayable();
            if (playable != null && playable instanceof FeedsVideoInterestInfo) {
                return (FeedsVideoInterestInfo) playable;
            }
            return null;
        }

        private void debugLog(String msg) {
            if (DEBUG) {
                CommonLog.i(TAG, msg);
            }
        }
    }

}
