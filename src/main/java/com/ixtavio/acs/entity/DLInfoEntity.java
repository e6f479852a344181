/*
 * Mutable bean describing one download request: the URL, HTTP method, request body bytes, save
 * path and expected MD5. It only holds these values and performs no request itself.
 */
package com.ixtavio.acs.entity;

import java.util.Arrays;

/**
 * downLoad文件信息实体
 *
 */
public class DLInfoEntity extends BaseEntity {
    // 下载地址
    private String url;
    // 请求方法
    private String httpMethod;
    // 请求数据
    private byte[] data;
    // 文件保存地址
    private String savePath;
    // 文件md5
    private String md5;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * The array is stored by reference, so later writes to the caller's array change this entity's
     * data.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each byte as a signed decimal and prints a null array as null, so
        // a large body yields a very long string.
        return "DLInfoEntity{"
                + "url='" + url + '\''
                + ", httpMethod=" + httpMethod
                + ", data=" + Arrays.toString(data)
                + ", savePath='" + savePath + '\''
                + ", md5='" + md5 + '\''
                + '}';
    }
}
