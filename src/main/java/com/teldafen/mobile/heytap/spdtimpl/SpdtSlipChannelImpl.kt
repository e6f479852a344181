/*
 * Gives the Flavor236 build its slip-channel behaviour: a loader built on each request and the
 * slip-channel URL taken from UriProvider.
 */
package com.teldafen.mobile.heytap.spdtimpl

import com.teldafen.mobile.heytap.component.slipchannel.OppoSlipChannelLoader
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.garvato.core.UriProvider
import com.garvato.core.channel.slipchannel.SlipChannelInfo
import com.garvato.core.channel.slipchannel.SlipParam
import com.garvato.core.slipchannel.SlipChannelLoader
import com.garvato.core.slipchannel.SpdtSlipChannel

@SpdtActual(Flavor236::class)
class SpdtSlipChannelImpl : SpdtSlipChannel {
    override fun createSlipChannelLoader(slipChannelInfo: SlipChannelInfo, param: SlipParam?): SlipChannelLoader {
        // param may be null and is passed on unchanged. Each call builds a new loader.
        return OppoSlipChannelLoader(slipChannelInfo, param)
    }

    override fun getSlipChannelUrl(): String {
        return UriProvider.OPPO_SLIP_CHANNEL
    }
}
