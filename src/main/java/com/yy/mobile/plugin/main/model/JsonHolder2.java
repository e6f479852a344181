/*
 * Immutable wrapper for one json string set in the constructor.
 */
package com.yy.mobile.plugin.main.model;

public final class JsonHolder2 {
    private final String json;

    public JsonHolder2(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
