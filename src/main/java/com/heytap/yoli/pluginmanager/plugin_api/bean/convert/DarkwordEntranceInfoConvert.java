/*
 * Room type converter that stores a DarkwordEntranceInfo in one text column as URL-encoded JSON
 * and rebuilds it from that text. A null object is stored as "", and "" or null reads back as
 * null. Failures in either direction are logged rather than thrown.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean.convert;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DarkwordEntranceInfo;

import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;

public final class DarkwordEntranceInfoConvert implements Serializable {

    private static final String TAG = "DarkwordEntranceInfoConvert";

    /**
     * Serializes with fastjson and then URL-encodes the JSON as UTF-8. If toJSONString throws, the
     * logged error leaves the result at "".
     */
    @TypeConverter
    public static String convertDarkwordEntranceInfo(DarkwordEntranceInfo darkwordEntranceInfo) {
        if (darkwordEntranceInfo == null) {
            return "";
        }
        String result = "";
        try {
            result = JSON.toJSONString(darkwordEntranceInfo);
            result = URLEncoder.encode(result, "utf-8");
        } catch (Exception e) {
            CommonLog.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * null or "" returns null. Otherwise the text is decoded and parsed, and any exception from
     * either step is logged and gives null.
     */
    @TypeConverter
    public static DarkwordEntranceInfo revertDarkwordEntranceInfo(String darkwordEntranceInfo) {
        if (TextUtils.isEmpty(darkwordEntranceInfo)) {
            return null;
        }
        DarkwordEntranceInfo darkwordEntranceInfoObj = null;
        try {
            CommonLog.i(TAG, "DarkwordEntranceInfo %s", darkwordEntranceInfo);
            // stored value is URL-encoded by convertDarkwordEntranceInfo
            String json = URLDecoder.decode(darkwordEntranceInfo, "utf-8");
            darkwordEntranceInfoObj = JSON.parseObject(json, DarkwordEntranceInfo.class);
        } catch (Exception e) {
            CommonLog.e("DarkwordEntranceInfo", e.getMessage());
        }
        return darkwordEntranceInfoObj;
    }
}
