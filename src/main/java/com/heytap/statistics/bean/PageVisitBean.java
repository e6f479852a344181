/*
 * Carries one page-visit record: a type, a JSON body and an event time. switchCursor2Bean restores
 * it from the page_visit_* columns plus _id, and getDataType reports TYPE_PAGE_VISIT (3).
 */
package com.heytap.statistics.bean;

import android.database.Cursor;

import com.heytap.statistics.util.Logger2;

import org.json.JSONObject;

public class PageVisitBean extends LogBean {
    private static final String TAG = "PageVisitBean";
    private String type = "";
    private JSONObject body = null;
    private long eventTime = 0L;

    public PageVisitBean() {

    }

    public PageVisitBean(String type, JSONObject body, long eventTime) {
        this.type = type;
        this.body = body;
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

    public void setBody(JSONObject body) {
        this.body = body;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    /**
     * The cursor must be non-null and on a row, since nothing checks it. A body that fails to
     * parse is logged and the method returns null, dropping that row, whereas BaseEventBean keeps
     * such a row with a null body.
     */
    public static PageVisitBean switchCursor2Bean(Cursor cursor) {
        String type = cursor.getString(cursor.getColumnIndex("page_visit_type"));
        String body = cursor.getString(cursor.getColumnIndex("page_visit_body"));
        long evenTime = cursor.getLong(cursor.getColumnIndex("page_visit_event_time"));
        JSONObject js_body;
        try {
            js_body = new JSONObject(body);
        } catch (Exception e) {
            Logger2.e(TAG, e);
            return null;
        }
        PageVisitBean data = new PageVisitBean(type, js_body, evenTime);
        data.setColId(cursor.getLong(cursor.getColumnIndex("_id")));
        return data;
    }

    @Override
    public int getDataType() {
        return DataTypeConstants.TYPE_PAGE_VISIT;
    }
}
