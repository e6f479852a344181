/*
 * Wraps a lambda as a HolderCreator: each createHolder call runs the lambda and returns its
 * result, so holder reuse depends on the lambda.
 */
package com.heytap.yoli.plugin.varietyvideo.main

import com.heytap.mid_kit.common.bean.BannerItem
import com.heytap.yoli.plugin.varietyvideo.ui.widget.banner.holder.BannerHolder
import com.heytap.yoli.plugin.varietyvideo.ui.widget.banner.holder.HolderCreator

class BannerItemProvider(private val provider: () -> BannerHolder<BannerItem>) : HolderCreator<BannerHolder<BannerItem>> {

    override fun createHolder(): BannerHolder<BannerItem> {
        return provider()
    }

}
