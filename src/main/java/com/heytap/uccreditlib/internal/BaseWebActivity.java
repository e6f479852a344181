/*
 * Abstract activity that shows the page at url in a WebView it builds itself. onCreate sets a
 * fixed layout, runs the subclass's initLayout, then configures the WebView with a JavaScript
 * bridge named "android", settings and clients. It then adds the WebView to the container, sets up
 * the toolbar and retry handling, and loads url. webRequestCallback reloads url after a request
 * succeeds, or shows the error view. The static accessors let helper classes reach the activity's
 * views, handler and callback. onDestroy tears down the WebView and drops the callback, and late
 * callbacks check for this.
 */
package com.heytap.uccreditlib.internal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.privevik.CreditsResult;
import com.privevik.CreditsWebViewClient;
import com.privevik.ErrorTitleChromeClient;
import com.privevik.ProgressChromeClient;
import com.privevik.StatusBarHelper;
import com.privevik.WebRetryClickListener;
import com.heytap.uccreditlib.R;
import com.heytap.uccreditlib.web.JSInterface;
import com.heytap.uccreditlib.widget.WebErrorView;
import com.heytap.usercenter.accountsdk.http.UCBaseResult;
import com.heytap.usercenter.accountsdk.http.UCRequestCallBack;
import com.heytap.webview.extension.theme.WebViewTheme;
import com.platform.usercenter.common.helper.WeakHandlerHelper;
import com.platform.usercenter.common.lib.utils.WeakHandler;

public abstract class BaseWebActivity
    extends BaseActivity {

    public LinearLayout container;

    public String url;

    public WebView webView;

    public WebErrorView errorView;

    @SuppressLint("HandlerLeak") public Handler handler = new Handler();

    public WebViewClient webViewClient = new CreditsWebViewClient(this);

    public UCRequestCallBack<UCBaseResult> webRequestCallback = new UCRequestCallBack() {
        @Override
        public void onReqStart() {
        }

        @Override
        public Object onReqLoading(byte[] data) {
            // Any non-null response body is wrapped in a CreditsResult; a null body yields null,
            // which onReqFinish treats as a failure.
            return (data != null) && (data.length >= 0) ? new CreditsResult(this) : null;
        }

        @Override
        public void onReqFinish(Object data) {
            UCBaseResult result = (UCBaseResult) data;
            // Once the activity is finishing or destroyed, the result is ignored so that no view
            // is touched.
            if (!isActivityAlive()) {
                return;
            } else if (webView == null || result == null) {
                showError(BaseWebActivity.this);
            } else {
                webView.loadUrl(url);
            }
        }

    };

    /**
     * Passed to the JSInterface bridge in onCreate, so page scripts can post messages through it.
     */
    public WeakHandler<BaseWebActivity> mHandler = WeakHandlerHelper.getWeakHandler(this, new WeakHandlerHelper.IHandler<BaseWebActivity>() {
        @Override
        public void handleMessage(Message message, BaseWebActivity creditsWebActivity) {
        }
    });

    public static WebView getWebView(BaseWebActivity activity) {
        return activity.webView;
    }

    /**
     * Puts the error view into its state for the argument false and removes the WebView container
     * from layout, so only the error view is visible.
     */
    public static void showError(BaseWebActivity activity) {
        activity.errorView.setNetworkError(false);
        activity.container.setVisibility(View.GONE);
    }

    public static WebErrorView getErrorView(BaseWebActivity activity) {
        return activity.errorView;
    }

    public static UCRequestCallBack getRequestCallback(BaseWebActivity activity) {
        return activity.webRequestCallback;
    }

    public static Handler getHandler(BaseWebActivity activity) {
        return activity.handler;
    }

    public static LinearLayout getContainer(BaseWebActivity activity) {
        return activity.container;
    }

    public abstract void initLayout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_rule_layout);
        // Runs after setContentView so that views can be found, and before the final loadUrl, so
        // url must be assigned here or earlier.
        initLayout();
        this.webView = new WebView(this);
        WebViewTheme.applyTheme(this.webView, false);
        this.webView.addJavascriptInterface(new JSInterface(this, this.webView, this.mHandler, false), "android");
        this.webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.webView.setWebChromeClient(new ProgressChromeClient(this));
        this.webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.webView.setFadingEdgeLength(0);
        this.webView.setWebViewClient(webViewClient);
        this.webView.setWebChromeClient(new ErrorTitleChromeClient(this));
        WebSettings webSettings = this.webView.getSettings();
        // Caching is turned off, so every load fetches the page again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // The text zoom is fixed at 100 percent, so the system font scale does not change the page
        // layout.
        webSettings.setTextZoom(100);
        // Appends "DayNight/0" in night mode and "DayNight/1" otherwise, which lets the page
        // choose its theme from the user-agent string.
        this.webView.getSettings().setUserAgentString(
            this.webView.getSettings().getUserAgentString() + " DayNight/" + (StatusBarHelper.isNightMode(this) ? "0" : "1"));
        container = (LinearLayout) findViewById(R.id.wv_container);
        container.addView(this.webView);
        // No status-bar extension is used; the container serves as both the padded root and the
        // nested-scrolling view.
        initAppBar(false, container);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.color_actionbar_back_normal);
        this.toolbar.setTitle(getTitle());
        this.errorView = (WebErrorView) findViewById(R.id.credits_error_loading_view);
        this.errorView.setOnClickListener(new WebRetryClickListener(this));
        this.webView.loadUrl(this.url);
    }

    @Override
    public void onDestroy() {
        if (this.handler != null) {
            // Pending handler work is removed before teardown, so it cannot run against a
            // destroyed WebView.
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.container != null) {
            // The WebView is detached from its parent before it is destroyed.
            this.container.removeView(this.webView);
        }
        if (this.webView != null) {
            this.webView.onPause();
            this.webView.stopLoading();
            this.webView.removeAllViews();
            this.webView.destroy();
            // Setting webView to null makes a late onReqFinish take the error branch instead of
            // loading into a destroyed view.
            this.webView = null;
        }
        this.webRequestCallback = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes the activity directly, and the item still goes to BaseActivity's
                // handler, which also acts on home.
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
