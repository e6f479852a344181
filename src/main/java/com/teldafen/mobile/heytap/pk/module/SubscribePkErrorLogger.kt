/*
 * Logs errors from the follow request sent by the follow button under the OppoPKFocusModule tag;
 * callers reuse the companion instance.
 */
package com.teldafen.mobile.heytap.pk.module

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal class SubscribePkErrorLogger : Consumer<Throwable> {

    companion object {
        val instance = SubscribePkErrorLogger()
    }

    override fun accept(t: Throwable) {
        MLog.error("OppoPKFocusModule", "subscribePK error:" + t)
    }

}
