/*
 * Cancels the before-unload JsResult when this dialog button is clicked, keeping the user on the
 * current page.
 */
package com.heytap.webview.extension.fragment

import android.content.DialogInterface
import android.webkit.JsResult

internal class BeforeUnloadNegativeListener(private val result: JsResult) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        result.cancel()
    }
}
