/*
 * Immutable pair of a JSON string and an IApiModule.ApiCallback; both references are fixed at
 * construction and returned as given, with no null checks.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

public final class JsonCallbackSession {
    private final String json;
    private final IApiModule.ApiCallback callback;

    public JsonCallbackSession(String json, IApiModule.ApiCallback callback) {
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
