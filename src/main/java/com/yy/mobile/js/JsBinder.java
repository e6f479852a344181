package com.yy.mobile.js;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

/**
 * The JS methods of one module that one plugin provides. Each plugin keeps its binders in its
 * entry point's package as {@code <module>$$Binder}.
 */
public interface JsBinder {

    /** Sets up the method list and an empty handler cache; called before the first invoke. */
    void inject();

    String invoke(String method, String json, IApiModule.ApiCallback callback, JsApiParam param);

    /** Releases every cached handler that is a JsLifecycleProvider. */
    void release();

    boolean contains(String method);

    String getModuleName();
}
