/*
 * Describes an upload to a bucket and key from either a File or an InputStream. It also carries an
 * optional total size, a block size, a progress listener and a forceOnceUpload flag. Inherited
 * BaseRequest options cover retries, timeouts, headers and credentials.
 */
package com.yy.yycloud.bs2.model;

import com.yy.yycloud.bs2.event.ProgressListener;

import java.io.File;
import java.io.InputStream;

public class UploadRequest extends BaseRequest<UploadRequest> {
    private String bucketName;
    private String keyName;
    private File file;
    /**
     * Stored as given; this class neither reads nor closes the stream.
     */
    private InputStream input;
    /**
     * Boxed so that null marks an unset size or block size. The setters take a primitive long, so
     * once set these are never null.
     */
    private Long size;
    private Long blockSize;
    /**
     * Starts as the no-op listener rather than null.
     */
    private ProgressListener progressListener = ProgressListener.NO_OP_PROGRESS_LISTENER;
    /**
     * A primitive, so false until set.
     */
    private boolean forceOnceUpload;

    // bucket name
    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public UploadRequest withBucketName(String bucketName) {
        this.bucketName = bucketName;
        return this;
    }

    // file name
    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyName() {
        return keyName;
    }

    public UploadRequest withKeyName(String keyName) {
        this.keyName = keyName;
        return this;
    }

    // input stream
    public void setInput(InputStream input) {
        this.input = input;
    }

    public InputStream getInput() {
        return input;
    }

    public UploadRequest withInput(InputStream input) {
        this.input = input;
        return this;
    }

    // data size
    public void setSize(long size) {
        this.size = size;
    }

    public Long getSize() {
        return size;
    }

    public UploadRequest withSize(long size) {
        this.size = size;
        return this;
    }

    // block size
    public void setBlockSize(long blockSize) {
        this.blockSize = blockSize;
    }

    public Long getBlockSize() {
        return blockSize;
    }

    public UploadRequest withBlockSize(long blockSize) {
        this.blockSize = blockSize;
        return this;
    }

    // file
    public void setFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public UploadRequest withFile(File file) {
        this.file = file;
        return this;
    }

    // progress listener
    public void setProgressListener(ProgressListener progressListener){
        this.progressListener = progressListener;
    }
    public ProgressListener getProgressListener(){
        return this.progressListener;
    }
    public UploadRequest withProgressListener(ProgressListener progressListener){
        this.progressListener = progressListener;
        return this;
    }

    // force once upload
    public void setForceOnceUpload(boolean forceOnceUpload){
        this.forceOnceUpload = forceOnceUpload;
    }
    public boolean getForceOnceUpload(){
        return this.forceOnceUpload;
    }
    public UploadRequest withForceOnceUpload(boolean forceOnceUpload){
        this.forceOnceUpload = forceOnceUpload;
        return this;
    }
}
