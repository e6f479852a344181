package com.yy.mobile.baseapi.common

import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.SpdtActual

/** The Mp flavor's channel type, "MEIPAI" (the code channel it reports for its configs). */
@SpdtActual(Flavor170Mp::class)
class MPRevenueInfo : RevenueInfo {
    override fun getSrcType(): String = "MEIPAI"
}
