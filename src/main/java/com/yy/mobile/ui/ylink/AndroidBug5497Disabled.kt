/*
 * Reports the AndroidBug5497 switch as off; the SpdtActual annotation lists the Flavor193VvAlt and
 * Flavor236Op flavors for this implementation.
 */
package com.yy.mobile.ui.ylink

import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(values = [Flavor193VvAlt::class, Flavor236Op::class])
class AndroidBug5497Disabled : SpdtAndroidBug5497 {
    override fun enable(): Boolean {
        return false
    }
}
