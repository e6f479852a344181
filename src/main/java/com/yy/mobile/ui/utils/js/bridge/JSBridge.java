/*
 * Receives calls that page JavaScript makes into native code through two @JavascriptInterface
 * methods and passes each one to the BridgeClient given to the constructor.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.webkit.JavascriptInterface;

import com.yy.mobile.util.log.MLog;

/**
 * 处理js调用java方法
 */
public class JSBridge {
    private static final String TAG = "JSBridge";
    /**
     * Stays null if the constructor was given null, and both entry points then do nothing.
     */
    private BridgeClient bridgeClient = null;

    public JSBridge(BridgeClient client) {
        bridgeClient = client;
    }

    /**
     * java处理js方法调用后， java返回的js方法处理结果
     */
    @JavascriptInterface
    public void javaScriptMessageBridge(String jsGeneratedMsg) {
        if (bridgeClient != null) {
            bridgeClient.returnValueFromJavaScript(jsGeneratedMsg);
        }
    }

    /**
     * js方法找不到时，将js方法名等信息回传到native端
     */
    @JavascriptInterface
    public void onJsHandlerNotFound(String callbackId, String handlerName) {
        // The check skips building the log string unless verbose logging is enabled.
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "devuser, onJsHandlerNotFound, callbackId = " + callbackId + ", " +
                    "handlerName = " + handlerName);
        }
        if (bridgeClient != null) {
            bridgeClient.jsHandlerNotFound(callbackId, handlerName);
        }
    }
}
