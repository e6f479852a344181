package com.garvato.core.webview.popup

/**
 * Told when a web popup has gone, however it was closed.
 */
interface IWebViewPopupDismissListener {
    fun onDismiss()
}
