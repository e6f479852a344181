/*
 * Indexed by the SpdtTreasureChestUrl class name, this factory matches the current flavor's exact
 * runtime class. Only Flavor236Op produces a TreasureChestUrlProvider; every other flavor makes
 * create return null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.heytap.spdt.TreasureChestUrlProvider
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.treasurechest.spdt.SpdtTreasureChestUrl

@SpdtIndex(clsName = "com.yy.mobile.ui.treasurechest.spdt.SpdtTreasureChestUrl")
class TreasureChestUrlFactory : SpdtFactory<SpdtTreasureChestUrl> {
    override fun create(): SpdtTreasureChestUrl? {
        when (ServiceLocator.currentFlavor()::class) {
            Flavor236Op::class -> return TreasureChestUrlProvider()
        }
        return null
    }
}
