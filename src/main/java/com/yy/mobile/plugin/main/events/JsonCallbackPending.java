/*
 * Holds a JSON string and an IApiModule.ApiCallback, both assigned once in the constructor;
 * neither is checked for null, so the getters return whatever was passed.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

public final class JsonCallbackPending {
    private final String json;
    private final IApiModule.ApiCallback callback;

    public JsonCallbackPending(String json, IApiModule.ApiCallback callback) {
        this.json = json;
        this.callback = callback;
    }

    public String getJson() {
        return json;
    }

    public IApiModule.ApiCallback getCallback() {
        return callback;
    }
}
