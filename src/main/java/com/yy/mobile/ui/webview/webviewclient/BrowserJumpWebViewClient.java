/*
 * A URL that contains the configured host is not loaded; it is passed to the page's
 * businessAppJump script function and reported as handled, while other URLs go to the wrapped
 * client.
 */
package com.yy.mobile.ui.webview.webviewclient;

import android.webkit.WebView;

import com.yy.mobile.util.log.MLog;

/**
 * 命中 host 时交给页面的 businessAppJump 处理
 */
public class BrowserJumpWebViewClient extends CommonWebViewClient {
    private static final String TAG = "PullBrowserClient";

    @Override
    public LoadValue shouldOverrideUrlLoading(WebView view, String url) {
        if (clientParams != null && url.contains(clientParams.host)) {
            try {
                // 转义后放入 JS 单引号字符串
                String escapedUrl = url.replace("\\", "\\\\").replace("'", "\\'").replace("%", "%25");
                view.loadUrl("javascript:businessAppJump('" + escapedUrl + "')");
            } catch (Exception e) {
                MLog.error(TAG, e);
            }

            return LoadValue.TRUE;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }
}
