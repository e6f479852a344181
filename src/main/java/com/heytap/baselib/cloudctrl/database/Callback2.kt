/*
 * Receives either a failure Throwable or a DataHolder of Out-typed data.
 */
package com.heytap.baselib.cloudctrl.database

interface Callback2<Out> {
    fun onFailure(t: Throwable)
    fun onSuccess(holder: DataHolder<Out>)
}
