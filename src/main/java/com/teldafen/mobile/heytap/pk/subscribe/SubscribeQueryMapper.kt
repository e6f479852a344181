/*
 * Turns a query reply into a Boolean. Result 0 yields attention == 1, and any other result throws,
 * which RxJava's map passes on as an error.
 */
package com.teldafen.mobile.heytap.pk.subscribe

import io.reactivex.functions.Function

object SubscribeQueryMapper : Function<SubscribeProtos.SubscribeQueryResponse, Boolean> {
    override fun apply(it: SubscribeProtos.SubscribeQueryResponse): Boolean {
        return if (it.result.toInt() == 0) {
            it.attention.toInt() == 1
        } else {
            throw Exception("errorcode:${it.result}, error msg:${it.err_desc}")
        }
    }
}
