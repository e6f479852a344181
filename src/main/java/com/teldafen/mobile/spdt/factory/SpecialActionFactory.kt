/*
 * Supplies SpdtSpecialAction for every flavor as a new ChannelLeaveAction, so create() never
 * returns null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.ylink.ChannelLeaveAction
import com.yy.mobile.ui.ylink.SpdtSpecialAction

@SpdtIndex(
        clsName = "com.yy.mobile.ui.ylink.SpdtSpecialAction"
)
class SpecialActionFactory : SpdtFactory<SpdtSpecialAction> {

    override fun create(): SpdtSpecialAction? {
        // Every flavor reaches else, and a flavor-specific action would go above it.
        when (ServiceLocator.currentFlavor().javaClass.kotlin) {
            else -> return ChannelLeaveAction()
        }
    }
}
