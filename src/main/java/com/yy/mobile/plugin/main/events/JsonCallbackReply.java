/*
 * Immutable pair of a JSON string and an IApiModule.ApiCallback, stored as given by the
 * constructor and handed back unchanged by the two getters.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

public final class JsonCallbackReply {
    private final String json;
    private final IApiModule.ApiCallback callback;

    public JsonCallbackReply(String json, IApiModule.ApiCallback callback) {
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
