/*
 * Confirms the pending JavaScript alert result when the dialog button is clicked, so the page's
 * script can continue.
 */
package com.heytap.webview.extension.fragment

import android.content.DialogInterface
import android.webkit.JsResult

internal class AlertConfirmListener(private val result: JsResult) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        result.confirm()
    }
}
