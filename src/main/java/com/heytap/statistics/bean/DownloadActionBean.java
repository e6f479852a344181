/*
 * Holds one download-action record as twenty plain fields: network, app and source versions, event
 * id and time, sequence id, statuses, download type, file URL, name, type and size, downloaded
 * size, times, duration, a reason code and a start flag. switchCursor2Bean fills a new bean
 * through the setters from the matching download_action_* columns of a Cursor row. getDataType
 * reports TYPE_DOWNLOAD_ACTION (8).
 */
package com.heytap.statistics.bean;

import android.database.Cursor;

public class DownloadActionBean extends LogBean {

    /**
     * Nothing here is initialised inline, so every String field is null and every numeric field 0
     * until a setter or the cursor reader assigns it.
     */
    private String network;

    /**
     * Kept as an int here, while ExceptionBean and NativeInfoBean keep their app version as a
     * String.
     */
    private int appVersion;

    /**
     * An int that is separate from LogBean's String getEventID(). This class does not override
     * that getter, so getEventID() returns null while getEventId() returns this value.
     */
    private int eventId;

    private long eventTime;

    private String downSeqId;

    private int preDownStatus;

    private int downStatus;

    private int downType;

    private int vipOpen;

    private String sourceName;

    private int sourceVersion;

    private String fileUrl;

    private long fileSize;

    private String fileType;

    private long downTime;

    private long downSize;

    private int reason;

    private long duration;

    /**
     * Stored as an int rather than a boolean and copied unchanged from its column.
     */
    private int isStart;

    private String fileName;

    public int getPreDownStatus() {
        return preDownStatus;
    }

    public void setPreDownStatus(int preDownStatus) {
        this.preDownStatus = preDownStatus;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getIsStart() {
        return isStart;
    }

    public void setIsStart(int isStart) {
        this.isStart = isStart;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public String getDownSeqId() {
        return downSeqId;
    }

    public void setDownSeqId(String downSeqId) {
        this.downSeqId = downSeqId;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public int getVipOpen() {
        return vipOpen;
    }

    public void setVipOpen(int vipOpen) {
        this.vipOpen = vipOpen;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getSourceVersion() {
        return sourceVersion;
    }

    public void setSourceVersion(int sourceVersion) {
        this.sourceVersion = sourceVersion;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public long getDownTime() {
        return downTime;
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    public long getDownSize() {
        return downSize;
    }

    public void setDownSize(long downSize) {
        this.downSize = downSize;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    /**
     * Expects a non-null cursor positioned on a row, since nothing checks it. Each field comes
     * from its own download_action_* column and colId from _id. No app id column is read, so appId
     * stays at LogBean's Integer.MAX_VALUE default.
     */
    public static DownloadActionBean switchCursor2Bean(Cursor cursor) {
        DownloadActionBean downloadActionBean = new DownloadActionBean();
        downloadActionBean.setNetwork(cursor.getString(cursor.getColumnIndex("download_action_network")));
        downloadActionBean.setAppVersion(cursor.getInt(cursor.getColumnIndex("download_action_appversion")) );
        downloadActionBean.setEventId(cursor.getInt(cursor.getColumnIndex("download_action_eventid")));
        downloadActionBean.setEventTime(cursor.getLong(cursor.getColumnIndex("download_action_eventtime")));
        downloadActionBean.setDownSeqId(cursor.getString(cursor.getColumnIndex("download_action_downseqid")));
        downloadActionBean.setDownStatus(cursor.getInt(cursor.getColumnIndex("download_action_predownstatus")));
        downloadActionBean.setPreDownStatus(cursor.getInt(cursor.getColumnIndex("download_action_downstatus")));
        downloadActionBean.setDownType(cursor.getInt(cursor.getColumnIndex("download_action_downtype")));
        downloadActionBean.setVipOpen(cursor.getInt(cursor.getColumnIndex("download_action_vipopen")));
        downloadActionBean.setSourceName(cursor.getString(cursor.getColumnIndex("download_action_sourcename")));
        downloadActionBean.setSourceVersion(cursor.getInt(cursor.getColumnIndex("download_action_sourceversion")));
        downloadActionBean.setFileUrl(cursor.getString(cursor.getColumnIndex("download_action_fileurl")));
        downloadActionBean.setFileSize(cursor.getLong(cursor.getColumnIndex("download_action_filesize")));
        downloadActionBean.setFileType(cursor.getString(cursor.getColumnIndex("download_action_filetype")));
        downloadActionBean.setDownTime(cursor.getLong(cursor.getColumnIndex("download_action_downtime")));
        downloadActionBean.setDownSize(cursor.getLong(cursor.getColumnIndex("download_action_downsize")));
        downloadActionBean.setDuration(cursor.getLong(cursor.getColumnIndex("download_action_duration")));
        downloadActionBean.setReason(cursor.getInt(cursor.getColumnIndex("download_action_reason")));
        downloadActionBean.setIsStart(cursor.getInt(cursor.getColumnIndex("download_action_isstart")));
        downloadActionBean.setFileName(cursor.getString(cursor.getColumnIndex("download_action_filename")));
        downloadActionBean.setColId(cursor.getLong(cursor.getColumnIndex("_id")));
        return downloadActionBean;
    }

    @Override
    public int getDataType() {
        return DataTypeConstants.TYPE_DOWNLOAD_ACTION;
    }
}
