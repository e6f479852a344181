package com.teldafen.mobile.heytap.pk.module

import com.yy.mobile.util.log.Logger3
import io.reactivex.functions.Consumer

/**
 * Shared error handler for the follow-state query; it only logs, so the button keeps its current
 * state.
 */
internal class QuerySubscribeErrorLogger : Consumer<Throwable> {

    companion object {
        val instance = QuerySubscribeErrorLogger()
    }

    override fun accept(t: Throwable) {
        Logger3.error("OppoPKFocusModule", "querySubscribe error:" + t)
    }

}
