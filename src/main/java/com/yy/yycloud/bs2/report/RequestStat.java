/*
 * Per-request statistic record sent by StatReporter under act bs2requeststat. All fields are read
 * by reflection, so adding or renaming one changes the reported keys, and unset boxed fields are
 * sent as null.
 */
package com.yy.yycloud.bs2.report;

/**
 * Statistic record; each field is reported under its lower-cased name.
 */
public class RequestStat {
    public Long startTime;
    public Long endTime;
    public String bucketName;
    public String keyName;
    public String serverIp;
    public String host;
    public String method;
    public String path;
    public String carrier;
    public Long downloadBytes;
    public Long uploadBytes;
    public String errorCode;
    public String extraInfo;
    public String protocol;
    public String userAgent;
    public String cdnDomain;
    public Long totalBytes;
    public String errorMessage;
    public String stackTrace;
}
