/*
 * Debug style that inflates a layout containing a web view, a status layer, a URL field and a
 * confirm button. It hands the root, the web view and the status layer to the WebViewHolder, and
 * loads the typed URL when confirm is tapped.
 */
package com.heytap.webview.extension.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import com.heytap.nearx.uikit.widget.NearButton
import com.heytap.webview.extension.R
import com.heytap.webview.extension.fragment.WebViewHolder

@Style(name = "debug")
class DebugStyleFragment : BaseStyleFragment() {
    private var editText: EditText? = null
    private var confirmBtn: NearButton? = null

    override fun onCreateView(parent: ViewGroup, savedInstanceState: Bundle?,
                              viewReceiver: WebViewHolder) {
        // Inflated without a parent; the holder receives the root and attaches it.
        @SuppressLint("InflateParams")
        val root =
            LayoutInflater.from(parent.context).inflate(R.layout.fragment_debug_style_layout, null)
        val webView: WebView = root.findViewById(R.id.webext_webview)
        val statusLayer: ViewGroup = root.findViewById(R.id.debug_status_Layer)
        editText = root.findViewById(R.id.debug_style_url_input)
        confirmBtn = root.findViewById(R.id.debug_style_confirm)
        viewReceiver.setRoot(root)
            .setWebView(webView)
            .setStatusLayer(statusLayer)

        // Requests dark status bar icons.
        setStatusBarModel(true)
        // Must run after the views are found, since the listener is attached to confirmBtn.
        init()
    }

    private fun init() {
        confirmBtn?.setOnClickListener {
            val url = editText?.text.toString()
            // Empty input is ignored, so no load is started.
            if (TextUtils.isEmpty(url)) return@setOnClickListener
            getWebView(WebView::class.java)?.loadUrl(url)
        }
    }

}
