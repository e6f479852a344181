/*
 * Immutable pair of a JSON string and an optional IApiModule.ApiCallback, plus three public int
 * constants valued 0, 1 and 2.
 */
package com.yy.mobile.plugin.main.events;

import androidx.annotation.Nullable;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

public final class JsonCallbackPayload {
    /**
     * json
     */
    private final String json;
    private final IApiModule.ApiCallback callback;

    /**
     * @param json json
     */
    public JsonCallbackPayload(final String json) {
        // The one-argument form delegates with a null callback, so getCallback returns null for
        // payloads built this way.
        this(json, null);
    }

    /**
     * @param json json
     * @param callback 可能为null
     */
    public JsonCallbackPayload(final String json, @Nullable final IApiModule.ApiCallback callback) {
        this.json = json;
        this.callback = callback;
    }

    /**
     * json
     */
    public String getJson() {
        return json;
    }

    /**
     * @return 可能为null
     */
    @Nullable
    public IApiModule.ApiCallback getCallback() {
        return callback;
    }


    public static final int TYPE_DEFAULT = 0;

    public static final int TYPE_PRIMARY = 1;

    public static final int TYPE_SECONDARY = 2;
}
