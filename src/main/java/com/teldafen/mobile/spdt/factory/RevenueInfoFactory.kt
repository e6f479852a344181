/*
 * Picks a RevenueInfo implementation for the current flavor, indexed under the interface's full
 * name in SpdtIndex. create() reads SpdtManager.getFlavor() on each call and compares its exact
 * runtime class, so a subclass of a listed flavor falls to the else branch.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Flavor139
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.teldafen.mobile.spdt.annotation.Flavor245
import com.teldafen.mobile.spdt.annotation.Flavor170
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.teldafen.mobile.spdt.annotation.Flavor193
import com.teldafen.mobile.spdt.annotation.Flavor141
import com.yy.mobile.baseapi.common.LaotieRevenueInfo
import com.yy.mobile.baseapi.common.MIRevenueInfo
import com.yy.mobile.baseapi.common.MPRevenueInfo
import com.yy.mobile.baseapi.common.OPPORevenueInfo
import com.yy.mobile.baseapi.common.RevenueInfo
import com.yy.mobile.baseapi.common.ViVORevenueInfo

@SpdtIndex("com.yy.mobile.baseapi.common.RevenueInfo")
class RevenueInfoFactory : SpdtFactory<RevenueInfo?> {
    override fun create(): RevenueInfo? {
        // Seven flavors map onto five implementations, with Flavor236 and Flavor245 sharing OPPO
        // and both Flavor193 variants sharing ViVO; any unlisted flavor gets null, so callers must
        // handle a missing RevenueInfo.
        return when (SpdtManager.getFlavor()::class) {
            Flavor139::class -> MIRevenueInfo()
            Flavor236::class -> OPPORevenueInfo()
            Flavor245::class -> OPPORevenueInfo()
            Flavor170::class -> MPRevenueInfo()
            Flavor193Alt::class -> ViVORevenueInfo()
            Flavor193::class -> ViVORevenueInfo()
            Flavor141::class -> LaotieRevenueInfo()
            else -> null
        }
    }
}
