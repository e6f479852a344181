/*
 * Builds a SpdtSlipChannel by trying SpdtSlipChannelProvider first and then SlipChannelFactory.
 * Because the sequence is lazy, the second factory is called only if the first returns null, and
 * the result is null when both do.
 */
package com.garvato.core.slipchannel

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SlipChannelFactory
import com.teldafen.mobile.spdt.factory.SpdtSlipChannelProvider

@SpdtKeep
class SpdtSlipChannel_SpdtFactory : SpdtFactory<SpdtSlipChannel> {
    override fun create(): SpdtSlipChannel? {
        return listOf(SpdtSlipChannelProvider(), SlipChannelFactory()).asSequence().map { it.create() }.firstOrNull { it != null }
    }
}
