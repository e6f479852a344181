/*
 * Supplies one shared, lazily created RxJava error consumer that logs each Throwable's string form
 * at info level under the adapter's TAG.
 */
package com.teldafen.mobile.heytap.gift

import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Consumer

class ErrorLogConsumer : Consumer<Throwable> {

    companion object {
        val ERROR_LOGGER: ErrorLogConsumer by lazy { ErrorLogConsumer() }
    }

    override fun accept(t: Throwable?) {
        MLog.info(OPGridAdapter.TAG, t.toString())
    }

}
