/*
 * Holds a bucket, endpoint and file size as plain mutable values; the strings start null and the
 * size starts at 0, with no checks on any setter.
 */
package com.yy.yycloud.bs2.request;

public class SizedStorageTarget {
    private String bucket;
    private String endpoint;
    private long fileSize;

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getBucket() {
        return bucket;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getEndpoint() {
        return endpoint;
    }
}
