/*
 * Converts ImageObj lists to and from a JSON array string so they can be stored as a single text
 * value. convertFilterWords writes url, image, width, height, name and thirdpartyExposeUrl for
 * each element, and revertFilterWords reads the same keys back. Both catch any exception, log its
 * message, and return an empty string or null respectively. Empty input gives those same values.
 */
package com.coloros.yoli.maintab.bean;

import android.text.TextUtils;

import com.oppo.browser.common.log.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ImageObjConvert implements Serializable {
    private static final String TAG = ImageObjConvert.class.getSimpleName();

    /**
     * Returns null both when the key is absent and when it maps to JSON null, since isNull is true
     * in both cases.
     */
    private static String getNullableString(JSONObject json, String key) throws JSONException {
        return json.isNull(key) ? null : json.getString(key);
    }

    /**
     * 转换image object列表为JSON字符串
     *
     * @param imageObjList Image object list
     * @return JSON字符串，失败时为空字符串
     */
    public static String convertFilterWords(List<ImageObj> imageObjList) {
        // Null and empty lists both give an empty string, the same value returned on failure, so
        // callers cannot tell these cases apart.
        if (imageObjList == null || imageObjList.isEmpty()) {
            return  "";
        }
        try {
            JSONArray objJsonArray = new JSONArray();
            JSONObject imageObjJson;
            for (ImageObj imageObj : imageObjList) {
                imageObjJson = new JSONObject();
                // JSONObject.put with a null value removes the key, so a null field is simply
                // absent from the output; revertFilterWords reads an absent key back as null.
                imageObjJson.put("url", imageObj.getUrl());
                imageObjJson.put("image", imageObj.getImage());
                imageObjJson.put("width", imageObj.getWidth());
                imageObjJson.put("height", imageObj.getHeight());
                imageObjJson.put("name", imageObj.getName());
                imageObjJson.put("thirdpartyExposeUrl", imageObj.getThirdpartyExposeUrl());
                objJsonArray.put(imageObjJson);
            }
            return objJsonArray.toString();
        } catch (Exception e) {
            LogUtil.warn(TAG, e.getMessage());
        }
        return "";
    }

    /**
     * 还原JSON字符串为imageObj列表
     *
     * @param words JSON字符串
     * @return Images list
     */
    public static List<ImageObj> revertFilterWords(String words) {
        // Null or empty text yields null, not an empty list.
        if (TextUtils.isEmpty(words)) {
            return null;
        }

        List<ImageObj> imageObjList;
        try {
            imageObjList = new ArrayList<>();
            JSONArray array = new JSONArray(words);
            ImageObj imageObj;
            for (int i=0;i<array.length();i++) {
                // A missing or null url, image, name or thirdpartyExposeUrl reads as null. A missing
                // width or height or a non-object element makes the whole result null.
                JSONObject imageObjJson = (JSONObject) array.get(i);
                imageObj = new ImageObj();
                imageObj.setUrl(getNullableString(imageObjJson, "url"));
                imageObj.setImage(getNullableString(imageObjJson, "image"));
                imageObj.setWidth(imageObjJson.getInt("width"));
                imageObj.setHeight(imageObjJson.getInt("height"));
                imageObj.setName(getNullableString(imageObjJson, "name"));
                imageObj.setThirdpartyExposeUrl(getNullableString(imageObjJson, "thirdpartyExposeUrl"));
                imageObjList.add(imageObj);
            }
            // An empty JSON array "[]" gives an empty list, unlike empty text, which gives null.
            return imageObjList;
        } catch (Exception e) {
            LogUtil.warn(TAG, e.getMessage());
        }
        return null;
    }
}
