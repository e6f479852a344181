package com.yy.mobile.baseapi.common

import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtActual

/**
 * Both Op flavors come through the one union channel, "HEYTAP" (the framework's UNION_CHANNEL),
 * which gift requests carry as web_app_type and web pages read as the channel type.
 */
@SpdtActual(values = [Flavor236Op::class, Flavor245Op::class])
class OPRevenueInfo : RevenueInfo {
    override fun getSrcType(): String = "HEYTAP"
}
