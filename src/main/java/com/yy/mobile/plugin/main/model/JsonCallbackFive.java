/*
 * Immutable pairing of a json string with an IApiModule.JsCallback, both stored as passed in and
 * returned unchanged, so whoever receives it gets the payload and its callback together.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

public final class JsonCallbackFive {
    private final String json;
    private final IApiModule.JsCallback callback;

    public JsonCallbackFive(String json, IApiModule.JsCallback callback) {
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
