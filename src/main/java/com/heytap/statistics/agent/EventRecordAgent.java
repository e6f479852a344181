/*
 * Copies one event's fields, passed as separate arguments, into a new ActionData and queues it on
 * the record thread. Nothing is validated; every argument is stored as given.
 */
package com.heytap.statistics.agent;

import android.content.Context;

import com.heytap.statistics.bean.ActionData;
import com.heytap.statistics.upload.thread.RecordThread;

public class EventRecordAgent {

    public static void recordEvent(Context context, int appCode, String eventID, long eventRecordTime, long duration, int persistentEvent,
                                   int imageQualityEvent, int eventType, int eventLevel, long logTag, String appVersion, String routeTable,
                                   String eventKey, String networkType, int pageID, String extraList, int durationAccuracyLevel,
                                   int threadInfo, int eventClientIp) {

        // One wall-clock reading fills both record time and event time, so they are always equal;
        // the caller's eventRecordTime is kept in its own field.
        long eventTime = System.currentTimeMillis();

        ActionData actionData = new ActionData();
        actionData.setRecordTime(eventTime);
        actionData.setEventTime(eventTime);
        // The numeric appCode goes into the app version field, while the appVersion string becomes
        // the version name.
        actionData.setAppVersion(appCode);
        actionData.setEventId(eventID);
        actionData.setEventRecordTime(eventRecordTime);
        actionData.setDuration(duration);
        actionData.setPersistentEvent(persistentEvent);
        actionData.setImageQualityEvent(imageQualityEvent);
        actionData.setEventType(eventType);
        actionData.setEventLevel(eventLevel);
        actionData.setLogTag(logTag);
        actionData.setAppVersionName(appVersion);
        actionData.setRouteTable(routeTable);
        actionData.setEventKey(eventKey);
        actionData.setNetwork(networkType);
        actionData.setPageId(pageID);
        // extraList is stored through setSourceName.
        actionData.setSourceName(extraList);
        actionData.setDurationAccuracyLevel(durationAccuracyLevel);
        actionData.setThreadInfo(threadInfo);
        actionData.setEventClientIp(eventClientIp);
        RecordThread.addTask(context, actionData);
    }

}
