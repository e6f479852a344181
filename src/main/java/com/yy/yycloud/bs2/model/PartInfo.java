/*
 * Records one part of a multipart upload: its upload id, its part number and the bytes sent so
 * far. It does not extend BaseRequest; the numbers start at 0 and the id at null.
 */
package com.yy.yycloud.bs2.model;

public class PartInfo {
    private long currentSize;       // already upload size
    private String uploadId;
    private int partNumber;

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setPartNumber(int partNumber) {
        this.partNumber = partNumber;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getCurrentSize() {
        return currentSize;
    }
}
