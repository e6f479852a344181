/*
 * Holds settings for one upload in public fields. By default it is a persisted LOG upload to the
 * "logupload" bucket, and its text fields start as empty strings, not null.
 */
package com.garvato.core.logupload;

public class UploadRequestInfo2 implements IUploadInfo {

    public UploadType mUploadType = UploadType.LOG;
    public boolean mIsPersisted = true;


    public String mUploadBucketName = "logupload";
    public String mUploadName = "";
    public String mUploadPath = "";
    public String mSha1 = "";
    public String mContentType = "audio/mp3";

    public String mUploadId = "";

    public String mUploadChunkIp = "";
    public String mUploadZone = "";
    public String mUploadHost = "";
}
