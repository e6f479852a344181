/*
 * Handles "toast" by showing the message text as an Android Toast on the fragment's activity.
 * execute checks "message" and fails with code 2 if it is missing or empty. It then maps
 * "duration" to a Toast length, gets the activity back through a weak reference, and fails with
 * code 2 if that reference has been cleared.
 */
package com.heytap.webview.extension.jsapi.common.executor

import android.text.TextUtils
import android.widget.Toast

import com.heytap.webview.extension.jsapi.IJsApiCallback
import com.heytap.webview.extension.jsapi.IJsApiExecutor
import com.heytap.webview.extension.jsapi.IJsApiFragmentInterface
import com.heytap.webview.extension.jsapi.JsApi
import com.heytap.webview.extension.jsapi.JsApiObject

import java.lang.ref.WeakReference

/**
 * @Desc 弹toast
 */
@JsApi(method = "toast")
class CommonToastExecutor : IJsApiExecutor {

    override fun execute(
        fragment: IJsApiFragmentInterface,
        apiArguments: JsApiObject,
        callback: IJsApiCallback
    ) {
        val weakReference = WeakReference(fragment.getActivity())
        val message = apiArguments.getString("message")
        if (TextUtils.isEmpty(message)) {
            callback.fail(2, "illegal argument!")
            return
        }
        val duration = apiArguments.getString("duration", "SHORT")!!
        // Only the exact upper-case "LONG" gives LENGTH_LONG. "long", unknown values and the
        // "SHORT" default all give LENGTH_SHORT.
        val durationInt = when(duration) {
            "SHORT" -> {
                Toast.LENGTH_SHORT
            }
            "LONG" -> {
                Toast.LENGTH_LONG
            }
            else -> {
                Toast.LENGTH_SHORT
            }
        }
        val activity = weakReference.get()
        // A cleared reference is reported with the same code 2 as a bad argument, so the page sees
        // only the message text as the difference.
        if (null == activity) {
            callback.fail(2, "activity has been recycled")
        } else {
            Toast.makeText(activity, message, durationInt).show()
            callback.success()
        }
    }
}
