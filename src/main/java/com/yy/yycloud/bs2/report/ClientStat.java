/*
 * Per-client statistic record that StatReporter sends under the act name bs2client, reading every
 * field declared here by reflection. Fields use boxed types, so one left unset stays null and is
 * sent as null rather than as zero.
 */
package com.yy.yycloud.bs2.report;

/**
 * Statistic record; each field is reported under its lower-cased name.
 */
public class ClientStat {
    public String cdnDomain;
    public String bucketName;
    public String keyName;

    public Integer partCount;
    public Long totalBytes;
    public Long startTime;
    public Long endTime;

    public String remoteIp;
    public String host;
    public String userAgent;
    public String protocol;
    public Integer fileCount;
    public Long contentLength;
    public String method;
    public String path;
    public String extraInfo;
    public Integer statusCode;
    public String errorCode;
    public String carrier;
    public Integer retryCount;
    public Integer timeoutCount;
    public Integer dataRate;
    public String errorMessage;
    public String stackTrace;

}
