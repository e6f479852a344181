/*
 * Shows one channel page of long videos as a pull-to-refresh, paged grid list and reports what the
 * user sees and taps. Arguments read in initParam feed the view model built in initViewModel.
 * initData and initViewObservable then wire span sizes, spacing, the refresh header and footer,
 * and observers on the view model's events. The first onResume starts loading page 1, and each
 * page result decides whether load-more stays on. An AutoPlayMuteVideoManager shared with the
 * adapter follows scrolling, refresh and lifecycle events. Every observer holds the fragment
 * through a WeakReference, and each returns early once the fragment is collected.
 */
package com.heytap.longvideo.core.ui.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.longvideo.common.base.BaseSataFragment;
import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.report.PageReportable;
import com.heytap.longvideo.common.report.RvShowTimeScrollListener;
import com.heytap.longvideo.common.utils.CollectionUtils;
import com.heytap.longvideo.common.utils.DensityUtils;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.utils.DisplayUtils2;
import com.heytap.longvideo.common.widget.DefSmartLoadingFooter;
import com.heytap.longvideo.core.BR;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.app.PageNavigationUtils;
import com.heytap.longvideo.core.app.VideoMainViewModelFactory;
import com.heytap.longvideo.core.databinding.AarLayoutVideoChannelBinding;
import com.heytap.longvideo.core.entity.PageDetailEntity;
import com.heytap.longvideo.core.entity.PageGroupEntity;
import com.heytap.longvideo.core.player.PlayerManager2;
import com.heytap.longvideo.core.ui.detail.e.ListItemType;
import com.heytap.longvideo.core.ui.home.adapter.ChannelRecyclerViewAdapter;
import com.heytap.longvideo.core.ui.home.vm.BannerContainerViewModel;
import com.heytap.longvideo.core.ui.home.vm.DetailItemViewModel;
import com.heytap.longvideo.core.ui.home.vm.VideoChannelPageViewModel;
import com.heytap.longvideo.core.ui.widget.BallPulseHeader;
import com.heytap.longvideo.core.ui.widget.RefreshFinishListenerOwner;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 长视频频道页
 */
public class LongVideoChannelFragment extends BaseSataFragment<AarLayoutVideoChannelBinding, VideoChannelPageViewModel> implements PageReportable {
    /**
     * Log tag used in onResume.
     */
    public static final String TAG = "LongVideoChannelFragment";

    private String mLinkValue;//链接值
    public String pageTitle;//页面标题
    public Boolean isSata = false;//是否返回统计页面ID
    /**
     * Falls back to "100001" when the "aarPageId" argument is absent. It is copied into the view
     * model, the page entity and the click reports.
     */
    private String pageId;

    /**
     * Survives view re-creation. onViewCreated builds it only once and afterwards just resets its
     * data, so its state outlives a single view.
     */
    private AutoPlayMuteVideoManager autoPlayMuteVideoManager;

    private ChannelRecyclerViewAdapter channelRecyclerViewAdapter;

    @Override
    protected Object getLoadSirTarget() {
        return binding.container;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return R.layout.aar_layout_video_channel;
    }

    @Override
    public VideoChannelPageViewModel initViewModel() {
        // Scoped to this fragment, so each channel fragment gets its own view model from the
        // shared factory.
        VideoChannelPageViewModel videoChannelPageViewModel = ViewModelProviders.of(this,
                VideoMainViewModelFactory.getInstance(getActivity().getApplication()))
                .get(VideoChannelPageViewModel.class);
        // Uses mLinkValue, pageTitle and pageId, so initParam must already have run, or the entity
        // and view model get nulls.
        PageGroupEntity.PageEntity item = new PageGroupEntity.PageEntity();
        item.linkValue = mLinkValue;
        item.title = pageTitle;
        // The same hashCode is passed to the show-time scroll listener in initData, tying that
        // listener's reports to this instance.
        videoChannelPageViewModel.currentPage = hashCode();
        videoChannelPageViewModel.pageId = pageId;
        item.pageId = pageId;
        videoChannelPageViewModel.setPageEntity(item);
        return videoChannelPageViewModel;
    }

    @Override
    public void initParam() {
        // Without arguments all three strings stay null and isSata stays false. loadPageDetail
        // then shows the empty state because the link value is empty.
        if (getArguments() != null) {
            mLinkValue = getArguments().getString("linkValue");
            pageTitle = getArguments().getString("title");
            isSata = getArguments().getBoolean("isSata", false);
            pageId = getArguments().getString("aarPageId", "100001");
        }
    }


    @Override
    public void initData() {
        super.initData();
        // Span width is chosen by item type. Two-across horizontal items take 162, three-across
        // vertical items take 106, and the two spacer types take 6 and 15. Every other type, and
        // any type added later, falls through to 360.
        binding.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                BaseViewModel2 viewModel2 = viewModel.items.get(i);
                ListItemType itemType = (ListItemType) viewModel2.getItemType();
                switch (itemType) {
                    case RV_TYPE_HORIZONTAL_2N:
                        return 162;
                    case RV_TYPE_VERTICAL_3N:
                        return 106;
                    case EMPTY_W6:
                        return 6;
                    case EMPTY_W15:
                        return 15;
                    default:
                        break;
                }
                return 360;
            }
        });
        viewModel.pageId = pageId;
        // Reports item show times under the title prefixed with "通用页面-", over the same items list
        // the adapter shows.
        binding.recyclerView.addOnScrollListener(new RvShowTimeScrollListener(getParentFragmentManager(), hashCode(), viewModel.items, "通用页面-" + this.pageTitle));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // getChildAdapterPosition returns a negative position for a view being removed, so
                // the range check skips such views instead of indexing out of bounds.
                int position = parent.getChildAdapterPosition(view);
                if (position >= 0 && position < viewModel.items.size()) {
                    BaseViewModel2 viewModel2 = viewModel.items.get(position);
                    if (viewModel2 instanceof DetailItemViewModel) {
                        DetailItemViewModel detailItemViewModel = (DetailItemViewModel) viewModel2;
                        // A big single-picture item gets a 20dp top gap only from position 2 on,
                        // so the first two rows stay flush. Other detail items get their own left
                        // and right pixel margins and no top gap.
                        if (detailItemViewModel.getItemType().equals(ListItemType.RV_TYPE_SINGLE_BIG_PIC) && position > 1) {
                            outRect.set(0, DensityUtils.dp2px(20), 0, 0);
                        } else {
                            outRect.set(detailItemViewModel.marginLeftPx, 0, detailItemViewModel.marginRightPx, 0);
                        }
                    } else if (viewModel2 instanceof BannerContainerViewModel) {
                        // Banners get the same 20dp top gap from position 2 on. Every other
                        // view-model type gets no offset.
                        if (position > 1) {
                            outRect.set(0, DensityUtils.dp2px(20), 0, 0);
                        }
                    }
                }

            }
        });
        // Must run after the view model exists, since setRefreshHeader registers an observer on it
        // and its refresh callback writes its paging fields.
        setRefreshHeader(binding.refreshLayout);
        if (binding.refreshLayout != null) {
            // Starts load-more in line with the view model's noMore flag. PageDetailObserver later
            // switches it per page.
            binding.refreshLayout.setEnableLoadMore(!viewModel.noMore);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The footer is inflated with a context themed by getTargetTheme rather than the
        // activity's own theme.
        ContextThemeWrapper aar2 = new ContextThemeWrapper(getActivity(), getTargetTheme());
        binding.refreshLayout.setRefreshFooter(new DefSmartLoadingFooter(aar2));


        viewModel.events.refreshFinished.observe(this, new RefreshObserver(this));
        viewModel.events.loadMoreFinished.observe(this, new LoadMoreObserver(this));
        viewModel.events.pageDetailEvent.observe(this, new PageDetailObserver(this));
        // One scroll listener drives both the isLoading2 flag and the auto-play manager.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (autoPlayMuteVideoManager != null) {
                    autoPlayMuteVideoManager.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds for GridLayoutManager because it extends LinearLayoutManager.
                // isLoading2 becomes true as soon as the first visible item is past position 0.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                viewModel.isLoading2.set(firstVisibleItemPosition > 0);
                if (autoPlayMuteVideoManager != null) {
                    autoPlayMuteVideoManager.onScrolled(dx, dy);
                }
            }
        });
        viewModel.events.itemClickEvent.observe(this, new ContentClickObserver(this));
    }


    /**
     * Turns a tapped item into a content-click report and then opens the target page with the same
     * data.
     */
    static class ContentClickObserver implements Observer<SignContentEntity> {

        private WeakReference<LongVideoChannelFragment> fragmentRef;

        public ContentClickObserver(LongVideoChannelFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onChanged(SignContentEntity signContentEntity) {
            LongVideoChannelFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            ArrayMap<String, String> contentClickMap = new ArrayMap<>();
            contentClickMap.put("pageID", fragment.pageId);
            // linkMap carries navigation extras only. contentClickMap is both reported and handed
            // to navigation.
            ArrayMap<String, String> linkMap = new ArrayMap<>();
            String linkValue = PageNavigationUtils.getTargetLinkValue(signContentEntity.linkValue);
            linkMap.put("parentSid", signContentEntity.parentSid);
            // A resume position is passed only for a partly watched item. A zero time or a
            // completed item starts from the beginning.
            if (signContentEntity.videoPlayTime > 0 && !signContentEntity.isComplete()) {
                linkMap.put("videoPlayTime", String.valueOf(signContentEntity.videoPlayTime));
            }
            if (!TextUtils.isEmpty(signContentEntity.eid)) {
                linkMap.put("videoEid", signContentEntity.eid);//第三方来源的影片eID
            }
            contentClickMap.put("name", signContentEntity.title);//内容名称
            contentClickMap.put("classID", signContentEntity.contentType);//类别ID
            // For linkType 96 (a fragment of a film) the resolved link value is reported as
            // partVideoID and parentSid as videoID. For any other type the link value is the
            // videoID. For example, linkType 96 with link "A" and parent "B" reports partVideoID=A
            // and videoID=B.
            if (96 == signContentEntity.linkType) {//跳转类型为片段
                contentClickMap.put("partVideoID", linkValue);//片段ID
                contentClickMap.put("videoID", signContentEntity.parentSid);//片段所属影片ID
            } else {
                contentClickMap.put("videoID", linkValue);//影片ID
            }
            contentClickMap.put("modulePos", String.valueOf(signContentEntity.modulePosition));//模块坐标
            contentClickMap.put("moduleType", String.valueOf(signContentEntity.moduleType));//模块类型
            contentClickMap.put("moduleID", signContentEntity.elementCode);//模块ID
            contentClickMap.put("position", String.valueOf(signContentEntity.contentPosition));//模块内列坐标
            contentClickMap.put("source", signContentEntity.source);//用户行为来源
            CollectionUtils.hashMapAddToArrayMap(contentClickMap, signContentEntity.contentCommonData);
            // Written again after the common data is merged, so that if the merge put a pageID
            // key, this fragment's page id replaces it.
            contentClickMap.put("pageID", fragment.pageId);//页面ID
            DataReportUtils.getInstance(fragment.viewModel.getApplication()).reportContentClick(contentClickMap);
            PageNavigationUtils.startTargetPageByType(fragment.viewModel.getApplication(), signContentEntity.linkType, linkValue, signContentEntity.title, linkMap, contentClickMap);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh adapter is made for each new view, and the manager is then pointed at it and at
        // the new RecyclerView.
        channelRecyclerViewAdapter = new ChannelRecyclerViewAdapter();
        binding.recyclerView.setAdapter(channelRecyclerViewAdapter);
        if (autoPlayMuteVideoManager == null) {
            autoPlayMuteVideoManager = new AutoPlayMuteVideoManager(getContext().getApplicationContext());
        } else {
            autoPlayMuteVideoManager.resetData();
        }
        autoPlayMuteVideoManager.setAdapter(channelRecyclerViewAdapter).setRecyclerView(binding.recyclerView);
        channelRecyclerViewAdapter.setAutoPlayMuteVideoViewModel(autoPlayMuteVideoManager);

    }

    /**
     * Safe to call before the view model exists; it is then a no-op.
     */
    public void reLoadHistory() {
        if (viewModel != null) {
            viewModel.reLoadHistoryList();
        }
    }

    /**
     * Does nothing once the binding is gone. autoRefresh goes through the header's onRefresh
     * below, so it reloads from page 1.
     */
    public void refreshPage() {
        if (binding == null) return;
        binding.recyclerView.scrollToPosition(0);
        binding.refreshLayout.autoRefresh();
    }

    protected void setRefreshHeader(final RefreshLayout refreshlayout) {

        // Needs an attached activity; it is used for colours and dp conversion.
        final Activity activity = getActivity();
        int normalAnimColor = activity.getResources().getColor(R.color.main_tab_channel_text_highlight);
        refreshlayout.setDragRate(1.0f);
        final BallPulseHeader header = new BallPulseHeader(activity).setNormalColor(normalAnimColor).setAnimatingColor(normalAnimColor);
        header.setRadiusWidth(DisplayUtils2.dip2px(activity, 2.5f));

        // 200 ms rebound with ease-in-out. The header is full width and 52dp tall, and the balls
        // use a 2.5dp radius.
        refreshlayout.setReboundDuration(200);
        refreshlayout.setReboundInterpolator(new AccelerateDecelerateInterpolator());
        refreshlayout.setRefreshHeader(header, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils2.dip2px(activity, 52));


        // A non-empty refresh error message is shown as an animated bar by RefreshErrorObserver.
        viewModel.getUC().getRefreshErrorMsg().observe(this, new RefreshErrorObserver(this));

        refreshlayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull resets paging to page 1 and stamps the request time before reloading with
                // refresh=true.
                viewModel.selectedTabIndex = 1;
                viewModel.lastRequestTime = System.currentTimeMillis();
                loadPageDetail(true);
            }

        });
    }

    /**
     * Shows a refresh error as a bar that drops open, holds, and folds away, and ends the refresh
     * when it starts folding.
     */
    static class RefreshErrorObserver implements Observer<String> {

        private WeakReference<LongVideoChannelFragment> fragmentRef;

        public RefreshErrorObserver(LongVideoChannelFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onChanged(String s) {
            LongVideoChannelFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            // An empty or null message is ignored. Otherwise the ball header is hidden now and
            // shown again on the next prepare-refresh callback.
            if (!TextUtils.isEmpty(s)) {
                final View view = fragment.binding.getRoot();
                final BallPulseHeader header = (BallPulseHeader) fragment.binding.refreshLayout.getRefreshHeader();
                if (header != null) {
                    header.setVisibility(false);
                }
                header.addRefreshFinishListener(new RefreshFinishListenerOwner.RefreshFinishListener() {
                    @Override
                    public void onPrepareRefresh(RefreshHeader refreshHeader) {
                        header.setVisibility(true);
                    }

                    @Override
                    public void onRefreshFinish(RefreshHeader refreshHeader) {

                    }
                });

                final TextView msgView = view.findViewById(R.id.refresh_msg);
                final LinearLayout rootView = view.findViewById(R.id.layout_refresh_msg);
                msgView.setText(s);
                msgView.setVisibility(View.VISIBLE);
                rootView.setVisibility(View.VISIBLE);
                // Pivot 0 makes the scale grow down from the bar's top edge.
                rootView.setPivotY(0);
                AnimatorSet animSet = new AnimatorSet();
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(rootView, "scaleY", 0f, 1f);
                anim1.setDuration(300);
                AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
                anim1.setInterpolator(interpolator);
                ObjectAnimator anim3 = ObjectAnimator.ofFloat(rootView, "scaleY", 1f, 0f);
                anim3.setDuration(200);
                anim3.setInterpolator(interpolator);

                // A translation from 0 to 0 changes nothing and only fills 500 ms. Played in
                // sequence, this gives 300 ms open, a 500 ms hold and 200 ms close, 1000 ms in
                // all.
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(rootView, "translationY", 0f, 0f);
                anim2.setDuration(500);
                animSet.playSequentially(anim1, anim2, anim3);
                anim3.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The refresh is finished when the close starts, not at the end. The bar
                        // is set GONE once the close ends.
                        if (fragment.binding != null) {
                            fragment.binding.refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        rootView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });

                animSet.start();

            }
        }
    }


    //结束刷新动作
    static class RefreshObserver implements Observer<Boolean> {
        private WeakReference<LongVideoChannelFragment> fragmentRef;

        public RefreshObserver(LongVideoChannelFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onChanged(Boolean success) {
            LongVideoChannelFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            fragment.binding.refreshLayout.finishRefresh();
            fragment.autoPlayMuteVideoManager.onRefresh();
        }
    }

    //结束加载更多动作
    static class LoadMoreObserver implements Observer<Boolean> {
        private WeakReference<LongVideoChannelFragment> fragmentRef;

        public LoadMoreObserver(LongVideoChannelFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Like RefreshObserver, the value is ignored. The manager is told first, then load-more is
         * finished.
         */
        @Override
        public void onChanged(Boolean success) {
            LongVideoChannelFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            fragment.autoPlayMuteVideoManager.onLoadFinish();
            fragment.binding.refreshLayout.finishLoadMore();
        }
    }


    /**
     * Applies each loaded page: ends load-more, passes page-1 data up to the host, and advances
     * paging.
     */
    static class PageDetailObserver implements Observer<PageDetailEntity> {
        private WeakReference<LongVideoChannelFragment> fragmentRef;

        public PageDetailObserver(LongVideoChannelFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onChanged(PageDetailEntity pageDetail) {
            LongVideoChannelFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            if (fragment.binding == null || fragment.binding.refreshLayout == null) {
                return;
            }
            // Load-more is finished with a 750 ms delay.
            fragment.binding.refreshLayout.finishLoadMore(750);
            // Runs only when the page just loaded was page 1, checked before the increment below.
            // The page is then passed to the hosting activity or to the parent main fragment,
            // whichever hosts this fragment.
            if (fragment.viewModel.selectedTabIndex == 1 && fragment.viewModel.selectedPage != null) {
                if (fragment.getActivity() instanceof LongVideoChannelActivity) {
                    ((LongVideoChannelActivity) fragment.getActivity()).refreshPageGroupInfo(fragment.viewModel.selectedPage);
                } else {
                    Fragment parentFragment = fragment.getParentFragment();
                    if (parentFragment instanceof LongVideoMainFragment) {
                        ((LongVideoMainFragment) parentFragment).refreshPageGroupInfo(fragment.mLinkValue, pageDetail);
                    }
                }
            }

            if (pageDetail != null) {
                // selectedTabIndex works as the page number, with 12 items per page. With count
                // 30, page 1 (12) and page 2 (24) keep load-more on and step to pages 2 and 3, and
                // page 3 (36 >= 30) turns it off. A null result changes nothing.
                boolean noMore = fragment.viewModel.selectedTabIndex * 12 >= pageDetail.count;
                if (noMore) {
                    fragment.binding.refreshLayout.setEnableLoadMore(false);
                } else {
                    fragment.binding.refreshLayout.setEnableLoadMore(true);
                    fragment.viewModel.selectedTabIndex++;
                }
            }
        }
    }

    private void loadData() {
        // -1 marks a page never loaded, so only the first resume loads. Later resumes just notify
        // the auto-play manager.
        if (viewModel.selectedTabIndex == -1) {
            viewModel.selectedTabIndex = 1;
            setCurPage(viewModel.selectedPage);
            loadPageDetail(false);
        }
        if (autoPlayMuteVideoManager != null) {
            autoPlayMuteVideoManager.onFragmentResume(true);
        }
    }

    private void loadPageDetail(Boolean refresh) {
        // No link value means nothing can be requested, so the empty state is shown instead.
        if (TextUtils.isEmpty(mLinkValue)) {
            viewModel.showLoadEmpty();
            return;
        }
        viewModel.loadImgTagBeforeDetail(refresh);
    }

    private void setCurPage(PageGroupEntity.PageEntity pageEntity) {
        if (getActivity() instanceof LongVideoChannelActivity) {
            ((LongVideoChannelActivity) getActivity()).setCurPageItem(pageEntity);
        }
    }

    @Override
    protected boolean isReloadWhenNetworkChanged() {
        // Reloads on network change only while still on page 1 with nothing shown.
        return viewModel.selectedTabIndex == 1 && (viewModel.items == null || viewModel.items.isEmpty());
    }

    @Override
    protected void onReload() {
        loadPageDetail(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume : " + isVisible() + this);
        // Inside the main fragment's pager, only a visible page loads, so hidden tabs wait. Any
        // other host loads right away.
        if (getParentFragment() instanceof LongVideoMainFragment) {
            if (isVisible()) {
                loadData();
            }
        } else {
            loadData();
        }
    }

    @Override
    public HashMap getStatMap() {
        // Adds the channel's link value as pageClassID to the base stats.
        HashMap map = super.getStatMap();
        map.put("pageClassID", mLinkValue);
        return map;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (autoPlayMuteVideoManager != null) {
            autoPlayMuteVideoManager.onFragmentDestroy();
        }
        // Detaches any player view from the shared PlayerManager2.
        PlayerManager2.getInstance(getContext().getApplicationContext()).setPlayerView(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a visible page pauses its auto-play.
        if (isVisible()) {
            if (autoPlayMuteVideoManager != null) {
                autoPlayMuteVideoManager.onFragmentPause(false);
            }
        }
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    /** The theme the load-more footer is drawn in: the app's own. */
    private int getTargetTheme() {
        return R.style.AppTheme;
    }

    @Override
    public String getPageTitle() {
        return pageTitle;
    }

    @Override
    public String getStatPageId() {
        // Returns the page id only when the isSata argument was true; otherwise it returns null.
        if (isSata) {
            return pageId;
        } else {
            return null;
        }
    }
}
