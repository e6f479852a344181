/*
 * Asynchronous receiver for a call, given either the wrapped result or the failure.
 */
package com.heytap.baselib.cloudctrl.database

interface ResultCallback<Out> {
    fun onResult(result: ResultWrapper<Out>)
    fun onFailure(t: Throwable)
}
