/*
 * Single-method functional interface that maps a query value from In to Out.
 */
package com.heytap.baselib.cloudctrl.adapter

fun interface QueryConverter2<In, Out> {
    fun convertQuery(value: In): Out

}
