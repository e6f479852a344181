/*
 * Reads two typed entries from a QueryParam: the feeds-video request map and the announcement
 * flag, falling back to null or false when an entry is missing or of another type.
 */
package com.heytap.mid_kit.common.bean;

import com.heytap.mid_kit.common.base.repo.QueryParam;

import java.util.Map;

public class FeedsRequestParams {

    public static final String FEEDS_VIDEO_REQUEST_PARAM_KEY = "feeds_video_request_param";
    public static final String IS_GET_ANNOUNCE_KEY = "is_get_announce";

    /**
     * 获取feedsVideo 请求参数
     */
    public static Map<String, String> getFeedsVideoRequestParams(QueryParam params) {
        Object map = params.get(FEEDS_VIDEO_REQUEST_PARAM_KEY);
        if (map == null || !(map instanceof Map)) {
            return null;
        }
        // The cast is unchecked, and keys and values are not verified to be strings.
        return (Map) map;
    }

    /**
     * 获取请求FeedsVideo 是否是获取公告文案
     */
    public static boolean isGetAnnounce(QueryParam params) {
        Object isGetAnnounce = params.get(IS_GET_ANNOUNCE_KEY);
        if (isGetAnnounce == null || !(isGetAnnounce instanceof Boolean)) {
            return false;
        }
        return (boolean) isGetAnnounce;
    }
}
