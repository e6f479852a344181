/*
 * Names an object by bucket and key, with the common BaseRequest options; both fields are null
 * until set.
 */
package com.yy.yycloud.bs2.model;

public class ObjectKeyRequest extends BaseRequest<ObjectKeyRequest> {
    private String bucketName;
    private String keyName;

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public ObjectKeyRequest withBucketName(String bucketName) {
        this.bucketName = bucketName;
        return this;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyName() {
        return keyName;
    }

    public ObjectKeyRequest withKeyName(String keyName) {
        this.keyName = keyName;
        return this;
    }
}
