/*
 * Cancels a JavaScript confirm's JsResult when its dialog is cancelled, so the script's confirm
 * call yields false.
 */
package com.heytap.webview.extension.fragment

import android.content.DialogInterface
import android.webkit.JsResult

internal class ConfirmCancelListener(private val result: JsResult) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        result.cancel()
    }
}
