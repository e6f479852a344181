package com.yy.yycloud.bs2.model;

import java.io.InputStream;

/**
 * General Upload request
 */
public class PutObjectRequest extends BaseRequest<PutObjectRequest> {


    /**
     * Left null until a bucket name is set; the setter and withBucketName write the same field.
     */
    private String bucketName;
    private String keyName;
    /**
     * Boxed so that an unset size reads back as null. The setters take a primitive long, so once
     * set, the size cannot be cleared to null again.
     */
    private Long size;
    private InputStream input;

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
    public PutObjectRequest withBucketName(String bucketName ) {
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
    public PutObjectRequest withKeyName(String keyName ) {
        this.keyName = keyName ;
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
    public PutObjectRequest withInput(InputStream input ) {
        this.input = input ;
        return this;
    }
    /**
     * @param size the size of object to upload
     */
    public void setSize(long size) {
        this.size = size;
    }
    /**
     * @return the size of object to upload
     */
    public Long getSize() {
        return size;
    }
    /**
     * @param size the size of object to upload
     * @return the request object to proceed
     */
    public PutObjectRequest withSize(long size ) {
        this.size = size ;
        return this;
    }
}
