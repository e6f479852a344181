/*
 * Drives the market activity's loading view from WebView page events. A page start cancels any
 * pending load-finish runnable and starts loading. A page finish schedules that runnable 50 ms
 * later, unless the loading view is already finished. Errors end loading as failed, and the
 * activity's ignore-page-event flag suppresses one finish event.
 */
package com.privevik;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.heytap.uccreditlib.internal.UserCreditsMarketActivity;

public class MarketWebViewClient extends WebViewClient {

    public final UserCreditsMarketActivity activity;

    public MarketWebViewClient(UserCreditsMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        return activity.shouldOverrideUrl(webView, s);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        if (UserCreditsMarketActivity.getHandler(activity) != null) {
            // Removing the runnable stops a finish posted for an earlier page from ending this new
            // load.
            UserCreditsMarketActivity.getHandler(activity).removeCallbacks(UserCreditsMarketActivity.getLoadFinishRunnable(activity));
        }

        UserCreditsMarketActivity.getLoadingView(activity).startLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (UserCreditsMarketActivity.isIgnorePageEvent(activity)) {
            // The flag is cleared here, so only the next finish event is skipped; onReceivedError
            // reads the flag but leaves it set.
            UserCreditsMarketActivity.setIgnorePageEvent(activity, false);
            return;
        }

        if (!UserCreditsMarketActivity.getLoadingView(activity).getFinishTag() && UserCreditsMarketActivity.getHandler(activity) != null) {
            // Because of the 50 ms delay, a page start arriving within that window cancels this
            // finish through removeCallbacks.
            UserCreditsMarketActivity.getHandler(activity).postDelayed(UserCreditsMarketActivity.getLoadFinishRunnable(activity), 50);
        }

    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);

        if (UserCreditsMarketActivity.isIgnorePageEvent(activity)) {
            return;
        }

        UserCreditsMarketActivity.getLoadingView(activity).endLoading(false);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // An SSL error ends loading as failed whatever the ignore flag holds, and the superclass
        // call cancels the load by default.
        super.onReceivedSslError(view, handler, error);
        UserCreditsMarketActivity.getLoadingView(activity).endLoading(false);
    }

}
