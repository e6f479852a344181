/*
 * Logs a failed profile request under the view-model tag; the class holds no state, so the shared
 * INSTANCE can be reused across subscriptions.
 */
package com.teldafen.mobile.heytap.liveover

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal class ProfileErrorConsumer: Consumer<Throwable> {
    /**
     * Only the message is logged, so the stack trace is dropped.
     */
    override fun accept(t: Throwable) {
        MLog.error("OPLiveOverViewModel", "onRequestProfile: error = ${t.message}")
    }

    companion object {
        val INSTANCE = ProfileErrorConsumer()
    }

}
