/*
 * A SlipChannelLoader whose channel request always fails, so subscribers receive an error instead
 * of a list of channels.
 */
package com.garvato.core.slipchannel

import com.yy.mobile.http.RequestParams
import com.garvato.core.channel.slipchannel.SlipChannelInfo
import com.garvato.core.channel.slipchannel.SlipParam
import io.reactivex.Observable

// 无更多可划频道,通过暴露一个异常来描述这特殊情况
class NoMoreSlipChannel(currentWatchingChannel: SlipChannelInfo, slipParam: SlipParam?) :
    SlipChannelLoader(currentWatchingChannel, slipParam) {
    /**
     * Ignores url and params and emits no items, only the error.
     */
    override fun requestChannels(url: String?, params: RequestParams?): Observable<List<SlipChannelInfo>> {
        return Observable.error(RuntimeException("没有更多频道"))
    }
}
