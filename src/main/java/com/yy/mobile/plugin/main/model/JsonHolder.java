/*
 * Wraps one org.json JSONObject reference, set at construction and returned by getJson unchanged.
 */
package com.yy.mobile.plugin.main.model;

import org.json.JSONObject;

/**
 * JSON object holder
 */
public final class JsonHolder {
    private final JSONObject json;

    public JsonHolder(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }
}
