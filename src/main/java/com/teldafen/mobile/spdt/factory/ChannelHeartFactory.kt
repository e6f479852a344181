/*
 * Indexed by the SpdtChannelHeart class name, this factory reads the current flavor from
 * ServiceLocator and compares its exact runtime class. Only Flavor236Op yields a new
 * ChannelHeartReporter; every other flavor gets null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.heytap.spdt.ChannelHeartReporter
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.garvato.core.pcu.SpdtChannelHeart

@SpdtIndex(clsName = "com.garvato.core.pcu.SpdtChannelHeart")
class ChannelHeartFactory : SpdtFactory<SpdtChannelHeart> {
    override fun create(): SpdtChannelHeart? {
        // The match is on KClass equality, so Flavor193Vv and Flavor193VvAlt would fall through
        // here alike.
        when (ServiceLocator.currentFlavor()::class) {
            Flavor236Op::class -> return ChannelHeartReporter()
        }
        return null
    }
}
