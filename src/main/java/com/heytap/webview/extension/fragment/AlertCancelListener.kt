/*
 * Reports a JavaScript alert as confirmed even when its dialog is cancelled rather than closed by
 * a button.
 */
package com.heytap.webview.extension.fragment

import android.content.DialogInterface
import android.webkit.JsResult

internal class AlertCancelListener(private val result: JsResult) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface) {
        result.confirm()
    }
}
