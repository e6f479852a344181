/*
 * Builds the SpdtGiftConfig for the clsName in @SpdtIndex. create() reads the current flavor's
 * class, but the when has only an else branch, so every flavor gets a fresh DefaultSpdtGiftConfig
 * and never null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.liveapi.pk.DefaultSpdtGiftConfig
import com.yy.mobile.liveapi.pk.SpdtGiftConfig

@SpdtIndex(clsName = "com.yy.mobile.liveapi.pk.SpdtGiftConfig")
class DefaultSpdtGiftConfigProvider : SpdtFactory<SpdtGiftConfig> {
    override fun create(): SpdtGiftConfig? {
        return when(ServiceLocator.currentFlavor()::class) {
            else -> DefaultSpdtGiftConfig()
        }
    }
}
