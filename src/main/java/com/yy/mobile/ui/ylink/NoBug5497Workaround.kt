/*
 * This SpdtAndroidBug5497 implementation is marked with @SpdtActual for Flavor193Alt and
 * Flavor236, and keeps that behaviour switched off for both flavors.
 */
package com.yy.mobile.ui.ylink

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.teldafen.mobile.spdt.annotation.Flavor236

@SpdtActual(Flavor193Alt::class, Flavor236::class)
class NoBug5497Workaround : SpdtAndroidBug5497 {

    /**
     * Returns false for both Flavor193Alt and Flavor236.
     */
    override fun enable(): Boolean {
        return false
    }

}
