/*
 * Answers "network_state" with one upper-cased label for the active network and always reports
 * success. The label is taken from the connectivity manager's active network info: its type name,
 * or for mobile networks its extra info when present, and "NO" when there is no active network.
 */
package com.heytap.webview.extension.jsapi.builtin

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import com.heytap.webview.extension.jsapi.Callback2
import com.heytap.webview.extension.jsapi.JsApi
import com.heytap.webview.extension.jsapi.JsApiArguments
import com.heytap.webview.extension.jsapi.JsApiHandler
import com.heytap.webview.extension.jsapi.JsApiHost
import com.heytap.webview.extension.protocol.JsApiResponse
import com.heytap.webview.extension.protocol.ResponseBuilder
import java.util.Locale

@JsApi(method = "network_state")
internal class NetworkStateApi : JsApiHandler {

    override fun handle(fragment: JsApiHost, apiArguments: JsApiArguments, callback: Callback2) {
        val networkType = getNetworkType(fragment.activity)
        callback.invoke(
            ResponseBuilder.create().setCode(JsApiResponse.SUCCESS.code())
                .setMsg(JsApiResponse.SUCCESS.message())
                .putData("network_state", networkType).build()
        )
    }

    private fun getNetworkType(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null) {
            val typeName = networkInfo.typeName
            // Upper-casing uses the default locale, so labels arrive as e.g. "WIFI" or "MOBILE".
            var type = typeName.uppercase(Locale.getDefault())
            // For mobile data a non-empty extra info replaces the generic label, e.g. extra info
            // "cmnet" yields "CMNET"; empty or null extra info keeps "MOBILE".
            if ("MOBILE".equals(type, ignoreCase = true)) {
                val extraInfo = networkInfo.extraInfo
                if (!TextUtils.isEmpty(extraInfo)) {
                    type = extraInfo.uppercase(Locale.getDefault())
                }
            }
            return type
        }
        // A null active network info means no connection and is reported as the fixed label "NO".
        return "NO"
    }
}
