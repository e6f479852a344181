/*
 * Reads two optional, loosely typed entries out of a QueryParam under fixed keys, and falls back
 * to null or false when an entry is missing or has the wrong type.
 */
package com.heytap.mid_kit.common.bean;

import com.heytap.mid_kit.common.base.repo.QueryParam;

import java.util.Map;

public class RequestParamUtils {
    public static final String FEEDS_VIDEO_REQUEST_PARAM_KEY = "feeds_video_request_param";
    public static final String IS_GET_ANNOUNCE_KEY = "is_get_announce";
    /**
     * Only the Map type is checked, not its key and value types, so whoever stores the entry must
     * put String-to-String pairs; callers must handle a null return.
     */
    public static Map<String,String> getFeedsVideoRequestParam(QueryParam param){
        Object object = param.get(FEEDS_VIDEO_REQUEST_PARAM_KEY);
        if(object == null || !(object instanceof Map)){
            return null;
        }

        return (Map<String, String>) object;
    }

    /**
     * Returns true only when a Boolean true is stored under the key.
     */
    public static boolean isGetAnnounce(QueryParam param){
        Object object = param.get(IS_GET_ANNOUNCE_KEY);

        if(object == null || !(object instanceof Boolean)){
            return false;
        }

        return (boolean)object;
    }
}
