/*
 * Inflates a banner item layout through data binding and shows one BannerItem in it. createView
 * must run before onBind, because it sets the lateinit binding, hands the shared ImageSetCallback
 * to the image and fixes its size once. onBind then swaps in the item, sets FIT_XY scaling and
 * applies the bindings at once.
 */
package com.heytap.yoli.plugin.varietyvideo.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.facebook.drawee.drawable.ScalingUtils
import com.heytap.mid_kit.common.bean.BannerItem
import com.heytap.mid_kit.common.view.widget.ImageSetCallback
import com.heytap.yoli.plugin.varietyvideo.R
import com.heytap.yoli.plugin.varietyvideo.databinding.VarietyVideoFragmentVarietyBannerItemBinding
import com.heytap.yoli.plugin.varietyvideo.ui.widget.banner.holder.ViewHolder2

class BannerItemHolder(private val imageSetCallback: ImageSetCallback) : ViewHolder2<BannerItem> {
    private lateinit var dataBinding: VarietyVideoFragmentVarietyBannerItemBinding

    override fun onBind(context: Context, position: Int, item: BannerItem?) {
        dataBinding.item = item
        dataBinding.image.setScaleType(ScalingUtils.ScaleType.FIT_XY)
        // Applies the new item synchronously, so the image does not show the previous item's data
        // until the next frame.
        dataBinding.executePendingBindings()
    }

    override fun createView(context: Context): View {
        // The null parent with attach false leaves attaching the root view to the banner container
        // that calls createView.
        dataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.variety_video_fragment_variety_banner_item,
            null, false
        )
        dataBinding.image.callback = imageSetCallback
        dataBinding.image.setDimen(1035, 586)
        return dataBinding.root
    }
}
