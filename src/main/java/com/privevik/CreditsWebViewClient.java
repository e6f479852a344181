/*
 * Drives the web activity's load state: a page start arms a timeout on the activity's handler, a
 * page finish cancels it, and a network error, an HTTP error on the main URL or a certificate
 * error stops loading and shows the activity's error view. Links stay inside the same WebView. The
 * handler, error view, container and web view are all reached through BaseWebActivity's static
 * accessors, so this client and the activity share that state.
 */
package com.privevik;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.heytap.uccreditlib.internal.BaseWebActivity;

import com.platform.usercenter.common.lib.utils.UCLogUtil;

public class CreditsWebViewClient extends WebViewClient {

    public final BaseWebActivity activity;

    public CreditsWebViewClient(BaseWebActivity activity) {
        this.activity = activity;
    }

    // 页面加载结束回调
    @Override
    public void onPageFinished(final WebView view, String url) {
        super.onPageFinished(view, url);
        UCLogUtil.i("===>onPageFinished");

        // The container is made visible only when the error view's finish tag is still false at
        // this point.
        if (!BaseWebActivity.getErrorView(activity).getFinishTag()) {
            BaseWebActivity.getErrorView(activity).setNetworkError(true);
            BaseWebActivity.getContainer(activity).setVisibility(View.VISIBLE);
        }

        // Clearing every callback removes the timeout posted in onPageStarted, so a finished page
        // is not later replaced by the error view.
        if (BaseWebActivity.getHandler(activity) != null) {
            BaseWebActivity.getHandler(activity).removeCallbacksAndMessages(null);
        }
    }

    // 页面开始加载回调
    @Override
    public void onPageStarted(final WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        UCLogUtil.i("===>onPageStarted");

        // Removing earlier callbacks first keeps a single timeout pending when pages start in
        // succession, each start restarting the window.
        BaseWebActivity.getHandler(activity).removeCallbacksAndMessages(null);
        // The delay is 30 * 1000 = 30000 ms; the runnable acts only if the finish tag is still
        // false by then.
        BaseWebActivity.getHandler(activity).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!BaseWebActivity.getErrorView(activity).getFinishTag()) {
                    UCLogUtil.i("===>load timeout.");
                    BaseWebActivity.getWebView(activity).stopLoading();
                    BaseWebActivity.showError(activity);
                }
            }
        }, 30 * 1000);
    }

    // 报错回调
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        UCLogUtil.i("===>onReceivedError " + errorCode + ". description = " + description);
        BaseWebActivity.getWebView(activity).stopLoading();
        BaseWebActivity.showError(activity);
    }

    @TargetApi(Build.VERSION_CODES.M)
    // 安卓M及以上走这里
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (request == null) {
            return;
        }
        String failingUrl = request.getUrl().toString();
        // Only an HTTP error on the activity's own URL counts; failures of subresources such as
        // images or scripts, whose URLs differ, are ignored.
        boolean flag = !TextUtils.isEmpty(failingUrl) && failingUrl.equals(activity.url);
        if (flag) {
            UCLogUtil.i("===>onReceivedHttpError " + errorResponse.getStatusCode());
            BaseWebActivity.getWebView(activity).stopLoading();
            BaseWebActivity.showError(activity);
        }
    }

    // 证书校验出错回调
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler refuses the certificate, so the page is not shown past an SSL
        // error.
        handler.cancel();
        BaseWebActivity.getWebView(activity).stopLoading();
        BaseWebActivity.showError(activity);
    }

    // 跳转控制逻辑：由当前 WebView 加载，返回true
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Every link loads in this same WebView after its dark-mode flag is applied. Returning true
        // stops the WebView from also doing its default handling.
        StatusBarHelper.applyForceDarkFromUrl(webView, url);
        webView.loadUrl(url);
        return true;
    }
}
