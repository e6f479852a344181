/*
 * Pairs an object's ETag with the URL it can be downloaded from; both are null until set.
 */
package com.yy.yycloud.bs2.model;

public class ETagInfo {
    private String eTag;
    private String downloadUrl;

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public String getETag() {
        return eTag;
    }


    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

}
