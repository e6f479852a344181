/*
 * Default style that inflates a layout with a web view, a status layer and a toolbar, and
 * registers them with the WebViewHolder. The toolbar's navigation click pops the host back stack,
 * and its title comes from the "DefaultStyle.title" argument.
 */
package com.heytap.webview.extension.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.heytap.nearx.uikit.widget.NearToolbar
import com.heytap.webview.extension.R
import com.heytap.webview.extension.fragment.WebViewHolder

@Style(name = "default")
class DefaultStyleFragment : BaseStyleFragment() {

    override fun onCreateView(parent: ViewGroup, savedInstanceState: Bundle?,
                              viewReceiver: WebViewHolder) {
        @SuppressLint("InflateParams")
        val root =
            LayoutInflater.from(parent.context).inflate(R.layout.fragment_default_style_layout, null)
        val webView: WebView = root.findViewById(R.id.webext_webview)
        val statusLayer: ViewGroup = root.findViewById(R.id.default_status_Layer)
        viewReceiver
                .setRoot(root)
                .setWebView(webView)
                .setStatusLayer(statusLayer)
        initView(root)

        setStatusBarModel(true)
    }

    private fun initView(root: View) {
        val toolbar = root.findViewById<NearToolbar>(R.id.default_style_toolbar)
        toolbar.setNavigationOnClickListener {
            fragmentHost.popBack()
        }

        // With no argument the title starts null, and onReceivedTitle can then fill it from the
        // page.
        toolbar.title = arguments?.getString("DefaultStyle.title")
        // Must be set before showHomeAsUpIndicator, which returns early when toolbar is null.
        this.toolbar = toolbar

        showHomeAsUpIndicator(true)
    }

}
