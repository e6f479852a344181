/*
 * Room type converter that stores a list of FilterWordsInfo as a JSON array of {"id","name"}
 * objects and reads that array back into a new list. Writing uses org.json objects built field by
 * field, and reading uses the same key names. An empty or null list is stored as "", which reads
 * back as null rather than as an empty list.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean.convert;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FilterWordsInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilterWordsConvert {
    private static final String TAG = "FilterWordsConvert";

    /**
     * Null or empty input returns "" without building any JSON, so an empty list does not survive
     * a round trip.
     */
    @TypeConverter
    public static String convertFilterWords(List<FilterWordsInfo> filterWordsInfoList) {
        if (filterWordsInfoList == null || filterWordsInfoList.isEmpty()) {
            return "";
        }
        String result = "";
        try {
            JSONArray jsonArray = new JSONArray();

            for (FilterWordsInfo filterWordsInfo : filterWordsInfoList) {
                JSONObject jsonObject = new JSONObject();
                // org.json removes the key when the value is null, so a null id or name is left
                // out of the object and reads back as null.
                jsonObject.put("id", filterWordsInfo.getId());
                jsonObject.put("name", filterWordsInfo.getName());
                jsonArray.put(jsonObject);
            }
            // For example, items ("1","a") and ("2",null) give [{"id":"1","name":"a"},{"id":"2"}].
            result = jsonArray.toString();
        } catch (Exception e) {
            CommonLog.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Input that is not a JSON array makes the constructor throw. Any failure logs the error and
     * returns null, so the caller gets either every item or none.
     */
    @TypeConverter
    public static List<FilterWordsInfo> revertFilterWords(String filterWordsInfo) {
        if (TextUtils.isEmpty(filterWordsInfo)) {
            return null;
        }
        List<FilterWordsInfo> filterWordsInfoList = null;
        try {
            filterWordsInfoList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(filterWordsInfo);
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object element throws ClassCastException here and the catch below runs. A
                // missing id or name reads as null.
                JSONObject jsonItem = (JSONObject) jsonArray.get(i);
                FilterWordsInfo item = new FilterWordsInfo();
                // isNull is true both for a missing key and for a JSON null. Any other value,
                // numbers included, reads back as its string form.
                item.setId(jsonItem.isNull("id") ? null : jsonItem.getString("id"));
                item.setName(jsonItem.isNull("name") ? null : jsonItem.getString("name"));
                filterWordsInfoList.add(item);
            }
        } catch (Exception e) {
            CommonLog.e(TAG, e.getMessage());
            filterWordsInfoList = null;
        }
        return filterWordsInfoList;
    }
}
