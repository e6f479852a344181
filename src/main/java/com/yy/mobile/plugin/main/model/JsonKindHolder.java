/*
 * Immutable pairing of a json string with an optional IApiModule.JsCallback; it also declares
 * three public int constants, KIND_NONE, KIND_SINGLE and KIND_DOUBLE, with the values 0 to 2.
 */
package com.yy.mobile.plugin.main.model;

import androidx.annotation.Nullable;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

public final class JsonKindHolder {
    public static final int KIND_NONE = 0;
    public static final int KIND_SINGLE = 1;
    public static final int KIND_DOUBLE = 2;
    private final String json;
    private final IApiModule.JsCallback callback;

    /**
     * Passes a null callback on, so getCallback yields null for objects made with this
     * constructor.
     */
    public JsonKindHolder(String json) {
        this(json, null);
    }

    public JsonKindHolder(String json, @Nullable IApiModule.JsCallback callback) {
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
