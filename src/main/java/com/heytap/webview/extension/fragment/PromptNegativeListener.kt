/*
 * Cancels a JavaScript prompt's result when this negative dialog button is clicked, making the
 * page's prompt call return null.
 */
package com.heytap.webview.extension.fragment

import android.content.DialogInterface
import android.webkit.JsPromptResult

internal class PromptNegativeListener(private val result: JsPromptResult) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        result.cancel()
    }
}
