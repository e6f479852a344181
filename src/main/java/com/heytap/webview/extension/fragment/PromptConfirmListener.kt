/*
 * Confirms a JavaScript prompt with the text typed into the dialog's edit field when this button
 * is clicked.
 */
package com.heytap.webview.extension.fragment

import android.content.DialogInterface
import android.text.TextUtils
import android.webkit.JsPromptResult

import com.heytap.nearx.uikit.widget.NearEditText

internal class PromptConfirmListener(
    private val text: NearEditText,
    private val result: JsPromptResult,
    private val defaultValue: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val value = text.text.toString()
        // An empty field falls back to defaultValue, so a cleared box with default "x" returns "x"
        // to the page.
        result.confirm(if (TextUtils.isEmpty(value)) defaultValue else value)
    }
}
