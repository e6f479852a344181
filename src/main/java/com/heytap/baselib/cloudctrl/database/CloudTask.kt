/*
 * Work keyed by config id, turning input into a wrapped result.
 */
package com.heytap.baselib.cloudctrl.database

interface CloudTask<In, Out> {
    fun configId(): String
    fun process(inData: In): ResultWrapper<Out>
}
