/*
 * Indexed by the SpdtComponent class name, this factory matches the current flavor's exact class.
 * Flavor236Op yields a new ComponentProvider on each call, and any other flavor gets null instead.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.heytap.spdt.ComponentProvider
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.ylink.SpdtComponent

@SpdtIndex(clsName = "com.yy.mobile.ui.ylink.SpdtComponent")
class ComponentFactory2 : SpdtFactory<SpdtComponent> {
    override fun create(): SpdtComponent? {
        when (ServiceLocator.currentFlavor()::class) {
            Flavor236Op::class -> return ComponentProvider()
        }
        return null
    }
}
