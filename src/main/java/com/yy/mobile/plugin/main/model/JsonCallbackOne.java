/*
 * Immutable pairing of a json string with an IApiModule.JsCallback, both assigned once in the
 * constructor and handed back unchanged so the payload and callback stay together.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

public final class JsonCallbackOne {
    private final String json;
    private final IApiModule.JsCallback callback;

    public JsonCallbackOne(String json, IApiModule.JsCallback callback) {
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
