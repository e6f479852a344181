/*
 * Adapts a zero-argument factory into a BannerHolderCreator by casting each value it produces to
 * BannerHolder.
 */
package com.heytap.yolilivetab.home_list.adapter

import com.heytap.live.view.banner.holder.BannerHolder
import com.heytap.live.view.banner.holder.BannerHolderCreator

class BannerViewHolderCreator(private val function: () -> Any?) : BannerHolderCreator<BannerHolder<*>> {
    override fun createHolder(): BannerHolder<*> {
        return function() as BannerHolder<*>
    }
}
