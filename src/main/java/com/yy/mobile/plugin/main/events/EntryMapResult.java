/*
 * Immutable pairing of a map from String to Gson JsonElement with an Exception. The constructor
 * accepts any combination, including both null, so readers must check each one.
 */
package com.yy.mobile.plugin.main.events;

import com.google.gson.JsonElement;

import java.util.Map;

public final  class EntryMapResult {
    private final Map<String, JsonElement> entryMap;
    private final Exception error;
    public EntryMapResult(Map<String, JsonElement> map, Exception e){
        entryMap=map;
        error=e;
    }

    public Map<String, JsonElement> getEntryMap() {
        return entryMap;
    }

    public Exception getE() {
        return error;
    }
}
