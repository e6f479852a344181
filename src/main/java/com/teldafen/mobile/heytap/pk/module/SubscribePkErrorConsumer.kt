/*
 * Logs failures of the follow request under the OPPKFocusModule tag, through one shared instance;
 * no success handling runs in that case.
 */
package com.teldafen.mobile.heytap.pk.module

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal class SubscribePkErrorConsumer<T> : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        MLog.error("OPPKFocusModule", "subscribePK error:" + e)
    }

    companion object {
        val instance = SubscribePkErrorConsumer<Any>()
    }
}
