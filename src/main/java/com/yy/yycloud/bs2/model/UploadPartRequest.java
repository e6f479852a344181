package com.yy.yycloud.bs2.model;

import java.io.InputStream;

/**
 * general upload request
 */
public class UploadPartRequest extends BaseRequest<UploadPartRequest> {


    private String bucketName;
    private String keyName;
    private String uploadId;
    /**
     * Boxed so that unset values read back as null. The setters take primitives, so neither field
     * can be cleared once set.
     */
    private Integer partNumber;
    private InputStream input;
    private Long partSize;
    /**
     * @param bucketName the name of an existing bucket
     */
    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    /**
     * @return the name of an existing bucket
     */
    public String getBucketName() {
        return bucketName;
    }

    /**
     * @param bucketName the name of an existing bucket
     * @return the request object to proceed
     */
    public UploadPartRequest withBucketName(String bucketName ) {
        this.bucketName = bucketName ;
        return this;
    }

    /**
     * @param keyName the name of the object to upload
     */
    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    /**
     * @return the name of the object to upload
     */
    public String getKeyName() {
        return keyName;
    }

    /**
     * @param keyName the name of the object to upload
     * @return the request object to proceed
     */
    public UploadPartRequest withKeyName(String keyName ) {
        this.keyName = keyName ;
        return this;
    }


    /**
     * @param uploadId the id of upload
     */
    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    /**
     * @return the id of upload
     */
    public String getUploadId() {
        return uploadId;
    }

    /**
     * @param uploadId the id of upload
     * @return the request object to proceed
     */
    public UploadPartRequest withUploadId(String uploadId ) {
        this.uploadId = uploadId ;
        return this;
    }


    /**
     * @param partNumber the id of part
     */
    public void setPartNumber(int partNumber) {
        this.partNumber = partNumber;
    }

    /**
     * @return the id of part
     */
    public Integer getPartNumber() {
        return partNumber;
    }

    /**
     * @param partNumber the id of part
     * @return the request object to proceed
     */
    public UploadPartRequest withPartNumber(int partNumber ) {
        this.partNumber = partNumber ;
        return this;
    }


    /**
     * @param input the input stream of object to upload
     */
    public void setInput(InputStream input) {
        this.input = input;
    }

    /**
     * @return the input stream of object to upload
     */
    public InputStream getInput() {
        return input;
    }

    /**
     * @param input the input stream of object to upload
     * @return the request object to proceed
     */
    public UploadPartRequest withInput(InputStream input ) {
        this.input = input ;
        return this;
    }

    /**
     * @param partSize the size of object to upload
     */
    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    /**
     * @return the size of object to upload
     */
    public Long getPartSize() {
        return partSize;
    }

    /**
     * @param partSize the size of object to upload
     * @return the request object to proceed
     */
    public UploadPartRequest withPartSize(long partSize ) {
        this.partSize = partSize ;
        return this;
    }

}
