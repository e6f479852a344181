/*
 * Hands each create call to a fresh RevenueInfoProvider. The nullable return type allows it to
 * yield no RevenueInfo.
 */
package com.yy.mobile.baseapi.common

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.RevenueInfoProvider

@SpdtKeep
class RevenueInfo_SpdtFactory : SpdtFactory<RevenueInfo> {
    override fun create(): RevenueInfo? = RevenueInfoProvider().create()
}
