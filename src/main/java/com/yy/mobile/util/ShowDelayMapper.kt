/*
 * Maps each tip string to a Maybe that emits once after showDelay milliseconds; the string itself
 * is not used.
 */
package com.yy.mobile.util

import io.reactivex.Maybe
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

internal class ShowDelayMapper(private val showDelay: Long): Function<String, Maybe<Long>> {
    override fun apply(t: String): Maybe<Long> = createDelay(t)

    fun createDelay(t: String): Maybe<Long> {
        return Maybe.timer(showDelay, TimeUnit.MILLISECONDS)
    }
}
