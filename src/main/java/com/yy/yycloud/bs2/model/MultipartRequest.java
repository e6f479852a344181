/*
 * Names one multipart upload by bucket, key and upload id, with the common BaseRequest options.
 * Unlike MultipartInitRequest, it has no part count.
 */
package com.yy.yycloud.bs2.model;

public class MultipartRequest extends BaseRequest<MultipartRequest> {
    private String bucketName;
    private String keyName;
    private String uploadId;

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketName() {
        return bucketName;
    }

    /**
     * Each with-method here returns this, so calls can be chained with the inherited ones.
     */
    public MultipartRequest withBucketName(String bucketName) {
        this.bucketName = bucketName;
        return this;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyName() {
        return keyName;
    }

    public MultipartRequest withKeyName(String keyName) {
        this.keyName = keyName;
        return this;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public String getUploadId() {
        return uploadId;
    }

    public MultipartRequest withUploadId(String uploadId) {
        this.uploadId = uploadId;
        return this;
    }
}
