/*
 * Actual SpdtSlipChannel implementation: getInstance builds a plain BaseSlipChannel from the given
 * info and param, and getSlipChannelUrl returns the fixed recommend URL from LinkUriProvider.
 */
package com.garvato.core.slipchannel

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.garvato.core.LinkUriProvider
import com.garvato.core.channel.slipchannel.SlipChannelInfo
import com.garvato.core.channel.slipchannel.SlipParam

@SpdtActual
class SlipChannelImpl : SpdtSlipChannel {
    override fun getInstance(slipChannelInfo: SlipChannelInfo, param: SlipParam?): BaseSlipChannel {
        return BaseSlipChannel(slipChannelInfo, param)
    }

    override fun getSlipChannelUrl(): String {
        return LinkUriProvider.SLIP_CHANNEL_RECOMMEND_URL
    }

}
