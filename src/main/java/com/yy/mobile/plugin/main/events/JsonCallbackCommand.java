/*
 * Immutable pair of a JSON string and an IApiModule.ApiCallback; the constructor stores both
 * references as given and the getters return them unchanged.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

public final class JsonCallbackCommand {
    private final String json;
    private final IApiModule.ApiCallback callback;

    public JsonCallbackCommand(String json, IApiModule.ApiCallback callback) {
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
