/*
 * Expected interface that builds a BaseSlipChannel from channel info and an optional param, and
 * supplies the slip channel URL.
 */
package com.garvato.core.slipchannel

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.garvato.core.channel.slipchannel.SlipChannelInfo
import com.garvato.core.channel.slipchannel.SlipParam

@SpdtExpect
interface SpdtSlipChannel {
    fun getInstance(slipChannelInfo: SlipChannelInfo, slipParam: SlipParam?): BaseSlipChannel
    fun getSlipChannelUrl(): String
}
