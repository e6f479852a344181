/*
 * Answers "sdk_version" with a fixed JSON object holding "version" set to "1.1.7". The annotation
 * sets uiThread = false, and the method only builds JSON and calls success.
 */
package com.heytap.webview.extension.jsapi.common.executor

import com.heytap.webview.extension.jsapi.IJsApiCallback
import com.heytap.webview.extension.jsapi.IJsApiExecutor
import com.heytap.webview.extension.jsapi.IJsApiFragmentInterface
import com.heytap.webview.extension.jsapi.JsApi
import com.heytap.webview.extension.jsapi.JsApiObject

import org.json.JSONObject

/**
 * 获取sdk版本
 */
@JsApi(method = "sdk_version", uiThread = false)
class CommonSDKVersionExecutor : IJsApiExecutor {
    override fun execute(
            fragment: IJsApiFragmentInterface,
            apiArguments: JsApiObject,
            callback: IJsApiCallback
    ) {
        val version = JSONObject().put("version", "1.1.7")
        callback.success(version)
    }

}
