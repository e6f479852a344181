/*
 * Supplies the SpdtChannelHeart. The when over the current flavor's class has only an else branch,
 * so every flavor gets a new DefaultChannelHeart on each create() call.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.garvato.core.pcu.DefaultChannelHeart
import com.garvato.core.pcu.SpdtChannelHeart

@SpdtIndex(clsName = "com.garvato.core.pcu.SpdtChannelHeart")
class SpdtChannelHeartProvider : SpdtFactory<SpdtChannelHeart> {
    override fun create(): SpdtChannelHeart? {
        return when(ServiceLocator.currentFlavor()::class) {
            else -> DefaultChannelHeart()
        }
    }
}
