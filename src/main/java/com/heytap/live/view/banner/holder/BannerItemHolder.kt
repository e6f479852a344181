/*
 * Turns one SowingItem2 banner entry into a view: createView inflates the data-bound item layout
 * and keeps its binding, and bindData fills that same binding. So createView must run on a holder
 * before bindData.
 */
package com.heytap.live.view.banner.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.databinding.DataBindingUtil

import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.business.commoninterface.bean.SowingItem2
import com.heytap.live.databinding.LiveBannerViewItemBinding
import com.heytap.live.utils.GlideUtil
import com.heytap.live.view.banner.ImageSetCallback

class BannerItemHolder(imageSetCallback: ImageSetCallback) : BannerHolder<SowingItem2> {

    private lateinit var dataBinding: LiveBannerViewItemBinding

    private val callback = imageSetCallback

    override fun createView(context: Context): View {
        // With a null parent the root view comes back unattached, and the banner container adds
        // it.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.live_banner_view_item, null, false)
        return dataBinding.root
    }

    override fun bindData(context: Context, position: Int, data: SowingItem2?) {
        // FIT_XY stretches the picture to fill the image view and ignores its aspect ratio.
        dataBinding.imageView.scaleType = ImageView.ScaleType.FIT_XY
        //Glide的加载工具也需要context,所以这里可以传入application的context 只是一种方式而已 沒有最优,只要合理
        GlideUtil.loadImage(AppContextHolder.getInstance().appContext, data?.picUrl, GlideUtil.buildOptions(AppContextHolder.getInstance().appContext, 8.0f), dataBinding.imageView)
        dataBinding.bannerItem = data
        // Applies the binding now instead of on the next frame, so a reused view shows the new
        // item at once.
        dataBinding.executePendingBindings()
    }
}
