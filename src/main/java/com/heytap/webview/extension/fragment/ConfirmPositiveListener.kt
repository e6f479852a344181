/*
 * Confirms a JavaScript confirm's JsResult when this button is clicked, making the page's confirm
 * call return true.
 */
package com.heytap.webview.extension.fragment

import android.content.DialogInterface
import android.webkit.JsResult

internal class ConfirmPositiveListener(private val result: JsResult) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        result.confirm()
    }
}
