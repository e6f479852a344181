package com.heytap.webview.extension.jsapi;

import android.content.Intent;

/**
 * Receives the outcome of JsApiHost.startActivityForResult.
 */
public interface ActivityResultCallback {

    /**
     * 页面结果处理的回调
     *
     * @param resultCode Activity执行结果，{@link android.app.Activity#RESULT_OK}和{@link android.app.Activity#RESULT_CANCELED}
     * @param intent {@link Intent}
     */
    void onActivityResult(int resultCode, Intent intent);
}
