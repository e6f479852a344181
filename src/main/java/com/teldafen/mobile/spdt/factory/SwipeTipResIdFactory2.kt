/*
 * Indexed by the SpdtSwipeTipResId class name, this factory matches the current flavor's exact
 * class. Flavor236Op yields a new SwipeTipResProvider, and any other flavor, including
 * Flavor245Op, gets null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.heytap.spdt.SwipeTipResProvider
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.ylink.SpdtSwipeTipResId

@SpdtIndex(clsName = "com.yy.mobile.ui.ylink.SpdtSwipeTipResId")
class SwipeTipResIdFactory2 : SpdtFactory<SpdtSwipeTipResId> {
    override fun create(): SpdtSwipeTipResId? {
        when (ServiceLocator.currentFlavor()::class) {
            Flavor236Op::class -> return SwipeTipResProvider()
        }
        return null
    }
}
