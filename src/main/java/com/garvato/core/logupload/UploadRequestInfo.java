/*
 * A serializable description of one upload; UploadCallback.onUploadRequest takes this type. It
 * adds ids, times, feedback fields and cost counters to the inherited path, name, host, zone and
 * chunk-ip fields. The four constructors fill different subsets: times and session only, a file
 * path with times, the full set including upload id, and a feedback form with an image path but no
 * file. Fields a constructor skips keep their defaults: empty strings for the m-prefixed strings,
 * null for uploadCurrentTime and 0 for the counters.
 */
package com.garvato.core.logupload;

import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.valid.CollectionUtils;

import java.io.Serializable;

public class UploadRequestInfo extends UploadRequestInfo2 implements Serializable {
    /**
     * 上传ID
     */
    public String mUploadId = "";
    /**
     * 上传日志类型
     */
    public String mStrUploadType = "";
    /**
     * 上传任务的sessionID
     */
    public String mUploadSessionid = "";
    /**
     * 上传任务开始时间
     */
    public String mUploadStartTime = "";
    /**
     * 上传任务结束时间
     */
    public String mUploadEndTime = "";
    /**
     * 上传文件名称
     */
    public String mUploadFileName = "";
    /**
     * 上传日志仅用于反馈
     */
    public boolean mIsFeedBack = false;
    /**
     * 反馈信息
     */
    public String mFeedbackMsg = "";
    /**
     * 反馈联系人
     */
    public String mContactInfo = "";
    /**
     * 图片路径
     */
    public String mImagePath = "";
    /**
     * 应用标识符
     */
    public String mAppId = "";
    /**上传总耗时**/
    public long uploadCost;
    /**
     * 上传次数
     */
    public long uploadTimes;
    /**
     * 压缩耗时
     */
    public long compressTime;
    /**
     * 文件大小字节
     */
    public long filesize;
    /**
     * 上传当前时间
     */
    public String uploadCurrentTime;



    public UploadRequestInfo(String startTime, String endTime, String uploadSessionid) {
        // Sets only times and session; the file name and inherited path keep their defaults.
        mUploadStartTime = startTime;
        mUploadEndTime = endTime;
        mUploadSessionid = uploadSessionid;
    }

    public UploadRequestInfo(String filePath, String uploadSessionid, String uploadStartTime, String uploadEndTime) {
        mUploadPath = filePath;
        mUploadSessionid = uploadSessionid;
        mUploadStartTime = uploadStartTime;
        mUploadEndTime = uploadEndTime;
        // The name is derived from the path. The inherited mUploadName is overwritten only when
        // CollectionUtils.isEmpty reports that name as non-empty; otherwise it keeps its prior
        // value.
        mUploadFileName = FileUtils.getFileName(mUploadPath);
        if (!CollectionUtils.isEmpty(mUploadFileName))
            mUploadName = mUploadFileName;
    }

    public UploadRequestInfo(String filePath, String uploadId, String host, String zone, String chunkIp, String uploadSessionid, String uploadStartTime, String uploadEndTime, boolean isFeedBack, String feedbackMsg, String contactInfo, String appId, long uploadCost, long uploadTimes, long compressTime, long filesize, String uploadCurrentTime) {
        // Fills all fields of this class except mStrUploadType and mImagePath. Arguments are
        // stored as given, so a null argument replaces the empty-string default.
        mUploadPath = filePath;
        mUploadId = uploadId;
        mUploadSessionid = uploadSessionid;
        mUploadStartTime = uploadStartTime;
        mUploadEndTime = uploadEndTime;
        this.mUploadZone = zone;
        this.mUploadHost = host;
        this.mUploadChunkIp = chunkIp;
        mUploadFileName = FileUtils.getFileName(mUploadPath);
        if (!CollectionUtils.isEmpty(mUploadFileName))
            mUploadName = mUploadFileName;
        mIsFeedBack = isFeedBack;
        mFeedbackMsg = feedbackMsg;
        mContactInfo = contactInfo;
        mAppId = appId;
        this.uploadCost = uploadCost;
        this.uploadTimes = uploadTimes;
        this.compressTime = compressTime;
        this.filesize = filesize;
        this.uploadCurrentTime = uploadCurrentTime;
    }

    //反馈
    public UploadRequestInfo(String startTime, String endTime,  boolean isFeedBack, String feedbackMsg, String appId, String uploadCurrentTime, String contactInfo,String mImagePath) {
        // Feedback form: the parameters put uploadCurrentTime before contactInfo, so callers must
        // pass them in that order. No path, upload id or file name is set.
        mUploadStartTime = startTime;
        mUploadEndTime = endTime;
        mIsFeedBack = isFeedBack;
        mFeedbackMsg = feedbackMsg;
        mContactInfo = contactInfo;
        // this. is required because the parameter mImagePath shadows the field of the same name.
        this.mImagePath = mImagePath;
        mAppId = appId;
        this.uploadCurrentTime = uploadCurrentTime;
    }


    @Override
    public String toString() {
        // Leaves out contact, image path, compressTime, filesize, uploadCurrentTime and the
        // inherited fields.
        return "UploadRequestInfo{" +
                "mUploadId='" + mUploadId + '\'' +
                ", mStrUploadType='" + mStrUploadType + '\'' +
                ", mUploadSessionid='" + mUploadSessionid + '\'' +
                ", mUploadStartTime='" + mUploadStartTime + '\'' +
                ", mUploadEndTime='" + mUploadEndTime + '\'' +
                ", mUploadFileName='" + mUploadFileName + '\'' +
                ", mIsFeedBack=" + mIsFeedBack +
                ", mFeedbackMsg='" + mFeedbackMsg + '\'' +
                ", mAppId='" + mAppId + '\'' +
                ", uploadCost=" + uploadCost +
                ", uploadTimes=" + uploadTimes +
                "} ";
    }
}
