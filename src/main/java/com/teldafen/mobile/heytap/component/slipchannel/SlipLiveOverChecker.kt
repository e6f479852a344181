/*
 * Treats the current slip-channel live as over when there is no cached current video info or its
 * actid is null or blank. The answer comes straight from that cache as a single value.
 */
package com.teldafen.mobile.heytap.component.slipchannel

import com.teldafen.mobile.heytap.core.live.HeytapVideoInfoMgr
import com.garvato.core.channel.slipchannel.SlipChannelInfo
import com.garvato.core.channel.slipchannel.SlipParam
import com.garvato.core.slipchannel.CycleSlipChannel
import io.reactivex.Single

class SlipLiveOverChecker(slipChannelInfo: SlipChannelInfo, slipParam: SlipParam?) :
    CycleSlipChannel(slipChannelInfo, slipParam) {

    override fun checkCurrentLiveIsOver(info: SlipChannelInfo): Single<Boolean> {
        return HeytapVideoInfoMgr.getCacheCurrentInfo()?.actid.isNullOrBlank().let {
            Single.just(it)
        }
    }

}
