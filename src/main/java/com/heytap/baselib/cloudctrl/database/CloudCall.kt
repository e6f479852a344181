/*
 * A cancellable call, run at once or by callback, exposing its input.
 */
package com.heytap.baselib.cloudctrl.database

interface CloudCall<In, Out> {
    fun execute(): ResultWrapper<Out>
    fun cancel()
    fun enqueue(callback: ResultCallback<Out>)
    fun isExecuted(): Boolean
    val inData: In
}
