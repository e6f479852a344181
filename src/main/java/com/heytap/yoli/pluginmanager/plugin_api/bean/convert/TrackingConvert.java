/*
 * Room type converters that store a list of Track values as one JSON array string and rebuild the
 * list from it. Each track becomes an object holding its integer type and, when it has URLs, those
 * URLs joined by "##"; reading splits them back apart. Both directions catch every error and only
 * log it, so bad input yields an empty string or null instead of an exception.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean.convert;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Track;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackingConvert {
    private static final String TAG = TrackingConvert.class.getSimpleName();

    private static final String STR_TYPE = "type";
    private static final String STR_URLS = "urls";
    private static final String SEPARATOR = "##";

    /**
     * Example: one track with type 3 and URLs "a" and "b" becomes [{"type":3,"urls":"a##b"}]. A
     * null list and an empty list both become "", which reverts to null, so an empty list comes
     * back as null.
     */
    @TypeConverter
    public static String convertFilterWords(List<Track> filterWords) {
        if (filterWords == null || filterWords.isEmpty()) {
            return "";
        }
        String result = "";
        try {
            JSONArray jsonArray = new JSONArray();
            for (Track filterWord : filterWords) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(STR_TYPE, filterWord.type);
                if (filterWord.urls != null) {
                    jsonObject.put(STR_URLS, TextUtils.join(SEPARATOR, filterWord.urls));
                }
                jsonArray.put(jsonObject);
            }
            result = jsonArray.toString();
        } catch (Exception e) {
            CommonLog.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Any parse error, such as an element that is not an object or one without "type", drops the
     * partly built list and returns null.
     */
    @TypeConverter
    public static List<Track> revertFilterWords(String filterWords) {
        if (TextUtils.isEmpty(filterWords)) {
            return null;
        }
        List<Track> resultList = null;

        try {
            resultList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(filterWords);
            int length = jsonArray.length();
            for (int i =0; i < length; i++) {
                JSONObject obj = (JSONObject) jsonArray.get(i);
                Track item = new Track();
                item.type = obj.getInt(STR_TYPE);
                // tracks without urls are stored without the "urls" key
                if (obj.has(STR_URLS)) {
                    String urlStr = obj.getString(STR_URLS);
                    // "a##b" splits back to ["a","b"], and an empty string gives an empty array;
                    // the round trip holds only while no URL itself contains "##".
                    String[] urls = TextUtils.split(urlStr, SEPARATOR);
                    item.urls = urls;
                }
                resultList.add(item);
            }
        } catch (Exception e) {
            CommonLog.e(TAG, e.getMessage());
            resultList = null;
        }
        return resultList;
    }
}
