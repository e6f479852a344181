/*
 * Supplies SpdtComponent for every flavor as a new LiveViewingComponents instance, so create()
 * never returns null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.ylink.LiveViewingComponents
import com.yy.mobile.ui.ylink.SpdtComponent

@SpdtIndex(
        clsName = "com.yy.mobile.ui.ylink.SpdtComponent"
)
class ComponentFactory : SpdtFactory<SpdtComponent> {

    override fun create(): SpdtComponent? {
        // Only else is present, so every flavor, including unknown ones, gets the same class.
        when (ServiceLocator.currentFlavor().javaClass.kotlin) {
            else -> return LiveViewingComponents()
        }
    }
}
