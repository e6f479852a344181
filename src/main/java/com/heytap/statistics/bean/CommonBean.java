/*
 * Carries one common record whose body stays a raw string rather than parsed JSON, with a type, an
 * optional log tag and event id, and a realtime flag. getBeanByCursor restores it from the
 * common_* columns plus _id and app_id. getDataType returns TYPE_COMMON_REALTIME (11) when
 * realtime is set and TYPE_COMMON (10) otherwise.
 */
package com.heytap.statistics.bean;

import android.database.Cursor;
import android.text.TextUtils;

public class CommonBean extends LogBean {
    private String type ;
    private String body ;
    private boolean realtime = false;
    private String logTag;
    private String eventId ;

    public CommonBean(){}

    public CommonBean(String logTag,String eventId){
        this.logTag=logTag;
        this.eventId=eventId;
    }

    @Override
    public String getLogTag() {
        return logTag;
    }

    @Override
    public String getEventID() {
        return eventId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public boolean isRealtime() {
        return realtime;
    }

    public void setRealtime(boolean realtime) {
        this.realtime = realtime;
    }

    public String getType() {
        return type;
    }

    /**
     * Maps null or empty input to "common": setType("") stores "common", while setType("click")
     * stores "click". The constructors do not call this, so type is null until setType runs.
     */
    public void setType(String type) {
        if(TextUtils.isEmpty(type)){
            this.type="common";
            return;
        }
        this.type = type;
    }

    /**
     * A null or closed cursor gives null. realtime, logTag and eventId are not restored, so a bean
     * read here reports TYPE_COMMON and has a null tag and id.
     */
    public static CommonBean getBeanByCursor(Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        CommonBean commonBean = new CommonBean();
        commonBean.setBody(cursor.getString(cursor.getColumnIndex("common_body")));
        commonBean.setType(cursor.getString(cursor.getColumnIndex("common_type")));
        commonBean.setColId(cursor.getLong(cursor.getColumnIndex("_id")));
        commonBean.setAppId(cursor.getInt(cursor.getColumnIndex("app_id")));
        return commonBean;
    }

    @Override
    public int getDataType() {
        if (realtime){
            return DataTypeConstants.TYPE_COMMON_REALTIME;
        }else {
            return DataTypeConstants.TYPE_COMMON;
        }
    }


}
