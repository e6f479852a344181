package com.heytap.yolilivetab.home_list.adapter

import com.heytap.yolilivetab.view.banner.holder.BannerHolder
import com.heytap.yolilivetab.view.banner.holder.BannerHolderFactory

/**
 * The supplied function must return a BannerHolder. Null or another type makes the cast throw.
 */
class BannerViewHolderCreator(private val function: () -> Any?) : BannerHolderFactory {
    override fun createViewHolder(): BannerHolder {
        return function() as BannerHolder
    }
}
