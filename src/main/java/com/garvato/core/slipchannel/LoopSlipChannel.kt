/*
 * Slip channel that never loads more channels: fetchMoreChannels always returns an error stream
 * with a "no more channels" RuntimeException instead of making a request.
 */
package com.garvato.core.slipchannel

import com.yy.mobile.http.RequestParams
import com.garvato.core.channel.slipchannel.SlipChannelInfo
import com.garvato.core.channel.slipchannel.SlipParam
import io.reactivex.Observable

class LoopSlipChannel(currentWatchingChannel: SlipChannelInfo, slipParam: SlipParam?) :
        BaseSlipChannel(currentWatchingChannel, slipParam) {

    override fun fetchMoreChannels(url: String?, params: RequestParams?): Observable<MutableList<SlipChannelInfo>> {
        return Observable.error(RuntimeException("没有更多频道"))
    }

}
