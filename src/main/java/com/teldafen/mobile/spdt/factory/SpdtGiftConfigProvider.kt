/*
 * Supplies a SpdtGiftConfig only for Flavor236Op, as GiftConfigDefaults, and null for every other
 * flavor.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.heytap.spdt.GiftConfigDefaults
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.liveapi.pk.SpdtGiftConfig

/**
 * DefaultSpdtGiftConfigProvider carries the same clsName but returns DefaultSpdtGiftConfig for
 * every flavor, so the two disagree for Flavor236Op.
 */
@SpdtIndex(clsName = "com.yy.mobile.liveapi.pk.SpdtGiftConfig")
class SpdtGiftConfigProvider : SpdtFactory<SpdtGiftConfig> {
    override fun create(): SpdtGiftConfig? {
        return when(ServiceLocator.currentFlavor()::class) {
            Flavor236Op::class -> GiftConfigDefaults()
            else -> null
        }
    }
}
