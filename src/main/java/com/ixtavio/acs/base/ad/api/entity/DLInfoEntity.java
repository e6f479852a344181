/*
 * Holds the description of one download as a mutable bean: source URL, HTTP method, expected MD5,
 * picture id, save path and a video LTE cacheable value. The two int fields start at 0, and the
 * string fields stay null until they are set.
 */
package com.ixtavio.acs.base.ad.api.entity;

public class DLInfoEntity {
    private String httpMethod;
    private String md5;
    private int picId = 0;

    private String savePath;
    private String url;


    /**
     * Stored as an int rather than a boolean, and it defaults to 0 when the setter is never
     * called.
     */
    private int videoLteCacheable = 0;


    public String getHttpMethod() {
        return this.httpMethod;
    }

    public String getMd5() {
        return this.md5;
    }

    public int getPicId() {
        return this.picId;
    }

    public String getSavePath() {
        return this.savePath;
    }

    public String getUrl() {
        return this.url;
    }

    public int getVideoLteCacheable() {
        return this.videoLteCacheable;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoLteCacheable(int videoLteCacheable) {
        this.videoLteCacheable = videoLteCacheable;
    }


    @Override
    public String toString() {
        // Debug text that includes every field, including the raw MD5 and the save path.
        return "DLInfoEntity{url='" + this.url + "'picId='" + this.picId + "', httpMethod=" + this.httpMethod + ", savePath='" + this.savePath + "', md5='" + this.md5 + "', videoLteCacheable='" + this.videoLteCacheable + "'}";
    }
}
