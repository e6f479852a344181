/*
 * Describes a multipart upload by bucket, key, upload id and part count, with the common options
 * from BaseRequest.
 */
package com.yy.yycloud.bs2.model;

public class MultipartInitRequest extends BaseRequest<MultipartInitRequest> {
    private String bucketName;
    private String keyName;
    private String uploadId;
    /**
     * Boxed so that null means the count was never set. setPartCount takes a primitive long, so
     * once a count is set it is never null.
     */
    private Long partCount;

    // bucket name
    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public MultipartInitRequest withBucketName(String bucketName) {
        this.bucketName = bucketName;
        return this;
    }

    // object key name
    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyName() {
        return keyName;
    }

    public MultipartInitRequest withKeyName(String keyName) {
        this.keyName = keyName;
        return this;
    }

    // upload id
    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public String getUploadId() {
        return uploadId;
    }

    public MultipartInitRequest withUploadId(String uploadId) {
        this.uploadId = uploadId;
        return this;
    }

    // part count
    public void setPartCount(long partCount) {
        this.partCount = partCount;
    }

    public Long getPartCount() {
        return partCount;
    }

    /**
     * Returns this as a MultipartInitRequest, so it chains with the inherited with-methods.
     */
    public MultipartInitRequest withPartCount(long partCount) {
        this.partCount = partCount;
        return this;
    }
}
