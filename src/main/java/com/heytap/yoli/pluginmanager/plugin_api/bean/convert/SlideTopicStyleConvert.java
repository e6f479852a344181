/*
 * Room type converter that stores a SlideTopicStyle as fastjson JSON and parses it back. A null
 * style, or one whose slideTopicItems is null or empty, is stored as "", and "" or null reads back
 * as null. Exceptions are logged rather than thrown.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean.convert;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SlideTopicStyle;

public class SlideTopicStyleConvert {
    private static final String TAG = "SlideTopicStyleConvert";

    @TypeConverter
    public static String convertSlideTopicStyle(SlideTopicStyle slideTopicStyle) {
        // Both a null and an empty slideTopicItems give "", so such a style reads back as null.
        if (slideTopicStyle == null || slideTopicStyle.slideTopicItems == null || slideTopicStyle.slideTopicItems.isEmpty()) {
            return "";
        }
        String result = "";
        try {
            result = JSON.toJSONString(slideTopicStyle);
        } catch (Exception e) {
            CommonLog.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * The raw text is logged before parsing. An exception from parseObject is logged and gives
     * null.
     */
    @TypeConverter
    public static SlideTopicStyle revertSlideTopicStyle(String slideTopicStyle) {
        if (TextUtils.isEmpty(slideTopicStyle)) {
            return null;
        }
        SlideTopicStyle extraData = null;
        try {
            CommonLog.i(TAG, "revertIconGroup %s", slideTopicStyle);
            extraData = JSON.parseObject(slideTopicStyle, SlideTopicStyle.class);
        } catch (Exception e) {
            CommonLog.e("IconGroupConvert", e.getMessage());
        }
        return extraData;
    }
}
