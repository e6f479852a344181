/*
 * Plain mutable holder for one client request's statistics; every field is public and set or read
 * directly, with no checks.
 */
package com.yy.yycloud.bs2.stat.model;

public class ClientStat
{
    public String requestId;
    /**
     * Numeric fields are boxed, so each stays null until a caller sets it.
     */
    public Long startTime;
    public Long endTime;
    public Long costTime;
    public Long fileSize;
    public String fileName;
    public Integer statusCode;
    public String bucket;
    public String region;
    public String appId;
    public Integer retryCount;
    public Integer partCount;
    public Integer partIndex;
    public Integer chunkSize;
    public Integer networkType;
    public String errorCode;
    public String protocol;
    public String host;
    public String method;
    public String path;
    public String userAgent;
    // 大文件上传相关
    public String uploadId;
}
