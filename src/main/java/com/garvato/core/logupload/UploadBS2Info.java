/*
 * A mutable, serializable record of one log upload, whose public fields callers set directly. It
 * holds feedback content, storage target fields, per-step hosts and IPs, progress, and timing and
 * cost counters. Equality and hashing depend only on uploadStartTime, uploadEndTime and
 * uploadCurrentTime. So two records for different files compare equal whenever those three strings
 * match.
 */
package com.garvato.core.logupload;

import java.io.Serializable;

public class UploadBS2Info implements Serializable {

    /**
     * 上传日志仅用于反馈
     */
    public boolean isFeedBack = false;
    /**
     * 反馈信息
     */
    public String feedbackMsg;
    /**
     * 反馈信息联系人
     */
    public String contactInfo;
    /**
     * 图片路径
     */
    public String imagePath;
    /**
     * appId
     */
    public String appId;
    /**
     * 上传文件路径
     */
    public String uploadFilePath;

    /**
     * Storage target and session fields; toString prints them, but equals and hashCode ignore
     * them.
     */
    public String contentType;
    public String token;
    public String bucketname;
    public String zone;
    public String host;
    public String filename;
    public String uploadid;
    public long chunk;
    public String url;
    /**
     * 上传开始时间
     */
    public String uploadStartTime = "";
    /**
     * 上传结束时间
     */
    public String uploadEndTime = "";
    /**
     * 上传状态
     */
    public int uploadState;
    /**
     * 上传进度
     */
    public String uploadProgroess;
    /**
     * 已经上传的文件大小
     */
    public long uploadedSize;
    /**
     * 文件总大小
     */
    public long uploadSumSize=0L;
    /**
     * 获取uploadid的sessionid
     */
    public String uploadSessionid;
    /**
     * 获取bucket状态域名
     */
    public String getStateHost;
    /**
     * 获取bucket状态ip
     */
    public String getStateIp;
    /**
     * 上传文件获取uploadid域名
     */
    public String getUploadidHost;
    /**
     * 上传文件获取uploadid ip
     */
    public String getUploadidIp;
    /**
     * 上传分片域名
     */
    public String uploadChunkHost;
    /**
     * 上传分片ip
     */
    public String uploadChunkIp;
    /**
     * 上传总耗时
     */
    public long uploadCost = 0L;
    /**
     * 上传次数
     */
    public long uploadTimes = 0L;
    /**
     * 压缩耗时
     */
    public long compressTime = 0L;
    /**
     * 上传当前时间
     */
    public String uploadCurrentTime = "";


    /**
     * Leaves the three time strings as empty strings, which equals and hashCode rely on being
     * non-null, and the other reference fields null.
     */
    public UploadBS2Info() {
    }

    /**
     * Neither argument may be null, because equals and hashCode call methods on both fields.
     */
    public UploadBS2Info(String uploadStartTime, String uploadEndTime) {
        this.uploadStartTime = uploadStartTime;
        this.uploadEndTime = uploadEndTime;
    }

    /**
     * Sets only uploadState; the time strings keep their empty defaults.
     */
    public UploadBS2Info(int uploadState) {
        this.uploadState = uploadState;
    }

    @Override
    public String toString() {
        // Each field is concatenated as is, so a null prints as the text null, for example
        // token='null'.
        return "UploadBS2Info{" +
                "contentType='" + contentType + '\'' +
                ", token='" + token + '\'' +
                ", bucketname='" + bucketname + '\'' +
                ", zone='" + zone + '\'' +
                ", host='" + host + '\'' +
                ", filename='" + filename + '\'' +
                ", uploadid='" + uploadid + '\'' +
                ", chunk=" + chunk +
                ", url='" + url + '\'' +
                ", isFeedBack=" + isFeedBack +
                ", feedbackMsg='" + feedbackMsg + '\'' +
                ", contactInfo='" + contactInfo + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", appId='" + appId + '\'' +
                ", uploadFilePath='" + uploadFilePath + '\'' +
                ", uploadStartTime='" + uploadStartTime + '\'' +
                ", uploadEndTime='" + uploadEndTime + '\'' +
                ", uploadState=" + uploadState +
                ", uploadProgroess='" + uploadProgroess + '\'' +
                ", uploadedSize=" + uploadedSize +
                ", uploadSumSize=" + uploadSumSize +
                ", uploadSessionid='" + uploadSessionid + '\'' +
                ", getStateHost='" + getStateHost + '\'' +
                ", getStateIp='" + getStateIp + '\'' +
                ", getUploadidHost='" + getUploadidHost + '\'' +
                ", getUploadidIp='" + getUploadidIp + '\'' +
                ", uploadChunkHost='" + uploadChunkHost + '\'' +
                ", uploadChunkIp='" + uploadChunkIp + '\'' +
                ", uploadCost=" + uploadCost +
                ", uploadTimes=" + uploadTimes +
                ", compressTime=" + compressTime +
                ", uploadCurrentTime='" + uploadCurrentTime + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UploadBS2Info that = (UploadBS2Info) o;
        // Compares only the three time strings, start then end then current; file, state and sizes
        // play no part.
        if (!uploadStartTime.equals(that.uploadStartTime)) return false;
        if (!uploadEndTime.equals(that.uploadEndTime)) return false;
        return uploadCurrentTime.equals(that.uploadCurrentTime);

    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the multiplier 31: for hashes a, b and c
        // the result is 31*(31*a+b)+c. For example, a=1, b=2, c=3 gives 31*33+3 = 1026.
        int result = uploadStartTime.hashCode();
        result = 31 * result + uploadEndTime.hashCode();
        result = 31 * result + uploadCurrentTime.hashCode();
        return result;
    }
}
