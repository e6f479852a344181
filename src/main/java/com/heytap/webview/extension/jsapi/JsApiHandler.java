package com.heytap.webview.extension.jsapi;

import androidx.annotation.UiThread;

/**
 * JsApi的处理接口
 */
public interface JsApiHandler {

    /**
     * JsApi调用过程的触发回调
     *
     * @param args 调用参数，参考 {@link JsApiArguments}
     * @param callback 处理结果的回调，参考 {@link Callback2}
     */
    @UiThread
    void handle(JsApiHost jsApiHost, JsApiArguments args, Callback2 callback);
}
