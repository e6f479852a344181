/*
 * Plain mutable holder for per-request statistics, including server address and byte counts, with
 * public fields and no validation.
 */
package com.yy.yycloud.bs2.stat.model;

public class RequestStat
{
    public String requestId;
    public String serverIp;
    public Long requestBytes;
    public Long responseBytes;
    public String bucket;
    public String region;
    public String appId;
    public String protocol;
    public String host;
    public String method;
    public String path;
    public String errorCode;
    // 大文件上传相关
    public String uploadId;
    /**
     * Timing fields are boxed, so they stay null until set.
     */
    public Long startTime;
    public Long endTime;
    public Long costTime;
    public String fileName;
}
