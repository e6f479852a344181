/*
 * Holds one recorded exception as a string, with its event time, an occurrence count and the app
 * version. switchCursor2Bean restores it from the exception_* columns plus _id, and getDataType
 * reports TYPE_EXCEPTION (5).
 */
package com.heytap.statistics.bean;

import android.database.Cursor;

public class ExceptionBean extends LogBean {
    private long eventTime = 0L;
    private String exception = "";
    /**
     * Starts at 1, so a bean built without the cursor counts one occurrence until setCount changes
     * it.
     */
    private int count = 1;
    private String appVersion = "";

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Expects a non-null cursor on a row. Every field is overwritten from its column, replacing
     * the inline defaults, and appId keeps LogBean's default.
     */
    public static ExceptionBean switchCursor2Bean(Cursor cursor) {
        ExceptionBean data = new ExceptionBean();
        String exce = cursor.getString(cursor.getColumnIndex("exception_body"));
        int count = cursor.getInt(cursor.getColumnIndex("exception_count"));
        long eventTime = cursor.getLong(cursor.getColumnIndex("exception_event_time"));
        String appVersion = cursor.getString(cursor.getColumnIndex("exception_app_version"));
        data.setEventTime(eventTime);
        data.setCount(count);
        data.setException(exce);
        data.setAppVersion(appVersion);
        data.setColId(cursor.getLong(cursor.getColumnIndex("_id")));
        return data;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public int getDataType() {
        return DataTypeConstants.TYPE_EXCEPTION;
    }
}
