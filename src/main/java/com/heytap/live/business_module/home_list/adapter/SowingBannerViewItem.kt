/*
 * Shows a carousel banner item. When a holder is created, a click listener is taken from the
 * binding parameters. On each bind, the banner is sized to the screen and filled with the
 * LiveListInfo's sowing items. Banner width, height and margin are computed once in init from the
 * display metrics and used for every bind. Looping, swiping and the page indicator turn on only
 * when there is more than one page.
 */
package com.heytap.live.business_module.home_list.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.util.DisplayUtils2
import com.heytap.live.business.commoninterface.bean.ListItem
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business.commoninterface.bean.SowingItem2
import com.heytap.live.business_module.home_list.adapter.item.ItemAdapter2
import com.heytap.live.business_module.home_list.adapter.item.LiveItemListener
import com.heytap.live.business_module.home_list.adapter.item.ItemHolder
import com.heytap.live.databinding.LiveBannerItemBinding
import com.heytap.live.view.banner.ImageSetCallback
import com.heytap.live.view.banner.MZBannerView
import com.heytap.live.view.banner.holder.BannerItemHolder

class SowingBannerViewItem : ItemAdapter2() {
    override fun createViewHolder(parent: ViewGroup): ItemHolder {
        val binding: LiveBannerItemBinding = DataBindingUtil.inflate<LiveBannerItemBinding>(
            LayoutInflater.from(parent.getContext()),
            R.layout.live_banner_item,
            parent,
            false
        )
        return ItemHolder(binding)
    }

    override fun bindWithPayloads(
        holder: RecyclerView.ViewHolder,
        parent: ViewGroup,
        viewType: Int,
        map: Map<String, Any>?
    ) {
        // The holder must be LiveMultiItemViewAdapter's ViewHolder with a LiveBannerItemBinding,
        // or these casts throw ClassCastException.
        val bindingView: ViewDataBinding? =
            (holder as LiveMultiItemViewAdapter.Companion.ViewHolder).binding
        val bannerItemBinding: LiveBannerItemBinding = bindingView as LiveBannerItemBinding
        // With a null map no callback is set, so page clicks later do nothing.
        if (null != map) {
            // The "VideoItemClickCallback" entry must hold a LiveItemListener. If the key is
            // absent, the cast to a non-null type throws.
            val videoItemClickCallback: Any? = map["VideoItemClickCallback"]
            bannerItemBinding.setCallback(videoItemClickCallback as LiveItemListener)
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: ListItem?) {
        //绑定view
        val bannerItemBinding: ViewDataBinding? =
            (holder as LiveMultiItemViewAdapter.Companion.ViewHolder).binding
        val liveBannerItemBinding: LiveBannerItemBinding = bannerItemBinding as LiveBannerItemBinding
        // The item must be a non-null LiveListInfo, or this cast throws.
        val listInfo: LiveListInfo = item as LiveListInfo
        liveBannerItemBinding.setLiveListInfo(listInfo)
        liveBannerItemBinding.setPosition(position)
        // Width fills the screen minus the side margins, and the bottom margin is 0 so only the
        // top and sides are padded.
        val layoutParams: LinearLayout.LayoutParams =
            liveBannerItemBinding.mzBanner.getLayoutParams() as LinearLayout.LayoutParams
        layoutParams.width = bannerWidth
        layoutParams.height = bannerHeight
        layoutParams.setMargins(margin, margin, margin, 0)
        liveBannerItemBinding.mzBanner.setLayoutParams(layoutParams)
        // Pages are set before executePendingBindings so that the banner and the bound data are
        // updated in the same pass.
        bindBanner(liveBannerItemBinding, listInfo)
        liveBannerItemBinding.executePendingBindings()
    }

    private fun bindBanner(liveBannerItemBinding: LiveBannerItemBinding,listInfo: LiveListInfo) {
        // A new listener is set on every bind and captures this listInfo, so clicks report the
        // item currently bound rather than an earlier one.
        liveBannerItemBinding.mzBanner.setBannerPageClickListener(object :
            MZBannerView.BannerPageClickListener {
            override fun onPageClick(view: View?, position: Int) {
                // A page click reports the list info and page index to the binding's callback.
                // Nothing happens if no callback is set.
                liveBannerItemBinding.getCallback()?.onItemExposed(listInfo, position)
            }
        })
        // Null or empty sowingItems become an empty list, so setPages never receives null.
        val items: List<SowingItem2?> = getBannerItems(listInfo)
        liveBannerItemBinding.mzBanner.setPages(
            items,
            LazyBannerProvider(bannerLoaderFactory)
        )
        // With one page, looping, swiping and the indicator are all off, but start is still
        // called.
        liveBannerItemBinding.mzBanner.setCanLoop(items.size > 1)
        liveBannerItemBinding.mzBanner.start()
        liveBannerItemBinding.mzBanner.setEnabledSwipe(items.size > 1)
        liveBannerItemBinding.mzBanner.setIndicatorVisible(items.size > 1)
        liveBannerItemBinding.executePendingBindings()
    }

    private fun getBannerItems(listInfo: LiveListInfo): List<SowingItem2?> {
        val items: List<SowingItem2?>? = listInfo.sowingItems
        if (items == null || items.isEmpty()) {
            return ArrayList<SowingItem2?>()
        }
        return items
    }

    private val bannerWidth: Int
    private val bannerHeight: Int
    private val margin: Int
    private val bannerLoaderFactory: () -> BannerItemHolder

    init {
        // Example: if 12 dp converts to 36 px on a 1080-px-wide screen, the width is 1080 - 72 =
        // 1008 and the height is 1008 * 90 / 336 = 270. Integer division truncates the result.
        margin =
            DisplayUtils2.dp2px(
                AppContextHolder.getInstance().getAppContext(), 12f
            )
        bannerWidth =
            AppContextHolder.getInstance().getAppContext().getResources()
                .getDisplayMetrics().widthPixels - 2 * margin
        bannerHeight = bannerWidth * 90 / 336
        // Each call creates a new BannerItemHolder whose callback ignores loaded bitmaps.
        bannerLoaderFactory = l@{
            BannerItemHolder(object : ImageSetCallback {
                override fun onImageSet(url: String?, bitmap: Bitmap?) {
                }
            })
        }
    }

    companion object {
        val TAG: String = SowingBannerViewItem::class.java.getSimpleName()
    }
}
