/*
 * Room type converter that stores a LongVideoPosterGroup as fastjson JSON and parses it back. A
 * null group, or one whose posterList is null or empty, is stored as "", and "" or null reads back
 * as null. Errors on either side are logged and not thrown.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean.convert;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LongVideoPosterGroup;

public class LongVideoPosterGroupConvert {

    private static final String TAG = "LongVideoPosterGroupConvert";

    @TypeConverter
    public static String convertLongVideoPosterGroup(LongVideoPosterGroup longVideoPosterGroup) {
        // Checking posterList for null before isEmpty keeps a group with no list from throwing.
        // That group and one with an empty list are both stored as "".
        if (longVideoPosterGroup == null || longVideoPosterGroup.posterList == null || longVideoPosterGroup.posterList.isEmpty()) {
            return "";
        }
        String result = "";
        try {
            result = JSON.toJSONString(longVideoPosterGroup);
        } catch (Exception e) {
            CommonLog.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Parse failures are logged and give null. A stored "" for an empty group also reads back as
     * null, not as an empty group.
     */
    @TypeConverter
    public static LongVideoPosterGroup revertLongVideoPosterGroup(String longVideoPosterGroup) {
        if (TextUtils.isEmpty(longVideoPosterGroup)) {
            return null;
        }
        LongVideoPosterGroup extraData = null;
        try {
            CommonLog.i(TAG, "revertIconGroup %s", longVideoPosterGroup);
            extraData = JSON.parseObject(longVideoPosterGroup, LongVideoPosterGroup.class);
        } catch (Exception e) {
            CommonLog.e("IconGroupConvert", e.getMessage());
        }
        return extraData;
    }
}
