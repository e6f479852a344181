/*
 * Immutable pairing of a json string with an optional IApiModule.JsCallback; it also declares four
 * public int constants, KIND_NONE through KIND_TRIPLE, with the values 0 to 3.
 */
package com.yy.mobile.plugin.main.model;

import androidx.annotation.Nullable;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

public final class JsonCallbackThree {
    public static final int KIND_NONE = 0;
    public static final int KIND_SINGLE = 1;
    public static final int KIND_DOUBLE = 2;
    public static final int KIND_TRIPLE = 3;

    private final String json;
    private final IApiModule.JsCallback callback;

    /**
     * Passes null as the callback, so getCallback returns null for objects built this way and
     * callers must check it before invoking.
     */
    public JsonCallbackThree(String json) {
        this(json, null);
    }

    public JsonCallbackThree(String json, @Nullable IApiModule.JsCallback callback) {
        this.json = json;
        this.callback = callback;
    }

    public String getJson() {
        return json;
    }

    @Nullable
    public IApiModule.JsCallback getCallback() {
        return callback;
    }
}
