/*
 * Supplies a SpdtEncourageGift only for Flavor236Op, as an EncourageGiftConfigProvider. For any
 * other flavor create() returns null, so the caller must cope with having no implementation.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.heytap.spdt.EncourageGiftConfigProvider
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.profile.encouragegift.SpdtEncourageGift

@SpdtIndex(clsName = "com.yy.mobile.ui.profile.encouragegift.SpdtEncourageGift")
class SpdtEncourageGiftProvider : SpdtFactory<SpdtEncourageGift> {
    override fun create(): SpdtEncourageGift? {
        // The flavor is read on each call rather than cached in this factory.
        return when(ServiceLocator.currentFlavor()::class) {
            Flavor236Op::class -> EncourageGiftConfigProvider()
            else -> null
        }
    }
}
