/*
 * Room type converter that stores an IconGroup in one text column as fastjson JSON and parses it
 * back. A null group or one with an empty iconList is stored as "", and "" or null reads back as
 * null. Errors are logged rather than thrown.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean.convert;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.pluginmanager.plugin_api.bean.IconGroup;

public class IconGroupConvert {
    private static final String TAG = "IconGroupConvert";

    @TypeConverter
    public static String convertIconGroup(IconGroup iconGroup) {
        // A group whose iconList is empty is stored as "", so it reads back as null rather than as
        // an empty group.
        if (iconGroup == null || iconGroup.iconList.isEmpty()) {
            return "";
        }
        String result = "";
        try {
            result = JSON.toJSONString(iconGroup);
        } catch (Exception e) {
            CommonLog.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Parse failures are logged and return null. Valid JSON of another shape still parses and
     * yields whatever fields match.
     */
    @TypeConverter
    public static IconGroup revertIconGroup(String iconGroup) {
        if (TextUtils.isEmpty(iconGroup)) {
            return null;
        }
        IconGroup extraData = null;
        try {
            CommonLog.i(TAG, "revertIconGroup %s", iconGroup);
            extraData = JSON.parseObject(iconGroup, IconGroup.class);
        } catch (Exception e) {
            CommonLog.e("IconGroupConvert", e.getMessage());
        }
        return extraData;
    }
}
