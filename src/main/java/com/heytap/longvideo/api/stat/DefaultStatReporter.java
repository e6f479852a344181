/*
 * Stat listener that only logs. Each event's app id, category and event name are logged at verbose
 * level, and its parameter map is added at info level when the map is non-null and non-empty.
 */
package com.heytap.longvideo.api.stat;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class DefaultStatReporter implements StatEventListener {

    public static final String TAG = "DefaultStat";

    @Override
    public void onBaseEvent(Context context, String appId, String applicationTag, String eventName, Map<String, String> data) {
        Log.v(TAG, "appid:" + appId + ", categoryId:" + applicationTag + ", eventId: " + eventName);
        if (data != null && !data.isEmpty()) {
            Log.i(TAG, "eventId : " + eventName + " ；params: " + data.toString());
        }
    }
}
