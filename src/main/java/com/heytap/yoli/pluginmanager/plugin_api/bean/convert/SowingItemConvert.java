/*
 * Room type converter for a list of SowingItem. Writing serializes the list with fastjson, and
 * reading parses the array with org.json, taking each constructor argument from a fixed key. A
 * null or empty list is stored as "", and "" or null reads back as null. Any other text yields a
 * list, possibly empty, and never null.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean.convert;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SowingItemConvert {

    private static final String TAG = "SowingItemConvert";


    /**
     * Null or empty input gives ""; otherwise fastjson writes the whole list, and a failure is
     * logged and leaves "".
     */
    @TypeConverter
    public static String convertFilterWords(List<SowingItem> itemList) {
        if (itemList == null || itemList.isEmpty()) {
            return "";
        }
        String result = "";
        try {
            result = JSON.toJSONString(itemList);
        } catch (Exception e) {
            CommonLog.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Returns null only for null or "". Text that is not a JSON array logs the error and returns
     * the empty list created before parsing.
     */
    @TypeConverter
    public static List<SowingItem> revertFilterWords(String filterWordsInfo) {
        if (TextUtils.isEmpty(filterWordsInfo)) {
            return null;
        }
        List<SowingItem> filterWordsInfoList = new ArrayList<>();
        try {
            CommonLog.i(TAG, "revertFilterWords %s", filterWordsInfo);
            JSONArray jsonArray = new JSONArray(filterWordsInfo);
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject gives null for an element that is not an object, so the optString
                // call below throws. The catch then returns the items parsed so far, and the rest
                // are lost.
                JSONObject jsonItem = jsonArray.optJSONObject(i);
                // Missing keys do not throw: strings become "", picOrder 0, the two times 0 and
                // immersion false.
                SowingItem item = new SowingItem(
                        jsonItem.optString("sowingId"),
                        jsonItem.optString("picUrl"),
                        jsonItem.optString("picType"),
                        jsonItem.optString("picValue"),
                        jsonItem.optInt("picOrder"),
                        jsonItem.optString("status"),
                        jsonItem.optLong("startTime"),
                        jsonItem.optLong("endTime"),
                        jsonItem.optString("sowingName"),
                        jsonItem.optString("source"),
                        jsonItem.optBoolean("immersion"));
                filterWordsInfoList.add(item);
            }
        } catch (Exception e) {
            CommonLog.e("SowingItemConvert", e.getMessage());
        }
        return filterWordsInfoList;
    }
}
