/*
 * Supplies a ComponentControllerProvider as the SpdtComponentController only when the current
 * flavor's class is exactly Flavor236Op; every other flavor gets null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.heytap.spdt.ComponentControllerProvider
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.meidabasicvideoview.compat.component.SpdtComponentController

@SpdtIndex(
    clsName = "com.yy.mobile.ui.meidabasicvideoview.compat.component.SpdtComponentController"
)
class SpdtComponentControllerCreator : SpdtFactory<SpdtComponentController> {
    override fun create():SpdtComponentController? {
        // Returning null instead of a default leaves the caller to decide what happens when there
        // is no controller.
        return when (ServiceLocator.currentFlavor()::class) {
            Flavor236Op::class -> ComponentControllerProvider()
            else -> null
        }
    }
}
