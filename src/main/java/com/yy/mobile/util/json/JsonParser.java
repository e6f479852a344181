/*
 * Parses JSON into objects, arrays, maps and lists, and serializes objects back to JSON, all
 * through one shared Gson instance. That instance writes the protocol integer wrapper types as
 * plain JSON numbers and leaves HTML characters unescaped. fromJson and fromJsonElement time each
 * parse in debuggable builds and log an error when it takes over 20 ms. The parseJsonObject
 * overloads and fromJsonArrayList reuse those timed helpers. The list helpers first parse the text
 * into a JsonArray and then convert each element on its own.
 */
package com.yy.mobile.util.json;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.Uint8;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonParser {
    static final String TAG = "JsonParse";

    /**
     * Registering NumberSerializer for these five types affects serialization only; deserializing
     * them uses Gson's default handling. Every helper below uses this instance.
     */
    public static Gson gson = new GsonBuilder()
            .registerTypeAdapter(Int64.class, new NumberSerializer())
            .registerTypeAdapter(Uint8.class, new NumberSerializer())
            .registerTypeAdapter(Uint16.class, new NumberSerializer())
            .registerTypeAdapter(Uint32.class, new NumberSerializer())
            .registerTypeAdapter(Uint64.class, new NumberSerializer())
            .disableHtmlEscaping().create();

    private static class NumberSerializer implements JsonSerializer<Number> {
        @Override
        public JsonElement serialize(Number src, Type typeOfSrc, JsonSerializationContext context) {
            // The value is emitted as a single JSON number primitive rather than as an object of
            // its fields.
            return new JsonPrimitive(src);
        }
    }

    public static <T> T fromJson(String json, Class<T> clz) {
        // The finally block runs whether parsing succeeds or throws, so slow failed parses are
        // logged too; the log carries the input length and target class.
        long beginTime = SystemClock.currentThreadTimeMillis();
        try {
            return gson.fromJson(json, clz);
        } finally {
            if (BasicConfig.getInstance().isDebuggable()) {
                long t = SystemClock.currentThreadTimeMillis() - beginTime;
                if (t > 20) {
                    Log.e(TAG, "cost to much time:" + json.length() + ",clz:" + clz.getName() + ",t:" + t);
                }
            }
        }
    }

    public static <T> T fromJsonElement(JsonElement element, Class<T> clz) {
        // This is the same timing as fromJson, but without an input length because there is no
        // text.
        long beginTime = SystemClock.currentThreadTimeMillis();
        try {
            return gson.fromJson(element, clz);
        } finally {
            if (BasicConfig.getInstance().isDebuggable()) {
                long t = SystemClock.currentThreadTimeMillis() - beginTime;
                if (t > 20) {
                    Log.e(TAG, "cost to much time clz:" + clz.getName() + ",t:" + t);
                }
            }
        }
    }

    public static <T> T[] fromJsonArray(String json, Class<T> clz) {
        // TypeToken.getArray turns the element class into its array type, for example String into
        // String[], which Gson needs in order to build a typed array.
        Type lstType = TypeToken.getArray(clz).getType();
        return gson.fromJson(json, lstType);
    }

    public static <K, V> Map<K, V> fromJsonMap(String json, Class<K> kClz, Class<V> vClz) {
        // The parameterized Map<K, V> type makes Gson convert each key to kClz and each value to
        // vClz instead of using its default types.
        Type lstType = TypeToken.getParameterized(Map.class, kClz, vClz).getType();
        return gson.fromJson(json, lstType);
    }

    /**
     * Parses a JSON object into a map whose keys and values have the given classes. Null or empty
     * input yields null (as Gson does); malformed JSON throws.
     */
    public static <K, V> Map<K, V> parseJsonMap(String json, Class<K> kClz, Class<V> vClz) {
        Type mapType = TypeToken.getParameterized(Map.class, kClz, vClz).getType();
        return gson.fromJson(json, mapType);
    }


    public static String toJson(Object o) {
        try {
            // Any Throwable during serialization is logged and replaced by "{}", so callers never
            // see an exception but get an empty object, even when the value was an array or a
            // primitive.
            return gson.toJson(o);
        } catch (Throwable e) {
            MLog.error("JsonParser", "jsmith", e);
            return "{}";
        }
    }

    /**
     * 解析Json
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clz) throws Exception {
        // Null or empty input returns an empty list; non-array JSON makes getAsJsonArray throw.
        List<T> result = new ArrayList<T>();
        if (!TextUtils.isEmpty(json)) {
            // The name is fully qualified because this class has the same simple name.
            com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
            JsonArray jsonArray = parser.parse(json).getAsJsonArray();
            for (JsonElement obj : jsonArray) {
                List<T> tmp = new ArrayList<T>();
                tmp.add(gson.fromJson(obj, clz));
                result.add(tmp.get(0));
            }
        }
        return result;
    }

    public static <T> T parseJsonObject(String json, Class<T> clz) {
        return fromJson(json, clz);
    }

    public static <T> T parseJsonObject(JsonElement element, Class<T> clz) {
        return fromJsonElement(element, clz);
    }

    /**
     * Like fromJsonList, but failures are unchecked: null or empty input yields an empty list.
     */
    public static <T> List<T> parseJsonList(String json, Class<T> clz) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<T>();
        }
        // This overload only handles empty input and parsing; element conversion is delegated to
        // the JsonArray overload.
        return parseJsonList(new com.google.gson.JsonParser().parse(json).getAsJsonArray(), clz);
    }

    public static <T> List<T> parseJsonList(JsonArray jsonArray, Class<T> clz) {
        List<T> result = new ArrayList<T>();
        for (JsonElement ele : jsonArray) {
            // Elements are converted in array order, and a JSON null element adds a null entry.
            result.add(gson.fromJson(ele, clz));
        }
        return result;
    }

    public static <T> List<T> fromJsonArrayList(JsonArray jsonArray, Class<T> clz) throws Exception {
        List<T> result = new ArrayList<T>();
        for (JsonElement ele : jsonArray) {
            // Unlike parseJsonList(JsonArray), each element goes through fromJsonElement, so slow
            // elements are timed and logged in debuggable builds.
            result.add(JsonParser.fromJsonElement(ele, clz));
        }
        return result;
    }
}
