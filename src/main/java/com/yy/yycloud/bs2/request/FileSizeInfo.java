/*
 * Holds a single file size; it stays 0 until setFileSize is called.
 */
package com.yy.yycloud.bs2.request;

public class FileSizeInfo {
    private long fileSize;

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileSize() {
        return fileSize;
    }
}
