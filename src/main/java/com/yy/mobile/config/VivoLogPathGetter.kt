/*
 * Supplies one fixed log path string to both Flavor193VvAlt and Flavor193Vv, so those two flavors
 * report the same LogPathGetter value.
 */
package com.yy.mobile.config

import com.teldafen.mobile.spdt.annotation.Flavor193Vv
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(values = [Flavor193VvAlt::class, Flavor193Vv::class])
class VivoLogPathGetter : LogPathGetter {

    override fun getLogPath(): String = "vivoyy"
}
