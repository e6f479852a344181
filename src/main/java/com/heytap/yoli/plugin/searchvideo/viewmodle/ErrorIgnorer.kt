package com.heytap.yoli.plugin.searchvideo.viewmodle

import io.reactivex.functions.Consumer

/**
 * {@code Consumer} which ignores all the errors it receives.
 */
internal class ErrorIgnorer : Consumer<Throwable> {
    companion object {

        val instance = ErrorIgnorer()
    }

    /**
     * Does nothing. Any reporting must happen earlier in the chain, as doOnError does.
     */
    @Throws(Exception::class)
    override fun accept(e: Throwable) {
    }

}
