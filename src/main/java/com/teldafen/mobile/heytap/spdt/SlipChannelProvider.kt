/*
 * Gives the slip-channel feature its URL, taken from a UriProvider constant, and a factory for the
 * channel object.
 */
package com.teldafen.mobile.heytap.spdt

import com.teldafen.mobile.heytap.component.slipchannel.SlipLiveOverChecker
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.garvato.core.UriProvider
import com.garvato.core.channel.slipchannel.SlipChannelInfo
import com.garvato.core.channel.slipchannel.SlipParam
import com.garvato.core.slipchannel.BaseSlipChannel
import com.garvato.core.slipchannel.SpdtSlipChannel

@SpdtActual(values = [Flavor236Op::class])
class SlipChannelProvider: SpdtSlipChannel {
    override fun getSlipChannelUrl(): String = UriProvider.OPPO_SLIP_CHANNEL

    override fun getInstance(slipChannelInfo: SlipChannelInfo, param: SlipParam?): BaseSlipChannel {
        // Builds a new SlipLiveOverChecker on each call, passing the channel info and the nullable
        // param through unchanged.
        return SlipLiveOverChecker(slipChannelInfo, param)
    }
}
