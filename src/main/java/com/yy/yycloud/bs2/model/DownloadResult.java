/*
 * Mutable holder for the outcome of a download: byte count, entity tag and URL, each set by its
 * own setter; the count stays 0 and the strings stay null until set.
 */
package com.yy.yycloud.bs2.model;

public class DownloadResult {
    private long bytesTransfered;
    private String eTag;
    private String downloadUrl;

    public void setBytesTransfered(long value) {
        this.bytesTransfered = value;
    }

    public long getBytesTransfered() {
        return this.bytesTransfered;
    }

    public void setETag(String value) {
        this.eTag = value;
    }

    public String getETag() {
        return this.eTag;
    }

    public void setDownloadUrl(String value) {
        this.downloadUrl = value;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }
}
