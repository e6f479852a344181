/*
 * Turns an optional JSON parameter string into a key map, fills in docID and category when they
 * are absent, and passes the map to a private helper. The helper sends a single ModelStat event,
 * or none when the context is null.
 */
package com.heytap.mid_kit.common.stat_impl;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.yoli.statistic_api.stat.ModelStat;
import com.heytap.yoli.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class LiveStat {

    public static final String CATEGORY = "10001";
    public static final String showStatId = "20180007";
    public static final String clickStatId = "20180006";

    /**
     * Returns silently for a null context. Otherwise the whole params map is attached in one
     * with() call before firing.
     */
    private static void report(Context context, String statId, String pageId, Map<String, String> params) {
        if (null != context) {
            ModelStat stat = ModelStat.newStat(context, pageId, null);
            stat.statId(statId);
            stat.with(params);
            stat.fire();
        }
    }

    /**
     * With a null or empty params string the map starts empty, so the event carries docID equal to
     * the category argument and category equal to bigPicture. Keys already present in the parsed
     * map are left unchanged.
     */
    public static void reportLive(Context context, String pageId, String category, String params) {
        Map<String, String> kvs = new HashMap<>();
        if (!TextUtils.isEmpty(params)) {
            kvs = JsonUtils.toMap(params, kvs);
        }
        if (!kvs.containsKey("docID")) {
            kvs.put("docID", category);
        }
        if (!kvs.containsKey("category")) {
            kvs.put("category", "bigPicture");
        }
        report(context, pageId, CATEGORY, kvs);
    }
}
