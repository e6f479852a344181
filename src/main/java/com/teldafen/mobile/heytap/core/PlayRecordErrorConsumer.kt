/*
 * Logs only the message of a failed watch-count report; the caller is not told of the failure.
 */
package com.teldafen.mobile.heytap.core

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal object PlayRecordErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        MLog.error("OPLiveCoreImpl", "sendPlayRecord: error = ${t.message}")
    }
}
