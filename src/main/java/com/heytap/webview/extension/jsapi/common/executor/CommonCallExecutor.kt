/*
 * Handles a web page's "call" request by opening the system dialer with the given number filled
 * in; it does not place the call itself. execute checks the "number" argument, hands it to dial,
 * and reports through the callback: code 2 for a missing or empty number, code 1 when no app
 * handles the dial intent, success otherwise.
 */
package com.heytap.webview.extension.jsapi.common.executor

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.heytap.webview.extension.jsapi.IJsApiCallback
import com.heytap.webview.extension.jsapi.IJsApiExecutor
import com.heytap.webview.extension.jsapi.IJsApiFragmentInterface
import com.heytap.webview.extension.jsapi.JsApi
import com.heytap.webview.extension.jsapi.JsApiObject

/**
 * @Desc 打电话
 */
@JsApi(method = "call")
class CommonCallExecutor : IJsApiExecutor {

    override fun execute(
        fragment: IJsApiFragmentInterface,
        apiArguments: JsApiObject,
        callback: IJsApiCallback
    ) {
        val number = apiArguments.getString("number")
        if (TextUtils.isEmpty(number)) {
            callback.fail(2, "illegal argument!")
            return
        }
        try {
            // The !! cannot throw here, because TextUtils.isEmpty treats null as empty and that
            // case has already returned.
            dial(fragment, number!!)
        } catch (e: ActivityNotFoundException) {
            callback.fail(1, "unsupported operation!")
            return
        }
        callback.success()
    }

    /**
     * 打电话
     */
    private fun dial(fragment: IJsApiFragmentInterface, number: String) {
        // The number goes into the URI as given, so "123" becomes "tel:123". ACTION_DIAL only
        // opens the dialer screen, and the user still has to press call.
        val intent = Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:$number")
        ).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        fragment.getActivity().startActivity(intent)
    }
}
