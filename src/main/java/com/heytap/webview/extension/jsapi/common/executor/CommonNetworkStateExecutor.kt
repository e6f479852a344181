/*
 * Answers the "network_state" request with a JSON object whose "network_state" field names the
 * active connection type in upper case, or "NO" when there is no active network.
 * getActiveNetworkType gets the connectivity service through the fragment's activity. For mobile
 * connections it prefers the network's extra info over the generic type name.
 */
package com.heytap.webview.extension.jsapi.common.executor

import android.content.Context
import android.net.ConnectivityManager

import com.heytap.webview.extension.jsapi.IJsApiCallback
import com.heytap.webview.extension.jsapi.IJsApiExecutor
import com.heytap.webview.extension.jsapi.IJsApiFragmentInterface
import com.heytap.webview.extension.jsapi.JsApi
import com.heytap.webview.extension.jsapi.JsApiObject

import android.text.TextUtils

import org.json.JSONObject

/**
 * 获取网络状态
 *
 */
@JsApi(method = "network_state")
class CommonNetworkStateExecutor : IJsApiExecutor {

    override fun execute(
        fragment: IJsApiFragmentInterface,
        apiArguments: JsApiObject,
        callback: IJsApiCallback
    ) {
        val activity = fragment.getActivity()
        val networkState = getActiveNetworkType(activity)
        val jsonObj = JSONObject().put("network_state", networkState)
        callback.success(jsonObj)
    }

    /**
     * 获取网络状态
     */
    private fun getActiveNetworkType(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val errorNetworkState = "NO"

        // The return inside apply exits the whole function, so the "NO" fallback below is reached
        // only when activeNetworkInfo is null.
        connectivityManager.activeNetworkInfo?.apply {
            val networkType = typeName.toUpperCase()
            return if ("MOBILE".equals(networkType, ignoreCase = true)) {
                // For a mobile network, a type name of "mobile" with extra info "abc" gives "ABC".
                // Empty or null extra info falls back to "MOBILE".
                val mobileType = extraInfo
                if (!TextUtils.isEmpty(mobileType)) {
                    mobileType.toUpperCase()
                } else {
                    networkType
                }
            } else {
                networkType
            }
        }
        return errorNetworkState
    }

}
