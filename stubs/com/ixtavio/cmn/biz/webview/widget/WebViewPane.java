// Stand-in for the ad SDK's web page pane (com.ixtavio.cmn.biz.webview.widget; not served): a plain
// WebView that carries the given JS interfaces, goes back in its history on the back key and closes
// its widget when there is no page to go back to.
package com.ixtavio.cmn.biz.webview.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtavio.cmn.biz.webview.WebViewInitParams;
import com.ixtavio.cmn.biz.webview.callback.WebKeyListener;

import java.util.Map;

public class WebViewPane {

    private final WebWidget owner;
    private final WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public WebViewPane(Activity activity, WebWidget owner, WebViewInitParams params) {
        this.owner = owner;
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (params.jsInterfaceMap != null) {
            for (Map.Entry<String, Object> js : params.jsInterfaceMap.entrySet()) {
                webView.addJavascriptInterface(js.getValue(), js.getKey());
            }
        }
    }

    public View getView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public WebKeyListener getKeyListener() {
        return (keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                owner.close();
            }
            return true;
        };
    }

    public void pause() {
        webView.onPause();
    }

    public void resume() {
        webView.onResume();
    }

    public void close() {
        webView.stopLoading();
        webView.destroy();
    }
}
