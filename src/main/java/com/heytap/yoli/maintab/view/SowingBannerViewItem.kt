/*
 * Binds a feed item that carries a list of sowing entries to a carousel row in a multi-type list.
 * On bind, the banner is sized to fixed dimensions and given the entries' picture URLs, and its
 * indicator is padded. A click listener is attached that pauses any playing video and opens the
 * clicked entry through FeedJumpHelper, using values from the item view context map. Errors while
 * configuring the banner are logged, and pending bindings are still executed.
 */
package com.heytap.yoli.maintab.view

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.mid_kit.common.itemadapter.ItemEntity
import com.heytap.mid_kit.common.itemadapter.a.ItemViewAdapter
import com.heytap.mid_kit.common.network.viewmodel.CommonViewModel
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.mid_kit.common.utils.ScreenUtils2
import com.heytap.player.PlayerHolder
import com.heytap.player.feature.tracker.PauseReason
import com.heytap.player.feature.tracker.VideoPlayTracker
import com.heytap.player.helper.PlayerStates
import com.heytap.yoli.plugin.maintab.R
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem
import com.heytap.yoli.plugin.maintab.databinding.MainTabSowingBannerListItemBinding
import com.heytap.yoli.plugin.maintab.utils.FeedJumpHelper
import com.heytap.yoli.plugin.maintab.utils.MapArgs
import com.heytap.yoli.plugin.maintab.view.FrescoImageLoader
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import java.lang.reflect.Field

class SowingBannerViewItem : ItemViewAdapter<FeedsVideoInterestInfo, VideoListAdapterMultiItem.ViewHolder>() {
    /**
     * Both sizes are read once when this item adapter is created and are then applied unchanged to
     * every bound row.
     */
    private var mItemWidth = ScreenUtils2.getItemWidth()
    private var mItemHeight = ScreenUtils2.getItemHeight(1080, 342)

    override fun inflate(parent: ViewGroup): ItemEntity {
        val binding = DataBindingUtil.inflate<MainTabSowingBannerListItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.main_tab_sowing_banner_list_item,
                parent,
                false
        )
        return ItemEntity(binding)
    }

    override fun onBindViewHolder(holder: VideoListAdapterMultiItem.ViewHolder?, position: Int) {
        // The holder must be a VideoListAdapterMultiItem.ViewHolder whose binding is this layout's
        // binding, or the casts throw.
        val binding = (holder as VideoListAdapterMultiItem.ViewHolder).binding as MainTabSowingBannerListItemBinding
        // info and position are set before setBanner because getBannerImages reads binding.info
        // and the click handler reads binding.position.
        binding.info = getInfo(position)
        binding.position = position
        val layoutParams = binding.banner.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = mItemWidth
        layoutParams.height = mItemHeight
        binding.banner.layoutParams = layoutParams
        // Only failures inside this block, including the reflection in setBanner, are caught, so
        // executePendingBindings still runs after them.
        try {
            val bindingContext = getItemViewContextMap()
            setBanner(binding, bindingContext)
        } catch (e: Exception) {
            e.printStackTrace()
            CommonLog.e(TAG, e.message)
        }
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(holder: VideoListAdapterMultiItem.ViewHolder?, parent: ViewGroup?, viewType: Int) {
        val binding = (holder as VideoListAdapterMultiItem.ViewHolder).binding as MainTabSowingBannerListItemBinding
    }

    /**
     * Reconfigures the banner from scratch on every bind and restarts it, replacing the image
     * loader, images and click listener each time.
     */
    fun setBanner(binding: MainTabSowingBannerListItemBinding, bindingContext: Map<String, Any>) {
        binding.banner.setImageLoader(FrescoImageLoader())
        val imageUrls = getBannerImages(binding)
        CommonLog.v(TAG, logBannerImages(imageUrls))
        binding.banner.setImages(imageUrls)
        binding.banner.setIndicatorGravity(6)
        // Banner keeps its indicator layout private; reach it through reflection to pad it
        val indicatorField = Banner::class.java.getDeclaredField("indicator") as Field
        indicatorField.setAccessible(true)
        // Throws if the field is missing or is not a LinearLayout; the try in onBindViewHolder
        // catches this.
        var indicatorView = indicatorField.get(binding.banner) as LinearLayout
        val padding = DisplayUtils2.dp2px(binding.banner.context, 8F)
        indicatorView.setPadding(padding, padding, padding, padding)
        // The listener captures this bind's binding and context map, so a click uses the values
        // from the latest bind of the row.
        binding.banner.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(position: Int) {
                onBannerClicked(binding, position, bindingContext)
            }
        })
        binding.banner.setOffscreenPageLimit(2)
        binding.banner.start()
    }

    /**
     * Records PAGE_LEAVE as the pause reason before pausing a playing video. It passes both the
     * row position and the clicked banner position to the jump. After the jump it posts true on
     * the event_search_tip_popu channel and sets CommonViewModel.hasNavigateToNewPage.
     */
    private fun onBannerClicked(binding: MainTabSowingBannerListItemBinding, bannerPos: Int, bindingContext: Map<String, Any>) {
        if (PlayerStates.isPlaying(PlayerHolder.get())) {
            VideoPlayTracker.get().setPauseReason(PauseReason.PAGE_LEAVE)
            PlayerHolder.get().pause()
        }
        FeedJumpHelper.jump(MapArgs.getActivity(bindingContext), binding.info, ComeFromType.COME_FROM_TYPE_LIST,
                binding.position, bannerPos, MapArgs.getModelPos(bindingContext), MapArgs.getModuleID(bindingContext),
                MapArgs.getChannelFormId(bindingContext), MapArgs.isColorFullTheme(bindingContext), MapArgs.isChannelDoodle(bindingContext))
        LiveDataBus.get().with("event_search_tip_popu").postValue(true)
        CommonViewModel.hasNavigateToNewPage = true
    }

    /**
     * Returns picture URLs in entry order and sets the immersion flag as a side effect; entries
     * with an empty picUrl are logged and left out, so entries [a, "", c] give [a, c].
     */
    private fun getBannerImages(binding: MainTabSowingBannerListItemBinding): List<String> {
        val info = binding.info as? FeedsVideoInterestInfo
        // A null info or null sowingItems becomes an empty list, which returns before
        // setIsImmersion is called.
        val sowingItems = (info?.sowingItems ?: ArrayList()) as List<SowingItem>
        if (sowingItems.isEmpty()) {
            return ArrayList()
        }
        val result = ArrayList<String>()
        sowingItems.forEach { item ->
            if (TextUtils.isEmpty(item.picUrl)) {
                CommonLog.e(TAG, "fatal error!!! banner image is null, feed info is [%s]", info?.articleId)
            } else {
                result.add(item.picUrl)
            }
        }
        // Immersion is taken from the first entry only, even when that entry's picture was left
        // out.
        binding.setIsImmersion(sowingItems[0].isImmersion)
        return result
    }

    /**
     * Builds text such as "banner image:a,b," with a trailing comma.
     */
    private fun logBannerImages(imageUrls: List<String>): String {
        val sb = StringBuilder()
        sb.append("banner image:")
        imageUrls.forEach { image ->
            sb.append(image).append(",")
        }
        return sb.toString()
    }

    companion object {
        val TAG: String = SowingBannerViewItem::class.java.simpleName
    }
}
