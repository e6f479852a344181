/*
 * Logs a failed live-over hint notification under the view-model tag; the class holds no state, so
 * one shared INSTANCE serves all callers.
 */
package com.teldafen.mobile.heytap.liveover

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal class LiveOverHintErrorConsumer: Consumer<Throwable> {
    /**
     * A throwable with no message logs the text "null".
     */
    override fun accept(t: Throwable) {
        MLog.error("OPLiveOverViewModel", "NotifyLiveOverHint: error = ${t.message}")
    }

    companion object {
        val INSTANCE = LiveOverHintErrorConsumer()
    }
}
