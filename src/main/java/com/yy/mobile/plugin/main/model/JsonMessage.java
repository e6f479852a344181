/*
 * Immutable pair of a json string and a message string, each fixed at construction and returned
 * unchanged by the getters.
 */
package com.yy.mobile.plugin.main.model;

public final class JsonMessage {
    private final String json;
    private final String message;

    public JsonMessage(String json, String message) {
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
