/*
 * Subclass of FirstRechargeBanner that only swaps in a fixed drawable, ignoring a null ImageView.
 */
package com.teldafen.mobile.heytap.gift.giftpack

import android.widget.ImageView

import com.teldafen.mobile.heytap.R
import com.yy.mobile.ui.firstrecharge.FirstRechargeBanner

/**
 * Desc 首充Banner，使用定制图片
 */
class OPFirstRechargeBanner : FirstRechargeBanner() {
    override fun setBannerImage(image: ImageView?) {
        image?.setImageResource(R.drawable.banner_oppo_firstconsume)
    }
}
