/*
 * Shows the video list of the push landing page. init builds a fixed channel "8008" and resolves
 * the pushed video either from a deep-link URI or from a serialized "video_info" extra.
 * initViewModel then asks PushLandingPageViewModel for related videos and observes the reply.
 * onDataReceived removes duplicate IDs, converts the articles, marks the first one as the main
 * video, fills the adapter, hides the masking view and starts list exposure one second later.
 * Exposure callbacks report each item through PageStatReporter at most once, and pausing resets
 * the exposure helper.
 */
package com.heytap.yoli.feature.pushlandingpage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.tools.NamedTask;
import com.heytap.mid_kit.common.base.BaseVideoListFragment;
import com.heytap.mid_kit.common.exposure.ExposureRecyclerHelper;
import com.heytap.mid_kit.common.exposure.ExposureSlideWindow;
import com.heytap.mid_kit.common.itemadapter.FeedsContext;
import com.heytap.mid_kit.common.itemadapter.MultiItemViewAdapter;
import com.heytap.mid_kit.common.j.FeedsPreloadStrategy;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.stat_impl.PageStatReporter;
import com.heytap.mid_kit.common.utils.SourcePrefixUtils;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.view.RecycleViewFooter;
import com.heytap.player.PlayerHolder;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.R;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.databinding.FragmentPushLandingPageBinding;
import com.heytap.yoli.detail.DetailJumper;
import com.heytap.yoli.feature.album.ui.ScrollSpeedLinearLayoutManager;
import com.heytap.yoli.feature.pushlandingpage.viewModel.PushLandingPageViewModel;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.ui.VideoPreloadTask;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.yoli.route.VideoOpenEntity;
import com.heytap.yoli.route.VideoRouteInterceptor;
import com.heytap.yoli.statistic_api.stat.cache.StyleCategory;
import com.heytap.yoli.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

/**
 * push落地页视频列表页
 */

public class VideoListPageFragment extends BaseVideoListFragment<FeedsVideoInterestInfo, VideoListAdapterMultiItem.ViewHolder> {

    private static final String TAG = "VideoListPageFragment";

    private FragmentPushLandingPageBinding mBinding;
    private VideoListAdapterMultiItem mAdapter;
    private VideoPreloadTask mPreloadManager;
    /**
     * The pushed video; it stays null when neither source yields one, and its article ID is used
     * as the main ID in conversion and statistics.
     */
    private FeedsVideoInterestInfo mVideoInfo;
    private PushLandingPageViewModel mPushLandingPageViewModel;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Created in initView with the exposure callback and started by onDataReceived after data
     * arrives.
     */
    private ExposureRecyclerHelper listExposure;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        super.init();
        onVideoNeedStop();
        channel = new Channel();
        channel.setFromId("8008");
        channel.setChannelId("8008");
        channel.setName("push落地页");

        Intent intent = getActivity().getIntent();
        FeedsVideoInterestInfo info;

        // The deep-link path needs both the from_deep_link flag and a uri_data extra; any other
        // intent is read as a serialized video_info extra.
        if (intent.getBooleanExtra("from_deep_link", false) && intent.hasExtra("uri_data")) {
            VideoOpenEntity openEntity = VideoRouteInterceptor.uriHelper.parseFromUri(intent);
            // A URI that cannot be parsed or whose entity is invalid leaves info null, which leads
            // to the error toast below.
            if (openEntity != null && openEntity.isValid()) {
                info = new FeedsVideoInterestInfo();
                info.setArticleId(openEntity.getId());
                info.setSource(openEntity.getSource());
                info.setFormId(channel.getFromId());
            } else {
                info = null;
            }
        } else {
            Serializable object = intent.getSerializableExtra("video_info");
            info = (FeedsVideoInterestInfo) object;
        }

        // On this early return mVideoInfo stays null and the channel gets no type or source, so
        // initViewModel makes no request and reportEnter does nothing.
        if (info == null) {
            ToastCompat2.makeText(getContext(), R.string.error_tip_service, Toast.LENGTH_LONG).show();
            return;
        }
        mVideoInfo = info;
        channel.setType("video");
        channel.setSource(info.getSource());
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // Scoped to this fragment, so the list data is tied to the fragment rather than the
        // activity.
        mPushLandingPageViewModel = ViewModelProviders.of(this).get(PushLandingPageViewModel.class);
        mPushLandingPageViewModel.getVideoDatas().observe(this, this::onDataReceived);
        // Reads mVideoInfo as set by init; when it is null only a log line is written.
        if (mVideoInfo != null) {
            Map<String, String> params = DetailJumper.completRefreshParam(mVideoInfo, ComeFromType.COME_FROM_TYPE_PUSH, "list");
            mPushLandingPageViewModel.getRelativeVideos(params, "video");
        } else {
            CommonLog.i(TAG, "video info is null.");
        }

        //主线程空闲时上报进入页面
        Looper.myQueue().addIdleHandler(() -> {
            reportEnter();
            return false;
        });
    }

    @Override
    protected void registerLiveDataBus() {
        super.registerLiveDataBus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onFragmentResume(boolean manual) {
        super.onFragmentResume(manual);
    }

    @Override
    protected void onFragmentPause(boolean manual) {
        super.onFragmentPause(manual);
        // Clears the helper's exposure counting so visible items can be counted again after the
        // page is resumed.
        resetExposure();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonLog.i(TAG, "fullscreen onActivityResult %d,%d", requestCode, resultCode);
        // Only results for request codes 1000 and 1010 with RESULT_OK refresh a list item, while
        // the adapter gets every result at the end.
        if ((requestCode == 1000 || (requestCode == 1010))
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Serializable object = data.getSerializableExtra("video_info");
                FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) object;

                if (info != null) {
                    // The cast holds because initView installs a ScrollSpeedLinearLayoutManager;
                    // the visible range limits which rows updateItem looks at.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.recyclerView.getLayoutManager();
                    int firstPos = layoutManager.findFirstVisibleItemPosition();
                    int lastPos = layoutManager.findLastVisibleItemPosition();
                    mAdapter.updateItem(info, firstPos, lastPos);
                }
            }

        }
        mAdapter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_push_landing_page, container, false);
        //页面不需要下拉刷新
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setEnableLoadMore(true);
        mBinding.refreshLayout.setRefreshFooter(new RecycleViewFooter(getContext()));
        mBinding.refreshLayout.setFooterMaxDragRate(1);
        // The footer dimension is read in pixels and converted to dp, as setFooterHeight expects.
        mBinding.refreshLayout.setFooterHeight(DisplayUtils2.px2dp(getActivity(),
                (int) (Objects.requireNonNull(getActivity()).getResources()
                        .getDimension(R.dimen.recycler_footer_height))));
        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        mBinding.refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mBinding.refreshLayout.setEnableOverScrollBounce(true);
        mBinding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The field is typed LinearLayoutManager, so a cast is needed to turn on slow scrolling.
        mLinearLayoutManager = new ScrollSpeedLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        ((ScrollSpeedLinearLayoutManager)mLinearLayoutManager).useSlowScroll();

        mBinding.recyclerView.setLayoutManager(mLinearLayoutManager);
        // getVideoListAdapter creates the adapter lazily, and onDataReceived fills this same
        // instance.
        mBinding.recyclerView.setAdapter(getVideoListAdapter());
        // exposure is an instance field set when the fragment is constructed, so it is already
        // non-null here.
        listExposure = new ExposureRecyclerHelper(mBinding.recyclerView, exposure, ExposureRecyclerHelper.getDefaultPolicy());

        return mBinding.getRoot();
    }

    private FeedsContext setupChannelFeedsContext() {
        FeedsContext feedsContext = new FeedsContext();
        feedsContext.mActivity = getActivity();
        Map<String, Object> params = new HashMap<>();
        params.put("ChannelInfo", channel);
        feedsContext.mParams = params;
        feedsContext.mChannel = channel;
        feedsContext.mLifecycleOwner = this;
        feedsContext.mFragmentManager = getFragmentManager();
        return feedsContext;
    }

    /**
     * A null or empty result leaves the adapter unchanged and the masking view visible. Otherwise
     * the first item becomes the main video with its own ID as the main article ID, and setDatas
     * replaces the list.
     */
    protected void onDataReceived(List<PbFeedList.Article> articles) {
        List<FeedsVideoInterestInfo> list = filterVideoArticles(articles, null);
        if (ListUtils.isListEmpty(list)) {
            return;
        }
        list.get(0).setMainVideo(true);
        list.get(0).setMainArticleId(list.get(0).getArticleId());
        mAdapter.setDatas(list);
        mBinding.masking.setVisibility(View.GONE);
        // Exposure starts 1000 ms later on the main thread, and the null check covers the case
        // where the view was never created.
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
     * Returns null for empty input; otherwise it appends converted items to list, or to a new list
     * when list is null, keeping the first occurrence of each article ID.
     */
    private List<FeedsVideoInterestInfo> filterVideoArticles(List<PbFeedList.Article> articles, List<FeedsVideoInterestInfo> list) {
        if (ListUtils.isListEmpty(articles)) {
            CommonLog.i(TAG, "onDataReceived:video list is empty!");
            return null;
        }
        CommonLog.i(TAG, "onDataReceived:video list size is %d!", articles.size());
        if (list == null) {
            list = new ArrayList<>();
        }
        //debug mod 加一点随机数据 进 视频列表
        if (CommonBuildConfig.DEBUG && articles.size() > 1) {
            int listSize = articles.size() - 1;
            articles.add(articles.get(new Random().nextInt(listSize)));
            articles.add(articles.get(new Random().nextInt(listSize)));
            articles.add(articles.get(new Random().nextInt(listSize)));
            articles.add(articles.get(new Random().nextInt(listSize)));
            articles.add(articles.get(new Random().nextInt(listSize)));
        }

        //判断是否有重复的数据
        boolean hasDuplicate = false;
        // Filled in descending order with the positions of later copies. Example: IDs [a, b, a, c,
        // b] mark positions 4 and 2, so the result is [a, b, c].
        List<Integer> duplicateIndex = new ArrayList<>();
        int len = articles.size();
        // Each article is compared with every earlier one, so the cost grows quadratically with
        // list length.
        for (int i = len - 1; i >= 0; i--) {
            PbFeedList.Article article = articles.get(i);
            CommonLog.d(TAG, "onDataReceived:info index is %d, id is %s, title is %s", i, article.getId(),
                    article.getTitle());
            for (int j = i - 1; j >= 0; j--) {
                if (articles.get(j).getId().equals(article.getId())) {
                    duplicateIndex.add(i);
                    break;
                }
            }
        }
        if (!ListUtils.isListEmpty(duplicateIndex)) {
            CommonLog.d(TAG, "onDataReceived:has duplicate video %d", duplicateIndex.size());
            hasDuplicate = true;
        }

        for (int i = 0; i < len; i++) {
            PbFeedList.Article article = articles.get(i);

            if (hasDuplicate && duplicateIndex.contains(i)) {//丢弃重复id的数据
                CommonLog.d(TAG, "onDataReceived:duplicate info id is %s, title is %s", article.getId(), article.getTitle());
                continue;
            }

            // Conversion uses the pushed video's article ID, which is non-null here because
            // related videos are only requested when mVideoInfo is set.
            FeedsVideoInterestInfo info = FeedsVideoInterestParser.convortArticleToFeedsVideoInterestInfo(article, null,
                    channel.getChannelId(), mVideoInfo.getArticleId());
            list.add(info);
        }

        CommonLog.d(TAG, "onDataReceived:FeedsVideoInterestInfo has %d", list.size());
        return list;
    }

    @Override
    protected VideoListAdapterMultiItem getVideoListAdapter() {
        if (mAdapter == null) {
            mAdapter = new VideoListAdapterMultiItem(setupChannelFeedsContext());
            mAdapter.setOutPercent(0.1F);
            mAdapter.setExposureTime(0L);
            mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {});
            // The adapter's own exposure callback only logs positions; the statistics come from
            // listExposure via onExposureFinishCore.
            mAdapter.setExposureFunc(itemlist -> {
                for (MultiItemViewAdapter.ExposureItem item : itemlist) {
                    CommonLog.d(TAG, "exposureItem %d", item.mPosition);
                }
            }, null);
        }
        return mAdapter;
    }

    @Override
    protected VideoPreloadTask getPreloadManager(Context context) {
        // The preload task is created once, with a source prefix derived from the channel, and
        // reused afterwards.
        if (mPreloadManager != null) {
            return mPreloadManager;
        }

        String sourcePrefix = SourcePrefixUtils.getPreloadSourcePrefix(channel);

        mPreloadManager = new VideoPreloadTask(context, sourcePrefix, new FeedsPreloadStrategy());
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


    /**
     * Receives positions from ExposureRecyclerHelper and passes them to onExposureFinishCore.
     */
    ExposureSlideWindow.ExposureCallback exposure = position -> {
        onExposureFinishCore(position);
    };

    //进入页面统计
    private void reportEnter() {
        // Skipped when no pushed video was resolved, since both IDs in the report come from the
        // pushed video and the channel.
        if (mVideoInfo == null) {
            return;
        }
        PageStatReporter.launch(AppContextHolder.getInstance().getAppContext(),
                mVideoInfo.getArticleId(), channel.getChannelId());
    }

    //曝光item上报
    private void onExposureFinishCore(int pos) {
        CommonLog.i(TAG, "onExposureFinishCore enter mAdapter?%b  pos:%d", mAdapter == null, pos);
        if (mAdapter == null) {
            return;
        }
        FeedsVideoInterestInfo itemData = mAdapter.getItem(pos);
        // The exposed flag lives on the item, so each item is reported only once; resetExposure
        // does not clear it.
        if (itemData != null && !itemData.isExposed()) {
            String category = StyleCategory.getCategoryByStyleType(itemData.getStyleType());
            // Items with view type 100 are reported under category "smallVideo" instead of the one
            // derived from their style type.
            if (itemData.getViewType() == 100) {
                category = "smallVideo";
            }

            PageStatReporter.exposure(AppContextHolder.getInstance().getAppContext(),
                    channel.getChannelId(), mVideoInfo.getArticleId(),
                    itemData.getTitle(), itemData.getArticleId(), category, itemData.getCategory(),
                    itemData.getSourceName(), "0", pos + "", itemData.getIssuedReason());
            itemData.setExposed(true);
        }
    }

    //重新切换页面  曝光计数清零
    private void resetExposure() {
        // Null until initView has run, for example when a pause comes before the view is created.
        if (listExposure != null) {
            listExposure.reset();
        }
    }
}
