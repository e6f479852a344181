/*
 * Logs failures of the log-broadcast subscription; once RxJava delivers an error, that
 * subscription ends with no retry.
 */
package com.teldafen.mobile.heytap.core

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal object BroadcastErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        MLog.error("OPRegisteBroadCastCore", "registeFeedBackBroadCast error = $t")
    }
}
