/*
 * Logs any failure of the fan-number query under the OPProfileImpl tag, with no event posted.
 */
package com.teldafen.mobile.heytap.core

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal object FansNumErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        MLog.error("OPProfileImpl", t)
    }
}
