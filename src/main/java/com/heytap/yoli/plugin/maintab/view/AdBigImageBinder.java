/*
 * Binds a full-width ad card in the main-tab video list. createViewHolder inflates the layout,
 * bindData fills it from a FeedsVideoInterestInfo and prepares the download button, and
 * bindWithExtras wires the click handlers. A tap on the image, the content area or the bottom bar
 * pauses any playing video and opens the feed detail. A tap on the download button goes to the
 * market click handler instead. Both paths post true on the "event_search_tip_popu" bus channel.
 * The card size is computed once per class load and shared by every instance.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.tools.util.AppUtils;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.ViewUtils;
import com.heytap.mid_kit.common.ad.AdClickHandler;
import com.heytap.mid_kit.common.ad.market.ApkDownInfo;
import com.heytap.mid_kit.common.ad.market.BrowserInstallLoadProgress;
import com.heytap.mid_kit.common.ad.stat.DailyAdCounter;
import com.heytap.mid_kit.common.ad.stat.AdvertStat;
import com.heytap.mid_kit.common.network.viewmodel.CommonViewModel;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.mid_kit.common.utils.ScreenMetrics;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.player.PlayerHolder;
import com.heytap.player.feature.tracker.PauseReason;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.player.util.PlayerUtils;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadHelper;
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.BindingWrapper;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabVideoListAdBigImageItemBinding;
import com.heytap.yoli.plugin.maintab.utils.ArgsAccessor;
import com.heytap.yoli.plugin.maintab.utils.FeedsNavigator;
import com.heytap.yoli.pluginmanager.plugin_api.bean.BaseDataInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;

import java.util.Map;

public class AdBigImageBinder extends BaseItemBinder {
    /**
     * Static and set only in the static block, so the size is fixed when the class loads and later
     * changes to screen metrics are not picked up.
     */
    private static int mItemWidth;
    private static int mItemHeight;

    static {
        mItemWidth = ScreenMetrics.INSTANCE.getScreenWidth();
        mItemHeight = ScreenMetrics.INSTANCE.getHeightByRatio(16, 8);
    }

    @Override
    public BindingWrapper createViewHolder(ViewGroup parent) {
        MainTabVideoListAdBigImageItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_tab_video_list_ad_big_image_item, parent, false);
        return new BindingWrapper(binding);
    }

    @Override
    public void bindWithExtras(RecyclerView.ViewHolder holder, ViewGroup root, int position, Map<String, Object> extra) {
        VideoListAdapterMultiItem.ViewHolder viewHolder = (VideoListAdapterMultiItem.ViewHolder) holder;
        MainTabVideoListAdBigImageItemBinding binding = (MainTabVideoListAdBigImageItemBinding) viewHolder.getBinding();
        // The Activity comes from the extras under the key "Activity" and is stored on the
        // binding, where openVideoDetail later reads it; a missing key stores null.
        Activity activity = (Activity) extra.get("Activity");
        binding.setActivity(activity);

        // One listener is shared by three views, so tapping any of them opens the same detail
        // page.
        View.OnClickListener listener = v -> onPlayClick(binding, viewHolder, v);
        binding.adImage.setOnClickListener(listener);
        binding.adContentView.setOnClickListener(listener);
        binding.adBottomBar.getRoot().setOnClickListener(listener);

        // The download button sits inside the bottom bar but has its own listener, so its taps
        // reach the market handler and do not open the detail page.
        binding.adBottomBar.downloadButton.setOnClickListener(v -> {
            onAdClick(binding, viewHolder, v);
        });
    }

    private void onPlayClick(MainTabVideoListAdBigImageItemBinding binding, VideoListAdapterMultiItem.ViewHolder holder, View view) {
        // Extras come from the holder's binding context, read at click time, and not from the map
        // passed to bindWithExtras.
        openVideoDetail(binding, holder.getBindingContext());
    }

    private void onAdClick(MainTabVideoListAdBigImageItemBinding binding, VideoListAdapterMultiItem.ViewHolder holder, View view) {
        reportAdClick(binding, holder.getBindingContext());
    }

    private void reportAdClick(MainTabVideoListAdBigImageItemBinding binding, Map<String, Object> extra) {
        // Uses the info and position stored on the binding by bindData, so the button must already
        // be bound before a click is handled.
        AdClickHandler.handleMarketClick(binding.adBottomBar.downloadButton, binding.getInfo(), binding.getPosition());
        LiveDataBus.get().with("event_search_tip_popu").postValue(true);
    }

    private void openVideoDetail(MainTabVideoListAdBigImageItemBinding binding, Map<String, Object> extra) {
        // 暂停正在播放的视频
        if (PlayerUtils.isPlaying(PlayerHolder.getPlayer())) {
            // The pause reason is set before pausing, so the tracker records this pause as a page
            // leave.
            VideoPlayTracker.get().setPauseReason(PauseReason.PAGE_LEAVE);
            PlayerHolder.getPlayer().pause();
        }

        // Model position, module id and colourful-theme flag come from the extras, and the fixed
        // source tag "horizontalFeed" is passed to the navigator.
        FeedsNavigator.jumpToFeedWithSource(binding.getActivity(), binding.getInfo(), ComeFromType.COME_FROM_TYPE_LIST, binding.getPosition(), ArgsAccessor.getModelPos(extra), ArgsAccessor.getModuleId(extra), ArgsAccessor.getColorFullTheme(extra), "horizontalFeed");
        LiveDataBus.get().with("event_search_tip_popu").postValue(true);
        CommonViewModel.pendingInterestSync = true;
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, BaseDataInfo data) {
        VideoListAdapterMultiItem.ViewHolder viewHolder = (VideoListAdapterMultiItem.ViewHolder) holder;
        MainTabVideoListAdBigImageItemBinding binding = (MainTabVideoListAdBigImageItemBinding) viewHolder.getBinding();
        // Any data type other than FeedsVideoInterestInfo fails here with a ClassCastException.
        FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) data;

        binding.setInfo(info);

        PublisherInfo publisherInfo = FeedsVideoInterestParser.getPublisherInfoObj(info);
        binding.setPublisherInfo(publisherInfo);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ViewUtils.getLayoutParams(binding.adBottomBar.publisherNameView);
        if (layoutParams != null) {
            // A null publisher counts as having no avatar. With an avatar the name gets an 8dp
            // start margin, and without one it gets 12dp, which makes room where the avatar would
            // be.
            String avatarUrl = publisherInfo != null ? publisherInfo.getAvatarUrl() : "";
            layoutParams.setMarginStart(DisplayUtils2.dp2px(holder.itemView.getContext(), StringUtils.isNotEmpty(avatarUrl) ? 8f : 12f));
        }

        String pkgName = info.getPkgName();
        binding.adBottomBar.downloadButton.setPkgName(pkgName);

        // Advert stats carry the list position, the current count of the daily shown-ad counter,
        // two empty fields and the item URL.
        binding.adBottomBar.downloadButton.setAdvert(AdvertStat.INSTANCE.buildAdvert(info, position, DailyAdCounter.getAdShownCounter().getCurrentCount(), "", "", info.getUrl()));

        binding.setPosition(position);
        // Flushes the bindings now rather than on the next frame, so a recycled view shows this
        // item before its download state is applied.
        binding.executePendingBindings();
        updateDownloadProgress(binding.adBottomBar.downloadButton, pkgName, info.isApp());
        MarketDownloadManager.INSTANCE.addListener(binding.adBottomBar.downloadButton);

        // The cast requires adImage's parent to be a LinearLayout; any other parent throws here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.adImage.getLayoutParams();
        params.width = mItemWidth;
        params.height = mItemHeight;
        binding.adImage.setLayoutParams(params);
    }

    private void updateDownloadProgress(BrowserInstallLoadProgress progressView,
                                        String pkgName,
                                        boolean isApp) {
        ApkDownInfo downloadInfo = MarketDownloadManager.INSTANCE.queryDownloadState(pkgName);
        // Only app items with no recorded download are checked against installed packages. If the
        // package is installed, it is marked installed and queried again, so the button shows the
        // installed state and not a fresh download.
        if (isApp && downloadInfo == null &&
                AppUtils.isPackageInstalled(AppContextHolder.getInstance().getAppContext(), pkgName)) {
                MarketDownloadManager.INSTANCE.markInstalled(pkgName);
            downloadInfo = MarketDownloadManager.INSTANCE.queryDownloadState(pkgName);
        }
        // downloadInfo may still be null here, for example for a non-app item or one that is not
        // installed.
        MarketDownloadHelper.Companion.bindProgress(downloadInfo, progressView);
    }
}
