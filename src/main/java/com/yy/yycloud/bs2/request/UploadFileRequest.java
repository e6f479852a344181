/*
 * Gathers the inputs for an upload from a File or an InputStream, along with url, key, total size,
 * part size, a ProgressListener and a resumable flag. The class only stores values: it does not
 * check that a source is set or that the sizes agree, and it never opens, reads or closes the file
 * or stream.
 */
package com.yy.yycloud.bs2.request;

import com.yy.yycloud.bs2.event.ProgressListener;
import java.io.File;
import java.io.InputStream;

public class UploadFileRequest extends RequestConfig<UploadFileRequest> {
    private String url;
    private String key;
    private InputStream input;
    /**
     * Size and part size are boxed, so each getter returns null until set; the setters take long,
     * so once set they cannot be cleared.
     */
    private Long size;
    private Long partSize;
    /**
     * Held alongside input; both can be set at once, and this class does not prefer either.
     */
    private File file;
    /**
     * Defaults to ProgressListener.NO_OP_PROGRESS_LISTENER, so getEventMode is non-null unless null is passed in
     * explicitly.
     */
    private ProgressListener eventMode = ProgressListener.NO_OP_PROGRESS_LISTENER;
    /**
     * Defaults to false, so isResumable is false unless setResumable(true) or withResumable(true)
     * is called.
     */
    private boolean resumable;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public UploadFileRequest withUrl(String url) {
        this.url = url;
        return this;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public UploadFileRequest withKey(String key) {
        this.key = key;
        return this;
    }

    public void setInput(InputStream input) {
        this.input = input;
    }

    public InputStream getInput() {
        return input;
    }

    public UploadFileRequest withInput(InputStream input) {
        this.input = input;
        return this;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Long getSize() {
        return size;
    }

    public UploadFileRequest withSize(long size) {
        this.size = size;
        return this;
    }

    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    public Long getPartSize() {
        return partSize;
    }

    public UploadFileRequest withPartSize(long partSize) {
        this.partSize = partSize;
        return this;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public UploadFileRequest withFile(File file) {
        this.file = file;
        return this;
    }

    public void setEventMode(ProgressListener eventMode) {
        this.eventMode = eventMode;
    }

    public ProgressListener getEventMode() {
        return eventMode;
    }

    public UploadFileRequest withEventMode(ProgressListener eventMode) {
        this.eventMode = eventMode;
        return this;
    }

    public void setResumable(boolean resumable) {
        this.resumable = resumable;
    }

    public boolean isResumable() {
        return resumable;
    }

    public UploadFileRequest withResumable(boolean resumable) {
        this.resumable = resumable;
        return this;
    }
}
