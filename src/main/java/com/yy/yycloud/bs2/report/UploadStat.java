/*
 * Upload statistic record sent by StatReporter under act bs2txupload. Every field declared here is
 * read by reflection, so a new field is reported with no further code, while an inherited one
 * would not be, since only declared fields are read. Boxed types let unset values go out as null.
 */
package com.yy.yycloud.bs2.report;

/**
 * Statistic record; each field is reported under its lower-cased name.
 */
public class UploadStat {

    public String bucketName;
    public String keyName;
    public Long fileSize;
    public String uploadId;
    public Long elapsedTime;
    public Integer chunkCount;
    public Integer partIndex;
    public Integer partCount;
    public Integer concurrency;
    public Long queueTime;
    public Long responseTime;
    public Long waitTime;
    public Long encryptTime;
    public Long uploadTime;
    public String protocol;
    public Long startTime;
    public Long endTime;
    public Long sentBytes;
    public Long receivedBytes;
    public Integer retryCount;
    public Integer statusCode;

    public Integer dataRate;
    public Integer timeoutCount;
    public Long totalTime;

    public Integer failCount;
    public String extraInfo;
    public String stackTrace;

}
