/*
 * Turns a subscribe reply into a Completable. Result 0 completes at once, while any other result
 * throws with the code and message, so flatMapCompletable signals an error.
 */
package com.teldafen.mobile.heytap.pk.subscribe

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

object SubscribeResultMapper : Function<SubscribeProtos.SubscribeResponse, CompletableSource> {
    override fun apply(it: SubscribeProtos.SubscribeResponse): CompletableSource {
        return if(it.result.toInt() == 0) {
            Completable.complete()
        } else {
            throw Exception("errorcode:${it.result}, error msg:${it.err_desc}")
        }
    }
}
