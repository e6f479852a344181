/*
 * Binds an ad card in the two-column small-video feed. The card shows the ad image, opens the ad's
 * detail on tap, and holds a download button whose label follows the package's download or install
 * state. onBindViewHolder sets the data binding and wires both click listeners. It then picks the
 * image style and gives the button its package name and an advert stat object. Finally it
 * refreshes the button state, registers the button with the shared MarketDownloadManager for later
 * updates, and sizes the card through the base class's applyGridLayout.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.heytap.mid_kit.common.ad.AdActions;
import com.heytap.mid_kit.common.ad.market.ApkDownInfo;
import com.heytap.mid_kit.common.ad.market.BrowserInstallLoadProgress;
import com.heytap.mid_kit.common.ad.stat.AdvertStat;
import com.heytap.mid_kit.common.ad.stat.DailyAdCounter;
import com.heytap.mid_kit.common.itemadapter.ItemEntity;
import com.heytap.mid_kit.common.network.viewmodel.CommonViewModel;
import com.heytap.browser.tools.util.AppInfoUtils;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.detail.ui.ad.market.DownloadHelper;
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSmallVideoListAdItemBinding;
import com.heytap.yoli.plugin.maintab.utils.FeedJumpHelper;
import com.heytap.yoli.plugin.maintab.utils.MapArgs;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType;

import java.util.Map;

public class SmallVideoAdItem extends BaseSmallVideoAdItem {

    @Override
    public ItemEntity inflate(ViewGroup parent) {
        MainTabSmallVideoListAdItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.main_tab_small_video_list_ad_item, parent, false);
        return new ItemEntity(binding);
    }

    @Override
    public void onCreateViewHolder(VideoListAdapterMultiItem.ViewHolder holder, ViewGroup context, int viewType) {
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        // The cast expects the holder's binding to be the one created by inflate for this layout.
        MainTabSmallVideoListAdItemBinding binding = (MainTabSmallVideoListAdItemBinding) holder.getBinding();
        FeedsVideoInterestInfo feedsVideoInterestInfo = getInfo(position);
        binding.setInfo(feedsVideoInterestInfo);

        // Both listeners capture the item and position of this bind; a later rebind replaces them.
        binding.frameContainer.setOnClickListener(v -> openDetail(feedsVideoInterestInfo, position, getItemViewContextMap()));

        binding.downloadButton.setOnClickListener(v -> clickDownload(binding.downloadButton, feedsVideoInterestInfo, position));

        bindAdImage(binding, feedsVideoInterestInfo);

        String pkgName = feedsVideoInterestInfo.getPkgName();
        binding.downloadButton.setPkgName(pkgName);
        // The advert object carries the position, the current count from the daily shown-ad
        // counter, two empty strings and the ad's url.
        binding.downloadButton.setAdvert(AdvertStat.Companion.convertToAdvert(feedsVideoInterestInfo, position, DailyAdCounter.getAdShownCounter().getCurrentCount(), "", "", feedsVideoInterestInfo.getUrl()));
        // Pending data-binding changes are applied at once, before the button state is refreshed
        // and the grid layout is set.
        binding.executePendingBindings();
        // isApp decides whether an installed package with no tracked state gets a synthetic
        // installed state.
        updateState(binding.downloadButton, pkgName, feedsVideoInterestInfo.isApp());
        // Registration lets the download manager push later state changes to this button.
        MarketDownloadManager.instance.registerListener(binding.downloadButton);
        // Sizing and margins come last and depend on the adapter position's parity.
        applyGridLayout(position, binding.frameContainer);
    }

    protected void bindAdImage(MainTabSmallVideoListAdItemBinding binding, FeedsVideoInterestInfo feedsVideoInterestInfo) {
        // Big-image ads show the sharp image in the foreground over a blurred copy of the same url
        // (18 iterations, radius 18), with the big-image backdrop shown. Other styles put the
        // plain image in the background layer and hide the backdrop. They set the foreground to
        // INVISIBLE, so it still keeps its space.
        if (feedsVideoInterestInfo.getStyleType() == IStyleServerType.AD_BIG_IMAGE.getStyleType()) {
            BaseSmallVideoAdItem.showUrlBlur(binding.videoImageBg, feedsVideoInterestInfo.getImageUrl(), 18, 18);
            binding.videoImage.setVisibility(View.VISIBLE);
            binding.videoImage.setImageURI(feedsVideoInterestInfo.getImageUrl());
            binding.bigImageBg.setVisibility(View.VISIBLE);
        } else {
            binding.videoImageBg.setImageURI(feedsVideoInterestInfo.getImageUrl());
            binding.videoImage.setVisibility(View.INVISIBLE);
            binding.bigImageBg.setVisibility(View.GONE);
        }
    }

    /**
     * info stays null when the manager has no state for the package and the synthetic state is not
     * added, because the item is not an app or the package is not installed. updateButtonText then
     * receives that null.
     */
    private void updateState(BrowserInstallLoadProgress browserInstallLoadProgress, String pkgName, boolean isApp) {
        ApkDownInfo info = MarketDownloadManager.instance.queryState(pkgName);
        // An app installed outside the download manager gets a synthetic "installed" state
        if (isApp && (info == null) && AppInfoUtils.isApkInstalled(AppContextHolder.getInstance().getAppContext(), pkgName)) {
            MarketDownloadManager.instance.addFakeInstalledState(pkgName);
            info = MarketDownloadManager.instance.queryState(pkgName);
        }
        DownloadHelper.Companion.updateButtonText(info, browserInstallLoadProgress);
    }

    /**
     * The activity, module position, module id and theme flags are read from the item view's
     * context map and passed to FeedJumpHelper with the list come-from type and the "verticalFeed"
     * source.
     */
    protected void openDetail(FeedsVideoInterestInfo feedsVideoInterestInfo, int pos, Map<String, Object> params) {
        FeedJumpHelper.jump(MapArgs.getActivity(params), feedsVideoInterestInfo, ComeFromType.COME_FROM_TYPE_LIST,
                pos, MapArgs.getModelPos(params), MapArgs.getModuleID(params),
                MapArgs.isColorFullTheme(params), MapArgs.isChannelDoodle(params),
                "verticalFeed");
        // The shared navigation flag is set only after the jump call has returned.
        CommonViewModel.hasNavigateToNewPage = true;
    }

    /**
     * Passes the download button itself as the view, together with the item and position.
     */
    private void clickDownload(View view, FeedsVideoInterestInfo feedsVideoInterestInfo, int pos) {
        AdActions.downloadAds(view, feedsVideoInterestInfo, pos);
    }
}
