/*
 * Cancels a JavaScript prompt's result when its dialog is cancelled, so the page's prompt call
 * returns null.
 */
package com.heytap.webview.extension.fragment

import android.content.DialogInterface
import android.webkit.JsPromptResult

internal class PromptCancelListener(private val result: JsPromptResult) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        result.cancel()
    }
}
