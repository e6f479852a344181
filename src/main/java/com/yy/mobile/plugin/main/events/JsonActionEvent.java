/*
 * Immutable pair of a JSON string and an action name; the constructor takes json first, then
 * actName.
 */
package com.yy.mobile.plugin.main.events;

public final class JsonActionEvent {
    private final String json;
    private final String actName;

    public JsonActionEvent(String json, String actName){
        this.json = json;
        this.actName = actName;
    }

    public String getJson(){
        return  json;

    }

    public String getActName(){
        return actName;
    }
}
