/*
 * Shows an album's videos as a vertical list in which one row at a time plays inline, and can move
 * playback into a landscape fullscreen view. AlbumViewModel delivers album pages through LiveData
 * into the adapter, and the scroll listener requests more pages as the end nears. To play a row,
 * the code sets mItemPosition, scrolls that row toward a highlight line with
 * smothScroolToPosition, and then autoPlay hands the row's container to AlbumPlayController. The
 * controller reports progress back through PlayCallback, which toggles the row overlays, the
 * end-of-video share screen and the next-video tip, and can chain to the next row. mItemPosition,
 * mPlayedPosition and mPlayItemIsSet are shared by the click handlers, the scroll listener and the
 * deletion handler. mController is created in onActivityCreated, after the view exists, so code
 * that calls it must run after that.
 */
package com.heytap.yoli.feature.album.ui;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.adapter.FeedClickHandler;
import com.heytap.mid_kit.common.adapter.ShareClickHandler;
import com.heytap.mid_kit.common.bean.AutoPlayConfig;
import com.heytap.mid_kit.common.bean.AutoPlaySetting;
import com.heytap.mid_kit.common.bean.DislikeEvent;
import com.heytap.mid_kit.common.exposure.ExposureRecyclerHelper;
import com.heytap.mid_kit.common.exposure.ExposureSlideWindow;
import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.mid_kit.common.network.viewmodel.CommonViewModel;
import com.heytap.mid_kit.common.operator.FeedsHistoryConverter;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.stat_impl.VideoModeStatUtils;
import com.heytap.mid_kit.common.utils.FullScreenTouchEventDeal;
import com.heytap.mid_kit.common.utils.InsertHelper;
import com.heytap.mid_kit.common.utils.ClickUtils;
import com.heytap.mid_kit.common.utils.ScreenUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.mid_kit.common.video_log.VideoLogger;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.playerwrapper.ui.HeytapExoPlayerView;
import com.heytap.yoli.R;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.databinding.FragmentVideolistBinding;
import com.heytap.yoli.databinding.ItemFragmentVideolistBinding;
import com.heytap.yoli.detail.DetailJumper;
import com.heytap.yoli.feature.BackPressHandler;
import com.heytap.yoli.feature.album.adapter.FeaturedVideoListAdapter;
import com.heytap.yoli.feature.album.ui.control.AlbumPlayController;
import com.heytap.yoli.feature.album.viewMode.AlbumViewModel;
import com.heytap.yoli.maintab.ui.ShareDialogs;
import com.heytap.yoli.model_stat.FeatureStatReporter;
import com.heytap.yoli.plugin.maintab.utils.FeedJumpHelper;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.pluginmanager.plugin_api.constants.PageEnterType;
import com.heytap.yoli.small.detail.ui.SmallVideoNavigator;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

/**
 * Album video list screen. Rows play inline. Adapter position 0 is treated as a header row, so
 * every position sent to the controller or the stat reports is the adapter position minus 1. The
 * host activity supplies the album ids and receives scroll and data updates through AlbumView.
 */
public class VideoListFrament extends Fragment implements View.OnClickListener, BackPressHandler {
    public static final String ARG_KEY_FROM = "arg_key_album_from";
    /**
     * Rows still ahead of the last visible one when auto load-more fires: with 20 adapter items
     * and the last visible at position 12, 12 + 8 >= 20 so the next page is requested.
     */
    private static final int PRE_LOAD_CNT = 8;
    private final String TAG = VideoListFrament.class.getSimpleName();
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate, so a recreated
     * fragment keeps its album ids without asking the host again.
     */
    private final String ALBUM_ID = "alubm_id";
    private final String FROM_ID = "from_id";
    private final String SOURCE_PAGE_INFO = "source_page_info";

    private FragmentVideolistBinding mBinding;
    /**
     * Host activity when it implements AlbumView, else null; every use is null-checked apart from
     * the back-press registration in onAttach.
     */
    private AlbumView mVideoListInterface;
    private FeaturedVideoListAdapter mAdapter;
    private HeytapExoPlayerView mPlayerView;
    /**
     * Set by doOrientationChange as soon as a rotation is requested and again by
     * onConfigurationChanged; it chooses between the row and fullscreen variants of the end
     * screen, tip and stat orientation.
     */
    private boolean mIsFullscreen = false;
    private AlbumPlayController mController;
    private List<FeedsVideoInterestInfo> mDatas;
    private AlbumViewModel mViewMode;
    private String mAlbumId;
    private String mFromID;
    private FullScreenTouchEventDeal mFullScreenTouchEventDeal;
    private int firstItemPosition;
    private int lastItemPosition;
    /**
     * Row view of the item handed to the controller, found by adapter position in autoPlay; it is
     * null when that row is not laid out or after leaving for a detail screen.
     */
    private ViewGroup mPlayerViewContainer;
    /**
     * Adapter position last handed to the controller, or -1 when none. autoPlay starts a video
     * only when mItemPosition differs from this, so callers reset it to -1 to force a restart of
     * the same row.
     */
    private int mPlayedPosition = -1;
    private SourcePageInfo mSourcePageInfo;
    private int visibleItemCount;
    /**
     * Adapter position that should play next; it starts at 1 because position 0 is the header row.
     */
    private int mItemPosition = 1;
    /**
     * Half of one item line height in pixels, used both as a scroll target offset and as the
     * threshold in getHighLightPosition.
     */
    private int mHighLightLine;
    /**
     * Status bar height plus the album header height in pixels; added to the row offsets in
     * getScollYDistance and caculateScrollH.
     */
    private int mHeaderH;

    /**
     * True while the list is dragging or settling; onScrolled skips autoPlay during that time, so
     * scroll-driven play waits for the idle state.
     */
    private boolean mScrollState = false;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Pixel slack added to mHighLightLine so a row whose top sits a few pixels below the line
     * still counts as highlighted.
     */
    private final int LINE_OFFSET = 5;
    /**
     * Item height plus its white zone height, the pitch of one list row used in caculateScrollH.
     */
    private float mItemHeight;
    private FeedsVideoInterestInfo mCurPlayedInfo;
    /**
     * Running sum of every dy seen by onScrolled. The deletion handler overwrites it with
     * getScollYDistance because removing a row shifts content without matching scroll events.
     */
    private int mTotalScrollY = 0;
    /**
     * True when a specific row was chosen by a tap or playPosition. It makes the idle scroll state
     * call autoPlay and stops scrollVisible from replacing mItemPosition; the idle state and
     * smothScroolToPosition clear it.
     */
    private boolean mPlayItemIsSet = false;
    /**
     * Set by playPosition and consumed by autoPlay so the next start-play report uses "autoNext"
     * instead of "click".
     */
    private boolean mIsAutoPlay = false;

    private int num = 0;
    private int timeFlag = 0;

    /**
     * Wall-clock time of the last onResume; onPause subtracts it to report how long the page
     * stayed visible.
     */
    private long mStayTime = 0;
    /**
     * Set to true just before the first request in onCreateView; the first album delivery fades
     * out the masking image and clears it.
     */
    private boolean isFirstData;

    /**
     * Receives an adapter position once its exposure completes, and reports that item with the
     * album id, source id and host type string. It does nothing without an adapter or an item at
     * that position; statStr stays empty when there is no host.
     */
    private ExposureSlideWindow.ExposureCallback exposure = new ExposureSlideWindow.ExposureCallback() {
        @Override
        public void onExposureFinish(int position) {
            if (mAdapter == null) {
                return;
            }
            FeedsVideoInterestInfo info = mAdapter.getInfoByPosition(position);
            if (info == null) {
                return;
            }
            String statStr = "";
            if (mVideoListInterface != null) {
                statStr = AlbumTool.getStatStr(mVideoListInterface.getType());
            }

            FeatureStatReporter.exploreFeature(getContext(), info.getArticleId(), mAlbumId,
                    info.getTitle(), position, "Album", mFromID,
                    statStr, false, info.getCategory(), info.getShareUrl(), info.getVideoImageUrl());
        }
    };

    ExposureSlideWindow.ExposureItemProvider policy = ExposureRecyclerHelper.getDefaultPolicy();
    private ExposureRecyclerHelper listExposure;

    /**
     * Handler created with the fragment, on the looper of the constructing thread. It runs the tip
     * polling loop and the delayed post-deletion replay; onDestroy removes everything it has
     * queued.
     */
    private Handler mHandler = new Handler();

    /**
     * Receives playback events from AlbumPlayController and updates the views of the container it
     * passes, which is the list row or the fullscreen root depending on where the player is
     * attached.
     */
    private AlbumPlayController.PlayCallback mCallBack = new AlbumPlayController.PlayCallback() {
        @Override
        public void onCancelNetAbnormal(ViewGroup playerContainer) {
            // Restores the row's idle look and clears mPlayedPosition so that a later autoPlay on
            // the same row starts it again.
            onEndPlay(playerContainer);
            mPlayedPosition = -1;
        }

        // Runs when a video finishes. Nothing happens unless the fragment is resumed. With
        // auto-play allowed it first tries playNext and shows the end screen only when there is no
        // next row; otherwise it shows the end screen at once and, if the auto-play option is on
        // but there is no network, shows a toast explaining why nothing followed.
        @Override
        public void onShowShare(ViewGroup playerContainer) {
            CommonLog.d(TAG, "AlbumPlayController.CallBack onShowShare");
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                return;
            }
            if (AutoPlaySetting.getInstance().canAutoPlay()) {
                if (!playNext()) {
                    if (mIsFullscreen) {
                        showShareFullscreenView(playerContainer);
                    } else {
                        showShareView(playerContainer);
                    }
                }
            } else {
                if (AutoPlaySetting.getInstance().isOpenAutoPlay() && !NetworkUtils2.isNetworkAvailable(getActivity())) {
                    ToastCompat2.makeText(getContext(), R.string.no_network_tip).show();
                }
                if (mIsFullscreen) {
                    showShareFullscreenView(playerContainer);
                } else {
                    showShareView(playerContainer);
                }
            }
        }

        @Override
        public void onShowNetAbnormal(ViewGroup playerContainer) {
            CommonLog.d(TAG, "AlbumPlayController.CallBack onShowNetAbnormal");
            if (playerContainer != null) {
                View playview = playerContainer.findViewById(R.id.video_layout);
                if (playview != null) {
                    playview.setVisibility(View.INVISIBLE);
                }
                View titleLayout = playerContainer.findViewById(R.id.title_layout);
                if (titleLayout != null) {
                    titleLayout.setVisibility(View.INVISIBLE);
                }
                View videoEnd = playerContainer.findViewById(R.id.video_end);
                if (videoEnd != null) {
                    videoEnd.setVisibility(View.INVISIBLE);
                }
                View progress_video_loading = playerContainer.findViewById(R.id.progress_video_loading);
                if (progress_video_loading != null) {
                    progress_video_loading.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onEndPlay(ViewGroup playerContainer) {
            CommonLog.d(TAG, "AlbumPlayController.CallBack onEndPlay");
            resetPlayerView(playerContainer);
        }

        @Override
        public void onStartPlay(ViewGroup playerContainer) {
            CommonLog.d(TAG, "AlbumPlayController.CallBack onStartPlay");
            if (playerContainer != null) {
                View playview = playerContainer.findViewById(R.id.video_layout);
                if (playview != null) {
                    playview.setVisibility(View.INVISIBLE);
                }
                View videoEnd = playerContainer.findViewById(R.id.video_end);
                if (videoEnd != null) {
                    videoEnd.setVisibility(View.INVISIBLE);
                }
                View landEnd = playerContainer.findViewById(R.id.land_end);
                if (landEnd != null) {
                    landEnd.setVisibility(View.INVISIBLE);
                }
                View progress_video_loading = playerContainer.findViewById(R.id.progress_video_loading);
                if (progress_video_loading != null) {
                    progress_video_loading.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void checkRequestPatchAd(String from, ViewGroup playerContainer) {
        }

        @Override
        public void checkShowPatchAd(ViewGroup playerContainer, boolean showIfAd) {
        }

        @Override
        public void onShowTitle(ViewGroup playerContainer) {
            CommonLog.d(TAG, "AlbumPlayController.CallBack onShowTitle ");
            if (playerContainer != null) {
                View titleLayout = playerContainer.findViewById(R.id.title_layout);
                if (titleLayout != null) {
                    titleLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onFullScreenButtonDown(ViewGroup view, FeedsVideoInterestInfo info, int position) {
            CommonLog.d(TAG, "AlbumPlayController.CallBack onFullScreenButtonDown");
            if (info == null) {
                return;
            }
            doOrientationChange();
            if (!mIsFullscreen) {
                if (info != null) {
                    FeedStatReporter.reportQuitFullScreen(getContext(), "6003", position, "", 0, info.getArticleId(), info.getTitle());
                }
            } else {
                if (info != null) {
                    FeedStatReporter.reportEnterFullScreen(getContext(), "6003", position, "", 0, info.getArticleId(), info.getTitle());
                }
            }
        }

        @Override
        public void onControlVisibilityChange(ViewGroup container, int visible) {
            CommonLog.d(TAG, "AlbumPlayController.CallBack onControlVisibilityChange  dealAutoPlayTip visible=" + visible);
            if (container == null) {
                return;
            }
            if (mIsFullscreen) {
                ScreenUtils.hideSystemNavigationBar(getActivity());
            }

            dealAutoPlayTip();

            if (visible == View.INVISIBLE || visible == View.GONE) {
                View titleLayout = container.findViewById(R.id.title_layout);
                if (titleLayout != null) {
                    titleLayout.setVisibility(View.INVISIBLE);
                }
                View fullscreenBack = container.findViewById(R.id.fullscreen_back);
                if (null != fullscreenBack) {
                    fullscreenBack.setVisibility(View.INVISIBLE);
                }
                View fullscreenTitle = container.findViewById(R.id.fullscreen_title);
                View maskTopView = container.findViewById(R.id.mask_top);
                if (null != fullscreenTitle) {
                    fullscreenTitle.setVisibility(View.INVISIBLE);
                    // maskTopView is changed only inside the fullscreenTitle check, so the two are
                    // expected to be found together in the same container.
                    maskTopView.setVisibility(View.INVISIBLE);
                }
                View fullscreenShare = container.findViewById(R.id.fullscreen_share);
                if (null != fullscreenShare) {
                    fullscreenShare.setVisibility(View.INVISIBLE);
                }
            } else {
                View titleLayout = container.findViewById(R.id.title_layout);
                if (titleLayout != null) {
                    titleLayout.setVisibility(View.VISIBLE);
                }
                View fullscreenBack = container.findViewById(R.id.fullscreen_back);
                if (null != fullscreenBack) {
                    fullscreenBack.setVisibility(View.VISIBLE);
                }
                View fullscreenTitle = container.findViewById(R.id.fullscreen_title);
                View maskTopView = container.findViewById(R.id.mask_top);
                if (null != fullscreenTitle) {
                    fullscreenTitle.setVisibility(View.VISIBLE);
                    maskTopView.setVisibility(View.VISIBLE);
                }
                View fullscreenShare = container.findViewById(R.id.fullscreen_share);
                if (null != fullscreenShare) {
                    fullscreenShare.setVisibility(View.VISIBLE);
                }
            }

        }

        @Override
        public void onRenderFirstFrame(ViewGroup playerContainer) {
            CommonLog.d(TAG, "AlbumPlayController.CallBack onRenderFirstFrame");
            if (playerContainer != null) {
                final View thumbnail = playerContainer.findViewById(R.id.video_image);
                if (thumbnail != null) {
                    startAnimation(thumbnail);
                }
            }
        }

        @Override
        public void onLoading(ViewGroup playerContainer, boolean isLoading) {
            CommonLog.i(TAG, "AlbumPlayController.CallBack onLoading isLoading =" + isLoading);
            if (playerContainer == null) {
                return;
            }
            View loading = playerContainer.findViewById(R.id.progress_video_loading);
            if (loading != null) {
                loading.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
            }
        }

        @Override
        public void onDispatchSetPlayWhenReady(ViewGroup playerContainer, boolean playWhenReady) {
            CommonLog.i(TAG, "AlbumPlayController.CallBack onDispatchSetPlayWhenReady");
            Activity activity = getActivity();
            if (activity != null) {
                if (playWhenReady) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    if (playerContainer != null && mController.getPlayerState() == Player.STATE_BUFFERING) {
                        View loading = playerContainer.findViewById(R.id.progress_video_loading);
                        if (loading != null) {
                            loading.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    mBinding.nextTipText.setVisibility(View.INVISIBLE);
                    if (playerContainer != null) {
                        View loading = playerContainer.findViewById(R.id.progress_video_loading);
                        if (loading != null) {
                            loading.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }

        @Override
        public void onPlaying(ViewGroup playerContainer, boolean isPlaying) {
            CommonLog.d(TAG, "AlbumPlayController.CallBack onPlaying isPlaying=" + isPlaying);
            if (isPlaying) {
                // A playing state resets num to 0; num is not read elsewhere in this class.
                num = 0;
                if (playerContainer != null) {
                    View loading = playerContainer.findViewById(R.id.progress_video_loading);
                    if (loading != null) {
                        loading.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onStartNextTip() {
            CommonLog.i(TAG, "onStartNextTip ");
            if (mAdapter != null && (mAdapter.getDataSize() >= (mPlayedPosition + 1))) {
                if (AutoPlaySetting.getInstance().canAutoPlay()) {
                    updateTip();
                }
            }
        }
    };

    /**
     * Share handler used by the end screens and the adapter. Each override first runs the default
     * share action, then reports the click with a platform label and "landscape" or "portrait"
     * taken from mIsFullscreen.
     */
    private ShareClickHandler mShareClickCallback = new ShareClickHandler() {
        @Override
        public void onWeixinClicked(Activity activity, FeedsVideoInterestInfo info, String position) {
            super.onWeixinClicked(activity, info, position);
            String orientation = mIsFullscreen ? "landscape" : "portrait";
            FeedStatReporter.clickShareBtn(getContext(), "6003", -1, "-1", 0, info, "playEndRecommend", orientation, "WeChat");
        }

        @Override
        public void onWeixinFriendsClicked(Activity activity, FeedsVideoInterestInfo info, String position) {
            super.onWeixinFriendsClicked(activity, info, position);
            String orientation = mIsFullscreen ? "landscape" : "portrait";
            FeedStatReporter.clickShareBtn(getContext(), "6003", -1, "-1", 0, info, "playEndRecommend", orientation, "WeChatFriends");
        }

        @Override
        public void onQQClicked(Activity activity, FeedsVideoInterestInfo info, String position) {
            super.onQQClicked(activity, info, position);
            String orientation = mIsFullscreen ? "landscape" : "portrait";
            FeedStatReporter.clickShareBtn(getContext(), "6003", -1, "-1", 0, info, "playEndRecommend", orientation, "QQ");
        }

        @Override
        public void onQZoneClicked(Activity activity, FeedsVideoInterestInfo info, String position) {
            super.onQZoneClicked(activity, info, position);
            String orientation = mIsFullscreen ? "landscape" : "portrait";
            FeedStatReporter.clickShareBtn(getContext(), "6003", -1, "-1", 0, info, "playEndRecommend", orientation, "Qzone");
        }

        @Override
        public void onSinaClicked(Activity activity, FeedsVideoInterestInfo info, String position) {
            super.onSinaClicked(activity, info, position);
            String orientation = mIsFullscreen ? "landscape" : "portrait";
            FeedStatReporter.clickShareBtn(getContext(), "6003", -1, "-1", 0, info, "playEndRecommend", orientation, "Weibo");
        }
    };

    private FeedClickHandler mItemClickCallback = new FeedClickHandler() {
        @Override
        public void onPlayClicked(View view, FeedsVideoInterestInfo info, int position) {
            if (TextUtils.isEmpty(VideoUrlUtils.getPlayUrl(info, 1))) {
                ToastCompat2.makeText(getActivity(), R.string.video_url_empty).show();
                return;
            }
            AutoPlayConfig.getInstance().setmScrollAutoPlay(true);
            mPlayItemIsSet = true;
            mItemPosition = position;
            mIsAutoPlay = false;
            mPlayedPosition = -1;
            smothScroolToPosition(position);
        }

        @Override
        public void onClick(FeedsVideoInterestInfo info, int position) {
            onClickBlank(info, position);
        }

        @Override
        public void onFavoriteClicked(final View view, final FeedsVideoInterestInfo info, final int position, ViewDataBinding binding) {
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                return;
            }
            if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                ToastCompat2.makeText(getActivity(), R.string.no_network_unified).show();
                return;
            }
            final boolean isFavorite = !view.isSelected();
            int likeCount = info.getLikeCnt();
            if (isFavorite) {
                ++likeCount;//取消状态  －》选中
                if (info != null) {
                    String contentType = info.getStyleType() == 49 ? "smallVideo" : "shortVideo";
                    FeedStatReporter.reportClickFavorite(getActivity(), "6003", 0, "-1", position > 0 ? position - 1 : position,
                            info.getArticleId(), info.getTitle(), contentType,
                            "listButton");
                }
            } else {
                likeCount = likeCount <= 0 ? 0 : --likeCount;//选中状态  －》取消
            }

            info.setLikeCnt(likeCount);
            final String likeCountText = "" + likeCount;
            info.setLike(isFavorite);
            // Rebinding the item binding and running clickChange refreshes the count and plays the
            // praise animation before the request returns.
            if (binding instanceof ItemFragmentVideolistBinding) {
                ItemFragmentVideolistBinding b = (ItemFragmentVideolistBinding) binding;
                b.setInfo(info);
                b.praiseView.clickChange();
            }
            binding.executePendingBindings();

            // The local favorite record is updated only when the praise request reports success;
            // on failure the on-screen change stays as it is. Each click attaches a new observer,
            // tied to the fragment's lifecycle.
            mViewMode.praise(info).observe(VideoListFrament.this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean isSuc) {
                    if (!isSuc) {
                        return;
                    }
                    mViewMode.updateFavoriteDB(isFavorite, info.getLikeCnt(), info.getArticleId());
                }
            });
        }

        @Override
        public void onCommentClicked(View view, FeedsVideoInterestInfo info, int position) {
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                return;
            }
            if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                ToastCompat2.makeText(getActivity(), R.string.no_network_unified).show();
                return;
            }
            if (info == null) {
                return;
            }
            mCurPlayedInfo = null;
            mPlayerViewContainer = null;
            mPlayedPosition = -1;
            SourcePageInfo sourcePageInfo = new SourcePageInfo("6003", 0, "-1",
                    position, 0);
            if (info.getStyleType() == 49) {
                ArrayList<FeedsVideoInterestInfo> feeds = new ArrayList<>();
                feeds.add(info);
                mController.onClickedToDetail(info);
                SmallVideoNavigator.jumpToSmallActivityNoDebug(getActivity(), feeds,
                        CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_ALBUM, 0, true, sourcePageInfo);
            } else {
                boolean isShowRecommend = mController.onClickedToDetail(info);
                DetailJumper.jumpToNormalDetailActivity(getActivity(), info, ComeFromType.COME_FROM_TYPE_ALBUM, isShowRecommend, true, sourcePageInfo);

                String publisherName = "";
                String publisherId = "";
                if (FeedsVideoInterestParser.getPublisherInfoObj(info) != null) {
                    publisherName = FeedsVideoInterestParser.getPublisherInfoObj(info).getName();
                    publisherId = FeedsVideoInterestParser.getPublisherInfoObj(info).getId();
                }
                VideoModeStatUtils.reportStartPlay(AppContextHolder.getInstance().getAppContext(), "6001", 0,
                        "-1", position, "shortVideo",
                        info.getTitle(), publisherName, publisherId, info.getArticleId(),
                        ComeFromType.getFromDesc(ComeFromType.COME_FROM_TYPE_ALBUM),
                        "click", info.getSource(),
                        "portrait", info.getCategory(), sourcePageInfo, null);
            }
        }

        @Override
        public void onTransmitClicked(View view, FeedsVideoInterestInfo info, int position) {
            // Opens the transmit dialog with the header row subtracted from positions above 0.
            ShareDialogs.showTransmitDialog(getContext(), getFragmentManager(), info, 3, false, "6003", position > 0 ? position - 1 : position);
        }

        @Override
        public void onTitleClicked(View view, FeedsVideoInterestInfo info, int position) {
            super.onTitleClicked(view, info, position);
        }

        @Override
        public void onBranNameClicked(View view, FeedsVideoInterestInfo info, int position) {
            super.onBranNameClicked(view, info, position);
        }

        @Override
        public void onViewButtonClicked(View view, FeedsVideoInterestInfo info, int position) {
            super.onViewButtonClicked(view, info, position);
        }

        @Override
        public void onDownloadButtonClicked(View view, FeedsVideoInterestInfo info, int position) {
            super.onDownloadButtonClicked(view, info, position);
        }

        @Override
        public void onImageClicked(View view, FeedsVideoInterestInfo info, int position) {
            super.onImageClicked(view, info, position);
        }

        @Override
        public void clickPublisherInfo(PublisherInfo info) {
            if (ClickUtils.isFastClick(500)) {
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            FeedJumpHelper.jump(activity, info, PageEnterType.VIDEO_LIST, mFromID, info.getName());
            CommonViewModel.hasNavigateToNewPage = true;
        }
    };

    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        // Drives paging and scroll-based playback. State changes may request the next page; idle
        // plays a chosen row. onScrolled keeps the scroll offset and the visible range current.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            CommonLog.v(TAG, "onScrollStateChanged newState = %d", newState);
            // Loads more only when the end is within PRE_LOAD_CNT rows, no load is running and
            // more than 2000 ms passed since the last request. The timestamp is updated only when
            // a request is sent, so offline the toast can repeat on each scroll-state change.
            if (null != mBinding.recyclerView.getLayoutManager() && needAutoLoadMore() &&
                    mBinding.refreshLayout.getState() != RefreshState.Loading
                    && System.currentTimeMillis() - lastAutoLoadMoreTimestamp > MAX_AUTO_MORE_INTERVAL) {
                CommonLog.i(TAG, "auto load more start");
                if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                    ToastCompat2.makeText(getActivity(), R.string.no_network_unified).show();
                } else {
                    mViewMode.pullUprefresh(mAlbumId);
                    lastAutoLoadMoreTimestamp = System.currentTimeMillis();
                }
            }

            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:// 空闲
                    // Completes the smooth scroll started by smothScroolToPosition: the chosen row
                    // plays only once the list has stopped, and the flag is cleared so later idle
                    // states do not replay.
                    if (mPlayItemIsSet) {
                        autoPlay();
                    }
                    mPlayItemIsSet = false;
                    mScrollState = false;
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    mScrollState = true;
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            CommonLog.i(TAG, "onScrolled dx=%d,dy=%d", dx, dy);

            // The offset is accumulated from deltas; the host receives the total on every scroll.
            mTotalScrollY += dy;
            if (null != mVideoListInterface) {
                mVideoListInterface.onScroll(mTotalScrollY);
            }

            RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
            if (layout instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layout;
                lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                visibleItemCount = linearLayoutManager.getChildCount();
                // Play from plain scrolling happens only outside drag and settle and when the
                // global auto-play config is on; autoPlay itself ignores a row that is already
                // playing.
                if (!mScrollState) {
                    if (AutoPlayConfig.getInstance().ismIsAutoPlay()) {
                        autoPlay();
                    }
                }
            }
        }
    };

    /**
     * Time of the last auto load-more request, compared against the 2000 ms interval in
     * onScrollStateChanged.
     */
    private long lastAutoLoadMoreTimestamp = 0;
    private int MAX_AUTO_MORE_INTERVAL = 2000;

    public VideoListFrament() {
    }

    /**
     * Fades the thumbnail over 30 ms. At the end alpha returns to 1 while the view becomes
     * invisible, so resetPlayerView can later show it again fully opaque just by making it
     * visible.
     */
    private void startAnimation(final View thumbnail) {
        thumbnail.animate().alpha(0.0f).setDuration(30).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                thumbnail.setAlpha(1.0f);
                thumbnail.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        }).start();
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
    }

    /**
     * The host becomes the list callback only if it implements AlbumView. Otherwise
     * mVideoListInterface stays null and the album ids are not filled in onCreate.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AlbumView) {
            mVideoListInterface = (AlbumView) context;
            mVideoListInterface.setBackPressListener(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            mAlbumId = savedInstanceState.getString(ALBUM_ID);
            mFromID = savedInstanceState.getString(FROM_ID);
            mSourcePageInfo = (SourcePageInfo) savedInstanceState.getSerializable(SOURCE_PAGE_INFO);
        } else {
            if (null != mVideoListInterface) {
                mAlbumId = mVideoListInterface.getAlbumId();
                mFromID = mVideoListInterface.getFromID();
                mSourcePageInfo = mVideoListInterface.getSourcePageInfo();
            }
        }
        FeatureStatReporter.stateEnter(getContext(), false, mAlbumId);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        int headerHeight = (int) getResources().getDimension(R.dimen.album_header);
        float itemLineHeight = getResources().getDimension(R.dimen.main_tab_video_item_height) +
                getResources().getDimension(R.dimen.main_tab_video_item_white_zone_height);
        mHighLightLine = (int) (itemLineHeight / 2);
        mItemHeight = itemLineHeight;
        mHeaderH = statusBarHeight + headerHeight;

        LiveDataBus.get().with("on_orientation_port_album", Boolean.class).observe(this,
                (inverse) -> onOrientationPort(inverse));
        LiveDataBus.get().with("on_orientation_land_album", Boolean.class).observe(this,
                (inverse) -> onOrientationLand(inverse));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ALBUM_ID, mAlbumId);
        outState.putString(FROM_ID, mFromID);
        outState.putSerializable(SOURCE_PAGE_INFO, mSourcePageInfo);
    }

    // 切换竖屏
    protected void onOrientationPort(boolean inverse) {
        // Ignores the request when the configuration is already portrait. Otherwise it dismisses
        // the fullscreen share dialog and requests portrait, reversed when inverse is true.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            return;
        }
        Fragment newFragment = getFragmentManager().findFragmentByTag("fullscreenshare");
        if (null != newFragment) {
            if (newFragment instanceof DialogFragment) {
                ((DialogFragment) newFragment).dismissAllowingStateLoss();
            }
        }
        if (inverse) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    // 切换横屏
    protected void onOrientationLand(boolean inverse) {
        // Landscape is requested only while the player is neither idle nor ended, so rotating with
        // nothing playing keeps portrait. The transmit and album dialogs are dismissed first.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        int state = mController.getPlayerState();
        if (state == Player.STATE_IDLE || state == Player.STATE_ENDED) {
            return;
        }
        Fragment newFragment = getFragmentManager().findFragmentByTag("transmit");
        Fragment fragment = getFragmentManager().findFragmentByTag("topic_album");
        if (null != fragment) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
        if (null != newFragment) {
            if (newFragment instanceof DialogFragment) {
                ((DialogFragment) newFragment).dismissAllowingStateLoss();
            }
        }

        if (inverse) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The controller is built here and observes this fragment's lifecycle. Callbacks, click
        // handlers and the tip loop that use mController depend on this step having run.
        super.onActivityCreated(savedInstanceState);
        mController = new AlbumPlayController(mCallBack, getActivity(), this, mSourcePageInfo);
        getLifecycle().addObserver(mController);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Calls made before onActivityCreated find no controller and are skipped, so the first
        // visibility hint can be lost.
        super.setUserVisibleHint(isVisibleToUser);
        if (null != mController) {
            mController.onHiddenChanged(isVisibleToUser);
        }
    }

    /**
     * True when the last visible adapter position plus PRE_LOAD_CNT reaches the item count; an
     * empty adapter gives false. It assumes the RecyclerView uses a LinearLayoutManager.
     */
    private boolean needAutoLoadMore() {
        int pos = ((LinearLayoutManager) mBinding.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        return mAdapter.getItemCount() == 0 ? false : pos + PRE_LOAD_CNT >= mAdapter.getItemCount();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_videolist, container, false);
        // All fullscreen and landscape-end buttons share onClick(). The landscape end's related
        // title and list are always hidden on this screen.
        mBinding.fullscreenView.playButton.setOnClickListener(this::onClick);
        mBinding.fullscreenView.durationText.setOnClickListener(this::onClick);
        mBinding.fullscreenView.shareImage.setOnClickListener(this::onClick);
        mBinding.fullscreenView.videoEndLandBinding.detailLandHead.detailBack.setOnClickListener(this::onClick);
        mBinding.fullscreenView.videoEndLandBinding.playbackDetailRestart.setOnClickListener(this::onClick);
        mBinding.fullscreenView.videoEndLandBinding.relativeTitleLinear.setVisibility(View.GONE);
        mBinding.fullscreenView.videoEndLandBinding.playbackDetailLandRecycleview.setVisibility(View.GONE);

        mBinding.setCallback(mShareClickCallback);
        mBinding.setActivity(getActivity());

        // A slow-scrolling layout manager, so smoothScrollBy in smothScroolToPosition moves the
        // list gradually.
        mLinearLayoutManager = new ScrollSpeedLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        ((ScrollSpeedLinearLayoutManager) mLinearLayoutManager).useSlowScroll();

        mBinding.recyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new FeaturedVideoListAdapter(mItemClickCallback, getActivity(), "6003",
                mShareClickCallback, mBinding.recyclerView);
        mBinding.recyclerView.setAdapter(mAdapter);
        // Item change animations are off, so rebinding after a like or deletion changes rows in
        // place.
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mViewMode = ViewModelProviders.of(this).get(AlbumViewModel.class);
        // Every delivery ends any load-more indicator, passes the album info to the host and
        // replaces the adapter data with albumData.articles together with the jump info and the
        // has-more flag.
        mViewMode.getAlbumInfo().observe(getViewLifecycleOwner(), albumData -> {
            mBinding.refreshLayout.finishLoadMore();
            // Each delivery replaces the adapter data with albumData.articles. The loading cover
            // fades out only on the first delivery after this view was created.
            if (null != albumData) {
                if (mVideoListInterface != null) {
                    mVideoListInterface.getDatas(albumData.albumInfo);
                }
                mDatas = albumData.articles;
                if (null != mAdapter) {
                    mAdapter.setDatas(mDatas, albumData.jumpInfo, albumData.hasMore);
                }
                if (mVideoListInterface != null && albumData.albumInfo != null) {
                    mVideoListInterface.setAlbumName(albumData.albumInfo.shareTitle);
                }
                if (isFirstData) {
                    AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                    animation.setDuration(400);
                    mBinding.maskingImage.setAnimation(animation);
                    mBinding.maskingImage.setVisibility(View.GONE);
                    isFirstData = false;
                }
            }
        });
        // Pull gestures are off in both directions; more pages come only from the scroll
        // listener's auto load-more.
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setEnableLoadMore(false);

        isFirstData = true;
        mViewMode.pullDownrefresh(mAlbumId);

        // The first findViewById returns the container with id playview inside the fullscreen
        // root, and the second looks for the same id inside it to reach the player view itself.
        mPlayerView = mBinding.fullscreenView.getRoot().findViewById(R.id.playview).findViewById(R.id.playview);
        // Brightness and volume swipe gestures on the fullscreen player. They apply only while
        // mIsFullscreen is true, and each shows a gesture overlay.
        mFullScreenTouchEventDeal = new FullScreenTouchEventDeal(getActivity()) {
            @Override
            protected boolean isFullScreen() {
                return mIsFullscreen;
            }

            @Override
            protected void onBrightChange(float brightness) {
                // Brightness arrives as a fraction and is shown as a percentage: 0.4 becomes 40.
                mBinding.fullscreenView.gestureLayout.setProgress((long) (brightness * 100), false);
                mBinding.fullscreenView.gestureLayout.setImageResource(R.drawable.brightness);
                mBinding.fullscreenView.gestureLayout.show();
            }

            @Override
            protected void onVolumeChange(long value) {
                // A value of 0 switches to the muted icon; any value above it shows the normal
                // volume icon.
                if (value > 0) {
                    mBinding.fullscreenView.gestureLayout.setImageResource(R.drawable.volume);
                } else {
                    mBinding.fullscreenView.gestureLayout.setImageResource(R.drawable.volume_off);
                }
                mBinding.fullscreenView.gestureLayout.setProgress((long) (value), false);
                mBinding.fullscreenView.gestureLayout.show();
            }

            @Override
            protected void onBrightChangeEnd(float start, float end) {
                // At the end of a gesture the start and end values are reported for the current
                // video only; with nothing playing no report is sent.
                if (null != mCurPlayedInfo) {
                    FeedStatReporter.reportBright(getContext(), "6003", 0, "", 0,
                            mCurPlayedInfo.getArticleId(), mCurPlayedInfo.getTitle(), start + "", end + "");
                }
            }

            @Override
            protected void onVolumeChangeEnd(float start, float end) {
                if (null != mCurPlayedInfo) {
                    FeedStatReporter.reportVolume(getContext(), "6003", 0, "", 0,
                            mCurPlayedInfo.getArticleId(), mCurPlayedInfo.getTitle(), start + "", end + "");
                }
            }
        };
        mPlayerView.setOnTouchListener(mFullScreenTouchEventDeal);
        mBinding.recyclerView.addOnScrollListener(mScrollListener);
        // whenFirstPlay runs on each layout pass until it removes this listener, which starts the
        // first video once rows are laid out.
        mBinding.recyclerView.addOnLayoutChangeListener(mContentLayoutChangeListener);
        LiveDataBus.get().with("delete_item", DislikeEvent.class).observe(this, new Observer<DislikeEvent>() {
            // The adapter removes the disliked item and returns its position, or -1 if it was not
            // listed. After 100 ms, once the list has relaid out, the activity finishes if no
            // videos remain; otherwise the scroll offset is recomputed from layout and playback
            // resumes on a corrected target.
            @Override
            public void onChanged(@Nullable DislikeEvent dislikeEvent) {
                if (null != mAdapter) {
                    final int deletePostion = mAdapter.delete(dislikeEvent);
                    if (deletePostion != -1) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mAdapter && mAdapter.getDataSize() == 0) {
                                    getActivity().finish();
                                } else {
                                    mTotalScrollY = getScollYDistance();
                                    // Removing a row at or after the target keeps its index but
                                    // clamps it to the new data size; removing one before it
                                    // shifts the target up by one. With 5 videos playing row 5:
                                    // deleting row 5 leaves 4 and plays 4; deleting row 3 plays
                                    // row 4.
                                    if (mItemPosition <= deletePostion) {
                                        while (mItemPosition > mAdapter.getDataSize()) {
                                            mItemPosition--;
                                        }
                                        playPosition(mItemPosition);
                                    } else {
                                        playPosition(mItemPosition - 1);
                                    }
                                }
                            }
                        }, 100);
                    }
                }
            }
        });

        // 列表曝光
        listExposure = new ExposureRecyclerHelper(mBinding.recyclerView, exposure, policy);
        // 进页面，如果一次也没触发滑动时，需进行首次曝光
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listExposure != null) {
                    listExposure.firstIn();
                }
            }
        }, 1000);

        return mBinding.getRoot();
    }

    /**
     * Estimates the list's scroll offset from the first visible row, assuming every row has that
     * row's height and the header contributes mHeaderH. For position 3 with height 200, top -50
     * and mHeaderH 174 it returns 2 * 200 + 50 + 174 = 624. A visible row is required.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) mBinding.recyclerView.getLayoutManager());
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position - 1) * itemHeight - firstVisiableChildView.getTop() + mHeaderH;
    }

    private boolean playPosition(int position) {
        // Clearing mPlayedPosition first means autoPlay starts the target even if it is the row
        // already shown. The bound uses the video count, not the item count, because of the
        // header: with 10 videos position 10 is accepted and 11 is rejected.
        mPlayedPosition = -1;
        if (null == mAdapter || mAdapter.getDataSize() < position) {
            return false;
        }
        mItemPosition = position;
        mPlayItemIsSet = true;
        // Tags this start as automatic so autoPlay reports it as "autoNext".
        mIsAutoPlay = true;
        smothScroolToPosition(position);
        CommonLog.d(TAG, "onShowShare position = %d,%d", position, mAdapter.getItemCount() - 3);
        return true;
    }

    private boolean playNext() {
        // Returns false when nothing is playing, so onShowShare then shows the end screen;
        // otherwise it tries the row below the played one and returns false past the last video.
        if (mPlayedPosition < 0) {
            return false;
        }
        int nextPosition = 1 + mPlayedPosition;
        return playPosition(nextPosition);
    }

    private void whenFirstPlay() {
        // 非wifi 不支持自动播放
        if (!NetworkUtils2.isWifiConnected(getContext().getApplicationContext())) {
            mBinding.recyclerView.removeOnLayoutChangeListener(mContentLayoutChangeListener);
            return;
        }
        if (!mBinding.recyclerView.isLaidOut()) {
            return;
        }
        do {
            if (mAdapter == null) {
                break;
            }
            int childCount = mAdapter.getDataSize();
            if (childCount <= 0) {
                break;
            }
            int firstShortVideoIndex = -1;
            // View type 2 marks a video row; the first adapter position with that type is the
            // first video, normally position 1 after the header.
            final int infoItemType = 2;
            childCount = mAdapter.getItemCount();
            for (int i = 0; i < childCount; i++) {
                if (infoItemType == mAdapter.getItemViewType(i)) {
                    firstShortVideoIndex = i;
                    break;
                }
            }
            // The listener is removed once videos exist, even if no video row was found, so this
            // first-play check runs to completion only once.
            mBinding.recyclerView.removeOnLayoutChangeListener(mContentLayoutChangeListener);
            if (firstShortVideoIndex != -1) {
                playPosition(firstShortVideoIndex);
            }

            return;
        } while (false);

    }

    /**
     * Distance to scroll so the target row reaches its play spot, counted from the tracked offset.
     * With mItemHeight 200, mHeaderH 174, mHighLightLine 100 and no scroll yet, position 3 gives
     * 200 + 174 + 100 = 474 and position 1 gives -200 + 274 = 74.
     */
    private int caculateScrollH(int newPosition) {
        return (int) ((newPosition - 2) * mItemHeight + mHeaderH + mHighLightLine) - mTotalScrollY;
    }

    /**
     * Plays the target at once when the list cannot scroll further or needs no positive scroll,
     * and otherwise starts a smooth scroll and leaves playback to the idle state, which sees
     * mPlayItemIsSet. Every path except the smooth scroll clears mPlayItemIsSet.
     */
    private void smothScroolToPosition(int newPosition) {
        if (isMaxScrollReached(mBinding.recyclerView)) {
            if (!mPlayItemIsSet) {
                mItemPosition = newPosition;
            }
            autoPlay();
            mPlayItemIsSet = false;
        } else {
            int scrollH = caculateScrollH(newPosition);
            if (scrollH < 0) {
                // A negative distance does not scroll the list back up; autoPlay runs with
                // whatever mItemPosition already holds.
                autoPlay();
                mPlayItemIsSet = false;
            } else if (scrollH == 0) {
                if (!mPlayItemIsSet) {
                    mItemPosition = newPosition;
                }
                autoPlay();
                mPlayItemIsSet = false;
            } else {
                mBinding.recyclerView.smoothScrollBy(0, scrollH);
            }
        }
    }

    private void autoPlay() {
        // Starts the target only when it is a real position and differs from the current one. The
        // row container may be null when the row is not laid out; the controller still receives
        // the item and the position with the header row removed. In fullscreen the player is moved
        // into the fullscreen view right after.
        if (mItemPosition >= 0 && mItemPosition != mPlayedPosition) {
            dismissTip();
            mPlayedPosition = mItemPosition;
            mPlayerViewContainer = (ViewGroup) mLinearLayoutManager.findViewByPosition(mPlayedPosition);
            mCurPlayedInfo = mAdapter.getInfoByPosition(mPlayedPosition);
            if (mCurPlayedInfo != null) {
                if (mPlayerViewContainer != null) {
                    View titleLayout = mPlayerViewContainer.findViewById(R.id.title_layout);
                    View maskLayout = mPlayerViewContainer.findViewById(R.id.mask_layout);
                    if (titleLayout != null) {
                        titleLayout.setVisibility(View.INVISIBLE);
                        // maskLayout is changed only inside the titleLayout check, so the row
                        // layout is expected to hold both.
                        maskLayout.setVisibility(View.INVISIBLE);
                    }
                }

                mController.onClickedToPlay(mPlayerViewContainer, mCurPlayedInfo, mPlayedPosition - 1);
                if (mIsFullscreen) {
                    mController.setPlayerView((ViewGroup) mBinding.fullscreenView.getRoot());
                    if (mCurPlayedInfo != null) {
                        mBinding.fullscreenView.durationText.setText(mCurPlayedInfo.getTitle());
                    }
                }
                // Each started video is also written to watch history and to the video log before
                // the start-play report.
                InsertHelper.getmInstance().insertData(FeedsHistoryConverter.convertFeedsInfo(mCurPlayedInfo));

                VideoLogger.getInstance().logPlayClick(mCurPlayedInfo, ComeFromType.getFromDesc(ComeFromType.COME_FROM_TYPE_ALBUM), "6001");

                String publisherName = "";
                String publisherId = "";
                if (FeedsVideoInterestParser.getPublisherInfoObj(mCurPlayedInfo) != null) {
                    publisherName = FeedsVideoInterestParser.getPublisherInfoObj(mCurPlayedInfo).getName();
                    publisherId = FeedsVideoInterestParser.getPublisherInfoObj(mCurPlayedInfo).getId();
                }
                String contentType = mCurPlayedInfo.getStyleType() == 49 ? "smallVideo" : "shortVideo";
                String way = "click";
                if (mIsAutoPlay) {
                    mIsAutoPlay = false;
                    way = "autoNext";
                }
                VideoModeStatUtils.reportStartPlay(AppContextHolder.getInstance().getAppContext(), "6003", 0,
                        "-1", mPlayedPosition - 1, contentType,
                        mCurPlayedInfo.getTitle(), publisherName, publisherId, mCurPlayedInfo.getArticleId(),
                        "albumList", way, mCurPlayedInfo.getSource(),
                        "portrait", mCurPlayedInfo.getCategory(), mSourcePageInfo, null);
            }
        }
    }

    private int getHighLightPosition(RecyclerView recyclerView, int firstPosition, int lastPosition, int childCount) {
        // Walks the laid-out children top-down and returns the index of the last one whose root
        // view's top is at or above mHighLightLine + LINE_OFFSET; it starts from index 1 when none
        // qualify. With a line of 100 and tops -150, 50 and 250, the result is 1 because 250 is
        // past 105.
        int highlight = 1;
        for (int i = 0; i < childCount; i++) {
            if (null != recyclerView) {
                View rootView = recyclerView.getChildAt(i).findViewById(R.id.root);
                if (null != rootView) {
                    int childViewTop = rootView.getTop();
                    CommonLog.i(TAG, "getHighLightPosition firstItemPosition = %d,i=%d,top=%d,highLight = %d",
                            firstPosition, i, childViewTop, mHighLightLine);
                    if (childViewTop > mHighLightLine + LINE_OFFSET) {
                        break;
                    }
                    highlight = i;
                }
            }
        }
        return highlight;
    }

    private void scrollVisible(RecyclerView recyclerView, int firstPosition, int lastPosition, int childCount) {
        // Outside a chosen-row sequence the target becomes the highlighted child, shifted by the
        // first visible adapter position. If that differs from the playing row, playback stops and
        // mPlayedPosition is reset so the new target can start.
        if (!mPlayItemIsSet) {
            mItemPosition = firstPosition + getHighLightPosition(recyclerView, firstPosition, lastPosition, childCount);
        }
        if (mPlayedPosition != mItemPosition) {
            mController.stopPlay();
            mPlayedPosition = -1;
        }
    }

    protected void onClickBlank(FeedsVideoInterestInfo info, int position) {
        // Tapping the blank area of a row opens its detail page, but only with a play URL and a
        // network; otherwise a toast explains why. The tip is removed and play state cleared
        // before leaving, and only the normal-detail branch logs a start-play.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }

        if (TextUtils.isEmpty(VideoUrlUtils.getPlayUrl(info, 1))) {
            ToastCompat2.makeText(getActivity(), R.string.video_url_empty).show();
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
            ToastCompat2.makeText(getActivity(), R.string.no_network_unified).show();
            return;
        }

        dismissTip();
        mCurPlayedInfo = null;
        mPlayerViewContainer = null;
        mPlayedPosition = -1;
        SourcePageInfo sourcePageInfo = new SourcePageInfo("6003", 0, "-1", position, 0);

        if (info.getStyleType() == 49) {
            ArrayList<FeedsVideoInterestInfo> feeds = new ArrayList<>();
            feeds.add(info);
            SmallVideoNavigator.jumpToSmallActivityNoDebug(getActivity(), feeds,
                    CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_ALBUM, 0, false, sourcePageInfo);
        } else {
            boolean isShowRecommend = mController.onClickedToDetail(info);
            DetailJumper.jumpToNormalDetailActivity(getActivity(), info, ComeFromType.COME_FROM_TYPE_ALBUM, isShowRecommend, sourcePageInfo);

            String publisherName = "";
            String publisherId = "";
            if (FeedsVideoInterestParser.getPublisherInfoObj(info) != null) {
                publisherName = FeedsVideoInterestParser.getPublisherInfoObj(info).getName();
                publisherId = FeedsVideoInterestParser.getPublisherInfoObj(info).getId();
            }
            VideoModeStatUtils.reportStartPlay(AppContextHolder.getInstance().getAppContext(), "6001", 0,
                    "-1", position, "shortVideo",
                    info.getTitle(), publisherName, publisherId, info.getArticleId(),
                    ComeFromType.getFromDesc(ComeFromType.COME_FROM_TYPE_ALBUM),
                    "click", info.getSource(),
                    "portrait", info.getCategory(), sourcePageInfo, null);
        }
    }

    /**
     * Shows the portrait end screen inside the row. The empty click listener makes the overlay
     * consume taps instead of passing them to the row; restart replays the video only with a
     * network. The portrait header inside the end screen is hidden.
     */
    private void showShareView(ViewGroup playerContainer) {
        if (playerContainer != null) {
            View thumbnail = playerContainer.findViewById(R.id.video_image);
            if (thumbnail != null) {
                thumbnail.setVisibility(View.INVISIBLE);
            }

            View videoEnd = playerContainer.findViewById(R.id.video_end);
            if (null != videoEnd) {
                videoEnd.setVisibility(View.VISIBLE);
                videoEnd.setOnClickListener((View v) -> {
                });

                View restartView = videoEnd.findViewById(R.id.playback_detail_restart);
                restartView.setOnClickListener((View v) -> {
                    if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                        ToastCompat2.makeText(getContext(), R.string.no_network_tip).show();
                    } else {
                        mController.rePlay();
                    }
                });

                View detail_port_head = videoEnd.findViewById(R.id.detail_port_head);
                if (detail_port_head != null) {
                    detail_port_head.setVisibility(View.GONE);
                }

                View titleLayout = playerContainer.findViewById(R.id.title_layout);
                View maskLayout = playerContainer.findViewById(R.id.mask_layout);
                if (titleLayout != null) {
                    titleLayout.setVisibility(View.INVISIBLE);
                    // maskLayout is changed only inside the titleLayout check, so the row layout
                    // is expected to hold both.
                    maskLayout.setVisibility(View.INVISIBLE);
                }
                View progress_video_loading = playerContainer.findViewById(R.id.progress_video_loading);
                if (progress_video_loading != null) {
                    progress_video_loading.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the landscape end screen and hides the fullscreen play, title, share and mask
     * controls. These come back when onConfigurationChanged next shows the fullscreen view. The
     * header title and binding take the last started video.
     */
    private void showShareFullscreenView(ViewGroup playerContainer) {
        if (playerContainer != null) {
            View progress_video_loading = playerContainer.findViewById(R.id.progress_video_loading);
            if (progress_video_loading != null) {
                progress_video_loading.setVisibility(View.GONE);
            }

            View landEnd = playerContainer.findViewById(R.id.land_end);
            if (null != landEnd) {
                landEnd.setVisibility(View.VISIBLE);
                mBinding.fullscreenView.videoEndLandBinding.detailLandHead.detailTitle.setVisibility(View.VISIBLE);
                mBinding.fullscreenView.playButton.setVisibility(View.INVISIBLE);
                mBinding.fullscreenView.durationText.setVisibility(View.INVISIBLE);
                mBinding.fullscreenView.shareImage.setVisibility(View.INVISIBLE);
                mBinding.fullscreenView.maskView.setVisibility(View.INVISIBLE);

                if (mCurPlayedInfo != null) {
                    mBinding.fullscreenView.videoEndLandBinding.detailLandHead.detailTitle.setText(mCurPlayedInfo.getTitle());
                    mBinding.setInfo(mCurPlayedInfo);
                }
            }
        }
    }

    /**
     * Restores a row to its idle look: thumbnail, title and play button visible, spinner and end
     * screen gone.
     */
    private void resetPlayerView(ViewGroup playerContainer) {
        if (null != playerContainer) {
            View thumbnail = playerContainer.findViewById(R.id.video_image);
            if (null != thumbnail) {
                thumbnail.setVisibility(View.VISIBLE);
            }

            View titleLayout = playerContainer.findViewById(R.id.title_layout);
            if (titleLayout != null) {
                titleLayout.setVisibility(View.VISIBLE);
            }

            View playview = playerContainer.findViewById(R.id.video_layout);
            if (playview != null) {
                playview.setVisibility(View.VISIBLE);
            }

            View progress_video_loading = playerContainer.findViewById(R.id.progress_video_loading);
            if (progress_video_loading != null) {
                progress_video_loading.setVisibility(View.GONE);
            }

            View videoEnd = playerContainer.findViewById(R.id.video_end);
            if (null != videoEnd) {
                videoEnd.setVisibility(View.GONE);
            }

            View video_layout_wrapper = playerContainer.findViewById(R.id.video_layout_wrapper);
            if (video_layout_wrapper != null) {
                video_layout_wrapper.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fullscreen_share:
                ShareDialogs.showFullScreenShare(getContext(), getFragmentManager(), mCurPlayedInfo, 2, false, "6003");
                break;
            case R.id.playback_detail_restart:
                if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                    ToastCompat2.makeText(getContext(), R.string.no_network_tip).show();
                } else {
                    mController.rePlay();
                }
                break;
            case R.id.detail_back:
            case R.id.fullscreen_back:
                if (mIsFullscreen) {
                    doOrientationChange();
                    if (mCurPlayedInfo != null) {
                        FeedStatReporter.reportQuitFullScreen(getContext(), "6003", 0, "", 0, mCurPlayedInfo.getArticleId(), mCurPlayedInfo.getTitle());
                    }
                }
                break;
        }
    }

    /**
     * Picks the opposite of the current configuration and sets mIsFullscreen right away, before
     * onConfigurationChanged confirms the rotation. The sensor orientations let the device choose
     * the upright or reversed side.
     */
    private void doOrientationChange() {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            mIsFullscreen = false;
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            mIsFullscreen = true;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mBinding.fullscreenView.getRoot().getVisibility() == View.VISIBLE &&
                Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            return;
        }

        if (mBinding.fullscreenView.getRoot().getVisibility() != View.VISIBLE &&
                Configuration.ORIENTATION_PORTRAIT == newConfig.orientation) {
            return;
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsFullscreen = true;
            mBinding.fullscreenView.getRoot().setVisibility(View.VISIBLE);

            mBinding.fullscreenView.durationText.setVisibility(View.VISIBLE);
            mBinding.fullscreenView.playButton.setVisibility(View.VISIBLE);
            mBinding.fullscreenView.shareImage.setVisibility(View.VISIBLE);
            mBinding.fullscreenView.maskView.setVisibility(View.VISIBLE);

            mBinding.recyclerView.setVisibility(View.INVISIBLE);
            mController.setPlayerView((ViewGroup) mBinding.fullscreenView.getRoot());
            if (mCurPlayedInfo != null) {
                mBinding.fullscreenView.durationText.setText(mCurPlayedInfo.getTitle());
            }
        } else {
            mIsFullscreen = false;
            mBinding.fullscreenView.getRoot().setVisibility(View.GONE);
            mBinding.recyclerView.setVisibility(View.VISIBLE);
            if (mPlayerViewContainer != null) {
                mController.setPlayerView(mPlayerViewContainer);
            }
        }
        if (AutoPlaySetting.getInstance().canAutoPlay()) {
            updateTip();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mIsFullscreen) {
            doOrientationChange();
            if (mCurPlayedInfo != null) {
                FeedStatReporter.reportQuitFullScreen(getContext(), "6003",
                        0, "", 0, mCurPlayedInfo.getArticleId(), mCurPlayedInfo.getTitle());
            }
            return true;
        }

        return false;
    }

    /**
     * True when the visible window reaches the end of the content: range 3000, offset 2200 and
     * extent 800 give 3000 >= 3000. smothScroolToPosition then plays without scrolling.
     */
    private boolean isMaxScrollReached(RecyclerView recyclerView) {
        int maxScroll = recyclerView.computeVerticalScrollRange();
        int currentScroll = recyclerView.computeVerticalScrollOffset() + recyclerView.computeVerticalScrollExtent();
        CommonLog.i(TAG, "maxScroll = %d,currentScroll = %d", maxScroll, currentScroll);

        return currentScroll >= maxScroll;
    }

    /**
     * Layout-change hook for whenFirstPlay, kept in a field so it can be removed later.
     */
    final View.OnLayoutChangeListener mContentLayoutChangeListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> whenFirstPlay();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) data.getSerializableExtra("video_info");
                LinearLayoutManager manager = ((LinearLayoutManager) mBinding.recyclerView.getLayoutManager());
                int first = manager.findFirstVisibleItemPosition();
                int last = manager.findLastVisibleItemPosition();
                mAdapter.updateItem(info, first, last);
            }
        }
    }

    /**
     * Hides the row's auto-play tip and, in fullscreen, the next-video panel.
     */
    private void dismissTip() {
        if (null != mPlayerViewContainer) {
            View autoPlay = mPlayerViewContainer.findViewById(R.id.auto_play_tip);
            if (null != autoPlay) {
                autoPlay.setVisibility(View.GONE);
            }
        }
        if (mIsFullscreen) {
            mBinding.fullscreenView.albumContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the row tip, placed against the player controls first, and in fullscreen also the
     * next-video panel; in portrait that panel stays hidden.
     */
    private void showTip() {
        if (null != mPlayerViewContainer) {
            View autoPlay = mPlayerViewContainer.findViewById(R.id.auto_play_tip);
            if (null != autoPlay) {
                if (null != mPlayerView) {
                    dealAutoPlayTip();
                }
                autoPlay.setVisibility(View.VISIBLE);
            }
        }

        if (mIsFullscreen) {
            mBinding.fullscreenView.albumContainer.setVisibility(View.VISIBLE);
            if (null != mBinding.fullscreenView.albumItemBinding && null != mBinding.fullscreenView.albumItemBinding.playerView) {
                dealAutoPlayTip();
            }
        } else {
            mBinding.fullscreenView.albumContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Polls the remaining play time and shows the tip in the last TIP_DURATION seconds. Any
     * pending poll is removed first so only one is queued. Remaining time is cut to whole seconds:
     * 3400 ms gives 3, which shows the tip and polls again in 500 ms. At 0, or when play is not
     * requested, the tip hides and no poll is queued, which ends the loop.
     */
    public void updateTip() {
        mHandler.removeCallbacks(mTipRunnable);
        boolean playerWhenReady = mController.getPlayWhenReady();
        if (!playerWhenReady) {
            CommonLog.d(TAG, "updateTip play false ");
            dismissTip();
        } else {
            long mRemainTime = mController.getRemainTime() / 1000;
            int time = (int) (mRemainTime);
            if (time == 0) {
                CommonLog.d(TAG, "updateTip time==0 ");
                dismissTip();
            } else if (time > 0 && time <= AutoPlaySetting.getTIP_DURATION()) {
                CommonLog.d(TAG, "updateTip time>0 <5 ");
                showTip();
                mHandler.postDelayed(mTipRunnable, 500);
            } else {
                // Farther from the end it waits. With 12 s left and a duration of 5, nextTime is
                // 7, and Math.max with 1000 turns that into a 1000 ms delay; when the next-row
                // check fails no poll is queued.
                CommonLog.d(TAG, "updateTip time>5 ");
                if (null != mAdapter && (mAdapter.getDataSize() >= (mPlayedPosition + 1))) {
                    long nextTime = 0;
                    nextTime = time - AutoPlaySetting.getTIP_DURATION();
                    mHandler.postDelayed(mTipRunnable, Math.max(nextTime, 1000));
                }
                dismissTip();
            }
        }
    }

    /**
     * Queued by updateTip to call itself again; removed in updateTip and in onDestroy.
     */
    private Runnable mTipRunnable = () -> {
        updateTip();
    };

    /**
     * Gives the row tip and the fullscreen next-video panel a bottom margin while the player
     * controls are visible and none otherwise, keeping them clear of the controls. The new margins
     * take effect at the next layout pass.
     */
    private void dealAutoPlayTip() {
        if (null != mPlayerViewContainer) {
            View autoPlay = mPlayerViewContainer.findViewById(R.id.auto_play_tip);
            if (null != autoPlay) {
                View playView = mPlayerViewContainer.findViewById(R.id.playview);
                if (null != playView && playView instanceof HeytapExoPlayerView) {
                    HeytapExoPlayerView playerView = (HeytapExoPlayerView) playView;
                    ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) autoPlay.getLayoutParams();
                    int visibility = playerView.getControllerVisible();
                    CommonLog.v(TAG, "dealAutoPlayTip  controller visible " + visibility);
                    if (visibility == View.VISIBLE) {
                        int margin = (int) getResources().getDimension(R.dimen.autoplay_tip_margin_bottom);
                        param.setMargins(param.getMarginStart(), param.topMargin, param.getMarginEnd(), margin);
                    } else {
                        param.setMargins(param.getMarginStart(), param.topMargin, param.getMarginEnd(), 0);
                    }
                }
            }
        }

        if (View.VISIBLE == mBinding.fullscreenView.albumContainer.getVisibility()) {
            ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) mBinding.fullscreenView.albumContainer.getLayoutParams();
            HeytapExoPlayerView playerView = mBinding.fullscreenView.albumItemBinding.playerView;
            if (null != playerView) {
                int visibility = playerView.getControllerVisible();
                CommonLog.v(TAG, "dealAutoPlayTip fullscreen controller visible " + visibility);
                if (visibility == View.VISIBLE) {
                    int margin = (int) getResources().getDimension(R.dimen.autoplay_tip_margin_bottom);
                    param.setMargins(param.getMarginStart(), param.topMargin, param.getMarginEnd(), margin);
                } else {
                    param.setMargins(param.getMarginStart(), param.topMargin, param.getMarginEnd(), 0);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts timing the visit and reports the page view for this album.
        mStayTime = System.currentTimeMillis();
        FeatureStatReporter.explore(getContext(), "6003", mAlbumId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the time since onResume along with the album id, source id and host type string,
        // or an empty string without a host.
        long duration = System.currentTimeMillis() - mStayTime;
        String statStr = "";
        if (mVideoListInterface != null) {
            statStr = AlbumTool.getStatStr(mVideoListInterface.getType());
        }

        FeatureStatReporter.stayTime(getContext(), "" + duration, mAlbumId, "2", statStr, mFromID,false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Drops queued tip polls and pending post-deletion replays so none of them run against a
        // destroyed fragment, then resets exposure tracking.
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        listExposure.reset();
    }
}
