/*
 * Room type converter that stores a RelationInfo as fastjson JSON and parses it back. A null
 * object is stored as "", and "" or null reads back as null. Errors are logged, so a bad value
 * gives "" or null in place of an exception.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean.convert;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.pluginmanager.plugin_api.bean.RelationInfo;

import java.io.Serializable;

public final class RelationInfoConvert implements Serializable {

    private static final String TAG = "RelationInfoConvert";

    /**
     * Any non-null RelationInfo is serialized as it stands; an exception from fastjson is logged
     * and leaves the result "".
     */
    @TypeConverter
    public static String convertRelationInfo(RelationInfo relationInfo) {
        if (relationInfo == null) {
            return "";
        }
        String result = "";
        try {
            result = JSON.toJSONString(relationInfo);
        } catch (Exception e) {
            CommonLog.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Logs the raw stored text before parsing it. An exception from parseObject is logged and
     * gives null.
     */
    @TypeConverter
    public static RelationInfo revertRelationInfo(String relationInfo) {
        if (TextUtils.isEmpty(relationInfo)) {
            return null;
        }
        RelationInfo relationInfoObj= null;
        try {
            CommonLog.i(TAG, "revertRelationInfo %s", relationInfo);
            relationInfoObj = JSON.parseObject(relationInfo, RelationInfo.class);
        } catch (Exception e) {
            CommonLog.e("revertRelationInfo", e.getMessage());
        }
        return relationInfoObj;
    }
}
