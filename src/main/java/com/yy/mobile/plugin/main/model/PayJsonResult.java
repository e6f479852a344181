package com.yy.mobile.plugin.main.model;

import com.google.gson.k;

import java.util.Map;

public final class PayJsonResult {
    private final Map<String, k> jsonMap;
    private final Exception error;

    /**
     * Map and exception are independent; both may be null or both set.
     */
    public PayJsonResult(Map<String, k> jsonMap, Exception e) {
        this.jsonMap = jsonMap;
        error = e;
    }

    public Map<String, k> getJsonMap() {
        return jsonMap;
    }

    public Exception getE() {
        return error;
    }
}
