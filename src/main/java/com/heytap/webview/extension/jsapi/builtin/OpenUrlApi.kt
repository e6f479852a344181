/*
 * Answers "open" by handing a URL to RouteRequest in one of two ways. Non-web schemes and style
 * "browser" go through open, whose boolean decides between success and unsupported-operation. Web
 * URLs go through routeByHandler with the style name and all call arguments as string extras, and
 * success is reported at once without waiting for any result.
 */
package com.heytap.webview.extension.jsapi.builtin

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.heytap.webview.extension.activity.RouteRequest
import com.heytap.webview.extension.jsapi.Callback2
import com.heytap.webview.extension.jsapi.JsApi
import com.heytap.webview.extension.jsapi.JsApiArguments
import com.heytap.webview.extension.jsapi.JsApiHandler
import com.heytap.webview.extension.jsapi.JsApiHost
import com.heytap.webview.extension.protocol.JsApiResponse
import com.heytap.webview.extension.threading.WebSchemeChecker
import org.json.JSONObject

@JsApi(method = "open")
internal class OpenUrlApi : JsApiHandler {

    override fun handle(fragment: JsApiHost, apiArguments: JsApiArguments, callback: Callback2) {
        val urlStr = apiArguments.getString("url")
        if (TextUtils.isEmpty(urlStr)) {
            callback.invoke(JsApiResponse.ILLEGAL_ARGUMENT.toJSONObject())
            return
        }
        val uri = Uri.parse(urlStr)
        // Style defaults to "default" when the argument is absent.
        val style = apiArguments.getString("style", "default")
        if (!WebSchemeChecker.isWebScheme(uri) || "browser" == style) {
            //不是Web启动协议或者使用系统浏览器启动，直接通过uri打开
            val b = RouteRequest().setUri(uri).open(fragment.activity)
            if (b) {
                callback.invoke(JsApiResponse.SUCCESS.toJSONObject())
            } else {
                callback.invoke(JsApiResponse.UNSUPPORTED_OPERATION.toJSONObject())
            }
        } else {
            // Every argument, including url and style themselves, is passed on as a string extra.
            RouteRequest().setUri(uri).setStyleName(style).putAllExtras(toBundle(apiArguments.toJSONObject()))
                .routeByHandler(fragment.activity)
            callback.invoke(JsApiResponse.SUCCESS.toJSONObject())
        }
    }

    /**
     * Copies each top-level key as a string via optString, so numbers arrive as their text and
     * nested objects or arrays as their JSON text, e.g. {"n":3} becomes the extra "n" = "3".
     */
    private fun toBundle(`object`: JSONObject): Bundle {
        val bundle = Bundle()
        val keys: Iterator<String> = `object`.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            bundle.putString(key, `object`.optString(key))
        }
        return bundle
    }
}
