package com.heytap.statistics.bean;

/**
 * A raw event record from NearMeStatistics.recordRawEvent: stored and sent as a download action
 * (its network, app version, time, duration and source); the other fields stay with the record
 * in memory.
 */
public class ActionData extends DownloadActionBean {
    private long recordTime;
    private String eventIdText;
    private long eventRecordTime;
    private int persistentEvent;
    private int imageQualityEvent;
    private int eventType;
    private int eventLevel;
    private long logTagValue;
    private String appVersionName;
    private String routeTable;
    private String eventKey;
    private int pageId;
    private int durationAccuracyLevel;
    private int threadInfo;
    private int eventClientIp;

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    /** The event id as the caller gave it; a numeric one is also the download action's id. */
    public void setEventId(String eventId) {
        this.eventIdText = eventId;
        try {
            setEventId(Integer.parseInt(eventId));
        } catch (NumberFormatException ignored) {
        }
    }

    public void setEventRecordTime(long eventRecordTime) {
        this.eventRecordTime = eventRecordTime;
    }

    public void setPersistentEvent(int persistentEvent) {
        this.persistentEvent = persistentEvent;
    }

    public void setImageQualityEvent(int imageQualityEvent) {
        this.imageQualityEvent = imageQualityEvent;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setEventLevel(int eventLevel) {
        this.eventLevel = eventLevel;
    }

    public void setLogTag(long logTag) {
        this.logTagValue = logTag;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setRouteTable(String routeTable) {
        this.routeTable = routeTable;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setDurationAccuracyLevel(int durationAccuracyLevel) {
        this.durationAccuracyLevel = durationAccuracyLevel;
    }

    public void setThreadInfo(int threadInfo) {
        this.threadInfo = threadInfo;
    }

    public void setEventClientIp(int eventClientIp) {
        this.eventClientIp = eventClientIp;
    }
}
