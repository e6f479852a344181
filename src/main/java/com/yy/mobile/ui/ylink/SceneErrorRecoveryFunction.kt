/*
 * Turns connection, timeout and max-retry errors from the channel search chain into a freshly
 * constructed ChannelSearchResp, so scene selection still runs; any other error is re-emitted
 * unchanged.
 */
package com.yy.mobile.ui.ylink

import com.duowan.mobile.basemedia.watchlive.template.SceneHost
import com.yy.mobile.util.log.MLog
import com.garvato.core.dispensechannel.DispenseChannelCore
import com.garvato.core.ent.EntNoConnectionError
import com.garvato.core.ent.EntTimeoutError
import com.garvato.core.ent.MaxRetryReachError
import io.reactivex.Flowable
import io.reactivex.functions.Function

internal class SceneErrorRecoveryFunction(
    private val viewingRoom: SceneHost,
    private val liveType: Int,
) : Function<Throwable, Flowable<DispenseChannelCore.ChannelSearchResp>> {

    override fun apply(error: Throwable): Flowable<DispenseChannelCore.ChannelSearchResp> {
        return when (error) {
            is EntNoConnectionError, is EntTimeoutError, is MaxRetryReachError -> {
                // The reply is default-constructed; only liveType is logged, and the error itself
                // is dropped.
                val resp = DispenseChannelCore.ChannelSearchResp()
                MLog.info(viewingRoom.TAG, "requestChannelType timeout or noconnection liveType =$liveType")
                Flowable.just(resp)
            }
            else -> Flowable.error(error)
        }
    }
}
