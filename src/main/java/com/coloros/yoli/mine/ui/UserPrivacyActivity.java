/*
 * Shows either the user agreement or the privacy policy in a WebView, chosen by the "flag_privacy"
 * intent extra. A bundled error page is shown instead when the network is unavailable or the main
 * page fails to load. onCreate sets up the title bar and configures the WebView through
 * setupWebView before any URL is loaded, and DomainConfig.env decides which host serves the
 * document. A progress bar stands in for the WebView until loading reaches 100, and onDestroy
 * clears cookies and cache before destroying the view.
 */
package com.coloros.yoli.mine.ui;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.coloros.mid_kit.webservice.DomainConfig;
import com.coloros.yoli.R;
import com.coloros.yoli.databinding.ActivityPrivacyBinding;
import com.coloros.yoli.maintab.ui.BaseActivity;
import com.coloros.yoli.utils.NetworkUtils2;
import com.coloros.yoli.utils.StatusBarUtils;

public class UserPrivacyActivity extends BaseActivity {

    /**
     * Assigned in onCreate by setContentView and read by every other method, so none of them may
     * run before that.
     */
    ActivityPrivacyBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setupStatusBar(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy);
        binding.titleBar.actionView.setVisibility(View.GONE);
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must come before any loadUrl so the clients and JavaScript settings already apply to the
        // first page.
        setupWebView();
        // A missing extra gives -1, which matches neither branch, so no title is set and nothing
        // loads. For example, flag 0 sets the user-protocol title and loads the agreement.
        int flag = getIntent().getIntExtra("flag_privacy", -1);
        if (flag == 0) {
            binding.setTitleRes(R.string.setting_user_protocol);
            if (NetworkUtils2.isNetworkAvailable(this)) {
                loadUserAgreement();
            } else {
                binding.webView.loadUrl("file:///android_asset/feedback_html/err.html");
            }
        } else if (flag == 1) {
            binding.setTitleRes(R.string.setting_privacy_statement);
            if (NetworkUtils2.isNetworkAvailable(this)) {
                loadPrivacyPolicy();
            } else {
                binding.webView.loadUrl("file:///android_asset/feedback_html/err.html");
            }
        }
    }

    private void loadUserAgreement(){
        // Only env values 0, 1 and 2 load a page; any other value leaves the WebView blank.
        switch (DomainConfig.env) {
            case 0:
                binding.webView.loadUrl("https://docs.example/userfiles/uploads/jslib/video_user_agreement.html");
                break;
            case 1:
                binding.webView.loadUrl("http://docs.test.example/userfiles/uploads/jslib/video_user_agreement.html");
                break;
            case 2:
                binding.webView.loadUrl("http://docs.dev.example/userfiles/uploads/jslib/video_user_agreement.html");
                break;
        }
    }

    private void loadPrivacyPolicy(){
        switch (DomainConfig.env) {
            case 0:
                binding.webView.loadUrl("https://docs.example/userfiles/uploads/jslib/video_privacy_policy.html");
                break;
            case 1:
                binding.webView.loadUrl("http://docs.test.example/userfiles/uploads/jslib/video_privacy_policy.html");
                break;
            case 2:
                binding.webView.loadUrl("http://docs.dev.example/userfiles/uploads/jslib/video_privacy_policy.html");
                break;
        }
    }

    private void setupWebView() {
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Do not load pages whose certificate fails validation.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView view,
                                        WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the page itself swaps in the error page; a failed sub-resource
                // such as an image leaves the current page in place.
                if (request.isForMainFrame()) {
                    // 在这里显示自定义错误页
                    binding.webView.loadUrl("file:///android_asset/feedback_html/err.html");
                }
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Any value below 100, for example 40, keeps the bar visible and the WebView
                // hidden, so the page appears only once loading is complete.
                if (i == 100) {
                    binding.progressBar.setVisibility(View.GONE);
                    binding.webView.setVisibility(View.VISIBLE);
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.webView.setVisibility(View.GONE);
                }
            }
        });
        configWebSettings(binding.webView.getSettings());
    }

    /**
     * Returns the same settings object it was given so calls can be chained, and it is protected
     * so subclasses can change the setup.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected WebSettings configWebSettings(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDomStorageEnabled(true);
        return webSettings;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // createInstance has to run first because CookieSyncManager.getInstance throws when no
        // instance exists yet.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // The clients are detached before destroy so that no late callback reaches this finished
        // activity's binding.
        binding.webView.setWebChromeClient(null);
        binding.webView.setWebViewClient(null);
        binding.webView.getSettings().setJavaScriptEnabled(false);
        binding.webView.clearCache(true);
        binding.webView.destroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history and finishes the activity only when there
        // is no earlier page. Returning true consumes the key, and every other key goes to the
        // superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
