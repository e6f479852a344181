/*
 * Builds a channel heart by asking two factories in order and returning the first non-null result,
 * cast to SpdtChannelHeart. If both return null, it returns null.
 */
package com.garvato.core.pcu

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.ChannelHeartFactory
import com.teldafen.mobile.spdt.factory.SpdtChannelHeartProvider

@SpdtKeep
class SpdtChannelHeart_SpdtFactory: SpdtFactory<SpdtChannelHeart?>{
    override fun create(): SpdtChannelHeart? {
        listOf<SpdtFactory<*>>(
            ChannelHeartFactory(),
            SpdtChannelHeartProvider()
        ).forEach {
            (it.create() as SpdtChannelHeart?)?.apply {
                // This return inside apply leaves create itself, so the second factory is not
                // called once the first succeeds.
                return this
            }
        }

        return  null
    }
}
