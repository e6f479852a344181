/*
 * Mutable holder for a download outcome: a success flag and a content length.
 */
package com.ixtavio.acs.entity;

/**
 * downLoad文件返回结果
 *
 */
public class DLResultEntity extends BaseEntity {
    // 表示文件下载操作结果，true为下载成功
    private boolean success;
    // 表示下载文件总大小
    private long contentLength;

    /**
     * Starts as a failure with length 0, so a result that is never updated reports failure.
     */
    public DLResultEntity() {
        this.success = false;
        this.contentLength = 0;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    @Override
    public String toString() {
        return "DLResultEntity{"
                + "success=" + success
                + ", contentLength=" + contentLength
                + '}';
    }
}
