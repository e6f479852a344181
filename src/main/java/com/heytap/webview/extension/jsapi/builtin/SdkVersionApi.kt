/*
 * Answers "sdk_version" with a fixed version string and the success code, ignoring host and
 * arguments. Its annotation carries enabled = false, so whether it is ever dispatched depends on
 * how that flag is read.
 */
package com.heytap.webview.extension.jsapi.builtin

import com.heytap.webview.extension.jsapi.Callback2
import com.heytap.webview.extension.jsapi.JsApi
import com.heytap.webview.extension.jsapi.JsApiArguments
import com.heytap.webview.extension.jsapi.JsApiHandler
import com.heytap.webview.extension.jsapi.JsApiHost
import com.heytap.webview.extension.protocol.JsApiResponse
import com.heytap.webview.extension.protocol.ResponseBuilder

@JsApi(enabled = false, method = "sdk_version")
internal class SdkVersionApi : JsApiHandler {

    override fun handle(fragment: JsApiHost, apiArguments: JsApiArguments, callback: Callback2) {
        callback.invoke(
            ResponseBuilder.create().setCode(JsApiResponse.SUCCESS.code())
                .setMsg(JsApiResponse.SUCCESS.message()).putData("version", "1.1.1").build()
        )
    }
}
