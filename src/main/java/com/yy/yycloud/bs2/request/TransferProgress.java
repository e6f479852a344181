/*
 * Records a region, a part index and a current size as plain values; the numbers start at 0 and
 * the region at null, and nothing is computed or checked here.
 */
package com.yy.yycloud.bs2.request;

public class TransferProgress {
    private String region;
    private int partIndex;
    private long currentSize;

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public void setPartIndex(int partIndex) {
        this.partIndex = partIndex;
    }

    public int getPartIndex() {
        return partIndex;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getCurrentSize() {
        return currentSize;
    }
}
