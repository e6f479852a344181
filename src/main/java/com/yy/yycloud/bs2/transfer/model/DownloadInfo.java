/*
 * Mutable holder that pairs an ETag string with a download URL; the setters store values as given,
 * with no validation or null checks.
 */
package com.yy.yycloud.bs2.transfer.model;

public class DownloadInfo {
    private String eTag;
    private String downloadUrl;

    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
