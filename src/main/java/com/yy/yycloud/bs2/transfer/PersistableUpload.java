/*
 * Holds what is needed to continue a paused upload: bucket, key, file, upload id and part size.
 * serialize writes these as one JSON object with a version field, quoting each string through
 * JSONObject.quote. deserialize reads the same keys back and checks that none of them is null or
 * empty.
 */
package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.log.Bs2Utils;

import org.json.JSONObject;

/**
 * 任务的中间结果，用于暂停之后继续上传
 */
public class PersistableUpload implements PersistableTransfer {
    private String bucketName;

    private String key;

    private String file;

    private String uploadId;

    private long partSize;

    /**
     * Public no-argument form, to be filled in by deserialize.
     */
    public PersistableUpload() {
    }

    PersistableUpload(String bucketName,
                      String key,
                      String file,
                      String uploadId,
                      long partSize) {
        this.bucketName = bucketName;
        this.key = key;
        this.file = file;
        this.uploadId = uploadId;
        this.partSize = partSize;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getKey() {
        return key;
    }

    public String getFile() {
        return file;
    }

    String getUploadId() {
        return uploadId;
    }

    long getPartSize() {
        return partSize;
    }

    @Override
    public String serialize() {
        // Example: bucket b, key k, uploadId u, file f and partSize 1048576 give
        // {"version":"1.0","bucket":"b","key":"k","uploadId":"u","file":"f","partSize":1048576}.
        return String.format("{" +
                "\"version\":\"1.0\"," +
                "\"bucket\":%s," +
                "\"key\":%s," +
                "\"uploadId\":%s," +
                "\"file\":%s," +
                "\"partSize\":%d" +
                "}", JSONObject.quote(bucketName), JSONObject.quote(key), JSONObject.quote(uploadId),
                JSONObject.quote(file), partSize);
    }

    @Override
    public void deserialize(String serialized) {
        try {
            JSONObject jo = new JSONObject(serialized);

            // jo.get throws when a key is absent, and a value of another type fails its cast.
            bucketName = (String) jo.get("bucket");
            key = (String) jo.get("key");
            uploadId = (String) jo.get("uploadId");
            file = (String) jo.get("file");
            // The version field written by serialize is not read back.
            partSize = (int) jo.get("partSize");

            Bs2Utils.rejectNull(bucketName, "bucketname is not setted");
            Bs2Utils.rejectNull(key, "keyname is not setted");
            Bs2Utils.rejectNull(uploadId, "uploadId is not setted");
            Bs2Utils.rejectNull(file, "file is not setted");

            Bs2Utils.rejectEmptyValue(bucketName, "bucketname can't be empty string");
            Bs2Utils.rejectEmptyValue(key, "keyname can't be empty string");
            Bs2Utils.rejectEmptyValue(uploadId, "uploadId can't be empty string");
            Bs2Utils.rejectEmptyValue(file, "file can't be empty string");
            Bs2Utils.rejectEmptyValue(partSize, "partSize can't be empty string");
        } catch (Exception e) {
            // Every failure, whether from parsing, a missing key, a failed cast or the value
            // checks, becomes one BS2ClientException with its cause kept.
            throw new BS2ClientException("deserialize from string error", e);
        }
    }
}
