/*
 * Error callback for subscribeAndQuit that logs the throwable; the channel is left regardless of
 * this outcome.
 */
package com.teldafen.mobile.heytap.component

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal val SubscribeErrorConsumer = Consumer<Throwable> { error ->
    MLog.error(OPLeaveChannelComponent.TAG, "subscribeAndQuit error", error)
}
