/*
 * Cancels a page's before-unload JsResult when its dialog is cancelled, so dismissing the dialog
 * keeps the page instead of leaving it.
 */
package com.heytap.webview.extension.fragment

import android.content.DialogInterface
import android.webkit.JsResult

internal class BeforeUnloadCancelListener(private val result: JsResult) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface) {
        result.cancel()
    }
}
