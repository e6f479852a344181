/*
 * Picks the SpdtSubscribedNotify by flavor: Flavor193VvAlt and Flavor236Op get
 * HideDialogSubscribedNotify and every other flavor gets ShowDialogSubscribedNotify, so create()
 * never returns null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.subscribeNotify.HideDialogSubscribedNotify
import com.yy.mobile.ui.subscribeNotify.ShowDialogSubscribedNotify
import com.yy.mobile.ui.subscribeNotify.SpdtSubscribedNotify

@SpdtIndex(clsName = "com.yy.mobile.ui.subscribeNotify.SpdtSubscribedNotify")
class SpdtSubscribedNotifyProvider : SpdtFactory<SpdtSubscribedNotify> {
    override fun create(): SpdtSubscribedNotify? {
        return when (ServiceLocator.currentFlavor()::class) {
            // Unlike SpdtReportReasonBtnBgProvider, this has no branch for Flavor193Vv, so that
            // flavor gets ShowDialogSubscribedNotify while Flavor193VvAlt gets
            // HideDialogSubscribedNotify.
            Flavor193VvAlt::class -> HideDialogSubscribedNotify()
            Flavor236Op::class -> HideDialogSubscribedNotify()
            else -> ShowDialogSubscribedNotify()
        }
    }
}
