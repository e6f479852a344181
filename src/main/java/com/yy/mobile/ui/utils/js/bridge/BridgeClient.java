package com.yy.mobile.ui.utils.js.bridge;

/**
 * Native side of the page's JS bridge: JSBridge hands it what the page sends, ApiChannel calls
 * the page's handlers through it.
 */
public interface BridgeClient {
    void registerHandler(String handlerName, MessageHandler handler);

    void unregisterhndler(String handlerName);

    void destory();

    void jsHandlerNotFound(String callbackId, String handlerName);

    void callHandler(String handlerName);

    void callHandler(String handlerName, Object data);

    void callHandler(String handlerName, Object data, ResponseCallback responseCallback);

    void reset();

    void returnValueFromJavaScript(String msgs);

    void setInsertJs(boolean isInsertJS);

    boolean getInserJs();
}
