/*
 * Builds an ISlipChannelCore by calling SlipChannelCoreFactory, its only candidate, and returns
 * the first non-null result or null.
 */
package com.garvato.core.slipchannel

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SlipChannelCoreFactory

@SpdtKeep
class ISlipChannelCore_SpdtFactory : SpdtFactory<ISlipChannelCore> {
    override fun create(): ISlipChannelCore? {
        return listOf<SpdtFactory<out ISlipChannelCore?>>(SlipChannelCoreFactory()).asSequence().map { it.create() }.firstOrNull { it != null }
    }
}
