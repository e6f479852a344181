/*
 * Base activity for H5 screens. onCreate reads the dark-mode and web-extension flags from the
 * Intent, and subclasses then call baseInitWebView, onWebSettingConfig and onWebScrollChange to
 * wire up their WebView. baseInitWebView installs clients that keep mLoginJsInterface's URLs in
 * step with navigation, record load errors for the LoadStateListener, set the title, and drive the
 * progress bar and preview overlay. The theme branch reads mIsSupportWebext, so baseInitWebView
 * must run after onCreate has parsed the Intent. Back presses walk the WebView history before
 * closing the screen.
 */
package com.heytap.live.business_module.h5.ui

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.heytap.live.R
import com.heytap.live.app_instance.debug.DebugConfig
import com.heytap.live.youth_mode.ui.BaseActivity
import com.heytap.live.business_module.h5.jsinterface.LoginJsInterface
import com.heytap.live.common_business.deeplink.UrlHandler
import com.heytap.live.statistic_api.stat.AppUtilsVideo
import com.heytap.webview.extension.theme.WebViewTheme
import java.net.URI

open class BaseHtmlActivity : BaseActivity() {
    /**
     * Set by the subclass; while it is null, URL tracking for the JavaScript login bridge is
     * skipped.
     */
    var mLoginJsInterface: LoginJsInterface? = null

    var mIsSupportWebext = true

    var mWebView: WebView? = null
    var mIsSupportDark: Boolean = false
    /**
     * True from onReceivedError until the next onPageStarted, and reported to the listener when
     * progress reaches 100.
     */
    var mLoadError: Boolean = false
    //webview首次加载时显示preView,再次加载时不再显示
    var mIsFirstInLoad: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            mIsSupportDark = it.getBooleanExtra("support_dark", false)
            mIsSupportWebext = it.getBooleanExtra("support_webext", true)
        }
    }


    protected fun checkUrl(url: String?) {
        url?.let {
            val scheme =
                URI(it).scheme?.trim()?.toLowerCase()
            if ("file" == scheme) {
                finish()
            }
        }
    }

    protected fun baseInitWebView(webView: WebView, progressBar: ProgressBar, title: TextView,
                                             preView: View, iH5: LoadStateListener?) {
        this.mWebView = webView
        // Stays hidden until onPageStarted makes it visible.
        webView.visibility = View.INVISIBLE
        webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                val ret =
                    UrlHandler.shouldOverrideUrlLoading(view.context, view, url)
                // Only URLs that UrlHandler leaves to the WebView are loaded there, so only those
                // are recorded as pending for isUrlAllowed to check alongside the current page.
                if (!ret) {
                    mLoginJsInterface?.updateUrls(view.url, url)
                }
                return ret
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                mLoadError = false                //重置mLoadError状态
                webView.visibility = View.VISIBLE //重新显示webView
                // Each new page start re-enables the preview overlay until onPageFinished clears
                // the flag.
                mIsFirstInLoad = true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                // Clears the pending URL, so once a page has loaded only its own URL is checked.
                mLoginJsInterface?.updateUrls(view.url, null)

                //H5页面加载时会显示“网页无法打开”或“about:blank”，需重置
                if (view.title != "网页无法打开" && view.title != "about:blank") {
                    title.text = view.title //更新webview的标题
                } else {
                    title.text = ""//防止异常标题显示页面标题,报错时通过页面判断
                }
                mIsFirstInLoad = false
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                mLoadError = true
                // Notifies at once; onProgressChanged reports the same flag again when progress
                // reaches 100.
                iH5?.onLoadStateChanged(mLoadError)
            }
        }

        // With the web extension on, the theme library handles colors, and an Android 10+ device
        // in night mode also gets a black background. Otherwise force-dark on Android 10+ follows
        // the support_dark extra.
        if (mIsSupportWebext) {
            WebViewTheme.applyTheme(webView, true)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
                    && AppUtilsVideo.isNightMode(this)) {
                webView.setBackgroundColor(resources.getColor(R.color.live_black))
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                webView.isForceDarkAllowed = mIsSupportDark
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    iH5?.onLoadStateChanged(mLoadError)
                    progressBar.visibility = View.GONE
                    // The preview hides 100 ms after the progress bar does.
                    preView.postDelayed(
                            { preView.visibility = View.GONE }, 100)
                } else {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = newProgress

                    // While loading, the preview is shown only until onPageFinished of the current
                    // load.
                    if (mIsFirstInLoad){
                        preView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Changes and returns the same settings object. LOAD_NO_CACHE makes every load skip the HTTP
     * cache, and MIXED_CONTENT_COMPATIBILITY_MODE lets an HTTPS page load some HTTP content.
     */
    protected fun onWebSettingConfig(webSettings: WebSettings): WebSettings {
        webSettings.useWideViewPort = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.textZoom = 100
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = true

        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        if (DebugConfig.mIsDebug) {
            //远程调试
            WebView.setWebContentsDebuggingEnabled(true)
        }

        return webSettings
    }

    protected fun onWebScrollChange(webView: WebView, topLine: View) {
        // View scroll listeners exist only from API 23, so on older devices the divider keeps its
        // current visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 页面滚动后显示顶部分割线，回到顶部时隐藏
            webView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY != 0) {
                    topLine.visibility = View.VISIBLE
                } else {
                    topLine.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first event of a held Back key is handled; repeats go to super. With history,
        // the WebView goes back one page and returning true consumes the key. With no history or
        // no WebView, the screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            if (mWebView == null || !mWebView!!.canGoBack()) {
                finish()
            } else {
                mWebView!!.goBack()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Open so subclasses can change what the back control does; by default it closes the screen
     * without walking the WebView history.
     */
    open fun backClick(view: View) {
        finish()
    }

    /**
     * webview是否有加载错误
     */
    interface LoadStateListener {
        /**
         * Receives true when the load failed, false otherwise.
         */
        fun onLoadStateChanged(loadError: Boolean)
    }


}
