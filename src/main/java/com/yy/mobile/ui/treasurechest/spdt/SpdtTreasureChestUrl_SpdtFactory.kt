/*
 * Creates an SpdtTreasureChestUrl by trying TreasureChestUrlFactory first and
 * SpdtTreasureChestUrlFactory second.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.factory.SpdtTreasureChestUrlFactory
import com.teldafen.mobile.spdt.factory.TreasureChestUrlFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep

@SpdtKeep
class SpdtTreasureChestUrl_SpdtFactory : SpdtFactory<SpdtTreasureChestUrl> {
    override fun create(): SpdtTreasureChestUrl? {
        val factories = listOf<SpdtFactory<SpdtTreasureChestUrl>>(
                TreasureChestUrlFactory()
 ,
            SpdtTreasureChestUrlFactory()

 
        )
        for (factory in factories) {
            // Order matters: the first factory returning non-null wins and later ones are never
            // called. If both yield null, create returns null.
            return factory.create() ?: continue
        }
        return null
    }
}
