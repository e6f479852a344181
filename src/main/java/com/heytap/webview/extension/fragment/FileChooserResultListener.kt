/*
 * Turns the outcome of a file-picker activity into the Uri array that a WebView file-chooser
 * callback expects.
 */
package com.heytap.webview.extension.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback

import com.heytap.webview.extension.jsapi.ActivityResultCallback

internal class FileChooserResultListener(private val callback: ValueCallback<Array<Uri>>) :
    ActivityResultCallback {
    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        var result: Uri? = null
        if (intent != null && resultCode == Activity.RESULT_OK) {
            result = intent.data
        }
        // Every path calls the callback once: a result other than RESULT_OK, a null intent or a
        // missing data Uri sends an empty array, and a successful pick sends one element.
        if (result != null) {
            callback.onReceiveValue(arrayOf(result))
        } else {
            callback.onReceiveValue(arrayOf())
        }
    }
}
