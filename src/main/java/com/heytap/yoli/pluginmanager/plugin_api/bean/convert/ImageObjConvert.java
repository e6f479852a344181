/*
 * Room type converter that stores a list of ImageObj as a JSON array, with url, image, width,
 * height, name and thirdpartyExposeUrl for each item. The list is rebuilt from that array by
 * reading each key back with org.json. A null or empty list is stored as "", and "" or null reads
 * back as null.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean.convert;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.pluginmanager.plugin_api.bean.ImageObj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ImageObjConvert implements Serializable {
    private static final String TAG = "ImageObjConvert";

    /**
     * Null or empty input returns "" without building an array, so reading it back gives null
     * rather than an empty list.
     */
    @TypeConverter
    public static String convertFilterWords(List<ImageObj> filterWordsInfoList) {
        if (filterWordsInfoList == null || filterWordsInfoList.isEmpty()) {
            return "";
        }
        String result = "";
        try {
            JSONArray jsonArray = new JSONArray();

            for (ImageObj filterWordsInfo : filterWordsInfoList) {
                JSONObject jsonObject = new JSONObject();
                // Null string fields are dropped from the object by put. width and height are
                // always written as ints, which the reverse step requires.
                jsonObject.put("url", filterWordsInfo.getUrl());
                jsonObject.put("image", filterWordsInfo.getImage());
                jsonObject.put("width", filterWordsInfo.getWidth());
                jsonObject.put("height", filterWordsInfo.getHeight());
                jsonObject.put("name", filterWordsInfo.getName());
                jsonObject.put("thirdpartyExposeUrl", filterWordsInfo.getThirdpartyExposeUrl());
                jsonArray.put(jsonObject);
            }
            // For example, one image with url "u", width 120, height 80 and the other fields null
            // gives [{"url":"u","width":120,"height":80}].
            result = jsonArray.toString();
        } catch (Exception e) {
            CommonLog.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * null or "" returns null before any parsing.
     */
    @TypeConverter
    public static List<ImageObj> revertFilterWords(String imageObj) {
        if (TextUtils.isEmpty(imageObj)) {
            return null;
        }
        List<ImageObj> imageObjList = null;
        try {
            imageObjList = new ArrayList<>();
            // Text that is not a JSON array throws here, and the catch turns it into null.
            JSONArray jsonArray = new JSONArray(imageObj);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonItem = (JSONObject) jsonArray.get(i);
                ImageObj item = new ImageObj();
                // A missing url, image, name or thirdpartyExposeUrl reads as null. getInt throws on
                // a missing key and also accepts a numeric string, so "120" reads as 120.
                item.setUrl(jsonItem.isNull("url") ? null : jsonItem.getString("url"));
                item.setImage(jsonItem.isNull("image") ? null : jsonItem.getString("image"));
                item.setWidth(jsonItem.getInt("width"));
                item.setHeight(jsonItem.getInt("height"));
                item.setName(jsonItem.isNull("name") ? null : jsonItem.getString("name"));
                item.setThirdpartyExposeUrl(jsonItem.isNull("thirdpartyExposeUrl") ? null : jsonItem.getString("thirdpartyExposeUrl"));
                imageObjList.add(item);
            }
        } catch (Exception e) {
            CommonLog.e(TAG, e.getMessage());
            // A missing width or height or a non-object element discards the whole list. The
            // result is never partial.
            imageObjList = null;
        }
        return imageObjList;
    }
}
