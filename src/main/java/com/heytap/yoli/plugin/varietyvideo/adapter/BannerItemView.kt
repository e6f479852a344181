/*
 * Supplies the view for one banner page and fills it with a BannerItem. createView must run before
 * bindData, because bindData writes into the binding that createView stores, so each instance owns
 * one inflated layout.
 */
package com.heytap.yoli.plugin.varietyvideo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.facebook.drawee.drawable.ScalingUtils
import com.heytap.mid_kit.common.bean.BannerItem
import com.heytap.mid_kit.common.view.widget.LoadCallback
import com.heytap.yoli.plugin.varietyvideo.R
import com.heytap.yoli.plugin.varietyvideo.databinding.VarietyVideoFragmentVarietyBannerItemBinding
import com.heytap.yoli.plugin.varietyvideo.ui.widget.banner.holder.BannerHolder

class BannerItemView(private val imageSetCallback: LoadCallback) : BannerHolder<BannerItem> {
    /**
     * Only createView sets this, so calling bindData first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataBinding: VarietyVideoFragmentVarietyBannerItemBinding

    /**
     * banner 资源数据加载
     */
    override fun bindData(context: Context, position: Int, item: BannerItem?) {
        dataBinding.item = item
        dataBinding.bannerImage.scaleType = ScalingUtils.ScaleType.FIT_XY
        // Forces the pending binding to apply now rather than on the next frame, so the page shows
        // the new item at once.
        dataBinding.executePendingBindings()
    }

    override fun createView(context: Context): View {
        val binding: VarietyVideoFragmentVarietyBannerItemBinding

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.variety_video_fragment_variety_banner_item, null, false
        )
        binding.bannerImage.setCallback(imageSetCallback)
        binding.bannerImage.setDimen(1035, 586)
        this.dataBinding = binding
        // 这里返回的layout,给Banner展示当做View
        return this.dataBinding.root
    }
}
