/*
 * Returns a RevenueInfo only for three flavors and null for all others, so callers of create()
 * must handle null. Flavor236Op and Flavor245Op share OPRevenueInfo, while Flavor170Mp gets
 * MPRevenueInfo.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.baseapi.common.MPRevenueInfo
import com.yy.mobile.baseapi.common.OPRevenueInfo
import com.yy.mobile.baseapi.common.RevenueInfo

@SpdtIndex(clsName = "com.yy.mobile.baseapi.common.RevenueInfo")
class RevenueInfoProvider : SpdtFactory<RevenueInfo> {
    override fun create(): RevenueInfo? {
        return when(ServiceLocator.currentFlavor()::class) {
            Flavor170Mp::class -> MPRevenueInfo()
            Flavor236Op::class -> OPRevenueInfo()
            Flavor245Op::class -> OPRevenueInfo()
            else -> null
        }
    }
}
