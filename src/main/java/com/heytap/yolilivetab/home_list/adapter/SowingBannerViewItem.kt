/*
 * Shows one list row as a rotating image banner built from a LiveListInfo's sowing items, and
 * sends taps on a page to a live room, an HTML page or a deep link. The init block sizes the
 * banner once from the screen width. onCreateViewHolder stores the Activity on the binding, and
 * onBindViewHolder applies the size and calls setMzBanner, which wires the click listener, reports
 * the ids and loads the pages. onBannerClick needs that stored Activity, so rows created without
 * it ignore taps.
 */
package com.heytap.yolilivetab.home_list.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.heytap.live.business.commoninterface.bean.ListItem
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business.commoninterface.bean.SowingItem2
import com.heytap.live.business_module.h5.ui.HtmlPageActivity
import com.heytap.mid_kit.common.deeplink.DeepLinkHelper
import com.heytap.mid_kit.common.deeplink.LiveConstants
import com.heytap.mid_kit.common.deeplink.LiveDplJumper
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.cache.LivingPrefs
import com.heytap.yolilivetab.databinding.LivetabBannerItemBinding
import com.heytap.yolilivetab.home_list.adapter.base.BaseItemDelegate
import com.heytap.yolilivetab.home_list.adapter.base.EntityHolder
import com.heytap.yolilivetab.home_list.stat.LiveListStatistics
import com.heytap.yolilivetab.utils.NetworkChecker
import com.heytap.live.view.banner.ImageSetCallback
import com.heytap.live.view.banner.MZBannerView
import com.heytap.live.view.banner.holder.BannerItemHolder

import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap

class SowingBannerViewItem : BaseItemDelegate() {
    companion object {
        val TAG: String = SowingBannerViewItem::class.java.simpleName
    }

    /**
     * Each banner page holder gets its own BannerItemHolder; the image-loaded callback ignores its
     * result.
     */
    private val bannerPageSourceFactory: () -> BannerItemHolder = {
        BannerItemHolder(object : ImageSetCallback {
            override fun onImageSet(url: String?, bitmap: Bitmap?) {
            }
        })
    }

    private var horizontalMargin = 0
    private var topMargin = 0
    private var mItemWidth = 0
    private var mItemHeight = 0

    /**
     * Sizes are computed once per delegate and shared by every bound row. Worked: on a 1080 px
     * wide screen where 12 dp is 36 px, the width is 1080 - 72 = 1008 and the height is 1008 * 90
     * / 336 = 270, a 336:90 aspect ratio.
     */
    init {
        horizontalMargin = DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 12.0f)
        topMargin = DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 12.0f)
        mItemWidth =
            AppContextHolder.getInstance().appContext.resources.displayMetrics.widthPixels - horizontalMargin * 2
        mItemHeight = mItemWidth * 90 / 336
    }

    override fun inflate(parent: ViewGroup): EntityHolder {
        val binding =
            DataBindingUtil.inflate<LivetabBannerItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.livetab_banner_item,
                parent,
                false
            )
        return EntityHolder(binding)
    }


    override fun onCreateViewHolder(
        holder: RecyclerView.ViewHolder,
        parent: ViewGroup,
        viewType: Int,
        param: Map<String, Any>?
    ) {
        val binding =
            (holder as LiveListMultiItemAdapter.Companion.ViewHolder).binding as LivetabBannerItemBinding
        // The map must hold an Activity under "Activity", or the cast throws.
        param?.let {
            binding.setActivity(it.get("Activity") as Activity)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: ListItem?
    ) {
        val binding =
            (holder as LiveListMultiItemAdapter.Companion.ViewHolder).binding as LivetabBannerItemBinding
        val info: LiveListInfo = item as LiveListInfo
        binding.info = info
        binding.position = position
        val roundLayout = binding.roundLayout
        // The cast requires roundLayout's parent to be a LinearLayout. The banner gets the fixed
        // size, a top margin and a right margin, with no left margin.
        val lp = roundLayout.getLayoutParams() as LinearLayout.LayoutParams
        lp.width = mItemWidth
        lp.height = mItemHeight
        lp.setMargins(0, topMargin, horizontalMargin, 0)
        roundLayout.setLayoutParams(lp)
        // Runs on every bind, so a recycled row gets a new listener and the new item's pages.
        setMzBanner(binding, info)
        binding.executePendingBindings()
    }

    private fun setMzBanner(binding: LivetabBannerItemBinding, info: LiveListInfo) {
        binding.bannerView.setBannerPageClickListener(object : MZBannerView.BannerPageClickListener {
            override fun onPageClick(view: View?, position: Int) {
                onBannerClick(binding, info, position)
            }
        })
        updateData2YY(info)
        val bannerItems = getBannerList(info)
        binding.bannerView.setPages(bannerItems, BannerViewHolderCreator(bannerPageSourceFactory))
        // Looping, swiping and the indicator are on only for two or more pages, so a single page
        // or an empty list stays still.
        binding.bannerView.setCanLoop(bannerItems.size > 1)
        binding.bannerView.start()
        binding.bannerView.setEnabledSwipe(bannerItems.size > 1)
        binding.bannerView.setIndicatorVisible(bannerItems.size > 1) // 设置指示器的可见性
        binding.executePendingBindings()
    }

    // Reports the banner ids joined by ':'
    private fun updateData2YY(info: LiveListInfo) {
        // Worked: ids "a", "b" and "c" give "a:b:c". A null list reports nothing, and an empty
        // list reports an empty string.
        val sowingItems = info.sowingItems
        var builder = StringBuilder()
        if (sowingItems != null) {
            for (i in 0 until sowingItems.size) {
                if (i != sowingItems.size - 1) {
                    builder.append(sowingItems[i].id + ":")
                } else {
                    builder.append(sowingItems[i].id)
                }
            }
            var bannerId = builder.toString()
            LiveListStatistics.bannerUpdate(bannerId, "")
        }
    }

    private fun onBannerClick(
        binding: LivetabBannerItemBinding,
        info: LiveListInfo,
        position: Int
    ) {
        // item is null when sowingItems is null. Then no branch matches, and only the click
        // statistics are sent, with an empty id and value.
        val item = info.sowingItems?.get(position)
        // With no Activity stored in onCreateViewHolder, the tap is dropped before any navigation
        // or statistics.
        val activity = binding.activity ?: return
        var enterType = ""
        when (item?.picType) {
            100 -> {
                // When NetworkChecker.checkNetwork() returns true, each branch returns before it
                // navigates and before the statistics at the end are sent.
                if (NetworkChecker.checkNetwork()) {
                    return
                }
                val picValue = item.picValue
                var sdkStreamId = ""
                var sdkSid = ""
                var channelId = ""
                // Worked: "abc,42" gives stream id "abc" and sid "42". Any other number of parts
                // skips the jump and leaves enterType empty. channelId stays empty on this path.
                if (picValue.isNotEmpty()) {
                    val split = picValue.split(",")
                    if (split.size == 2) {
                        sdkStreamId = split[0]
                        sdkSid = split[1]
                        enterType = "3"
                        LiveDplJumper.jumpLive(activity, sdkStreamId, sdkSid, channelId, info.streamInfo, info.fromId)
                        // After a jump, the current time is saved and the new-device popup flag is
                        // cleared in LivingPrefs.
                        LivingPrefs.putDate2Popup(System.currentTimeMillis())
                        LivingPrefs.putIsNewDevicePopup(false)
                    }
                }
            }
            //H5地址
            200 -> {
                if (NetworkChecker.checkNetwork()) {
                    return
                }
                val intent = Intent(activity, HtmlPageActivity::class.java)
                intent.putExtra("KeyUrl", item.picValue)
                activity.startActivity(intent);
            }
            //route
            500 -> {
                if (NetworkChecker.checkNetwork()) {
                    return
                }
                // The URL-encoded route is passed to StringUtils.getRequestUrl as route_path,
                // together with the bridge path under LiveConstants.SCHEME_HOST.
                val map: HashMap<String, String> = HashMap()
                map["route_path"] = URLEncoder.encode(item.picValue)
                val url: String = StringUtils.getRequestUrl(LiveConstants.SCHEME_HOST + "/live/bridge", map)
                DeepLinkHelper.processDplCommon(activity, url, "", "", false, "")
            }
        }
        // Reached for every picType, unmatched ones included, unless an earlier return fired.
        // enterType is "3" only after a live jump.
        LiveListStatistics.liveListContentClick(
            activity,
            info.fromId,
            "7001",
            position,
            "Carousel",
            item?.id ?: "",
            item?.picValue ?: "",
            info,
            enterType
        )
        LiveListStatistics.liveListBannerClick2YY(item?.id ?: "")
    }

    /**
     * Returns the item's own list when it has entries and a new empty list otherwise, so setPages
     * never gets null.
     */
    private fun getBannerList(info: LiveListInfo): List<SowingItem2> {
        val items = info.sowingItems
        return if (items == null || items.isEmpty()) {
            ArrayList()
        } else items
    }
}
