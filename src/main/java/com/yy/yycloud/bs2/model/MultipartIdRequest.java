/*
 * Carries only an upload id and does not extend BaseRequest, so it has no retry, timeout or header
 * options.
 */
package com.yy.yycloud.bs2.model;

public class MultipartIdRequest {
    private String uploadId;

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public String getUploadId() {
        return uploadId;
    }
}
