/*
 * Adapts a Flutter MethodChannel.Result to ResultCallback; JsonConvertible values are sent as maps
 * because the standard channel codec encodes maps but not arbitrary objects.
 */
package com.heytap.flutter_tap.cpc_apis

import io.flutter.plugin.common.MethodChannel

class ChannelResultCallback<T>(private val channelResult: MethodChannel.Result) :
    ResultCallback<T> {
    override fun success(result: T?) {
        if (result is JsonConvertible) {
            channelResult.success(result.toJsonMap())
        } else {
            channelResult.success(result)
        }
    }

    override fun error(
        errorCode: String?,
        errorMessage: String?,
        errorDetails: Any?
    ) {
        channelResult.error(errorCode, errorMessage, errorDetails)
    }
}
