/*
 * Supplies SpdtSlipChannel for every flavor as a new SlipChannelImpl on each call, so create()
 * never returns null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.garvato.core.slipchannel.SlipChannelImpl
import com.garvato.core.slipchannel.SpdtSlipChannel

@SpdtIndex(
        clsName = "com.garvato.core.slipchannel.SpdtSlipChannel"
)
class SlipChannelFactory : SpdtFactory<SpdtSlipChannel> {

    override fun create(): SpdtSlipChannel? {
        // Only else is present, so the looked-up flavor does not change the result.
        when (ServiceLocator.currentFlavor().javaClass.kotlin) {
            else -> return SlipChannelImpl()
        }
    }
}
