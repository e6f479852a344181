/*
 * Callbacks for the web view being shown and being closed.
 */
package com.ixtavio.cmn.biz.webview.callback;

public interface WebViewListener {
    void onWebViewShow();
    void onWebViewClose();
}
