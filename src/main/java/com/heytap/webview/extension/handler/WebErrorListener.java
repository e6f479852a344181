package com.heytap.webview.extension.handler;

import android.net.http.SslError;

import com.heytap.webview.extension.jsapi.JsApiHost;

/**
 * Reports page load failures and SSL certificate errors, each with the JsApiHost showing that
 * page.
 */
public interface WebErrorListener {

    /**
     * WebView 错误回调
     *
     * @param jsApiHost 当前页面的主机{@link JsApiHost}
     * @param errorCode 错误码
     * @param description 错误描述信息
     */
    void onReceivedError(JsApiHost jsApiHost, int errorCode, String description);

    /**
     * WebView SSL错误回调
     *
     * @param jsApiHost 当前页面的主机{@link JsApiHost}
     * @param sslError {@link SslError}
     */
    void onReceivedSslError(JsApiHost jsApiHost, SslError sslError);
}
