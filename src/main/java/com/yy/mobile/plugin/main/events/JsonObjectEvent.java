/*
 * Holds one org.json JSONObject; the object is shared rather than copied, so it stays mutable.
 */
package com.yy.mobile.plugin.main.events;

import org.json.JSONObject;

public final class JsonObjectEvent {
    private final JSONObject jsonObject;

    public JsonObjectEvent(JSONObject object) {
        this.jsonObject = object;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
