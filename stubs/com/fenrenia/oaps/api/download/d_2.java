// Stand-in for the oaps market SDK's download info under its short class name (callers:
// MarketDownloadManager, DownloadStatusTask): one package's status index, error code, total length
// and percent (0..100).
package com.fenrenia.oaps.api.download;

public class d_2 {
    private String pkgName;
    private int status = DownloadStatus.UNINITIALIZED.index();
    private int errorCode;
    private long totalLength;
    private float percent;

    public d_2(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getStatus() {
        return status;
    }

    public d_2 setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public d_2 setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public d_2 setTotalLength(long totalLength) {
        this.totalLength = totalLength;
        return this;
    }

    public float getPercent() {
        return percent;
    }

    public d_2 setPercent(float percent) {
        this.percent = percent;
        return this;
    }
}
