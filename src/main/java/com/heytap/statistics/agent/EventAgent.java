package com.heytap.statistics.agent;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.statistics.bean.AppLogBean;
import com.heytap.statistics.info.JsonProvider;
import com.heytap.statistics.util.Logger2;
import com.heytap.statistics.util.TimeUtil;
import com.heytap.statistics.storage.PrefsStore;
import com.heytap.statistics.upload.thread.RecordThread;

import java.util.Map;

import org.json.JSONObject;

public class EventAgent {
    private static final String TAG = "OnEventAgent";

    /**
     * versionCode is passed on as the event count.
     */
    public static void recordEvent(Context context, String eventType, String eventID, int versionCode, long duration) {
        buildEvent(context, eventType, eventID, versionCode, duration);
    }

    public static void recordEventTime(Context context, String eventType, String eventID) {
        PrefsStore.setEventStart(context, eventType, eventID, TimeUtil.getCurrentTime());
    }

    public static void finishEvent(Context context, String eventType, String eventID) {
        finishEventAt(context, eventType, eventID, TimeUtil.getCurrentTime());
    }

    /***
     * Add Ekv event
     * @param context context
     * @param eventType  Level 1 tag
     * @param ekv map event
     * @param duration event duration
     */
    public static void recordEkvEvent(Context context, String eventType, Map<String, String> ekv, long duration) {
        buildEkvEvent(context, eventType, ekv, duration);
    }

    /**
     *
     * This interface is applied to the duration statistics of Ekv events,
     * such as the duration statistics of a function call,
     * the calling timing starts with {@link #saveEkvEvent(Context, String, Map, String)},
     * and the ending timing ends with {@link #finishEkvEvent(Context, String, String)}.
     * <p>
     *
     * The method of "buildEkvEvent" cannot meet this demand, because when the event occurs,
     * we do not know the end time, so we use {@link #finishEkvEvent(Context, String, String)} to record the end time.
     *
     *
     * @param context context
     * @param eventType  Level 1 tag
     * @param ekv Level 3 map for custom content
     * @param eventID Level 2 tag
     */
    public static void saveEkvEvent(Context context, String eventType, Map<String, String> ekv, String eventID) {
        // This one timestamp supplies both the formatted start time and the start marker kept in
        // the "duration" field.
        long currentTime = TimeUtil.getCurrentTime();
        JSONObject mapEventJson = JsonProvider.getKVEventObject(context, eventType, ekv, TimeUtil.getFormatTime(currentTime), currentTime);
        PrefsStore.setKVEventStart(context, eventType, mapEventJson.toString(), eventID);
    }

    /**
     * 这个方法记录结束时间，并将 saveEkvEvent 缓存的数据组织成 Ekv 事件记录。
     *
     * @param context   context
     * @param eventType 用来区分应用的表格 ( 一级标签 )
     * @param eventID   二级标签
     */
    public static void finishEkvEvent(Context context, String eventType, String eventID) {
        // Does nothing unless saveEkvEvent cached content for the same eventType and eventID.
        finishEkvEventAt(context, eventType, eventID, TimeUtil.getCurrentTime());
    }

    /*
     * build event json and add duration
     * @param context context.
     * @param eventType category
     * @param eventID event key.
     * @param count count.
     * @param duration event duration.
     */
    private static void buildEvent(Context context, String eventType, String eventID, int count, long duration) {
        JSONObject jsonObject = JsonProvider.getEventObject(context, eventType, eventID, count, TimeUtil.getCurrentFormatTime(), duration);
        addJsonRecord(context, "event", jsonObject);
    }

    private static void finishEventAt(Context context, String eventType, String eventID, long finish) {
        try {
            long start = PrefsStore.getEventStart(context, eventType, eventID);
            String startTime = TimeUtil.getFormatTime(start);
            long duration = finish - start;
            // 604800000 ms = 7 days. The start is reset even when the span is discarded.
            if (duration > 604800000L || duration < 0) { // if record's duration > 一周, this record will be discard.
                PrefsStore.setEventStart(context, eventType, eventID, 0);
                return;
            }

            JSONObject jsonObject = JsonProvider.getEventObject(context, eventType, eventID, 1, startTime, duration);
            addJsonRecord(context, "event", jsonObject);
            // The start is reset only after the record is queued. An exception above leaves the
            // old start stored.
            PrefsStore.setEventStart(context, eventType, eventID, 0);
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
    }

    /*
     *  Storage custom fields and event parameters
     * @param context   上下文
     * @param eventType 用来区分应用的表格 ( 一级标签 )
     * @param mapContent 用户自定义字段 （三级标签）
     * @param duration event duration
     */
    private static void buildEkvEvent(Context context, String eventType, Map<String, String> mapContent, long duration) {
        JSONObject mapEventJson = null;
        // Here the last argument is a real duration, unlike saveEkvEvent, where it carries the
        // start time.
        mapEventJson = JsonProvider.getKVEventObject(context, eventType, mapContent, TimeUtil.getCurrentFormatTime(), duration);
        addJsonRecord(context, "ekv", mapEventJson);
    }

    private static void finishEkvEventAt(Context context, String eventType, String eventID, long finish) {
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
                    // Clearing with "" makes the emptiness check above skip this key until the
                    // next saveEkvEvent.
                    PrefsStore.setKVEventStart(context, eventType, "", eventID);
                    return;
                }
                jsonContent.put("duration", duration);
                addJsonRecord(context, "ekv", jsonContent);
                // 清空写入过的content缓存
                PrefsStore.setKVEventStart(context, eventType, "", eventID);
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
    }

    /**
     * Unlike BaseEventAgent.addJsonRecord, no app code or upload mode is set on the record.
     */
    private static void addJsonRecord(Context context, String actionType, JSONObject json) {
        AppLogBean appLog;
        long time = System.currentTimeMillis();
        appLog = new AppLogBean(actionType, json, time);
        RecordThread.addTask(context, appLog);
    }

}
