/*
 * Has the same bucket and key fields as ObjectKeyRequest but is a separate request type, with the
 * common BaseRequest options.
 */
package com.yy.yycloud.bs2.model;

public class ObjectRequest extends BaseRequest<ObjectRequest> {
    private String bucketName;
    private String keyName;

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public ObjectRequest withBucketName(String bucketName) {
        this.bucketName = bucketName;
        return this;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyName() {
        return keyName;
    }

    public ObjectRequest withKeyName(String keyName) {
        this.keyName = keyName;
        return this;
    }
}
