/*
 * Renders an advertisement entry in the main-tab video feed list and wires its click and download
 * behaviour. inflate builds the data-binding layout, onCreateViewHolder attaches click listeners
 * once per holder, and onBindViewHolder fills that binding for each position. Because the
 * listeners read binding.info and binding.position only when clicked, they always act on whatever
 * item was bound last. Tapping the card or status bar pauses playback and opens the item through
 * FeedJumpHelper, while tapping the progress view starts the ad download. After binding, the
 * progress view shows the current download or install state and is registered with
 * MarketDownloadManager for later updates.
 */
package com.heytap.yoli.plugin.maintab.view

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.heytap.browser.tools.util.AppInfoUtils
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.mid_kit.common.ad.AdActions
import com.heytap.mid_kit.common.ad.market.BrowserInstallLoadProgress
import com.heytap.mid_kit.common.ad.market.DownloadProgressView
import com.heytap.mid_kit.common.ad.stat.DailyAdCounter
import com.heytap.mid_kit.common.ad.stat.AdvertStat
import com.heytap.mid_kit.common.binding.BindingAdapters
import com.heytap.mid_kit.common.itemadapter.ItemEntity
import com.heytap.mid_kit.common.itemadapter.a.ItemViewAdapter
import com.heytap.mid_kit.common.network.viewmodel.CommonViewModel
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser
import com.heytap.mid_kit.common.operator.PublisherOperator
import com.heytap.player.feature.tracker.PauseReason
import com.heytap.player.feature.tracker.VideoPlayTracker
import com.heytap.player.helper.PlayerStates
import com.heytap.player.PlayerHolder
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.detail.ui.ad.market.DownloadHelper
import com.heytap.yoli.detail.ui.ad.market.DownloadListener2
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager
import com.heytap.yoli.plugin.maintab.R
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem
import com.heytap.yoli.plugin.maintab.databinding.MainTabVideoListAdVideoItemBinding
import com.heytap.yoli.plugin.maintab.utils.FeedJumpHelper
import com.heytap.yoli.plugin.maintab.utils.MapArgs
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType

/**
 * 主框架视频列表页，广告展示
 *
 */
class VideoAdvertItem : ItemViewAdapter<FeedsVideoInterestInfo,
        VideoListAdapterMultiItem.ViewHolder>() {

    companion object {
        private const val TAG = "VideoAdvertItem"
    }

    override fun inflate(parent: ViewGroup): ItemEntity {
        Log.d(TAG, "inflate")
        // Passing false leaves attaching the inflated view to the parent container.
        val binding = DataBindingUtil.inflate<MainTabVideoListAdVideoItemBinding>(LayoutInflater.from(parent.context),
                R.layout.main_tab_video_list_ad_video_item, parent, false)
        return ItemEntity(binding)
    }

    override fun onCreateViewHolder(holder: VideoListAdapterMultiItem.ViewHolder, parent: ViewGroup, viewType: Int) {
        if (holder == null) return
        val binding = holder.binding as MainTabVideoListAdVideoItemBinding
        // The cast needs itemViewContextMap to hold an Activity under the key "Activity"; a
        // missing entry makes the cast throw.
        binding.activity = itemViewContextMap["Activity"] as Activity

        binding.container.setOnClickListener { clickAds(binding, itemViewContextMap) }
        // Both the card container and the status bar root lead to the same jump path.
        binding.statusBarBinding!!.root.setOnClickListener { clickAds(binding, itemViewContextMap) }
        binding.statusBarBinding!!.downloadProgress.setOnClickListener { v: View? -> clickDownload(binding, itemViewContextMap) }
    }

    private fun clickDownload(binding: MainTabVideoListAdVideoItemBinding, bindingContext: Map<String, Any>) {
        val downloadProgress = binding.statusBarBinding!!.downloadProgress
        AdActions.downloadAds(downloadProgress as View, binding.info, binding.position)
        LiveDataBus.get().with("event_search_tip_popu").postValue(true)
    }

    private fun clickAds(binding: MainTabVideoListAdVideoItemBinding, bindingContext: Map<String, Any>) {
        // The pause is tagged PAGE_LEAVE before pausing, so the play tracker records why playback
        // stopped once the new page opens.
        if (PlayerStates.isPlaying(PlayerHolder.get())) {
            VideoPlayTracker.get().setPauseReason(PauseReason.PAGE_LEAVE)
            PlayerHolder.get().pause()
        }
        FeedJumpHelper.jump(binding.activity, binding.info, ComeFromType.COME_FROM_TYPE_LIST, binding.position,
                MapArgs.getModelPos(bindingContext), MapArgs.getModuleID(bindingContext), MapArgs.isColorFullTheme(bindingContext),
                MapArgs.isChannelDoodle(bindingContext), "horizontalFeed")

        LiveDataBus.get().with("event_search_tip_popu").postValue(true)
        // Set after the jump so other code can tell that this click left the list for a new page.
        CommonViewModel.hasNavigateToNewPage = true
    }

    override fun onBindViewHolder(holder: VideoListAdapterMultiItem.ViewHolder,
                                  position: Int) {
        Log.d(TAG, "onBindViewHolder")
        val binding = holder.binding as MainTabVideoListAdVideoItemBinding
        val info = getInfo(position)
        binding.info = info
        val publisherInfo = FeedsVideoInterestParser.getPublisherInfoObj(info)
        // With no parsed publisher, a default object is bound so the layout still gets a non-null
        // publisher.
        if (publisherInfo == null) {
            binding.publisherInfo = PublisherOperator.CONVERTER.createDefault()
        } else {
            binding.publisherInfo = publisherInfo
        }
        binding.position = position
        val coverImage = binding.coverImage
        BindingAdapters.loadImage(coverImage, info.videoImageUrl, null, binding.titleView)
        binding.isShow = info.isShowContinuePlay
        val pkgName = info.pkgName
        binding.coverImage.setDimen(16, 9);
        binding.statusBarBinding?.avatarImage?.setDimen(1, 1);
        binding.statusBarBinding?.downloadProgress?.setPkgName(pkgName)
        // The stat advert records the item, its list position, the current daily shown-ad count
        // and the item's url.
        binding.statusBarBinding?.downloadProgress?.setAdvert(AdvertStat.Companion.convertToAdvert(info, position,
                DailyAdCounter.getAdShownCounter().currentCount, "", "", info.url))


        binding.position = position
        // Flushes pending binding changes now, so bound values are applied before the download
        // state is read and set below.
        binding.executePendingBindings()
        val progressButton = binding.statusBarBinding!!.downloadProgress as BrowserInstallLoadProgress

        updateState(progressButton, pkgName, info.isApp)
        // Registering the view lets MarketDownloadManager push later progress changes for this
        // package to it.
        binding.statusBarBinding?.downloadProgress?.let { MarketDownloadManager.registerListener(it as DownloadListener2) }
    }


    /**
     * Sets the button text from MarketDownloadManager's record for the package. When an app ad has
     * no record, it checks the device: if the package is installed, it adds an installed record
     * and queries again so the button shows the installed state. For example, if isApp is true,
     * there is no record and the package is installed, the second query returns the added record.
     * If the app is not installed, progressInfo stays null and null goes to updateButtonText. When
     * isApp is false, the first query result is used as it is.
     */
    private fun updateState(progressButton: BrowserInstallLoadProgress, pkg: String, isApp:Boolean) {
        var progressInfo = MarketDownloadManager.queryState(pkg)
        if (isApp && progressInfo == null) {
            val context = AppContextHolder.getInstance()
            val isInstalled = AppInfoUtils.isApkInstalled(context.appContext, pkg)
            if (isInstalled) {
                MarketDownloadManager.addFakeInstalledState(pkg)
                progressInfo = MarketDownloadManager.queryState(pkg)
            }
            DownloadHelper.updateButtonText(progressInfo, progressButton as DownloadProgressView)
        }else {
            DownloadHelper.updateButtonText(progressInfo, progressButton as DownloadProgressView)
        }
    }
}
