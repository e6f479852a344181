/*
 * Immutable holder pairing an action name with a JSON string; the constructor sets both once and
 * the getters return them unchanged.
 */
package com.yy.mobile.plugin.main.events;

public final class ActionDataRequest {
    private final String actName;
    private final String jsonData;

    public ActionDataRequest(String actName, String jsonData) {
        this.actName = actName;
        this.jsonData = jsonData;
    }

    public String getActName(){
        return actName;
    }

    public String getJsonData(){
        return jsonData;
    }
}
