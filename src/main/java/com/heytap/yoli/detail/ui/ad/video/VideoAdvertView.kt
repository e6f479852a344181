/*
 * Hosts a WebView-based advert page inside a FrameLayout, with a circular progress spinner over it
 * until loading ends. Every constructor inflates the same layout, finds the WebView and spinner,
 * and installs a WebViewClient, JavaScript and layout settings, and two JavaScript bridge objects.
 * While pages load, the client passes each navigation to UrlHandler and keeps both bridges told of
 * the current and target URL. Page finish or any load error hides the spinner, and a main-frame
 * failure swaps in a bundled error page. Callers show content through loadUrl, and detaching from
 * the window unregisters the bridges.
 */
package com.heytap.yoli.detail.ui.ad.video

import android.app.Activity
import android.content.Context
import android.net.http.SslError
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.heytap.mid_kit.common.ssl.SslErrorDialogManager
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar
import com.heytap.yoli.R
import com.heytap.live.common_business.deeplink.UrlHandler
import com.heytap.yoli.info.ui.HeytapDownloadJsInterface
import com.heytap.yoli.info.ui.WebPageBridge

/**
 * Custom view with three constructors that run identical setup, so any change to the client,
 * settings or bridges must be made in all three.
 */
class VideoAdvertView : FrameLayout {
    /**
     * Nullable because findViewById returns null when the layout lacks the id; every use goes
     * through a safe call, so setup and loading are skipped in that case.
     */
    private var webView: WebView? = null
    /**
     * Spinner shown while loading; hidden by onPageFinished or onReceivedError and never shown
     * again by this class.
     */
    private val loadingView: NearCircleProgressBar


    /**
     * Built on first access, capturing whatever webView holds at that moment; the constructors
     * first touch it after webView is assigned, so reading it earlier would bind the bridge to
     * null.
     */
    private val downloadJsInterface: HeytapDownloadJsInterface by lazy {
        HeytapDownloadJsInterface(
            webView
        )
    }
    /**
     * Same lazy rule as downloadJsInterface: first access must come after webView is assigned.
     */
    private val webPageJsInterface: WebPageBridge by lazy {
        WebPageBridge(
            webView
        )
    }


    constructor(context: Context) : super(context) {
        // Inflates with this as the root, so the WebView and spinner become children of this
        // FrameLayout and the findViewById calls below can locate them.
        View.inflate(getContext(), R.layout.layout_video_adervert_webview, this)
        webView = findViewById(R.id.web_content)
        loadingView = findViewById(R.id.webview_loading)
        webView?.let {
            it.webViewClient = object : WebViewClient() {

                override fun onReceivedSslError(
                    view: WebView,
                    handler: SslErrorHandler,
                    error: SslError
                ) {
                    // The proceed or cancel decision on the handler is left to
                    // SslErrorDialogManager, which receives the hosting Activity, or null when the
                    // view's context is not an Activity.
                    SslErrorDialogManager.getInstance()
                        .operateSSLError(it.context as? Activity, handler)
                }

                // Returning true stops the WebView from loading the URL itself, leaving the
                // navigation to UrlHandler; false lets the WebView load it.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    val shouldOverrideUrlLoading = UrlHandler.shouldOverrideUrlLoading(
                        view.context, view,
                        url
                    )
                    val viewUrl = view.url
                    if (!TextUtils.isEmpty(if (TextUtils.isEmpty(viewUrl)) url else viewUrl) && !shouldOverrideUrlLoading) {
                        webPageJsInterface.setUrl(view.url, url)
                        downloadJsInterface.setUrl(view.url, url)
                    }
                    return shouldOverrideUrlLoading
                }

                // Runs for every finished page, including the local error page, so the bridges
                // always end up holding the latest URL pair.
                override fun onPageFinished(view: WebView?, url: String) {
                    webPageJsInterface.setUrl(view?.url, url)
                    downloadJsInterface.setUrl(view?.url, url)
                    // Guarded so the spinner's visibility is only written while it is still
                    // showing.
                    if (loadingView.visibility != View.GONE) {
                        loadingView.visibility = View.GONE
                    }
                }

                // Fires for the main document and for subresources alike; the spinner is hidden in
                // both cases.
                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    if (loadingView.visibility != View.GONE) {
                        loadingView.visibility = View.GONE
                    }

                    super.onReceivedError(view, request, error)
                    // A failed image or script on an otherwise loaded page leaves the page as is;
                    // only a main-frame failure replaces it.
                    if (!request.isForMainFrame) {
                        return
                    } else {
                        // Loads the bundled asset page, which then triggers onPageFinished and
                        // updates the bridges with the error page's URL.
                        it.loadUrl("file:///android_asset/feedback_html/err.html")
                    }
                }
            }
            // Empty chrome client, so the WebView gets default WebChromeClient behaviour for
            // dialogs and progress.
            it.webChromeClient = object : WebChromeClient() {}
            it.settings.apply {
                useWideViewPort = true
                // Compatibility mode lets the WebView load some plain-HTTP subresources inside
                // HTTPS pages rather than blocking all of them.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // Pins text zoom at 100 percent so the page's text does not grow or shrink with
                // the zoom setting.
                setTextZoom(100)
                javaScriptEnabled = true          //是否使用js,true为使用，false关闭
                domStorageEnabled = true          //是否开启DOM,true为使用，false关闭存储
                // Sets the same flag as the property assignment on the line above.
                setDomStorageEnabled(true)
                layoutAlgorithm =
                    WebSettings.LayoutAlgorithm.SINGLE_COLUMN //setLayoutAlgorithm 设置网页的布局算法//
                // With useWideViewPort, this zooms the page out so its full width fits the view
                // when first loaded.
                loadWithOverviewMode = true       //setLoadWithOverviewMode 设置页面加载按照宽度适应屏幕大小
            }

            //将Javascript的全局对象和Android某个java对象的方法建立联系
            it.addJavascriptInterface(downloadJsInterface, downloadJsInterface.jsName)
            // Registers both bridges under their own jsName globals; JavaScript must be enabled
            // above for pages to reach them.
            it.addJavascriptInterface(webPageJsInterface, webPageJsInterface.jsName)
        }
    }

    /**
     * Used when inflated from XML; repeats the single-argument constructor's setup step for step.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), R.layout.layout_video_adervert_webview, this)
        webView = findViewById(R.id.web_content)
        loadingView = findViewById(R.id.webview_loading)
        webView?.let {
            it.webViewClient = object : WebViewClient() {

                override fun onReceivedSslError(
                    view: WebView,
                    handler: SslErrorHandler,
                    error: SslError
                ) {
                    SslErrorDialogManager.getInstance()
                        .operateSSLError(it.context as? Activity, handler)
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    val shouldOverrideUrlLoading = UrlHandler.shouldOverrideUrlLoading(
                        view.context, view,
                        url
                    )
                    val viewUrl = view.url
                    if (!TextUtils.isEmpty(if (TextUtils.isEmpty(viewUrl)) url else viewUrl) && !shouldOverrideUrlLoading) {
                        webPageJsInterface.setUrl(view.url, url)
                        downloadJsInterface.setUrl(view.url, url)
                    }
                    return shouldOverrideUrlLoading
                }

                override fun onPageFinished(view: WebView?, url: String) {
                    webPageJsInterface.setUrl(view?.url, url)
                    downloadJsInterface.setUrl(view?.url, url)
                    if (loadingView.visibility != View.GONE) {
                        loadingView.visibility = View.GONE
                    }
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    if (loadingView.visibility != View.GONE) {
                        loadingView.visibility = View.GONE
                    }

                    super.onReceivedError(view, request, error)
                    if (!request.isForMainFrame) {
                        return
                    } else {
                        it.loadUrl("file:///android_asset/feedback_html/err.html")
                    }
                }
            }
            it.webChromeClient = object : WebChromeClient() {}
            it.settings.apply {
                useWideViewPort = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                setTextZoom(100)
                javaScriptEnabled = true          //是否使用js,true为使用，false关闭
                domStorageEnabled = true          //是否开启DOM,true为使用，false关闭存储
                setDomStorageEnabled(true)
                layoutAlgorithm =
                    WebSettings.LayoutAlgorithm.SINGLE_COLUMN //setLayoutAlgorithm 设置网页的布局算法//
                loadWithOverviewMode = true       //setLoadWithOverviewMode 设置页面加载按照宽度适应屏幕大小
            }

            //将Javascript的全局对象和Android某个java对象的方法建立联系
            it.addJavascriptInterface(downloadJsInterface, downloadJsInterface.jsName)
            it.addJavascriptInterface(webPageJsInterface, webPageJsInterface.jsName)
        }
    }

    /**
     * Style-attribute variant; setup is the same as in the other two constructors.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(getContext(), R.layout.layout_video_adervert_webview, this)
        webView = findViewById(R.id.web_content)
        loadingView = findViewById(R.id.webview_loading)
        webView?.let {
            it.webViewClient = object : WebViewClient() {

                override fun onReceivedSslError(
                    view: WebView,
                    handler: SslErrorHandler,
                    error: SslError
                ) {
                    SslErrorDialogManager.getInstance()
                        .operateSSLError(it.context as? Activity, handler)
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    val shouldOverrideUrlLoading = UrlHandler.shouldOverrideUrlLoading(
                        view.context, view,
                        url
                    )
                    val viewUrl = view.url
                    if (!TextUtils.isEmpty(if (TextUtils.isEmpty(viewUrl)) url else viewUrl) && !shouldOverrideUrlLoading) {
                        webPageJsInterface.setUrl(view.url, url)
                        downloadJsInterface.setUrl(view.url, url)
                    }
                    return shouldOverrideUrlLoading
                }

                override fun onPageFinished(view: WebView?, url: String) {
                    webPageJsInterface.setUrl(view?.url, url)
                    downloadJsInterface.setUrl(view?.url, url)
                    if (loadingView.visibility != View.GONE) {
                        loadingView.visibility = View.GONE
                    }
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    if (loadingView.visibility != View.GONE) {
                        loadingView.visibility = View.GONE
                    }

                    super.onReceivedError(view, request, error)
                    if (!request.isForMainFrame) {
                        return
                    } else {
                        it.loadUrl("file:///android_asset/feedback_html/err.html")
                    }
                }
            }
            it.webChromeClient = object : WebChromeClient() {}
            it.settings.apply {
                useWideViewPort = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                setTextZoom(100)
                javaScriptEnabled = true          //是否使用js,true为使用，false关闭
                domStorageEnabled = true          //是否开启DOM,true为使用，false关闭存储
                setDomStorageEnabled(true)
                layoutAlgorithm =
                    WebSettings.LayoutAlgorithm.SINGLE_COLUMN //setLayoutAlgorithm 设置网页的布局算法//
                loadWithOverviewMode = true       //setLoadWithOverviewMode 设置页面加载按照宽度适应屏幕大小
            }

            //将Javascript的全局对象和Android某个java对象的方法建立联系
            it.addJavascriptInterface(downloadJsInterface, downloadJsInterface.jsName)
            it.addJavascriptInterface(webPageJsInterface, webPageJsInterface.jsName)
        }
    }

    /**
     * Pairs with the registration in the constructors: once detached, both bridge names are
     * dropped from the WebView.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        webView?.let {
            // Touching the lazy fields here never creates new bridges, since every constructor
            // already built them during setup.
            it.removeJavascriptInterface(downloadJsInterface.jsName)
            it.removeJavascriptInterface(webPageJsInterface.jsName)
        }
    }

    /**
     * The only entry point for showing content; the URL goes straight to the WebView, and nothing
     * happens when webView is null.
     */
    internal fun loadUrl(url: String?) {
        webView?.loadUrl(url)
    }
}
