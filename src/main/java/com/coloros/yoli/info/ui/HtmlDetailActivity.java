/*
 * Shows the intent's url in a WebView, or a bundled error page when no network is available. When
 * the intent marks the page as an ad, its id, title and url are reported once a page finishes
 * without a main-frame error. A launch from a push is reported at creation, and pressing back then
 * leads to MainTabActivity. setupWebView adds two JavaScript interfaces, and onDestroy detaches
 * the ad bridge.
 */
package com.coloros.yoli.info.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.coloros.yoli.R;
import com.coloros.yoli.analytics.AppLauncher;
import com.coloros.yoli.analytics.EventTracker;
import com.coloros.yoli.databinding.HtmlDetailBinding;
import com.coloros.yoli.detail.ui.ad.AdLinkRouter;
import com.coloros.yoli.detail.ui.ad.AdReporter;
import com.coloros.yoli.detail.ui.ad.acs.AdCsReporter;
import com.coloros.yoli.detail.ui.ad.market.AdWebViewBridge;
import com.coloros.yoli.detail.ui.ad.market.MarketDownloadManager;
import com.coloros.yoli.maintab.ui.BaseActivity;
import com.coloros.yoli.maintab.ui.MainTabActivity;
import com.coloros.yoli.utils.NetworkUtils2;
import com.coloros.yoli.utils.StatusBarUtils;

public class HtmlDetailActivity extends BaseActivity {

    private HtmlDetailBinding binding;
    private boolean fromPush;
    private AdWebViewBridge jsBridge;

    private String mTitle;
    private String mUrl;
    private String adId;
    private boolean isAd;
    /**
     * Starts true, and only onReceivedError sets it false, for main-frame errors. Nothing sets it
     * back, so once the main document has failed, no later onPageFinished in this activity sends
     * the ad report.
     */
    private boolean pageOk = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_html_detail);

        StatusBarUtils.setStatusBar(this);
        aN().a(MarketDownloadManager.INSTANCE);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");

        isAd = intent.getBooleanExtra("is_ad", false);
        mTitle = intent.getStringExtra("ad_title");
        mUrl = intent.getStringExtra("url");
        adId = intent.getStringExtra("ad_id");

        fromPush = isFromPush(intent);
        if (fromPush) {
            reportPushOpen(intent);
            AdCsReporter.INSTANCE.attach(false, this, aN(), false, false);
        }

        if (NetworkUtils2.isNetworkAvailable(this)) {
            binding.webView.loadUrl(url);
        } else {
            binding.webView.loadUrl("file:///android_asset/feedback_html/err.html");
        }

        setupWebView();
    }

    private void reportPushOpen(Intent intent) {
        EventTracker.trackPushOpen();
        AppLauncher.report(this, "");
    }

    /**
     * Only a string extra equal to "true" in any case counts: "TRUE" gives true, while "yes", a
     * missing extra or a boolean extra gives false, because getStringExtra reads only strings.
     */
    public static boolean isFromPush(Intent intent) {
        String value = intent.getStringExtra("fromPush");
        return null != value && "true".equalsIgnoreCase(value);
    }

    private void setupWebView() {
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            // Returning true stops the WebView from loading the request itself, so AdLinkRouter
            // alone decides whether a link opens in this page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return AdLinkRouter.INSTANCE.handleUrl(view.getContext(), view, request);
            }

            // The report needs both isAd from the intent and pageOk still true. It fires again for
            // each later page that finishes while both hold.
            @Override
            public void onPageFinished(WebView view, String url) {
                if(HtmlDetailActivity.this.isAd&&HtmlDetailActivity.this.pageOk){
                    AdReporter.INSTANCE.reportPageFinished(adId,mUrl,mTitle,HtmlDetailActivity.this.getApplicationContext());
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Subresource errors, such as a failed image, leave pageOk unchanged.
                if(request.isForMainFrame()){
                    pageOk = false;
                }
            }
        });

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any other value, such as 40, shows it and sets its
                // progress to 40.
                if (newProgress == 100) {
                    binding.progressBar.setVisibility(View.GONE);
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(newProgress);
                }
            }
        });

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setUseWideViewPort(true);

        // Page script reaches each object by its interface name. The bridge's name comes from
        // getInterfaceName, and onDestroy uses it again to remove the bridge.
        binding.webView.addJavascriptInterface(new YoliVideoChecker(), "yoliAppChecker");
        jsBridge = new AdWebViewBridge(binding.webView);
        binding.webView.addJavascriptInterface(jsBridge, jsBridge.getInterfaceName());

        configureSettings(webSettings);
    }

    /**
     * It is protected and returns the same settings object, so a subclass can override it.
     * Single-column layout and overview mode work together with the wide viewport set in
     * setupWebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected WebSettings configureSettings(WebSettings ws) {
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true);
        return ws;
    }

    public void backClick(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed has already finished this activity; for a push launch, back then
        // lands on the main tab.
        if (fromPush) {
            goToMainTab();
        }
    }

    private void goToMainTab() {
        Intent intent = new Intent(this, MainTabActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // jsBridge is set only in setupWebView, so it is still null if the activity is destroyed
        // before that method runs.
        if (null != jsBridge) {
            jsBridge.onDestroy();
            binding.webView.removeJavascriptInterface(jsBridge.getInterfaceName());
        }
        aN().b(MarketDownloadManager.INSTANCE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * isInYoliVideo is callable from page script as yoliAppChecker.isInYoliVideo() and returns
     * true for every caller, so a page can detect that it is running in this WebView.
     */
    public class YoliVideoChecker {

        @JavascriptInterface
        public boolean isInYoliVideo() {
            return true;
        }
    }


}
