/*
 * Supplies a SpecialActionHandler as the SpdtSpecialAction when the current flavor's class is
 * exactly Flavor236Op, and null for every other flavor.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.heytap.spdt.SpecialActionHandler
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.ylink.SpdtSpecialAction

@SpdtIndex(
    clsName = "com.yy.mobile.ui.ylink.SpdtSpecialAction"
)
class SpdtSpecialActionCreator : SpdtFactory<SpdtSpecialAction> {
    override fun create():SpdtSpecialAction? {
        // A subclass of Flavor236Op does not match here, because the class comparison uses
        // equality.
        return when (ServiceLocator.currentFlavor()::class) {
            Flavor236Op::class -> SpecialActionHandler()
            else -> null
        }
    }
}
