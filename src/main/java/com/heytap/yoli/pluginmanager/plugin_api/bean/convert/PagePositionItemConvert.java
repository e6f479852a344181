/*
 * Room type converter that stores one Item as fastjson JSON text and parses it back. null is
 * stored as "", and "" or null reads back as null. Serialization or parse errors are logged and
 * give "" or null in place of an exception.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean.convert;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Item;

public class PagePositionItemConvert {
    private static final String TAG = "PagePositionItemConvert";

    /**
     * Serializes any non-null Item, with no check of its contents; a failure is logged and returns
     * "".
     */
    @TypeConverter
    public static String convertFilterWords(Item item) {
        if (item == null) {
            return "";
        }
        String result = "";
        try {
            result = JSON.toJSONString(item);
        } catch (Exception e) {
            CommonLog.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Any parse exception is caught and logged, and the method returns null.
     */
    @TypeConverter
    public static Item revertFilterWords(String item) {
        if (TextUtils.isEmpty(item)) {
            return null;
        }
        Item result = null;
        try {
            result = JSON.parseObject(item, Item.class);
        } catch (Exception e) {
            CommonLog.e(TAG, e.getMessage());
        }
        return result;
    }
}
