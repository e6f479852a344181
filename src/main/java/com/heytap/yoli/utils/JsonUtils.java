/*
 * Reads values out of org.json objects and arrays, falling back to null, an empty string or a
 * caller-given default instead of throwing, and moves lists and maps to and from JSON. The
 * fallback getters return early for a null container or an empty name, and they also fall back
 * when the key is missing or the value has the wrong type. getJsonObject, getNullableString and
 * the list helpers let JSONException reach the caller. The list converters work with
 * JsonConvertible items, which write themselves into a JSONStringer or fill themselves from a
 * JSONObject.
 */
package com.heytap.yoli.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * JSON 相关的工具类
 */
public class JsonUtils {
	/**
	 * get json object.
	 * example code:
	 * getJsonObject(strResponse, "data", "amount").
	 * 
	 * @param json json format string
	 * @param keys keys
	 * @return JSONObject.
	 * @throws JSONException
	 */
	public static JSONObject getJsonObject(String json, String...keys) throws JSONException {
		// Parses the text, then steps one level down per key, so getJsonObject(s, "data",
		// "amount") returns the object at data.amount, and passing no keys returns the root;
		// malformed text or a key that is missing or not an object throws JSONException.
		JSONObject jsonObject = new JSONObject(json);
		for (String key : keys) {
			jsonObject = jsonObject.getJSONObject(key);
		}
		return jsonObject;
	}

	/**
	 * 获取json object
	 * @param jsonObject  json to get
	 * @param name quote string
	 * @return json
	 */
	public static JSONObject getJSONObject(JSONObject jsonObject, String name){
		// Returns null for a null object, an empty name, a missing key or a value that is not an
		// object, and never throws.
		if(jsonObject==null || TextUtils.isEmpty(name))
			return null;
		try {
			JSONObject obj = jsonObject.getJSONObject(name);
			return obj;
		} catch (JSONException e) {
		}
		return null;
	}

	/**
	 * get json object in array, by index
	 * @param jsonArray array
	 * @param index index
	 * @return json
	 */
	public static JSONObject getJSONObject(JSONArray jsonArray, int index){
		// The index check returns null for out-of-range positions before org.json is asked; an
		// element that is not an object also yields null.
		if(jsonArray == null || index < 0 || index >= jsonArray.length())
			return null;
		try {
			JSONObject obj = jsonArray.getJSONObject(index);
			return obj;
		} catch (JSONException e) {
		}
		return null;
	}
    /**
     * 获取json数组
     * @param jsonObject  json to get
     * @param name quote string
     * @return json
     */
    public static JSONArray getJSONArray(JSONObject jsonObject, String name){
        if(jsonObject == null || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            JSONArray arr = jsonObject.getJSONArray(name);
            return arr;
        } catch (JSONException e) {
        }
        return null;
    }

	/**
	 * Missing or unreadable values become the empty string.
	 */
	public static String getString(JSONObject jsonObject, String name){
		return getString(jsonObject, name, "");
	}

	public static String getString(JSONObject jsonObject, String name, String defaultValue){
		if(jsonObject==null || TextUtils.isEmpty(name)) {
			return defaultValue;
		}
		try {
			// Android's org.json getString turns numbers and booleans into their text, so 5 comes
			// back as "5"; a missing key falls through to the default.
			String obj = jsonObject.getString(name);
			return obj;
		} catch (JSONException e) {
		}
		return defaultValue;
	}

	/**
     *
     * @param jsonArray
     * @param index
     * @return  java.lang.String
     * @description 获得json数组对应index位置的某个值
     */
    public static String getString(JSONArray jsonArray,int index) {
        // Starts as the empty string, which is returned for a null array, an out-of-range index or
        // any other failure, since every Exception is caught.
        String indexContent="";
        if(jsonArray==null){
            return indexContent;
        }

        try {
            indexContent = jsonArray.getString(index);
        }catch (Exception e){
        }

        return indexContent;
    }

    /**
     * These typed getters return their default on a missing key or a value org.json cannot read as
     * that type; the two-argument forms default to false or 0.
     */
    public static boolean getBoolean(JSONObject jsonObject, String name){
    	return getBoolean(jsonObject, name, false);
	}

	public static boolean getBoolean(JSONObject jsonObject, String name, boolean defaultValue){
    	if(jsonObject==null || TextUtils.isEmpty(name)) {
    		return defaultValue;
		}
        try {
            boolean obj = jsonObject.getBoolean(name);
            return obj;
        } catch (JSONException e) {
        }
        return defaultValue;
    }

	public static double getDouble(JSONObject jsonObject, String name){
		return getDouble(jsonObject, name, 0);
	}

	public static double getDouble(JSONObject jsonObject, String name, double defaultValue){
		if(jsonObject==null || TextUtils.isEmpty(name)) {
			return defaultValue;
		}
		try {
			double obj = jsonObject.getDouble(name);
			return obj;
		} catch (JSONException e) {
		}
		return defaultValue;
	}

	public static long getLong(JSONObject jsonObject, String name){
    	return getLong(jsonObject, name, 0);
	}

	public static long getLong(JSONObject jsonObject, String name, long defaultValue){
		if(jsonObject==null || TextUtils.isEmpty(name)) {
			return defaultValue;
		}
		try {
			long obj = jsonObject.getLong(name);
			return obj;
		} catch (JSONException e) {
		}
		return defaultValue;
	}

	public static int getInt(JSONObject jsonObject, String name){
    	return getInt(jsonObject, name, 0);
	}

	public static int getInt(JSONObject jsonObject, String name, int defaultValue){
		if(jsonObject==null || TextUtils.isEmpty(name)) {
			return defaultValue;
		}
		try {
			int obj = jsonObject.getInt(name);
			return obj;
		} catch (JSONException e) {
		}
		return defaultValue;
	}

	/**
	 * Prints one tab-indented key:value line per key to standard output between start and end
	 * markers; values go through getString, so unreadable ones print as empty.
	 */
	public static void printJSONObject(JSONObject object){
		System.out.println("printJSONObject  --start");
		if(object == null){
			System.out.println("printJSONObject object is null");
		}else{
			Iterator<String> iterator = object.keys();
			if(iterator!=null){
				while (iterator.hasNext()){
					String key = iterator.next();
					String line = "\t" + key;
					line += ":";
					line += getString(object, key);
					System.out.println(line);
				}
			}
		}
		System.out.println("printJSONObject  --end");
	}

	/**
	 * isNull is true both for an absent key and for JSON null, and both cases give null; object
	 * must be non-null.
	 */
	public static String getNullableString(JSONObject object, String name) throws JSONException {
		if (!object.isNull(name)) {
			return object.getString(name);
		}
		return null;
	}

	/**
	 * A null list writes an empty array; each element goes to stringer.value as is.
	 */
	public static <T> void saveArray(JSONStringer stringer, List<T> source) throws JSONException {
		stringer.array();
		int size = (source == null) ? 0 : source.size();
		for (int i = 0; i < size; ++i) {
			stringer.value(source.get(i));
		}
		stringer.endArray();
	}

	/**
	 * Appends to dest without clearing it and skips null and empty entries; a missing or non-array
	 * key throws JSONException.
	 */
	public static void readStringArray(List<String> dest, JSONObject json, String key) throws JSONException {
		JSONArray array = json.getJSONArray(key);
		int n = array.length();
		for (int i = 0; i < n; ++i) {
			String s = null;
			if (!array.isNull(i)) {
				s = array.getString(i);
			}
			if (!TextUtils.isEmpty(s)) {
				dest.add(s);
			}
		}
	}

	/**
	 * The lambda calls keys() on every iterator() call, so the result can be looped over more than
	 * once.
	 */
	public static Iterable<String> getKeysIterable(final JSONObject object) {
		return () -> object.keys();
	}

	/**
	 * A null list writes []; null items are skipped, and every other item writes itself into the
	 * same stringer between array() and endArray().
	 */
	public static <T extends JsonConvertible> void toJsonArray(
			JSONStringer stringer, List<T> source) throws JSONException {
		stringer.array();
		if (source != null) {
			for (T item : source) {
				if (item != null) {
					item.toJson(stringer);
				}
			}
		}
		stringer.endArray();
	}

	/**
	 * For each element, the factory makes a fresh item, which fills itself from that element and
	 * is then appended to dest; null items from the factory are skipped. An element that is not an
	 * object makes array.getJSONObject throw.
	 */
	public static <T extends JsonConvertible> void fmJsonArray(
			JSONArray array, List<T> dest, JsonItemFactory<T> factory) throws JSONException {
		int n = array.length();
		for (int i = 0; i < n; ++i) {
			JSONObject json = array.getJSONObject(i);
			if (json == null) {
				continue;
			}
			T item = factory.create();
			if (item == null) {
				continue;
			}
			item.fmJson(json);
			dest.add(item);
		}
	}

	public static Map<String, String> toMap(String json, Map<String, String> defaultMap) {
		// Null or empty text and text that fails to parse both return defaultMap unchanged.
		if (TextUtils.isEmpty(json)) {
			return defaultMap;
		}
		try {
			return toMap(new JSONObject(json), defaultMap);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return defaultMap;
	}

	public static Map<String, String> toMap(JSONObject json, Map<String, String> defaultMap) {
		if (json == null) {
			return defaultMap;
		}
		// A non-null defaultMap is filled in place and returned, so its earlier entries stay
		// unless a key overwrites them; otherwise a HashMap sized to the key count is made.
		Map<String, String> map = defaultMap;
		if (null == map) {
			map = new HashMap<>(json.length());
		}
		Iterator<String> iterator = json.keys();
		while (iterator.hasNext()) {
			String key = iterator.next();
			String value = null;
			Object o = json.opt(key);
			if (o != null) {
				// Values are stored as their toString text, so nested objects keep their JSON
				// braces and JSON null becomes "null".
				value = o.toString();
				if (o instanceof JSONArray) {
					int size = value.length();
					// Arrays lose their outer brackets, so [1,2] becomes 1,2, while an empty array
					// "[]" has length 2 and stays as is.
					if (size > 2) {
						value = value.substring(1, size - 1);
					}
				}
			}

			// Pairs with an empty key or an empty text value are left out.
			if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
				map.put(key, value);
			}
		}
		return map;
	}
}
