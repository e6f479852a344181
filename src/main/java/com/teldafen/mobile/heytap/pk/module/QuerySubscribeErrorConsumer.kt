/*
 * Logs failures of the follow state query under the OPPKFocusModule tag, through one shared
 * instance.
 */
package com.teldafen.mobile.heytap.pk.module

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal class QuerySubscribeErrorConsumer<T> : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        MLog.error("OPPKFocusModule", "querySubscribe error:" + e)
    }

    companion object {
        val instance = QuerySubscribeErrorConsumer<Any>()
    }
}
