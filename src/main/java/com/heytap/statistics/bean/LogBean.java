/*
 * Base of every record bean shown: it holds a row id, an app id and the abstract data-type code,
 * plus event-id and log-tag getters that return null unless overridden.
 */
package com.heytap.statistics.bean;

/***
 * 所有扩展数据提交类型的父类。
 ****/
public abstract class LogBean {
    private long colId;

    /**
     * Stays Integer.MAX_VALUE until setAppId is called; of the beans shown, only BaseEventBean,
     * CommonBean and SpecialAppStartBean set it.
     */
    private int appId = Integer.MAX_VALUE;

    public long getColId() {
        return colId;
    }

    public void setColId(long id) {
        this.colId = id;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public abstract int getDataType();

    /**
     * 获取事件ID
     * */
    public String getEventID() {
        return null;
    }

    /**
     * 获取日志TAG
     * */
    public String getLogTag(){
        return null;
    }
}
