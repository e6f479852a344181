/*
 * Wraps one JSON string in a public, mutable field.
 */
package com.garvato.core.pullperson;

public class JsonPayload {

    public JsonPayload(String json) {
        this.json = json;
    }

    public String json;

}
