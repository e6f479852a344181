/*
 * Immutable pairing of a json string with an IApiModule.JsCallback, each fixed at construction and
 * returned as the same reference by its getter.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

public final class JsonCallbackTwo {
    private final String json;
    private final IApiModule.JsCallback callback;

    public JsonCallbackTwo(String json, IApiModule.JsCallback callback) {
        this.json = json;
        this.callback = callback;
    }

    public String getJson() {
        return json;
    }

    public IApiModule.JsCallback getCallback() {
        return callback;
    }
}
