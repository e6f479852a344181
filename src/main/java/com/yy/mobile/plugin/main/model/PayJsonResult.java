/*
 * Pairs a map of JSON elements with an exception; the constructor accepts either or both, and getE
 * returns the exception passed in, which may be null.
 */
package com.yy.mobile.plugin.main.model;

import com.google.gson.JsonElement;

import java.util.Map;

public final class PayJsonResult {
    private final Map<String, JsonElement> jsonMap;
    private final Exception error;

    public PayJsonResult(Map<String, JsonElement> jsonMap, Exception e) {
        this.jsonMap = jsonMap;
        error = e;
    }

    public Map<String, JsonElement> getJsonMap() {
        return jsonMap;
    }

    public Exception getE() {
        return error;
    }
}
