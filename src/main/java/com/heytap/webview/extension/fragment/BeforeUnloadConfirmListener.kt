/*
 * Confirms the before-unload JsResult when this dialog button is clicked, which lets navigation
 * away from the page go ahead.
 */
package com.heytap.webview.extension.fragment

import android.content.DialogInterface
import android.webkit.JsResult

internal class BeforeUnloadConfirmListener(private val result: JsResult) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        result.confirm()
    }
}
