/*
 * Displays a large-image advertisement in the feed, with a status bar whose button can start an
 * app download. Listeners attached once per holder read the item, position and activity from the
 * binding, so they always act on the last bound ad. Image, label and view-button taps open the ad
 * detail page with a click-type id, while the progress button starts a download through AdActions.
 * Each bind sets the ad data and sets the source label's margin by whether the publisher has an
 * avatar. It also attaches a stat record to the download button, sets the button text from
 * MarketDownloadManager state and registers the button for later updates.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.heytap.browser.tools.util.AppInfoUtils;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.ViewUtils2;
import com.heytap.mid_kit.common.ad.AdClickType;
import com.heytap.mid_kit.common.ad.AdActions;
import com.heytap.mid_kit.common.ad.market.ApkDownInfo;
import com.heytap.mid_kit.common.ad.market.BrowserInstallLoadProgress;
import com.heytap.mid_kit.common.ad.stat.AdvertStat;
import com.heytap.mid_kit.common.ad.stat.DailyAdCounter;
import com.heytap.mid_kit.common.itemadapter.ItemEntity;
import com.heytap.mid_kit.common.itemadapter.a.ItemViewAdapter;
import com.heytap.mid_kit.common.network.viewmodel.CommonViewModel;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.player.PlayerHolder;
import com.heytap.player.feature.tracker.PauseReason;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.player.helper.PlayerStates;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.detail.ui.ad.market.DownloadHelper;
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabVideoListAdBigImageItemBinding;
import com.heytap.yoli.plugin.maintab.utils.MapArgs;
import com.heytap.yoli.plugin.maintab.utils.FeedJumpHelper;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;

import java.util.Map;

public class BigImageAdItemDelegate extends ItemViewAdapter<FeedsVideoInterestInfo, VideoListAdapterMultiItem.ViewHolder> {

    @Override
    public ItemEntity inflate(ViewGroup parent) {
        MainTabVideoListAdBigImageItemBinding binding = (MainTabVideoListAdBigImageItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_tab_video_list_ad_big_image_item, parent, false);
        return new ItemEntity(binding);
    }

    @Override
    public void onCreateViewHolder(VideoListAdapterMultiItem.ViewHolder holder, ViewGroup parent, int position) {
        MainTabVideoListAdBigImageItemBinding binding = (MainTabVideoListAdBigImageItemBinding) holder.getBinding();
        Map<String, Object> contextMap = getItemViewContextMap();
        // The activity is taken from the context map under the key "Activity" and kept on the
        // binding; clickAds later reads it back from there.
        binding.setActivity((Activity)contextMap.get("Activity"));
        // Content and cover taps both count as AD_IMAGE; the status bar root, the label view and
        // the image differ only in the AdClickType whose posId reaches the detail jump.
        binding.contentLayout.setOnClickListener(view -> clickAds(binding, contextMap, AdClickType.AD_IMAGE));
        binding.coverImage.setOnClickListener(view -> clickAds(binding, contextMap, AdClickType.AD_IMAGE));
        binding.advertStatusBar.getRoot().setOnClickListener(view -> clickAds(binding, contextMap, AdClickType.AD_BRANCH_LABEL));
        binding.advertStatusBar.viewLabelView.setOnClickListener(view -> clickAds(binding, contextMap, AdClickType.AD_VIEW_BTN));
        // The progress button takes the download path instead of opening the detail page.
        binding.advertStatusBar.downloadProgress.setOnClickListener(view -> clickDownload(binding, contextMap));
    }

    private void clickDownload(MainTabVideoListAdBigImageItemBinding binding, Map<String, Object> contextMap) {
        // Uses the item and position that onBindViewHolder last set on the binding.
        AdActions.downloadAds(binding.advertStatusBar.downloadProgress, binding.getInfo(), binding.getPosition());
        LiveDataBus.get().with("event_search_tip_popu").postValue(true);
    }

    private void clickAds(MainTabVideoListAdBigImageItemBinding binding, Map<String, Object> contextMap, AdClickType adLocation) {
        // The pause reason is set before the pause so the tracker records this stop as a page
        // leave.
        if (PlayerStates.isPlaying(PlayerHolder.get())) {
            VideoPlayTracker.get().setPauseReason(PauseReason.PAGE_LEAVE);
            PlayerHolder.get().pause();
        }
        // Passes the ad's list position from the binding, the module position and id from the
        // context map, and the tapped area's posId.
        FeedJumpHelper.jumpToAdsDetail(binding.getActivity(), binding.getInfo(), binding.getPosition(), MapArgs.getModelPos(contextMap),
                MapArgs.getModuleID(contextMap), MapArgs.isColorFullTheme(contextMap), MapArgs.isChannelDoodle(contextMap), "horizontalFeed", adLocation.getPosId(), false);
        LiveDataBus.get().with("event_search_tip_popu").postValue(true);
        CommonViewModel.hasNavigateToNewPage = true;
    }

    @Override
    public void onBindViewHolder(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        MainTabVideoListAdBigImageItemBinding binding = (MainTabVideoListAdBigImageItemBinding) holder.getBinding();
        FeedsVideoInterestInfo info = getInfo(position);
        binding.setInfo(info);
        PublisherInfo publisherInfo = FeedsVideoInterestParser.getPublisherInfoObj(info);
        binding.setPublisherInfo(publisherInfo);
        // The margin step is skipped when no layout params come back for the source name view.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ViewUtils2.getViewLayoutParams(binding.advertStatusBar.sourceNameView);
        if (layoutParams != null) {
            // Starts empty so that a null publisher gives the 12dp margin; a publisher with a
            // non-empty avatar URL gives 8dp.
            String photo = "";
            if (publisherInfo != null) {
                photo = publisherInfo.getAvatarUrl();
            }
            // Smaller start margin when an avatar is shown next to the label
            layoutParams.setMarginStart(DisplayUtils2.dp2px(holder.itemView.getContext(), StringUtils.isNonEmpty(photo) ? 8.0f : 12.0f));
        }

        // The same package name is set on the button and used by updateState to look up download
        // state.
        String pkgName = info.getPkgName();
        binding.advertStatusBar.downloadProgress.setPkgName(pkgName);
        // The stat record is built from the item, its position, the current daily shown-ad count
        // and the item URL.
        binding.advertStatusBar.downloadProgress.setAdvert(AdvertStat.Companion.convertToAdvert(info, position, DailyAdCounter.getAdShownCounter().getCurrentCount(), "", "", info.getUrl()));
        binding.setPosition(position);
        // Flushes info and position to the views before updateState sets the button text and the
        // button is registered.
        binding.executePendingBindings();
        updateState(binding.advertStatusBar.downloadProgress, pkgName, info.isApp());
        // Registers the button with MarketDownloadManager as a listener, so it can get later
        // download-state changes.
        MarketDownloadManager.instance.registerListener(binding.advertStatusBar.downloadProgress);
    }

    /**
     * Looks up the download record for the package and passes it to DownloadHelper to set the
     * button text; the record can be null. Only app ads (apk true) get the installed-app check.
     */
    private void updateState(BrowserInstallLoadProgress progressButton, String pkgName, boolean apk) {
        ApkDownInfo downloadInfo = MarketDownloadManager.instance.queryState(pkgName);
        // App already installed outside the download manager: record it as installed
        if (apk && downloadInfo == null && AppInfoUtils.isApkInstalled(AppContextHolder.getInstance().getAppContext(), pkgName)) {
            MarketDownloadManager.instance.addFakeInstalledState(pkgName);
            // Queries again so the button text comes from the state that was just added.
            downloadInfo = MarketDownloadManager.instance.queryState(pkgName);
        }
        DownloadHelper.Companion.updateButtonText(downloadInfo, progressButton);
    }
}
