/*
 * Supplies a SpdtEncourageGiftView only when the current flavor's class is exactly Flavor236Op,
 * building an EncourageGiftViewProvider; every other flavor gets null from create().
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.heytap.spdt.EncourageGiftViewProvider
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.profile.encouragegift.SpdtEncourageGiftView

@SpdtIndex(clsName = "com.yy.mobile.ui.profile.encouragegift.SpdtEncourageGiftView")
class SpdtEncourageGiftViewProvider : SpdtFactory<SpdtEncourageGiftView> {
    override fun create(): SpdtEncourageGiftView? {
        return when(ServiceLocator.currentFlavor()::class) {
            // Uses the same Flavor236Op test as SpdtEncourageGiftProvider, so for a given flavor
            // both encourage-gift pieces are present or both are absent.
            Flavor236Op::class -> EncourageGiftViewProvider()
            else -> null
        }
    }
}
