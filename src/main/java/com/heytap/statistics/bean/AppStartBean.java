/*
 * Holds one app-start record: an ssoid, a start time kept as a string, a registration id and the
 * first-start time. switchCursor2Bean restores a bean from a Cursor row over the app_start_*
 * columns, and getDataType reports TYPE_APP_START (1).
 */
package com.heytap.statistics.bean;

import android.database.Cursor;

public class AppStartBean extends LogBean {
    private String ssoid = "0";
    private String time = "0";
    private String regId = "";
    /** The app's first start, carried only by the record of that start; 0 on the others. */
    private long firstStartAppTime;

    public AppStartBean() {

    }

    public AppStartBean(String ssoid, String time) {
        this.ssoid = ssoid;
        this.time = time;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getSsoid() {
        return ssoid;
    }

    public void setSsoid(String ssoid) {
        this.ssoid = ssoid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Expects a non-null cursor already positioned on a row, since nothing here checks it. It
     * passes ssoid and time through the constructor, then sets regId and colId. No column supplies
     * firstStartAppTime, so it stays 0.
     */
    public static AppStartBean switchCursor2Bean(Cursor cursor) {
        String ssoid = cursor.getString(cursor.getColumnIndex("app_start_ssoid"));
        String time = cursor.getString(cursor.getColumnIndex("app_start_time"));
        String regid = cursor.getString(cursor.getColumnIndex("app_start_regid"));
        AppStartBean data = new AppStartBean(ssoid, time);
        data.setColId(cursor.getLong(cursor.getColumnIndex("_id")));
        data.setRegId(regid);
        return data;
    }

    @Override
    public int getDataType() {
        return DataTypeConstants.TYPE_APP_START;
    }

    public long getFirstStartAppTime() {
        return firstStartAppTime;
    }

    public void setFirstStartAppTime(long firstStartAppTime) {
        this.firstStartAppTime = firstStartAppTime;
    }
}
