/*
 * Builds a SpdtBannerBroadcast by asking each listed factory, here only BannerBroadcastFactory,
 * and returning the first non-null result, or null.
 */
package com.yy.mobile.ui.banner

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.BannerBroadcastFactory

@SpdtKeep
class SpdtBannerBroadcast_SpdtFactory : SpdtFactory<SpdtBannerBroadcast> {

    override fun create(): SpdtBannerBroadcast? {
        return listOf(BannerBroadcastFactory()).firstNotNullOfOrNull { it.create() }
    }
}
