package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.spdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Yym139Flavor
import com.teldafen.mobile.spdt.annotation.Yym236Flavor
import com.teldafen.mobile.spdt.annotation.Yym245Flavor
import com.teldafen.mobile.spdt.annotation.Yym170Flavor
import com.teldafen.mobile.spdt.annotation.Yym193AltFlavor
import com.teldafen.mobile.spdt.annotation.Yym193Flavor
import com.teldafen.mobile.spdt.annotation.Yym141Flavor
import com.yy.mobile.baseapi.common.LaotieRevenueInfo
import com.yy.mobile.baseapi.common.MIRevenueInfo
import com.yy.mobile.baseapi.common.MPRevenueInfo
import com.yy.mobile.baseapi.common.OPPORevenueInfo
import com.yy.mobile.baseapi.common.RevenueInfo
import com.yy.mobile.baseapi.common.ViVORevenueInfo

/**
 * The index key is the fully qualified name of RevenueInfo, the type create() supplies.
 */
@SpdtIndex("com.yy.mobile.baseapi.common.RevenueInfo")
class RevenueInfoFactory : SpdtFactory<RevenueInfo?> {
    override fun create(): RevenueInfo? {
        // This matches the flavor's exact runtime class, so a subclass of a listed flavor falls to
        // else. Unlisted flavors get null, so callers must handle a missing RevenueInfo.
        return when (SpdtManager.getFlavor()::class) {
            Yym139Flavor::class -> MIRevenueInfo()
            Yym236Flavor::class -> OPPORevenueInfo()
            Yym245Flavor::class -> OPPORevenueInfo()
            Yym170Flavor::class -> MPRevenueInfo()
            Yym193AltFlavor::class -> ViVORevenueInfo()
            Yym193Flavor::class -> ViVORevenueInfo()
            Yym141Flavor::class -> LaotieRevenueInfo()
            else -> null
        }
    }
}
