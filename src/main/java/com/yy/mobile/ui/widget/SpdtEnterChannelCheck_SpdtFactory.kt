package com.yy.mobile.ui.widget

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtEnterChannelCheckFactory

/**
 * Hands ServiceLocator the SpdtEnterChannelCheck of the current flavor, from the @SpdtIndex factories of it.
 */
@SpdtKeep
class SpdtEnterChannelCheck_SpdtFactory : SpdtFactory<SpdtEnterChannelCheck> {
    override fun create(): SpdtEnterChannelCheck? {
        return SpdtEnterChannelCheckFactory().create()
    }
}
