/*
 * Logs a failed channel-info update under the view-model tag; the class holds no state, so the
 * shared INSTANCE can serve every subscription.
 */
package com.teldafen.mobile.heytap.liveover

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal class ChannelInfoErrorConsumer: Consumer<Throwable> {
    /**
     * Only the message is logged, so the stack trace is dropped.
     */
    override fun accept(t: Throwable) {
        MLog.error("OPLiveOverViewModel", "updateCurrentChannelInfo: error = ${t.message}")
    }

    companion object {
        val INSTANCE = ChannelInfoErrorConsumer()
    }

}
