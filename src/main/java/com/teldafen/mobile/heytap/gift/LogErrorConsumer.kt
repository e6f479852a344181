/*
 * Logs each RxJava error it receives at info level under the HeyTapGiftComponent tag; instance is
 * a shared, ready-made consumer.
 */
package com.teldafen.mobile.heytap.gift

import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Consumer

internal class LogErrorConsumer<T : Any?> : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        MLog.info("HeyTapGiftComponent", t.toString())
    }

    companion object {
        val instance = LogErrorConsumer<Any>()
    }
}
