/*
 * Hands the single Uri from a file-picker activity's result to an older one-Uri file-chooser
 * callback.
 */
package com.heytap.webview.extension.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback

import com.heytap.webview.extension.jsapi.ActivityResultCallback

internal class LegacyFileChooserResultListener(private val callback: ValueCallback<Uri>) :
    ActivityResultCallback {
    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        // Null is passed when the result is not RESULT_OK or there is no intent, so the callback
        // still fires exactly once.
        val result = if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data
        callback.onReceiveValue(result)
    }
}
