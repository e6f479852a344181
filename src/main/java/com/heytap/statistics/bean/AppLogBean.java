/*
 * Carries one app-log record: a type string, a JSON body and an event time, plus the row id
 * inherited from LogBean. switchCursor2Bean rebuilds a bean from the current row of a Cursor over
 * the app_log_* columns. getDataType tags every bean with TYPE_APP_LOG (4).
 */
package com.heytap.statistics.bean;

import android.database.Cursor;

import com.heytap.statistics.util.Logger2;

import org.json.JSONObject;

public class AppLogBean extends LogBean {
    private static final String TAG = "AppLogBean";
    private String type = "";
    private JSONObject body = null;
    private long eventTime = 0L;

    public AppLogBean() {

    }

    public AppLogBean(String type, JSONObject bundle, long eventTime) {
        this.type = type;
        this.body = bundle;
        this.eventTime = eventTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public JSONObject getBody() {
        return body;
    }

    public void setAppLog(JSONObject body) {
        this.body = body;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long time) {
        this.eventTime = time;
    }

    /**
     * Returns null both for a null cursor and when the stored body text fails to parse as JSON, so
     * callers must handle null even for a row that exists. On success the row's _id becomes colId,
     * and appId keeps LogBean's default because no app id column is read.
     */
    public static AppLogBean switchCursor2Bean(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        String type = cursor.getString(cursor.getColumnIndex("app_log_type"));
        String body = cursor.getString(cursor.getColumnIndex("app_log_body"));
        long evenTime = cursor.getLong(cursor.getColumnIndex("app_log_event_time"));
        JSONObject js_body;
        try {
            js_body = new JSONObject(body);
        } catch (Exception e) {
            Logger2.e(TAG, e);
            return null;
        }
        AppLogBean data = new AppLogBean(type, js_body, evenTime);
        data.setColId(cursor.getLong(cursor.getColumnIndex("_id")));
        return data;
    }

    @Override
    public int getDataType() {
        return DataTypeConstants.TYPE_APP_LOG;
    }
}
