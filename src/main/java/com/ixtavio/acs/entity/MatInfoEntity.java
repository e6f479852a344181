/*
 * Mutable bean for one stored material file, holding its source URL, storage URI, creation time,
 * size and MD5, with plain getters, setters and a toString that lists all five.
 */
package com.ixtavio.acs.entity;

/**
 * material信息实体
 *
 */
public class MatInfoEntity extends BaseEntity {
    // 图片地址
    private String picUrl;
    // 媒体物料存储地址
    private String storeUri;
    // 拉取时间
    private long createTime;
    // 文件大小
    private long fileSize;
    // 文件MD5值
    private String fileMd5;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getStoreUri() {
        return storeUri;
    }

    public void setStoreUri(String storeUri) {
        this.storeUri = storeUri;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * createTime and fileSize are longs that default to 0 and are stored without checks.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    /**
     * The MD5 is stored as given; nothing here computes it from the file.
     */
    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    @Override
    public String toString() {
        return "MatInfoEntity{"
                + "picUrl='" + picUrl + '\''
                + ", storeUri='" + storeUri + '\''
                + ", createTime=" + createTime
                + ", fileSize=" + fileSize
                + ", fileMd5='" + fileMd5 + '\''
                + '}';
    }
}
