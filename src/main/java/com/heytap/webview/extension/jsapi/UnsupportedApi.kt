/*
 * Handler that ignores its host and arguments and always answers with the unsupported-operation
 * response, even when both are null.
 */
package com.heytap.webview.extension.jsapi

import com.heytap.webview.extension.protocol.JsApiResponse

class UnsupportedApi : JsApiHandler {
    override fun handle(
        fragment: JsApiHost?,
        apiArguments: JsApiArguments?,
        callback: Callback2
    ) {
        callback.invoke(JsApiResponse.UNSUPPORTED_OPERATION.toJSONObject())
    }
}
