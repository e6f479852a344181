/*
 * Immutable pairing of a json string with an IApiModule.JsCallback; the constructor does no
 * checks, and each getter returns exactly the reference it was given.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

public final class JsonCallbackFour {
    private final String json;
    private final IApiModule.JsCallback callback;

    public JsonCallbackFour(String json, IApiModule.JsCallback callback) {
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
