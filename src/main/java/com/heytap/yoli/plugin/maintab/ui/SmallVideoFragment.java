/*
 * Small-video channel page showing a two-column grid on top of ChannelPageFragment. Its channel
 * comes from setArguments, or, failing that, is built from SmallVideoChannelConfig in onCreate.
 * That source decides both the top padding in onCreateView and whether a home-tab tap refreshes.
 * Refreshes are triggered by LiveDataBus messages, and stats are reported under its own page and
 * module ids.
 */
package com.heytap.yoli.plugin.maintab.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.DisplayUtils2;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.config.SmallVideoChannelConfig;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.utils.TabTypeHelper;
import com.heytap.mid_kit.common.view.BallPulseHeader;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.maintab.viewModel.MainTabShareViewModel;
import com.heytap.yoli.network_observer.NetworkUtils2;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Item;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PagePositionInfo;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 小视频频道
 */

public class SmallVideoFragment extends ChannelPageFragment {
    private static final String TAG = "SmallVideoFragment";
    private MainTabShareViewModel mainTabShareViewModel;

    /**
     * default value:true
     * sign to identify where the channel info comes from
     */
    private boolean mIsDispatcherFromServer = true;
    // 是否已经发送过创建完成事件，避免重复post
    private boolean isPostCreateFinishBefore = false;

    public SmallVideoFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adLocation = "verticalFeed";

        // Also covers arguments without a "Channel" entry, which leave channel null after
        // setArguments.
        if (channel == null) {
            mIsDispatcherFromServer = false;
            channel = genSmallVideoChannelInfo();
        }
        videoListViewModel.setChannelInfo(channel);
        isPostCreateFinishBefore = false;
        mPageId = "2001";

        // The ViewModel is scoped to the activity, so other fragments of the same activity get
        // this same instance.
        mainTabShareViewModel = ViewModelProviders.of(this.getActivity()).get(MainTabShareViewModel.class);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Current exposures are reported on resume only when the page is not inside a view pager.
        if (!isInViewPager) {
            exposeHelper.exposeCurrent();
        }
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        // Null arguments leave both the channel and the flag unchanged.
        if (args != null) {
            channel = (Channel) args.getSerializable("Channel");
            mIsDispatcherFromServer = true;
            CommonLog.i(TAG, "***>>>get the channel from setArguments:" + (channel == null ? "" : channel.toString()));
        }
        super.setArguments(args);
    }

    @Override
    protected void setLayoutManager() {
        // Two columns per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    @Override
    protected void setLoadingViewType() {
        binding.setLoadingViewType(2);
    }

    @Override
    protected boolean checkNeedRefreshFromNet() {
        Context ctx = AppContextHolder.getInstance().getAppContext();
        boolean networkAvailable = NetworkUtils2.isNetworkAvailable(ctx);
        return networkAvailable;
    }

    @Override
    protected void setRefreshHeader(RefreshLayout refreshLayout) {
        Activity activity = getActivity();
        // The same highlight color is used for both the idle and the animating dots; the header is
        // 52 dp tall.
        int textColor = activity.getResources().getColor(R.color.main_tab_channel_text_highlight);
        refreshLayout.setDragRate(1.0f);
        //下拉刷新头
        RefreshHeader refreshHeader = new BallPulseHeader(activity).setNormalColor(textColor)
                .setAnimatingColor(textColor)
                .setRadius(DensityUtil.dp2px(2.5f));
        refreshLayout.setRefreshHeader(refreshHeader, ViewGroup.LayoutParams.MATCH_PARENT, com.heytap.yoli.utils.ScreenUtils.dip2px(activity, 52));
        refreshLayout.setReboundInterpolator(new LinearInterpolator());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        //fragment中需要自己控制顶部状态栏的高度，添加一个padding
        if (!mIsDispatcherFromServer) {
            // Only a page whose channel was generated locally adds top padding equal to the status
            // bar height.
            binding.getRoot().setPaddingRelative(0, DisplayUtils2.getStatusBarHeight(getContext()), 0, 0);
        }
        binding.getRoot().setBackgroundColor(getContext().getResources().getColor(R.color.item_normal_color));
        //发送创建完成事件
        if (!isPostCreateFinishBefore) {
            // This tells other observers of "small_video_create_finish" that the view exists; the
            // flag keeps it to one post per onCreate.
            LiveDataBus.get().with("small_video_create_finish").postValue(new Object());
            isPostCreateFinishBefore = true;
        }
        return view;
    }


    private void startRefresh(Object o) {
        // Only String messages are acted on, and only while the page is visible. A small-video tab
        // message always refreshes; a home-page message refreshes only a server-provided channel
        // that is currently selected. Any other value is ignored.
        if (isVisibleToUser && o instanceof String) {

            if (TabTypeHelper.TabType.SMALL_VIDEO.getType().equals(o)) { //小视频双击刷新
                autoRefresh();
            } else if (TabTypeHelper.TabType.HOME_PAGE.getType().equals(o)) { //小视频当前页面，当home也在这个页面时，点击自动刷新
                if (mIsDispatcherFromServer && isSelectedChannelFragment()) {
                    autoRefresh();
                }
            }
        }
    }

    private void autoRefresh() {
        // Bus messages can arrive when the view or refresh layout is gone, so nothing happens
        // unless all three exist. The list scrolls to the top before the refresh starts.
        if (binding != null && binding.recyclerView != null && refreshLayout != null) {
            binding.recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void addRefreshTabLiveDataBus() {
        // Both bus keys share one handler, and passing this as the owner ties both observers to
        // the fragment's lifecycle.
        LiveDataBus.get().with("refresh_maintab").observe(this, this::startRefresh);
        LiveDataBus.get().with("main_back_updata_item").observe(this, this::startRefresh);
    }

    public static Channel genSmallVideoChannelInfo() {
        // The id, from-id and type come from SmallVideoChannelConfig; the name is fixed, and the
        // channel is marked as a tab.
        Channel channel = new Channel();
        channel.setChannelId(SmallVideoChannelConfig.getInstance().getChannel());
        channel.setFromId(SmallVideoChannelConfig.getInstance().getCategory());
        channel.setType(SmallVideoChannelConfig.getInstance().getType());
        channel.setTab(true);
        channel.setName("小视频");
        CommonLog.i(TAG, "genSmallVideoChannelInfo:" + channel.toString());
        return channel;
    }

    @Override
    protected String getModuleId() {
        return "1001";
    }

    @Override
    protected String getPageId() {
        return "2001";
    }

    private void statGo2Detail(FeedsVideoInterestInfo interestInfo, int pos, String feedsAb) {

        Item realTimeData = interestInfo.getRealTimeData();
        // positionInfo stays null when the item has no real-time data.
        PagePositionInfo positionInfo = realTimeData != null ?
                new PagePositionInfo(realTimeData.getRefreshTimes(), realTimeData.getPosition(), interestInfo.getIssuedReason()) : null;

        // The colorful-theme flag is sent as 1 or 0, and the doodle as 0 when there is no channel.
        FeedStatReporter.go2VideoDetail(getContext(), getPageId(), modelPos(), getModuleId(), pos, interestInfo.getTitle(),
                interestInfo.getArticleId(), feedsAb, interestInfo.getSource(), 0, interestInfo.getCategory(),
                positionInfo, channel != null && channel.isColorfulTheme() ? 1 : 0,
                channel != null ? channel.getChannelDoodle() : 0, interestInfo.getTrackParam(), interestInfo.getMainArticleId());
    }

    @Override
    protected boolean isNeedExpose() {
        return false;
    }

    @Override
    protected void statChannelViewTime(long spentMills, Context ctx) {
        // Nothing is reported without a context; the spent milliseconds are sent as a string.
        if (ctx != null) {
            FeedStatReporter.channelViewTime(ctx, getPageId(), modelPos(), getModuleId(), -1, String.valueOf(spentMills));
        }
    }

    /**
     * 是否是小视频频道
     */
    public static boolean isSmallVideoChannel(Channel channel) {
        if (channel == null) {
            return false;
        }
        // Matches the channel type "smallvideo" regardless of letter case.
        return "smallvideo".equalsIgnoreCase(channel.getType());
    }
}
