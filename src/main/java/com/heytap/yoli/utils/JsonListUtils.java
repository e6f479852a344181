package com.heytap.yoli.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a list of words (the search history) as a JSON array string, and reads it back.
 */
public class JsonListUtils {

    /** An empty, missing or malformed string gives an empty list. */
    public static List<String> json2StrList(String json) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        } catch (JSONException e) {
            list.clear();
        }
        return list;
    }

    public static String strList2Json(List<String> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (String s : list) {
                array.put(s);
            }
        }
        return array.toString();
    }
}
