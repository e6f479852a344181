/*
 * Supplies a SpdtSlipChannel only for Flavor236Op, as a SlipChannelProvider. Every other flavor
 * gets null, so callers of create() must treat the channel as optional.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.heytap.spdt.SlipChannelProvider
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.garvato.core.slipchannel.SpdtSlipChannel

@SpdtIndex(clsName = "com.garvato.core.slipchannel.SpdtSlipChannel")
class SpdtSlipChannelProvider : SpdtFactory<SpdtSlipChannel> {
    override fun create(): SpdtSlipChannel? {
        return when(ServiceLocator.currentFlavor()::class) {
            // Each matching call constructs a new SlipChannelProvider; nothing is cached here.
            Flavor236Op::class -> SlipChannelProvider()
            else -> null
        }
    }
}
