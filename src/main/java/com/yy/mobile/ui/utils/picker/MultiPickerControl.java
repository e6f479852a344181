/*
 * Parses a JSON picker description into top-level titles and a map of sub-item arrays. The
 * constructor parses at once: "mode" 1, the default, reads nested objects with title and content,
 * and any other mode reads an array of string arrays keyed by index. Any exception is logged and
 * stops parsing, keeping whatever was filled so far, so titles may remain null.
 */
package com.yy.mobile.ui.utils.picker;

import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MultiPickerControl {
    private static final String TAG = "MultiPickerControl";
    public boolean hierarchical = true;
    public String[] titles;
    public Map<String, String[]> subItems = new HashMap<>();

    public MultiPickerControl(String jsonString) {
        parseData(jsonString);
    }

    private void parseData(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray contentArray = jsonObject.optJSONArray("content");
            // A missing mode counts as 1, so {"content":[...]} is parsed hierarchically.
            hierarchical = jsonObject.optInt("mode", 1) == 1;
            if (hierarchical) {
                parseSubJson(contentArray, null);
            } else {
                parseArraySubJson(contentArray);
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
    }

    /**
     * Recursive: each level's titles are stored in subItems under the parent title, and the top
     * level (parentTitle null) goes to titles. For [{title:A,content:[{title:B}]}] this yields
     * titles [A] and subItems {A:[B]}; a repeated title overwrites the earlier entry.
     */
    private void parseSubJson(JSONArray contentArray, String parentTitle) {
        String[] subTitles = new String[contentArray.length()];
        for (int i = 0; i < contentArray.length(); i++) {
            JSONObject jsonObject = contentArray.optJSONObject(i);
            subTitles[i] = jsonObject.optString("title", "");
            Object tmp = jsonObject.opt("content");
            if (tmp != null && tmp instanceof JSONArray) {
                parseSubJson((JSONArray) tmp, subTitles[i]);
            }
        }
        if (parentTitle == null) {
            titles = subTitles;
        } else {
            subItems.put(parentTitle, subTitles);
        }
    }

    /**
     * Flat mode: element i becomes subItems["i"], and null or empty sub-arrays are skipped, so
     * [["a"],[],["b","c"]] gives keys "0" and "2"; titles is not set here.
     */
    private void parseArraySubJson(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            JSONArray subArray = array.optJSONArray(i);
            if (subArray == null || subArray.length() == 0) {
                continue;
            }
            String[] str = new String[subArray.length()];
            for (int j = 0; j < subArray.length(); j++) {
                str[j] = subArray.optString(j);
            }
            subItems.put(i + "", str);
        }
    }

}
