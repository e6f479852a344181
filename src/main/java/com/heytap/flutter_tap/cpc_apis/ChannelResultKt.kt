/*
 * Wraps a Flutter channel result as a typed callback, and runs a block so its value or thrown
 * error reaches a callback.
 */
package com.heytap.flutter_tap.cpc_apis

import io.flutter.plugin.common.MethodChannel

fun <T> MethodChannel.Result.wrap(): ChannelResultCallback<T> {
    return ChannelResultCallback(this)
}

inline operator fun <T>ResultCallback<T>.invoke(block:()->T){
    try {
       this.success(block())
    }catch (e:Throwable){
        this.error("",e.message, e.toString())
    }
}
