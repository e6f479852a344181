package com.heytap.webview.extension.handler;

import android.net.Uri;

import com.heytap.webview.extension.jsapi.JsApiHost;

/**
 * Gets both the original Uri and its rewritten form, so an implementation can route on either.
 */
public interface UrlInterceptor {

    /**
     * 网页URL拦截回调，用于自定义URL的处理逻辑
     *
     * @param jsApiHost 当前页面的主机{@link JsApiHost}
     * @param originalUri 原始uri
     * @param rewriteUri 重写后uri
     */
    boolean shouldOverrideUrl(JsApiHost jsApiHost, Uri originalUri, Uri rewriteUri);
}
