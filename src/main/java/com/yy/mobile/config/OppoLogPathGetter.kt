/*
 * Supplies one fixed log path string to both the Flavor236Op and Flavor245Op flavors, so those two
 * builds report the same LogPathGetter value.
 */
package com.yy.mobile.config

import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(values = [Flavor236Op::class, Flavor245Op::class])
class OppoLogPathGetter : LogPathGetter {

    override fun getLogPath(): String = "oppoyy"
}
