/*
 * Holds a bucket and endpoint pair; both start null and are stored as given, with no validation.
 */
package com.yy.yycloud.bs2.request;

public class StorageTarget {
    private String bucket;
    private String endpoint;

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
