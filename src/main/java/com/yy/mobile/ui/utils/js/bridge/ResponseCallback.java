/*
 * Lets a handler reply to a JS call, or lets JS report a missing handler.
 */
package com.yy.mobile.ui.utils.js.bridge;

public interface ResponseCallback {

    void callback(Object data);

    /** js未找到handler时回调 **/
    void onJsHandlerNotFound(String callbackId, String handlerName);
}
