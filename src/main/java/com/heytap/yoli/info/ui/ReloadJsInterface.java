/*
 * Lets page script reload the WebView through a bridge named "oppoErrorPage": it returns to the
 * URL given at construction when the WebView is elsewhere and the network is up, and otherwise
 * reloads the current page.
 */
package com.heytap.yoli.info.ui;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.heytap.browser.tools.NamedTask;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.struct.webservice.executor.AppExecutors;

public class ReloadJsInterface {

    public interface ClearHistoryCallback {
        void setClearHistory(boolean isClearHistory);
    }

    private final WebView mWebView;
    private final String url;

    /**
     * May be null through the two-argument constructor, in which case history is never cleared.
     */
    private final ClearHistoryCallback historyListener;

    public ReloadJsInterface(WebView webView, String url) {
        this(webView, url, null);
    }
    public ReloadJsInterface(WebView webView, String url, ClearHistoryCallback historyListener) {
        this.mWebView = webView;
        this.url = url;
        this.historyListener = historyListener;
    }

    @JavascriptInterface
    public void reload() {
        // Bridge calls arrive off the main thread, so the WebView work is posted to the main
        // thread.
        AppExecutors.runOnMainThread(new NamedTask("com_reload") {
            @Override
            protected void execute() {
                // Example: on the error page with network up, the first url is loaded again after
                // the clear-history flag is set; offline, the error page just reloads.
                if (!StringUtils.equals(url, mWebView.getUrl()) && NetworkUtils2.isNetworkAvailable(mWebView.getContext())) {
                    if (historyListener != null) {
                        historyListener.setClearHistory(true);
                    }
                    mWebView.loadUrl(url);
                } else {
                    mWebView.reload();
                }
            }
        });
    }

    public String getInterfaceName() {
        return "oppoErrorPage";
    }

}
