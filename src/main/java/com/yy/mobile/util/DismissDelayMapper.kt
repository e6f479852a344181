/*
 * Maps each upstream value to a Maybe that emits once after dismissDelay milliseconds; the
 * incoming value is ignored.
 */
package com.yy.mobile.util

import io.reactivex.Maybe
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

internal class DismissDelayMapper(private val dismissDelay: Long): Function<Long, Maybe<Long>> {
    override fun apply(t: Long): Maybe<Long> = createDismissDelay(t)

    fun createDismissDelay(t: Long): Maybe<Long> {
        return Maybe.timer(dismissDelay, TimeUnit.MILLISECONDS)
    }
}
