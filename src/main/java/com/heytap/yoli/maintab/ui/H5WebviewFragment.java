/*
 * Shows a web page in a WebView and lets the page's scripts call into the app through four bridge
 * objects. The url comes from the arguments, is written to saved state and is read back in
 * onCreate, so it survives recreation. The view is built once and cached in rootView, and
 * onDestroy tears it down: it removes the bridges, clears the bridge's fragment manager and
 * destroys the WebView. During loading, the WebViewClient passes the current and target URLs to
 * WebPageBridge and leaves the navigation decision to UrlHandler. The WebChromeClient drives the
 * progress bar.
 */
package com.heytap.yoli.maintab.ui;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.heytap.browser.tools.util.DisplayUtils2;
import com.heytap.mid_kit.common.ssl.SslErrorDialogManager;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.yoli.databinding.FragmentHtmlDetailBinding;
import com.heytap.live.common_business.deeplink.UrlHandler;
import com.heytap.yoli.info.ui.AppCheckerBridge;
import com.heytap.yoli.info.ui.ErrorPageJsInterface;
import com.heytap.yoli.info.ui.LoginJsInterface;
import com.heytap.yoli.info.ui.WebPageBridge;

/**
 * 嵌入h5 专用fragment.
 *
 * 依赖于 {@link WebPageBridge}
 */
public class H5WebviewFragment extends Fragment {
    private static final String TAG = SimpleWebviewFragment.class.getSimpleName();
    public static final String URL_KEY = "url";
    /**
     * Saved-state key for url. It is kept apart from URL_KEY, which is only read from the
     * arguments bundle.
     */
    private final String SAVE_URL_KEY = "save_url";

    private LoginJsInterface mLoginJsInterface;
    private ErrorPageJsInterface mCommonJsInterface;
    private WebPageBridge mWebPageJsInterface;

    private View rootView;
    private FragmentHtmlDetailBinding mBinding;
    /**
     * Set by setArguments, then overwritten in onCreate when saved state exists.
     */
    private String url;

//===============   系统生命周期回调 =====================

    @Override
    public void setArguments(@Nullable Bundle args) {
        // Null args give an empty string; a bundle without URL_KEY gives null from getString.
        url = (null == args) ? "" : args.getString(URL_KEY);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on recreation: the saved url replaces whatever setArguments stored.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(SAVE_URL_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The built view is reused while the fragment lives, so a repeated onCreateView keeps the
        // loaded page and does not register the bridges a second time; onDestroy clears rootView.
        if (rootView == null) {
            mBinding = DataBindingUtil.inflate(inflater, com.heytap.yoli.R.layout.fragment_html_detail, container, false);
            // Top padding equal to the status bar height keeps the content below the status bar.
            mBinding.getRoot().setPaddingRelative(0, DisplayUtils2.getStatusBarHeight(getContext()), 0, 0);

            // Clients and settings, including JavaScript, must be in place before the first
            // loadUrl or that load would run without them.
            initWebView();
            // Without a network the bundled error page is loaded instead, but ErrorPageJsInterface
            // below is still given the requested url.
            if (NetworkUtils2.isNetworkAvailable(getContext())) {
                mBinding.webDetail.loadUrl(url);
            } else {
                mBinding.webDetail.loadUrl("file:///android_asset/feedback_html/err.html");
            }

            //JS Interface
            mCommonJsInterface = new ErrorPageJsInterface(mBinding.webDetail, url);
            mLoginJsInterface = new LoginJsInterface(mBinding.webDetail);
            mWebPageJsInterface = new WebPageBridge(mBinding.webDetail);
            // The bridge holds the fragment manager until onDestroy sets it back to null.
            mWebPageJsInterface.setFragmentManager(getFragmentManager());
            AppCheckerBridge appCheckerBridge = new AppCheckerBridge();

            // Each bridge is exposed under the name it reports itself; onDestroy removes the first
            // three by the same names.
            mBinding.webDetail.addJavascriptInterface(mCommonJsInterface, mCommonJsInterface.getJsName());
            mBinding.webDetail.addJavascriptInterface(mLoginJsInterface, mLoginJsInterface.getJsName());
            mBinding.webDetail.addJavascriptInterface(mWebPageJsInterface, mWebPageJsInterface.getJsName());
            mBinding.webDetail.addJavascriptInterface(appCheckerBridge, appCheckerBridge.getJSName());

            rootView = mBinding.getRoot();
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the read in onCreate.
        outState.putString(SAVE_URL_KEY, url);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each bridge is null-checked because onCreateView may never have run for this instance.
        if (null != mCommonJsInterface) {
            mBinding.webDetail.removeJavascriptInterface(mCommonJsInterface.getJsName());
        }
        if (null != mLoginJsInterface) {
            mBinding.webDetail.removeJavascriptInterface(mLoginJsInterface.getJsName());
            mLoginJsInterface.onTerminate();
        }
        if (mWebPageJsInterface != null) {
            mWebPageJsInterface.setFragmentManager(null);
            mBinding.webDetail.removeJavascriptInterface(mWebPageJsInterface.getJsName());
        }
        // The WebView is destroyed after the bridges are removed; resetting rootView makes a later
        // onCreateView build a fresh view.
        if (mBinding != null) {
            mBinding.webDetail.destroy();
        }
        rootView = null;
    }

    /**
     * Valid only after onCreateView has inflated the binding.
     */
    public WebView getWebView() {
        return mBinding.webDetail;
    }

    private void initWebView() {
        mBinding.webDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The SSL error is not decided here: the handler and host activity go to
                // SslErrorDialogManager.
                SslErrorDialogManager.getInstance().operateSSLError(H5WebviewFragment.this.getActivity(), handler);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The bridge learns the page being left and the target URL before the decision;
                // UrlHandler's true means the load is taken over, false lets the WebView load it.
                if (mWebPageJsInterface != null && view != null) {
                    mWebPageJsInterface.setUrl(view.getUrl(), url);
                }
                return UrlHandler.INSTANCE.shouldOverrideUrlLoading(view == null ? null : view.getContext(), view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After a load completes, the bridge gets the final current URL again.
                if (mWebPageJsInterface != null && view != null) {
                    mWebPageJsInterface.setUrl(view.getUrl(), url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        mBinding.webDetail.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it with that progress, e.g. 40
                // shows 40.
                if (newProgress == 100) {
                    mBinding.progressBar.setVisibility(View.GONE);
                } else {
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                    mBinding.progressBar.setProgress(newProgress);
                }
            }

        });
        // Cookies are accepted; third-party cookies are enabled only from API 21, where that
        // method exists.
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mBinding.webDetail, true);
        }

        WebSettings webSettings = mBinding.webDetail.getSettings();
        // Text zoom fixed at 100 keeps page text from scaling with the system font size.
        webSettings.setUseWideViewPort(true);
        webSettings.setTextZoom(100);
        onWebSettingConfig(webSettings);
    }

    /**
     * Subclass hook for extra settings. Overrides must call super (CallSuper) to keep JavaScript
     * and DOM storage on, which the bridges depend on; initWebView ignores the returned value.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @CallSuper
    protected WebSettings onWebSettingConfig(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        return webSettings;
    }


}
