// Stand-in for the oaps market SDK's download info (callers: DownloadManager2,
// MemoryDownloadStorage, ManagerCallbackAdapter, DownloadParams, DownloadRequestBuilder): one
// package's status index (DownloadStatus), error code, percent (0..100), speed and total length.
// DownloadListener2 is the same info under the name other callers use.
package com.fenrenia.oaps.api.download;

public class DownloadInfo {
    private String pkgName;
    private int status = DownloadStatus.UNINITIALIZED.index();
    private int errorCode;
    private float percent;
    private long speed;
    private long totalLength;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    @Override
    public String toString() {
        return "DownloadInfo{pkgName=" + pkgName + ", status=" + status + ", errorCode=" + errorCode
                + ", percent=" + percent + ", speed=" + speed + ", totalLength=" + totalLength + "}";
    }
}
