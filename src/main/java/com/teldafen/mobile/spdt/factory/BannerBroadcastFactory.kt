/*
 * Supplies the SpdtBannerBroadcast implementation: every flavor gets a new BannerBroadcastImpl, so
 * create() never returns null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.banner.BannerBroadcastImpl
import com.yy.mobile.ui.banner.SpdtBannerBroadcast

@SpdtIndex(
        clsName = "com.yy.mobile.ui.banner.SpdtBannerBroadcast"
)
class BannerBroadcastFactory : SpdtFactory<SpdtBannerBroadcast> {

    override fun create(): SpdtBannerBroadcast? {
        // The flavor is still looked up, but only else exists here. A flavor-specific branch added
        // above it would take precedence.
        when (ServiceLocator.currentFlavor().javaClass.kotlin) {
            else -> return BannerBroadcastImpl()
        }
    }
}
