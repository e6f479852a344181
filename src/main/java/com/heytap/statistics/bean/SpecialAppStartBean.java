/*
 * Like AppStartBean but bound to a given app id: it holds an ssoid, a time string, a registration
 * id and the first-start time, and needs the app id at construction. switchCursor2Bean restores it
 * from the special_app_start_* columns plus _id, and getDataType reports TYPE_SPECIAL_APP_START
 * (7).
 */
package com.heytap.statistics.bean;

import android.database.Cursor;

public class SpecialAppStartBean extends LogBean {
    private String ssoid = "0";
    private String time = "0";
    private String regId = "";
    /** The app's first start, carried only by the record of that start; 0 on the others. */
    private long firstStartAppTime;

    /**
     * This is the only constructor, so every bean carries a caller-supplied appId in place of
     * LogBean's Integer.MAX_VALUE default.
     */
    public SpecialAppStartBean(String ssoid, String time, int appId) {
        this.ssoid = ssoid;
        this.time = time;
        setAppId(appId);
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

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    /**
     * The app id comes from the special_app_start_appId column, not from app_id as in
     * BaseEventBean. firstStartAppTime has no column and stays 0. The cursor must be non-null and
     * on a row.
     */
    public static SpecialAppStartBean switchCursor2Bean(Cursor cursor) {
        int appId = cursor.getInt(cursor.getColumnIndex("special_app_start_appId"));
        String ssoid = cursor.getString(cursor.getColumnIndex("special_app_start_ssoid"));
        String time = cursor.getString(cursor.getColumnIndex("special_app_start_time"));
        String regid = cursor.getString(cursor.getColumnIndex("special_app_start_regid"));
        SpecialAppStartBean data = new SpecialAppStartBean(ssoid, time, appId);
        data.setRegId(regid);
        data.setColId(cursor.getLong(cursor.getColumnIndex("_id")));
        return data;
    }

    @Override
    public int getDataType() {
        return DataTypeConstants.TYPE_SPECIAL_APP_START;
    }

    public long getFirstStartAppTime() {
        return firstStartAppTime;
    }

    public void setFirstStartAppTime(long firstStartAppTime) {
        this.firstStartAppTime = firstStartAppTime;
    }
}
