/*
 * Maps a JSON string onto the given class through one shared Gson instance.
 */
package com.duowan.qa.ybug.util.json;

import com.google.gson.Gson;

/**
 * Reads server answers with Gson.
 */
public class JsonParser {
    private static final Gson GSON = new Gson();

    public static <T> T parseJsonObject(String json, Class<T> clz) {
        return GSON.fromJson(json, clz);
    }
}
