/*
 * Supplies a SpdtKeyboardListenerLayout only for Flavor236Op, building a
 * KeyboardThresholdProvider. For other flavors create() returns null and no implementation is
 * available.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.heytap.spdt.KeyboardThresholdProvider
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.widget.listenkeyboard.SpdtKeyboardListenerLayout

@SpdtIndex(clsName = "com.yy.mobile.ui.widget.listenkeyboard.SpdtKeyboardListenerLayout")
class SpdtKeyboardListenerLayoutProvider : SpdtFactory<SpdtKeyboardListenerLayout> {
    override fun create(): SpdtKeyboardListenerLayout? {
        return when(ServiceLocator.currentFlavor()::class) {
            // For example, a flavor whose class is Flavor170Mp skips this branch and the call
            // yields null.
            Flavor236Op::class -> KeyboardThresholdProvider()
            else -> null
        }
    }
}
