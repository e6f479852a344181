package com.garvato.core.webview.popup

/**
 * The popup that a show call put up.
 */
interface WebViewPopupHandle {
    fun dismiss()
}
