/*
 * Feeds a vertical RecyclerView of small videos, choosing for each item in the held
 * FeedsVideoInterestInfo list between a normal video row, a standard ad row and a fixed-width ad
 * row. Each normal row gets one reusable PagePlayListener and one VideoViewClickListener when it
 * is created. Each bind points them at the current item, so taps and button clicks reach the
 * ItemActionListener through onClick. Partial refreshes go through notifyItemChanged with one of
 * the string payload keys, which the payload overload of onBindViewHolder maps to a narrow view
 * update instead of a full rebind. Ad rows wire their own click handlers at bind time, drive the
 * download button through MarketDownloadManager and DownloadHelper, and open the ad detail page
 * through FeedJumpHelper.
 */
package com.heytap.yoli.small.detail.adapter;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.ad.AdClickType;
import com.heytap.mid_kit.common.ad.AdHelper;
import com.heytap.mid_kit.common.ad.market.ApkDownInfo;
import com.heytap.mid_kit.common.ad.market.BrowserInstallLoadProgress;
import com.heytap.mid_kit.common.ad.market.DownStatus;
import com.heytap.mid_kit.common.ad.stat.AdvertStat;
import com.heytap.mid_kit.common.bean.DislikeEvent;
import com.heytap.mid_kit.common.config.PlayerConfigManager;
import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo;
import com.heytap.mid_kit.common.network.viewmodel.CommonViewModel;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.playback2.QualityManager;
import com.heytap.mid_kit.common.view.CornerOutlineProvider;
import com.heytap.player.PlayerHolder;
import com.heytap.player.feature.tracker.PauseReason;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.player.helper.PlaybackHelper;
import com.heytap.player.helper.PlayerStates;
import com.heytap.yoli.R;
import com.heytap.yoli.databinding.ItemSmallVideoAdDetailBinding;
import com.heytap.yoli.databinding.ItemSmallVideoAdDetailFixWidthBinding;
import com.heytap.yoli.databinding.ItemSmallVideoDetailBinding;
import com.heytap.yoli.detail.adapter.ArticleClickListener;
import com.heytap.yoli.detail.ui.ad.market.DownloadHelper;
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager;
import com.heytap.yoli.maintab.playController.MainTabSmallPlayController;
import com.heytap.yoli.network_observer.NetworkUtils2;
import com.heytap.yoli.plugin.maintab.utils.FeedJumpHelper;
import com.heytap.yoli.plugin.maintab.utils.FeedsVideoFilter;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AdEntity;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.PageEnterType;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;
import com.heytap.yoli.publish.ui.PublisherHomeActivity;
import com.heytap.yoli.small.detail.ui.SmallVideoAdView;
import com.heytap.yoli.small.detail.ui.SmallVideoView;
import com.heytap.yoli.small.detail.ui.praiseEffect.SmallVideoPage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import static com.heytap.mid_kit.common.ad.stat.DailyAdCounter.getAdClickCounter;
import static com.heytap.mid_kit.common.ad.stat.DailyAdCounter.getAdShownCounter;

public class SmallVideoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = SmallVideoDetailAdapter.class.getSimpleName();
    public static final int VIEW_TYPE_NORMAL = 1;
    public static final int VIEW_TYPE_AD = 2;
    public static final int VIEW_TYPE_AD_FIX_WIDTH = 3;
    /**
     * Payload keys passed to notifyItemChanged; each one selects a single branch in the payload
     * overload of onBindViewHolder, so these strings must stay equal to the switch cases there.
     */
    private static final String favoriteStatusKey = "favorite_status";
    private static final String commentCntKey = "commentCnt";
    private static final String otherParamKey = "otherParam";
    private static final String commentUrlKey = "COMMENT_URL";
    private static final String callbackParamKey = "callbackParam";
    private static final String combineKey = "combine";

    private final LayoutInflater mLayoutInflater;
    private ItemActionListener mListener;
    /**
     * Backing list for every position; setData stores the caller's list itself, while addData
     * replaces it with a fresh merged copy. getItemCount and getItem treat a null list as empty.
     */
    private List<FeedsVideoInterestInfo> mDatas = new ArrayList<>();
    private Context mContext;
    private boolean mIsFromMainPageTab = false;
    private MainTabSmallPlayController playController;
    NormalViewHolder normalViewHolder;
    /**
     * Rounded-corner outline built from the ad button corner dimension; the detail-button color
     * animation reapplies it on every frame.
     */
    private CornerOutlineProvider cornerOutlineProvider;

    public void setPlayController(MainTabSmallPlayController playController) {
        this.playController = playController;
    }

    /**
     * Opens the publisher home page for the item at position; out-of-range positions and null
     * items are ignored, and publisherClickListener also returns early when the parsed publisher
     * info is null.
     */
    public void go2CurrentPublisherInfo(int position) {
        if (mDatas != null && position >= 0 && position < mDatas.size() && mDatas.get(position) != null) {
            PublisherInfo publisherInfo = FeedsVideoInterestParser.getPublisherInfoObj(mDatas.get(position));
            publisherClickListener.onPublisherInfoClicked(publisherInfo);
        }
    }

    /**
     * Receives the user actions of normal rows: onClick forwards avatar, name, favorite, share and
     * comment clicks, and PagePlayListener forwards single and double taps on the page.
     */
    public interface ItemActionListener {
        void onPublish(View view, FeedsVideoInterestInfo interestInfo);
        void onFavorite(View view, FeedsVideoInterestInfo interestInfo, ViewDataBinding binding);
        void onShare(View view, FeedsVideoInterestInfo interestInfo);
        void onComment(View view, FeedsVideoInterestInfo interestInfo);
        void onSmallPageSingleTab();
        void onSmallPageDoubleTab(FeedsVideoInterestInfo interestInfo, ViewDataBinding binding, SmallVideoPage page, int x, int y);
    }

    interface ItemClickCallback {
        void onClick(View view, FeedsVideoInterestInfo interestInfo, ViewDataBinding binding);
    }

    /**
     * Reusable click listener that forwards every SmallVideoView button click to one
     * ItemClickCallback, together with the item and binding it was last pointed at.
     * onCreateViewHolder installs an empty instance and setItemViewCallback fills it on each bind;
     * until then clicks are dropped because callback is null.
     */
    static class VideoViewClickListener implements SmallVideoView.OnViewClickListener{
        private FeedsVideoInterestInfo interestInfo;
        private ItemClickCallback callback;
        private ViewDataBinding binding;

        public VideoViewClickListener() {
        }

        public VideoViewClickListener(ViewDataBinding binding, FeedsVideoInterestInfo interestInfo, ItemClickCallback callback) {
            this.binding = binding;
            this.interestInfo = interestInfo;
            this.callback = callback;
        }

        /**
         * Setters return this so setItemViewCallback can re-target the listener in one chained
         * call.
         */
        public VideoViewClickListener setViewDataBinding(ViewDataBinding binding) {
            this.binding = binding;
            return this;
        }

        public VideoViewClickListener setInterestInfo(FeedsVideoInterestInfo interestInfo) {
            this.interestInfo = interestInfo;
            return this;
        }

        public VideoViewClickListener setCallback(ItemClickCallback callback) {
            this.callback = callback;
            return this;
        }

        @Override
        public void onFavoriteClick(View view) {
            doViewCallback(view);
        }

        @Override
        public void onCommentClick(View view) {
            doViewCallback(view);
        }

        @Override
        public void onMoreClick(View view) {
            doViewCallback(view);
        }

        @Override
        public void onPublishClick(View view) {
            doViewCallback(view);
        }

        /**
         * The callback tells the click kinds apart by the clicked view's id, so all four click
         * methods share this path.
         */
        private void doViewCallback(View view) {
            if (callback != null) {
                callback.onClick(view, interestInfo, binding);
            }
        }
    }

    /**
     * Page gesture listener for normal rows, re-targeted on each bind like VideoViewClickListener.
     * Only the single-tap and double-tap callbacks act; the other page callbacks do nothing here.
     */
    static class PagePlayListener implements SmallVideoPage.PageListener {
        private FeedsVideoInterestInfo videoInfo;
        private SmallVideoView smallVideoView;
        private ItemActionListener itemListener;
        private ViewDataBinding binding;

        public PagePlayListener() {

        }

        public PagePlayListener(ViewDataBinding binding, FeedsVideoInterestInfo videoInfo, SmallVideoView smallVideoView, ItemActionListener itemListener) {
            this.binding = binding;
            this.videoInfo = videoInfo;
            this.smallVideoView = smallVideoView;
            this.itemListener = itemListener;
        }

        public PagePlayListener setViewDataBinding(ViewDataBinding binding) {
            this.binding = binding;
            return this;
        }

        public PagePlayListener setVideoInfo(FeedsVideoInterestInfo videoInfo) {
            this.videoInfo = videoInfo;
            return this;
        }

        public PagePlayListener setSmallVideoView(SmallVideoView smallVideoView) {
            this.smallVideoView = smallVideoView;
            return this;
        }

        public PagePlayListener setItemListener(ItemActionListener itemListener) {
            this.itemListener = itemListener;
            return this;
        }

        @Override
        public void onSmallPageFrameChanged() {

        }

        @Override
        public void onSmallPageConfirmCheckedChanged(boolean preState) {

        }

        @Override
        public void onSmallPageConfirmClicked(boolean newState, boolean needShowToast) {

        }

        @Override
        public void onSmallPageSingleTabConfirmed(SmallVideoPage smallVideoPage) {
            if (smallVideoView != null) {
                smallVideoView.startOrPause();
            }
            {
                if (itemListener != null) {
                    itemListener.onSmallPageSingleTab();
                }
            }

        }

        @Override
        public void onSmallPageDoubleTab(SmallVideoPage smallVideoPage, int lastTouchX, int lastTouchY) {
            if (itemListener != null) {
                itemListener.onSmallPageDoubleTab(videoInfo, binding, smallVideoPage, lastTouchX, lastTouchY);
            }
        }

        @Override
        public void onSmallPageClick(SmallVideoPage smallVideoPage, View view) {

        }
    }

    /**
     * Opens PublisherHomeActivity for a clicked publisher, passing the publisher id both as the
     * target id and again as a later argument, with empty strings in two argument slots.
     */
    private final ArticleClickListener publisherClickListener = new ArticleClickListener() {
        @Override
        public void onPublisherInfoClicked(PublisherInfo model) {
            if (model == null) {
                return;
            }
            PublisherHomeActivity.Companion.enterWithId(mContext, model.getId(),
                    PageEnterType.SMALL_VIDEO_PAGE, model.getName(), model.getId(),
                    "", "", model.getMediaSource());

        }

        @Override
        public void onClick(ArticleInfo articleInfo, View view, int adapterPosition) {
        }
    };

    /**
     * context must be non-null, because the inflater and the corner outline dimension are both
     * read from it right away.
     */
    public SmallVideoDetailAdapter(Context context, ItemActionListener listener, boolean isFromMainPageTab) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mListener = listener;
        mIsFromMainPageTab = isFromMainPageTab;
        cornerOutlineProvider = new CornerOutlineProvider(mContext.getResources().getDimension(R.dimen.small_video_ad_btn_cornor_size));
    }

    /**
     * Defaults to not coming from the main page tab.
     */
    public SmallVideoDetailAdapter(Context context, ItemActionListener listener) {
        this(context, listener, false);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so clearData and delete later
     * change that same list; every row is redrawn.
     */
    public void setData(List<FeedsVideoInterestInfo> data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    public void clearData() {
        // Clears the list in place and requires it to be non-null; after setData this also empties
        // the caller's list.
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the first item whose article id equals the event's and animates its removal. Returns
     * false for a null event or list and when no id matches.
     */
    public boolean delete(DislikeEvent dislikeEvent) {
        if (dislikeEvent == null || mDatas == null) {
            return false;
        }
        // -1 means no match; index counts positions by hand because the for-each loop has no
        // counter.
        int position = -1;
        int index = 0;
        for (FeedsVideoInterestInfo feedsVideoInterestInfo : mDatas) {
            if (dislikeEvent.getArticleId().equals(feedsVideoInterestInfo.getArticleId())) {
                mDatas.remove(feedsVideoInterestInfo);
                position = index;
                // Leaving the loop right after remove keeps the for-each iterator from advancing
                // over the changed list, and limits the removal to one item.
                break;
            }
            index++;
        }
        if (position != -1) {
            notifyItemRemoved(position);
            return true;
        }
        return false;
    }

    /**
     * Sets the favorite flag on every item with this article id but sends no notification, so
     * bound rows show the change only on their next bind.
     */
    public void setVideoFavorite(String articleId, boolean isFavorite) {
        if (mDatas == null || TextUtils.isEmpty(articleId)) {
            return;
        }
        for (FeedsVideoInterestInfo feedsVideoInterestInfo : mDatas) {
            if (articleId.equals(feedsVideoInterestInfo.getArticleId())) {
                feedsVideoInterestInfo.setFavorite(isFavorite);
            }
        }
    }

    /**
     * For every matching item, sets the like flag, steps the count by one in the matching
     * direction, and sends the favoriteStatusKey payload so only the number and the selected state
     * are redrawn. Example: likeCnt 10 with isLike true becomes 11; with false it becomes 9. The
     * count moves on each call even if the flag already had that value.
     */
    public void setVideoLike(String articleId, boolean isLike) {
        if (mDatas == null || TextUtils.isEmpty(articleId)) {
            return;
        }
        int index = 0;
        for (FeedsVideoInterestInfo feedsVideoInterestInfo : mDatas) {
            if (articleId.equals(feedsVideoInterestInfo.getArticleId())) {
                feedsVideoInterestInfo.setLike(isLike);
                feedsVideoInterestInfo.setLikeCnt(isLike ? feedsVideoInterestInfo.getLikeCnt() + 1 : feedsVideoInterestInfo.getLikeCnt() - 1);
                notifyItemChanged(index, favoriteStatusKey);
            }
            index++;
        }
    }

    /**
     * Appends a page of items, drops those whose article id is already shown, and animates only
     * the difference. Example: old [A, B] plus batch [B, C] gives [A, B, C], which DiffUtil
     * reports as one insertion at position 2. Duplicates inside the batch itself stay, since only
     * the old list is checked.
     */
    public void addData(final List<FeedsVideoInterestInfo> newList) {
        if (newList == null || newList.isEmpty()) {
            return;
        }

        // Copying the batch lets the filter remove entries without touching the caller's list.
        ArrayList<FeedsVideoInterestInfo> newBatchData = new ArrayList<>(newList);
        List<FeedsVideoInterestInfo> newData;
        if (mDatas != null && !mDatas.isEmpty()) {
            newData = new ArrayList<>(mDatas);
            Iterator<FeedsVideoInterestInfo> newBatchIt = newBatchData.iterator();
            while (newBatchIt.hasNext()) {
                if (isExistInOld(newBatchIt.next())) {
                    newBatchIt.remove();
                }
            }
        } else {
            newData = new ArrayList<>();
        }

        newData.addAll(newBatchData);
        // The diff runs while mDatas still holds the old list, so getOldListSize and the old-side
        // lookups read the current contents.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return getItemCount();
            }

            @Override
            public int getNewListSize() {
                return getListSize(newData);
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return TextUtils.equals(mDatas.get(oldItemPosition).getArticleId(),
                        newData.get(newItemPosition).getArticleId());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return TextUtils.equals(mDatas.get(oldItemPosition).getArticleId(),
                        newData.get(newItemPosition).getArticleId());
            }
        });
        // mDatas is swapped before dispatching, so the adapter calls triggered by
        // dispatchUpdatesTo see the new list and count.
        mDatas = newData;
        diffResult.dispatchUpdatesTo(this);
    }

    private boolean isExistInOld(final FeedsVideoInterestInfo info) {
        // Linear scan over the current list; TextUtils.equals treats two null ids as equal.
        for (int i = 0; i < mDatas.size(); ++i) {
            if (TextUtils.equals(info.getArticleId(), mDatas.get(i).getArticleId())) {
                return true;
            }
        }
        return false;
    }

    private int getListSize(final List<FeedsVideoInterestInfo> info) {
        return info == null ? 0 : info.size();
    }

    public FeedsVideoInterestInfo getItem(int position) {
        // Returns null for positions outside 0 to getItemCount() - 1.
        if (position >= 0 && position < getItemCount() && mDatas != null) {
            return mDatas.get(position);
        }
        return null;
    }

    public void setItem(int position, FeedsVideoInterestInfo feedsVideoInterestInfo) {
        if (position >= 0 && position < getItemCount() && mDatas != null) {
            mDatas.set(position, feedsVideoInterestInfo);
            notifyItemChanged(position, callbackParamKey);
        }
    }

    /**
     * @param position the position index to retrieve
     * @return viewType
     */
    @Override
    public int getItemViewType(int position) {
        // Ad items split into two layouts by the fix-width check, and anything that is not an ad
        // uses the normal layout. Example: an ad passing isFixWidthAdVideoInfo gives 3, any other
        // ad gives 2, and a non-ad item gives 1.
        FeedsVideoInterestInfo item = getItem(position);
        if (FeedsVideoFilter.isAdVideoInfo(item)) {
            if (FeedsVideoFilter.isFixWidthAdVideoInfo(item)) {
                return VIEW_TYPE_AD_FIX_WIDTH;
            }
            return VIEW_TYPE_AD;
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_AD_FIX_WIDTH) {
            ItemSmallVideoAdDetailFixWidthBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_small_video_ad_detail_fix_width, parent, false);
            SmallVideoAdView adView = binding.adView;
            // The same aspect ratio goes to the ad view content and to its cover, so the cover
            // matches the video frame.
            adView.setContentAspectRatio(1.7777778f);
            setFixWidthVideoCoverViewLayoutParam(adView, 1.7777778f);
            return new AdFixWidthViewHolder(binding);
        } else if (viewType == VIEW_TYPE_AD) {
            ItemSmallVideoAdDetailBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_small_video_ad_detail, parent, false);
            return new AdViewHolder(binding);
        } else {
            ItemSmallVideoDetailBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_small_video_detail, parent, false);
            // Listeners are installed empty once per holder; setItemViewCallback re-targets them
            // on each bind, so recycled holders reuse the same objects.
            binding.page.setPageListener(new PagePlayListener());
            binding.videoView.setOnViewClickListener(new VideoViewClickListener());
            return new NormalViewHolder(binding);
        }
    }

    /**
     * Lets the cover fill the width, keep the given aspect ratio and sit vertically centered.
     */
    private void setFixWidthVideoCoverViewLayoutParam(SmallVideoAdView adView, float contentAspectRatio) {
        SimpleDraweeView videoCoverView = (SimpleDraweeView) adView.findViewById(R.id.player_ui_video_cover);
        // Nothing changes when the cover view is missing or its params are not FrameLayout params;
        // the aspect ratio is only set together with the new params.
        if (videoCoverView != null && videoCoverView.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = videoCoverView.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER_VERTICAL;
                videoCoverView.setLayoutParams(params);
                videoCoverView.setAspectRatio(contentAspectRatio);
            }
        }
    }

    /**
     * Preloads a small video that is not playing yet, only on wifi and when preloading is enabled.
     *
     * @param videoInfo the video ready to preload;
     */
    private void checkPreload(FeedsVideoInterestInfo videoInfo) {
        // Each check returns early: a video already playing, a style that is not small video, no
        // wifi, or preload switched off in the player config for the small_video_ key all skip the
        // preload.
        if (PlayerStates.isPlaying(PlayerHolder.get(), videoInfo)) {
            return;
        }
        if (!StyleHelper.isSmallVideo(videoInfo.getStyleType())) {
            return;
        }
        if (!NetworkUtils2.isWifiConnected(mContext)) {
            return;
        }
        if (!PlayerConfigManager.get(mContext).isEnablePreload("small_video_")) {
            return;
        }
        // The size comes from the player config for the same key and the current quality, so the
        // preloaded amount follows the quality in use.
        long preloadSize = PlayerConfigManager.get(mContext)
                .getPreloadSize("small_video_", QualityManager.INSTANCE.getCurrentQuality());
        CommonLog.i(TAG, "***>>>small video get preloadSize:%d",preloadSize);
        PlaybackHelper.preload(videoInfo, preloadSize);
    }

    private void setItemViewCallback(NormalViewHolder holder, int position) {
        // Points the holder's reused page listener and click listener at the item now at position.
        // The instanceof checks skip listeners of other types. The click callback is this
        // adapter's onClick.
        ItemSmallVideoDetailBinding binding = (ItemSmallVideoDetailBinding) holder.getmBinding();
        FeedsVideoInterestInfo item = getItem(position);
        SmallVideoPage.PageListener pageListener = binding.page.getPageListener();
        if (pageListener instanceof PagePlayListener) {
            ((PagePlayListener) pageListener).setViewDataBinding(binding).setVideoInfo(item)
                    .setSmallVideoView(binding.videoView).setItemListener(mListener);
        }
        SmallVideoView.OnViewClickListener onViewClickListener = binding.videoView.getOnViewClickListener();
        if (onViewClickListener instanceof VideoViewClickListener) {
            ((VideoViewClickListener) onViewClickListener).setViewDataBinding(binding).setInterestInfo(item)
                    .setCallback(this::onClick);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FeedsVideoInterestInfo item = getItem(position);
        if (viewHolder instanceof NormalViewHolder) {
            setItemViewCallback((NormalViewHolder) viewHolder, position);
            NormalViewHolder holder = (NormalViewHolder) viewHolder;
            ViewDataBinding mBinding = holder.getmBinding();
            ItemSmallVideoDetailBinding binding = (ItemSmallVideoDetailBinding) mBinding;
            // Both row kinds get a freshly built SourcePageInfo with the same fixed values on
            // every bind.
            SourcePageInfo mSourcePageInfo = new SourcePageInfo("2002", 0, "-1", 0, 0);
            SmallVideoView smallVideoView = binding.videoView;
            smallVideoView.setSourcePageInfo(mSourcePageInfo);
            smallVideoView.showPlayButton(false);
            smallVideoView.setVideoCover(item.getVideoImageUrl());
            smallVideoView.setPlayable(item);
        } else if (viewHolder instanceof AdViewHolder || viewHolder instanceof AdFixWidthViewHolder) {
            // The two ad holder types hold different binding classes with the same adView and
            // container fields, so each type is unpacked separately and the rest of the bind is
            // shared.
            SmallVideoAdView smallVideoAdView = null;
            FrameLayout container = null;
            if (viewHolder instanceof AdViewHolder) {
                AdViewHolder holder = (AdViewHolder) viewHolder;
                ViewDataBinding mBinding = holder.getmBinding();
                ItemSmallVideoAdDetailBinding binding = (ItemSmallVideoAdDetailBinding) mBinding;
                smallVideoAdView = binding.adView;
                container = binding.container;
            } else if (viewHolder instanceof AdFixWidthViewHolder) {
                AdFixWidthViewHolder holder = (AdFixWidthViewHolder) viewHolder;
                ViewDataBinding mBinding = holder.getmBinding();
                ItemSmallVideoAdDetailFixWidthBinding binding = (ItemSmallVideoAdDetailFixWidthBinding) mBinding;
                smallVideoAdView = binding.adView;
                container = binding.container;
            }
            SourcePageInfo mSourcePageInfo = new SourcePageInfo("2002", 0, "-1", 0, 0);
            // Stops before any listener is wired when no ad view was found; checkPreload is then
            // skipped as well.
            if (smallVideoAdView == null) {
                return;
            }
            smallVideoAdView.setSourcePageInfo(mSourcePageInfo);
            smallVideoAdView.showPlayButton(false);
            smallVideoAdView.setPlayable(item);
            // Sets up either the download button or the view-detail button, depending on whether
            // the ad is an app.
            updateSmallVideoAdView(smallVideoAdView, item);
            // The lambda below needs an effectively final reference, which the reassigned local is
            // not.
            SmallVideoAdView finalSmallVideoAdView = smallVideoAdView;
            // Handlers capture the item and position of this bind. Avatar and name open the detail
            // with the branch-label click type, the title with the title type and the detail
            // button with the view-button type; the download button starts the download flow
            // instead.
            smallVideoAdView.setOnAdViewClickListener(new SmallVideoAdView.OnAdViewClickListener() {
                @Override
                public void onAvatarViewClick(View v) {
                    go2AdDetail(item,position, AdClickType.AD_BRANCH_LABEL);
                }

                @Override
                public void onNameViewClick(View v) {
                    go2AdDetail(item,position, AdClickType.AD_BRANCH_LABEL);
                }

                @Override
                public void onTitileViewClick(View v) {
                    go2AdDetail(item,position, AdClickType.AD_TITLE);
                }

                @Override
                public void onDownloadInstallViewClick(View view) {
                    downloadAds(view, item, position);
                }

                @Override
                public void onDetailViewClick(View v) {
                    go2AdDetail(item,position, AdClickType.AD_VIEW_BTN);
                }

            });
            container.setOnClickListener((v) -> {
                // Sets the pause reason to a click before toggling, so the play tracker attributes
                // a pause to this tap.
                VideoPlayTracker.get().setPauseReason(PauseReason.CLICK);
                finalSmallVideoAdView.startOrPause();
            });
            smallVideoAdView.setVideoCover(item.getVideoImageUrl());
        }
        // Runs for both row kinds after every full bind.
        checkPreload(item);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload the whole row is rebound; otherwise each payload key updates only its
        // part of a normal row, in the order the payloads arrive.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            FeedsVideoInterestInfo item = getItem(position);
            CommonLog.d("BindingAdapters", " onBindViewHolder " + item.getVideoImageUrl());
            // Ad rows ignore payloads, so partial updates never reach them.
            if (!(holder instanceof NormalViewHolder)) {
                return;
            }
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            for (Object object : payloads) {
                String payloadKey = String.valueOf(object);
                switch (payloadKey) {
                    // Shows the comment count already stored in the list item; updateCommentCnt
                    // only sends the key.
                    case commentCntKey:
                        TextView comment_num = (TextView) ((ItemSmallVideoDetailBinding) normalViewHolder.getmBinding()).videoView.findViewById(R.id.comment_num);
                        if (comment_num != null) {
                            comment_num.setText(String.valueOf(Objects.requireNonNull(item).getCommentCnt()));
                        }
                        break;
                    // Redraws the like count and the favorite button's selected state from the
                    // list item, as set by setVideoLike.
                    case favoriteStatusKey:
                        TextView favoriteNum = (TextView) ((ItemSmallVideoDetailBinding) normalViewHolder.getmBinding()).videoView.findViewById(R.id.favorite_num);
                        View favorite = ((ItemSmallVideoDetailBinding) normalViewHolder.getmBinding()).videoView.findViewById(R.id.favorite);
                        if (favoriteNum != null) {
                            favoriteNum.setText("" + item.getLikeCnt());
                        }
                        if (favorite != null) {
                            favorite.setSelected(item.isLike());
                        }
                        break;
                    // Passes the item to setPlayable again, so the publisher info and share url
                    // copied in by updateOtherParam are shown.
                    case otherParamKey:
                        SmallVideoView videoView = ((ItemSmallVideoDetailBinding) normalViewHolder.getmBinding()).videoView;
                        if (videoView != null) {
                            videoView.setPlayable(getItem(position));
                        }
                        break;
                    // Re-attaches the comment click to onClick with this item, after updateComment
                    // stored a new comment url.
                    case commentUrlKey: {
                        ViewDataBinding mBinding = normalViewHolder.getmBinding();
                        ItemSmallVideoDetailBinding binding = (ItemSmallVideoDetailBinding) mBinding;
                        SmallVideoView smallVideoView = binding.videoView;
                        View comment = smallVideoView.findViewById(R.id.comment);
                        if (comment != null) {
                            comment.setOnClickListener(v -> onClick(v, item, normalViewHolder.getmBinding()));
                        }
                        break;
                    }
                    // Re-targets the reused listeners, as requested by setItem and updateCallback
                    // after the item object changed.
                    case callbackParamKey: {
                        setItemViewCallback(normalViewHolder, position);
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void onClick(View view, FeedsVideoInterestInfo mData, ViewDataBinding binding) {
        // Routes a clicked view to the listener by its id: avatar and name both mean the
        // publisher, then favorite, share and comment. Other ids and a null listener do nothing.
        switch (view.getId()) {
            case R.id.avatar:
            case R.id.name:
                if (mListener != null) {
                    mListener.onPublish(view, mData);
                }
                break;
            case R.id.favorite:
                if (mListener != null) {
                    mListener.onFavorite(view, mData, binding);
                }
                break;
            case R.id.share:
                if (mListener != null) {
                    mListener.onShare(view, mData);
                }
                break;
            case R.id.comment:
                if (mListener != null) {
                    mListener.onComment(view, mData);
                }
                break;
        }
    }

    /**
     * update comment count
     */
    public void updateCommentCnt(FeedsVideoInterestInfo feedsVideoInterestInfo) {
        // Uses the argument only for its article id and sends the commentCntKey payload to every
        // matching row. The shown count is read from the list item itself, so that item must
        // already hold the new value.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getArticleId().equals(feedsVideoInterestInfo.getArticleId())) {
                notifyItemChanged(i, commentCntKey);
            }
        }
    }

    /**
     * update favorite status
     */
    public void updateFavorite(FeedsVideoInterestInfo feedsVideoInterestInfo) {
        // Like updateCommentCnt but with the favoriteStatusKey payload; the like flag and count
        // are read from the list item.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getArticleId().equals(feedsVideoInterestInfo.getArticleId())) {
                notifyItemChanged(i, favoriteStatusKey);
            }
        }
    }

    /**
     * update publisherInfo&&shareUrl
     */
    public void updateOtherParam(FeedsVideoInterestInfo feedsVideoInterestInfo) {
        // Copies publisher info and share url from the argument into each matching item before the
        // payload, since the payload bind reads from the list.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getArticleId().equals(feedsVideoInterestInfo.getArticleId())) {
                mDatas.get(i).setPublisherInfo(feedsVideoInterestInfo.getPublisherInfo());
                mDatas.get(i).setShareUrl(feedsVideoInterestInfo.getShareUrl());
                notifyItemChanged(i, otherParamKey);
            }
        }
    }

    /**
     * update commentUrl
     */
    public void updateComment(FeedsVideoInterestInfo feedsVideoInterestInfo) {
        // Stores the new comment url in each matching item; the payload then re-attaches the
        // comment click.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getArticleId().equals(feedsVideoInterestInfo.getArticleId())) {
                mDatas.get(i).setCommentUrl(feedsVideoInterestInfo.getCommentUrl());
                notifyItemChanged(i, commentUrlKey);
            }
        }
    }

    /**
     * Marks the first item with the same article id as not favorite.
     *
     * @param info
     */
    public void updateItemCollect(FeedsVideoInterestInfo info) {
        // No row is notified, so a bound row shows the change only on its next bind.
        if (mDatas == null) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            FeedsVideoInterestInfo feedsVideoInterestInfo = mDatas.get(i);
            if (feedsVideoInterestInfo.getArticleId().equals(info.getArticleId())) {
                feedsVideoInterestInfo.setFavorite(false);
                break;
            }
        }
    }

    /**
     * Refreshes the callbacks of the items with the same article id.
     *
     * @param info the data contains callback
     */
    public void updateCallback(FeedsVideoInterestInfo info) {
        if (mDatas == null) {
            return;
        }
        // Every matching row gets the callbackParamKey payload, which re-targets its listeners
        // without a full rebind; the data itself is left as is.
        for (int i = 0; i < mDatas.size(); i++) {
            FeedsVideoInterestInfo feedsVideoInterestInfo = mDatas.get(i);
            if (feedsVideoInterestInfo.getArticleId().equals(info.getArticleId())) {
                notifyItemChanged(i, callbackParamKey);
            }
        }
    }

    /**
     * Holder for standard ad rows; its type is what onBindViewHolder uses to pick the ad branch
     * and the standard ad binding class.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public AdViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getmBinding() {
            return binding;
        }
    }

    /**
     * Holder for fixed-width ad rows, matched to ItemSmallVideoAdDetailFixWidthBinding at bind
     * time.
     */
    public static class AdFixWidthViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public AdFixWidthViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getmBinding() {
            return binding;
        }
    }

    /**
     * Holder for normal rows; payload binds and setItemViewCallback cast its binding to
     * ItemSmallVideoDetailBinding.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public NormalViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getmBinding() {
            return binding;
        }
    }

    /**
     * Shows the download button in either case. App ads then get the download/install UI with
     * label, package and an advert record built from the daily shown count. Other ads get the
     * view-detail UI, whose background starts transparent and animates after a delay.
     */
    private void updateSmallVideoAdView(SmallVideoAdView smallVideoAdView, FeedsVideoInterestInfo item) {
        if (item == null || smallVideoAdView == null) {
            return;
        }
        BrowserInstallLoadProgress downloadInstallView = smallVideoAdView.getDownloadButton();
        TextView viewDetailView = smallVideoAdView.getViewDetailView();
        boolean isApp = item.isApp();
        downloadInstallView.setVisibility(View.VISIBLE);
        if (isApp) {
            smallVideoAdView.showDownloadInstallUI();
            downloadInstallView.setText(item.getDownloadLabel());
            String pkgName = item.getPkgName();
            downloadInstallView.setPkgName(pkgName);
            downloadInstallView.setAdvert(AdvertStat.Companion.convertToAdvert(item, 0,
                    getAdShownCounter().getCurrentCount(), "", "", item.getUrl()));
            // The button's state is drawn before the button is registered with
            // MarketDownloadManager.
            updateState(downloadInstallView, pkgName, item.isApp());
            MarketDownloadManager.instance.registerListener(downloadInstallView);
        } else {
            smallVideoAdView.showViewDetailUI();
            viewDetailView.setBackgroundResource(R.drawable.selector_check_detail_button_transparent);
            viewDetailView.invalidate();
            // After 3000 ms, animates the background over another 3000 ms from the first ARGB
            // color to the second.
            viewDetailView.postDelayed(() -> doViewDetailViewAnimation(viewDetailView, 3000l, 0x44000000, 0xffea3447),
                    3000);
        }
    }

    private void doViewDetailViewAnimation(TextView viewDetailView, long animTime, int colorFrom, int colorTo) {
        if (viewDetailView == null) {
            return;
        }
        // ofArgb interpolates each color channel separately, and the animation runs once.
        ValueAnimator backgroundColorAnimator = ValueAnimator.ofArgb(colorFrom, colorTo);
        backgroundColorAnimator.setDuration(animTime);
        backgroundColorAnimator.setRepeatCount(0);
        backgroundColorAnimator.start();
        // setBackgroundColor replaces the background drawable, so every frame reapplies the corner
        // outline and clipping to keep the rounded shape.
        backgroundColorAnimator.addUpdateListener(animation -> {
            viewDetailView.setBackgroundColor((int) animation.getAnimatedValue());
            viewDetailView.setOutlineProvider(cornerOutlineProvider);
            viewDetailView.setClipToOutline(true);
        });
    }

    private void go2AdDetail(FeedsVideoInterestInfo item, int position, AdClickType adClickType) {
        // A null click type logs and passes an empty position id.
        CommonLog.i(TAG, "***>>>clickAdArea:adClickType:%s", adClickType == null ? "" : adClickType.getPosId());
        FeedJumpHelper.jumpToSmallVideoAdsDetail(mContext, item, position, 0, "1001",
                0, 0,"detailPage" ,adClickType == null?"": adClickType.getPosId());
        // Sets the shared navigation flag on CommonViewModel after the jump has started.
        CommonViewModel.hasNavigateToNewPage = true;
    }

    /**
     * Gives an app without a download state a fake installed one, then refreshes the button.
     */
    private void updateState(BrowserInstallLoadProgress downloadInstallView, String pkgName, boolean isApp) {
        ApkDownInfo apkDownInfo = MarketDownloadManager.instance.queryState(pkgName);
        if(isApp && apkDownInfo == null) {
            MarketDownloadManager.instance.addFakeInstalledState(pkgName);
            // Queries again so that the button is drawn from the state the manager now holds.
            apkDownInfo = MarketDownloadManager.instance.queryState(pkgName);
        }
        DownloadHelper.Companion.updateInstallDownloadButtonUI(apkDownInfo, downloadInstallView, R.color.white,
                R.drawable.selector_check_detail_button_opacity,
                R.drawable.selector_download_info_download_button_big,
                R.drawable.shape_download_info_download_button_big,
                R.color.browser_video_color_tint_selector,
                R.color.install_progress_tint_selector);
    }

    /**
     * Each click increments the daily ad click counter while building the AdEntity. A package with
     * no recorded state is passed as UNINITIALIZED, and DownloadHelper.handleClick picks the
     * action from that status.
     */
    private void downloadAds(View mBrowserInstallLoadProgress, FeedsVideoInterestInfo item, int position) {
        String pkgName = item.getPkgName();
        ApkDownInfo apkDownInfo = MarketDownloadManager.instance.queryState(pkgName);
        AdEntity adEntity = AdHelper.Companion.convertToAdEntity(item,
                position, true, AdClickType.AD_VIEW_BTN.getPosId(), "", getAdClickCounter().increment());

        DownStatus downStatus = apkDownInfo != null ? apkDownInfo.getStatus() : DownStatus.UNINITIALIZED;
        DownloadHelper.Companion.handleClick(pkgName, downStatus, mBrowserInstallLoadProgress, adEntity, "verticalFeed",null);
    }
}
