/*
 * Logs errors from the follow-flag query under the OppoPKFocusModule tag; callers reuse the single
 * companion instance.
 */
package com.teldafen.mobile.heytap.pk.module

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal class QuerySubscribeErrorLogger : Consumer<Throwable> {

    companion object {
        val instance = QuerySubscribeErrorLogger()
    }

    override fun accept(t: Throwable) {
        MLog.error("OppoPKFocusModule", "querySubscribe error:" + t)
    }

}
