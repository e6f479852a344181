/*
 * Supplies the SpdtTouchComponent. The when over the current flavor's class has only an else
 * branch, so every flavor gets a new TouchComponentProvider from each create() call.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.heytap.spdt.TouchComponentProvider
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.spdt.SpdtTouchComponent

@SpdtIndex(clsName = "com.yy.spdt.SpdtTouchComponent")
class SpdtTouchComponentProvider : SpdtFactory<SpdtTouchComponent> {
    override fun create(): SpdtTouchComponent? {
        return when(ServiceLocator.currentFlavor()::class) {
            else -> TouchComponentProvider()
        }
    }
}
