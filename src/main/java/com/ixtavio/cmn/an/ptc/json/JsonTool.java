/*
 * Converts between a JSONObject, its JSON text and a flat String-to-String map. Every method
 * catches any exception, logs it as a warning and returns a fallback value instead of throwing.
 * Text is turned into a map by parsing it and passing the result to jsonObject2Map. A map is
 * turned into text by building a JSONObject with map2JsonObject and then serializing it. Each
 * method also logs its input and result at debug level.
 */
package com.ixtavio.cmn.an.ptc.json;

import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.strings.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Json相关工具类。
 */
//禁止通过构造器创建对象。
public final class JsonTool {

    private final static String TAG = "JsonTool";

    /**
     * Returns null for a null object; otherwise returns a new map of each key whose value is
     * present and not JSON null, with values coerced to strings by getString.
     */
    public static Map<String, String> jsonObject2Map(JSONObject jsonObject) {
        Map<String, String> map = null;
        try {
            if (jsonObject != null) {
                Iterator<String> keys = jsonObject.keys();
                if (keys != null) {
                    map = new HashMap<String, String>();

                    //遍历键值对
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Keys mapped to JSON null are skipped, so {"a":null,"b":1} yields the map
                        // {b=1}.
                        if (jsonObject.has(key) && !jsonObject.isNull(key)) {
                            String value = jsonObject.getString(key);
                            map.put(key, value);
                        }
                    }
                }
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        CmnLogger.d(
                TAG,
                "jsonObject2Map jsonObject="
                        + (jsonObject == null ? "null" : jsonObject) + ",map="
                        + (map == null ? "null" : map.toString()));
        return map;
    }


    /**
     * Null or empty text gives null without parsing; malformed JSON also gives null, because the
     * parse error is logged and swallowed.
     */
    public static Map<String, String> jsonString2Map(String jsonObjectStr) {
        Map<String, String> map = null;
        try {
            if (!StringUtils.isNullOrEmpty(jsonObjectStr)) {
                JSONObject jsonObject = new JSONObject(jsonObjectStr);
                map = jsonObject2Map(jsonObject);
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        CmnLogger.d(
                TAG,
                "jsonString2Map jsonObject="
                        + (jsonObjectStr == null ? "null" : jsonObjectStr)
                        + ",map=" + (map == null ? "null" : map.toString()));
        return map;
    }


    /**
     * Returns null for a null map; a construction failure is logged and also leaves null.
     */
    public static JSONObject map2JsonObject(Map<String, String> map) {
        JSONObject jsonObject = null;
        try {
            if (map != null) {
                jsonObject = new JSONObject(map);
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        CmnLogger.d(
                TAG,
                "map2JsonObject map=" + (map == null ? "null" : map.toString()) + ",jsonObject="
                        + (jsonObject == null ? "null" : jsonObject));
        return jsonObject;
    }


    /**
     * Unlike the other converters, this returns an empty string, not null, for a null map or on
     * any failure, because jsonObjectStr starts as "" and is only replaced on success.
     */
    public static String map2JsonString(Map<String, String> map) {
        String jsonObjectStr = "";
        try {
            if (map != null) {
                jsonObjectStr = map2JsonObject(map).toString();
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        CmnLogger.d(
                TAG,
                "map2JsonString map=" + (map == null ? "null" : map.toString()) + ",jsonObject="
                        + (jsonObjectStr == null ? "null" : jsonObjectStr));
        return jsonObjectStr;
    }
}
