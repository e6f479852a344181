/*
 * Picks the SpdtAndroidBug5497 implementation for the running flavor. Flavor193VvAlt and
 * Flavor236Op get AndroidBug5497Disabled, and every other flavor gets AndroidBug5497Enabled, so
 * create() never returns null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.ylink.AndroidBug5497Disabled
import com.yy.mobile.ui.ylink.AndroidBug5497Enabled
import com.yy.mobile.ui.ylink.SpdtAndroidBug5497

@SpdtIndex(
        clsName = "com.yy.mobile.ui.ylink.SpdtAndroidBug5497"
)
class AndroidBug5497Factory : SpdtFactory<SpdtAndroidBug5497> {

    override fun create(): SpdtAndroidBug5497? {
        // Branches compare the flavor's exact runtime KClass for equality, so a subclass of a
        // listed flavor falls through to else.
        when (ServiceLocator.currentFlavor().javaClass.kotlin) {
            Flavor193VvAlt::class -> return AndroidBug5497Disabled()
            Flavor236Op::class -> return AndroidBug5497Disabled()
            else -> return AndroidBug5497Enabled()
        }
    }
}
