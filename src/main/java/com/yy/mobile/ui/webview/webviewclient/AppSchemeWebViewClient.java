/*
 * A URL that starts with the configured scheme is handed to the system as a VIEW intent and
 * reported as handled; other URLs, or any URL when no params are set, fall through to the wrapped
 * client.
 */
package com.yy.mobile.ui.webview.webviewclient;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.yy.mobile.util.log.MLog;

/**
 * 拦截urlScheme跳转的地址。
 */
public class AppSchemeWebViewClient extends CommonWebViewClient {
    private static final String TAG = "PullAppClient";

    @Override
    public LoadValue shouldOverrideUrlLoading(WebView view, String url) {
        if (clientParams != null && url.startsWith(clientParams.scheme)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            try {
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose(TAG, "start weixin error " + e.toString());
                }
            }
            // TRUE is returned even when no activity could take the intent, so the web view never
            // loads such a URL itself.
            return LoadValue.TRUE;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }
}
