/*
 * Callback that receives each stat event with its app id, category, event id and parameters.
 */
package com.heytap.longvideo.api.stat;

import android.content.Context;

import java.util.Map;

/**
 * 统计事件回调
 */
public interface StatEventListener {
    void onBaseEvent(Context context, String appId, String categoryId, String eventId, Map<String, String> params);
}
