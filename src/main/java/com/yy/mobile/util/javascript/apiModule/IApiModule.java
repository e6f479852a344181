/*
 * Contract for a named native module that page JavaScript calls by method name with a parameter
 * string, answering at once through the return value or later through an ApiCallback.
 */
package com.yy.mobile.util.javascript.apiModule;

import android.content.Context;

public interface IApiModule {

    interface NamedMethod {
        public String methodName();
    }

    @Deprecated
    interface IApiMethod extends NamedMethod {
        String invoke(String parameters, ApiCallback callback, Context context);
    }

    /**
     * The callback type that JS method handlers take; every ApiCallback is one.
     */
    interface JsCallback {
        public void invokeCallback(String result);
    }

    interface ApiCallback extends JsCallback {
        public void invokeCallback(String result);
    }

    public String moduleName();

    /**
     * jsCallback is null when JavaScriptInterface received no callback name.
     */
    public String invoke(String methodName, String parameters, ApiCallback jsCallback);

    public void release();
}
