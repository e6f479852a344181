/*
 * Implementation of SpdtSubscribedNotify marked by SpdtActual for the two flavors listed;
 * shouldShowDialog always answers false, so the subscribe dialog is not shown.
 */
package com.yy.mobile.ui.subscribeNotify

import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(
    values = [
        Flavor193VvAlt::class,
        Flavor236Op::class
    ]
)
class HideDialogSubscribedNotify : SpdtSubscribedNotify {

    override fun shouldShowDialog(): Boolean {
        return false
    }
}
