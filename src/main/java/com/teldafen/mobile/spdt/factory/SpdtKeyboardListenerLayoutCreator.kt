/*
 * Supplies the SpdtKeyboardListenerLayout; the when has only an else branch, so every flavor gets
 * a new DefaultKeyboardListenerLayout and the result is never null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.widget.listenkeyboard.DefaultKeyboardListenerLayout
import com.yy.mobile.ui.widget.listenkeyboard.SpdtKeyboardListenerLayout

@SpdtIndex(
    clsName = "com.yy.mobile.ui.widget.listenkeyboard.SpdtKeyboardListenerLayout"
)
class SpdtKeyboardListenerLayoutCreator : SpdtFactory<SpdtKeyboardListenerLayout> {
    override fun create():SpdtKeyboardListenerLayout? {
        // The flavor lookup still runs on each call, even though its value does not affect the
        // result.
        return when (ServiceLocator.currentFlavor()::class) {
            else -> DefaultKeyboardListenerLayout()
        }
    }
}
