/*
 * Null-tolerant helpers over org.json. The typed getters swallow JSONException and return null or
 * a caller default when the object or name is missing, the value is absent or it has the wrong
 * type. The path reader and the list and stringer helpers let JSONException propagate instead.
 * JsonWritable and Factory2 link lists of model objects to JSON arrays, and toMap flattens one
 * object level into string pairs.
 */
package com.heytap.live.app_instance.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class JsonUtils {
    /**
     * Walks a key path from the parsed root; for example, keys "data", "info" return
     * root.data.info, and with no keys the root itself is returned. Any missing key or non-object
     * value throws JSONException.
     */
    public static JSONObject getJsonObject(String srvData, String... keys) throws JSONException {
        JSONObject result = new JSONObject(srvData);
        for (String key : keys) {
            result = result.getJSONObject(key);
        }
        return result;
    }

    /**
     * Returns null for a null object, an empty name, a missing key or a value that is not an
     * object.
     */
    public static JSONObject getJSONObject(JSONObject jsonObject, String name) {
        if (jsonObject == null || TextUtils.isEmpty(name)) {
            return null;
        }
        JSONObject result = null;
        try {
            result = jsonObject.getJSONObject(name);
        } catch (JSONException e) {
        }
        return result;
    }

    public static JSONObject getJSONObject(JSONArray jsonArray, int index) {
        // The bounds check returns null before JSONArray is consulted, so an index of -1 or of
        // length gives null instead of an exception.
        if (jsonArray == null || index < 0 || index >= jsonArray.length()) {
            return null;
        }
        JSONObject result = null;
        try {
            result = jsonArray.getJSONObject(index);
        } catch (JSONException e) {
        }
        return result;
    }

    public static JSONArray getJSONArray(JSONObject jsonObject, String name) {
        if (jsonObject == null || TextUtils.isEmpty(name)) {
            return null;
        }
        JSONArray jsonArray = null;
        try {
            jsonArray = jsonObject.getJSONArray(name);
        } catch (JSONException e) {
        }
        return jsonArray;
    }

    public static String getString(JSONObject jsonObject, String name) {
        return getString(jsonObject, name, "");
    }

    /**
     * JSONObject.getString turns non-string values into text, so a number 5 comes back as "5". A
     * missing key, a null object or an empty name gives def.
     */
    public static String getString(JSONObject jsonObject, String name, String def) {
        if (jsonObject == null || TextUtils.isEmpty(name)) {
            return def;
        }
        String result = def;
        try {
            result = jsonObject.getString(name);
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Unlike the object getters, this catches every Exception and falls back to "", which also
     * covers a null array.
     */
    public static String getString(JSONArray array, int index) {
        String result = "";
        if (array != null) {
            try {
                result = array.getString(index);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    public static boolean getBoolean(JSONObject jsonObject, String name) {
        return getBoolean(jsonObject, name, false);
    }

    public static boolean getBoolean(JSONObject jsonObject, String name, boolean def) {
        if (jsonObject == null || TextUtils.isEmpty(name)) {
            return def;
        }
        boolean result = def;
        try {
            result = jsonObject.getBoolean(name);
        } catch (JSONException e) {
        }
        return result;
    }

    public static double getDouble(JSONObject jsonObject, String name) {
        return getDouble(jsonObject, name, 0d);
    }

    public static double getDouble(JSONObject jsonObject, String name, double def) {
        if (jsonObject == null || TextUtils.isEmpty(name)) {
            return def;
        }
        double result = def;
        try {
            result = jsonObject.getDouble(name);
        } catch (JSONException e) {
        }
        return result;
    }

    public static long getLong(JSONObject jsonObject, String name) {
        return getLong(jsonObject, name, 0);
    }

    public static long getLong(JSONObject jsonObject, String name, long def) {
        if (jsonObject == null || TextUtils.isEmpty(name)) {
            return def;
        }
        long result = def;
        try {
            result = jsonObject.getLong(name);
        } catch (JSONException e) {
        }
        return result;
    }

    public static int getInt(JSONObject jsonObject, String name) {
        return getInt(jsonObject, name, 0);
    }

    /**
     * getInt coerces other numeric values, so 3.9 becomes 3; text that is not a number leaves def.
     */
    public static int getInt(JSONObject jsonObject, String name, int def) {
        if (jsonObject == null || TextUtils.isEmpty(name)) {
            return def;
        }
        int result = def;
        try {
            result = jsonObject.getInt(name);
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Debug dump to standard output between start and end markers, with one tab-indented key:value
     * line per key and values read through getString.
     */
    public static void printJSONObject(JSONObject data) {
        System.out.println("printJSONObject  --start");
        if (data == null) {
            System.out.println("printJSONObject object is null");
        } else {
            String key;
            Iterator<String> iterator = data.keys();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    key = iterator.next();
                    String str = "\t" + key + ":" + getString(data, key);
                    System.out.println(str);
                }
            }
        }
        System.out.println("printJSONObject  --end");
    }

    /**
     * Returns null when the key is absent or maps to JSON null, because isNull is true in both
     * cases; json itself must not be null.
     */
    public static String getNullableString(JSONObject json, String key) throws JSONException {
        return !json.isNull(key) ? json.getString(key) : null;
    }

    /**
     * Remember too: {@link JSONArray#JSONArray(Collection)} (if one level of indirection is
     * acceptable).
     */
    public static <T> void saveArray(JSONStringer json, List<T> list) throws JSONException {
        // A null list writes an empty array []; each element is written with JSONStringer.value.
        json.array();
        int size = list != null ? list.size() : 0;
        for (int i = 0; i < size; ++i) {
            json.value(list.get(i));
        }
        json.endArray();
    }

    /**
     * Assumes that output list is of a correct type and only adds values to it.
     */
    public static void readStringArray(
            List<String> list, JSONObject json, String key) throws JSONException {
        // Throws JSONException if key is missing or not an array. Null and empty entries are
        // skipped, so ["a", null, "", "b"] appends a and b to the list without clearing it first.
        JSONArray arr = json.getJSONArray(key);
        final int len = arr.length();
        for (int i = 0; i < len; ++i) {
            String s = arr.isNull(i) ? null : arr.getString(i);
            if (!TextUtils.isEmpty(s)) {
                list.add(s);
            }
        }
    }

    public static Iterable<String> getKeysIterable(final JSONObject object) {
        return new Iterable<String>() {
            @NonNull
            @Override
            public Iterator<String> iterator() {
                // Each call makes a fresh keys iterator, so the Iterable can be walked more than
                // once.
                return object.keys();
            }
        };
    }

    public static <T extends JsonWritable> void toJsonArray(
            JSONStringer json, List<T> list) throws JSONException {
        // A null list writes []; null elements are skipped, and every other element writes its own
        // JSON into the open array.
        json.array();
        if (list != null) {
            for (T v : list) {
                if (v != null) {
                    v.toJson(json);
                }
            }
        }
        json.endArray();
    }

    public static <T extends JsonWritable> void fmJsonArray(
            JSONArray json, List<T> list, Factory2<T> factory) throws JSONException {
        // Each element must be an object or getJSONObject throws. A null from factory.create()
        // skips that element; other items are filled by fmJson and then appended.
        final int len = json.length();
        for (int i = 0; i < len; ++i) {
            JSONObject obj = json.getJSONObject(i);
            if (obj != null) {
                T v = factory.create();
                if (v != null) {
                    v.fmJson(obj);
                    list.add(v);
                }
            }
        }
    }

    public static Map<String, String> toMap(String json, Map<String, String> result) {
        // Empty text or unparsable JSON returns result untouched, which may be null; the parse
        // error is only printed.
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        try {
            return toMap(new JSONObject(json), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Map<String, String> toMap(JSONObject json, Map<String, String> result) {
        if (json == null) {
            return result;
        }
        // A null result is replaced by a new HashMap sized to the key count; otherwise entries are
        // added to the caller's map, overwriting equal keys.
        if (result == null) {
            // in JSON we have:
            //  - no double keys
            //  - no null keys
            result = new HashMap<>(json.length());
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            String str = null;
            if (value != null) {
                str = value.toString();
                // Arrays lose only their outer brackets: [1,2] becomes 1,2 and ["a","b"] becomes
                // "a","b" with the quotes kept. [] has length 2 and stays []. Nested objects stay
                // as JSON text.
                if (value instanceof JSONArray && str.length() > 2) {
                    str = str.substring(1, str.length() - 1);
                }
            }
            // Entries with an empty key are dropped.
            if (!TextUtils.isEmpty(key)) {
                result.put(key, str);
            }
        }
        return result;
    }
}
