/*
 * Immutable pairing of a json string with an IApiModule.JsCallback; neither value is checked or
 * copied here, and the getters return the stored references.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

public final class JsonCallbackSix {
    private final String json;
    private final IApiModule.JsCallback callback;

    public JsonCallbackSix(String json, IApiModule.JsCallback callback) {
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
