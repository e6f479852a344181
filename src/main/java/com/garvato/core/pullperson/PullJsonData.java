/*
 * Holds a raw JSON string in a public mutable field set by the constructor.
 */
package com.garvato.core.pullperson;

public class PullJsonData {
    public String json;

    public PullJsonData(String json) {
        this.json = json;
    }
}
