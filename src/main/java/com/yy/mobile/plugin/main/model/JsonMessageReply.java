/*
 * Immutable pair of a json string and a message string, both assigned once and returned unchanged
 * by their getters.
 */
package com.yy.mobile.plugin.main.model;

public final class JsonMessageReply {
    private final String json;
    private final String message;

    public JsonMessageReply(String json, String message) {
        this.json = json;
        this.message = message;
    }

    public String getJson() {
        return json;
    }

    public String getMessage() {
        return message;
    }
}
