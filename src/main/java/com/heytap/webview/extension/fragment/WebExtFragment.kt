/*
 * Shows a web page in a WebView and serves it as a JsApiHost. onCreateView lets a subclass build
 * the root, the WebView and the status layer into a WebViewHolder. It then sets up the status
 * view, the WebViewManager, the theme and the WebView clients, and either restores history or
 * loads the uri from the arguments. Page events go to the status view and to the handler groups of
 * WebExtension.configuration, and lifecycle calls go to the WebView and the status view;
 * onDestroyView tears these down and clears the fields. Permission and activity result requests
 * keep their callbacks by request code until the answer comes.
 */
package com.heytap.webview.extension.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.LifecycleObserver
import com.heytap.webview.extension.WebExtension
import com.heytap.webview.extension.jsapi.ActivityResultCallback
import com.heytap.webview.extension.jsapi.JsApiHost
import com.heytap.webview.extension.jsapi.PermissionCallback

/**
 * A page in a WebView, with the JS APIs, the status layer and the configured URL, console and
 * error handlers. Subclasses give their own layout through the three-argument onCreateView.
 */
open class WebExtFragment : Fragment(), JsApiHost {

    /**
     * Kept for the fragment's whole life and refilled on each view creation.
     */
    private val holder = WebViewHolder()
    /**
     * This field and the next two are null before onCreateView and after onDestroyView; the
     * callbacks use safe calls, so late events do nothing then.
     */
    private var webView: WebView? = null
    private var webViewManager: WebViewManager? = null
    private var statusView: StatusView? = null
    private val themeManager = ThemeManger()
    /**
     * Keyed by request code; a second request with a code that is still pending replaces the first
     * callback, which then never hears back.
     */
    private val resultCallbacks = SparseArray<ActivityResultCallback>()
    private val permissionCallbacks = SparseArray<PermissionCallback>()

    /**
     * Builds a fragment for a uri; the extra bundle becomes its arguments.
     */
    class FragmentBuilder {
        private var uri: Uri? = null
        private var extBundle: Bundle? = null

        fun setUri(uri: Uri?): FragmentBuilder {
            this.uri = uri
            return this
        }

        fun setExtBundle(bundle: Bundle?): FragmentBuilder {
            this.extBundle = bundle
            return this
        }

        // FragmentFactory builds the class through its no-argument constructor; a class that is
        // not a WebExtFragment fails the cast with ClassCastException.
        fun buildByName(context: Context, className: String): WebExtFragment =
            withArguments(FragmentFactory().instantiate(context.classLoader, className) as WebExtFragment)

        fun buildByStyle(context: Context, styleClass: Class<out WebExtFragment>): WebExtFragment =
            buildByName(context, styleClass.name)

        // The extra bundle is copied first and the uri is put after it, so an extra entry under
        // FragmentKeys.URI is overwritten; a null uri means nothing is loaded later.
        private fun withArguments(fragment: WebExtFragment): WebExtFragment {
            val arguments = Bundle()
            extBundle?.let { arguments.putAll(it) }
            arguments.putParcelable(FragmentKeys.URI, uri)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Gives the root, the WebView and the status layer to [viewReceiver]. By default the WebView
     * fills the page and the status layer lies over it.
     */
    open fun onCreateView(parent: ViewGroup, savedInstanceState: Bundle?, viewReceiver: WebViewHolder) {
        val root = FrameLayout(parent.context)
        val webView = WebView(parent.context)
        val statusLayer = FrameLayout(parent.context)
        root.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(statusLayer, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        viewReceiver.setRoot(root).setWebView(webView).setStatusLayer(statusLayer)
    }

    /**
     * The loading and error views shown over the page.
     */
    protected open fun createStatusView(): StatusView = DefaultStatusView(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without a container, a fresh FrameLayout stands in, only to give the subclass a parent
        // and its context.
        onCreateView(container ?: FrameLayout(inflater.context), savedInstanceState, holder)
        val webView = holder.webView
        this.webView = webView
        // The status view is made before the WebViewManager and the clients, so the page callbacks
        // find it set.
        statusView = createStatusView().also { it.onCreateView(holder.statusLayer, savedInstanceState) }
        webViewManager = WebViewManager(this, webView)
        initWebView(webView)
        themeManager.onCreate(webView)
        // A restored page keeps its history; otherwise the uri from the arguments is loaded.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            // restoreState gives null when the saved bundle holds no WebView history, so that case
            // also loads the uri.
            arguments?.getParcelable<Uri>(FragmentKeys.URI)?.let { webView.loadUrl(it.toString()) }
        }
        return holder.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webChromeClient = WebChromeClient(this)
        webView.webViewClient = object : WebViewClient() {
            // Both overloads go through shouldOverrideUrl, so old and new WebView versions decide
            // the same way.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                shouldOverrideUrl(view, request.url)

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                shouldOverrideUrl(view, Uri.parse(url))

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                webViewManager?.onPageStarted()
                statusView?.onPageStarted()
            }

            override fun onPageFinished(view: WebView, url: String?) {
                statusView?.onPageFinished()
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String?) {
                statusView?.onError(errorCode, description)
                WebExtension.configuration?.getErrorHandlerGroup2()
                    ?.onReceivedError(this@WebExtFragment, errorCode, description)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                WebExtension.configuration?.getErrorHandlerGroup2()?.onReceivedSslError(this@WebExtFragment, error)
                // The handler group gets only the error, not the SslErrorHandler, so the load is
                // always cancelled here.
                handler.cancel()
            }
        }
    }

    /**
     * The configured URL interceptors decide; without a configuration the WebView loads the url.
     */
    private fun shouldOverrideUrl(view: WebView, newUri: Uri): Boolean {
        val interceptor = WebExtension.configuration?.getUrlInterceptorGroup2() ?: return false
        // Before the first page, view.url is null and the current page is passed as an empty Uri;
        // a true result stops the WebView from loading the new uri.
        return interceptor.shouldOverrideUrl(this, Uri.parse(view.url ?: ""), newUri)
    }

    /**
     * Goes one page back in the WebView; false when there is no page to go back to.
     */
    fun goBack(): Boolean {
        val webView = webView ?: return false
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    open fun onReceivedTitle(title: String?) {
    }

    open fun onReceivedIcon(icon: Bitmap?) {
    }

    /**
     * A subclass that overrides this without calling super stops the status view from getting
     * progress.
     */
    open fun onProgressChanged(newProgress: Int) {
        statusView?.onProgressChanged(newProgress)
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
        statusView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
        statusView?.onPause()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        themeManager.onConfigurationChanged(newConfig)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
        statusView?.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // The helpers are torn down before the WebView is destroyed, and the fields are cleared,
        // so a later lifecycle call finds nothing to touch.
        statusView?.onDestroy()
        themeManager.onDestroy()
        webViewManager?.destroy()
        webView?.destroy()
        statusView = null
        webViewManager = null
        webView = null
        super.onDestroyView()
    }

    override fun <T : WebView> getWebView(clz: Class<T>): T? {
        val webView = webView ?: return null
        // A WebView that is not of the asked type gives null instead of a failed cast.
        return if (clz.isInstance(webView)) clz.cast(webView) else null
    }

    override fun requestPermissions(requestCode: Int, permissions: Array<String>, callback: PermissionCallback) {
        permissionCallbacks.put(requestCode, callback)
        @Suppress("DEPRECATION")
        requestPermissions(permissions, requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // A code with no stored callback is dropped here and not handed to the superclass.
        val callback = permissionCallbacks[requestCode] ?: return
        permissionCallbacks.remove(requestCode)
        callback.onRequestPermissionsResult(permissions, grantResults)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, callback: ActivityResultCallback) {
        resultCallbacks.put(requestCode, callback)
        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val callback = resultCallbacks[requestCode]
        // A request made without a callback goes to the superclass unchanged.
        if (callback == null) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        // The callback is removed before it runs, so each stored request code answers once.
        resultCallbacks.remove(requestCode)
        callback.onActivityResult(resultCode, data)
    }

    override fun addLifecycleObserver(observer: LifecycleObserver) {
        lifecycle.addObserver(observer)
    }

    override fun removeLifecycleObserver(observer: LifecycleObserver) {
        lifecycle.removeObserver(observer)
    }
}
