/*
 * Returns a fixed log path string for builds of the Flavor170Mp flavor.
 */
package com.yy.mobile.config

import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(Flavor170Mp::class)
class MpLogPathGetter : LogPathGetter {

    override fun getLogPath(): String = "mpyy"
}
