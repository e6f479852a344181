/*
 * Immutable pair of a JSON string and the IApiModule.ApiCallback used as JS callback context; the
 * constructor stores both without checks and the getters return them as passed.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

public final class JsonCallbackRequest {
    private final String json;
    private final IApiModule.ApiCallback callback;

    public JsonCallbackRequest(String json, IApiModule.ApiCallback callback) {
        this.json = json;
        this.callback = callback;
    }

    /** json */
    public String getJson() {
        return json;
    }

    /** JS回调上下文 */
    public IApiModule.ApiCallback getCallback() {
        return callback;
    }
}
