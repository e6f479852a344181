/*
 * Immutable request pairing a JSON string with an action name, the same shape as JsonActionEvent
 * but a separate type.
 */
package com.yy.mobile.plugin.main.events;

public final class JsonActionRequest {
    /**
     * json
     */
    private final String json;

    /**
     * 也就是iapimodule的action name
     */
    private final String actName;

    /**
     * Order is json, then actName; both are Strings.
     */
    public JsonActionRequest(String json, String actName) {
        this.json = json;
        this.actName = actName;
    }

    /**
     * json
     */
    public String getJson() {
        return json;
    }

    /**
     * 也就是iapimodule的action name
     */
    public String getActName() {
        return actName;
    }
}
