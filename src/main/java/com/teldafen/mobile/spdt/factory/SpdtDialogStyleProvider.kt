/*
 * Picks the SpdtDialogStyle by flavor: Flavor236Op gets DialogStyleRed and every other flavor gets
 * DialogStyleYellow, so create() never returns null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.utils.dialog.DialogStyleRed
import com.yy.mobile.ui.utils.dialog.DialogStyleYellow
import com.yy.mobile.ui.utils.dialog.SpdtDialogStyle

@SpdtIndex(clsName = "com.yy.mobile.ui.utils.dialog.SpdtDialogStyle")
class SpdtDialogStyleProvider : SpdtFactory<SpdtDialogStyle> {
    override fun create(): SpdtDialogStyle? {
        return when (ServiceLocator.currentFlavor()::class) {
            // Only an exact Flavor236Op class matches here, and each call builds a new style
            // object rather than reusing one.
            Flavor236Op::class -> DialogStyleRed()
            else -> DialogStyleYellow()
        }
    }
}
