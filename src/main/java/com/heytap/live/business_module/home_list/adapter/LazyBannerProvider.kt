/*
 * Adapts a factory lambda to the holder-creator interface, so each createHolder call runs the
 * lambda once and returns its holder.
 */
package com.heytap.live.business_module.home_list.adapter

import com.heytap.live.view.banner.holder.BannerHolder
import com.heytap.live.view.banner.holder.BannerHolderCreator

class LazyBannerProvider(private val factory: () -> BannerHolder<*>): BannerHolderCreator<BannerHolder<*>> {
    override fun createHolder(): BannerHolder<*> {
        return factory()
    }
}
