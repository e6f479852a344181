/*
 * Serializable holder of logging arguments: a log string, four descriptive string fields and a
 * delayed flag, each behind a plain getter and setter with no checks. toString prints every field,
 * which makes it useful for debugging output.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import java.io.Serializable;

public class LogArg implements Serializable {
    private String log;
    //分类
    private String subType;
    //数据源
    private String source;
    //来源子类
    private String fromId;
    //投放原因
    private String issuedReason;
    //是否需要延迟上报
    private boolean delayed;

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    /**
     * delayed is a primitive boolean, so a new LogArg reports false unless setDelayed(true) is
     * called.
     */
    public boolean isDelayed() {
        return delayed;
    }

    public void setDelayed(boolean delayed) {
        this.delayed = delayed;
    }

    public String getIssuedReason() {
        return issuedReason;
    }

    public void setIssuedReason(String issuedReason) {
        this.issuedReason = issuedReason;
    }

    @Override
    public String toString() {
        // Plain concatenation prints unset string fields as the word null inside the quotes, and
        // the boolean is printed without quotes.
        return "LogArg{" +
                "log='" + log + '\'' +
                ", subType='" + subType + '\'' +
                ", source='" + source + '\'' +
                ", fromId='" + fromId + '\'' +
                ", issuedReason='" + issuedReason + '\'' +
                ", delayed=" + delayed +
                '}';
    }
}
