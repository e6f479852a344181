/*
 * Cancels a JavaScript confirm's JsResult when this button is clicked, making the page's confirm
 * call return false.
 */
package com.heytap.webview.extension.fragment

import android.content.DialogInterface
import android.webkit.JsResult

internal class ConfirmNegativeListener(private val result: JsResult) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        result.cancel()
    }
}
