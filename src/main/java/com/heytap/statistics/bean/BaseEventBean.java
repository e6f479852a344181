/*
 * Carries one base event: a type, a JSON body, an event time, and optionally a log tag and event
 * id exposed through LogBean's getLogTag and getEventID. A realtime flag chooses the reported data
 * type: TYPE_BASE_EVENT_REALTIME (17) when set, TYPE_BASE_EVENT (9) otherwise. switchCursor2Bean
 * rebuilds a bean from a Cursor row over the base_event_* columns plus app_id and _id.
 */
package com.heytap.statistics.bean;

import android.database.Cursor;

import com.heytap.statistics.util.Logger2;

import org.json.JSONObject;

public class BaseEventBean extends LogBean {
    private static final String TAG = "BaseEventBean";
    private String type = "";
    private JSONObject body = null;
    private long eventTime = 0L;
    private boolean realtime = false;
    private String logTag ;
    private String eventId ;


    public BaseEventBean() {

    }

    /**
     * Delegates with a null log tag and event id, so getLogTag and getEventID return null for
     * beans built this way.
     */
    public BaseEventBean(String type, JSONObject bundle, long eventTime){
        this(type,bundle,eventTime,null,null);
    }

    public BaseEventBean(String type, JSONObject bundle, long eventTime,String logTag,String eventId) {
        this.type = type;
        this.body = bundle;
        this.eventTime = eventTime;
        this.logTag = logTag;
        this.eventId = eventId;
    }

    @Override
    public String getLogTag() {
        return logTag;
    }

    @Override
    public String getEventID() {
        return eventId;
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

    public boolean isRealtime() {
        return realtime;
    }

    public void setRealtime(boolean realtime) {
        this.realtime = realtime;
    }

    /**
     * Unlike AppLogBean, a body that fails to parse is logged and kept as null, so the row still
     * yields a bean. The cursor must be non-null and on a row. logTag, eventId and realtime are
     * not read from any column, so a restored bean has a null tag and id and reports
     * TYPE_BASE_EVENT (9).
     */
    public static BaseEventBean switchCursor2Bean(Cursor cursor) {
        String type = cursor.getString(cursor.getColumnIndex("base_event_type"));
        String body = cursor.getString(cursor.getColumnIndex("base_event_body"));
        long evenTime = cursor.getLong(cursor.getColumnIndex("base_event_event_time"));
        JSONObject js_body;
        try {
            js_body = new JSONObject(body);
        } catch (Exception e) {
            Logger2.e(TAG, e);
            js_body = null;
        }
        BaseEventBean data = new BaseEventBean(type, js_body, evenTime);
        data.setAppId(cursor.getInt(cursor.getColumnIndex("app_id")));
        data.setColId(cursor.getLong(cursor.getColumnIndex("_id")));
        return data;
    }

    @Override
    public int getDataType() {
        return realtime ? DataTypeConstants.TYPE_BASE_EVENT_REALTIME : DataTypeConstants.TYPE_BASE_EVENT;
    }
}
