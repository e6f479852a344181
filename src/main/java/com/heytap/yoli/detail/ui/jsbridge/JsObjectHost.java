/*
 * Lets a bridge supply its JavaScript name, exposed object and teardown.
 */
package com.heytap.yoli.detail.ui.jsbridge;

public interface JsObjectHost<T> {

    String getJsName();

    T getJsObject();

    void onDestroy();
}
