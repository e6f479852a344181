/*
 * Plain mutable holder for upload statistics: timing, identity, object and part details, retry and
 * thread counts, and per-stage network timings.
 */
package com.yy.yycloud.bs2.stat.model;

public class TxUploadStat
{
    public Long startTime;
    public Long endTime;

    public Integer statusCode;
    public String appId;
    public String bucket;

    public String objectKey;
    public String uploadId;
    public String protocol;
    public Long bytesSent;
    public Integer chunkSize;

    public Integer retryCount;
    public Integer threadCount;
    public Integer partCount;
    public Integer partIndex;

    /**
     * Each timing and count below is boxed and nullable; nothing in this class fills or checks
     * them.
     */
    public Long connectTime;
    public Long dnsTime;
    public Long sslTime;
    public Integer sendCount;
    public Long waitTime;
    public Integer pollCount;
    public Long firstByteTime;
    public Long readTime;
    public Long writeTime;
    public Long totalTime;
    public Long idleTime;
    public Integer errorStage;
}
