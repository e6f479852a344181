/*
 * Turns validated event objects, timed start/finish pairs and cached key-value events into JSON
 * records and queues them on the record thread. Plain events use action type "event" and map
 * events use "ekv". Every record passes through addJsonRecord, which sets its app ID and a
 * real-time flag. Timed events keep their start in PrefsStore, keyed by event type and ID, between
 * a start call and its finish call. A finish discards spans that are negative or longer than a
 * week.
 */
package com.heytap.statistics.agent;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.statistics.bean.BaseEventBean;
import com.heytap.statistics.info.JsonProvider;
import com.heytap.statistics.event.ExtraEvent;
import com.heytap.statistics.event.MapEvent;
import com.heytap.statistics.event.SimpleEvent;
import com.heytap.statistics.util.AppUtils;
import com.heytap.statistics.util.Logger2;
import com.heytap.statistics.util.TimeUtil;
import com.heytap.statistics.storage.PrefsStore;
import com.heytap.statistics.upload.StrategyManager;
import com.heytap.statistics.upload.thread.RecordThread;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseEventAgent {
    private static final String TAG = "OnBaseEventAgent";

    /**
     * The event is recorded only when isValidData returns "true" in any letter case; any other
     * value, including null, drops it, and it is logged only in debug mode.
     */
    public static void onBaseEvent(Context context, MapEvent event) {
        if ("true".equalsIgnoreCase(event.isValidData())) {
            addMapEventRecord(context, event.getAppId(), event.getCategory(), event.getName(),
                    event.getCount(), event.getDuration(), event.getExtras());
        } else if (Logger2.isDebugEnabled()) {
            Logger2.d(TAG, "Invalid event data--%s", event.isValidData());
        }
    }

    public static void onMapEvent(Context context, ExtraEvent event) {
        if ("true".equalsIgnoreCase(event.isValidData())) {
            addMapEvent(context, event.getAppId(), event.getCategory(), event.getName(),
                    event.getCount(), event.getDuration(), event.getExtra());
        } else if (Logger2.isDebugEnabled()) {
            Logger2.d(TAG, "Invalid event data--%s", event.isValidData());
        }
    }

    /**
     * Simple events carry no map, so they become "event" records built from count and duration.
     */
    public static void onTimedEvent(Context context, SimpleEvent event) {
        if ("true".equalsIgnoreCase(event.isValidData())) {
            addDurationEvent(context, event.getAppId(), event.getCategory(), event.getName(),
                    event.getCount(), event.getDuration());
        } else if (Logger2.isDebugEnabled()) {
            Logger2.d(TAG, "Invalid event data--%s", event.isValidData());
        }
    }

    private static void addDurationEvent(Context context, int appId, String eventType, String eventID, int count,
                                         long duration) {
        buildEventRecord(context, appId, eventType, eventID, count, duration);
    }

    private static void addMapEvent(Context context, int appId, String eventType, String eventID, int count,
                                    long duration, Map<String, String> params) {
        addEkvRecord(context, appId, eventType, eventID, params, duration);
    }

    private static void addMapEventRecord(Context context, int appId, String eventType, String eventID, int count,
                                          long duration, Map<String, String> params) {
        addEkvRecord(context, appId, eventType, eventID, params, duration);
    }


    /**
     * The record time is the current formatted time, not a start time, so the given duration is
     * sent unchanged.
     */
    private static void buildEventRecord(Context context, int appId, String eventType, String eventID, int count,
                                         long duration) {
        JSONObject jsonObject = null;
        jsonObject = JsonProvider.getEventObject(context, appId, eventType, eventID, count, TimeUtil.getCurrentFormatTime(), duration);
        addJsonRecord(context, appId, "event", jsonObject);
    }

    private static void addEkvRecord(Context context, int appId, String eventType, String eventID, Map<String, String> params,
                                     long duration) {

        JSONObject mapEventJson = null;
        mapEventJson = JsonProvider.getBaseEventObject(context, appId, eventType, eventID, params, duration);
        addJsonRecord(context, appId, "ekv", mapEventJson);
    }

    /**
     * Pairs with finishDurationEvent: the raw current time is stored as the start, keyed by event
     * type and ID.
     */
    public static void recordEventTime(Context context, String eventType, String eventID) {
        PrefsStore.setEventStart(context, eventType, eventID, TimeUtil.getCurrentTime());
    }

    public static void finishDurationEvent(Context context, String eventType, String eventID, long finish) {
        try {
            long start = PrefsStore.getEventStart(context, eventType, eventID);
            String startTime = TimeUtil.getFormatTime(start);
            // The bound 604800000 ms is 7 × 24 × 3600 × 1000, one week. A start at 1,000 and a
            // finish at 61,000 give a 60,000 ms record, while a finish before the start gives a
            // negative span and is dropped.
            long duration = finish - start;
            if (duration <= 604800000L && duration >= 0) { // if record's duration > 一周, this record will be discard.
                // The record's time is the formatted start time, and its count is fixed at 1.
                JSONObject jsonObject = JsonProvider.getEventObject(context, eventType, eventID, 1, startTime, duration);
                addJsonRecord(context, AppUtils.getAppCode(context), "event", jsonObject);
            }
            // The start is reset to 0 whether or not the span was kept. A repeated finish without
            // a new start then measures from 0 and is discarded, if the store returns that value.
            PrefsStore.setEventStart(context, eventType, eventID, 0);

        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
    }

    public static void finishKvEvent(Context context, String eventType, String eventID) {
        finishKvEventAt(context, eventType, eventID, TimeUtil.getCurrentTime()); // now
    }

    private static void finishKvEventAt(Context context, String eventType, String eventID, long finish) {
        try {
            // 根据 eventType 和 eventID 读取map content
            String content = PrefsStore.getKVEventStart(context, eventType, eventID);
            if (!TextUtils.isEmpty(content)) {
                JSONObject jsonContent = new JSONObject(content);
                // read start time and calculate duration time
                long startTime = jsonContent.getLong("duration");
                long duration = finish - startTime;
                //如果超过一周 则抛弃返回
                if (duration > 604800000L || duration < 0) {
                    PrefsStore.setKVEventStart(context, eventType, "", eventID);
                    return;
                }
                jsonContent.put("duration", duration);
                addJsonRecord(context, AppUtils.getAppCode(context), "ekv", jsonContent);
                // 清空写入过的content缓存
                PrefsStore.setKVEventStart(context, eventType, "", eventID);
            }
        } catch (Exception e) {
            // A parse error or a missing field lands here before the cache is cleared, so the
            // saved content stays in PrefsStore.
            Logger2.e(TAG, e);
        }
    }

    /**
     * The current time is passed twice: formatted as the record time, and raw in the duration
     * slot, where finishKvEventAt later reads it as the start. The store call takes event type,
     * content, then event ID.
     */
    public static void saveKvEvent(Context context, String eventType, Map<String, String> params, String eventID) {
        long currentTime = TimeUtil.getCurrentTime();
        JSONObject mapEventJson = JsonProvider.getKVEventObject(context, eventType, params, TimeUtil.getFormatTime(currentTime), currentTime);
        PrefsStore.setKVEventStart(context, eventType, mapEventJson.toString(), eventID);
    }

    private static void addJsonRecord(Context context, int appId, String actionType, JSONObject json) {
        BaseEventBean appLog;

        long time = System.currentTimeMillis();

        String eventId = null;
        String tag = null;

        // A null object leaves tag and event ID null. If "eventTag" is missing, neither is read;
        // if only "eventID" is missing, the tag is kept, because the first failing get jumps to
        // the catch.
        if (json != null) {
            try {
                tag = json.getString("eventTag");
                eventId = json.getString("eventID");
            } catch (JSONException e) {
                Logger2.e(TAG, "JsonObject error: " + e);
            }
        }
        appLog = new BaseEventBean(actionType, json, time, tag, eventId);
        appLog.setAppId(appId);
        // The real-time flag is fixed per record at enqueue time from the strategy for this app,
        // tag and event.
        appLog.setRealtime(StrategyManager.getInstance(context).isRealTimeData(appId, tag, eventId));
        RecordThread.addTask(context, appLog);
    }
}
